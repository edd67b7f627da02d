/*
 * Holds int identifiers grouped into nested classes named after categories such as array, color,
 * layout, string and xml, so other code can refer to each one by a qualified name like
 * AppResourceIds.string.app_name instead of a raw number. Every field is a plain static int set by
 * its own initializer when its nested class is first used. Each nested class is final with a
 * private constructor, so the structure is a namespace of fields and never has instances. Values
 * rise with declaration order inside every holder, and the holders' ranges do not overlap, so
 * every number in the table is distinct.
 */
package com.quanoro.application;

/**
 * Being final with a private constructor, it can be neither subclassed nor instantiated. Callers
 * only reach the static nested holders, and a new category follows the same pattern: another final
 * nested class with its own private constructor.
 */
public final class AppResourceIds {

    /**
     * Empty and private, so nothing outside can create an instance, and nothing inside calls it.
     */
    private AppResourceIds() {

    }

    /**
     * Fields in every holder are public static but not final, so they are not constant expressions
     * under Java rules. They cannot serve as switch case labels or annotation values, and
     * branching on them needs if/else comparisons. An assignment to one anywhere would change the
     * value every later reader sees.
     */
    public static final class array {
        /**
         * The four entries are consecutive, one apart, in declaration order. appLanguageArray is
         * 2130903040 and appLanguageValue is 2130903041, and the theme pair follows at 2130903042
         * and 2130903043, each Array name paired with a Value name of the same prefix.
         */
        public static int appLanguageArray = 2130903040;
        public static int appLanguageValue = 2130903041;
        public static int appThemeArray = 2130903042;
        public static int appThemeValue = 2130903043;

        /**
         * This repeats the outer class's private-constructor guard, as every nested holder does,
         * so none of them can be instantiated either.
         */
        private array() {
        }
    }

    public static final class bool {
        /**
         * Although the holder is named bool, this lone field is an int like all the others, so the
         * value read here is an identifier number, never true or false itself.
         */
        public static int isBigTablet = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        /**
         * Values here are not contiguous. black is 2131099681 while ic_launcher_background is
         * 2131099759, a gap of 78, so no identifier can be found by adding an offset to a
         * neighbour; read the named field instead.
         */
        public static int black = 2131099681;
        public static int ic_launcher_background = 2131099759;
        /**
         * The md_theme_ entries from background through transparent form an unbroken run from
         * 2131100359 to 2131100387, one apart per field in the order listed. white then jumps to
         * 2131100468.
         */
        public static int md_theme_background = 2131100359;
        public static int md_theme_base = 2131100360;
        public static int md_theme_card_view = 2131100361;
        public static int md_theme_error = 2131100362;
        public static int md_theme_errorContainer = 2131100363;
        public static int md_theme_inverseOnSurface = 2131100364;
        public static int md_theme_inverseSurface = 2131100365;
        public static int md_theme_onBackground = 2131100366;
        public static int md_theme_onError = 2131100367;
        public static int md_theme_onErrorContainer = 2131100368;
        public static int md_theme_onPrimary = 2131100369;
        public static int md_theme_onPrimaryContainer = 2131100370;
        public static int md_theme_onSecondary = 2131100371;
        public static int md_theme_onSecondaryContainer = 2131100372;
        public static int md_theme_onSurface = 2131100373;
        public static int md_theme_onSurfaceVariant = 2131100374;
        public static int md_theme_onTertiary = 2131100375;
        public static int md_theme_onTertiaryContainer = 2131100376;
        public static int md_theme_outline = 2131100377;
        public static int md_theme_primary = 2131100378;
        public static int md_theme_primaryContainer = 2131100379;
        public static int md_theme_primaryInverse = 2131100380;
        public static int md_theme_secondary = 2131100381;
        public static int md_theme_secondaryContainer = 2131100382;
        public static int md_theme_surface = 2131100383;
        public static int md_theme_surfaceVariant = 2131100384;
        public static int md_theme_tertiary = 2131100385;
        public static int md_theme_tertiaryContainer = 2131100386;
        public static int md_theme_transparent = 2131100387;
        public static int white = 2131100468;

        private color() {
        }
    }

