package com.jalvivel.ucrop;

public final class R {
    private R() {}

    public static final class anim {
        public static int ucrop_loader_circle_path = 0x7f05002e;
        public static int ucrop_loader_circle_scale = 0x7f05002f;

        private anim() {}
    }

    public static final class animator {
        public static int fade_in = 0x7f060000;
        public static int fade_out = 0x7f060001;

        private animator() {}
    }

    public static final class attr {
        public static int height_ratio = 0x7f0800a3;
        public static int ucrop_artv_ratio_title = 0x7f080142;
        public static int ucrop_artv_ratio_x = 0x7f080143;
        public static int ucrop_artv_ratio_y = 0x7f080144;
        public static int ucrop_aspect_ratio_x = 0x7f080145;
        public static int ucrop_aspect_ratio_y = 0x7f080146;
        public static int ucrop_circle_dimmed_layer = 0x7f080147;
        public static int ucrop_dimmed_color = 0x7f080148;
        public static int ucrop_frame_color = 0x7f080149;
        public static int ucrop_frame_stroke_size = 0x7f08014a;
        public static int ucrop_grid_color = 0x7f08014b;
        public static int ucrop_grid_column_count = 0x7f08014c;
        public static int ucrop_grid_row_count = 0x7f08014d;
        public static int ucrop_grid_stroke_size = 0x7f08014e;
        public static int ucrop_show_frame = 0x7f08014f;
        public static int ucrop_show_grid = 0x7f080150;
        public static int ucrop_show_oval_crop_frame = 0x7f080151;
        public static int width_ratio = 0x7f080156;

        private attr() {}
    }

    public static final class color {
        public static int black = 0x7f0a0022;
        public static int default_text_color = 0x7f0a0032;
        public static int folder_text_color = 0x7f0a0039;
        public static int light_green = 0x7f0a0051;
        public static int ucrop_color_crop_background = 0x7f0a00cb;
        public static int ucrop_color_default_crop_frame = 0x7f0a00cc;
        public static int ucrop_color_default_crop_grid = 0x7f0a00cd;
        public static int ucrop_color_default_dimmed = 0x7f0a00ce;
        public static int ucrop_color_default_logo = 0x7f0a00cf;
        public static int ucrop_color_progress_wheel_line = 0x7f0a00d0;
        public static int ucrop_color_statusbar = 0x7f0a00d1;
        public static int ucrop_color_toolbar = 0x7f0a00d2;
        public static int ucrop_color_toolbar_widget = 0x7f0a00d3;
        public static int ucrop_color_widget = 0x7f0a00d4;
        public static int ucrop_color_widget_active = 0x7f0a00d5;
        public static int ucrop_color_widget_background = 0x7f0a00d6;
        public static int ucrop_color_widget_text = 0x7f0a00d7;
        public static int ucrop_scale_text_view_selector = 0x7f0a00d8;
        public static int white = 0x7f0a00d9;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f0b0051;
        public static int activity_vertical_margin = 0x7f0b0052;
        public static int buttom_actionbar_height = 0x7f0b0053;
        public static int folder_cover_size = 0x7f0b005e;
        public static int recyclerview_fast_scroller_width = 0x7f0b0097;
        public static int text_margin = 0x7f0b0098;
        public static int top_actionbar_height = 0x7f0b00a2;
        public static int ucrop_default_crop_frame_stoke_width = 0x7f0b00a3;
        public static int ucrop_default_crop_grid_stoke_width = 0x7f0b00a4;
        public static int ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f0b00a5;
        public static int ucrop_default_crop_rect_corner_touch_threshold = 0x7f0b00a6;
        public static int ucrop_default_crop_rect_min_size = 0x7f0b00a7;
        public static int ucrop_height_crop_aspect_ratio_text = 0x7f0b00a8;
        public static int ucrop_height_divider_shadow = 0x7f0b00a9;
        public static int ucrop_height_horizontal_wheel_progress_line = 0x7f0b00aa;
        public static int ucrop_height_wrapper_controls = 0x7f0b00ab;
        public static int ucrop_height_wrapper_states = 0x7f0b00ac;
        public static int ucrop_margin_horizontal_wheel_progress_line = 0x7f0b00ad;
        public static int ucrop_margit_top_widget_text = 0x7f0b00ae;
        public static int ucrop_padding_crop_frame = 0x7f0b00af;
        public static int ucrop_progress_size = 0x7f0b00b0;
        public static int ucrop_size_dot_scale_text_view = 0x7f0b00b1;
        public static int ucrop_size_wrapper_rotate_button = 0x7f0b00b2;
        public static int ucrop_text_size_widget_text = 0x7f0b00b3;
        public static int ucrop_width_horizontal_wheel_progress_line = 0x7f0b00b4;

