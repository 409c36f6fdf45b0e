/*
 * Holds a table of named int constants, all within 0x7f080007 to 0x7f080594, that other code reads
 * statically by field name instead of writing the raw numbers. Most fields are compile-time
 * constants that the Java compiler copies into the classes that use them. The four fields with no
 * initializer get their values in the static block at the end, so they are read from this class at
 * run time. Names share prefixes (abc_, ic_, mr_, notification_, tooltip_), and within a group the
 * values mostly rise in steps of one, though the code never depends on that.
 */
package app.resources;

/**
 * Only static fields are declared, so callers use DrawableIds.name directly and never need an
 * instance. Declaration order mostly follows ascending value but is not a rule: the values jump
 * between groups, and one field breaks the order outright, so a field's position says nothing
 * reliable about its number.
 */
public final class DrawableIds {
    /**
     * The abc_ fields run upward from 0x7f080007 to 0x7f08005c, mostly one apart, with gaps noted
     * below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;
    public static final int abc_action_bar_item_background_material=0x7f080008;
    public static final int abc_btn_borderless_material=0x7f080009;
    public static final int abc_btn_check_material=0x7f08000a;
    /**
     * The value skips from 0x7f08000a on the previous field to 0x7f08000c here, so two
     * neighbouring fields cannot be assumed to differ by exactly one.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;

    public static final int abc_btn_colored_material=0x7f08000e;

    public static final int abc_btn_default_mtrl_shape=0x7f08000f;

    public static final int abc_btn_radio_material=0x7f080010;

    /**
     * Another skip: abc_btn_radio_material is 0x7f080010 and this field is 0x7f080012, two apart.
     */
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;

    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

    public static final int abc_cab_background_internal_bg=0x7f080016;

    public static final int abc_cab_background_top_material=0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;

    public static final int abc_control_background_material=0x7f080019;

    public static final int abc_dialog_material_background=0x7f08001a;

    public static final int abc_edit_text_material=0x7f08001b;

    public static final int abc_ic_ab_back_material=0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

    public static final int abc_ic_clear_material=0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

    public static final int abc_ic_go_search_api_material=0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

    public static final int abc_ic_menu_overflow_material=0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;

    public static final int abc_ic_search_api_material=0x7f080027;

    /**
     * The three full-star sizes take 0x28, 0x29 and 0x2a in the low byte, and the half-star sizes
     * follow in the same size order at 0x2b to 0x2d, so the full and half icons of one size differ
     * by 3: for example, 16dp is 0x7f080028 and its half-star is 0x7f08002b.
     */
    public static final int abc_ic_star_black_16dp=0x7f080028;

    public static final int abc_ic_star_black_36dp=0x7f080029;

    public static final int abc_ic_star_black_48dp=0x7f08002a;

    public static final int abc_ic_star_half_black_16dp=0x7f08002b;

    public static final int abc_ic_star_half_black_36dp=0x7f08002c;

    public static final int abc_ic_star_half_black_48dp=0x7f08002d;

    public static final int abc_ic_voice_search_api_material=0x7f08002e;

    public static final int abc_item_background_holo_dark=0x7f08002f;

    public static final int abc_item_background_holo_light=0x7f080030;

    public static final int abc_list_divider_material=0x7f080031;

    public static final int abc_list_divider_mtrl_alpha=0x7f080032;

    public static final int abc_list_focused_holo=0x7f080033;

    public static final int abc_list_longpressed_holo=0x7f080034;

    public static final int abc_list_pressed_holo_dark=0x7f080035;

    public static final int abc_list_pressed_holo_light=0x7f080036;

    public static final int abc_list_selector_background_transition_holo_dark=0x7f080037;

    public static final int abc_list_selector_background_transition_holo_light=0x7f080038;

    public static final int abc_list_selector_disabled_holo_dark=0x7f080039;

    public static final int abc_list_selector_disabled_holo_light=0x7f08003a;

    public static final int abc_list_selector_holo_dark=0x7f08003b;

    public static final int abc_list_selector_holo_light=0x7f08003c;

    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003d;

    public static final int abc_popup_background_mtrl_mult=0x7f08003e;

    public static final int abc_ratingbar_indicator_material=0x7f08003f;

    public static final int abc_ratingbar_material=0x7f080040;

    public static final int abc_ratingbar_small_material=0x7f080041;

    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080042;

    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080043;

    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080044;

