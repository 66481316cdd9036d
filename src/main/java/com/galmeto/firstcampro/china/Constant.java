/*
 * Compile-time flags, string tags and product ids; the two flags are fixed to false and true.
 */
package com.galmeto.firstcampro.china;

public class Constant {
    public static final boolean ENABLE_PAYMENT = false;
    public static final boolean FW_VERSION_UPGRADE = true;

    public static final String UOV_TAG = "VELVIVEL";
    public static final String PUSH_TAG = "ali_push";

    public static final String PRODUCT_ID_106 = "106";
    public static final String PRODUCT_ID_107 = "107";
}
