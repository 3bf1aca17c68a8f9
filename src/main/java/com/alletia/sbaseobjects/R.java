package com.alletia.sbaseobjects;

public final class R {
    private R() {}

    public static final class anim {
        public static final int boing = 2130771980;
        public static final int fragment_enter = 2130772001;
        public static final int fragment_enter_left = 2130772002;
        public static final int fragment_exit = 2130772003;
        public static final int fragment_exit_left = 2130772004;
        public static final int wiggle = 2130772029;

        private anim() {}
    }

    public static final class animator {
        public static final int cardanimator = 2130837504;
        public static final int smorphbuttonanimator = 2130837539;

        private animator() {}
    }

    public static final class attr {
        public static final int animationDuration = 2130968637;
        public static final int backgroundColor = 2130968662;
        public static final int backgroundPageDrawableTint = 2130968668;
        public static final int buttonImage = 2130968745;
        public static final int clearDrawable = 2130968885;
        public static final int clearEnabled = 2130968886;
        public static final int currentPageDrawable = 2130969024;
        public static final int currentPageDrawableTint = 2130969025;
        public static final int customFont = 2130969036;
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

        private attr() {}
    }

    public static final class bool {
        public static final int landscape = 2131034118;

        private bool() {}
    }

    public static final class color {
        public static final int addmedia_image_selected = 2131099675;
        public static final int colorAccent = 2131099755;
        public static final int colorPrimary = 2131099757;
        public static final int colorPrimaryDark = 2131099758;
        public static final int dark_transparent = 2131099780;
        public static final int light_transparent = 2131099845;
        public static final int shimmer_color = 2131100563;
        public static final int undefined = 2131100600;

        private color() {}
    }

    public static final class dimen {
        public static final int badge_text_size = 2131165271;
        public static final int card_elevation = 2131165275;
        public static final int card_elevation_flat = 2131165276;
        public static final int card_elevation_risen = 2131165277;
        public static final int card_image_radius = 2131165278;
        public static final int filter_item_text_size = 2131165416;
        public static final int morphbutton_textsize = 2131165865;
        public static final int webview_title = 2131166119;
        public static final int webview_url = 2131166120;
        public static final int webview_url_big = 2131166121;

        private dimen() {}
    }

    public static final class drawable {
        public static final int circle_selected = 2131230983;
        public static final int circle_unselected = 2131230984;
        public static final int clear = 2131230985;
        public static final int clear_white = 2131230986;
        public static final int down = 2131231031;
        public static final int floating_menu_label_background = 2131231141;
        public static final int graph_hint_ball = 2131231148;
        public static final int imatge_check_selector = 2131231383;
        public static final int item_selected = 2131231393;
        public static final int navbar_done = 2131231525;
        public static final int no_media = 2131231531;
        public static final int play = 2131231581;
        public static final int select = 2131231664;
        public static final int selector_clickable_transparent = 2131231665;
        public static final int sfloating_circle = 2131231669;
        public static final int sfloating_more = 2131231670;
        public static final int smorphbutton_background = 2131231674;
        public static final int thumb = 2131231690;
        public static final int thumb_drawable = 2131231691;
        public static final int track = 2131231704;
        public static final int track_drawable = 2131231705;

        private drawable() {}
    }

    public static final class id {
        public static final int action_attach = 2131361847;
        public static final int background = 2131361923;
        public static final int backgroundView = 2131361925;
        public static final int btnClose = 2131361963;
        public static final int button = 2131361966;
        public static final int buttonsContainer = 2131361973;
        public static final int checkTextViewFromMediaChooserGridItemRowView = 2131362040;
        public static final int constraint = 2131362070;
        public static final int container = 2131362072;
        public static final int contentBackgroundImageView = 2131362076;
        public static final int contentCard = 2131362077;
        public static final int contentFrame = 2131362079;
        public static final int content_frame_imatges = 2131362081;
        public static final int demo01 = 2131362110;
        public static final int demo02 = 2131362111;
        public static final int demo03 = 2131362112;
        public static final int foregroundView = 2131362261;
        public static final int fragmentContent = 2131362266;
        public static final int fragmentContentCloser = 2131362267;
        public static final int fragmentContentOpener = 2131362268;
        public static final int fullMovement = 2131362275;
        public static final int gridViewFromMediaChooser = 2131362287;
        public static final int imgImatge = 2131362333;
        public static final int imgImatgeMask = 2131362334;
        public static final int imgVideo = 2131362335;
        public static final int innerConstraint = 2131362342;
        public static final int layoutWebView = 2131362358;
        public static final int menuContent = 2131362444;
        public static final int menu_open = 2131362446;
        public static final int menu_share = 2131362448;
        public static final int noMovement = 2131362575;
        public static final int outerConstraint = 2131362611;
        public static final int parallax = 2131362618;
        public static final int pbLoading = 2131362629;
        public static final int pbWebProgress = 2131362630;
        public static final int progress = 2131362668;
        public static final int rootLayout = 2131362708;
        public static final int swipe = 2131362827;
        public static final int text = 2131362854;
        public static final int toolbar = 2131362895;
        public static final int toolbarContainer = 2131362896;
        public static final int txtWebTitle = 2131362929;
        public static final int txtWebUrl = 2131362930;
        public static final int viewSelected = 2131362958;
        public static final int webview = 2131362975;

