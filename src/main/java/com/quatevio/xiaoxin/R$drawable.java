/*
 * Holds a fixed table of named int constants, one per drawable name, that Android code passes
 * where a drawable resource id is expected. The class has no methods and no mutable state. Each
 * field is a public static final int set from a literal, so the whole table exists as soon as the
 * class loads and callers need no particular order of use. The values run from 2131230726 through
 * 2131231633. Sorted by name in plain character order, each field is one more than the field
 * before it. The declaration order follows that sorted order everywhere except at the two fields
 * marked below.
 */
package com.quatevio.xiaoxin;

/**
 * The class declares no constructor and holds no instance state, so callers only read its static
 * fields. Every field is a compile-time constant, so javac copies each value into the class files
 * that reference it. If a value here changes, every class that reads it must be recompiled, or it
 * keeps the old number. The values fill one contiguous block: 908 fields cover the 908 integers
 * from 2131230726 to 2131231633. Adding or removing a name therefore shifts the value of every
 * later name in sorted order.
 */
public final class R$drawable {
  /**
   * This field is declared first, but its value belongs between abc_vector_test (2131230809) and
   * action_bar_black_more_icon (2131230811). That matches plain character order: "abc" sorts
   * before "about" because 'c' comes before 'o'. In hex the value is 0x7F08005A (2131230810 minus
   * 2131230720, which is 0x7F080000, leaves 90, or 0x5A). All values here share the upper half
   * 0x7F08, which in the Android resource id layout holds the package and type bytes. The lower
   * half is the entry index.
   */
  public static final int about_logo = 2131230810;
  
  /**
   * The abc_ names begin here with the lowest value in the table, 2131230726 (0x7F080006). They
   * run without a break to abc_vector_test at 2131230809, which makes 84 consecutive ids. Because
   * ids follow sorted names, a new abc_ name inserted between two existing ones would push every
   * later value in the table up by one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  
  public static final int abc_action_bar_item_background_material = 2131230727;
  
  public static final int abc_btn_borderless_material = 2131230728;
  
  public static final int abc_btn_check_material = 2131230729;
  
  /**
   * The numeric suffixes _000 and _015 are part of the name only. The two ids are adjacent
   * (2131230730 and 2131230731), not 15 apart, so no offset can be derived from a suffix.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  
  public static final int abc_btn_colored_material = 2131230732;
  
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  
  public static final int abc_btn_radio_material = 2131230734;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  
  /**
   * The suffixes 00001 and 00012 differ by eleven, but the ids differ by one (2131230737 and
   * 2131230738). Only the sorted position of a name sets its value.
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
  
  /**
   * The three star names differ only in their size suffix and take 2131230757, 2131230758 and
   * 2131230759 in that order. The half-star set that follows repeats the pattern at 2131230760
   * through 2131230762. The size lives in the name alone; the int carries nothing that a caller
   * could read a size from.
   */
  public static final int abc_ic_star_black_16dp = 2131230757;
  
  public static final int abc_ic_star_black_36dp = 2131230758;
  
  public static final int abc_ic_star_black_48dp = 2131230759;
  
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  
  public static final int abc_ic_voice_search_api_material = 2131230763;
  
  /**
   * Names ending in _dark and _light sort next to each other, so each dark/light pair here takes
   * two adjacent values, dark first (2131230764 and 2131230765).
   */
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
   * This is the last abc_ entry at 2131230809. The next value, 2131230810, belongs to about_logo,
   * which is declared at the top of the class rather than here.
   */
  public static final int abc_vector_test = 2131230809;
  
  /**
   * The action_ names come before the actionbar_ names because '_' sorts before 'b' in character
   * order. action_bar_black_more_icon is therefore 2131230811 and actionbar_dark_back_icon is
   * 2131230816, after the four other action_ names.
   */
  public static final int action_bar_black_more_icon = 2131230811;
  
  public static final int action_bar_search_view_icon = 2131230812;
  
  public static final int action_menu_fortunetelling = 2131230813;
  
  public static final int action_menu_taiji = 2131230814;
  
  public static final int action_search_view_icon = 2131230815;
  
  public static final int actionbar_dark_back_icon = 2131230816;
  
  public static final int actionbar_dark_logo = 2131230817;
  
  public static final int actionbar_dark_logo_icon = 2131230818;
  
  public static final int actionbar_dropdown_bg = 2131230819;
  
  public static final int actionbar_white_logo_icon = 2131230820;
  
  public static final int actionbar_white_logo_space = 2131230821;
  
  public static final int address = 2131230822;
  
  public static final int admin_icon = 2131230823;
  
  public static final int ali_pay_icon = 2131230824;
  
  public static final int alipay_authority_icon = 2131230825;
  
  public static final int alipay_rp_icon = 2131230826;
  
  public static final int audio_icon = 2131230827;
  
  /**
   * The avchat_ names span 2131230828 through 2131230885, 58 consecutive ids. Within them, names
   * that share a stem sit together in sorted order.
   */
  public static final int avchat_audio_call_text_color_selector = 2131230828;
  
  public static final int avchat_audio_call_wifi_unavailable = 2131230829;
  
  public static final int avchat_audio_record_icon_checked = 2131230830;
  
  public static final int avchat_audio_record_icon_disable = 2131230831;
  
  public static final int avchat_audio_record_icon_normal = 2131230832;
  
  public static final int avchat_audio_record_icon_pressed = 2131230833;
  
  /**
   * The selector name sorts after its checked, disable, normal and pressed siblings, so the five
   * ids run 2131230830 to 2131230834 with the selector last. Nothing in the numbers links a
   * selector to its state entries; the link exists only in the shared stem of the names.
   */
  public static final int avchat_audio_record_icon_selector = 2131230834;
  
  public static final int avchat_bottom_logout_selector = 2131230835;
  
  public static final int avchat_call_bg = 2131230836;
  
  public static final int avchat_close_camera_bg = 2131230837;
  
  public static final int avchat_close_video_send = 2131230838;
  
  public static final int avchat_left_type_audio = 2131230839;
  
  public static final int avchat_left_type_video = 2131230840;
  
  public static final int avchat_logut_bg_selector = 2131230841;
  
  public static final int avchat_mute_bg = 2131230842;
  
  public static final int avchat_mute_icon_checked = 2131230843;
  
  public static final int avchat_mute_icon_disable = 2131230844;
  
  public static final int avchat_mute_icon_normal = 2131230845;
  
  public static final int avchat_mute_icon_pressed = 2131230846;
  
  /**
   * The same stem pattern repeats for mute: checked 2131230843, disable 2131230844, normal
   * 2131230845, pressed 2131230846 and selector 2131230847.
   */
  public static final int avchat_mute_icon_selector = 2131230847;
  
  public static final int avchat_mute_speaker_bg = 2131230848;
  
  public static final int avchat_mute_speaker_bg_checked = 2131230849;
  
  public static final int avchat_mute_speaker_bg_disable = 2131230850;
  
  public static final int avchat_mute_speaker_bg_normal = 2131230851;
  
