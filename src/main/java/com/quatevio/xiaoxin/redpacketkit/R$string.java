/*
 * Defines 590 public static final int fields and nothing else: there are no methods, no mutable
 * state and no call order, every value is distinct, and the values rise down the file from
 * 2131755009 to 2131756366; because each one is a compile-time constant, Java copies the number
 * into any class that names it when that class is compiled.
 */
package com.quatevio.xiaoxin.redpacketkit;

/**
 * The class is final and has only static members, so it can't be extended and an instance would
 * carry no data; fields are read as R$string.name. The values are constant expressions, so editing
 * a number here has no effect on classes already compiled against the old number until those
 * classes are compiled again. Each field can also serve as a switch case label, and since no two
 * fields share a value, any set of them can appear together in one switch without a
 * duplicate-label error.
 */
public final class R$string {
  /**
   * This is the lowest value in the class. The 39 abc_ fields from here to
   * abc_toolbar_collapse_description hold every value from 2131755009 to 2131755047 with none
   * skipped (2131755047 - 2131755009 + 1 = 39), so within that range each number belongs to
   * exactly one field.
   */
  public static final int abc_action_bar_home_description = 2131755009;
  
  public static final int abc_action_bar_up_description = 2131755010;
  
  public static final int abc_action_menu_overflow_description = 2131755011;
  
  public static final int abc_action_mode_done = 2131755012;
  
  public static final int abc_activity_chooser_view_see_all = 2131755013;
  
  public static final int abc_activitychooserview_choose_application = 2131755014;
  
  /**
   * The off and on fields sit one apart, at 2131755015 and 2131755016, but each is its own
   * constant. Code that needs one of them should name it directly, because elsewhere in this class
   * adjacent names don't always hold adjacent values.
   */
  public static final int abc_capital_off = 2131755015;
  
  public static final int abc_capital_on = 2131755016;
  
  /**
   * The 12 abc_font_family_ fields run without a gap from 2131755017 to 2131755028, so their count
   * matches their span: 2131755028 - 2131755017 + 1 = 12.
   */
  public static final int abc_font_family_body_1_material = 2131755017;
  
  public static final int abc_font_family_body_2_material = 2131755018;
  
  public static final int abc_font_family_button_material = 2131755019;
  
  public static final int abc_font_family_caption_material = 2131755020;
  
  public static final int abc_font_family_display_1_material = 2131755021;
  
  public static final int abc_font_family_display_2_material = 2131755022;
  
  public static final int abc_font_family_display_3_material = 2131755023;
  
  public static final int abc_font_family_display_4_material = 2131755024;
  
  public static final int abc_font_family_headline_material = 2131755025;
  
  public static final int abc_font_family_menu_material = 2131755026;
  
  public static final int abc_font_family_subhead_material = 2131755027;
  
  public static final int abc_font_family_title_material = 2131755028;
  
  /**
   * The nine abc_menu_*_shortcut_label fields and abc_prepend_shortcut_label take the ten
   * consecutive values 2131755029 to 2131755038. The prepend field sorts after the menu fields by
   * name and also comes last by value.
   */
  public static final int abc_menu_alt_shortcut_label = 2131755029;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131755030;
  
  public static final int abc_menu_delete_shortcut_label = 2131755031;
  
  public static final int abc_menu_enter_shortcut_label = 2131755032;
  
  public static final int abc_menu_function_shortcut_label = 2131755033;
  
  public static final int abc_menu_meta_shortcut_label = 2131755034;
  
  public static final int abc_menu_shift_shortcut_label = 2131755035;
  
  public static final int abc_menu_space_shortcut_label = 2131755036;
  
  public static final int abc_menu_sym_shortcut_label = 2131755037;
  
  public static final int abc_prepend_shortcut_label = 2131755038;
  
  public static final int abc_search_hint = 2131755039;
  
  public static final int abc_searchview_description_clear = 2131755040;
  
  public static final int abc_searchview_description_query = 2131755041;
  
  public static final int abc_searchview_description_search = 2131755042;
  
  public static final int abc_searchview_description_submit = 2131755043;
  
  public static final int abc_searchview_description_voice = 2131755044;
  
  public static final int abc_shareactionprovider_share_with = 2131755045;
  
  public static final int abc_shareactionprovider_share_with_application = 2131755046;
  
  public static final int abc_toolbar_collapse_description = 2131755047;
  
  /**
   * Here is the first gap: abc_toolbar_collapse_description ends at 2131755047 and add starts at
   * 2131755057. No field in this class holds any of the nine values 2131755048 to 2131755056, so a
   * number from that range matches no name here.
   */
  public static final int add = 2131755057;
  
  public static final int add_friend_verify_msg = 2131755064;
  
  public static final int add_link = 2131755066;
  
  public static final int add_me_to_friend = 2131755067;
  
  public static final int add_team_member = 2131755068;
  
  public static final int advanced_team = 2131755070;
  
  /**
   * The 12 album_ fields occupy 2131755073 to 2131755084 without a gap. Between them and
   * add_team_member at 2131755068 only advanced_team at 2131755070 appears, which leaves
   * 2131755069, 2131755071 and 2131755072 unused here.
   */
  public static final int album_add_button = 2131755073;
  
  public static final int album_add_success = 2131755074;
  
  public static final int album_delete_success = 2131755075;
  
