package com.dormenia.conference.android.base;

public final class R {

    public static final class anim {
        public static final int cp_push_bottom_in = 2130771992;
        public static final int cp_push_bottom_out = 2130771993;

        private anim() {
        }
    }

    public static final class attr {
        public static final int RectCount = 2130903040;
        public static final int RectDownColor = 2130903041;
        public static final int RectOffset = 2130903042;
        public static final int RectSpeed = 2130903043;
        public static final int RectTopColor = 2130903044;
        public static final int bg_color = 2130903161;
        public static final int blockSize = 2130903163;
        public static final int clickable = 2130903274;
        public static final int clickables = 2130903275;
        public static final int columnNumbers = 2130903362;
        public static final int cutLine = 2130903444;
        public static final int cutLineColor = 2130903445;
        public static final int cutLineWidth = 2130903446;
        public static final int descText = 2130903460;
        public static final int descTextColor = 2130903461;
        public static final int descTextSize = 2130903462;
        public static final int edit_key = 2130903508;
        public static final int endColor = 2130903515;
        public static final int hint_key = 2130903645;
        public static final int hit_color = 2130903646;
        public static final int hit_string = 2130903647;
        public static final int hl_angle = 2130903648;
        public static final int hl_bindTextView = 2130903649;
        public static final int hl_centerColor = 2130903650;
        public static final int hl_cornerRadius = 2130903651;
        public static final int hl_cornerRadius_leftBottom = 2130903652;
        public static final int hl_cornerRadius_leftTop = 2130903653;
        public static final int hl_cornerRadius_rightBottom = 2130903654;
        public static final int hl_cornerRadius_rightTop = 2130903655;
        public static final int hl_endColor = 2130903656;
        public static final int hl_layoutBackground = 2130903657;
        public static final int hl_layoutBackground_clickFalse = 2130903658;
        public static final int hl_layoutBackground_true = 2130903659;
        public static final int hl_shadowColor = 2130903660;
        public static final int hl_shadowHidden = 2130903661;
        public static final int hl_shadowHiddenBottom = 2130903662;
        public static final int hl_shadowHiddenLeft = 2130903663;
        public static final int hl_shadowHiddenRight = 2130903664;
        public static final int hl_shadowHiddenTop = 2130903665;
        public static final int hl_shadowLimit = 2130903666;
        public static final int hl_shadowOffsetX = 2130903667;
        public static final int hl_shadowOffsetY = 2130903668;
        public static final int hl_shadowSymmetry = 2130903669;
        public static final int hl_shapeMode = 2130903670;
        public static final int hl_startColor = 2130903671;
        public static final int hl_strokeColor = 2130903672;
        public static final int hl_strokeColor_true = 2130903673;
        public static final int hl_strokeWith = 2130903674;
        public static final int hl_text = 2130903675;
        public static final int hl_textColor = 2130903676;
        public static final int hl_textColor_true = 2130903677;
        public static final int hl_text_true = 2130903678;
        public static final int horizontalSpace = 2130903683;
        public static final int indicator = 2130903707;
        public static final int indicator_color = 2130903713;
        public static final int innerBackgroundColor = 2130903715;
        public static final int input_type = 2130903716;
        public static final int left_text = 2130903875;
        public static final int left_text_color = 2130903876;
        public static final int left_text_left_margin = 2130903877;
        public static final int left_text_right_margin = 2130903878;
        public static final int left_text_single_line = 2130903879;
        public static final int left_text_size = 2130903880;
        public static final int left_text_style_bold = 2130903881;
        public static final int lineCenter = 2130903886;
        public static final int max = 2130903976;
        public static final int maxLine = 2130903983;
        public static final int max_fail_count = 2130903987;
        public static final int max_length = 2130903988;
        public static final int max_lines = 2130903989;
        public static final int mhl_HeightDimen = 2130904000;
        public static final int mhl_HeightRatio = 2130904001;
        public static final int minTextSize = 2130904005;
        public static final int minTxtSize = 2130904007;
        public static final int mode = 2130904015;
        public static final int multiChecked = 2130904062;
        public static final int padding_horizontal = 2130904100;
        public static final int padding_vertical = 2130904101;
        public static final int percentTextColor = 2130904114;
        public static final int percentTextSize = 2130904115;
        public static final int precision = 2130904137;
        public static final int progress = 2130904143;
        public static final int progressDrawable = 2130904148;
        public static final int reverse = 2130904178;
        public static final int right_text = 2130904182;
        public static final int right_text_color = 2130904183;
        public static final int right_text_left_margin = 2130904184;
        public static final int right_text_max_line = 2130904185;
        public static final int right_text_right_margin = 2130904186;
        public static final int right_text_single_line = 2130904187;
        public static final int right_text_size = 2130904188;
        public static final int right_text_style_bold = 2130904189;
        public static final int right_text_visible_forever = 2130904190;
        public static final int ringBackgroungColor = 2130904191;
        public static final int ringColor = 2130904192;
        public static final int ringWidth = 2130904193;
        public static final int roundCap = 2130904197;
        public static final int rowNumbers = 2130904199;
        public static final int show_clear = 2130904244;
        public static final int sideItemHeight = 2130904249;
        public static final int sideItemSpacing = 2130904250;
        public static final int sidePressedTextBgColor = 2130904251;
        public static final int sidePressedTextColor = 2130904252;
        public static final int sideTextColor = 2130904255;
        public static final int sideTextSize = 2130904256;
        public static final int singleLine = 2130904262;
        public static final int sizeToFit = 2130904265;
        public static final int src = 2130904280;
        public static final int starCount = 2130904354;
        public static final int starEmpty = 2130904355;
        public static final int starFill = 2130904356;
        public static final int starHalf = 2130904357;
        public static final int starImageSize = 2130904358;
        public static final int starPadding = 2130904359;
        public static final int starStep = 2130904360;
        public static final int startAngle = 2130904361;
        public static final int startColor = 2130904362;
        public static final int stepSize = 2130904382;
        public static final int text_color = 2130904499;
        public static final int text_key = 2130904500;
        public static final int text_size = 2130904501;
        public static final int thumbDrawable = 2130904509;
        public static final int time_color = 2130904531;
        public static final int time_tip_color = 2130904532;
        public static final int tv_left_time_color = 2130904623;
        public static final int tv_left_time_tips = 2130904624;
        public static final int type_mode = 2130904625;
        public static final int verticalSpace = 2130904636;
        public static final int wave_color = 2130904651;
        public static final int wave_coreImageRadius = 2130904652;
        public static final int wave_width = 2130904653;

        private attr() {
        }
    }

    private R() {
    }
}