  public static final int avchat_mute_speaker_bg_pressed = 2131230852;
  
  public static final int avchat_no_pickup = 2131230853;
  
  public static final int avchat_receive_bg_normal = 2131230854;
  
  public static final int avchat_receive_bg_pressed = 2131230855;
  
  public static final int avchat_receive_bg_selector = 2131230856;
  
  public static final int avchat_record_bg = 2131230857;
  
  public static final int avchat_refuse_bg_normal = 2131230858;
  
  public static final int avchat_refuse_bg_pressed = 2131230859;
  
  public static final int avchat_refuse_bg_selector = 2131230860;
  
  public static final int avchat_right_type_audio = 2131230861;
  
  public static final int avchat_right_type_video = 2131230862;
  
  public static final int avchat_speaker_icon_checked = 2131230863;
  
  public static final int avchat_speaker_icon_disable = 2131230864;
  
  public static final int avchat_speaker_icon_normal = 2131230865;
  
  public static final int avchat_speaker_icon_pressed = 2131230866;
  
  public static final int avchat_speaker_icon_selector = 2131230867;
  
  public static final int avchat_switch_camera_bg = 2131230868;
  
  public static final int avchat_switch_mode_audio_icon = 2131230869;
  
  public static final int avchat_switch_mode_video_icon = 2131230870;
  
  public static final int avchat_video_bottom_logout_normal = 2131230871;
  
  public static final int avchat_video_bottom_logout_pressed = 2131230872;
  
  public static final int avchat_video_close_camera_disable = 2131230873;
  
  public static final int avchat_video_close_camera_normal = 2131230874;
  
  public static final int avchat_video_close_camera_pressed = 2131230875;
  
  public static final int avchat_video_mute_disable = 2131230876;
  
  public static final int avchat_video_mute_normal = 2131230877;
  
  public static final int avchat_video_mute_pressed = 2131230878;
  
  public static final int avchat_video_record_disable = 2131230879;
  
  public static final int avchat_video_record_normal = 2131230880;
  
  public static final int avchat_video_record_pressed = 2131230881;
  
  public static final int avchat_video_record_selector = 2131230882;
  
  public static final int avchat_video_switch_camera_disable = 2131230883;
  
  public static final int avchat_video_switch_camera_normal = 2131230884;
  
  public static final int avchat_video_switch_camera_pressed = 2131230885;
  
  /**
   * These two names differ only after the stem, and "hide" sorts before "show", giving 2131230886
   * and 2131230887.
   */
  public static final int avd_hide_password = 2131230886;
  
  public static final int avd_show_password = 2131230887;
  
  public static final int background_tab = 2131230888;
  
  public static final int bg_rectangle_gray_stroke_radius_24 = 2131230889;
  
  public static final int bg_rectangle_gray_stroke_radius_4 = 2131230890;
  
  public static final int bg_team_announce = 2131230891;
  
  /**
   * The wallpaper suffixes are zero-padded, so sorted order matches numeric order and the ids step
   * evenly. The value for bg_wallpaper_00n equals 2131230892 + (n - 1). For example,
   * bg_wallpaper_004 is 2131230892 + 3 = 2131230895, which matches the literal below.
   */
  public static final int bg_wallpaper_001 = 2131230892;
  
  public static final int bg_wallpaper_002 = 2131230893;
  
  public static final int bg_wallpaper_003 = 2131230894;
  
  public static final int bg_wallpaper_004 = 2131230895;
  
  public static final int bg_wallpaper_005 = 2131230896;
  
  public static final int bg_wallpaper_006 = 2131230897;
  
  public static final int black_background = 2131230898;
  
  public static final int blur_level_item_selected = 2131230899;
  
  public static final int blur_level_item_unselected = 2131230900;
  
  public static final int bottom_meu_fortunetelling = 2131230901;
  
  public static final int bri_rev_bg = 2131230902;
  
  public static final int bri_send_bg = 2131230903;
  
  public static final int btn_add_selector = 2131230904;
  
  public static final int btn_bg_vip_group_tip = 2131230905;
  
  /**
   * btn_loaction_normal and btn_loaction_pressed keep their spelling as declared. Because they
   * sort before btn_location_selector, the three ids run 2131230906, 2131230907, 2131230908.
   * Renaming either field would change only the name unless its sorted position also moved.
   */
  public static final int btn_loaction_normal = 2131230906;
  
  public static final int btn_loaction_pressed = 2131230907;
  
  public static final int btn_location_selector = 2131230908;
  
  /**
   * The c_buoycircle_ names occupy eight consecutive ids, 2131230909 through 2131230916.
   */
  public static final int c_buoycircle_hide_float_eye_off_gray = 2131230909;
  
  public static final int c_buoycircle_hide_float_top = 2131230910;
  
  public static final int c_buoycircle_hide_guide = 2131230911;
  
  public static final int c_buoycircle_hide_shape = 2131230912;
  
  public static final int c_buoycircle_hide_shape_red = 2131230913;
  
  public static final int c_buoycircle_icon = 2131230914;
  
  public static final int c_buoycircle_icon_normal = 2131230915;
  
  public static final int c_buoycircle_red_dot = 2131230916;
  
  public static final int cb_audio_keyboard_selector = 2131230917;
  
  public static final int cb_emoji_selector = 2131230918;
  
  /**
   * cb_img_1 (2131230919) sorts before cb_img_checked_1 (2131230920) because '1' sorts before 'c'.
   * cb_plus_selector and cb_selector_1 then follow at 2131230921 and 2131230922.
   */
  public static final int cb_img_1 = 2131230919;
  
  public static final int cb_img_checked_1 = 2131230920;
  
  public static final int cb_plus_selector = 2131230921;
  
  public static final int cb_selector_1 = 2131230922;
  
  public static final int chat_room_announce = 2131230923;
  
  public static final int chat_room_back_arrow_normal = 2131230924;
  
  public static final int chat_room_back_arrow_pressed = 2131230925;
  
  public static final int chat_room_back_arrow_selector = 2131230926;
  
  public static final int chatfrom_bg_normal = 2131230927;
  
  public static final int chatto_bg_normal = 2131230928;
  
  public static final int checkbox_checked = 2131230929;
  
  public static final int checkbox_selector = 2131230930;
  
  public static final int checkbox_unchecked = 2131230931;
  
  public static final int close_vip_dialog = 2131230932;
  
  public static final int cloud_rp_icon = 2131230933;
  
  public static final int contacts_tab_item = 2131230934;
  
  public static final int contacts_tab_item_selector = 2131230935;
  
  public static final int contacts_unchecked_tab_item = 2131230936;
  
  public static final int conversation_tab_item = 2131230937;
  
  public static final int conversation_tab_item_selector = 2131230938;
  
  public static final int conversation_unchecked_tab_item = 2131230939;
  
  /**
   * The crop__ names keep their double underscore. Six consecutive ids, 2131230940 through
   * 2131230945, follow from that shared stem.
   */
  public static final int crop__divider = 2131230940;
  
