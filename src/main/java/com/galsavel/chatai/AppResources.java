/*
 * Names every app resource by an int id, sorted into one static nested class per resource type
 * from anim through xml, with no methods and no state beyond the values themselves. Nothing here
 * calls anything: other code reads a field and hands the int to an Android lookup of the matching
 * kind, for example a layout id to inflate and an id-class value to find a view inside the result.
 * Within a class the fields are listed by name, and each class's ids fall in its own 65536-wide
 * block, so the class a field sits in, not its name, decides which lookup accepts it.
 */
package com.galsavel.chatai;

/**
 * Holds int resource ids, one nested class per resource type. Each value packs the Android id
 * layout 0xPPTTEEEE: a top byte of 0x7F, then a type byte, then a 16-bit entry index. For example,
 * anim.bounce_anim 2130771982 = 0x7F01000E, which is type 0x01, entry 14. The type byte differs
 * between nested classes, so the same name in two classes is two different ids. For example,
 * color.thumb is 2131100610 and drawable.thumb is 2131231708, and each must go to the lookup for
 * its own type.
 */
public final class AppResources {
  /**
   * The private constructor keeps this a pure holder of static members. The nested classes follow
   * the same rule with their own private constructors.
   */
  private AppResources() {}

  /**
   * Type byte 0x01, so every entry lies in 2130771968..2130837503 (0x7F010000..0x7F01FFFF). The
   * numbering skips, for example 2130771982 to 2130771995, so neighbouring names are not
   * neighbouring ids.
   */
  public static final class anim {
    /**
     * The fields are public static but not final, so they are not constant expressions. They
     * cannot serve as case labels in a switch, and their values are read at run time rather than
     * inlined. Any code can assign them, so arithmetic between ids holds only while every field
     * keeps the value declared here.
     */
    public static int bounce_anim = 2130771982;

    /**
     * Entry 27, from 2130771995 − 2130771968. bounce_anim just above is entry 14, so 13 entries
     * between them carry no name in this class, and button_anim cannot be reached from bounce_anim
     * by counting fields.
     */
    public static int button_anim = 2130771995;

    /**
     * checkmark_click and checkmark_release are entries 28 and 29, directly after button_anim, so
     * these three names hold the consecutive ids 2130771995 to 2130771997.
     */
    public static int checkmark_click = 2130771996;

    public static int checkmark_release = 2130771997;

    /**
     * Entry 35, hex 0x7F010023. Five entries, 30 to 34, lie unnamed between checkmark_release (29)
     * and this one.
     */
    public static int left_right = 2130772003;

    /**
     * popup_enter is entry 55 and popup_exit entry 56, one apart. A caller that takes an enter id
     * and an exit id needs both, and swapping them still compiles because both are plain ints.
     */
    public static int popup_enter = 2130772023;

    public static int popup_exit = 2130772024;

    /**
     * anim.radio_selected (2130772025) and drawable.radio_selected (2131231676) share a name but
     * not a value. Pass the anim one only where an animation id is expected.
     */
    public static int radio_selected = 2130772025;

    /**
     * Entry 59. radio_selected sits at 57, so entry 58 has no field here; slide_in_right and
     * slide_out_left (59 and 60) are adjacent.
     */
    public static int slide_in_right = 2130772027;

    public static int slide_out_left = 2130772028;

    /**
     * zoom_in is entry 69 and zoom_out entry 70, the two highest anim ids in this class,
     * 2130772037 and 2130772038.
     */
    public static int zoom_in = 2130772037;

    public static int zoom_out = 2130772038;

    private anim() {}
  }

  /**
   * Type byte 0x02. shine_effect is 0x7F020000 + 34 = 2130837538.
   */
  public static final class animator {
    public static int shine_effect = 2130837538;

    private animator() {}
  }

  /**
   * Type byte 0x03. astrology_suggestions is entry 0, exactly 0x7F030000 = 2130903040. Entries 6
   * and 7 are skipped between entertainment_suggestions (…045) and reason_text (…048), so these
   * ids cannot be walked by adding 1.
   */
  public static final class array {
    public static int astrology_suggestions = 2130903040;

    /**
     * category and category_desc are entries 1 and 2. Together with astrology_suggestions and the
     * next three names they fill entries 0 to 5 with no gap.
     */
    public static int category = 2130903041;

    public static int category_desc = 2130903042;

    public static int daily_lifestyle_suggestions = 2130903043;

    public static int education_suggestions = 2130903044;

    public static int entertainment_suggestions = 2130903045;

    public static int reason_text = 2130903048;

    public static int report_text = 2130903049;

    /**
     * The suggestion arrays are not one block: astrology is entry 0, daily_lifestyle 3, education
     * 4, entertainment 5, social_media 10 and travel 11, because category and the reason and
     * report arrays sort between them by name.
     */
    public static int social_media_suggestions = 2130903050;

    public static int travel_suggestions = 2130903051;

    /**
     * welcome_text is entry 12 (2130903052), the last array id. reason_text through welcome_text,
     * entries 8 to 12, run with no gap, so inside that span each id is one above the previous
     * name's.
     */
    public static int welcome_text = 2130903052;

    private array() {}
  }

  /**
   * Type byte 0x06, base 2131099648. app_conversal_bg is entry 29. The numbering jumps 735 entries
   * between light_grey (2131099857) and selected_radio_color (2131100592).
   */
  public static final class color {
    public static int app_conversal_bg = 2131099677;

    /**
     * Entry 55 (2131099703 − 2131099648). bg_char, bg_char_2, bg_char_user and bg_copy then take
     * 56 to 59; bg_char_2 sorts before bg_char_user because the digit 2 sorts before the letter u.
     */
    public static int bg_ad = 2131099703;

    public static int bg_char = 2131099704;

    public static int bg_char_2 = 2131099705;

    public static int bg_char_user = 2131099706;

    public static int bg_copy = 2131099707;

    /**
     * black is entry 60 and blue 61. bot_chat_bg follows at 63, so entry 62 has no name in this
     * class.
     */
    public static int black = 2131099708;

    public static int blue = 2131099709;

    public static int bot_chat_bg = 2131099711;

    /**
     * bottom_navigation_menu_text is entry 64 of the color block, while
     * menu.bottom_navigation_menu is 2131689472 in the menu block. The shared prefix does not tie
     * their values together.
     */
    public static int bottom_navigation_menu_text = 2131099712;

    /**
     * btn_bg is entry 75, eleven past bottom_navigation_menu_text (64), so ten entries between
     * them carry no colour name here.
     */
    public static int btn_bg = 2131099723;

    /**
     * center is entry 84. The names center, end and start sit at entries 84, 173 and 947, spread
     * out because placement follows spelling, not meaning.
     */
    public static int center = 2131099732;

    public static int chat_box_bg = 2131099733;

    /**
     * color.child_cv_bg (2131099734) and drawable.child_cv_bg (2131231121) are different ids. Use
     * the one matching the lookup type.
     */
    public static int child_cv_bg = 2131099734;

    /**
     * chip_bg_selector and chip_text_selector are entries 87 and 88. Despite the selector suffix
     * they carry type byte 0x06, so they go to colour lookups, not drawable ones.
     */
    public static int chip_bg_selector = 2131099735;

    public static int chip_text_selector = 2131099736;

    /**
     * dark_text, darker_2 and darker_gray are entries 126 to 128. darker_2 sorts before
     * darker_gray because the digit 2 comes before the letter g.
     */
    public static int dark_text = 2131099774;

    public static int darker_2 = 2131099775;

    /**
     * Spelling varies across these names: gray and darker_gray use an a, light_grey uses an e. A
     * Java reference must match the declared spelling exactly, or it does not compile.
     */
    public static int darker_gray = 2131099776;

    public static int divider_color = 2131099820;

    /**
     * end (2131099821) is 774 below start (2131100595). Alphabetical placement gives end the
     * smaller id, so comparing these ints says nothing about the roles of the two colours.
     */
    public static int end = 2131099821;

    public static int end_bg_character = 2131099822;

    /**
     * gradient_1, gradient_2 and gradient_start are entries 200, 201 and 202. gradient_start comes
     * last of the three because digits sort before letters.
     */
    public static int gradient_1 = 2131099848;

    public static int gradient_2 = 2131099849;

    public static int gradient_start = 2131099850;

    /**
     * gray is entry 203; entries 204 and 205 have no name here before ic_launcher_background at
     * 206.
     */
    public static int gray = 2131099851;

    /**
     * color.ic_launcher_background (2131099854) is not drawable.ic_launcher_background
     * (2131231349).
     */
    public static int ic_launcher_background = 2131099854;

    /**
     * language_radio_tint is entry 207 and light_grey 209, leaving 208 unnamed. light_grey is the
     * last id below the 735-entry jump.
     */
    public static int language_radio_tint = 2131099855;

    public static int light_grey = 2131099857;

    public static int selected_radio_color = 2131100592;

    public static int setting_view_line = 2131100593;

    /**
     * sicon is entry 946, between setting_view_line (945) and start (947), which run on from
     * selected_radio_color (944).
     */
    public static int sicon = 2131100594;

    public static int start = 2131100595;

    public static int status_bar = 2131100596;

    /**
     * stroke is entry 950; status_bar is 948, so 949 has no field, and tab_selected then jumps to
     * 957.
     */
    public static int stroke = 2131100598;

    /**
     * tab_selected, tab_text_color and tab_unselected are entries 957 to 959. tab_text_color lies
     * between the two states because t sorts between s and u.
     */
    public static int tab_selected = 2131100605;

    public static int tab_text_color = 2131100606;

    public static int tab_unselected = 2131100607;

    public static int thumb = 2131100610;

    /**
     * toolbar_end_shadow (963) and toolbar_start_shadow (964) are colours. The drawable class has
     * a single toolbar_shadow at 2131231709, a different type and a different name.
     */
    public static int toolbar_end_shadow = 2131100611;

    public static int toolbar_start_shadow = 2131100612;

    /**
     * color.track is singular, at entry 967. The drawable class declares tracks (2131231712), not
     * track, so the two names do not clash.
     */
    public static int track = 2131100615;

    /**
     * transparent is entry 968. The class ends with white (986) and white_voice (988), with 987
     * unnamed between them.
     */
    public static int transparent = 2131100616;

