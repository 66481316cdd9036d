package com.galmeto.firstcampro.china;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class DataBindingInfo {

}
