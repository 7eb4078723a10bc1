/*
 * Holds one shared, fixed table that maps each SVG icon name to an SvgMetaData entry recording
 * that name, the SvgSprite sheet the icon sits in and, for some icons, a true flag passed through
 * a three-argument constructor. The private constructor fills a HashMap once, grouped by sprite
 * sheet, and the static get() hands out the single instance created when the class is initialized.
 * Callers then read entries in three ways: a named getter per icon, getIconByName with the raw
 * string, or getReadOnlyIcons for a copy of every entry. No method here changes the map after
 * construction, so all three views agree with what the constructor put in.
 */
package com.sytavia.cubeHelper.client.images.svg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of all SVG sprite icons, looked up by their icon name.
 */
public class SvgIcons {

    /**
     * Concatenated in front of an icon name such as "home" it yields "svg-home". Being a
     * compile-time constant, its value is copied into every class that reads it, so changing it
     * means recompiling those classes too.
     */
    public static final String SVG_ID_PREFIX = "svg-";
    /**
     * Relative path ending in a slash, so appending a file name needs no separator: adding "a.svg"
     * gives "images/svg-sprites/a.svg". Like the prefix above, it is a compile-time constant and
     * is inlined into reading classes.
     */
    public static final String PATH_SVG_SPRITES = "images/svg-sprites/";

    /**
     * Attribute name and value pairs, one pair per row, with the name at index 0 and the value at
     * index 1. The viewBox value follows the SVG standard's order of min-x, min-y, width and
     * height, so it declares a 21 by 21 user-unit canvas starting at the origin. Final fixes only
     * the outer array reference; the rows and their slots stay assignable, and because the array
     * is shared, any change would be seen by every reader.
     */
    public static final String[][] BASIC_PARAMETER = {
        {"viewBox", "0 0 21 21"}
    };

    /**
     * Created eagerly during class initialization, before any caller can reach get(), so get()
     * never has to check for null. The constructor reads the private name constants below even
     * though they are declared later; this works only because each is a compile-time constant
     * string, which Java sets up before other static fields run. Turning one into a computed value
     * would leave it null when this line runs, and the constructor would then register an entry
     * under a null key.
     */
    private static SvgIcons instance = new SvgIcons();
    /**
     * Keyed by icon name, and each value's first constructor argument is the same string as its
     * key. Written only by the constructor. HashMap keeps no insertion order, so the grouping in
     * the constructor affects neither lookup nor the order in which getReadOnlyIcons lists
     * entries.
     */
    private Map<String, SvgMetaData> icons = new HashMap<String, SvgMetaData>();

    /**
     * Advanced
     */
    private static final String BUTTON_ARROW_UP_RIGHT_COMPUTER = "button-arrow-up-right-computer";
    /**
     * Names in this group are registered with SvgSprite.ADVANCED. The name constants are private,
     * so outside code reaches an icon either through its getter or by passing the identical
     * literal text to getIconByName. Each string must be unique across every group in the class:
     * the constructor puts them all into one map, and a second put with an equal string would
     * silently replace the first entry.
     */
    private static final String BUTTON_OK = "button-ok";
    private static final String CLIPBOARD_ARROW_LEFT = "clipboard-arrow-left";
    private static final String CLIPBOARD_ARROW_UP_RIGHT = "clipboard-arrow-up-right";
    private static final String CLIPBOARD_REFRESH = "clipboard-refresh";
    private static final String CLIPBOARD_TIME = "clipboard-time";
    private static final String DOCUMENT_TEMPLATE_REFRESH = "document-template-refresh";
    private static final String EXTERNAL_LINK = "external-link";
    private static final String FORMAT_TIME = "format-time";
    private static final String HYPERLINK_ADD = "hyperlink-add";
    private static final String HYPERLINK = "hyperlink";
    private static final String LAYERS_OK = "layers-ok";
    private static final String LINK_REMOVE = "link-remove";
    private static final String NAVIGATION_PATH_2_ADD = "navigation-path-2-add";
    private static final String NUMBER_0 = "number-0";
    private static final String NUMBER_1 = "number-1";
    private static final String NUMBER_2 = "number-2";
    private static final String NUMBER_3 = "number-3";
    private static final String NUMBER_4 = "number-4";
    private static final String NUMBER_5 = "number-5";
    private static final String NUMBER_6 = "number-6";
    private static final String NUMBER_7 = "number-7";
    private static final String NUMBER_8 = "number-8";
    private static final String NUMBER_9 = "number-9";
    private static final String ORGANOGRAM = "organogram";
    private static final String PEOPLE_CUSTOMER_UNKNOWN = "people-customer-unknown";
    private static final String SITEMAP = "sitemap";
    private static final String TAB_EDIT = "tab-edit";
    private static final String TAB_REMOVE = "tab-remove";
    private static final String TABLE_GEAR = "table-gear";
    private static final String TIME_OK = "time-ok";
    private static final String TIME_USER = "time-user";
    private static final String TRASH_ARROW_RIGHT = "trash-arrow-right";
    private static final String USER_GROUP = "user-group";
    private static final String USERS_GROUP_SAVE = "users-group-save";
    private static final String VIEW_DETAILS = "view-details";

    /**
     * Basic
     */
    private static final String ACTION_GOTO_NEXT = "action-goto-next";
    /**
     * Registered under SvgSprite.BASIC. Besides arrows and emoticons, this group holds home, user
     * and warning. Their longer variants home-1-add, home-1-remove and user-ok also stay on BASIC,
     * whereas user-group is put on ADVANCED and users-group on MAIN.
     */
    private static final String ACTION_PLAY_BACKWARD = "action-play-backward";
    private static final String ACTION_PLAY_FORWARD = "action-play-forward";
    private static final String ACTION_PLAY_REVERSE = "action-play-reverse";
    private static final String ACTION_PLAY = "action-play";
    private static final String ALERT = "alert";
    private static final String APPLICATION_OK = "application-ok";
    private static final String BUTTON_INFO = "button-info";
    private static final String CLIPBOARD_COPY = "clipboard-copy";
    private static final String CONTROL_TEXT_BOX = "control-text-box";
    private static final String EMOTICON_HAPPY = "emoticon-happy";
    private static final String EMOTICON_NEUTRAL = "emoticon-neutral";
    private static final String EMOTICON_SAD = "emoticon-sad";
    private static final String EMOTICON_SMILE = "emoticon-smile";
    private static final String HOME_1_ADD = "home-1-add";
    private static final String HOME_1_REMOVE = "home-1-remove";
    private static final String HOME = "home";
    private static final String SELECT_NONE = "select-none";
    private static final String STAR_CANCEL = "star-cancel";
    private static final String STAR_EDIT = "star-edit";
    private static final String SYMBOL_ARROW_DOWN_LEFT = "symbol-arrow-down-left";
    private static final String SYMBOL_ARROW_DOWN_RIGHT = "symbol-arrow-down-right";
    private static final String SYMBOL_ARROW_DOWN = "symbol-arrow-down";
    private static final String SYMBOL_ARROW_LEFT = "symbol-arrow-left";
    private static final String SYMBOL_ARROW_UP_LEFT = "symbol-arrow-up-left";
    private static final String SYMBOL_ARROW_UP_RIGHT = "symbol-arrow-up-right";
    private static final String SYMBOL_ARROW_UP = "symbol-arrow-up";
    private static final String SYMBOL_FORBIDDEN = "symbol-forbidden";
    private static final String TAB_ADD = "tab-add";
    private static final String TOOL_PENCIL_FLAT = "tool-pencil-flat";
    private static final String TOOL_WRENCH = "tool-wrench";
    private static final String USER_OK = "user-ok";
    private static final String USER = "user";
    private static final String WARNING = "warning";
    private static final String WORLD = "world";

    /**
     * BPM
     */
    private static final String CLIPBOARD_CANCEL = "clipboard-cancel";
    /**
     * Registered under SvgSprite.BPM; the constructor's comment labels this group "BPM specific".
     * Several names here share a clipboard prefix with names in other groups, such as
     * clipboard-copy in Basic and clipboard-add in Search, yet each is a distinct key pointing at
     * its own sprite.
     */
    private static final String CLIPBOARD_MEDIA_PLAY = "clipboard-media-play";
    private static final String CLIPBOARD_SAVE = "clipboard-save";
    private static final String CLIPBOARD_SHARE = "clipboard-share";
    private static final String DOCUMENT_STAR = "document-star";
    private static final String FORMATING_DATA_BARS = "formating-data-bars";
    private static final String MAILBOX_EMPTY_SHARE = "mailbox-empty-share";
    private static final String MAILBOX_IN = "mailbox-in";
    private static final String USER_ID_CARD_MAN = "user-id-card-man";

    /**
     * Controls
     */
    private static final String CLASSIFICATION = "classification";
    /**
     * Registered under SvgSprite.CONTROLS. control-tree here and control-tree-forbidden in the
     * Search group are separate keys on separate sprites; looking up one never yields the other,
     * because HashMap matches whole strings by equality, not by prefix.
     */
    private static final String CONTROL_MULTIPLE_SELECTION = "control-multiple-selection";
    private static final String CONTROL_PLAIN_LIST = "control-plain-list";
    private static final String CONTROL_TREE = "control-tree";
    private static final String DATABASE = "database";
    private static final String LIST = "list";
    private static final String MENU_SEARCH = "menu-search";

    /**
     * Dashboards
     */
    private static final String BUTTON_ROUNDED_ADD = "button-rounded-add";
    /**
     * Registered under SvgSprite.DASHBOARD. The chart names carry "2d" in lower case, and their
     * getters keep it, so "chart-pie-2d" is read through getChartPie2d.
     */
    private static final String CHART_BAR_2D_STACKED = "chart-bar-2d-stacked";
    private static final String CHART_COLUMN_2D_STACKED = "chart-column-2d-stacked";
    private static final String CHART_LINE_2D_DOTS = "chart-line-2d-dots";
    private static final String CHART_LINE_2D_STACKED = "chart-line-2d-stacked";
    private static final String CHART_PIE_2D = "chart-pie-2d";
    private static final String CHARTS_BARS = "charts-bars";
    private static final String CHARTS_PIE = "charts-pie";
    private static final String CHARTS = "charts";
    private static final String COLOR_WHEEL = "color-wheel";
    private static final String FOLDER_OPEN_STATS = "folder-open-stats";
    private static final String FULLSCREEN_2 = "fullscreen-2";
    private static final String FULLSCREEN_OFF = "fullscreen-off";
    private static final String PICTURE_COLORS = "picture-colors";
    private static final String REPORT_FORBIDDEN = "report-forbidden";
    private static final String REPORT = "report";
    private static final String SAMPLE_IMMUNOLOGICAL = "sample-immunological";
    private static final String SELECT_INVERSE = "select-inverse";
    private static final String TOOL_MOVE = "tool-move";
    private static final String WINDOW_GEAR = "window-gear";

    /**
     * Loader
     */
    private static final String SPINNER = "spinner";


    /**
     * Main
     */
    private static final String ACTION_GOTO_FIRST = "action-goto-first";
    /**
     * Registered under SvgSprite.MAIN. action-goto-first and action-goto-previous live here, while
     * action-goto-next sits in Basic, so the navigation icons span two sprite sheets.
     */
    private static final String ACTION_GOTO_PREVIOUS = "action-goto-previous";
    private static final String BUTTON_UPLOAD_ARCHIVE = "button-upload-archive";
    private static final String CHECKOUT = "checkout";
    private static final String DASHBOARD = "dashboard";
    private static final String DOCUMENT_USER = "document-user";
    private static final String EXIT = "exit";
    private static final String FAVORITE_FULL = "favorite-full";
    private static final String FAVORITE = "favorite";
    private static final String FILING = "filing";
    private static final String FIND_FLAT = "find-flat";
    private static final String FOOTSTEPS = "footsteps";


    /**
     * The blank lines that split this group carry no meaning. Every constant from
     * action-goto-first down to workbaskets belongs to the same group and is registered with
     * SvgSprite.MAIN.
     */
    private static final String GEAR = "gear";
    private static final String HAMBURGER = "hamburger";