    public static int white = 2131100634;

    public static int white_voice = 2131100636;

    private color() {}
  }

  /**
   * Type byte 0x07, base 0x7F070000 = 2131165184. _10sdp is entry 11.
   */
  public static final class dimen {
    /**
     * A Java identifier cannot begin with a digit, hence the leading underscore. The names are
     * ordered as strings, not by number: _1sdp (2131165305) comes after _18sdp, and _9sdp
     * (2131165882 = 0x7F0702BA, entry 698) comes after _20sdp. Do not assume a larger number in
     * the name means a larger id.
     */
    public static int _10sdp = 2131165195;

    /**
     * _10sdp through _18sdp sit at entries 11, 35, 59, 83 and 107, exactly 24 apart. The spacing
     * is a fact of these assigned values, not of the sizes, so it cannot be used to reach any
     * other dimen.
     */
    public static int _12sdp = 2131165219;

    public static int _14sdp = 2131165243;

    public static int _16sdp = 2131165267;

    public static int _18sdp = 2131165291;

    /**
     * _1sdp is entry 121, 14 past _18sdp, and _20sdp is entry 133. No rule ties these ids to the
     * number in the name, so a size id has to be read from its field.
     */
    public static int _1sdp = 2131165305;

    public static int _20sdp = 2131165317;

    public static int _9sdp = 2131165882;

    /**
     * banner_height is entry 850 (2131166034 − 2131165184), far past _9sdp at 698.
     */
    public static int banner_height = 2131166034;

    /**
     * grid_12 and grid_spacing are entries 1017 and 1018, the only adjacent pair of ids in this
     * class.
     */
    public static int grid_12 = 2131166201;

    public static int grid_spacing = 2131166202;

    private dimen() {}
  }

  /**
   * Type byte 0x08, base 0x7F080000 = 2131230720. ads_icon is entry 135.
   */
  public static final class drawable {
    public static int ads_icon = 2131230855;

    /**
     * ads_icon, ads_icon2 and ads_icon3 are entries 135, 136 and 137. The first carries no digit,
     * so a name built from suffixes 1 to 3 would point at ads_icon1, which is not declared.
     */
    public static int ads_icon2 = 2131230856;

    public static int ads_icon3 = 2131230857;

    /**
     * arrow_forward_ios_24px is entry 188. id.iv_arrow_forward (2131362612) is a view id in
     * another block, not this image.
     */
    public static int arrow_forward_ios_24px = 2131230908;

    /**
     * The nine baseline_*_24 icons fill entries 192 to 200 without a gap, from
     * baseline_arrow_back_24 to baseline_search_24.
     */
    public static int baseline_arrow_back_24 = 2131230912;

    public static int baseline_clear_24 = 2131230913;

    public static int baseline_content_copy_24 = 2131230914;

    public static int baseline_image_24 = 2131230915;

    public static int baseline_keyboard_voice_24 = 2131230916;

    public static int baseline_language_24 = 2131230917;

    public static int baseline_near_me_24 = 2131230918;

    public static int baseline_report_gmailerrorred_24 = 2131230919;

    public static int baseline_search_24 = 2131230920;

    /**
     * bg_blur is entry 201 and follows baseline_search_24 directly. The bg_ names run on to
     * bg_widget at 241, with gaps at 204, 225, 230 and 231.
     */
    public static int bg_blur = 2131230921;

    public static int bg_border_white = 2131230922;

    public static int bg_button_native_ads = 2131230923;

    public static int bg_category_item = 2131230925;

    public static int bg_character_home = 2131230926;

    public static int bg_chat_header = 2131230927;

    public static int bg_circular = 2131230928;

    public static int bg_disable_rate = 2131230929;

    public static int bg_focus_language_system = 2131230930;

    public static int bg_free = 2131230931;

    public static int bg_gradient = 2131230932;

    public static int bg_gradient_character = 2131230933;

    public static int bg_gradient_page = 2131230934;

    public static int bg_iap_selected = 2131230935;

    public static int bg_iap_unselect = 2131230936;

    public static int bg_icon = 2131230937;

    public static int bg_item_uninstall = 2131230938;

    public static int bg_load_ads_asistant = 2131230939;

    public static int bg_message_char = 2131230940;

    public static int bg_mic = 2131230941;

    public static int bg_note = 2131230942;

    public static int bg_onboarding = 2131230943;

    public static int bg_popup = 2131230944;

    /**
     * bg_radio_selected (226) is a separate drawable from radio_selected (2131231676) in this
     * class and from anim.radio_selected.
     */
    public static int bg_radio_selected = 2131230946;

    /**
     * bg_radius_4, bg_radius_50 and bg_radius_8sdp are entries 227, 228 and 229. The order is by
     * text, so 50 comes before 8sdp because the character 5 sorts before 8.
     */
    public static int bg_radius_4 = 2131230947;

    public static int bg_radius_50 = 2131230948;

    public static int bg_radius_8sdp = 2131230949;

    public static int bg_rv_welcome = 2131230952;

    public static int bg_search_input = 2131230953;

    public static int bg_splash = 2131230954;

    public static int bg_style = 2131230955;

    public static int bg_sub = 2131230956;

    public static int bg_tab_selected = 2131230957;

    public static int bg_tab_unseleted = 2131230958;

    public static int bg_view_widget = 2131230959;

    public static int bg_welcome = 2131230960;

    public static int bg_widget = 2131230961;

    /**
     * bot_message_bg is entry 383. bg_widget was 241, so 141 entries between them have no name in
     * this class.
     */
    public static int bot_message_bg = 2131231103;

    public static int bottom_nav_item_background = 2131231104;

    public static int bottom_nav_item_selected_bg = 2131231105;

    /**
     * button_gradient and button_gradient_2 are entries 394 and 395; the first has no _1 suffix.
     */
    public static int button_gradient = 2131231114;

    public static int button_gradient_2 = 2131231115;

    public static int button_red = 2131231116;

    public static int chat_bg = 2131231117;

    public static int chat_bg_char = 2131231118;

    public static int chat_with_character = 2131231119;

    /**
     * checkbox_selector is entry 400. drawable.ic_checkbox (574) is a different image, and
     * id.checkBox and id.checkboxLanguageItem are view ids in their own block.
     */
    public static int checkbox_selector = 2131231120;

    public static int child_cv_bg = 2131231121;

    public static int circular_progress_bar_white = 2131231122;

    /**
     * drawable.create_image (445) and string.create_image (2131951849) share a name, while
     * drawable.create_video (446) has no same-named string; the string class has the plural
     * create_videos.
     */
    public static int create_image = 2131231165;

    public static int create_video = 2131231166;

    public static int custom_item_background = 2131231167;

    public static int custom_progress = 2131231168;

    /**
     * dialog_background is entry 454, and the next name, explore_assistants, jumps to 536.
     */
    public static int dialog_background = 2131231174;

    /**
     * drawable.explore_assistants is entry 536 and string.explore_assistants is 2131951971; the
     * image and the text share only the name.
     */
    public static int explore_assistants = 2131231256;

    public static int gif_home = 2131231270;

    public static int ic_add = 2131231275;

    public static int ic_arrow_right_new = 2131231277;

    /**
     * ic_assistant (558) and ic_assistants (559) differ by one letter and are two drawables, one
     * id apart.
     */
    public static int ic_assistant = 2131231278;

    public static int ic_assistants = 2131231279;

    public static int ic_attack = 2131231280;

    /**
     * ic_camera is entry 567. id.cameraOption (2131362076) and string.camera (2131951765) are
     * other types with other values.
     */
    public static int ic_camera = 2131231287;

    public static int ic_category_health = 2131231288;

    public static int ic_character = 2131231289;

    public static int ic_character2 = 2131231290;

    public static int ic_chat_bubble = 2131231291;

    public static int ic_chat_now = 2131231292;

    public static int ic_check_2 = 2131231293;

    public static int ic_checkbox = 2131231294;

    public static int ic_checked = 2131231295;

    /**
     * ic_close is entry 578. id.btnClose, id.btn_close and id.iv_close are three view ids (entries
     * 239, 269 and 823 of the id block), each distinct from this drawable.
     */
    public static int ic_close = 2131231298;

    public static int ic_delete = 2131231299;

    public static int ic_done_revised = 2131231301;

    public static int ic_download = 2131231302;

    /**
     * ic_draw and ic_draw_2 are entries 583 and 584. This class adds an underscore before the
     * digit here but none in ic_history2 and ic_image2, so each name must be copied as declared.
     */
    public static int ic_draw = 2131231303;

    public static int ic_draw_2 = 2131231304;

    public static int ic_emotion = 2131231305;

    public static int ic_explore = 2131231313;

    public static int ic_file = 2131231314;

    public static int ic_gift = 2131231315;

    /**
     * ic_history, ic_history2 and ic_history_selector are entries 596, 597 and 598; the digit
     * sorts before the underscore.
     */
    public static int ic_history = 2131231316;

    public static int ic_history2 = 2131231317;

    public static int ic_history_selector = 2131231318;

    public static int ic_home = 2131231319;

    /**
     * ic_image (600) and ic_image2 (601) are drawables; id.imgImage and id.imvImage are views in
     * the id block.
     */
    public static int ic_image = 2131231320;

    public static int ic_image2 = 2131231321;

    public static int ic_info = 2131231323;

    public static int ic_instagram = 2131231324;

    public static int ic_launcher_background = 2131231349;

    public static int ic_launcher_foreground = 2131231350;

    public static int ic_linkedin = 2131231351;

    public static int ic_mic_new = 2131231355;

    public static int ic_no_internet = 2131231360;

    public static int ic_notification = 2131231361;

    public static int ic_onesignal_large_icon_default = 2131231362;

    /**
     * ic_play and ic_play_2 (644, 645) are followed by ic_radio (646) and then the rating run that
     * starts at ic_rate0 (647).
     */
    public static int ic_play = 2131231364;

    public static int ic_play_2 = 2131231365;

    public static int ic_radio = 2131231366;

    /**
     * As declared, ic_rate0..ic_rate5 run consecutively from 2131231367 to 2131231372, so rating n
     * maps to ic_rate0 + n. This holds only while none of these fields is reassigned.
     */
    public static int ic_rate0 = 2131231367;

