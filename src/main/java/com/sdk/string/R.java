package com.sdk.string;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static int cn_btn_cancel = 2130903110;

        public static int cn_btn_check_msg_result = 2130903111;

        public static int cn_btn_start = 2130903112;

        public static int cn_check_index = 2130903114;

        public static int cn_check_result_title = 2130903115;

        public static int cn_check_result_title1 = 2130903116;

        public static int cn_check_result_title_mys = 2130903117;

        public static int cn_desc_1 = 2130903118;

        public static int cn_ed_text_error = 2130903119;

        public static int cn_ed_text_hint = 2130903120;

        public static int cn_ed_text_hint_mys = 2130903121;

        public static int cn_look_result_title = 2130903132;

        public static int cn_mail = 2130903133;

        public static int cn_network_failed = 2130903135;

        public static int cn_network_ok = 2130903136;

        public static int cn_network_title = 2130903137;

        public static int cn_no_network_msg = 2130903138;

        public static int cn_permission_guide_agree = 2130903139;

        public static int cn_permission_guide_exitGame = 2130903140;

        public static int cn_permission_guide_msg_phone = 2130903141;

        public static int cn_permission_guide_msg_sdcard = 2130903142;

        public static int cn_permission_tip_msg = 2130903143;

        public static int cn_permission_tip_msg_with_phone = 2130903144;

        public static int cn_permission_tip_ok = 2130903145;

        public static int cn_permission_tip_title = 2130903146;

        public static int cn_permission_wait_msg = 2130903147;

        public static int cn_permission_wait_no = 2130903148;

        public static int cn_permission_wait_open = 2130903149;

        public static int cn_txt_result_b = 2130903156;

        public static int cn_txt_result_e = 2130903157;

        public static int cn_txt_result_p = 2130903158;

        public static int cn_update_desc = 2130903167;

        public static int cn_update_desc_mys = 2130903168;

        public static int cn_update_error = 2130903169;

        public static int cn_update_failed = 2130903170;

        public static int cn_update_success = 2130903171;

        public static int cn_yc_private_policy_agree = 2130903172;

        public static int cn_yc_private_policy_cancel = 2130903173;

        public static int cn_yc_private_policy_content = 2130903174;

        public static int cn_yc_private_policy_decline = 2130903175;

        public static int cn_yc_private_policy_sure = 2130903176;

        public static int cn_yc_private_policy_twice_sure_content = 2130903177;

        public static int cn_yc_private_policy_twice_sure_title = 2130903178;

        public static int cn_yc_update_autoupdate_failed = 2130903179;

        public static int cn_yc_update_button1 = 2130903180;

        public static int cn_yc_update_button2 = 2130903181;

        public static int cn_yc_update_connected_timeout = 2130903182;

        public static int cn_yc_update_desc = 2130903183;

        public static int cn_yc_update_download_url_error = 2130903184;

        public static int cn_yc_update_error_button1 = 2130903185;

        public static int cn_yc_update_error_button2 = 2130903186;

        public static int cn_yc_update_error_desc = 2130903187;

        public static int cn_yc_update_install_browser = 2130903188;

        public static int cn_yc_update_opentype = 2130903189;

        public static int cn_yc_update_title = 2130903190;

        public static int cn_yc_update_working = 2130903191;

        public static int de_btn_cancel = 2130903199;

        public static int de_btn_check_msg_result = 2130903200;

        public static int de_btn_start = 2130903201;

        public static int de_check_index = 2130903202;

        public static int de_check_result_title = 2130903203;

        public static int de_check_result_title1 = 2130903204;

        public static int de_desc_1 = 2130903205;

        public static int de_ed_text_error = 2130903206;

        public static int de_ed_text_hint = 2130903207;

        public static int de_look_result_title = 2130903208;

        public static int de_mail = 2130903209;

        public static int de_network_failed = 2130903210;

        public static int de_network_ok = 2130903211;

        public static int de_network_title = 2130903212;

        public static int de_no_network_msg = 2130903213;

        public static int de_permission_guide_agree = 2130903214;

        public static int de_permission_guide_exitGame = 2130903215;

        public static int de_permission_guide_msg_phone = 2130903216;

        public static int de_permission_guide_msg_sdcard = 2130903217;

        public static int de_permission_tip_msg = 2130903218;

        public static int de_permission_tip_ok = 2130903219;

        public static int de_permission_tip_title = 2130903220;

        public static int de_permission_wait_msg = 2130903221;

        public static int de_permission_wait_no = 2130903222;

        public static int de_permission_wait_open = 2130903223;

        public static int de_txt_result_b = 2130903224;

        public static int de_txt_result_e = 2130903225;

        public static int de_txt_result_p = 2130903226;

        public static int de_update_desc = 2130903227;

        public static int de_update_error = 2130903228;

        public static int de_update_failed = 2130903229;

        public static int de_update_success = 2130903230;

        public static int de_yc_update_autoupdate_failed = 2130903231;

        public static int de_yc_update_button1 = 2130903232;

        public static int de_yc_update_button2 = 2130903233;

        public static int de_yc_update_connected_timeout = 2130903234;

        public static int de_yc_update_desc = 2130903235;

        public static int de_yc_update_download_url_error = 2130903236;

        public static int de_yc_update_error_button1 = 2130903237;

        public static int de_yc_update_error_button2 = 2130903238;

        public static int de_yc_update_error_desc = 2130903239;

        public static int de_yc_update_install_browser = 2130903240;

        public static int de_yc_update_opentype = 2130903241;

        public static int de_yc_update_title = 2130903242;

        public static int de_yc_update_working = 2130903243;

        public static int en_btn_cancel = 2130903244;

        public static int en_btn_check_msg_result = 2130903245;

        public static int en_btn_start = 2130903246;

        public static int en_check_index = 2130903248;

        public static int en_check_result_title = 2130903249;

        public static int en_check_result_title1 = 2130903250;

        public static int en_desc_1 = 2130903251;

        public static int en_ed_text_error = 2130903252;

        public static int en_ed_text_hint = 2130903253;

        public static int en_look_result_title = 2130903260;

        public static int en_mail = 2130903261;

        public static int en_network_failed = 2130903263;

        public static int en_network_ok = 2130903264;

        public static int en_network_title = 2130903265;

        public static int en_no_network_msg = 2130903266;

        public static int en_permission_guide_agree = 2130903267;

        public static int en_permission_guide_exitGame = 2130903268;

        public static int en_permission_guide_msg_phone = 2130903269;

        public static int en_permission_guide_msg_sdcard = 2130903270;

        public static int en_permission_tip_msg = 2130903271;

        public static int en_permission_tip_ok = 2130903272;

        public static int en_permission_tip_title = 2130903273;

        public static int en_permission_wait_msg = 2130903274;

        public static int en_permission_wait_no = 2130903275;

        public static int en_permission_wait_open = 2130903276;

        public static int en_txt_result_b = 2130903283;

        public static int en_txt_result_e = 2130903284;

        public static int en_txt_result_p = 2130903285;

        public static int en_update_desc = 2130903286;

        public static int en_update_error = 2130903287;

        public static int en_update_failed = 2130903288;

        public static int en_update_success = 2130903289;

        public static int en_yc_private_policy_agree = 2130903290;

        public static int en_yc_private_policy_cancel = 2130903291;

        public static int en_yc_private_policy_content = 2130903292;

        public static int en_yc_private_policy_decline = 2130903293;

        public static int en_yc_private_policy_sure = 2130903294;

        public static int en_yc_private_policy_twice_sure_content = 2130903295;

        public static int en_yc_private_policy_twice_sure_title = 2130903296;

        public static int en_yc_update_autoupdate_failed = 2130903297;

        public static int en_yc_update_button1 = 2130903298;

        public static int en_yc_update_button2 = 2130903299;

        public static int en_yc_update_connected_timeout = 2130903300;

        public static int en_yc_update_desc = 2130903301;

        public static int en_yc_update_download_url_error = 2130903302;

        public static int en_yc_update_error_button1 = 2130903303;

        public static int en_yc_update_error_button2 = 2130903304;

        public static int en_yc_update_error_desc = 2130903305;

        public static int en_yc_update_install_browser = 2130903306;

        public static int en_yc_update_opentype = 2130903307;

        public static int en_yc_update_title = 2130903308;

        public static int en_yc_update_working = 2130903309;

        public static int fr_btn_cancel = 2130903311;

        public static int fr_btn_check_msg_result = 2130903312;

        public static int fr_btn_start = 2130903313;

        public static int fr_check_index = 2130903314;

        public static int fr_check_result_title = 2130903315;

        public static int fr_check_result_title1 = 2130903316;

        public static int fr_desc_1 = 2130903317;

        public static int fr_ed_text_error = 2130903318;

        public static int fr_ed_text_hint = 2130903319;

        public static int fr_look_result_title = 2130903320;

        public static int fr_mail = 2130903321;

        public static int fr_network_failed = 2130903322;

        public static int fr_network_ok = 2130903323;

        public static int fr_network_title = 2130903324;

        public static int fr_no_network_msg = 2130903325;

        public static int fr_permission_guide_agree = 2130903326;

        public static int fr_permission_guide_exitGame = 2130903327;

        public static int fr_permission_guide_msg_phone = 2130903328;

        public static int fr_permission_guide_msg_sdcard = 2130903329;

        public static int fr_permission_tip_msg = 2130903330;

        public static int fr_permission_tip_ok = 2130903331;

        public static int fr_permission_tip_title = 2130903332;

        public static int fr_permission_wait_msg = 2130903333;

        public static int fr_permission_wait_no = 2130903334;

        public static int fr_permission_wait_open = 2130903335;

        public static int fr_txt_result_b = 2130903336;

        public static int fr_txt_result_e = 2130903337;

        public static int fr_txt_result_p = 2130903338;

        public static int fr_update_desc = 2130903339;

        public static int fr_update_error = 2130903340;

        public static int fr_update_failed = 2130903341;

        public static int fr_update_success = 2130903342;

        public static int fr_yc_update_autoupdate_failed = 2130903343;

        public static int fr_yc_update_button1 = 2130903344;

        public static int fr_yc_update_button2 = 2130903345;

        public static int fr_yc_update_connected_timeout = 2130903346;

        public static int fr_yc_update_desc = 2130903347;

        public static int fr_yc_update_download_url_error = 2130903348;

        public static int fr_yc_update_error_button1 = 2130903349;

        public static int fr_yc_update_error_button2 = 2130903350;

        public static int fr_yc_update_error_desc = 2130903351;

        public static int fr_yc_update_install_browser = 2130903352;

        public static int fr_yc_update_opentype = 2130903353;

        public static int fr_yc_update_title = 2130903354;

        public static int fr_yc_update_working = 2130903355;

        public static int hk_permission_guide_agree = 2130903645;

        public static int hk_permission_guide_exitGame = 2130903646;

        public static int hk_permission_guide_msg_phone = 2130903647;

        public static int hk_permission_guide_msg_sdcard = 2130903648;

        public static int hk_permission_tip_msg = 2130903649;

        public static int hk_permission_tip_ok = 2130903650;

        public static int hk_permission_tip_title = 2130903651;

        public static int hk_permission_wait_msg = 2130903652;

        public static int hk_permission_wait_no = 2130903653;

        public static int hk_permission_wait_open = 2130903654;

        public static int hk_yc_update_autoupdate_failed = 2130903655;

        public static int hk_yc_update_button1 = 2130903656;

        public static int hk_yc_update_button2 = 2130903657;

        public static int hk_yc_update_connected_timeout = 2130903658;

        public static int hk_yc_update_desc = 2130903659;

        public static int hk_yc_update_download_url_error = 2130903660;

        public static int hk_yc_update_error_button1 = 2130903661;

        public static int hk_yc_update_error_button2 = 2130903662;

        public static int hk_yc_update_error_desc = 2130903663;

        public static int hk_yc_update_install_browser = 2130903664;

        public static int hk_yc_update_opentype = 2130903665;

        public static int hk_yc_update_title = 2130903666;

        public static int hk_yc_update_working = 2130903667;

        public static int ja_permission_guide_agree = 2130903676;

        public static int ja_permission_guide_exitGame = 2130903677;

        public static int ja_permission_guide_msg_phone = 2130903678;

        public static int ja_permission_guide_msg_sdcard = 2130903679;

        public static int ja_permission_tip_msg = 2130903680;

        public static int ja_permission_tip_ok = 2130903681;

        public static int ja_permission_tip_title = 2130903682;

        public static int ja_permission_wait_msg = 2130903683;

        public static int ja_permission_wait_no = 2130903684;

        public static int ja_permission_wait_open = 2130903685;

        public static int jp_btn_cancel = 2130903686;

        public static int jp_btn_check_msg_result = 2130903687;

        public static int jp_btn_start = 2130903688;

        public static int jp_check_index = 2130903690;

        public static int jp_check_result_title = 2130903691;

        public static int jp_check_result_title1 = 2130903692;

        public static int jp_desc_1 = 2130903693;

        public static int jp_ed_text_error = 2130903694;

        public static int jp_ed_text_hint = 2130903695;

        public static int jp_game_28 = 2130903696;

        public static int jp_look_result_title = 2130903703;

        public static int jp_mail = 2130903704;

        public static int jp_network_failed = 2130903706;

        public static int jp_network_ok = 2130903707;

        public static int jp_network_title = 2130903708;

        public static int jp_no_network_msg = 2130903709;

        public static int jp_permission_guide_agree = 2130903710;

        public static int jp_permission_guide_exitGame = 2130903711;

        public static int jp_permission_guide_msg_phone = 2130903712;

        public static int jp_permission_guide_msg_sdcard = 2130903713;

        public static int jp_permission_tip_msg = 2130903714;

        public static int jp_permission_tip_ok = 2130903715;

        public static int jp_permission_tip_title = 2130903716;

        public static int jp_permission_wait_msg = 2130903717;

        public static int jp_permission_wait_no = 2130903718;

        public static int jp_permission_wait_open = 2130903719;

        public static int jp_txt_result_b = 2130903726;

        public static int jp_txt_result_e = 2130903727;

        public static int jp_txt_result_p = 2130903728;

        public static int jp_update_desc = 2130903737;

        public static int jp_update_error = 2130903738;

        public static int jp_update_failed = 2130903739;

        public static int jp_update_success = 2130903740;

        public static int jp_yc_private_policy_agree = 2130903741;

        public static int jp_yc_private_policy_cancel = 2130903742;

        public static int jp_yc_private_policy_content = 2130903743;

        public static int jp_yc_private_policy_decline = 2130903744;

        public static int jp_yc_private_policy_sure = 2130903745;

        public static int jp_yc_private_policy_twice_sure_content = 2130903746;

        public static int jp_yc_private_policy_twice_sure_title = 2130903747;

        public static int jp_yc_update_autoupdate_failed = 2130903748;

        public static int jp_yc_update_button1 = 2130903749;

        public static int jp_yc_update_button2 = 2130903750;

        public static int jp_yc_update_connected_timeout = 2130903751;

        public static int jp_yc_update_desc = 2130903752;

        public static int jp_yc_update_download_url_error = 2130903753;

        public static int jp_yc_update_error_button1 = 2130903754;

        public static int jp_yc_update_error_button2 = 2130903755;

        public static int jp_yc_update_error_desc = 2130903756;

        public static int jp_yc_update_install_browser = 2130903757;

        public static int jp_yc_update_opentype = 2130903758;

        public static int jp_yc_update_title = 2130903759;

        public static int jp_yc_update_working = 2130903760;

        public static int ko_permission_guide_agree = 2130903767;

        public static int ko_permission_guide_exitGame = 2130903768;

        public static int ko_permission_guide_msg_phone = 2130903769;

        public static int ko_permission_guide_msg_sdcard = 2130903770;

        public static int ko_permission_tip_msg = 2130903771;

        public static int ko_permission_tip_ok = 2130903772;

        public static int ko_permission_tip_title = 2130903773;

        public static int ko_permission_wait_msg = 2130903774;

        public static int ko_permission_wait_no = 2130903775;

        public static int ko_permission_wait_open = 2130903776;

        public static int kr_btn_cancel = 2130903777;

        public static int kr_btn_check_msg_result = 2130903778;

        public static int kr_btn_start = 2130903779;

        public static int kr_check_index = 2130903781;

        public static int kr_check_result_title = 2130903782;

        public static int kr_check_result_title1 = 2130903783;

        public static int kr_desc_1 = 2130903784;

        public static int kr_ed_text_error = 2130903785;

        public static int kr_ed_text_hint = 2130903786;

        public static int kr_look_result_title = 2130903797;

        public static int kr_mail = 2130903798;

        public static int kr_network_failed = 2130903800;

        public static int kr_network_ok = 2130903801;

        public static int kr_network_title = 2130903802;

        public static int kr_no_network_msg = 2130903803;

        public static int kr_permission_guide_agree = 2130903804;

        public static int kr_permission_guide_exitGame = 2130903805;

        public static int kr_permission_guide_msg_phone = 2130903806;

        public static int kr_permission_guide_msg_sdcard = 2130903807;

        public static int kr_permission_tip_msg = 2130903808;

        public static int kr_permission_tip_ok = 2130903809;

        public static int kr_permission_tip_title = 2130903810;

        public static int kr_permission_wait_msg = 2130903811;

        public static int kr_permission_wait_no = 2130903812;

        public static int kr_permission_wait_open = 2130903813;

        public static int kr_txt_result_b = 2130903820;

        public static int kr_txt_result_e = 2130903821;

        public static int kr_txt_result_p = 2130903822;

        public static int kr_update_desc = 2130903831;

        public static int kr_update_error = 2130903832;

        public static int kr_update_failed = 2130903833;

        public static int kr_update_success = 2130903834;

        public static int kr_yc_private_policy_agree = 2130903835;

        public static int kr_yc_private_policy_cancel = 2130903836;

        public static int kr_yc_private_policy_content = 2130903837;

        public static int kr_yc_private_policy_decline = 2130903838;

        public static int kr_yc_private_policy_sure = 2130903839;

        public static int kr_yc_private_policy_twice_sure_content = 2130903840;

        public static int kr_yc_private_policy_twice_sure_title = 2130903841;

        public static int kr_yc_update_autoupdate_failed = 2130903842;

        public static int kr_yc_update_button1 = 2130903843;

        public static int kr_yc_update_button2 = 2130903844;

        public static int kr_yc_update_connected_timeout = 2130903845;

        public static int kr_yc_update_desc = 2130903846;

        public static int kr_yc_update_download_url_error = 2130903847;

        public static int kr_yc_update_error_button1 = 2130903848;

        public static int kr_yc_update_error_button2 = 2130903849;

        public static int kr_yc_update_error_desc = 2130903850;

        public static int kr_yc_update_install_browser = 2130903851;

        public static int kr_yc_update_opentype = 2130903852;

        public static int kr_yc_update_title = 2130903853;

        public static int kr_yc_update_working = 2130903854;

        public static int mo_permission_guide_agree = 2130903868;

        public static int mo_permission_guide_exitGame = 2130903869;

        public static int mo_permission_guide_msg_phone = 2130903870;

        public static int mo_permission_guide_msg_sdcard = 2130903871;

        public static int mo_permission_tip_msg = 2130903872;

        public static int mo_permission_tip_ok = 2130903873;

        public static int mo_permission_tip_title = 2130903874;

        public static int mo_permission_wait_msg = 2130903875;

        public static int mo_permission_wait_no = 2130903876;

        public static int mo_permission_wait_open = 2130903877;

        public static int mo_yc_update_autoupdate_failed = 2130903878;

        public static int mo_yc_update_button1 = 2130903879;

        public static int mo_yc_update_button2 = 2130903880;

        public static int mo_yc_update_connected_timeout = 2130903881;

        public static int mo_yc_update_desc = 2130903882;

        public static int mo_yc_update_download_url_error = 2130903883;

        public static int mo_yc_update_error_button1 = 2130903884;

        public static int mo_yc_update_error_button2 = 2130903885;

        public static int mo_yc_update_error_desc = 2130903886;

        public static int mo_yc_update_install_browser = 2130903887;

        public static int mo_yc_update_opentype = 2130903888;

        public static int mo_yc_update_title = 2130903889;

        public static int mo_yc_update_working = 2130903890;

        public static int th_permission_guide_agree = 2130903933;

        public static int th_permission_guide_exitGame = 2130903934;

        public static int th_permission_guide_msg_phone = 2130903935;

        public static int th_permission_guide_msg_sdcard = 2130903936;

        public static int th_permission_tip_msg = 2130903937;

        public static int th_permission_tip_ok = 2130903938;

        public static int th_permission_tip_title = 2130903939;

        public static int th_permission_wait_msg = 2130903940;

        public static int th_permission_wait_no = 2130903941;

        public static int th_permission_wait_open = 2130903942;

        public static int th_yc_update_autoupdate_failed = 2130903957;

        public static int th_yc_update_button1 = 2130903958;

        public static int th_yc_update_button2 = 2130903959;

        public static int th_yc_update_connected_timeout = 2130903960;

        public static int th_yc_update_desc = 2130903961;

        public static int th_yc_update_download_url_error = 2130903962;

        public static int th_yc_update_error_button1 = 2130903963;

        public static int th_yc_update_error_button2 = 2130903964;

        public static int th_yc_update_error_desc = 2130903965;

        public static int th_yc_update_install_browser = 2130903966;

        public static int th_yc_update_opentype = 2130903967;

        public static int th_yc_update_title = 2130903968;

        public static int th_yc_update_working = 2130903969;

        public static int tw_btn_cancel = 2130903973;

        public static int tw_btn_check_msg_result = 2130903974;

        public static int tw_btn_start = 2130903975;

        public static int tw_check_index = 2130903977;

        public static int tw_check_result_title = 2130903978;

        public static int tw_check_result_title1 = 2130903979;

        public static int tw_desc_1 = 2130903980;

        public static int tw_ed_text_error = 2130903981;

        public static int tw_ed_text_hint = 2130903982;

        public static int tw_look_result_title = 2130903993;

        public static int tw_mail = 2130903994;

        public static int tw_network_failed = 2130903996;

        public static int tw_network_ok = 2130903997;

        public static int tw_network_title = 2130903998;

        public static int tw_no_network_msg = 2130903999;

        public static int tw_permission_guide_agree = 2130904000;

        public static int tw_permission_guide_exitGame = 2130904001;

        public static int tw_permission_guide_msg_phone = 2130904002;

        public static int tw_permission_guide_msg_sdcard = 2130904003;

        public static int tw_permission_tip_msg = 2130904004;

        public static int tw_permission_tip_ok = 2130904005;

        public static int tw_permission_tip_title = 2130904006;

        public static int tw_permission_wait_msg = 2130904007;

        public static int tw_permission_wait_no = 2130904008;

        public static int tw_permission_wait_open = 2130904009;

        public static int tw_txt_result_b = 2130904016;

        public static int tw_txt_result_e = 2130904017;

        public static int tw_txt_result_p = 2130904018;

        public static int tw_update_desc = 2130904027;

        public static int tw_update_error = 2130904028;

        public static int tw_update_failed = 2130904029;

        public static int tw_update_success = 2130904030;

        public static int tw_yc_private_policy_agree = 2130904031;

        public static int tw_yc_private_policy_cancel = 2130904032;

        public static int tw_yc_private_policy_content = 2130904033;

        public static int tw_yc_private_policy_decline = 2130904034;

        public static int tw_yc_private_policy_sure = 2130904035;

        public static int tw_yc_private_policy_twice_sure_content = 2130904036;

        public static int tw_yc_private_policy_twice_sure_title = 2130904037;

        public static int tw_yc_update_autoupdate_failed = 2130904038;

        public static int tw_yc_update_button1 = 2130904039;

        public static int tw_yc_update_button2 = 2130904040;

        public static int tw_yc_update_connected_timeout = 2130904041;

        public static int tw_yc_update_desc = 2130904042;

        public static int tw_yc_update_download_url_error = 2130904043;

        public static int tw_yc_update_error_button1 = 2130904044;

        public static int tw_yc_update_error_button2 = 2130904045;

        public static int tw_yc_update_error_desc = 2130904046;

        public static int tw_yc_update_install_browser = 2130904047;

        public static int tw_yc_update_opentype = 2130904048;

        public static int tw_yc_update_title = 2130904049;

        public static int tw_yc_update_working = 2130904050;

        public static int us_btn_cancel = 2130904059;

        public static int us_btn_check_msg_result = 2130904060;

        public static int us_btn_start = 2130904061;

        public static int us_check_index = 2130904063;

        public static int us_check_result_title = 2130904064;

        public static int us_check_result_title1 = 2130904065;

        public static int us_desc_1 = 2130904066;

        public static int us_ed_text_error = 2130904067;

        public static int us_ed_text_hint = 2130904068;

        public static int us_look_result_title = 2130904079;

        public static int us_mail = 2130904080;

        public static int us_network_failed = 2130904082;

        public static int us_network_ok = 2130904083;

        public static int us_network_title = 2130904084;

        public static int us_no_network_msg = 2130904085;

        public static int us_permission_guide_agree = 2130904086;

        public static int us_permission_guide_exitGame = 2130904087;

        public static int us_permission_guide_msg_phone = 2130904088;

        public static int us_permission_guide_msg_sdcard = 2130904089;

        public static int us_permission_tip_msg = 2130904090;

        public static int us_permission_tip_ok = 2130904091;

        public static int us_permission_tip_title = 2130904092;

        public static int us_permission_wait_msg = 2130904093;

        public static int us_permission_wait_no = 2130904094;

        public static int us_permission_wait_open = 2130904095;

        public static int us_txt_result_b = 2130904102;

        public static int us_txt_result_e = 2130904103;

        public static int us_txt_result_p = 2130904104;

        public static int us_update_desc = 2130904115;

        public static int us_update_error = 2130904116;

        public static int us_update_failed = 2130904117;

        public static int us_update_success = 2130904118;

        public static int us_yc_private_policy_agree = 2130904119;

        public static int us_yc_private_policy_cancel = 2130904120;

        public static int us_yc_private_policy_content = 2130904121;

        public static int us_yc_private_policy_decline = 2130904122;

        public static int us_yc_private_policy_sure = 2130904123;

        public static int us_yc_private_policy_twice_sure_content = 2130904124;

        public static int us_yc_private_policy_twice_sure_title = 2130904125;

        public static int us_yc_update_autoupdate_failed = 2130904126;

        public static int us_yc_update_button1 = 2130904127;

        public static int us_yc_update_button2 = 2130904128;

        public static int us_yc_update_connected_timeout = 2130904129;

        public static int us_yc_update_desc = 2130904130;

        public static int us_yc_update_download_url_error = 2130904131;

        public static int us_yc_update_error_button1 = 2130904132;

        public static int us_yc_update_error_button2 = 2130904133;

        public static int us_yc_update_error_desc = 2130904134;

        public static int us_yc_update_install_browser = 2130904135;

        public static int us_yc_update_opentype = 2130904136;

        public static int us_yc_update_title = 2130904137;

        public static int us_yc_update_working = 2130904138;

        public static int vi_permission_guide_agree = 2130904141;

        public static int vi_permission_guide_exitGame = 2130904142;

        public static int vi_permission_guide_msg_phone = 2130904143;

        public static int vi_permission_guide_msg_sdcard = 2130904144;

        public static int vi_permission_tip_msg = 2130904145;

        public static int vi_permission_tip_ok = 2130904146;

        public static int vi_permission_tip_title = 2130904147;

        public static int vi_permission_wait_msg = 2130904148;

        public static int vi_permission_wait_no = 2130904149;

        public static int vi_permission_wait_open = 2130904150;

        public static int vn_yc_update_autoupdate_failed = 2130904167;

        public static int vn_yc_update_button1 = 2130904168;

        public static int vn_yc_update_button2 = 2130904169;

        public static int vn_yc_update_connected_timeout = 2130904170;

        public static int vn_yc_update_desc = 2130904171;

        public static int vn_yc_update_download_url_error = 2130904172;

        public static int vn_yc_update_error_button1 = 2130904173;

        public static int vn_yc_update_error_button2 = 2130904174;

        public static int vn_yc_update_error_desc = 2130904175;

        public static int vn_yc_update_install_browser = 2130904176;

        public static int vn_yc_update_opentype = 2130904177;

        public static int vn_yc_update_title = 2130904178;

        public static int vn_yc_update_working = 2130904179;
    }
}
