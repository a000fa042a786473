package com.cyrotec.app.mass.baseStyle;

public final class R {

    public static final class string {
        public static final int add_product_spec=604571417;
        public static final int activity_buyer_confirm_received_confirm = 604569652;

        public static final int activity_buyer_confirm_received_failed = 604569653;

        public static final int activity_buyer_confirm_received_hint = 604569654;

        public static final int activity_buyer_confirm_received_hint_2 = 604569655;

        public static final int activity_buyer_confirm_received_success = 604569656;

        public static final int activity_buyer_confirm_received_title = 604569657;

        public static final int activity_cash_back_flag_pickup = 604569658;

        public static final int activity_cash_back_flag_refund = 604569659;

        public static final int activity_cash_back_no_data = 604569660;

        public static final int activity_cash_back_order = 604569661;

        public static final int activity_cash_back_title = 604569662;

        public static final int activity_cash_back_title_all = 604569663;

        public static final int activity_cash_back_title_cash_back = 604569664;

        public static final int activity_cash_back_title_rebate = 604569665;

        public static final int activity_cash_back_type_cash = 604569666;

        public static final int activity_cash_back_type_pickup = 604569667;

        public static final int activity_cash_back_type_refund = 604569668;

        public static final int activity_complete_provision_provider_description = 604569669;

        public static final int activity_complete_provision_provider_pic_error = 604569670;

        public static final int activity_complete_provision_provider_pic_hint = 604569671;

        public static final int activity_complete_provision_provider_pic_need = 604569672;

        public static final int activity_complete_provision_provider_titile = 604569673;

        public static final int activity_credits_rules_1 = 604569674;

        public static final int activity_credits_rules_2 = 604569675;

        public static final int activity_credits_rules_3 = 604569676;

        public static final int activity_credits_rules_info = 604569677;

        public static final int activity_credits_rules_title = 604569678;

        public static final int activity_id_verify_error = 604569679;

        public static final int activity_id_verify_ing = 604569680;

        public static final int activity_id_verify_net_error = 604569681;

        public static final int activity_id_verify_not = 604569682;

        public static final int activity_pickup_success_btn = 604569683;

        public static final int activity_pickup_success_hint = 604569684;

        public static final int activity_pickup_success_time_hint = 604569685;

        public static final int activity_pickup_success_title = 604569686;

        public static final int activity_pickup_time_hint = 604569687;

        public static final int activity_publish_title_hint = 604569688;

        public static final int activity_purchase_intention_tab_all = 604569689;

        public static final int activity_purchase_intention_tab_doing = 604569690;

        public static final int activity_purchase_intention_title_buyer = 604569691;

        public static final int activity_purchase_intention_title_seller = 604569692;

        public static final int activity_rating_0 = 604569693;

        public static final int activity_rating_1 = 604569694;

        public static final int activity_rating_2 = 604569695;

        public static final int activity_rating_3 = 604569696;

        public static final int activity_rating_4 = 604569697;

        public static final int activity_rating_5 = 604569698;

        public static final int activity_rating_btn_confirm = 604569699;

        public static final int activity_rating_comment_error = 604569700;

        public static final int activity_rating_comment_hint = 604569701;

        public static final int activity_rating_content = 604569702;

        public static final int activity_rating_error = 604569703;

        public static final int activity_rating_fail = 604569704;

        public static final int activity_rating_hint = 604569705;

        public static final int activity_rating_net_error = 604569706;

        public static final int activity_rating_order_id_empty_hint = 604569707;

        public static final int activity_rating_success = 604569708;

        public static final int activity_rating_title_provider = 604569709;

        public static final int activity_rating_title_purchase = 604569710;

        public static final int activity_rating_title_review_rate = 604569711;

        public static final int activity_rating_title_review_rate_opponent = 604569712;

        public static final int activity_refund_confirm = 604569713;

        public static final int activity_refund_info = 604569714;