    public static int ic_rate1 = 2131231368;

    public static int ic_rate2 = 2131231369;

    public static int ic_rate3 = 2131231370;

    public static int ic_rate4 = 2131231371;

    public static int ic_rate5 = 2131231372;

    /**
     * ic_reload is entry 655. ic_rate5 is 652, so two entries after the rating run have no name,
     * and ic_rate5 + 1 is not ic_reload.
     */
    public static int ic_reload = 2131231375;

    /**
     * ic_report (2131231376) is followed by ic_report_1..ic_report_4 at 2131231377..2131231380.
     * Index n from 1 to 4 is ic_report + n as declared.
     */
    public static int ic_report = 2131231376;

    public static int ic_report_1 = 2131231377;

    public static int ic_report_2 = 2131231378;

    public static int ic_report_3 = 2131231379;

    public static int ic_report_4 = 2131231380;

    /**
     * ic_reset is entry 661, right after ic_report_4 (660), so ic_report + 5 lands on ic_reset,
     * outside the report set. Offsets from ic_report stay valid only from 1 to 4.
     */
    public static int ic_reset = 2131231381;

    public static int ic_search_new = 2131231383;

    public static int ic_send_msg = 2131231384;

    public static int ic_settings_new = 2131231385;

    public static int ic_share = 2131231386;

    public static int ic_smile = 2131231387;

    public static int ic_speask = 2131231388;

    /**
     * The star drawables are not consecutive. ic_star_selected is 2131231392, skipping 2131231391
     * after ic_star_5 (2131231390), and ic_star_unselected is 2131231394.
     */
    public static int ic_star = 2131231389;

    public static int ic_star_5 = 2131231390;

    public static int ic_star_selected = 2131231392;

    public static int ic_star_unselected = 2131231394;

    /**
     * ic_style is entry 675. The id block has layoutStyle, llStyle, imgStyle and textStyle, views
     * found by id, not images drawn from this value.
     */
    public static int ic_style = 2131231395;

    /**
     * ic_tab_chat and ic_tab_image (676, 677) are icons. id.tabChat (2131363166) and id.tabImage
     * (2131363167) are views, one id apart in their own block.
     */
    public static int ic_tab_chat = 2131231396;

    public static int ic_tab_image = 2131231397;

    public static int ic_tern = 2131231398;

    public static int ic_time = 2131231399;

    public static int ic_unistall = 2131231400;

    public static int ic_voice = 2131231401;

    /**
     * drawable.ic_widget (684) and id.ic_widget (2131362337) share a name. The drawable is set as
     * an image; the id finds a view.
     */
    public static int ic_widget = 2131231404;

    public static int ic_x = 2131231405;

    public static int ic_x_social = 2131231406;

    public static int icon_image_home = 2131231407;

    public static int image_bg_sub = 2131231408;

    public static int img_circle = 2131231409;

    /**
     * img_feature_1 to img_feature_3 are entries 690 to 692, consecutive, so img_feature_1 + (n −
     * 1) gives feature n while the values stay as declared.
     */
    public static int img_feature_1 = 2131231410;

    public static int img_feature_2 = 2131231411;

    public static int img_feature_3 = 2131231412;

    public static int img_header = 2131231413;

    public static int img_iap = 2131231414;

    public static int img_number_sale = 2131231415;

    public static int img_popup_new = 2131231416;

    public static int img_popup_old = 2131231417;

    public static int img_thankyou = 2131231418;

    public static int img_uninstall = 2131231419;

    public static int lang_dialog_bg = 2131231421;

    /**
     * logo_chatdi, logo_kinda and logo_round are entries 702 to 704. The next drawable,
     * moviescript, is entry 889.
     */
    public static int logo_chatdi = 2131231422;

    public static int logo_kinda = 2131231423;

    public static int logo_round = 2131231424;

    /**
     * moviescript is entry 889; the 184 entries after logo_round (705 to 888) have no name in this
     * class.
     */
    public static int moviescript = 2131231609;

    /**
     * onboarding1 to onboarding3 are entries 943 to 945, so onboarding1 + n − 1 picks image n of
     * three as declared. layout.fragment_onboarding_1 to _3 are a separate run in the layout
     * block.
     */
    public static int onboarding1 = 2131231663;

    public static int onboarding2 = 2131231664;

    public static int onboarding3 = 2131231665;

    /**
     * page_indicator_selected and page_selector are entries 946 and 947, right after the
     * onboarding images.
     */
    public static int page_indicator_selected = 2131231666;

    public static int page_selector = 2131231667;

    /**
     * drawable.placeholder_image (948) and string.placeholder_image (2131952294) share a name; one
     * is an image, the other text.
     */
    public static int placeholder_image = 2131231668;

    public static int popup_bg = 2131231669;

    public static int prompt_promotion = 2131231670;

    /**
     * The aspect-ratio names sort as strings: radio_16_9 (2131231671) comes before radio_1_1
     * (2131231672), and radio_9_16 is last at 2131231675.
     */
    public static int radio_16_9 = 2131231671;

    public static int radio_1_1 = 2131231672;

    public static int radio_3_4 = 2131231673;

    public static int radio_4_3 = 2131231674;

    public static int radio_9_16 = 2131231675;

    public static int radio_selected = 2131231676;

    /**
     * radio_unselected is entry 957 and radio_selected 956, so the pair is adjacent, with selected
     * lower because s sorts before u.
     */
    public static int radio_unselected = 2131231677;

    /**
     * round_access_time_24 is entry 959; entry 958 after radio_unselected has no name here.
     */
    public static int round_access_time_24 = 2131231679;

    public static int round_bg = 2131231680;

    public static int round_bg_2 = 2131231681;

    public static int round_bg_voice_active = 2131231682;

    public static int rounded_corners_bg = 2131231683;

    public static int rounded_gray_bg = 2131231684;

    public static int search_bg = 2131231685;

    /**
     * send (971) and send_btn_bg (972) are adjacent drawables; id.btnSend and
     * id.widget_send_button are views in the id block.
     */
    public static int send = 2131231691;

    public static int send_btn_bg = 2131231692;

    /**
     * shine_animation is a drawable at entry 977. animator.shine_effect (2130837538) has a
     * different name in a different type block.
     */
    public static int shine_animation = 2131231697;

    public static int sms_24px = 2131231698;

    public static int stop_button = 2131231699;

    public static int style_none = 2131231700;

    public static int tab_chat_char = 2131231701;

    public static int tab_indicator = 2131231702;

    public static int tab_indicator_default = 2131231703;

    public static int tab_indicator_selected = 2131231704;

    /**
     * tab_selector (985) and text_pro (987) leave 986 unnamed; tab_indicator,
     * tab_indicator_default and tab_indicator_selected take 982 to 984.
     */
    public static int tab_selector = 2131231705;

    public static int text_pro = 2131231707;

    public static int thumb = 2131231708;

    public static int toolbar_shadow = 2131231709;

    /**
     * tracks is entry 992. unlock_char follows at 1081, so 88 entries between them have no
     * drawable name here.
     */
    public static int tracks = 2131231712;

    public static int unlock_char = 2131231801;

    /**
     * user_message_bg and user_message_bg_2 (1082, 1083) match bot_message_bg (383) by name only;
     * their ids are far apart.
     */
    public static int user_message_bg = 2131231802;

    public static int user_message_bg_2 = 2131231803;

    public static int verified_user_24px = 2131231804;

    public static int visibility_24px = 2131231805;

    /**
     * voice_recorder_bg, voice_recorder_bg_default and voice_recorder_bg_pressed are entries 1086
     * to 1088.
     */
    public static int voice_recorder_bg = 2131231806;

    public static int voice_recorder_bg_default = 2131231807;

    public static int voice_recorder_bg_pressed = 2131231808;

    /**
     * widget_1..widget_4 are consecutive, 2131231809..2131231812.
     */
    public static int widget_1 = 2131231809;

    public static int widget_2 = 2131231810;

    public static int widget_3 = 2131231811;

    public static int widget_4 = 2131231812;

    /**
     * drawable.widget_character (1093) and layout.widget_character (2131558947) share a name, and
     * id.widget_characters (2131363418) adds an s; all three are different ids.
     */
    public static int widget_character = 2131231813;

    /**
     * drawable.widget_chat (1094) and layout.widget_chat (2131558948) are different resources
     * under one name.
     */
    public static int widget_chat = 2131231814;

    /**
     * widget_history exists in three classes: drawable 2131231815, id 2131363419 and layout
     * 2131558949. Each value works only with the lookup of its own type.
     */
    public static int widget_history = 2131231815;

    public static int widget_image = 2131231816;

    public static int widget_input = 2131231817;

    /**
     * widget_preview is entry 1098 (2131231818), the last drawable id in this class.
     */
    public static int widget_preview = 2131231818;

    private drawable() {}
  }

  /**
   * Type byte 0x09. font.font is entry 0, equal to 0x7F090000 = 2131296256.
   */
  public static final class font {
    /**
     * Inside class font, the simple name font means this int field, because a variable obscures a
     * type of the same name. Write AppResources.font.font to reach the id from anywhere.
     */
    public static int font = 2131296256;

    /**
     * poppins_ragular is entry 1 and roboto_regular entry 3, so entry 2 has no field;
     * urbanist_regular is entry 4.
     */
    public static int poppins_ragular = 2131296257;

    public static int roboto_regular = 2131296259;

    public static int urbanist_regular = 2131296260;

    private font() {}
  }

  /**
   * Type byte 0x0A, base 0x7F0A0000 = 2131361792. about_rl is entry 29.
   */
  public static final class id {
    public static int about_rl = 2131361821;

    /**
     * about_us_rl is entry 30, right after about_rl (29).
     */
    public static int about_us_rl = 2131361822;

    /**
     * action_image is entry 79 and action_video entry 87.
     */
    public static int action_image = 2131361871;

    public static int action_video = 2131361879;

    /**
     * ad_advertiser, ad_app_icon, ad_body and ad_call_to_action are entries 90 to 93; ad_headline,
     * ad_label and ad_media follow at 98 to 100, so the ad_ names do not form one run.
     */
    public static int ad_advertiser = 2131361882;

