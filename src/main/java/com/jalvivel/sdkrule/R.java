package com.jalvivel.sdkrule;

public final  class R {
	private R(){
		
	}
    public static final class string {
        private string() {}

        public static int ft_sdk_login_dialog_account_unequal_password = 2130903390;
        public static int ft_sdk_login_dialog_account_unequal_password_cn = 2130903391;
        public static int ft_sdk_login_dialog_account_unequal_password_de = 2130903392;
        public static int ft_sdk_login_dialog_account_unequal_password_en = 2130903393;
        public static int ft_sdk_login_dialog_account_unequal_password_fr = 2130903394;
        public static int ft_sdk_login_dialog_account_unequal_password_kr = 2130903395;
        public static int ft_sdk_login_dialog_account_unequal_password_tw = 2130903396;

        public static int ft_sdk_login_dialog_confirm_password_unequal = 2130903397;
        public static int ft_sdk_login_dialog_confirm_password_unequal_cn = 2130903398;
        public static int ft_sdk_login_dialog_confirm_password_unequal_de = 2130903399;
        public static int ft_sdk_login_dialog_confirm_password_unequal_en = 2130903400;
        public static int ft_sdk_login_dialog_confirm_password_unequal_fr = 2130903401;
        public static int ft_sdk_login_dialog_confirm_password_unequal_kr = 2130903402;
        public static int ft_sdk_login_dialog_confirm_password_unequal_tw = 2130903403;
        
        public static int ft_sdk_login_dialog_invalid_old_password = 2130903404;
        public static int ft_sdk_login_dialog_invalid_old_password_cn = 2130903405;
        public static int ft_sdk_login_dialog_invalid_old_password_de = 2130903406;
        public static int ft_sdk_login_dialog_invalid_old_password_en = 2130903407;
        public static int ft_sdk_login_dialog_invalid_old_password_fr = 2130903408;
        public static int ft_sdk_login_dialog_invalid_old_password_kr = 2130903409;
        public static int ft_sdk_login_dialog_invalid_old_password_tw = 2130903410;

        public static int ft_sdk_login_dialog_new_password_unequal = 2130903411;
        public static int ft_sdk_login_dialog_new_password_unequal_cn = 2130903412;
        public static int ft_sdk_login_dialog_new_password_unequal_de = 2130903413;
        public static int ft_sdk_login_dialog_new_password_unequal_en = 2130903414;
        public static int ft_sdk_login_dialog_new_password_unequal_fr = 2130903415;
        public static int ft_sdk_login_dialog_new_password_unequal_kr = 2130903416;
        public static int ft_sdk_login_dialog_new_password_unequal_tw = 2130903417;
        
        public static int ft_sdk_new_confirm_text = 2130903418;
        public static int ft_sdk_new_confirm_text_cn = 2130903419;
        public static int ft_sdk_new_confirm_text_de = 2130903420;
        public static int ft_sdk_new_confirm_text_en = 2130903421;
        public static int ft_sdk_new_confirm_text_fr = 2130903422;
        public static int ft_sdk_new_confirm_text_kr = 2130903423;
        public static int ft_sdk_new_confirm_text_tw = 2130903424;
        
        public static int ft_sdk_new_text = 2130903425;
        public static int ft_sdk_new_text_cn = 2130903426;
        public static int ft_sdk_new_text_de = 2130903427;
        public static int ft_sdk_new_text_en = 2130903428;
        public static int ft_sdk_new_text_fr = 2130903429;
        public static int ft_sdk_new_text_kr = 2130903430;
        public static int ft_sdk_new_text_tw = 2130903431;
        
        public static int ft_sdk_rule_account_and_password = 2130903432;
        public static int ft_sdk_rule_account_and_password_cn = 2130903433;
        public static int ft_sdk_rule_account_and_password_de = 2130903434;
        public static int ft_sdk_rule_account_and_password_en = 2130903435;
        public static int ft_sdk_rule_account_and_password_fr = 2130903436;
        public static int ft_sdk_rule_account_and_password_kr = 2130903437;