    public static final class dimen {
        /**
         * Spacing between neighbours varies and carries nothing a caller can rely on. blank_margin
         * is 2131165268, two above appbar_size_width at 2131165266, and margin jumps to
         * 2131165742.
         */
        public static int activity_margin = 2131165265;
        public static int appbar_size_width = 2131165266;
        public static int blank_margin = 2131165268;
        public static int cardview_radius = 2131165274;
        /**
         * device_height, device_height_small, device_width and device_width_small are four
         * consecutive values, 2131165332 through 2131165335, in the same order as listed.
         */
        public static int device_height = 2131165332;
        public static int device_height_small = 2131165333;
        public static int device_width = 2131165334;
        public static int device_width_small = 2131165335;
        public static int header_margin = 2131165341;
        /**
         * indicator_size and indicator_size_mini sit one apart at 2131165349 and 2131165350.
         * navigation_full_width and navigation_width below are likewise adjacent at 2131165978 and
         * 2131165979.
         */
        public static int indicator_size = 2131165349;
        public static int indicator_size_mini = 2131165350;
        public static int margin = 2131165742;
        public static int navigation_full_width = 2131165978;
        public static int navigation_width = 2131165979;
        public static int switch_margin = 2131166010;

        private dimen() {
        }
    }

    public static final class drawable {
        /**
         * Entries are ordered by value, not strictly by name. quanoro_plus_icon at 2131230843 and
         * quanoro_plus_logo at 2131230844 come before brand_logo at 2131230847, so keeping the
         * ascending order used throughout means placing a new field by its number.
         */
        public static int activity_splash_drawable = 2131230839;
        public static int quanoro_plus_icon = 2131230843;
        public static int quanoro_plus_logo = 2131230844;
        public static int brand_logo = 2131230847;
        public static int cardview_drawable_ui = 2131230856;
        public static int chip_selector = 2131230857;
        public static int chip_selector_sheet = 2131230858;
        public static int chip_selector_sheet_text = 2131230859;
        public static int chip_selector_text = 2131230860;
        public static int ic_barcode_scan = 2131230891;
        public static int ic_close = 2131230900;
        public static int ic_crash_report = 2131230901;
        public static int ic_info = 2131230902;
        public static int ic_more = 2131230907;
        public static int ic_navigate_home = 2131230912;
        public static int ic_open_source = 2131230913;
        public static int ic_plus_buy = 2131230914;
        public static int ic_plus_feature = 2131230915;
        /**
         * ic_plus_logo, ic_plus_logo_mini, ic_plus_not_active and ic_plus_not_active_mini are
         * consecutive from 2131230916 to 2131230919, each base name followed directly by its _mini
         * variant.
         */
        public static int ic_plus_logo = 2131230916;
        public static int ic_plus_logo_mini = 2131230917;
        public static int ic_plus_not_active = 2131230918;
        public static int ic_plus_not_active_mini = 2131230919;
        public static int ic_privacy_policy = 2131230920;
        public static int ic_qr = 2131230921;
        public static int ic_qr_scanner = 2131230922;
        public static int ic_settings = 2131230924;
        public static int ic_settings_about = 2131230925;
        public static int ic_settings_app = 2131230926;
        public static int ic_settings_energysave = 2131230927;
        public static int ic_settings_general = 2131230928;
        public static int ic_settings_restore = 2131230929;
        public static int ic_settings_revoke = 2131230930;
        public static int ic_settings_senddata = 2131230931;
        /**
         * The seven ic_social_ entries form one unbroken run from 2131230932 to 2131230938.
         */
        public static int ic_social_facebook = 2131230932;
        public static int ic_social_instagram = 2131230933;
        public static int ic_social_signal = 2131230934;
        public static int ic_social_threads = 2131230935;
        public static int ic_social_whatsapp = 2131230936;
        public static int ic_social_x_twitter = 2131230937;
        public static int ic_social_youtube = 2131230938;
        public static int ic_swipe = 2131230939;
        public static int ic_terms_of_use = 2131230940;
        public static int livechat_signal_qr_code = 2131230943;
        public static int livechat_whatsapp_qr_code = 2131230944;
        /**
         * popup_menu_drawable_ui and its _nocolor variant are adjacent at 2131231019 and
         * 2131231020, as are the three rounded_card_bg fields from 2131231022 to 2131231024.
         */
        public static int popup_menu_drawable_ui = 2131231019;
        public static int popup_menu_drawable_ui_nocolor = 2131231020;
        public static int rounded_card_bg = 2131231022;
        public static int rounded_card_bg_files = 2131231023;
        public static int rounded_card_bg_nocolor = 2131231024;
        public static int rounded_navigation_view = 2131231025;
        public static int rounded_quick_menu = 2131231026;

        private drawable() {
        }
    }