    public static int ad_app_icon = 2131361883;

    public static int ad_body = 2131361884;

    public static int ad_call_to_action = 2131361885;

    public static int ad_headline = 2131361890;

    public static int ad_label = 2131361891;

    public static int ad_media = 2131361892;

    public static int ad_unit_content = 2131361898;

    /**
     * id.ai_assistants (111) names a view, while string.ai_assistants (2131951661) names text.
     */
    public static int ai_assistants = 2131361903;

    public static int alertLay = 2131361904;

    public static int animationTap = 2131361914;

    public static int appLogo = 2131361917;

    public static int appVersion = 2131361918;

    public static int askAiNowTextView = 2131361939;

    public static int backArrow = 2131361946;

    /**
     * bannerAdView is entry 155. id.viewBanner and id.imageBanner are different views with
     * different ids.
     */
    public static int bannerAdView = 2131361947;

    public static int bottom_nav_container = 2131362014;

    public static int bottom_nav_recyclerview = 2131362015;

    /**
     * btnBack to btnPrivacy are 19 consecutive entries, 235 to 253. Entry 254 is skipped, and
     * btnReport to btnWatch then fill 255 to 267.
     */
    public static int btnBack = 2131362027;

    public static int btnBuy = 2131362028;

    public static int btnCancel = 2131362029;

    public static int btnChat = 2131362030;

    public static int btnClose = 2131362031;

    public static int btnConfirm = 2131362032;

    public static int btnContinue = 2131362033;

    public static int btnDelete = 2131362034;

    public static int btnDone = 2131362035;

    public static int btnDownload = 2131362036;

    public static int btnExit = 2131362037;

    public static int btnGenerate = 2131362038;

    public static int btnGet = 2131362039;

    public static int btnImageGen = 2131362040;

    public static int btnKeep = 2131362041;

    public static int btnNext = 2131362042;

    public static int btnNextOnboarding = 2131362043;

    public static int btnOk = 2131362044;

    public static int btnPrivacy = 2131362045;

    public static int btnReport = 2131362047;

    public static int btnRestore = 2131362048;

    public static int btnRetry = 2131362049;

    public static int btnSend = 2131362050;

    public static int btnSetting = 2131362051;

    public static int btnSkip = 2131362052;

    public static int btnStop = 2131362053;

    public static int btnTerm = 2131362054;

    public static int btnTry = 2131362055;

    public static int btnUninstall = 2131362056;

    public static int btnUpdate = 2131362057;

    public static int btnUpgrade = 2131362058;

    public static int btnWatch = 2131362059;

    /**
     * btn_close (269) and btnClose (239) are two view ids. findViewById with one does not return
     * the view tagged with the other.
     */
    public static int btn_close = 2131362061;

    public static int btn_send_report = 2131362064;

    public static int buttonLanguageNext = 2131362071;

    public static int buttonLayout = 2131362072;

    public static int cameraOption = 2131362076;

    /**
     * cardView (2131362079) and cardview (2131362080) differ only in case, yet they are separate
     * fields with separate ids.
     */
    public static int cardView = 2131362079;

    public static int cardview = 2131362080;

    public static int categories_recyclerview = 2131362082;

    public static int category_description = 2131362083;

    public static int category_title = 2131362084;

    /**
     * character (301), chat (302) and chatContainer (303) are adjacent. id.chat and string.chat
     * (2131951777) share only the name.
     */
    public static int character = 2131362093;

    public static int chat = 2131362094;

    public static int chatContainer = 2131362095;

    public static int checkBox = 2131362096;

    /**
     * checkboxLanguageItem (306), flagLanguageItem (487) and titleLanguageItem (1426) share the
     * LanguageItem suffix, yet their ids lie far apart.
     */
    public static int checkboxLanguageItem = 2131362098;

    /**
     * chipCoding to chipTranslation are entries 308 to 314. chipGroup (309) sits among the chips
     * because it sorts there by name.
     */
    public static int chipCoding = 2131362100;

    public static int chipGroup = 2131362101;

    public static int chipImageGen = 2131362102;

    public static int chipMathSolver = 2131362103;

    public static int chipOther = 2131362104;

    public static int chipTextGen = 2131362105;

    public static int chipTranslation = 2131362106;

    public static int clTitle = 2131362109;

    public static int constraintLayout3 = 2131362134;

    public static int constraintLoading = 2131362135;

    public static int content = 2131362137;

    /**
     * id.custom_rating_bar (2131362149) and layout.custom_rating_bar (2131558646) share a name.
     * The id one names a view, the layout one an inflatable layout.
     */
    public static int custom_rating_bar = 2131362149;

    public static int date = 2131362152;

    public static int description = 2131362160;

    public static int editText = 2131362191;

    public static int editTextChat = 2131362192;

    public static int emptyLay = 2131362198;

    public static int et_report_us = 2131362205;

    public static int et_search = 2131362206;

    public static int flagLanguageItem = 2131362279;

    /**
     * frAds (501) and frCountdown (502) are adjacent; frVideo is 504, leaving 503 unnamed.
     */
    public static int frAds = 2131362293;

    public static int frCountdown = 2131362294;

    public static int frVideo = 2131362296;

    public static int fragment_container = 2131362297;

    public static int galleryOption = 2131362301;

    public static int general_rl = 2131362302;

    public static int general_rl_lang = 2131362303;

    public static int goalTextView = 2131362312;

    public static int header = 2131362320;

    /**
     * id.history (533) and string.history (2131952035) are separate resources; historyRecyclerView
     * and history_ly are further views at 534 and 535.
     */
    public static int history = 2131362325;

    public static int historyRecyclerView = 2131362326;

    public static int history_ly = 2131362327;

    public static int icHome = 2131362334;

    public static int icType = 2131362335;

    /**
     * id.ic_share (2131362336) is a view id, not the drawable ic_share (2131231386).
     */
    public static int ic_share = 2131362336;

    public static int ic_widget = 2131362337;

    public static int iconCredit = 2131362339;

    public static int iconRadio = 2131362341;

    public static int imageBanner = 2131362350;

    public static int imageContainer = 2131362351;

    public static int imagePickerIcon = 2131362352;

    public static int imagePreviewContainer = 2131362353;

    /**
     * imageView (2131362354) and imageview (2131362358) are distinct ids that differ only in case.
     */
    public static int imageView = 2131362354;

    /**
     * id.image_generator (564) and string.image_generator (2131952043) share a name, not a value.
     */
    public static int image_generator = 2131362356;

    public static int imageview = 2131362358;

    public static int imgAvatar = 2131362359;

    public static int imgAvatarNormal = 2131362360;

    public static int imgBgFocus = 2131362361;

    public static int imgChat = 2131362362;

    public static int imgCheckbox = 2131362363;

    public static int imgIcon = 2131362366;

    public static int imgImage = 2131362367;

    public static int imgRadio = 2131362368;

    public static int imgRate = 2131362369;

    public static int imgStyle = 2131362375;

    public static int imgUninstall = 2131362376;

    public static int imgView = 2131362377;

    /**
     * imvAll to imvVideo fill entries 587 to 600, fourteen names with no gap.
     */
    public static int imvAll = 2131362379;

    public static int imvAvatar = 2131362380;

    public static int imvBack = 2131362381;

    public static int imvBg = 2131362382;

    public static int imvBg1 = 2131362383;

    public static int imvFile = 2131362384;

    public static int imvGenType = 2131362385;

    public static int imvImage = 2131362386;

    public static int imvPhoto = 2131362387;

    public static int imvPremium = 2131362388;

    public static int imvPreview = 2131362389;

    public static int imvThumb = 2131362390;

    public static int imvTime = 2131362391;

    public static int imvVideo = 2131362392;

    /**
     * ivAppIcon is entry 817. After imvVideo at 600, 216 entries carry no name in this class.
     */
    public static int ivAppIcon = 2131362609;

    public static int ivDot = 2131362610;

    public static int iv_about = 2131362611;

    public static int iv_arrow_forward = 2131362612;

    public static int iv_close = 2131362615;

    public static int iv_contact = 2131362616;

    public static int iv_darkMode = 2131362617;

    public static int iv_delete = 2131362618;

    public static int iv_kinda = 2131362620;

    public static int iv_language = 2131362621;

    public static int iv_privacy = 2131362624;

    public static int iv_report = 2131362625;

    public static int iv_term = 2131362626;

    public static int language_ly = 2131362630;

    /**
     * id.layout (840) is an int field, so inside class id the simple name layout means this field
     * rather than the class; write AppResources.layout to reach layout ids from here.
     */
    public static int layout = 2131362632;

    public static int layoutAdNative = 2131362633;

    public static int layoutAdNativeNormal = 2131362634;

    public static int layoutHeader = 2131362635;

    public static int layoutLoading = 2131362636;

    public static int layoutStyle = 2131362638;

    /**
     * layout_ads (848) and layoutAdNative (841) are distinct views; similar names do not make them
     * the same id.
     */
    public static int layout_ads = 2131362640;

    public static int line = 2131362650;

    public static int linear = 2131362653;

    public static int linearLayout = 2131362654;

    public static int linearLayout3 = 2131362656;

    public static int listRadio = 2131362658;

    public static int llCharacter = 2131362661;

    public static int llCharacterBig = 2131362662;

    public static int llGenType = 2131362663;

    public static int llItem = 2131362664;

    public static int llRadio = 2131362665;

    public static int llStyle = 2131362666;

    public static int llView = 2131362667;

    public static int ll_main = 2131362669;

    public static int logoLay = 2131362675;

    /**
     * main is entry 886; messageInputContainer jumps to 1104, so 217 entries between them have no
     * id name here.
     */
    public static int main = 2131362678;

    public static int messageInputContainer = 2131362896;

    public static int nativeAdView = 2131362934;

    public static int nav_item_icon = 2131362951;

    public static int nav_item_text = 2131362952;

    public static int nestedScroll = 2131362960;

    /**
     * playerView, player_video and player_view_loop are 1225 to 1227, three distinct view ids with
     * close names.
     */
    public static int playerView = 2131363017;

    public static int player_video = 2131363018;

    public static int player_view_loop = 2131363019;

    public static int privacy_rl = 2131363026;

    public static int progressBackground = 2131363027;

