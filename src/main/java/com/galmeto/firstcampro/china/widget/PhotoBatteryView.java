package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 描述: 照片详情页的电量图标
 * The photo screens give the level in tenths ("0" to "10"), so "7" fills 70%. Values above 10 are
 * read as percents. The outline is white to stand out on the dark photo pages.
 */
public class PhotoBatteryView extends BatteryView {

    public PhotoBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFrameColor(Color.WHITE);
    }

    @Override
    public void setBattery(String level) {
        int value = parseNumber(level);
        setPower(value <= 10 ? value * 10 : value);
    }
}