    public static final int abc_scrubber_primary_mtrl_alpha=0x7f080045;

    public static final int abc_scrubber_track_mtrl_alpha=0x7f080046;

    public static final int abc_seekbar_thumb_material=0x7f080047;

    public static final int abc_seekbar_tick_mark_material=0x7f080048;

    public static final int abc_seekbar_track_material=0x7f080049;

    public static final int abc_spinner_mtrl_am_alpha=0x7f08004a;

    public static final int abc_spinner_textfield_background_material=0x7f08004b;

    public static final int abc_switch_thumb_material=0x7f08004c;

    public static final int abc_switch_track_mtrl_alpha=0x7f08004d;

    public static final int abc_tab_indicator_material=0x7f08004e;

    public static final int abc_tab_indicator_mtrl_alpha=0x7f08004f;

    public static final int abc_text_cursor_material=0x7f080050;

    public static final int abc_text_select_handle_left_mtrl_dark=0x7f080051;

    public static final int abc_text_select_handle_left_mtrl_light=0x7f080052;

    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080053;

    public static final int abc_text_select_handle_middle_mtrl_light=0x7f080054;

    public static final int abc_text_select_handle_right_mtrl_dark=0x7f080055;

    public static final int abc_text_select_handle_right_mtrl_light=0x7f080056;

    public static final int abc_textfield_activated_mtrl_alpha=0x7f080057;

    public static final int abc_textfield_default_mtrl_alpha=0x7f080058;

    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080059;

    public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005a;

    public static final int abc_textfield_search_material=0x7f08005b;

    /**
     * This is the highest abc_ value, 0x7f08005c. The next field starts a new ic_ group at
     * 0x7f080333, so the sequence jumps by 0x2d7 here.
     */
    public static final int abc_vector_test=0x7f08005c;

    /**
     * The dark and light variants in this pair are adjacent, with the dark one first: 0x7f080333
     * and 0x7f080334.
     */
    public static final int ic_audiotrack_dark=0x7f080333;

    public static final int ic_audiotrack_light=0x7f080334;

    public static final int ic_checked_checkbox=0x7f08033f;

    public static final int ic_dialog_close_dark=0x7f08034b;

    public static final int ic_dialog_close_light=0x7f08034c;

    /**
     * This value, 0x7f080475, breaks the ascending order. It sits between ic_dialog_close_light at
     * 0x7f08034c and ic_group_collapse_00 at 0x7f080368, yet it is larger than every ic_group and
     * ic_mr value that follows it.
     */
    public static final int ic_unchecked_checkbox = 0x7f080475;

    /**
     * The sixteen collapse frames run from 0x7f080368 to 0x7f080377 without gaps, so frame n
     * equals ic_group_collapse_00 + n for n from 0 to 15. For example, frame 8 is 0x368 + 8 =
     * 0x370 in the low bits, which matches ic_group_collapse_08.
     */
    public static final int ic_group_collapse_00=0x7f080368;

    public static final int ic_group_collapse_01=0x7f080369;

    public static final int ic_group_collapse_02=0x7f08036a;

    public static final int ic_group_collapse_03=0x7f08036b;

    public static final int ic_group_collapse_04=0x7f08036c;

    public static final int ic_group_collapse_05=0x7f08036d;

    public static final int ic_group_collapse_06=0x7f08036e;

    public static final int ic_group_collapse_07=0x7f08036f;

    public static final int ic_group_collapse_08=0x7f080370;

    public static final int ic_group_collapse_09=0x7f080371;

    public static final int ic_group_collapse_10=0x7f080372;

    public static final int ic_group_collapse_11=0x7f080373;

    public static final int ic_group_collapse_12=0x7f080374;

    public static final int ic_group_collapse_13=0x7f080375;

    public static final int ic_group_collapse_14=0x7f080376;

    public static final int ic_group_collapse_15=0x7f080377;

    /**
     * The expand frames continue right after the last collapse frame: ic_group_collapse_15 is
     * 0x7f080377 and this field is 0x7f080378. Through 0x7f080387 the same rule holds, so frame n
     * is ic_group_expand_00 + n for n from 0 to 15.
     */
    public static final int ic_group_expand_00=0x7f080378;

    public static final int ic_group_expand_01=0x7f080379;

    public static final int ic_group_expand_02=0x7f08037a;