    public static final class id {
        /**
         * Several names here also appear in the string holder with different numbers.
         * id.action_apps is 2131296304 while string.action_apps is 2131886107, and action_settings
         * is 2131296323 here but 2131886111 there, so a field must be read through its holder
         * class because the bare name is ambiguous.
         */
        public static int action_apps = 2131296304;
        public static int action_consent_settings = 2131296312;
        public static int action_more = 2131296322;
        public static int action_settings = 2131296323;
        public static int action_upgrade = 2131296325;
        public static int adview_layout = 2131296332;
        /**
         * quanoro_plus at 2131296342 sits between adview_layout and appIcon because this holder
         * also follows numeric order; by name alone it would sort after both.
         */
        public static int quanoro_plus = 2131296342;
        public static int appIcon = 2131296343;
        public static int appName = 2131296344;
        public static int appbar = 2131296345;
        public static int background_is_black = 2131296353;
        public static int blue = 2131296359;
        public static int buttons_area = 2131296369;
        public static int cameraArea = 2131296370;
        public static int cameraView = 2131296371;
        public static int changelog_title = 2131296380;
        public static int changelog_txt = 2131296381;
        public static int check_eula = 2131296382;
        public static int collapsing_toolbar = 2131296392;
        public static int complete = 2131296393;
        public static int counter = 2131296402;
        public static int cyan = 2131296408;
        public static int default_color = 2131296415;
        public static int exit_banner = 2131296450;
        public static int facebook = 2131296453;
        public static int fragment_settings = 2131296469;
        public static int generate_btn = 2131296471;
        public static int generate_qr = 2131296472;
        public static int green = 2131296478;
        public static int instagram = 2131296497;
        public static int later_or_close_btn = 2131296505;
        public static int magenta = 2131296523;
        public static int main = 2131296524;
        public static int msg_box = 2131296559;
        public static int msg_layout = 2131296560;
        public static int other_settings = 2131296621;
        public static int plus_logo = 2131296636;
        public static int plus_not_active = 2131296637;
        public static int privacy_policy = 2131296644;
        public static int progressbar = 2131296647;
        public static int red = 2131296652;
        /**
         * result_qr, result_qrcode, result_text and result_txt are four consecutive values,
         * 2131296654 to 2131296657, that differ only in suffix. Picking the wrong one still
         * compiles and quietly yields a different identifier.
         */
        public static int result_qr = 2131296654;
        public static int result_qrcode = 2131296655;
        public static int result_text = 2131296656;
        public static int result_txt = 2131296657;
        public static int scan_btn = 2131296670;
        public static int send_report = 2131296692;
        public static int share = 2131296693;
        public static int signal = 2131296698;
        public static int signalQr = 2131296699;
        public static int switchWidget = 2131296732;
        public static int terms_of_use = 2131296747;
        public static int text_area = 2131296755;
        public static int text_version_name = 2131296759;
        public static int threads = 2131296766;
        public static int timer = 2131296768;
        public static int toolbar = 2131296773;
        public static int update_btn = 2131296793;
        public static int upgrade = 2131296794;
        public static int webView = 2131296803;
        public static int whatsapp = 2131296804;
        public static int x = 2131296811;
        public static int yellow = 2131296812;
        public static int youtube = 2131296813;

        private id() {
        }
    }

    public static final class layout {
        /**
         * The seven activity_ layouts are consecutive from 2131492892 to 2131492898. The dialog_
         * entries start a separate run at 2131492918, so the two groups are not adjacent.
         */
        public static int activity_about = 2131492892;
        public static int activity_generate_main = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_plus = 2131492895;
        public static int activity_report = 2131492896;
        public static int activity_setup_eula_main = 2131492897;
        public static int activity_update = 2131492898;
        public static int dialog_advertising = 2131492918;
        public static int dialog_exit_banner = 2131492919;
        public static int dialog_qr_result = 2131492920;
        public static int dialog_text_result = 2131492921;
        /**
         * preference_screen is 2131493001, and switch_preference and toolbar_preference follow
         * after a gap at 2131493012 and 2131493013.
         */
        public static int preference_screen = 2131493001;
        public static int switch_preference = 2131493012;
        public static int toolbar_preference = 2131493013;

        private layout() {
        }
    }