  public static final int crop__ic_cancel = 2131230941;
  
  public static final int crop__ic_done = 2131230942;
  
  public static final int crop__selectable_background = 2131230943;
  
  public static final int crop__texture = 2131230944;
  
  public static final int crop__tile = 2131230945;
  
  public static final int crown = 2131230946;
  
  public static final int cursor_bg = 2131230947;
  
  public static final int customer_icon = 2131230948;
  
  public static final int design_bottom_navigation_item_background = 2131230949;
  
  public static final int design_fab_background = 2131230950;
  
  public static final int design_ic_visibility = 2131230951;
  
  public static final int design_ic_visibility_off = 2131230952;
  
  public static final int design_password_eye = 2131230953;
  
  public static final int design_snackbar_background = 2131230954;
  
  public static final int directory = 2131230955;
  
  public static final int divider = 2131230956;
  
  public static final int divider_horizontal_line = 2131230957;
  
  public static final int divider_vertical_line = 2131230958;
  
  public static final int edittext_grey_normal = 2131230959;
  
  public static final int edittext_white_normal = 2131230960;
  
  public static final int effect_item_circle_selected = 2131230961;
  
  public static final int effect_item_circle_unselected = 2131230962;
  
  public static final int effect_item_square_selected = 2131230963;
  
  public static final int emoji_checked_icon = 2131230964;
  
  public static final int emoji_unchecked_icon = 2131230965;
  
  public static final int error_image = 2131230966;
  
  public static final int et_input_shape = 2131230967;
  
  public static final int file = 2131230968;
  
  /**
   * The file_ic_detail_ and file_ic_session_ sets each hold the same fourteen suffixes in the same
   * sorted order. As a result, each session id is exactly 14 above its detail partner, for example
   * pdf at 2131230975 and 2131230989. That gap holds only while both sets keep identical suffix
   * lists; adding a suffix to one set alone would break it.
   */
  public static final int file_ic_detail_excel = 2131230969;
  
  public static final int file_ic_detail_gif = 2131230970;
  
  public static final int file_ic_detail_html = 2131230971;
  
  public static final int file_ic_detail_jpg = 2131230972;
  
  public static final int file_ic_detail_mp3 = 2131230973;
  
  public static final int file_ic_detail_mp4 = 2131230974;
  
  public static final int file_ic_detail_pdf = 2131230975;
  
  public static final int file_ic_detail_png = 2131230976;
  
  public static final int file_ic_detail_ppt = 2131230977;
  
  public static final int file_ic_detail_rar = 2131230978;
  
  public static final int file_ic_detail_txt = 2131230979;
  
  /**
   * The suffix unknow is part of the name as declared. It sorts between txt and word in both
   * file_ic_ sets, giving 2131230980 here and 2131230994 in the session set.
   */
  public static final int file_ic_detail_unknow = 2131230980;
  
  public static final int file_ic_detail_word = 2131230981;
  
  public static final int file_ic_detail_zip = 2131230982;
  
  public static final int file_ic_session_excel = 2131230983;
  
  public static final int file_ic_session_gif = 2131230984;
  
  public static final int file_ic_session_html = 2131230985;
  
  public static final int file_ic_session_jpg = 2131230986;
  
  public static final int file_ic_session_mp3 = 2131230987;
  
  public static final int file_ic_session_mp4 = 2131230988;
  
  public static final int file_ic_session_pdf = 2131230989;
  
  public static final int file_ic_session_png = 2131230990;
  
  public static final int file_ic_session_ppt = 2131230991;
  
  public static final int file_ic_session_rar = 2131230992;
  
  public static final int file_ic_session_txt = 2131230993;
  
  public static final int file_ic_session_unknow = 2131230994;
  
  public static final int file_ic_session_word = 2131230995;
  
  public static final int file_ic_session_zip = 2131230996;
  
  public static final int fontsizebar = 2131230997;
  
  public static final int fontthumb = 2131230998;
  
  /**
   * The g_ names run 2131230999 through 2131231005. g_red_long_btn_nomal keeps its spelling and
   * sorts ahead of g_red_long_btn_pressed.
   */
  public static final int g_green_btn_pressed = 2131230999;
  
  public static final int g_red_long_btn_nomal = 2131231000;
  
  public static final int g_red_long_btn_pressed = 2131231001;
  
  public static final int g_red_long_btn_selector = 2131231002;
  
  public static final int g_white_btn_normal = 2131231003;
  
  public static final int g_white_btn_pressed = 2131231004;
  
  public static final int g_white_btn_selector = 2131231005;
  
  public static final int gray_radius = 2131231006;
  
  /**
   * head_icon with no suffix sorts before every suffixed name and takes 2131231007.
   */
  public static final int head_icon = 2131231007;
  
  /**
   * head_icon_1 is 2131231008, but the next value goes to head_icon_10, not head_icon_2. Plain
   * character order compares "1" and "10" before "2", so head_icon_n is not head_icon_1 + (n - 1).
   * For example, head_icon_2 is 2131231010, two above head_icon_1, not one.
   */
  public static final int head_icon_1 = 2131231008;
  
  /**
   * Lands at 2131231009, between head_icon_1 and head_icon_2, because "10" sorts before "2".
   * head_icon_3 through head_icon_9 then run from 2131231011 to 2131231017.
   */
  public static final int head_icon_10 = 2131231009;
  
  public static final int head_icon_2 = 2131231010;
  
  public static final int head_icon_3 = 2131231011;
  
  public static final int head_icon_4 = 2131231012;
  
  public static final int head_icon_5 = 2131231013;
  
  public static final int head_icon_6 = 2131231014;
  
  public static final int head_icon_7 = 2131231015;
  
  public static final int head_icon_8 = 2131231016;
  
  public static final int head_icon_9 = 2131231017;
  
  /**
   * The ic_ names run from 2131231018 to 2131231044. Size tags such as 24dp and counters such as
   * 30 are part of the names only.
   */
  public static final int ic_add_black_24dp = 2131231018;
  
  public static final int ic_advanced_team = 2131231019;
  
  public static final int ic_arrow_back = 2131231020;
  
  public static final int ic_arrow_right = 2131231021;
  
  public static final int ic_black_list = 2131231022;
  
  public static final int ic_checked = 2131231023;
  
  public static final int ic_cloud_red_pack = 2131231024;
  
  public static final int ic_done_white = 2131231025;
  
  public static final int ic_key_board_30 = 2131231026;
  
  public static final int ic_launcher_background = 2131231027;
  
  public static final int ic_logo = 2131231028;
  
  public static final int ic_menu_bg = 2131231029;
  
  public static final int ic_message_anchor_up = 2131231030;
  
  public static final int ic_mtrl_chip_checked_black = 2131231031;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231032;
  
  public static final int ic_mtrl_chip_close_circle = 2131231033;
  
  public static final int ic_multiport = 2131231034;
  
  public static final int ic_multiport_detail = 2131231035;
  
  public static final int ic_my_computer = 2131231036;
  