  public static final int album_label = 2131755076;
  
  public static final int album_save_to_local_alter = 2131755077;
  
  public static final int album_scan_qr_code_alter = 2131755078;
  
  public static final int album_select_from_capture = 2131755079;
  
  public static final int album_select_from_gallery = 2131755080;
  
  public static final int album_title = 2131755081;
  
  public static final int album_transmit_to_group_alter = 2131755082;
  
  public static final int album_transmit_to_personal_alter = 2131755083;
  
  public static final int album_view = 2131755084;
  
  /**
   * all_person, app_name, app_picker_name and appbar_scrolling_view_behavior take 2131755087 to
   * 2131755090. The next field, black_list_send_tip, jumps to 2131755134, 44 higher, with nothing
   * in between.
   */
  public static final int all_person = 2131755087;
  
  public static final int app_name = 2131755088;
  
  public static final int app_picker_name = 2131755089;
  
  public static final int appbar_scrolling_view_behavior = 2131755090;
  
  /**
   * black_list_send_tip at 2131755134, bookmark_picker_name at 2131755136 and
   * bottom_sheet_behavior at 2131755137 skip 2131755135. The btn_ fields then take 2131755138 to
   * 2131755140.
   */
  public static final int black_list_send_tip = 2131755134;
  
  public static final int bookmark_picker_name = 2131755136;
  
  public static final int bottom_sheet_behavior = 2131755137;
  
  public static final int btn_confirm = 2131755138;
  
  public static final int btn_end_txt = 2131755139;
  
  public static final int btn_master_txt = 2131755140;
  
  /**
   * The 23 button_ fields span 2131755143 to 2131755165 with no value skipped (2131755165 -
   * 2131755143 + 1 = 23). button_cancel and button_ok are distinct from the plain cancel and ok
   * fields (2131755146 against 2131755191, and 2131755152 against 2131755847), so comparing one
   * with the other never finds them equal.
   */
  public static final int button_add_calendar = 2131755143;
  
  public static final int button_add_contact = 2131755144;
  
  public static final int button_book_search = 2131755145;
  
  public static final int button_cancel = 2131755146;
  
  public static final int button_custom_product_search = 2131755147;
  
  public static final int button_dial = 2131755148;
  
  public static final int button_email = 2131755149;
  
  public static final int button_get_directions = 2131755150;
  
  public static final int button_mms = 2131755151;
  
  public static final int button_ok = 2131755152;
  
  public static final int button_open_browser = 2131755153;
  
  public static final int button_product_search = 2131755154;
  
  public static final int button_search_book_contents = 2131755155;
  
  public static final int button_share_app = 2131755156;
  
  public static final int button_share_bookmark = 2131755157;
  
  public static final int button_share_by_email = 2131755158;
  
  public static final int button_share_by_sms = 2131755159;
  
  public static final int button_share_clipboard = 2131755160;
  
  public static final int button_share_contact = 2131755161;
  
  public static final int button_show_map = 2131755162;
  
  public static final int button_sms = 2131755163;
  
  public static final int button_web_search = 2131755164;
  
  public static final int button_wifi = 2131755165;
  
  /**
   * cancel resumes at 2131755191, 26 above button_wifi at 2131755165. Its value differs from both
   * button_cancel and label_cancel, so code that tests for one of the three won't match the other
   * two.
   */
  public static final int cancel = 2131755191;
  
  public static final int cancel_team_admin = 2131755195;
  
  /**
   * The kb and mb fields are adjacent, at 2131755196 and 2131755197. Choosing between them means
   * naming the right field, because nothing in the class ties a unit to an offset.
   */
  public static final int capture_video_size_in_kb = 2131755196;
  
  public static final int capture_video_size_in_mb = 2131755197;
  
  public static final int character_counter_content_description = 2131755206;
  
  public static final int character_counter_pattern = 2131755207;
  
  public static final int chat_setting = 2131755216;
  
  public static final int choose = 2131755224;
  
  public static final int choose_from_photo_album = 2131755225;
  
  public static final int clear_empty = 2131755227;
  
  public static final int click_set = 2131755231;
  
  public static final int close = 2131755234;
  
  public static final int connect_vedio_device_fail = 2131755240;
  
  public static final int contact_list_customer = 2131755242;
  
  public static final int contact_selector = 2131755244;
  
  public static final int contents_contact = 2131755245;
  
  public static final int contents_email = 2131755246;
  
  public static final int contents_location = 2131755247;
  
  public static final int contents_phone = 2131755248;
  
  public static final int contents_sms = 2131755249;
  
  public static final int contents_text = 2131755250;
  
  public static final int copy_has_blank = 2131755252;
  
  public static final int create = 2131755254;
  
  public static final int create_advanced_team = 2131755255;
  
  public static final int create_team = 2131755257;
  
  public static final int create_team_failed = 2131755258;
  
  public static final int create_team_success = 2131755259;
  
  /**
   * crop and the five crop__ fields with a double underscore fill 2131755260 to 2131755265. crop
   * sorts first by name and also holds the lowest of the six values.
   */
  public static final int crop = 2131755260;
  
  public static final int crop__cancel = 2131755261;
  
  public static final int crop__done = 2131755262;
  
  public static final int crop__pick_error = 2131755263;
  
  public static final int crop__saving = 2131755264;
  
  public static final int crop__wait = 2131755265;
  