        public static final int activity_refund_max_amount = 604569715;

        public static final int activity_refund_min_amount = 604569716;

        public static final int activity_refund_policy = 604569717;

        public static final int activity_refund_rule = 604569718;

        public static final int activity_refund_tips_1 = 604569719;

        public static final int activity_refund_tips_2 = 604569720;

        public static final int activity_refund_tips_3 = 604569721;

        public static final int activity_refund_title = 604569722;

        public static final int activity_refund_total_amount = 604569723;

        public static final int activity_title_bank = 604569724;

        public static final int activity_title_no = 604569725;

        public static final int activity_title_pos = 604569726;

        public static final int ad_fist_hint = 604569727;

        public static final int add_agen = 604569728;

        public static final int add_another_property = 604569729;

        public static final int add_bank_account_tip = 604569730;

        public static final int add_bank_account_tip_refund = 604569731;

        public static final int add_bid_act_title = 604569732;

        public static final int add_big_customer = 604569733;

        public static final int add_collect_succeed = 604569734;

        public static final int add_concern = 604569735;

        public static final int add_default_bank_account_success = 604569736;

        public static final int add_foucs = 604569737;

        public static final int add_ka_product = 604569738;

        public static final int add_more_customer = 604569739;

        public static final int add_more_customer_hint = 604569740;

        public static final int add_my_bank = 604569741;

        public static final int add_new_shipping_adress = 604569742;

        public static final int add_new_shipping_adress_home = 604569743;

        public static final int add_new_shipping_adress_supply = 604569744;

        public static final int add_payee_bank = 604569745;

        public static final int add_product_concern_format = 604569746;

        public static final int add_product_concern_max = 604569747;

        public static final int add_product_exmple = 604569748;

        public static final int add_receiver_info = 604569749;

        public static final int address_choose_city = 604569750;

        public static final int address_choose_county = 604569751;

        public static final int address_choose_province = 604569752;

        public static final int advertising_dun = 604569753;

        public static final int agent_district = 604569754;

        public static final int agent_fee = 604569755;

        public static final int agent_fee_example = 604569756;

        public static final int agent_fee_notice = 604569757;

        public static final int agent_product = 604569758;

        public static final int agricultural_news = 604569759;

        public static final int album = 604569760;

        public static final int alipay_payee_account = 604569761;

        public static final int all = 604569762;

        public static final int all_Province = 604569763;

        public static final int all_comment = 604569764;

        public static final int all_location = 604569765;

        public static final int all_message_loaded = 604569766;

        public static final int all_product_loaded = 604569767;

        public static final int all_refresh_success = 604569768;

        public static final int all_refreshed = 604569769;

        public static final int already_bid_to = 604569770;

        public static final int alredy_have = 604569771;

        public static final int amount = 604569772;

        public static final int amount_input_dest = 604569773;

        public static final int amount_too_small_order = 604569774;

        public static final int apeal_comment_hint = 604569775;

        public static final int apealed = 604569776;

        public static final int app_name = 604569777;

        public static final int area = 604569778;

        public static final int as = 604569779;

        public static final int attation = 604569780;

        public static final int audio_file_not_exit = 604569781;

        public static final int audio_file_upload_failed = 604569782;

        public static final int audio_file_uploaded = 604569783;

        public static final int audio_record_hint = 604569784;

        public static final int back = 604569785;

        public static final int back_photo = 604569786;

        public static final int back_photo_error = 604569787;

        public static final int back_to_business = 604569788;

        public static final int back_to_main_page = 604569789;

        public static final int bad_comment = 604569790;

        public static final int bank_account_account_name_length = 604569791;

        public static final int bank_account_account_no_length = 604569792;

        public static final int bank_account_add_duplicated = 604569793;

        public static final int bank_account_add_success = 604569794;

        public static final int bank_account_binding_error = 604569795;

        public static final int bank_account_check_status_failed = 604569796;