  public static final int ic_robot = 2131231037;
  
  public static final int ic_search_black_24dp = 2131231038;
  
  public static final int ic_secretary = 2131231039;
  
  public static final int ic_stat_notify_msg = 2131231040;
  
  public static final int ic_tip_close = 2131231041;
  
  public static final int ic_toolbar_close_black_24dp = 2131231042;
  
  public static final int ic_touch_fg = 2131231043;
  
  public static final int ic_touch_menu = 2131231044;
  
  /**
   * icon512 sorts before icon_ because '5' (0x35) comes before '_' (0x5F), so it takes 2131231045
   * ahead of icon_audio_close at 2131231046.
   */
  public static final int icon512 = 2131231045;
  
  public static final int icon_audio_close = 2131231046;
  
  public static final int icon_audio_open = 2131231047;
  
  public static final int icon_delete_normal = 2131231048;
  
  public static final int icon_delete_pressed = 2131231049;
  
  /**
   * The red packet names repeat the head_icon ordering. Suffixes 1, 10 and 11 take 2131231050 to
   * 2131231052 before suffix 2 at 2131231053. For example, icon_open_red_packet9 ends the run at
   * 2131231060, not at 2131231058.
   */
  public static final int icon_open_red_packet1 = 2131231050;
  
  public static final int icon_open_red_packet10 = 2131231051;
  
  public static final int icon_open_red_packet11 = 2131231052;
  
  public static final int icon_open_red_packet2 = 2131231053;
  
  public static final int icon_open_red_packet3 = 2131231054;
  
  public static final int icon_open_red_packet4 = 2131231055;
  
  public static final int icon_open_red_packet5 = 2131231056;
  
  public static final int icon_open_red_packet6 = 2131231057;
  
  public static final int icon_open_red_packet7 = 2131231058;
  
  public static final int icon_open_red_packet8 = 2131231059;
  
  public static final int icon_open_red_packet9 = 2131231060;
  
  public static final int icon_rts_send = 2131231061;
  
  public static final int icon_verify_remind = 2131231062;
  
  public static final int image_placeholder = 2131231063;
  
  /**
   * The jrmf_ names span 2131231064 through 2131231209, 146 consecutive ids. Within them, the
   * stems b_, default, e_, fumin, question, rmb, rp_, w_ and wp_ each form an unbroken run in
   * sorted order.
   */
  public static final int jrmf_b_bg_search_input = 2131231064;
  
  public static final int jrmf_b_btn_close = 2131231065;
  
  public static final int jrmf_b_dialog_background = 2131231066;
  
  public static final int jrmf_b_failure = 2131231067;
  
  public static final int jrmf_b_net_error = 2131231068;
  
  /**
   * The bare spinner name takes 2131231069 and its zero-padded frames 00 to 07 follow. Frame n is
   * 2131231070 + n, so frame 05 is 2131231075.
   */
  public static final int jrmf_b_round_spinner_fade = 2131231069;
  
  public static final int jrmf_b_round_spinner_fade_00 = 2131231070;
  
  public static final int jrmf_b_round_spinner_fade_01 = 2131231071;
  
  public static final int jrmf_b_round_spinner_fade_02 = 2131231072;
  
  public static final int jrmf_b_round_spinner_fade_03 = 2131231073;
  
  public static final int jrmf_b_round_spinner_fade_04 = 2131231074;
  
  public static final int jrmf_b_round_spinner_fade_05 = 2131231075;
  
  public static final int jrmf_b_round_spinner_fade_06 = 2131231076;
  
  public static final int jrmf_b_round_spinner_fade_07 = 2131231077;
  
  public static final int jrmf_b_selector_cursor = 2131231078;
  
  public static final int jrmf_b_shape_round_white = 2131231079;
  
  public static final int jrmf_b_success = 2131231080;
  
  public static final int jrmf_b_top_back = 2131231081;
  
  public static final int jrmf_b_top_close = 2131231082;
  
  /**
   * jrmf_default_portrait sits between the b_ and e_ runs because "d" falls between "b" and "e".
   * It takes 2131231083, one past jrmf_b_top_close.
   */
  public static final int jrmf_default_portrait = 2131231083;
  
  public static final int jrmf_e_account_info = 2131231084;
  
  public static final int jrmf_e_add_card = 2131231085;
  
  public static final int jrmf_e_arrow_right = 2131231086;
  
  public static final int jrmf_e_balance = 2131231087;
  
  public static final int jrmf_e_bank_setting = 2131231088;
  
  public static final int jrmf_e_btn_exit = 2131231089;
  
  public static final int jrmf_e_dropdown = 2131231090;
  
  public static final int jrmf_e_freeze = 2131231091;
  
  public static final int jrmf_e_get_deposit = 2131231092;
  
  public static final int jrmf_e_ic_alipay = 2131231093;
  
  public static final int jrmf_e_ic_card = 2131231094;
  
  public static final int jrmf_e_ic_change = 2131231095;
  
  public static final int jrmf_e_ic_pay_type_select = 2131231096;
  
  public static final int jrmf_e_ic_wx = 2131231097;
  
  public static final int jrmf_e_not_trade = 2131231098;
  
  public static final int jrmf_e_recharge = 2131231099;
  
  public static final int jrmf_e_secure_setting = 2131231100;
  
  public static final int jrmf_e_selector_forget_pwd = 2131231101;
  
  public static final int jrmf_e_selector_item = 2131231102;
  
  public static final int jrmf_e_selector_round_btn = 2131231103;
  
  public static final int jrmf_e_shape_click_item_bg = 2131231104;
  
  public static final int jrmf_e_shape_click_round_btn_bg = 2131231105;
  
  public static final int jrmf_e_shape_code_bg = 2131231106;
  
  public static final int jrmf_e_shape_normal_item_bg = 2131231107;
  
  public static final int jrmf_e_shape_normal_round_btn_bg = 2131231108;
  
  public static final int jrmf_e_shape_selectbank = 2131231109;
  
  public static final int jrmf_e_shape_unbind = 2131231110;
  
  public static final int jrmf_e_switch = 2131231111;
  
  public static final int jrmf_e_trade_detail = 2131231112;
  
  public static final int jrmf_e_withdraw_success = 2131231113;
  
  public static final int jrmf_fumin_logo = 2131231114;
  
  public static final int jrmf_question = 2131231115;
  
  /**
   * jrmf_rmb (2131231116) precedes every jrmf_rp_ name because "rm" sorts before "rp". The rp_ run
   * then starts at 2131231117 and continues to jrmf_rp_trans_msg_rmb at 2131231159.
   */
  public static final int jrmf_rmb = 2131231116;
  
  public static final int jrmf_rp_bg_gray_round = 2131231117;
  
  public static final int jrmf_rp_bg_pswd = 2131231118;
  
  public static final int jrmf_rp_bg_red_click_round = 2131231119;
  
  public static final int jrmf_rp_bg_red_round = 2131231120;
  
  public static final int jrmf_rp_bg_white_round = 2131231121;
  