    public static int progressBar = 2131363028;

    public static int progressCountdown = 2131363029;

    public static int progressFill = 2131363030;

    public static int rate_rl = 2131363036;

    public static int rcvChildren = 2131363038;

    public static int rcvFile = 2131363039;

    public static int rcvImage = 2131363040;

    public static int rcvImageGen1 = 2131363041;

    public static int rcvImageGen2 = 2131363042;

    public static int rcvPremium = 2131363043;

    public static int rcvVideo = 2131363044;

    /**
     * recyclerView (1254) and recyclerViewLanguageList (1255) are adjacent but name different
     * views.
     */
    public static int recyclerView = 2131363046;

    public static int recyclerViewLanguageList = 2131363047;

    public static int recyclerViewTabs = 2131363048;

    public static int relativeAppDetails = 2131363049;

    public static int relativeDarkMode = 2131363050;

    public static int removeImageIcon = 2131363053;

    public static int report_ly = 2131363056;

    public static int report_rl = 2131363057;

    public static int rl_native_ad = 2131363068;

    public static int rvList = 2131363072;

    /**
     * rvReason (2131363073) and rvReson (2131363075) are separate ids and name distinct views.
     */
    public static int rvReason = 2131363073;

    public static int rvReportType = 2131363074;

    public static int rvReson = 2131363075;

    public static int rvSuggest = 2131363076;

    public static int rv_category_start = 2131363077;

    public static int rv_parent = 2131363078;

    public static int scrollView = 2131363087;

    public static int searchBarLayout = 2131363089;

    public static int search_container = 2131363094;

    public static int share_rl = 2131363105;

    public static int shimmerContainerBannerFull = 2131363108;

    public static int shimmer_container_native = 2131363110;

    /**
     * As declared, star1..star5 are consecutive, 2131363146..2131363150, so starN = star1 + (N -
     * 1) while the values stay as declared.
     */
    public static int star1 = 2131363146;

    public static int star2 = 2131363147;

    public static int star3 = 2131363148;

    public static int star4 = 2131363149;

    public static int star5 = 2131363150;

    public static int suggest_title = 2131363163;

    public static int tabChat = 2131363166;

    public static int tabImage = 2131363167;

    public static int tabLayout = 2131363168;

    public static int term_rl = 2131363186;

    public static int textAd = 2131363189;

    public static int textRadio = 2131363191;

    public static int textStyle = 2131363195;

    public static int textTitle = 2131363196;

    /**
     * textView is entry 1406 and textView1 to textView3 take 1407 to 1409, so textViewN = textView
     * + N for N from 1 to 3 as declared.
     */
    public static int textView = 2131363198;

    public static int textView1 = 2131363199;

    public static int textView2 = 2131363200;

    public static int textView3 = 2131363201;

    public static int textViewTab = 2131363204;

    /**
     * id.title (2131363216) and string.title (2131952388) share a name. Passing one where the
     * other type is expected resolves to a different resource or none.
     */
    public static int title = 2131363216;

    public static int titleLanguageItem = 2131363218;

    public static int titleTV = 2131363219;

    public static int titleTextView = 2131363220;

    public static int toggleIcon = 2131363223;

    public static int toolbar_title = 2131363224;

    public static int top = 2131363225;

    public static int topDivider = 2131363226;

    public static int trend_recyclerview = 2131363240;

    /**
     * tvAll is entry 1450. The camel-case tv names reach tvYearly at 1491, and tv_about starts the
     * underscore names at 1492.
     */
    public static int tvAll = 2131363242;

    public static int tvAppName = 2131363243;

    public static int tvAppVersion = 2131363244;

    public static int tvConnect = 2131363246;

    public static int tvCountdown = 2131363247;

    public static int tvCredit = 2131363249;

    /**
     * tvCreditNumber1, tvCreditNumber2, tvCreditPrice1 and tvCreditPrice2 are 1458 to 1461, so the
     * number and the price with the same digit are two apart.
     */
    public static int tvCreditNumber1 = 2131363250;

    public static int tvCreditNumber2 = 2131363251;

    public static int tvCreditPrice1 = 2131363252;

    public static int tvCreditPrice2 = 2131363253;

    public static int tvDesc = 2131363254;

    public static int tvFile = 2131363255;

    public static int tvGenType = 2131363256;

    public static int tvIcon = 2131363257;

    public static int tvImage = 2131363258;

    public static int tvMessage = 2131363259;

    public static int tvName = 2131363260;

    public static int tvNote = 2131363261;

    public static int tvOff = 2131363262;

    public static int tvOnly = 2131363263;

    public static int tvPerMonth = 2131363264;

    public static int tvPercent = 2131363265;

    public static int tvPlus = 2131363266;

    public static int tvPolicy = 2131363267;

    public static int tvPrice = 2131363268;

    public static int tvPriceSale = 2131363269;

    public static int tvPriceYear = 2131363270;

    public static int tvReason = 2131363271;

    /**
     * tvReport (1480) and tv_report (1510) are separate ids, as are tvTerm and tv_term; the camel
     * and underscore forms are not aliases.
     */
    public static int tvReport = 2131363272;

    public static int tvSaleNumber = 2131363273;

    public static int tvSkip = 2131363274;

    public static int tvSlogan = 2131363275;

    public static int tvStyle = 2131363276;

    public static int tvTerm = 2131363277;

    public static int tvTitle = 2131363278;

    public static int tvType = 2131363279;

    public static int tvVideo = 2131363280;

    public static int tvWeekPrice = 2131363281;

    public static int tvWeekly = 2131363282;

    public static int tvYearly = 2131363283;

    /**
     * id.tv_about (1492) and string.tv_about (2131952527) share a name, as do tv_contact,
     * tv_dark_mode, tv_lang_name, tv_language, tv_privacy and tv_report across the same two
     * classes.
     */
    public static int tv_about = 2131363284;

    public static int tv_about_title = 2131363285;

    public static int tv_cancel = 2131363286;

    public static int tv_clear = 2131363287;

    public static int tv_clear_history_message = 2131363288;

    public static int tv_clear_history_title = 2131363289;

    public static int tv_contact = 2131363290;

    public static int tv_dark_mode = 2131363291;

    public static int tv_emptyText = 2131363293;

    public static int tv_general_title = 2131363294;

    public static int tv_lang_name = 2131363296;

    public static int tv_language = 2131363297;

    public static int tv_price = 2131363299;

    public static int tv_privacy = 2131363300;

    public static int tv_report = 2131363302;

    public static int tv_share = 2131363303;

    public static int tv_term = 2131363304;

    public static int tv_widget = 2131363305;

    /**
     * txtAd (1515) and txtAds (1516) are adjacent and distinct, and textAd (1397) is a third view
     * id.
     */
    public static int txtAd = 2131363307;

    public static int txtAds = 2131363308;

    public static int txtAllAssistant = 2131363309;

    public static int txtAllCharacter = 2131363310;

    public static int txtAssistant = 2131363311;

    public static int txtBio = 2131363312;

    public static int txtChat = 2131363314;

    public static int txtCredit = 2131363317;

    public static int txtDate = 2131363318;

    public static int txtDesc = 2131363320;

    public static int txtDescNormal = 2131363321;

    public static int txtDescription = 2131363322;

    public static int txtFeature = 2131363323;

    public static int txtFree = 2131363324;

    public static int txtHelp = 2131363325;

    public static int txtIcon = 2131363326;

    public static int txtImage = 2131363328;

    public static int txtIntro = 2131363329;

    /**
     * txtLeft1 to txtLeft3 are 1538 to 1540. txtRight2 at 1552 has no txtRight1 or txtRight3
     * beside it in this class.
     */
    public static int txtLeft1 = 2131363330;

    public static int txtLeft2 = 2131363331;

    public static int txtLeft3 = 2131363332;

    public static int txtName = 2131363335;

    public static int txtNameNormal = 2131363336;

    public static int txtNumberRemain = 2131363337;

    public static int txtNumberTotal = 2131363338;

    public static int txtPlease = 2131363339;

    public static int txtPrompt = 2131363341;

    public static int txtQuestion = 2131363342;

    public static int txtRight2 = 2131363344;

    public static int txtTitle = 2131363345;

    public static int txt_ar = 2131363347;

    public static int txt_en = 2131363348;

    public static int txt_hi = 2131363349;

    public static int txt_msg = 2131363350;

    public static int userMessage = 2131363357;

    public static int vContent = 2131363358;

    public static int vControl = 2131363359;

    public static int vInfo = 2131363360;

    public static int vLoading = 2131363361;

    /**
     * view, view1 and view2 are 1575 to 1577, so view + n gives viewN for n of 1 and 2.
     */
    public static int view = 2131363367;

    public static int view1 = 2131363368;

    public static int view2 = 2131363369;

    public static int viewAds = 2131363370;

    public static int viewAll = 2131363371;

    public static int viewBanner = 2131363372;

    public static int viewCamera = 2131363373;

    public static int viewControl = 2131363374;

    public static int viewCredit = 2131363375;

    public static int viewEmpty = 2131363376;

    public static int viewFile = 2131363377;

    public static int viewHeader = 2131363378;

    /**
     * viewIap1 and viewIap2 are 1588 and 1589; viewHeader is 1586, so 1587 has no name here.
     */
    public static int viewIap1 = 2131363380;

    public static int viewIap2 = 2131363381;

    public static int viewImage = 2131363382;

    public static int viewInstagram = 2131363383;

    public static int viewItem = 2131363384;

    public static int viewLinkedin = 2131363385;

    public static int viewOneCredit = 2131363386;

    public static int viewOption = 2131363387;

    public static int viewPager = 2131363388;

    public static int viewPagerOnboarding = 2131363389;

    public static int viewReason = 2131363390;

    public static int viewRestore = 2131363391;

    public static int viewSaleOff = 2131363392;

    public static int viewStyle = 2131363393;

    public static int viewSubBanner = 2131363394;

    public static int viewSubInfo = 2131363395;

    public static int viewVideo = 2131363396;

    public static int viewWeek = 2131363397;

    public static int viewWelcome = 2131363398;

    public static int viewX = 2131363399;

    public static int viewYear = 2131363400;

    public static int voiceRecorderIcon = 2131363411;