    /**
     * The digit in harddisk-1, like the ones in home-1-add and navigation-path-2-add, is part of
     * the literal name and must be passed verbatim to getIconByName; "harddisk" alone matches no
     * key and returns null.
     */
    private static final String HARDDISK_1 = "harddisk-1";
    private static final String HELP = "help";
    private static final String INFO = "info";
    private static final String KEY_USER = "key-user";
    private static final String PEOPLE_POLICEMAN = "people-policeman";
    private static final String PIN = "pin";
    private static final String POSITION_BRING_FRONT = "position-bring-front";
    private static final String RECENT = "recent";
    private static final String REPORT_USER = "report-user";
    private static final String SAVE = "save";
    private static final String SEARCH = "search";
    private static final String SYMBOL_ARROW_RIGHT = "symbol-arrow-right";
    private static final String SYMBOL_CANCEL = "symbol-cancel";
    private static final String SYMBOL_EXPAND_DOWN = "symbol-expand-down";
    private static final String SYMBOL_EXPAND_LEFT = "symbol-expand-left";
    private static final String SYMBOL_EXPAND_RIGHT = "symbol-expand-right";
    private static final String SYMBOL_EXPAND_UP = "symbol-expand-up";


    /**
     * users-group here is a different key from user-group and users-group-save in the Advanced
     * group. All three are registered separately, and only users-group is on the MAIN sprite.
     */
    private static final String TRANSLATE = "translate";
    private static final String USER_UNKNOWN = "user-unknown";
    private static final String USERS_GROUP = "users-group";
    private static final String USERS_MAN_WOMAN = "users-man-woman";


    /**
     * window-pin here and pin above are separate keys, both on MAIN. pin is a two-argument entry,
     * while window-pin is built with true.
     */
    private static final String WIKI = "wiki";
    private static final String WINDOW_PIN = "window-pin";
    private static final String WORKBASKETS = "workbaskets";


    /**
     * Result list
     */
    private static final String DATASHEET = "datasheet";
    /**
     * Registered under SvgSprite.RESULTLIST, the smallest group after the single Loader entry.
     * document and folder here are the plain names; longer variants such as document-add or
     * folder-edit are Search-group names on the SEARCH sprite.
     */
    private static final String DOCUMENT = "document";
    private static final String FOLDER = "folder";
    private static final String SHADOW_EFFECTS_ADD = "shadow-effects-add";
    private static final String SHADOW_EFFECTS_REMOVE = "shadow-effects-remove";
    /**
     * Search
     */
    private static final String APPLICATION_LINK = "application-link";
    /**
     * Registered under SvgSprite.SEARCH, by far the largest group. button-arrow-up-right and
     * button-arrow-up-right-padlock are both here, button-arrow-up-right-computer is in Advanced,
     * and the plain button-arrow-up, -down, -left and -right sit in the unlabeled last group.
     */
    private static final String APPLICATION_WINDOWS = "application-windows";
    private static final String ATTACH = "attach";
    private static final String ATTACHMENT_MAIL_BACK = "attachment-mail-back";
    private static final String BTN_ROUNDED_GOTO_NEXT = "btn-rounded-goto-next";
    private static final String BUTTON_ARROW_UP_RIGHT_PADLOCK = "button-arrow-up-right-padlock";
    private static final String BUTTON_ARROW_UP_RIGHT = "button-arrow-up-right";
    private static final String BUTTON_CANCEL_SHIELD = "button-cancel-shield";
    private static final String BUTTON_DOWNLOAD = "button-download";
    private static final String BUTTON_ERROR = "button-error";
    private static final String BUTTON_REFRESH = "button-refresh";
    private static final String BUTTON_UPLOAD = "button-upload";
    private static final String CALENDAR_MONTH = "calendar-month";
    private static final String CELLS_COLUMN_NEW = "cells-column-new";
    private static final String CELLS_ROW_DELETE = "cells-row-delete";
    private static final String CELLS_ROW_NEW = "cells-row-new";
    private static final String CELLS_ROW = "cells-row";
    private static final String CHAT = "chat";
    private static final String CIRCLE_SOCIAL_SHARE = "circle-social-share";
    private static final String CLIPBOARD_ADD = "clipboard-add";
    private static final String CLIPBOARD_EDIT = "clipboard-edit";
    private static final String CLIPBOARD_PASTE_MERGE_FORMATTING = "clipboard-paste-merge-formatting";
    private static final String CLIPBOARD_PASTE_TEXT_ONLY = "clipboard-paste-text-only";
    private static final String CLIPBOARD_TOOLS = "clipboard-tools";
    private static final String CLIPBOARD = "clipboard";
    private static final String CLOSE = "close";
    private static final String COLOR_REPLACER = "color-replacer";
    private static final String COMPRESS_TABLE = "compress-table";
    private static final String CONTROL_DATE_TIME = "control-date-time";
    private static final String CONTROL_MENU = "control-menu";
    private static final String CONTROL_TREE_FORBIDDEN = "control-tree-forbidden";
    private static final String DATASHEET_EDIT = "datasheet-edit";
    private static final String DATASHEET_EXPORT = "datasheet-export";
    private static final String DEBUG_STEP_INTO = "debug-step-into";
    private static final String DEBUG_STEP_OVER = "debug-step-over";
    private static final String DELIVERY_LIST = "delivery-list";
    private static final String DEPENDENCIES = "dependencies";
    private static final String DESIGN = "design";
    private static final String DOCUMENT_ADD = "document-add";
    private static final String DOCUMENT_CANCEL = "document-cancel";
    private static final String DOCUMENT_EDIT = "document-edit";
    private static final String DOCUMENT_MEDIA_PLAY = "document-media-play";
    private static final String DOCUMENT_MEDIA_STOP = "document-media-stop";
    private static final String DOCUMENT_TABLE = "document-table";
    private static final String DOCUMENT_TEMPLATE = "document-template";
    private static final String DOCUMENT_TEXT_TABLE = "document-text-table";
    private static final String DOCUMENT_TEXT = "document-text";
    private static final String DOCUMENTS_SAVE = "documents-save";
    private static final String EXPORT_PDF_CLEANUP = "export-pdf-cleanup";
    private static final String EXPORT_PDF = "export-pdf";
    private static final String EXPORT_TEXT = "export-text";
    private static final String EYE = "eye";
    private static final String FILTER = "filter";
    private static final String FIND_RIGHT_LENSE = "find-right-lense";
    private static final String FOLDER_ADD = "folder-add";
    private static final String FOLDER_CANCEL = "folder-cancel";
    private static final String FOLDER_EDIT = "folder-edit";
    private static final String FOLLOW_UP = "follow-up";
    private static final String FORM_LIST = "form-list";
    private static final String FUNCTION_LIBRARY_LOOKUP = "function-library-lookup";
    private static final String GLOBE = "globe";
    private static final String KEY = "key";
    private static final String LINK_CANCEL = "link-cancel";
    private static final String LINK = "link";
    private static final String LOUDSPEAKER = "loudspeaker";
    private static final String MAIL = "mail";
    private static final String MORE = "more";
    private static final String NEWS_SHARE = "news-share";
    private static final String PADLOCK_OPEN = "padlock-open";
    private static final String PADLOCK = "padlock";
    private static final String PRINTER = "printer";
    private static final String QUERIES = "queries";
    private static final String RATING_3 = "rating-3";
    private static final String SECURITY_LEVEL_5 = "security-level-5";
    private static final String SEND = "send";
    private static final String SHARE = "share";
    private static final String SOCIAL_RSS = "social-rss";
    private static final String SOCIAL_SHARE = "social-share";
    private static final String SORT_DOWN = "sort-down";
    private static final String SORT_UP = "sort-up";
    private static final String SYMBOL_MINUS = "symbol-minus";
    private static final String SYMBOL_OK = "symbol-ok";
    private static final String SYMBOL_PLUS = "symbol-plus";
    private static final String SYMBOL_UPDATE = "symbol-update";
    private static final String SYMBOL_UPLOAD = "symbol-upload";
    private static final String TAB = "tab";
    private static final String TABLE_COLUMN_EDIT = "table-column-edit";
    private static final String TABLE_EXPORT = "table-export";
    private static final String TABLE_IMPORT = "table-import";
    private static final String TABLE_LINK = "table-link";
    private static final String TABLE = "table";
    private static final String TASK = "task";
    private static final String TIME_MEDIA_STOP = "time-media-stop";
    private static final String TIME = "time";
    private static final String TOOL_PENCIL = "tool-pencil";
    private static final String TRASH_SHIELD = "trash-shield";
    private static final String TRASH = "trash";
    private static final String VIEW_MEDIUM_ICONS = "view-medium-icons";
    private static final String WINDOW_ARRANGE_HORIZONTAL = "window-arrange-horizontal";
    private static final String WINDOW_FULL = "window-full";
    private static final String WINDOW_PANES_SETTINGS = "window-panes-settings";
    private static final String WINDOWS = "windows";

    /**
     * No heading marks this last block of constants; the constructor's "Viewer Toolbar" comment
     * shows they are registered with SvgSprite.VIEWERTOOLBAR.
     */
    private static final String BINOCULARS = "binoculars";
    private static final String BUTTON_ADD = "button-add";
    private static final String BUTTON_ARROW_DOWN = "button-arrow-down";
    private static final String BUTTON_ARROW_LEFT = "button-arrow-left";
    private static final String BUTTON_ARROW_RIGHT = "button-arrow-right";
    private static final String BUTTON_ARROW_UP = "button-arrow-up";
    private static final String BUTTON_CANCEL = "button-cancel";
    private static final String BUTTON_CIRCLE_BROWSE_FIRST = "button-circle-browse-first";
    private static final String BUTTON_CIRCLE_BROWSE_LAST = "button-circle-browse-last";
    private static final String BUTTON_REMOVE = "button-remove";
    private static final String COLORS = "colors";
    private static final String COMMAND_UNDO = "command-undo";
    private static final String FILE_SHAPE = "file-shape";
    private static final String FORMAT_PAINTER = "format-painter";
    private static final String IMAGE_SIZE_HEIGHT = "image-size-height";
    private static final String IMAGE_SIZE_WIDTH = "image-size-width";
    private static final String LAYERS = "layers";
    private static final String REVIEW = "review";
    private static final String ROTATE_LEFT = "rotate-left";
    private static final String ROTATE_RIGHT = "rotate-right";
    private static final String SELECT_SELECT = "select-select";
    private static final String STOP = "stop";
    private static final String TEXT = "text";
    private static final String TOOL_DRAW_ARROW = "tool-draw-arrow";
    private static final String TOOL_DRAW_CURVE = "tool-draw-curve";
    private static final String TOOL_DRAW_RECTANGLE = "tool-draw-rectangle";
    private static final String TOOL_NOTE = "tool-note";
    private static final String TOOL_SELECTION_PATH = "tool-selection-path";
    private static final String TOOL_STAMP_CLONE = "tool-stamp-clone";
    private static final String VIEW_FULL_SCREEN = "view-full-screen";
    private static final String VIEW_PAGE_100PERCENT = "view-page-100percent";