    public static final int ic_group_expand_03=0x7f08037b;

    public static final int ic_group_expand_04=0x7f08037c;

    public static final int ic_group_expand_05=0x7f08037d;

    public static final int ic_group_expand_06=0x7f08037e;

    public static final int ic_group_expand_07=0x7f08037f;

    public static final int ic_group_expand_08=0x7f080380;

    public static final int ic_group_expand_09=0x7f080381;

    public static final int ic_group_expand_10=0x7f080382;

    public static final int ic_group_expand_11=0x7f080383;

    public static final int ic_group_expand_12=0x7f080384;

    public static final int ic_group_expand_13=0x7f080385;

    public static final int ic_group_expand_14=0x7f080386;

    public static final int ic_group_expand_15=0x7f080387;

    /**
     * The pause, play and stop fields each come as a dark and light pair on consecutive values,
     * 0x7f080398 through 0x7f08039d, with dark first in every pair.
     */
    public static final int ic_media_pause_dark=0x7f080398;

    public static final int ic_media_pause_light=0x7f080399;

    public static final int ic_media_play_dark=0x7f08039a;

    public static final int ic_media_play_light=0x7f08039b;

    public static final int ic_media_stop_dark=0x7f08039c;

    public static final int ic_media_stop_light=0x7f08039d;

    /**
     * The connected frames alternate dark then light on consecutive values, so frame n dark is
     * 0x7f0803a3 + 2n and frame n light is 0x7f0803a3 + 2n + 1 for n from 0 to 30. For example, n
     * = 30 gives 0x3a3 + 0x3c = 0x3df, which matches ic_mr_button_connected_30_dark, and its light
     * pair is 0x3e0.
     */
    public static final int ic_mr_button_connected_00_dark=0x7f0803a3;

    public static final int ic_mr_button_connected_00_light=0x7f0803a4;

    public static final int ic_mr_button_connected_01_dark=0x7f0803a5;

    public static final int ic_mr_button_connected_01_light=0x7f0803a6;

    public static final int ic_mr_button_connected_02_dark=0x7f0803a7;

    public static final int ic_mr_button_connected_02_light=0x7f0803a8;

    public static final int ic_mr_button_connected_03_dark=0x7f0803a9;

    public static final int ic_mr_button_connected_03_light=0x7f0803aa;

    public static final int ic_mr_button_connected_04_dark=0x7f0803ab;

    public static final int ic_mr_button_connected_04_light=0x7f0803ac;

    public static final int ic_mr_button_connected_05_dark=0x7f0803ad;

    public static final int ic_mr_button_connected_05_light=0x7f0803ae;

    public static final int ic_mr_button_connected_06_dark=0x7f0803af;

    public static final int ic_mr_button_connected_06_light=0x7f0803b0;

    public static final int ic_mr_button_connected_07_dark=0x7f0803b1;

    public static final int ic_mr_button_connected_07_light=0x7f0803b2;

    public static final int ic_mr_button_connected_08_dark=0x7f0803b3;

    public static final int ic_mr_button_connected_08_light=0x7f0803b4;

    public static final int ic_mr_button_connected_09_dark=0x7f0803b5;

    public static final int ic_mr_button_connected_09_light=0x7f0803b6;

    public static final int ic_mr_button_connected_10_dark=0x7f0803b7;

    public static final int ic_mr_button_connected_10_light=0x7f0803b8;

    public static final int ic_mr_button_connected_11_dark=0x7f0803b9;

    public static final int ic_mr_button_connected_11_light=0x7f0803ba;

    public static final int ic_mr_button_connected_12_dark=0x7f0803bb;

    public static final int ic_mr_button_connected_12_light=0x7f0803bc;

    public static final int ic_mr_button_connected_13_dark=0x7f0803bd;

    public static final int ic_mr_button_connected_13_light=0x7f0803be;

    public static final int ic_mr_button_connected_14_dark=0x7f0803bf;

    public static final int ic_mr_button_connected_14_light=0x7f0803c0;

    public static final int ic_mr_button_connected_15_dark=0x7f0803c1;

    public static final int ic_mr_button_connected_15_light=0x7f0803c2;

    public static final int ic_mr_button_connected_16_dark=0x7f0803c3;

    public static final int ic_mr_button_connected_16_light=0x7f0803c4;

    public static final int ic_mr_button_connected_17_dark=0x7f0803c5;

