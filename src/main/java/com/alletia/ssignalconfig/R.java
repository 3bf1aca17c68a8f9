package com.alletia.ssignalconfig;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int cardanimator = 2130837504;

        private animator() {
        }
    }

    public static final class attr {
        public static final int animationDuration = 2130968637;
        public static final int backgroundColor = 2130968662;
        public static final int backgroundPageDrawableTint = 2130968668;
        public static final int buttonImage = 2130968745;
        public static final int currentPageDrawable = 2130969024;
        public static final int currentPageDrawableTint = 2130969025;
        public static final int hintAlwaysVisible = 2130969252;
        public static final int hintWithText = 2130969257;
        public static final int indicatorSize = 2130969289;
        public static final int margin = 2130969470;
        public static final int menuBackgroundColor = 2130969551;
        public static final int menuButtonsVerticalBias = 2130969552;
        public static final int menuVerticalBias = 2130969554;
        public static final int morphAnimated = 2130969568;
        public static final int morphBackgroundColor = 2130969569;
        public static final int morphCustomFont = 2130969570;
        public static final int morphExpandedRadius = 2130969571;
        public static final int morphHeight = 2130969572;
        public static final int morphProgressColor = 2130969573;
        public static final int morphText = 2130969574;
        public static final int morphTextColor = 2130969575;
        public static final int morphTextSize = 2130969576;
        public static final int pageDrawable = 2130969659;
        public static final int progressColor = 2130969706;
        public static final int sCheckedThumbColor = 2130969753;
        public static final int sCheckedTrackColor = 2130969754;
        public static final int sSwitchFont = 2130969755;
        public static final int sThumbColor = 2130969756;
        public static final int sTrackColor = 2130969757;
        public static final int sUncheckedThumbColor = 2130969758;
        public static final int sUncheckedTrackColor = 2130969759;
        public static final int sbgBackgroundColor = 2130969765;
        public static final int sbgBarBackgroundColor = 2130969766;
        public static final int sbgBarBackgroundRipple = 2130969767;
        public static final int sbgDebugMode = 2130969768;
        public static final int sbgEditorBarColor = 2130969769;
        public static final int sbgFloatingHintTextColor = 2130969770;
        public static final int sbgFloatingHints = 2130969771;
        public static final int sbgXAxisColor = 2130969772;
        public static final int sbgXAxisHintAngle = 2130969773;
        public static final int sbgXAxisHintLineColor = 2130969774;
        public static final int sbgXAxisHintMinHeight = 2130969775;
        public static final int sbgXAxisHintTextColor = 2130969776;
        public static final int sbgXAxisHintTextSize = 2130969777;
        public static final int sbgYAxisColor = 2130969778;
        public static final int sbgYAxisHintTextColor = 2130969779;
        public static final int sbgYAxisHintTextSize = 2130969780;
        public static final int sbgYAxisHints = 2130969781;
        public static final int sbgYAxisWidth = 2130969782;
        public static final int selectedBackgroundBallInvisible = 2130969803;
        public static final int sfmBigButtonSize = 2130969807;
        public static final int sfmButtonColor = 2130969808;
        public static final int sfmDebug = 2130969809;
        public static final int sfmElevation = 2130969810;
        public static final int sfmIconTint = 2130969811;
        public static final int sfmLabelStyle = 2130969812;
        public static final int sfmMenu = 2130969813;
        public static final int sfmRippleColor = 2130969814;
        public static final int sfmSmallButtonSize = 2130969815;
        public static final int sfmVisibleLabels = 2130969816;
        public static final int shimmer_angle = 2130969828;
        public static final int shimmer_animation_duration = 2130969829;
        public static final int shimmer_auto_start = 2130969830;
        public static final int shimmer_color = 2130969831;
        public static final int shimmer_gradient_center_color_width = 2130969832;
        public static final int shimmer_mask_width = 2130969833;
        public static final int shimmer_reverse_animation = 2130969834;
        public static final int smContentBackground = 2130969870;
        public static final int smContentBackgroundImage = 2130969871;
        public static final int smContentLayout = 2130969872;
        public static final int smContentScale = 2130969873;
        public static final int smContentSmallWidth = 2130969874;
        public static final int smCornerRadius = 2130969875;
        public static final int smMenuAlpha = 2130969876;
        public static final int smMenuBackground = 2130969877;
        public static final int smMenuLayout = 2130969878;
        public static final int smMenuMarginEnd = 2130969879;
        public static final int smMenuScale = 2130969880;
        public static final int sswipeBackgroundEffect = 2130969903;
        public static final int sswipeForegroundView = 2130969904;
        public static final int sswipeLeftView = 2130969905;
        public static final int sswipeRightView = 2130969906;
        public static final int stAnimationDuration = 2130969907;
        public static final int stBackground = 2130969908;
        public static final int stHint = 2130969909;
        public static final int stPasswordAnimationTint = 2130969910;
        public static final int stPasswordMakeInvisibleProgress = 2130969911;
        public static final int stPasswordMakeVisibleProgress = 2130969912;
        public static final int stPasswordVisibilityEnabled = 2130969913;
        public static final int stPasswordVisibilityLottieAnimation = 2130969914;
        public static final int stTextColor = 2130969915;
        public static final int stTextColorHint = 2130969916;
        public static final int stuckShadowDrawable = 2130969943;
        public static final int stuckShadowHeight = 2130969944;
        public static final int svpiCurrentPageIndicatorHeight = 2130969964;
        public static final int svpiCurrentPageIndicatorWidth = 2130969965;
        public static final int svpiHorizontalPadding = 2130969966;
        public static final int svpiVerticalPadding = 2130969967;
        public static final int touchAnimation = 2130970130;
        public static final int viewPager = 2130970179;
        public static final int vp2_currentPageDrawable = 2130970186;
        public static final int vp2_indicatorSize = 2130970187;
        public static final int vp2_margin = 2130970188;
        public static final int vp2_pageDrawable = 2130970189;
        public static final int vp2_viewPager = 2130970190;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099755;
        public static final int colorPrimary = 2131099757;
        public static final int colorPrimaryDark = 2131099758;
        public static final int notification_background_color = 2131100520;
        public static final int notification_subtitle_color = 2131100525;
        public static final int notification_title_color = 2131100526;

        private color() {
        }
    }

    public static final class dimen {
        public static final int card_elevation = 2131165275;
        public static final int card_elevation_flat = 2131165276;
        public static final int card_elevation_risen = 2131165277;
        public static final int morphbutton_textsize = 2131165865;
        public static final int webview_title = 2131166119;
        public static final int webview_url = 2131166120;
        public static final int webview_url_big = 2131166121;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int back = 2131230876;
        public static final int new_notification_indicator = 2131231528;
        public static final int selector_clickable_transparent = 2131231665;
        public static final int ssignal_link = 2131231678;
        public static final int thumb = 2131231690;
        public static final int thumb_drawable = 2131231691;
        public static final int track = 2131231704;
        public static final int track_drawable = 2131231705;

        private drawable() {
        }
    }

    public static final class id {
        public static final int anim = 2131361899;
        public static final int btnClose = 2131361963;
        public static final int card = 2131361988;
        public static final int constraint = 2131362070;
        public static final int container = 2131362072;
        public static final int date = 2131362098;
        public static final int description = 2131362114;
        public static final int fragmentToolbar = 2131362269;
        public static final int fullMovement = 2131362275;
        public static final int image = 2131362326;
        public static final int layoutWebView = 2131362358;
        public static final int list = 2131362382;
        public static final int menu_open = 2131362446;
        public static final int menu_share = 2131362448;
        public static final int noData = 2131362569;
        public static final int noDataImage = 2131362570;
        public static final int noDataTitle = 2131362572;
        public static final int noMovement = 2131362575;
        public static final int parallax = 2131362618;
        public static final int pbWebProgress = 2131362630;
        public static final int swipe = 2131362827;
        public static final int title = 2131362886;
        public static final int toolbar = 2131362895;
        public static final int toolbarContainer = 2131362896;
        public static final int topContainer = 2131362903;
        public static final int txtWebTitle = 2131362929;
        public static final int txtWebUrl = 2131362930;
        public static final int webview = 2131362975;

        private id() {
        }
    }

    public static final class integer {
        public static final int morphbutton_animation_duration = 2131427379;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_swebview = 2131558469;
        public static final int fragment_notifications = 2131558545;
        public static final int row_notification = 2131558682;
        public static final int ssignalwebview_fragment = 2131558709;

        private layout() {
        }
    }

    public static final class menu {
        public static final int swebview = 2131689477;

        private menu() {
        }
    }

    public static final class string {
        public static final int default_font = 2131951856;
        public static final int notifications_nodata = 2131952300;
        public static final int swebview_open = 2131952423;
        public static final int swebview_share = 2131952424;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017163;
        public static final int AppTheme_AppBarOverlay = 2132017164;
        public static final int AppTheme_NoActionBar = 2132017165;
        public static final int ThemeOverlay_SWebView = 2132017989;
        public static final int fastScroll = 2132018382;

        private style() {
        }
    }

    public static final class styleable {
        public static final int SBarGraphView_sbgBackgroundColor = 0;
        public static final int SBarGraphView_sbgBarBackgroundColor = 1;
        public static final int SBarGraphView_sbgBarBackgroundRipple = 2;
        public static final int SBarGraphView_sbgDebugMode = 3;
        public static final int SBarGraphView_sbgEditorBarColor = 4;
        public static final int SBarGraphView_sbgFloatingHintTextColor = 5;
        public static final int SBarGraphView_sbgFloatingHints = 6;
        public static final int SBarGraphView_sbgXAxisColor = 7;
        public static final int SBarGraphView_sbgXAxisHintAngle = 8;
        public static final int SBarGraphView_sbgXAxisHintLineColor = 9;
        public static final int SBarGraphView_sbgXAxisHintMinHeight = 10;
        public static final int SBarGraphView_sbgXAxisHintTextColor = 11;
        public static final int SBarGraphView_sbgXAxisHintTextSize = 12;
        public static final int SBarGraphView_sbgYAxisColor = 13;
        public static final int SBarGraphView_sbgYAxisHintTextColor = 14;
        public static final int SBarGraphView_sbgYAxisHintTextSize = 15;
        public static final int SBarGraphView_sbgYAxisHints = 16;
        public static final int SBarGraphView_sbgYAxisWidth = 17;
        public static final int SFloatingMenu_sfmBigButtonSize = 0;
        public static final int SFloatingMenu_sfmButtonColor = 1;
        public static final int SFloatingMenu_sfmDebug = 2;
        public static final int SFloatingMenu_sfmElevation = 3;
        public static final int SFloatingMenu_sfmIconTint = 4;
        public static final int SFloatingMenu_sfmLabelStyle = 5;
        public static final int SFloatingMenu_sfmMenu = 6;
        public static final int SFloatingMenu_sfmRippleColor = 7;
        public static final int SFloatingMenu_sfmSmallButtonSize = 8;
        public static final int SFloatingMenu_sfmVisibleLabels = 9;
        public static final int SMenuButton_backgroundColor = 0;
        public static final int SMenuButton_buttonImage = 1;
        public static final int SMenuButton_touchAnimation = 2;
        public static final int SMenu_menuBackgroundColor = 0;
        public static final int SMenu_menuButtonsVerticalBias = 1;
        public static final int SMenu_menuVerticalBias = 2;
        public static final int SMorphButton_animationDuration = 0;
        public static final int SMorphButton_morphAnimated = 1;
        public static final int SMorphButton_morphBackgroundColor = 2;
        public static final int SMorphButton_morphCustomFont = 3;
        public static final int SMorphButton_morphExpandedRadius = 4;
        public static final int SMorphButton_morphHeight = 5;
        public static final int SMorphButton_morphProgressColor = 6;
        public static final int SMorphButton_morphText = 7;
        public static final int SMorphButton_morphTextColor = 8;
        public static final int SMorphButton_morphTextSize = 9;
        public static final int SPasswordEditText_stAnimationDuration = 0;
        public static final int SPasswordEditText_stBackground = 1;
        public static final int SPasswordEditText_stHint = 2;
        public static final int SPasswordEditText_stPasswordAnimationTint = 3;
        public static final int SPasswordEditText_stPasswordMakeInvisibleProgress = 4;
        public static final int SPasswordEditText_stPasswordMakeVisibleProgress = 5;
        public static final int SPasswordEditText_stPasswordVisibilityEnabled = 6;
        public static final int SPasswordEditText_stPasswordVisibilityLottieAnimation = 7;
        public static final int SPasswordEditText_stTextColor = 8;
        public static final int SPasswordEditText_stTextColorHint = 9;
        public static final int SProgressBar_progressColor = 0;
        public static final int SSideMenu_smContentBackground = 0;
        public static final int SSideMenu_smContentBackgroundImage = 1;
        public static final int SSideMenu_smContentLayout = 2;
        public static final int SSideMenu_smContentScale = 3;
        public static final int SSideMenu_smContentSmallWidth = 4;
        public static final int SSideMenu_smCornerRadius = 5;
        public static final int SSideMenu_smMenuAlpha = 6;
        public static final int SSideMenu_smMenuBackground = 7;
        public static final int SSideMenu_smMenuLayout = 8;
        public static final int SSideMenu_smMenuMarginEnd = 9;
        public static final int SSideMenu_smMenuScale = 10;
        public static final int SStickyScrollView_stuckShadowDrawable = 0;
        public static final int SStickyScrollView_stuckShadowHeight = 1;
        public static final int SSwipeCoordinatorLayout_sswipeBackgroundEffect = 0;
        public static final int SSwipeCoordinatorLayout_sswipeForegroundView = 1;
        public static final int SSwipeCoordinatorLayout_sswipeLeftView = 2;
        public static final int SSwipeCoordinatorLayout_sswipeRightView = 3;
        public static final int SSwitch_sCheckedThumbColor = 0;
        public static final int SSwitch_sCheckedTrackColor = 1;
        public static final int SSwitch_sSwitchFont = 2;
        public static final int SSwitch_sThumbColor = 3;
        public static final int SSwitch_sTrackColor = 4;
        public static final int SSwitch_sUncheckedThumbColor = 5;
        public static final int SSwitch_sUncheckedTrackColor = 6;
        public static final int STextInputLayout_hintAlwaysVisible = 0;
        public static final int STextInputLayout_hintWithText = 1;
        public static final int SViewPager2Indicator_vp2_currentPageDrawable = 0;
        public static final int SViewPager2Indicator_vp2_indicatorSize = 1;
        public static final int SViewPager2Indicator_vp2_margin = 2;
        public static final int SViewPager2Indicator_vp2_pageDrawable = 3;
        public static final int SViewPager2Indicator_vp2_viewPager = 4;
        public static final int SViewPagerIndicator_backgroundPageDrawableTint = 0;
        public static final int SViewPagerIndicator_currentPageDrawable = 1;
        public static final int SViewPagerIndicator_currentPageDrawableTint = 2;
        public static final int SViewPagerIndicator_indicatorSize = 3;
        public static final int SViewPagerIndicator_margin = 4;
        public static final int SViewPagerIndicator_pageDrawable = 5;
        public static final int SViewPagerIndicator_selectedBackgroundBallInvisible = 6;
        public static final int SViewPagerIndicator_svpiCurrentPageIndicatorHeight = 7;
        public static final int SViewPagerIndicator_svpiCurrentPageIndicatorWidth = 8;
        public static final int SViewPagerIndicator_svpiHorizontalPadding = 9;
        public static final int SViewPagerIndicator_svpiVerticalPadding = 10;
        public static final int SViewPagerIndicator_viewPager = 11;
        public static final int[] SBarGraphView = {2130969765, 2130969766, 2130969767, 2130969768, 2130969769,
                2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777,
                2130969778, 2130969779, 2130969780, 2130969781, 2130969782};
        public static final int[] SFloatingMenu = {2130969807, 2130969808, 2130969809, 2130969810, 2130969811,
                2130969812, 2130969813, 2130969814, 2130969815, 2130969816};
        public static final int[] SMenu = {2130969551, 2130969552, 2130969554};
        public static final int[] SMenuButton = {2130968662, 2130968745, 2130970130};
        public static final int[] SMorphButton = {2130968637, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576};
        public static final int[] SPasswordEditText = {2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916};
        public static final int[] SProgressBar = {2130969706};
        public static final int[] SSideMenu = {2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880};
        public static final int[] SStickyScrollView = {2130969943, 2130969944};
        public static final int[] SSwipeCoordinatorLayout = {2130969903, 2130969904, 2130969905, 2130969906};

        public static final int[] SSwitch = {2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759};
        public static final int[] STextInputLayout = {2130969252, 2130969257};
        public static final int[] SViewPager2Indicator = {2130970186, 2130970187, 2130970188, 2130970189, 2130970190};
        public static final int[] SViewPagerIndicator = {2130968668, 2130969024, 2130969025, 2130969289, 2130969470, 2130969659, 2130969803, 2130969964, 2130969965, 2130969966, 2130969967, 2130970179};

        public static final int[] ShimmerLayout = {2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834};

        private styleable() {
        }
    }
}
