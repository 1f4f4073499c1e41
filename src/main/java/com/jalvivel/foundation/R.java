package com.jalvivel.foundation;

/**
 * 自定义资源引用类。
 */
public final class R
{
    private R()
    {
    }
    
    public final static class attr
    {
        private attr()
        {
        }
        
        public static int clear_src = 2131230811;
        
        public static int warn_title = 2131231061;

        public static int bga_pb_isCapRounded=2131230781;
        public static int bga_pb_isHiddenText=2131230782;
        public static int bga_pb_mode=2131230783;
        public static int bga_pb_radius=2131230784;
        public static int bga_pb_reachedColor=2131230785;
        public static int bga_pb_reachedHeight=2131230786;
        public static int bga_pb_textColor=2131230787;
        public static int bga_pb_textMargin=2131230788;
        public static int bga_pb_textSize=2131230789;
        public static int bga_pb_unReachedColor=2131230790;
        public static int bga_pb_unReachedHeight=2131230791;
    }
    
    public final static class color
    {
        private color()
        {
        }
        
        public static int ft_foundation_sdk_black = 2131361857;
        
        public static int ft_foundation_sdk_transparent = 2131361864;
        
        public static int ft_foundation_transparent_light = 2131361866;
        
        public static int ft_foundation_sdk_white = 2131361865;
        
        public static int ft_foundation_sdk_blue_new = 2131361858;
        
        public static int ft_foundation_sdk_navigation_background = 2131361859;
        
        public static int ft_foundation_sdk_sdk_gray = 2131361861;
        
        public static int ft_foundation_sdk_page_background = 2131361860;
        
        public static int ft_foundation_sdk_title_textcolor = 2131361863;
        
        public static int ft_component_foundation_color_purple = 2131361852;
        
        public static int ft_foundation_sdk_title_color = 2131361862;
        
        public static int ft_foundation_dialog_edittext_textcolor = 2131361856;
        
        public static int ft_foundation_dialog_edittext_hinttextcolor = 2131361855;
    }
    
    public final static class dimen
    {
        private dimen()
        {
        }
        
        public static int ft_foundation_sdk_font_size32 = 2131427431;
        
        public static int ft_foundation_sdk_font_size20 = 2131427430;
        
        public static int ft_foundation_sdk_font_size10 = 2131427423;
        
        public static int ft_foundation_sdk_font_size12 = 2131427424;
        
        public static int ft_foundation_sdk_font_size13 = 2131427425;
        
        public static int ft_foundation_sdk_font_size14 = 2131427426;
        
        public static int ft_foundation_sdk_font_size16 = 2131427427;
        
        public static int ft_foundation_sdk_font_size17 = 2131427428;
        
        public static int ft_foundation_sdk_font_size18 = 2131427429;
        
        public static int ft_foundation_sdk_font_size6 = 2131427432;
        
        public static int ft_foundation_sdk_margin10 = 2131427435;
        
        public static int ft_foundation_sdk_margin12 = 2131427436;
        
        public static int ft_foundation_sdk_margin13 = 2131427438;
        
        public static int ft_foundation_sdk_margin12_5 = 2131427437;
        
        public static int ft_foundation_sdk_margin16 = 2131427440;
        
        public static int ft_foundation_sdk_margin0 = 2131427433;
        
        public static int ft_foundation_sdk_margin15 = 2131427439;
        
        public static int ft_foundation_sdk_margin18 = 2131427441;
        
        public static int ft_foundation_sdk_margin18_3 = 2131427442;
        
        public static int ft_foundation_sdk_margin2 = 2131427443;
        
        public static int ft_foundation_sdk_margin1 = 2131427434;
        
        public static int ft_foundation_sdk_margin20 = 2131427444;
        
        public static int ft_foundation_sdk_margin25 = 2131427446;
        
        public static int ft_foundation_sdk_margin24 = 2131427445;
        
        public static int ft_foundation_sdk_margin4 = 2131427449;
        
        public static int ft_foundation_sdk_margin3 = 2131427447;
        
        public static int ft_foundation_sdk_margin9 = 2131427454;
        
        public static int ft_foundation_sdk_margin7 = 2131427452;
        
        public static int ft_foundation_sdk_margin8 = 2131427453;

        public static int ft_foundation_sdk_margin30 = 2131427448;
        
        public static int ft_foundation_sdk_margin5 = 2131427450;
        
        public static int ft_foundation_sdk_margin6 = 2131427451;
    }
    
    public final static class drawable
    {
        private drawable()
        {
        }

        public static int ft_foundation_sdk_back = 2131492996;

        public static int ft_foundation_sdk_button_press = 2131493001;
        
        public static int ft_foundation_sdk_button_background = 2131492999;
        
        public static int ft_foundation_sdk_button_gray_close = 2131493000;
        
        public static int ft_foundation_sdk_edittext_backgroud_with_roundcorner = 2131493002;
        
        public static int ft_foundation_sdk_edittext_bg = 2131493003;
        
        public static int ft_foundation_sdk_edittext_button_bg = 2131493004;
        
        public static int ft_foundation_sdk_btn_gray_close_pressed = 2131492998;
        
        public static int ft_foundation_sdk_show_pwd = 2131493006;
        
        public static int ft_foundation_sdk_hide_pwd = 2131493005;
        
        public static int ft_foundation_sdk_btn_gray_close_normal = 2131492997;
        
        public static int ft_foundation_smart_dialog_button_selector = 2131493007;
    }
    
    public final static class id
    {
        private id()
        {
        }

        public static int bjmgf_sdk_base_dialog_divide_ngandpt = 2130772058;

        public static int bjmgf_sdk_login_tips_warn_content_tv = 2130772059;