  public static final int jrmf_rp_bg_white_round_stroke = 2131231122;
  
  public static final int jrmf_rp_btn_close = 2131231123;
  
  public static final int jrmf_rp_btn_exit = 2131231124;
  
  public static final int jrmf_rp_btn_red = 2131231125;
  
  public static final int jrmf_rp_btn_white = 2131231126;
  
  public static final int jrmf_rp_crown = 2131231127;
  
  public static final int jrmf_rp_dialog_paytype_bg = 2131231128;
  
  public static final int jrmf_rp_ic_alipay = 2131231129;
  
  public static final int jrmf_rp_ic_arrow = 2131231130;
  
  public static final int jrmf_rp_ic_card = 2131231131;
  
  public static final int jrmf_rp_ic_case = 2131231132;
  
  public static final int jrmf_rp_ic_charge = 2131231133;
  
  public static final int jrmf_rp_ic_close = 2131231134;
  
  public static final int jrmf_rp_ic_pin = 2131231135;
  
  public static final int jrmf_rp_ic_trans_fail = 2131231136;
  
  public static final int jrmf_rp_ic_trans_reback = 2131231137;
  
  public static final int jrmf_rp_ic_trans_succ = 2131231138;
  
  public static final int jrmf_rp_ic_trans_wait = 2131231139;
  
  public static final int jrmf_rp_ic_wx = 2131231140;
  
  public static final int jrmf_rp_icon_checked = 2131231141;
  
  public static final int jrmf_rp_not_trade = 2131231142;
  
  public static final int jrmf_rp_open_rp = 2131231143;
  
  public static final int jrmf_rp_open_rp_arrow = 2131231144;
  
  public static final int jrmf_rp_open_rp_bg = 2131231145;
  
  public static final int jrmf_rp_open_rp_close = 2131231146;
  
  public static final int jrmf_rp_open_rp_top = 2131231147;
  
  public static final int jrmf_rp_point = 2131231148;
  
  public static final int jrmf_rp_rmb = 2131231149;
  
  public static final int jrmf_rp_selector_blue_round_btn = 2131231150;
  
  public static final int jrmf_rp_selector_common_btn = 2131231151;
  
  public static final int jrmf_rp_selector_item = 2131231152;
  
  public static final int jrmf_rp_shape_click_blue_round_btn_bg = 2131231153;
  
  public static final int jrmf_rp_shape_click_item_bg = 2131231154;
  
  public static final int jrmf_rp_shape_cursor = 2131231155;
  
  public static final int jrmf_rp_shape_normal_blue_round_btn_bg = 2131231156;
  
  public static final int jrmf_rp_shape_normal_item_bg = 2131231157;
  
  public static final int jrmf_rp_top_back = 2131231158;
  
  public static final int jrmf_rp_trans_msg_rmb = 2131231159;
  
  /**
   * The w_ run, 2131231160 through 2131231195, shares many suffixes with the e_ run, but it also
   * contains names the e_ run lacks, such as bg_gray_round, crown and ic_rp. The two runs
   * therefore do not keep a fixed distance between matching names.
   */
  public static final int jrmf_w_account_info = 2131231160;
  
  public static final int jrmf_w_add_card = 2131231161;
  
  public static final int jrmf_w_arrow_right = 2131231162;
  
  public static final int jrmf_w_balance = 2131231163;
  
  public static final int jrmf_w_bank_setting = 2131231164;
  
  public static final int jrmf_w_bg_gray_round = 2131231165;
  
  public static final int jrmf_w_btn_exit = 2131231166;
  
  public static final int jrmf_w_crown = 2131231167;
  
  public static final int jrmf_w_freeze = 2131231168;
  
  public static final int jrmf_w_get_deposit = 2131231169;
  
  public static final int jrmf_w_ic_card = 2131231170;
  
  public static final int jrmf_w_ic_change = 2131231171;
  
  public static final int jrmf_w_ic_check_not = 2131231172;
  
  public static final int jrmf_w_ic_pay_type_select = 2131231173;
  
  public static final int jrmf_w_ic_pin = 2131231174;
  
  public static final int jrmf_w_ic_rp = 2131231175;
  
  public static final int jrmf_w_icon_checked = 2131231176;
  
  public static final int jrmf_w_not_trade = 2131231177;
  
  public static final int jrmf_w_open_rp_top = 2131231178;
  
  public static final int jrmf_w_recharge = 2131231179;
  
  public static final int jrmf_w_secure_setting = 2131231180;
  
  public static final int jrmf_w_selector_checked = 2131231181;
  
  public static final int jrmf_w_selector_forget_pwd = 2131231182;
  
  public static final int jrmf_w_selector_item = 2131231183;
  
  public static final int jrmf_w_selector_round_btn = 2131231184;
  
  /**
   * The suffix of this name is kept exactly as declared. Its id, 2131231185, comes only from its
   * sorted position after jrmf_w_selector_round_btn.
   */
  public static final int jrmf_w_shape_157efb = 2131231185;
  
  public static final int jrmf_w_shape_click_item_bg = 2131231186;
  
  public static final int jrmf_w_shape_click_round_btn_bg = 2131231187;
  
  public static final int jrmf_w_shape_code_bg = 2131231188;
  
  public static final int jrmf_w_shape_default_avatar = 2131231189;
  
  public static final int jrmf_w_shape_normal_item_bg = 2131231190;
  
  public static final int jrmf_w_shape_normal_round_btn_bg = 2131231191;
  
  public static final int jrmf_w_shape_round_white = 2131231192;
  
  public static final int jrmf_w_shape_unbind = 2131231193;
  
  public static final int jrmf_w_switch = 2131231194;
  
  public static final int jrmf_w_trade_detail = 2131231195;
  
  /**
   * The wp_ names close the jrmf_ block, ending at jrmf_wp_shape_stroke_bg, 2131231209. The next
   * value, 2131231210, starts the key_ names.
   */
  public static final int jrmf_wp_btn_exit = 2131231196;
  
  public static final int jrmf_wp_dialog_paytype_bg = 2131231197;
  
  public static final int jrmf_wp_ic_alipay = 2131231198;
  
  public static final int jrmf_wp_ic_arrow = 2131231199;
  
  public static final int jrmf_wp_ic_card = 2131231200;
  
  public static final int jrmf_wp_ic_charge = 2131231201;
  
  public static final int jrmf_wp_ic_wx = 2131231202;
  
  public static final int jrmf_wp_icon_checked = 2131231203;
  
  public static final int jrmf_wp_rmb = 2131231204;
  
  public static final int jrmf_wp_selector_btn_pay = 2131231205;
  
  public static final int jrmf_wp_shape_btn_click_bg = 2131231206;
  
  public static final int jrmf_wp_shape_btn_normal_bg = 2131231207;
  
  public static final int jrmf_wp_shape_code_bg = 2131231208;
  
  public static final int jrmf_wp_shape_stroke_bg = 2131231209;
  
  public static final int key_board_icon = 2131231210;
  
  public static final int light_selector = 2131231211;
  