    public static final int ic_mr_button_connected_17_light=0x7f0803c6;

    public static final int ic_mr_button_connected_18_dark=0x7f0803c7;

    public static final int ic_mr_button_connected_18_light=0x7f0803c8;

    public static final int ic_mr_button_connected_19_dark=0x7f0803c9;

    public static final int ic_mr_button_connected_19_light=0x7f0803ca;

    public static final int ic_mr_button_connected_20_dark=0x7f0803cb;

    public static final int ic_mr_button_connected_20_light=0x7f0803cc;

    public static final int ic_mr_button_connected_21_dark=0x7f0803cd;

    public static final int ic_mr_button_connected_21_light=0x7f0803ce;

    public static final int ic_mr_button_connected_22_dark=0x7f0803cf;

    public static final int ic_mr_button_connected_22_light=0x7f0803d0;

    public static final int ic_mr_button_connected_23_dark=0x7f0803d1;

    public static final int ic_mr_button_connected_23_light=0x7f0803d2;

    public static final int ic_mr_button_connected_24_dark=0x7f0803d3;

    public static final int ic_mr_button_connected_24_light=0x7f0803d4;

    public static final int ic_mr_button_connected_25_dark=0x7f0803d5;

    public static final int ic_mr_button_connected_25_light=0x7f0803d6;

    public static final int ic_mr_button_connected_26_dark=0x7f0803d7;

    public static final int ic_mr_button_connected_26_light=0x7f0803d8;

    public static final int ic_mr_button_connected_27_dark=0x7f0803d9;

    public static final int ic_mr_button_connected_27_light=0x7f0803da;

    public static final int ic_mr_button_connected_28_dark=0x7f0803db;

    public static final int ic_mr_button_connected_28_light=0x7f0803dc;

    public static final int ic_mr_button_connected_29_dark=0x7f0803dd;

    public static final int ic_mr_button_connected_29_light=0x7f0803de;

    public static final int ic_mr_button_connected_30_dark=0x7f0803df;

    public static final int ic_mr_button_connected_30_light=0x7f0803e0;

    /**
     * The connecting frames start right after ic_mr_button_connected_30_light (0x7f0803e0) and
     * follow the same alternating layout: frame n dark is 0x7f0803e1 + 2n. For n = 30 that gives
     * 0x3e1 + 0x3c = 0x41d, which matches ic_mr_button_connecting_30_dark.
     */
    public static final int ic_mr_button_connecting_00_dark=0x7f0803e1;

    public static final int ic_mr_button_connecting_00_light=0x7f0803e2;

    public static final int ic_mr_button_connecting_01_dark=0x7f0803e3;

    public static final int ic_mr_button_connecting_01_light=0x7f0803e4;

    public static final int ic_mr_button_connecting_02_dark=0x7f0803e5;

    public static final int ic_mr_button_connecting_02_light=0x7f0803e6;

    public static final int ic_mr_button_connecting_03_dark=0x7f0803e7;

    public static final int ic_mr_button_connecting_03_light=0x7f0803e8;

    public static final int ic_mr_button_connecting_04_dark=0x7f0803e9;

    public static final int ic_mr_button_connecting_04_light=0x7f0803ea;

    public static final int ic_mr_button_connecting_05_dark=0x7f0803eb;

    public static final int ic_mr_button_connecting_05_light=0x7f0803ec;

    public static final int ic_mr_button_connecting_06_dark=0x7f0803ed;

    public static final int ic_mr_button_connecting_06_light=0x7f0803ee;

    public static final int ic_mr_button_connecting_07_dark=0x7f0803ef;

    public static final int ic_mr_button_connecting_07_light=0x7f0803f0;

    public static final int ic_mr_button_connecting_08_dark=0x7f0803f1;

    public static final int ic_mr_button_connecting_08_light=0x7f0803f2;

    public static final int ic_mr_button_connecting_09_dark=0x7f0803f3;

    public static final int ic_mr_button_connecting_09_light=0x7f0803f4;

    public static final int ic_mr_button_connecting_10_dark=0x7f0803f5;

    public static final int ic_mr_button_connecting_10_light=0x7f0803f6;

    public static final int ic_mr_button_connecting_11_dark=0x7f0803f7;

    public static final int ic_mr_button_connecting_11_light=0x7f0803f8;

    public static final int ic_mr_button_connecting_12_dark=0x7f0803f9;

