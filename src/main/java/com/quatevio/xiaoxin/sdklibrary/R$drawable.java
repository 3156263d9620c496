/*
 * Maps drawable names to fixed int identifiers. Each entry is a public static final int set from a
 * literal, so every member is a compile-time constant and the class holds no state that can
 * change. Callers read a field by name and pass the number wherever an int drawable identifier is
 * expected; nothing here looks anything up or checks a value. Entries are listed in ascending name
 * order, and each value is larger than the one before it, so no two names share a number. Because
 * the values are constants, the Java compiler copies them into the code that reads them, so
 * already compiled callers keep the old numbers until they are recompiled.
 */
package com.quatevio.xiaoxin.sdklibrary;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so callers read the
 * values through the class name without an instance. The dollar sign is part of the class name as
 * written, so Java source refers to this type as R$drawable. Since all values are distinct
 * constant expressions, any set of these fields can serve together as case labels in one switch
 * statement without a duplicate-label compile error.
 */
public final class R$drawable {
    /**
     * Holds the lowest value in the class. Values run from 2131230726 here to 2131231608 in the
     * last field, a span of 882, so 883 numbers in all. The class declares 400 fields, which
     * leaves 483 numbers in that range that no name here holds. Code must therefore never step
     * from one identifier to the next by adding one and expect to land on a declared name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * This value and the next one are consecutive, 2131230730 and 2131230731, even though the name
     * suffixes are 000 and 015. Digits inside a name carry no link to the value. Read each
     * identifier through its own field rather than deriving it from the suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The suffixes 00001 and 00012 map to 2131230737 and 2131230738, one apart. This is another
     * case where a number inside a name says nothing about the stored value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    /**
     * The next field holds 2131230811, two above this one's 2131230809. No name in this class
     * holds 2131230810, so a lookup that expects every number in the range to have a name would
     * fail at that value.
     */
    public static final int abc_vector_test = 2131230809;
    public static final int action_bar_black_more_icon = 2131230811;
    public static final int action_bar_search_view_icon = 2131230812;
    public static final int action_menu_fortunetelling = 2131230813;
    /**
     * The field above holds 2131230813 and this one 2131230815, so 2131230814 has no name here.
     * Gaps of one like this recur throughout the list.
     */
    public static final int action_search_view_icon = 2131230815;
    public static final int actionbar_dark_back_icon = 2131230816;
    /**
     * The jump from 2131230816 in the field above to 2131230826 here leaves nine numbers,
     * 2131230817 through 2131230825, without a name in this class.
     */
    public static final int alipay_rp_icon = 2131230826;
    public static final int audio_icon = 2131230827;
    /**
     * The previous field is 2131230827 and this one 2131230886, so 58 numbers between them have no
     * name here. Neighbouring names in the sorted list can sit far apart in value.
     */
    public static final int avd_hide_password = 2131230886;
    public static final int avd_show_password = 2131230887;
    public static final int bg_rectangle_gray_stroke_radius_24 = 2131230889;
    public static final int bg_rectangle_gray_stroke_radius_4 = 2131230890;
    /**
     * The six wallpaper entries run 2131230892 through 2131230897, one apart, with suffixes 001
     * through 006. Here suffix and value happen to step together. The earlier abc_btn entries show
     * that this does not hold in general, so each of the six should still be read by its own name.
     */
    public static final int bg_wallpaper_001 = 2131230892;
    public static final int bg_wallpaper_002 = 2131230893;
    public static final int bg_wallpaper_003 = 2131230894;
    public static final int bg_wallpaper_004 = 2131230895;
    public static final int bg_wallpaper_005 = 2131230896;
    public static final int bg_wallpaper_006 = 2131230897;
    /**
     * Values keep rising across the change of first letter. This field holds 2131230898, and the
     * next name, starting with "bo", holds 2131230901. Ordering follows the characters of the
     * whole name, not a grouping by prefix.
     */
    public static final int black_background = 2131230898;
    public static final int bottom_meu_fortunetelling = 2131230901;
    public static final int btn_add_selector = 2131230904;
    public static final int btn_bg_vip_group_tip = 2131230905;
    public static final int cb_audio_keyboard_selector = 2131230917;
    public static final int cb_emoji_selector = 2131230918;
    public static final int cb_img_1 = 2131230919;
    public static final int cb_img_checked_1 = 2131230920;
    public static final int cb_plus_selector = 2131230921;
    public static final int cb_selector_1 = 2131230922;
    public static final int chatfrom_bg_normal = 2131230927;
    public static final int chatto_bg_normal = 2131230928;
    public static final int checkbox_checked = 2131230929;
    public static final int checkbox_selector = 2131230930;
    public static final int checkbox_unchecked = 2131230931;
    public static final int close_vip_dialog = 2131230932;
    public static final int cloud_rp_icon = 2131230933;
    /**
     * The name is used exactly as written, with its double underscore. It sorts after
     * cloud_rp_icon because the second characters are compared, and 'r' comes after 'l'. Its
     * value, 2131230940, is correspondingly above 2131230933.
     */
    public static final int crop__divider = 2131230940;
    public static final int crop__ic_cancel = 2131230941;
    public static final int crop__ic_done = 2131230942;
    public static final int crop__selectable_background = 2131230943;
    public static final int crop__texture = 2131230944;
    public static final int crop__tile = 2131230945;
    public static final int design_bottom_navigation_item_background = 2131230949;
    public static final int design_fab_background = 2131230950;
    public static final int design_ic_visibility = 2131230951;
    public static final int design_ic_visibility_off = 2131230952;
    public static final int design_password_eye = 2131230953;
    public static final int design_snackbar_background = 2131230954;
    public static final int divider = 2131230956;
    public static final int divider_horizontal_line = 2131230957;
    public static final int divider_vertical_line = 2131230958;
    public static final int emoji_checked_icon = 2131230964;
    public static final int emoji_unchecked_icon = 2131230965;
    public static final int error_image = 2131230966;
    public static final int et_input_shape = 2131230967;
    /**
     * This field jumps from 2131230967 in the previous entry to 2131230997, leaving 29 numbers
     * unnamed in this class.
     */
    public static final int fontsizebar = 2131230997;
    public static final int fontthumb = 2131230998;
    public static final int gray_radius = 2131231006;
    public static final int ic_add_black_24dp = 2131231018;
    public static final int ic_arrow_back = 2131231020;
    public static final int ic_arrow_right = 2131231021;
    public static final int ic_checked = 2131231023;
    public static final int ic_done_white = 2131231025;
    public static final int ic_key_board_30 = 2131231026;
    public static final int ic_menu_bg = 2131231029;
    public static final int ic_message_anchor_up = 2131231030;
    public static final int ic_mtrl_chip_checked_black = 2131231031;
    public static final int ic_mtrl_chip_checked_circle = 2131231032;
    public static final int ic_mtrl_chip_close_circle = 2131231033;
    public static final int ic_search_black_24dp = 2131231038;
    public static final int ic_touch_fg = 2131231043;
    public static final int ic_touch_menu = 2131231044;
    public static final int image_placeholder = 2131231063;
    /**
     * The field above holds 2131231063 and this one 2131231210. The 146 numbers between them,
     * 2131231064 through 2131231209, form the widest stretch of unnamed values in the list.
     */
    public static final int key_board_icon = 2131231210;
    public static final int light_selector = 2131231211;
    public static final int like_double_message = 2131231212;
    public static final int like_icon = 2131231213;
    public static final int like_message = 2131231214;
    public static final int login_auth_button_selector = 2131231215;
    public static final int login_btn_bg = 2131231217;
    /**
     * The value jumps from 2131231217 two lines above to 2131231259 here, leaving 41 numbers
     * unnamed. The field between them, login_btn_bg, also skips 2131231216 after the entry before
     * it.
     */
    public static final int mine_qr_code_flash_off = 2131231259;
    public static final int mine_qr_code_flash_on = 2131231260;
    public static final int mtrl_snackbar_background = 2131231264;
    public static final int mtrl_tabs_default_indicator = 2131231265;
    public static final int navigation_empty_icon = 2131231273;
    /**
     * This is the first of the nim_ entries, which continue unbroken through
     * nim_watch_video_download_progress_foreground at 2131231470. Inside that run the values still
     * skip now and then, so membership in the group says nothing about contiguity.
     */
    public static final int nim_actionbar_black_bg = 2131231279;
    public static final int nim_actionbar_dark_back_icon = 2131231280;
    public static final int nim_actionbar_dark_logo_icon = 2131231281;
    public static final int nim_actionbar_nest_dark_logo = 2131231282;
    public static final int nim_actionbar_search_dark_icon = 2131231283;
    public static final int nim_actionbar_white_back_icon = 2131231284;
    public static final int nim_admin_icon = 2131231285;
    public static final int nim_align_bottom_green_btn_selector = 2131231286;
    public static final int nim_arrow_right = 2131231287;
    public static final int nim_audio_animation_list_left = 2131231288;
    /**
     * The three numbered left-side frames hold 2131231289, 2131231290 and 2131231291, directly
     * after the unnumbered list entry at 2131231288. The right-side set below repeats the same
     * pattern from 2131231292.
     */
    public static final int nim_audio_animation_list_left_1 = 2131231289;
    public static final int nim_audio_animation_list_left_2 = 2131231290;
    public static final int nim_audio_animation_list_left_3 = 2131231291;
    public static final int nim_audio_animation_list_right = 2131231292;
    public static final int nim_audio_animation_list_right_1 = 2131231293;
    public static final int nim_audio_animation_list_right_2 = 2131231294;
    public static final int nim_audio_animation_list_right_3 = 2131231295;
    public static final int nim_avatar_default = 2131231296;
    public static final int nim_avatar_group = 2131231297;
    public static final int nim_bg_edittext_rectangle = 2131231298;
    public static final int nim_bg_edittext_rectangle_focused = 2131231299;
    public static final int nim_bg_edittext_rectangle_normal = 2131231300;
    public static final int nim_bg_message_tip = 2131231301;
    public static final int nim_blue_edit_text_bg = 2131231302;
    public static final int nim_bottom_divider_match_parent_selector = 2131231303;
    public static final int nim_cameras = 2131231304;
    public static final int nim_cameras_hover = 2131231305;
    public static final int nim_cameras_selector = 2131231306;
    public static final int nim_cancel_record_red_bg = 2131231307;
    public static final int nim_chatroom_robot_link_view_press_round = 2131231308;
    public static final int nim_chatroom_robot_link_view_round = 2131231309;
    public static final int nim_chatroom_robot_link_view_selector = 2131231310;
    /**
     * The field above holds 2131231310 and this one 2131231312, so 2131231311 has no name here.
     */
    public static final int nim_contact_checkbox_checked_green = 2131231312;
    public static final int nim_contact_checkbox_checked_grey = 2131231313;
    public static final int nim_contact_checkbox_unchecked = 2131231314;
    public static final int nim_contact_hit_letter_bg = 2131231315;
    public static final int nim_contact_letter_view_hit_point = 2131231316;
    public static final int nim_contact_list_item_selecter = 2131231317;
    public static final int nim_contact_select_dot_avatar = 2131231318;
    public static final int nim_default_img = 2131231319;
    public static final int nim_default_img_failed = 2131231320;
    public static final int nim_dialog_toast_bg = 2131231321;
    public static final int nim_easy_edit_text_dialog_bg = 2131231322;
    public static final int nim_emoji_ck_bg = 2131231323;
    public static final int nim_emoji_del = 2131231324;
    public static final int nim_emoji_icon = 2131231325;
    public static final int nim_emoji_icon_inactive = 2131231326;
    public static final int nim_emoji_item_selector = 2131231327;
    /**
     * The explosion names sort by spelling, not by the number word they contain. The order is five
     * at 2131231329, four at 2131231330, one at 2131231331, three at 2131231332 and two at
     * 2131231333. Code that needs them in numeric order has to list them explicitly rather than
     * rely on value order.
     */
    public static final int nim_explosion = 2131231328;
    public static final int nim_explosion_five = 2131231329;
    public static final int nim_explosion_four = 2131231330;
    public static final int nim_explosion_one = 2131231331;
    public static final int nim_explosion_three = 2131231332;
    public static final int nim_explosion_two = 2131231333;
    /**
     * The field above holds 2131231333 and this one 2131231335, so 2131231334 has no name in this
     * class.
     */
    public static final int nim_g_download_progress_bar = 2131231335;
    public static final int nim_g_download_progress_bar_bg = 2131231336;
    public static final int nim_g_ic_failed_small = 2131231337;
    public static final int nim_g_image_preview_white_btn_selecter = 2131231338;
    public static final int nim_g_unread_badge = 2131231339;
    /**
     * This name sorts after nim_g_unread_badge because at the fifth character '_' (code 95) comes
     * before 'r' (code 114). The values follow the same order: 2131231339, then 2131231340.
     */
    public static final int nim_gray_edit_text_bg = 2131231340;
    public static final int nim_grey_delete_icon = 2131231341;
    /**
     * The field above holds 2131231341 and this one 2131231343, so 2131231342 is unnamed here.
     */
    public static final int nim_ic_failed = 2131231343;
    public static final int nim_ic_menu_normal = 2131231344;
    public static final int nim_ic_menu_pressed = 2131231345;
    public static final int nim_ic_menu_selector = 2131231346;
    /**
     * Both neighbours of this field skip a number. 2131231347 comes before it and 2131231349 after
     * it, and neither has a name in this class.
     */
    public static final int nim_ic_message_actionbar_team = 2131231348;
    public static final int nim_ic_trans_fail = 2131231350;
    public static final int nim_icon_download_pause = 2131231351;
    public static final int nim_icon_download_resume = 2131231352;
    public static final int nim_icon_edit_delete = 2131231353;
    public static final int nim_icon_reddot = 2131231354;
    public static final int nim_image_default = 2131231355;
    public static final int nim_image_download_failed = 2131231356;
    public static final int nim_list_item_bg_selecter = 2131231357;
    public static final int nim_list_item_selector = 2131231358;
    public static final int nim_loading_small_white = 2131231359;
    public static final int nim_location_bk = 2131231360;
    public static final int nim_main_tab_new_message_notify = 2131231361;
    /**
     * The field above holds 2131231361 and this one 2131231363, so 2131231362 is unnamed here.
     */
    public static final int nim_master_icon = 2131231363;
    public static final int nim_message_activity_top_tip = 2131231364;
    public static final int nim_message_audio_playing_left_blue_bg = 2131231365;
    public static final int nim_message_audio_playing_right_blue_bg = 2131231366;
    public static final int nim_message_button_bottom_add_selector = 2131231367;
    public static final int nim_message_button_bottom_audio_selector = 2131231368;
    public static final int nim_message_button_bottom_emoji_selector = 2131231369;
    public static final int nim_message_button_bottom_send_selector = 2131231370;
    public static final int nim_message_button_bottom_text_selector = 2131231371;
    public static final int nim_message_input_edittext_box = 2131231372;
    public static final int nim_message_input_edittext_box_pressed = 2131231373;
    public static final int nim_message_input_emotion = 2131231374;
    public static final int nim_message_input_emotion_pressed = 2131231375;
    public static final int nim_message_input_keyboard = 2131231376;
    public static final int nim_message_input_keyboard_pressed = 2131231377;
    public static final int nim_message_input_plus = 2131231378;
    public static final int nim_message_input_plus_pressed = 2131231379;
    public static final int nim_message_input_send_normal = 2131231380;
    public static final int nim_message_input_send_pressed = 2131231381;
    public static final int nim_message_input_voice_normal = 2131231382;
    public static final int nim_message_input_voice_pressed = 2131231383;
    public static final int nim_message_item_left_selector = 2131231384;
    public static final int nim_message_item_right_selector = 2131231385;
    public static final int nim_message_item_round_bg = 2131231386;
    public static final int nim_message_left_white_bg = 2131231387;
    public static final int nim_message_left_white_bg_pressed = 2131231388;
    public static final int nim_message_plus_location_normal = 2131231389;
    public static final int nim_message_plus_location_pressed = 2131231390;
    public static final int nim_message_plus_location_selector = 2131231391;
    public static final int nim_message_plus_photo_normal = 2131231392;
    public static final int nim_message_plus_photo_pressed = 2131231393;
    public static final int nim_message_plus_photo_selector = 2131231394;
    public static final int nim_message_plus_video_normal = 2131231395;
    public static final int nim_message_plus_video_pressed = 2131231396;
    public static final int nim_message_plus_video_selector = 2131231397;
    public static final int nim_message_right_blue_bg = 2131231398;
    public static final int nim_message_right_blue_bg_pressed = 2131231399;
    public static final int nim_message_unread_news_icon_normal = 2131231400;
    public static final int nim_message_unread_news_icon_pressed = 2131231401;
    public static final int nim_message_unread_news_icon_selector = 2131231402;
    public static final int nim_message_view_bottom = 2131231403;
    /**
     * This name comes after nim_message_view_bottom because "nim_message" is followed by '_' there
     * and by 's' here, and '_' has the lower character code. Its value, 2131231404, is accordingly
     * above 2131231403.
     */
    public static final int nim_messages_list_empty_bg = 2131231404;
    public static final int nim_moon_page_selected = 2131231405;
    public static final int nim_moon_page_unselected = 2131231406;
    public static final int nim_music_icon_play = 2131231407;
    public static final int nim_new_message_notify = 2131231408;
    public static final int nim_nim_action_bar_button_selector = 2131231409;
    public static final int nim_picker_image_normal = 2131231410;
    public static final int nim_picker_image_selected = 2131231411;
    /**
     * The name is kept exactly as spelled. Any reference to it must match that spelling character
     * for character, or the code fails to compile.
     */
    public static final int nim_picker_orignal_checked = 2131231412;
    public static final int nim_picker_orignal_normal = 2131231413;
    public static final int nim_picker_preview_btn_selector = 2131231414;
    public static final int nim_picker_preview_disable = 2131231415;
    public static final int nim_picker_preview_normal = 2131231416;
    public static final int nim_picker_preview_pressed = 2131231417;
    public static final int nim_picker_preview_unselected = 2131231418;
    public static final int nim_play_btn_select = 2131231419;
    public static final int nim_popup_menu_bg = 2131231420;
    public static final int nim_popup_menu_item_black_selector = 2131231421;
    public static final int nim_popup_menu_item_selector = 2131231422;
    public static final int nim_portrait_mask_round = 2131231423;
    public static final int nim_portrait_mask_square = 2131231424;
    public static final int nim_progress_bar_background = 2131231425;
    public static final int nim_progress_bar_foreground = 2131231426;
    public static final int nim_progress_small_white = 2131231427;
    public static final int nim_recent_contact_ic_sending = 2131231428;
    public static final int nim_recent_contact_sticky_selecter = 2131231429;
    public static final int nim_record_start = 2131231430;
    public static final int nim_record_video = 2131231431;
    public static final int nim_red_round_button = 2131231432;
    public static final int nim_red_round_button_pressed = 2131231433;
    public static final int nim_red_round_button_selector = 2131231434;
    public static final int nim_robot_link_view_bg = 2131231435;
    public static final int nim_robot_link_view_press_bg = 2131231436;
    public static final int nim_robot_link_view_press_round = 2131231437;
    public static final int nim_robot_link_view_round = 2131231438;
    public static final int nim_robot_link_view_selector = 2131231439;
    public static final int nim_sample_footer_loading = 2131231440;
    public static final int nim_sample_footer_loading_progress = 2131231441;
    public static final int nim_scrollbar_handle_holo_dark = 2131231442;
    public static final int nim_semitransparency_selector = 2131231443;
    public static final int nim_slide_toggle = 2131231444;
    public static final int nim_slide_toggle_off = 2131231445;
    public static final int nim_slide_toggle_on = 2131231446;
    public static final int nim_sticker_button_background_normal_layer_list = 2131231447;
    public static final int nim_sticker_button_background_pressed_layer_list = 2131231448;
    public static final int nim_team_admin_icon = 2131231449;
    public static final int nim_team_create_btn = 2131231450;
    public static final int nim_team_create_btn_pressed = 2131231451;
    public static final int nim_team_create_btn_selector = 2131231452;
    public static final int nim_team_member_add_normal = 2131231453;
    public static final int nim_team_member_add_pressed = 2131231454;
    public static final int nim_team_member_add_selector = 2131231455;
    public static final int nim_team_member_delete_normal = 2131231456;
    public static final int nim_team_member_delete_pressed = 2131231457;
    public static final int nim_team_member_delete_selector = 2131231458;
    public static final int nim_team_member_item_delete_icon = 2131231459;
    public static final int nim_team_owner_icon = 2131231460;
    public static final int nim_touch_bg = 2131231461;
    public static final int nim_unsupport_mime_type = 2131231462;
    public static final int nim_video_capture_start_btn = 2131231463;
    public static final int nim_video_capture_stop_btn = 2131231464;
    public static final int nim_video_play_icon = 2131231465;
    public static final int nim_video_play_icon_pressed = 2131231466;
    public static final int nim_video_play_icon_selector = 2131231467;
    public static final int nim_view_pager_indicator_selector = 2131231468;
    public static final int nim_watch_video_download_progress_background = 2131231469;
    public static final int nim_watch_video_download_progress_foreground = 2131231470;
    /**
     * The last nim_ field holds 2131231470 and this one 2131231475, so the four numbers in between
     * have no name here.
     */
    public static final int no_banner = 2131231475;
    public static final int notification_action_background = 2131231476;
    public static final int notification_bg = 2131231477;
    public static final int notification_bg_low = 2131231478;
    public static final int notification_bg_low_normal = 2131231479;
    public static final int notification_bg_low_pressed = 2131231480;
    public static final int notification_bg_normal = 2131231481;
    public static final int notification_bg_normal_pressed = 2131231482;
    /**
     * The field above holds 2131231482 and this one 2131231484, so 2131231483 is unnamed in this
     * class.
     */
    public static final int notification_icon_background = 2131231484;
    public static final int notification_template_icon_bg = 2131231485;
    public static final int notification_template_icon_low_bg = 2131231486;
    public static final int notification_tile_bg = 2131231487;
    public static final int notify_panel_notification_icon_bg = 2131231488;
    public static final int plus_checked_icon = 2131231490;
    public static final int plus_unchecked_icon = 2131231491;
    public static final int pop_bg = 2131231492;
    public static final int qr_bg = 2131231493;
    public static final int red_point = 2131231501;
    public static final int reward_icon = 2131231508;
    public static final int rv_horizontal_divider = 2131231519;
    public static final int rv_horizontal_height_1_divider = 2131231520;
    public static final int send_selector = 2131231521;
    public static final int shape_search_top_bg = 2131231522;
    public static final int share_et_cursor = 2131231524;
    public static final int share_image_label_bg = 2131231525;
    public static final int share_url_bg = 2131231526;
    public static final int share_url_content_bg = 2131231527;
    /**
     * The field above holds 2131231527 and this one 2131231570. That leaves 42 numbers unnamed,
     * the second widest gap after the one before key_board_icon.
     */
    public static final int target_master_icon = 2131231570;
    public static final int target_master_rp_selector = 2131231571;
    public static final int target_message_alipay_red_packet_normal = 2131231572;
    /**
     * The field above holds 2131231572 and this one 2131231575, so 2131231573 and 2131231574 have
     * no name here.
     */
    public static final int target_user_icon = 2131231575;
    public static final int target_user_rp_selector = 2131231576;
    public static final int tooltip_frame_dark = 2131231577;
    public static final int tooltip_frame_light = 2131231578;
    public static final int user_profile_dialog_bg = 2131231588;
    public static final int vip_bg = 2131231594;
    public static final int vip_group_tip_1 = 2131231595;
    public static final int vip_group_tip_2 = 2131231596;
    public static final int vip_group_tip_bg = 2131231597;
    public static final int white_radius = 2131231599;
    public static final int xx_change_password_bg_selector = 2131231600;
    /**
     * The field above holds 2131231600 and this one 2131231603, so 2131231601 and 2131231602 are
     * unnamed in this class.
     */
    public static final int xx_login_bg_blue = 2131231603;
    public static final int xx_login_bg_gray = 2131231604;
    public static final int xx_login_bg_selector = 2131231605;
    public static final int xx_login_bg_white = 2131231606;
    public static final int xx_login_icon = 2131231607;
    /**
     * Holds the highest value in the class. Integer.MAX_VALUE is 2147483647, which leaves 16252039
     * of headroom above 2131231608. Arithmetic on these identifiers, such as adding an offset, can
     * therefore overflow into negative numbers. Only compare them for equality, and never order or
     * offset them.
     */
    public static final int xx_logo = 2131231608;

    /**
     * The constructor is public and empty, and the class has no instance fields. An instance
     * carries nothing of its own, and every value stays reachable through the class name whether
     * or not one is created.
     */
    public R$drawable() {
    }
}