        private dimen() {}
    }

    public static final class drawable {
        public static int action_btn = 0x7f0c0052;
        public static int default_image = 0x7f0c0079;
        public static int folder_checked = 0x7f0c007d;
        public static int folder_select_indicator = 0x7f0c007e;
        public static int ic_arrow_back_white_24dp = 0x7f0c0094;
        public static int ic_photo_camera_white_48dp = 0x7f0c0098;
        public static int image_selected = 0x7f0c009d;
        public static int image_unselected = 0x7f0c009e;
        public static int popup_background = 0x7f0c0142;
        public static int ucrop_ic_angle = 0x7f0c0161;
        public static int ucrop_ic_crop = 0x7f0c0162;
        public static int ucrop_ic_cross = 0x7f0c0163;
        public static int ucrop_ic_done = 0x7f0c0164;
        public static int ucrop_ic_next = 0x7f0c0165;
        public static int ucrop_ic_reset = 0x7f0c0166;
        public static int ucrop_ic_rotate = 0x7f0c0167;
        public static int ucrop_ic_scale = 0x7f0c0168;
        public static int ucrop_shadow_upside = 0x7f0c0169;
        public static int ucrop_vector_ic_crop = 0x7f0c016a;

        private drawable() {}
    }

    public static final class id {
        public static int cancleBtn = 0x7f01006d;
        public static int clipImageLayout = 0x7f01007c;
        public static int flContent = 0x7f01009b;
        public static int folder_cover_image = 0x7f01009e;
        public static int folder_name = 0x7f01009f;
        public static int folder_path = 0x7f0100a0;
        public static int folder_selected_indicator = 0x7f0100a1;
        public static int folder_size = 0x7f0100a2;
        public static int image_checked = 0x7f0100c9;
        public static int image_drawee = 0x7f0100ca;
        public static int image_mask = 0x7f0100cb;
        public static int image_name = 0x7f0100cc;
        public static int image_view_crop = 0x7f0100cd;
        public static int image_view_logo = 0x7f0100ce;
        public static int image_view_state_aspect_ratio = 0x7f0100cf;
        public static int image_view_state_rotate = 0x7f0100d0;
        public static int image_view_state_scale = 0x7f0100d1;
        public static int layout = 0x7f0100db;
        public static int layout_aspect_ratio = 0x7f0100dc;
        public static int layout_rotate_wheel = 0x7f0100dd;
        public static int layout_scale_wheel = 0x7f0100de;
        public static int lvFolder = 0x7f0100ec;
        public static int lvImage = 0x7f0100ed;
        public static int okBtn = 0x7f0100fa;
        public static int rlContent = 0x7f01010d;
        public static int rotate_scroll_wheel = 0x7f010118;
        public static int scale_scroll_wheel = 0x7f010119;
        public static int selector_button_back = 0x7f010129;
        public static int selector_button_confirm = 0x7f01012a;
        public static int selector_content = 0x7f01012b;
        public static int selector_footer = 0x7f01012c;
        public static int selector_image_folder_button = 0x7f01012d;
        public static int selector_image_preview_button = 0x7f01012e;
        public static int selector_tv_title = 0x7f01012f;
        public static int state_aspect_ratio = 0x7f01013d;
        public static int state_rotate = 0x7f01013e;
        public static int state_scale = 0x7f01013f;
        public static int text_view_rotate = 0x7f010157;
        public static int text_view_scale = 0x7f010158;
        public static int text_view_state_aspect_ratio = 0x7f010159;
        public static int text_view_state_rotate = 0x7f01015a;
        public static int text_view_state_scale = 0x7f01015b;
        public static int ucrop = 0x7f010177;
        public static int ucrop_btn_cancel = 0x7f010178;
        public static int ucrop_btn_confirm = 0x7f010179;
        public static int ucrop_ll_choose = 0x7f01017a;
        public static int ucrop_photobox = 0x7f01017b;
        public static int view_overlay = 0x7f010183;
        public static int wrapper_controls = 0x7f010191;
        public static int wrapper_reset_rotate = 0x7f010192;
        public static int wrapper_rotate_by_angle = 0x7f010193;
        public static int wrapper_states = 0x7f010194;