  public static final int like_double_message = 2131231212;
  
  public static final int like_icon = 2131231213;
  
  public static final int like_message = 2131231214;
  
  public static final int login_auth_button_selector = 2131231215;
  
  public static final int login_bg = 2131231216;
  
  public static final int login_btn_bg = 2131231217;
  
  public static final int logo = 2131231218;
  
  public static final int marker_info_bg = 2131231219;
  
  public static final int master_icon = 2131231220;
  
  public static final int menu_ic_add = 2131231221;
  
  public static final int menu_ic_chat = 2131231222;
  
  public static final int menu_ic_help = 2131231223;
  
  public static final int menu_ic_scan = 2131231224;
  
  /**
   * Each message_plus_ feature has normal, pressed and selector names. Because "normal" sorts
   * before "pressed" and both before "selector", every triple takes three consecutive ids in that
   * order, starting here at 2131231225.
   */
  public static final int message_plus_ack_normal = 2131231225;
  
  public static final int message_plus_ack_pressed = 2131231226;
  
  public static final int message_plus_ack_selector = 2131231227;
  
  public static final int message_plus_audio_chat_normal = 2131231228;
  
  public static final int message_plus_audio_chat_pressed = 2131231229;
  
  public static final int message_plus_audio_chat_selector = 2131231230;
  
  public static final int message_plus_file_normal = 2131231231;
  
  public static final int message_plus_file_pressed = 2131231232;
  
  public static final int message_plus_file_selector = 2131231233;
  
  public static final int message_plus_guess_normal = 2131231234;
  
  public static final int message_plus_guess_pressed = 2131231235;
  
  public static final int message_plus_guess_selector = 2131231236;
  
  /**
   * The red packet triple breaks the shared stem: the selector is named message_plus_rp_selector.
   * It still lands right after the pressed name, at 2131231239, only because "red_packet" and "rp"
   * sort next to each other. A name sorting between them would separate the three ids.
   */
  public static final int message_plus_red_packet_normal = 2131231237;
  
  public static final int message_plus_red_packet_pressed = 2131231238;
  
  public static final int message_plus_rp_selector = 2131231239;
  
  public static final int message_plus_rts_normal = 2131231240;
  
  public static final int message_plus_rts_pressed = 2131231241;
  
  public static final int message_plus_rts_selector = 2131231242;
  
  public static final int message_plus_snapchat_normal = 2131231243;
  
  public static final int message_plus_snapchat_pressed = 2131231244;
  
  public static final int message_plus_snapchat_selector = 2131231245;
  
  public static final int message_plus_tip_normal = 2131231246;
  
  public static final int message_plus_tip_pressed = 2131231247;
  
  public static final int message_plus_tip_selector = 2131231248;
  
  public static final int message_plus_video_chat_normal = 2131231249;
  
  public static final int message_plus_video_chat_pressed = 2131231250;
  
  public static final int message_plus_video_chat_selector = 2131231251;
  
  public static final int message_view_holder_left_snapchat = 2131231252;
  
  public static final int message_view_holder_left_snapchat_disable = 2131231253;
  
  public static final int message_view_holder_right_snapchat = 2131231254;
  
  public static final int message_view_holder_right_snapchat_disable = 2131231255;
  
  /**
   * paper, rock and scissors take 2131231256, 2131231257 and 2131231258 in alphabetical order.
   */
  public static final int message_view_paper = 2131231256;
  
  public static final int message_view_rock = 2131231257;
  
  public static final int message_view_scissors = 2131231258;
  
  public static final int mine_qr_code_flash_off = 2131231259;
  
  public static final int mine_qr_code_flash_on = 2131231260;
  
  public static final int mine_tab_item = 2131231261;
  
  public static final int mine_tab_item_selector = 2131231262;
  
  public static final int mine_unchecked_tab_item = 2131231263;
  
  public static final int mtrl_snackbar_background = 2131231264;
  
  public static final int mtrl_tabs_default_indicator = 2131231265;
  
  public static final int multi_select_bg = 2131231266;
  
  public static final int multi_select_cancel_bg = 2131231267;
  
  public static final int multi_select_ok_bg = 2131231268;
  
  public static final int multi_select_switch_bg_selector = 2131231269;
  
  public static final int multi_select_switch_normal = 2131231270;
  
  public static final int multi_select_switch_pressed = 2131231271;
  
  public static final int multi_select_text_color_selector = 2131231272;
  
  public static final int navigation_empty_icon = 2131231273;
  
  /**
   * The network_grade_ suffixes are single digits, so grade g is 2131231274 + g. For example,
   * grade 3 is 2131231277.
   */
  public static final int network_grade_0 = 2131231274;
  
  public static final int network_grade_1 = 2131231275;
  
  public static final int network_grade_2 = 2131231276;
  
  public static final int network_grade_3 = 2131231277;
  
  /**
   * nick_name_icon (2131231278) sorts just before the nim_ block because "nic" comes before "nim".
   */
  public static final int nick_name_icon = 2131231278;
  
  /**
   * The nim_ names start here and run to nim_white_round_button_selector at 2131231473, 195
   * consecutive ids, the largest single-prefix block in the table.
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
  
  /**
   * The bare animation list name sorts before its numbered frames. The left set is therefore
   * 2131231288 followed by frames 1 to 3 at 2131231289 through 2131231291, and the right set
   * repeats this four higher, from 2131231292 to 2131231295.
   */
  public static final int nim_audio_animation_list_left = 2131231288;
  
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
  
  public static final int nim_checkbox_not_checked = 2131231311;
  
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
   * The explosion frames are named with words, so sorted order is five, four, one, three, two
   * (2131231329 to 2131231333). One through five are not in counting order by id; for example,
   * nim_explosion_one is 2131231331 and nim_explosion_two is 2131231333.
   */
  public static final int nim_explosion = 2131231328;
  
  public static final int nim_explosion_five = 2131231329;
  
  public static final int nim_explosion_four = 2131231330;
  
  public static final int nim_explosion_one = 2131231331;
  
  public static final int nim_explosion_three = 2131231332;
  
  public static final int nim_explosion_two = 2131231333;
  
  public static final int nim_female = 2131231334;
  
  public static final int nim_g_download_progress_bar = 2131231335;
  
  public static final int nim_g_download_progress_bar_bg = 2131231336;
  
  public static final int nim_g_ic_failed_small = 2131231337;
  
  /**
   * nim_g_image_preview_white_btn_selecter keeps its spelling. Like nim_contact_list_item_selecter
   * and nim_list_item_bg_selecter, its id depends only on where that spelling sorts.
   */
  public static final int nim_g_image_preview_white_btn_selecter = 2131231338;
  
  public static final int nim_g_unread_badge = 2131231339;
  
  public static final int nim_gray_edit_text_bg = 2131231340;
  
  public static final int nim_grey_delete_icon = 2131231341;
  
  public static final int nim_ic_actionbar_robot_info = 2131231342;
  
  public static final int nim_ic_failed = 2131231343;
  