  /**
   * data_http_error_network through data_response_error_unknown take six consecutive values,
   * 2131755267 to 2131755272. Each error kind has its own field and no arithmetic links them, so a
   * caller choosing among them must map its case to one name.
   */
  public static final int data_http_error_network = 2131755267;
  
  public static final int data_http_error_network_warning = 2131755268;
  
  public static final int data_http_error_null = 2131755269;
  
  public static final int data_http_error_timeout = 2131755270;
  
  public static final int data_http_error_unknown = 2131755271;
  
  public static final int data_response_error_unknown = 2131755272;
  
  public static final int delete_has_blank = 2131755274;
  
  public static final int dismiss_team = 2131755279;
  
  public static final int dismiss_team_failed = 2131755280;
  
  public static final int dismiss_team_success = 2131755281;
  
  public static final int download_picture_fail = 2131755285;
  
  public static final int download_progress_description = 2131755286;
  
  public static final int download_video = 2131755288;
  
  public static final int download_video_fail = 2131755289;
  
  public static final int edit = 2131755290;
  
  /**
   * empty is an int like every other field here, fixed at 2131755292. It is not zero, so code that
   * treats 0 as "no identifier" can tell it apart from any field in this class.
   */
  public static final int empty = 2131755292;
  
  public static final int end_label = 2131755293;
  
  public static final int error_null_cursor = 2131755296;
  
  public static final int fab_transformation_scrim_behavior = 2131755297;
  
  public static final int fab_transformation_sheet_behavior = 2131755298;
  
  public static final int file_transfer_state_downloaded = 2131755303;
  
  public static final int file_transfer_state_undownload = 2131755304;
  
  public static final int forward_to_person = 2131755308;
  
  public static final int forward_to_team = 2131755309;
  
  public static final int fts_enable = 2131755311;
  
  public static final int fts_prefix_hit = 2131755312;
  
  public static final int gallery_invalid = 2131755313;
  
  public static final int grant_permission = 2131755321;
  
  public static final int group_head_update_failed = 2131755322;
  
  public static final int group_qr_code_title = 2131755323;
  
  public static final int head_update_failed = 2131755326;
  
  public static final int head_update_success = 2131755327;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131755328;
  
  /**
   * The seven history_ fields run from 2131755329 to 2131755335 without a break. The next field,
   * iknow, is at 2131755363, so the 27 values between them match nothing here.
   */
  public static final int history_clear_one_history_text = 2131755329;
  
  public static final int history_clear_text = 2131755330;
  
  public static final int history_email_title = 2131755331;
  
  public static final int history_empty = 2131755332;
  
  public static final int history_empty_detail = 2131755333;
  
  public static final int history_send = 2131755334;
  
  public static final int history_title = 2131755335;
  
  public static final int iknow = 2131755363;
  
  public static final int im_choose_pic = 2131755364;
  
  public static final int im_choose_video = 2131755365;
  
  public static final int im_choose_video_file_size_too_large = 2131755366;
  
  public static final int image_compressed_size = 2131755367;
  
  public static final int image_save_success_tip = 2131755368;
  
  public static final int image_show_error = 2131755369;
  
  public static final int image_view = 2131755370;
  
  /**
   * The input_panel_ fields are not contiguous: location and photo are 2131755381 and 2131755382,
   * but take is 2131755384 and video is 2131755386. Stepping by one from photo therefore doesn't
   * land on take.
   */
  public static final int input_panel_location = 2131755381;
  
  public static final int input_panel_photo = 2131755382;
  
  public static final int input_panel_take = 2131755384;
  
  public static final int input_panel_video = 2131755386;
  
  public static final int input_too_long = 2131755391;
  
  public static final int invite_member = 2131755395;
  
  public static final int invite_member_failed = 2131755396;
  
  public static final int invite_member_success = 2131755397;
  
  public static final int is_send_image = 2131755398;
  
  public static final int is_send_multi_image = 2131755399;
  
  public static final int is_send_video = 2131755400;
  
  public static final int join_group = 2131755401;
  
  /**
   * The two jrmf_ fields stand 36 apart, at 2131755408 and 2131755444, with 35 unused values
   * between them. The next field, label_about at 2131755603, is 159 above the second, and the 158
   * values in between hold no field in this class.
   */
  public static final int jrmf_master_red_packet = 2131755408;
  
  public static final int jrmf_user_red_packet = 2131755444;
  
  /**
   * The 39 label_ fields fill 2131755603 to 2131755641 with no gap (2131755641 - 2131755603 + 1 =
   * 39). label_cancel and label_confirm here are separate from cancel, button_cancel and
   * btn_confirm, each with its own number.
   */
  public static final int label_about = 2131755603;
  
  public static final int label_black_list = 2131755604;
  
  public static final int label_black_list_tip = 2131755605;
  
  public static final int label_cancel = 2131755606;
  
  public static final int label_chatting_top = 2131755607;
  
  public static final int label_clear_chatting_history = 2131755608;
  
  public static final int label_clear_chatting_history_succeed = 2131755609;
  
  public static final int label_closed = 2131755610;
  
  public static final int label_cloud_wallet = 2131755611;
  
  public static final int label_common = 2131755612;
  
  public static final int label_config_succeed = 2131755613;
  
  public static final int label_confirm = 2131755614;
  
  public static final int label_delete_and_quit = 2131755615;
  