        public static final int bank_account_choose_bank = 604569797;

        public static final int bank_account_choose_location = 604569798;

        public static final int bank_account_default_account = 604569799;

        public static final int bank_account_delete_success = 604569800;

        public static final int bank_account_detail_bank_account_name_title = 604569801;

        public static final int bank_account_detail_bank_branch_title = 604569802;

        public static final int bank_account_detail_bank_name_title = 604569803;

        public static final int bank_account_detail_card_no_title = 604569804;

        public static final int bank_account_fill_account_name = 604569805;

        public static final int bank_account_fill_account_no = 604569806;

        public static final int bank_account_fill_bank_branch = 604569807;

        public static final int bank_account_fill_bank_branch_invalid = 604569808;

        public static final int bank_account_real_name_verify_not_success = 604569809;

        public static final int bank_account_set_default_success = 604569810;

        public static final int bank_list_page_reminder_top = 604569811;

        public static final int bank_name = 604569812;

        public static final int bank_number = 604569813;

        public static final int bank_order = 604569814;

        public static final int be_more_exactly = 604569815;

        public static final int bid = 604569816;

        public static final int bid_buyer_location = 604569817;

        public static final int bid_cnt = 604569818;

        public static final int bid_create_order_confirm = 604569819;

        public static final int bid_create_order_tip = 604569820;

        public static final int bid_create_order_tv1 = 604569821;

        public static final int bid_create_order_tv2 = 604569822;

        public static final int bid_detail = 604569823;

        public static final int bid_detail_page_title = 604569824;

        public static final int bid_detail_pre_pay_title = 604569825;

        public static final int bid_err = 604569826;

        public static final int bid_for_purchase_amount = 604569827;

        public static final int bid_for_purchase_due_total_price = 604569828;

        public static final int bid_for_purchase_unit_price = 604569829;

        public static final int bid_now = 604569830;

        public static final int bid_order_create_confirm = 604569831;

        public static final int bid_order_create_title = 604569832;

        public static final int bid_order_id = 604569833;

        public static final int bid_price_err = 604569834;

        public static final int bid_purchase_desc_1 = 604569835;

        public static final int bid_purchase_desc_2 = 604569836;

        public static final int bid_purchase_desc_3 = 604569837;

        public static final int bid_purchase_desc_4 = 604569838;

        public static final int bid_purchase_description = 604569839;

        public static final int bid_purchase_get_detail_fail = 604569840;

        public static final int bid_succ = 604569841;

        public static final int bid_time_over_hint = 604569842;

        public static final int bid_tips = 604569843;

        public static final int biddetail_agent_fee = 604569844;

        public static final int biddetail_buy_location = 604569845;

        public static final int biddetail_confirm_create_order = 604569846;

        public static final int biddetail_continue_bid = 604569847;

        public static final int biddetail_general_cost = 604569848;

        public static final int biddetail_labor_fee = 604569849;

        public static final int biddetail_pack_fee = 604569850;

        public static final int biddetail_supplier_credit = 604569851;

        public static final int biddetail_supplier_name = 604569852;

        public static final int biddetail_trade_amount = 604569853;

        public static final int biddetail_trade_phone = 604569854;

        public static final int biddetail_transport_fee = 604569855;

        public static final int bided_forbid_bid = 604569856;

        public static final int bids_for_my_purchase_cnt_bid = 604569857;

        public static final int bids_for_my_purchase_cnt_push = 604569858;

        public static final int bids_for_my_purchase_purchase_id = 604569859;

        public static final int bottom_text_buy_now = 604569860;

        public static final int bottom_text_call_phone = 604569861;

        public static final int bottom_text_chat = 604569862;

        public static final int bottom_text_go2shop = 604569863;

        public static final int btn_call = 604569864;

        public static final int btn_call_phone = 604569865;

        public static final int btn_cancel_call = 604569866;