  public static final int nim_ic_menu_normal = 2131231344;
  
  public static final int nim_ic_menu_pressed = 2131231345;
  
  public static final int nim_ic_menu_selector = 2131231346;
  
  public static final int nim_ic_message_actionbar_p2p_add = 2131231347;
  
  public static final int nim_ic_message_actionbar_team = 2131231348;
  
  public static final int nim_ic_messge_history = 2131231349;
  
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
  
  public static final int nim_male = 2131231362;
  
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
  
  public static final int nim_messages_list_empty_bg = 2131231404;
  
  public static final int nim_moon_page_selected = 2131231405;
  
  public static final int nim_moon_page_unselected = 2131231406;
  
  public static final int nim_music_icon_play = 2131231407;
  
  public static final int nim_new_message_notify = 2131231408;
  
  public static final int nim_nim_action_bar_button_selector = 2131231409;
  
  public static final int nim_picker_image_normal = 2131231410;
  
  public static final int nim_picker_image_selected = 2131231411;
  
  /**
   * nim_picker_orignal_checked and nim_picker_orignal_normal keep their spelling and take
   * 2131231412 and 2131231413, between the image and preview picker names.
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
  
  public static final int nim_white_round_button = 2131231471;
  
  public static final int nim_white_round_button_pressed = 2131231472;
  
  public static final int nim_white_round_button_selector = 2131231473;
  
  /**
   * The plain names from no_announce onward take the values directly after the nim_ block,
   * beginning at 2131231474.
   */
  public static final int no_announce = 2131231474;
  
  public static final int no_banner = 2131231475;
  
  /**
   * The notification_ names run 2131231476 through 2131231487. notify_panel_notification_icon_bg
   * then follows at 2131231488 because "notification" sorts before "notify".
   */
  public static final int notification_action_background = 2131231476;
  
  public static final int notification_bg = 2131231477;
  
  public static final int notification_bg_low = 2131231478;
  
  public static final int notification_bg_low_normal = 2131231479;
  
  public static final int notification_bg_low_pressed = 2131231480;
  
  public static final int notification_bg_normal = 2131231481;
  
  public static final int notification_bg_normal_pressed = 2131231482;
  
  public static final int notification_delete_selector = 2131231483;
  
  public static final int notification_icon_background = 2131231484;
  
  public static final int notification_template_icon_bg = 2131231485;
  
  public static final int notification_template_icon_low_bg = 2131231486;
  
  public static final int notification_tile_bg = 2131231487;
  
  public static final int notify_panel_notification_icon_bg = 2131231488;
  
  public static final int pin = 2131231489;
  
  public static final int plus_checked_icon = 2131231490;
  
  public static final int plus_unchecked_icon = 2131231491;
  
  public static final int pop_bg = 2131231492;
  
  public static final int qr_bg = 2131231493;
  
  /**
   * The red_ names take 2131231494 through 2131231501. redpac_center_line and redpack_bg follow at
   * 2131231502 and 2131231503 because '_' sorts before 'a'.
   */
  public static final int red_packet_open_tip = 2131231494;
  
  public static final int red_packet_rev_bg = 2131231495;
  
  public static final int red_packet_rev_normal = 2131231496;
  
  public static final int red_packet_rev_press = 2131231497;
  
  public static final int red_packet_send_bg = 2131231498;
  
  public static final int red_packet_send_normal = 2131231499;
  
  public static final int red_packet_send_press = 2131231500;
  
  public static final int red_point = 2131231501;
  
  public static final int redpac_center_line = 2131231502;
  
  public static final int redpack_bg = 2131231503;
  
  public static final int register_right_top_btn_disable = 2131231504;
  
  public static final int register_right_top_btn_normal = 2131231505;
  
  public static final int register_right_top_btn_selector = 2131231506;
  
  public static final int register_tip_selector = 2131231507;
  
  public static final int reward_icon = 2131231508;
  
  /**
   * The room_cover_ suffixes are not a sequence (36, 37, 49, 50, 57, 58, 64, 72), but their ids
   * are consecutive, from 2131231509 to 2131231516. A suffix cannot be turned into an id by
   * arithmetic.
   */
  public static final int room_cover_36 = 2131231509;
  
  public static final int room_cover_37 = 2131231510;
  
  public static final int room_cover_49 = 2131231511;
  
  /**
   * This field is declared inside the room_cover_ run, yet its value 2131231517 comes after
   * room_cover_72 (2131231516). That matches sorted order: "room" precedes "round" because 'o'
   * comes before 'u'. Its position in the source has no effect on its value.
   */
  public static final int round_indicator_bg = 2131231517;
  
  /**
   * The room_cover_ run continues after the field declared out of place. Its values still count on
   * from room_cover_49, giving 2131231512 here.
   */
  public static final int room_cover_50 = 2131231512;
  
  public static final int room_cover_57 = 2131231513;
  
  public static final int room_cover_58 = 2131231514;
  
  public static final int room_cover_64 = 2131231515;
  
  public static final int room_cover_72 = 2131231516;
  
  /**
   * rp_open_holder_bg (2131231518) follows round_indicator_bg because "ro" sorts before "rp".
   */
  public static final int rp_open_holder_bg = 2131231518;
  
  public static final int rv_horizontal_divider = 2131231519;
  
  public static final int rv_horizontal_height_1_divider = 2131231520;
  
  public static final int send_selector = 2131231521;
  
  public static final int shape_search_top_bg = 2131231522;
  
  public static final int shape_update_tip_bg = 2131231523;
  
  public static final int share_et_cursor = 2131231524;
  
  public static final int share_image_label_bg = 2131231525;
  
  public static final int share_url_bg = 2131231526;
  
  public static final int share_url_content_bg = 2131231527;
  
  public static final int skin_global_bg = 2131231528;
  
  public static final int splash_bg = 2131231529;
  
  public static final int splash_bottom_label = 2131231530;
  
  public static final int splash_icon = 2131231531;
  
  public static final int splash_img = 2131231532;
  
  public static final int splash_txt = 2131231533;
  
  public static final int stat_sys_third_app_notify = 2131231534;
  
  /**
   * The t_avchat_ names run 2131231535 through 2131231568, 34 ids. They sort ahead of target_
   * because '_' comes before 'a'. They also carry their own mute and pressed variants, apart from
   * the avchat_ block.
   */
  public static final int t_avchat_avatar_default = 2131231535;
  
  public static final int t_avchat_camera = 2131231536;
  
  public static final int t_avchat_camera_mute = 2131231537;
  
  public static final int t_avchat_camera_mute_pressed = 2131231538;
  
  public static final int t_avchat_camera_mute_selector = 2131231539;
  
  public static final int t_avchat_camera_pressed = 2131231540;
  
  public static final int t_avchat_camera_selector = 2131231541;
  
  public static final int t_avchat_disable_user_audio = 2131231542;
  
  public static final int t_avchat_disable_user_audio_disable = 2131231543;
  
  public static final int t_avchat_disable_user_audio_pressed = 2131231544;
  