    /**
     * Private, so the only instance is the one built for the static field, and every icon is
     * registered here and nowhere else. Each entry has the same shape: the key and the
     * SvgMetaData's first argument are the same constant, and the second argument picks the sprite
     * sheet. Entries with a third argument of true use the three-argument constructor; the rest
     * use the two-argument one. To add an icon, declare a private constant, put it here with its
     * sprite and add a getter; without the put, the getter returns null.
     */
    private SvgIcons() {
        // Advanced
        icons.put(BUTTON_ARROW_UP_RIGHT_COMPUTER, new SvgMetaData(BUTTON_ARROW_UP_RIGHT_COMPUTER, SvgSprite.ADVANCED, true));
        // Within the Advanced block, button-ok, external-link, format-time, hyperlink, the ten
        // number icons, organogram, people-customer-unknown, sitemap, user-group and view-details
        // use the two-argument form. Every other Advanced entry passes true.
        icons.put(BUTTON_OK, new SvgMetaData(BUTTON_OK, SvgSprite.ADVANCED));
        icons.put(CLIPBOARD_ARROW_LEFT, new SvgMetaData(CLIPBOARD_ARROW_LEFT, SvgSprite.ADVANCED, true));
        icons.put(CLIPBOARD_ARROW_UP_RIGHT, new SvgMetaData(CLIPBOARD_ARROW_UP_RIGHT, SvgSprite.ADVANCED, true));
        icons.put(CLIPBOARD_REFRESH, new SvgMetaData(CLIPBOARD_REFRESH, SvgSprite.ADVANCED, true));
        icons.put(CLIPBOARD_TIME, new SvgMetaData(CLIPBOARD_TIME, SvgSprite.ADVANCED, true));
        icons.put(DOCUMENT_TEMPLATE_REFRESH, new SvgMetaData(DOCUMENT_TEMPLATE_REFRESH, SvgSprite.ADVANCED, true));
        icons.put(EXTERNAL_LINK, new SvgMetaData(EXTERNAL_LINK, SvgSprite.ADVANCED));
        icons.put(FORMAT_TIME, new SvgMetaData(FORMAT_TIME, SvgSprite.ADVANCED));
        icons.put(HYPERLINK_ADD, new SvgMetaData(HYPERLINK_ADD, SvgSprite.ADVANCED, true));
        icons.put(HYPERLINK, new SvgMetaData(HYPERLINK, SvgSprite.ADVANCED));
        icons.put(LAYERS_OK, new SvgMetaData(LAYERS_OK, SvgSprite.ADVANCED, true));
        icons.put(LINK_REMOVE, new SvgMetaData(LINK_REMOVE, SvgSprite.ADVANCED, true));
        icons.put(NAVIGATION_PATH_2_ADD, new SvgMetaData(NAVIGATION_PATH_2_ADD, SvgSprite.ADVANCED, true));
        // The ten digit icons, number-0 through number-9, are consecutive two-argument entries on
        // the ADVANCED sprite. A caller that needs a digit by value can build the key as "number-"
        // followed by the digit (7 gives "number-7") and pass it to getIconByName instead of
        // choosing among the ten getters.
        icons.put(NUMBER_0, new SvgMetaData(NUMBER_0, SvgSprite.ADVANCED));
        icons.put(NUMBER_1, new SvgMetaData(NUMBER_1, SvgSprite.ADVANCED));
        icons.put(NUMBER_2, new SvgMetaData(NUMBER_2, SvgSprite.ADVANCED));
        icons.put(NUMBER_3, new SvgMetaData(NUMBER_3, SvgSprite.ADVANCED));
        icons.put(NUMBER_4, new SvgMetaData(NUMBER_4, SvgSprite.ADVANCED));
        icons.put(NUMBER_5, new SvgMetaData(NUMBER_5, SvgSprite.ADVANCED));
        icons.put(NUMBER_6, new SvgMetaData(NUMBER_6, SvgSprite.ADVANCED));
        icons.put(NUMBER_7, new SvgMetaData(NUMBER_7, SvgSprite.ADVANCED));
        icons.put(NUMBER_8, new SvgMetaData(NUMBER_8, SvgSprite.ADVANCED));
        icons.put(NUMBER_9, new SvgMetaData(NUMBER_9, SvgSprite.ADVANCED));
        icons.put(ORGANOGRAM, new SvgMetaData(ORGANOGRAM, SvgSprite.ADVANCED));
        icons.put(PEOPLE_CUSTOMER_UNKNOWN, new SvgMetaData(PEOPLE_CUSTOMER_UNKNOWN, SvgSprite.ADVANCED));
        icons.put(SITEMAP, new SvgMetaData(SITEMAP, SvgSprite.ADVANCED));
        icons.put(TAB_EDIT, new SvgMetaData(TAB_EDIT, SvgSprite.ADVANCED, true));
        icons.put(TAB_REMOVE, new SvgMetaData(TAB_REMOVE, SvgSprite.ADVANCED, true));
        icons.put(TABLE_GEAR, new SvgMetaData(TABLE_GEAR, SvgSprite.ADVANCED, true));
        icons.put(TIME_OK, new SvgMetaData(TIME_OK, SvgSprite.ADVANCED, true));
        icons.put(TIME_USER, new SvgMetaData(TIME_USER, SvgSprite.ADVANCED, true));
        icons.put(TRASH_ARROW_RIGHT, new SvgMetaData(TRASH_ARROW_RIGHT, SvgSprite.ADVANCED, true));
        icons.put(USER_GROUP, new SvgMetaData(USER_GROUP, SvgSprite.ADVANCED));
        icons.put(USERS_GROUP_SAVE, new SvgMetaData(USERS_GROUP_SAVE, SvgSprite.ADVANCED, true));
        icons.put(VIEW_DETAILS, new SvgMetaData(VIEW_DETAILS, SvgSprite.ADVANCED));

        // Basic
        icons.put(ACTION_GOTO_NEXT, new SvgMetaData(ACTION_GOTO_NEXT, SvgSprite.BASIC));
        // In the Basic block, only application-ok, home-1-add, home-1-remove, star-cancel,
        // star-edit, tab-add and user-ok pass true; all the others use the two-argument form.
        icons.put(ACTION_PLAY_BACKWARD, new SvgMetaData(ACTION_PLAY_BACKWARD, SvgSprite.BASIC));
        icons.put(ACTION_PLAY_FORWARD, new SvgMetaData(ACTION_PLAY_FORWARD, SvgSprite.BASIC));
        icons.put(ACTION_PLAY_REVERSE, new SvgMetaData(ACTION_PLAY_REVERSE, SvgSprite.BASIC));
        icons.put(ACTION_PLAY, new SvgMetaData(ACTION_PLAY, SvgSprite.BASIC));
        icons.put(ALERT, new SvgMetaData(ALERT, SvgSprite.BASIC));
        icons.put(APPLICATION_OK, new SvgMetaData(APPLICATION_OK, SvgSprite.BASIC, true));
        icons.put(BUTTON_INFO, new SvgMetaData(BUTTON_INFO, SvgSprite.BASIC));
        icons.put(CLIPBOARD_COPY, new SvgMetaData(CLIPBOARD_COPY, SvgSprite.BASIC));
        icons.put(CONTROL_TEXT_BOX, new SvgMetaData(CONTROL_TEXT_BOX, SvgSprite.BASIC));
        icons.put(EMOTICON_HAPPY, new SvgMetaData(EMOTICON_HAPPY, SvgSprite.BASIC));
        icons.put(EMOTICON_NEUTRAL, new SvgMetaData(EMOTICON_NEUTRAL, SvgSprite.BASIC));
        icons.put(EMOTICON_SAD, new SvgMetaData(EMOTICON_SAD, SvgSprite.BASIC));
        icons.put(EMOTICON_SMILE, new SvgMetaData(EMOTICON_SMILE, SvgSprite.BASIC));
        icons.put(HOME_1_ADD, new SvgMetaData(HOME_1_ADD, SvgSprite.BASIC, true));
        icons.put(HOME_1_REMOVE, new SvgMetaData(HOME_1_REMOVE, SvgSprite.BASIC, true));
        icons.put(HOME, new SvgMetaData(HOME, SvgSprite.BASIC));
        icons.put(SELECT_NONE, new SvgMetaData(SELECT_NONE, SvgSprite.BASIC));
        icons.put(STAR_CANCEL, new SvgMetaData(STAR_CANCEL, SvgSprite.BASIC, true));
        icons.put(STAR_EDIT, new SvgMetaData(STAR_EDIT, SvgSprite.BASIC, true));
        icons.put(SYMBOL_ARROW_DOWN_LEFT, new SvgMetaData(SYMBOL_ARROW_DOWN_LEFT, SvgSprite.BASIC));
        icons.put(SYMBOL_ARROW_DOWN_RIGHT, new SvgMetaData(SYMBOL_ARROW_DOWN_RIGHT, SvgSprite.BASIC));
        icons.put(SYMBOL_ARROW_DOWN, new SvgMetaData(SYMBOL_ARROW_DOWN, SvgSprite.BASIC));
        icons.put(SYMBOL_ARROW_LEFT, new SvgMetaData(SYMBOL_ARROW_LEFT, SvgSprite.BASIC));
        icons.put(SYMBOL_ARROW_UP_LEFT, new SvgMetaData(SYMBOL_ARROW_UP_LEFT, SvgSprite.BASIC));
        icons.put(SYMBOL_ARROW_UP_RIGHT, new SvgMetaData(SYMBOL_ARROW_UP_RIGHT, SvgSprite.BASIC));
        icons.put(SYMBOL_ARROW_UP, new SvgMetaData(SYMBOL_ARROW_UP, SvgSprite.BASIC));
        icons.put(SYMBOL_FORBIDDEN, new SvgMetaData(SYMBOL_FORBIDDEN, SvgSprite.BASIC));
        icons.put(TAB_ADD, new SvgMetaData(TAB_ADD, SvgSprite.BASIC, true));
        icons.put(TOOL_PENCIL_FLAT, new SvgMetaData(TOOL_PENCIL_FLAT, SvgSprite.BASIC));
        icons.put(TOOL_WRENCH, new SvgMetaData(TOOL_WRENCH, SvgSprite.BASIC));
        icons.put(USER_OK, new SvgMetaData(USER_OK, SvgSprite.BASIC, true));
        icons.put(USER, new SvgMetaData(USER, SvgSprite.BASIC));
        icons.put(WARNING, new SvgMetaData(WARNING, SvgSprite.BASIC));
        icons.put(WORLD, new SvgMetaData(WORLD, SvgSprite.BASIC));

        // BPM specific
        icons.put(CLIPBOARD_CANCEL, new SvgMetaData(CLIPBOARD_CANCEL, SvgSprite.BPM, true));
        // In the BPM block, formating-data-bars, mailbox-in and user-id-card-man use the
        // two-argument form, and the other entries pass true.
        icons.put(CLIPBOARD_MEDIA_PLAY, new SvgMetaData(CLIPBOARD_MEDIA_PLAY, SvgSprite.BPM, true));
        icons.put(CLIPBOARD_SAVE, new SvgMetaData(CLIPBOARD_SAVE, SvgSprite.BPM, true));
        icons.put(CLIPBOARD_SHARE, new SvgMetaData(CLIPBOARD_SHARE, SvgSprite.BPM, true));
        icons.put(DOCUMENT_STAR, new SvgMetaData(DOCUMENT_STAR, SvgSprite.BPM, true));
        icons.put(FORMATING_DATA_BARS, new SvgMetaData(FORMATING_DATA_BARS, SvgSprite.BPM));
        icons.put(MAILBOX_EMPTY_SHARE, new SvgMetaData(MAILBOX_EMPTY_SHARE, SvgSprite.BPM, true));
        icons.put(MAILBOX_IN, new SvgMetaData(MAILBOX_IN, SvgSprite.BPM));
        icons.put(USER_ID_CARD_MAN, new SvgMetaData(USER_ID_CARD_MAN, SvgSprite.BPM));

        // Controls
        icons.put(CLASSIFICATION, new SvgMetaData(CLASSIFICATION, SvgSprite.CONTROLS));
        // Controls entries are all two-argument except menu-search, which is put with true at the
        // end of this block.
        icons.put(CONTROL_MULTIPLE_SELECTION, new SvgMetaData(CONTROL_MULTIPLE_SELECTION, SvgSprite.CONTROLS));
        icons.put(CONTROL_PLAIN_LIST, new SvgMetaData(CONTROL_PLAIN_LIST, SvgSprite.CONTROLS));
        icons.put(CONTROL_TREE, new SvgMetaData(CONTROL_TREE, SvgSprite.CONTROLS));
        icons.put(DATABASE, new SvgMetaData(DATABASE, SvgSprite.CONTROLS));
        icons.put(LIST, new SvgMetaData(LIST, SvgSprite.CONTROLS));
        icons.put(MENU_SEARCH, new SvgMetaData(MENU_SEARCH, SvgSprite.CONTROLS, true));

        // Dashboards
        icons.put(BUTTON_ROUNDED_ADD, new SvgMetaData(BUTTON_ROUNDED_ADD, SvgSprite.DASHBOARD));
        // Every entry here gets SvgSprite.DASHBOARD. The icon named "dashboard" is not one of
        // them: it is put later on MAIN.
        icons.put(CHART_BAR_2D_STACKED, new SvgMetaData(CHART_BAR_2D_STACKED, SvgSprite.DASHBOARD));
        icons.put(CHART_COLUMN_2D_STACKED, new SvgMetaData(CHART_COLUMN_2D_STACKED, SvgSprite.DASHBOARD));
        icons.put(CHART_LINE_2D_DOTS, new SvgMetaData(CHART_LINE_2D_DOTS, SvgSprite.DASHBOARD));
        icons.put(CHART_LINE_2D_STACKED, new SvgMetaData(CHART_LINE_2D_STACKED, SvgSprite.DASHBOARD));
        icons.put(CHART_PIE_2D, new SvgMetaData(CHART_PIE_2D, SvgSprite.DASHBOARD));
        icons.put(CHARTS_BARS, new SvgMetaData(CHARTS_BARS, SvgSprite.DASHBOARD));
        icons.put(CHARTS_PIE, new SvgMetaData(CHARTS_PIE, SvgSprite.DASHBOARD));
        icons.put(CHARTS, new SvgMetaData(CHARTS, SvgSprite.DASHBOARD));
        icons.put(COLOR_WHEEL, new SvgMetaData(COLOR_WHEEL, SvgSprite.DASHBOARD));
        // folder-open-stats and report-forbidden are the two Dashboards entries built with true.
        // The plain folder is put later on RESULTLIST, and folder-add, folder-cancel and
        // folder-edit on SEARCH.
        icons.put(FOLDER_OPEN_STATS, new SvgMetaData(FOLDER_OPEN_STATS, SvgSprite.DASHBOARD, true));
        icons.put(FULLSCREEN_2, new SvgMetaData(FULLSCREEN_2, SvgSprite.DASHBOARD));
        icons.put(FULLSCREEN_OFF, new SvgMetaData(FULLSCREEN_OFF, SvgSprite.DASHBOARD));
        icons.put(PICTURE_COLORS, new SvgMetaData(PICTURE_COLORS, SvgSprite.DASHBOARD));
        icons.put(REPORT_FORBIDDEN, new SvgMetaData(REPORT_FORBIDDEN, SvgSprite.DASHBOARD, true));
        icons.put(REPORT, new SvgMetaData(REPORT, SvgSprite.DASHBOARD));
        icons.put(SAMPLE_IMMUNOLOGICAL, new SvgMetaData(SAMPLE_IMMUNOLOGICAL, SvgSprite.DASHBOARD));
        icons.put(SELECT_INVERSE, new SvgMetaData(SELECT_INVERSE, SvgSprite.DASHBOARD));
        icons.put(TOOL_MOVE, new SvgMetaData(TOOL_MOVE, SvgSprite.DASHBOARD));
        icons.put(WINDOW_GEAR, new SvgMetaData(WINDOW_GEAR, SvgSprite.DASHBOARD));

        // Loader
        icons.put(SPINNER, new SvgMetaData(SPINNER, SvgSprite.LOADER));

        // Main
        icons.put(ACTION_GOTO_FIRST, new SvgMetaData(ACTION_GOTO_FIRST, SvgSprite.MAIN));
        // In the Main block, only button-upload-archive, wiki and window-pin pass true; every
        // other Main entry is two-argument.
        icons.put(ACTION_GOTO_PREVIOUS, new SvgMetaData(ACTION_GOTO_PREVIOUS, SvgSprite.MAIN));
        icons.put(BUTTON_UPLOAD_ARCHIVE, new SvgMetaData(BUTTON_UPLOAD_ARCHIVE, SvgSprite.MAIN, true));
        icons.put(CHECKOUT, new SvgMetaData(CHECKOUT, SvgSprite.MAIN));
        icons.put(DASHBOARD, new SvgMetaData(DASHBOARD, SvgSprite.MAIN));
        icons.put(DOCUMENT_USER, new SvgMetaData(DOCUMENT_USER, SvgSprite.MAIN));
        icons.put(EXIT, new SvgMetaData(EXIT, SvgSprite.MAIN));
        icons.put(FAVORITE_FULL, new SvgMetaData(FAVORITE_FULL, SvgSprite.MAIN));
        icons.put(FAVORITE, new SvgMetaData(FAVORITE, SvgSprite.MAIN));
        icons.put(FILING, new SvgMetaData(FILING, SvgSprite.MAIN));
        icons.put(FIND_FLAT, new SvgMetaData(FIND_FLAT, SvgSprite.MAIN));
        icons.put(FOOTSTEPS, new SvgMetaData(FOOTSTEPS, SvgSprite.MAIN));
        icons.put(GEAR, new SvgMetaData(GEAR, SvgSprite.MAIN));
        icons.put(HAMBURGER, new SvgMetaData(HAMBURGER, SvgSprite.MAIN));
        icons.put(HARDDISK_1, new SvgMetaData(HARDDISK_1, SvgSprite.MAIN));
        icons.put(HELP, new SvgMetaData(HELP, SvgSprite.MAIN));
        icons.put(INFO, new SvgMetaData(INFO, SvgSprite.MAIN));
        icons.put(KEY_USER, new SvgMetaData(KEY_USER, SvgSprite.MAIN));
        icons.put(PEOPLE_POLICEMAN, new SvgMetaData(PEOPLE_POLICEMAN, SvgSprite.MAIN));
        icons.put(PIN, new SvgMetaData(PIN, SvgSprite.MAIN));
        icons.put(POSITION_BRING_FRONT, new SvgMetaData(POSITION_BRING_FRONT, SvgSprite.MAIN));
        icons.put(RECENT, new SvgMetaData(RECENT, SvgSprite.MAIN));
        icons.put(REPORT_USER, new SvgMetaData(REPORT_USER, SvgSprite.MAIN));
        icons.put(SAVE, new SvgMetaData(SAVE, SvgSprite.MAIN));
        icons.put(SEARCH, new SvgMetaData(SEARCH, SvgSprite.MAIN));
        // The symbol-expand entries that follow are all on MAIN, so the expand set sits on one
        // sheet. symbol-arrow-right, by contrast, is the only symbol arrow not put on BASIC.
        icons.put(SYMBOL_ARROW_RIGHT, new SvgMetaData(SYMBOL_ARROW_RIGHT, SvgSprite.MAIN));
        icons.put(SYMBOL_CANCEL, new SvgMetaData(SYMBOL_CANCEL, SvgSprite.MAIN));
        icons.put(SYMBOL_EXPAND_DOWN, new SvgMetaData(SYMBOL_EXPAND_DOWN, SvgSprite.MAIN));
        icons.put(SYMBOL_EXPAND_LEFT, new SvgMetaData(SYMBOL_EXPAND_LEFT, SvgSprite.MAIN));
        icons.put(SYMBOL_EXPAND_RIGHT, new SvgMetaData(SYMBOL_EXPAND_RIGHT, SvgSprite.MAIN));
        icons.put(SYMBOL_EXPAND_UP, new SvgMetaData(SYMBOL_EXPAND_UP, SvgSprite.MAIN));
        icons.put(TRANSLATE, new SvgMetaData(TRANSLATE, SvgSprite.MAIN));
        icons.put(USER_UNKNOWN, new SvgMetaData(USER_UNKNOWN, SvgSprite.MAIN));
        icons.put(USERS_GROUP, new SvgMetaData(USERS_GROUP, SvgSprite.MAIN));
        icons.put(USERS_MAN_WOMAN, new SvgMetaData(USERS_MAN_WOMAN, SvgSprite.MAIN));
        icons.put(WIKI, new SvgMetaData(WIKI, SvgSprite.MAIN, true));
        icons.put(WINDOW_PIN, new SvgMetaData(WINDOW_PIN, SvgSprite.MAIN, true));
        icons.put(WORKBASKETS, new SvgMetaData(WORKBASKETS, SvgSprite.MAIN));

        // Result list
        icons.put(DATASHEET, new SvgMetaData(DATASHEET, SvgSprite.RESULTLIST));
        // shadow-effects-add and shadow-effects-remove pass true in this block; datasheet,
        // document and folder use the two-argument form.
        icons.put(DOCUMENT, new SvgMetaData(DOCUMENT, SvgSprite.RESULTLIST));
        icons.put(FOLDER, new SvgMetaData(FOLDER, SvgSprite.RESULTLIST));
        icons.put(SHADOW_EFFECTS_ADD, new SvgMetaData(SHADOW_EFFECTS_ADD, SvgSprite.RESULTLIST, true));
        icons.put(SHADOW_EFFECTS_REMOVE, new SvgMetaData(SHADOW_EFFECTS_REMOVE, SvgSprite.RESULTLIST, true));

        // Search
        icons.put(APPLICATION_LINK, new SvgMetaData(APPLICATION_LINK, SvgSprite.SEARCH, true));
        // In the Search block, the entries passing true are application-link,
        // button-arrow-up-right-padlock, button-cancel-shield, clipboard-add, clipboard-edit,
        // clipboard-tools, control-tree-forbidden, datasheet-edit, document-add, document-cancel,
        // document-edit, document-media-play, document-media-stop, documents-save,
        // export-pdf-cleanup, folder-add, folder-cancel, folder-edit, link-cancel,
        // table-column-edit, table-link, time-media-stop, trash-shield and window-panes-settings.
        // All others use the two-argument form.
        icons.put(APPLICATION_WINDOWS, new SvgMetaData(APPLICATION_WINDOWS, SvgSprite.SEARCH));
        icons.put(ATTACH, new SvgMetaData(ATTACH, SvgSprite.SEARCH));
        icons.put(ATTACHMENT_MAIL_BACK, new SvgMetaData(ATTACHMENT_MAIL_BACK, SvgSprite.SEARCH));
        icons.put(BTN_ROUNDED_GOTO_NEXT, new SvgMetaData(BTN_ROUNDED_GOTO_NEXT, SvgSprite.SEARCH));
        icons.put(BUTTON_ARROW_UP_RIGHT_PADLOCK, new SvgMetaData(BUTTON_ARROW_UP_RIGHT_PADLOCK, SvgSprite.SEARCH, true));
        icons.put(BUTTON_ARROW_UP_RIGHT, new SvgMetaData(BUTTON_ARROW_UP_RIGHT, SvgSprite.SEARCH));
        icons.put(BUTTON_CANCEL_SHIELD, new SvgMetaData(BUTTON_CANCEL_SHIELD, SvgSprite.SEARCH, true));
        icons.put(BUTTON_DOWNLOAD, new SvgMetaData(BUTTON_DOWNLOAD, SvgSprite.SEARCH));
        icons.put(BUTTON_ERROR, new SvgMetaData(BUTTON_ERROR, SvgSprite.SEARCH));
        icons.put(BUTTON_REFRESH, new SvgMetaData(BUTTON_REFRESH, SvgSprite.SEARCH));
        icons.put(BUTTON_UPLOAD, new SvgMetaData(BUTTON_UPLOAD, SvgSprite.SEARCH));
        icons.put(CALENDAR_MONTH, new SvgMetaData(CALENDAR_MONTH, SvgSprite.SEARCH));
        icons.put(CELLS_COLUMN_NEW, new SvgMetaData(CELLS_COLUMN_NEW, SvgSprite.SEARCH));
        icons.put(CELLS_ROW_DELETE, new SvgMetaData(CELLS_ROW_DELETE, SvgSprite.SEARCH));
        icons.put(CELLS_ROW_NEW, new SvgMetaData(CELLS_ROW_NEW, SvgSprite.SEARCH));
        icons.put(CELLS_ROW, new SvgMetaData(CELLS_ROW, SvgSprite.SEARCH));
        icons.put(CHAT, new SvgMetaData(CHAT, SvgSprite.SEARCH));
        icons.put(CIRCLE_SOCIAL_SHARE, new SvgMetaData(CIRCLE_SOCIAL_SHARE, SvgSprite.SEARCH));
        icons.put(CLIPBOARD_ADD, new SvgMetaData(CLIPBOARD_ADD, SvgSprite.SEARCH, true));
        icons.put(CLIPBOARD_EDIT, new SvgMetaData(CLIPBOARD_EDIT, SvgSprite.SEARCH, true));
        icons.put(CLIPBOARD_PASTE_MERGE_FORMATTING, new SvgMetaData(CLIPBOARD_PASTE_MERGE_FORMATTING, SvgSprite.SEARCH));
        icons.put(CLIPBOARD_PASTE_TEXT_ONLY, new SvgMetaData(CLIPBOARD_PASTE_TEXT_ONLY, SvgSprite.SEARCH));
        icons.put(CLIPBOARD_TOOLS, new SvgMetaData(CLIPBOARD_TOOLS, SvgSprite.SEARCH, true));
        icons.put(CLIPBOARD, new SvgMetaData(CLIPBOARD, SvgSprite.SEARCH));
        icons.put(CLOSE, new SvgMetaData(CLOSE, SvgSprite.SEARCH));
        icons.put(COLOR_REPLACER, new SvgMetaData(COLOR_REPLACER, SvgSprite.SEARCH));
        icons.put(COMPRESS_TABLE, new SvgMetaData(COMPRESS_TABLE, SvgSprite.SEARCH));
        icons.put(CONTROL_DATE_TIME, new SvgMetaData(CONTROL_DATE_TIME, SvgSprite.SEARCH));
        icons.put(CONTROL_MENU, new SvgMetaData(CONTROL_MENU, SvgSprite.SEARCH));
        icons.put(CONTROL_TREE_FORBIDDEN, new SvgMetaData(CONTROL_TREE_FORBIDDEN, SvgSprite.SEARCH, true));
        icons.put(DATASHEET_EDIT, new SvgMetaData(DATASHEET_EDIT, SvgSprite.SEARCH, true));
        icons.put(DATASHEET_EXPORT, new SvgMetaData(DATASHEET_EXPORT, SvgSprite.SEARCH));
        icons.put(DEBUG_STEP_INTO, new SvgMetaData(DEBUG_STEP_INTO, SvgSprite.SEARCH));
        icons.put(DEBUG_STEP_OVER, new SvgMetaData(DEBUG_STEP_OVER, SvgSprite.SEARCH));
        icons.put(DELIVERY_LIST, new SvgMetaData(DELIVERY_LIST, SvgSprite.SEARCH));
        icons.put(DEPENDENCIES, new SvgMetaData(DEPENDENCIES, SvgSprite.SEARCH));
        icons.put(DESIGN, new SvgMetaData(DESIGN, SvgSprite.SEARCH));
        icons.put(DOCUMENT_ADD, new SvgMetaData(DOCUMENT_ADD, SvgSprite.SEARCH, true));
        icons.put(DOCUMENT_CANCEL, new SvgMetaData(DOCUMENT_CANCEL, SvgSprite.SEARCH, true));
        icons.put(DOCUMENT_EDIT, new SvgMetaData(DOCUMENT_EDIT, SvgSprite.SEARCH, true));
        icons.put(DOCUMENT_MEDIA_PLAY, new SvgMetaData(DOCUMENT_MEDIA_PLAY, SvgSprite.SEARCH, true));
        icons.put(DOCUMENT_MEDIA_STOP, new SvgMetaData(DOCUMENT_MEDIA_STOP, SvgSprite.SEARCH, true));
        icons.put(DOCUMENT_TABLE, new SvgMetaData(DOCUMENT_TABLE, SvgSprite.SEARCH));
        icons.put(DOCUMENT_TEMPLATE, new SvgMetaData(DOCUMENT_TEMPLATE, SvgSprite.SEARCH));
        icons.put(DOCUMENT_TEXT_TABLE, new SvgMetaData(DOCUMENT_TEXT_TABLE, SvgSprite.SEARCH));
        icons.put(DOCUMENT_TEXT, new SvgMetaData(DOCUMENT_TEXT, SvgSprite.SEARCH));
        icons.put(DOCUMENTS_SAVE, new SvgMetaData(DOCUMENTS_SAVE, SvgSprite.SEARCH, true));
        icons.put(EXPORT_PDF_CLEANUP, new SvgMetaData(EXPORT_PDF_CLEANUP, SvgSprite.SEARCH, true));
        icons.put(EXPORT_PDF, new SvgMetaData(EXPORT_PDF, SvgSprite.SEARCH));
        icons.put(EXPORT_TEXT, new SvgMetaData(EXPORT_TEXT, SvgSprite.SEARCH));
        icons.put(EYE, new SvgMetaData(EYE, SvgSprite.SEARCH));
        icons.put(FILTER, new SvgMetaData(FILTER, SvgSprite.SEARCH));
        icons.put(FIND_RIGHT_LENSE, new SvgMetaData(FIND_RIGHT_LENSE, SvgSprite.SEARCH));
        icons.put(FOLDER_ADD, new SvgMetaData(FOLDER_ADD, SvgSprite.SEARCH, true));
        icons.put(FOLDER_CANCEL, new SvgMetaData(FOLDER_CANCEL, SvgSprite.SEARCH, true));
        icons.put(FOLDER_EDIT, new SvgMetaData(FOLDER_EDIT, SvgSprite.SEARCH, true));
        icons.put(FOLLOW_UP, new SvgMetaData(FOLLOW_UP, SvgSprite.SEARCH));
        icons.put(FORM_LIST, new SvgMetaData(FORM_LIST, SvgSprite.SEARCH));
        icons.put(FUNCTION_LIBRARY_LOOKUP, new SvgMetaData(FUNCTION_LIBRARY_LOOKUP, SvgSprite.SEARCH));
        icons.put(GLOBE, new SvgMetaData(GLOBE, SvgSprite.SEARCH));
        icons.put(KEY, new SvgMetaData(KEY, SvgSprite.SEARCH));
        icons.put(LINK_CANCEL, new SvgMetaData(LINK_CANCEL, SvgSprite.SEARCH, true));
        icons.put(LINK, new SvgMetaData(LINK, SvgSprite.SEARCH));
        icons.put(LOUDSPEAKER, new SvgMetaData(LOUDSPEAKER, SvgSprite.SEARCH));
        icons.put(MAIL, new SvgMetaData(MAIL, SvgSprite.SEARCH));
        icons.put(MORE, new SvgMetaData(MORE, SvgSprite.SEARCH));
        icons.put(NEWS_SHARE, new SvgMetaData(NEWS_SHARE, SvgSprite.SEARCH));
        icons.put(PADLOCK_OPEN, new SvgMetaData(PADLOCK_OPEN, SvgSprite.SEARCH));
        icons.put(PADLOCK, new SvgMetaData(PADLOCK, SvgSprite.SEARCH));
        icons.put(PRINTER, new SvgMetaData(PRINTER, SvgSprite.SEARCH));
        icons.put(QUERIES, new SvgMetaData(QUERIES, SvgSprite.SEARCH));
        icons.put(RATING_3, new SvgMetaData(RATING_3, SvgSprite.SEARCH));
        icons.put(SECURITY_LEVEL_5, new SvgMetaData(SECURITY_LEVEL_5, SvgSprite.SEARCH));
        icons.put(SEND, new SvgMetaData(SEND, SvgSprite.SEARCH));
        icons.put(SHARE, new SvgMetaData(SHARE, SvgSprite.SEARCH));
        icons.put(SOCIAL_RSS, new SvgMetaData(SOCIAL_RSS, SvgSprite.SEARCH));
        icons.put(SOCIAL_SHARE, new SvgMetaData(SOCIAL_SHARE, SvgSprite.SEARCH));
        icons.put(SORT_DOWN, new SvgMetaData(SORT_DOWN, SvgSprite.SEARCH));
        icons.put(SORT_UP, new SvgMetaData(SORT_UP, SvgSprite.SEARCH));
        icons.put(SYMBOL_MINUS, new SvgMetaData(SYMBOL_MINUS, SvgSprite.SEARCH));
        icons.put(SYMBOL_OK, new SvgMetaData(SYMBOL_OK, SvgSprite.SEARCH));
        icons.put(SYMBOL_PLUS, new SvgMetaData(SYMBOL_PLUS, SvgSprite.SEARCH));
        icons.put(SYMBOL_UPDATE, new SvgMetaData(SYMBOL_UPDATE, SvgSprite.SEARCH));
        icons.put(SYMBOL_UPLOAD, new SvgMetaData(SYMBOL_UPLOAD, SvgSprite.SEARCH));
        icons.put(TAB, new SvgMetaData(TAB, SvgSprite.SEARCH));
        icons.put(TABLE_COLUMN_EDIT, new SvgMetaData(TABLE_COLUMN_EDIT, SvgSprite.SEARCH, true));
        icons.put(TABLE_EXPORT, new SvgMetaData(TABLE_EXPORT, SvgSprite.SEARCH));
        icons.put(TABLE_IMPORT, new SvgMetaData(TABLE_IMPORT, SvgSprite.SEARCH));
        icons.put(TABLE_LINK, new SvgMetaData(TABLE_LINK, SvgSprite.SEARCH, true));
        icons.put(TABLE, new SvgMetaData(TABLE, SvgSprite.SEARCH));
        icons.put(TASK, new SvgMetaData(TASK, SvgSprite.SEARCH));
        icons.put(TIME_MEDIA_STOP, new SvgMetaData(TIME_MEDIA_STOP, SvgSprite.SEARCH, true));
        icons.put(TIME, new SvgMetaData(TIME, SvgSprite.SEARCH));
        icons.put(TOOL_PENCIL, new SvgMetaData(TOOL_PENCIL, SvgSprite.SEARCH));
        icons.put(TRASH_SHIELD, new SvgMetaData(TRASH_SHIELD, SvgSprite.SEARCH, true));
        icons.put(TRASH, new SvgMetaData(TRASH, SvgSprite.SEARCH));
        icons.put(VIEW_MEDIUM_ICONS, new SvgMetaData(VIEW_MEDIUM_ICONS, SvgSprite.SEARCH));
        icons.put(WINDOW_ARRANGE_HORIZONTAL, new SvgMetaData(WINDOW_ARRANGE_HORIZONTAL, SvgSprite.SEARCH));
        icons.put(WINDOW_FULL, new SvgMetaData(WINDOW_FULL, SvgSprite.SEARCH));
        icons.put(WINDOW_PANES_SETTINGS, new SvgMetaData(WINDOW_PANES_SETTINGS, SvgSprite.SEARCH, true));
        icons.put(WINDOWS, new SvgMetaData(WINDOWS, SvgSprite.SEARCH));

        // Viewer Toolbar
        icons.put(BINOCULARS, new SvgMetaData(BINOCULARS, SvgSprite.VIEWERTOOLBAR));
        // Every Viewer Toolbar entry uses the two-argument form, so none carries the true flag. As
        // the last puts in the constructor, these would override any earlier entry with an equal
        // key.
        icons.put(BUTTON_ADD, new SvgMetaData(BUTTON_ADD, SvgSprite.VIEWERTOOLBAR));
        icons.put(BUTTON_ARROW_DOWN, new SvgMetaData(BUTTON_ARROW_DOWN, SvgSprite.VIEWERTOOLBAR));
        icons.put(BUTTON_ARROW_LEFT, new SvgMetaData(BUTTON_ARROW_LEFT, SvgSprite.VIEWERTOOLBAR));
        icons.put(BUTTON_ARROW_RIGHT, new SvgMetaData(BUTTON_ARROW_RIGHT, SvgSprite.VIEWERTOOLBAR));
        icons.put(BUTTON_ARROW_UP, new SvgMetaData(BUTTON_ARROW_UP, SvgSprite.VIEWERTOOLBAR));
        icons.put(BUTTON_CANCEL, new SvgMetaData(BUTTON_CANCEL, SvgSprite.VIEWERTOOLBAR));
        icons.put(BUTTON_CIRCLE_BROWSE_FIRST, new SvgMetaData(BUTTON_CIRCLE_BROWSE_FIRST, SvgSprite.VIEWERTOOLBAR));
        icons.put(BUTTON_CIRCLE_BROWSE_LAST, new SvgMetaData(BUTTON_CIRCLE_BROWSE_LAST, SvgSprite.VIEWERTOOLBAR));
        icons.put(BUTTON_REMOVE, new SvgMetaData(BUTTON_REMOVE, SvgSprite.VIEWERTOOLBAR));
        icons.put(COLORS, new SvgMetaData(COLORS, SvgSprite.VIEWERTOOLBAR));
        icons.put(COMMAND_UNDO, new SvgMetaData(COMMAND_UNDO, SvgSprite.VIEWERTOOLBAR));
        icons.put(FILE_SHAPE, new SvgMetaData(FILE_SHAPE, SvgSprite.VIEWERTOOLBAR));
        icons.put(FORMAT_PAINTER, new SvgMetaData(FORMAT_PAINTER, SvgSprite.VIEWERTOOLBAR));
        icons.put(IMAGE_SIZE_HEIGHT, new SvgMetaData(IMAGE_SIZE_HEIGHT, SvgSprite.VIEWERTOOLBAR));
        icons.put(IMAGE_SIZE_WIDTH, new SvgMetaData(IMAGE_SIZE_WIDTH, SvgSprite.VIEWERTOOLBAR));
        icons.put(LAYERS, new SvgMetaData(LAYERS, SvgSprite.VIEWERTOOLBAR));
        icons.put(REVIEW, new SvgMetaData(REVIEW, SvgSprite.VIEWERTOOLBAR));
        icons.put(ROTATE_LEFT, new SvgMetaData(ROTATE_LEFT, SvgSprite.VIEWERTOOLBAR));
        icons.put(ROTATE_RIGHT, new SvgMetaData(ROTATE_RIGHT, SvgSprite.VIEWERTOOLBAR));
        icons.put(SELECT_SELECT, new SvgMetaData(SELECT_SELECT, SvgSprite.VIEWERTOOLBAR));
        icons.put(STOP, new SvgMetaData(STOP, SvgSprite.VIEWERTOOLBAR));
        icons.put(TEXT, new SvgMetaData(TEXT, SvgSprite.VIEWERTOOLBAR));
        icons.put(TOOL_DRAW_ARROW, new SvgMetaData(TOOL_DRAW_ARROW, SvgSprite.VIEWERTOOLBAR));
        icons.put(TOOL_DRAW_CURVE, new SvgMetaData(TOOL_DRAW_CURVE, SvgSprite.VIEWERTOOLBAR));
        icons.put(TOOL_DRAW_RECTANGLE, new SvgMetaData(TOOL_DRAW_RECTANGLE, SvgSprite.VIEWERTOOLBAR));
        icons.put(TOOL_NOTE, new SvgMetaData(TOOL_NOTE, SvgSprite.VIEWERTOOLBAR));
        icons.put(TOOL_SELECTION_PATH, new SvgMetaData(TOOL_SELECTION_PATH, SvgSprite.VIEWERTOOLBAR));
        icons.put(TOOL_STAMP_CLONE, new SvgMetaData(TOOL_STAMP_CLONE, SvgSprite.VIEWERTOOLBAR));
        icons.put(VIEW_FULL_SCREEN, new SvgMetaData(VIEW_FULL_SCREEN, SvgSprite.VIEWERTOOLBAR));
        icons.put(VIEW_PAGE_100PERCENT, new SvgMetaData(VIEW_PAGE_100PERCENT, SvgSprite.VIEWERTOOLBAR));
    }

