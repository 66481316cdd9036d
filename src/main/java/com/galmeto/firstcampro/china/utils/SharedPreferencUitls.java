package com.galmeto.firstcampro.china.utils;

import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

/**
 * The older screens' name for the settings store. It adds nothing: the getSetting/setSetting
 * calls made through this name reach util.SharedPreferencUtils and the same preference files.
 */
public class SharedPreferencUitls extends SharedPreferencUtils {
}