    public static int webView = 2131363412;

    public static int welcomeTextView = 2131363413;

    public static int widget_ai_photo = 2131363417;

    /**
     * id.widget_characters (1626) ends in s; layout.widget_character and drawable.widget_character
     * do not.
     */
    public static int widget_characters = 2131363418;

    public static int widget_history = 2131363419;

    public static int widget_input_field = 2131363420;

    public static int widget_rl = 2131363421;

    public static int widget_send_button = 2131363422;

    /**
     * widget_voice is entry 1631 (2131363423), the last id in this class.
     */
    public static int widget_voice = 2131363423;

    private id() {}
  }

  /**
   * Type byte 0x0D, base 0x7F0D0000 = 2131558400. about_dialog_layout is entry 28.
   */
  public static final class layout {
    public static int about_dialog_layout = 2131558428;

    /**
     * activity_character_detail to activity_iap are layout entries 29 to 32; activity_language is
     * 34, leaving 33 unnamed.
     */
    public static int activity_character_detail = 2131558429;

    public static int activity_chat_ai = 2131558430;

    public static int activity_flash_sale = 2131558431;

    public static int activity_iap = 2131558432;

    public static int activity_language = 2131558434;

    /**
     * activity_main is entry 35 and activity_ob_question 37, so 36 has no field.
     */
    public static int activity_main = 2131558435;

    public static int activity_ob_question = 2131558437;

    public static int activity_ob_screen_2 = 2131558438;

    /**
     * activity_ob_screen_2 (38) and activity_ob_screen_4 (39) are adjacent ids although the names
     * skip 3.
     */
    public static int activity_ob_screen_4 = 2131558439;

    public static int activity_onboarding = 2131558440;

    /**
     * activity_onboarding (40) and activity_onboarding_3 (41) are adjacent; the suffix 3 does not
     * match a position in id order.
     */
    public static int activity_onboarding_3 = 2131558441;

    public static int activity_pay_wall = 2131558442;

    public static int activity_popup_new_user = 2131558443;

    public static int activity_popup_old_user = 2131558444;

    public static int activity_privacy_policy = 2131558445;

    public static int activity_reason = 2131558446;

    public static int activity_report_us = 2131558447;

    public static int activity_set_widget = 2131558448;

    public static int activity_splash = 2131558449;

    public static int activity_thankyou = 2131558450;

    public static int activity_uninstall_1 = 2131558451;

    public static int activity_upload_image = 2131558452;

    public static int activity_welcome = 2131558453;

    public static int activity_welcome_back = 2131558454;

    /**
     * ad_native_free_size, ad_native_full_character and ad_native_lay are entries 55 to 57.
     */
    public static int ad_native_free_size = 2131558455;

    public static int ad_native_full_character = 2131558456;

    public static int ad_native_lay = 2131558457;

    /**
     * assistan_item_home is entry 61. The next layout, character_home_item, is entry 226, so 164
     * entries between carry no layout name here.
     */
    public static int assistan_item_home = 2131558461;

    public static int character_home_item = 2131558626;

    public static int character_home_item_small = 2131558627;

    public static int character_item = 2131558628;

    public static int clear_history_layout = 2131558629;

    public static int custom_rating_bar = 2131558646;

    public static int custom_tab_indicator = 2131558647;

    public static int custom_toolbar = 2131558648;

    /**
     * dialog_confirm is entry 264; the dialog_ names run to dialog_video_player (283) with gaps at
     * 266, 270, 273, 279 and 280.
     */
    public static int dialog_confirm = 2131558664;

    public static int dialog_download = 2131558665;

    public static int dialog_force_update = 2131558667;

    public static int dialog_home = 2131558668;

    public static int dialog_image_picker = 2131558669;

    public static int dialog_message_reward_limit = 2131558671;

    public static int dialog_no_internet = 2131558672;

    public static int dialog_preview_character = 2131558674;

    public static int dialog_preview_image = 2131558675;

    public static int dialog_preview_prompt = 2131558676;

    public static int dialog_radio = 2131558677;

    public static int dialog_rating = 2131558678;

    public static int dialog_reward = 2131558681;

    public static int dialog_unlock_character = 2131558682;

    public static int dialog_video_player = 2131558683;

    public static int empty_layout = 2131558686;

    public static int fragment_ai_assistant = 2131558705;

    public static int fragment_character = 2131558706;

    public static int fragment_chat = 2131558707;

    public static int fragment_history = 2131558708;

    public static int fragment_image_generator = 2131558709;

    public static int fragment_image_generator_2 = 2131558710;

    /**
     * fragment_onboarding_1 to _3 are 311 to 313 and fragment_onboarding_full_screen is 314, the
     * three content pages in a row and the full-screen one next.
     */
    public static int fragment_onboarding_1 = 2131558711;

    public static int fragment_onboarding_2 = 2131558712;

    public static int fragment_onboarding_3 = 2131558713;

    public static int fragment_onboarding_full_screen = 2131558714;

    public static int fragment_setting = 2131558715;

    public static int header_activity_chat = 2131558716;

    public static int history_item = 2131558717;

    public static int image_gen_item_home = 2131558718;

    public static int image_generator_item = 2131558719;

    public static int image_item = 2131558720;

    public static int item_banner = 2131558723;

    public static int item_bottom_nav = 2131558724;

    public static int item_category = 2131558725;

    public static int item_children_image_gen = 2131558726;

    public static int item_image_gen = 2131558727;

    public static int item_language = 2131558728;

    public static int item_ob_screen_2 = 2131558729;

    public static int item_premium_feature = 2131558730;

    public static int item_reason = 2131558731;

    public static int item_suggest = 2131558732;

    public static int item_suggest_2 = 2131558733;

    public static int item_tab = 2131558734;

    public static int item_trend_prompt = 2131558735;

    public static int item_uninstall_1 = 2131558736;

    public static int item_upload_file = 2131558737;

    public static int item_welcome = 2131558738;

    public static int lang_selection_layout = 2131558739;

    public static int layout_banner = 2131558740;

    public static int layout_character_home = 2131558742;

    public static int layout_header = 2131558743;

    public static int layout_image_gen_home = 2131558744;

    public static int layout_image_preview = 2131558745;

    /**
     * The loading layouts from layout_loading_ads_native to layout_loading_native_medium fill
     * entries 347 to 352 with no gap.
     */
    public static int layout_loading_ads_native = 2131558747;

    public static int layout_loading_ads_native_2 = 2131558748;

    public static int layout_loading_ads_native_asisstant = 2131558749;

    public static int layout_loading_ads_native_image = 2131558750;

    public static int layout_loading_fragment = 2131558751;

    public static int layout_loading_native_medium = 2131558752;

    public static int layout_nads = 2131558753;

    public static int layout_native_ads = 2131558754;

    public static int layout_native_ads_assistant = 2131558755;

    public static int layout_native_ads_image = 2131558756;

    public static int layout_native_ads_image_2 = 2131558757;

    public static int layout_native_ads_style_image = 2131558758;

    /**
     * layout_native_large is entry 362; layout_native_ads_style_image is 358, so 359 to 361 have
     * no name here.
     */
    public static int layout_native_large = 2131558762;

    public static int layout_native_medium = 2131558763;

    public static int layout_native_meta = 2131558764;

    public static int layout_native_meta_loading = 2131558765;

    public static int layout_one_credit = 2131558767;

    public static int layout_shimmer_onboarding_fullscreen = 2131558769;

    public static int layout_social = 2131558770;

    public static int layout_style_gen_image = 2131558771;

    public static int layout_sub_banner = 2131558772;

    public static int layout_sub_info = 2131558773;

    public static int layout_widget_home_screen = 2131558774;

    /**
     * native_item_ads_asisstant is entry 507. layout_widget_home_screen was 374, so 132 entries
     * between carry no layout name in this class.
     */
    public static int native_item_ads_asisstant = 2131558907;

    public static int native_item_ads_image = 2131558908;

    public static int native_item_ads_image_2 = 2131558909;

    public static int native_item_ads_style_image = 2131558910;

    /**
     * onboarding_item is entry 527 and popup_menu_type 529, leaving 528 unnamed.
     */
    public static int onboarding_item = 2131558927;

    public static int popup_menu_type = 2131558929;

    public static int popup_select_file = 2131558930;

    public static int radio_item = 2131558931;

    public static int style_item = 2131558939;

    /**
     * layout.widget_ai_photo (2131558946) and id.widget_ai_photo (2131363417) share a name. The
     * first is inflated, the second is looked up inside an inflated view.
     */
    public static int widget_ai_photo = 2131558946;

    public static int widget_character = 2131558947;

    public static int widget_chat = 2131558948;

    public static int widget_history = 2131558949;

    public static int widget_input = 2131558950;

    /**
     * widget_quick_query is entry 551 (2131558951), the last layout id;
     * xml.quick_query_widget_info is a separate resource in the xml block.
     */
    public static int widget_quick_query = 2131558951;

    private layout() {}
  }

  /**
   * Type byte 0x0F. bottom_navigation_menu is entry 0, equal to 0x7F0F0000 = 2131689472.
   */
  public static final class menu {
    public static int bottom_navigation_menu = 2131689472;

    /**
     * menu_gen_type is entry 3, so entries 1 and 2 have no name here.
     * color.bottom_navigation_menu_text is a colour, not part of this menu block.
     */
    public static int menu_gen_type = 2131689475;

    private menu() {}
  }

  /**
   * Type byte 0x10. ic_launcher is entry 0, equal to 0x7F100000 = 2131755008.
   */
  public static final class mipmap {
    public static int ic_launcher = 2131755008;

    /**
     * mipmap.ic_launcher_foreground (2131755009) is not drawable.ic_launcher_foreground
     * (2131231350).
     */
    public static int ic_launcher_foreground = 2131755009;

    /**
     * ic_launcher_round is entry 2, after ic_launcher (0) and ic_launcher_foreground (1).
     */
    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  /**
   * Type byte 0x12, base 2131886080. intro_feature is entry 8, and video_1..video_3 are
   * consecutive at 2131886094..2131886096.
   */
  public static final class raw {
    public static int intro_feature = 2131886088;

    public static int video_1 = 2131886094;

    public static int video_2 = 2131886095;