  public static final int label_disclaimer = 2131755616;
  
  public static final int label_disclaimer_content = 2131755617;
  
  public static final int label_dissolve_and_delete = 2131755618;
  
  public static final int label_find_chatting_history = 2131755619;
  
  public static final int label_find_contact_or_group = 2131755620;
  
  public static final int label_font_size = 2131755621;
  
  public static final int label_friend_verification = 2131755622;
  
  public static final int label_friend_verification_tip = 2131755623;
  
  public static final int label_from_phone_gallery = 2131755624;
  
  public static final int label_from_where_to_where = 2131755625;
  
  public static final int label_help = 2131755626;
  
  public static final int label_new_message = 2131755627;
  
  public static final int label_new_message_anchor = 2131755628;
  
  public static final int label_new_message_notify = 2131755629;
  
  public static final int label_no_disturbing = 2131755630;
  
  public static final int label_no_disturbing_tip = 2131755631;
  
  public static final int label_no_show_detail = 2131755632;
  
  public static final int label_placeholder_account_nick = 2131755633;
  
  public static final int label_privacy = 2131755634;
  
  public static final int label_report = 2131755635;
  
  public static final int label_safety = 2131755636;
  
  public static final int label_setting = 2131755637;
  
  public static final int label_setting_chat_background = 2131755638;
  
  public static final int label_team_nickname = 2131755639;
  
  public static final int label_use = 2131755640;
  
  public static final int label_user_txt = 2131755641;
  
  public static final int limit_exceeded = 2131755643;
  
  public static final int load_end = 2131755644;
  
  public static final int load_failed = 2131755645;
  
  public static final int loading = 2131755646;
  
  public static final int login_customer_name_des = 2131755659;
  
  public static final int look_up_original_photo_format = 2131755682;
  
  public static final int look_video_fail = 2131755683;
  
  public static final int look_video_fail_try_again = 2131755684;
  
  public static final int main_msg_list_clear_sticky_on_top = 2131755686;
  
  public static final int main_msg_list_delete_chatting = 2131755687;
  
  public static final int main_msg_list_sticky_on_top = 2131755688;
  
  public static final int memory_out = 2131755692;
  
  public static final int menu = 2131755693;
  
  public static final int menu_encode_mecard = 2131755694;
  
  public static final int menu_encode_vcard = 2131755695;
  
  public static final int menu_gallery = 2131755696;
  
  public static final int menu_help = 2131755697;
  
  public static final int menu_history = 2131755698;
  
  public static final int menu_open_url = 2131755699;
  
  public static final int menu_save_to_local = 2131755700;
  
  public static final int menu_settings = 2131755701;
  
  public static final int menu_share = 2131755702;
  
  public static final int message_search_no_result = 2131755706;
  
  public static final int message_search_title = 2131755707;
  
  public static final int money_label = 2131755710;
  
  /**
   * The 34 msg_ fields from here to msg_unmount_usb spread over 36 values, 2131755712 to
   * 2131755747. 2131755729 falls between msg_invalid_value and msg_operation_canceled, 2131755743
   * falls between msg_share_text and msg_sure, and neither belongs to any field.
   */
  public static final int msg_bulk_mode_scanned = 2131755712;
  
  public static final int msg_camera_framework_bug = 2131755713;
  
  public static final int msg_compress_failed = 2131755714;
  
  public static final int msg_crop_canceled = 2131755715;
  
  public static final int msg_crop_failed = 2131755716;
  
  public static final int msg_default_format = 2131755717;
  
  public static final int msg_default_meta = 2131755718;
  
  public static final int msg_default_mms_subject = 2131755719;
  
  public static final int msg_default_status = 2131755720;
  
  public static final int msg_default_time = 2131755721;
  
  public static final int msg_default_type = 2131755722;
  
  public static final int msg_encode_contents_failed = 2131755723;
  
  public static final int msg_error = 2131755724;
  
  public static final int msg_google_books = 2131755725;
  
  public static final int msg_google_product = 2131755726;
  
  public static final int msg_intent_failed = 2131755727;
  
  public static final int msg_invalid_value = 2131755728;
  
  public static final int msg_operation_canceled = 2131755730;
  
  public static final int msg_redirect = 2131755731;
  
  public static final int msg_sbc_book_not_searchable = 2131755732;
  
  public static final int msg_sbc_failed = 2131755733;
  
  public static final int msg_sbc_no_page_returned = 2131755734;
  
  public static final int msg_sbc_page = 2131755735;
  
  public static final int msg_sbc_results = 2131755736;
  
  public static final int msg_sbc_searching_book = 2131755737;
  
  public static final int msg_sbc_snippet_unavailable = 2131755738;
  
  public static final int msg_search = 2131755739;
  
  public static final int msg_search_limit = 2131755740;
  
  public static final int msg_share_explanation = 2131755741;
  
  public static final int msg_share_text = 2131755742;
  
  public static final int msg_sure = 2131755744;
  
  public static final int msg_type_audio = 2131755745;
  
  public static final int msg_type_image = 2131755746;
  
  public static final int msg_unmount_usb = 2131755747;
  
  public static final int mtrl_chip_close_icon_content_description = 2131755748;
  
  public static final int multi_image_compressed_size = 2131755749;
  
  public static final int mute_msg = 2131755755;
  
  public static final int my_qr_code_title = 2131755758;
  