        public static final int btn_continue_my_purchase = 604569867;

        public static final int btn_finish_bidding_for_purchase = 604569868;

        public static final int btn_finish_bidding_for_purchase_done = 604569869;

        public static final int btn_finish_bidding_for_purchase_hint_message = 604569870;

        public static final int btn_finish_bidding_for_purchase_hint_title = 604569871;

        public static final int btn_gobuy = 604569872;

        public static final int btn_manage_my_purchase = 604569873;

        public static final int btn_my_purchase = 604569874;

        public static final int btn_no_my_order = 604569875;

        public static final int btn_other_supply = 604569876;

        public static final int btn_publish_new_purchase = 604569877;

        public static final int btn_publish_provider = 604569878;

        public static final int btn_publish_provider_too = 604569879;

        public static final int btn_tel = 604569880;

        public static final int btn_user_payment = 604569881;

        public static final int btn_ymt_payment = 604569882;

        public static final int business_annual_amount_title = 604569883;

        public static final int business_canteen_title = 604569884;

        public static final int business_carteen_company_photo_title = 604569885;

        public static final int business_carteen_license_photo_title = 604569886;

        public static final int business_carteen_select_company_photo = 604569887;

        public static final int business_carteen_select_license_photo = 604569888;

        public static final int business_commit_info = 604569889;

        public static final int business_company_name_title = 604569890;

        public static final int business_main_products_title = 604569891;

        public static final int business_market_title = 604569892;

        public static final int business_opportunity = 604569893;

        public static final int business_other_company_photo_title = 604569894;

        public static final int business_other_photo_title = 604569895;

        public static final int business_other_remarks = 604569896;

        public static final int business_other_title = 604569897;

        public static final int business_processor_company_photo_title = 604569898;

        public static final int business_processor_license_photo_title = 604569899;

        public static final int business_processor_title = 604569900;

        public static final int business_provider = 604569901;

        public static final int business_provider_title = 604569902;

        public static final int business_purchaser = 604569903;

        public static final int business_purchaser_annual_amount = 604569904;

        public static final int business_purchaser_branch_address = 604569905;

        public static final int business_purchaser_branch_address_title = 604569906;

        public static final int business_purchaser_branch_title = 604569907;

        public static final int business_purchaser_join_notice = 604569908;

        public static final int business_purchaser_main_products = 604569909;

        public static final int business_purchaser_name_hint = 604569910;

        public static final int business_purchaser_name_title = 604569911;

        public static final int business_scope = 604569912;

        public static final int business_select_main_products = 604569913;

        public static final int business_select_market = 604569914;

        public static final int business_stall_address_title = 604569915;

        public static final int business_super_market_hint = 604569916;

        public static final int business_super_market_title = 604569917;

        public static final int business_supermarket_branch_hint = 604569918;

        public static final int business_supermarket_company_photo_title = 604569919;

        public static final int business_supermarket_license_photo_title = 604569920;

        public static final int business_supermarket_select_company_photo = 604569921;

        public static final int business_supermarket_select_license_photo = 604569922;

        public static final int business_talk_to_other = 604569923;

        public static final int business_user_name_title = 604569924;

        public static final int business_user_type_agent = 604569925;

        public static final int business_user_type_canteen = 604569926;

        public static final int business_user_type_characteristics_agricultural_product = 604569927;

        public static final int business_user_type_cooperation = 604569928;

        public static final int business_user_type_farming_market = 604569929;

        public static final int business_user_type_other_provider = 604569930;

        public static final int business_user_type_other_purchaser = 604569931;

        public static final int business_user_type_others = 604569932;

        public static final int business_user_type_processing_factory = 604569933;

        public static final int business_user_type_production_place_consultant = 604569934;

        public static final int business_user_type_restaurant = 604569935;

        public static final int business_user_type_super_market = 604569936;

        public static final int buy_again = 604569937;

        public static final int buy_confirm = 604569938;