    public static int video_3 = 2131886096;

    private raw() {}
  }

  /**
   * Type byte 0x13. AdLoading is entry 0, equal to 0x7F130000 = 2131951616. Upper-case names sort
   * before '_' and lower-case names, which is why AdLoading comes first.
   */
  public static final class string {
    public static int AdLoading = 2131951616;

    /**
     * Same leading-underscore rule as the dimen names. _100_credits (entry 2) comes before
     * _1_credit (entry 3) because the order is by string.
     */
    public static int _100_credits = 2131951618;

    public static int _1_credit = 2131951619;

    /**
     * _1_image, _1_video, _20_credit and _5000_credits take entries 4 to 7. _5000 follows _20
     * because the character 5 sorts after 2, whatever the amounts.
     */
    public static int _1_image = 2131951620;

    public static int _1_video = 2131951621;

    public static int _20_credit = 2131951622;

    public static int _5000_credits = 2131951623;

    /**
     * access_home_screen is entry 36, so 28 entries after _5000_credits (8 to 35) have no name in
     * this class.
     */
    public static int access_home_screen = 2131951652;

    public static int access_specialized_ai_assistants = 2131951653;

    public static int active_free = 2131951654;

    public static int active_pro = 2131951655;

    /**
     * ad is entry 40 and ad_app_id entry 41.
     */
    public static int ad = 2131951656;

    /**
     * This int is the id of a string resource, not the string's text. The text has to be fetched
     * by id at run time.
     */
    public static int ad_app_id = 2131951657;

    public static int ads_not_found = 2131951660;

    public static int ai_assistants = 2131951661;

    public static int ai_model_gemini = 2131951662;

    public static int ai_model_label = 2131951663;

    public static int ai_model_openai = 2131951664;

    public static int ai_photo = 2131951665;

    public static int all = 2131951666;

    public static int already_subscribed = 2131951667;

    public static int app_information = 2131951669;

    public static int app_issue_report = 2131951670;

    public static int app_logo = 2131951671;

    /**
     * app_name is entry 56 (2131951672 − 2131951616).
     */
    public static int app_name = 2131951672;

    /**
     * arabic (71), english (292), french (399) and hindi (418) lie far apart by spelling;
     * id.txt_ar, txt_en and txt_hi are views at 1555 to 1557 in their own block.
     */
    public static int arabic = 2131951687;

    public static int art_studio = 2131951689;

    public static int articles = 2131951690;

    public static int articles_generate = 2131951691;

    public static int ask = 2131951692;

    public static int ask_ai = 2131951693;

    public static int ask_ai_now = 2131951694;

    public static int assistants = 2131951695;

    public static int best = 2131951696;

    public static int bio = 2131951747;

    public static int btn_go = 2131951754;

    public static int business = 2131951755;

    public static int buy_credit = 2131951756;

    public static int camera = 2131951765;

    public static int camera_image = 2131951766;

    public static int cancel_anytime = 2131951771;

    public static int character_name = 2131951775;

    public static int characters = 2131951776;

    /**
     * string.chat is entry 161, and chat_ai with the other chat_ strings follow from 162.
     */
    public static int chat = 2131951777;

    public static int chat_ai = 2131951778;

    public static int chat_ai_capability = 2131951779;

    public static int chat_ai_capability_answer = 2131951780;

    public static int chat_ai_capability_conversational = 2131951781;

    public static int chat_ai_capability_examples = 2131951782;

    public static int chat_ai_capability_generate = 2131951783;

    public static int chat_ai_text = 2131951784;

    public static int chat_ai_tittle = 2131951785;

    public static int chat_character = 2131951786;

    public static int chat_character_desc = 2131951787;

    public static int chat_service_not_available = 2131951788;

    public static int chat_tittle = 2131951789;

    public static int chat_with_ai_characters = 2131951790;

    public static int chat_with_characters = 2131951791;

    public static int choose_continue = 2131951792;

    public static int claim_now = 2131951793;

    public static int clear_cancel = 2131951794;

    public static int clear_chat = 2131951795;

    public static int clear_msg = 2131951796;

    public static int clear_title = 2131951798;

    public static int clear_yes = 2131951799;

    public static int close = 2131951800;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951801;

    public static int com_google_firebase_crashlytics_version_control_info = 2131951802;

    public static int content_report = 2131951845;

    public static int copied = 2131951846;

    /**
     * string.create_image (233) and drawable.create_image (2131231165) share a name; create_images
     * and create_videos here are further strings at 235 and 236.
     */
    public static int create_image = 2131951849;

    public static int create_image_desc = 2131951850;

    public static int create_images = 2131951851;

    public static int create_videos = 2131951852;

    public static int creative = 2131951853;

    public static int credit_not_enough = 2131951854;

    public static int credits = 2131951855;

    public static int credits_renew_month = 2131951856;

    public static int credits_renew_week = 2131951857;

    public static int credits_renew_year = 2131951858;

    public static int credits_renewal = 2131951859;

    public static int daily_limit_reached = 2131951860;

    public static int default_art = 2131951862;

    public static int default_chat = 2131951863;

    public static int default_notification_channel_id = 2131951864;

    public static int desc_notification = 2131951871;

    /**
     * desc_ob1 to desc_ob3 are entries 256 to 258, consecutive.
     */
    public static int desc_ob1 = 2131951872;

    public static int desc_ob2 = 2131951873;

    public static int desc_ob3 = 2131951874;

    public static int desc_offline = 2131951875;

    public static int desc_unlock_char = 2131951877;

    public static int desc_upload = 2131951879;

    public static int develop_by = 2131951881;

    public static int developer = 2131951882;

    public static int done = 2131951883;

    public static int download_faild = 2131951884;

    public static int download_in_high_quality = 2131951885;

    public static int download_now = 2131951886;

    public static int download_success = 2131951887;

    public static int downloading = 2131951888;

    public static int dynamic_videos = 2131951906;

    public static int empty_tv = 2131951907;

    public static int english = 2131951908;

    public static int enter_reason = 2131951909;

    public static int enter_your_feedback = 2131951910;

    public static int enter_your_issue = 2131951911;

    public static int err_message = 2131951912;

    public static int error_loading_image = 2131951915;

    public static int exit_app = 2131951917;

    public static int experience_now = 2131951970;

    public static int explore_assistants = 2131951971;

    public static int explore_more = 2131951972;

    public static int facebook_app_id = 2131951976;

    public static int facebook_app_token = 2131951977;

    public static int failed_to_save_video = 2131951978;

    public static int fb_bannerad = 2131951983;

    public static int fb_interad = 2131951985;

    public static int fb_native_ad_id = 2131951986;

    public static int fb_reward_ad_id = 2131951987;

    public static int feedback_valuable = 2131951989;

    public static int file_too_large = 2131951990;

    public static int find_widgets = 2131951991;

    public static int follow_us = 2131952011;

    public static int free = 2131952012;

    public static int free_chat_limit_message = 2131952013;

    public static int free_message = 2131952014;

    public static int french = 2131952015;

    public static int gallery = 2131952016;

    public static int gcm_defaultSenderId = 2131952017;

    public static int generate_stunning_images_instantly = 2131952018;

    public static int generating = 2131952019;

    public static int get = 2131952020;

    public static int get_started = 2131952021;

    public static int give_private_feedback = 2131952022;

    public static int go_back = 2131952024;

    public static int google_api_key = 2131952025;

    public static int google_app_id = 2131952026;

    public static int google_crash_reporting_api_key = 2131952027;

    public static int google_storage_bucket = 2131952028;

    public static int heartbreaking = 2131952029;

    public static int help = 2131952030;

    public static int hey_there_superstar = 2131952031;

    public static int high_demand = 2131952033;

    public static int hindi = 2131952034;

    public static int history = 2131952035;

    public static int home_popup_desc = 2131952036;

    public static int home_popup_title = 2131952037;

    public static int how_to_add_widget = 2131952038;

    public static int iap_desc = 2131952039;

    public static int image = 2131952041;

    public static int image_and_video_generations = 2131952042;

    public static int image_generator = 2131952043;

    public static int instant_reply = 2131952048;

    public static int invalid_video_url = 2131952049;

    public static int keep_and_support = 2131952051;

    public static int limited_offer = 2131952068;

    public static int long_press_home_screen = 2131952074;

    public static int max_file = 2131952120;

    public static int maybe_later = 2131952121;

    public static int message = 2131952165;

    public static int message_popup_new = 2131952166;

    public static int message_popup_old = 2131952167;

    /**
     * message_rate is entry 552 and message_rate1 to message_rate5 are 553 to 557, so message_rate
     * + n gives the text for n from 1 to 5 while the values stay as declared.
     */
    public static int message_rate = 2131952168;

    public static int message_rate1 = 2131952169;

    public static int message_rate2 = 2131952170;

    public static int message_rate3 = 2131952171;

    public static int message_rate4 = 2131952172;

    public static int message_rate5 = 2131952173;

    public static int messages_reward_chat = 2131952174;

    public static int monthly_price = 2131952176;

    public static int more_by_generous_tech = 2131952177;

    public static int msg_clear_chat = 2131952178;

    public static int msg_confirm = 2131952179;

    public static int msg_history = 2131952180;

    public static int msg_waring = 2131952181;

    public static int msh_date = 2131952182;

    public static int need_an_assistant = 2131952248;

    public static int need_an_assistant_desc = 2131952249;

    public static int need_image = 2131952250;

    public static int need_video = 2131952251;

    public static int next = 2131952252;

    public static int no_full_screen_ads = 2131952253;

    public static int no_internet_connection = 2131952254;

    public static int note = 2131952255;

    public static int notificaton = 2131952261;

    public static int number_image = 2131952262;

    public static int off = 2131952263;

    public static int offer_expires_in = 2131952264;

    public static int oh_no = 2131952274;

    public static int ok = 2131952275;

    public static int onesignal_notification_accent_color = 2131952276;

    public static int only = 2131952277;

    public static int only_image = 2131952278;

    public static int only_image_video = 2131952279;

    public static int other = 2131952280;

    /**
     * pay_wall_1 to pay_wall_3 are entries 670 to 672.
     */
    public static int pay_wall_1 = 2131952286;

    public static int pay_wall_2 = 2131952287;