  public static final int my_team_card = 2131755759;
  
  /**
   * net_error at 2131755764 and xx_net_error at 2131756303 share a name stem but differ by 539.
   * They are separate identifiers, so one can't stand in for the other in a comparison.
   */
  public static final int net_error = 2131755764;
  
  public static final int net_work_tips = 2131755766;
  
  public static final int network_is_not_available = 2131755768;
  
  public static final int nickname_empty = 2131755773;
  
  public static final int no_permission = 2131755795;
  
  public static final int normal_team = 2131755800;
  
  public static final int normal_team_invalid_tip = 2131755801;
  
  public static final int normal_team_name = 2131755802;
  
  public static final int normal_team_not_exist = 2131755803;
  
  public static final int not_allow_empty = 2131755804;
  
  public static final int now_allow_space = 2131755807;
  
  /**
   * ok sits at 2131755847, 40 above now_allow_space at 2131755807. It is distinct from button_ok
   * at 2131755152, so code that receives one and tests for the other won't match.
   */
  public static final int ok = 2131755847;
  
  public static final int open = 2131755854;
  
  public static final int over_team_capacity = 2131755859;
  
  public static final int over_team_member_capacity = 2131755860;
  
  public static final int password_toggle_content_description = 2131755862;
  
  public static final int path_password_eye = 2131755863;
  
  public static final int path_password_eye_mask_strike_through = 2131755864;
  
  public static final int path_password_eye_mask_visible = 2131755865;
  
  public static final int path_password_strike_through = 2131755866;
  
  public static final int permission_denied_albums = 2131755870;
  
  public static final int permission_denied_images = 2131755871;
  
  public static final int pic_and_video = 2131755877;
  
  /**
   * The 11 picker_image_ fields span 2131755878 to 2131755888 without a gap, directly after
   * pic_and_video at 2131755877, so these 12 names hold 12 consecutive values.
   */
  public static final int picker_image_album_empty = 2131755878;
  
  public static final int picker_image_album_loading = 2131755879;
  
  public static final int picker_image_error = 2131755880;
  
  public static final int picker_image_exceed_max_image_select = 2131755881;
  
  public static final int picker_image_folder = 2131755882;
  
  public static final int picker_image_folder_info = 2131755883;
  
  public static final int picker_image_preview = 2131755884;
  
  public static final int picker_image_preview_original = 2131755885;
  
  public static final int picker_image_preview_original_select = 2131755886;
  
  public static final int picker_image_send = 2131755887;
  
  public static final int picker_image_send_select = 2131755888;
  
  public static final int picture_save_fail = 2131755889;
  
  public static final int picture_save_to = 2131755890;
  
  /**
   * The 41 preferences_ fields fill 2131755899 to 2131755939 with nothing skipped (2131755939 -
   * 2131755899 + 1 = 41). The three front_light fields for auto, off and on are 2131755919,
   * 2131755920 and 2131755921; like every field here, each must be named directly rather than
   * reached from another by an offset.
   */
  public static final int preferences_actions_title = 2131755899;
  
  public static final int preferences_auto_focus_title = 2131755900;
  
  public static final int preferences_auto_open_web_title = 2131755901;
  
  public static final int preferences_bulk_mode_summary = 2131755902;
  
  public static final int preferences_bulk_mode_title = 2131755903;
  
  public static final int preferences_copy_to_clipboard_title = 2131755904;
  
  public static final int preferences_custom_product_search_summary = 2131755905;
  
  public static final int preferences_custom_product_search_title = 2131755906;
  
  public static final int preferences_decode_1D_industrial_title = 2131755907;
  
  public static final int preferences_decode_1D_product_title = 2131755908;
  
  public static final int preferences_decode_Aztec_title = 2131755909;
  
  public static final int preferences_decode_Data_Matrix_title = 2131755910;
  
  public static final int preferences_decode_PDF417_title = 2131755911;
  
  public static final int preferences_decode_QR_title = 2131755912;
  
  public static final int preferences_device_bug_workarounds_title = 2131755913;
  
  public static final int preferences_disable_barcode_scene_mode_title = 2131755914;
  
  public static final int preferences_disable_continuous_focus_summary = 2131755915;
  
  public static final int preferences_disable_continuous_focus_title = 2131755916;
  
  public static final int preferences_disable_exposure_title = 2131755917;
  
  public static final int preferences_disable_metering_title = 2131755918;
  
  public static final int preferences_front_light_auto = 2131755919;
  
  public static final int preferences_front_light_off = 2131755920;
  
  public static final int preferences_front_light_on = 2131755921;
  
  public static final int preferences_front_light_summary = 2131755922;
  
  public static final int preferences_front_light_title = 2131755923;
  
  public static final int preferences_general_title = 2131755924;
  
  public static final int preferences_history_summary = 2131755925;
  
  public static final int preferences_history_title = 2131755926;
  
  public static final int preferences_invert_scan_summary = 2131755927;
  
  public static final int preferences_invert_scan_title = 2131755928;
  
  public static final int preferences_name = 2131755929;
  
  public static final int preferences_orientation_title = 2131755930;
  
  public static final int preferences_play_beep_title = 2131755931;
  
  public static final int preferences_remember_duplicates_summary = 2131755932;
  
  public static final int preferences_remember_duplicates_title = 2131755933;
  