    /**
     * Returns the object created by the static initializer. Repeated calls return the same
     * reference, so all callers share one map and see the same SvgMetaData objects.
     */
    public static SvgIcons get() {
        return instance;
    }

    /**
     * Copies the map's values into a new ArrayList on each call. Callers may add to, remove from
     * or sort that list without touching the map, but its elements are the same SvgMetaData
     * objects the map holds. Element order follows HashMap iteration, which is unspecified and
     * unrelated to the constructor's grouping.
     */
    public Collection<SvgMetaData> getReadOnlyIcons() {
        return new ArrayList<SvgMetaData>(icons.values());
    }

    /**
     * Exact, case-sensitive lookup: String keys compare by equals, so "Home" or " home" return
     * null rather than the "home" entry. A null argument also returns null, because every key the
     * constructor puts is a non-null literal.
     */
    public SvgMetaData getIconByName(String name) {
        return icons.get(name);
    }

    /**
     * Each named getter below performs the same map lookup as getIconByName with a fixed private
     * constant, so it stays valid only while the constructor still registers that constant. The
     * getters follow the constructor's group order, starting with the ADVANCED entries.
     */
    public SvgMetaData getButtonArrowUpRightComputer(){
        return icons.get(BUTTON_ARROW_UP_RIGHT_COMPUTER);
    }