        public static int ft_sdk_rule_dialog_wish_account_login_cn = 2130903438;
        public static int ft_sdk_rule_dialog_wish_account_login_de = 2130903439;
        public static int ft_sdk_rule_dialog_wish_account_login_en = 2130903440;
        public static int ft_sdk_rule_dialog_wish_account_login_fr = 2130903441;
        public static int ft_sdk_rule_dialog_wish_account_login_jp = 2130903442;
        public static int ft_sdk_rule_dialog_wish_account_login_kr = 2130903443;

        public static int ft_sdk_rule_login_dialog_account_unequal_password = 2130903444;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_cn = 2130903445;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_de = 2130903446;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_en = 2130903447;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_fr = 2130903448;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_kr = 2130903449;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_tw = 2130903456;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_cn = 2130903450;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_de = 2130903451;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_en = 2130903452;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_fr = 2130903453;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_jp = 2130903454;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_kr = 2130903455;

        public static int ft_sdk_rule_login_dialog_check_code_expired_cn = 2130903457;
        public static int ft_sdk_rule_login_dialog_check_code_expired_de = 2130903458;
        public static int ft_sdk_rule_login_dialog_check_code_expired_en = 2130903459;
        public static int ft_sdk_rule_login_dialog_check_code_expired_fr = 2130903460;
        public static int ft_sdk_rule_login_dialog_check_code_expired_jp = 2130903461;
        public static int ft_sdk_rule_login_dialog_check_code_expired_kr = 2130903462;

        public static int ft_sdk_rule_login_dialog_confirm_cn = 2130903463;
        public static int ft_sdk_rule_login_dialog_confirm_de = 2130903464;
        public static int ft_sdk_rule_login_dialog_confirm_en = 2130903465;
        public static int ft_sdk_rule_login_dialog_confirm_fr = 2130903466;
        public static int ft_sdk_rule_login_dialog_confirm_jp = 2130903467;
        public static int ft_sdk_rule_login_dialog_confirm_kr = 2130903468;
        
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_cn = 2130903469;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_de = 2130903470;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_en = 2130903471;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_fr = 2130903472;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_jp = 2130903473;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_kr = 2130903474;

        public static int ft_sdk_rule_login_dialog_correct_check_code_cn = 2130903475;
        public static int ft_sdk_rule_login_dialog_correct_check_code_de = 2130903476;
        public static int ft_sdk_rule_login_dialog_correct_check_code_en = 2130903477;
        public static int ft_sdk_rule_login_dialog_correct_check_code_fr = 2130903478;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_cn = 2130903479;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_de = 2130903480;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_en = 2130903481;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_fr = 2130903482;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_jp = 2130903483;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_kr = 2130903484;
        public static int ft_sdk_rule_login_dialog_correct_check_code_jp = 2130903485;
        public static int ft_sdk_rule_login_dialog_correct_check_code_kr = 2130903486;

        public static int ft_sdk_rule_login_dialog_correct_mail_cn = 2130903487;
        public static int ft_sdk_rule_login_dialog_correct_mail_de = 2130903488;
        public static int ft_sdk_rule_login_dialog_correct_mail_en = 2130903489;
        public static int ft_sdk_rule_login_dialog_correct_mail_fr = 2130903490;
        public static int ft_sdk_rule_login_dialog_correct_mail_jp = 2130903491;
        public static int ft_sdk_rule_login_dialog_correct_mail_kr = 2130903492;

        public static int ft_sdk_rule_login_dialog_correct_password_cn = 2130903493;
        public static int ft_sdk_rule_login_dialog_correct_password_de = 2130903494;
        public static int ft_sdk_rule_login_dialog_correct_password_en = 2130903495;
        public static int ft_sdk_rule_login_dialog_correct_password_fr = 2130903496;
        public static int ft_sdk_rule_login_dialog_correct_password_jp = 2130903497;
        public static int ft_sdk_rule_login_dialog_correct_password_kr = 2130903498;

