package com.galmeto.firstcampro.china.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the locale of the app's resources. The language is FirstCamproUtils.ZH_CN or
 * FirstCamproUtils.ENGLISH; each caller decides which stored choice means which.
 */
public class AppLanguageUtil {

    public static void changeAppLanguage(Context context, String language) {
        Locale locale = FirstCamproUtils.ZH_CN.equals(language) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        if (context.getApplicationContext() != null) {
            update(context.getApplicationContext().getResources(), locale);
        }
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