        private id() {}
    }

    public static final class integer {
        public static int ucrop_progress_loading_anim_time = 0x7f0e0007;

        private integer() {}
    }

    public static final class layout {
        public static int activity_images_selector = 0x7f10001d;
        public static int crop_image_layout = 0x7f10002a;
        public static int popup_folder_item = 0x7f100045;
        public static int popup_folder_recyclerview = 0x7f100046;
        public static int recyclerview_image_item = 0x7f100047;
        public static int selector_custom_actionbar = 0x7f10004e;
        public static int ucrop_activity_photobox = 0x7f100052;
        public static int ucrop_aspect_ratio = 0x7f100053;
        public static int ucrop_controls = 0x7f100054;
        public static int ucrop_layout_rotate_wheel = 0x7f100055;
        public static int ucrop_layout_scale_wheel = 0x7f100056;
        public static int ucrop_view = 0x7f100057;

        private layout() {}
    }

    public static final class string {
        public static int camera_temp_file_error = 0x7f030027;
        public static int cn_camera_temp_file_error = 0x7f030049;
        public static int cn_image_go_app_setting_tips = 0x7f030056;
        public static int cn_image_grant_storage_permission = 0x7f030057;
        public static int cn_image_tip_cancel = 0x7f030058;
        public static int cn_image_tip_ok = 0x7f030059;
        public static int cn_image_wran_title = 0x7f03005a;
        public static int cn_imagevideo_grant_storage_permission = 0x7f03005b;
        public static int cn_msg_no_camera = 0x7f03005e;
        public static int cn_selector_action_done = 0x7f03006e;
        public static int cn_selector_caption = 0x7f03006f;
        public static int cn_selector_folder_all = 0x7f030070;
        public static int cn_selector_preview = 0x7f030071;
        public static int cn_selector_reach_max_image_hint = 0x7f030072;
        public static int cn_tip_take_photo = 0x7f030073;
        public static int cn_ucrop_cancel = 0x7f030077;
        public static int cn_ucrop_confirm = 0x7f030078;
        public static int cn_ucrop_crop_str = 0x7f030079;
        public static int cn_ucrop_label_edit_photo = 0x7f03007a;
        public static int cn_ucrop_label_original = 0x7f03007b;
        public static int cn_ucrop_menu_crop = 0x7f03007c;
        public static int cn_ucrop_rotate_str = 0x7f03007d;
        public static int cn_ucrop_scale_str = 0x7f03007e;
        public static int en_camera_temp_file_error = 0x7f0300cf;
        public static int en_image_go_app_setting_tips = 0x7f0300d6;
        public static int en_image_grant_storage_permission = 0x7f0300d7;
        public static int en_image_tip_cancel = 0x7f0300d8;
        public static int en_image_tip_ok = 0x7f0300d9;
        public static int en_image_wran_title = 0x7f0300da;
        public static int en_imagevideo_grant_storage_permission = 0x7f0300db;
        public static int en_msg_no_camera = 0x7f0300de;
        public static int en_selector_action_done = 0x7f0300ed;
        public static int en_selector_caption = 0x7f0300ee;
        public static int en_selector_folder_all = 0x7f0300ef;
        public static int en_selector_preview = 0x7f0300f0;
        public static int en_selector_reach_max_image_hint = 0x7f0300f1;
        public static int en_tip_take_photo = 0x7f0300f2;
        public static int hk_image_go_app_setting_tips = 0x7f030257;
        public static int hk_image_grant_storage_permission = 0x7f030258;
        public static int hk_image_tip_cancel = 0x7f030259;
        public static int hk_image_tip_ok = 0x7f03025a;
        public static int hk_image_wran_title = 0x7f03025b;
        public static int hk_imagevideo_grant_storage_permission = 0x7f03025c;
        public static int ja_image_go_app_setting_tips = 0x7f030276;
        public static int ja_image_grant_storage_permission = 0x7f030277;
        public static int ja_image_tip_cancel = 0x7f030278;
        public static int ja_image_tip_ok = 0x7f030279;
        public static int ja_image_wran_title = 0x7f03027a;
        public static int ja_imagevideo_grant_storage_permission = 0x7f03027b;
        public static int jp_camera_temp_file_error = 0x7f030289;
        public static int jp_image_go_app_setting_tips = 0x7f030291;
        public static int jp_image_grant_storage_permission = 0x7f030292;
        public static int jp_image_tip_cancel = 0x7f030293;
        public static int jp_image_tip_ok = 0x7f030294;
        public static int jp_image_wran_title = 0x7f030295;
        public static int jp_imagevideo_grant_storage_permission = 0x7f030296;
        public static int jp_msg_no_camera = 0x7f030299;
        public static int jp_selector_action_done = 0x7f0302a8;
        public static int jp_selector_caption = 0x7f0302a9;
        public static int jp_selector_folder_all = 0x7f0302aa;
        public static int jp_selector_preview = 0x7f0302ab;
        public static int jp_selector_reach_max_image_hint = 0x7f0302ac;
        public static int jp_tip_take_photo = 0x7f0302ad;
        public static int jp_ucrop_cancel = 0x7f0302b1;
        public static int jp_ucrop_confirm = 0x7f0302b2;
        public static int jp_ucrop_crop_str = 0x7f0302b3;
        public static int jp_ucrop_label_edit_photo = 0x7f0302b4;
        public static int jp_ucrop_label_original = 0x7f0302b5;
        public static int jp_ucrop_menu_crop = 0x7f0302b6;
        public static int jp_ucrop_rotate_str = 0x7f0302b7;
        public static int jp_ucrop_scale_str = 0x7f0302b8;
        public static int ko_image_go_app_setting_tips = 0x7f0302d1;
        public static int ko_image_grant_storage_permission = 0x7f0302d2;
        public static int ko_image_tip_cancel = 0x7f0302d3;
        public static int ko_image_tip_ok = 0x7f0302d4;
        public static int ko_image_wran_title = 0x7f0302d5;
        public static int ko_imagevideo_grant_storage_permission = 0x7f0302d6;
        public static int kr_camera_temp_file_error = 0x7f0302e4;
        public static int kr_image_go_app_setting_tips = 0x7f0302ef;
        public static int kr_image_grant_storage_permission = 0x7f0302f0;
        public static int kr_image_tip_cancel = 0x7f0302f1;
        public static int kr_image_tip_ok = 0x7f0302f2;
        public static int kr_image_wran_title = 0x7f0302f3;
        public static int kr_imagevideo_grant_storage_permission = 0x7f0302f4;
        public static int kr_msg_no_camera = 0x7f0302f7;
        public static int kr_selector_action_done = 0x7f030306;
        public static int kr_selector_caption = 0x7f030307;
        public static int kr_selector_folder_all = 0x7f030308;
        public static int kr_selector_preview = 0x7f030309;
        public static int kr_selector_reach_max_image_hint = 0x7f03030a;
        public static int kr_tip_take_photo = 0x7f03030b;
        public static int kr_ucrop_cancel = 0x7f03030f;
        public static int kr_ucrop_confirm = 0x7f030310;
        public static int kr_ucrop_crop_str = 0x7f030311;
        public static int kr_ucrop_label_edit_photo = 0x7f030312;
        public static int kr_ucrop_label_original = 0x7f030313;
        public static int kr_ucrop_menu_crop = 0x7f030314;
        public static int kr_ucrop_rotate_str = 0x7f030315;
        public static int kr_ucrop_scale_str = 0x7f030316;
        public static int mo_image_go_app_setting_tips = 0x7f030336;
        public static int mo_image_grant_storage_permission = 0x7f030337;
        public static int mo_image_tip_cancel = 0x7f030338;
        public static int mo_image_tip_ok = 0x7f030339;
        public static int mo_image_wran_title = 0x7f03033a;
        public static int mo_imagevideo_grant_storage_permission = 0x7f03033b;
        public static int msg_no_camera = 0x7f030353;
        public static int selector_action_done = 0x7f03035f;
        public static int selector_caption = 0x7f030360;
        public static int selector_folder_all = 0x7f030361;
        public static int selector_preview = 0x7f030362;
        public static int selector_reach_max_image_hint = 0x7f030363;
        public static int th_camera_temp_file_error = 0x7f03037b;
        public static int th_msg_no_camera = 0x7f03037c;
        public static int th_selector_action_done = 0x7f030387;
        public static int th_selector_caption = 0x7f030388;
        public static int th_selector_folder_all = 0x7f030389;
        public static int th_selector_preview = 0x7f03038a;
        public static int th_selector_reach_max_image_hint = 0x7f03038b;
        public static int th_tip_take_photo = 0x7f03038c;
        public static int th_ucrop_cancel = 0x7f03038d;
        public static int th_ucrop_confirm = 0x7f03038e;
        public static int th_ucrop_crop_str = 0x7f03038f;
        public static int th_ucrop_label_edit_photo = 0x7f030390;
        public static int th_ucrop_label_original = 0x7f030391;
        public static int th_ucrop_menu_crop = 0x7f030392;
        public static int th_ucrop_rotate_str = 0x7f030393;
        public static int th_ucrop_scale_str = 0x7f030394;
        public static int tip_take_photo = 0x7f0303a3;
        public static int tw_camera_temp_file_error = 0x7f0303a8;
        public static int tw_image_go_app_setting_tips = 0x7f0303b3;
        public static int tw_image_grant_storage_permission = 0x7f0303b4;
        public static int tw_image_tip_cancel = 0x7f0303b5;
        public static int tw_image_tip_ok = 0x7f0303b6;
        public static int tw_image_wran_title = 0x7f0303b7;
        public static int tw_imagevideo_grant_storage_permission = 0x7f0303b8;
        public static int tw_msg_no_camera = 0x7f0303bb;
        public static int tw_selector_action_done = 0x7f0303ca;
        public static int tw_selector_caption = 0x7f0303cb;
        public static int tw_selector_folder_all = 0x7f0303cc;
        public static int tw_selector_preview = 0x7f0303cd;
        public static int tw_selector_reach_max_image_hint = 0x7f0303ce;
        public static int tw_tip_take_photo = 0x7f0303cf;
        public static int tw_ucrop_cancel = 0x7f0303d3;
        public static int tw_ucrop_confirm = 0x7f0303d4;
        public static int tw_ucrop_crop_str = 0x7f0303d5;
        public static int tw_ucrop_label_edit_photo = 0x7f0303d6;
        public static int tw_ucrop_label_original = 0x7f0303d7;
        public static int tw_ucrop_menu_crop = 0x7f0303d8;
        public static int tw_ucrop_rotate_str = 0x7f0303d9;
        public static int tw_ucrop_scale_str = 0x7f0303da;
        public static int ucrop_cancel = 0x7f0303f3;
        public static int ucrop_confirm = 0x7f0303f4;
        public static int ucrop_crop_str = 0x7f0303f5;
        public static int ucrop_label_edit_photo = 0x7f0303f6;
        public static int ucrop_label_original = 0x7f0303f7;
        public static int ucrop_menu_crop = 0x7f0303f8;
        public static int ucrop_rotate_str = 0x7f0303f9;
        public static int ucrop_scale_str = 0x7f0303fa;
        public static int us_camera_temp_file_error = 0x7f0303fe;
        public static int us_image_go_app_setting_tips = 0x7f030409;
        public static int us_image_grant_storage_permission = 0x7f03040a;
        public static int us_image_tip_cancel = 0x7f03040b;
        public static int us_image_tip_ok = 0x7f03040c;
        public static int us_image_wran_title = 0x7f03040d;
        public static int us_imagevideo_grant_storage_permission = 0x7f03040e;
        public static int us_msg_no_camera = 0x7f030411;
        public static int us_selector_action_done = 0x7f030420;
        public static int us_selector_caption = 0x7f030421;
        public static int us_selector_folder_all = 0x7f030422;
        public static int us_selector_preview = 0x7f030423;
        public static int us_selector_reach_max_image_hint = 0x7f030424;
        public static int us_tip_take_photo = 0x7f030425;
        public static int us_ucrop_cancel = 0x7f030429;
        public static int us_ucrop_confirm = 0x7f03042a;
        public static int us_ucrop_crop_str = 0x7f03042b;
        public static int us_ucrop_error_input_data_is_absent = 0x7f03042c;
        public static int us_ucrop_label_edit_photo = 0x7f03042d;
        public static int us_ucrop_label_original = 0x7f03042e;
        public static int us_ucrop_menu_crop = 0x7f03042f;
        public static int us_ucrop_mutate_exception_hint = 0x7f030430;
        public static int us_ucrop_rotate_str = 0x7f030431;
        public static int us_ucrop_scale_str = 0x7f030432;
        public static int vn_camera_temp_file_error = 0x7f030457;
        public static int vn_msg_no_camera = 0x7f030458;
        public static int vn_selector_action_done = 0x7f030459;
        public static int vn_selector_caption = 0x7f03045a;
        public static int vn_selector_folder_all = 0x7f03045b;
        public static int vn_selector_preview = 0x7f03045c;
        public static int vn_selector_reach_max_image_hint = 0x7f03045d;
        public static int vn_tip_take_photo = 0x7f03045e;
        public static int vn_ucrop_cancel = 0x7f03045f;
        public static int vn_ucrop_confirm = 0x7f030460;
        public static int vn_ucrop_crop_str = 0x7f030461;
        public static int vn_ucrop_label_edit_photo = 0x7f030462;
        public static int vn_ucrop_label_original = 0x7f030463;
        public static int vn_ucrop_menu_crop = 0x7f030464;
        public static int vn_ucrop_rotate_str = 0x7f030465;
        public static int vn_ucrop_scale_str = 0x7f030466;

