package com.itheima.wheelpicker;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int WheelArrayDefault = 2130903067;
        public static final int WheelArrayWeek = 2130903068;

        private array() {
        }
    }

    public static final class attr {
        public static final int wheel_atmospheric = 2130969358;
        public static final int wheel_curtain = 2130969359;
        public static final int wheel_curtain_color = 2130969360;
        public static final int wheel_curved = 2130969361;
        public static final int wheel_cyclic = 2130969362;
        public static final int wheel_data = 2130969363;
        public static final int wheel_indicator = 2130969364;
        public static final int wheel_indicator_color = 2130969365;
        public static final int wheel_indicator_size = 2130969366;
        public static final int wheel_item_align = 2130969367;
        public static final int wheel_item_space = 2130969368;
        public static final int wheel_item_text_color = 2130969369;
        public static final int wheel_item_text_size = 2130969370;
        public static final int wheel_maximum_width_text = 2130969371;
        public static final int wheel_maximum_width_text_position = 2130969372;
        public static final int wheel_same_width = 2130969373;
        public static final int wheel_selected_item_position = 2130969374;
        public static final int wheel_selected_item_text_color = 2130969375;
        public static final int wheel_visible_item_count = 2130969376;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int WheelIndicatorSize = 2131165184;
        public static final int WheelItemSpace = 2131165185;
        public static final int WheelItemTextSize = 2131165186;
        public static final int WheelMargins = 2131165187;

        private dimen() {
        }
    }

    public static final class id {
        public static final int center = 2131296413;
        public static final int left = 2131296657;
        public static final int right = 2131296849;
        public static final int wheel_date_picker_day = 2131297351;
        public static final int wheel_date_picker_day_tv = 2131297352;
        public static final int wheel_date_picker_month = 2131297353;
        public static final int wheel_date_picker_month_tv = 2131297354;
        public static final int wheel_date_picker_year = 2131297355;
        public static final int wheel_date_picker_year_tv = 2131297356;

        private id() {
        }
    }

    public static final class layout {
        public static final int view_wheel_date_picker = 2131493094;

        private layout() {
        }
    }

    public static final class string {
        public static final int Day = 2131623936;
        public static final int Month = 2131623937;
        public static final int Year = 2131623938;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] WheelPicker = {
                R.attr.wheel_atmospheric,
                R.attr.wheel_curtain,
                R.attr.wheel_curtain_color,
                R.attr.wheel_curved,
                R.attr.wheel_cyclic,
                R.attr.wheel_data,
                R.attr.wheel_indicator,
                R.attr.wheel_indicator_color,
                R.attr.wheel_indicator_size,
                R.attr.wheel_item_align,
                R.attr.wheel_item_space,
                R.attr.wheel_item_text_color,
                R.attr.wheel_item_text_size,
                R.attr.wheel_maximum_width_text,
                R.attr.wheel_maximum_width_text_position,
                R.attr.wheel_same_width,
                R.attr.wheel_selected_item_position,
                R.attr.wheel_selected_item_text_color,
                R.attr.wheel_visible_item_count
        };
        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_indicator = 6;
        public static final int WheelPicker_wheel_indicator_color = 7;
        public static final int WheelPicker_wheel_indicator_size = 8;
        public static final int WheelPicker_wheel_item_align = 9;
        public static final int WheelPicker_wheel_item_space = 10;
        public static final int WheelPicker_wheel_item_text_color = 11;
        public static final int WheelPicker_wheel_item_text_size = 12;
        public static final int WheelPicker_wheel_maximum_width_text = 13;
        public static final int WheelPicker_wheel_maximum_width_text_position = 14;
        public static final int WheelPicker_wheel_same_width = 15;
        public static final int WheelPicker_wheel_selected_item_position = 16;
        public static final int WheelPicker_wheel_selected_item_text_color = 17;
        public static final int WheelPicker_wheel_visible_item_count = 18;

        private styleable() {
        }
    }
}