    public static final class menu {
        /**
         * Three consecutive values, 2131623936 to 2131623938.
         */
        public static int activity_about_menu = 2131623936;
        public static int activity_toolbar_menu = 2131623937;
        public static int generate_qr_colors = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        /**
         * ic_launcher and ic_launcher_foreground are one apart. The similarly named
         * color.ic_launcher_background belongs to another holder and has an unrelated number,
         * 2131099759.
         */
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;

        private mipmap() {
        }
    }

    public static final class raw {
        /**
         * Two adjacent values, 2131820547 and 2131820548, with the metadata entry first.
         */
        public static int third_party_license_metadata = 2131820547;
        public static int third_party_licenses = 2131820548;

        private raw() {
        }
    }

    public static final class string {
        /**
         * This is the largest holder. Its values also ascend in declaration order, from 2131886107
         * at action_apps to 2131886508 at video_starting_in_text, with gaps such as 2131886114 to
         * 2131886116 after action_zoom_out.
         */
        public static int action_apps = 2131886107;
        public static int action_help = 2131886108;
        public static int action_incognito_mode = 2131886109;
        public static int action_plus = 2131886110;
        public static int action_settings = 2131886111;
        public static int action_social = 2131886112;
        public static int action_zoom_in = 2131886113;
        public static int action_zoom_out = 2131886114;
        public static int app_blocker_dialog_exit = 2131886116;
        public static int app_blocker_dialog_msg = 2131886117;
        public static int app_blocker_dialog_title = 2131886118;
        public static int app_download_file = 2131886119;
        public static int app_downloading_file = 2131886120;
        /**
         * Only the int identifier is stored here; no text is held in this class, so any text tied
         * to a name must be looked up by its number.
         */
        public static int app_name = 2131886121;
        public static int app_name_plus = 2131886122;
        public static int app_online_dialog_buy = 2131886123;
        public static int app_online_dialog_exit = 2131886124;
        public static int app_online_dialog_msg = 2131886125;
        public static int app_online_dialog_msg_alt = 2131886126;
        public static int app_online_dialog_title = 2131886127;
        public static int app_update_cancel = 2131886128;
        public static int app_update_changelog_empty = 2131886129;
        public static int app_update_changelog_title = 2131886130;
        public static int app_update_data_warning = 2131886131;
        public static int app_update_later = 2131886132;
        public static int app_update_ok = 2131886133;
        public static int app_update_title = 2131886134;
        public static int barcode_generate_btn = 2131886136;
        public static int barcode_generate_hint = 2131886137;
        public static int barcode_generate_switch = 2131886138;
        public static int barcode_notresult_txt = 2131886139;
        public static int barcode_result_txt = 2131886140;
        public static int barcode_save_gallery = 2131886141;
        public static int barcode_saved_gallery = 2131886142;
        public static int barcode_scan_btn = 2131886143;
        public static int barcode_share = 2131886144;
        public static int button_snackbar_delete = 2131886151;
        public static int carbon_emission_info_txt = 2131886159;
        public static int chooser_share_url = 2131886163;
        public static int clear_text_config = 2131886164;
        public static int close_app = 2131886166;
        public static int close_btn = 2131886167;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886168;
        public static int coming_soon_feature = 2131886169;
        public static int complete_btn_txt = 2131886188;
        public static int context_add_contact = 2131886189;
        public static int context_call_phone = 2131886190;
        public static int context_copy_clipboard_text = 2131886191;
        public static int context_copy_image = 2131886192;
        public static int context_copy_phone = 2131886193;
        public static int context_copy_url = 2131886194;
        public static int context_copy_url_text = 2131886195;
        public static int context_download_image = 2131886196;
        public static int context_newtab_image = 2131886197;
        public static int context_newtab_url = 2131886198;
        public static int context_send_sms = 2131886199;
        public static int context_share_image = 2131886200;
        public static int context_share_url = 2131886201;
        public static int crash_report_counter = 2131886204;
        public static int crash_report_info = 2131886205;
        public static int crash_report_msg = 2131886206;
        public static int crash_report_send = 2131886207;
        public static int crash_report_short_info = 2131886208;
        public static int crash_report_title = 2131886209;
        public static int crash_text = 2131886210;
        public static int crash_title = 2131886211;
        public static int default_browser_no_toast = 2131886212;
        public static int default_browser_yes_toast = 2131886213;
        public static int dialog_incognito_cancel = 2131886215;
        public static int dialog_incognito_disable_cancel = 2131886216;
        public static int dialog_incognito_disable_msg = 2131886217;
        public static int dialog_incognito_disable_okay = 2131886218;
        public static int dialog_incognito_disable_title = 2131886219;
        public static int dialog_incognito_msg = 2131886220;
        public static int dialog_incognito_okay = 2131886221;
        public static int dialog_incognito_title = 2131886222;
        public static int download_dialog_cancel = 2131886223;
        public static int download_dialog_msg = 2131886224;
        public static int download_dialog_ok = 2131886225;
        public static int download_dialog_title = 2131886226;
        public static int download_error_title = 2131886227;
        public static int error_camera = 2131886229;
        public static int error_camera_perm = 2131886230;
        public static int error_download = 2131886231;
        public static int error_intent = 2131886233;
        public static int error_internet = 2131886234;
        public static int error_load = 2131886235;
        public static int error_load_msg = 2131886236;
        public static int eula_checkbox_btn = 2131886237;
        public static int exit_dialog_cancel = 2131886238;
        public static int exit_dialog_ok = 2131886239;
        public static int exit_dialog_title = 2131886240;
        public static int gcm_defaultSenderId = 2131886248;
        public static int google_api_key = 2131886249;
        public static int google_app_id = 2131886250;
        public static int google_crash_reporting_api_key = 2131886251;
        public static int google_storage_bucket = 2131886252;
        public static int installer_error_btn = 2131886255;
        public static int installer_error_msg = 2131886256;
        public static int installer_error_title = 2131886257;
        public static int installer_root_error_msg = 2131886258;
        public static int installer_root_error_title = 2131886259;
        public static int low_memory_dialog_msg = 2131886264;
        public static int low_memory_dialog_title = 2131886265;
        public static int negative_button_text = 2131886371;
        public static int next_btn_txt = 2131886372;
        public static int not_compatible_memory_dialog_msg = 2131886374;
        public static int not_compatible_memory_dialog_title = 2131886375;
        public static int not_install_googleplay_cancel = 2131886376;
        public static int not_install_googleplay_title = 2131886377;
        public static int not_install_googleplay_txt = 2131886378;
        public static int plus_card_text = 2131886397;
        public static int plus_dialog_activate_msg = 2131886398;
        public static int plus_dialog_activate_title = 2131886399;
        public static int plus_dialog_dissmis = 2131886400;
        public static int plus_dialog_msg = 2131886401;
        public static int plus_enable_key = 2131886402;
        public static int plus_error_key = 2131886403;
        public static int plus_error_notinstalled = 2131886404;
        public static int plus_error_notofficial = 2131886405;
        public static int plus_error_update = 2131886406;
        public static int plus_version_quanoro = 2131886407;
        public static int plus_version_txt = 2131886408;
        /**
         * Numbered fields follow the character order of their names, not numeric order.
         * plus_version_txt1 is 2131886409, txt10 to txt12 take 2131886410 to 2131886412, and txt2
         * is 2131886413, so stepping from txt1 to txt12 cannot be done by adding one.
         */
        public static int plus_version_txt1 = 2131886409;
        public static int plus_version_txt10 = 2131886410;
        public static int plus_version_txt11 = 2131886411;
        public static int plus_version_txt12 = 2131886412;
        public static int plus_version_txt2 = 2131886413;
        public static int plus_version_txt3 = 2131886414;
        public static int plus_version_txt4 = 2131886415;
        public static int plus_version_txt5 = 2131886416;
        public static int plus_version_txt6 = 2131886417;
        public static int plus_version_txt7 = 2131886418;
        public static int plus_version_txt8 = 2131886419;
        public static int plus_version_txt9 = 2131886420;
        public static int plus_version_upgrade = 2131886421;
        public static int previous_btn_txt = 2131886424;
        public static int privacy_policy_btn = 2131886425;
        public static int project_id = 2131886426;
        public static int reset_sum = 2131886427;
        public static int restart_app = 2131886428;
        public static int retry_btn = 2131886429;
        public static int reward_error = 2131886430;
        public static int reward_title = 2131886431;
        public static int secret_key_name = 2131886443;
        /**
         * Many settings_ entries pair with a _sum partner one higher, such as settings_about at
         * 2131886444 and settings_about_sum at 2131886445. Not every setting has one;
         * settings_darktheme at 2131886452, for example, does not.
         */
        public static int settings_about = 2131886444;
        public static int settings_about_sum = 2131886445;
        public static int settings_app = 2131886446;
        public static int settings_app_sum = 2131886447;
        public static int settings_battery_theme_mode = 2131886448;
        public static int settings_consent_settings = 2131886449;
        public static int settings_consent_settings_sum = 2131886450;
        public static int settings_dark_mode = 2131886451;
        public static int settings_darktheme = 2131886452;
        public static int settings_default_browser = 2131886453;
        public static int settings_default_theme_mode = 2131886454;
        public static int settings_detect_screenshot_toast = 2131886455;
        public static int settings_energy_btn = 2131886456;
        public static int settings_energy_category = 2131886457;
        public static int settings_energy_sum = 2131886458;
        public static int settings_general = 2131886459;
        public static int settings_general_sum = 2131886460;
        public static int settings_hw_accelerate = 2131886461;
        public static int settings_hw_accelerate_sum = 2131886462;
        public static int settings_language_default = 2131886463;
        public static int settings_language_picker = 2131886464;
        public static int settings_licenses = 2131886465;
        public static int settings_light_mode = 2131886466;
        public static int settings_notifications = 2131886467;
        public static int settings_notifications_sum = 2131886468;
        public static int settings_othersettings = 2131886469;
        public static int settings_othersettings_sum = 2131886470;
        public static int settings_privacy = 2131886471;
        public static int settings_require_plus = 2131886472;
        public static int settings_require_plus_short = 2131886473;
        public static int settings_restore_settings = 2131886474;
        public static int settings_restore_settings_sum = 2131886475;
        public static int settings_revoke = 2131886476;
        public static int settings_revoke_cancel = 2131886477;
        public static int settings_revoke_dialog = 2131886478;
        public static int settings_revoke_okay = 2131886479;
        public static int settings_revoke_sum = 2131886480;
        public static int settings_send_data = 2131886481;
        public static int settings_send_data_dialog = 2131886482;
        public static int settings_send_data_sum = 2131886483;
        public static int settings_shake_report = 2131886484;
        public static int settings_shake_report_sum = 2131886485;
        public static int settings_showads = 2131886486;
        public static int settings_showads_sum = 2131886487;
        public static int settings_smartsleep = 2131886488;
        public static int settings_smartsleep_sum = 2131886489;
        public static int settings_terms = 2131886490;
        public static int settings_xiaomi_background_perm = 2131886491;
        public static int settings_xiaomi_background_perm_sum = 2131886492;
        public static int setup_title = 2131886493;
        /**
         * The ssl_ entries form an unbroken run from 2131886496 to 2131886502: dialog message and
         * title first, then the five others.
         */
        public static int ssl_dialog_message = 2131886496;
        public static int ssl_dialog_title = 2131886497;
        public static int ssl_error = 2131886498;
        public static int ssl_expired = 2131886499;
        public static int ssl_idmismatch = 2131886500;
        public static int ssl_notypevalid = 2131886501;
        public static int ssl_untrusted = 2131886502;
        public static int terms_of_use_btn = 2131886505;
        public static int video_starting_in_text = 2131886508;