    public SvgMetaData getButtonOk(){
        return icons.get(BUTTON_OK);
    }

    public SvgMetaData getClipboardArrowLeft(){
        return icons.get(CLIPBOARD_ARROW_LEFT);
    }

    public SvgMetaData getClipboardArrowUpRight(){
        return icons.get(CLIPBOARD_ARROW_UP_RIGHT);
    }

    public SvgMetaData getClipboardRefresh(){
        return icons.get(CLIPBOARD_REFRESH);
    }

    public SvgMetaData getClipboardTime(){
        return icons.get(CLIPBOARD_TIME);
    }

    public SvgMetaData getDocumentTemplateRefresh(){
        return icons.get(DOCUMENT_TEMPLATE_REFRESH);
    }

    public SvgMetaData getExternalLink(){
        return icons.get(EXTERNAL_LINK);
    }

    public SvgMetaData getFormatTime(){
        return icons.get(FORMAT_TIME);
    }

    public SvgMetaData getHyperlinkAdd(){
        return icons.get(HYPERLINK_ADD);
    }

    public SvgMetaData getHyperlink(){
        return icons.get(HYPERLINK);
    }

    public SvgMetaData getLayersOk(){
        return icons.get(LAYERS_OK);
    }

    public SvgMetaData getLinkRemove(){
        return icons.get(LINK_REMOVE);
    }