        private id() {}
    }

    public static final class integer {
        public static final int morphbutton_animation_duration = 2131427379;

        private integer() {}
    }

    public static final class layout {
        public static final int activity_select_imatges = 2131558468;
        public static final int activity_swebview = 2131558469;
        public static final int item_grid_imatges = 2131558560;
        public static final int layout_default_item_skeleton = 2131558566;
        public static final int layout_shimmer = 2131558567;
        public static final int smenu_layout = 2131558704;
        public static final int smorphbutton_layout = 2131558705;
        public static final int ssidemenu_layout = 2131558708;
        public static final int swebview_fragment = 2131558711;
        public static final int view_grid_layout_media_chooser = 2131558714;

        private layout() {}
    }

    public static final class menu {
        public static final int activity_select_imatges = 2131689472;
        public static final int demo_floating_menu = 2131689475;
        public static final int swebview = 2131689477;

        private menu() {}
    }

    public static final class raw {
        public static final int pass_vis = 2131886088;

        private raw() {}
    }

    public static final class string {
        public static final int add_imatges_confirm = 2131951646;
        public static final int default_font = 2131951856;
        public static final int enable_gps_message = 2131951871;
        public static final int enable_gps_title = 2131951872;
        public static final int generic_datamanager_error = 2131951966;
        public static final int no_media_file_available = 2131952295;
        public static final int select_images_title = 2131952408;
        public static final int swebview_open = 2131952423;
        public static final int swebview_share = 2131952424;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2132017163;
        public static final int AppTheme_AppBarOverlay = 2132017164;
        public static final int AppTheme_NoActionBar = 2132017165;
        public static final int ThemeOverlay_SWebView = 2132017989;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CustomFontStyleable;
        public static final int CustomFontStyleable_clearDrawable = 0;
        public static final int CustomFontStyleable_clearEnabled = 1;
        public static final int CustomFontStyleable_customFont = 2;
        public static final int[] SBarGraphView;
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
        public static final int[] SFloatingMenu;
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
        public static final int[] SMenu;
        public static final int SMenuButton_backgroundColor = 0;
        public static final int SMenuButton_buttonImage = 1;
        public static final int SMenuButton_touchAnimation = 2;
        public static final int SMenu_menuBackgroundColor = 0;
        public static final int SMenu_menuButtonsVerticalBias = 1;
        public static final int SMenu_menuVerticalBias = 2;
        public static final int[] SMenuButton;
        public static final int[] SMorphButton;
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
        public static final int[] SPasswordEditText;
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
        public static final int[] SProgressBar;
        public static final int SProgressBar_progressColor = 0;
        public static final int[] SSideMenu;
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
        public static final int[] SStickyScrollView;
        public static final int SStickyScrollView_stuckShadowDrawable = 0;
        public static final int SStickyScrollView_stuckShadowHeight = 1;
        public static final int[] SSwipeCoordinatorLayout;
        public static final int SSwipeCoordinatorLayout_sswipeBackgroundEffect = 0;
        public static final int SSwipeCoordinatorLayout_sswipeForegroundView = 1;
        public static final int SSwipeCoordinatorLayout_sswipeLeftView = 2;
        public static final int SSwipeCoordinatorLayout_sswipeRightView = 3;
        public static final int[] SSwitch;
        public static final int SSwitch_sCheckedThumbColor = 0;
        public static final int SSwitch_sCheckedTrackColor = 1;
        public static final int SSwitch_sSwitchFont = 2;
        public static final int SSwitch_sThumbColor = 3;
        public static final int SSwitch_sTrackColor = 4;
        public static final int SSwitch_sUncheckedThumbColor = 5;
        public static final int SSwitch_sUncheckedTrackColor = 6;
        public static final int[] STextInputLayout;
        public static final int STextInputLayout_hintAlwaysVisible = 0;
        public static final int STextInputLayout_hintWithText = 1;
        public static final int[] SViewPager2Indicator;
        public static final int SViewPager2Indicator_vp2_currentPageDrawable = 0;
        public static final int SViewPager2Indicator_vp2_indicatorSize = 1;
        public static final int SViewPager2Indicator_vp2_margin = 2;
        public static final int SViewPager2Indicator_vp2_pageDrawable = 3;
        public static final int SViewPager2Indicator_vp2_viewPager = 4;
        public static final int[] SViewPagerIndicator;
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
        public static final int[] ShimmerLayout;
        public static final int ShimmerLayout_shimmer_angle = 0;
        public static final int ShimmerLayout_shimmer_animation_duration = 1;
        public static final int ShimmerLayout_shimmer_auto_start = 2;
        public static final int ShimmerLayout_shimmer_color = 3;
        public static final int ShimmerLayout_shimmer_gradient_center_color_width = 4;
        public static final int ShimmerLayout_shimmer_mask_width = 5;
        public static final int ShimmerLayout_shimmer_reverse_animation = 6;