  public static final int t_avchat_disable_user_audio_selector = 2131231545;
  
  public static final int t_avchat_hangup = 2131231546;
  
  public static final int t_avchat_hangup_pressed = 2131231547;
  
  public static final int t_avchat_hangup_selector = 2131231548;
  
  public static final int t_avchat_loading = 2131231549;
  
  public static final int t_avchat_microphone = 2131231550;
  
  public static final int t_avchat_microphone_mute = 2131231551;
  
  public static final int t_avchat_microphone_mute_pressed = 2131231552;
  
  public static final int t_avchat_microphone_mute_selector = 2131231553;
  
  public static final int t_avchat_microphone_pressed = 2131231554;
  
  public static final int t_avchat_microphone_selector = 2131231555;
  
  /**
   * t_avchat_speaker_mute_selector and t_avchat_speaker_selector are the only t_avchat_speaker_
   * names in this run, at 2131231556 and 2131231557.
   */
  public static final int t_avchat_speaker_mute_selector = 2131231556;
  
  public static final int t_avchat_speaker_selector = 2131231557;
  
  public static final int t_avchat_switch_camera = 2131231558;
  
  public static final int t_avchat_switch_camera_pressed = 2131231559;
  
  public static final int t_avchat_switch_camera_selector = 2131231560;
  
  public static final int t_avchat_voice_mute = 2131231561;
  
  public static final int t_avchat_voice_mute_pressed = 2131231562;
  
  public static final int t_avchat_voice_normal = 2131231563;
  
  public static final int t_avchat_voice_normal_pressed = 2131231564;
  
  public static final int t_avchat_volume = 2131231565;
  
  public static final int t_avchat_volume_mute = 2131231566;
  
  public static final int t_avchat_volume_mute_pressed = 2131231567;
  
  public static final int t_avchat_volume_pressed = 2131231568;
  
  public static final int target_arrow_right = 2131231569;
  
  public static final int target_master_icon = 2131231570;
  
  public static final int target_master_rp_selector = 2131231571;
  
  public static final int target_message_alipay_red_packet_normal = 2131231572;
  
  public static final int target_redpack_mark = 2131231573;
  
  public static final int target_redpack_mark_bg = 2131231574;
  
  public static final int target_user_icon = 2131231575;
  
  public static final int target_user_rp_selector = 2131231576;
  
  public static final int tooltip_frame_dark = 2131231577;
  
  public static final int tooltip_frame_light = 2131231578;
  
  /**
   * The upsdk_ names take six consecutive ids, 2131231579 through 2131231584.
   */
  public static final int upsdk_btn_emphasis_normal_layer = 2131231579;
  
  public static final int upsdk_cancel_bg = 2131231580;
  
  public static final int upsdk_cancel_normal = 2131231581;
  
  public static final int upsdk_cancel_pressed_bg = 2131231582;
  
  public static final int upsdk_third_download_bg = 2131231583;
  
  public static final int upsdk_update_all_button = 2131231584;
  
  /**
   * user_account_icon (2131231585) sorts before the user_profile_ names and user_pwd_lock_icon
   * because "a" comes before "p". Within the p names, "profile" sorts before "pwd".
   */
  public static final int user_account_icon = 2131231585;
  
  public static final int user_profile_check_info_bg = 2131231586;
  
  public static final int user_profile_close = 2131231587;
  
  public static final int user_profile_dialog_bg = 2131231588;
  
  public static final int user_profile_redpack_bg = 2131231589;
  
  public static final int user_pwd_lock_icon = 2131231590;
  
  public static final int video_audio_mode_switch_bg = 2131231591;
  
  public static final int video_audio_mode_switch_bg_normal = 2131231592;
  
  public static final int video_audio_mode_switch_bg_pressed = 2131231593;
  
  /**
   * The vip_ names run 2131231594 through 2131231597, with the two numbered tips before
   * vip_group_tip_bg because digits sort before letters.
   */
  public static final int vip_bg = 2131231594;
  
  public static final int vip_group_tip_1 = 2131231595;
  
  public static final int vip_group_tip_2 = 2131231596;
  
  public static final int vip_group_tip_bg = 2131231597;
  
  public static final int welcome_bg = 2131231598;
  
  public static final int white_radius = 2131231599;
  
  /**
   * The xx_ names run 2131231600 through 2131231631, 32 ids, and close the table apart from the
   * two zero_ names.
   */
  public static final int xx_change_password_bg_selector = 2131231600;
  
  public static final int xx_change_password_phone_icon = 2131231601;
  
  public static final int xx_customer_name = 2131231602;
  
  public static final int xx_login_bg_blue = 2131231603;
  
  public static final int xx_login_bg_gray = 2131231604;
  
  public static final int xx_login_bg_selector = 2131231605;
  
  public static final int xx_login_bg_white = 2131231606;
  
  public static final int xx_login_icon = 2131231607;
  
  public static final int xx_logo = 2131231608;
  
  public static final int xx_message_alipay_red_packet_normal = 2131231609;
  
  public static final int xx_message_alipay_rp_selector = 2131231610;
  
  public static final int xx_open_redpack_anim = 2131231611;
  
  public static final int xx_red_pack_back = 2131231612;
  
  public static final int xx_redpack_bg_blue = 2131231613;
  
  public static final int xx_redpack_bg_gray = 2131231614;
  
  public static final int xx_redpack_bg_selector = 2131231615;
  
  /**
   * xx_redpack_bg_whit keeps its spelling. Its id, 2131231616, comes from sorting "whit" between
   * "selector" and "yellow".
   */
  public static final int xx_redpack_bg_whit = 2131231616;
  
  public static final int xx_redpack_bg_yellow = 2131231617;
  
  public static final int xx_redpack_chat_page_bg = 2131231618;
  
  public static final int xx_redpack_click_bg = 2131231619;
  
  public static final int xx_redpack_icon = 2131231620;
  
  public static final int xx_redpack_item_bg = 2131231621;
  
  public static final int xx_redpack_item_selector = 2131231622;
  
  public static final int xx_redpack_open = 2131231623;
  
  public static final int xx_redpack_receive_bg = 2131231624;
  
  public static final int xx_redpack_title_below = 2131231625;
  
  public static final int xx_redpack_top = 2131231626;
  
  public static final int xx_send_redpack_chance = 2131231627;
  
  public static final int xx_send_redpack_normal = 2131231628;
  
  public static final int xx_user_account_icon = 2131231629;
  
  public static final int xx_user_check_code = 2131231630;
  
  public static final int xx_user_pwd_lock_icon = 2131231631;
  
  /**
   * Holds 2131231632, the second-highest value.
   */
  public static final int zero_blur_level_item_selected = 2131231632;
  
  /**
   * This is the highest value in the table, 2131231633, or 0x7F080391 (2131231633 minus 2131230720
   * leaves 913, which is 0x391). Lowest through highest gives 913 - 6 + 1 = 908 values, one for
   * each declared field.
   */
  public static final int zero_blur_level_item_unselected = 2131231633;
}