        public static final int buy_hint = 604569939;

        public static final int buy_prducts = 604569940;

        public static final int buy_supply_again = 604569941;

        public static final int buyer = 604569942;

        public static final int buyer_accepr_bid = 604569943;

        public static final int buyer_assessment = 604569944;

        public static final int buyer_create_purchase_intention_act_title = 604569945;

        public static final int buyer_create_purchase_intention_error = 604569946;

        public static final int buyer_create_purchase_intention_success = 604569947;

        public static final int buyer_create_purchase_intention_success_intro = 604569948;

        public static final int buyer_message = 604569949;

        public static final int buyer_order_time = 604569950;

        public static final int buyer_pay_one_off = 604569951;

        public static final int buyer_remark = 604569952;

        public static final int buyer_select_payment_way_bank = 604569953;

        public static final int buyer_select_payment_way_page_title = 604569954;

        public static final int buyer_select_payment_way_pos = 604569955;

        public static final int buyer_select_payment_way_success_page_title = 604569956;

        public static final int call_info_phone = 604569957;

        public static final int call_out = 604569958;

        public static final int call_phone = 604569959;

        public static final int call_user = 604569960;

        public static final int call_ymt_verify = 604569961;

        public static final int caller_phone_fake_advise = 604569962;

        public static final int caller_phone_location = 604569963;

        public static final int caller_phone_name_consumer = 604569964;

        public static final int caller_phone_name_provider = 604569965;

        public static final int caller_phone_reporter_numbers = 604569966;

        public static final int caller_phone_ymt_staff = 604569967;

        public static final int camera_picture = 604569968;

        public static final int cancel = 604569969;

        public static final int cancel_del_provision_btn = 604569970;

        public static final int cancle = 604569971;

        public static final int cannot_buy_youself_bid = 604569972;

        public static final int cannot_buy_youself_supply = 604569973;

        public static final int cannot_create_record_file = 604569974;

        public static final int captcha_auto_input = 604569975;

        public static final int category_aquatic_product = 604569976;

        public static final int category_flower = 604569977;

        public static final int category_fruit = 604569978;

        public static final int category_green_plant = 604569979;

        public static final int category_meat_egg = 604569980;

        public static final int category_medicine = 604569981;

        public static final int category_more = 604569982;

        public static final int category_mushroom = 604569983;

        public static final int category_nut = 604569984;

        public static final int category_oil_grain = 604569985;

        public static final int category_others = 604569986;

        public static final int category_special_breed = 604569987;

        public static final int category_vegetable = 604569988;

        public static final int change_buyer = 604569989;

        public static final int change_idenfity = 604569990;

        public static final int change_main_categories = 604569991;

        public static final int change_my_provider_shop = 604569992;

        public static final int change_seller = 604569993;

        public static final int chat_cannot_use = 604569994;

        public static final int chat_result_info1 = 604569995;

        public static final int chat_result_info2 = 604569996;

        public static final int chat_text_hint = 604569997;

        public static final int chat_voice_hint = 604569998;

        public static final int chatting = 604569999;

        public static final int check = 604570000;

        public static final int check_id_no_notice = 604570001;

        public static final int check_map = 604570002;

        public static final int check_purchase_intention_details = 604570003;

        public static final int choose_bank_title = 604570004;

        public static final int choose_kind = 604570005;

        public static final int choose_location_title = 604570006;

        public static final int choose_mainproperty = 604570007;

        public static final int choose_market = 604570008;

        public static final int choose_payee_bank = 604570009;

        public static final int choose_pic = 604570010;

        public static final int choose_picture = 604570011;

        public static final int choose_picture_or_video = 604570012;

        public static final int choose_product = 604570013;

        public static final int choose_video = 604570014;

        public static final int clear_history = 604570015;

        public static final int click_chech_pay_bank = 604570016;

        public static final int click_check_detail = 604570017;

        public static final int click_check_more = 604570018;