    public SvgMetaData getNavigationPath2Add(){
        return icons.get(NAVIGATION_PATH_2_ADD);
    }

    /**
     * Digit getters from zero to nine each return an ADVANCED-sprite entry built with the
     * two-argument form.
     */
    public SvgMetaData getNumber0(){
        return icons.get(NUMBER_0);
    }

    public SvgMetaData getNumber1(){
        return icons.get(NUMBER_1);
    }

    public SvgMetaData getNumber2(){
        return icons.get(NUMBER_2);
    }

    public SvgMetaData getNumber3(){
        return icons.get(NUMBER_3);
    }

    public SvgMetaData getNumber4(){
        return icons.get(NUMBER_4);
    }

    public SvgMetaData getNumber5(){
        return icons.get(NUMBER_5);
    }

    public SvgMetaData getNumber6(){
        return icons.get(NUMBER_6);
    }

    public SvgMetaData getNumber7(){
        return icons.get(NUMBER_7);
    }

    public SvgMetaData getNumber8(){
        return icons.get(NUMBER_8);
    }

    public SvgMetaData getNumber9(){
        return icons.get(NUMBER_9);
    }

    public SvgMetaData getOrganogram(){
        return icons.get(ORGANOGRAM);
    }

    public SvgMetaData getPeopleCustomerUnknown(){
        return icons.get(PEOPLE_CUSTOMER_UNKNOWN);
    }

    public SvgMetaData getSitemap(){
        return icons.get(SITEMAP);
    }

    public SvgMetaData getTabEdit(){
        return icons.get(TAB_EDIT);
    }

    public SvgMetaData getTabRemove(){
        return icons.get(TAB_REMOVE);
    }

    public SvgMetaData getTableGear(){
        return icons.get(TABLE_GEAR);
    }

    public SvgMetaData getTimeOk(){
        return icons.get(TIME_OK);
    }

    public SvgMetaData getTimeUser(){
        return icons.get(TIME_USER);
    }

    public SvgMetaData getTrashArrowRight(){
        return icons.get(TRASH_ARROW_RIGHT);
    }

    /**
     * Returns the ADVANCED entry for "user-group". getUsersGroup further down returns a different
     * entry, "users-group", on the MAIN sprite.
     */
    public SvgMetaData getUserGroup(){
        return icons.get(USER_GROUP);
    }

    public SvgMetaData getUsersGroupSave(){
        return icons.get(USERS_GROUP_SAVE);
    }

    public SvgMetaData getViewDetails(){
        return icons.get(VIEW_DETAILS);
    }

    /**
     * First getter for a Basic-group name; the getters from here through getWorld return entries
     * on the BASIC sprite.
     */
    public SvgMetaData getActionGotoNext(){
        return icons.get(ACTION_GOTO_NEXT);
    }

    public SvgMetaData getActionPlayBackward(){
        return icons.get(ACTION_PLAY_BACKWARD);
    }

    public SvgMetaData getActionPlayForward(){
        return icons.get(ACTION_PLAY_FORWARD);
    }

    public SvgMetaData getActionPlayReverse(){
        return icons.get(ACTION_PLAY_REVERSE);
    }

    public SvgMetaData getActionPlay(){
        return icons.get(ACTION_PLAY);
    }

    public SvgMetaData getAlert(){
        return icons.get(ALERT);
    }

    public SvgMetaData getApplicationOk(){
        return icons.get(APPLICATION_OK);
    }

    public SvgMetaData getButtonInfo(){
        return icons.get(BUTTON_INFO);
    }

    public SvgMetaData getClipboardCopy(){
        return icons.get(CLIPBOARD_COPY);
    }

    public SvgMetaData getControlTextBox(){
        return icons.get(CONTROL_TEXT_BOX);
    }

    public SvgMetaData getEmoticonHappy(){
        return icons.get(EMOTICON_HAPPY);
    }

    public SvgMetaData getEmoticonNeutral(){
        return icons.get(EMOTICON_NEUTRAL);
    }

    public SvgMetaData getEmoticonSad(){
        return icons.get(EMOTICON_SAD);
    }

    public SvgMetaData getEmoticonSmile(){
        return icons.get(EMOTICON_SMILE);
    }

    /**
     * Method names drop the hyphens but keep the digit, so "home-1-add" maps to getHome1Add. This
     * getter and getHome1Remove return entries built with true, whereas getHome returns a
     * two-argument entry.
     */
    public SvgMetaData getHome1Add(){
        return icons.get(HOME_1_ADD);
    }

    public SvgMetaData getHome1Remove(){
        return icons.get(HOME_1_REMOVE);
    }

    public SvgMetaData getHome(){
        return icons.get(HOME);
    }

    public SvgMetaData getSelectNone(){
        return icons.get(SELECT_NONE);
    }

    public SvgMetaData getStarCancel(){
        return icons.get(STAR_CANCEL);
    }

    public SvgMetaData getStarEdit(){
        return icons.get(STAR_EDIT);
    }

    public SvgMetaData getSymbolArrowDownLeft(){
        return icons.get(SYMBOL_ARROW_DOWN_LEFT);
    }

    public SvgMetaData getSymbolArrowDownRight(){
        return icons.get(SYMBOL_ARROW_DOWN_RIGHT);
    }

    public SvgMetaData getSymbolArrowDown(){
        return icons.get(SYMBOL_ARROW_DOWN);
    }

    public SvgMetaData getSymbolArrowLeft(){
        return icons.get(SYMBOL_ARROW_LEFT);
    }

    public SvgMetaData getSymbolArrowUpLeft(){
        return icons.get(SYMBOL_ARROW_UP_LEFT);
    }

    public SvgMetaData getSymbolArrowUpRight(){
        return icons.get(SYMBOL_ARROW_UP_RIGHT);
    }

    public SvgMetaData getSymbolArrowUp(){
        return icons.get(SYMBOL_ARROW_UP);
    }

    public SvgMetaData getSymbolForbidden(){
        return icons.get(SYMBOL_FORBIDDEN);
    }

    /**
     * Returns the BASIC entry for "tab-add". getTabEdit and getTabRemove return ADVANCED entries
     * and getTab a SEARCH one, so the four tab icons come from three sprite sheets.
     */
    public SvgMetaData getTabAdd(){
        return icons.get(TAB_ADD);
    }

    /**
     * Distinct from getToolPencil, which returns the SEARCH entry "tool-pencil"; this one returns
     * the BASIC entry "tool-pencil-flat".
     */
    public SvgMetaData getToolPencilFlat(){
        return icons.get(TOOL_PENCIL_FLAT);
    }

    public SvgMetaData getToolWrench(){
        return icons.get(TOOL_WRENCH);
    }

    public SvgMetaData getUserOk(){
        return icons.get(USER_OK);
    }

    public SvgMetaData getUser(){
        return icons.get(USER);
    }

    public SvgMetaData getWarning(){
        return icons.get(WARNING);
    }

    public SvgMetaData getWorld(){
        return icons.get(WORLD);
    }

    /**
     * Getters for BPM-group names start here and run through getUserIdCardMan, each returning an
     * entry on the BPM sprite.
     */
    public SvgMetaData getClipboardCancel(){
        return icons.get(CLIPBOARD_CANCEL);
    }

    public SvgMetaData getClipboardMediaPlay(){
        return icons.get(CLIPBOARD_MEDIA_PLAY);
    }

    public SvgMetaData getClipboardSave(){
        return icons.get(CLIPBOARD_SAVE);
    }

    public SvgMetaData getClipboardShare(){
        return icons.get(CLIPBOARD_SHARE);
    }