  public static final int preferences_result_title = 2131755934;
  
  public static final int preferences_scanning_title = 2131755935;
  
  public static final int preferences_search_country = 2131755936;
  
  public static final int preferences_supplemental_summary = 2131755937;
  
  public static final int preferences_supplemental_title = 2131755938;
  
  public static final int preferences_vibrate_title = 2131755939;
  
  /**
   * qr_error and the six quit_ fields occupy 2131755945 to 2131755951. The normal_team and plain
   * team variants of quit, failed and success are all separate fields, so a caller must pick the
   * one that matches its case.
   */
  public static final int qr_error = 2131755945;
  
  public static final int quit_normal_team = 2131755946;
  
  public static final int quit_normal_team_failed = 2131755947;
  
  public static final int quit_normal_team_success = 2131755948;
  
  public static final int quit_team = 2131755949;
  
  public static final int quit_team_failed = 2131755950;
  
  public static final int quit_team_success = 2131755951;
  
  /**
   * There are two capacity pairs: reach_ at 2131755953 and 2131755954, and over_ at 2131755859 and
   * 2131755860. Within each pair the team-member field is one above the other, but the pairs
   * themselves are 94 apart.
   */
  public static final int reach_capacity = 2131755953;
  
  public static final int reach_team_member_capacity = 2131755954;
  
  public static final int readed = 2131755955;
  
  public static final int recapture = 2131755956;
  
  public static final int receive_rp_label1 = 2131755957;
  
  public static final int receive_rp_label2 = 2131755958;
  
  public static final int record_audio = 2131755963;
  
  public static final int record_audio_end = 2131755964;
  
  public static final int recording_cancel = 2131755965;
  
  public static final int recording_cancel_tip = 2131755966;
  
  public static final int recording_error = 2131755967;
  
  public static final int recording_init_failed = 2131755968;
  
  public static final int recording_max_time = 2131755969;
  
  public static final int redpack_all_acquire = 2131755970;
  
  public static final int redpack_target_acquire = 2131755971;
  
  public static final int remove = 2131755987;
  
  public static final int remove_member = 2131755991;
  
  public static final int remove_member_failed = 2131755992;
  
  public static final int remove_member_success = 2131755993;
  
  public static final int repack_ex = 2131755994;
  
  public static final int repack_last = 2131755995;
  
  public static final int repeat_download_message = 2131755996;
  
  public static final int repeat_send_has_blank = 2131755997;
  
  public static final int repeat_send_message = 2131755998;
  
  /**
   * The 11 result_ fields hold 2131756001 to 2131756011 in order. By value they come right after
   * repeat_send_message at 2131755998, leaving 2131755999 and 2131756000 unused here.
   */
  public static final int result_address_book = 2131756001;
  
  public static final int result_calendar = 2131756002;
  
  public static final int result_email_address = 2131756003;
  
  public static final int result_geo = 2131756004;
  
  public static final int result_isbn = 2131756005;
  
  public static final int result_product = 2131756006;
  
  public static final int result_sms = 2131756007;
  
  public static final int result_tel = 2131756008;
  
  public static final int result_text = 2131756009;
  
  public static final int result_uri = 2131756010;
  
  public static final int result_wifi = 2131756011;
  
  public static final int revoke_failed = 2131756014;
  
  public static final int rp_sum = 2131756022;
  
  public static final int save = 2131756023;
  
  public static final int save_to_device = 2131756024;
  
  public static final int sbc_name = 2131756025;
  
  public static final int scan_qr = 2131756026;
  
  public static final int scan_qr_code_menu = 2131756027;
  
  public static final int scan_title = 2131756028;
  
  public static final int sdcard_not_enough_error = 2131756029;
  
  public static final int sdcard_not_enough_head_error = 2131756030;
  
  public static final int sdcard_not_exist_error = 2131756031;
  
  public static final int search = 2131756044;
  
  public static final int search_join_team = 2131756046;
  
  public static final int search_main_tip = 2131756047;
  
  public static final int search_menu_title = 2131756048;
  
  public static final int selected = 2131756052;
  
  public static final int send = 2131756055;
  
  /**
   * The two send_rp_label fields are 2131756065 and 2131756066, while the receive_rp_label pair
   * sits at 2131755957 and 2131755958. The numbered suffix follows value order within each pair,
   * but the pairs are 108 apart.
   */
  public static final int send_rp_label1 = 2131756065;
  
  public static final int send_rp_label2 = 2131756066;
  
  public static final int set_head_image = 2131756068;
  
  public static final int set_team_admin = 2131756074;
  
  public static final int start_camera_to_record_failed = 2131756090;
  
  public static final int status_bar_notification_info_overflow = 2131756093;
  
  public static final int stop_fail_maybe_stopped = 2131756094;
  
  /**
   * The five string_ fields take 2131756119 to 2131756123, 25 above stop_fail_maybe_stopped at
   * 2131756094. string_48_clear sorts first because a digit sorts before a letter, and it also
   * holds the lowest of the five values.
   */
  public static final int string_48_clear = 2131756119;
  
  public static final int string_clear_title = 2131756120;
  
  public static final int string_my_team_nick = 2131756121;
  
  public static final int string_setup_remake = 2131756122;
  
  public static final int string_team_manager = 2131756123;
  