        public static int ft_sdk_rule_login_dialog_correct_six_check_code_cn = 2130903499;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_de = 2130903500;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_en = 2130903501;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_fr = 2130903502;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_jp = 2130903503;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_kr = 2130903504;

        public static int ft_sdk_rule_login_dialog_get_check_code_cn = 2130903505;
        public static int ft_sdk_rule_login_dialog_get_check_code_de = 2130903506;
        public static int ft_sdk_rule_login_dialog_get_check_code_en = 2130903507;
        public static int ft_sdk_rule_login_dialog_get_check_code_fr = 2130903508;
        public static int ft_sdk_rule_login_dialog_get_check_code_jp = 2130903509;
        public static int ft_sdk_rule_login_dialog_get_check_code_kr = 2130903510;

        public static int ft_sdk_rule_login_dialog_invalid_account = 2130903511;
        public static int ft_sdk_rule_login_dialog_invalid_account_cn = 2130903512;
        public static int ft_sdk_rule_login_dialog_invalid_account_de = 2130903513;
        public static int ft_sdk_rule_login_dialog_invalid_account_en = 2130903514;
        public static int ft_sdk_rule_login_dialog_invalid_account_fr = 2130903515;
        public static int ft_sdk_rule_login_dialog_invalid_account_kr = 2130903516;
        public static int ft_sdk_rule_login_dialog_invalid_account_length = 2130903517;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_cn = 2130903518;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_de = 2130903519;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_en = 2130903520;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_fr = 2130903521;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_kr = 2130903522;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_tw = 2130903523;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter = 2130903524;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_cn = 2130903525;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_de = 2130903526;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_en = 2130903527;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_fr = 2130903528;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_kr = 2130903529;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_tw = 2130903530;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter = 2130903531;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_cn = 2130903532;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_de = 2130903533;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_en = 2130903534;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_fr = 2130903535;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_kr = 2130903536;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_tw = 2130903537;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol = 2130903538;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_cn = 2130903539;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_de = 2130903540;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_en = 2130903541;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_fr = 2130903542;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_kr = 2130903543;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_tw = 2130903544;
        public static int ft_sdk_rule_login_dialog_invalid_account_tw = 2130903545;
        
        public static int ft_sdk_rule_login_dialog_invalid_check_code_cn = 2130903546;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_de = 2130903547;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_en = 2130903548;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_fr = 2130903549;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_jp = 2130903550;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_kr = 2130903551;

        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_cn = 2130903552;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_de = 2130903553;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_en = 2130903554;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_fr = 2130903555;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_jp = 2130903556;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_kr = 2130903557;

        public static int ft_sdk_rule_login_dialog_invalid_mail_cn = 2130903558;
        public static int ft_sdk_rule_login_dialog_invalid_mail_de = 2130903559;
        public static int ft_sdk_rule_login_dialog_invalid_mail_en = 2130903560;
        public static int ft_sdk_rule_login_dialog_invalid_mail_fr = 2130903561;
        public static int ft_sdk_rule_login_dialog_invalid_mail_jp = 2130903562;
        public static int ft_sdk_rule_login_dialog_invalid_mail_kr = 2130903563;