        public static int bjmgf_sdk_logoId = 2130772061;

        public static int bjmgf_sdk_smart_dialog_divider = 2130772062;

        public static int bjmgf_sdk_smart_dialog_main_layout = 2130772063;

        public static int bjmgf_sdk_smart_dialog_negative = 2130772064;

        public static int bjmgf_sdk_smart_dialog_positive = 2130772065;

        public static int bjmgf_sdk_smart_dialog_title = 2130772066;

        public static int btn_ok = 2130772073;
        public static int ft_foundation_sdk_activity_root = 2130772141;
        
        public static int ft_foundation_sdk_dialog_root = 2130772142;
        
        public static int ft_foundation_sdk_error_dialog_sure = 2130772143;
        
        public static int ft_foundation_sdk_error_dialog_tips = 2130772144;
        
        public static int ft_foundation_sdk_finish = 2130772145;

        public static int ft_foundation_sdk_float_account_manager_navigationLlId = 2130772148;

        public static int ft_foundation_sdk_float_account_manager_titleTextViewId = 2130772149;

        public static int ft_foundation_sdk_float_account_manager_backLlId = 2130772147;

        public static int ft_foundation_sdk_float_account_manager_backImageViewId = 2130772146;

        public static int horizontal = 2130772163;

        public static int placeholder = 2130772222;

        public static int circle = 2130772091;

        public static int comet = 2130772095;

        public static int et_dialog = 2130772113;

        public static int ll_container = 2130772199;

        public static int onTouchListenerId = 2130772220;

        public static int system = 2130772290;

        public static int wave = 2130772363;
    }
    
    public final static class layout
    {
        private layout()
        {
        }
        
        public static int ft_foundation_sdk_page_header = 2131755060;

        public static int bjmgf_sdk_smart_dialog = 2131755040;

        public static int ft_foundation_layout_edittext = 2131755056;

        public static int ft_foundation_sdk_activity = 2131755057;

        public static int ft_foundation_sdk_dialog = 2131755058;

        public static int ft_foundation_sdk_login_error_dialog = 2131755059;
    }
    
    public final static class string
    {
        private string()
        {
        }
        
        public static int ft_foundation_sdk_error_dialog_sure = 2130903376;

        public static int ft_foundation_wran_title = 2130903389;

        public static int ft_foundation_sdk_date_yestoday = 2130903374;
        
        public static int ft_foundation_sdk_dock_dialog_btn_ok_str = 2130903375;
        
        public static int ft_foundation_sdk_dataSubmitingStr = 2130903373;

        public static int ft_foundation_sdk_finish = 2130903377;
        
        public static int ft_foundation_sdk_floatWindow_accountManager_info = 2130903379;

        public static int ft_foundation_sdk_floatWindow_accountManagerStr=  2130903378;
        
        public static int ft_foundation_sdk_get_sdcard_error_tips_str=  2130903380;

        public static int ft_foundation_sdk_netWorkErrorStr=  2130903381;
        
        public static int ft_foundation_sdk_open_webview = 2130903382;
        
        public static int ft_foundation_sdk_pay_result_cancel= 2130903383;
        
        public static int ft_foundation_sdk_pay_result_failed = 2130903384;

        public static int ft_foundation_sdk_pay_result_success= 2130903385;

        public static int ft_foundation_sdk_photo_exception_hint= 2130903386;

        public static int ft_foundation_sdk_question_image_pick_error= 2130903387;

        public static int ft_foundation_sdk_register_screenshot_tips_str= 2130903388;
    }
    
    public final static class style
    {
        private style()
        {
        }

        public static int commonDialog = 2130968956;

        public static int ft_foundation_smart_dialog = 2130968963;

        public static int ft_foundation_sdk_Dialog = 2130968962;
    }
    
    public final static class styleable
    {
        private styleable()
        {
        }
        
        public static int ft_foundation_sdk_clearEdit_clear_src = 0;

        public static int ft_foundation_sdk_clearEdit_warn_title = 1;

        public static int ft_foundation_component_FtProgressBar_bga_pb_isCapRounded =0;
        public static int ft_foundation_component_FtProgressBar_bga_pb_isHiddenText =1;
        public static int ft_foundation_component_FtProgressBar_bga_pb_mode =2;
        public static int ft_foundation_component_FtProgressBar_bga_pb_radius =3;
        public static int ft_foundation_component_FtProgressBar_bga_pb_reachedColor =4;
        public static int ft_foundation_component_FtProgressBar_bga_pb_reachedHeight =5;
        public static int ft_foundation_component_FtProgressBar_bga_pb_textColor =6;
        public static int ft_foundation_component_FtProgressBar_bga_pb_textMargin =7;
        public static int ft_foundation_component_FtProgressBar_bga_pb_textSize =8;
        public static int ft_foundation_component_FtProgressBar_bga_pb_unReachedColor =9;
        public static int ft_foundation_component_FtProgressBar_bga_pb_unReachedHeight =10;

        public static int[] ft_foundation_component_FtProgressBar =  {
                R.attr.bga_pb_isCapRounded,
                R.attr.bga_pb_isHiddenText,
                R.attr.bga_pb_mode,
                R.attr.bga_pb_radius,
                R.attr.bga_pb_reachedColor,
                R.attr.bga_pb_reachedHeight,
                R.attr.bga_pb_textColor,
                R.attr.bga_pb_textMargin,
                R.attr.bga_pb_textSize,
                R.attr.bga_pb_unReachedColor,
                R.attr.bga_pb_unReachedHeight};

        public static int[] ft_foundation_sdk_clearEdit = { R.attr.clear_src, R.attr.warn_title };

    }
}