    public static final int ic_mr_button_connecting_12_light=0x7f0803fa;

    public static final int ic_mr_button_connecting_13_dark=0x7f0803fb;

    public static final int ic_mr_button_connecting_13_light=0x7f0803fc;

    public static final int ic_mr_button_connecting_14_dark=0x7f0803fd;

    public static final int ic_mr_button_connecting_14_light=0x7f0803fe;

    public static final int ic_mr_button_connecting_15_dark=0x7f0803ff;

    public static final int ic_mr_button_connecting_15_light=0x7f080400;

    public static final int ic_mr_button_connecting_16_dark=0x7f080401;

    public static final int ic_mr_button_connecting_16_light=0x7f080402;

    public static final int ic_mr_button_connecting_17_dark=0x7f080403;

    public static final int ic_mr_button_connecting_17_light=0x7f080404;

    public static final int ic_mr_button_connecting_18_dark=0x7f080405;

    public static final int ic_mr_button_connecting_18_light=0x7f080406;

    public static final int ic_mr_button_connecting_19_dark=0x7f080407;

    public static final int ic_mr_button_connecting_19_light=0x7f080408;

    public static final int ic_mr_button_connecting_20_dark=0x7f080409;

    public static final int ic_mr_button_connecting_20_light=0x7f08040a;

    public static final int ic_mr_button_connecting_21_dark=0x7f08040b;

    public static final int ic_mr_button_connecting_21_light=0x7f08040c;

    public static final int ic_mr_button_connecting_22_dark=0x7f08040d;

    public static final int ic_mr_button_connecting_22_light=0x7f08040e;

    public static final int ic_mr_button_connecting_23_dark=0x7f08040f;

    public static final int ic_mr_button_connecting_23_light=0x7f080410;

    public static final int ic_mr_button_connecting_24_dark=0x7f080411;

    public static final int ic_mr_button_connecting_24_light=0x7f080412;

    public static final int ic_mr_button_connecting_25_dark=0x7f080413;

    public static final int ic_mr_button_connecting_25_light=0x7f080414;

    public static final int ic_mr_button_connecting_26_dark=0x7f080415;

    public static final int ic_mr_button_connecting_26_light=0x7f080416;

    public static final int ic_mr_button_connecting_27_dark=0x7f080417;

    public static final int ic_mr_button_connecting_27_light=0x7f080418;

    public static final int ic_mr_button_connecting_28_dark=0x7f080419;

    public static final int ic_mr_button_connecting_28_light=0x7f08041a;

    public static final int ic_mr_button_connecting_29_dark=0x7f08041b;

    public static final int ic_mr_button_connecting_29_light=0x7f08041c;

    public static final int ic_mr_button_connecting_30_dark=0x7f08041d;

    public static final int ic_mr_button_connecting_30_light=0x7f08041e;

    /**
     * The ascending run continues at 0x7f08041f, one past ic_mr_button_connecting_30_light at
     * 0x7f08041e.
     */
    public static final int ic_mr_button_disabled_dark=0x7f08041f;

    public static final int ic_mr_button_disabled_light=0x7f080420;

    public static final int ic_mr_button_disconnected_dark=0x7f080421;

    public static final int ic_mr_button_disconnected_light=0x7f080422;

    /**
     * This single value, 0x7f080423, follows the disconnected pair (0x421, 0x422) and has no dark
     * or light variant.
     */
    public static final int ic_mr_button_grey=0x7f080423;

    public static final int ic_vol_mute=0x7f08048f;

    /**
     * Dark and light are not always adjacent in this group. The speaker dark and light fields are
     * 0x7f080490 and 0x7f080493, because the speaker_group pair takes 0x491 and 0x492 between
     * them, so one variant cannot be found from the other by adding one.
     */
    public static final int ic_vol_type_speaker_dark=0x7f080490;

    public static final int ic_vol_type_speaker_group_dark=0x7f080491;

    public static final int ic_vol_type_speaker_group_light=0x7f080492;

    public static final int ic_vol_type_speaker_light=0x7f080493;

    public static final int ic_vol_type_tv_dark=0x7f080494;

    public static final int ic_vol_type_tv_light=0x7f080495;

    public static final int ic_vol_unmute=0x7f080496;

    /**
     * These eight fields take the consecutive values 0x7f0804f1 to 0x7f0804f8, in the order they
     * are declared.
     */
    public static final int mr_button_connected_dark=0x7f0804f1;