        private string() {
        }
    }

    public static final class style {
        /**
         * AppTheme and AppTheme_Base are adjacent at 2131951627 and 2131951628, and the three
         * BaseTheme fields run from 2131951913 to 2131951915.
         */
        public static int AppTheme = 2131951627;
        public static int AppTheme_Base = 2131951628;
        public static int BaseTheme = 2131951913;
        public static int BaseTheme_Settings = 2131951914;
        public static int BaseTheme_Splash = 2131951915;
        public static int ThemeOverlay_App_MaterialAlertDialog = 2131952293;
        /**
         * Widget_App_PopupMenu and its _NoColor variant are one apart, like the
         * popup_menu_drawable_ui pair in the drawable holder.
         */
        public static int Widget_App_PopupMenu = 2131952408;
        public static int Widget_App_PopupMenu_NoColor = 2131952409;

        private style() {
        }
    }

    public static final class xml {
        /**
         * The highest values in the table are here, starting at 2132082688.
         * activity_general_preferences through full_backup_rules run consecutively to 2132082692,
         * then locales_config jumps to 2132082696.
         */
        public static int activity_general_preferences = 2132082688;
        public static int activity_preferences_main = 2132082689;
        public static int automotive_app_desc = 2132082690;
        public static int data_extraction_rules = 2132082691;
        public static int full_backup_rules = 2132082692;
        public static int locales_config = 2132082696;
        public static int network_security_config = 2132082697;

        /**
         * As in the other holders, this guard keeps the class a pure namespace, so reading
         * xml.network_security_config never needs an instance.
         */
        private xml() {
        }
    }
}