        public static final int click_here_to_upload = 604570019;

        public static final int click_to_check = 604570020;

        public static final int click_to_ucenter = 604570021;

        public static final int click_to_update = 604570022;

        public static final int client_purchase_now = 604570023;

        public static final int close = 604570024;

        public static final int colon = 604570025;

        public static final int comment = 604570026;

        public static final int comment_ad = 604570027;

        public static final int comment_detail_content_buyer = 604570028;

        public static final int comment_detail_content_seller = 604570029;

        public static final int comment_last_viewed = 604570030;

        public static final int comment_title = 604570031;

        public static final int commodity_detail_also_supply = 604570032;

        public static final int commodity_detail_credit = 604570033;

        public static final int commodity_detail_lastest_supply_record = 604570034;

        public static final int commodity_detail_mainproperty = 604570035;

        public static final int commodity_detail_market_info = 604570036;

        public static final int commodity_detail_name = 604570037;

        public static final int commodity_detail_other_property = 604570038;

        public static final int commodity_detail_phone = 604570039;

        public static final int commodity_detail_price = 604570040;

        public static final int commodity_detail_sale_time = 604570041;

        public static final int commodity_detail_supplier_info = 604570042;

        public static final int commodity_detail_supply_address = 604570043;

        public static final int commodity_detail_supply_order = 604570044;

        public static final int common_products = 604570045;

        public static final int common_progress_text = 604570046;

        public static final int company_name = 604570047;

        public static final int complaint_advice = 604570048;

        public static final int complaints = 604570049;

        public static final int complete = 604570050;

        public static final int complete_mainproperty_input = 604570051;

        public static final int concern_products = 604570052;

        public static final int confirm = 604570053;

        public static final int confirm_before_submitting = 604570054;

        public static final int confirm_info = 604570055;

        public static final int confirm_info_account_id_no = 604570056;

        public static final int confirm_info_account_name = 604570057;

        public static final int confirm_info_account_number = 604570058;

        public static final int confirm_info_branch_bank = 604570059;

        public static final int confirm_info_receiving_bank = 604570060;

        public static final int confirm_my_bank = 604570061;

        public static final int confirm_negtive = 604570062;

        public static final int confirm_order_success = 604570063;

        public static final int confirm_positive = 604570064;

        public static final int confirm_provider_shop = 604570065;

        public static final int confirm_replace_bank_account = 604570066;

        public static final int confirm_replace_bank_account_cancel = 604570067;

        public static final int confirm_replace_bank_account_ok = 604570068;

        public static final int confirm_select = 604570069;

        public static final int confirm_to_delete_video_file = 604570070;

        public static final int confirm_verify = 604570071;

        public static final int consult = 604570072;

        public static final int contact = 604570073;

        public static final int contact_proviser = 604570074;

        public static final int contact_purchaser = 604570075;

        public static final int contact_ymt_service = 604570076;

        public static final int continue_quoted_price = 604570077;

        public static final int continue_setting = 604570078;

        public static final int contiune_buy = 604570079;

        public static final int coop_name = 604570080;

        public static final int coop_upload_a = 604570081;

        public static final int coop_upload_b = 604570082;

        public static final int coop_upload_c = 604570083;

        public static final int creat_trading_order_failed_low_amount = 604570084;

        public static final int creat_trading_order_failed_self_purchase_bid = 604570085;

        public static final int creat_trading_order_failed_self_supply_confirm = 604570086;

        public static final int curr_price = 604570087;

        public static final int curr_title_not_found = 604570088;

        public static final int current_price = 604570089;

        public static final int customer_service_chat_hint = 604570090;

        public static final int db_load_fail_retry_latter = 604570091;

        public static final int decs_hint1 = 604570092;

        public static final int default_no_data = 604570093;

        public static final int default_no_data_no_net = 604570094;

        public static final int default_other_fee = 604570095;
    }

}