    public static final int mr_button_connected_light=0x7f0804f2;

    public static final int mr_button_connecting_dark=0x7f0804f3;

    public static final int mr_button_connecting_light=0x7f0804f4;

    public static final int mr_button_dark=0x7f0804f5;

    public static final int mr_button_dark_static=0x7f0804f6;

    public static final int mr_button_light=0x7f0804f7;

    public static final int mr_button_light_static=0x7f0804f8;

    /**
     * This is a blank final with no initializer, so the Java compiler requires it to be assigned
     * exactly once, which the static block does with 0x7f0804f9. That value fills the slot between
     * mr_button_light_static (0x4f8) and the next field (0x4fa), so the ascending run has no hole.
     */
    public static final int mr_cast_checkbox;

    public static final int mr_cast_group_seekbar_track=0x7f0804fa;

    /**
     * Another blank final, set to 0x7f0804fb in the static block, which keeps the run between
     * 0x4fa and 0x4fc unbroken.
     */
    public static final int mr_cast_mute_button;

    public static final int mr_cast_route_seekbar_track=0x7f0804fc;

    /**
     * The stop and thumb values, 0x7f0804fd and 0x7f0804fe, continue the run right after
     * mr_cast_route_seekbar_track at 0x4fc.
     */
    public static final int mr_cast_stop=0x7f0804fd;

    public static final int mr_cast_thumb=0x7f0804fe;

    public static final int mr_dialog_close_dark=0x7f0804ff;

    public static final int mr_dialog_close_light=0x7f080500;

    public static final int mr_dialog_material_background_dark=0x7f080501;

    public static final int mr_dialog_material_background_light=0x7f080502;

    /**
     * This blank final and the next one receive 0x7f080503 and 0x7f080504 in the static block.
     * Those values sit between mr_dialog_material_background_light (0x502) and mr_media_pause_dark
     * (0x505).
     */
    public static final int mr_group_collapse;

    public static final int mr_group_expand;

    public static final int mr_media_pause_dark=0x7f080505;

    public static final int mr_media_pause_light=0x7f080506;

    public static final int mr_media_play_dark=0x7f080507;

    public static final int mr_media_play_light=0x7f080508;

    public static final int mr_media_stop_dark=0x7f080509;

    public static final int mr_media_stop_light=0x7f08050a;

    /**
     * The audiotrack pair ends the mr_ run at 0x7f08050c. The notification group that follows
     * starts higher, at 0x7f08051e.
     */
    public static final int mr_vol_type_audiotrack_dark=0x7f08050b;

    public static final int mr_vol_type_audiotrack_light=0x7f08050c;

    /**
     * The twelve notification fields from here through notify_panel_notification_icon_bg take the
     * consecutive values 0x7f08051e to 0x7f080529.
     */
    public static final int notification_action_background=0x7f08051e;

    public static final int notification_bg=0x7f08051f;

    public static final int notification_bg_low=0x7f080520;

    public static final int notification_bg_low_normal=0x7f080521;

    public static final int notification_bg_low_pressed=0x7f080522;

    public static final int notification_bg_normal=0x7f080523;

    public static final int notification_bg_normal_pressed=0x7f080524;

    public static final int notification_icon_background=0x7f080525;

    public static final int notification_template_icon_bg=0x7f080526;

    public static final int notification_template_icon_low_bg=0x7f080527;

    public static final int notification_tile_bg=0x7f080528;

    public static final int notify_panel_notification_icon_bg=0x7f080529;

    /**
     * The tooltip pair holds the two largest values in the class, 0x7f080593 and 0x7f080594, with
     * dark first.
     */
    public static final int tooltip_frame_dark=0x7f080593;

    public static final int tooltip_frame_light=0x7f080594;

    // Assigned at class initialization, so these are not inlined as compile-time constants.
    static {
        // Because these four fields are not constant variables, they cannot be used as switch case
        // labels or annotation values. Reading any of them from another class also triggers the
        // initialization of this class, which runs this block first. Each assignment must stay
        // here exactly once; removing or repeating one makes the class fail to compile.
        mr_cast_checkbox=0x7f0804f9;
        mr_cast_mute_button=0x7f0804fb;
        mr_group_collapse=0x7f080503;
        mr_group_expand=0x7f080504;
    }
}