  /**
   * The 53 team_ fields from team_admin to team_update_failed lie within the 60 values 2131756131
   * to 2131756190. Seven of those values hold no field: 2131756140, 2131756142, 2131756162,
   * 2131756163, 2131756179, 2131756180 and 2131756182.
   */
  public static final int team_admin = 2131756131;
  
  public static final int team_admin_invite = 2131756132;
  
  public static final int team_admin_update = 2131756133;
  
  public static final int team_allow_anyone_join = 2131756134;
  
  public static final int team_announce_content = 2131756135;
  
  public static final int team_announce_hint = 2131756136;
  
  public static final int team_announce_notice = 2131756137;
  
  public static final int team_announce_title = 2131756138;
  
  public static final int team_annourcement = 2131756139;
  
  public static final int team_apply_to_join = 2131756141;
  
  public static final int team_authentication = 2131756143;
  
  public static final int team_create_notice = 2131756144;
  
  public static final int team_creator = 2131756145;
  
  public static final int team_everyone_invite = 2131756146;
  
  public static final int team_everyone_update = 2131756147;
  
  public static final int team_extension = 2131756148;
  
  public static final int team_extension_hint = 2131756149;
  
  public static final int team_id_label = 2131756150;
  
  public static final int team_identity = 2131756151;
  
  public static final int team_info_update = 2131756152;
  
  public static final int team_introduce = 2131756153;
  
  public static final int team_introduce_hint = 2131756154;
  
  public static final int team_invalid_tip = 2131756155;
  
  public static final int team_invite = 2131756156;
  
  public static final int team_invite_members_failed = 2131756157;
  
  public static final int team_invite_members_success = 2131756158;
  
  public static final int team_invitee_authentication = 2131756159;
  
  public static final int team_invitee_need_authen = 2131756160;
  
  public static final int team_invitee_not_need_authen = 2131756161;
  
  public static final int team_member = 2131756164;
  
  public static final int team_member_info = 2131756165;
  
  public static final int team_member_remove_confirm = 2131756166;
  
  public static final int team_member_search = 2131756167;
  
  public static final int team_name = 2131756168;
  
  public static final int team_name_toast = 2131756169;
  
  public static final int team_need_authentication = 2131756170;
  
  public static final int team_nickname = 2131756171;
  
  public static final int team_nickname_none = 2131756172;
  
  public static final int team_not_allow_anyone_join = 2131756173;
  
  public static final int team_not_exist = 2131756174;
  
  public static final int team_notification_config = 2131756175;
  
  public static final int team_notify_all = 2131756176;
  
  public static final int team_notify_manager = 2131756177;
  
  public static final int team_notify_mute = 2131756178;
  
  public static final int team_qr_code = 2131756181;
  
  public static final int team_send_message_not_allow = 2131756183;
  
  public static final int team_settings_name = 2131756184;
  
  public static final int team_settings_set_name = 2131756185;
  
  public static final int team_transfer_failed = 2131756186;
  
  public static final int team_transfer_success = 2131756187;
  
  public static final int team_transfer_without_member = 2131756188;
  
  public static final int team_update_cancel = 2131756189;
  
  public static final int team_update_failed = 2131756190;
  
  /**
   * timer_default at 2131756195 and the ten tip_ and ten title_ fields after it form one unbroken
   * run of 21 values, up to 2131756215.
   */
  public static final int timer_default = 2131756195;
  
  public static final int tip_compress = 2131756196;
  
  public static final int tip_compress_failed = 2131756197;
  
  public static final int tip_no_camera = 2131756198;
  
  public static final int tip_permission_camera = 2131756199;
  
  public static final int tip_permission_camera_storage = 2131756200;
  
  public static final int tip_permission_storage = 2131756201;
  
  public static final int tip_setting_failed = 2131756202;
  
  public static final int tip_setting_succeed = 2131756203;
  
  public static final int tip_tips = 2131756204;
  
  public static final int tip_type_not_image = 2131756205;
  
  public static final int title_chat_background = 2131756206;
  
  public static final int title_chat_background_setting = 2131756207;
  
  public static final int title_common = 2131756208;
  
  public static final int title_end_txt = 2131756209;
  
  public static final int title_join_advance_group_txt = 2131756210;
  
  public static final int title_master_add_txt = 2131756211;
  
  public static final int title_master_txt = 2131756212;
  
  public static final int title_new_message_notify = 2131756213;
  
  public static final int title_privacy = 2131756214;
  
  public static final int title_setting = 2131756215;
  
  /**
   * The ten fields from trans_voice_failed at 2131756221 through update_success at 2131756233
   * cover 13 values and leave 2131756225, 2131756226 and 2131756228 unused.
   */
  public static final int trans_voice_failed = 2131756221;
  
  public static final int transfer_owner_label = 2131756222;
  
  public static final int transfer_team = 2131756223;
  
  public static final int transmit_success = 2131756224;
  
  public static final int unknow_size = 2131756227;
  
  public static final int unsupport_desc = 2131756229;
  
  public static final int unsupport_title = 2131756230;
  
  public static final int update_failed = 2131756231;
  
  public static final int update_failed_n = 2131756232;
  
  public static final int update_success = 2131756233;
  
  /**
   * user_image begins at 2131756260, 27 above update_success at 2131756233. The four user_ fields
   * then run to 2131756263 without a gap.
   */
  public static final int user_image = 2131756260;
  
  public static final int user_info_update_cancel = 2131756261;
  