        public static int ft_sdk_rule_login_dialog_invalid_password = 2130903564;
        public static int ft_sdk_rule_login_dialog_invalid_password_cn = 2130903565;
        public static int ft_sdk_rule_login_dialog_invalid_password_de = 2130903566;
        public static int ft_sdk_rule_login_dialog_invalid_password_en = 2130903567;
        public static int ft_sdk_rule_login_dialog_invalid_password_fr = 2130903568;
        public static int ft_sdk_rule_login_dialog_invalid_password_jp = 2130903569;
        public static int ft_sdk_rule_login_dialog_invalid_password_kr = 2130903570;
        public static int ft_sdk_rule_login_dialog_invalid_password_length = 2130903571;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_cn = 2130903572;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_de = 2130903573;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_en = 2130903574;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_fr = 2130903575;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_jp = 2130903576;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_kr = 2130903577;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_tw = 2130903578;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter = 2130903579;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_cn = 2130903580;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_de = 2130903581;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_en = 2130903582;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_fr = 2130903583;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_jp = 2130903584;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_kr = 2130903585;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_tw = 2130903586;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol = 2130903587;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_cn = 2130903588;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_de = 2130903589;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_en = 2130903590;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_fr = 2130903591;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_jp = 2130903592;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_kr = 2130903593;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_tw = 2130903594;
        public static int ft_sdk_rule_login_dialog_invalid_password_tw = 2130903595;

        public static int ft_sdk_rule_login_dialog_login_cn = 2130903596;
        public static int ft_sdk_rule_login_dialog_login_de = 2130903597;
        public static int ft_sdk_rule_login_dialog_login_en = 2130903598;
        public static int ft_sdk_rule_login_dialog_login_fr = 2130903599;
        public static int ft_sdk_rule_login_dialog_login_jp = 2130903600;
        public static int ft_sdk_rule_login_dialog_login_kr = 2130903601;

        public static int ft_sdk_rule_login_dialog_mail_cn = 2130903602;
        public static int ft_sdk_rule_login_dialog_mail_de = 2130903603;
        public static int ft_sdk_rule_login_dialog_mail_en = 2130903604;
        public static int ft_sdk_rule_login_dialog_mail_fr = 2130903605;
        public static int ft_sdk_rule_login_dialog_mail_jp = 2130903606;
        public static int ft_sdk_rule_login_dialog_mail_kr = 2130903607;

        public static int ft_sdk_rule_login_dialog_mail_run_out_cn = 2130903608;
        public static int ft_sdk_rule_login_dialog_mail_run_out_de = 2130903609;
        public static int ft_sdk_rule_login_dialog_mail_run_out_en = 2130903610;
        public static int ft_sdk_rule_login_dialog_mail_run_out_fr = 2130903611;
        public static int ft_sdk_rule_login_dialog_mail_run_out_jp = 2130903612;
        public static int ft_sdk_rule_login_dialog_mail_run_out_kr = 2130903613;

        public static int ft_sdk_rule_login_dialog_password_cn = 2130903614;
        public static int ft_sdk_rule_login_dialog_password_de = 2130903615;
        public static int ft_sdk_rule_login_dialog_password_en = 2130903616;
        public static int ft_sdk_rule_login_dialog_password_fr = 2130903617;
        public static int ft_sdk_rule_login_dialog_password_jp = 2130903618;
        public static int ft_sdk_rule_login_dialog_password_kr = 2130903619;

        public static int ft_sdk_rule_login_dialog_send_mail_to_check_cn = 2130903620;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_de = 2130903621;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_en = 2130903622;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_fr = 2130903623;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_jp = 2130903624;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_kr = 2130903625;

        public static int ft_sdk_rule_login_dialog_verification_code_cn = 2130903626;
        public static int ft_sdk_rule_login_dialog_verification_code_de = 2130903627;
        public static int ft_sdk_rule_login_dialog_verification_code_en = 2130903628;
        public static int ft_sdk_rule_login_dialog_verification_code_fr = 2130903629;
        public static int ft_sdk_rule_login_dialog_verification_code_jp = 2130903630;
        public static int ft_sdk_rule_login_dialog_verification_code_kr = 2130903631;

        public static int ft_sdk_rule_login_dialog_wait_mail_again_cn = 2130903632;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_de = 2130903633;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_en = 2130903634;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_fr = 2130903635;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_jp = 2130903636;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_kr = 2130903637;
    }
}
