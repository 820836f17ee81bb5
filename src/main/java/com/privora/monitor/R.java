package com.privora.monitor;

public final class R {

    public static final class color {
        public static final int colorAccent = 2131034209;
        public static final int colorPrimary = 2131034210;
        public static final int colorPrimaryDark = 2131034211;
        public static final int monitor_rootBg = 2131035129;
        public static final int monitor_status_300 = 2131035130;
        public static final int monitor_status_400 = 2131035131;
        public static final int monitor_status_500 = 2131035132;
        public static final int monitor_status_error = 2131035133;
        public static final int monitor_status_requested = 2131035134;
        public static final int monitor_status_success = 2131035135;

        private color() {
        }
    }

    public static final class dimen {
        public static final int monitor_common_big_padding = 2131100626;
        public static final int monitor_common_padding = 2131100627;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int icon_monitor_clear = 2131165634;
        public static final int icon_monitor_launcher = 2131165635;
        public static final int icon_monitor_share = 2131165636;
        public static final int icon_monitor_ssl = 2131165637;

        private drawable() {
        }
    }

    public static final class id {
        public static final int appbar = 2131230838;
        public static final int appbarLayout = 2131230839;
        public static final int clear = 2131231171;
        public static final int ivSsl = 2131231403;
        public static final int recyclerView = 2131231866;
        public static final int share = 2131232033;
        public static final int tabLayout = 2131232109;
        public static final int toolbar = 2131232156;
        public static final int tvBody = 2131232172;
        public static final int tvCode = 2131232173;
        public static final int tvDuration = 2131232174;
        public static final int tvHeaders = 2131232175;
        public static final int tvHost = 2131232176;
        public static final int tvId = 2131232177;
        public static final int tvPath = 2131232182;
        public static final int tvRequestDate = 2131232183;
        public static final int tvSize = 2131232185;
        public static final int tvToolbarTitle = 2131232189;
        public static final int tv_cipherSuite = 2131232237;
        public static final int tv_method = 2131232402;
        public static final int tv_protocol = 2131232441;
        public static final int tv_request_size = 2131232460;
        public static final int tv_request_time = 2131232461;
        public static final int tv_response = 2131232463;
        public static final int tv_response_size = 2131232464;
        public static final int tv_response_time = 2131232465;
        public static final int tv_ssl = 2131232493;
        public static final int tv_status = 2131232496;
        public static final int tv_tlsVersion = 2131232526;
        public static final int tv_total_size = 2131232529;
        public static final int tv_url = 2131232540;
        public static final int viewPager = 2131232572;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_monitor = 2131427414;
        public static final int activity_monitor_details = 2131427415;
        public static final int fragment_monitor_overview = 2131427529;
        public static final int fragment_monitor_request = 2131427530;
        public static final int fragment_monitor_response = 2131427531;
        public static final int item_monitor = 2131427571;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_monitor_home = 2131558400;
        public static final int menu_monitor_share = 2131558401;

        private menu() {
        }
    }

    public static final class string {
        public static final int monitor = 2131821232;

        private string() {
        }
    }

    public static final class style {
        public static final int MonitorAppTheme = 2131886404;
        public static final int monitor_TextAppearance_Label = 2131887217;
        public static final int monitor_TextAppearance_TabLayoutTextStyle = 2131887218;
        public static final int monitor_TextAppearance_TransactionTitle = 2131887219;
        public static final int monitor_TextAppearance_Value = 2131887220;
        public static final int monitor_content = 2131887221;
        public static final int monitor_title = 2131887222;

        private style() {
        }
    }

    private R() {
    }
}