    public static int pay_wall_3 = 2131952288;

    public static int permission_denied = 2131952289;

    public static int personal = 2131952293;

    public static int placeholder_image = 2131952294;

    public static int placeholder_video = 2131952295;

    public static int please_generate = 2131952297;

    public static int please_know = 2131952298;

    public static int premium_features = 2131952299;

    public static int processing = 2131952300;

    public static int project_id = 2131952301;

    public static int promotional_text = 2131952302;

    public static int prompt = 2131952303;

    public static int purchase_canceled = 2131952304;

    public static int purchase_failed = 2131952305;

    public static int purchase_successful = 2131952306;

    public static int push_notificaton = 2131952307;

    /**
     * string.radio is entry 692; the drawable radio_ ids and anim.radio_selected are other types.
     */
    public static int radio = 2131952308;

    public static int rate_me = 2131952309;

    public static int rate_on_google_play = 2131952310;

    public static int rate_this_app = 2131952312;

    public static int rate_us = 2131952313;

    public static int rate_us_now = 2131952314;

    public static int rate_your_opinion = 2131952315;

    public static int read_our_policy = 2131952317;

    public static int ready_to_nexplore_chatdi = 2131952318;

    public static int refill_your_credits = 2131952319;

    public static int remaining = 2131952320;

    public static int remove_ads_no = 2131952322;

    public static int remove_ads_text = 2131952323;

    public static int remove_ads_yes = 2131952324;

    public static int report_ai_response = 2131952326;

    public static int report_us_btn = 2131952327;

    public static int report_us_et = 2131952328;

    public static int report_us_tv = 2131952329;

    public static int restore = 2131952330;

    public static int restore_purchases = 2131952331;

    public static int retry = 2131952332;

    public static int reward_limit_message = 2131952333;

    public static int search = 2131952341;

    public static int see_all = 2131952346;

    public static int select_image = 2131952347;

    public static int select_language = 2131952348;

    public static int selected_image = 2131952350;

    public static int send_email_via = 2131952351;

    public static int send_message = 2131952352;

    public static int sent_success = 2131952353;

    public static int set_widget = 2131952354;

    public static int setting = 2131952355;

    public static int settings = 2131952356;

    public static int share_this_app = 2131952357;

    public static int share_with_friends = 2131952358;

    public static int show_case = 2131952359;

    public static int skip = 2131952362;

    public static int skip_ad = 2131952363;

    public static int social_media = 2131952364;

    public static int sorry_you = 2131952365;

    public static int start_chat = 2131952366;

    public static int start_generating = 2131952367;

    /**
     * string.style is an int field, so inside class string the simple name style means it, not the
     * class; use AppResources.style to reach style ids from here.
     */
    public static int style = 2131952369;

    public static int sub_already = 2131952370;

    public static int sub_not_found = 2131952371;

    public static int sub_restore = 2131952372;

    public static int sub_welcome_message = 2131952373;

    public static int successfully = 2131952375;

    public static int suggest_an_improvement = 2131952376;

    public static int suggestions = 2131952377;

    public static int tap_to_remove = 2131952378;

    public static int tell_us_more = 2131952379;

    public static int term_of_service = 2131952380;

    /**
     * text_ob_1 to text_ob_3 are entries 765 to 767.
     */
    public static int text_ob_1 = 2131952381;

    public static int text_ob_2 = 2131952382;

    public static int text_ob_3 = 2131952383;

    public static int thank_you = 2131952384;

    public static int thank_you_feedback = 2131952385;

    public static int title = 2131952388;

    /**
     * title_ob1 to title_ob3 are 775 to 777. title is 772, so title + 1 is not title_ob1; two
     * entries lie between.
     */
    public static int title_ob1 = 2131952391;

    public static int title_ob2 = 2131952392;

    public static int title_ob3 = 2131952393;

    public static int title_popup_new = 2131952394;

    public static int title_popup_old = 2131952395;

    public static int total = 2131952396;

    public static int touch_hold_widget = 2131952397;

    public static int trending_prompt = 2131952398;

    public static int try_now = 2131952399;

    /**
     * turn_ideas_images is entry 910; try_now was 783, so 126 entries between them have no string
     * name here.
     */
    public static int turn_ideas_images = 2131952526;

    public static int tv_about = 2131952527;

    public static int tv_about_tittle = 2131952528;

    public static int tv_contact = 2131952529;

    public static int tv_dark_mode = 2131952530;

    public static int tv_general_tittle = 2131952531;

    public static int tv_lang_name = 2131952532;

    public static int tv_lang_title = 2131952533;

    public static int tv_language = 2131952534;

    public static int tv_privacy = 2131952535;

    public static int tv_remove_ad_tittle = 2131952536;

    public static int tv_remove_ads = 2131952537;

    public static int tv_report = 2131952538;

    public static int txt_continue = 2131952539;

    public static int txt_try = 2131952540;

    /**
     * type_1 to type_5 are entries 925 to 929, consecutive, so type_1 + (n − 1) gives type n as
     * declared.
     */
    public static int type_1 = 2131952541;

    public static int type_2 = 2131952542;

    public static int type_3 = 2131952543;

    public static int type_4 = 2131952544;

    public static int type_5 = 2131952545;

    public static int uninstall = 2131952548;

    public static int uninstall_anyway = 2131952549;

    public static int uninstall_app_report = 2131952550;

    public static int unique_ai_characters = 2131952551;

    public static int unlimited_chats = 2131952552;

    public static int unlock_all_character = 2131952553;

    public static int unlock_characters = 2131952554;

    public static int unlock_pro_access = 2131952555;

    public static int unlock_this_character_only = 2131952556;

    public static int unlock_unlimited = 2131952557;

    public static int update_available = 2131952558;

    public static int update_now = 2131952559;

    public static int update_required_message = 2131952560;

    public static int upgrade_pro = 2131952561;

    public static int upload_image = 2131952562;

    public static int versatile_assistant = 2131952563;

    public static int version = 2131952564;

    public static int video = 2131952565;

    public static int video_creating = 2131952566;

    public static int video_download_permission = 2131952567;

    public static int watch_ad_free = 2131952572;

    public static int watch_download_in_high_quality = 2131952573;

    public static int watch_to_unlock = 2131952574;

    public static int watch_video = 2131952575;

    public static int we_like_you_too = 2131952577;

    /**
     * weekly (962) with weekly_price (963), yearly (973) with yearly_price (974), and
     * monthly_price (560) are spread by spelling; no monthly string stands beside monthly_price.
     */
    public static int weekly = 2131952578;

    public static int weekly_price = 2131952579;

    public static int welcome = 2131952580;

    public static int welcome_desc = 2131952581;

    public static int welcome_message = 2131952582;

    public static int welcome_message_chat = 2131952583;

    public static int which_features = 2131952585;

    public static int widget_description = 2131952586;

    public static int wow_thank_you = 2131952587;

    public static int writing = 2131952588;

    public static int yearly = 2131952589;

    public static int yearly_price = 2131952590;

    public static int you_are_help = 2131952591;

    public static int your_app_name = 2131952592;

    /**
     * your_home_screen is entry 977 (2131952593), the last string id in this class.
     */
    public static int your_home_screen = 2131952593;

    private string() {}
  }

  /**
   * Type byte 0x14. AdAttribution is entry 0, equal to 0x7F140000 = 2132017152.
   */
  public static final class style {
    public static int AdAttribution = 2132017152;

    /**
     * Base_Theme_ChatAI is entry 94 and Theme_ChatAI entry 677; the two theme ids are far apart
     * because B and T sort far apart.
     */
    public static int Base_Theme_ChatAI = 2132017246;

    public static int BottomSheetDialogTheme = 2132017447;

    public static int CenterDialogTheme = 2132017453;

    public static int CustomBottomNavigationView = 2132017454;

    public static int CustomDialogStyle = 2132017455;

    public static int DialogThemeCustom = 2132017457;

    public static int ImageRound = 2132017490;

    public static int ImageRoundCharacter = 2132017492;

    /**
     * ImageRound_Widget (2132017491) sits numerically between ImageRound (2132017490) and
     * ImageRoundCharacter (2132017492), although it is listed after both. Source order in this
     * class is not value order.
     */
    public static int ImageRound_Widget = 2132017491;

    public static int PopupAnimation = 2132017545;

    public static int RoundedTop = 2132017547;

    /**
     * SettingImageView, SettingImageViewRight, SettingTextView and SettingTextViewRight are
     * entries 413 to 416 in a row.
     */
    public static int SettingImageView = 2132017565;

    public static int SettingImageViewRight = 2132017566;

    public static int SettingTextView = 2132017567;

    public static int SettingTextViewRight = 2132017568;

    public static int ShapeAppearance_App_RoundedCorners = 2132017569;

    public static int TextViewWidget = 2132017806;

    public static int Theme_ChatAI = 2132017829;

    public static int ToolbarTitleStyle = 2132018030;

    /**
     * Widget_MyApp_Chip_Choice is entry 1263 (2132018415 − 2132017152), the last style here.
     */
    public static int Widget_MyApp_Chip_Choice = 2132018415;

    private style() {}
  }

  /**
   * Type byte 0x16, base 0x7F160000 = 2132148224. backup_rules is entry 3.
   */
  public static final class xml {
    public static int backup_rules = 2132148227;

    /**
     * character_widget_info and chat_widget_info are entries 4 and 5; data_extraction_rules is 7,
     * so entry 6 has no name here.
     */
    public static int character_widget_info = 2132148228;

    public static int chat_widget_info = 2132148229;

    public static int data_extraction_rules = 2132148231;

    public static int history_widget_info = 2132148232;

    /**
     * history_widget_info (2132148232) is followed by image_widget_info at 2132148234, so entry 9
     * is skipped and widget info ids cannot be computed from one another.
     */
    public static int image_widget_info = 2132148234;

    public static int input_widget_info = 2132148235;

    /**
     * provider_paths is entry 13, after input_widget_info at 11; quick_query_widget_info (14) and
     * remote_config_defaults (15) close the class.
     */
    public static int provider_paths = 2132148237;

    public static int quick_query_widget_info = 2132148238;

    public static int remote_config_defaults = 2132148239;

    private xml() {}
  }
}