  public static final int user_info_update_failed = 2131756262;
  
  public static final int user_info_update_success = 2131756263;
  
  /**
   * The 12 fields from video_exception to voice_to_text take 2131756270 to 2131756281 without a
   * gap, even though their names start with three different stems.
   */
  public static final int video_exception = 2131756270;
  
  public static final int video_play = 2131756271;
  
  public static final int video_record = 2131756272;
  
  public static final int video_record_begin = 2131756273;
  
  public static final int video_record_short = 2131756274;
  
  public static final int video_record_symbol = 2131756275;
  
  public static final int vip_details = 2131756276;
  
  public static final int vip_group_setting_title = 2131756277;
  
  public static final int vip_label = 2131756278;
  
  public static final int vip_tip_title_1 = 2131756279;
  
  public static final int vip_tip_title_2 = 2131756280;
  
  public static final int voice_to_text = 2131756281;
  
  public static final int waitfor_image_local = 2131756283;
  
  public static final int wifi_changing_network = 2131756286;
  
  public static final int withdrawn_msg = 2131756288;
  
  public static final int without_content = 2131756289;
  
  /**
   * The four xx_ fields before the red-packet block step unevenly, through 2131756299, 2131756301,
   * 2131756303 and 2131756307. Values in an xx_ run can't be assumed to rise by one.
   */
  public static final int xx_close_advance_group = 2131756299;
  
  public static final int xx_group_name_error = 2131756301;
  
  public static final int xx_net_error = 2131756303;
  
  public static final int xx_open_advance_group = 2131756307;
  
  /**
   * The 41 fields from xx_redpack_alipay_authorize_des to xx_redpacket_title fill 2131756310 to
   * 2131756350 with none skipped (2131756350 - 2131756310 + 1 = 41). xx_redpacket_title has the
   * longer stem, so it sorts last in the run and also holds its highest value.
   */
  public static final int xx_redpack_alipay_authorize_des = 2131756310;
  
  public static final int xx_redpack_alipay_btn = 2131756311;
  
  public static final int xx_redpack_authority = 2131756312;
  
  public static final int xx_redpack_count = 2131756313;
  
  public static final int xx_redpack_count_des = 2131756314;
  
  public static final int xx_redpack_detail = 2131756315;
  
  public static final int xx_redpack_detail_des = 2131756316;
  
  public static final int xx_redpack_detail_divider = 2131756317;
  
  public static final int xx_redpack_detail_fail = 2131756318;
  
  public static final int xx_redpack_detail_finish = 2131756319;
  
  public static final int xx_redpack_detail_get = 2131756320;
  
  public static final int xx_redpack_detail_total = 2131756321;
  
  public static final int xx_redpack_detail_total_get = 2131756322;
  
  public static final int xx_redpack_detail_unit = 2131756323;
  
  public static final int xx_redpack_detail_wait_option = 2131756324;
  
  public static final int xx_redpack_help = 2131756325;
  
  public static final int xx_redpack_input_money_limit = 2131756326;
  
  public static final int xx_redpack_look_detail = 2131756327;
  
  public static final int xx_redpack_look_other = 2131756328;
  
  public static final int xx_redpack_luck = 2131756329;
  
  public static final int xx_redpack_maney_confirm_friend = 2131756330;
  
  public static final int xx_redpack_maney_count = 2131756331;
  
  public static final int xx_redpack_maney_name = 2131756332;
  
  public static final int xx_redpack_maney_unit = 2131756333;
  
  public static final int xx_redpack_money = 2131756334;
  
  public static final int xx_redpack_money_btn = 2131756335;
  
  public static final int xx_redpack_money_des = 2131756336;
  
  public static final int xx_redpack_money_limit = 2131756337;
  
  public static final int xx_redpack_money_number = 2131756338;
  
  public static final int xx_redpack_money_signal_limit = 2131756339;
  
  public static final int xx_redpack_money_total_limit = 2131756340;
  
  public static final int xx_redpack_not_receive_des = 2131756341;
  
  public static final int xx_redpack_open_late = 2131756342;
  
  public static final int xx_redpack_p2p_receive = 2131756343;
  
  public static final int xx_redpack_p2p_receive_dea = 2131756344;
  
  public static final int xx_redpack_receive_des = 2131756345;
  
  public static final int xx_redpack_record = 2131756346;
  
  public static final int xx_redpack_send = 2131756347;
  
  public static final int xx_redpack_target_master = 2131756348;
  
  public static final int xx_redpack_target_normal = 2131756349;
  
  public static final int xx_redpacket_title = 2131756350;
  
  /**
   * After xx_redpacket_title at 2131756350 the next value is 2131756362, leaving eleven values
   * unused here. The five fields from here to the end run from 2131756362 to 2131756366.
   */
  public static final int xx_send_chance_redpack_des = 2131756362;
  
  public static final int xx_send_normal_redpack_des = 2131756363;
  
  public static final int xx_target_redpack_look_detail = 2131756364;
  
  public static final int xx_to_master_red_packet = 2131756365;
  
  /**
   * This is the highest value in the class, 2131756366, which is 15727281 below Integer.MAX_VALUE
   * (2147483647). All 590 fields therefore lie between 2131755009 and this value, each positive
   * and none zero.
   */
  public static final int xx_unbinding_alipay_label = 2131756366;
}