        private string() {}
    }

    public static final class style {
        public static int AnimationPreview = 0x7f04000a;
        // aapt resource value: 0x7f04019e
        public static int ucrop_ImageViewWidgetIcon = 0x7f04019e;

        // aapt resource value: 0x7f04019f
        public static int ucrop_TextViewCropAspectRatio = 0x7f04019f;

        // aapt resource value: 0x7f0401a0
        public static int ucrop_TextViewWidgetText = 0x7f0401a0;

        // aapt resource value: 0x7f0401a1
        public static int ucrop_WrapperIconState = 0x7f0401a1;

        // aapt resource value: 0x7f0401a2
        public static int ucrop_WrapperRotateButton = 0x7f0401a2;

        private style() {}
    }

    public static final class styleable {
        public static int AspectRatioImageView_height_ratio = 0;

        public static int AspectRatioImageView_width_ratio = 1;

        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;

        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;

        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;

        public static int ucrop_UCropView_ucrop_aspect_ratio_x = 0;

        public static int ucrop_UCropView_ucrop_aspect_ratio_y = 1;

        public static int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;

        public static int ucrop_UCropView_ucrop_dimmed_color = 3;

        public static int ucrop_UCropView_ucrop_frame_color = 4;

        public static int ucrop_UCropView_ucrop_frame_stroke_size = 5;

        public static int ucrop_UCropView_ucrop_grid_color = 6;

        public static int ucrop_UCropView_ucrop_grid_column_count = 7;

        public static int ucrop_UCropView_ucrop_grid_row_count = 8;

        public static int ucrop_UCropView_ucrop_grid_stroke_size = 9;

        public static int ucrop_UCropView_ucrop_show_frame = 10;

        public static int ucrop_UCropView_ucrop_show_grid = 11;

        public static int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

        public static int[] AspectRatioImageView = {
            0x7f0800a3, 0x7f080156
        };
        public static int[] ucrop_AspectRatioTextView = {
            0x7f080142, 0x7f080143, 0x7f080144
        };
        public static int[] ucrop_UCropView = {
            0x7f080145, 0x7f080146, 0x7f080147, 0x7f080148, 0x7f080149, 0x7f08014a,
            0x7f08014b, 0x7f08014c, 0x7f08014d, 0x7f08014e, 0x7f08014f, 0x7f080150,
            0x7f080151
        };

        private styleable() {}
    }
}