        static {
            CustomFontStyleable = new int[]{
                R.attr.clearDrawable, R.attr.clearEnabled, R.attr.customFont
            };
            SBarGraphView = new int[]{
                R.attr.sbgBackgroundColor, R.attr.sbgBarBackgroundColor, R.attr.sbgBarBackgroundRipple, R.attr.sbgDebugMode, R.attr.sbgEditorBarColor, R.attr.sbgFloatingHintTextColor, R.attr.sbgFloatingHints, R.attr.sbgXAxisColor, R.attr.sbgXAxisHintAngle, R.attr.sbgXAxisHintLineColor, R.attr.sbgXAxisHintMinHeight, R.attr.sbgXAxisHintTextColor, R.attr.sbgXAxisHintTextSize, R.attr.sbgYAxisColor, R.attr.sbgYAxisHintTextColor, R.attr.sbgYAxisHintTextSize, R.attr.sbgYAxisHints, R.attr.sbgYAxisWidth
            };
            SFloatingMenu = new int[]{
                R.attr.sfmBigButtonSize, R.attr.sfmButtonColor, R.attr.sfmDebug, R.attr.sfmElevation, R.attr.sfmIconTint, R.attr.sfmLabelStyle, R.attr.sfmMenu, R.attr.sfmRippleColor, R.attr.sfmSmallButtonSize, R.attr.sfmVisibleLabels
            };
            SMenu = new int[]{
                R.attr.menuBackgroundColor, R.attr.menuButtonsVerticalBias, R.attr.menuVerticalBias
            };
            SMenuButton = new int[]{
                R.attr.backgroundColor, R.attr.buttonImage, R.attr.touchAnimation
            };
            SMorphButton = new int[]{
                R.attr.animationDuration, R.attr.morphAnimated, R.attr.morphBackgroundColor, R.attr.morphCustomFont, R.attr.morphExpandedRadius, R.attr.morphHeight, R.attr.morphProgressColor, R.attr.morphText, R.attr.morphTextColor, R.attr.morphTextSize
            };
            SPasswordEditText = new int[]{
                R.attr.stAnimationDuration, R.attr.stBackground, R.attr.stHint, R.attr.stPasswordAnimationTint, R.attr.stPasswordMakeInvisibleProgress, R.attr.stPasswordMakeVisibleProgress, R.attr.stPasswordVisibilityEnabled, R.attr.stPasswordVisibilityLottieAnimation, R.attr.stTextColor, R.attr.stTextColorHint
            };
            SProgressBar = new int[]{
                R.attr.progressColor
            };
            SSideMenu = new int[]{
                R.attr.smContentBackground, R.attr.smContentBackgroundImage, R.attr.smContentLayout, R.attr.smContentScale, R.attr.smContentSmallWidth, R.attr.smCornerRadius, R.attr.smMenuAlpha, R.attr.smMenuBackground, R.attr.smMenuLayout, R.attr.smMenuMarginEnd, R.attr.smMenuScale
            };
            SStickyScrollView = new int[]{
                R.attr.stuckShadowDrawable, R.attr.stuckShadowHeight
            };
            SSwipeCoordinatorLayout = new int[]{
                R.attr.sswipeBackgroundEffect, R.attr.sswipeForegroundView, R.attr.sswipeLeftView, R.attr.sswipeRightView
            };
            SSwitch = new int[]{
                R.attr.sCheckedThumbColor, R.attr.sCheckedTrackColor, R.attr.sSwitchFont, R.attr.sThumbColor, R.attr.sTrackColor, R.attr.sUncheckedThumbColor, R.attr.sUncheckedTrackColor
            };
            STextInputLayout = new int[]{
                R.attr.hintAlwaysVisible, R.attr.hintWithText
            };
            SViewPager2Indicator = new int[]{
                R.attr.vp2_currentPageDrawable, R.attr.vp2_indicatorSize, R.attr.vp2_margin, R.attr.vp2_pageDrawable, R.attr.vp2_viewPager
            };
            SViewPagerIndicator = new int[]{
                R.attr.backgroundPageDrawableTint, R.attr.currentPageDrawable, R.attr.currentPageDrawableTint, R.attr.indicatorSize, R.attr.margin, R.attr.pageDrawable, R.attr.selectedBackgroundBallInvisible, R.attr.svpiCurrentPageIndicatorHeight, R.attr.svpiCurrentPageIndicatorWidth, R.attr.svpiHorizontalPadding, R.attr.svpiVerticalPadding, R.attr.viewPager
            };
            ShimmerLayout = new int[]{
                R.attr.shimmer_angle, R.attr.shimmer_animation_duration, R.attr.shimmer_auto_start, R.attr.shimmer_color, R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_mask_width, R.attr.shimmer_reverse_animation
            };
        }

        private styleable() {}
    }
}