    public SvgMetaData getDocumentStar(){
        return icons.get(DOCUMENT_STAR);
    }

    public SvgMetaData getFormatingDataBars(){
        return icons.get(FORMATING_DATA_BARS);
    }

    public SvgMetaData getMailboxEmptyShare(){
        return icons.get(MAILBOX_EMPTY_SHARE);
    }

    public SvgMetaData getMailboxIn(){
        return icons.get(MAILBOX_IN);
    }

    public SvgMetaData getUserIdCardMan(){
        return icons.get(USER_ID_CARD_MAN);
    }

    /**
     * Getters for Controls-group names run from here through getMenuSearch, each backed by a
     * CONTROLS entry.
     */
    public SvgMetaData getClassification(){
        return icons.get(CLASSIFICATION);
    }

    public SvgMetaData getControlMultipleSelection(){
        return icons.get(CONTROL_MULTIPLE_SELECTION);
    }

    public SvgMetaData getControlPlainList(){
        return icons.get(CONTROL_PLAIN_LIST);
    }

    public SvgMetaData getControlTree(){
        return icons.get(CONTROL_TREE);
    }

    public SvgMetaData getDatabase(){
        return icons.get(DATABASE);
    }

    public SvgMetaData getList(){
        return icons.get(LIST);
    }

    /**
     * Returns the only CONTROLS entry built with true. The similarly named getSearch returns a
     * separate MAIN entry, and getQueries, getFilter and getFindRightLense return SEARCH entries.
     */
    public SvgMetaData getMenuSearch(){
        return icons.get(MENU_SEARCH);
    }

    /**
     * Dashboard getters run from here through getWindowGear, each returning an entry on the
     * DASHBOARD sprite.
     */
    public SvgMetaData getButtonRoundedAdd(){
        return icons.get(BUTTON_ROUNDED_ADD);
    }

    public SvgMetaData getChartBar2dStacked(){
        return icons.get(CHART_BAR_2D_STACKED);
    }

    public SvgMetaData getChartColumn2dStacked(){
        return icons.get(CHART_COLUMN_2D_STACKED);
    }

    public SvgMetaData getChartLine2dDots(){
        return icons.get(CHART_LINE_2D_DOTS);
    }

    public SvgMetaData getChartLine2dStacked(){
        return icons.get(CHART_LINE_2D_STACKED);
    }

    public SvgMetaData getChartPie2d(){
        return icons.get(CHART_PIE_2D);
    }

    public SvgMetaData getChartsBars(){
        return icons.get(CHARTS_BARS);
    }

    public SvgMetaData getChartsPie(){
        return icons.get(CHARTS_PIE);
    }

    public SvgMetaData getCharts(){
        return icons.get(CHARTS);
    }

    public SvgMetaData getColorWheel(){
        return icons.get(COLOR_WHEEL);
    }

    public SvgMetaData getFolderOpenStats(){
        return icons.get(FOLDER_OPEN_STATS);
    }

    /**
     * Returns "fullscreen-2" on DASHBOARD, and getFullscreenOff is on the same sheet.
     * getViewFullScreen, by contrast, returns a VIEWERTOOLBAR entry and getWindowFull a SEARCH
     * entry.
     */
    public SvgMetaData getFullscreen2(){
        return icons.get(FULLSCREEN_2);
    }

    public SvgMetaData getFullscreenOff(){
        return icons.get(FULLSCREEN_OFF);
    }

    public SvgMetaData getPictureColors(){
        return icons.get(PICTURE_COLORS);
    }

    public SvgMetaData getReportForbidden(){
        return icons.get(REPORT_FORBIDDEN);
    }

    public SvgMetaData getReport(){
        return icons.get(REPORT);
    }

    public SvgMetaData getSampleImmunological(){
        return icons.get(SAMPLE_IMMUNOLOGICAL);
    }

    public SvgMetaData getSelectInverse(){
        return icons.get(SELECT_INVERSE);
    }

    public SvgMetaData getToolMove(){
        return icons.get(TOOL_MOVE);
    }

    public SvgMetaData getWindowGear(){
        return icons.get(WINDOW_GEAR);
    }

    /**
     * Returns the single entry on the LOADER sprite; the constructor registers no other icon with
     * that sprite.
     */
    public SvgMetaData getSpinner(){
        return icons.get(SPINNER);
    }

    /**
     * Main-group getters start here and run through getWorkbaskets, all returning MAIN entries.
     */
    public SvgMetaData getActionGotoFirst(){
        return icons.get(ACTION_GOTO_FIRST);
    }

    public SvgMetaData getActionGotoPrevious(){
        return icons.get(ACTION_GOTO_PREVIOUS);
    }

    public SvgMetaData getButtonUploadArchive(){
        return icons.get(BUTTON_UPLOAD_ARCHIVE);
    }

    public SvgMetaData getCheckout(){
        return icons.get(CHECKOUT);
    }

    public SvgMetaData getDashboard(){
        return icons.get(DASHBOARD);
    }

    public SvgMetaData getDocumentUser(){
        return icons.get(DOCUMENT_USER);
    }

    public SvgMetaData getExit(){
        return icons.get(EXIT);
    }

    public SvgMetaData getFavoriteFull(){
        return icons.get(FAVORITE_FULL);
    }

    public SvgMetaData getFavorite(){
        return icons.get(FAVORITE);
    }

    public SvgMetaData getFiling(){
        return icons.get(FILING);
    }

    public SvgMetaData getFindFlat(){
        return icons.get(FIND_FLAT);
    }

    public SvgMetaData getFootsteps(){
        return icons.get(FOOTSTEPS);
    }

    public SvgMetaData getGear(){
        return icons.get(GEAR);
    }

    public SvgMetaData getHamburger(){
        return icons.get(HAMBURGER);
    }

    public SvgMetaData getHarddisk1(){
        return icons.get(HARDDISK_1);
    }

    public SvgMetaData getHelp(){
        return icons.get(HELP);
    }

    public SvgMetaData getInfo(){
        return icons.get(INFO);
    }

    public SvgMetaData getKeyUser(){
        return icons.get(KEY_USER);
    }

    public SvgMetaData getPeoplePoliceman(){
        return icons.get(PEOPLE_POLICEMAN);
    }

    public SvgMetaData getPin(){
        return icons.get(PIN);
    }

    public SvgMetaData getPositionBringFront(){
        return icons.get(POSITION_BRING_FRONT);
    }

    public SvgMetaData getRecent(){
        return icons.get(RECENT);
    }

    public SvgMetaData getReportUser(){
        return icons.get(REPORT_USER);
    }

    public SvgMetaData getSave(){
        return icons.get(SAVE);
    }

    public SvgMetaData getSearch(){
        return icons.get(SEARCH);
    }

    /**
     * Returns a MAIN entry even though getSymbolArrowLeft, getSymbolArrowUp and the other
     * symbol-arrow getters return BASIC entries, so code drawing arrows in several directions may
     * pull from two sprite sheets.
     */
    public SvgMetaData getSymbolArrowRight(){
        return icons.get(SYMBOL_ARROW_RIGHT);
    }

    public SvgMetaData getSymbolCancel(){
        return icons.get(SYMBOL_CANCEL);
    }

    public SvgMetaData getSymbolExpandDown(){
        return icons.get(SYMBOL_EXPAND_DOWN);
    }

    public SvgMetaData getSymbolExpandLeft(){
        return icons.get(SYMBOL_EXPAND_LEFT);
    }

    public SvgMetaData getSymbolExpandRight(){
        return icons.get(SYMBOL_EXPAND_RIGHT);
    }

    public SvgMetaData getSymbolExpandUp(){
        return icons.get(SYMBOL_EXPAND_UP);
    }

    public SvgMetaData getTranslate(){
        return icons.get(TRANSLATE);
    }

    public SvgMetaData getUserUnknown(){
        return icons.get(USER_UNKNOWN);
    }

    public SvgMetaData getUsersGroup(){
        return icons.get(USERS_GROUP);
    }

    public SvgMetaData getUsersManWoman(){
        return icons.get(USERS_MAN_WOMAN);
    }

    public SvgMetaData getWiki(){
        return icons.get(WIKI);
    }

    public SvgMetaData getWindowPin(){
        return icons.get(WINDOW_PIN);
    }

    public SvgMetaData getWorkbaskets(){
        return icons.get(WORKBASKETS);
    }

    /**
     * Result-list getters run from here through getShadowEffectsRemove. getDatasheet returns the
     * plain RESULTLIST "datasheet" entry, while getDatasheetEdit and getDatasheetExport return
     * SEARCH entries.
     */
    public SvgMetaData getDatasheet(){
        return icons.get(DATASHEET);
    }

    public SvgMetaData getDocument(){
        return icons.get(DOCUMENT);
    }

    public SvgMetaData getFolder(){
        return icons.get(FOLDER);
    }

    public SvgMetaData getShadowEffectsAdd(){
        return icons.get(SHADOW_EFFECTS_ADD);
    }

    public SvgMetaData getShadowEffectsRemove(){
        return icons.get(SHADOW_EFFECTS_REMOVE);
    }

    /**
     * Search-group getters begin here and continue through getWindows. This is the longest run,
     * and every entry it returns is on the SEARCH sprite.
     */
    public SvgMetaData getApplicationLink(){
        return icons.get(APPLICATION_LINK);
    }

    public SvgMetaData getApplicationWindows(){
        return icons.get(APPLICATION_WINDOWS);
    }

    public SvgMetaData getAttach(){
        return icons.get(ATTACH);
    }

    public SvgMetaData getAttachmentMailBack(){
        return icons.get(ATTACHMENT_MAIL_BACK);
    }

    public SvgMetaData getBtnRoundedGotoNext(){
        return icons.get(BTN_ROUNDED_GOTO_NEXT);
    }

    public SvgMetaData getButtonArrowUpRightPadlock(){
        return icons.get(BUTTON_ARROW_UP_RIGHT_PADLOCK);
    }

    public SvgMetaData getButtonArrowUpRight(){
        return icons.get(BUTTON_ARROW_UP_RIGHT);
    }

    public SvgMetaData getButtonCancelShield(){
        return icons.get(BUTTON_CANCEL_SHIELD);
    }

    public SvgMetaData getButtonDownload(){
        return icons.get(BUTTON_DOWNLOAD);
    }

    public SvgMetaData getButtonError(){
        return icons.get(BUTTON_ERROR);
    }

    public SvgMetaData getButtonRefresh(){
        return icons.get(BUTTON_REFRESH);
    }

    public SvgMetaData getButtonUpload(){
        return icons.get(BUTTON_UPLOAD);
    }

    public SvgMetaData getCalendarMonth(){
        return icons.get(CALENDAR_MONTH);
    }

    public SvgMetaData getCellsColumnNew(){
        return icons.get(CELLS_COLUMN_NEW);
    }

    public SvgMetaData getCellsRowDelete(){
        return icons.get(CELLS_ROW_DELETE);
    }

    public SvgMetaData getCellsRowNew(){
        return icons.get(CELLS_ROW_NEW);
    }

    public SvgMetaData getCellsRow(){
        return icons.get(CELLS_ROW);
    }

    public SvgMetaData getChat(){
        return icons.get(CHAT);
    }

    public SvgMetaData getCircleSocialShare(){
        return icons.get(CIRCLE_SOCIAL_SHARE);
    }

    public SvgMetaData getClipboardAdd(){
        return icons.get(CLIPBOARD_ADD);
    }

    public SvgMetaData getClipboardEdit(){
        return icons.get(CLIPBOARD_EDIT);
    }

    public SvgMetaData getClipboardPasteMergeFormatting(){
        return icons.get(CLIPBOARD_PASTE_MERGE_FORMATTING);
    }

    public SvgMetaData getClipboardPasteTextOnly(){
        return icons.get(CLIPBOARD_PASTE_TEXT_ONLY);
    }

    public SvgMetaData getClipboardTools(){
        return icons.get(CLIPBOARD_TOOLS);
    }

    public SvgMetaData getClipboard(){
        return icons.get(CLIPBOARD);
    }

    /**
     * Returns "close" on SEARCH. It shares no key with getButtonCancel or getSymbolCancel, which
     * return VIEWERTOOLBAR and MAIN entries respectively.
     */
    public SvgMetaData getClose(){
        return icons.get(CLOSE);
    }

    public SvgMetaData getColorReplacer(){
        return icons.get(COLOR_REPLACER);
    }

