package game.taptap.p6h5cncn.tt;

public final class R {
	private R() {
	}

	public static final class drawable {

		private drawable() {
		}

		public static int app_icon = 2131492947;
		public static int app_icon_round = 2131492948;
		public static int bjm_splash = 2131492952;
		public static int node_modules_reactnative_libraries_newappscreen_components_logo = 2131493024;
		public static int node_modules_reactnavigationstack_dist_views_assets_backicon = 2131493025;
		public static int node_modules_reactnavigationstack_dist_views_assets_backiconmask = 2131493026;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_account_manage_head = 2131493027;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_account_manage_head_new = 2131493028;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_alipay_fill_logo = 2131493029;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_alipay_fill_logo_38 = 2131493030;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_alipay_logo = 2131493031;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_alipay_logo_38 = 2131493032;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_android_sdk_pay_ali = 2131493033;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_android_sdk_pay_checkboxed = 2131493034;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_android_sdk_pay_fail = 2131493035;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_android_sdk_pay_success = 2131493036;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_android_sdk_pay_uncheck = 2131493037;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_android_sdk_pay_wechat = 2131493038;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_apple_logo_black = 2131493039;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_apple_logo_white = 2131493040;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_back = 2131493041;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_bjmgf_bind_email = 2131493042;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_bjmgf_bind_facebook = 2131493043;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_call = 2131493044;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_captcha_failed = 2131493045;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_captcha_loading = 2131493046;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_checkbox_circle_on = 2131493047;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_checkbox_normal = 2131493048;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_checkbox_selected = 2131493049;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_close = 2131493050;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_douyin = 2131493051;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_douyin_round = 2131493052;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrancce_account_login = 2131493053;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrancce_google_login = 2131493054;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_apple_login = 2131493055;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_facebook_login = 2131493056;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_facebook_login_new = 2131493057;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_facebook_login_new_white = 2131493058;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_gamecenter = 2131493059;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_gamecenter_new = 2131493060;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_gamecenter_normal = 2131493061;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_gamecenter_selected = 2131493062;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_naver_login = 2131493063;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_naver_login_new = 2131493064;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_naver_login_new_white = 2131493065;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_new_try = 2131493066;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_new_try_korea = 2131493067;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_try_login = 2131493068;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_try_login_en = 2131493069;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_try_login_pg = 2131493070;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_try_zh_hant = 2131493071;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_twitter_login = 2131493072;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_entrance_twitter_login_new = 2131493073;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_face_check = 2131493074;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_failure = 2131493075;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_forgot_pg = 2131493076;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_gamecenter = 2131493077;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_gf_facebook_share = 2131493078;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_gf_line_share = 2131493079;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_gf_sdk_float_shake = 2131493080;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_head_userlist = 2131493081;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_hide_password = 2131493082;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_hwy_login = 2131493083;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_hwy_logo = 2131493084;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_icon_error = 2131493085;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_icon_info = 2131493086;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_icon_refresh = 2131493087;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_icon_success = 2131493088;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_icon_warning = 2131493089;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_loading = 2131493090;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_mobile_regist_btn = 2131493091;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_mobile_userlist = 2131493092;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_account_find_icon = 2131493093;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_back = 2131493094;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_back_38 = 2131493095;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_checkbox_off = 2131493096;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_checkbox_off_38 = 2131493097;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_checkbox_on = 2131493098;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_checkbox_on_38 = 2131493099;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_clock_icon = 2131493100;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_clock_icon_38 = 2131493101;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_close = 2131493102;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_close_38 = 2131493103;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_email_find_icon = 2131493104;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_email_find_icon_38 = 2131493105;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_guest_icon = 2131493106;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_guest_icon_38 = 2131493107;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_guest_user_icon = 2131493108;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_guest_user_icon_38 = 2131493109;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_hwy_icon = 2131493110;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_hwy_icon_38 = 2131493111;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_hwy_user_icon = 2131493112;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_hwy_user_icon_38 = 2131493113;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_loading = 2131493114;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_loading_38 = 2131493115;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_logo = 2131493116;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_password_find_icon = 2131493117;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_phone_find_icon = 2131493118;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_phone_find_icon_38 = 2131493119;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_phone_icon = 2131493120;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_phone_icon_38 = 2131493121;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_phone_user_icon = 2131493122;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_phone_user_icon_38 = 2131493123;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_pop_bg_img_38 = 2131493124;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_question = 2131493125;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_question_38 = 2131493126;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_register_icon = 2131493127;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_register_icon_38 = 2131493128;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_remove = 2131493129;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_remove_38 = 2131493130;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_n_switch_account = 2131493131;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_pg_loading = 2131493132;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_pg_logo = 2131493133;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_qq = 2131493134;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_qq_round = 2131493135;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_question_button = 2131493136;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_quick_regist_btn = 2131493137;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_red_badge = 2131493138;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_register_pg = 2131493139;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_sdk_find_acc_chose = 2131493140;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_sdk_find_acc_unchose = 2131493141;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_sdk_logo_cn = 2131493142;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_sdk_welcome_page_icon = 2131493143;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_show_password = 2131493144;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_sj_logo = 2131493145;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_sj_welcome_icon = 2131493146;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_step_one = 2131493147;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_step_one_38 = 2131493148;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_step_two = 2131493149;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_step_two_38 = 2131493150;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_success = 2131493151;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_taptap = 2131493152;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_taptap_round = 2131493153;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_tiger_logo = 2131493154;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_tourist_play_btn = 2131493155;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_dropdown = 2131493156;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_facebook = 2131493157;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_gamecenter = 2131493158;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_google = 2131493159;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_hwy = 2131493160;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_hwy_pg = 2131493161;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_naver = 2131493162;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_remove = 2131493163;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_userlist_twitter = 2131493164;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_web_loading = 2131493165;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_web_zhifu_close = 2131493166;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_weixin_white = 2131493167;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_wish_logo = 2131493168;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_wish_logo_new = 2131493169;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_wx = 2131493170;
		public static int node_modules_tsrn_local_src_gamefriendsdkbundle_wx_round = 2131493171;
		public static int policy_bg = 2131493184;
	}

	public static final class id {
		private id() {
		}

		public static int unitySurfaceView = 2130771968;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static int app_icon = 2130837504;
		public static int app_icon_round = 2130837505;
		public static int final_ic_launcher = 2130837508;
		public static int ic_launcher_background = 2130837506;
		public static int ic_launcher_foreground = 2130837507;
	}

	public static final class string {
		private string() {
		}

		public static int FreeformWindowOrientation_landscape = 2130903040;
		public static int FreeformWindowOrientation_portrait = 2130903041;
		public static int FreeformWindowSize_maximize = 2130903042;
		public static int FreeformWindowSize_phone = 2130903043;
		public static int FreeformWindowSize_tablet = 2130903044;
		public static int app_name = 2130903045;
		public static int game_view_content_description = 2130903046;
	}

	public static final class style {
		private style() {
		}

		public static int BaseUnityTheme = 2130968576;
		public static int UnityThemeSelector = 2130968577;
		public static int UnityThemeSelector_Translucent = 2130968578;
	}

	public static final class xml {
		private xml() {
		}

		public static int ft_network_security_config = 2131886080;
	}
}
