package com.dormenia.conference.android.recycleview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int indicator = 2130903707;
        public static final int indicator_color = 2130903713;

        private attr() {}
    }

    public static final class dimen {
        public static final int dp_margin_value = 2131100211;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_pulltorefresh_arrow = 2131165495;
        public static final int line_divider = 2131165772;

        private drawable() {}
    }

    public static final class string {
        public static final int dialog_load_loading_text = 2131820807;
        public static final int error_refresh = 2131820839;
        public static final int load_empty_data = 2131821091;
        public static final int load_error = 2131821092;
        public static final int network_error_tip = 2131821332;
        public static final int network_fail_desc = 2131821333;
        public static final int network_fail_title = 2131821334;
        public static final int no_data = 2131821344;

        private string() {}
    }

    public static final class styleable {
        public static final int AVLoadingIndicatorView_indicator = 0;
        public static final int AVLoadingIndicatorView_indicator_color = 1;
        public static final int[] AVLoadingIndicatorView = {
            R.attr.indicator, R.attr.indicator_color
        };

        private styleable() {}
    }
}