    public SvgMetaData getCompressTable(){
        return icons.get(COMPRESS_TABLE);
    }

    public SvgMetaData getControlDateTime(){
        return icons.get(CONTROL_DATE_TIME);
    }

    public SvgMetaData getControlMenu(){
        return icons.get(CONTROL_MENU);
    }

    public SvgMetaData getControlTreeForbidden(){
        return icons.get(CONTROL_TREE_FORBIDDEN);
    }

    public SvgMetaData getDatasheetEdit(){
        return icons.get(DATASHEET_EDIT);
    }

    public SvgMetaData getDatasheetExport(){
        return icons.get(DATASHEET_EXPORT);
    }

    public SvgMetaData getDebugStepInto(){
        return icons.get(DEBUG_STEP_INTO);
    }

    public SvgMetaData getDebugStepOver(){
        return icons.get(DEBUG_STEP_OVER);
    }

    public SvgMetaData getDeliveryList(){
        return icons.get(DELIVERY_LIST);
    }

    public SvgMetaData getDependencies(){
        return icons.get(DEPENDENCIES);
    }

    public SvgMetaData getDesign(){
        return icons.get(DESIGN);
    }

    /**
     * getDocumentAdd and its neighbouring getters down to getDocumentText return SEARCH entries.
     * By contrast, getDocument is RESULTLIST, getDocumentUser MAIN, getDocumentStar BPM and
     * getDocumentTemplateRefresh ADVANCED.
     */
    public SvgMetaData getDocumentAdd(){
        return icons.get(DOCUMENT_ADD);
    }

    public SvgMetaData getDocumentCancel(){
        return icons.get(DOCUMENT_CANCEL);
    }

    public SvgMetaData getDocumentEdit(){
        return icons.get(DOCUMENT_EDIT);
    }

    public SvgMetaData getDocumentMediaPlay(){
        return icons.get(DOCUMENT_MEDIA_PLAY);
    }

    public SvgMetaData getDocumentMediaStop(){
        return icons.get(DOCUMENT_MEDIA_STOP);
    }

    public SvgMetaData getDocumentTable(){
        return icons.get(DOCUMENT_TABLE);
    }

    public SvgMetaData getDocumentTemplate(){
        return icons.get(DOCUMENT_TEMPLATE);
    }

    public SvgMetaData getDocumentTextTable(){
        return icons.get(DOCUMENT_TEXT_TABLE);
    }

    public SvgMetaData getDocumentText(){
        return icons.get(DOCUMENT_TEXT);
    }

    public SvgMetaData getDocumentsSave(){
        return icons.get(DOCUMENTS_SAVE);
    }

    public SvgMetaData getExportPdfCleanup(){
        return icons.get(EXPORT_PDF_CLEANUP);
    }

    public SvgMetaData getExportPdf(){
        return icons.get(EXPORT_PDF);
    }

    public SvgMetaData getExportText(){
        return icons.get(EXPORT_TEXT);
    }

    public SvgMetaData getEye(){
        return icons.get(EYE);
    }

    public SvgMetaData getFilter(){
        return icons.get(FILTER);
    }

    public SvgMetaData getFindRightLense(){
        return icons.get(FIND_RIGHT_LENSE);
    }

    public SvgMetaData getFolderAdd(){
        return icons.get(FOLDER_ADD);
    }

    public SvgMetaData getFolderCancel(){
        return icons.get(FOLDER_CANCEL);
    }

    public SvgMetaData getFolderEdit(){
        return icons.get(FOLDER_EDIT);
    }

    public SvgMetaData getFollowUp(){
        return icons.get(FOLLOW_UP);
    }

    public SvgMetaData getFormList(){
        return icons.get(FORM_LIST);
    }

    public SvgMetaData getFunctionLibraryLookup(){
        return icons.get(FUNCTION_LIBRARY_LOOKUP);
    }

    public SvgMetaData getGlobe(){
        return icons.get(GLOBE);
    }

    /**
     * Returns "key" on SEARCH; getKeyUser returns the separate MAIN entry "key-user".
     */
    public SvgMetaData getKey(){
        return icons.get(KEY);
    }

    public SvgMetaData getLinkCancel(){
        return icons.get(LINK_CANCEL);
    }

    public SvgMetaData getLink(){
        return icons.get(LINK);
    }

    public SvgMetaData getLoudspeaker(){
        return icons.get(LOUDSPEAKER);
    }

    public SvgMetaData getMail(){
        return icons.get(MAIL);
    }

    public SvgMetaData getMore(){
        return icons.get(MORE);
    }

    public SvgMetaData getNewsShare(){
        return icons.get(NEWS_SHARE);
    }

    public SvgMetaData getPadlockOpen(){
        return icons.get(PADLOCK_OPEN);
    }

    public SvgMetaData getPadlock(){
        return icons.get(PADLOCK);
    }

    public SvgMetaData getPrinter(){
        return icons.get(PRINTER);
    }

    public SvgMetaData getQueries(){
        return icons.get(QUERIES);
    }

    public SvgMetaData getRating3(){
        return icons.get(RATING_3);
    }

    public SvgMetaData getSecurityLevel5(){
        return icons.get(SECURITY_LEVEL_5);
    }

    public SvgMetaData getSend(){
        return icons.get(SEND);
    }

    public SvgMetaData getShare(){
        return icons.get(SHARE);
    }

    public SvgMetaData getSocialRss(){
        return icons.get(SOCIAL_RSS);
    }

    public SvgMetaData getSocialShare(){
        return icons.get(SOCIAL_SHARE);
    }

    public SvgMetaData getSortDown(){
        return icons.get(SORT_DOWN);
    }

    public SvgMetaData getSortUp(){
        return icons.get(SORT_UP);
    }

    public SvgMetaData getSymbolMinus(){
        return icons.get(SYMBOL_MINUS);
    }

    public SvgMetaData getSymbolOk(){
        return icons.get(SYMBOL_OK);
    }

    public SvgMetaData getSymbolPlus(){
        return icons.get(SYMBOL_PLUS);
    }

    public SvgMetaData getSymbolUpdate(){
        return icons.get(SYMBOL_UPDATE);
    }

    public SvgMetaData getSymbolUpload(){
        return icons.get(SYMBOL_UPLOAD);
    }

    public SvgMetaData getTab(){
        return icons.get(TAB);
    }

    public SvgMetaData getTableColumnEdit(){
        return icons.get(TABLE_COLUMN_EDIT);
    }

    public SvgMetaData getTableExport(){
        return icons.get(TABLE_EXPORT);
    }

    public SvgMetaData getTableImport(){
        return icons.get(TABLE_IMPORT);
    }

    public SvgMetaData getTableLink(){
        return icons.get(TABLE_LINK);
    }

    public SvgMetaData getTable(){
        return icons.get(TABLE);
    }

    public SvgMetaData getTask(){
        return icons.get(TASK);
    }

    public SvgMetaData getTimeMediaStop(){
        return icons.get(TIME_MEDIA_STOP);
    }

    /**
     * Returns the two-argument SEARCH entry "time". getTimeOk and getTimeUser return ADVANCED
     * entries built with true, getTimeMediaStop a SEARCH entry built with true, and getFormatTime
     * an ADVANCED two-argument entry.
     */
    public SvgMetaData getTime(){
        return icons.get(TIME);
    }

    public SvgMetaData getToolPencil(){
        return icons.get(TOOL_PENCIL);
    }

    public SvgMetaData getTrashShield(){
        return icons.get(TRASH_SHIELD);
    }

    /**
     * getTrash and getTrashShield both read SEARCH entries, the latter built with true, while
     * getTrashArrowRight returns an ADVANCED entry built with true.
     */
    public SvgMetaData getTrash(){
        return icons.get(TRASH);
    }

    public SvgMetaData getViewMediumIcons(){
        return icons.get(VIEW_MEDIUM_ICONS);
    }

    public SvgMetaData getWindowArrangeHorizontal(){
        return icons.get(WINDOW_ARRANGE_HORIZONTAL);
    }

    public SvgMetaData getWindowFull(){
        return icons.get(WINDOW_FULL);
    }

    public SvgMetaData getWindowPanesSettings(){
        return icons.get(WINDOW_PANES_SETTINGS);
    }

    public SvgMetaData getWindows(){
        return icons.get(WINDOWS);
    }

    /**
     * Viewer-toolbar getters run from here to the end of the class and return entries on
     * VIEWERTOOLBAR.
     */
    public SvgMetaData getBinoculars(){
        return icons.get(BINOCULARS);
    }

    /**
     * Returns the VIEWERTOOLBAR entry "button-add"; getButtonRoundedAdd reads a different entry,
     * on DASHBOARD.
     */
    public SvgMetaData getButtonAdd(){
        return icons.get(BUTTON_ADD);
    }

    public SvgMetaData getButtonArrowDown(){
        return icons.get(BUTTON_ARROW_DOWN);
    }

    public SvgMetaData getButtonArrowLeft(){
        return icons.get(BUTTON_ARROW_LEFT);
    }

    public SvgMetaData getButtonArrowRight(){
        return icons.get(BUTTON_ARROW_RIGHT);
    }

    public SvgMetaData getButtonArrowUp(){
        return icons.get(BUTTON_ARROW_UP);
    }

    public SvgMetaData getButtonCancel(){
        return icons.get(BUTTON_CANCEL);
    }

    public SvgMetaData getButtonCircleBrowseFirst(){
        return icons.get(BUTTON_CIRCLE_BROWSE_FIRST);
    }

    public SvgMetaData getButtonCircleBrowseLast(){
        return icons.get(BUTTON_CIRCLE_BROWSE_LAST);
    }

    public SvgMetaData getButtonRemove(){
        return icons.get(BUTTON_REMOVE);
    }

    public SvgMetaData getColors(){
        return icons.get(COLORS);
    }

    public SvgMetaData getCommandUndo(){
        return icons.get(COMMAND_UNDO);
    }

    public SvgMetaData getFileShape(){
        return icons.get(FILE_SHAPE);
    }

    public SvgMetaData getFormatPainter(){
        return icons.get(FORMAT_PAINTER);
    }

    public SvgMetaData getImageSizeHeight(){
        return icons.get(IMAGE_SIZE_HEIGHT);
    }

    public SvgMetaData getImageSizeWidth(){
        return icons.get(IMAGE_SIZE_WIDTH);
    }

    /**
     * Returns the VIEWERTOOLBAR entry "layers"; getLayersOk returns a different ADVANCED entry
     * built with true.
     */
    public SvgMetaData getLayers(){
        return icons.get(LAYERS);
    }

    public SvgMetaData getReview(){
        return icons.get(REVIEW);
    }

    public SvgMetaData getRotateLeft(){
        return icons.get(ROTATE_LEFT);
    }

    public SvgMetaData getRotateRight(){
        return icons.get(ROTATE_RIGHT);
    }

    public SvgMetaData getSelectSelect(){
        return icons.get(SELECT_SELECT);
    }

    /**
     * Returns "stop" on VIEWERTOOLBAR, a key separate from those read by getDocumentMediaStop and
     * getTimeMediaStop on SEARCH.
     */
    public SvgMetaData getStop(){
        return icons.get(STOP);
    }

    public SvgMetaData getText(){
        return icons.get(TEXT);
    }

    public SvgMetaData getToolDrawArrow(){
        return icons.get(TOOL_DRAW_ARROW);
    }

    public SvgMetaData getToolDrawCurve(){
        return icons.get(TOOL_DRAW_CURVE);
    }

    public SvgMetaData getToolDrawRectangle(){
        return icons.get(TOOL_DRAW_RECTANGLE);
    }

    public SvgMetaData getToolNote(){
        return icons.get(TOOL_NOTE);
    }

    public SvgMetaData getToolSelectionPath(){
        return icons.get(TOOL_SELECTION_PATH);
    }

    public SvgMetaData getToolStampClone(){
        return icons.get(TOOL_STAMP_CLONE);
    }

    public SvgMetaData getViewFullScreen(){
        return icons.get(VIEW_FULL_SCREEN);
    }

    /**
     * The method name keeps the lower-case "percent" of the key "view-page-100percent". Like every
     * getter here, it returns null only if the constructor's put for its name is removed.
     */
    public SvgMetaData getViewPage100percent(){
        return icons.get(VIEW_PAGE_100PERCENT);
    }
}
