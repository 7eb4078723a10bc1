package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

/**
 * Localized UI string accessors for the dashboard, buttons and dialogs.
 */
public interface EVITA_WEB extends Constants {

	
	// Name of the uielement item for uielement type activity feed
	@DefaultStringValue("Aktivitäts-Feed")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_ACTIVITYFEED")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_ACTIVITYFEED();

	
	// Name of the uielement item for uielement type collaboration session projects
	@DefaultStringValue("Kollaborationsprojekte")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_COLLABORATION_PROJECTS")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_COLLABORATION_PROJECTS();

	
	// Name of the uielement item for uielement type wiki page
	@DefaultStringValue("Wiki-Seite")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_CUBEWIKIPAGE")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_CUBEWIKIPAGE();

	
	// Name of the uielement item for uielement type document
	@DefaultStringValue("Dokument")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_DOCUMENT")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_DOCUMENT();

	
	// Name of the uielement item for empty uielement type
	@DefaultStringValue("Leeres Element")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EMPTY")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EMPTY();

	
	// Name of the uielement item for uielement type external url
	@DefaultStringValue("Externe URL")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EXTERNALURL")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EXTERNALURL();

	
	// Name of the uielement item for uielement type followed objects
	@DefaultStringValue("Beobachtete Objekte")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_FOLLOWED_OBJECTS")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_FOLLOWED_OBJECTS();

	
	// Name of the uielement item for hitlist type hitlist
	@DefaultStringValue("Trefferliste")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST();

	
	// Name of the uielement item for hitlist type hitlist from favorite
	@DefaultStringValue("Trefferliste aus Favoriten")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST_FROM_FAVORITE")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_HITLIST_FROM_FAVORITE();

	
	// Name of the uielement item for uielement type navigation
	@DefaultStringValue("Navigation")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_NAVIGATION")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_NAVIGATION();

	
	// Name of the uielement item for uielement type recently used
	@DefaultStringValue("Zuletzt verwendet")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECENTLY_USED")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECENTLY_USED();

	
	// Name of the uielement item for uielement type record
	@DefaultStringValue("Akte")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECORD")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECORD();

	
	// Name of the uielement item for uielement type report
	@DefaultStringValue("Bericht")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_REPORT")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_REPORT();

	
	// Name of the uielement item for uielement type Task
	@DefaultStringValue("Aufgabe")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_TASK")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_TASK();

	
	// Name of the uielement item for uielement type workbasket
	@DefaultStringValue("Postkorb")
	@Key("DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_WORKBASKET")
	String DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_WORKBASKET();

	
	// Name of the metadata dialog for records
	@DefaultStringValue("Metadaten-Dialog")
	@Key("DASHBOARD_ELEMENT_TYPE_RECORD_METADATA_DIALOG")
	String DASHBOARD_ELEMENT_TYPE_RECORD_METADATA_DIALOG();

	
	// Text for empty uielement
	@DefaultStringValue("Inhalt wählen")
	@Key("DASHBOARD_EMPTY_CHOOSE_CONTENT")
	String DASHBOARD_EMPTY_CHOOSE_CONTENT();

	
	// Translated name of the Navigation Dashboard
	@DefaultStringValue("Navigationseinstieg")
	@Key("DASHBOARD_DYNAMIC_DASHBOARD_NAVIGATION")
	String DASHBOARD_DYNAMIC_DASHBOARD_NAVIGATION();

	
	/**
	 * The four border-style options below label choices in the dashboard config dialog; the label
	 * text is display only and does not set the style value.
	 */
	@DefaultStringValue("Ohne")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_NONE")
	String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_NONE();

	
	@DefaultStringValue("Durchgezogen")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_SOLID")
	String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_SOLID();

	
	@DefaultStringValue("Gepunktet")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DOTTED")
	String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DOTTED();

	
	@DefaultStringValue("Gestrichelt")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DASHED")
	String DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DASHED();

	
	/**
	 * Header-size labels run small, medium, large; only the text is held here, so the size each
	 * one maps to is set where it is used.
	 */
	@DefaultStringValue("Klein")
	@Key("DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_SMALL")
	String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_SMALL();

	
	@DefaultStringValue("Mittel")
	@Key("DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_MEDIUM")
	String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_MEDIUM();

	
	@DefaultStringValue("Groß")
	@Key("DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_LARGE")
	String DASHBOARD_CONFIG_DIALOG_HEADERSIZE_LABEL_LARGE();

	
	/**
	 * Gradient option labels describe the direction in words; a translation must keep the same
	 * direction as the key's suffix, e.g. TOBOTTOMLEFT is top right to bottom left.
	 */
	@DefaultStringValue("Kein Farbverlauf")
	@Key("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_NONE")
	String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_NONE();

	
	@DefaultStringValue("Von oben nach unten")
	@Key("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOM")
	String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOM();

	
	/**
	 * The key says bottom-left, so the text has to start at the top right; swapping it with
	 * TOBOTTOMRIGHT would mislabel both choices.
	 */
	@DefaultStringValue("Von rechts oben nach links unten")
	@Key("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMLEFT")
	String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMLEFT();

	
	@DefaultStringValue("Von links oben nach rechts unten")
	@Key("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMRIGHT")
	String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMRIGHT();

	
	@DefaultStringValue("Von links nach rechts")
	@Key("DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TORIGHT")
	String DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TORIGHT();

	
	/**
	 * Section headings of the dashboard config dialog, one per settings group.
	 */
	@DefaultStringValue("Name des Dashboards")
	@Key("DASHBOARD_CONFIG_DIALOG_SECTION_NAME")
	String DASHBOARD_CONFIG_DIALOG_SECTION_NAME();

	
	@DefaultStringValue("Rand der Elemente")
	@Key("DASHBOARD_CONFIG_DIALOG_SECTION_BORDER")
	String DASHBOARD_CONFIG_DIALOG_SECTION_BORDER();

	
	@DefaultStringValue("Element-Titelzeile")
	@Key("DASHBOARD_CONFIG_DIALOG_SECTION_ELEMENTHEADER")
	String DASHBOARD_CONFIG_DIALOG_SECTION_ELEMENTHEADER();

	
	@DefaultStringValue("Hintergrundfarben")
	@Key("DASHBOARD_CONFIG_DIALOG_SECTION_BACKGROUNDCOLOR")
	String DASHBOARD_CONFIG_DIALOG_SECTION_BACKGROUNDCOLOR();

	
	@DefaultStringValue("Hintergrundbild")
	@Key("DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER")
	String DASHBOARD_CONFIG_DIALOG_SECTION_WALLPAPER();

	/**
	 * Field labels shared by the border and header sections; "Stärke" is the border width, not a
	 * font weight.
	 */
	@DefaultStringValue("Art")
	@Key("DASHBOARD_CONFIG_DIALOG_LABEL_STYLE")
	String DASHBOARD_CONFIG_DIALOG_LABEL_STYLE();

	@DefaultStringValue("Stärke")
	@Key("DASHBOARD_CONFIG_DIALOG_LABEL_WIDTH")
	String DASHBOARD_CONFIG_DIALOG_LABEL_WIDTH();

	@DefaultStringValue("Farbe")
	@Key("DASHBOARD_CONFIG_DIALOG_LABEL_COLOR")
	String DASHBOARD_CONFIG_DIALOG_LABEL_COLOR();

	@DefaultStringValue("Symbol")
	@Key("DASHBOARD_CONFIG_DIALOG_LABEL_ICON")
	String DASHBOARD_CONFIG_DIALOG_LABEL_ICON();
	
	/**
	 * The key names the clipboard, but the default text is only "Hinzufügen", so the clipboard
	 * context has to come from where the button is placed.
	 */
	@DefaultStringValue("Hinzufügen")
	@Key("BTN_ADD_TO_CLIPBOARD")
	String BTN_ADD_TO_CLIPBOARD();

	/**
	 * The wording says the operation is refused for documents that are already checked out; keep
	 * translations to that meaning, whatever the key name suggests.
	 */
	@DefaultStringValue("Diese Operation kann für bereits ausgecheckte Dokumente nicht durchgeführt werden.")
	@Key("CHECKOUT_NOT_POSSIBLE")
	String CHECKOUT_NOT_POSSIBLE();

	/**
	 * The default text is lower-case on purpose; Constants returns it unchanged, with no
	 * capitalisation applied.
	 */
	@DefaultStringValue("zurück")
	@Key("BTN_BACK")
	String BTN_BACK();

	@DefaultStringValue("Aktuelle Version")
	@Key("BTN_CURRENT_VERSION")
	String BTN_CURRENT_VERSION();

	@DefaultStringValue("Neueste Version")
	@Key("BTN_LATEST_VERSION")
	String BTN_LATEST_VERSION();

	/**
	 * Kept as its own key so locales can choose a different confirm wording.
	 */
	@DefaultStringValue("OK")
	@Key("BTN_OK")
	String BTN_OK();

	@DefaultStringValue("Anmelden")
	@Key("BTN_LOGIN")
	String BTN_LOGIN();

	/**
	 * Only the button label is defined here; whether SAML login is offered is decided elsewhere.
	 */
	@DefaultStringValue("Anmelden mit SAML")
	@Key("BTN_LOGIN_WITH_SAML")
	String BTN_LOGIN_WITH_SAML();

	/**
	 * The key is German-named, unlike its neighbours; renaming it breaks lookups in every locale's
	 * properties file.
	 */
	@DefaultStringValue("Abbrechen")
	@Key("BTN_ABBRECHEN")
	String BTN_ABBRECHEN();

	/**
	 * The key spelling BTN_SCHLIEBEN must stay as it is, because properties files and callers look
	 * the string up by this exact key.
	 */
	@DefaultStringValue("Schließen")
	@Key("BTN_SCHLIEBEN")
	String BTN_SCHLIEBEN();

	@DefaultStringValue("Hochladen")
	@Key("BTN_UPLOAD")
	String BTN_UPLOAD();

	@DefaultStringValue("Zwischenablage anzeigen")
	@Key("BTN_SHOW_CLIPBOARD")
	String BTN_SHOW_CLIPBOARD();

	/**
	 * Button text for going back to the start page.
	 */
	@DefaultStringValue("Startseite")
	@Key("BTN_GOHOME")
	String BTN_GOHOME();

	// Title of the dialog for making a new dashboard object.
	@DefaultStringValue("Neues Dashboard")
	@Key("DASHBOARD_DIALOG_CAPTION_NEW_DASHBOARD")
	String DASHBOARD_DIALOG_CAPTION_NEW_DASHBOARD();

	/**
	 * Caption shown when an existing dashboard element is swapped for another.
	 */
	@DefaultStringValue("Element ersetzen")
	@Key("DASHBOARD_DIALOG_CAPTION_REPLACE_ELEMENT")
	String DASHBOARD_DIALOG_CAPTION_REPLACE_ELEMENT();

	// Title of the dialog for making a new dashboard element.
	@DefaultStringValue("Neues Element")
	@Key("DASHBOARD_DIALOG_CAPTION_NEW_ELEMENT")
	String DASHBOARD_DIALOG_CAPTION_NEW_ELEMENT();

	// Title of the dialog for configuring a dashboard element.
	@DefaultStringValue("Element konfigurieren")
	@Key("DASHBOARD_DIALOG_CAPTION_CONFIGURE_ELEMENT")
	String DASHBOARD_DIALOG_CAPTION_CONFIGURE_ELEMENT();

	// Caption of the dialog for configuring a dashboard
	@DefaultStringValue("Dashboard konfigurieren")
	@Key("DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD")
	String DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD();

	/**
	 * Same German default as DASHBOARD_DIALOG_CAPTION_CONFIGUREDASHBOARD but a separate key, so
	 * each can be translated on its own; don't merge them without checking every caller.
	 */
	@DefaultStringValue("Dashboard konfigurieren")
	@Key("DASHBOARD_CONFIG_DIALOG_CAPTION")
	String DASHBOARD_CONFIG_DIALOG_CAPTION();

	/**
	 * The 800 x 600 minimum and the resync hint are user-facing text only; changing the real size
	 * limit or the sync step elsewhere does not update this message, so keep them in step by hand.
	 */
	@DefaultStringValue("Keine geeigneten Hintergrundbilder gefunden. Bilder aus den Icon-Bibliotheken mit einer Mindestgröße"
			+ " von 800 x 600 können als Hintergrundbilder verwendet werden. Hinweis: Nach dem Einstellen der Bilder müssen die Icon-Bibliotheken synchronisiert werden.")
	@Key("DASHBOARD_CONFIG_DIALOG_EMPTY_WALLPAPER")
	String DASHBOARD_CONFIG_DIALOG_EMPTY_WALLPAPER();

	// The title of the context menu entry that adds ui elements to a dashboard
	@DefaultStringValue("Neues Element")
	@Key("DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT")
	String DASHBOARD_CONTEXT_ENTRY_ADD_ELEMENT();

	// The text for empty dashboards
	@DefaultStringValue("Fügen Sie Elemente mit Rechtsklick hinzu...")
	@Key("DASHBOARD_BACKGROUND_TEXT_ADD_ELEMENTS")
	String DASHBOARD_BACKGROUND_TEXT_ADD_ELEMENTS();

	// The template name of copied dashboards
	@DefaultStringValue("Kopie von %1")
	@Key("COPIED_DAHSBOARD_NAME")
	String COPIED_DAHSBOARD_NAME();

	// The template name of copied dashboards with number
	@DefaultStringValue("Kopie (%1) von %2")
	@Key("COPIED_DAHSBOARD_NAME_NUMBERED")
	String COPIED_DAHSBOARD_NAME_NUMBERED();

	// The context menu entry for opening in a new dashboard
	@DefaultStringValue("In neuem Dashboard öffnen")
	@Key("DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD")
	String DASHBOARD_CONTEXTMENU_OPEN_IN_NEW_DASHBOARD();

	// The caption of the dialog for dashboard auto layouting
	@DefaultStringValue("Elemente anordnen")
	@Key("DASHBOARD_DIALOG_CAPTION_AUTOLAYOUT")
	String DASHBOARD_DIALOG_CAPTION_AUTOLAYOUT();

	// The name of the zero configuration, widget empty autolayout
	@DefaultStringValue("Freie Anordnung")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_FREELAYOUT")
	String DASHBOARD_AUTOLAYOUT_NAME_FREELAYOUT();

	// The name of the zero configuration, widget horizontal layouting
	@DefaultStringValue("Horizontal")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_HORIZONTAL")
	String DASHBOARD_AUTOLAYOUT_NAME_HORIZONTAL();

	// The name of the zero configuration, widget vertical layouting
	@DefaultStringValue("Vertikal")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_VERTICAL")
	String DASHBOARD_AUTOLAYOUT_NAME_VERTICAL();

	// Name of layout alignment with 2 cols
	@DefaultStringValue("Zwei Spalten")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_TWO_COLUMNS")
	String DASHBOARD_AUTOLAYOUT_NAME_TWO_COLUMNS();

	// Name of layout alignment with 3 cols
	@DefaultStringValue("Drei Spalten")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_THREE_COLUMNS")
	String DASHBOARD_AUTOLAYOUT_NAME_THREE_COLUMNS();

	// Name of layout alignment with 4 cols
	@DefaultStringValue("Vier Spalten")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_FOUR_COLUMNS")
	String DASHBOARD_AUTOLAYOUT_NAME_FOUR_COLUMNS();

	// Name of layout alignment with 2 rows
	@DefaultStringValue("Zwei Reihen")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_TWO_ROWS")
	String DASHBOARD_AUTOLAYOUT_NAME_TWO_ROWS();

	// Name of layout alignment with 3 rows
	@DefaultStringValue("Drei Reihen")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_THREE_ROWS")
	String DASHBOARD_AUTOLAYOUT_NAME_THREE_ROWS();

	// Name of layout alignment with 4 rows
	@DefaultStringValue("Vier Reihen")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_FOUR_ROWS")
	String DASHBOARD_AUTOLAYOUT_NAME_FOUR_ROWS();

	// Name of layout alignment with fifths as columns
	@DefaultStringValue("Fünftel (Spalten)")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_WIKI")
	String DASHBOARD_AUTOLAYOUT_NAME_WIKI();

	// Name of layout alignment with fifths as rows
	@DefaultStringValue("Fünftel (Reihen)")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_FIVE")
	String DASHBOARD_AUTOLAYOUT_NAME_FIVE();

	// Name of layout alignment with quarters
	@DefaultStringValue("Viertel")
	@Key("DASHBOARD_AUTOLAYOUT_NAME_QUARTERED")
	String DASHBOARD_AUTOLAYOUT_NAME_QUARTERED();

	// A dialog title for deleting a dashboard
	@DefaultStringValue("Dashboard löschen?")
	@Key("DASHBOARD_CONFIRM_DIALOG_DELETE_CAPTION")
	String DASHBOARD_CONFIRM_DIALOG_DELETE_CAPTION();

	// The confirm dialogue message for deleting a dashboard
	@DefaultStringValue("Soll das Dashboard '%1' permanent gelöscht werden?")
	@Key("DASHBOARD_CONFIRM_DIALOG_DELETE_MSG")
	String DASHBOARD_CONFIRM_DIALOG_DELETE_MSG();
 
	// The confirm dialogue caption for opening from autostart
	@DefaultStringValue("Dashboards öffnen?")
	@Key("DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN_CAPTION")
	String DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN_CAPTION();

	// The confirm dialogue message for opening from autostart
	@DefaultStringValue("Es sind %1 Dashboards im Autostart-Bereich. Möchten Sie diese wirklich alle öffnen? ")
	@Key("DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN")
	String DASHBOARD_CONFIRM_DIALOG_AUTO_OPEN();

	// UI text for auto opening the navigation Dashboard.
	@DefaultStringValue("Navigationseinstieg automatisch öffnen")
	@Key("AUTO_OPEN_NAVIGATION_DASHBOARD")
	String AUTO_OPEN_NAVIGATION_DASHBOARD();

	// UI text for auto opening public Dashboards
	@DefaultStringValue("Öffentliche Dashboards automatisch öffnen")
	@Key("AUTO_OPEN_PUBLIC_DASHBOARDS")
	String AUTO_OPEN_PUBLIC_DASHBOARDS();

	// UI text for auto opening a public Dashboard
	@DefaultStringValue("Dashboard automatisch öffnen")
	@Key("AUTO_OPEN_PUBLIC_DASHBOARD")
	String AUTO_OPEN_PUBLIC_DASHBOARD();
		
	@Key("DASHBOARD_SCREEN_CAPTION_AUTOLAYOUT")
	@DefaultStringValue("Anordnung")String DASHBOARD_SCREEN_CAPTION_AUTOLAYOUT();
	
	@Key("DASHBOARD_SCREEN_CAPTION_CUBEWIKIPAGELIST")
	@DefaultStringValue("Wiki-Seite")                   String DASHBOARD_SCREEN_CAPTION_CUBEWIKIPAGELIST();
	
	@Key("DASHBOARD_SCREEN_CAPTION_DASHBOARDSETTINGS")
	@DefaultStringValue("Dashboard-Einstellungen")      String DASHBOARD_SCREEN_CAPTION_DASHBOARDSETTINGS();
	
	@Key("DASHBOARD_SCREEN_CAPTION_ELEMENTSETTINGS")
	@DefaultStringValue("Elementeinstellungen")         String DASHBOARD_SCREEN_CAPTION_ELEMENTSETTINGS();

	@Key("DASHBOARD_SCREEN_CAPTION_ELEMENTTYPELIST")
	@DefaultStringValue("Elementtyp")                   String DASHBOARD_SCREEN_CAPTION_ELEMENTTYPELIST();
	
	@Key("DASHBOARD_SCREEN_CAPTION_QUERY")
	@DefaultStringValue("Abfrage")                      String DASHBOARD_SCREEN_CAPTION_QUERY();
	
	@Key("DASHBOARD_SCREEN_CAPTION_RECORD_DIALOG_LIST")
	@DefaultStringValue("Dialoge")                      String DASHBOARD_SCREEN_CAPTION_RECORD_DIALOG_LIST();
	
	@Key("DASHBOARD_SCREEN_CAPTION_REPORTCUSTOMUI")
	@DefaultStringValue("Parametermaske")               String DASHBOARD_SCREEN_CAPTION_REPORTCUSTOMUI();
	
	@Key("DASHBOARD_SCREEN_CAPTION_REPORTSETTINGS")
	@DefaultStringValue("Anzeigeparameter")             String DASHBOARD_SCREEN_CAPTION_REPORTSETTINGS();
	
	@Key("DASHBOARD_TOOLBAR_ENTRY_AUTOLAYOUT")
	@DefaultStringValue("Elemente anordnen")            String DASHBOARD_TOOLBAR_ENTRY_AUTOLAYOUT();
	
	@Key("DASHBOARD_TOOLBAR_ENTRY_CONFIGURE")
	@DefaultStringValue("Konfigurieren")                String DASHBOARD_TOOLBAR_ENTRY_CONFIGURE();
	
	@Key("DASHBOARD_TOOLBAR_ENTRY_CREATE_COPY")
	@DefaultStringValue("Kopie erstellen")              String DASHBOARD_TOOLBAR_ENTRY_CREATE_COPY();
	
	@Key("DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT")
	@DefaultStringValue("Layout sperren")               String DASHBOARD_TOOLBAR_ENTRY_LOCK_LAYOUT();
	
	@Key("DASHBOARD_TOOLBAR_ENTRY_PUBLISH")
	@DefaultStringValue("Dashboard veröffentlichen")    String DASHBOARD_TOOLBAR_ENTRY_PUBLISH();
	
	@Key("DASHBOARD_TOOLBAR_ENTRY_UNLOCK_LAYOUT")
	@DefaultStringValue("Layout entsperren")            String DASHBOARD_TOOLBAR_ENTRY_UNLOCK_LAYOUT();
	
	@Key("DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD")
	@DefaultStringValue("Neues Dashboard anlegen")      String DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD();
	
	@Key("DISPLAY_SEPARATELY")
	@DefaultStringValue("Einzeln anzeigen")             String DISPLAY_SEPARATELY();
	
	@Key("DISPLAY_SEPARATELY_HL")
	@DefaultStringValue("Einzeln mit Markierungen")     String DISPLAY_SEPARATELY_HL();
	
	@Key("DISPLAY_TOGETHER")
	@DefaultStringValue("Gemeinsam anzeigen")           String DISPLAY_TOGETHER();
	
	@Key("DISPLAY_TOGETHER_HL")
	@DefaultStringValue("Gemeinsam mit Markierungen")   String DISPLAY_TOGETHER_HL();
	
 	@Key("DLG_CAPTION_FORGOT_PASSWORD")
 	@DefaultStringValue("Passwort vergessen")          String DLG_CAPTION_FORGOT_PASSWORD(); 
	
		@Key("DOCUMENT_WITHOUT_NAME")
		@DefaultStringValue("Dokument ohne Namen")          String DOCUMENT_WITHOUT_NAME();
	
	@Key("EMAIL_PER_INSTANCE")
	@DefaultStringValue("Eine E-Mail pro Instanz")      String EMAIL_PER_INSTANCE();
	
	@Key("EMAIL_PER_RESULT")
	@DefaultStringValue("Eine E-Mail pro Ergebnismenge")String EMAIL_PER_RESULT();
	
	/**
	 * This key uses a hyphen while the method uses an underscore, so the two names differ here.
	 * Translation files must keep the hyphenated ERR-NO_DB_FOR_SEARCH form, and a search for the
	 * method name will not find the matching properties entry.
	 */
	@Key("ERR-NO_DB_FOR_SEARCH")
	@DefaultStringValue("Für die Suche ist keine Datenbank definiert.")                                                                                                                    String ERR_NO_DB_FOR_SEARCH();
	
	/**
	 * Constants does no substitution, so the %size and %limit tokens come back verbatim. Callers
	 * must replace them by these exact names, and a translation that drops or renames a token
	 * leaves that value out of the message.
	 */
	@Key("ERROR_ADDING_FILE_TO_BIG")
	@DefaultStringValue("Die Größe der ausgewählten Datei (%size) überschreitet die maximal erlaubte Größe (%limit).")                                                                 String ERROR_ADDING_FILE_TO_BIG();
	
	@Key("ERROR_COPY_TO_OPEN_WORKITEMS")
	@DefaultStringValue("Die Dokumente können nicht kopiert werden. Zur Zeit ist keine Aufgabe geöffnet.")                                                                                  String ERROR_COPY_TO_OPEN_WORKITEMS();
	
	/**
	 * This text is one half of a two-part message. _2 supplies the clickable follow-up sentence,
	 * so a translation should keep the two parts readable when shown together.
	 */
	@Key("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1")
	@DefaultStringValue("Dieses Format wird von Doxis4 Imaging Service nicht unterstützt.")                                                                                               String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1();
	
	/**
	 * This is the second half of the _1 message and reads as a link prompt. Changing it alone can
	 * leave it out of step with the sentence before it.
	 */
	@Key("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2")
	@DefaultStringValue("Klicken Sie hier, um im Web-Browser anzuzeigen.")                                                                                                                 String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2();
	
	@Key("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO")
	@DefaultStringValue("Dokumentanzeige über den Doxis4 Imaging Service für dieses Dokument nicht möglich. Die Anzeige wurde für dieses Dokument auf Web-Browser umgestellt.")             String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO();

	@Key("ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION")
	@DefaultStringValue("Im Doxis4 Imaging Service ist ein Fehler aufgetreten.  Wenden Sie sich an Ihren Systemadministrator.")                                                             String ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION();
	
	@Key("ERROR_INVALID_FILE_EXTENSION")
	@DefaultStringValue("Das Format der ausgewählten Datei wird nicht unterstützt.")                                                                                                      String ERROR_INVALID_FILE_EXTENSION();
	
	@Key("ERROR_ITA_SERVER")
	@DefaultStringValue("Doxis4 CSB-Fehler")                                                                                                                                              String ERROR_ITA_SERVER();
	
	@Key("ERROR_VIEWER_PAGE_DOES_NOT_EXIST")
	@DefaultStringValue("Die angeforderte Seite existiert nicht.")                                                                                                                              String ERROR_VIEWER_PAGE_DOES_NOT_EXIST();
	
	@Key("ERROR_VIEWER_PAGE_NOT_READY")
	@DefaultStringValue("Die angeforderte Seite ist zum Abrufen noch nicht bereit.")                                                                                                                          String ERROR_VIEWER_PAGE_NOT_READY();
	
	@Key("ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE")
	@DefaultStringValue("Zurzeit nicht verfügbar")                                                                                                                               String ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE();
		
	@Key("ERR_ACCESSDENIED_DOC_OPEN")
	@DefaultStringValue("Sie sind nicht berechtigt, dieses Dokument anzuzeigen.")                                                                                                                    String ERR_ACCESSDENIED_DOC_OPEN();
	
 	@Key("ERR_ACCESSDENIED_WB_OPEN")
 	@DefaultStringValue("Sie haben keine Berechtigung, diesen Postkorb zu öffnen.")                                                                                                                 String ERR_ACCESSDENIED_WB_OPEN();
	
	@Key("ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE")
	@DefaultStringValue("Sie können kein neues Verzeichnis hinzufügen, da Sie nicht berechtigt sind, auf eine entsprechende Verzeichnisklasse zuzugreifen.")                                 String ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE();
	
	@Key("ERR_ADD_DOC_NO_FILING_ENV_DEFAULT")
	@DefaultStringValue("Um ein neues Dokument abzulegen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.")                  String ERR_ADD_DOC_NO_FILING_ENV_DEFAULT();
	
	@Key("ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT")
	@DefaultStringValue("Um einen neuen Vorgang zu erstellen, benötigen Sie eine Vorgangsklasse. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.")              String ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT();
	
	@Key("ERR_ARCHIVE_OCX_DOCUMENT_EXISTS")
	@DefaultStringValue("Das zuletzt in den OCX-Betrachter geladene Dokument ist noch nicht abgelegt. Der Vorgang wird ohne dieses Dokument angelegt. Möchten Sie fortfahren?")           String ERR_ARCHIVE_OCX_DOCUMENT_EXISTS();
	
	/**
	 * The %1 placeholder sits inside single quotes, and callers fill it in themselves. Translators
	 * should keep the token itself unchanged, while the quoting around it may follow the target
	 * language.
	 */
	@Key("ERR_ASSOCIATION_DESCRIPTOR_EMPTY")
	@DefaultStringValue("Das verwendete Schnellsuchkürzel '%1' ist mit keinem oder einem ungültigen Deskriptor verknüpft.")                                                      String ERR_ASSOCIATION_DESCRIPTOR_EMPTY();
	
	@Key("ERR_AUDIT_TRAIL_MISSING_RIGHTS")
	@DefaultStringValue("Die Historie kann nicht angezeigt werden, da der Benutzer nicht über die erforderlichen Zugriffsrechte verfügt. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")  String ERR_AUDIT_TRAIL_MISSING_RIGHTS();
	
	@Key("ERR_BPM_NOT_CONFIGURED")
	@DefaultStringValue("Die Workflow-Funktionen von Doxis4 CSB (BPM Service) können in Ihrem System nicht verwendet werden. Wenden Sie sich an Ihren Systemadministrator.")         String ERR_BPM_NOT_CONFIGURED();
	
	@Key("ERR_CANNOT_FOUND_PARTDOC")
	@DefaultStringValue("Das angegebene Content-Objekt konnte nicht gefunden werden.")                                                                                                      String ERR_CANNOT_FOUND_PARTDOC();
	
	@Key("ERR_CANNOT_FOUND_REPRESENTATION")
	@DefaultStringValue("Die angegebene Repräsentation konnte nicht gefunden werden.")                                                                                                              String ERR_CANNOT_FOUND_REPRESENTATION();
	
	/**
	 * %1 is filled in by the caller, because Constants returns the raw text with the token still
	 * in place.
	 */
	@Key("ERR_CANNOT_INVITE_EMAIL")
	@DefaultStringValue("Der Benutzer %1 konnte nicht angelegt werden.")                                                                                                      String ERR_CANNOT_INVITE_EMAIL();

	
	@Key("ERR_CANNOT_REMOVE_DOCS")
	@DefaultStringValue("Die ausgewählten Dokumente können nicht gelöscht werden.")                                                                                              String ERR_CANNOT_REMOVE_DOCS();
	
	@Key("ERR_CANNOT_SHOW_CONTROL")
	@DefaultStringValue("Eingabefeld kann nicht angezeigt werden.")                                                                                                                          String ERR_CANNOT_SHOW_CONTROL();
	
	@Key("ERR_CHANGE_PD_NORIGHTS")
	@DefaultStringValue("Sie sind nicht berechtigt, den Vorgang umzuprotokollieren.")                                                                                                        String ERR_CHANGE_PD_NORIGHTS();
	
	@Key("ERR_CHANGE_PD_PARALLEL_WIS")
	@DefaultStringValue("Die Operation kann nicht durchgeführt werden, da für den Vorgang parallele Aufgaben existieren.")                                                           String ERR_CHANGE_PD_PARALLEL_WIS();
	
	@Key("ERR_CHAR_NOT_ALLOWED")
	@DefaultStringValue("Zeichen nicht erlaubt")                                                                                                                                             String ERR_CHAR_NOT_ALLOWED();
	
	@Key("ERR_CNTL_SCRIPTING_NOT_SUPPORTED")
	@DefaultStringValue("Für dieses Steuerelement können zur Zeit keine Skripte hinterlegt werden.")                                                                          String ERR_CNTL_SCRIPTING_NOT_SUPPORTED();
	
	@Key("ERR_COMMENT_NOT_AVAILABLE")
	@DefaultStringValue("Der von Ihnen bearbeitete Kommentar ist nicht mehr verfügbar")                                                                                               String ERR_COMMENT_NOT_AVAILABLE();
	
	/**
	 * %1 is replaced by the caller with the limit. Without that replacement the literal "%1" is
	 * shown to the user.
	 */
	@Key("ERR_COMPOUND_ENTITY_NODES_LIMITED")
	@DefaultStringValue("Die Anzahl Register in einer Akte ist auf %1 begrenzt.")                                                                                                      String ERR_COMPOUND_ENTITY_NODES_LIMITED();	

	@Key("ERR_CONFIGURATION_ERROR")
	@DefaultStringValue("Ein Konfigurationsfehler ist aufgetreten. Wenden Sie sich an Ihren Systemadministrator.")                                                                           String ERR_CONFIGURATION_ERROR();
	
	@Key("ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE")
	@DefaultStringValue("Der Inhalt des Elements vom Typ \"%1\" ist nicht verfügbar. Wenden Sie sich an Ihren Systemadministrator, um Informationen zur weiteren Vorgehensweise zu erhalten.") String ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE();
	
	/**
	 * The two numbered placeholders are positional. %1 receives the element type and %2 the
	 * dashboard context, so a translation may reorder them in the sentence but must not swap their
	 * numbers.
	 */
	@Key("ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT")
	@DefaultStringValue("Der Inhalt des Elements vom Typ \"%1\" ist in Dashboards mit Kontext \"%2\" nicht verfügbar.") String ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT();
	
	@Key("ERR_CSB_COMMUNICATION_TIMEOUT")
	@DefaultStringValue("Die Verbindung zu Doxis4 CSB konnte nicht hergestellt werden. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")                             String ERR_CSB_COMMUNICATION_TIMEOUT();
	
	@Key("ERR_CTRL_MVSELECTION")
	@DefaultStringValue("Sie dürfen nur ein Element auswählen.")                                                                                                         String ERR_CTRL_MVSELECTION();
	
	/**
	 * %1 is replaced with the dashboard name. The quotes around it are part of the text and are
	 * not added by the caller.
	 */
	@Key("ERR_DASHBOARD_NOT_FOUND")
	@DefaultStringValue("Das Dashboard '%1' konnte nicht gefunden (oder nicht gelesen) werden. Möglicherweise wurde es von einem anderen Benutzer in der Zwischenzeit gelöscht.")  String ERR_DASHBOARD_NOT_FOUND();
	
	/**
	 * %1 is the dashboard's own context and %2 the context it is being loaded into. Swapping the
	 * numbers in a translation would reverse the meaning of the message.
	 */
	@Key("ERR_DASHBOARD_OBJECT_CONTEXT_MISSMATCH")
	@DefaultStringValue("Ein Dashboard mit Kontext \"%1\" kann nicht im Kontext \"%2\" geladen werden, es liegt eine Fehlkonfiguration vor. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")                  String ERR_DASHBOARD_OBJECT_CONTEXT_MISSMATCH();
	
	@Key("ERR_DATABASE_ERROR")
	@DefaultStringValue("Datenbankfehler. Wenden Sie sich an Ihren Systemadministrator.")                                                                                                    String ERR_DATABASE_ERROR();
	
	@Key("ERR_DATABASE_NOTFOUND")
	@DefaultStringValue("Datenbank nicht gefunden")                                                                                                                                          String ERR_DATABASE_NOTFOUND();
	
	/**
	 * %1 is the start date and %2 the end date. Translations may move them within the sentence but
	 * must keep this numbering.
	 */
	@Key("ERR_DATEFROM_DATETO")
	@DefaultStringValue("Das Startdatum %1 liegt nach dem Enddatum %2.")                                                                                                    					String ERR_DATEFROM_DATETO();
	
	@Key("ERR_DATE_FALSE_LENGTH")
	@DefaultStringValue("Die Länge des Datumswerts ist nicht korrekt.")                                                                                                                String ERR_DATE_FALSE_LENGTH();
	
	@Key("ERR_DATE_INCORRECT")
	@DefaultStringValue("Das angegebene Datum ist nicht korrekt.")                                                                                                                           String ERR_DATE_INCORRECT();
	
	@Key("ERR_DATE_LESS_THAN_TODAYSDATE")
	@DefaultStringValue("Dieses Datum muss in der Zukunft liegen.")                                                                                                                          String ERR_DATE_LESS_THAN_TODAYSDATE();
	
	@Key("ERR_DELEGATE_MLUTIPLE_RECIPIENT")
	@DefaultStringValue("Für das Mehrfach-Delegieren darf nur ein einzelner Empfänger definiert werden.")                                                                         String ERR_DELEGATE_MLUTIPLE_RECIPIENT();
	
	@Key("ERR_DELEGATE_SUBS_RCVR_MISSING")
	@DefaultStringValue("Workflow-Fehler. Die Folgeempfänger sind nicht korrekt.")                                                                                                      String ERR_DELEGATE_SUBS_RCVR_MISSING();
	
	@Key("ERR_DEPUTY_SAME")
	@DefaultStringValue("Der angegebene Stellvertreter und der Eigentümer des Postkorbs sind identisch.")                                                                             String ERR_DEPUTY_SAME();
	
	/**
	 * %1 receives the descriptor name inside single quotes, so callers should not add quotes of
	 * their own.
	 */
	@Key("ERR_DESCRIPTOR_IS_MANDATORY")
	@DefaultStringValue("Der Deskriptor '%1' ist ein Pflichtdeskriptor.")                                                                                                                    String ERR_DESCRIPTOR_IS_MANDATORY();
	
	@Key("ERR_DESCRIPTOR_NOT_FOUND")
	@DefaultStringValue("Deskriptor nicht gefunden.")                                                                                                                                        String ERR_DESCRIPTOR_NOT_FOUND();

	/**
	 * The text ends with a colon and contains no placeholder. It reads as a lead-in, so the ID it
	 * announces has to be appended after it by the caller.
	 */
	@Key("ERR_DETAIL_PI_RIGHTS_ADD_DOC")
	@DefaultStringValue("Sie sind nicht berechtigt, Dokumenten zu Vorgängen hinzuzufügen, die auf der Prozessdefinition mit der folgenden ID basieren:")                String ERR_DETAIL_PI_RIGHTS_ADD_DOC();		
	/**
     * Translated "Das Fälligkeitsdatum einer Aufgabe kann nicht vor ihrem Beginn liegen.".
     * 
     * @return translated "Das Fälligkeitsdatum einer Aufgabe kann nicht vor ihrem Beginn liegen."
     */
    @DefaultStringValue("Das Fälligkeitsdatum einer Aufgabe kann nicht vor ihrem Beginn liegen.")
    @Key("ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START")
    String ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START();
    
    /**
     * Translated "Datum (Fällig)".
     * 
     * @return translated "Datum (Fällig)"
     */
    @DefaultStringValue("Datum (Fällig)")
    @Key("ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START_CAPTION")
    String ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START_CAPTION();
    
    /**
     * Translated "Das Wiedervorlagedatum einer Aufgabe kann nicht vor dem aktuellen Datum liegen.".
     * 
     * @return translated "Das Wiedervorlagedatum einer Aufgabe kann nicht vor dem aktuellen Datum liegen."
     */
    @DefaultStringValue("Das Wiedervorlagedatum einer Aufgabe kann nicht vor dem aktuellen Datum liegen.")
    @Key("ERR_DLG_TASK_REMINDER_BEFORE_TODAY")
    String ERR_DLG_TASK_REMINDER_BEFORE_TODAY();
    
    /**
     * Translated "Datum (Wiedervorlage)".
     * 
     * @return translated "Datum (Wiedervorlage)"
     */
    @DefaultStringValue("Datum (Wiedervorlage)")
    @Key("ERR_DLG_TASK_REMINDER_BEFORE_TODAY_CAPTION")
    String ERR_DLG_TASK_REMINDER_BEFORE_TODAY_CAPTION();
    
    /**
   * Translated "Das Dokument konnte nicht gespeichert werden, da eine oder mehrere Repräsentationen leer sind.".
   * 
   * @return translated "Das Dokument konnte nicht gespeichert werden, da eine oder mehrere Repräsentationen leer sind."
   */
  @DefaultStringValue("Das Dokument konnte nicht gespeichert werden, da eine oder mehrere Repräsentationen leer sind.")
  @Key("ERR_DOCUMENT_CANT_BE_SAVED_REPRESENTATION_WAS_EMPTY")
  String ERR_DOCUMENT_CANT_BE_SAVED_REPRESENTATION_WAS_EMPTY();
  
    /**
     * Translated "Das angeforderte Dokument wurde nicht gefunden.".
     * 
     * @return translated "Das angeforderte Dokument wurde nicht gefunden."
     */
    @DefaultStringValue("Das angeforderte Dokument wurde nicht gefunden.")
    @Key("ERR_DOC_NOT_FOUND")
    String ERR_DOC_NOT_FOUND();
    
  /**
     * Translated "Mindestens ein Dokument oder eine Vorgängerversion hat eine Löschsperre gesetzt und kann daher nicht gelöscht werden.".
     * 
     * @return translated "Mindestens ein Dokument oder eine Vorgängerversion hat eine Löschsperre gesetzt und kann daher nicht gelöscht werden."
     */
    @DefaultStringValue("Mindestens ein Dokument oder eine Vorgängerversion hat eine Löschsperre gesetzt und kann daher nicht gelöscht werden.")
    @Key("ERR_DOC_WITH_HOLDFLAG")
    String ERR_DOC_WITH_HOLDFLAG();
    
    /**
     * "Die angegebene E-Mail-Adresse ist bereits vorhanden."
     * 
     * @return "Die angegebene E-Mail-Adresse ist bereits vorhanden."
     */
    @DefaultStringValue("Die angegebene E-Mail-Adresse ist bereits vorhanden.")
    @Key("ERR_EMAIL_ALLREADY_EXIST")
    String ERR_EMAIL_ALLREADY_EXIST();

    /**
     * Translated "Fehler im Feld "Bcc"".
     * 
     * @return translated "Fehler im Feld "Bcc""
     */
    @DefaultStringValue("Fehler im Feld \"Bcc\"")
    @Key("ERR_EMAIL_BCC")
    String ERR_EMAIL_BCC();

    /**
     * Translated "Für die E-Mail wurde kein Text angegeben. Möchten Sie trotzdem fortfahren?".
     * 
     * @return translated "Für die E-Mail wurde kein Text angegeben. Möchten Sie trotzdem fortfahren?"
     */
    @DefaultStringValue("Für die E-Mail wurde kein Text angegeben. Möchten Sie trotzdem fortfahren?")
    @Key("ERR_EMAIL_BODY")
    String ERR_EMAIL_BODY();

    /**
     * Translated "Es wurde kein Betreff oder Text für die E-Mail angegeben. Möchten Sie trotzdem fortfahren?".
     * 
     * @return translated "Es wurde kein Betreff oder Text für die E-Mail angegeben. Möchten Sie trotzdem fortfahren?"
     */
    @DefaultStringValue("Es wurde kein Betreff oder Text für die E-Mail angegeben. Möchten Sie trotzdem fortfahren?")
    @Key("ERR_EMAIL_BODY_SUB")
    String ERR_EMAIL_BODY_SUB();

    /**
     * Translated "Die E-Mail-Adresse darf nicht leer sein.".
     * 
     * @return translated "Die E-Mail-Adresse darf nicht leer sein."
     */
    @DefaultStringValue("Die E-Mail-Adresse darf nicht leer sein.")
    @Key("ERR_EMAIL_CANNOT_EMPTY")
    String ERR_EMAIL_CANNOT_EMPTY();

    /**
     * Translated "Fehler im Feld "Cc"".
     * 
     * @return translated "Fehler im Feld "Cc""
     */
    @DefaultStringValue("Fehler im Feld \"Cc\"")
    @Key("ERR_EMAIL_CC")
    String ERR_EMAIL_CC();

    /**
     * Translated "Fehler im Feld "Von"".
     * 
     * @return translated "Fehler im Feld "Von""
     */
    @DefaultStringValue("Fehler im Feld \"Von\"")
    @Key("ERR_EMAIL_FROM")
    String ERR_EMAIL_FROM();

    /**
     * Translated "Geben Sie E-Mail-Adressen in den Feldern "Von" und "An" an.".
     * 
     * @return translated "Geben Sie E-Mail-Adressen in den Feldern "Von" und "An" an."
     */
    @DefaultStringValue("Geben Sie E-Mail-Adressen in den Feldern \"Von\" und \"An\" an.")
    @Key("ERR_EMAIL_FROM_TO")
    String ERR_EMAIL_FROM_TO();

    /**
     * Translated "Zum Versenden von E-Mails muss systemseitig eine E-Mail-Adresse vorkonfiguriert sein. Wenden Sie sich an Ihren Systemadministrator.".
     * 
     * @return translated "Zum Versenden von E-Mails muss systemseitig eine E-Mail-Adresse vorkonfiguriert sein. Wenden Sie sich an Ihren Systemadministrator."
     */
    @DefaultStringValue("Zum Versenden von E-Mails muss systemseitig eine E-Mail-Adresse vorkonfiguriert sein. Wenden Sie sich an Ihren Systemadministrator.")
    @Key("ERR_EMAIL_NO_SENDER")
    String ERR_EMAIL_NO_SENDER();

    /**
     * Translated "Für die E-Mail ist kein Betreff angegeben. Möchten Sie trotzdem fortfahren?".
     * 
     * @return translated "Für die E-Mail ist kein Betreff angegeben. Möchten Sie trotzdem fortfahren?"
     */
    @DefaultStringValue("Für die E-Mail ist kein Betreff angegeben. Möchten Sie trotzdem fortfahren?")
    @Key("ERR_EMAIL_SUBJECT")
    String ERR_EMAIL_SUBJECT();

    /**
     * Translated "Fehler im Feld "An"".
     * 
     * @return translated "Fehler im Feld "An""
     */
    @DefaultStringValue("Fehler im Feld \"An\"")
    @Key("ERR_EMAIL_TO")
    String ERR_EMAIL_TO();

    /**
     * Translated "Sie sind nicht berechtigt, Vorgänge zu löschen, die auf der Prozessdefinition mit der folgenden ID basieren:".
     * 
     * @return translated "Sie sind nicht berechtigt, Vorgänge zu löschen, die auf der Prozessdefinition mit der folgenden ID basieren:"
     */
    @DefaultStringValue("Sie sind nicht berechtigt, Vorgänge zu löschen, die auf der Prozessdefinition mit der folgenden ID basieren:")
    @Key("ERR_DETAIL_PI_RIGHTS_DEL_PI")
    String ERR_DETAIL_PI_RIGHTS_DEL_PI();
    
    /**
     * Translated "Sie sind nicht berechtigt, Dokumenten aus Vorgängen zu löschen, die auf der Prozessdefinition mit der folgenden ID basieren:".
     * 
     * @return translated "Sie sind nicht berechtigt, Dokumenten aus Vorgängen zu löschen, die auf der Prozessdefinition mit der folgenden ID basieren:"
     */
    @DefaultStringValue("Sie sind nicht berechtigt, Dokumenten aus Vorgängen zu löschen, die auf der Prozessdefinition mit der folgenden ID basieren:")
    @Key("ERR_DETAIL_PI_RIGHTS_DEL_DOC")
    String ERR_DETAIL_PI_RIGHTS_DEL_DOC();
       
    /**
     * Translated "Um ein neues Dokument zu diesem Verzeichnis hinzuzufügen, benötigen Sie eine Dokumentklasse.".
     * @return translated "Um ein neues Dokument zu diesem Verzeichnis hinzuzufügen, benötigen Sie eine Dokumentklasse."
     */
    @DefaultStringValue("Um ein neues Dokument zu diesem Verzeichnis hinzuzufügen, benötigen Sie eine Dokumentklasse.")
    @Key("ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS")
    String ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS();
    
    /**
     * Translated "Das angeforderte Verzeichnis ist nicht verfügbar.".
     * 
     * @return translated "Das angeforderte Verzeichnis ist nicht verfügbar."
     */
    @DefaultStringValue("Das angeforderte Verzeichnis ist nicht verfügbar.")
    @Key("ERR_DIR_NOT_FOUND")
    String ERR_DIR_NOT_FOUND();
      
    /**
     *  Translated "Das Enddatum %1 ist ungültig.".
     * 
     * @return   translated "Das Enddatum %1 ist ungültig."
     */
    @DefaultStringValue("Das Enddatum %1 ist ungültig.")
    @Key("ERR_END_DATE_INCORRECT")
    String ERR_END_DATE_INCORRECT();
    
    /**
     * Translated "Die Angabe eines Enddatums ist obligatorisch.".
     * 
     * @return translated "Die Angabe eines Enddatums ist obligatorisch."
     */
    @DefaultStringValue("Die Angabe eines Enddatums ist obligatorisch.")
    @Key("ERR_END_DATE_NOT_SET")
    String ERR_END_DATE_NOT_SET();

    /**
     * Translated "Geben Sie Ihre E-Mail-Adresse ein.".
     * 
     * @return translated "Geben Sie Ihre E-Mail-Adresse ein."
     */
    @DefaultStringValue("Geben Sie Ihre E-Mail-Adresse ein.")
    @Key("ERR_ENTER_EMAIL")
    String ERR_ENTER_EMAIL();

    /**
     * Translated "Geben Sie eine gültige E-Mail-Adresse ein.".
     * 
     * @return translated "Geben Sie eine gültige E-Mail-Adresse ein."
     */
    @DefaultStringValue("Geben Sie eine gültige E-Mail-Adresse ein.")
    @Key("ERR_ENTER_VALID_EMAIL")
    String ERR_ENTER_VALID_EMAIL();

    /**
     * Translated "Ein unerwarteter Fehler ist aufgetreten. Die ausgecheckte Datei konnte im lokalen Speicher nicht gefunden werden.".
     * 
     * @return translated "Ein unerwarteter Fehler ist aufgetreten. Die ausgecheckte Datei konnte im lokalen Speicher nicht gefunden werden."
     */
    @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Die ausgecheckte Datei konnte im lokalen Speicher nicht gefunden werden.")
    @Key("ERR_FILE_NOT_FOUND")
    String ERR_FILE_NOT_FOUND();
    
    /**
     * Translated "Sie besitzen nicht das Recht, die Ablageumgebung (%1) global zu verwenden. Wenden Sie sich an Ihren Systemadministrator, um weitere Informationen zu erhalten.".
     * 
     * @return translated "Sie besitzen nicht das Recht, die Ablageumgebung (%1) global zu verwenden. Wenden Sie sich an Ihren Systemadministrator, um weitere Informationen zu erhalten."
     */
    @DefaultStringValue("Sie besitzen nicht das Recht, die Ablageumgebung (%1) global zu verwenden. Wenden Sie sich an Ihren Systemadministrator, um weitere Informationen zu erhalten.")
    @Key("ERR_FILING_DENIED_FOR_GLOBAL_USAGE")
    String ERR_FILING_DENIED_FOR_GLOBAL_USAGE();
    
    /**
     * Translated "Die Ablageumgebung (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.".
     * 
     * @return translated "Die Ablageumgebung (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen."
     */
    @DefaultStringValue("Die Ablageumgebung (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
    @Key("ERR_FILING_DLG_NOT_FOUND")
    String ERR_FILING_DLG_NOT_FOUND();
    
    /**
     * Translated "Für die Ablage ist keine Datenbank definiert.".
     * 
     * @return translated "Für die Ablage ist keine Datenbank definiert."
     */
    @DefaultStringValue("Für die Ablage ist keine Datenbank definiert.")
    @Key("ERR_FILING_NO_DATABASE_DEFINED")
    String ERR_FILING_NO_DATABASE_DEFINED();
    
    /**
     * Translated "Die ausgewählte Ablageumgebung enthält keine Prozessdefinitionen.".
     * 
     * @return translated "Die ausgewählte Ablageumgebung enthält keine Prozessdefinitionen."
     */
    @DefaultStringValue("Die ausgewählte Ablageumgebung enthält keine Prozessdefinitionen.")
    @Key("ERR_FILING_NO_PDS")
    String ERR_FILING_NO_PDS();
    
    /**
     * Translated "Der Vorname darf nicht leer sein.".
     * 
     * @return translated "Der Vorname darf nicht leer sein."
     */
    @DefaultStringValue("Der Vorname darf nicht leer sein.")
    @Key("ERR_FIRSTNAME_CANNOT_EMPTY")
    String ERR_FIRSTNAME_CANNOT_EMPTY();
    
    /**
     * Translated "Um ein neues Dokument zu diesem Register hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.".
     * 
     * @return translated "Um ein neues Dokument zu diesem Register hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung."
     */
    @DefaultStringValue("Um ein neues Dokument zu diesem Register hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.")
    @Key("ERR_FOLDER_ADD_DOC_NO_FILING_ENV")
    String ERR_FOLDER_ADD_DOC_NO_FILING_ENV();
    
    /**
     * Translated "Um eine neue Akte zu diesem Register hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.".
     * 
     * @return translated "Um eine neue Akte zu diesem Register hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung."
     */
    @DefaultStringValue("Um eine neue Akte zu diesem Register hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.")
    @Key("ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV")
    String ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV();
    
    /**
     * Translated "Um einen neuen Vorgang zu diesem Register hinzuzufügen, benötigen Sie eine Vorgangsklasse. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.".
     * 
     * @return translated "Um einen neuen Vorgang zu diesem Register hinzuzufügen, benötigen Sie eine Vorgangsklasse. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung."
     */
    @DefaultStringValue("Um einen neuen Vorgang zu diesem Register hinzuzufügen, benötigen Sie eine Vorgangsklasse. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.")
    @Key("ERR_FOLDER_ADD_PROCESS_NO_PROCESS_CLASS")
    String ERR_FOLDER_ADD_PROCESS_NO_PROCESS_CLASS();
    
    /**
     * Translated "Ordner/Register %1 konnte nicht erstellt werden.".
     * 
     * @return translated "Ordner/Register %1 konnte nicht erstellt werden."
     */
    @DefaultStringValue("Ordner/Register %1 konnte nicht erstellt werden.")
    @Key("ERR_FOLDER_CANNOT_CREATE")
    String ERR_FOLDER_CANNOT_CREATE();
    
    /**
     * Translated "Diese Aktion kann nicht durchgeführt werden, da das Droppen von Ordnern nur bei Registern mit Schnellablage zugelassen ist.".
     * 
     * @return translated "Diese Aktion kann nicht durchgeführt werden, da das Droppen von Ordnern nur bei Registern mit Schnellablage zugelassen ist."
     */
    @DefaultStringValue("Diese Aktion kann nicht durchgeführt werden, da das Droppen von Ordnern nur bei Registern mit Schnellablage zugelassen ist.")
    @Key("ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE")
    String ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE();
    
    /**
     * Translated "Diese Aktion kann nicht durchgeführt werden, da das Droppen von Ordnern nicht zugelassen ist.".
     * 
     * @return translated "Diese Aktion kann nicht durchgeführt werden, da das Droppen von Ordnern nicht zugelassen ist."
     */
    @DefaultStringValue("Diese Aktion kann nicht durchgeführt werden, da das Droppen von Ordnern nicht zugelassen ist.")
    @Key("ERR_FOLDER_DROP_NOT_POSSIBLE")
    String ERR_FOLDER_DROP_NOT_POSSIBLE();
    
    /**
     * Translated "Der Akte konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator, um Informationen zur weiteren Vorgehensweise zu erhalten.".
     * 
     * @return translated "Der Akte konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator, um Informationen zur weiteren Vorgehensweise zu erhalten."
     */
    @DefaultStringValue("Der Akte konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator, um Informationen zur weiteren Vorgehensweise zu erhalten.")
    @Key("ERR_FOLDER_NOT_FOUND_OR_MISSING_RIGHTS")
    String ERR_FOLDER_NOT_FOUND_OR_MISSING_RIGHTS();
    
    
    /**
     * Translated "Die beobachteten Objekte können nicht angezeigt werden, da der Benutzer nicht über die erforderlichen Zugriffsrechte verfügt. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.".
     * 
     * @return translated "Die beobachteten Objekte können nicht angezeigt werden, da der Benutzer nicht über die erforderlichen Zugriffsrechte verfügt. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen."
     */
    @DefaultStringValue("Die beobachteten Objekte können nicht angezeigt werden, da der Benutzer nicht über die erforderlichen Zugriffsrechte verfügt. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
    @Key("ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS")
    String ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS();
    
    /**
     * Translated "Ein unerwarteter Fehler ist aufgetreten. Die Aktion konnte nicht ausgeführt werden.".
     * 
     * @return translated "Ein unerwarteter Fehler ist aufgetreten. Die Aktion konnte nicht ausgeführt werden."
     */
    @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Die Aktion konnte nicht ausgeführt werden.")
    @Key("ERR_FRAME_NOT_LOADED")
    String ERR_FRAME_NOT_LOADED();
    
    
    
    
    /**
     * Translated "Details verbergen".
     * 
     * @return translated "Details verbergen"
     */
    @DefaultStringValue("Details verbergen")
    @Key("ERR_HIDE_DETAILS")
    String ERR_HIDE_DETAILS();
    
    
    /**
     * Translated "Die Trefferliste des Favoriten %1 konnte nicht geladen werden. Möglicherweise existiert der Favorit nicht.".
     * 
     * @return translated "Die Trefferliste des Favoriten %1 konnte nicht geladen werden. Möglicherweise existiert der Favorit nicht."
     */
    @DefaultStringValue("Die Trefferliste des Favoriten %1 konnte nicht geladen werden. Möglicherweise existiert der Favorit nicht.")
    @Key("ERR_HITLIST_FROM_FAVORITE_NOT_FOUND")
    String ERR_HITLIST_FROM_FAVORITE_NOT_FOUND();
    
    
    /**
     * Translated "Für dieses Dokument ist eine Löschsperre gesetzt.".
     * 
     * @return translated "Für dieses Dokument ist eine Löschsperre gesetzt."
     */
    @DefaultStringValue("Für dieses Dokument ist eine Löschsperre gesetzt.")
    @Key("ERR_HOLDFLAG_SET")
    String ERR_HOLDFLAG_SET();

    /**
     * Translated "Das Informationsobjekt konnte nicht aufgelöst werden, da das Objekt entweder nicht gefunden oder inzwischen gelöscht wurde.".
     * 
     * @return translated "Das Informationsobjekt konnte nicht aufgelöst werden, da das Objekt entweder nicht gefunden oder inzwischen gelöscht wurde."
     */
    @DefaultStringValue("Das Informationsobjekt konnte nicht aufgelöst werden, da das Objekt entweder nicht gefunden oder inzwischen gelöscht wurde.")
    @Key("ERR_INFORMATION_OBJECT_NOT_FOUND")
    String ERR_INFORMATION_OBJECT_NOT_FOUND();
    
    /**
     * Translated "Die Eingabe überschreitet die maximale Anzahl Zeichen für den Deskriptor".
     * 
     * @return translated "Die Eingabe überschreitet die maximale Anzahl Zeichen für den Deskriptor"
     */
    @DefaultStringValue("Die Eingabe überschreitet die maximale Anzahl Zeichen für den Deskriptor")
    @Key("ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH")
    String ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH();

    
    /**
     * Translated "Das Objekt konnte aufgrund fehlender Rechte nicht instantiiert werden.".
     * 
     * @return translated "Das Objekt konnte aufgrund fehlender Rechte nicht instantiiert werden."
     */
    @DefaultStringValue("Das Objekt konnte aufgrund fehlender Rechte nicht instantiiert werden.")
    @Key("ERR_INSUFFICIENT_PRIVILEGES")
    String ERR_INSUFFICIENT_PRIVILEGES();
    
    /**
     * Translated "Ungültiger Favorit".
     * 
     * @return translated "Ungültiger Favorit"
     */
    @DefaultStringValue("Ungültiger Favorit")
    @Key("ERR_INVALID_FAVORITE")
    String ERR_INVALID_FAVORITE();
    
    /**
     * Translated "Geben Sie eine ganze Zahl ein.".
     * 
     * @return translated "Geben Sie eine ganze Zahl ein."
     */
    @DefaultStringValue("Geben Sie eine ganze Zahl ein.")
    @Key("ERR_INVALID_INTEGER")
    String ERR_INVALID_INTEGER();
    
    /**
     * Translated "Geben Sie einen Namen ein.".
     * 
     * @return translated "Geben Sie einen Namen ein."
     */
    @DefaultStringValue("Geben Sie einen Namen ein.")
    @Key("ERR_INVALID_NAME")
    String ERR_INVALID_NAME();

    /**
     * Translated "Diese Operation kann nicht ausgeführt werden, da diese Verknüpfung nicht erlaubt ist.".
     * 
     * @return translated "Diese Operation kann nicht ausgeführt werden, da diese Verknüpfung nicht erlaubt ist."
     */
    @DefaultStringValue("Diese Operation kann nicht ausgeführt werden, da diese Verknüpfung nicht erlaubt ist.")
    @Key("ERR_INVALID_TARGET_RELATIONSHIP")
    String ERR_INVALID_TARGET_RELATIONSHIP();
    
    /**
     * Translated "enthält einen ungültigen Wert".
     * 
     * @return translated "enthält einen ungültigen Wert"
     */
    @DefaultStringValue("enthält einen ungültigen Wert")
    @Key("ERR_INVALID_VALUE")
    String ERR_INVALID_VALUE();
    
    /**
     * Translated "Java Cryptography Extension (JCE) Unlimited Strength Jurisdiction Policy Files ist nicht installiert.".
     * 
     * @return translated "Java Cryptography Extension (JCE) Unlimited Strength Jurisdiction Policy Files ist nicht installiert."
     */
    @DefaultStringValue("Java Cryptography Extension (JCE) Unlimited Strength Jurisdiction Policy Files ist nicht installiert.")
    @Key("ERR_JAVA_CRYPTO_EXTENSION_NOT_AVAILABLE")
    String ERR_JAVA_CRYPTO_EXTENSION_NOT_AVAILABLE();
    
    /**
     * Translated "Die automatische Anmeldung über Kerberos wird von Ihrem Browser nicht unterstützt.".
     * 
     * @return translated "Die automatische Anmeldung über Kerberos wird von Ihrem Browser nicht unterstützt."
     */
    @DefaultStringValue("Die automatische Anmeldung über Kerberos wird von Ihrem Browser nicht untersützt.")
    @Key("ERR_KERBEROS_REDIRECTION")
    String ERR_KERBEROS_REDIRECTION();

    /**
     * Translated "Rufen Sie die Standard-Anmeldeseite auf.".
     * 
     * @return translated "Rufen Sie die Standard-Anmeldeseite auf."
     */
    @DefaultStringValue("Rufen Sie die Standard-Anmeldeseite auf.")
    @Key("ERR_KERBEROS_REDIRECTION_LINK_NAME")
    String ERR_KERBEROS_REDIRECTION_LINK_NAME();
    
    
    /**
     * Translated "Der Nachname darf nicht leer sein.".
     * 
     * @return translated "Der Nachname darf nicht leer sein."
     */
    @DefaultStringValue("Der Nachname darf nicht leer sein.")
    @Key("ERR_LASTNAME_CANNOT_EMPTY")
    String ERR_LASTNAME_CANNOT_EMPTY();
    
    /**
     * Translated "Der angeforderte Mandant steht zur Zeit nicht zur Verfügung. Bitte wenden Sie sich an Ihren Systemadministrator.".
     * 
     * @return translated "Der angeforderte Mandant steht zur Zeit nicht zur Verfügung. Bitte wenden Sie sich an Ihren Systemadministrator."
     */
    @DefaultStringValue("Der angeforderte Mandant steht zur Zeit nicht zur Verfügung. Bitte wenden Sie sich an Ihren Systemadministrator.")
    @Key("ERR_LOGIN_CUSTOMER_NOT_AVAILABLE")
    String ERR_LOGIN_CUSTOMER_NOT_AVAILABLE();
    
    /**
     * Translated "Anmeldung abgelehnt, da der Anwender kein Mitglied der angegebenen Rolle ist. Bitte wenden Sie sich an Ihren Systemadministrator.".
     * 
     * @return translated "Anmeldung abgelehnt, da der Anwender kein Mitglied der angegebenen Rolle ist. Bitte wenden Sie sich an Ihren Systemadministrator."
     */
    @DefaultStringValue("Anmeldung abgelehnt, da der Anwender kein Mitglied der angegebenen Rolle ist. Bitte wenden Sie sich an Ihren Systemadministrator.")
    @Key("ERR_LOGIN_ROLE_NOT_ALLOWED")
    String ERR_LOGIN_ROLE_NOT_ALLOWED();
    
    /**
     * Translated "Der angeforderte Server steht zur Zeit nicht zur Verfügung. Bitte wenden Sie sich an Ihren Systemadministrator.".
     * 
     * @return translated "Der angeforderte Server steht zur Zeit nicht zur Verfügung. Bitte wenden Sie sich an Ihren Systemadministrator."
     */
    @DefaultStringValue("Der angeforderte Server steht zur Zeit nicht zur Verfügung. Bitte wenden Sie sich an Ihren Systemadministrator.")
    @Key("ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE")
    String ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE();
    
    /**
     * Translated "Der aufgerufene Link ist ungültig.".
     * 
     * @return translated "Der aufgerufene Link ist ungültig."
     */
    @DefaultStringValue("Der aufgerufene Link ist ungültig.")
    @Key("ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE")
    String ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE();
    
    /**
     * Translated "Der aufgerufene Link ist nicht mehr gültig.".
     * 
     * @return translated "Der aufgerufene Link ist nicht mehr gültig."
     */
    @DefaultStringValue("Der aufgerufene Link ist nicht mehr gültig.")
    @Key("ERR_LOGIN_TICKET_IS_EXPIRED")
    String ERR_LOGIN_TICKET_IS_EXPIRED();
    
    /**
     * Translated "Der aufgerufene Link konnte nicht angezeigt werden. Wenden Sie sich an Ihren Systemadministrator.".
     * 
     * @return translated "Der aufgerufene Link konnte nicht angezeigt werden. Wenden Sie sich an Ihren Systemadministrator."
     */
    @DefaultStringValue("Der aufgerufene Link konnte nicht angezeigt werden. Wenden Sie sich an Ihren Systemadministrator.")
    @Key("ERR_LOGIN_TICKET_UNEXPECTED_EROR")
    String ERR_LOGIN_TICKET_UNEXPECTED_EROR();
    
    /**
     * Translated "Anmeldung abgelehnt, da der Anwender kein Mitglied einer Rolle ist. Bitte wenden Sie sich an Ihren Systemadministrator.".
     * 
     * @return translated "Anmeldung abgelehnt, da der Anwender kein Mitglied einer Rolle ist. Bitte wenden Sie sich an Ihren Systemadministrator."
     */
    @DefaultStringValue("Anmeldung abgelehnt, da der Anwender kein Mitglied einer Rolle ist. Bitte wenden Sie sich an Ihren Systemadministrator.")
    @Key("ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED")
    String ERR_LOGIN_WITHOUT_ROLE_NOT_ALLOWED();
    
    /**
     * Translated "Pflichtfeld darf nicht leer sein.".
     * 
     * @return translated "Pflichtfeld darf nicht leer sein."
     */
    @DefaultStringValue("Pflichtfeld darf nicht leer sein.")
    @Key("ERR_MANDATORY_EMPTY")
    String ERR_MANDATORY_EMPTY();
        
    /**
     * Translated "Das angegebene Datum darf nicht vor 1601 liegen.".
     * 
     * @return translated "Das angegebene Datum darf nicht vor 1601 liegen."
     */
    @DefaultStringValue("Das angegebene Datum darf nicht vor 1601 liegen.")
    @Key("ERR_MASK_DATE_TO_SMALL")
    String ERR_MASK_DATE_TO_SMALL();
    
    /**
     * Translated "Ungültiger Wert.".
     * 
     * @return translated "Ungültiger Wert."
     */
    @DefaultStringValue("Ungültiger Wert.")
    @Key("ERR_MASK_INVALID_VALUE")
    String ERR_MASK_INVALID_VALUE();
    
    /**
     * Translated "Die maximale Länge ist".
     * 
     * @return translated "Die maximale Länge ist"
     */
    @DefaultStringValue("Die maximale Länge ist")
    @Key("ERR_MAXIMUM_LENGTH_IS")
    String ERR_MAXIMUM_LENGTH_IS();
    
    /**
     * Translated "Die maximale Trefferzahl darf nicht größer sein als".
     * 
     * @return translated "Die maximale Trefferzahl darf nicht größer sein als"
     */
    @DefaultStringValue("Die maximale Trefferzahl darf nicht größer sein als")
    @Key("ERR_MAX_HITS_GREATER")
    String ERR_MAX_HITS_GREATER();
    
    /**
     * Translated "Die maximale Trefferzahl muss angegeben werden.".
     * 
     * @return translated "Die maximale Trefferzahl muss angegeben werden."
     */
    @DefaultStringValue("Die maximale Trefferzahl muss angegeben werden.")
    @Key("ERR_MAX_HITS_MISSING")
    String ERR_MAX_HITS_MISSING();
    
    /**
     * Translated "Die maximale Trefferzahl darf nicht negativ sein.".
     * 
     * @return translated "Die maximale Trefferzahl darf nicht negativ sein."
     */
    @DefaultStringValue("Die maximale Trefferzahl darf nicht negativ sein.")
    @Key("ERR_MAX_HITS_NEGATIV")
    String ERR_MAX_HITS_NEGATIV();
    
    /**
     * Translated "Die maximale Trefferzahl darf nicht 0 sein.".
     * 
     * @return translated "Die maximale Trefferzahl darf nicht 0 sein."
     */
    @DefaultStringValue("Die maximale Trefferzahl darf nicht 0 sein.")
    @Key("ERR_MAX_HITS_ZERO")
    String ERR_MAX_HITS_ZERO();

    /**
     * Translated "Geben Sie eine ganze Zahl zwischen 0 und %1 ein! ".
     * 
     * @return translated "Geben Sie eine ganze Zahl zwischen 0 und %1 ein! "
     */
    @DefaultStringValue("Geben Sie eine ganze Zahl zwischen 0 und %1 ein! ")
    @Key("ERR_MAX_USER_HITS_COUNT")
    String ERR_MAX_USER_HITS_COUNT();    

    /**
     * Translated "Der MIME-Typ wird für diese Dokumentklasse nicht unterstützt.".
     * 
     * @return translated "Der MIME-Typ wird für diese Dokumentklasse nicht unterstützt."
     */
    @DefaultStringValue("Der MIME-Typ wird für diese Dokumentklasse nicht unterstützt.")
    @Key("ERR_MIMETYPE_NOT_ALLOWED")
    String ERR_MIMETYPE_NOT_ALLOWED();    

    /**
     * Translated "Minimale Eingabelänge nicht erreicht".
     * 
     * @return translated "Minimale Eingabelänge nicht erreicht"
     */
    @DefaultStringValue("Minimale Eingabelänge nicht erreicht")
    @Key("ERR_MIN_INPUT_MANDATORY")
    String ERR_MIN_INPUT_MANDATORY();

  /**
   * Translated "Eingabelänge darf nicht kürzer als %1 Zeichen sein.".
   * 
   * @return translated "Eingabelänge darf nicht kürzer als %1 Zeichen sein."
   */
  @DefaultStringValue("Eingabelänge darf nicht kürzer als %1 Zeichen sein.")
  @Key("ERR_MIN_INPUT_MANDATORY2")
  String ERR_MIN_INPUT_MANDATORY2();

  /**
   * Translated "Es konnten keine Vorschlagswerte angezeigt werden. Geben Sie mindestens %2 Zeichen in das Filterfeld %1 ein.".
   * 
   * @return translated "Es konnten keine Vorschlagswerte angezeigt werden. Geben Sie mindestens %2 Zeichen in das Filterfeld %1 ein."
   */
  @DefaultStringValue("Es konnten keine Vorschlagswerte angezeigt werden. Geben Sie mindestens %2 Zeichen in das Filterfeld %1 ein.")
  @Key("ERR_MIN_INPUT_PROPOSALS_MANDATORY")
  String ERR_MIN_INPUT_PROPOSALS_MANDATORY();

  /**
   * Translated "Es fehlt ein Parameter.".
   * 
   * @return translated "Es fehlt ein Parameter."
   */
  @DefaultStringValue("Es fehlt ein Parameter.")
  @Key("ERR_MISSING_PARAMETER")
  String ERR_MISSING_PARAMETER();

  /**
   * Translated "Sie haben mehr als eine Aufgabe ausgewählt.".
   * 
   * @return translated "Sie haben mehr als eine Aufgabe ausgewählt."
   */
  @DefaultStringValue("Sie haben mehr als eine Aufgabe ausgewählt.")
  @Key("ERR_MORE_ACTIVITY_SELECTED")
  String ERR_MORE_ACTIVITY_SELECTED();

  /**
   * Translated "Sie dürfen maximal einen Empfänger auswählen.".
   * 
   * @return translated "Sie dürfen maximal einen Empfänger auswählen."
   */
  @DefaultStringValue("Sie dürfen maximal einen Empfänger auswählen.")
  @Key("ERR_MULTI_RCVR_NOT_ALLOWED")
  String ERR_MULTI_RCVR_NOT_ALLOWED();

  /**
   * Translated "Für das Navigationselement %1 fehlt das Zugriffsrecht "Verwenden".".
   * 
   * @return translated "Für das Navigationselement %1 fehlt das Zugriffsrecht "Verwenden"."
   */
  @DefaultStringValue("Für das Navigationselement %1 fehlt das Zugriffsrecht \"Verwenden\".")
  @Key("ERR_NAVIGATION_MISSING_RIGHTS")
  String ERR_NAVIGATION_MISSING_RIGHTS();

  /**
   * Translated "Das Navigationselement %1 konnte nicht gefunden werden.".
   * 
   * @return translated "Das Navigationselement %1 konnte nicht gefunden werden."
   */
  @DefaultStringValue("Das Navigationselement %1 konnte nicht gefunden werden.")
  @Key("ERR_NAVIGATION_NOT_FOUND")
  String ERR_NAVIGATION_NOT_FOUND();

  /**
   * Translated "Der angeforderte Ordner ist nicht verfügbar.".
   * 
   * @return translated "Der angeforderte Ordner ist nicht verfügbar."
   */
  @DefaultStringValue("Der angeforderte Ordner ist nicht verfügbar.")
  @Key("ERR_NODE_NOT_FOUND")
  String ERR_NODE_NOT_FOUND();

  /**
   * Translated "Die Aktion kann nicht ausgeführt werden, da Doxis4 webCube nicht über die erforderlichen Schreibrechte verfügt, um diese Datei zu erstellen. Bitte wenden Sie sich an Ihren Systemadministrator.".
   * 
   * @return translated "Die Aktion kann nicht ausgeführt werden, da Doxis4 webCube nicht über die erforderlichen Schreibrechte verfügt, um diese Datei zu erstellen. Bitte wenden Sie sich an Ihren Systemadministrator."
   */
  @DefaultStringValue("Die Aktion kann nicht ausgeführt werden, da Doxis4 webCube nicht über die erforderlichen Schreibrechte verfügt, um diese Datei zu erstellen. Bitte wenden Sie sich an Ihren Systemadministrator.")
  @Key("ERR_NORIGHTS_ON_SERVER_TEMP_DIR")
  String ERR_NORIGHTS_ON_SERVER_TEMP_DIR();

  /**
   * Translated "Sie sind nicht berechtigt, diese Operation durchzuführen.".
   * 
   * @return translated "Sie sind nicht berechtigt, diese Operation durchzuführen."
   */
  @DefaultStringValue("Sie sind nicht berechtigt, diese Operation durchzuführen.")
  @Key("ERR_NORIGHTS_OP")
  String ERR_NORIGHTS_OP();

  /**
   * Translated "Sie haben nicht alle Empfänger festgelegt.".
   * 
   * @return translated "Sie haben nicht alle Empfänger festgelegt."
   */
  @DefaultStringValue("Sie haben nicht alle Empfänger festgelegt.")
  @Key("ERR_NOTALLRCVRS")
  String ERR_NOTALLRCVRS();

  /**
   * Translated "Sie haben nicht alle Aufgaben ausgewählt.".
   * 
   * @return translated "Sie haben nicht alle Aufgaben ausgewählt."
   */
  @DefaultStringValue("Sie haben nicht alle Aufgaben ausgewählt.")
  @Key("ERR_NOT_ALL_SELECTED")
  String ERR_NOT_ALL_SELECTED();

  /**
   * Translated "Datum kann nicht gelesen werden.".
   * 
   * @return translated "Datum kann nicht gelesen werden."
   */
  @DefaultStringValue("Datum kann nicht gelesen werden.")
  @Key("ERR_NOT_PARSE_DATE")
  String ERR_NOT_PARSE_DATE();

  /**
   * Translated "Sie haben keine Aktivität ausgewählt.".
   * 
   * @return translated "Sie haben keine Aktivität ausgewählt."
   */
  @DefaultStringValue("Sie haben keine Aktivität ausgewählt.")
  @Key("ERR_NO_ACTIVITY_SELECTED")
  String ERR_NO_ACTIVITY_SELECTED();

  /**
   * Translated "Sie haben keine Ablageumgebung ausgewählt.".
   * 
   * @return translated "Sie haben keine Ablageumgebung ausgewählt."
   */
  @DefaultStringValue("Sie haben keine Ablageumgebung ausgewählt.")
  @Key("ERR_NO_ARCHIVE_CLASS_SELECTED")
  String ERR_NO_ARCHIVE_CLASS_SELECTED();

  /**
   * Translated "Es wurde kein Dokument für den Export ausgewählt.".
   * 
   * @return translated "Es wurde kein Dokument für den Export ausgewählt."
   */
  @DefaultStringValue("Es wurde kein Dokument für den Export ausgewählt.")
  @Key("ERR_NO_DOCUMENET_SELECTED_FOR_EXPORT")
  String ERR_NO_DOCUMENET_SELECTED_FOR_EXPORT();

  /**
   * Translated "Sie haben keine Datei zum Ablegen ausgewählt.".
   * 
   * @return translated "Sie haben keine Datei zum Ablegen ausgewählt."
   */
  @DefaultStringValue("Sie haben keine Datei zum Ablegen ausgewählt.")
  @Key("ERR_NO_FILE_TO_ARCHIVE")
  String ERR_NO_FILE_TO_ARCHIVE();

  /**
   * Translated "Es konnte kein passender Empfänger gefunden werden für".
   * 
   * @return translated "Es konnte kein passender Empfänger gefunden werden für"
   */
  @DefaultStringValue("Es konnte kein passender Empfänger gefunden werden für")
  @Key("ERR_NO_MATCHING_RCPNT")
  String ERR_NO_MATCHING_RCPNT();

  /**
   * Translated "Keinen passenden Empfänger gefunden für:".
   * 
   * @return translated "Keinen passenden Empfänger gefunden für:"
   */
  @DefaultStringValue("Keinen passenden Empfänger gefunden für:")
  @Key("ERR_NO_MATCHING_RCVR_FOUND")
  String ERR_NO_MATCHING_RCVR_FOUND();

  /**
   * Translated "Die Operation kann nicht fortgeführt werden. Es ist kein Knoten ausgewählt.".
   * 
   * @return translated "Die Operation kann nicht fortgeführt werden. Es ist kein Knoten ausgewählt."
   */
  @DefaultStringValue("Die Operation kann nicht fortgeführt werden. Es ist kein Knoten ausgewählt.")
  @Key("ERR_NO_NODE_SELECTED")
  String ERR_NO_NODE_SELECTED();

  /**
   * Translated "Der OCX-Betrachter kann nicht installiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. ".
   * 
   * @return translated "Der OCX-Betrachter kann nicht installiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. "
   */
  @DefaultStringValue("Der OCX-Betrachter kann nicht installiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. ")
  @Key("ERR_NO_OCX_VIEWER_INSTALLATION")
  String ERR_NO_OCX_VIEWER_INSTALLATION();

  /**
   * Translated "Es wurde keine Installation von OCX-Betrachter gefunden. Möchten Sie den OCX-Betrachter jetzt installieren?".
   * 
   * @return translated "Es wurde keine Installation von OCX-Betrachter gefunden. Möchten Sie den OCX-Betrachter jetzt installieren?"
   */
  @DefaultStringValue("Es wurde keine Installation von OCX-Betrachter gefunden. Möchten Sie den OCX-Betrachter jetzt installieren?")
  @Key("ERR_NO_OCX_VIEWER_INSTALLED")
  String ERR_NO_OCX_VIEWER_INSTALLED();

  /**
   * Translated "Der OCX-Betrachter kann nicht aktualisiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. ".
   * 
   * @return translated "Der OCX-Betrachter kann nicht aktualisiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. "
   */
  @DefaultStringValue("Der OCX-Betrachter kann nicht aktualisiert werden, da kein Setup vorhanden ist. Wenden Sie sich an Ihren Systemadministrator. ")
  @Key("ERR_NO_OCX_VIEWER_UPDATE")
  String ERR_NO_OCX_VIEWER_UPDATE();

  /**
   * Translated "Sie haben keine Berechtigung, das übergeordnete Verzeichnis anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, das übergeordnete Verzeichnis anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, das übergeordnete Verzeichnis anzuzeigen.")
  @Key("ERR_NO_PARENT_VIEW_RIGHT_DIRECTORY")
  String ERR_NO_PARENT_VIEW_RIGHT_DIRECTORY();

  /**
   * Translated "Sie haben keine Berechtigung, das übergeordnete Dokument anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, das übergeordnete Dokument anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, das übergeordnete Dokument anzuzeigen.")
  @Key("ERR_NO_PARENT_VIEW_RIGHT_DOCUMENT")
  String ERR_NO_PARENT_VIEW_RIGHT_DOCUMENT();

  /**
   * Translated "Sie haben keine Berechtigung, die übergeordnete Akte anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, die übergeordnete Akte anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, die übergeordnete Akte anzuzeigen.")
  @Key("ERR_NO_PARENT_VIEW_RIGHT_FOLDER")
  String ERR_NO_PARENT_VIEW_RIGHT_FOLDER();

  /**
   * Translated "Sie haben keine Berechtigung, den übergeordneten Vorgang anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, den übergeordneten Vorgang anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, den übergeordneten Vorgang anzuzeigen.")
  @Key("ERR_NO_PARENT_VIEW_RIGHT_TASK")
  String ERR_NO_PARENT_VIEW_RIGHT_TASK();

  /**
   * Translated "Sie haben keine Empfänger bestimmt.".
   * 
   * @return translated "Sie haben keine Empfänger bestimmt."
   */
  @DefaultStringValue("Sie haben keine Empfänger bestimmt.")
  @Key("ERR_NO_RCVRS")
  String ERR_NO_RCVRS();

  /**
   * Translated "Ausgecheckte Dokumente dürfen nicht logisch gelöscht werden.".
   * 
   * @return translated "Ausgecheckte Dokumente dürfen nicht logisch gelöscht werden."
   */
  @DefaultStringValue("Ausgecheckte Dokumente dürfen nicht logisch gelöscht werden.")
  @Key("ERR_NO_REMOVE_FOR_CHECKEDOUTDOCS")
  String ERR_NO_REMOVE_FOR_CHECKEDOUTDOCS();

  /**
   * Translated "Sie haben keine Berechtigung, Postkörbe zu erstellen.".
   * 
   * @return translated "Sie haben keine Berechtigung, Postkörbe zu erstellen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, Postkörbe zu erstellen.")
  @Key("ERR_NO_RIGHTS_CREATE_WORKBASKET")
  String ERR_NO_RIGHTS_CREATE_WORKBASKET();

  /**
   * Translated "Sie haben keine Berechtigung, die globalen Audit-Einträge objektübergreifend abzurufen.".
   * 
   * @return translated "Sie haben keine Berechtigung, die globalen Audit-Einträge objektübergreifend abzurufen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, die globalen Audit-Einträge objektübergreifend abzurufen.")
  @Key("ERR_NO_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH")
  String ERR_NO_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH();

  /**
   * Translated "Die Suche kann nicht ausgeführt werden, da der Benutzer nicht über die erforderlichen Zugriffsrechte verfügt.".
   * 
   * @return translated "Die Suche kann nicht ausgeführt werden, da der Benutzer nicht über die erforderlichen Zugriffsrechte verfügt."
   */
  @DefaultStringValue("Die Suche kann nicht ausgeführt werden, da der Benutzer nicht über die erforderlichen Zugriffsrechte verfügt.")
  @Key("ERR_NO_SEARCHCLASS_USE_RIGHT")
  String ERR_NO_SEARCHCLASS_USE_RIGHT();

  /**
   * Translated "Die folgenden Datenbanken wurden bei der Suche nach ausgecheckten Dokumenten ignoriert, da Sie nicht über die erforderlichen Zugriffsrechte verfügen. 
 Datenbanken:".
   * 
   * @return translated "Die folgenden Datenbanken wurden bei der Suche nach ausgecheckten Dokumenten ignoriert, da Sie nicht über die erforderlichen Zugriffsrechte verfügen. 
 Datenbanken:"
   */
  @DefaultStringValue("Die folgenden Datenbanken wurden bei der Suche nach ausgecheckten Dokumenten ignoriert, da Sie nicht über die erforderlichen Zugriffsrechte verfügen. \nDatenbanken:")
  @Key("ERR_NO_SEARCHRIGHT_FOR_CHECKEDOUT")
  String ERR_NO_SEARCHRIGHT_FOR_CHECKEDOUT();

  /**
   * Translated "Sie haben keine Folgeaktivität ausgewählt.".
   * 
   * @return translated "Sie haben keine Folgeaktivität ausgewählt."
   */
  @DefaultStringValue("Sie haben keine Folgeaktivität ausgewählt.")
  @Key("ERR_NO_STEPS_VISIBLE")
  String ERR_NO_STEPS_VISIBLE();

  /**
   * Translated "Sie haben keine Berechtigung, die Notizen anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, die Notizen anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, die Notizen anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_COMMENT")
  String ERR_NO_VIEW_RIGHT_COMMENT();

  /**
   * Translated "Sie haben keine Berechtigung, dieses Verzeichnis anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, dieses Verzeichnis anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, dieses Verzeichnis anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_DIRECTORY")
  String ERR_NO_VIEW_RIGHT_DIRECTORY();

  /**
   * Translated "Sie haben keine Berechtigung, dieses Dokument anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, dieses Dokument anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, dieses Dokument anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_DOCUMENT")
  String ERR_NO_VIEW_RIGHT_DOCUMENT();

  /**
   * Translated "Sie haben keine Berechtigung, diese Akte anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, diese Akte anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, diese Akte anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_FOLDER")
  String ERR_NO_VIEW_RIGHT_FOLDER();

  /**
   * Translated "Sie haben keine Berechtigung, diesen Vorgang anzuzeigen.".
   * 
   * @return translated "Sie haben keine Berechtigung, diesen Vorgang anzuzeigen."
   */
  @DefaultStringValue("Sie haben keine Berechtigung, diesen Vorgang anzuzeigen.")
  @Key("ERR_NO_VIEW_RIGHT_TASK")
  String ERR_NO_VIEW_RIGHT_TASK();

  /**
   * Translated "Der Benutzer wurde nicht erkannt. Es sind keine NTLM-Details verfügbar.".
   * 
   * @return translated "Der Benutzer wurde nicht erkannt. Es sind keine NTLM-Details verfügbar."
   */
  @DefaultStringValue("Der Benutzer wurde nicht erkannt. Es sind keine NTLM-Details verfügbar.")
  @Key("ERR_NTLM_NO_USER")
  String ERR_NTLM_NO_USER();

  /**
   * Translated "Es wurde eine veraltete Installation von OCX-Betrachter gefunden.".
   * 
   * @return translated "Es wurde eine veraltete Installation von OCX-Betrachter gefunden."
   */
  @DefaultStringValue("Es wurde eine veraltete Installation von OCX-Betrachter gefunden.")
  @Key("ERR_OCX_VIEWER_OUTDATED")
  String ERR_OCX_VIEWER_OUTDATED();

  /**
   * Translated "Möchten Sie den aktuellen Stand von OCX-Betrachter installieren?".
   * 
   * @return translated "Möchten Sie den aktuellen Stand von OCX-Betrachter installieren?"
   */
  @DefaultStringValue("Möchten Sie den aktuellen Stand von OCX-Betrachter installieren?")
  @Key("ERR_OCX_VIEWER_UPDATE")
  String ERR_OCX_VIEWER_UPDATE();

  /**
   * Translated "Diese Operation kann nicht ausgeführt werden, da aktuell kein Zugriff auf die Verzeichnisse möglich ist".
   * 
   * @return translated "Diese Operation kann nicht ausgeführt werden, da aktuell kein Zugriff auf die Verzeichnisse möglich ist"
   */
  @DefaultStringValue("Diese Operation kann nicht ausgeführt werden, da aktuell kein Zugriff auf die Verzeichnisse möglich ist")
  @Key("ERR_OPEN_DIRECTORY_TAB")
  String ERR_OPEN_DIRECTORY_TAB();

  /**
   * Translated "Diese Operation wird von Ihrem Browser nicht unterstützt.".
   * 
   * @return translated "Diese Operation wird von Ihrem Browser nicht unterstützt."
   */
  @DefaultStringValue("Diese Operation wird von Ihrem Browser nicht unterstützt.")
  @Key("ERR_OP_IN_BROWSER_NOT_AVAILABLE")
  String ERR_OP_IN_BROWSER_NOT_AVAILABLE();

  /**
   * Translated "Diese Operation wird von Doxis4 webCube nicht unterstützt.".
   * 
   * @return translated "Diese Operation wird von Doxis4 webCube nicht unterstützt."
   */
  @DefaultStringValue("Diese Operation wird von Doxis4 webCube nicht unterstützt.")
  @Key("ERR_OP_NOT_SUPPORTED")
  String ERR_OP_NOT_SUPPORTED();

  /**
   * Translated "Passwort ändern fehlgeschlagen!".
   * 
   * @return translated "Passwort ändern fehlgeschlagen!"
   */
  @DefaultStringValue("Passwort ändern fehlgeschlagen!")
  @Key("ERR_ORGA_LOGIN_BY_RESET_PASSWORT_TOKEN_FAILED")
  String ERR_ORGA_LOGIN_BY_RESET_PASSWORT_TOKEN_FAILED();

  /**
   * Translated "Es wurden keine Dokumente gefunden oder es fehlen Zugriffsrechte.".
   * 
   * @return translated "Es wurden keine Dokumente gefunden oder es fehlen Zugriffsrechte."
   */
  @DefaultStringValue("Es wurden keine Dokumente gefunden oder es fehlen Zugriffsrechte.")
  @Key("ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS")
  String ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS();

  /**
   * Translated "Das Dokument '%1' konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte.".
   * 
   * @return translated "Das Dokument '%1' konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte."
   */
  @DefaultStringValue("Das Dokument '%1' konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte.")
  @Key("ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS")
  String ERR_OVERVIEW_DOC_NOT_FOUND_OR_MISSING_RIGHTS();

  /**
   * Translated "Sie sind nicht berechtigt, Dokumenten zu Vorgängen hinzuzufügen, die auf der Prozessdefinition mit der folgenden ID basieren".
   * 
   * @return translated "Sie sind nicht berechtigt, Dokumenten zu Vorgängen hinzuzufügen, die auf der Prozessdefinition mit der folgenden ID basieren"
   */
  @DefaultStringValue("Sie sind nicht berechtigt, Dokumenten zu Vorgängen hinzuzufügen, die auf der Prozessdefinition mit der folgenden ID basieren")
  @Key("ERR_PI_RIGHTS_ADD_DOC")
  String ERR_PI_RIGHTS_ADD_DOC();

  /**
   * Translated "Fehler beim Löschen".
   * 
   * @return translated "Fehler beim Löschen"
   */
  @DefaultStringValue("Fehler beim Löschen")
  @Key("ERR_PI_RIGHTS_DEL_DOC")
  String ERR_PI_RIGHTS_DEL_DOC();

  /**
   * Translated "Fehler beim Löschen".
   * 
   * @return translated "Fehler beim Löschen"
   */
  @DefaultStringValue("Fehler beim Löschen")
  @Key("ERR_PI_RIGHTS_DEL_PI")
  String ERR_PI_RIGHTS_DEL_PI();

  /**
   * Translated "Verstoß gegen die Vorgaben in der Prozessdefinition. Die Empfänger des Vorgangs stimmen nicht mit den in der Prozessdefinition vordefinierten Empfängern überein.".
   * 
   * @return translated "Verstoß gegen die Vorgaben in der Prozessdefinition. Die Empfänger des Vorgangs stimmen nicht mit den in der Prozessdefinition vordefinierten Empfängern überein."
   */
  @DefaultStringValue("Verstoß gegen die Vorgaben in der Prozessdefinition. Die Empfänger des Vorgangs stimmen nicht mit den in der Prozessdefinition vordefinierten Empfängern überein.")
  @Key("ERR_PREDEF_RCVR_1")
  String ERR_PREDEF_RCVR_1();

  /**
   * Translated "Die Vorgangsklasse (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.".
   * 
   * @return translated "Die Vorgangsklasse (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen."
   */
  @DefaultStringValue("Die Vorgangsklasse (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
  @Key("ERR_PROCESS_CLASS_NOT_FOUND")
  String ERR_PROCESS_CLASS_NOT_FOUND();

  /**
   * Translated "Sie haben keinen allgemeinen Schreib- oder Lesezugriff auf diese Aufgabe oder diesen Vorgang".
   * 
   * @return translated "Sie haben keinen allgemeinen Schreib- oder Lesezugriff auf diese Aufgabe oder diesen Vorgang"
   */
  @DefaultStringValue("Sie haben keinen allgemeinen Schreib- oder Lesezugriff auf diese Aufgabe oder diesen Vorgang")
  @Key("ERR_PROCESS_WRITE_PERMISSION")
  String ERR_PROCESS_WRITE_PERMISSION();

  /**
   * Translated "Die Vorschlagswerte konnten nicht angezeigt werden, weil der Wert für den Pflichtfilter '%1' fehlt.".
   * 
   * @return translated "Die Vorschlagswerte konnten nicht angezeigt werden, weil der Wert für den Pflichtfilter '%1' fehlt."
   */
  @DefaultStringValue("Die Vorschlagswerte konnten nicht angezeigt werden, weil der Wert für den Pflichtfilter '%1' fehlt.")
  @Key("ERR_PROPOSALS_MANDATORY_FIELD_EMPTY")
  String ERR_PROPOSALS_MANDATORY_FIELD_EMPTY();

  /**
   * Translated "Fehler bei der Schnellsuche".
   * 
   * @return translated "Fehler bei der Schnellsuche"
   */
  @DefaultStringValue("Fehler bei der Schnellsuche")
  @Key("ERR_QUICKSEARCH_INPUTFIELD")
  String ERR_QUICKSEARCH_INPUTFIELD();

  /**
   * Translated "Der Suchwert für die Schnellsuche ist zu kurz. Sie müssen mindestens %1 Zeichen eingeben.".
   * 
   * @return translated "Der Suchwert für die Schnellsuche ist zu kurz. Sie müssen mindestens %1 Zeichen eingeben."
   */
  @DefaultStringValue("Der Suchwert für die Schnellsuche ist zu kurz. Sie müssen mindestens %1 Zeichen eingeben.")
  @Key("ERR_QUICKSEARCH_INPUTSTRING_TOO_SHORT")
  String ERR_QUICKSEARCH_INPUTSTRING_TOO_SHORT();

  /**
   * Translated "Beim automatischen Öffnen der Dashboards ist ein Fehler aufgetreten. Die folgenden Dashboards können nicht geladen werden: %1".
   * 
   * @return translated "Beim automatischen Öffnen der Dashboards ist ein Fehler aufgetreten. Die folgenden Dashboards können nicht geladen werden: %1"
   */
  @DefaultStringValue("Beim automatischen Öffnen der Dashboards ist ein Fehler aufgetreten. Die folgenden Dashboards können nicht geladen werden: %1")
  @Key("ERR_READ_DASHBOARDS_MESSAGE")
  String ERR_READ_DASHBOARDS_MESSAGE();

  /**
   * Translated "Es ist ein Fehler beim Einlesen des Dashboards aufgetreten. Beim Speichern können ursprüngliche Informationen des Dashboards verloren gehen.".
   * 
   * @return translated "Es ist ein Fehler beim Einlesen des Dashboards aufgetreten. Beim Speichern können ursprüngliche Informationen des Dashboards verloren gehen."
   */
  @DefaultStringValue("Es ist ein Fehler beim Einlesen des Dashboards aufgetreten. Beim Speichern können ursprüngliche Informationen des Dashboards verloren gehen.")
  @Key("ERR_READ_DASHBOARD_MESSAGE")
  String ERR_READ_DASHBOARD_MESSAGE();

  /**
   * Translated "Fehler beim Einlesen".
   * 
   * @return translated "Fehler beim Einlesen"
   */
  @DefaultStringValue("Fehler beim Einlesen")
  @Key("ERR_READ_DASHBOARD_TITLE")
  String ERR_READ_DASHBOARD_TITLE();

  /**
   * Translated "Es wurde kein Empfänger angegeben.".
   * 
   * @return translated "Es wurde kein Empfänger angegeben."
   */
  @DefaultStringValue("Es wurde kein Empfänger angegeben.")
  @Key("ERR_RECIPIENT_NO_SET")
  String ERR_RECIPIENT_NO_SET();

  /**
   * Translated "Der Records-Service kann nicht erreicht werden.".
   * 
   * @return translated "Der Records-Service kann nicht erreicht werden."
   */
  @DefaultStringValue("Der Records-Service kann nicht erreicht werden.")
  @Key("ERR_RECORDMANAGER_UNREACHABLE")
  String ERR_RECORDMANAGER_UNREACHABLE();

  /**
   * Translated "Die Aktenklasse %1 konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.".
   * 
   * @return translated "Die Aktenklasse %1 konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen."
   */
  @DefaultStringValue("Die Aktenklasse %1 konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
  @Key("ERR_RECORD_CLASS_NOT_FOUND")
  String ERR_RECORD_CLASS_NOT_FOUND();

  /**
   * Translated "Die Notizfunktion ist entweder nicht korrekt konfiguriert oder es fehlen Berechtigungen. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.".
   * 
   * @return translated "Die Notizfunktion ist entweder nicht korrekt konfiguriert oder es fehlen Berechtigungen. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen."
   */
  @DefaultStringValue("Die Notizfunktion ist entweder nicht korrekt konfiguriert oder es fehlen Berechtigungen. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
  @Key("ERR_RECORD_COMMENTS_MISCONFIGURED_OR_MISSING_RIGHTS")
  String ERR_RECORD_COMMENTS_MISCONFIGURED_OR_MISSING_RIGHTS();

  /**
   * Translated "Es konnte kein Dialog mit der ID %1 gefunden werden.".
   * 
   * @return translated "Es konnte kein Dialog mit der ID %1 gefunden werden."
   */
  @DefaultStringValue("Es konnte kein Dialog mit der ID %1 gefunden werden.")
  @Key("ERR_RECORD_DIALOG_NOT_FOUND")
  String ERR_RECORD_DIALOG_NOT_FOUND();

  /**
   * Translated "Hinzufügen des Objekts nicht möglich. Sperren Sie zuerst die Akte.".
   * 
   * @return translated "Hinzufügen des Objekts nicht möglich. Sperren Sie zuerst die Akte."
   */
  @DefaultStringValue("Hinzufügen des Objekts nicht möglich. Sperren Sie zuerst die Akte.")
  @Key("ERR_RECORD_NOT_LOCKED_DRAG_DROP")
  String ERR_RECORD_NOT_LOCKED_DRAG_DROP();

  /**
   * Translated "Es konnte kein Register mit der ID %1 gefunden werden.".
   * 
   * @return translated "Es konnte kein Register mit der ID %1 gefunden werden."
   */
  @DefaultStringValue("Es konnte kein Register mit der ID %1 gefunden werden.")
  @Key("ERR_RECORD_REGISTER_NOT_FOUND")
  String ERR_RECORD_REGISTER_NOT_FOUND();

  /**
   * Translated "Das Diagramm %1 konnte nicht gefunden werden.".
   * 
   * @return translated "Das Diagramm %1 konnte nicht gefunden werden."
   */
  @DefaultStringValue("Das Diagramm %1 konnte nicht gefunden werden.")
  @Key("ERR_REPORT_NOT_FOUND")
  String ERR_REPORT_NOT_FOUND();

  /**
   * Translated "Das Verzeichnis der Datei ist ungültig.".
   * 
   * @return translated "Das Verzeichnis der Datei ist ungültig."
   */
  @DefaultStringValue("Das Verzeichnis der Datei ist ungültig.")
  @Key("ERR_ROOT_PATH_NOT_SET")
  String ERR_ROOT_PATH_NOT_SET();

  /**
   * Translated "Ein unerwarteter Fehler ist aufgetreten. Der RSS-Feed ist nicht verfügbar.".
   * 
   * @return translated "Ein unerwarteter Fehler ist aufgetreten. Der RSS-Feed ist nicht verfügbar."
   */
  @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Der RSS-Feed ist nicht verfügbar.")
  @Key("ERR_RSS_FEED_NOT_AVAILABLE")
  String ERR_RSS_FEED_NOT_AVAILABLE();

  /**
   * Translated "Die Workflow-Anmeldung ist fehlgeschlagen, da kein persönlicher Postkorb gefunden werden konnte.".
   * 
   * @return translated "Die Workflow-Anmeldung ist fehlgeschlagen, da kein persönlicher Postkorb gefunden werden konnte."
   */
  @DefaultStringValue("Die Workflow-Anmeldung ist fehlgeschlagen, da kein persönlicher Postkorb gefunden werden konnte.")
  @Key("ERR_RSS_NO_PERSONAL_WB")
  String ERR_RSS_NO_PERSONAL_WB();

  /**
   * Translated "Ein unerwarteter Fehler ist aufgetreten. Die Velocity-Engine konnte nicht initialisiert werden.".
   * 
   * @return translated "Ein unerwarteter Fehler ist aufgetreten. Die Velocity-Engine konnte nicht initialisiert werden."
   */
  @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Die Velocity-Engine konnte nicht initialisiert werden.")
  @Key("ERR_RSS_NO_VELOCITY_ENGINE")
  String ERR_RSS_NO_VELOCITY_ENGINE();

	@DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Die Velocity-Template konnte nicht geladen werden.")
	@Key("ERR_RSS_NO_VELOCITY_TEMPLATE")
	String ERR_RSS_NO_VELOCITY_TEMPLATE();

	@DefaultStringValue("Auf den angegebenen Postkorb kann nicht zugegriffen werden.")
	@Key("ERR_RSS_NO_WB_ACCESS")
	String ERR_RSS_NO_WB_ACCESS();

	@DefaultStringValue("Das Skript kann nicht ausgeführt werden, da die Aufgabe nicht verfügbar ist.")
	@Key("ERR_SCRIPT_NO_WORKITEM")
	String ERR_SCRIPT_NO_WORKITEM();

	@DefaultStringValue("Die maximale Suchzeit darf nicht negativ sein.")
	@Key("ERR_SEARCHTIME_NEGATIVE")
	String ERR_SEARCHTIME_NEGATIVE();

	@DefaultStringValue("Die maximale Suchzeit darf nicht 0 sein.")
	@Key("ERR_SEARCHTIME_ZERO")
	String ERR_SEARCHTIME_ZERO();

	/**
	 * Constants performs no argument substitution, unlike Messages. The %1 is returned literally,
	 * so the caller has to replace it, for example with the dialog name. Translations must keep
	 * the same %1 marker or the caller's replacement finds nothing.
	 */
	@DefaultStringValue("Der Suchdialog (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
	@Key("ERR_SEARCH_DLG_NOT_FOUND")
	String ERR_SEARCH_DLG_NOT_FOUND();

	@DefaultStringValue("Die Suche wurde wegen Zeitüberschreitung abgebrochen.")
	@Key("ERR_SEARCH_TIME_EXCEEDED")
	String ERR_SEARCH_TIME_EXCEEDED();

	@DefaultStringValue("Die E-Mail konnte nicht gesendet werden. Bitte wenden Sie sich an Ihren Systemadministrator.")
	@Key("ERR_SENDING_MAIL_USING_SMTP")
	String ERR_SENDING_MAIL_USING_SMTP();

	@DefaultStringValue("Die maximale Suchzeit muss angegeben werden.")
	@Key("ERR_SET_MAX_SEARCHTIME")
	String ERR_SET_MAX_SEARCHTIME();

	@DefaultStringValue("Details anzeigen")
	@Key("ERR_SHOW_DETAILS")
	String ERR_SHOW_DETAILS();

	@DefaultStringValue("Das Dashboard wurde in der Zwischenzeit von einem anderen Benutzer geändert. Mit der Funktion \"Kopie erstellen\" (Verfügbarkeit der Funktion hängt von den Berechtigungen ab) können die aktuellen Änderungen in einem neuen Dashboard gesichert werden.")
	@Key("ERR_STALE_DASHBOARD")
	String ERR_STALE_DASHBOARD();
	
	@DefaultStringValue("Ihre Änderungen konnten nicht gespeichert werden, da das Dokument inzwischen von einem anderen Benutzer bearbeitet wurde.")
	@Key("ERR_STALE_OBJECT_EXCEPTION_MESSAGE")
	String ERR_STALE_OBJECT_EXCEPTION_MESSAGE();

	  /**
	   * The indentation changes here but has no effect; the annotations and declarations are
	   * equivalent to those above.
	   */
	  @DefaultStringValue("Das Startdatum ist größer als das Enddatum.")
	  @Key("ERR_STARTDATE_AFTER_ENDDATE")
	  String ERR_STARTDATE_AFTER_ENDDATE();

	  @DefaultStringValue("Das Startdatum %1 ist ungültig.")
	  @Key("ERR_START_DATE_INCORRECT")
	  String ERR_START_DATE_INCORRECT();

	  @DefaultStringValue("Die Angabe eines Anfangsdatums ist obligatorisch.")
	  @Key("ERR_START_DATE_NOT_SET")
	  String ERR_START_DATE_NOT_SET();

	  @DefaultStringValue("Der Wiedervorlage-Zeitraum ist nicht korrekt.")
	  @Key("ERR_SUSPEND_INTERVAL_INCORRECT")
	  String ERR_SUSPEND_INTERVAL_INCORRECT();

	  @DefaultStringValue("Ein Wiedervorlage-Zeitraum muss angegeben werden.")
	  @Key("ERR_SUSPEND_INTERVAL_MANDATAORY")
	  String ERR_SUSPEND_INTERVAL_MANDATAORY();

	  @DefaultStringValue("Die Anzahl Dateisystemordner beim Droppen ist auf %1 begrenzt.")
	  @Key("ERR_SYSTEM_FOLDER_COUNT_ON_DROP_LIMITED")
	  String ERR_SYSTEM_FOLDER_COUNT_ON_DROP_LIMITED();

	  @DefaultStringValue("Der Ziel-Postkorb ist nicht korrekt.")
	  @Key("ERR_TARGET_WB_INCORRECT")
	  String ERR_TARGET_WB_INCORRECT();

	  @DefaultStringValue("Der Vorgang konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator, um Informationen zur weiteren Vorgehensweise zu erhalten.")
	  @Key("ERR_TASK_NOT_FOUND_OR_MISSING_RIGHTS")
	  String ERR_TASK_NOT_FOUND_OR_MISSING_RIGHTS();

	  @DefaultStringValue("zu viele Kommata")
	  @Key("ERR_TOO_MUCH_COMMAS")
	  String ERR_TOO_MUCH_COMMAS();

	  @DefaultStringValue("zu viele Nachkommastellen")
	  @Key("ERR_TOO_MUCH_DECIMALPLACES")
	  String ERR_TOO_MUCH_DECIMALPLACES();

	@DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Der Favorit konnte nicht erstellt werden.")
	@Key("ERR_UNABLE_TO_STORE_FAVORITE")
	String ERR_UNABLE_TO_STORE_FAVORITE();

	  @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Wenden Sie sich an Ihren Systemadministrator.")
	  @Key("ERR_UNEXPECTED")
	  String ERR_UNEXPECTED();

	  @DefaultStringValue("Es ist ein unbekannter Browserfehler aufgetreten (Status-Code: %1).")
	  @Key("ERR_UNKNOWN_BROWSER_ERROR")
	  String ERR_UNKNOWN_BROWSER_ERROR();

	  @DefaultStringValue("In einer AND-Verzweigung müssen alle Aktivitäten ausgeführt werden.")
	  @Key("ERR_UNSELECT_AND_ERROR")
	  String ERR_UNSELECT_AND_ERROR();

	  @DefaultStringValue("URL ungültig")
	  @Key("ERR_URL_NOT_VALID")
	  String ERR_URL_NOT_VALID();

	  @DefaultStringValue("Bitte geben Sie Ihren Benutzernamen ein.")
	  @Key("ERR_USERNAME_NO_PROVIDED")
	  String ERR_USERNAME_NO_PROVIDED();

	  @DefaultStringValue("Der Benutzer, mit dem Sie sich anmelden möchten, ist nicht berechtigt, Doxis4 webCube zu verwenden.")
	  @Key("ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE")
	  String ERR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE();

	  @DefaultStringValue("Die E-Mail konnte nicht versandt werden.")
	  @Key("ERR_Unable_Send_email")
	  String ERR_Unable_Send_email();

	  @DefaultStringValue("Fehler beim Überprüfen der Währung")
	  @Key("ERR_VALIDATING_CURRENCY")
	  String ERR_VALIDATING_CURRENCY();

	  @DefaultStringValue("Validierungsfehler")
	  @Key("ERR_VALIDATION_ERROR")
	  String ERR_VALIDATION_ERROR();

	  @DefaultStringValue("Rechteverletzung. Für jeden Rechtetyp muss zumindest ein Eintrag gesetzt sein.")
	  @Key("ERR_VALIDATION_WI_RIGHTS")
	  String ERR_VALIDATION_WI_RIGHTS();

	  @DefaultStringValue("Doxis4 Imaging Service kann nicht erreicht werden.  Wenden Sie sich an Ihren Systemadministrator.")
	  @Key("ERR_VIEWER_RENDERINGSERVICE_UNAVAILABLE")
	  String ERR_VIEWER_RENDERINGSERVICE_UNAVAILABLE();

	  @DefaultStringValue("Die Suche konnte nicht ausgeführt werden, da führende Platzhalterzeichen nicht unterstützt werden. Bitte ändern Sie die Suchkriterien und versuchen Sie es erneut.")
	  @Key("ERR_VT_SEARCH_NOT_ALLOWED")
	  String ERR_VT_SEARCH_NOT_ALLOWED();

	  @DefaultStringValue("Die Suche konnte nicht durchgeführt werden, da die Volltextabfrage syntaktisch nicht korrekt ist. Bitte ändern Sie die Volltextabfrage und versuchen Sie es erneut.")
	  @Key("ERR_VT_SEARCH_SYNTAX_ERROR")
	  String ERR_VT_SEARCH_SYNTAX_ERROR();

	  @DefaultStringValue("Die Anmeldung am Workflow-Server ist fehlgeschlagen.")
	  @Key("ERR_WB_NOTFOUND")
	  String ERR_WB_NOTFOUND();

	  @DefaultStringValue("Die Workflow-Funktionen von Doxis4 webCube können in Ihrem System nicht verwendet werden. Wenden Sie sich an Ihren Systemadministrator.")
	  @Key("ERR_WF_NOT_CONFIGURED")
	  String ERR_WF_NOT_CONFIGURED();

	  @DefaultStringValue("Die Wiki-Seite '%1' konnte nicht gefunden werden.")
	  @Key("ERR_WIKI_NOT_FOUND")
	  String ERR_WIKI_NOT_FOUND();

	  @DefaultStringValue("Platzhalter nicht gesetzt.")
	  @Key("ERR_WILDCARD_NOT_SET")
	  String ERR_WILDCARD_NOT_SET();

	  @DefaultStringValue("Um ein neues Dokument zu diesem Vorgang hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.")
	  @Key("ERR_WI_ADD_DOC_NO_FILING_ENV")
	  String ERR_WI_ADD_DOC_NO_FILING_ENV();

	  @DefaultStringValue("Um eine neue Akte zu diesem Vorgang hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.")
	  @Key("ERR_WI_ADD_RECORD_NO_FILING_ENV")
	  String ERR_WI_ADD_RECORD_NO_FILING_ENV();

	  @DefaultStringValue("Die Aufgabe wurde bereits von dem folgenden Benutzer gesperrt:")
	  @Key("ERR_WI_ALREADY_LOCKED")
	  String ERR_WI_ALREADY_LOCKED();

	  @DefaultStringValue("Der Postkorb (%1) konnte entweder nicht gefunden werden oder es fehlen Zugriffsrechte. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
	  @Key("ERR_WORKBASKET_NOT_FOUND")
	  String ERR_WORKBASKET_NOT_FOUND();

	  @DefaultStringValue("Ungültiges Format für die maximale Trefferzahl. Überprüfen Sie die Datei systemconf.xml.")
	  @Key("ERR_WRONG_FORMAT_MAXHITLIMIT")
	  String ERR_WRONG_FORMAT_MAXHITLIMIT();

	  @DefaultStringValue("Falsches Format für die maximale Trefferzahl.")
	  @Key("ERR_WRONG_FORMAT_MAXHITS")
	  String ERR_WRONG_FORMAT_MAXHITS();

	  @DefaultStringValue("Falsches Format für die maximale Suchzeit.")
	  @Key("ERR_WRONG_FORMAT_MAXTIME")
	  String ERR_WRONG_FORMAT_MAXTIME();

	  @DefaultStringValue("Fehlerhafte Konfiguration eines Volltextdeskriptors")
	  @Key("ERR_WRONG_FULLTEXT_DEFINITION")
	  String ERR_WRONG_FULLTEXT_DEFINITION();

	  @DefaultStringValue("Die E-Mail kann nicht versendet werden, da auch Akten und Indexkarten ausgewählt wurden.")
	  @Key("ERR_WRONG_SELECTION")
	  String ERR_WRONG_SELECTION();
	  
	  @DefaultStringValue("(Leer)")
	  @Key("FILTER_EMPTY")
	  String FILTER_EMPTY();

	  @DefaultStringValue("(Nicht leer)")
	  @Key("FILTER_NOT_EMPTY")
	  String FILTER_NOT_EMPTY();

	  @DefaultStringValue("Neues Passwort anfordern")
	  @Key("FORGOT_PASSWORD_HEADLINE")
	  String FORGOT_PASSWORD_HEADLINE();

	  @DefaultStringValue("Deskriptoren ausblenden")
	  @Key("HIDE_DESCRIPTORS")
	  String HIDE_DESCRIPTORS();

	  @DefaultStringValue("Leere Register ausblenden")
	  @Key("HIDE_FOLDERS_TOOL_TIP")
	  String HIDE_FOLDERS_TOOL_TIP();

	  @DefaultStringValue("Sie sind nicht berechtigt, Dokumentreferenzen zu erstellen.")
	  @Key("IDS_ERR_ACCESSDENIED_PDDOCCREATE")
	  String IDS_ERR_ACCESSDENIED_PDDOCCREATE();

	  @DefaultStringValue("Sie sind nicht berechtigt, Dokumentreferenzen zu löschen.")
	  @Key("IDS_ERR_ACCESSDENIED_PDDOCDELETE")
	  String IDS_ERR_ACCESSDENIED_PDDOCDELETE();

	  @DefaultStringValue("Sie sind nicht berechtigt, die Metadaten des Vorgangs zu ändern.")
	  @Key("IDS_ERR_ACCESSDENIED_PDKEYCHANGE")
	  String IDS_ERR_ACCESSDENIED_PDKEYCHANGE();

	  @DefaultStringValue("Sie sind nicht berechtigt, den Vorgang zu erstellen. ")
	  @Key("IDS_ERR_ACCESSDENIED_PDPICREATE")
	  String IDS_ERR_ACCESSDENIED_PDPICREATE();

	  @DefaultStringValue("Sie sind nicht berechtigt, den Vorgang zu löschen. ")
	  @Key("IDS_ERR_ACCESSDENIED_PDPIDELETE")
	  String IDS_ERR_ACCESSDENIED_PDPIDELETE();

	  @DefaultStringValue("Sie sind nicht berechtigt, Dokumentreferenzen des Vorgangs zu bearbeiten.")
	  @Key("IDS_ERR_ACCESSDENIED_PIEDITDOCREFS")
	  String IDS_ERR_ACCESSDENIED_PIEDITDOCREFS();

	  @DefaultStringValue("Sie haben keine Berechtigung zur Suche nach Vorgängen. (WF - Mandant: Suche durchführen)")
	  @Key("IDS_ERR_ACCESSDENIED_SYSQUERYPI")
	  String IDS_ERR_ACCESSDENIED_SYSQUERYPI();

	  @DefaultStringValue("Sie sind nicht berechtigt, auf die Abwesenheitsverwaltung des Postkorbs zuzugreifen.")
	  @Key("IDS_ERR_ACCESSDENIED_WBCHANGEABSENCE")
	  String IDS_ERR_ACCESSDENIED_WBCHANGEABSENCE();

	  @DefaultStringValue("Sie sind nicht berechtigt, den Postkorb zu bearbeiten. ")
	  @Key("IDS_ERR_ACCESSDENIED_WBEDIT")
	  String IDS_ERR_ACCESSDENIED_WBEDIT();

	  @DefaultStringValue("Die Empfängerliste kann nicht geändert werden.")
	  @Key("IDS_ERR_ADHOCRECEIVERSBT")
	  String IDS_ERR_ADHOCRECEIVERSBT();

	  @DefaultStringValue("Der Empfänger ist in der Empfängerliste bereits vorhanden.")
	  @Key("IDS_ERR_ALREADYWBMEMBER")
	  String IDS_ERR_ALREADYWBMEMBER();

	  @DefaultStringValue("Der Vorgang kann nicht zur Bearbeitung gesperrt werden. Der Vorgang wird entweder gerade von einem anderen Benutzer bearbeitet oder Sie haben keine Berechtigung, den Vorgang zu sperren.")
	  @Key("IDS_ERR_CANNOTSETLOCK")
	  String IDS_ERR_CANNOTSETLOCK();

	  @DefaultStringValue("Bei einer Vorgangskopie ist das Delegieren nicht möglich.")
	  @Key("IDS_ERR_CCPIDELEGATE")
	  String IDS_ERR_CCPIDELEGATE();

	  @DefaultStringValue("Bei einer Vorgangskopie ist die Freigabe nicht möglich.")
	  @Key("IDS_ERR_CCPIRELEASE")
	  String IDS_ERR_CCPIRELEASE();

	  @DefaultStringValue("Der Deskriptor kann nicht hinzugefügt oder geändert werden, da keine Deskriptordefinition gesetzt ist.")
	  @Key("IDS_ERR_DDEFINITIONNOTSET")
	  String IDS_ERR_DDEFINITIONNOTSET();

	  @DefaultStringValue("Der Abwesenheits-Stellvertreter und der Eigentümer des Postkorbs sind identisch.")
	  @Key("IDS_ERR_DEPUTYNOCURRENT")
	  String IDS_ERR_DEPUTYNOCURRENT();

	  @DefaultStringValue("Diese Operation kann nicht fortgesetzt werden, da das Workflow-Objekt bereits gelöscht wurde.")
	  @Key("IDS_ERR_DRDELETED")
	  String IDS_ERR_DRDELETED();

	  @DefaultStringValue("Diese Operation kann nicht fortgesetzt werden, da das Workflow-Objekt am Server nicht existiert.")
	  @Key("IDS_ERR_DRNEW")
	  String IDS_ERR_DRNEW();

	  @DefaultStringValue("Das referenzierte Dokument wurde am Doxis4 CSB-Server nicht gefunden.")
	  @Key("IDS_ERR_INVALIDDOCREFERENCE")
	  String IDS_ERR_INVALIDDOCREFERENCE();

	  @DefaultStringValue("Die angegebene Abfrage ist länger als erlaubt.")
	  @Key("IDS_ERR_INVALIDQUERYLENGTH")
	  String IDS_ERR_INVALIDQUERYLENGTH();

	  @DefaultStringValue("Die von Ihnen aufgerufene Aufgabe wurde bereits bearbeitet und ist daher nicht mehr verfügbar.")
	  @Key("IDS_ERR_INVALID_INPUT")
	  String IDS_ERR_INVALID_INPUT();

	  @DefaultStringValue("Im Workflow-Kontext werden Mehrfachnennungs-Deskriptoren nicht unterstützt.")
	  @Key("IDS_ERR_NOMULTIVALUE") 
	  String IDS_ERR_NOMULTIVALUE();
    @DefaultStringValue("Ungültiger Workflow-Teilnehmer.")
    @Key("IDS_ERR_NOPARTICIPANT")
    String IDS_ERR_NOPARTICIPANT();
    
    @DefaultStringValue("Ungültige Operation bei der Verwaltung von Postkorb-Mitgliedern")
    @Key("IDS_ERR_NOTWBMEMBER")
    String IDS_ERR_NOTWBMEMBER();
    
    @DefaultStringValue("Sie sind nicht berechtigt, diesen Deskriptor zu bearbeiten.")
    @Key("IDS_ERR_NOTWRITEABLE")
    String IDS_ERR_NOTWRITEABLE();
    
    @DefaultStringValue("Ungültiger Verweis auf ein Workflow-Dokument.")
    @Key("IDS_ERR_NOWFLDOC")
    String IDS_ERR_NOWFLDOC();
    
    @DefaultStringValue("Ungültiger Verweis auf ein Workflow-Objekt.")
    @Key("IDS_ERR_NOWFLOBJ")
    String IDS_ERR_NOWFLOBJ();
    
    @DefaultStringValue("Ungültige Version einer Prozessdefinition")
    @Key("IDS_ERR_NOWFLPDV")
    String IDS_ERR_NOWFLPDV();
    
    @DefaultStringValue("Ungültiger Verweis auf eine Aufgabe.")
    @Key("IDS_ERR_NOWFLWORKITEM")
    String IDS_ERR_NOWFLWORKITEM();
    
    @DefaultStringValue("Ungültige Workflow-Operation. Das Workflow-Objekt wurde bereits geändert.")
    @Key("IDS_ERR_OBJDIRTY")
    String IDS_ERR_OBJDIRTY();
    
    /**
     * The default ends with a space, which becomes part of the displayed value. Anything that
     * appends text to this message relies on that spacing.
     */
    @DefaultStringValue("Diese Operation kann nicht fortgesetzt werden, da die zugeordnete Prozessdefinition ungültig ist. ")
    @Key("IDS_ERR_PCCNOTVALID")
    String IDS_ERR_PCCNOTVALID();
    
    @DefaultStringValue("Der Empfänger ist bereits in der Liste der vordefinierten Empfänger vorhanden.")
    @Key("IDS_ERR_PREDEFINEDRECEIVERSTR")
    String IDS_ERR_PREDEFINEDRECEIVERSTR();
    
    @DefaultStringValue("Dieser Benutzer hat keinen persönlichen Postkorb.")
    @Key("IDS_NO_PERSONAL_WB")
    String IDS_NO_PERSONAL_WB();
    
    @DefaultStringValue("Eine E-Mail pro Ergebnismenge und Empfänger")
    @Key("KEY_EMAIL_PER_INSTANCE_AND_RECEIVER")
    String KEY_EMAIL_PER_INSTANCE_AND_RECEIVER();
    
    @DefaultStringValue("Möchten Sie die Spalte wirklich löschen?")
    @Key("MSG_DELETE_COLUMN")
    String MSG_DELETE_COLUMN();
    
    @DefaultStringValue("Möchten Sie das Dokument wirklich löschen?")
    @Key("MSG_DELETE_DOC")
    String MSG_DELETE_DOC();
    
    @DefaultStringValue("Möchten Sie die Einträge löschen?")
    @Key("MSG_DELETE_ITEMS")
    String MSG_DELETE_ITEMS();
    
    @DefaultStringValue("Möchten Sie die Aufgabe wirklich löschen?")
    @Key("MSG_DELETE_WI")
    String MSG_DELETE_WI();
    
    @DefaultStringValue("Möchten Sie die Verknüpfung wirklich entfernen?")
    @Key("MSG_REF_DELETE")
    String MSG_REF_DELETE();
    
    @DefaultStringValue("Dokumentliste")
    @Key("NAVIGATION_DOCUMENTLIST")
    String NAVIGATION_DOCUMENTLIST();
    
    @DefaultStringValue("Hauptdokument")
    @Key("NAVIGATION_HAUPTDOCUMENT")
    String NAVIGATION_HAUPTDOCUMENT();
    
    @DefaultStringValue("Deskriptoränderung")
    @Key("NAVIGATION_HAUPTDOCUMENT_KEYCHANGE")
    String NAVIGATION_HAUPTDOCUMENT_KEYCHANGE();
    
    /**
     * This repeats the text of NAVIGATION_HAUPTDOCUMENT_KEYCHANGE, and PNL_KEYCHANGE does as well.
     * The keys are kept separate so translations can differ per place. Merging them would force
     * one shared wording in every locale.
     */
    @DefaultStringValue("Deskriptoränderung")
    @Key("NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L")
    String NAVIGATION_HAUPTDOCUMENT_KEYCHANGE_L();
    
    @DefaultStringValue("Historie")
    @Key("NAVIGATION_HISTORY")
    String NAVIGATION_HISTORY();
    
    @DefaultStringValue("Metadaten")
    @Key("NAVIGATION_METADATA")
    String NAVIGATION_METADATA();
    
    @DefaultStringValue("Allgemein")
    @Key("NAV_GENERAL")
    String NAV_GENERAL();
    
    @DefaultStringValue("Dokumente")
    @Key("NAV_SEARCH_MASKS")
    String NAV_SEARCH_MASKS();
    
    @DefaultStringValue("Papierkorb")
    @Key("NAV_SEARCH_MASKS_DELETED")
    String NAV_SEARCH_MASKS_DELETED();
    
    @DefaultStringValue("Spezielle Suchen")
    @Key("NAV_SEARCH_MASKS_SPECIAL")
    String NAV_SEARCH_MASKS_SPECIAL();
    
    @DefaultStringValue("Das Dokument kann nicht ausgecheckt werden. Nur Dokumente mit einem einzigen Content-Objekt in einer Repräsentation werden unterstützt.")
    @Key("NO_CHECKOUT")
    String NO_CHECKOUT();
    
    @DefaultStringValue("In Arbeit")
    @Key("OPTIONS_ACTIVE")
    String OPTIONS_ACTIVE();
    
    /**
     * OPTIONS_FROM and OPTIONS_TO are label texts ending in a colon, placed before the input
     * fields. Translations should keep the same shape so the layout reads consistently.
     */
    @DefaultStringValue("Von:")
    @Key("OPTIONS_FROM")
    String OPTIONS_FROM();
    
    @DefaultStringValue("Maximale Anzahl:")
    @Key("OPTIONS_LIMITED")
    String OPTIONS_LIMITED();
    
    @DefaultStringValue("Nein")
    @Key("OPTIONS_NO")
    String OPTIONS_NO();
    
    @DefaultStringValue("Wie viele Aufgaben sollen im Postkorb angezeigt werden?")
    @Key("OPTIONS_SELECT_COUNT")
    String OPTIONS_SELECT_COUNT();
    
    @DefaultStringValue("Wann wurden die anzuzeigenden Aufgaben in den Postkorb eingestellt?")
    @Key("OPTIONS_SELECT_PERIOD")
    String OPTIONS_SELECT_PERIOD();
    
    @DefaultStringValue("In welchem Bearbeitungsstatus befinden sich die anzuzeigenden Aufgaben?")
    @Key("OPTIONS_SELECT_WI_TYPE")
    String OPTIONS_SELECT_WI_TYPE();
    
    @DefaultStringValue("Anzahl ist unbegrenzt")
    @Key("OPTIONS_SHOW_ALL")
    String OPTIONS_SHOW_ALL();
    
    /**
     * This is a label that ends in a colon and precedes a count field, unlike OPTIONS_SHOW_ALL,
     * which stands alone as a choice.
     */
    @DefaultStringValue("Die Anzahl ist begrenzt auf:")
    @Key("OPTIONS_SHOW_COUNT")
    String OPTIONS_SHOW_COUNT();
    
    @DefaultStringValue("Auf Wiedervorlage")
    @Key("OPTIONS_SUSPENDED")
    String OPTIONS_SUSPENDED();
    
    @DefaultStringValue("Bis:")
    @Key("OPTIONS_TO")
    String OPTIONS_TO();
    
    @DefaultStringValue("Unbegrenzt")
    @Key("OPTIONS_UNLIMITED")
    String OPTIONS_UNLIMITED();
    
    @DefaultStringValue("Ja")
    @Key("OPTIONS_YES")
    String OPTIONS_YES();
    
    @DefaultStringValue("Immer")
    @Key("OPTION_ALWAYS")
    String OPTION_ALWAYS();
    
    @DefaultStringValue("Immer anzeigen")
    @Key("OPTION_ALWAYS_DISPLAY")
    String OPTION_ALWAYS_DISPLAY();
    
    @DefaultStringValue("Automatisch")
    @Key("OPTION_AUTOMATIC")
    String OPTION_AUTOMATIC();
    
    /**
     * This has the same default as OPTION_AUTOMATIC but a separate key, so each caller keeps its
     * own translatable entry.
     */
    @DefaultStringValue("Automatisch")
    @Key("OPTION_AUTOMATICALLY")
    String OPTION_AUTOMATICALLY();
    
    @DefaultStringValue("Nie")
    @Key("OPTION_NEVER")
    String OPTION_NEVER();
    
    @DefaultStringValue("Nicht anzeigen")
    @Key("OPTION_NEVER_DISPLAY")
    String OPTION_NEVER_DISPLAY();
    
    @DefaultStringValue("Bei geringer Größe")
    @Key("OPTION_SMALLVIEW")
    String OPTION_SMALLVIEW();
    
    @DefaultStringValue("Optimiert für Touch")
    @Key("OPTION_TOUCH")
    String OPTION_TOUCH();
    
    @DefaultStringValue("UND")
    @Key("OP_AND")
    String OP_AND();
    
    @DefaultStringValue("ODER")
    @Key("OP_OR")
    String OP_OR();
    
    /**
     * Key lookup is case-sensitive, so the lowercase part of this key must match the properties
     * files exactly, as must OP_non_blank.
     */
    @DefaultStringValue("ist leer")
    @Key("OP_blank")
    String OP_blank();
    
    @DefaultStringValue("ist nicht leer")
    @Key("OP_non_blank")
    String OP_non_blank();
    
    @DefaultStringValue("Ablegen")
    @Key("PNL_ARCHIVE")
    String PNL_ARCHIVE();
    
    @DefaultStringValue("Ausrichten")
    @Key("PNL_ARRANGE")
    String PNL_ARRANGE();
    
    @DefaultStringValue("Begrenzungen")
    @Key("PNL_AUDIT_TRAIL_RANGE")
    String PNL_AUDIT_TRAIL_RANGE();
    
    @DefaultStringValue("Zurücksetzen")
    @Key("PNL_BUTTON_REVERTMODIFICATION")
    String PNL_BUTTON_REVERTMODIFICATION();
    
    /**
     * This has the same default as RBN_DMS_SEARCH, but one is the panel button and the other the
     * ribbon entry, each with its own key.
     */
    @DefaultStringValue("Suche")
    @Key("PNL_BUTTON_SEARCH")
    String PNL_BUTTON_SEARCH();
    
    @DefaultStringValue("Ausgecheckte Dokumente")
    @Key("PNL_CHECKEDOUT_DOCS")
    String PNL_CHECKEDOUT_DOCS();
    
    @DefaultStringValue("Dokumente löschen/kopieren")
    @Key("PNL_CLIPBOARD_DOCUMENT_OPERATIONS")
    String PNL_CLIPBOARD_DOCUMENT_OPERATIONS();
    
    @DefaultStringValue("Erstellen")
    @Key("PNL_CREATE")
    String PNL_CREATE();
    
    @DefaultStringValue("Benutzerspezifisch")
    @Key("PNL_CUSTOM")
    String PNL_CUSTOM();
    
    @DefaultStringValue("Zeile entfernen")
    @Key("PNL_DELETE_ATTRIBUTE_ROW")
    String PNL_DELETE_ATTRIBUTE_ROW();
    
    @DefaultStringValue("Dokumentendatum")
    @Key("PNL_DOCUMENTDATE")
    String PNL_DOCUMENTDATE();
    
    @DefaultStringValue("Favoriten")
    @Key("PNL_FAVORITES")
    String PNL_FAVORITES();
    
    @DefaultStringValue("Ablageumgebung")
    @Key("PNL_FILING_ENVIRONMENT")
    String PNL_FILING_ENVIRONMENT();
    
    @DefaultStringValue("Ablageumgebungen")
    @Key("PNL_FILING_ENVIRONMENTS")
    String PNL_FILING_ENVIRONMENTS();
    
    @DefaultStringValue("Dokument abrufen")
    @Key("PNL_GET_DOCUMENT_FROM_CLIPBOARD")
    String PNL_GET_DOCUMENT_FROM_CLIPBOARD();
    
    @DefaultStringValue("Ansicht")
    @Key("PNL_GRID_LAYOUT")
    String PNL_GRID_LAYOUT();
    
    /**
     * PNL_HITSCOUNT and PNL_HITS_COUNT are distinct keys with different defaults. Only the
     * underscore tells them apart, so check which one a caller uses before editing either.
     */
    @DefaultStringValue("Treffer")
    @Key("PNL_HITSCOUNT")
    String PNL_HITSCOUNT();
    
    @DefaultStringValue("Trefferzahl")
    @Key("PNL_HITS_COUNT")
    String PNL_HITS_COUNT();
    
    @DefaultStringValue("Spalte hinzufügen")
    @Key("PNL_INSERT_ATTRIBUTE_COLUMN")
    String PNL_INSERT_ATTRIBUTE_COLUMN();
    
    @DefaultStringValue("Zeile hinzufügen")
    @Key("PNL_INSERT_ATTRIBUTE_ROW")
    String PNL_INSERT_ATTRIBUTE_ROW();
    
    /**
     * This is the panel label for the same action that the NAVIGATION_HAUPTDOCUMENT_KEYCHANGE
     * entries name in navigation. Its key is separate so the panel wording can be translated on
     * its own.
     */
    @DefaultStringValue("Deskriptoränderung")
    @Key("PNL_KEYCHANGE")
    String PNL_KEYCHANGE();
    
    @DefaultStringValue("Maximale Trefferzahl")
    @Key("PNL_MAX_HITS")
    String PNL_MAX_HITS();
    
    @DefaultStringValue("Maximale Suchzeit")
    @Key("PNL_MAX_SEARCHTIME")
    String PNL_MAX_SEARCHTIME();
    
    @DefaultStringValue("Metadaten")
    @Key("PNL_METADATA")
    String PNL_METADATA();
    
    @DefaultStringValue("Öffnen")
    @Key("PNL_OPEN")
    String PNL_OPEN();
    
    @DefaultStringValue("Aufgabe anzeigen")
    @Key("PNL_OPEN_WI")
    String PNL_OPEN_WI();
    
    @DefaultStringValue("Ausgabe")
    @Key("PNL_OUTPUT")
    String PNL_OUTPUT();
    
    @DefaultStringValue("Attribute")
    @Key("PNL_RECORD_ATTRIBUTES_GROUP")
    String PNL_RECORD_ATTRIBUTES_GROUP();
    
    @DefaultStringValue("Wiederherstellen")
    @Key("PNL_RESTORE")
    String PNL_RESTORE();
    
    @DefaultStringValue("Suchdialog")
    @Key("PNL_SEARCH")
    String PNL_SEARCH();
    
    @DefaultStringValue("Sucheinstellungen")
    @Key("PNL_SEARCHSETTINGS")
    String PNL_SEARCHSETTINGS();
    
    @DefaultStringValue("Gespeicherte Dokumente, Akten und Aufgaben")
    @Key("PNL_SEARCH_MASKS_ALL")
    String PNL_SEARCH_MASKS_ALL();
    
    @DefaultStringValue("Gelöschte Dokumente")
    @Key("PNL_SEARCH_MASKS_DELETED")
    String PNL_SEARCH_MASKS_DELETED();
    
    @DefaultStringValue("Dokumente und Akten")
    @Key("PNL_SEARCH_MASKS_DMS")
    String PNL_SEARCH_MASKS_DMS();
    
    @DefaultStringValue("Aufgaben")
    @Key("PNL_SEARCH_MASKS_WF")
    String PNL_SEARCH_MASKS_WF();
    
    @DefaultStringValue("Versenden")
    @Key("PNL_SEND")
    String PNL_SEND();
    
    @DefaultStringValue("Aufgabe")
    @Key("PNL_TASK_OPERATIONS")
    String PNL_TASK_OPERATIONS();
    
    @DefaultStringValue("Postkorblayout")
    @Key("PNL_WBLAYOUT")
    String PNL_WBLAYOUT();
    
    @DefaultStringValue("Postkorbbegrenzungen")
    @Key("PNL_WBSETTINGS")
    String PNL_WBSETTINGS();
    
    @DefaultStringValue("Aufgabe bearbeiten / freigeben")
    @Key("PNL_WFOPERATIONS")
    String PNL_WFOPERATIONS();
    
    @DefaultStringValue("Aufgaben ausgeben")
    @Key("PNL_WFOTHERS")
    String PNL_WFOTHERS();
    
    @DefaultStringValue("Postkörbe")
    @Key("PNL_WORKBASKETS")
    String PNL_WORKBASKETS();
    
    @DefaultStringValue("Aufgabenliste")
    @Key("PNL_WORKITEMS_REFRESH")
    String PNL_WORKITEMS_REFRESH();
    
    /**
     * The leading space is part of the value, because this text is appended directly after a
     * dashboard name. Translations must keep it, or the name and the suffix run together.
     */
    @DefaultStringValue(" (Öffentlich)")
    @Key("PUBLIC_DASHBOARD_SUFFIX")
    String PUBLIC_DASHBOARD_SUFFIX();
    
    /**
     * The PWC_ constants are user-facing texts for separate failure cases of a password change.
     * Each key stays distinct so every case can be worded and translated on its own.
     */
    @DefaultStringValue("Verschlüsselungsfehler")
    @Key("PWC_CIPHER_ERROR")
    String PWC_CIPHER_ERROR();
    
    @DefaultStringValue("Standard-Fehler")
    @Key("PWC_DEFAULT_ERROR")
    String PWC_DEFAULT_ERROR();
    
    @DefaultStringValue("Der angemeldete Benutzer ist nicht berechtigt, diese Operation auszuführen.")
    @Key("PWC_NO_ACCESS_RIGHTS")
    String PWC_NO_ACCESS_RIGHTS();
    
    @DefaultStringValue("Das Passwort wurde bereits verwendet.")
    @Key("PWC_PW_EXISTS_IN_HISTORY")
    String PWC_PW_EXISTS_IN_HISTORY();
    
    @DefaultStringValue("Für das neue Passwort wurde ein ungültiges Format verwendet.")
    @Key("PWC_PW_INVALID_FORMAT")
    String PWC_PW_INVALID_FORMAT();
    
    @DefaultStringValue("Serverfehler")
    @Key("PWC_SERVER_ERROR")
    String PWC_SERVER_ERROR();
    
    @DefaultStringValue("Zwischenablage")
    @Key("RBN_CLIPBOARD")
    String RBN_CLIPBOARD();
    
    @DefaultStringValue("Kollaboration")
    @Key("RBN_COLLABORATION_GROUP")
    String RBN_COLLABORATION_GROUP();
    
    @DefaultStringValue("Dokumente hinzufügen")
    @Key("RBN_CREATE_DOCS")
    String RBN_CREATE_DOCS();
    
    @DefaultStringValue("Dashboards")
    @Key("RBN_DASHBOARD_SELECT")
    String RBN_DASHBOARD_SELECT();
    
    @DefaultStringValue("Suche")
    @Key("RBN_DMS_SEARCH")
    String RBN_DMS_SEARCH();
    
    @DefaultStringValue("Dokumente bearbeiten")
    @Key("RBN_EDIT_DOCS")
    String RBN_EDIT_DOCS();
    
    @DefaultStringValue("Treffer bearbeiten")
    @Key("RBN_EDIT_HITS")
    String RBN_EDIT_HITS();
    
    @DefaultStringValue("Ablageumgebungen")
    @Key("RBN_FILING_SELECT")
    String RBN_FILING_SELECT();
    
    @DefaultStringValue("Nächstes Paket")
    @Key("RBN_FOLLOWSEARCH")
    String RBN_FOLLOWSEARCH();
    
    @DefaultStringValue("Volltext")
    @Key("RBN_FULLTEXT")
    String RBN_FULLTEXT();
	@DefaultStringValue( "Favoriten" ) @Key( "RBN_GROUP_FAVORITES" )
	public String RBN_GROUP_FAVORITES();
	@DefaultStringValue( "Treffer ausgeben" ) @Key( "RBN_HITOUTPUT" )
	public String RBN_HITOUTPUT();
	@DefaultStringValue( "Eigene Projekte" ) @Key( "RBN_MY_PROJECTS_GROUP" )
	public String RBN_MY_PROJECTS_GROUP();
	@DefaultStringValue( "Dokumente ausgeben" ) @Key( "RBN_OUTPUT_DOCS" )
	public String RBN_OUTPUT_DOCS();
	/**
	 * The default value is compiled into the client as written, so any locale without this key
	 * shows exactly these characters.
	 */
	@DefaultStringValue( "Veröffentlichen" ) @Key( "RBN_PUBLISH_WORKING_VERSION" )
	public String RBN_PUBLISH_WORKING_VERSION();
	@DefaultStringValue( "Reporting" ) @Key( "RBN_REPORTING_SELECT" )
	public String RBN_REPORTING_SELECT();
	@DefaultStringValue( "Trefferlistenlayout" ) @Key( "RBN_RESULTLIST_LAYOUT" )
	public String RBN_RESULTLIST_LAYOUT();
	@DefaultStringValue( "Suchoperationen" ) @Key( "RBN_SEARCH_ACTIONGROUP" )
	public String RBN_SEARCH_ACTIONGROUP();
	@DefaultStringValue( "Suchdialoge" ) @Key( "RBN_SEARCH_SELECT" )
	public String RBN_SEARCH_SELECT();
	@DefaultStringValue( "Treffer anzeigen" ) @Key( "RBN_SHOW_HITS" )
	public String RBN_SHOW_HITS();
	@DefaultStringValue( "Dokumentversionen" ) @Key( "RBN_VERSION_VIEW" )
	public String RBN_VERSION_VIEW();
	@DefaultStringValue( "Dokumente anzeigen" ) @Key( "RBN_VIEW_DOCS" )
	public String RBN_VIEW_DOCS();
	@DefaultStringValue( "Postkorb" ) @Key( "RBN_WB" )
	public String RBN_WB();
	/**
	 * This key and RBN_WB_SELECT share the same base text; only the parenthesised suffix tells the
	 * two entries apart on screen.
	 */
	@DefaultStringValue( "Postkörbe (neu)" ) @Key( "RBN_WB_CSB_SELECT" )
	public String RBN_WB_CSB_SELECT();
	@DefaultStringValue( "Postkörbe" ) @Key( "RBN_WB_SELECT" )
	public String RBN_WB_SELECT();
	@DefaultStringValue( "Suche" ) @Key( "RBN_WFSEARCH" )
	public String RBN_WFSEARCH();
	@DefaultStringValue( "Automatisch anzeigen" ) @Key( "RBN_WI_AUTOOPEN" )
	public String RBN_WI_AUTOOPEN();
	@DefaultStringValue( "Vorgang" ) @Key( "RBN_WORKITEM" )
	public String RBN_WORKITEM();
	@DefaultStringValue( "Aufgabenliste" ) @Key( "RBN_WORKITEMSLIST" )
	public String RBN_WORKITEMSLIST();
	@DefaultStringValue( "Balkendiagramm" ) @Key( "REPORT_CHART_TYPE_BAR" )
	public String REPORT_CHART_TYPE_BAR();
	@DefaultStringValue( "Hierarchisches Balkendiagramm" ) @Key( "REPORT_CHART_TYPE_BAR_HIERARCHICAL" )
	public String REPORT_CHART_TYPE_BAR_HIERARCHICAL();
	@DefaultStringValue( "Gestapeltes Balkendiagramm" ) @Key( "REPORT_CHART_TYPE_BAR_STACKED" )
	public String REPORT_CHART_TYPE_BAR_STACKED();
	@DefaultStringValue( "Gestapeltes, hierarchisches Balkendiagramm" ) @Key( "REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL" )
	public String REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL();
	@DefaultStringValue( "Blasendiagramm" ) @Key( "REPORT_CHART_TYPE_BUBBLE_CHART" )
	public String REPORT_CHART_TYPE_BUBBLE_CHART();
	@DefaultStringValue( "Liniendiagramm" ) @Key( "REPORT_CHART_TYPE_LINE_CHART" )
	public String REPORT_CHART_TYPE_LINE_CHART();
	/**
	 * The key name and the default text differ on purpose in the sense that matters to callers:
	 * this entry names the table-only option in the chart-type list, so the text must stay
	 * meaningful as a non-chart choice.
	 */
	@DefaultStringValue( "Tabelle" ) @Key( "REPORT_CHART_TYPE_NO_CHART" )
	public String REPORT_CHART_TYPE_NO_CHART();
	@DefaultStringValue( "Ringdiagramm" ) @Key( "REPORT_CHART_TYPE_PIE_CHART" )
	public String REPORT_CHART_TYPE_PIE_CHART();
	@DefaultStringValue( "Punktdiagramm" ) @Key( "REPORT_CHART_TYPE_SCATTER_CHART" )
	public String REPORT_CHART_TYPE_SCATTER_CHART();
	/**
	 * This is a full sentence shown as a message, not a label. Translations should keep it a
	 * complete sentence ending in a full stop.
	 */
	@DefaultStringValue( "Die Operation ist nicht möglich, da die Akte geöffnet ist." ) @Key( "RETENTIONHOLD_ACTION_NOT_POSSIBLE" )
	public String RETENTIONHOLD_ACTION_NOT_POSSIBLE();
	@DefaultStringValue( "Alle Register anzeigen" ) @Key( "SHOW_ALL_FOLDERS_TOOL_TIP" )
	public String SHOW_ALL_FOLDERS_TOOL_TIP();
	@DefaultStringValue( "Deskriptoren einblenden" ) @Key( "SHOW_DESCRIPTORS" )
	public String SHOW_DESCRIPTORS();
	@DefaultStringValue( "Anzeige des Menübands in persönlichen Dashboards" ) @Key( "SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS" )
	public String SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS();
	@DefaultStringValue( "Anzeige des Menübands in öffentlichen Dashboards" ) @Key( "SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS" )
	public String SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS();
	@DefaultStringValue( "Vorschau ausschalten" ) @Key( "TEXT_TURN_OFF_PREVIEW" )
	public String TEXT_TURN_OFF_PREVIEW();
	@DefaultStringValue( "Info" ) @Key( "TITLE_ABOUT" )
	public String TITLE_ABOUT();
	/**
	 * TITLE_DELEGATE and TOOLTIP_DELEGATE have the same default text but separate keys. A locale
	 * may translate the title and the tooltip differently, so the two must not be merged into one
	 * accessor.
	 */
	@DefaultStringValue( "Delegieren" ) @Key( "TITLE_DELEGATE" )
	public String TITLE_DELEGATE();
	@DefaultStringValue( "Favorit" ) @Key( "TITLE_FAVORITE" )
	public String TITLE_FAVORITE();
	@DefaultStringValue( "Freigeben" ) @Key( "TITLE_RELEASE" )
	public String TITLE_RELEASE();
	@DefaultStringValue( "Kopieren" ) @Key( "TITLE_SENDCC" )
	public String TITLE_SENDCC();
	@DefaultStringValue( "Aufgabenname" ) @Key( "TITLE_WI_FAV_NAME" )
	public String TITLE_WI_FAV_NAME();
	@DefaultStringValue( "ActiveX-Fenster" ) @Key( "TOOLTIP_ACTIVEX_VIEW" )
	public String TOOLTIP_ACTIVEX_VIEW();
	@DefaultStringValue( "Dokument zu Favoriten hinzufügen" ) @Key( "TOOLTIP_ADDDOCTOFAV" )
	public String TOOLTIP_ADDDOCTOFAV();
	@DefaultStringValue( "Trefferliste zu Favoriten hinzufügen" ) @Key( "TOOLTIP_ADDRLTOFAV" )
	public String TOOLTIP_ADDRLTOFAV();
	@DefaultStringValue( "Zu Favoriten hinzufügen" ) @Key( "TOOLTIP_ADDTOFAV" )
	public String TOOLTIP_ADDTOFAV();
	@DefaultStringValue( "Aus der Zwischenablage hinzufügen" ) @Key( "TOOLTIP_ADD_FROM_CLIPBOARD" )
	public String TOOLTIP_ADD_FROM_CLIPBOARD();
	@DefaultStringValue( "Eintrag hinzufügen" ) @Key( "TOOLTIP_ADD_ITEM" )
	public String TOOLTIP_ADD_ITEM();
	/**
	 * The APP_TB keys are numbered 1, 3, 4, 5, 6. The numbers are lookup keys, not positions, so
	 * adding a key for 2 does not shift the others.
	 */
	@DefaultStringValue( "Abmelden" ) @Key( "TOOLTIP_APP_TB_1" )
	public String TOOLTIP_APP_TB_1();
	@DefaultStringValue( "Passwort ändern" ) @Key( "TOOLTIP_APP_TB_3" )
	public String TOOLTIP_APP_TB_3();
	@DefaultStringValue( "Einstellungen ändern" ) @Key( "TOOLTIP_APP_TB_4" )
	public String TOOLTIP_APP_TB_4();
	@DefaultStringValue( "Hilfe" ) @Key( "TOOLTIP_APP_TB_5" )
	public String TOOLTIP_APP_TB_5();
	@DefaultStringValue( "Über Doxis4 webCube" ) @Key( "TOOLTIP_APP_TB_6" )
	public String TOOLTIP_APP_TB_6();
	@DefaultStringValue( "Zeigt das aktuelle Dokument an" ) @Key( "TOOLTIP_ARCHIVE_DOC" )
	public String TOOLTIP_ARCHIVE_DOC();
	@DefaultStringValue( "Zeigt den aktuellen Vorgang an" ) @Key( "TOOLTIP_ARCHIVE_PROCESS" )
	public String TOOLTIP_ARCHIVE_PROCESS();
	@DefaultStringValue( "Speichert den aktuellen Vorgang" ) @Key( "TOOLTIP_ARCHIVE_SAVE" )
	public String TOOLTIP_ARCHIVE_SAVE();
	@DefaultStringValue( "Zeigt den Suchdialog für Vorgänge an" ) @Key( "TOOLTIP_ARCHIVE_WISEARCH" )
	public String TOOLTIP_ARCHIVE_WISEARCH();
	@DefaultStringValue( "Attribute" ) @Key( "TOOLTIP_ATTRIBUTE_LIST" )
	public String TOOLTIP_ATTRIBUTE_LIST();
	@DefaultStringValue( "Zurück zum Absender" ) @Key( "TOOLTIP_BACK_TO_CURRENTUSER" )
	public String TOOLTIP_BACK_TO_CURRENTUSER();
	@DefaultStringValue( "Abwesenheitsverwaltung" ) @Key( "TOOLTIP_CHANGE_ABSENCE" )
	public String TOOLTIP_CHANGE_ABSENCE();
	@DefaultStringValue( "Vorgang umprotokollieren" ) @Key( "TOOLTIP_CHANGE_PROCESS_DEF" )
	public String TOOLTIP_CHANGE_PROCESS_DEF();
	/**
	 * Despite the TOOLTIP_ prefix, this default text is a yes/no question. Callers use it as
	 * confirmation text, so translations must stay phrased as a question.
	 */
	@DefaultStringValue( "Möchten Sie den Favoriten wirklich löschen?" ) @Key( "TOOLTIP_CLIPBOARD_DELETE_CONFIRM" )
	public String TOOLTIP_CLIPBOARD_DELETE_CONFIRM();
	@DefaultStringValue( "Zwischenablage leeren" ) @Key( "TOOLTIP_CLIPBOARD_EMPTY" )
	public String TOOLTIP_CLIPBOARD_EMPTY();
	@DefaultStringValue( "Schließen" ) @Key( "TOOLTIP_CLOSE" )
	public String TOOLTIP_CLOSE();
	@DefaultStringValue( "in die Zwischenablage kopieren" ) @Key( "TOOLTIP_COPY_TO_CLIPBOARD" )
	public String TOOLTIP_COPY_TO_CLIPBOARD();
	@DefaultStringValue( "In Aufgaben kopieren" ) @Key( "TOOLTIP_COPY_TO_OPEN_WORKITEMS" )
	public String TOOLTIP_COPY_TO_OPEN_WORKITEMS();
	@DefaultStringValue( "Kopie" ) @Key( "TOOLTIP_COPY_TO_WORKITEM" )
	public String TOOLTIP_COPY_TO_WORKITEM();
	@DefaultStringValue( "Delegieren" ) @Key( "TOOLTIP_DELEGATE" )
	public String TOOLTIP_DELEGATE();
	@DefaultStringValue( "Löschen" ) @Key( "TOOLTIP_DELETE" )
	public String TOOLTIP_DELETE();
	@DefaultStringValue( "Eintrag löschen" ) @Key( "TOOLTIP_DELETE_ITEM" )
	public String TOOLTIP_DELETE_ITEM();
	/**
	 * The default contains a newline escape, so the returned string spans two lines. Whether the
	 * break shows depends on whether the widget renders it as plain text or collapses whitespace
	 * as HTML.
	 */
	@DefaultStringValue( "Bezugsobjekt\nanzeigen" ) @Key( "TOOLTIP_DISPLAY_REFOBJECT" )
	public String TOOLTIP_DISPLAY_REFOBJECT();
	@DefaultStringValue( "Dokumentliste" ) @Key( "TOOLTIP_DOCLIST" )
	public String TOOLTIP_DOCLIST();
	@DefaultStringValue( "Dokumentverknüpfung löschen" ) @Key( "TOOLTIP_DOCUMENTREF_DELETE" )
	public String TOOLTIP_DOCUMENTREF_DELETE();
	@DefaultStringValue( "Dokument aus Zwischenablage hinzufügen" ) @Key( "TOOLTIP_DOCUMENT_ADD" )
	public String TOOLTIP_DOCUMENT_ADD();
	@DefaultStringValue( "Dokument aus dem Vorgang entfernen" ) @Key( "TOOLTIP_DOCUMENT_DELETE" )
	public String TOOLTIP_DOCUMENT_DELETE();
	@DefaultStringValue( "Hauptdokument festlegen" ) @Key( "TOOLTIP_DOCUMENT_HAUPTDOCUMENT" )
	public String TOOLTIP_DOCUMENT_HAUPTDOCUMENT();
	@DefaultStringValue( "Dokument über Ablageumgebung importieren" ) @Key( "TOOLTIP_DOCUMENT_IMPORT" )
	public String TOOLTIP_DOCUMENT_IMPORT();
	@DefaultStringValue( "Bearbeiten" ) @Key( "TOOLTIP_EDIT" )
	public String TOOLTIP_EDIT();
	@DefaultStringValue( "Alle Favoriten löschen" ) @Key( "TOOLTIP_FAVS_EMPTY" )
	public String TOOLTIP_FAVS_EMPTY();
	@DefaultStringValue( "Favorit löschen" ) @Key( "TOOLTIP_FAV_DELETE" )
	public String TOOLTIP_FAV_DELETE();
	@DefaultStringValue( "Favorit bearbeiten" ) @Key( "TOOLTIP_FAV_EDIT" )
	public String TOOLTIP_FAV_EDIT();
	@DefaultStringValue( "Favorit öffnen" ) @Key( "TOOLTIP_FAV_OPEN" )
	public String TOOLTIP_FAV_OPEN();
	@DefaultStringValue( "Deckblatt" ) @Key( "TOOLTIP_FOLDER_COVER" )
	public String TOOLTIP_FOLDER_COVER();
	@DefaultStringValue( "Rechte" ) @Key( "TOOLTIP_FOLDER_RIGHTS" )
	public String TOOLTIP_FOLDER_RIGHTS();
	@DefaultStringValue( "Speichern" ) @Key( "TOOLTIP_FOLDER_SAVE" )
	public String TOOLTIP_FOLDER_SAVE();
	@DefaultStringValue( "Menüband ausblenden" ) @Key( "TOOLTIP_HIDE_NAVIGATION" )
	public String TOOLTIP_HIDE_NAVIGATION();
	@DefaultStringValue( "Navigationsbaum verbergen" ) @Key( "TOOLTIP_HIDE_TREE" )
	public String TOOLTIP_HIDE_TREE();
	@DefaultStringValue( "Markierte Dokumente gemeinsam anzeigen" ) @Key( "TOOLTIP_HITLIST_ASSA1" )
	public String TOOLTIP_HITLIST_ASSA1();
	@DefaultStringValue( "Markierte Dokumente getrennt anzeigen" ) @Key( "TOOLTIP_HITLIST_ASSA2" )
	public String TOOLTIP_HITLIST_ASSA2();
	@DefaultStringValue( "Auschecken" ) @Key( "TOOLTIP_HITLIST_CHECKOUT" )
	public String TOOLTIP_HITLIST_CHECKOUT();
	@DefaultStringValue( "CSV-Export" ) @Key( "TOOLTIP_HITLIST_CSVEXPORT" )
	public String TOOLTIP_HITLIST_CSVEXPORT();
	/**
	 * The DELETE / DELETE_V, REMOVE / REMOVE_V and RESTORE / RESTORE_V pairs differ only in
	 * whether predecessor versions are included. Likewise, DELETE says "unwiderruflich"
	 * (irrevocably) while REMOVE does not. Keep these distinctions in every locale, because the
	 * text is the user's only cue to how far the action reaches.
	 */
	@DefaultStringValue( "Löscht die ausgewählten Dokumente und Ihre Vorgängerversionen unwiderruflich" ) @Key( "TOOLTIP_HITLIST_DELETE" )
	public String TOOLTIP_HITLIST_DELETE();
	/**
	 * TOOLTIP_HITLIST_DELETECLOSES and TOOLTIP_HITLIST_HOLD have identical default text under
	 * separate keys. Each keeps its own translation, so changing one does not change the other.
	 */
	@DefaultStringValue( "Löschsperre setzen / aufheben" ) @Key( "TOOLTIP_HITLIST_DELETECLOSES" )
	public String TOOLTIP_HITLIST_DELETECLOSES();
	@DefaultStringValue( "Löscht die ausgewählten Dokumente unwiderruflich" ) @Key( "TOOLTIP_HITLIST_DELETE_V" )
	public String TOOLTIP_HITLIST_DELETE_V();
	@DefaultStringValue( "Dokument exportieren" ) @Key( "TOOLTIP_HITLIST_EXPORT" )
	public String TOOLTIP_HITLIST_EXPORT();
	@DefaultStringValue( "Löschsperre setzen / aufheben" ) @Key( "TOOLTIP_HITLIST_HOLD" )
	public String TOOLTIP_HITLIST_HOLD();
	@DefaultStringValue( "Deskriptoren ändern" ) @Key( "TOOLTIP_HITLIST_KEYCHANGE" )
	public String TOOLTIP_HITLIST_KEYCHANGE();
	@DefaultStringValue( "Löscht die ausgewählten Dokumente und Ihre Vorgängerversionen" ) @Key( "TOOLTIP_HITLIST_REMOVE" )
	public String TOOLTIP_HITLIST_REMOVE();
	@DefaultStringValue( "Löscht die ausgewählten Dokumente" ) @Key( "TOOLTIP_HITLIST_REMOVE_V" )
	public String TOOLTIP_HITLIST_REMOVE_V();
	@DefaultStringValue( "Stellt die ausgewählten Dokumente und Ihre Vorgängerversionen wieder her" ) @Key( "TOOLTIP_HITLIST_RESTORE" )
	public String TOOLTIP_HITLIST_RESTORE();
	@DefaultStringValue( "Stellt die ausgewählten Dokumente wieder her" ) @Key( "TOOLTIP_HITLIST_RESTORE_V" )
	public String TOOLTIP_HITLIST_RESTORE_V();
	/**
	 * The SEND_ATTACHMENT and SEND_LINK texts must remain distinguishable, since both actions send
	 * by e-mail and differ only in what is sent.
	 */
	@DefaultStringValue( "Dokument als Anlage einer E-Mail versenden" ) @Key( "TOOLTIP_HITLIST_SEND_ATTACHMENT" )
	public String TOOLTIP_HITLIST_SEND_ATTACHMENT();
	@DefaultStringValue( "Dokumentverknüpfung per E-Mail versenden" ) @Key( "TOOLTIP_HITLIST_SEND_LINK" )
	public String TOOLTIP_HITLIST_SEND_LINK();
	@DefaultStringValue( "Akte mit Schreibzugriff anzeigen" ) @Key( "TOOLTIP_HITLIST_SHOWFOLDER_LOCKED" )
	public String TOOLTIP_HITLIST_SHOWFOLDER_LOCKED();
	@DefaultStringValue( "Dokument anzeigen" ) @Key( "TOOLTIP_HITLIST_TB_1" )
	public String TOOLTIP_HITLIST_TB_1();

	@DefaultStringValue("Dokumente anzeigen")
	@Key("TOOLTIP_HITLIST_TB_2")
	String TOOLTIP_HITLIST_TB_2();

	@DefaultStringValue("Aktualisiert die Trefferliste")
	@Key("TOOLTIP_HITLIST_TB_3")
	String TOOLTIP_HITLIST_TB_3();

	@DefaultStringValue("Zeigt die Trefferliste in einer Registerkarte an")
	@Key("TOOLTIP_HITLIST_TB_4")
	String TOOLTIP_HITLIST_TB_4();

	@DefaultStringValue("Zeigt alle Versionen des Dokuments in einer Liste an")
	@Key("TOOLTIP_HITLIST_VERSION")
	String TOOLTIP_HITLIST_VERSION();

	@DefaultStringValue("Neue Spalte einfügen")
	@Key("TOOLTIP_INSERT_ATT_COL")
	String TOOLTIP_INSERT_ATT_COL();

	@DefaultStringValue("Zeile einfügen")
	@Key("TOOLTIP_INSERT_ROW_COL")
	String TOOLTIP_INSERT_ROW_COL();

	@DefaultStringValue("Lädt die Aufgabe für das Hinzufügen von Dokumenten")
	@Key("TOOLTIP_LOAD_WI")
	String TOOLTIP_LOAD_WI();

	/**
	 * Both TOOLTIP_LOCK_RECORD and TOOLTIP_UNLOCK_RECORD hold state words rather than verbs. Any
	 * change to either text should be made to the pair together.
	 */
	@DefaultStringValue("Nicht exklusiv")
	@Key("TOOLTIP_LOCK_RECORD")
	String TOOLTIP_LOCK_RECORD();

	/**
	 * The embedded \n splits this label over two lines. Translations should keep a line break here
	 * too, or the label may render on one line and widen its control. The same applies to every
	 * other value that contains \n.
	 */
	@DefaultStringValue("Aufgabe\nbearbeiten")
	@Key("TOOLTIP_LOCK_WI")
	String TOOLTIP_LOCK_WI();

	/**
	 * The key spelling here must match the properties entries exactly. Correcting it in only one
	 * place makes every locale fall back to the default text.
	 */
	@DefaultStringValue("Mitglieder verwalten")
	@Key("TOOLTIP_MEMBER_ADMINISTARTION")
	String TOOLTIP_MEMBER_ADMINISTARTION();

	@DefaultStringValue("Rechte ändern")
	@Key("TOOLTIP_MODIFY_RIGHTS")
	String TOOLTIP_MODIFY_RIGHTS();

	@DefaultStringValue("Hinzufügen")
	@Key("TOOLTIP_MOVE_TO_WORKITEM")
	String TOOLTIP_MOVE_TO_WORKITEM();

	@DefaultStringValue("Öffnen")
	@Key("TOOLTIP_OPEN")
	String TOOLTIP_OPEN();

	/**
	 * This key has the same default text as TOOLTIP_OPEN. The keys are kept separate so a locale
	 * can translate the two differently; merging them would remove that option.
	 */
	@DefaultStringValue("Öffnen")
	@Key("TOOLTIP_OPEN_WI")
	String TOOLTIP_OPEN_WI();

	@DefaultStringValue("Exklusiv\nöffnen")
	@Key("TOOLTIP_OPEN_WI_EXCLUSIVE")
	String TOOLTIP_OPEN_WI_EXCLUSIVE();

	@DefaultStringValue("Entfernt die Aufgabenverknüpfung aus der Akte")
	@Key("TOOLTIP_PIREF_DELETE")
	String TOOLTIP_PIREF_DELETE();

	@DefaultStringValue("Privilegiert logisch löschen")
	@Key("TOOLTIP_PRIVILEGED_DELETE_LOGICALLY")
	String TOOLTIP_PRIVILEGED_DELETE_LOGICALLY();

	@DefaultStringValue("Privilegiert endgültig löschen")
	@Key("TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY")
	String TOOLTIP_PRIVILEGED_DELETE_PERMANENTLY();

	@DefaultStringValue("Vorgangsliste")
	@Key("TOOLTIP_PROCESS_LIST")
	String TOOLTIP_PROCESS_LIST();

	@DefaultStringValue("Aktualisieren")
	@Key("TOOLTIP_REFRESH")
	String TOOLTIP_REFRESH();

	@DefaultStringValue("Aktualisiert den Postkorb")
	@Key("TOOLTIP_REFRESH_WB")
	String TOOLTIP_REFRESH_WB();

	@DefaultStringValue("Freigeben")
	@Key("TOOLTIP_RELEASE")
	String TOOLTIP_RELEASE();

	@DefaultStringValue("Datum und Uhrzeit konfigurieren")
	@Key("TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME")
	String TOOLTIP_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME();

	@DefaultStringValue("Logisch löschen")
	@Key("TOOLTIP_REMOVE")
	String TOOLTIP_REMOVE();

	@DefaultStringValue("Eintrag ersetzen")
	@Key("TOOLTIP_REPLACE_ITEM")
	String TOOLTIP_REPLACE_ITEM();

	@DefaultStringValue("Auschecken aufheben")
	@Key("TOOLTIP_REVOKE_CHECKOUT")
	String TOOLTIP_REVOKE_CHECKOUT();

	@DefaultStringValue("Auschecken widerrufen")
	@Key("TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT")
	String TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT();

	@DefaultStringValue("Postkörbe hinzufügen")
	@Key("TOOLTIP_RIGHTS_ADD")
	String TOOLTIP_RIGHTS_ADD();

	@DefaultStringValue("Ausgewählte Postkörbe entfernen")
	@Key("TOOLTIP_RIGHTS_DELETE")
	String TOOLTIP_RIGHTS_DELETE();

	@DefaultStringValue("Alle Änderungen zurücksetzen")
	@Key("TOOLTIP_RIGHTS_RESET")
	String TOOLTIP_RIGHTS_RESET();

	@DefaultStringValue("Speichert die Akte")
	@Key("TOOLTIP_SAVE")
	String TOOLTIP_SAVE();

	@DefaultStringValue("Metadaten\nspeichern")
	@Key("TOOLTIP_SAVE_METADATA")
	String TOOLTIP_SAVE_METADATA();

	@DefaultStringValue("Speichert den aktuellen Vorgang")
	@Key("TOOLTIP_SAVE_WORKITEM")
	String TOOLTIP_SAVE_WORKITEM();

	@DefaultStringValue("Führt die Suche durch")
	@Key("TOOLTIP_SEARCH_TB_1")
	String TOOLTIP_SEARCH_TB_1();

	@DefaultStringValue("Legt Einstellungen für die Suche fest")
	@Key("TOOLTIP_SEARCH_TB_2")
	String TOOLTIP_SEARCH_TB_2();

	@DefaultStringValue("Zeigt die Suche in einer Registerkarte an")
	@Key("TOOLTIP_SEARCH_TB_3")
	String TOOLTIP_SEARCH_TB_3();

	@DefaultStringValue("Wählt den Zielpostkorb aus")
	@Key("TOOLTIP_SELECT_TARGET_WB")
	String TOOLTIP_SELECT_TARGET_WB();

	@DefaultStringValue("Kopie versenden")
	@Key("TOOLTIP_SENDCC")
	String TOOLTIP_SENDCC();

	@DefaultStringValue("Versendet eine Verknüpfung zu der Aufgabe")
	@Key("TOOLTIP_SEND_PI_LINK")
	String TOOLTIP_SEND_PI_LINK();

	@DefaultStringValue("Postkorb freigeben")
	@Key("TOOLTIP_SHARE_WORKBASKET")
	String TOOLTIP_SHARE_WORKBASKET();

	@DefaultStringValue("Fehler anzeigen")
	@Key("TOOLTIP_SHOWERROR")
	String TOOLTIP_SHOWERROR();

	@DefaultStringValue("Menüband anzeigen")
	@Key("TOOLTIP_SHOW_NAVIGATION")
	String TOOLTIP_SHOW_NAVIGATION();

	@DefaultStringValue("Navigationsbaum anzeigen")
	@Key("TOOLTIP_SHOW_TREE")
	String TOOLTIP_SHOW_TREE();

	/**
	 * This value is the only tooltip here that ends with a period. Other tooltips are fragments or
	 * sentences without one.
	 */
	@DefaultStringValue("Erzeugt einen neuen Vorgang mit den ausgewählten Dokumenten.")
	@Key("TOOLTIP_STARTPIWITHSELECTEDDOC")
	String TOOLTIP_STARTPIWITHSELECTEDDOC();

	@DefaultStringValue("Wiedervorlage / Wiederaufnehmen")
	@Key("TOOLTIP_SUSPENDRESUME")
	String TOOLTIP_SUSPENDRESUME();

	@DefaultStringValue("Exklusiv")
	@Key("TOOLTIP_UNLOCK_RECORD")
	String TOOLTIP_UNLOCK_RECORD();

	@DefaultStringValue("Bearbeitung\nbeenden")
	@Key("TOOLTIP_UNLOCK_WI")
	String TOOLTIP_UNLOCK_WI();

	@DefaultStringValue("URL-Liste")
	@Key("TOOLTIP_URL_LIST")
	String TOOLTIP_URL_LIST();

	@DefaultStringValue("Ausgecheckte Dokumente anzeigen")
	@Key("TOOLTIP_VIEW_CHECKEDOUT")
	String TOOLTIP_VIEW_CHECKEDOUT();

	@DefaultStringValue("Zwischenablage anzeigen")
	@Key("TOOLTIP_VIEW_CLIPBOARD")
	String TOOLTIP_VIEW_CLIPBOARD();

	@DefaultStringValue("In neuem Fenster anzeigen")
	@Key("TOOLTIP_VIEW_NEW_WINDOW")
	String TOOLTIP_VIEW_NEW_WINDOW();

	@DefaultStringValue("Ablageumgebung bei Neuanmeldung")
	@Key("TXT_ABLAGEMASKE_NACH_LOGIN")
	String TXT_ABLAGEMASKE_NACH_LOGIN();

	@DefaultStringValue("Ablageumgebungen")
	@Key("TXT_ABLEGEN")
	String TXT_ABLEGEN();

	@DefaultStringValue("Abmelden")
	@Key("TXT_ABMELDEN")
	String TXT_ABMELDEN();

	/**
	 * Texts beginning TXT_ABOUTDLG_ name server components by their product names. Translators
	 * normally leave such names unchanged, so locale files may repeat these defaults as they are.
	 */
	@DefaultStringValue("Doxis4 CSB")
	@Key("TXT_ABOUTDLG_CSB_SERVER")
	String TXT_ABOUTDLG_CSB_SERVER();

	@DefaultStringValue("Serverknoten")
	@Key("TXT_ABOUTDLG_CSB_SERVER_NODE")
	String TXT_ABOUTDLG_CSB_SERVER_NODE();

	@DefaultStringValue("Doxis4 Imaging Service")
	@Key("TXT_ABOUTDLG_IMAGING_SERVICE")
	String TXT_ABOUTDLG_IMAGING_SERVICE();

	@DefaultStringValue("ITA Server")
	@Key("TXT_ABOUTDLG_ITA_SERVER")
	String TXT_ABOUTDLG_ITA_SERVER();

	@DefaultStringValue("DOXiS Records Manager")
	@Key("TXT_ABOUTDLG_RECORDS_MANAGER")
	String TXT_ABOUTDLG_RECORDS_MANAGER();

	@DefaultStringValue("Anmeldedaten")
	@Key("TXT_ABOUTDLG_SESSION_DATA")
	String TXT_ABOUTDLG_SESSION_DATA();

	@DefaultStringValue("Doxis4 smartCube")
	@Key("TXT_ABOUTDLG_SMART_CUBE")
	String TXT_ABOUTDLG_SMART_CUBE();

	@DefaultStringValue("DOXiS Workflow Server")
	@Key("TXT_ABOUTDLG_WF_SERVER")
	String TXT_ABOUTDLG_WF_SERVER();

	@DefaultStringValue("Abwesenheit")
	@Key("TXT_ABSENCE_DLG_TITLE")
	String TXT_ABSENCE_DLG_TITLE();

	@DefaultStringValue("Ausschalten")
	@Key("TXT_ABSENCE_DLG_TURNOFF_BUTTON")
	String TXT_ABSENCE_DLG_TURNOFF_BUTTON();

	@DefaultStringValue("Anwesend")
	@Key("TXT_ABSENCE_OPT1")
	String TXT_ABSENCE_OPT1();

	@DefaultStringValue("Abwesend mit Stellvertreter")
	@Key("TXT_ABSENCE_OPT2")
	String TXT_ABSENCE_OPT2();

	@DefaultStringValue("Aktionen")
	@Key("TXT_ACTIONS")
	String TXT_ACTIONS();

	@DefaultStringValue("Aktivieren")
	@Key("TXT_ACTIVATE")
	String TXT_ACTIVATE();

	@DefaultStringValue("Als aktuell markieren")
	@Key("TXT_ACTIVATE_VERSION")
	String TXT_ACTIVATE_VERSION();

	@DefaultStringValue("Aktiv")
	@Key("TXT_ACTIVE")
	String TXT_ACTIVE();

	/**
	 * Of the two TXT_ACTIVE keys, this one is the tooltip; the full sentence with a final period
	 * is intended for hover text. TXT_ACTIVE is the short column or field label.
	 */
	@DefaultStringValue("Gibt an, ob das Abonnement aktiv ist.")
	@Key("TXT_ACTIVE_TOOLTIP")
	String TXT_ACTIVE_TOOLTIP();

	@DefaultStringValue("Hinzufügen")
	@Key("TXT_ADD")
	String TXT_ADD();

	@DefaultStringValue("Neuer Vorgang")
	@Key("TXT_ADDDOCSTONEWPI")
	String TXT_ADDDOCSTONEWPI();

	@DefaultStringValue("Notiz hinzufügen")
	@Key("TXT_ADD_COMMENT")
	String TXT_ADD_COMMENT();

	@DefaultStringValue("Netzwerkpfad hinzufügen")
	@Key("TXT_ADD_CONTENT_LINK_UNC")
	String TXT_ADD_CONTENT_LINK_UNC();

	@DefaultStringValue("Web-Adresse hinzufügen")
	@Key("TXT_ADD_CONTENT_LINK_URL")
	String TXT_ADD_CONTENT_LINK_URL();

	@DefaultStringValue("Neues Dokument")
	@Key("TXT_ADD_DOCUMENT")
	String TXT_ADD_DOCUMENT();

	@DefaultStringValue("Favorit hinzufügen")
	@Key("TXT_ADD_FAVORITE")
	String TXT_ADD_FAVORITE();

	@DefaultStringValue("Möchten Sie die Favoriten auch in Doxis4 smartCube ablegen?")
	@Key("TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION")
	String TXT_ADD_FAVORITE_TO_SMARTCUBE_QUESTION();

	@DefaultStringValue("Organisationselemente hinzufügen")
	@Key("TXT_ADD_ORGA_ELEMENTS")
	String TXT_ADD_ORGA_ELEMENTS();

	@DefaultStringValue("Organisationselemente oder E-Mail-Adresse hinzufügen")
	@Key("TXT_ADD_ORGA_ELEMENTS_OR_MAIL")
	String TXT_ADD_ORGA_ELEMENTS_OR_MAIL();

	@DefaultStringValue("Vorgang hinzufügen")
	@Key("TXT_ADD_PROCESS")
	String TXT_ADD_PROCESS();

	@DefaultStringValue("Empfänger hinzufügen")
	@Key("TXT_ADD_RECEIVER")
	String TXT_ADD_RECEIVER();

	@DefaultStringValue("Zum Akten-Dashboard hinzufügen")
	@Key("TXT_ADD_REGISTER_TO_RECORD_DASHBOARD")
	String TXT_ADD_REGISTER_TO_RECORD_DASHBOARD();

	@DefaultStringValue("Verknüpfung hinzufügen")
	@Key("TXT_ADD_RELATIONSHIP")
	String TXT_ADD_RELATIONSHIP();

	@DefaultStringValue("Repräsentation hinzufügen")
	@Key("TXT_ADD_REPRESENTATION")
	String TXT_ADD_REPRESENTATION();

	@DefaultStringValue("Eigene Projekte hinzufügen")
	@Key("TXT_ADD_TO_MY_PROJECTS")
	String TXT_ADD_TO_MY_PROJECTS();

	@DefaultStringValue("URL hinzufügen")
	@Key("TXT_ADD_URL")
	String TXT_ADD_URL();

	@DefaultStringValue("Es gibt zur Zeit keine Aufgaben, die für eine Bearbeitung zur Verfügung stehen.")
	@Key("TXT_ADHOC_WF_NO_WI")
	String TXT_ADHOC_WF_NO_WI();

	@DefaultStringValue("Optionen nach einer Anmeldung")
	@Key("TXT_AFTER_LOGIN_OPTIONS")
	String TXT_AFTER_LOGIN_OPTIONS();

	/**
	 * This lowercase "aktiv" is a separate key from TXT_ACTIVE ("Aktiv"). Callers pick one by key,
	 * so both must keep existing.
	 */
	@DefaultStringValue("aktiv")
	@Key("TXT_AKTIV")
	String TXT_AKTIV();

	/**
	 * The %1 and %2 markers are returned as literal text because a Constants accessor takes no
	 * arguments. The caller has to replace %1 with the attempt count and %2 with the time of the
	 * last attempt, for example "Anzahl: 3, letzter Versuch: ...". If a translation drops or
	 * reorders a marker, the substitution the caller makes must still find it. The "\n " sequence
	 * puts the count on its own line, indented by one space.
	 */
	@DefaultStringValue("Mit ihrem Benutzernamen wurden fehlgeschlagene Anmeldeversuche unternommen.\n Anzahl: %1, letzter Versuch: %2")
	@Key("TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS")
	String TXT_ALERT_USER_FAILED_LOGIN_ATTEMPTS();

	/**
	 * Unlike TXT_ALLE, this text has no parentheses.
	 */
	@DefaultStringValue("Alle")
	@Key("TXT_ALL")
	String TXT_ALL();

	/**
	 * TXT_ALLE and TXT_ALLE_1 differ only in the capital letter and both include the parentheses.
	 * The parentheses make "(Alle)" a visible choice entry distinct from a literal value. The two
	 * keys are separate so capitalization can follow where each is shown.
	 */
	@DefaultStringValue("(Alle)")
	@Key("TXT_ALLE")
	String TXT_ALLE();

	@DefaultStringValue("(alle)")
	@Key("TXT_ALLE_1")
	String TXT_ALLE_1();

	@DefaultStringValue("Zulassen")
	@Key("TXT_ALLOW")
	String TXT_ALLOW();

	@DefaultStringValue("Alle Datenbanken")
	@Key("TXT_ALL_DATABASES")
	String TXT_ALL_DATABASES();

	@DefaultStringValue("Alle Dokumente")
	@Key("TXT_ALL_DOCUMENTS")
	String TXT_ALL_DOCUMENTS();

	@DefaultStringValue("Alle Ereignisse")
	@Key("TXT_ALL_EVENTS")
	String TXT_ALL_EVENTS();

	@DefaultStringValue("Alle Aufgaben")
	@Key("TXT_ALL_WF_TASKS")
	String TXT_ALL_WF_TASKS();

	/**
	 * This key has the same default text as TXT_ALL_WF_TASKS. Each stays its own key so
	 * translations can diverge, so callers should use the key that matches their context rather
	 * than either one interchangeably.
	 */
	@DefaultStringValue("Alle Aufgaben")
	@Key("TXT_ALL_WORKITEMS")
	String TXT_ALL_WORKITEMS();

	@DefaultStringValue("Altes Passwort")
	@Key("TXT_ALTES_PASSWORT")
	String TXT_ALTES_PASSWORT();

	@DefaultStringValue("Altes Passwort wurde nicht eingegeben.")
	@Key("TXT_ALTES_PASSWORT_ERR1")
	String TXT_ALTES_PASSWORT_ERR1();

	@DefaultStringValue("Altes Passwort stimmt nicht.")
	@Key("TXT_ALTES_PASSWORT_ERR2")
	String TXT_ALTES_PASSWORT_ERR2();

    /**
     * Constants does no formatting, so "%1" comes back literally and must be replaced by the
     * caller. Removing or renaming the marker in a translation would leave it unfilled. Every
     * locale must keep the same marker.
     */
    @DefaultStringValue("Ordner %1 wird analysiert.")
    @Key("TXT_ANALYSE_FOLDER")
    String TXT_ANALYSE_FOLDER();

    @DefaultStringValue("Passwort ändern")
    @Key("TXT_ANDERN_PASSWORT")
    String TXT_ANDERN_PASSWORT();
    
    @DefaultStringValue("Änderung der Rolle")
    @Key("TXT_ANDERUNG_DER_ROLLE")
    String TXT_ANDERUNG_DER_ROLLE();

    /**
     * The Key value is what GWT looks up in each locale's properties file. It matches the method
     * name, so renaming the method alone keeps translations working, but changing the Key orphans
     * every existing entry. The default value is used only when no entry exists for the active
     * locale.
     */
    @DefaultStringValue("Annotationen")
    @Key("TXT_ANNOOVERVIEW_ANNOTATIONS")
    String TXT_ANNOOVERVIEW_ANNOTATIONS();

    @DefaultStringValue("Content-Objekt")
    @Key("TXT_ANNOOVERVIEW_CONTENT_OBJECT")
    String TXT_ANNOOVERVIEW_CONTENT_OBJECT();

    @DefaultStringValue("erstellt")
    @Key("TXT_ANNOOVERVIEW_CREATED")
    String TXT_ANNOOVERVIEW_CREATED();

    @DefaultStringValue("geändert")
    @Key("TXT_ANNOOVERVIEW_MODIFIED")
    String TXT_ANNOOVERVIEW_MODIFIED();

    @DefaultStringValue("Notiz")
    @Key("TXT_ANNOOVERVIEW_NOTE")
    String TXT_ANNOOVERVIEW_NOTE();

    @DefaultStringValue("Seite")
    @Key("TXT_ANNOOVERVIEW_PAGE")
    String TXT_ANNOOVERVIEW_PAGE();

    @DefaultStringValue("Stempeltext")
    @Key("TXT_ANNOOVERVIEW_STAMP_TEXT")
    String TXT_ANNOOVERVIEW_STAMP_TEXT();

    @DefaultStringValue("Text")
    @Key("TXT_ANNOOVERVIEW_TEXT")
    String TXT_ANNOOVERVIEW_TEXT();

    @DefaultStringValue("URL")
    @Key("TXT_ANNOOVERVIEW_URL")
    String TXT_ANNOOVERVIEW_URL();

    @DefaultStringValue("Eigenschaften...")
    @Key("TXT_ANNOTATION_OPTIONS")
    String TXT_ANNOTATION_OPTIONS();

    @DefaultStringValue("Standard-Anzeigeprogramm")
    @Key("TXT_ANZEIGEPROGRAMM_NACH_LOGIN")
    String TXT_ANZEIGEPROGRAMM_NACH_LOGIN();

    @DefaultStringValue("an Position")
    @Key("TXT_AN_POSITION")
    String TXT_AN_POSITION();

    @DefaultStringValue("Notiz und Aufgabe erstellen")
    @Key("TXT_APPLY_COMMENT_WITH_NEW_TASK")
    String TXT_APPLY_COMMENT_WITH_NEW_TASK();

    @DefaultStringValue("Übernehmen")
    @Key("TXT_APPLY_NEW_DESIGN_BUTTON")
    String TXT_APPLY_NEW_DESIGN_BUTTON();

    @DefaultStringValue("Grund")
    @Key("TXT_APPOINTMENT_DLG_REASON_LABEL")
    String TXT_APPOINTMENT_DLG_REASON_LABEL();

    @DefaultStringValue("Applikationsmetadaten erstellt")
    @Key("TXT_APP_OP_CREATE_APP_METADATA")
    String TXT_APP_OP_CREATE_APP_METADATA();

    @DefaultStringValue("Applikationsmetadaten gelöscht")
    @Key("TXT_APP_OP_DEL_APP_METADATA")
    String TXT_APP_OP_DEL_APP_METADATA();

    @DefaultStringValue("Applikationsmetadaten bearbeitet")
    @Key("TXT_APP_OP_UPDATE_APP_METADATA")
    String TXT_APP_OP_UPDATE_APP_METADATA();

    @DefaultStringValue("Ablage")
    @Key("TXT_ARCHIVE")
    String TXT_ARCHIVE();

    @DefaultStringValue("Archiviert")
    @Key("TXT_ARCHIVED")
    String TXT_ARCHIVED();

    /**
     * This is shown as a complete sentence with no placeholders, so it can be displayed directly
     * without substitution.
     */
    @DefaultStringValue("Es konnte nicht gespeichert werden, da keine Deskriptorwerte angegeben wurden.")
    @Key("TXT_ARCHIVEMASK_IST_LEER")
    String TXT_ARCHIVEMASK_IST_LEER();

    @DefaultStringValue("Dokument hier ablegen")
    @Key("TXT_ARCHIVE_DOCUMENT_HERE")
    String TXT_ARCHIVE_DOCUMENT_HERE();

    /**
     * This is shown as a label fragment. The text that follows it comes from elsewhere, so
     * translations must stay a prefix that reads correctly before that text.
     */
    @DefaultStringValue("Ablegen wie")
    @Key("TXT_ARCHIVE_RELATED_DOCUMENT")
    String TXT_ARCHIVE_RELATED_DOCUMENT();

    @DefaultStringValue("Unten anordnen")
    @Key("TXT_ARRANGE_BOTTOM")
    String TXT_ARRANGE_BOTTOM();

    @DefaultStringValue("Standard verwenden")
    @Key("TXT_ARRANGE_DEFAULT")
    String TXT_ARRANGE_DEFAULT();

    @DefaultStringValue("Links anordnen")
    @Key("TXT_ARRANGE_LEFT")
    String TXT_ARRANGE_LEFT();

    @DefaultStringValue("Rechts anordnen")
    @Key("TXT_ARRANGE_RIGHT")
    String TXT_ARRANGE_RIGHT();

    @DefaultStringValue("Oben anordnen")
    @Key("TXT_ARRANGE_TOP")
    String TXT_ARRANGE_TOP();

    @DefaultStringValue("Bewertung abgeben")
    @Key("TXT_ASSESS")
    String TXT_ASSESS();

    @DefaultStringValue("Als Hauptdokument")
    @Key("TXT_AS_MAIN_DOC")
    String TXT_AS_MAIN_DOC();

    @DefaultStringValue("Anlagen")
    @Key("TXT_ATTACHMENTS")
    String TXT_ATTACHMENTS();

    @DefaultStringValue("Anlagenliste")
    @Key("TXT_ATTACHMENT_LIST")
    String TXT_ATTACHMENT_LIST();

    @DefaultStringValue("Mindestens eine der ausgewählten Dateien kann nicht abgelegt werden. Möchten Sie trotzdem fortfahren?")
    @Key("TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM")
    String TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM();

    @DefaultStringValue("Audit-Einträge archiviert")
    @Key("TXT_AUDIT_OP_ARCHIVE_ENTRIES")
    String TXT_AUDIT_OP_ARCHIVE_ENTRIES();

    @DefaultStringValue("Aktionstyp erstellt")
    @Key("TXT_AUDIT_OP_CREATE_OP_TYPE")
    String TXT_AUDIT_OP_CREATE_OP_TYPE();

    @DefaultStringValue("Audit-Einträge gelöscht")
    @Key("TXT_AUDIT_OP_DELETE_ENTRIES")
    String TXT_AUDIT_OP_DELETE_ENTRIES();

    @DefaultStringValue("Audit-Kategorie bearbeitet")
    @Key("TXT_AUDIT_OP_UPDATE_CAT")
    String TXT_AUDIT_OP_UPDATE_CAT();

    @DefaultStringValue("Aktionstyp bearbeitet")
    @Key("TXT_AUDIT_OP_UPDATE_OP_TYPE")
    String TXT_AUDIT_OP_UPDATE_OP_TYPE();

    @DefaultStringValue("Kategorie")
    @Key("TXT_AUDIT_TRAIL_CATEGORY")
    String TXT_AUDIT_TRAIL_CATEGORY();

    /**
     * The numeric suffix is part of the lookup key. Callers that build the key from a category
     * number only find an entry if the suffix matches exactly. Never renumber an entry without
     * changing its source too.
     */
    @DefaultStringValue("Wartung")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1011")
    String TXT_AUDIT_TRAIL_CATEGORY_1011();

    @DefaultStringValue("Zugriffsregeln")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1041")
    String TXT_AUDIT_TRAIL_CATEGORY_1041();

    @DefaultStringValue("Aufbewahrung (auf Informationsobjekte bezogene Aktionen)")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1065")
    String TXT_AUDIT_TRAIL_CATEGORY_1065();

    @DefaultStringValue("Zusätzliche Elemente")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1125")
    String TXT_AUDIT_TRAIL_CATEGORY_1125();

    @DefaultStringValue("Agent-Verwaltung")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1150")
    String TXT_AUDIT_TRAIL_CATEGORY_1150();

    @DefaultStringValue("Privilegiertes Löschen")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1220")
    String TXT_AUDIT_TRAIL_CATEGORY_1220();

    @DefaultStringValue("Löschaufträge (allgemein)")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1230")
    String TXT_AUDIT_TRAIL_CATEGORY_1230();

    @DefaultStringValue("Löschaufträge (ILM)")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1240")
    String TXT_AUDIT_TRAIL_CATEGORY_1240();

    @DefaultStringValue("Suchen")
    @Key("TXT_AUDIT_TRAIL_CATEGORY_1400")
    String TXT_AUDIT_TRAIL_CATEGORY_1400();

    @DefaultStringValue("Datenbank")
    @Key("TXT_AUDIT_TRAIL_DATABASE")
    String TXT_AUDIT_TRAIL_DATABASE();

    @DefaultStringValue("Stellvertreter")
    @Key("TXT_AUDIT_TRAIL_DEPUTY")
    String TXT_AUDIT_TRAIL_DEPUTY();

    @DefaultStringValue("Stellvertreter-Rolle")
    @Key("TXT_AUDIT_TRAIL_DEPUTY_ROLE")
    String TXT_AUDIT_TRAIL_DEPUTY_ROLE();

    /**
     * The "%user" and "%date" markers are returned literally. The caller replaces them by name, so
     * translations may reorder them but must keep their exact spelling. The "\n" yields a real
     * line break in the returned string.
     */
    @DefaultStringValue("Benutzer: '%user'\n Datum: '%date'")
    @Key("TXT_AUDIT_TRAIL_FOOT_NOTE_DOC")
    String TXT_AUDIT_TRAIL_FOOT_NOTE_DOC();

    /**
     * This has the same named markers as the document footnote plus "%task". Translations must
     * keep all three markers, or the unfilled name shows up as raw text.
     */
    @DefaultStringValue("Benutzer: '%user' - Datum: '%date'\n Aufgabe: '%task'")
    @Key("TXT_AUDIT_TRAIL_FOOT_NOTE_TASK")
    String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK();

    /**
     * This is the widest footnote variant, with four markers including "%workbasket". Because
     * "%workbasket" starts differently from the other markers, replacing markers by prefix would
     * not clash here. Keep the spelling identical in every locale.
     */
    @DefaultStringValue("Benutzer: '%user' - Datum: '%date'\n Aufgabe: '%task' - Postkorb: '%workbasket'")
    @Key("TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET")
    String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET();

    @DefaultStringValue("Historie (allgemein)")
    @Key("TXT_AUDIT_TRAIL_GENERAL")
    String TXT_AUDIT_TRAIL_GENERAL();

    @DefaultStringValue("Verknüpfung versendet")
    @Key("TXT_AUDIT_TRAIL_LINK_SEND")
    String TXT_AUDIT_TRAIL_LINK_SEND();

    @DefaultStringValue("Historie Hauptdokument (allgemein)")
    @Key("TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL")
    String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL();

    @DefaultStringValue("Historie Hauptdokument (lesende Zugriffe)")
    @Key("TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ")
    String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ();

    @DefaultStringValue("Operation")
    @Key("TXT_AUDIT_TRAIL_OPERATION")
    String TXT_AUDIT_TRAIL_OPERATION();

    /**
     * Operation-type keys carry an eight-digit suffix looked up as a unit. Adding a type means
     * adding a method whose Key matches the number exactly. A missing method means the lookup has
     * no constant to find.
     */
    @DefaultStringValue("Konfiguration zur Audit Trail-Archivierung erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10100006")
    String TXT_AUDIT_TRAIL_OP_TYPE_10100006();

    @DefaultStringValue("Konfiguration zur Audit Trail-Archivierung bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10100007")
    String TXT_AUDIT_TRAIL_OP_TYPE_10100007();

    @DefaultStringValue("Konfiguration zur Audit Trail-Archivierung zurückgesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10100008")
    String TXT_AUDIT_TRAIL_OP_TYPE_10100008();

    @DefaultStringValue("Mandant erzeugt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10110001")
    String TXT_AUDIT_TRAIL_OP_TYPE_10110001();

    @DefaultStringValue("Mandant validiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10110002")
    String TXT_AUDIT_TRAIL_OP_TYPE_10110002();

    @DefaultStringValue("Mandant aktualisiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10110003")
    String TXT_AUDIT_TRAIL_OP_TYPE_10110003();

    @DefaultStringValue("Einschränkungen bzgl. Anmeldung aktualisiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10110004")
    String TXT_AUDIT_TRAIL_OP_TYPE_10110004();

    @DefaultStringValue("Stellvertretung beginnt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10200004")
    String TXT_AUDIT_TRAIL_OP_TYPE_10200004();

    @DefaultStringValue("Stellvertretung endet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10200005")
    String TXT_AUDIT_TRAIL_OP_TYPE_10200005();

    @DefaultStringValue("Stellvertreter-Anmeldung abgewiesen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10250002")
    String TXT_AUDIT_TRAIL_OP_TYPE_10250002();

    @DefaultStringValue("Aufgrund von Regelverletzung gesperrtes Konto entsperrt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300017")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300017();

    @DefaultStringValue("Konto administrativ gesperrt oder entsperrt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300020")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300020();

    @DefaultStringValue("Supervisor-Passwort zurückgesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300021")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300021();

    @DefaultStringValue("Zum Konto erfasste Regelverletzungen zurückgesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300022")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300022();

    @DefaultStringValue("E-Mail zum Zurücksetzen des Passworts versandt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300023")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300023();

    @DefaultStringValue("Versenden der E-Mail zum Zurücksetzen des Passworts abgelehnt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300024")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300024();

    @DefaultStringValue("Parameter von Organisation Service bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300025")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300025();

    @DefaultStringValue("Person wegen fehlgeschlagener Anmeldungen gesperrt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300026")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300026();

    @DefaultStringValue("Passwort-Regeln bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300027")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300027();

    @DefaultStringValue("Gültigkeitsregeln des Kontos bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300028")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300028();

    @DefaultStringValue("Authentifizierungsart geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300029")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300029();

    @DefaultStringValue("Konto aktiviert/deaktiviert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10300030")
    String TXT_AUDIT_TRAIL_OP_TYPE_10300030();

    /**
     * The suffixes in this group run consecutively. Each one is a distinct key, so inserting a new
     * number needs its own method, and existing ones must not shift.
     */
    @DefaultStringValue("Zugriffsregeltyp erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410001")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410001();

    @DefaultStringValue("Datenbank zu Zugriffsregeltyp hinzugefügt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410002")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410002();

    @DefaultStringValue("Datenbank aus Zugriffsregeltyp entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410003")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410003();

    @DefaultStringValue("Deskriptor zu Zugriffsregeltyp hinzugefügt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410004")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410004();

    @DefaultStringValue("Deskriptor aus Zugriffsregeltyp entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410005")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410005();

    @DefaultStringValue("Zugriffsregeltyp gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410006")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410006();

    @DefaultStringValue("Zugriffsregel erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410007")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410007();

    @DefaultStringValue("Zugriffsregel geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410008")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410008();

    @DefaultStringValue("Organisationselement zu Zugriffsregel hinzugefügt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410009")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410009();

    @DefaultStringValue("Organisationselement aus Zugriffsregel entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410010")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410010();

    @DefaultStringValue("Zugriffsregel gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10410011")
    String TXT_AUDIT_TRAIL_OP_TYPE_10410011();

    @DefaultStringValue("Einstellungen für privilegiertes Löschen an der Datenbank bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10600005")
    String TXT_AUDIT_TRAIL_OP_TYPE_10600005();

    @DefaultStringValue("Informationsobjekt (Dokument, Akte, ...) logisch gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650001")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650001();

    @DefaultStringValue("Logisch gelöschtes Informationsobjekt (Dokument, Akte, ...) wiederhergestellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650002")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650002();

    @DefaultStringValue("Informationsobjekt (Dokument, Akte, ...) physikalisch gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650003")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650003();

    @DefaultStringValue("Aufbewahrungsregel zu Informationsobjekt (Dokument, Akte, ...) hinzugefügt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650004")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650004();

    @DefaultStringValue("Aufbewahrungsregel von Informationsobjekt (Dokument, Akte, ...) entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650005")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650005();

    @DefaultStringValue("Löschsperre zu Informationsobjekt (Dokument, Akte, ...) hinzugefügt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650006")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650006();

    @DefaultStringValue("Löschsperre von Informationsobjekt (Dokument, Akte, ...) entfernt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650007")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650007();

    @DefaultStringValue("Basisdatum geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10650008")
    String TXT_AUDIT_TRAIL_OP_TYPE_10650008();

    /**
     * Entries are grouped by the numeric suffix of their keys. Callers pick an entry by key or
     * method, not by position, so the order of declarations carries no meaning and new entries can
     * go anywhere.
     */
    @DefaultStringValue("Dokumentversion erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800014")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800014();

    @DefaultStringValue("Auschecken aufgehoben (eigenes Dokument)")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800025")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800025();

    @DefaultStringValue("Auschecken aufgehoben (fremdes Dokument)")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800026")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800026();

    /**
     * This text also appears under keys ending 10900022 and 11600104. Each key is a separate
     * constant and is translated separately, so editing one default or one locale entry leaves the
     * others unchanged.
     */
    @DefaultStringValue("Primäres übergeordnetes Objekt gesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800028")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800028();

    @DefaultStringValue("Änderbarkeit geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800029")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800029();

    /**
     * Same text as the entries ending 10900027 and 11600006. Callers reach each one through its
     * own key, so they cannot be merged into one method without changing every caller.
     */
    @DefaultStringValue("Eigentümer geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800030")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800030();

    @DefaultStringValue("Aktuelle Version festgelegt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800032")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800032();

    @DefaultStringValue("Dokument verschoben (entfernt)")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800033")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800033();

    @DefaultStringValue("Dokument verschoben (hinzugefügt)")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800034")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800034();

    /**
     * The backslash-quote pairs are Java string escapes, so the returned text contains plain
     * double quotes around the property name.
     */
    @DefaultStringValue("Eigenschaft \"Volltext Inhalt\" geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800035")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800035();

    /**
     * Repeated under the keys ending 10900028 and 11600007, which are kept as separate,
     * independently translated constants.
     */
    @DefaultStringValue("Anwendungsspezifische Daten geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800036")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800036();

    @DefaultStringValue("Dokumentversion manuell gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800037")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800037();

    @DefaultStringValue("Dokumentversion automatisch gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10800038")
    String TXT_AUDIT_TRAIL_OP_TYPE_10800038();

    @DefaultStringValue("Gliederungselement logisch gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900020")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900020();

    @DefaultStringValue("Logisch gelöschtes Gliederungselement wiederhergestellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900021")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900021();

    @DefaultStringValue("Primäres übergeordnetes Objekt gesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900022")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900022();

    @DefaultStringValue("Akte abgeschlossen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900023")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900023();

    @DefaultStringValue("Register abgeschlossen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900024")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900024();

    @DefaultStringValue("Akte wiedereröffnet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900025")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900025();

    @DefaultStringValue("Register wiedereröffnet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900026")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900026();

    @DefaultStringValue("Eigentümer geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900027")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900027();

    @DefaultStringValue("Anwendungsspezifische Daten geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900028")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900028();

    @DefaultStringValue("Verknüpfung logisch gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900029")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900029();

    @DefaultStringValue("Logisch gelöschte Verknüpfung wiederhergestellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900030")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900030();

    @DefaultStringValue("Akte oder Verzeichnis kopiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10900031")
    String TXT_AUDIT_TRAIL_OP_TYPE_10900031();

    /**
     * This pair has the same default texts as the entries ending 10900020 and 10900021, but under
     * different keys. A locale can translate them differently, so check both pairs when changing
     * wording.
     */
    @DefaultStringValue("Gliederungselement logisch gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10950008")
    String TXT_AUDIT_TRAIL_OP_TYPE_10950008();

    @DefaultStringValue("Logisch gelöschtes Gliederungselement wiederhergestellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_10950009")
    String TXT_AUDIT_TRAIL_OP_TYPE_10950009();

    @DefaultStringValue("Content-Objekt in Volltextindex eingetragen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000006")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000006();

    @DefaultStringValue("Volltextdeskriptor in Volltextindex eingetragen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000007();

    @DefaultStringValue("Volltextindex erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000008")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000008();

    @DefaultStringValue("Volltextindex gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000009")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000009();

    @DefaultStringValue("Volltextindizes einer Datenbank gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000010")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000010();

    @DefaultStringValue("Volltextindex rekonstruiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000012")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000012();

    @DefaultStringValue("Volltextindex optimiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11000013")
    String TXT_AUDIT_TRAIL_OP_TYPE_11000013();

    /**
     * The wording of a default is returned verbatim in any locale that lacks this key, including
     * its mixed-language terms. Change it here only if that fallback text should change too.
     */
    @DefaultStringValue("Fulltext Service importiert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050001")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050001();

    @DefaultStringValue("Fulltext Service bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050002();

    @DefaultStringValue("Fulltext Service gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050003")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050003();

    @DefaultStringValue("Doxis4 Fulltext Service gestartet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050004")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050004();

    @DefaultStringValue("Doxis4 Fulltext Service beendet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050005")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050005();

    @DefaultStringValue("Alle Volltextindizes gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11050011")
    String TXT_AUDIT_TRAIL_OP_TYPE_11050011();

    @DefaultStringValue("Lizenz abgelaufen oder für Funktion nicht verfügbar")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11100002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11100002();

    @DefaultStringValue("Historische Speichergrößenangabe geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11100003")
    String TXT_AUDIT_TRAIL_OP_TYPE_11100003();

    @DefaultStringValue("Überzählige Storage Locator gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11200013")
    String TXT_AUDIT_TRAIL_OP_TYPE_11200013();

    @DefaultStringValue("Notiz erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250001")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250001();

    @DefaultStringValue("Notiz bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250002();

    @DefaultStringValue("Notiz gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250003")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250003();

    @DefaultStringValue("Bewertung erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250004")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250004();

    @DefaultStringValue("Bewertung bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250005")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250005();

    @DefaultStringValue("Bewertung gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250006")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250006();

    @DefaultStringValue("Like erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250007();

    @DefaultStringValue("Like gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11250009")
    String TXT_AUDIT_TRAIL_OP_TYPE_11250009();

    @DefaultStringValue("Agent Service erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500001")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500001();

    @DefaultStringValue("Agent Service bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500002();

    @DefaultStringValue("Agent Service gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500003")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500003();

    @DefaultStringValue("Agent-Trigger erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500004")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500004();

    @DefaultStringValue("Agent-Trigger bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500005")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500005();

    @DefaultStringValue("Agent-Trigger gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500006")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500006();

    @DefaultStringValue("Agent-Definition erstellt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500007();

    @DefaultStringValue("Agent-Definition bearbeitet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500008")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500008();

    @DefaultStringValue("Agent-Definition gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11500009")
    String TXT_AUDIT_TRAIL_OP_TYPE_11500009();

    @DefaultStringValue("Vorgangsklassenzuordnung geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600004")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600004();

    @DefaultStringValue("Vorgang neu gestartet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600005")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600005();

    @DefaultStringValue("Eigentümer geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600006")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600006();

    @DefaultStringValue("Anwendungsspezifische Daten geändert")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600007();

    @DefaultStringValue("Primäres übergeordnetes Objekt gesetzt")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11600104")
    String TXT_AUDIT_TRAIL_OP_TYPE_11600104();

    @DefaultStringValue("Aufgabe gelöscht")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11700007")
    String TXT_AUDIT_TRAIL_OP_TYPE_11700007();

    @DefaultStringValue("Aufgabe unterbrochen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11700008")
    String TXT_AUDIT_TRAIL_OP_TYPE_11700008();

    @DefaultStringValue("Aufgabe abgebrochen")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11800001")
    String TXT_AUDIT_TRAIL_OP_TYPE_11800001();

    @DefaultStringValue("Automatische Aufgabe erneut gestartet")
    @Key("TXT_AUDIT_TRAIL_OP_TYPE_11800002")
    String TXT_AUDIT_TRAIL_OP_TYPE_11800002();

	@DefaultStringValue("Vorgang manuell fortgeführt")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800003")String TXT_AUDIT_TRAIL_OP_TYPE_11800003();
	@DefaultStringValue("Aufgabe zurückgerufen")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800004")String TXT_AUDIT_TRAIL_OP_TYPE_11800004();
	@DefaultStringValue("Ausführung einer Aufgabe festgelegt")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800005")String TXT_AUDIT_TRAIL_OP_TYPE_11800005();
	@DefaultStringValue("Aufgabe parallelisiert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800006")String TXT_AUDIT_TRAIL_OP_TYPE_11800006();
	@DefaultStringValue("Aufgabe abgegeben")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800007")String TXT_AUDIT_TRAIL_OP_TYPE_11800007();
	@DefaultStringValue("Deskriptoren einer Aufgabe bearbeitet")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800008")String TXT_AUDIT_TRAIL_OP_TYPE_11800008();
	@DefaultStringValue("Eigenschaften der Wiedervorlage geändert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900001")String TXT_AUDIT_TRAIL_OP_TYPE_11900001();
	@DefaultStringValue("Geplante Fälligkeit geändert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900002")String TXT_AUDIT_TRAIL_OP_TYPE_11900002();
	@DefaultStringValue("Geplanter Beginn geändert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900003")String TXT_AUDIT_TRAIL_OP_TYPE_11900003();
	@DefaultStringValue("Geplante Dauer geändert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900004")String TXT_AUDIT_TRAIL_OP_TYPE_11900004();
	@DefaultStringValue("Fälligkeit eingetreten")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900005")String TXT_AUDIT_TRAIL_OP_TYPE_11900005();
	@DefaultStringValue("Priorität geändert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900006")String TXT_AUDIT_TRAIL_OP_TYPE_11900006();
	@DefaultStringValue("Empfängerdefinition einer Aufgabe geändert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12000001")String TXT_AUDIT_TRAIL_OP_TYPE_12000001();
	@DefaultStringValue("Aufgabe als gelesen markiert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12100001")String TXT_AUDIT_TRAIL_OP_TYPE_12100001();
	@DefaultStringValue("Aufgabe als ungelesen markiert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12100002")String TXT_AUDIT_TRAIL_OP_TYPE_12100002();
	@DefaultStringValue("Informationsobjekt privilegiert physikalisch gelöscht")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12200001")String TXT_AUDIT_TRAIL_OP_TYPE_12200001();
	@DefaultStringValue("Informationsobjekt privilegiert logisch gelöscht")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12200002")String TXT_AUDIT_TRAIL_OP_TYPE_12200002();
	@DefaultStringValue("Löschauftrag für Content-Objekt erzeugt (privilegiert)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12200003")String TXT_AUDIT_TRAIL_OP_TYPE_12200003();
	@DefaultStringValue("Löschauftrag für Content-Objekt ausgeführt (privilegiert)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12200004")String TXT_AUDIT_TRAIL_OP_TYPE_12200004();
	@DefaultStringValue("Löschauftrag für Content-Objekt erzeugt (allgemein)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12300001")String TXT_AUDIT_TRAIL_OP_TYPE_12300001();
	@DefaultStringValue("Löschauftrag für Content-Objekt ausgeführt (allgemein)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12300002")String TXT_AUDIT_TRAIL_OP_TYPE_12300002();
	@DefaultStringValue("Löschauftrag für Content-Objekt erzeugt (ILM)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12400001")String TXT_AUDIT_TRAIL_OP_TYPE_12400001();
	@DefaultStringValue("Löschauftrag für Content-Objekt ausgeführt (ILM)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12400002")String TXT_AUDIT_TRAIL_OP_TYPE_12400002();
	/**
	 * Keys in the 11800003 to 14000001 block sit one per line and use the same annotations as the
	 * multi-line entries below. Layout makes no difference to lookup, so either form can be used
	 * when adding entries.
	 */
	@DefaultStringValue("Suche durchgeführt")@Key("TXT_AUDIT_TRAIL_OP_TYPE_14000001")String TXT_AUDIT_TRAIL_OP_TYPE_14000001();

	/**
	 * This audit entry uses a named suffix instead of a number. Code that builds audit keys from a
	 * numeric type needs a separate path to reach this one.
	 */
	@DefaultStringValue("Benutzer eingeladen")
	@Key("TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED")
	String TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED();

	@DefaultStringValue("Historie (lesender Zugriff)")
	@Key("TXT_AUDIT_TRAIL_READ")
	String TXT_AUDIT_TRAIL_READ();

	@DefaultStringValue("Bezugsobjekt")
	@Key("TXT_AUDIT_TRAIL_REFTARGET")
	String TXT_AUDIT_TRAIL_REFTARGET();

	@DefaultStringValue("Historie (Aufgaben)")
	@Key("TXT_AUDIT_TRAIL_TASK")
	String TXT_AUDIT_TRAIL_TASK();

	@DefaultStringValue("Zeitstempel")
	@Key("TXT_AUDIT_TRAIL_TIMESTAMP")
	String TXT_AUDIT_TRAIL_TIMESTAMP();

	@DefaultStringValue("Eintrag")
	@Key("TXT_AUDIT_TRAIL_ZONE1")
	String TXT_AUDIT_TRAIL_ZONE1();

	@DefaultStringValue("abgemeldet")
	@Key("TXT_AUSGELOGGT")
	String TXT_AUSGELOGGT();

	@DefaultStringValue("Autologin")
	@Key("TXT_AUTOLOGIN")
	String TXT_AUTOLOGIN();

	@DefaultStringValue("Autologin deaktivieren")
	@Key("TXT_AUTOLOGIN_OFF")
	String TXT_AUTOLOGIN_OFF();

	@DefaultStringValue("Autologin aktivieren")
	@Key("TXT_AUTOLOGIN_ON")
	String TXT_AUTOLOGIN_ON();

	@DefaultStringValue("Die Datei ist automatisch ausgewählt")
	@Key("TXT_AUTOMATIC_FILE_SELECTED")
	String TXT_AUTOMATIC_FILE_SELECTED();

	@DefaultStringValue("Automatisch aktualisieren")
	@Key("TXT_AUTOUPDATE")
	String TXT_AUTOUPDATE();

	@DefaultStringValue("Dateien automatisch zum Server hochladen")
	@Key("TXT_AUTOUPLOAD_FILE_TO_SERVER")
	String TXT_AUTOUPLOAD_FILE_TO_SERVER();

	/**
	 * The product name is baked into the default text. A locale without its own entry shows this
	 * wording unchanged.
	 */
	@DefaultStringValue("Zurück zu Doxis4 webCube")
	@Key("TXT_BACK_TO_WEBCUBE")
	String TXT_BACK_TO_WEBCUBE();

	@DefaultStringValue("Stapel ablegen")
	@Key("TXT_BATCH_ARCHIVE")
	String TXT_BATCH_ARCHIVE();

	@DefaultStringValue("Bcc")
	@Key("TXT_BCC")
	String TXT_BCC();

	@DefaultStringValue("Benutzer")
	@Key("TXT_BENUTZER")
	String TXT_BENUTZER();

	@DefaultStringValue("Text")
	@Key("TXT_BODY")
	String TXT_BODY();

	/**
	 * The pair TXT_BOOL_FALSE and TXT_BOOL_TRUE only supplies display text. Parsing the shown text
	 * back into a boolean would fail in any locale that translates these values.
	 */
	@DefaultStringValue("Falsch")
	@Key("TXT_BOOL_FALSE")
	String TXT_BOOL_FALSE();

	@DefaultStringValue("Wahr")
	@Key("TXT_BOOL_TRUE")
	String TXT_BOOL_TRUE();

	@DefaultStringValue("Aufgabe zur Kenntnisnahme erstellt")
	@Key("TXT_BPM_FYI_TASK_CREATED")
	String TXT_BPM_FYI_TASK_CREATED();

	@DefaultStringValue("Deskriptoren eines Vorgangs bearbeitet")
	@Key("TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED")
	String TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED();

	@DefaultStringValue("Vorgang erstellt")
	@Key("TXT_BPM_PROCESS_INSTANCE_CREATED")
	String TXT_BPM_PROCESS_INSTANCE_CREATED();

	@DefaultStringValue("Vorgang abgeschlossen")
	@Key("TXT_BPM_PROCESS_INSTANCE_FINISHED")
	String TXT_BPM_PROCESS_INSTANCE_FINISHED();

	@DefaultStringValue("Hauptobjekt gesetzt oder geändert")
	@Key("TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED")
	String TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED();

	@DefaultStringValue("Objekt zu Vorgang hinzugefügt")
	@Key("TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED")
	String TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED();

	@DefaultStringValue("Objekt aus Vorgang entfernt")
	@Key("TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED")
	String TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED();

	@DefaultStringValue("Aufgabe erledigt")
	@Key("TXT_BPM_TASK_COMPLETED")
	String TXT_BPM_TASK_COMPLETED();

	@DefaultStringValue("Aufgabe erstellt")
	@Key("TXT_BPM_TASK_CREATED")
	String TXT_BPM_TASK_CREATED();

	@DefaultStringValue("Aufgabe bereitgestellt")
	@Key("TXT_BPM_TASK_READY")
	String TXT_BPM_TASK_READY();

	@DefaultStringValue("Aufgabe ausgelassen")
	@Key("TXT_BPM_TASK_SKIPPED")
	String TXT_BPM_TASK_SKIPPED();

	@DefaultStringValue("Aufgabe begonnen")
	@Key("TXT_BPM_TASK_STARTED")
	String TXT_BPM_TASK_STARTED();

	@DefaultStringValue("Erzeugt anhand der Suchkriterien der Deskriptorleiste eine Trefferliste in einer neuen Registerkarte.")
	@Key("TXT_BREADCRUMB_RESULTLIST_NEW")
	String TXT_BREADCRUMB_RESULTLIST_NEW();

	@DefaultStringValue("Aktualisiert die Trefferliste anhand der Suchkriterien der Deskriptorleiste.")
	@Key("TXT_BREADCRUMB_RESULTLIST_REFRESH")
	String TXT_BREADCRUMB_RESULTLIST_REFRESH();

	@DefaultStringValue("Fenstergröße des Browsers")
	@Key("TXT_BROWSER_WINDOW_SIZE")
	String TXT_BROWSER_WINDOW_SIZE();

	@DefaultStringValue("Nach unten")
	@Key("TXT_BUTTON_DOWN")
	String TXT_BUTTON_DOWN();

	@DefaultStringValue("Termin")
	@Key("TXT_BUTTON_TASK_APPOINTMENT")
	String TXT_BUTTON_TASK_APPOINTMENT();

	@DefaultStringValue("Nach oben")
	@Key("TXT_BUTTON_UP")
	String TXT_BUTTON_UP();

	@DefaultStringValue("Bytes")
	@Key("TXT_BYTES")
	String TXT_BYTES();

	/**
	 * The grammar of this text depends on a number being placed after it by the caller. A
	 * translation has to keep that word order, or the composed sentence reads wrongly.
	 */
	@DefaultStringValue("Byte von")
	@Key("TXT_BYTES_OF")
	String TXT_BYTES_OF();

	@DefaultStringValue("KW")
	@Key("TXT_CALENDAR_WEEK")
	String TXT_CALENDAR_WEEK();

	/**
	 * Constants does no placeholder substitution, unlike GWT Messages. The literal "%1" comes back
	 * as is, so the caller must replace it. Translations have to keep the "%1" token exactly, or
	 * that replacement finds nothing to replace.
	 */
	@DefaultStringValue("%1 kann nicht angezeigt werden")
	@Key("TXT_CANNOT_SHOW_OBJECT")
	String TXT_CANNOT_SHOW_OBJECT();

	/**
	 * The text ends with a colon because the caller appends the file name after it. Translations
	 * should keep that trailing form.
	 */
	@DefaultStringValue("Für die folgende Datei konnte kein MIME-Typ ermittelt werden:")
	@Key("TXT_CANT_GET_MIMETYPE")
	String TXT_CANT_GET_MIMETYPE();

	@DefaultStringValue("Rolle wechseln")
	@Key("TXT_CAPTION_CHANGE_ROLE")
	String TXT_CAPTION_CHANGE_ROLE();

	@DefaultStringValue("Applikationsmetadaten")
	@Key("TXT_CATEGORY_APPLICATIONMETADATA")
	String TXT_CATEGORY_APPLICATIONMETADATA();

	@DefaultStringValue("Audit Trail")
	@Key("TXT_CATEGORY_AUDITTRAIL")
	String TXT_CATEGORY_AUDITTRAIL();

	/**
	 * Category labels follow the pattern TXT_CATEGORY_ plus a category name. A category with no
	 * matching method here has no label in this bundle.
	 */
	@DefaultStringValue("Agents")
	@Key("TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE")
	String TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE();

	@DefaultStringValue("BPM Aufgaben (zusätzliche Aktionen)")
	@Key("TXT_CATEGORY_BPMADDITIONALTASKACTIONS")
	String TXT_CATEGORY_BPMADDITIONALTASKACTIONS();

	@DefaultStringValue("BPM Aufgaben (zentrale Aktionen)")
	@Key("TXT_CATEGORY_BPMCORETASKACTIONS")
	String TXT_CATEGORY_BPMCORETASKACTIONS();

	@DefaultStringValue("BPM Lesestatus")
	@Key("TXT_CATEGORY_BPMMARKEDASSEENACTIONS")
	String TXT_CATEGORY_BPMMARKEDASSEENACTIONS();

	@DefaultStringValue("BPM Vorgänge")
	@Key("TXT_CATEGORY_BPMPROCESSINSTANCES")
	String TXT_CATEGORY_BPMPROCESSINSTANCES();

	@DefaultStringValue("BPM Aufgaben (Ausführungsparameter für einzelne Vorgänge)")
	@Key("TXT_CATEGORY_BPMRECEIVERRULECHANGED")
	String TXT_CATEGORY_BPMRECEIVERRULECHANGED();

	@DefaultStringValue("BPM Wiedervorlagen und Termine")
	@Key("TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS")
	String TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS();

	@DefaultStringValue("Dokumentverarbeitung")
	@Key("TXT_CATEGORY_DOCUMENTSERVICE")
	String TXT_CATEGORY_DOCUMENTSERVICE();

	/**
	 * The EXTERNAL and EXTERNAL_GLOBAL entries are two separate keys. Each needs its own
	 * translation, since neither falls back to the other.
	 */
	@DefaultStringValue("Kundenspezifische objektbezogene Aktionstypen")
	@Key("TXT_CATEGORY_EXTERNAL")
	String TXT_CATEGORY_EXTERNAL();

	@DefaultStringValue("Kundenspezifische globale Aktionstypen")
	@Key("TXT_CATEGORY_EXTERNAL_GLOBAL")
	String TXT_CATEGORY_EXTERNAL_GLOBAL();

	@DefaultStringValue("Volltext (dokumentbezogen)")
	@Key("TXT_CATEGORY_FULLTEXTSERVICE")
	String TXT_CATEGORY_FULLTEXTSERVICE();

	@DefaultStringValue("Volltext (servicebezogen)")
	@Key("TXT_CATEGORY_FULLTEXTSERVICE_NONINFOBJBASED")
	String TXT_CATEGORY_FULLTEXTSERVICE_NONINFOBJBASED();

	@DefaultStringValue("Verwaltung von Ablagestrukturen")
	@Key("TXT_CATEGORY_INSTANCESERVICE")
	String TXT_CATEGORY_INSTANCESERVICE();

	@DefaultStringValue("Lizenzverwaltung")
	@Key("TXT_CATEGORY_LICENCESERVICE")
	String TXT_CATEGORY_LICENCESERVICE();

	@DefaultStringValue("Organisationverwaltung")
	@Key("TXT_CATEGORY_ORGASERVICE")
	String TXT_CATEGORY_ORGASERVICE();

	@DefaultStringValue("Verarbeitung von Akten, Aktenplänen und Verzeichnissen")
	@Key("TXT_CATEGORY_RELATIONSHIPSERVICE")
	String TXT_CATEGORY_RELATIONSHIPSERVICE();

	@DefaultStringValue("Aktendefinition")
	@Key("TXT_CATEGORY_RELATIONSHIPSERVICE_NONINFOBJ")
	String TXT_CATEGORY_RELATIONSHIPSERVICE_NONINFOBJ();

	@DefaultStringValue("Zugriff auf Akten und Verzeichnisse")
	@Key("TXT_CATEGORY_RELATIONSHIPSERVICE_READACCESS")
	String TXT_CATEGORY_RELATIONSHIPSERVICE_READACCESS();

	@DefaultStringValue("Dokumentaufbewahrung")
	@Key("TXT_CATEGORY_RETENTIONSERVICE")
	String TXT_CATEGORY_RETENTIONSERVICE();

	@DefaultStringValue("Zugriff auf Content-Objekte")
	@Key("TXT_CATEGORY_RETRIEVEDOCUMENTCONTENT")
	String TXT_CATEGORY_RETRIEVEDOCUMENTCONTENT();

	@DefaultStringValue("Verwaltung von Metadaten")
	@Key("TXT_CATEGORY_SCHEMASERVICE")
	String TXT_CATEGORY_SCHEMASERVICE();

	@DefaultStringValue("Zugriffschutzverwaltung")
	@Key("TXT_CATEGORY_SECURITYSERVICE")
	String TXT_CATEGORY_SECURITYSERVICE();

	@DefaultStringValue("Unberechtigte Zugriffe")
	@Key("TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE")
	String TXT_CATEGORY_SECURITY_NOPERMISSIONFAILURE();

	/**
	 * The category keys share the TXT_CATEGORY_ prefix with an optional subcategory suffix, as in
	 * TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE. New categories should follow the same pattern so
	 * related entries stay grouped.
	 */
	@DefaultStringValue("Benutzeranmeldungen")
	@Key("TXT_CATEGORY_SESSIONSERVICE")
	String TXT_CATEGORY_SESSIONSERVICE();

	@DefaultStringValue("Fehlgeschlagene Anmeldungen")
	@Key("TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE")
	String TXT_CATEGORY_SESSIONSERVICE_LOGINFAILURE();

	@DefaultStringValue("Workflow")
	@Key("TXT_CATEGORY_WORKBASKETSERVICE")
	String TXT_CATEGORY_WORKBASKETSERVICE();

	@DefaultStringValue("Cc")
	@Key("TXT_CC")
	String TXT_CC();

	@DefaultStringValue("Notizen oder Bewertungen ändern")
	@Key("TXT_CHANGE_ADDITIONAL_ITEM")
	String TXT_CHANGE_ADDITIONAL_ITEM();

	@DefaultStringValue("Aktenplanzuordnung ändern")
	@Key("TXT_CHANGE_CLASSIFICATION_SCHEME")
	String TXT_CHANGE_CLASSIFICATION_SCHEME();

	@DefaultStringValue("Spalten anpassen")
	@Key("TXT_CHANGE_COLUMNS")
	String TXT_CHANGE_COLUMNS();

	@DefaultStringValue("Anordnung der Spalten")
	@Key("TXT_CHANGE_COLUMN_ORDER")
	String TXT_CHANGE_COLUMN_ORDER();

	@DefaultStringValue("Wählen Sie die Spalten aus, die angezeigt werden sollen, und legen Sie die Reihenfolge der Spalten fest.")
	@Key("TXT_CHANGE_COLUMN_ORDER_DESC")
	String TXT_CHANGE_COLUMN_ORDER_DESC();

	/**
	 * The %1 is returned as literal text because a GWT Constants method takes no arguments and
	 * does no formatting. Any caller must replace %1 itself before showing the text, and
	 * translations must keep the same %1 token.
	 */
	@DefaultStringValue("Deskriptor %1 ändern")
	@Key("TXT_CHANGE_DESCRIPTOR")
	String TXT_CHANGE_DESCRIPTOR();

	@DefaultStringValue("Deskriptoren beim Einchecken bearbeiten")
	@Key("TXT_CHANGE_DESCRIPTORS")
	String TXT_CHANGE_DESCRIPTORS();

	/**
	 * This uses the same %1 token as TXT_CHANGE_DESCRIPTOR, so both strings can be filled by one
	 * replacement routine. A translation that drops or renumbers the token would leave the
	 * placeholder visible or lose the descriptor name.
	 */
	@DefaultStringValue("Deskriptor %1 ändern in...")
	@Key("TXT_CHANGE_DESCRIPTOR_IN")
	String TXT_CHANGE_DESCRIPTOR_IN();

	@DefaultStringValue("Dokumentklasse wechseln")
	@Key("TXT_CHANGE_DOC_CLASS")
	String TXT_CHANGE_DOC_CLASS();

	@DefaultStringValue("Parameter der Aufbewahrung ändern")
	@Key("TXT_CHANGE_ENTITY_RETENTION_PARAM")
	String TXT_CHANGE_ENTITY_RETENTION_PARAM();

	@DefaultStringValue("Klassenzuordnung ändern")
	@Key("TXT_CHANGE_INFO_OBJECT_TYPE")
	String TXT_CHANGE_INFO_OBJECT_TYPE();

	@DefaultStringValue("Eigentümer ändern")
	@Key("TXT_CHANGE_OWNER")
	String TXT_CHANGE_OWNER();

	@DefaultStringValue("Passwort ändern")
	@Key("TXT_CHANGE_PASSWORD")
	String TXT_CHANGE_PASSWORD();

	@DefaultStringValue("Repräsentation ändern")
	@Key("TXT_CHANGE_REPRESENTATION")
	String TXT_CHANGE_REPRESENTATION();

	@DefaultStringValue("Recht des ausgewählten Elements ändern")
	@Key("TXT_CHANGE_RIGHT_SELECTED_ITEM")
	String TXT_CHANGE_RIGHT_SELECTED_ITEM();

	/**
	 * <ESC> is literal text here, not markup. Callers that insert this string as HTML must escape
	 * it, or the angle brackets would be parsed as a tag.
	 */
	@DefaultStringValue("Mit der <ESC>-Taste kann die Liste geschlossen werden.")
	@Key("TXT_CHARACTERIZINGWORDS_CLOSE")
	String TXT_CHARACTERIZINGWORDS_CLOSE();

	@DefaultStringValue("Favorit in Doxis4 smartCube speichern")
	@Key("TXT_CHECKBOX_FAVORITE_SMARTCUBE")
	String TXT_CHECKBOX_FAVORITE_SMARTCUBE();

	@DefaultStringValue("Zurücksetzen")
	@Key("TXT_CHECKBOX_RESET")
	String TXT_CHECKBOX_RESET();

	@DefaultStringValue("Auswählen")
	@Key("TXT_CHECKBOX_SELECT")
	String TXT_CHECKBOX_SELECT();

	@DefaultStringValue("Untergeordnete Knoten auswählen")
	@Key("TXT_CHECKBOX_SELECT_ALL")
	String TXT_CHECKBOX_SELECT_ALL();

	@DefaultStringValue("Auswahl aufheben")
	@Key("TXT_CHECKBOX_UNSELECT")
	String TXT_CHECKBOX_UNSELECT();

	@DefaultStringValue("Auswahl untergeordneter Knoten aufheben")
	@Key("TXT_CHECKBOX_UNSELECT_ALL")
	String TXT_CHECKBOX_UNSELECT_ALL();

	@DefaultStringValue("Inhalt bearbeiten")
	@Key("TXT_CHECKEDOUT_DOCUMENT")
	String TXT_CHECKEDOUT_DOCUMENT();

	@DefaultStringValue("Ausgecheckte Dokumente")
	@Key("TXT_CHECKEDOUT_DOCUMENTS")
	String TXT_CHECKEDOUT_DOCUMENTS();

	@DefaultStringValue("Einchecken")
	@Key("TXT_CHECKIN")
	String TXT_CHECKIN();

	@DefaultStringValue("Automatische Dateiauswahl")
	@Key("TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION")
	String TXT_CHECKIN_DIALOG_AUTOMATIC_FILE_SELECTION();

	@DefaultStringValue("Manuelle Dateiauswahl")
	@Key("TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION")
	String TXT_CHECKIN_DIALOG_MANUAL_FILE_SELECTION();

	@DefaultStringValue("Welche Datei möchten Sie einchecken?")
	@Key("TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN")
	String TXT_CHECKIN_DIALOG_WHICH_FILE_TO_CHECKIN();

	@DefaultStringValue("Dokument einchecken")
	@Key("TXT_CHECKIN_DOCUMENT")
	String TXT_CHECKIN_DOCUMENT();

	@DefaultStringValue("Auschecken")
	@Key("TXT_CHECKOUT")
	String TXT_CHECKOUT();

	/**
	 * This has the same default text as TXT_CHECKOUT but its own key. The two places can therefore
	 * diverge in a locale where one word does not fit both uses. Merging them would force a single
	 * translation.
	 */
	@DefaultStringValue("Auschecken")
	@Key("TXT_CHECKOUT2")
	String TXT_CHECKOUT2();

	@DefaultStringValue("Dokumente mit Applet bearbeiten")
	@Key("TXT_CHECKOUT_APPLET")
	String TXT_CHECKOUT_APPLET();

	/**
	 * The checkout columns come as ID and name pairs for user and role. The part in parentheses is
	 * what tells same-titled columns apart in a column chooser, so translations must keep it.
	 */
	@DefaultStringValue("Ausgecheckt von (ID der Rolle)")
	@Key("TXT_CHECKOUT_BY_ROLE_ID")
	String TXT_CHECKOUT_BY_ROLE_ID();

	@DefaultStringValue("Ausgecheckt von (Benutzer-ID)")
	@Key("TXT_CHECKOUT_BY_USER_ID")
	String TXT_CHECKOUT_BY_USER_ID();

	@DefaultStringValue("Ausgecheckt am")
	@Key("TXT_CHECKOUT_DATE")
	String TXT_CHECKOUT_DATE();

	@DefaultStringValue("Dokument auschecken")
	@Key("TXT_CHECKOUT_DOCUMENT")
	String TXT_CHECKOUT_DOCUMENT();

	@DefaultStringValue("Ausgecheckt von (Vollständiger Name)")
	@Key("TXT_CHECKOUT_FULLNAME")
	String TXT_CHECKOUT_FULLNAME();

	/**
	 * This text is phrased as a yes/no question. The dialog that shows it is expected to offer
	 * confirm and cancel choices, so a translation must stay a question.
	 */
	@DefaultStringValue("Dies ist nicht die zuletzt erstellte Version und kann daher nicht ausgecheckt werden. Möchten Sie stattdessen die zuletzt erstellte Version auschecken?")
	@Key("TXT_CHECKOUT_LATEST")
	String TXT_CHECKOUT_LATEST();

	@DefaultStringValue("Sie sind nicht berechtigt, das Dokument auszuchecken.")
	@Key("TXT_CHECKOUT_NOT_ALLOWED")
	String TXT_CHECKOUT_NOT_ALLOWED();

	@DefaultStringValue("Dies ist nicht die zuletzt erstellte Dokumentversion. Neue Versionen müssen auf der zuletzt erstellten Version basieren.")
	@Key("TXT_CHECKOUT_NOT_LATEST_VERSION")
	String TXT_CHECKOUT_NOT_LATEST_VERSION();

	@DefaultStringValue("Das Auschecken wird nur für Dokumente unterstützt, die noch nicht ausgecheckt sind und mindestens eine Repräsentation mit genau einem Content-Objekt enthalten.")
	@Key("TXT_CHECKOUT_NOT_POSSIBLE")
	String TXT_CHECKOUT_NOT_POSSIBLE();

	/**
	 * This is also a yes/no question about overwriting the local copy. Keep it a question in every
	 * locale, because the answer decides whether the file is replaced.
	 */
	@DefaultStringValue("Das Dokument ist im lokalen Speicher bereits vorhanden. Möchten Sie es wirklich überschreiben?")
	@Key("TXT_CHECKOUT_OVERRIDE_FILE")
	String TXT_CHECKOUT_OVERRIDE_FILE();

	@DefaultStringValue("Pfad zum lokalen Speicher")
	@Key("TXT_CHECKOUT_PATH")
	String TXT_CHECKOUT_PATH();

	@DefaultStringValue("Bearbeiten der Repräsentation")
	@Key("TXT_CHECKOUT_REP")
	String TXT_CHECKOUT_REP();

	@DefaultStringValue("Ausgecheckt von (Name der Rolle)")
	@Key("TXT_CHECKOUT_ROLLE")
	String TXT_CHECKOUT_ROLLE();

	@DefaultStringValue("Applet prüfen")
	@Key("TXT_CHECK_APPLET")
	String TXT_CHECK_APPLET();

	@DefaultStringValue("OCX-Betrachter überprüfen")
	@Key("TXT_CHECK_OCX")
	String TXT_CHECK_OCX();

	@DefaultStringValue("Dokument auswählen")
	@Key("TXT_CHOOSE_DOCUMENT")
	String TXT_CHOOSE_DOCUMENT();

	@DefaultStringValue("Rolle")
	@Key("TXT_CHOOSE_NEW_ROLE")
	String TXT_CHOOSE_NEW_ROLE();

	/**
	 * The "(ID)" and "(Name)" suffixes separate columns that share a base label. Dropping them in
	 * a translation would make two columns indistinguishable.
	 */
	@DefaultStringValue("Klasse (ID)")
	@Key("TXT_CLASSID")
	String TXT_CLASSID();

	@DefaultStringValue("Aktenplan")
	@Key("TXT_CLASSIFICATION_SCHEME")
	String TXT_CLASSIFICATION_SCHEME();

	@DefaultStringValue("Aktenplanelement (ID)")
	@Key("TXT_CLASSIFICATION_SCHEME_ELEMENT_ID")
	String TXT_CLASSIFICATION_SCHEME_ELEMENT_ID();

	@DefaultStringValue("Aktenplanelement (Name)")
	@Key("TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME")
	String TXT_CLASSIFICATION_SCHEME_ELEMENT_NAME();

	@DefaultStringValue("Aktenplan (ID)")
	@Key("TXT_CLASSIFICATION_SCHEME_ID")
	String TXT_CLASSIFICATION_SCHEME_ID();

	@DefaultStringValue("Aktenplan (Name)")
	@Key("TXT_CLASSIFICATION_SCHEME_NAME")
	String TXT_CLASSIFICATION_SCHEME_NAME();

	@DefaultStringValue("Klasse (Übersetzter Name)")
	@Key("TXT_CLASSNAME")
	String TXT_CLASSNAME();

	@DefaultStringValue("Klassenrechte")
	@Key("TXT_CLASS_RIGHTS")
	String TXT_CLASS_RIGHTS();

	@DefaultStringValue("Klicken Sie hier, um Werte auszuwählen.")
	@Key("TXT_CLICK_FOR_SELECT")
	String TXT_CLICK_FOR_SELECT();

	@DefaultStringValue("Zwischenablage")
	@Key("TXT_CLIPBOARD")
	String TXT_CLIPBOARD();

	@DefaultStringValue("Alle Registerkarten schließen")
	@Key("TXT_CLOSE_ALL_TABS")
	String TXT_CLOSE_ALL_TABS();

	@DefaultStringValue("Andere Registerkarten schließen")
	@Key("TXT_CLOSE_OTHER_TABS")
	String TXT_CLOSE_OTHER_TABS();

	@DefaultStringValue("Registerkarte schließen")
	@Key("TXT_CLOSE_TAB")
	String TXT_CLOSE_TAB();

	@DefaultStringValue("Kennzeichen")
	@Key("TXT_CODE")
	String TXT_CODE();

	@DefaultStringValue("Alles zuklappen")
	@Key("TXT_COLLAPSE_ALL")
	String TXT_COLLAPSE_ALL();

	/**
	 * The numbered keys form a series of color scheme names. Code that builds the key or picks the
	 * method from a scheme index depends on the numbering starting at 1 with no gaps.
	 */
	@DefaultStringValue("Standard")
	@Key("TXT_COLOR_SCHEME1")
	String TXT_COLOR_SCHEME1();

	/**
	 * This is the second entry of the color scheme series. A new scheme would take the next number
	 * rather than reuse this one.
	 */
	@DefaultStringValue("Schwarz")
	@Key("TXT_COLOR_SCHEME2")
	String TXT_COLOR_SCHEME2();

	@DefaultStringValue("Anzeige von Notizen")
	@Key("TXT_COMMENTS_DISPLAY")
	String TXT_COMMENTS_DISPLAY();

	@DefaultStringValue("Position der Notizen")
	@Key("TXT_COMMENTS_POSITION")
	String TXT_COMMENTS_POSITION();

	@DefaultStringValue("Kommentar")
	@Key("TXT_COMMENT_LABEL")
	String TXT_COMMENT_LABEL();

	@DefaultStringValue("Sitz der Gesellschaft:")
	@Key("TXT_COMPANY_OFFICE")
	String TXT_COMPANY_OFFICE();

	@DefaultStringValue("Erfolgreich abgeschlossen.")
	@Key("TXT_COMPLETED_SUCCESSFULLY")
	String TXT_COMPLETED_SUCCESSFULLY();

	@DefaultStringValue("Abgeschlossen")
	@Key("TXT_COMPLETED_TASK")
	String TXT_COMPLETED_TASK();

	@DefaultStringValue("Abgeschlossen mit Fehlern.")
	@Key("TXT_COMPLETED_WITH_ERROR")
	String TXT_COMPLETED_WITH_ERROR();

	/**
	 * This is a confirmation question asked before completing a task whose planned subtasks are
	 * not yet activated. Translations must keep it answerable with yes or no.
	 */
	@DefaultStringValue("Es gibt noch geplante Unteraufgaben, die noch nicht aktiviert wurden. Möchten Sie diese Aufgabe trotzdem erledigen?")
	@Key("TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS")
	String TXT_COMPLETE_TASK_WITH_DISABLED_SUBTASKS();

	@DefaultStringValue("Konfigurieren")
	@Key("TXT_CONFIGURE_SEARCH_RANGE")
	String TXT_CONFIGURE_SEARCH_RANGE();

	@DefaultStringValue("Suchzeitraum anpassen")
	@Key("TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP")
	String TXT_CONFIGURE_SEARCH_RANGE_TOOLTIP();

	@DefaultStringValue("Es ist ein Konfigurationsfehler beim Laden des Dialoges aufgetreten. Wenden Sie sich an Ihren Systemadministrator.")
	@Key("TXT_CONFIG_ERROR_ON_DIALOG_INIT")
	String TXT_CONFIG_ERROR_ON_DIALOG_INIT();

	@DefaultStringValue("Löschvorgang bestätigen")
	@Key("TXT_CONFIRM_DELETION")
	String TXT_CONFIRM_DELETION();

	@DefaultStringValue("Möchten Sie eine Ablageumgebung auswählen?")
	@Key("TXT_CONFIRM_FILING_ENV")
	String TXT_CONFIRM_FILING_ENV();

	/**
	 * This confirmation covers a single filing operation. TXT_CONFIRM_TERMINATE_ALL is the variant
	 * for all operations, so the two texts should stay distinguishable in every locale.
	 */
	@DefaultStringValue("Möchten Sie diesen Ablagevorgang wirklich abbrechen?")
	@Key("TXT_CONFIRM_TERMINATE")
	String TXT_CONFIRM_TERMINATE();

	@DefaultStringValue("Möchten Sie wirklich alle Ablagevorgänge abbrechen?")
	@Key("TXT_CONFIRM_TERMINATE_ALL")
	String TXT_CONFIRM_TERMINATE_ALL();

	@DefaultStringValue("Kontaktieren")
	@Key("TXT_CONTACT")
	String TXT_CONTACT();

	@DefaultStringValue("Wenden Sie sich an Ihren Systemadministrator.")
	@Key("TXT_CONTACT_ADMIN")
	String TXT_CONTACT_ADMIN();

	@DefaultStringValue("Die angegebene Verknüpfung ist ungültig.")
	@Key("TXT_CONTENT_LINK_DIALOG_ERR")
	String TXT_CONTENT_LINK_DIALOG_ERR();

	@DefaultStringValue("Verknüpfung erstellen")
	@Key("TXT_CONTENT_LINK_DIALOG_HEADER")
	String TXT_CONTENT_LINK_DIALOG_HEADER();

	@DefaultStringValue("Verknüpfung auf Netzwerkpfad")
	@Key("TXT_CONTENT_LINK_DIALOG_LABEL_UNC")
	String TXT_CONTENT_LINK_DIALOG_LABEL_UNC();

	@DefaultStringValue("Verknüpfung auf Web-Adresse")
	@Key("TXT_CONTENT_LINK_DIALOG_LABEL_URL")
	String TXT_CONTENT_LINK_DIALOG_LABEL_URL();

	/**
	 * The _ARCHIVE variant below differs only in saying the path is not shown rather than cannot
	 * be shown. Keep that distinction when translating, since the two keys exist to tell the cases
	 * apart.
	 */
	@DefaultStringValue("Der Netzwerkpfad kann in Doxis4 webCube nicht angezeigt werden")
	@Key("TXT_CONTENT_LINK_HEADLINE_UNC")
	String TXT_CONTENT_LINK_HEADLINE_UNC();

	@DefaultStringValue("Der Netzwerkpfad wird in Doxis4 webCube nicht angezeigt")
	@Key("TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE")
	String TXT_CONTENT_LINK_HEADLINE_UNC_ARCHIVE();

	/**
	 * This is the web address counterpart of TXT_CONTENT_LINK_HEADLINE_UNC, and it should be
	 * worded in parallel with it.
	 */
	@DefaultStringValue("Die Web-Adresse kann in Doxis4 webCube nicht angezeigt werden")
	@Key("TXT_CONTENT_LINK_HEADLINE_URL")
	String TXT_CONTENT_LINK_HEADLINE_URL();
	
	/**
	 * This is a headline shown in place of a web address. Keys in this interface are grouped by
	 * their TXT_ prefix order, which keeps the file aligned with the properties files.
	 */
	@DefaultStringValue("Die Web-Adresse wird in Doxis4 webCube nicht angezeigt")
	@Key("TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE")
	String TXT_CONTENT_LINK_HEADLINE_URL_ARCHIVE();
	@DefaultStringValue("Verknüpfungen erfassen")
	@Key("TXT_CONTENT_LINK_RIBBON_PANEL")
	String TXT_CONTENT_LINK_RIBBON_PANEL();
	@DefaultStringValue("Netzwerkpfad eingeben")
	@Key("TXT_CONTENT_LINK_UNC")
	String TXT_CONTENT_LINK_UNC();
	@DefaultStringValue("Web-Adresse eingeben")
	@Key("TXT_CONTENT_LINK_URL")
	String TXT_CONTENT_LINK_URL();
	@DefaultStringValue("Neue Zugriffsregel")
	@Key("TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE")
	String TXT_CONTEXTMENU_FILTER_RULES_ADD_FILTER_RULE();
	@DefaultStringValue("Index ändern")
	@Key("TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER")
	String TXT_CONTEXTMENU_FILTER_RULES_CHANGE_SORTING_NUMBER();
	@DefaultStringValue("Zugriffsregel löschen")
	@Key("TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE")
	String TXT_CONTEXTMENU_FILTER_RULES_DELETE_FILTER_RULE();
	@DefaultStringValue("Zugriffsregel ändern")
	@Key("TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE")
	String TXT_CONTEXTMENU_FILTER_RULES_EDIT_FILTER_RULE();
	@DefaultStringValue("Akten")
	@Key("TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER")
	String TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER();
	@DefaultStringValue("Global")
	@Key("TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE")
	String TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE();
	@DefaultStringValue("Vorgänge")
	@Key("TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE")
	String TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE();
	/**
	 * This is a standalone confirmation question. Longer confirmations such as
	 * TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM embed the same sentence in their own text, so
	 * changing the wording here does not update them.
	 */
	@DefaultStringValue("Möchten Sie fortfahren?")
	@Key("TXT_CONTINUE")
	String TXT_CONTINUE();
	@DefaultStringValue("Eingabefeld")
	@Key("TXT_CONTROL")
	String TXT_CONTROL();
	@DefaultStringValue("Dokument kopieren")
	@Key("TXT_COPY_DOCUMENT_FROM_CLIPBOARD")
	String TXT_COPY_DOCUMENT_FROM_CLIPBOARD();
	@DefaultStringValue("Link kopieren")
	@Key("TXT_COPY_TO_CLIPBOARD")
	String TXT_COPY_TO_CLIPBOARD();
	@DefaultStringValue("Anzahl")
	@Key("TXT_COUNT")
	String TXT_COUNT();
	@DefaultStringValue("Ersteller")
	@Key("TXT_CREATED_BY")
	String TXT_CREATED_BY();
	@DefaultStringValue("Annotationsebene erstellen")
	@Key("TXT_CREATE_ANNOTATION_LAYER")
	String TXT_CREATE_ANNOTATION_LAYER();
	/**
	 * The %1 placeholder is not filled in by Constants, which has no argument formatting. The
	 * caller must replace %1 with the sharing source before display. Translations must keep the %1
	 * token or the substitution silently does nothing.
	 */
	@DefaultStringValue("Erzeugt durch Teilen von %1")
	@Key("TXT_CREATE_BY_SHARING")
	String TXT_CREATE_BY_SHARING();
	@DefaultStringValue("Dokumentendaten hinzufügen")
	@Key("TXT_CREATE_DOCUMENT_DATA")
	String TXT_CREATE_DOCUMENT_DATA();
	@DefaultStringValue("Neu von Vorlage")
	@Key("TXT_CREATE_DOCUMENT_TEMPLATE")
	String TXT_CREATE_DOCUMENT_TEMPLATE();
	@DefaultStringValue("Dokument versionieren")
	@Key("TXT_CREATE_DOCUMENT_VERSION")
	String TXT_CREATE_DOCUMENT_VERSION();
	@DefaultStringValue("Ordner erstellen")
	@Key("TXT_CREATE_FILE_FOLDER")
	String TXT_CREATE_FILE_FOLDER();
	@DefaultStringValue("Neues Verzeichnis erstellen")
	@Key("TXT_CREATE_NEW_DIRECTORY")
	String TXT_CREATE_NEW_DIRECTORY();
	@DefaultStringValue("Neue freigegebene Version erstellen")
	@Key("TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION")
	String TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION();
	@DefaultStringValue("Neuen Ordner erstellen")
	@Key("TXT_CREATE_NEW_FOLDER")
	String TXT_CREATE_NEW_FOLDER();
	@DefaultStringValue("Register auf oberster Ebene")
	@Key("TXT_CREATE_NODE_ON_TOP_LEVEL")
	String TXT_CREATE_NODE_ON_TOP_LEVEL();
	@DefaultStringValue("Persönliches Verzeichnis erstellen")
	@Key("TXT_CREATE_PERSONAL_DIRECTORY")
	String TXT_CREATE_PERSONAL_DIRECTORY();
	@DefaultStringValue("Öffentliches Verzeichnis erstellen")
	@Key("TXT_CREATE_PUBLIC_DIRECTORY")
	String TXT_CREATE_PUBLIC_DIRECTORY();
	@DefaultStringValue("Signatur hinzufügen")
	@Key("TXT_CREATE_SIGNATURE")
	String TXT_CREATE_SIGNATURE();
	@DefaultStringValue("Versionen - Arbeitsversion erstellen")
	@Key("TXT_CREATE_WORKING_VERSION")
	String TXT_CREATE_WORKING_VERSION();
	@DefaultStringValue("Erstellungsdatum")
	@Key("TXT_CREATION_DATE")
	String TXT_CREATION_DATE();
	@DefaultStringValue("Gibt das Erstellungsdatum des Abonnements an.")
	@Key("TXT_CREATION_DATE_TOOLTIP")
	String TXT_CREATION_DATE_TOOLTIP();
	@DefaultStringValue("Keine Verwendungen verfügbar")
	@Key("TXT_CROSSREFERENCED_EMPTY")
	String TXT_CROSSREFERENCED_EMPTY();
	/**
	 * Two placeholders: %1 is replaced first and %2 second by the caller. A translation may
	 * reorder them in the sentence, but both tokens must remain.
	 */
	@DefaultStringValue("%1 in Register %2")
	@Key("TXT_CROSSREFERENCED_IN_FOLDER")
	String TXT_CROSSREFERENCED_IN_FOLDER();
	/**
	 * This shares the "%1 in %2" shape with TXT_CROSSREFERENCED_IN_FOLDER but has its own key, so
	 * the two can be translated differently.
	 */
	@DefaultStringValue("%1 in %2")
	@Key("TXT_CROSSREFERENCED_IN_WORKBASKET")
	String TXT_CROSSREFERENCED_IN_WORKBASKET();
	@DefaultStringValue("CSV-Trennzeichen")
	@Key("TXT_CSV_DELIMITER")
	String TXT_CSV_DELIMITER();
	/**
	 * This is a long single-line text. Translations should keep it as one properties value, using
	 * line continuation if it is split, so the key still resolves to the full sentence.
	 */
	@DefaultStringValue("Bisher haben Sie mit einer älteren Version von Doxis4 webCube gearbeitet. Um die neue Version zu verwenden, löschen Sie den Cache Ihres Webbrowsers und aktualisieren Sie die Webseite.")
	@Key("TXT_CUBE_VERSION_OUT_OF_DATE")
	String TXT_CUBE_VERSION_OUT_OF_DATE();
	@DefaultStringValue("Aktuelle Mitglieder:")
	@Key("TXT_CURRENT_MEMBERS")
	String TXT_CURRENT_MEMBERS();
	/**
	 * The \n\n escapes put a blank line before the question. The break only shows where the
	 * displaying widget keeps line breaks in plain text.
	 */
	@DefaultStringValue("In dieser Registerkarte sind Ablagevorgänge aktiv. Durch diese Aktion werden die Ablagevorgänge abgebrochen.\n\nMöchten Sie fortfahren?")
	@Key("TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM")
	String TXT_CURRENT_TAB_CANCEL_FILING_PROGRESS_CONFIRM();
	@DefaultStringValue("Offene Aufgaben")
	@Key("TXT_CURRENT_TASK")
	String TXT_CURRENT_TASK();
	@DefaultStringValue("Aktuelle Version")
	@Key("TXT_CURRENT_VERSION")
	String TXT_CURRENT_VERSION();
	/**
	 * The parentheses are part of the displayed label text, not formatting added by the caller.
	 */
	@DefaultStringValue("(Definieren)")
	@Key("TXT_CUSTOM")
	String TXT_CUSTOM();
	@DefaultStringValue("Benutzerdefinierter Filter")
	@Key("TXT_CUSTOM_FILTER")
	String TXT_CUSTOM_FILTER();
	@DefaultStringValue("Dashboard")
	@Key("TXT_DASHBOARD")
	String TXT_DASHBOARD();
	@DefaultStringValue("Das Dashboard-Element wurde gelöscht.")
	@Key("TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED")
	String TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED();
	@DefaultStringValue("Dashboards")
	@Key("TXT_DASHBOARDS")
	String TXT_DASHBOARDS();
	@DefaultStringValue("Neues Dashboard")
	@Key("TXT_DASHBOARD_NEW")
	String TXT_DASHBOARD_NEW();
	@DefaultStringValue("Persönliche Dashboards")
	@Key("TXT_DASHBOARD_PRIVATE")
	String TXT_DASHBOARD_PRIVATE();
	@DefaultStringValue("Öffentliche Dashboards")
	@Key("TXT_DASHBOARD_PUBLIC")
	String TXT_DASHBOARD_PUBLIC();
	@DefaultStringValue("Datenbank")
	@Key("TXT_DATABASE")
	String TXT_DATABASE();
	@DefaultStringValue("Verzeichnisse (öffentlich)")
	@Key("TXT_DATABASE_DIRECTORY_REP")
	String TXT_DATABASE_DIRECTORY_REP();
	@DefaultStringValue("Verzeichnisse (persönlich)")
	@Key("TXT_DATABASE_FAVORITE_REP")
	String TXT_DATABASE_FAVORITE_REP();
	@DefaultStringValue("Datenbank (ID)")
	@Key("TXT_DATABASE_ID")
	String TXT_DATABASE_ID();
	@DefaultStringValue("Datenbank (Name)")
	@Key("TXT_DATABASE_NAME")
	String TXT_DATABASE_NAME();
	@DefaultStringValue("Datenbankauswahl")
	@Key("TXT_DATABASE_SELECTION")
	String TXT_DATABASE_SELECTION();
	@DefaultStringValue("Datenbank (Kurzname)")
	@Key("TXT_DATABASE_SHORTNAME")
	String TXT_DATABASE_SHORTNAME();
	@DefaultStringValue("Datum")
	@Key("TXT_DATE")
	String TXT_DATE();
	/**
	 * This has the same default text as TXT_DATE_CONTROL below. Both keys exist, and callers
	 * choose by key, so neither can be removed without checking which one a caller uses.
	 */
	@DefaultStringValue("Datumsfeld")
	@Key("TXT_DATECONTROL")
	String TXT_DATECONTROL();
	/**
	 * This is the duplicate of TXT_DATECONTROL. Keep both entries unless all references are moved
	 * to one.
	 */
	@DefaultStringValue("Datumsfeld")
	@Key("TXT_DATE_CONTROL")
	String TXT_DATE_CONTROL();
	@DefaultStringValue("Datumsformat")
	@Key("TXT_DATE_FORMAT")
	String TXT_DATE_FORMAT();
	@DefaultStringValue("Von")
	@Key("TXT_DATE_FROM")
	String TXT_DATE_FROM();
	@DefaultStringValue("Bis")
	@Key("TXT_DATE_TO")
	String TXT_DATE_TO();
	@DefaultStringValue("Tag")
	@Key("TXT_DAY")
	String TXT_DAY();
	@DefaultStringValue("Tag(e)")
	@Key("TXT_DAYS")
	String TXT_DAYS();
	/**
	 * The weekday entries are listed alphabetically by key, not in calendar order. Code that needs
	 * week order has to pick them individually.
	 */
	@DefaultStringValue("Freitag")
	@Key("TXT_DAYS_FRIDAY")
	String TXT_DAYS_FRIDAY();
	@DefaultStringValue("Montag")
	@Key("TXT_DAYS_MONDAY")
	String TXT_DAYS_MONDAY();
	@DefaultStringValue("Samstag")
	@Key("TXT_DAYS_SATURDAY")
	String TXT_DAYS_SATURDAY();
	@DefaultStringValue("Sonntag")
	@Key("TXT_DAYS_SUNDAY")
	String TXT_DAYS_SUNDAY();
	@DefaultStringValue("Donnerstag")
	@Key("TXT_DAYS_THURSDAY")
	String TXT_DAYS_THURSDAY();
	@DefaultStringValue("Dienstag")
	@Key("TXT_DAYS_TUESDAY")
	String TXT_DAYS_TUESDAY();
	@DefaultStringValue("Mittwoch")
	@Key("TXT_DAYS_WEDNESDAY")
	String TXT_DAYS_WEDNESDAY();
	@DefaultStringValue("Steuerelement zur Datensatzauswahl")
	@Key("TXT_DBRECORD_SELECTOR")
	String TXT_DBRECORD_SELECTOR();
	@DefaultStringValue("Standard")
	@Key("TXT_DEFAULT")
	String TXT_DEFAULT();
	/**
	 * These theme names are only display labels. Theme selection elsewhere goes by key, so the
	 * German words can change freely.
	 */
	@DefaultStringValue("Dunkel")
	@Key("TXT_DEFAULT_BLACK_THEME")
	String TXT_DEFAULT_BLACK_THEME();
	@DefaultStringValue("Blau")
	@Key("TXT_DEFAULT_BLUE_THEME")
	String TXT_DEFAULT_BLUE_THEME();
	@DefaultStringValue("Klassisch")
	@Key("TXT_DEFAULT_CLASSIC_THEME")
	String TXT_DEFAULT_CLASSIC_THEME();
	@DefaultStringValue("Verhalten beim Öffnen einer Akte")
	@Key("TXT_DEFAULT_RECORD_OPEN")
	String TXT_DEFAULT_RECORD_OPEN();
	@DefaultStringValue("Verhalten beim Öffnen einer Aufgabe")
	@Key("TXT_DEFAULT_WORKITEM_OPEN")
	String TXT_DEFAULT_WORKITEM_OPEN();
	@DefaultStringValue("Löschsperre")
	@Key("TXT_DELCLOSES")
	String TXT_DELCLOSES();
	@DefaultStringValue("Weiterleitung")
	@Key("TXT_DELEGATE")
	String TXT_DELEGATE();
	@DefaultStringValue("Weiterleitung für Postkorb %1")
	@Key("TXT_DELEGATE_FOR_WORKBASKET")
	String TXT_DELEGATE_FOR_WORKBASKET();
	@DefaultStringValue("Nach Bearbeitung zurück an mich")
	@Key("TXT_DELEGATE_RETURN_AFTER_WORK")
	String TXT_DELEGATE_RETURN_AFTER_WORK();
	@DefaultStringValue("Aufgaben weiterleiten")
	@Key("TXT_DELEGATE_TASK")
	String TXT_DELEGATE_TASK();
	@DefaultStringValue("(gelöschte Dokumente)")
	@Key("TXT_DELETED_DOCUMENTS")
	String TXT_DELETED_DOCUMENTS();
	@DefaultStringValue("Annotation löschen...")
	@Key("TXT_DELETE_ANNOTATION")
	String TXT_DELETE_ANNOTATION();
	@DefaultStringValue("Annotationsebene löschen")
	@Key("TXT_DELETE_ANNOTATION_LAYER")
	String TXT_DELETE_ANNOTATION_LAYER();
	@DefaultStringValue("Notiz löschen")
	@Key("TXT_DELETE_COMMENT")
	String TXT_DELETE_COMMENT();
	@DefaultStringValue("Verzeichnis löschen")
	@Key("TXT_DELETE_DIRECTORY")
	String TXT_DELETE_DIRECTORY();
	@DefaultStringValue("Dokumentendaten entfernen")
	@Key("TXT_DELETE_DOCUMENT_DATA")
	String TXT_DELETE_DOCUMENT_DATA();
	@DefaultStringValue("Datei löschen")
	@Key("TXT_DELETE_FILE")
	String TXT_DELETE_FILE();
	@DefaultStringValue("Ordner löschen")
	@Key("TXT_DELETE_FILE_FOLDER")
	String TXT_DELETE_FILE_FOLDER();
	@DefaultStringValue("Aktenregister logisch löschen")
	@Key("TXT_DELETE_FOLDER_NODE_LOGICALLY")
	String TXT_DELETE_FOLDER_NODE_LOGICALLY();
	@DefaultStringValue("Layout löschen")
	@Key("TXT_DELETE_LAYOUT")
	String TXT_DELETE_LAYOUT();
	/**
	 * The default text is identical to TXT_DELETE_RELATIONSHIP. The separate keys let the link and
	 * the relationship actions be worded differently per locale.
	 */
	@DefaultStringValue("Verknüpfung löschen")
	@Key("TXT_DELETE_LINK")
	String TXT_DELETE_LINK();
	@DefaultStringValue("Register löschen")
	@Key("TXT_DELETE_NODE")
	String TXT_DELETE_NODE();
	@DefaultStringValue("Aufgabenverknüpfung löschen")
	@Key("TXT_DELETE_PROCESS_REFERENZ")
	String TXT_DELETE_PROCESS_REFERENZ();
	@DefaultStringValue("Eigene Bewertung löschen")
	@Key("TXT_DELETE_RATING")
	String TXT_DELETE_RATING();
	@DefaultStringValue("Referenz löschen")
	@Key("TXT_DELETE_REFERENCE")
	String TXT_DELETE_REFERENCE();
	/**
	 * This shares its default text with TXT_DELETE_LINK; see that entry.
	 */
	@DefaultStringValue("Verknüpfung löschen")
	@Key("TXT_DELETE_RELATIONSHIP")
	String TXT_DELETE_RELATIONSHIP();
	@DefaultStringValue("Repräsentation löschen")
	@Key("TXT_DELETE_REPRESENTATION")
	String TXT_DELETE_REPRESENTATION();
	@DefaultStringValue("Signatur löschen")
	@Key("TXT_DELETE_SIGNATURE")
	String TXT_DELETE_SIGNATURE();
	@DefaultStringValue("URL löschen")
	@Key("TXT_DELETE_URL")
	String TXT_DELETE_URL();
	/**
	 * This is the confirmation shown before an irreversible delete of documents and their
	 * predecessor versions. Keep the closing question, because the dialog offers a yes/no choice
	 * on this text.
	 */
	@DefaultStringValue("Diese Aktion löscht die ausgewählten Dokumente und Ihre Vorgängerversionen unwiderruflich. Möchten Sie fortfahren?")
	@Key("TXT_DELNOTE")
	String TXT_DELNOTE();
	
	/**
	 * The Key annotation, not the method name, selects the entry in the localized properties
	 * files. Renaming a method therefore keeps existing translations, but changing a key string
	 * orphans them, and the default value is used until the files are updated.
	 */
	@LocalizableResource.Key("TXT_DELNOTE_CC_TASKS")
	@DefaultStringValue("Diese Aktion löscht die ausgewählten Aufgaben zur Kenntnisnahme. Möchten Sie fortfahren?")
	String TXT_DELNOTE_CC_TASKS();
	
	@LocalizableResource.Key("TXT_DELNOTE_PROCESS")
	@DefaultStringValue("Möchten Sie diesen Vorgang wirklich unwiderruflich löschen?")
	String TXT_DELNOTE_PROCESS();
	
	@LocalizableResource.Key("TXT_DELNOTE_SEDNA")
	@DefaultStringValue("Diese Aktion löscht die ausgewählten Treffer unwiderruflich. Möchten Sie fortfahren?")
	String TXT_DELNOTE_SEDNA();
	
	@LocalizableResource.Key("TXT_DELNOTE_SUBTASKS")
	@DefaultStringValue("Diese Aktion löscht die ausgewählten Unteraufgaben. Möchten Sie fortfahren?")
	String TXT_DELNOTE_SUBTASKS();
	
	@LocalizableResource.Key("TXT_DELNOTE_VERSIONS")
	@DefaultStringValue("Diese Aktion löscht die ausgewählten Dokumentversionen unwiderruflich. Möchten Sie fortfahren?")
	String TXT_DELNOTE_VERSIONS();
	
	@LocalizableResource.Key("TXT_DELNOTE_VERSIONS_SEDNA")
	@DefaultStringValue("Diese Aktion löscht das Dokument inkl. seiner Dokumentversionen unwiderruflich. Möchten Sie fortfahren?")
	String TXT_DELNOTE_VERSIONS_SEDNA();
	
	@LocalizableResource.Key("TXT_DENY")
	@DefaultStringValue("Verweigern")
	String TXT_DENY();
	
	@LocalizableResource.Key("TXT_DENY_DELEGATE")
	@DefaultStringValue("Weitergabe verweigern")
	String TXT_DENY_DELEGATE();
	
	/**
	 * The escaped quotes put literal double quotes around the role name in the shown text. In a
	 * properties-file translation, the quotes need no escaping.
	 */
	@LocalizableResource.Key("TXT_DENY_OWNERSHIP_SA")
	@DefaultStringValue("Eigentümerwechsel durch Rolle \"admins\" verweigern")
	String TXT_DENY_OWNERSHIP_SA();
	
	@LocalizableResource.Key("TXT_DESCRIPTION")
	@DefaultStringValue("Beschreibung")
	String TXT_DESCRIPTION();
	
	@LocalizableResource.Key("TXT_DESCRIPTION_TOOLTIP")
	@DefaultStringValue("Gibt die Beschreibung des Abonnements an.")
	String TXT_DESCRIPTION_TOOLTIP();
	
	@LocalizableResource.Key("TXT_DESCRIPTORS")
	@DefaultStringValue("Deskriptoren")
	String TXT_DESCRIPTORS();
	
	@LocalizableResource.Key("TXT_DESCRIPTOR_NOT_ALLOWED")
	@DefaultStringValue("Der Deskriptor wird für die Dokumentklasse nicht unterstützt.")
	String TXT_DESCRIPTOR_NOT_ALLOWED();
	
	@LocalizableResource.Key("TXT_DESC_ADDED")
	@DefaultStringValue("Hinzugefügt")
	String TXT_DESC_ADDED();
	
	@LocalizableResource.Key("TXT_DESC_IS_NOT_SET")
	@DefaultStringValue("Bitte geben Sie eine Beschreibung an.")
	String TXT_DESC_IS_NOT_SET();
	
	@LocalizableResource.Key("TXT_DESC_MODIFIED")
	@DefaultStringValue("Geändert")
	String TXT_DESC_MODIFIED();
	
	@LocalizableResource.Key("TXT_DESC_NEW_VALUE")
	@DefaultStringValue("Neuer Wert")
	String TXT_DESC_NEW_VALUE();
	
	@LocalizableResource.Key("TXT_DESC_OLD_VALUE")
	@DefaultStringValue("Alter Wert")
	String TXT_DESC_OLD_VALUE();
	
	@LocalizableResource.Key("TXT_DESC_REMOVED")
	@DefaultStringValue("Entfernt")
	String TXT_DESC_REMOVED();
	
	/**
	 * The default is a concatenation of literals, which Java accepts because annotation values
	 * must be compile-time constants. A runtime value or a non-final field would not compile here.
	 */
	@LocalizableResource.Key("TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS")
	@DefaultStringValue("Das Dokument enthält Deskriptoren, die in der ausgewählten\nDokumentklasse nicht vorhanden sind.\n\n"
						+ "Möchten Sie diese Deskriptoren aus dem Dokument entfernen?")
	String TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();
	
	@LocalizableResource.Key("TXT_DESIGN_UPDATE")
	@DefaultStringValue("Ein Design-Upgrade ist verfügbar.")
	String TXT_DESIGN_UPDATE();
	
	@LocalizableResource.Key("TXT_DETAILS")
	@DefaultStringValue("Details")
	String TXT_DETAILS();
	
	@LocalizableResource.Key("TXT_DIALOG_DISPLAY")
	@DefaultStringValue("Empfänger wählen ...")
	String TXT_DIALOG_DISPLAY();
	
	@LocalizableResource.Key("TXT_DIALOG_OPEN_READ_ONLY")
	@DefaultStringValue("Die Aufgabe schreibgeschützt öffnen.")
	String TXT_DIALOG_OPEN_READ_ONLY();
	
	@LocalizableResource.Key("TXT_DIALOG_OPEN_READ_ONLY_INFO")
	@DefaultStringValue("Die Sperre der anderen Sitzung bleibt erhalten.")
	String TXT_DIALOG_OPEN_READ_ONLY_INFO();
	
	@LocalizableResource.Key("TXT_DIALOG_RELEASE_AND_LOCK")
	@DefaultStringValue("Die Sperre übernehmen.")
	String TXT_DIALOG_RELEASE_AND_LOCK();
	
	@LocalizableResource.Key("TXT_DIALOG_RELEASE_AND_LOCK_INFO")
	@DefaultStringValue("Die Sperre der anderen Sitzung wird aufgehoben. Der Vorgang wird in Ihrer Sitzung gesperrt.")
	String TXT_DIALOG_RELEASE_AND_LOCK_INFO();
	
	@LocalizableResource.Key("TXT_DIALOG_RELEASE_LOCK")
	@DefaultStringValue("Die Sperre aufheben.")
	String TXT_DIALOG_RELEASE_LOCK();
	
	@LocalizableResource.Key("TXT_DIALOG_RELEASE_LOCK_INFO")
	@DefaultStringValue("Die Sperre der anderen Sitzung wird aufgehoben.")
	String TXT_DIALOG_RELEASE_LOCK_INFO();
	
	@LocalizableResource.Key("TXT_DIALOG_TOGGLE_LOCK_CANCEL")
	@DefaultStringValue("Die Sperre nicht übernehmen.")
	String TXT_DIALOG_TOGGLE_LOCK_CANCEL();
	
	@LocalizableResource.Key("TXT_DIFFERENCE")
	@DefaultStringValue("Unterschiede")
	String TXT_DIFFERENCE();
	
	/**
	 * This default uses <br> tags rather than \n, unlike the descriptor-removal prompt. The text
	 * only reads correctly where the caller renders it as HTML, and shown escaped it displays the
	 * tags verbatim.
	 */
	@LocalizableResource.Key("TXT_DIFFERENTNOTE")
	@DefaultStringValue("Es sind mehrere Dokumente ausgewählt. Einige sind mit einer Löschsperre versehen, andere nicht.<br><br> "
						+ "Was möchten Sie tun?")
	String TXT_DIFFERENTNOTE();
	
	@LocalizableResource.Key("TXT_DIRECTORIES_PRIVATE")
	@DefaultStringValue("Persönliche Verzeichnisse")
	String TXT_DIRECTORIES_PRIVATE();
	
	@LocalizableResource.Key("TXT_DIRECTORIES_PUBLIC")
	@DefaultStringValue("Öffentliche Verzeichnisse")
	String TXT_DIRECTORIES_PUBLIC();
	
	@LocalizableResource.Key("TXT_DIRECTORY")
	@DefaultStringValue("Verzeichnis")
	String TXT_DIRECTORY();
	
	@LocalizableResource.Key("TXT_DIRECTORY_CLASS")
	@DefaultStringValue("Verzeichnisklasse")
	String TXT_DIRECTORY_CLASS();
	
	/**
	 * Constants returns the value verbatim and does no argument formatting, so %1 reaches the
	 * caller unchanged. The caller must replace %1 with the directory name. Translations must keep
	 * the same placeholder, or the name silently fails to appear.
	 */
	@LocalizableResource.Key("TXT_DIRECTORY_DELETE")
	@DefaultStringValue("Möchten Sie das Verzeichnis '%1' wirklich löschen?")
	String TXT_DIRECTORY_DELETE();
	
	/**
	 * The %1 placeholder works the same way here as in the directory prompt: the caller
	 * substitutes the folder name. Every translation has to carry %1.
	 */
	@LocalizableResource.Key("TXT_DIRECTORY_NODE_DELETE")
	@DefaultStringValue("Möchten Sie den Verzeichnisordner '%1' wirklich löschen?")
	String TXT_DIRECTORY_NODE_DELETE();
	
	@LocalizableResource.Key("TXT_DIRECTORY_OPEN")
	@DefaultStringValue("Verzeichnis öffnen")
	String TXT_DIRECTORY_OPEN();
	
	@LocalizableResource.Key("TXT_DIRECTORY_QUICK_SEARCH_CURRENT_NODE")
	@DefaultStringValue("Aktueller Ordner")
	String TXT_DIRECTORY_QUICK_SEARCH_CURRENT_NODE();
	
	@LocalizableResource.Key("TXT_DIRECTORY_QUICK_SEARCH_SUBNODES")
	@DefaultStringValue("Aktueller und untergeordnete Ordner")
	String TXT_DIRECTORY_QUICK_SEARCH_SUBNODES();
	
	@LocalizableResource.Key("TXT_DIRECTORY_RENAME")
	@DefaultStringValue("Verzeichnis umbenennen")
	String TXT_DIRECTORY_RENAME();
	
	@LocalizableResource.Key("TXT_DIRECTORY_RIGHTS")
	@DefaultStringValue("Verzeichnisrechte")
	String TXT_DIRECTORY_RIGHTS();
	
	@LocalizableResource.Key("TXT_DISABLE_AUTO_OPEN")
	@DefaultStringValue("Nein, Dashboards in Zukunft nicht automatisch öffnen")
	String TXT_DISABLE_AUTO_OPEN();
	
	@LocalizableResource.Key("TXT_DISABLE_REASON")
	@DefaultStringValue("Deaktivierungsgrund")
	String TXT_DISABLE_REASON();
	
	@LocalizableResource.Key("TXT_DISABLE_REASON_TOOLTIP")
	@DefaultStringValue("Gibt den Grund für die Deaktivierung des Abonnements an.")
	String TXT_DISABLE_REASON_TOOLTIP();
	
	@LocalizableResource.Key("TXT_DISPLAY_DESC_CHANGES")
	@DefaultStringValue("Deskriptorwert Änderungen")
	String TXT_DISPLAY_DESC_CHANGES();
	
	@LocalizableResource.Key("TXT_DISPLAY_FILE_FOLDER")
	@DefaultStringValue("Ordner anzeigen")
	String TXT_DISPLAY_FILE_FOLDER();
	
	@LocalizableResource.Key("TXT_DISPLAY_IN_SEPARATE_WINDOW")
	@DefaultStringValue("In separatem Fenster anzeigen")
	String TXT_DISPLAY_IN_SEPARATE_WINDOW();
	
	@LocalizableResource.Key("TXT_DISPLAY_NO_ICON")
	@DefaultStringValue("Kein Symbol anzeigen")
	String TXT_DISPLAY_NO_ICON();
	
	@LocalizableResource.Key("TXT_DISPLAY_OF_OBJECTS")
	@DefaultStringValue("Anzeige von Objekten (Dokumente, Akten und Aufgaben)")
	String TXT_DISPLAY_OF_OBJECTS();
	
	@LocalizableResource.Key("TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW")
	@DefaultStringValue("Nur Inhalt in einem Fenster anzeigen")
	String TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW();
	
	@LocalizableResource.Key("TXT_DISPLAY_PDF_VIEWER_FULL_SIZED")
	@DefaultStringValue("Mit Webbrowser im Vollbildmodus anzeigen")
	String TXT_DISPLAY_PDF_VIEWER_FULL_SIZED();
	
	@LocalizableResource.Key("TXT_DLG_FEEDS_CATEGORY")
	@DefaultStringValue("Kategorie")
	String TXT_DLG_FEEDS_CATEGORY();
	
	@LocalizableResource.Key("TXT_DLG_FEEDS_NOTES")
	@DefaultStringValue("Notizen")
	String TXT_DLG_FEEDS_NOTES();
	
	@LocalizableResource.Key("TXT_DLG_FEEDS_SETTINGS")
	@DefaultStringValue("Einstellungen")
	String TXT_DLG_FEEDS_SETTINGS();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_BUTTON_ADD")
	@DefaultStringValue("Hinzufügen")
	String TXT_DLG_FILTER_RULES_BUTTON_ADD();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_BUTTON_DELETE")
	@DefaultStringValue("Entfernen")
	String TXT_DLG_FILTER_RULES_BUTTON_DELETE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_BUTTON_DOWN")
	@DefaultStringValue("Nach unten")
	String TXT_DLG_FILTER_RULES_BUTTON_DOWN();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_BUTTON_UP")
	@DefaultStringValue("Nach oben")
	String TXT_DLG_FILTER_RULES_BUTTON_UP();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_CAPTION")
	@DefaultStringValue("Zugriffsregeln")
	String TXT_DLG_FILTER_RULES_CAPTION();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_DESCRIPTORS_GRID_CAPTION")
	@DefaultStringValue("An der Regel beteiligte Deskriptoren")
	String TXT_DLG_FILTER_RULES_DESCRIPTORS_GRID_CAPTION();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_DESCRIPTOR_COLUMN_TITLE")
	@DefaultStringValue("Deskriptor")
	String TXT_DLG_FILTER_RULES_DESCRIPTOR_COLUMN_TITLE();
	
	/**
	 * Column titles such as this one stay identical in the default language, but they are still
	 * separate keys so each locale can translate them on its own.
	 */
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_EXIT_COLUMN_TITLE")
	@DefaultStringValue("Exit")
	String TXT_DLG_FILTER_RULES_EXIT_COLUMN_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_EXPIRY_DATE_CAPTION")
	@DefaultStringValue("Ablaufdatum:")
	String TXT_DLG_FILTER_RULES_EXPIRY_DATE_CAPTION();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_EXPIRY_DATE_COLUMN_TITLE")
	@DefaultStringValue("Ablaufdatum")
	String TXT_DLG_FILTER_RULES_EXPIRY_DATE_COLUMN_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE")
	@DefaultStringValue("Index")
	String TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE();
	
	/**
	 * The trailing colon is part of the value, so the layout does not append one. Translations
	 * should keep it to stay consistent with the other labels.
	 */
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_LABEL_NAME")
	@DefaultStringValue("Name:")
	String TXT_DLG_FILTER_RULES_LABEL_NAME();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_LABEL_USED_FOR")
	@DefaultStringValue("Anwendung in:")
	String TXT_DLG_FILTER_RULES_LABEL_USED_FOR();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE")
	@DefaultStringValue("Operator")
	String TXT_DLG_FILTER_RULES_OPERATOR_COLUMN_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE")
	@DefaultStringValue("Organisationselemente")
	String TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE")
	@DefaultStringValue("Lesen")
	String TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE")
	@DefaultStringValue("Suche")
	String TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_SELECTED_ORGA_ELEMENTS_GRID_CAPTION")
	@DefaultStringValue("Für wen gilt diese Regel")
	String TXT_DLG_FILTER_RULES_SELECTED_ORGA_ELEMENTS_GRID_CAPTION();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE")
	@DefaultStringValue("Wert")
	String TXT_DLG_FILTER_RULES_VALUE_COLUMN_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE")
	@DefaultStringValue("Schreiben")
	String TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULE_CAPTION")
	@DefaultStringValue("Zugriffsregel")
	String TXT_DLG_FILTER_RULE_CAPTION();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULE_ENTRY_CAPTION")
	@DefaultStringValue("Zugriffsregeleintrag")
	String TXT_DLG_FILTER_RULE_ENTRY_CAPTION();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA")
	@DefaultStringValue("Daten")
	String TXT_DLG_FILTER_RULE_ENTRY_LABEL_DATA();
	
	@LocalizableResource.Key("TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO")
	@DefaultStringValue("Bis")
	String TXT_DLG_FILTER_RULE_ENTRY_LABEL_TO();
	
	@LocalizableResource.Key("TXT_DLG_FINISHED_TASKS")
	@DefaultStringValue("Abgeschlossene Aufgaben")
	String TXT_DLG_FINISHED_TASKS();
	
	@LocalizableResource.Key("TXT_DLG_INFO_TASKS")
	@DefaultStringValue("Aufgaben zur Kenntnisnahme")
	String TXT_DLG_INFO_TASKS();
	
	@LocalizableResource.Key("TXT_DLG_IN_PROGRESS_TASKS")
	@DefaultStringValue("Aufgaben in Bearbeitung")
	String TXT_DLG_IN_PROGRESS_TASKS();
	
	@LocalizableResource.Key("TXT_DLG_PENDING_TASKS")
	@DefaultStringValue("Anstehende Aufgaben")
	String TXT_DLG_PENDING_TASKS();
	
	@LocalizableResource.Key("TXT_DLG_PROCESS_CLASS_SELECTION_TITLE")
	@DefaultStringValue("Vorgangsklasse auswählen")
	String TXT_DLG_PROCESS_CLASS_SELECTION_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_RECORD_CLASS_SELECTION_TITLE")
	@DefaultStringValue("Aktenklasse auswählen")
	String TXT_DLG_RECORD_CLASS_SELECTION_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION")
	@DefaultStringValue("Schnellzugriffsleiste speichern")
	String TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION();
	
	@LocalizableResource.Key("TXT_DLG_SEARCH_ROOT_TASK")
	@DefaultStringValue("Möchten Sie nur nach Vorgängen suchen?")
	String TXT_DLG_SEARCH_ROOT_TASK();
	
	@LocalizableResource.Key("TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS")
	@DefaultStringValue("Nach allen Aufgaben suchen")
	String TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS();
	
	@LocalizableResource.Key("TXT_DLG_SEARCH_ROOT_TASK_ONLY")
	@DefaultStringValue("Nur nach Vorgängen suchen")
	String TXT_DLG_SEARCH_ROOT_TASK_ONLY();
	@Key("TXT_DLG_TASK_APPOINTMENTS_CAPTION")
	@DefaultStringValue("Termine")
	String TXT_DLG_TASK_APPOINTMENTS_CAPTION();

	@Key("TXT_DLG_TASK_APPOINTMENT_BEGIN")
	@DefaultStringValue("Beginnt")
	String TXT_DLG_TASK_APPOINTMENT_BEGIN();

	@Key("TXT_DLG_TASK_APPOINTMENT_DLG_TITLE")
	@DefaultStringValue("Aufgabe planen")
	String TXT_DLG_TASK_APPOINTMENT_DLG_TITLE();
	
	@Key("TXT_DLG_TASK_APPOINTMENT_END")
	@DefaultStringValue("Fällig")
	String TXT_DLG_TASK_APPOINTMENT_END();

	/**
	 * The leading '%' is literal text shown next to a number, not a substitution token. Any code
	 * that replaces '%1'-style tokens must leave a bare '%' alone.
	 */
	@Key("TXT_DLG_TASK_APPOINTMENT_FINISHED")
	@DefaultStringValue("% erledigt")
	String TXT_DLG_TASK_APPOINTMENT_FINISHED();
	
	/**
	 * The four priority labels (very high, high, normal, low) are separate keys. Adding a priority
	 * level needs a new key here plus an entry in every locale file, or that locale shows the
	 * German default.
	 */
	@Key("TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH")
	@DefaultStringValue("Hoch")
	String TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH();
	
	@Key("TXT_DLG_TASK_APPOINTMENT_PRIO_LOW")
	@DefaultStringValue("Niedrig")
	String TXT_DLG_TASK_APPOINTMENT_PRIO_LOW();

	@Key("TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL")
	@DefaultStringValue("Normal")
	String TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL();

	@Key("TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH")
	@DefaultStringValue("Sehr hoch")
	String TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH();

	/**
	 * Constants returns the text unformatted, so the caller must replace the '%1' token itself. A
	 * translation must keep '%1' exactly, or the task name is silently dropped.
	 */
	@Key("TXT_DLG_TASK_ASSIGN")
	@DefaultStringValue("Aufgabe '%1' abgeben")
	String TXT_DLG_TASK_ASSIGN();

	/**
	 * This is the multi-selection counterpart of TXT_DLG_TASK_ASSIGN, and it takes no '%1' token.
	 */
	@Key("TXT_DLG_TASK_ASSIGN_MULTI")
	@DefaultStringValue("Mehrere Aufgaben abgeben")
	String TXT_DLG_TASK_ASSIGN_MULTI();

	/**
	 * This uses the same caller-side '%1' substitution as the assign text.
	 */
	@Key("TXT_DLG_TASK_COMPLETE")
	@DefaultStringValue("Aufgabe '%1' erledigen")
	String TXT_DLG_TASK_COMPLETE();

	@Key("TXT_DLG_TASK_DEFINE_RECEIVER")
	@DefaultStringValue("Empfänger festlegen")
	String TXT_DLG_TASK_DEFINE_RECEIVER();
	
	@Key("TXT_DLG_TASK_INFORMATION")
	@DefaultStringValue("Information")
	String TXT_DLG_TASK_INFORMATION();
	
	@Key("TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS")
	@DefaultStringValue("Verfügbare Aufgaben")
	String TXT_DLG_TASK_JUMP_TO_AVAILABLE_TASKS();
	

	@Key("TXT_DLG_TASK_JUMP_TO_CAPTION")
	@DefaultStringValue("Springe zu Aufgabe")
	String TXT_DLG_TASK_JUMP_TO_CAPTION();

	@Key("TXT_DLG_TASK_RECALL_TASK")
	@DefaultStringValue("Aufgabe zurückrufen")
	String TXT_DLG_TASK_RECALL_TASK();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE")
	@DefaultStringValue("Aufgaben aktivieren")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE();

	/**
	 * This caption and its neighbours form one close-confirmation choice. Keep their meanings
	 * distinct so the buttons stay distinguishable in every language.
	 */
	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL")
	@DefaultStringValue("Änderungen verwerfen")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE")
	@DefaultStringValue("Die Änderungen wurden noch nicht gespeichert")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE")
	@DefaultStringValue("Die Aufgaben wurden noch nicht aktiviert")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE")
	@DefaultStringValue("Aufgaben nicht aktivieren")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE();

	@Key("TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING")
	@DefaultStringValue("Aufgaben speichern ohne zu aktivieren")
	String TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING();

	@Key("TXT_DLG_TASK_REFINEMENT_DECISION")
	@DefaultStringValue("Entscheidungsdefinitionen")
	String TXT_DLG_TASK_REFINEMENT_DECISION();

	@Key("TXT_DLG_TASK_REFINEMENT_DEPENDENCY")
	@DefaultStringValue("Abhängig von folgenden Aufgaben")
	String TXT_DLG_TASK_REFINEMENT_DEPENDENCY();

	@Key("TXT_DLG_TASK_REFINEMENT_PLANNING")
	@DefaultStringValue("Aufgabenplanung")
	String TXT_DLG_TASK_REFINEMENT_PLANNING();

	@Key("TXT_DLG_TASK_REMINDER_DLG_TITLE")
	@DefaultStringValue("Wiedervorlage festlegen")
	String TXT_DLG_TASK_REMINDER_DLG_TITLE();

	@Key("TXT_DLG_TASK_REMINDER_OCCURED_TITLE")
	@DefaultStringValue("Wiedervorlage (bereits eingetreten)")
	String TXT_DLG_TASK_REMINDER_OCCURED_TITLE();

	@Key("TXT_DLG_TASK_RESTART_PROCESS")
	@DefaultStringValue("Vorgang wiedereröffnen")
	String TXT_DLG_TASK_RESTART_PROCESS();

	/**
	 * The '%1' form needs a task name. Use TXT_DLG_TASK_TO_ATTENTION2 when there is none, rather
	 * than passing an empty value.
	 */
	@Key("TXT_DLG_TASK_TO_ATTENTION")
	@DefaultStringValue("Aufgabe '%1' zur Kenntnis versenden")
	String TXT_DLG_TASK_TO_ATTENTION();

	/**
	 * This is the variant without a placeholder. It stays a separate key so translators can phrase
	 * it without the task name.
	 */
	@Key("TXT_DLG_TASK_TO_ATTENTION2")
	@DefaultStringValue("Aufgabe zur Kenntnis versenden")
	String TXT_DLG_TASK_TO_ATTENTION2();

	/**
	 * This is the multi-selection counterpart, and it takes no placeholder.
	 */
	@Key("TXT_DLG_TASK_TO_ATTENTION_MULTI")
	@DefaultStringValue("Mehrere Aufgaben zur Kenntnis versenden")
	String TXT_DLG_TASK_TO_ATTENTION_MULTI();

	@Key("TXT_DLG_TITLE_CSVEXPORT")
	@DefaultStringValue("CSV-Export")
	String TXT_DLG_TITLE_CSVEXPORT();

	@Key("TXT_DLG_VISIBLE_FEEDS")
	@DefaultStringValue("Sichtbare Elemente")
	String TXT_DLG_VISIBLE_FEEDS();
	
	/**
	 * This is a question used as a settings label. A translation should keep it as one sentence
	 * because the value is shown as is.
	 */
	@Key("TXT_DLG_WORKBASKET_MAX_TASKS")
	@DefaultStringValue("Wie viele Aufgaben sollen maximal zurückgeliefert werden?")
	String TXT_DLG_WORKBASKET_MAX_TASKS();

	@Key("TXT_DLG_WORKBASKET_REMINDER_ACTIVE")
	@DefaultStringValue("Wiedervorlage aktiv")
	String TXT_DLG_WORKBASKET_REMINDER_ACTIVE();

	@Key("TXT_DLG_WORKBASKET_REMINDER_NO")
	@DefaultStringValue("keine Wiedervorlage")
	String TXT_DLG_WORKBASKET_REMINDER_NO();

	@Key("TXT_DLG_WORKBASKET_REMINDER_OCCURRED")
	@DefaultStringValue("Wiedervorlage eingetreten")
	String TXT_DLG_WORKBASKET_REMINDER_OCCURRED();

	@Key("TXT_DLG_WORKBASKET_REMINDER_STATUS")
	@DefaultStringValue("Wiedervorlagestatus")
	String TXT_DLG_WORKBASKET_REMINDER_STATUS();

	@Key("TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION")
	@DefaultStringValue("Wiedervorlagestatus auswählen")
	String TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION();
	
	@Key("TXT_DLG_WORKBASKET_SETTINGS")
	@DefaultStringValue("Postkorbeinstellungen")
	String TXT_DLG_WORKBASKET_SETTINGS();

	@Key("TXT_DLG_WORKBASKET_TASK_CREATED")
	@DefaultStringValue("In welchem Zeitraum dürfen die Aufgaben liegen?")
	String TXT_DLG_WORKBASKET_TASK_CREATED();

	/**
	 * The trailing colon belongs to the label text, so callers place the input directly after it.
	 */
	@Key("TXT_DLG_WORKBASKET_TASK_PACKAGESIZE")
	@DefaultStringValue("Aufgaben pro Paket:")
	String TXT_DLG_WORKBASKET_TASK_PACKAGESIZE();

	@Key("TXT_DLG_WORKBASKET_TASK_STATUS")
	@DefaultStringValue("Aufgabenstatus")
	String TXT_DLG_WORKBASKET_TASK_STATUS();

	@Key("TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION")
	@DefaultStringValue("Aufgabenstatus auswählen")
	String TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION();

	@Key("TXT_DMN_DEFINITIONS")
	@DefaultStringValue("DMN-Definitionen")
	String TXT_DMN_DEFINITIONS();

	@Key("TXT_DMN_DEFINITION_TOOLTIP")
	@DefaultStringValue("DMN-Definition im neuen Fenster öffnen")
	String TXT_DMN_DEFINITION_TOOLTIP();

	@Key("TXT_DOCKOUT")
	@DefaultStringValue("Ausdocken")
	String TXT_DOCKOUT();

	@Key("TXT_DOCUMENT")
	@DefaultStringValue("Dokument")
	String TXT_DOCUMENT();

	@Key("TXT_DOCUMENTNAME")
	@DefaultStringValue("Dokumentname")
	String TXT_DOCUMENTNAME();

	@Key("TXT_DOCUMENTS")
	@DefaultStringValue("Dokumente")
	String TXT_DOCUMENTS();

	@Key("TXT_DOCUMENTS_ADDED")
	@DefaultStringValue("Hinzugefügte Dokumente")
	String TXT_DOCUMENTS_ADDED();

	/**
	 * This key shares its German default with TXT_DOCUMENT_DISPLAY. Keep both keys as long as any
	 * caller uses them.
	 */
	@Key("TXT_DOCUMENTS_DISPLAY")
	@DefaultStringValue("Dokumentanzeige")
	String TXT_DOCUMENTS_DISPLAY();

	@Key("TXT_DOCUMENTS_OVERVIEW")
	@DefaultStringValue("Übersicht")
	String TXT_DOCUMENTS_OVERVIEW();

	@Key("TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED")
	@DefaultStringValue("Die ausgewählte Dokumentvorlage wird von Doxis4 webCube nicht unterstützt.")
	String TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED();

	@Key("TXT_DOCUMENT_CHANGED_REFRESH")
	@DefaultStringValue("Das Dokument wurde inzwischen von einem anderen Benutzer bearbeitet. Möchten Sie das Dokument aktualisieren? Ihre nicht gespeicherten Änderungen gehen dadurch verloren.")
	String TXT_DOCUMENT_CHANGED_REFRESH();

	@Key("TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME")
	@DefaultStringValue("Dokument - Aktenplanzuordnung ändern")
	String TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME();

	@Key("TXT_DOCUMENT_COUNT")
	@DefaultStringValue("Anzahl Dokumente")
	String TXT_DOCUMENT_COUNT();

	/**
	 * The default text is identical to TXT_DOCUMENTS_DISPLAY, but the two keys are looked up
	 * independently. Translations may differ, so merging them changes callers of either one.
	 */
	@Key("TXT_DOCUMENT_DISPLAY")
	@DefaultStringValue("Dokumentanzeige")
	String TXT_DOCUMENT_DISPLAY();

	@Key("TXT_DOCUMENT_PROPERTIES")
	@DefaultStringValue("Dokumenteigenschaften")
	String TXT_DOCUMENT_PROPERTIES();

	@Key("TXT_DOCUMENT_RIGHTS")
	@DefaultStringValue("Dokumentrechte")
	String TXT_DOCUMENT_RIGHTS();

	@Key("TXT_DOCUMENT_SELECTION")
	@DefaultStringValue("Dokumentauswahl")
	String TXT_DOCUMENT_SELECTION();

	/**
	 * The value is built with compile-time concatenation, and the embedded \n sequences are real
	 * line breaks in the dialog. In a properties file the same breaks need escaped newlines, or
	 * the text ends at the first line.
	 */
	@Key("TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS")
	@DefaultStringValue("Die Deskriptoren dieses Dokumentes sind über eine Dokumentvorlage mit dem Dokumentinhalt verknüpft.\n"
			+ "Der Dokumentinhalt wurde jedoch nicht aktualisiert.\n\n"
			+ "Möchten Sie das Dokument aktualisieren?\n\n"
			+ "Falls nein, wird das Dokument ohne Übernahme der Änderungen abgelegt.")
	String TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS();

	@Key("TXT_DOCUMENT_VERSION_PREFERENCE")
	@DefaultStringValue("Welche Dokumentversion soll angezeigt werden?")
	String TXT_DOCUMENT_VERSION_PREFERENCE();

	@Key("TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT")
	@DefaultStringValue("Aktuell veröffentlichte Version")
	String TXT_DOCUMENT_VERSION_PREFERENCE_CURRENT();

	@Key("TXT_DOCUMENT_VERSION_PREFERENCE_EXACT")
	@DefaultStringValue("Referenzierte Version")
	String TXT_DOCUMENT_VERSION_PREFERENCE_EXACT();

	/**
	 * This long option label describes a fallback rule shown to the user. Editing it does not
	 * change the lookup behaviour, which lives outside this interface.
	 */
	@Key("TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST")
	@DefaultStringValue("Neueste Version. Fehlt die Berechtigung für die Anzeige dieser Version, wird nach der aktuell veröffentlichten Version gesucht, für die der Benutzer berechtigt ist")
	String TXT_DOCUMENT_VERSION_PREFERENCE_NEWEST();

	@Key("TXT_DOC_CHANGE_DOCTYPE")
	@DefaultStringValue("Dokumentklassenzuordnung geändert")
	String TXT_DOC_CHANGE_DOCTYPE();

	/**
	 * There are two positional tokens here, '%1' for the document class and '%2' for the retention
	 * rule. A translation may reorder them but must keep both, since the caller substitutes them
	 * by name and not by position.
	 */
	@Key("TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE")
	@DefaultStringValue("Die Dokumentklasse '%1' referenziert die Aufbewahrungsregel '%2' nicht.")
	String TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE();

	/**
	 * Unlike the two version notices that follow, this value has no trailing space. Do not assume
	 * all three can be concatenated the same way.
	 */
	@Key("TXT_DOC_CURRENT_VERSION")
	@DefaultStringValue("Diese Version ist nicht die aktuelle Version.")
	String TXT_DOC_CURRENT_VERSION();

	@Key("TXT_DOC_LIST_CROSSREFERENCES")
	@DefaultStringValue("Verwendung")
	String TXT_DOC_LIST_CROSSREFERENCES();

	@Key("TXT_DOC_LIST_LINKS")
	@DefaultStringValue("Verknüpfungen")
	String TXT_DOC_LIST_LINKS();

	/**
	 * The trailing space is part of the value, so text appended after this sentence stays
	 * separated. Trimming it in code or in a translation joins the two sentences.
	 */
	@Key("TXT_DOC_NEW_CURRENT_VERSION")
	@DefaultStringValue("Diese Version ist weder die neueste noch die aktuelle Version. ")
	String TXT_DOC_NEW_CURRENT_VERSION();

	/**
	 * The trailing space is kept for the same reason as the weekly-newer variant above. Keep it in
	 * every locale.
	 */
	@Key("TXT_DOC_NEW_VERSION")
	@DefaultStringValue("Diese Version ist nicht die neueste Version. ")
	String TXT_DOC_NEW_VERSION();

	@Key("TXT_DOC_NOT_EXISTING")
	@DefaultStringValue("Das Dokument ist nicht verfügbar.")
	String TXT_DOC_NOT_EXISTING();

	/**
	 * The TXT_DOC_OP_* texts label document operations. Each needs its own key, even where wording
	 * is similar, so every operation can be translated separately.
	 */
	@Key("TXT_DOC_OP_ADD_ANNO")
	@DefaultStringValue("Annotationsebene erstellt")
	String TXT_DOC_OP_ADD_ANNO();

	@Key("TXT_DOC_OP_ADD_CONTENT")
	@DefaultStringValue("Content-Objekt hinzugefügt")
	String TXT_DOC_OP_ADD_CONTENT();

	@Key("TXT_DOC_OP_ADD_SIG_LYR")
	@DefaultStringValue("Signatur erstellt")
	String TXT_DOC_OP_ADD_SIG_LYR();

	@Key("TXT_DOC_OP_CHANGE_ANNO")
	@DefaultStringValue("Annotationsebene bearbeitet")
	String TXT_DOC_OP_CHANGE_ANNO();

	@Key("TXT_DOC_OP_CHANGE_CONTENT")
	@DefaultStringValue("Content-Objekt bearbeitet")
	String TXT_DOC_OP_CHANGE_CONTENT();

	@Key("TXT_DOC_OP_CHANGE_DOC_METADATA")
	@DefaultStringValue("Deskriptoren eines Dokuments bearbeitet")
	String TXT_DOC_OP_CHANGE_DOC_METADATA();

	@Key("TXT_DOC_OP_CHANGE_SIG_LYR")
	@DefaultStringValue("Signatur bearbeitet")
	String TXT_DOC_OP_CHANGE_SIG_LYR();

	@Key("TXT_DOC_OP_CHANGE_VERSION_METADATA")
	@DefaultStringValue("Deskriptoren einer Dokumentversion bearbeitet")
	String TXT_DOC_OP_CHANGE_VERSION_METADATA();

	@Key("TXT_DOC_OP_CHECKIN")
	@DefaultStringValue("Dokument eingecheckt")
	String TXT_DOC_OP_CHECKIN();

	@Key("TXT_DOC_OP_CHECKOUT")
	@DefaultStringValue("Dokument ausgecheckt")
	String TXT_DOC_OP_CHECKOUT();

	@Key("TXT_DOC_OP_CREATE_DOC")
	@DefaultStringValue("Dokument erstellt")
	String TXT_DOC_OP_CREATE_DOC();

	@Key("TXT_DOC_OP_DELETE_ANNO")
	@DefaultStringValue("Annotationsebene gelöscht")
	String TXT_DOC_OP_DELETE_ANNO();

	@Key("TXT_DOC_OP_DELETE_CONTENT")
	@DefaultStringValue("Content-Objekt gelöscht")
	String TXT_DOC_OP_DELETE_CONTENT();

	@Key("TXT_DOC_OP_DELETE_DOC")
	@DefaultStringValue("Dokument gelöscht")
	String TXT_DOC_OP_DELETE_DOC();

	/**
	 * Every method here takes no arguments and returns a fixed string. Constants does no argument
	 * formatting, so any placeholder text in a value is returned verbatim.
	 */
	@DefaultStringValue("Signatur gelöscht")
	@Key("TXT_DOC_OP_DELETE_SIG_LYR")
	String TXT_DOC_OP_DELETE_SIG_LYR();

	@DefaultStringValue("Anzeige von Dokumenten in einem Fenster")
	@Key("TXT_DOC_VIEW_IN_WINDOW")
	String TXT_DOC_VIEW_IN_WINDOW();

	@DefaultStringValue("In optimierter Ansicht anzeigen")
	@Key("TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED")
	String TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED();

	@DefaultStringValue("Wann wurde das gesuchte Dokument abgelegt?")
	@Key("TXT_DOKUMENT_ARCHIVIERT")
	String TXT_DOKUMENT_ARCHIVIERT();

	/**
	 * The key name and the default text describe different things. Translations are matched by the
	 * key, so each locale file must hold text that fits the key as it is used.
	 */
	@DefaultStringValue("Passwort speichern")
	@Key("TXT_DONT_ASK_AGAIN")
	String TXT_DONT_ASK_AGAIN();

	@DefaultStringValue("Nicht verwenden")
	@Key("TXT_DONT_USE_IT")
	String TXT_DONT_USE_IT();

	@DefaultStringValue("Nicht anzeigen")
	@Key("TXT_DO_NOT_DISPLAY")
	String TXT_DO_NOT_DISPLAY();

	@DefaultStringValue("Diese Meldung nicht mehr anzeigen.")
	@Key("TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE")
	String TXT_DO_NOT_SHOW_THIS_MESSAGE_ANYMORE();

	@DefaultStringValue("Trefferliste hier ziehen")
	@Key("TXT_DRAG_RESULTLIST")
	String TXT_DRAG_RESULTLIST();

	@DefaultStringValue("Alle Dateien werden zu einem Dokument zusammengefasst.")
	@Key("TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC")
	String TXT_DROPPED_ARCHIVE_AS_MULTIPART_DOC();

	@DefaultStringValue("Jede Datei wird als eigenes Dokument abgelegt.")
	@Key("TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC")
	String TXT_DROPPED_ARCHIVE_AS_SINGLE_DOC();

	@DefaultStringValue("Ziehen Sie die Dateien hierhin")
	@Key("TXT_DROP_FILES_HERE")
	String TXT_DROP_FILES_HERE();

	@DefaultStringValue("Ziehen Sie die Datei hierhin")
	@Key("TXT_DROP_FILE_HERE")
	String TXT_DROP_FILE_HERE();

	/**
	 * The "%1" is not filled in by Constants. Callers must replace it themselves, and every
	 * translation must keep the same "%1" token or that replacement silently does nothing.
	 */
	@DefaultStringValue("%1 Elemente hierher kopieren")
	@Key("TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS")
	String TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS();

	@DefaultStringValue("Element hierher kopieren")
	@Key("TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT")
	String TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT();

	/**
	 * "%1" is substituted by the caller, as in the copy tooltip above. Translations must keep the
	 * token unchanged.
	 */
	@DefaultStringValue("Aufgabe zu %1 delegieren")
	@Key("TXT_DROP_TOOLTIP_DELEGATE_WORKITEM")
	String TXT_DROP_TOOLTIP_DELEGATE_WORKITEM();

	@DefaultStringValue("%1 Elemente hierher verschieben")
	@Key("TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS")
	String TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS();

	@DefaultStringValue("Element hierher verschieben")
	@Key("TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT")
	String TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT();

	/**
	 * Same "%1" rule as the delegate tooltip. This variant names a target, while the one below is
	 * a separate key for the case where the task is given back by the current user.
	 */
	@DefaultStringValue("Aufgabe an %1 abgeben")
	@Key("TXT_DROP_TOOLTIP_REASSIGN_TASK")
	String TXT_DROP_TOOLTIP_REASSIGN_TASK();

	@DefaultStringValue("Aufgabe abgeben")
	@Key("TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF")
	String TXT_DROP_TOOLTIP_REASSIGN_TASK_TO_SELF();

	@DefaultStringValue("Ziehen Sie die gewünschten Elemente hierhin")
	@Key("TXT_DROP_YOUR_ELEMENTS_HERE")
	String TXT_DROP_YOUR_ELEMENTS_HERE();

	/**
	 * The duration strings come in singular and plural pairs per unit. Choosing between them is
	 * the caller's job, since Constants cannot pick by count. Each unit uses its own token: "%d"
	 * for days, "%h" for hours and "%m" for minutes. A caller replacing, for example, "%d" with 3
	 * gets "3 Tage", so translations must keep the exact token of their unit.
	 */
	@DefaultStringValue("%d Tage")
	@Key("TXT_DURATION_MULTIPLE_DAYS")
	String TXT_DURATION_MULTIPLE_DAYS();

	@DefaultStringValue("%h Stunden")
	@Key("TXT_DURATION_MULTIPLE_HOURS")
	String TXT_DURATION_MULTIPLE_HOURS();

	@DefaultStringValue("%m Minuten")
	@Key("TXT_DURATION_MULTIPLE_MINUTES")
	String TXT_DURATION_MULTIPLE_MINUTES();

	/**
	 * Singular form of the day pair above. It keeps the same "%d" token so the caller can use one
	 * replacement path for both forms.
	 */
	@DefaultStringValue("%d Tag")
	@Key("TXT_DURATION_SINGLE_DAY")
	String TXT_DURATION_SINGLE_DAY();

	@DefaultStringValue("%h Stunde")
	@Key("TXT_DURATION_SINGLE_HOUR")
	String TXT_DURATION_SINGLE_HOUR();

	@DefaultStringValue("%m Minute")
	@Key("TXT_DURATION_SINGLE_MINUTE")
	String TXT_DURATION_SINGLE_MINUTE();

	@DefaultStringValue("Notiz editieren")
	@Key("TXT_EDIT_COMMENT")
	String TXT_EDIT_COMMENT();

	@DefaultStringValue("Deskriptoren/Inhalt ändern")
	@Key("TXT_EDIT_DESCRIPTOR_CONTENT_FOR_CHECKIN")
	String TXT_EDIT_DESCRIPTOR_CONTENT_FOR_CHECKIN();

	@DefaultStringValue("Eigene Bewertung editieren")
	@Key("TXT_EDIT_RATING")
	String TXT_EDIT_RATING();

	@DefaultStringValue("Akte bearbeiten")
	@Key("TXT_EDIT_RECORD")
	String TXT_EDIT_RECORD();

	@DefaultStringValue("Bearbeiten")
	@Key("TXT_EDIT_WITH_APPLET")
	String TXT_EDIT_WITH_APPLET();

	@DefaultStringValue("Eingabe")
	@Key("TXT_EINGABE")
	String TXT_EINGABE();

	@DefaultStringValue("angemeldet")
	@Key("TXT_EINGELOGGT")
	String TXT_EINGELOGGT();

	@DefaultStringValue("Einstellungen ändern")
	@Key("TXT_EINSTELLUNGEN_ANDERN")
	String TXT_EINSTELLUNGEN_ANDERN();

	@DefaultStringValue("Element")
	@Key("TXT_ELEMENT")
	String TXT_ELEMENT();

	@DefaultStringValue("Elemente")
	@Key("TXT_ELEMENTS")
	String TXT_ELEMENTS();

	/**
	 * TXT_EMAIL ends with a colon for use as a field label. TXT_EMAIL2 has no colon, so the two
	 * keys are not interchangeable.
	 */
	@DefaultStringValue("E-Mail:")
	@Key("TXT_EMAIL")
	String TXT_EMAIL();

	@DefaultStringValue("E-Mail")
	@Key("TXT_EMAIL2")
	String TXT_EMAIL2();

	@DefaultStringValue("E-Mail-Erstellung")
	@Key("TXT_EMAIL_CREATION")
	String TXT_EMAIL_CREATION();

	@DefaultStringValue("Gibt an, auf welche Art und Weise die E-Mail-Benachrichtigungen erfolgen.")
	@Key("TXT_EMAIL_CREATION_TOOLTIP")
	String TXT_EMAIL_CREATION_TOOLTIP();

	@DefaultStringValue("Bitte geben Sie den Pfad zum lokalen Speicher an.")
	@Key("TXT_EMPTY_LOCAL_STORAGE_PATH")
	String TXT_EMPTY_LOCAL_STORAGE_PATH();

	/**
	 * The key name describes an empty password, while the text asks the user to change it. Lookups
	 * depend only on the key, so keep the key as is when editing the text.
	 */
	@DefaultStringValue("Ändern Sie Ihr Passwort, bevor Sie mit Doxis4 webCube arbeiten.")
	@Key("TXT_EMPTY_PASSWORD")
	String TXT_EMPTY_PASSWORD();

	@DefaultStringValue("Ende")
	@Key("TXT_END")
	String TXT_END();

	@DefaultStringValue("Enddatum")
	@Key("TXT_ENDDATE")
	String TXT_ENDDATE();

	/**
	 * This key and the next few carry short field captions rather than the prompts their names
	 * suggest. Callers receive whatever text is stored, so the names cannot be relied on when
	 * choosing a key.
	 */
	@DefaultStringValue("Name")
	@Key("TXT_ENTER_FAV_NAME")
	String TXT_ENTER_FAV_NAME();

	@DefaultStringValue("Geben Sie den Namen des Registers ein:")
	@Key("TXT_ENTER_NODE_NAME")
	String TXT_ENTER_NODE_NAME();

	@DefaultStringValue("Kommentar")
	@Key("TXT_ENTER_OPTIONAL_COMMENT")
	String TXT_ENTER_OPTIONAL_COMMENT();

	@DefaultStringValue("Betreff")
	@Key("TXT_ENTER_OPTIONAL_TITLE")
	String TXT_ENTER_OPTIONAL_TITLE();

	@DefaultStringValue("Geben Sie den Namen der neuen Repräsentation an:")
	@Key("TXT_ENTER_REP_NAME")
	String TXT_ENTER_REP_NAME();

	@DefaultStringValue("Repräsentation anlegen")
	@Key("TXT_ENTER_REP_NAME_TITLE")
	String TXT_ENTER_REP_NAME_TITLE();

	/**
	 * The German key name and the default text differ in wording, but only the key is matched.
	 * Translators must go by the text, not the name.
	 */
	@DefaultStringValue("Löschen")
	@Key("TXT_ENTFERNEN")
	String TXT_ENTFERNEN();

	@DefaultStringValue("Fehler")
	@Key("TXT_ERROR")
	String TXT_ERROR();

	@DefaultStringValue("Fehlerhafte Dokumente")
	@Key("TXT_ERRORDOC")
	String TXT_ERRORDOC();

	@DefaultStringValue("Es trat ein Fehler bei ein oder mehreren Dokumenten auf.")
	@Key("TXT_ERRORNOTE")
	String TXT_ERRORNOTE();

	@DefaultStringValue("Fehlerdetails")
	@Key("TXT_ERROR_DETAILS")
	String TXT_ERROR_DETAILS();

	@DefaultStringValue("Die zugehörige Fehlermeldung lautet")
	@Key("TXT_ERROR_MESSAGE")
	String TXT_ERROR_MESSAGE();

	@DefaultStringValue("Fehlermeldung")
	@Key("TXT_ERROR_MSG")
	String TXT_ERROR_MSG();

	@DefaultStringValue("Ein Fehler ist aufgetreten.")
	@Key("TXT_ERROR_OCCURED")
	String TXT_ERROR_OCCURED();

	@DefaultStringValue("Diese Aktion kann nicht durchgeführt werden, da das Dokument bereits ausgecheckt ist")
	@Key("TXT_ERR_DOC_CHECKED_OUT")
	String TXT_ERR_DOC_CHECKED_OUT();

	@DefaultStringValue("Diese Aktion kann nicht durchgeführt werden, da das Dokument nicht ausgecheckt ist")
	@Key("TXT_ERR_DOC_NOT_CHECKED_OUT")
	String TXT_ERR_DOC_NOT_CHECKED_OUT();

	@DefaultStringValue("Folgende Datensätze wurden nicht gefunden und werden aus der Auswahl entfernt:")
	@Key("TXT_ERR_FOLLOWING_ROWS_NOT_FOUND_AND_WILL_REMOVED")
	String TXT_ERR_FOLLOWING_ROWS_NOT_FOUND_AND_WILL_REMOVED();

	@DefaultStringValue("Das Verzeichnis ist entweder nicht mehr vorhanden oder es fehlen Zugriffsrechte.")
	@Key("TXT_ERR_INVALID_DIRECTORY")
	String TXT_ERR_INVALID_DIRECTORY();

	@DefaultStringValue("Datenbank nicht vorhanden:")
	@Key("TXT_ERR_NO_DB")
	String TXT_ERR_NO_DB();

	@DefaultStringValue("Kein Dokument geladen.")
	@Key("TXT_ERR_NO_DOC")
	String TXT_ERR_NO_DOC();

	@DefaultStringValue("Wenn eine Indexkarte erstellt werden soll, darf keine Datei geladen werden.")
	@Key("TXT_ERR_NO_DOC_ALLOWED")
	String TXT_ERR_NO_DOC_ALLOWED();

	@DefaultStringValue("Beim Einchecken des Dokuments ist ein Fehler aufgetreten.")
	@Key("TXT_ERR_SMARTCUBE_CHECKIN_FILE")
	String TXT_ERR_SMARTCUBE_CHECKIN_FILE();

	@DefaultStringValue("Beim Auschecken des Dokuments ist ein Fehler aufgetreten.")
	@Key("TXT_ERR_SMARTCUBE_CHECKOUT_FILE")
	String TXT_ERR_SMARTCUBE_CHECKOUT_FILE();

	@DefaultStringValue("Die Operation konnte nicht durchgeführt werden, da bei der Verbindung zu Doxis4 smartCube ein Fehler aufgetreten ist.")
	@Key("TXT_ERR_SMARTCUBE_CONNECTION")
	String TXT_ERR_SMARTCUBE_CONNECTION();

	@DefaultStringValue("Beim Öffnen des Dokuments ist ein Fehler aufgetreten.")
	@Key("TXT_ERR_SMARTCUBE_OPEN_FILE")
	String TXT_ERR_SMARTCUBE_OPEN_FILE();

	@DefaultStringValue("Diese Aufgabe kann noch nicht erledigt werden. Es muss zunächst ein Pflichtdeskriptor gesetzt werden.")
	@Key("TXT_ERR_TASK_DECISION_MANDATORY_DESCRIPTOR")
	String TXT_ERR_TASK_DECISION_MANDATORY_DESCRIPTOR();

	@DefaultStringValue("Die von Ihnen aufgerufene Aufgabe ist nicht mehr verfügbar.")
	@Key("TXT_ERR_TASK_DELETED")
	String TXT_ERR_TASK_DELETED();

	@DefaultStringValue("Mit dieser Empfängerdefinition kann kein gültiger Empfänger ermittelt werden. Bitte wählen Sie einen anderen Empfänger.")
	@Key("TXT_ERR_TASK_INVALID_RECEIVER_DEFINITION")
	String TXT_ERR_TASK_INVALID_RECEIVER_DEFINITION();

	@DefaultStringValue("Diese administrative Aktion ist im aktuellen Zustand der Vorgangsausführung nicht möglich.")
	@Key("TXT_ERR_TASK_RECALL_NOT_POSSIBLE")
	String TXT_ERR_TASK_RECALL_NOT_POSSIBLE();

	@DefaultStringValue("Der Vorgang kann nicht wiedereröffnet werden. Der Vorgang ist noch nicht abgeschlossen.")
	@Key("TXT_ERR_TASK_RESTART_PROCESS_NOT_POSSIBLE")
	String TXT_ERR_TASK_RESTART_PROCESS_NOT_POSSIBLE();

	@DefaultStringValue("Bei der Erstellung des Vorgangs muss ein initialer Empfänger angegeben werden.")
	@Key("TXT_ERR_TASK_STARTUP_RECEIVER_NOT_SET")
	String TXT_ERR_TASK_STARTUP_RECEIVER_NOT_SET();

	@DefaultStringValue("Ereignisse")
	@Key("TXT_EVENT")
	String TXT_EVENT();

	@DefaultStringValue("Gibt die abonnierten Ereignisse an.")
	@Key("TXT_EVENT_TOOLTIP")
	String TXT_EVENT_TOOLTIP();

	/**
	 * The product name is kept in its own key so other strings can be changed without touching it.
	 * Several other defaults still spell the name out inline, so changing it here does not update
	 * them.
	 */
	@DefaultStringValue("Doxis4 webCube")
	@Key("TXT_EVITAWEB")
	String TXT_EVITAWEB();

	@DefaultStringValue("Anzeige im Doxis4 webCube-Stil")
	@Key("TXT_EW_WEB_VIEW")
	String TXT_EW_WEB_VIEW();

	@DefaultStringValue("Anzeige im Doxis4 winCube-Stil")
	@Key("TXT_EW_WIN_VIEW")
	String TXT_EW_WIN_VIEW();

	@DefaultStringValue("Ausführungsintervall")
	@Key("TXT_EXECUTION_INTERVAL")
	String TXT_EXECUTION_INTERVAL();

	@DefaultStringValue("Erweiterte Optionen")
	@Key("TXT_EXENDED_OPTIONS")
	String TXT_EXENDED_OPTIONS();

	/**
	 * Default is "Erweitert" even though the key says expand. TXT_EXPAND_ALL below is the
	 * collapse/expand-all caption. Keep the two apart when localizing.
	 */
	@DefaultStringValue("Erweitert")
	@Key("TXT_EXPAND")
	String TXT_EXPAND();

	@DefaultStringValue("Alles aufklappen")
	@Key("TXT_EXPAND_ALL")
	String TXT_EXPAND_ALL();

	@DefaultStringValue("Alle Dokumente exportieren")
	@Key("TXT_EXPORTCSV_ALLDOCS")
	String TXT_EXPORTCSV_ALLDOCS();

	@DefaultStringValue("Schließen")
	@Key("TXT_EXPORTCSV_CLOSE")
	String TXT_EXPORTCSV_CLOSE();

	@DefaultStringValue("Deskriptoren mit Mehrfachnennungen")
	@Key("TXT_EXPORTCSV_HANDLING")
	String TXT_EXPORTCSV_HANDLING();

	/**
	 * This key and TXT_EXPORTCSV_ONELINE are the two options offered under TXT_EXPORTCSV_HANDLING
	 * for descriptors with multiple values. Translations should keep them visibly distinct.
	 */
	@DefaultStringValue("Mehrere Zeilen erzeugen")
	@Key("TXT_EXPORTCSV_MORELINES")
	String TXT_EXPORTCSV_MORELINES();

	@DefaultStringValue("Alle Werte in eine Zeile")
	@Key("TXT_EXPORTCSV_ONELINE")
	String TXT_EXPORTCSV_ONELINE();

	@DefaultStringValue("Exporteinstellungen")
	@Key("TXT_EXPORTCSV_OPTIONS")
	String TXT_EXPORTCSV_OPTIONS();

	@DefaultStringValue("Nur ausgewählte Dokumente exportieren")
	@Key("TXT_EXPORTCSV_SELECTED")
	String TXT_EXPORTCSV_SELECTED();

	@DefaultStringValue("Exportdateien")
	@Key("TXT_EXPORTFORM_HEADER")
	String TXT_EXPORTFORM_HEADER();

	@DefaultStringValue("Export in ZIP-Datei")
	@Key("TXT_EXPORTFORM_SUBMIT")
	String TXT_EXPORTFORM_SUBMIT();

	@DefaultStringValue("Exportieren")
	@Key("TXT_EXPORTVIEW_EXPORT")
	String TXT_EXPORTVIEW_EXPORT();

	@DefaultStringValue("Im Originalformat exportieren")
	@Key("TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT")
	String TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT();

	@DefaultStringValue("Als PDF exportieren")
	@Key("TXT_EXPORTVIEW_EXPORT_PDF")
	String TXT_EXPORTVIEW_EXPORT_PDF();

  	/**
  	 * Property keys are case sensitive, so the mixed-case suffix "Annotations" must match the
  	 * properties files character for character.
  	 */
  	@DefaultStringValue("Als PDF mit Annotationen exportieren")
  	@Key("TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations")
  	String TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations();

  	@DefaultStringValue("Exportformat")
  	@Key("TXT_EXPORTVIEW_FORMAT")
  	String TXT_EXPORTVIEW_FORMAT();

  	@DefaultStringValue("Content-Objekte")
  	@Key("TXT_EXPORTVIEW_PARTDOC")
  	String TXT_EXPORTVIEW_PARTDOC();

  	@DefaultStringValue("Alle Repräsentationen anzeigen")
  	@Key("TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS")
  	String TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS();

  	@DefaultStringValue("Nur Standard-Repräsentationen anzeigen")
  	@Key("TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS")
  	String TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS();

  	@DefaultStringValue("Externe Empfänger")
  	@Key("TXT_EXTERNAL_RECEIVER")
  	String TXT_EXTERNAL_RECEIVER();

  	@DefaultStringValue("Gibt die externen Empfänger des Abonnements an.")
  	@Key("TXT_EXTERNAL_RECEIVER_TOOLTIP")
  	String TXT_EXTERNAL_RECEIVER_TOOLTIP();

  	@DefaultStringValue("Favoriten")
  	@Key("TXT_FAVORITES")
  	String TXT_FAVORITES();

  	@DefaultStringValue("Trefferliste zu Favoriten hinzufügen")
  	@Key("TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES")
  	String TXT_FAVORITES_ADD_RESULTLIST_TO_FAVORITES();

  	@DefaultStringValue("Zu Favoriten hinzufügen")
  	@Key("TXT_FAVORITES_ADD_TO_FAVORITES")
  	String TXT_FAVORITES_ADD_TO_FAVORITES();

  	@DefaultStringValue("Aus Favoriten entfernen")
  	@Key("TXT_FAVORITES_REMOVE_FROM_FAVORITES")
  	String TXT_FAVORITES_REMOVE_FROM_FAVORITES();

  	@DefaultStringValue("Favorit umbenennen")
  	@Key("TXT_FAVORITES_SETUP")
  	String TXT_FAVORITES_SETUP();

  	@DefaultStringValue("Favorit existiert bereits unter diesem Namen")
  	@Key("TXT_FAVORITE_ALREADY_EXISTS")
  	String TXT_FAVORITE_ALREADY_EXISTS();

  	@DefaultStringValue("Zur Startseite hinzufügen")
  	@Key("TXT_FAV_AUTOSTART_ADD")
  	String TXT_FAV_AUTOSTART_ADD();

  	@DefaultStringValue("Von Startseite entfernen")
  	@Key("TXT_FAV_AUTOSTART_REMOVE")
  	String TXT_FAV_AUTOSTART_REMOVE();

  	@DefaultStringValue("CQL")
  	@Key("TXT_FAV_CQL")
  	String TXT_FAV_CQL();

  	/**
  	 * Constants does no formatting, so the %1 placeholder comes back unchanged. The caller must
  	 * replace it, for example with a hit count of 12 to get "12 Treffer gefunden". Translations
  	 * must keep the exact token %1, or the substitution finds nothing to replace.
  	 */
  	@DefaultStringValue("%1 Treffer gefunden")
  	@Key("TXT_FAV_CQL_HITS_FOUND")
  	String TXT_FAV_CQL_HITS_FOUND();

  	@DefaultStringValue("Test")
  	@Key("TXT_FAV_CQL_TEST")
  	String TXT_FAV_CQL_TEST();

  	@DefaultStringValue("Expliziter Suchzeitraum")
  	@Key("TXT_FAV_DATE_OPT1")
  	String TXT_FAV_DATE_OPT1();

  	@DefaultStringValue("Suchzeitraum bis zum heutigen Datum verschieben")
  	@Key("TXT_FAV_DATE_OPT2")
  	String TXT_FAV_DATE_OPT2();

  	@DefaultStringValue("Suchzeitraum bis zum heutigen Datum erweitern")
  	@Key("TXT_FAV_DATE_OPT3")
  	String TXT_FAV_DATE_OPT3();

  	@DefaultStringValue("Welcher Suchzeitraum soll verwendet werden?")
  	@Key("TXT_FAV_DATE_OPT_HEADING")
  	String TXT_FAV_DATE_OPT_HEADING();

  	@DefaultStringValue("Favoritenname")
  	@Key("TXT_FAV_NAME")
  	String TXT_FAV_NAME();

  	@DefaultStringValue("Dokument")
  	@Key("TXT_FAV_NAME_DOC")
  	String TXT_FAV_NAME_DOC();

  	@DefaultStringValue("Trefferliste")
  	@Key("TXT_FAV_NAME_DOCHITLIST")
  	String TXT_FAV_NAME_DOCHITLIST();

  	@DefaultStringValue("Dokumentensuche")
  	@Key("TXT_FAV_NAME_DOCSEARCHRESULT")
  	String TXT_FAV_NAME_DOCSEARCHRESULT();

  	@DefaultStringValue("Akte")
  	@Key("TXT_FAV_NAME_FOLDER")
  	String TXT_FAV_NAME_FOLDER();

  	@DefaultStringValue("Suche")
  	@Key("TXT_FAV_NAME_SEARCHRESULT")
  	String TXT_FAV_NAME_SEARCHRESULT();

  	@DefaultStringValue("Aufgabe")
  	@Key("TXT_FAV_NAME_TASK")
  	String TXT_FAV_NAME_TASK();

  	@DefaultStringValue("Aufgabensuche")
  	@Key("TXT_FAV_NAME_WFSEARCHRESULT")
  	String TXT_FAV_NAME_WFSEARCHRESULT();

  	/**
  	 * This has the same default text as TXT_FAV_NAME_TASK. The two keys are kept apart so that
  	 * each can get its own translation. Merging them would force one wording on both favorite
  	 * types.
  	 */
  	@DefaultStringValue("Aufgabe")
  	@Key("TXT_FAV_NAME_WORKITEM")
  	String TXT_FAV_NAME_WORKITEM();

  	/**
  	 * This has the same default as TXT_FAVORITES_SETUP. Callers pick the key by context, so keep
  	 * both even though the German text is the same.
  	 */
  	@DefaultStringValue("Favorit umbenennen")
  	@Key("TXT_FAV_RENAME")
  	String TXT_FAV_RENAME();

  	@DefaultStringValue("Fax:")
  	@Key("TXT_FAX")
  	String TXT_FAX();

  	/**
  	 * The %1 here is also substituted by the caller, not by GWT. With a count of 3 the result
  	 * reads "3 neue Einträge". The zero case has its own text in TXT_FEED_COUNT_TITLE_EMPTY, so
  	 * callers choose which key to use rather than passing 0.
  	 */
  	@DefaultStringValue("%1 neue Einträge")
  	@Key("TXT_FEED_COUNT_TITLE")
  	String TXT_FEED_COUNT_TITLE();

  	@DefaultStringValue("keine neuen Einträge vorhanden")
  	@Key("TXT_FEED_COUNT_TITLE_EMPTY")
  	String TXT_FEED_COUNT_TITLE_EMPTY();

  	@DefaultStringValue("Erste Seite")
  	@Key("TXT_FEED_FIRST_PAGE")
  	String TXT_FEED_FIRST_PAGE();

  	@DefaultStringValue("Notizen ausblenden")
  	@Key("TXT_FEED_HIDE_COMMENT_ENTRIES")
  	String TXT_FEED_HIDE_COMMENT_ENTRIES();

  	@DefaultStringValue("Historie ausblenden")
  	@Key("TXT_FEED_HIDE_HISTORY_ENTRIES")
  	String TXT_FEED_HIDE_HISTORY_ENTRIES();

  	@DefaultStringValue("Bewertungen ausblenden")
  	@Key("TXT_FEED_HIDE_RATING_ENTRIES")
  	String TXT_FEED_HIDE_RATING_ENTRIES();

  	@DefaultStringValue("Aufgaben ausblenden")
  	@Key("TXT_FEED_HIDE_TASK_ENTRIES")
  	String TXT_FEED_HIDE_TASK_ENTRIES();

  	@DefaultStringValue("Letzte Seite")
  	@Key("TXT_FEED_LAST_PAGE")
  	String TXT_FEED_LAST_PAGE();

  	@DefaultStringValue("Nächste Seite")
  	@Key("TXT_FEED_NEXT_PAGE")
  	String TXT_FEED_NEXT_PAGE();

  	@DefaultStringValue("Vorherige Seite")
  	@Key("TXT_FEED_PREVIOUS_PAGE")
  	String TXT_FEED_PREVIOUS_PAGE();

  	@DefaultStringValue("Notizen einblenden")
  	@Key("TXT_FEED_SHOW_COMMENT_ENTRIES")
  	String TXT_FEED_SHOW_COMMENT_ENTRIES();

  	@DefaultStringValue("Historie einblenden")
  	@Key("TXT_FEED_SHOW_HISTORY_ENTRIES")
  	String TXT_FEED_SHOW_HISTORY_ENTRIES();

  	@DefaultStringValue("Bewertungen einblenden")
  	@Key("TXT_FEED_SHOW_RATING_ENTRIES")
  	String TXT_FEED_SHOW_RATING_ENTRIES();

  	@DefaultStringValue("Aufgaben einblenden")
  	@Key("TXT_FEED_SHOW_TASK_ENTRIES")
  	String TXT_FEED_SHOW_TASK_ENTRIES();

  	/**
  	 * This key and TXT_FEHLER_BEI_DER_ANFRAGE carry different texts despite their similar names.
  	 * Check which one a caller uses before rewording either.
  	 */
  	@DefaultStringValue("Fehler bei der Suche")
  	@Key("TXT_FEHLER_BEI_ANFRAGE")
  	String TXT_FEHLER_BEI_ANFRAGE();

  	@DefaultStringValue("Fehler bei der Durchführung der Suche")
  	@Key("TXT_FEHLER_BEI_DER_ANFRAGE")
  	String TXT_FEHLER_BEI_DER_ANFRAGE();

  	@DefaultStringValue("Fehler im Scripting")
  	@Key("TXT_FEHLER_IN_SCRIPTING")
  	String TXT_FEHLER_IN_SCRIPTING();

  	@DefaultStringValue("Fehler beim Ändern des Passworts")
  	@Key("TXT_FEHLER_PASSWORTS")
  	String TXT_FEHLER_PASSWORTS();

  	@DefaultStringValue("Feld")
  	@Key("TXT_FELD")
  	String TXT_FELD();

  	@DefaultStringValue("Datei")
  	@Key("TXT_FILE")
  	String TXT_FILE();

  	@DefaultStringValue("Datei zum Einchecken")
  	@Key("TXT_FILE4CHECKIN")
  	String TXT_FILE4CHECKIN();

  	@DefaultStringValue("Datei wird hochgeladen")
  	@Key("TXT_FILEUPLOAD_IN_PROGRESS")
  	String TXT_FILEUPLOAD_IN_PROGRESS();

  	@DefaultStringValue("Kopie ablegen")
  	@Key("TXT_FILE_COPY")
  	String TXT_FILE_COPY();

  	@DefaultStringValue("Die Datei existiert bereits.")
  	@Key("TXT_FILE_EXITS")
  	String TXT_FILE_EXITS();

  	/**
  	 * The caller puts the folder name in place of %1. The surrounding quotes belong to the text,
  	 * so translations should keep them next to the placeholder.
  	 */
  	@DefaultStringValue("Rechte für Ordner '%1'")
  	@Key("TXT_FILE_FOLDER_RIGHTS_FOR")
  	String TXT_FILE_FOLDER_RIGHTS_FOR();

  	@DefaultStringValue("Ordnereinstellungen")
  	@Key("TXT_FILE_FOLDER_SETTINGS")
  	String TXT_FILE_FOLDER_SETTINGS();

  	/**
  	 * This differs from TXT_FILE_FOR_ARCHIVE2 only by the trailing colon. Use this one where the
  	 * text serves as a label in front of a field, and the other where it stands alone.
  	 */
  	@DefaultStringValue("Datei zur Archivierung:")
  	@Key("TXT_FILE_FOR_ARCHIVE")
  	String TXT_FILE_FOR_ARCHIVE();

  	@DefaultStringValue("Datei zur Archivierung")
  	@Key("TXT_FILE_FOR_ARCHIVE2")
  	String TXT_FILE_FOR_ARCHIVE2();

  	@DefaultStringValue("Die Datei ist leer, sie wird nicht abgelegt.")
  	@Key("TXT_FILE_LENGTH_ZERO")
  	String TXT_FILE_LENGTH_ZERO();

  	@DefaultStringValue("Die Ablage dieser Datei wurde serverseitig unterbunden.")
  	@Key("TXT_FILE_NOR_ARCHIVED_BY_SERVER")
  	String TXT_FILE_NOR_ARCHIVED_BY_SERVER();

  	@DefaultStringValue("Die ausgewählte Datei wurde nicht hinzugefügt, da sie vom Server abgewiesen wurde.")
  	@Key("TXT_FILE_NOT_ADDED_BY_SERVER")
  	String TXT_FILE_NOT_ADDED_BY_SERVER();

  	@DefaultStringValue("Fehler: Das Dokument ist nicht gesperrt.")
  	@Key("TXT_FILE_NOT_LOCKED")
  	String TXT_FILE_NOT_LOCKED();

  	@DefaultStringValue("Sie haben Änderungen in der Ablageumgebung vorgenommen. Möchten Sie diese speichern?")
  	@Key("TXT_FILING_ASKCOMMIT")
  	String TXT_FILING_ASKCOMMIT();

  	@DefaultStringValue("Ablageumgebung")
  	@Key("TXT_FILING_ENVIRONMENT")
  	String TXT_FILING_ENVIRONMENT();

  	/**
  	 * This shares its default text with TXT_FILING_ENVIRONMENT, but it is looked up under its own
  	 * key. Editing one entry in a properties file does not change the other.
  	 */
  	@DefaultStringValue("Ablageumgebung")
  	@Key("TXT_FILING_MASK")
  	String TXT_FILING_MASK();

  	@DefaultStringValue("Anordnung mit leeren Elementen auffüllen")
  	@Key("TXT_FILL_WITH_EMPTY_ELEMENTS")
  	String TXT_FILL_WITH_EMPTY_ELEMENTS();

  	@DefaultStringValue("Filter")
  	@Key("TXT_FILTER")
  	String TXT_FILTER();

  	@DefaultStringValue("Link in Zwischenablage kopiert!")
  	@Key("TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD")
  	String TXT_FILTER_RULE_DLG_COPIED_TO_CLIPBOARD();

  	@DefaultStringValue("Link kopieren")
  	@Key("TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD")
  	String TXT_FILTER_RULE_DLG_COPY_LINK_TO_CLIPBOARD();

  	@DefaultStringValue("E-Mail an alle konfigurierten Benutzer versenden")
  	@Key("TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS")
  	String TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_ALL_ORGA_ELEMENTS();

  	@DefaultStringValue("E-Mail an neu hinzugefügte Benutzer versenden")
  	@Key("TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS")
  	String TXT_FILTER_RULE_DLG_EMAIL_OPTION_EMAIL_FOR_NEW_ORGA_ELEMENTS();

  	@DefaultStringValue("Keine E-Mail versenden")
  	@Key("TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL")
  	String TXT_FILTER_RULE_DLG_EMAIL_OPTION_NO_EMAIL();

  	@DefaultStringValue("E-Mail-Benachrichtigung konfigurieren")
  	@Key("TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE")
  	String TXT_FILTER_RULE_DLG_EMAIL_OPTION_TITLE();

  	@DefaultStringValue("Dokument abschließen oder wiedereröffnen")
  	@Key("TXT_FINISH_OR_REOPEN_DOCUMENT")
  	String TXT_FINISH_OR_REOPEN_DOCUMENT();

  	@DefaultStringValue("Vorname")
  	@Key("TXT_FIRST_NAME")
  	String TXT_FIRST_NAME();

  	@DefaultStringValue("Akte")
  	@Key("TXT_FOLDER")
  	String TXT_FOLDER();

  	@DefaultStringValue("Die Akte ist bereits von einem anderen Benutzer gesperrt.")
  	@Key("TXT_FOLDER_ALREADY_LOCKED")
  	String TXT_FOLDER_ALREADY_LOCKED();

  	@DefaultStringValue("Änderungen konnten nicht gespeichert werden.")
  	@Key("TXT_FOLDER_CANT_SAVE_CHANGES")
  	String TXT_FOLDER_CANT_SAVE_CHANGES();

  	@DefaultStringValue("Die Akte wurde inzwischen von einem anderen Benutzer bearbeitet. Möchten Sie die Akte aktualisieren? Ihre nicht gespeicherten Änderungen gehen dadurch verloren.")
  	@Key("TXT_FOLDER_CHANGED_REFRESH")
  	String TXT_FOLDER_CHANGED_REFRESH();

  	@DefaultStringValue("Inhalt des Ordners")
  	@Key("TXT_FOLDER_CONTENT")
  	String TXT_FOLDER_CONTENT();

  	@DefaultStringValue("Die Akte wird von einem anderen Benutzer bearbeitet.")
  	@Key("TXT_FOLDER_LOCKED")
  	String TXT_FOLDER_LOCKED();

  	@DefaultStringValue("Registerrechte")
  	@Key("TXT_FOLDER_NODE_RIGHTS")
  	String TXT_FOLDER_NODE_RIGHTS();

  	@DefaultStringValue("Eine Akte kann nur einmal geöffnet werden.")
  	@Key("TXT_FOLDER_OPEN_ONES")
  	String TXT_FOLDER_OPEN_ONES();

  	@DefaultStringValue("Rechte")
  	@Key("TXT_FOLDER_RIGHTS")
  	String TXT_FOLDER_RIGHTS();

  	@DefaultStringValue("Die Akte ist bereits unter Ihrem Benutzernamen in einer anderen Sitzung gesperrt.")
  	@Key("TXT_FOLDER_SELF_LOCKED")
  	String TXT_FOLDER_SELF_LOCKED();

  	@DefaultStringValue("Möchten Sie die Akte wirklich aktualisieren? Ihre nicht gespeicherten Änderungen gehen dadurch verloren.")
  	@Key("TXT_FOLDER_SELF_REFRESH")
  	String TXT_FOLDER_SELF_REFRESH();

  	@DefaultStringValue("Beobachtete Objekte")
  	@Key("TXT_FOLLOWED_DOCUMENTS")
  	String TXT_FOLLOWED_DOCUMENTS();

  	@DefaultStringValue("Auf Wiedervorlage")
  	@Key("TXT_FOLLOW_UP_TASK")
  	String TXT_FOLLOW_UP_TASK();

  	@DefaultStringValue("Fremder Postkorb ohne Zugriff")
  	@Key("TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS")
  	String TXT_FOREIGN_PERSONAL_WB_WITHOUT_ACCESS();

  	@DefaultStringValue("Fremder Postkorb mit Zugriff")
  	@Key("TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS")
  	String TXT_FOREIGN_PERSONAL_WB_WITH_ACCESS();

  	@DefaultStringValue("Fremde Postkörbe")
  	@Key("TXT_FOREIGN_WORKBASKETS")
  	String TXT_FOREIGN_WORKBASKETS();

  	@DefaultStringValue("Gruppenpostkorb ohne Zugriff")
  	@Key("TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS")
  	String TXT_FOREIGN_WORKGROUP_WB_WITHOUT_ACCESS();

  	@DefaultStringValue("Gruppenpostkorb mit Zugriff")
  	@Key("TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS")
  	String TXT_FOREIGN_WORKGROUP_WB_WITH_ACCESS();

  	/**
  	 * Code calls each method by name, so renaming or removing a method here breaks callers at
  	 * compile time. Adding a method only needs a key that is unique within this interface.
  	 */
  	@DefaultStringValue("Zurück")
  	@Key("TXT_FORGOT_PASSWORD_BACK_BUTTON")
  	String TXT_FORGOT_PASSWORD_BACK_BUTTON();

	@DefaultStringValue("Geben Sie hier die Lösung der Sicherheitsabfrage ein.")
	@Key("TXT_FORGOT_PASSWORD_CAPTCHA_PLACEHOLDER")
	String TXT_FORGOT_PASSWORD_CAPTCHA_PLACEHOLDER();

	/**
	 * The %1 token is returned literally, because Constants performs no argument substitution. The
	 * caller must replace %1 with the e-mail address before showing the text. If a translation
	 * drops the token, the address silently disappears from the message.
	 */
	@DefaultStringValue("Wir haben Ihre Anfrage erhalten. Das System wird nun versuchen, eine E-Mail mit weiteren Instruktionen an die Adresse '%1' zu senden. Sollten Sie in nächster Zeit keine E-Mail erhalten, wenden Sie sich an Ihren Systemadministrator.")
	@Key("TXT_FORGOT_PASSWORD_CONFIRM_MSG")
	String TXT_FORGOT_PASSWORD_CONFIRM_MSG();

	/**
	 * Key names are grouped by screen prefix. Keeping new entries under the matching
	 * TXT_FORGOT_PASSWORD_ prefix keeps translation files aligned with this interface.
	 */
	@DefaultStringValue("Weiter")
	@Key("TXT_FORGOT_PASSWORD_CONTINUE_BUTTON")
	String TXT_FORGOT_PASSWORD_CONTINUE_BUTTON();

	@DefaultStringValue("Geben Sie hier Ihre E-Mail-Adresse ein.")
	@Key("TXT_FORGOT_PASSWORD_EMAIL_PLACEHOLDER")
	String TXT_FORGOT_PASSWORD_EMAIL_PLACEHOLDER();

	@DefaultStringValue("Bitte korrigieren Sie Ihre Eingabe.")
	@Key("TXT_FORGOT_PASSWORD_ERROR_MESSAGE")
	String TXT_FORGOT_PASSWORD_ERROR_MESSAGE();

	@DefaultStringValue("Ein anderes CAPTCHA anzeigen")
	@Key("TXT_FORGOT_PASSWORD_GET_ANOTHER_CAPTCHA")
	String TXT_FORGOT_PASSWORD_GET_ANOTHER_CAPTCHA();

	@DefaultStringValue("Ein hörbares CAPTCHA abspielen")
	@Key("TXT_FORGOT_PASSWORD_GET_AUDIO_CAPTCHA")
	String TXT_FORGOT_PASSWORD_GET_AUDIO_CAPTCHA();

	@DefaultStringValue("Ein Bild-CAPTCHA anzeigen")
	@Key("TXT_FORGOT_PASSWORD_GET_IMAGE_CAPTCHA")
	String TXT_FORGOT_PASSWORD_GET_IMAGE_CAPTCHA();

	@DefaultStringValue("Passwort vergessen?")
	@Key("TXT_FORGOT_PASSWORD_LINK")
	String TXT_FORGOT_PASSWORD_LINK();

	@DefaultStringValue("Senden")
	@Key("TXT_FORGOT_PASSWORD_SEND_BUTTON")
	String TXT_FORGOT_PASSWORD_SEND_BUTTON();

	/**
	 * The trailing colon is part of the value, so callers append the system details directly after
	 * it.
	 */
	@DefaultStringValue("Systeminformation:")
	@Key("TXT_FORGOT_PASSWORD_SYSTEMINFO")
	String TXT_FORGOT_PASSWORD_SYSTEMINFO();

	@DefaultStringValue("Zur Wiedervorlage")
	@Key("TXT_FOR_REMINDER")
	String TXT_FOR_REMINDER();

	@DefaultStringValue("Aus Sicherheitsgründen ist die Eingabe des Passworts erforderlich.")
	@Key("TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED")
	String TXT_FOR_SECURITY_PASSWORD_INSERT_NEEDED();

	@DefaultStringValue("Dokument abschließen")
	@Key("TXT_FREEZE_DOCUMENT")
	String TXT_FREEZE_DOCUMENT();

	@DefaultStringValue("Version abschließen")
	@Key("TXT_FREEZE_VERSION")
	String TXT_FREEZE_VERSION();

	/**
	 * This and TXT_FROM2 differ only in capitalisation, which lets a translator choose a
	 * sentence-start form and an inline form separately. Do not merge the two keys.
	 */
	@DefaultStringValue("Von")
	@Key("TXT_FROM")
	String TXT_FROM();

	@DefaultStringValue("von")
	@Key("TXT_FROM2")
	String TXT_FROM2();

	/**
	 * The embedded \n sequences are real line breaks. The blank line separates the explanation
	 * from the question, so the widget showing this text must preserve newlines.
	 */
	@DefaultStringValue("Die Volltextindizierung und die Deskriptoren des Dokuments stimmen nicht mit den Möglichkeiten der ausgewählten Dokumenteklasse überein.\n\nMöchten Sie die Volltextindizierung und die in der ausgewählten Dokumentklasse fehlenden Deskriptoren entfernen?")
	@Key("TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS")
	String TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();

	/**
	 * As with the other %1 entries, the representation number is substituted by the caller.
	 * Constants returns the token unchanged.
	 */
	@DefaultStringValue("Repräsentation %1")
	@Key("TXT_FULLTEXT_REP1")
	String TXT_FULLTEXT_REP1();

	@DefaultStringValue("Content-Objekte in Repräsentation %1")
	@Key("TXT_FULLTEXT_REP2")
	String TXT_FULLTEXT_REP2();

	/**
	 * The fixed \n after "den" forces a line break at that point in this default text.
	 * Translations can place their breaks differently.
	 */
	@DefaultStringValue("Die Volltextindizierung des Dokuments stimmt nicht mit den\nVolltextmöglichkeiten der ausgewählten Dokumentklasse überein.\n\nMöchten Sie die Volltextindizierung des Dokuments entfernen?")
	@Key("TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS")
	String TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();

	@DefaultStringValue("Zukünftige Aufgaben")
	@Key("TXT_FUTURE_TASK")
	String TXT_FUTURE_TASK();

	@DefaultStringValue("Allgemein")
	@Key("TXT_GENERAL_PROPERTIES")
	String TXT_GENERAL_PROPERTIES();

	@DefaultStringValue("Generisch")
	@Key("TXT_GENERIC")
	String TXT_GENERIC();

	@DefaultStringValue("Implizite Platzhaltersuche")
	@Key("TXT_GENERISCHE_SUCHE")
	String TXT_GENERISCHE_SUCHE();

	/**
	 * This and the TXT_GROESSER entries below are comparison-operator labels. Keys that mean the
	 * same in every language still need separate entries so each can be translated independently.
	 */
	@DefaultStringValue("gleich")
	@Key("TXT_GLEICH")
	String TXT_GLEICH();

	/**
	 * The value shown here is independent of the key name. Only the key ties this entry to its
	 * translations, so the text can change without touching callers.
	 */
	@DefaultStringValue("OK")
	@Key("TXT_GRIDVIEW_ADD_GROUPING")
	String TXT_GRIDVIEW_ADD_GROUPING();

	@DefaultStringValue("Hinzufügen")
	@Key("TXT_GRIDVIEW_ADD_SORTING")
	String TXT_GRIDVIEW_ADD_SORTING();

	@DefaultStringValue("Deskriptor")
	@Key("TXT_GRIDVIEW_DESCRIPTOR")
	String TXT_GRIDVIEW_DESCRIPTOR();

	@DefaultStringValue("Filterwert eingeben")
	@Key("TXT_GRIDVIEW_ENTER_FILTER_VALUE")
	String TXT_GRIDVIEW_ENTER_FILTER_VALUE();

	@DefaultStringValue("Filter")
	@Key("TXT_GRIDVIEW_FILTER")
	String TXT_GRIDVIEW_FILTER();

	@DefaultStringValue("Filtern")
	@Key("TXT_GRIDVIEW_FILTERING")
	String TXT_GRIDVIEW_FILTERING();

	@DefaultStringValue("Setze Filter unter Verwendung der folgenden Regeln:")
	@Key("TXT_GRIDVIEW_FILTER_USED_RULES")
	String TXT_GRIDVIEW_FILTER_USED_RULES();

	@DefaultStringValue("Gruppieren")
	@Key("TXT_GRIDVIEW_GROUPING")
	String TXT_GRIDVIEW_GROUPING();

	/**
	 * The trailing space is deliberate: the caller appends the column name directly, and removing
	 * the space would join the two words.
	 */
	@DefaultStringValue("Gruppieren nach: ")
	@Key("TXT_GRIDVIEW_GROUP_BY")
	String TXT_GRIDVIEW_GROUP_BY();

	@DefaultStringValue("Keine Suchergebnisse.")
	@Key("TXT_GRIDVIEW_NO_SEARCH_RESULT")
	String TXT_GRIDVIEW_NO_SEARCH_RESULT();

	@DefaultStringValue("Zurücksetzen")
	@Key("TXT_GRIDVIEW_RESET_GROUPING")
	String TXT_GRIDVIEW_RESET_GROUPING();

	@DefaultStringValue("Deskriptor auswählen...")
	@Key("TXT_GRIDVIEW_SELECT_DESCRIPTOR")
	String TXT_GRIDVIEW_SELECT_DESCRIPTOR();

	@DefaultStringValue("Filter auswählen ...")
	@Key("TXT_GRIDVIEW_SELECT_FILTER")
	String TXT_GRIDVIEW_SELECT_FILTER();

	@DefaultStringValue("Anzeigen")
	@Key("TXT_GRIDVIEW_SHOW")
	String TXT_GRIDVIEW_SHOW();

	@DefaultStringValue("Sortieren")
	@Key("TXT_GRIDVIEW_SORTING")
	String TXT_GRIDVIEW_SORTING();

	@DefaultStringValue("Aufsteigend")
	@Key("TXT_GRIDVIEW_SORT_ASC")
	String TXT_GRIDVIEW_SORT_ASC();

	@DefaultStringValue("Sortieren nach:")
	@Key("TXT_GRIDVIEW_SORT_BY")
	String TXT_GRIDVIEW_SORT_BY();

	@DefaultStringValue("Absteigend")
	@Key("TXT_GRIDVIEW_SORT_DESC")
	String TXT_GRIDVIEW_SORT_DESC();

	/**
	 * This value also appears under TXT_HIDE, and likewise "Gruppieren" appears under two keys.
	 * Separate keys let each place be translated differently, so identical defaults are not
	 * duplicates to remove.
	 */
	@DefaultStringValue("Ausblenden")
	@Key("TXT_GRID_HIDE_MESSAGE")
	String TXT_GRID_HIDE_MESSAGE();

	@DefaultStringValue("Gitternetzmodus")
	@Key("TXT_GRID_MODE_GRID")
	String TXT_GRID_MODE_GRID();

	@DefaultStringValue("Gruppierter Modus")
	@Key("TXT_GRID_MODE_GROUP")
	String TXT_GRID_MODE_GROUP();

	@DefaultStringValue("Baummodus")
	@Key("TXT_GRID_MODE_TREE")
	String TXT_GRID_MODE_TREE();

	@DefaultStringValue("Neue Elemente")
	@Key("TXT_GRID_NEW_ELEMENTS")
	String TXT_GRID_NEW_ELEMENTS();

	@DefaultStringValue("Neue Elemente verfügbar! Klicken Sie hier, um diese anzuzeigen!")
	@Key("TXT_GRID_NEW_ELEMENTS_CLICK_FOR_DISPLAY")
	String TXT_GRID_NEW_ELEMENTS_CLICK_FOR_DISPLAY();

	@DefaultStringValue("Neue Aufgaben")
	@Key("TXT_GRID_NEW_TASKS")
	String TXT_GRID_NEW_TASKS();

	@DefaultStringValue("Neue Aufgaben verfügbar! Klicken Sie hier, um diese anzuzeigen!")
	@Key("TXT_GRID_NEW_TASKS_CLICK_FOR_DISPLAY")
	String TXT_GRID_NEW_TASKS_CLICK_FOR_DISPLAY();

	@DefaultStringValue("größer")
	@Key("TXT_GROESSER")
	String TXT_GROESSER();

	@DefaultStringValue("größer oder gleich")
	@Key("TXT_GROESSER_ODER_GLEICH")
	String TXT_GROESSER_ODER_GLEICH();

	@DefaultStringValue("Gruppe")
	@Key("TXT_GROUP")
	String TXT_GROUP();

	/**
	 * This shares its default with TXT_GRIDVIEW_GROUPING. See the note on TXT_GRID_HIDE_MESSAGE.
	 */
	@DefaultStringValue("Gruppieren")
	@Key("TXT_GROUPBY")
	String TXT_GROUPBY();

	@DefaultStringValue("Gruppen")
	@Key("TXT_GROUPS")
	String TXT_GROUPS();

	@DefaultStringValue("Gruppiert nach Dokument")
	@Key("TXT_GROUP_BY_DOCUMENT")
	String TXT_GROUP_BY_DOCUMENT();

	@DefaultStringValue("Gruppiert nach Vorgang")
	@Key("TXT_GROUP_BY_PROCESS")
	String TXT_GROUP_BY_PROCESS();

	@DefaultStringValue("Gruppiert nach Vorgang/Dokument")
	@Key("TXT_GROUP_BY_PROCESS_OR_DOCUMENT")
	String TXT_GROUP_BY_PROCESS_OR_DOCUMENT();

	@DefaultStringValue("Spalte gruppieren")
	@Key("TXT_GROUP_COLUMN")
	String TXT_GROUP_COLUMN();

	@DefaultStringValue("Gruppierung entfernen")
	@Key("TXT_GROUP_COLUMN_REMOVE")
	String TXT_GROUP_COLUMN_REMOVE();

	@DefaultStringValue("Ziehen Sie einen Spaltenkopf hierhin, um zu gruppieren.")
	@Key("TXT_GROUP_DROP_PLACE")
	String TXT_GROUP_DROP_PLACE();

	@DefaultStringValue("Gruppenpostkorb")
	@Key("TXT_GROUP_WORKBASKET")
	String TXT_GROUP_WORKBASKET();

	@DefaultStringValue("Gruppenpostkörbe")
	@Key("TXT_GROUP_WORKBASKETS")
	String TXT_GROUP_WORKBASKETS();

	@DefaultStringValue("Titelleiste")
	@Key("TXT_HEADER_CAPTION")
	String TXT_HEADER_CAPTION();

	@DefaultStringValue("Symbol:")
	@Key("TXT_HEADER_ICON")
	String TXT_HEADER_ICON();

	@DefaultStringValue("Titel:")
	@Key("TXT_HEADER_TEXT")
	String TXT_HEADER_TEXT();

	@DefaultStringValue("Sichtbar")
	@Key("TXT_HEADER_VISIBLE")
	String TXT_HEADER_VISIBLE();

	@DefaultStringValue("hier")
	@Key("TXT_HERE")
	String TXT_HERE();

	@DefaultStringValue("Details ausblenden")
	@Key("TXT_HIDDEN_DETAILS")
	String TXT_HIDDEN_DETAILS();

	@DefaultStringValue("Gibt an, ob erweiterte Eigenschaften des Abonnements für andere Benutzer angezeigt werden.")
	@Key("TXT_HIDDEN_DETAILS_TOOLTIP")
	String TXT_HIDDEN_DETAILS_TOOLTIP();

	@DefaultStringValue("Ausblenden")
	@Key("TXT_HIDE")
	String TXT_HIDE();

	@DefaultStringValue("Meldungen ausblenden")
	@Key("TXT_HIDE_MESSAGES")
	String TXT_HIDE_MESSAGES();

	@DefaultStringValue("Hierarchische Trefferliste")
	@Key("TXT_HIERARCHICAL_GRID_VIEW")
	String TXT_HIERARCHICAL_GRID_VIEW();

	@DefaultStringValue("Volltextmarkierungen")
	@Key("TXT_HIGHLIGHT_INFO_TOGGLE")
	String TXT_HIGHLIGHT_INFO_TOGGLE();

	@DefaultStringValue("Hinweis")
	@Key("TXT_HINT")
	String TXT_HINT();

	/**
	 * The two-character limit is stated only in this text. If the limit enforced elsewhere
	 * changes, this message and its translations must be updated to match.
	 */
	@DefaultStringValue("Der Währungsbetrag enthält mehr als zwei Zeichen hinter dem Trennzeichen.")
	@Key("TXT_HINTER_DEM_KOMMA")
	String TXT_HINTER_DEM_KOMMA();

	/**
	 * This is a hint shown to whoever configures an embedded page. The text states that the page
	 * itself must allow being framed.
	 */
	@DefaultStringValue("Die referenzierte Webseite muss die Anzeige in einem Iframe unterstützen")
	@Key("TXT_HINT_IFRAME")
	String TXT_HINT_IFRAME();

	/**
	 * The three TXT_HISTORYEVENT_ entries each take a workbasket name in place of %1, inserted by
	 * the caller.
	 */
	@DefaultStringValue("Im Postkorb: %1")
	@Key("TXT_HISTORYEVENT_ACCEPTED")
	String TXT_HISTORYEVENT_ACCEPTED();

	@DefaultStringValue("Empfänger-Postkorb: %1")
	@Key("TXT_HISTORYEVENT_RECEIVED")
	String TXT_HISTORYEVENT_RECEIVED();

	@DefaultStringValue("Aus Postkorb: %1")
	@Key("TXT_HISTORYEVENT_SENT")
	String TXT_HISTORYEVENT_SENT();

	@DefaultStringValue("Akzeptiert")
	@Key("TXT_HISTORY_DESC_ACCEPTED")
	String TXT_HISTORY_DESC_ACCEPTED();

	@DefaultStringValue("Erstellung")
	@Key("TXT_HISTORY_DESC_CREATED")
	String TXT_HISTORY_DESC_CREATED();

	@DefaultStringValue("Delegiert")
	@Key("TXT_HISTORY_DESC_DELEGATED")
	String TXT_HISTORY_DESC_DELEGATED();

	@DefaultStringValue("Dokument geändert")
	@Key("TXT_HISTORY_DESC_DOC_CHANGED")
	String TXT_HISTORY_DESC_DOC_CHANGED();

	@DefaultStringValue("Dokument erstellt")
	@Key("TXT_HISTORY_DESC_DOC_CREATED")
	String TXT_HISTORY_DESC_DOC_CREATED();

	@DefaultStringValue("Dokument gelöscht")
	@Key("TXT_HISTORY_DESC_DOC_DELETED")
	String TXT_HISTORY_DESC_DOC_DELETED();

	@DefaultStringValue("Prozessdefinition geändert")
	@Key("TXT_HISTORY_DESC_PI_CHANGED")
	String TXT_HISTORY_DESC_PI_CHANGED();

	@DefaultStringValue("Zugestellt")
	@Key("TXT_HISTORY_DESC_RECEIVED")
	String TXT_HISTORY_DESC_RECEIVED();

	@DefaultStringValue("Freigegeben")
	@Key("TXT_HISTORY_DESC_RELEASED")
	String TXT_HISTORY_DESC_RELEASED();

	@DefaultStringValue("Aufgabe kopiert")
	@Key("TXT_HISTORY_DESC_WI_COPIED")
	String TXT_HISTORY_DESC_WI_COPIED();

	@DefaultStringValue("Wiedervorlage aufgehoben")
	@Key("TXT_HISTORY_DESC_WI_RESUMED")
	String TXT_HISTORY_DESC_WI_RESUMED();

	@DefaultStringValue("Wiedervorlage gesetzt")
	@Key("TXT_HISTORY_DESC_WI_SUSPENDED")
	String TXT_HISTORY_DESC_WI_SUSPENDED();

	@DefaultStringValue("Prozessobjekt")
	@Key("TXT_HISTORY_PROCESS_OBJECT")
	String TXT_HISTORY_PROCESS_OBJECT();

	@DefaultStringValue("Trefferliste")
	@Key("TXT_HITLIST")
	String TXT_HITLIST();

	@DefaultStringValue("Kein Treffer")
	@Key("TXT_HITLIST_NO_RESULTS")
	String TXT_HITLIST_NO_RESULTS();

	/**
	 * This and TXT_HIT_LIMIT_TOOLTIP form a label-and-tooltip pair for the same setting, so they
	 * should be changed together.
	 */
	@DefaultStringValue("Maximale Gesamtzahl")
	@Key("TXT_HIT_LIMIT")
	String TXT_HIT_LIMIT();

	@DefaultStringValue("Gibt die maximale Gesamtzahl für die Suche an.")
	@Key("TXT_HIT_LIMIT_TOOLTIP")
	String TXT_HIT_LIMIT_TOOLTIP();

	@DefaultStringValue("Stunde(n)")
	@Key("TXT_HOURS")
	String TXT_HOURS();

    @DefaultStringValue("Kontextmenü Trefferliste")
    @Key("TXT_HTL_CONTEXTMENU_TITLE")
    String TXT_HTL_CONTEXTMENU_TITLE();

    @DefaultStringValue("Jetzt erneut versuchen")
    @Key("TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON")
    String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON();

    @DefaultStringValue("Doxis4 Imaging Service kann derzeit nicht erreicht werden.")
    @Key("TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_HEADLINE")
    String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_HEADLINE();

    /**
     * The trailing space is part of the returned value and is kept when the text is joined to
     * other strings.
     */
    @DefaultStringValue("Sollte die Verbindung dauerhaft fehlschlagen, wenden Sie sich an Ihren Systemadministrator. ")
    @Key("TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_MESSAGE")
    String TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_MESSAGE();

    @DefaultStringValue("Verbindung wird hergestellt...")
    @Key("TXT_HTML5VIEWER_TRY_RECONNECT")
    String TXT_HTML5VIEWER_TRY_RECONNECT();

    /**
     * GWT Constants never fills in placeholders, so %1 comes back literally. The caller has to
     * replace it with the number of seconds, for example turning "%1" into "5". The marker must
     * stay exactly "%1" in every translation, or the replacement finds nothing.
     */
    @DefaultStringValue("Erneuter Versuch in %1 Sekunden...")
    @Key("TXT_HTML5VIEWER_TRY_RECONNECT_IN_SECONDS")
    String TXT_HTML5VIEWER_TRY_RECONNECT_IN_SECONDS();

    @DefaultStringValue("ID")
    @Key("TXT_ID")
    String TXT_ID();

    @DefaultStringValue("Importieren")
    @Key("TXT_IMPORT")
    String TXT_IMPORT();

    @DefaultStringValue("Von der Zwischenablage")
    @Key("TXT_IMPORT_FROM_CLIPBOARD")
    String TXT_IMPORT_FROM_CLIPBOARD();

    @DefaultStringValue("Enddatum")
    @Key("TXT_INCLUDE_ENDDATE")
    String TXT_INCLUDE_ENDDATE();

    @DefaultStringValue("Startdatum")
    @Key("TXT_INCLUDE_STARTDATE")
    String TXT_INCLUDE_STARTDATE();

    @DefaultStringValue("Info")
    @Key("TXT_INFO")
    String TXT_INFO();

    @DefaultStringValue("Eigenschaften")
    @Key("TXT_INFOOBJ_PROPERTIES")
    String TXT_INFOOBJ_PROPERTIES();

    /**
     * The trailing space is part of the returned value, as with the imaging service message above.
     */
    @DefaultStringValue("Die Dokumentanzeige über den HTML5 Viewer wird von Ihrem Browser nicht unterstützt. ")
    @Key("TXT_INFO_HTML5VIEWER_NOT_AVAILABLE")
    String TXT_INFO_HTML5VIEWER_NOT_AVAILABLE();

    @DefaultStringValue("Im Fenster öffnen")
    @Key("TXT_INFO_HTML5VIEWER_NOT_AVAILABLE_OPEN_IN_WINDOW")
    String TXT_INFO_HTML5VIEWER_NOT_AVAILABLE_OPEN_IN_WINDOW();

    @DefaultStringValue("Die Dokumentanzeige über den HTML5 Viewer ist im aktuellen Fenster nicht möglich.")
    @Key("TXT_INFO_HTML5VIEWER_NOT_TABBED")
    String TXT_INFO_HTML5VIEWER_NOT_TABBED();

    @DefaultStringValue("Registerkarten seitlich positionieren")
    @Key("TXT_INFO_OBJECT_SUB_TAB_SIDE_POSITION")
    String TXT_INFO_OBJECT_SUB_TAB_SIDE_POSITION();

    @DefaultStringValue("Zur Kenntnis")
    @Key("TXT_INFO_TASK")
    String TXT_INFO_TASK();

    @DefaultStringValue("Weitergeben")
    @Key("TXT_INHERIT")
    String TXT_INHERIT();

    @DefaultStringValue("Weitergabe verweigern")
    @Key("TXT_INHERIT_DENY")
    String TXT_INHERIT_DENY();

    @DefaultStringValue("Rechte erben")
    @Key("TXT_INHERIT_RIGHTS")
    String TXT_INHERIT_RIGHTS();

    @DefaultStringValue("Initialisiere Betrachter")
    @Key("TXT_INITIALISING_VIEWER")
    String TXT_INITIALISING_VIEWER();

    @DefaultStringValue("Geben Sie hier Ihr Passwort ein.")
    @Key("TXT_INSERT_YOUR_USER_PASSWORD")
    String TXT_INSERT_YOUR_USER_PASSWORD();

    /**
     * The three numbered steps are separated by \n. They appear on separate lines only where the
     * text is rendered with line breaks kept; plain HTML collapses them into one line.
     * Translations should keep the same \n separators so the step count stays at three.
     */
    @DefaultStringValue("1) Lokalisieren Sie die Datei smartCube.application im Installationspfad.\n2) Doppelklicken Sie auf die Datei.\n3) Doxis4 smartCube wird auf Ihrem Arbeitsplatz installiert. Anschließend wird die Doxis4 smartCube-Leiste angezeigt.")
    @Key("TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_EXPLANATION")
    String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_EXPLANATION();

    @DefaultStringValue("Doxis4 smartCube Installationspfad:")
    @Key("TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_PATH_LABEL")
    String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_PATH_LABEL();

    @DefaultStringValue("Schritte zur Installation:")
    @Key("TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_STEPS_LABEL")
    String TXT_INSTALL_SMARTCUBE_DIALOG_INSTALL_STEPS_LABEL();

    @DefaultStringValue("Instanzdatum")
    @Key("TXT_INSTANCE_DATE")
    String TXT_INSTANCE_DATE();

    /**
     * The TXT_INS_OP_* entries form a grid of CREATE, DELETE and UPDATE operations over
     * CONTENTREP, CONTENTREP_PART, DATASTORE and STORAGESYSTEM. A new object kind needs all three
     * operation keys to keep the grid complete.
     */
    @DefaultStringValue("Datenbank erstellt")
    @Key("TXT_INS_OP_CREATE_CONTENTREP")
    String TXT_INS_OP_CREATE_CONTENTREP();

    @DefaultStringValue("Partition erstellt")
    @Key("TXT_INS_OP_CREATE_CONTENTREP_PART")
    String TXT_INS_OP_CREATE_CONTENTREP_PART();

    @DefaultStringValue("Speicherbereich erstellt")
    @Key("TXT_INS_OP_CREATE_DATASTORE")
    String TXT_INS_OP_CREATE_DATASTORE();

    @DefaultStringValue("Storage-Adapter erstellt")
    @Key("TXT_INS_OP_CREATE_STORAGESYSTEM")
    String TXT_INS_OP_CREATE_STORAGESYSTEM();

    @DefaultStringValue("Datenbank gelöscht")
    @Key("TXT_INS_OP_DELETE_CONTENTREP")
    String TXT_INS_OP_DELETE_CONTENTREP();

    @DefaultStringValue("Partition gelöscht")
    @Key("TXT_INS_OP_DELETE_CONTENTREP_PART")
    String TXT_INS_OP_DELETE_CONTENTREP_PART();

    @DefaultStringValue("Speicherbereich gelöscht")
    @Key("TXT_INS_OP_DELETE_DATASTORE")
    String TXT_INS_OP_DELETE_DATASTORE();

    @DefaultStringValue("Storage-Adapter gelöscht")
    @Key("TXT_INS_OP_DELETE_STORAGESYSTEM")
    String TXT_INS_OP_DELETE_STORAGESYSTEM();

    @DefaultStringValue("Datenbank bearbeitet")
    @Key("TXT_INS_OP_UPDATE_CONTENTREP")
    String TXT_INS_OP_UPDATE_CONTENTREP();

    @DefaultStringValue("Partition bearbeitet")
    @Key("TXT_INS_OP_UPDATE_CONTENTREP_PART")
    String TXT_INS_OP_UPDATE_CONTENTREP_PART();

    @DefaultStringValue("Speicherbereich bearbeitet")
    @Key("TXT_INS_OP_UPDATE_DATASTORE")
    String TXT_INS_OP_UPDATE_DATASTORE();

    @DefaultStringValue("Storage-Adapter bearbeitet")
    @Key("TXT_INS_OP_UPDATE_STORAGESYSTEM")
    String TXT_INS_OP_UPDATE_STORAGESYSTEM();

    @DefaultStringValue("Integrierte Software")
    @Key("TXT_INTEGRATED_SOFTWARE")
    String TXT_INTEGRATED_SOFTWARE();

    @DefaultStringValue("Interne SQL-Anweisung")
    @Key("TXT_INTERNAL_STATEMENT")
    String TXT_INTERNAL_STATEMENT();

    @DefaultStringValue("Gibt die interne SQL-Anweisung an.")
    @Key("TXT_INTERNAL_STATEMENT_TOOLTIP")
    String TXT_INTERNAL_STATEMENT_TOOLTIP();

    @DefaultStringValue("Interne VUUID")
    @Key("TXT_INTERNAL_VUUID")
    String TXT_INTERNAL_VUUID();

    @DefaultStringValue("Diese Operation kann nicht durchgeführt werden, da sie der Aktendefinition widerspricht.")
    @Key("TXT_INVALID_FOLDER_OPERATION")
    String TXT_INVALID_FOLDER_OPERATION();

    /**
     * %1 is returned unchanged and the caller replaces it with the storage path. Translations must
     * keep the same "%1" marker.
     */
    @DefaultStringValue("Der Pfad zum lokalen Speicher %1 ist ungültig. Bitte ändern Sie den Pfad in den Einstellungen und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_INVALID_LOCAL_STORAGE_PATH")
    String TXT_INVALID_LOCAL_STORAGE_PATH();

    @DefaultStringValue("Ihre Anmeldedaten sind ungültig. Wiederholen Sie die Anmeldung mit Doxis4 webCube.")
    @Key("TXT_INVALID_LOGIN_CREDENTIALS")
    String TXT_INVALID_LOGIN_CREDENTIALS();

    @DefaultStringValue("Ungültiges Ergebnis")
    @Key("TXT_INVALID_RESULT_FOR_AGGREGATION")
    String TXT_INVALID_RESULT_FOR_AGGREGATION();

    @DefaultStringValue("Ungültiger Wert")
    @Key("TXT_INVALID_VALUE")
    String TXT_INVALID_VALUE();

    /**
     * The TXT_INVALID_VALUE_* variants share the TXT_INVALID_VALUE sentence and add the context
     * where saving or running failed. Keep their first sentence the same as TXT_INVALID_VALUE.
     */
    @DefaultStringValue("Ungültiger Wert. Daten konnten nicht gespeichert werden.")
    @Key("TXT_INVALID_VALUE_ARCHIVE")
    String TXT_INVALID_VALUE_ARCHIVE();

    @DefaultStringValue("Ungültiger Wert. Änderungen konnten nicht übernommen werden.")
    @Key("TXT_INVALID_VALUE_KEYCHANGE")
    String TXT_INVALID_VALUE_KEYCHANGE();

    @DefaultStringValue("Ungültiger Wert. Akte konnte nicht gespeichert werden.")
    @Key("TXT_INVALID_VALUE_RECORDDIALOG")
    String TXT_INVALID_VALUE_RECORDDIALOG();

    @DefaultStringValue("Ungültiger Wert. Suche konnte nicht ausgeführt werden.")
    @Key("TXT_INVALID_VALUE_SEARCH")
    String TXT_INVALID_VALUE_SEARCH();

    @DefaultStringValue("Ungültiger Wert. Aufgabe konnte nicht gespeichert werden.")
    @Key("TXT_INVALID_VALUE_TASK")
    String TXT_INVALID_VALUE_TASK();

    @DefaultStringValue("Diese Operation kann nicht ausgeführt werden, da sie der Workflow-Definition widerspricht.")
    @Key("TXT_INVALID_WF_OPERATION")
    String TXT_INVALID_WF_OPERATION();

    @DefaultStringValue("Benutzer einladen")
    @Key("TXT_INVITE")
    String TXT_INVITE();

    @DefaultStringValue("Neuen Benutzer einladen")
    @Key("TXT_INVITE_DLG_CAPTION")
    String TXT_INVITE_DLG_CAPTION();

    @DefaultStringValue("Geben Sie die Daten des Benutzers ein, den Sie einladen möchten")
    @Key("TXT_INVITE_ENTER_DETAILS")
    String TXT_INVITE_ENTER_DETAILS();

    @DefaultStringValue("Jetzt einladen")
    @Key("TXT_INVITE_NOW")
    String TXT_INVITE_NOW();

    @DefaultStringValue("Rolle")
    @Key("TXT_INVITE_ROLE")
    String TXT_INVITE_ROLE();

    @DefaultStringValue("ist leer")
    @Key("TXT_IS_EMPTY")
    String TXT_IS_EMPTY();

    @DefaultStringValue("ist Pflicht")
    @Key("TXT_IS_MANDATORY")
    String TXT_IS_MANDATORY();

    @DefaultStringValue("Nicht gesetzt")
    @Key("TXT_IS_NOT_SET")
    String TXT_IS_NOT_SET();

    @DefaultStringValue("ITicket nicht gesetzt")
    @Key("TXT_ITICKET_IS_NOT_SET")
    String TXT_ITICKET_IS_NOT_SET();

    @DefaultStringValue("Applet kann nicht ausgeführt werden. Versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED")
    String TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED();

    @DefaultStringValue("Auf Ihrem System ist kein Java Plugin installiert. Um diese Doxis4 webCube-Funktion nutzen zu können, wird Java Plugin benötigt. Installieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_NOT_FOUND")
    String TXT_JRE_PLUGIN_NOT_FOUND();

    @DefaultStringValue("Diese Doxis4 webCube-Funktion kann ohne Aktualisierung des Java Plugins nicht verwendet werden. Aktualisieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_UPDATE_CANCELLED")
    String TXT_JRE_PLUGIN_UPDATE_CANCELLED();

    /**
     * %1 is a literal marker that the caller replaces with the installed plugin version. This text
     * is phrased as a yes/no question, so it goes with a confirm-style prompt. The _DISABLED
     * variant below is an instruction only.
     */
    @DefaultStringValue("Ihr Browser verwendet Java Plugin %1. Um diese Doxis4 webCube-Funktion nutzen zu können, wird die aktuellste Java Plugin-Version benötigt. Aktuellstes Java Plugin herunterladen und installieren?")
    @Key("TXT_JRE_PLUGIN_UPDATE_CONFIRM")
    String TXT_JRE_PLUGIN_UPDATE_CONFIRM();

    /**
     * This text matches the _CONFIRM entry up to its last sentence and uses the same %1 version
     * marker. Keep the shared part identical in both when editing.
     */
    @DefaultStringValue("Ihr Browser verwendet Java Plugin %1. Um diese Doxis4 webCube-Funktion nutzen zu können, wird die aktuellste Java Plugin-Version benötigt. Aktualisieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_UPDATE_DISABLED")
    String TXT_JRE_PLUGIN_UPDATE_DISABLED();

    @DefaultStringValue("Java Plugin-Installation unvollständig. Installieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_UPDATE_INCOMPLETE")
    String TXT_JRE_PLUGIN_UPDATE_INCOMPLETE();

    @DefaultStringValue("Es ist ein unbekannter Browser-Fehler aufgetreten. Möglicherweise ist Ihr Browser Java Plugin deaktiviert. Aktivieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR")
    String TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR();

    @DefaultStringValue("Zur eigenen Bewertung springen")
    @Key("TXT_JUMP_TO_RATING")
    String TXT_JUMP_TO_RATING();

    @DefaultStringValue("Angemeldet bleiben")
    @Key("TXT_KEEP_ME_LOGGED_IN")
    String TXT_KEEP_ME_LOGGED_IN();

    @DefaultStringValue("Persönliches Dashboard behalten")
    @Key("TXT_KEEP_PRIVATE_DASHBOARD")
    String TXT_KEEP_PRIVATE_DASHBOARD();

    /**
     * The key ends in KEINE rather than an English word. Use it as it stands, since the key string
     * ties it to existing translations.
     */
    @DefaultStringValue("(keine)")
    @Key("TXT_KEINE")
    String TXT_KEINE();

    @DefaultStringValue("Anmeldung über Kerberos")
    @Key("TXT_KERBEROS")
    String TXT_KERBEROS();

    @DefaultStringValue("Die Deskriptoren eines ausgecheckten Dokuments können nicht angepasst werden.")
    @Key("TXT_KEYCHANGE_CHECKEDOUT")
    String TXT_KEYCHANGE_CHECKEDOUT();

    @DefaultStringValue("Sollen die Änderungen verworfen werden?")
    @Key("TXT_KEYCHANGE_CHECKIN_CLOSE_TAB")
    String TXT_KEYCHANGE_CHECKIN_CLOSE_TAB();

    @DefaultStringValue("Einchecken abbrechen")
    @Key("TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE")
    String TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE();

    @DefaultStringValue("Sie haben Änderungen an dem Dokument vorgenommen. Möchten Sie diese speichern?")
    @Key("TXT_KEYCHANGE_CLOSE_TAB")
    String TXT_KEYCHANGE_CLOSE_TAB();

    @DefaultStringValue("Die Deskriptoren dieses Dokuments können nicht angepasst werden.")
    @Key("TXT_KEYCHANGE_NOT_POSSIBLE")
    String TXT_KEYCHANGE_NOT_POSSIBLE();

    @DefaultStringValue("Die Deskriptoren von Akten können nicht angepasst werden.")
    @Key("TXT_KEYCHANGE_NO_FOLDER")
    String TXT_KEYCHANGE_NO_FOLDER();

    @DefaultStringValue("Änderungen durchgeführt")
    @Key("TXT_KEYCHANGE_SUCCESSFUL")
    String TXT_KEYCHANGE_SUCCESSFUL();

    @DefaultStringValue("Suche archivierte und gelöschte Dokumente")
    @Key("TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS")
    String TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS();

    @DefaultStringValue("Suche archivierte Dokumente")
    @Key("TXT_KEY_SEARCH_ARCHIVED_DOCS")
    String TXT_KEY_SEARCH_ARCHIVED_DOCS();

	@DefaultStringValue("Suche gelöschte Dokumente") @Key("TXT_KEY_SEARCH_DELETED_DOCS") String TXT_KEY_SEARCH_DELETED_DOCS();

	/**
	 * The comparison-operator label keys (TXT_KLEINER, TXT_KLEINER_ODER_GLEICH) and TXT_LEER have
	 * German key names. The key string, not the language of its name, decides the lookup.
	 */
	@DefaultStringValue("kleiner") @Key("TXT_KLEINER") String TXT_KLEINER();

	@DefaultStringValue("kleiner oder gleich") @Key("TXT_KLEINER_ODER_GLEICH") String TXT_KLEINER_ODER_GLEICH();

	/**
	 * Shown to the user when a number contains more than one separator character. The key name
	 * does not describe this message.
	 */
	@DefaultStringValue("Zahl enthält mehr als ein Trennzeichen.") @Key("TXT_KOMMA") String TXT_KOMMA();

	@DefaultStringValue("Deutsch") @Key("TXT_LANGUAGE_DE") String TXT_LANGUAGE_DE();

	@DefaultStringValue("Sprache von Doxis4 webCube") @Key("TXT_LANGUAGE_DISPLAY") String TXT_LANGUAGE_DISPLAY();

	@DefaultStringValue("Englisch") @Key("TXT_LANGUAGE_EN") String TXT_LANGUAGE_EN();

	@DefaultStringValue("Spanisch") @Key("TXT_LANGUAGE_ES") String TXT_LANGUAGE_ES();

	@DefaultStringValue("Französisch") @Key("TXT_LANGUAGE_FR") String TXT_LANGUAGE_FR();

	@DefaultStringValue("Sprache der Online-Hilfe") @Key("TXT_LANGUAGE_HELP") String TXT_LANGUAGE_HELP();

	@DefaultStringValue("Italienisch") @Key("TXT_LANGUAGE_IT") String TXT_LANGUAGE_IT();

	@DefaultStringValue("Sprache der Metadaten") @Key("TXT_LANGUAGE_METADATA") String TXT_LANGUAGE_METADATA();

	@DefaultStringValue("Sprache des OCX-Betrachters") @Key("TXT_LANGUAGE_OCX") String TXT_LANGUAGE_OCX();

	@DefaultStringValue("Polnisch") @Key("TXT_LANGUAGE_PL") String TXT_LANGUAGE_PL();

	@DefaultStringValue("Sprache") @Key("TXT_LANGUAGE_PROPERTIES") String TXT_LANGUAGE_PROPERTIES();

	@DefaultStringValue("Benutzersprache") @Key("TXT_LANGUAGE_USER") String TXT_LANGUAGE_USER();

	@DefaultStringValue("Zuletzt zugestellt") @Key("TXT_LAST_DELIVERED") String TXT_LAST_DELIVERED();

	@DefaultStringValue("Gibt den Zeitpunkt der letzten Zustellung der Benachrichtigung an.") @Key("TXT_LAST_DELIVERED_TOOLTIP") String TXT_LAST_DELIVERED_TOOLTIP();

	@DefaultStringValue("Letzte Anmeldung") @Key("TXT_LAST_LOGIN") String TXT_LAST_LOGIN();

	@DefaultStringValue("Nachname") @Key("TXT_LAST_NAME") String TXT_LAST_NAME();

	@DefaultStringValue("Zuletzt ausgeführt") @Key("TXT_LAST_USE") String TXT_LAST_USE();

	@DefaultStringValue("Gibt den Zeitpunkt der letzten Ausführung an.") @Key("TXT_LAST_USE_TOOLTIP") String TXT_LAST_USE_TOOLTIP();

	@DefaultStringValue("Neueste Version") @Key("TXT_LAST_VERSION") String TXT_LAST_VERSION();

	@DefaultStringValue("Nummer der neuesten Version") @Key("TXT_LAST_VERSION_NUMBER") String TXT_LAST_VERSION_NUMBER();

	@DefaultStringValue("Layout") @Key("TXT_LAYOUT") String TXT_LAYOUT();

	@DefaultStringValue("Dokument ausgecheckt lassen") @Key("TXT_LEAVE_DOCUMENT_CHECKED_OUT") String TXT_LEAVE_DOCUMENT_CHECKED_OUT();

	@DefaultStringValue("leer") @Key("TXT_LEER") String TXT_LEER();

	@DefaultStringValue("Letzte Auswahl") @Key("TXT_LETZTE_AUSWAHL") String TXT_LETZTE_AUSWAHL();

	/**
	 * TXT_LG and TXT_MD are icon-size labels keyed by size code, not by wording. Keep the codes
	 * stable even if the label text changes.
	 */
	@DefaultStringValue("Extra große Symbole") @Key("TXT_LG") String TXT_LG();

	@DefaultStringValue("Lizenz") @Key("TXT_LICENCE") String TXT_LICENCE();

	@DefaultStringValue("Lizenz gültig bis") @Key("TXT_LICENCE_EXPIRYDATE") String TXT_LICENCE_EXPIRYDATE();

	@DefaultStringValue("Lizenznehmer") @Key("TXT_LICENCE_HOLDER") String TXT_LICENCE_HOLDER();

	@DefaultStringValue("Lizenz importiert") @Key("TXT_LICENCE_IMPORT") String TXT_LICENCE_IMPORT();

	@DefaultStringValue("Verknüpfung") @Key("TXT_LINK") String TXT_LINK();

	/**
	 * Same default text as TXT_LOAD_WI. The separate keys let the two uses be translated
	 * differently, so they must not be merged into one constant.
	 */
	@DefaultStringValue("Laden") @Key("TXT_LOADING") String TXT_LOADING();

	/**
	 * The key spelling "ELEMENETS" must match the properties files. Correcting it in one place
	 * only makes every locale fall back to the default.
	 */
	@DefaultStringValue("Weitere Elemente nachladen") @Key("TXT_LOAD_MORE_ELEMENETS") String TXT_LOAD_MORE_ELEMENETS();

	@DefaultStringValue("Laden") @Key("TXT_LOAD_WI") String TXT_LOAD_WI();

	@DefaultStringValue("Lokaler Speicher") @Key("TXT_LOCAL_STORAGE") String TXT_LOCAL_STORAGE();

	@DefaultStringValue("Standort") @Key("TXT_LOCATION") String TXT_LOCATION();

	/**
	 * The trailing colon is part of the label text. A value is placed after it, so translations
	 * should keep a separator there.
	 */
	@DefaultStringValue("Gesperrt für:") @Key("TXT_LOCKED_FOR") String TXT_LOCKED_FOR();

	/**
	 * Followed by the name of the user processing the task. TXT_LOCKING_COLUMN_SELF is the full
	 * sentence used when that user is the current one.
	 */
	@DefaultStringValue("Die Aufgabe wird bearbeitet von") @Key("TXT_LOCKING_COLUMN_OTHER") String TXT_LOCKING_COLUMN_OTHER();

	@DefaultStringValue("Die Aufgabe ist in Bearbeitung.") @Key("TXT_LOCKING_COLUMN_SELF") String TXT_LOCKING_COLUMN_SELF();

	@DefaultStringValue("Anmelden mit Doxis4 webCube") @Key("TXT_LOGIN") String TXT_LOGIN();

	@DefaultStringValue("Fehler bei der Anmeldung") @Key("TXT_LOGIN_FEHLER") String TXT_LOGIN_FEHLER();

	@DefaultStringValue("Anmeldung wird durchgeführt") @Key("TXT_LOGIN_IN_PROGRESS") String TXT_LOGIN_IN_PROGRESS();

	@DefaultStringValue("Sprache:") @Key("TXT_LOGIN_LANGUAGE") String TXT_LOGIN_LANGUAGE();

	@DefaultStringValue("Klicken Sie auf OK, um sich abzumelden.") @Key("TXT_LOGOUT_LONG") String TXT_LOGOUT_LONG();

	@DefaultStringValue("E-Mail-Adresse") @Key("TXT_MAIL_ADDRESS") String TXT_MAIL_ADDRESS();

	/**
	 * Mail header labels include their colon. Translations should keep the colon because no
	 * separator is added between label and field.
	 */
	@DefaultStringValue("BCC:") @Key("TXT_MAIL_BCC") String TXT_MAIL_BCC();

	@DefaultStringValue("CC:") @Key("TXT_MAIL_CC") String TXT_MAIL_CC();

	@DefaultStringValue("Von:") @Key("TXT_MAIL_FROM") String TXT_MAIL_FROM();

	@DefaultStringValue("Dokument als Anlage einer E-Mail versenden") @Key("TXT_MAIL_SEND_DETAILS") String TXT_MAIL_SEND_DETAILS();

	@DefaultStringValue("Betreff:") @Key("TXT_MAIL_SUBJECT") String TXT_MAIL_SUBJECT();

	@DefaultStringValue("An:") @Key("TXT_MAIL_TO") String TXT_MAIL_TO();

	@DefaultStringValue("Hauptdokument - Deskriptoren") @Key("TXT_MAINDOCUMENT_KEYCHANGE") String TXT_MAINDOCUMENT_KEYCHANGE();

	@DefaultStringValue("Anpassungen vornehmen") @Key("TXT_MAKE_ADJUSTMENTS") String TXT_MAKE_ADJUSTMENTS();

	@DefaultStringValue("Neue Version erstellen") @Key("TXT_MAKE_NEW_VERSION") String TXT_MAKE_NEW_VERSION();

	@DefaultStringValue("Als aktuelle Version markieren") @Key("TXT_MARK_ACTUAL") String TXT_MARK_ACTUAL();

	@DefaultStringValue("Maximale Anzahl") @Key("TXT_MAXIMALE_ANZAHL") String TXT_MAXIMALE_ANZAHL();

	/**
	 * A sentence fragment: the caller appends the length value after this text, so translations
	 * must also read correctly with a trailing number.
	 */
	@DefaultStringValue("maximale Länge ist") @Key("TXT_MAXIMALE_LANGE") String TXT_MAXIMALE_LANGE();

	@DefaultStringValue("Maximale Suchzeit") @Key("TXT_MAXIMALE_SUCHZEIT") String TXT_MAXIMALE_SUCHZEIT();

	/**
	 * Constants returns the text as stored, so the caller must replace %1 with the character limit
	 * itself. For example, replacing %1 with 255 gives "(maximale Anzahl Zeichen: 255)". The
	 * placeholder token must survive in every translation, or the number is lost.
	 */
	@DefaultStringValue("(maximale Anzahl Zeichen: %1)") @Key("TXT_MAX_N_CHARACTERS") String TXT_MAX_N_CHARACTERS();

	@DefaultStringValue("Große Symbole") @Key("TXT_MD") String TXT_MD();

	/**
	 * Singular and plural share one string via the "(n)" suffix, because Constants has no plural
	 * forms. The same applies to TXT_MINUTES2, while TXT_MINUTES is plain plural.
	 */
	@DefaultStringValue("Millisekunde(n)") @Key("TXT_MILLESECONDS") String TXT_MILLESECONDS();

	@DefaultStringValue("Minuten") @Key("TXT_MINUTES") String TXT_MINUTES();

	@DefaultStringValue("Minute(n)") @Key("TXT_MINUTES2") String TXT_MINUTES2();

	@DefaultStringValue("Änderungsdatum") @Key("TXT_MODIFICATION_DATE") String TXT_MODIFICATION_DATE();

	@DefaultStringValue("Monat") @Key("TXT_MONTH") String TXT_MONTH();

	/**
	 * The key keeps its trailing lowercase "l". The method name and the key must match the
	 * properties entry exactly, so changing the spelling here alone breaks the lookup for other
	 * locales.
	 */
	@DefaultStringValue("April") @Key("TXT_MONTH_APRILl") String TXT_MONTH_APRILl();

	@DefaultStringValue("August") @Key("TXT_MONTH_AUGUST") String TXT_MONTH_AUGUST();

	@DefaultStringValue("Dezember") @Key("TXT_MONTH_DECEMBER") String TXT_MONTH_DECEMBER();

	@DefaultStringValue("Februar") @Key("TXT_MONTH_FEBRUARY") String TXT_MONTH_FEBRUARY();

	@DefaultStringValue("Januar") @Key("TXT_MONTH_JANUARY") String TXT_MONTH_JANUARY();

	@DefaultStringValue("Juli") @Key("TXT_MONTH_JULY") String TXT_MONTH_JULY();

	@DefaultStringValue("Juni") @Key("TXT_MONTH_JUNE") String TXT_MONTH_JUNE();

	@DefaultStringValue("März") @Key("TXT_MONTH_MARCH") String TXT_MONTH_MARCH();

	@DefaultStringValue("Mai") @Key("TXT_MONTH_MAY") String TXT_MONTH_MAY();

	@DefaultStringValue("November") @Key("TXT_MONTH_NOVEMBER") String TXT_MONTH_NOVEMBER();

	@DefaultStringValue("Oktober") @Key("TXT_MONTH_OCTOBER") String TXT_MONTH_OCTOBER();

	@DefaultStringValue("September") @Key("TXT_MONTH_SEPTEMBER") String TXT_MONTH_SEPTEMBER();

	/**
	 * Also a fragment ending without punctuation. The caller completes the sentence, so translated
	 * text must allow the same continuation.
	 */
	@DefaultStringValue("Weitere Einzelheiten erhalten Sie") @Key("TXT_MORE_DETAILS") String TXT_MORE_DETAILS();

	@DefaultStringValue("Ordner verschieben") @Key("TXT_MOVE_FILE_FOLDER") String TXT_MOVE_FILE_FOLDER();

	@DefaultStringValue("Verschieben") @Key("TXT_MOVE_FROMCLIPBOARD") String TXT_MOVE_FROMCLIPBOARD();

	@DefaultStringValue("Verknüpfung verschieben") @Key("TXT_MOVE_RELATIONSHIP") String TXT_MOVE_RELATIONSHIP();

	@DefaultStringValue("Für das Mehrfach-Delegieren darf nur ein einzelner Empfänger definiert werden.") @Key("TXT_MULTIPLE_WI_ALERT") String TXT_MULTIPLE_WI_ALERT();

	@DefaultStringValue("Hinzufügen") @Key("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD") String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD();

	@DefaultStringValue("Löschen") @Key("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE") String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE();

	@DefaultStringValue("Bearbeiten") @Key("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT") String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT();

	@DefaultStringValue("Diese Operation kann nicht ausgeführt werden, da es sich bei einer der ausgewählten Aufgaben um eine Kopie handelt.") @Key("TXT_MULT_WI_COPY_ERROR_OPERATION") String TXT_MULT_WI_COPY_ERROR_OPERATION();

	@DefaultStringValue("Änderbarkeit (Beschreibung)") @Key("TXT_MUTABILITY") String TXT_MUTABILITY();

	@DefaultStringValue("in Bearbeitung") @Key("TXT_MUTABLE_STATE_BEINGPROCESSED") String TXT_MUTABLE_STATE_BEINGPROCESSED();

	/**
	 * Same default as TXT_MUTABLE_STATE_RECONSTRUCTABLE. The states stay distinct keys so
	 * translations can tell them apart.
	 */
	@DefaultStringValue("wiederherstellbar") @Key("TXT_MUTABLE_STATE_CANBEFROZEN") String TXT_MUTABLE_STATE_CANBEFROZEN();

	@DefaultStringValue("Inhalt abgeschlossen") @Key("TXT_MUTABLE_STATE_CONTENT_FROZEN") String TXT_MUTABLE_STATE_CONTENT_FROZEN();

	@DefaultStringValue("erweiterbar") @Key("TXT_MUTABLE_STATE_EXTENDABLE") String TXT_MUTABLE_STATE_EXTENDABLE();

	@DefaultStringValue("abgeschlossen") @Key("TXT_MUTABLE_STATE_FROZEN") String TXT_MUTABLE_STATE_FROZEN();

	@DefaultStringValue("versteckt") @Key("TXT_MUTABLE_STATE_HIDDEN") String TXT_MUTABLE_STATE_HIDDEN();

	@DefaultStringValue("veränderbar") @Key("TXT_MUTABLE_STATE_MUTABLE") String TXT_MUTABLE_STATE_MUTABLE();

	@DefaultStringValue("nicht spezifiziert") @Key("TXT_MUTABLE_STATE_NOT_SPECIFIED") String TXT_MUTABLE_STATE_NOT_SPECIFIED();

	@DefaultStringValue("veraltet") @Key("TXT_MUTABLE_STATE_OUTDATED") String TXT_MUTABLE_STATE_OUTDATED();

	@DefaultStringValue("wiederherstellbar") @Key("TXT_MUTABLE_STATE_RECONSTRUCTABLE") String TXT_MUTABLE_STATE_RECONSTRUCTABLE();

	@DefaultStringValue("veröffentlicht") @Key("TXT_MUTABLE_STATE_RELEASED") String TXT_MUTABLE_STATE_RELEASED();

	@DefaultStringValue("Momentaufnahme") @Key("TXT_MUTABLE_STATE_SNAPSHOT") String TXT_MUTABLE_STATE_SNAPSHOT();

	@DefaultStringValue("versionierbar") @Key("TXT_MUTABLE_STATE_VERSIONABLE") String TXT_MUTABLE_STATE_VERSIONABLE();

	@DefaultStringValue("Daten eingeben") @Key("TXT_MVE_TITLE") String TXT_MVE_TITLE();

	@DefaultStringValue("Auswählen") @Key("TXT_MVS_TITLE") String TXT_MVS_TITLE();

	@DefaultStringValue("Eigene Projekte") @Key("TXT_MY_PROJECTS") String TXT_MY_PROJECTS();

	/**
	 * The key mixes case ("Mail_SS"). The exact casing is part of the lookup name.
	 */
	@DefaultStringValue("Die E-Mail wurde erfolgreich versandt.") @Key("TXT_Mail_SS") String TXT_Mail_SS();

	@DefaultStringValue("Anzeige bei Neuanmeldung") @Key("TXT_NACH_LOGIN_ANZEIGEN") String TXT_NACH_LOGIN_ANZEIGEN();

	@DefaultStringValue("Name") @Key("TXT_NAME") String TXT_NAME();

	@DefaultStringValue("Namensraum") @Key("TXT_NAMESPACE") String TXT_NAMESPACE();

	/**
	 * Two placeholders: the caller replaces %1 with the name and %2 with the namespace.
	 * Translations may reorder them, but both tokens must stay in the text.
	 */
	@DefaultStringValue("Der Name '%1' im Namensraum '%2' ist bereits vergeben. Wählen Sie einen anderen Namen.") @Key("TXT_NAME_ALREADY_TAKEN") String TXT_NAME_ALREADY_TAKEN();

	@DefaultStringValue("Nativer Typ") @Key("TXT_NATIVE_TYPE") String TXT_NATIVE_TYPE();

	@DefaultStringValue("Navigationsleiste bei Neuanmeldung") @Key("TXT_NAVIGATION_BAR_ON_START") String TXT_NAVIGATION_BAR_ON_START();

	@DefaultStringValue("Ausgecheckt") @Key("TXT_NAVIGATION_CHECKEDOUT") String TXT_NAVIGATION_CHECKEDOUT();

	@DefaultStringValue("Kollaborationsprojekte") @Key("TXT_NAVIGATION_COLLABORATION") String TXT_NAVIGATION_COLLABORATION();

	@DefaultStringValue("Wiki") @Key("TXT_NAVIGATION_WIKI") String TXT_NAVIGATION_WIKI();
  
  @DefaultStringValue("Navigationsanzeige bei Neuanmeldung")
  @Key("TXT_NAV_VIEW_NACH_LOGIN")
  String TXT_NAV_VIEW_NACH_LOGIN();

  @DefaultStringValue("Neues Passwort")
  @Key("TXT_NEUES_PASSWORT")
  String TXT_NEUES_PASSWORT();

  @DefaultStringValue("Neues Passwort darf nicht leer sein.")
  @Key("TXT_NEUES_PASSWORT_ERR1")
  String TXT_NEUES_PASSWORT_ERR1();

  @DefaultStringValue("Passwörter stimmen nicht überein.")
  @Key("TXT_NEUES_PASSWORT_ERR2")
  String TXT_NEUES_PASSWORT_ERR2();

  @DefaultStringValue("Neuer Vorgang")
  @Key("TXT_NEWPROCESS")
  String TXT_NEWPROCESS();

  @DefaultStringValue("Neuer Attributname")
  @Key("TXT_NEW_ATTRIBUTE_NAME")
  String TXT_NEW_ATTRIBUTE_NAME();

  @DefaultStringValue("Attributliste anlegen")
  @Key("TXT_NEW_ATTVIEW")
  String TXT_NEW_ATTVIEW();

  @DefaultStringValue("Neues Dashboard")
  @Key("TXT_NEW_DASHBOARD")
  String TXT_NEW_DASHBOARD();

  @DefaultStringValue("Dokumentliste anlegen")
  @Key("TXT_NEW_DOCVIEW")
  String TXT_NEW_DOCVIEW();

  @DefaultStringValue("Register zur Gliederung anlegen")
  @Key("TXT_NEW_EMPTY_NODE")
  String TXT_NEW_EMPTY_NODE();

  @DefaultStringValue("Neuer Ordner")
  @Key("TXT_NEW_FOLDER")
  String TXT_NEW_FOLDER();

  @DefaultStringValue("Neuer Name")
  @Key("TXT_NEW_NAME")
  String TXT_NEW_NAME();

  /**
   * This has the same words as TXT_NEWPROCESS but with a line break. Use this key where a two-line
   * label is wanted and TXT_NEWPROCESS elsewhere.
   */
  @DefaultStringValue("Neuer\nVorgang")
  @Key("TXT_NEW_PI")
  String TXT_NEW_PI();

  @DefaultStringValue("Neue Akte")
  @Key("TXT_NEW_RECORD")
  String TXT_NEW_RECORD();

  @DefaultStringValue("Neue Wiedervorlage")
  @Key("TXT_NEW_REMINDER")
  String TXT_NEW_REMINDER();

  @DefaultStringValue("Statisches Register anlegen")
  @Key("TXT_NEW_STATIC_NODE")
  String TXT_NEW_STATIC_NODE();

  @DefaultStringValue("URL-Liste anlegen")
  @Key("TXT_NEW_URLVIEW")
  String TXT_NEW_URLVIEW();

  @DefaultStringValue("Neue Aufgaben")
  @Key("TXT_NEW_WF_TASKS")
  String TXT_NEW_WF_TASKS();

  @DefaultStringValue("Vorgangsliste anlegen")
  @Key("TXT_NEW_WIVIEW")
  String TXT_NEW_WIVIEW();

  /**
   * This has the same default text as TXT_NEW_WF_TASKS but is a separate key. Translations may
   * diverge, so callers must pick the key for their own context rather than treat the two as one.
   */
  @DefaultStringValue("Neue Aufgaben")
  @Key("TXT_NEW_WORKITEMS")
  String TXT_NEW_WORKITEMS();

  @DefaultStringValue("Nächster Monat")
  @Key("TXT_NEXT_MONTH")
  String TXT_NEXT_MONTH();

  @DefaultStringValue("Nächstes Jahr")
  @Key("TXT_NEXT_YEAR")
  String TXT_NEXT_YEAR();

  @DefaultStringValue("nicht aktiv")
  @Key("TXT_NICHT_AKTIV")
  String TXT_NICHT_AKTIV();

  /**
   * This is a sentence fragment. The caller composes it with a position number, so translations
   * must read correctly when followed by that number.
   */
  @DefaultStringValue("nicht am Anfang der Zahl, sondern an Position")
  @Key("TXT_NICHT_AN_POSITION")
  String TXT_NICHT_AN_POSITION();

  /**
   * This is a comparison-operator label and is lower-case like the other operator fragments, such
   * as "nicht leer".
   */
  @DefaultStringValue("ungleich")
  @Key("TXT_NICHT_GLEICH")
  String TXT_NICHT_GLEICH();

  @DefaultStringValue("nicht leer")
  @Key("TXT_NICHT_LEER")
  String TXT_NICHT_LEER();

  @DefaultStringValue("Nein")
  @Key("TXT_NO")
  String TXT_NO();

  @DefaultStringValue("Register")
  @Key("TXT_NODE")
  String TXT_NODE();

  @DefaultStringValue("Register hinzufügen")
  @Key("TXT_NODE_ADD")
  String TXT_NODE_ADD();

  @DefaultStringValue("Eintrag hinzufügen")
  @Key("TXT_NODE_ADD_ELEMENT")
  String TXT_NODE_ADD_ELEMENT();

  @DefaultStringValue("Attribute bearbeiten")
  @Key("TXT_NODE_CHANGE_ATTRIBUTES")
  String TXT_NODE_CHANGE_ATTRIBUTES();

  @DefaultStringValue("Eintrag verschieben")
  @Key("TXT_NODE_CHANGE_ELEMENT")
  String TXT_NODE_CHANGE_ELEMENT();

  @DefaultStringValue("Registerinhalte")
  @Key("TXT_NODE_CONTENT")
  String TXT_NODE_CONTENT();

  @DefaultStringValue("Register bearbeiten")
  @Key("TXT_NODE_EDIT")
  String TXT_NODE_EDIT();

  /**
   * Constants returns this text unchanged, so the %1 and %2 placeholders are never filled by GWT.
   * The caller must replace them, %1 with the register and %2 with its container. Translations
   * must keep both tokens, though they may reorder them.
   */
  @DefaultStringValue("Register %1 in %2")
  @Key("TXT_NODE_IN_FOLDER")
  String TXT_NODE_IN_FOLDER();

  @DefaultStringValue("Register verschieben")
  @Key("TXT_NODE_MOVE")
  String TXT_NODE_MOVE();

  /**
   * This shares its default text with TXT_NODE_CHANGE_ELEMENT. Both keys exist separately, so
   * edits must be made to each.
   */
  @DefaultStringValue("Eintrag verschieben")
  @Key("TXT_NODE_MOVE_ELEMENT")
  String TXT_NODE_MOVE_ELEMENT();

  @DefaultStringValue("Register entfernen")
  @Key("TXT_NODE_REMOVE")
  String TXT_NODE_REMOVE();

  @DefaultStringValue("Eintrag entfernen")
  @Key("TXT_NODE_REMOVE_ELEMENT")
  String TXT_NODE_REMOVE_ELEMENT();

  @DefaultStringValue("Register umbenennen")
  @Key("TXT_NODE_RENAME")
  String TXT_NODE_RENAME();

  @DefaultStringValue("Registerrechte")
  @Key("TXT_NODE_RIGHTS")
  String TXT_NODE_RIGHTS();

  @DefaultStringValue("Register anzeigen")
  @Key("TXT_NODE_SHOW")
  String TXT_NODE_SHOW();

  @DefaultStringValue("Einträge anzeigen")
  @Key("TXT_NODE_SHOW_ELEMENTS")
  String TXT_NODE_SHOW_ELEMENTS();

  @DefaultStringValue("Inhalt anzeigen")
  @Key("TXT_NODE_SHOW_NODES")
  String TXT_NODE_SHOW_NODES();

  @DefaultStringValue("Der Webbrowser unterstützt keine Frames.")
  @Key("TXT_NOFRAMES")
  String TXT_NOFRAMES();

  @DefaultStringValue("Keine der ausgewählten Dateien kann abgelegt werden.")
  @Key("TXT_NONE_OF_FILES_CAN_ARCHIVED")
  String TXT_NONE_OF_FILES_CAN_ARCHIVED();

  @DefaultStringValue("Abonnement")
  @Key("TXT_NOTIFICATION")
  String TXT_NOTIFICATION();

  @DefaultStringValue("Abonnements")
  @Key("TXT_NOTIFICATIONS")
  String TXT_NOTIFICATIONS();

  /**
   * The embedded line break wraps this label onto two lines, apparently for a toolbar button.
   * TXT_NOTIFICATION_ADD2 carries the same words on one line for places that need a single line,
   * so the two keys are not interchangeable.
   */
  @DefaultStringValue("Abonnement\nerstellen")
  @Key("TXT_NOTIFICATION_ADD")
  String TXT_NOTIFICATION_ADD();

  @DefaultStringValue("Abonnement erstellen")
  @Key("TXT_NOTIFICATION_ADD2")
  String TXT_NOTIFICATION_ADD2();

  @DefaultStringValue("Abonnement löschen")
  @Key("TXT_NOTIFICATION_DELETE")
  String TXT_NOTIFICATION_DELETE();

  /**
   * %1 is replaced by the caller with the subscription name. The surrounding quotes are part of
   * the text, so callers pass the bare name.
   */
  @DefaultStringValue("Möchten Sie das Abonnement '%1' wirklich löschen?")
  @Key("TXT_NOTIFICATION_DELETE_CONFIRM")
  String TXT_NOTIFICATION_DELETE_CONFIRM();

  @DefaultStringValue("Instanz")
  @Key("TXT_NOTIFICATION_INSTANCE")
  String TXT_NOTIFICATION_INSTANCE();

  @DefaultStringValue("Abonnement-Verwaltung")
  @Key("TXT_NOTIFICATION_MANAGE")
  String TXT_NOTIFICATION_MANAGE();

  @DefaultStringValue("Nur eigene")
  @Key("TXT_NOTIFICATION_OWNER_ONLY")
  String TXT_NOTIFICATION_OWNER_ONLY();

  @DefaultStringValue("Persönlich")
  @Key("TXT_NOTIFICATION_PERSONAL")
  String TXT_NOTIFICATION_PERSONAL();

  @DefaultStringValue("Gibt den Namen des Abonnements an.")
  @Key("TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP();

  @DefaultStringValue("Keine Einschränkungen")
  @Key("TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS")
  String TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS();

  @DefaultStringValue("Gibt die Empfänger-Postkörbe des Abonnements an.")
  @Key("TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP();

  @DefaultStringValue("Aktiv")
  @Key("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_ACTIVE")
  String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_ACTIVE();

  /**
   * This is the display text for the "not active" reminder status. It reads "Keine", not "nicht
   * aktiv", so it must not be swapped for TXT_NICHT_AKTIV.
   */
  @DefaultStringValue("Keine")
  @Key("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_NOT_ACTIVE")
  String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_NOT_ACTIVE();

  @DefaultStringValue("Eingetreten")
  @Key("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_OCCURRED")
  String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_OCCURRED();

  @DefaultStringValue("Gibt den für die Suche zu berücksichtigenden Wiedervorlagestatus an.")
  @Key("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP();

  @DefaultStringValue("Suche nur auf Vorgangsebene")
  @Key("TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY")
  String TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY();

  @DefaultStringValue("Sucht und findet nur die jeweiligen Vorgänge und nicht die Aufgaben.")
  @Key("TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP();

  @DefaultStringValue("Zu verwendendes Datum")
  @Key("TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE")
  String TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE();

  @DefaultStringValue("Gibt an, welcher Deskriptor zur Begrenzung des Datumsbereichs der Suche verwendet wird.")
  @Key("TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP();

  @DefaultStringValue("Verschiedene")
  @Key("TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL")
  String TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL();

  @DefaultStringValue("Gibt den für die Suche zu berücksichtigenden Aufgabenstatus an.")
  @Key("TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP();

  @DefaultStringValue("Typ des Abonnements")
  @Key("TXT_NOTIFICATION_PROPERTY_TYPE")
  String TXT_NOTIFICATION_PROPERTY_TYPE();

  @DefaultStringValue("Gibt den Typ des Abonnements an.")
  @Key("TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP")
  String TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP();

  @DefaultStringValue("Öffentlich")
  @Key("TXT_NOTIFICATION_PUBLIC")
  String TXT_NOTIFICATION_PUBLIC();

  /**
   * The line break splits this label across two lines, like the other "\n" labels in this
   * interface.
   */
  @DefaultStringValue("Abonnement\nspeichern")
  @Key("TXT_NOTIFICATION_SAVE")
  String TXT_NOTIFICATION_SAVE();

  /**
   * This text has two placeholders-free lines split by the embedded line break plus one %1 token
   * for the subscription name. Keep both in every translation, because the dialog relies on the
   * caller's substitution and on the break.
   */
  @DefaultStringValue("Sie haben Änderungen an dem Abonnement '%1' vorgenommen.\nMöchten Sie diese speichern?")
  @Key("TXT_NOTIFICATION_SAVE_APPLY")
  String TXT_NOTIFICATION_SAVE_APPLY();

  @DefaultStringValue("Suche")
  @Key("TXT_NOTIFICATION_SEARCH")
  String TXT_NOTIFICATION_SEARCH();

  /**
   * This label is split over two lines by the embedded line break.
   */
  @DefaultStringValue("Such-Abonnement\nerstellen")
  @Key("TXT_NOTIFICATION_SEARCH_ADD")
  String TXT_NOTIFICATION_SEARCH_ADD();

  @DefaultStringValue("Welche Ereignisse sollen das Abonnement auslösen?")
  @Key("TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION")
  String TXT_NOTIFICATION_WHICH_EVENTS_FIRE_SUBSCRIPTION();

  /**
   * This label is split over two lines by the embedded line break.
   */
  @DefaultStringValue("Postkorb-Abonnement\nerstellen")
  @Key("TXT_NOTIFICATION_WORKBASKET_ADD")
  String TXT_NOTIFICATION_WORKBASKET_ADD();

  @DefaultStringValue("Zustellung bei leeren Ergebnissen")
  @Key("TXT_NOTIFY_ON_NO_RESULTS")
  String TXT_NOTIFY_ON_NO_RESULTS();

  /**
   * This is the tooltip paired with TXT_NOTIFY_ON_NO_RESULTS. Keep the two in step when either is
   * changed.
   */
  @DefaultStringValue("Gibt an, ob bei einen leeren Ergebnismenge zugestellt wird.")
  @Key("TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP")
  String TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP();

  @DefaultStringValue("Nicht verfügbar")
  @Key("TXT_NOT_AVAILABLE")
  String TXT_NOT_AVAILABLE();

  @DefaultStringValue("Nein, nicht jetzt")
  @Key("TXT_NOT_NOW")
  String TXT_NOT_NOW();

  @DefaultStringValue("Aufgaben ohne Wiedervorlage")
  @Key("TXT_NOT_REMINDER_WF_TASKS")
  String TXT_NOT_REMINDER_WF_TASKS();

  @DefaultStringValue("Keine Verbindung...")
  @Key("TXT_NOT_RESPONDING")
  String TXT_NOT_RESPONDING();

  /**
   * This has the same default text as TXT_NOT_REMINDER_WF_TASKS under a different key. Changing
   * one default does not change the other.
   */
  @DefaultStringValue("Aufgaben ohne Wiedervorlage")
  @Key("TXT_NOT_SUSPENDED_WORKITEMS")
  String TXT_NOT_SUSPENDED_WORKITEMS();

  /**
   * This is a fragment appended after a field or value name by the caller. It has no leading space
   * or capital letter, so it is not meant to stand alone.
   */
  @DefaultStringValue("ist ungültig")
  @Key("TXT_NOT_VALID")
  String TXT_NOT_VALID();

  @DefaultStringValue("Es wurden keine Aktivitäten ausgewählt")
  @Key("TXT_NO_ACTIVITY")
  String TXT_NO_ACTIVITY();

  @DefaultStringValue("Akten und Indexkarten können nicht ausgecheckt werden.")
  @Key("TXT_NO_CHECKOUT_FOLDER")
  String TXT_NO_CHECKOUT_FOLDER();

  @DefaultStringValue("Keine Notizen vorhanden")
  @Key("TXT_NO_COMMENTS_AVAILABLE")
  String TXT_NO_COMMENTS_AVAILABLE();

  @DefaultStringValue("Es wurde kein Dokumentinhalt festgelegt.")
  @Key("TXT_NO_DOC_CONTENT_SET")
  String TXT_NO_DOC_CONTENT_SET();

  @DefaultStringValue("Keine Einträge")
  @Key("TXT_NO_ELEMENTS")
  String TXT_NO_ELEMENTS();

  @DefaultStringValue("Keine Einträge vorhanden")
  @Key("TXT_NO_ENTRIES_AVAILABLE")
  String TXT_NO_ENTRIES_AVAILABLE();

  @DefaultStringValue("Die ausgewählten Akten und Indexkarten können nicht exportiert werden.")
  @Key("TXT_NO_EXPORT_FOR_FOLDERS")
  String TXT_NO_EXPORT_FOR_FOLDERS();

  @DefaultStringValue("Sie müssen beim Dateinamen eine Endung für den Dateityp angeben.")
  @Key("TXT_NO_EXTENSION")
  String TXT_NO_EXTENSION();

  @DefaultStringValue("Sie haben keine Datei ausgewählt.")
  @Key("TXT_NO_FILE_SELECTED")
  String TXT_NO_FILE_SELECTED();

  @DefaultStringValue("Der OCX-Betrachter ist für diesen Server deaktiviert.")
  @Key("TXT_NO_OCX_VIEWER")
  String TXT_NO_OCX_VIEWER();

  /**
   * The file name pdflib.jar is part of the message text. Keep it literal in translations, because
   * it names the server-side file to look for.
   */
  @DefaultStringValue("PDF-Ausgabe nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar wurde nicht gefunden.")
  @Key("TXT_NO_PDFLIBJAR_INSTALLED")
  String TXT_NO_PDFLIBJAR_INSTALLED();

  @DefaultStringValue("Keine Bewertungen vorhanden")
  @Key("TXT_NO_RATINGS_AVAILABLE")
  String TXT_NO_RATINGS_AVAILABLE();

  @DefaultStringValue("Keine Register vorhanden")
  @Key("TXT_NO_RECORD_REGISTERS_AVAILABLE")
  String TXT_NO_RECORD_REGISTERS_AVAILABLE();

	@DefaultStringValue("Die Suche lieferte mit den angegebenen Kriterien keine Ergebnisse.")
	@Key("TXT_NO_RESULTS")
	String TXT_NO_RESULTS();

	@DefaultStringValue("keine Löschsperre")
	@Key("TXT_NO_RET_HOLD_DESCRIPTION")
	String TXT_NO_RET_HOLD_DESCRIPTION();

	@DefaultStringValue("Keine Rolle")
	@Key("TXT_NO_ROLE")
	String TXT_NO_ROLE();

	@DefaultStringValue("Keine Auswahl")
	@Key("TXT_NO_START_SELECTION")
	String TXT_NO_START_SELECTION();

	@DefaultStringValue("Keine Einheit")
	@Key("TXT_NO_UNIT")
	String TXT_NO_UNIT();

	@DefaultStringValue("Die importierte Datei ist keine gültige Office OpenXML-Vorlage.")
	@Key("TXT_NO_VALID_OFFICE_OPEN_XML_FILE")
	String TXT_NO_VALID_OFFICE_OPEN_XML_FILE();

	@DefaultStringValue("Ungültige URL-Operation")
	@Key("TXT_NO_VALID_URL_ACTION")
	String TXT_NO_VALID_URL_ACTION();

	@DefaultStringValue("Kein Wert")
	@Key("TXT_NO_VALUE")
	String TXT_NO_VALUE();

	@DefaultStringValue("Kein Anzeigeprogramm")
	@Key("TXT_NO_VIEWER")
	String TXT_NO_VIEWER();

	/**
	 * Under the key TXT_NUR_APPLET, the displayed default text refers to the OCX viewer. The key
	 * name and the text do not match, so callers should be found by the key, not by the wording.
	 */
	@DefaultStringValue("Nur OCX-Betrachter")
	@Key("TXT_NUR_APPLET")
	String TXT_NUR_APPLET();

	/**
	 * The default text is "Webbrowser", although the key name refers to registered viewer
	 * programs. Translations follow the key, whatever the text says.
	 */
	@DefaultStringValue("Webbrowser")
	@Key("TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME")
	String TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME();

	@DefaultStringValue("Objekt")
	@Key("TXT_OBJECT")
	String TXT_OBJECT();

	@DefaultStringValue("Objekte")
	@Key("TXT_OBJECTS")
	String TXT_OBJECTS();

	@DefaultStringValue("Objekt abonnieren")
	@Key("TXT_OBJECT_SUBSCRIBE_NOTIFICATION")
	String TXT_OBJECT_SUBSCRIBE_NOTIFICATION();

	/**
	 * %1 is a positional placeholder that the caller fills in, apparently with a date. A
	 * translation may move it within the sentence but must keep it exactly once.
	 */
	@DefaultStringValue("Am %1 bereits eingetreten")
	@Key("TXT_OCCURED_ON_DAY")
	String TXT_OCCURED_ON_DAY();

	@DefaultStringValue("Das Installationsprogramm wird geladen, folgen Sie den Anweisungen des Setups.")
	@Key("TXT_OCX_INSTALLER_DOWNLOAD")
	String TXT_OCX_INSTALLER_DOWNLOAD();

	@DefaultStringValue("Eine neue Version des Installationsprogramms wird geladen. Folgen Sie den Anweisungen des Setups.")
	@Key("TXT_OCX_INSTALLER_UPDATE")
	String TXT_OCX_INSTALLER_UPDATE();

	/**
	 * TXT_ODER and TXT_OR_LOGIN have the same default text but are separate keys. A locale can
	 * therefore word them differently in their two contexts, so they should not be merged into
	 * one.
	 */
	@DefaultStringValue("oder")
	@Key("TXT_ODER")
	String TXT_ODER();

	/**
	 * %1 and %2 are filled in by the caller in that order. For example, with the values 3 and 5,
	 * the German text becomes "3 von 5 Sternen". A translation may reorder the words as long as
	 * both tokens are kept.
	 */
	@DefaultStringValue("%1 von %2 Sternen")
	@Key("TXT_OF_STARS")
	String TXT_OF_STARS();

	@DefaultStringValue("Alter Attributname")
	@Key("TXT_OLD_ATTRIBUTE_NAME")
	String TXT_OLD_ATTRIBUTE_NAME();

	@DefaultStringValue("Für diese Operation darf nur ein Dokument ausgewählt werden.")
	@Key("TXT_ONE_DOCUMENT_ONLY")
	String TXT_ONE_DOCUMENT_ONLY();

	@DefaultStringValue("Eine der Aufgaben wurde bereits von dem folgenden Benutzer gesperrt:")
	@Key("TXT_ONE_WI_LOCKED_BY_USER")
	String TXT_ONE_WI_LOCKED_BY_USER();

	@DefaultStringValue("Nur untergeordnete Register")
	@Key("TXT_ONLY_MINOR_NODES")
	String TXT_ONLY_MINOR_NODES();

	/**
	 * This entry and TXT_NUR_APPLET read almost the same. They are still distinct keys, so a
	 * locale may word each one differently.
	 */
	@DefaultStringValue("OCX-Betrachter")
	@Key("TXT_ONLY_OCX")
	String TXT_ONLY_OCX();

	@DefaultStringValue("Nur untergeordnete Ordner")
	@Key("TXT_ONLY_UNDERLING_FOLDERS")
	String TXT_ONLY_UNDERLING_FOLDERS();

	@DefaultStringValue("Verhalten beim Öffnen eines Dokuments")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR();

	@DefaultStringValue("Exportieren")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT();

	@DefaultStringValue("Exportieren (nur Standard-Repräsentation)")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT();

	@DefaultStringValue("Deskriptoren ändern")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE();

	@DefaultStringValue("Öffnen")
	@Key("TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN")
	String TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN();

	@DefaultStringValue("Exklusiv öffnen")
	@Key("TXT_OPEN_EXCLUSIV")
	String TXT_OPEN_EXCLUSIV();

	@DefaultStringValue("Nachfolgende Objekte im gleichen Fenster öffnen")
	@Key("TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW")
	String TXT_OPEN_FOLLOWING_OBJECTS_IN_SAME_WINDOW();

	@DefaultStringValue("In einer Registerkarte anzeigen")
	@Key("TXT_OPEN_INFOOBJECT_IN_TAB")
	String TXT_OPEN_INFOOBJECT_IN_TAB();

	@DefaultStringValue("In einem Fenster anzeigen")
	@Key("TXT_OPEN_INFOOBJECT_IN_WINDOW")
	String TXT_OPEN_INFOOBJECT_IN_WINDOW();

	@DefaultStringValue("In neuer Registerkarte öffnen")
	@Key("TXT_OPEN_IN_NEW_TAB")
	String TXT_OPEN_IN_NEW_TAB();

	@DefaultStringValue("In bestehender Registerkarte öffnen")
	@Key("TXT_OPEN_IN_SAME_TAB")
	String TXT_OPEN_IN_SAME_TAB();

	@DefaultStringValue("Vorgang öffnen")
	@Key("TXT_OPEN_PROCESS_INSTANCE")
	String TXT_OPEN_PROCESS_INSTANCE();

	@DefaultStringValue("Möchten Sie die Aufgabe schreibgeschützt öffnen?")
	@Key("TXT_OPEN_READONLY_WI")
	String TXT_OPEN_READONLY_WI();

	@DefaultStringValue("Akte öffnen")
	@Key("TXT_OPEN_RECORD")
	String TXT_OPEN_RECORD();

	@DefaultStringValue("Operation kann nicht durchgeführt werden.")
	@Key("TXT_OPERATION_NOT_POSSIBLE")
	String TXT_OPERATION_NOT_POSSIBLE();

	/**
	 * The short texts DMS and Workflow are returned unchanged unless a locale file overrides them.
	 */
	@DefaultStringValue("DMS")
	@Key("TXT_OPTION_DMS")
	String TXT_OPTION_DMS();

	@DefaultStringValue("Workflow")
	@Key("TXT_OPTION_WORKFLOW")
	String TXT_OPTION_WORKFLOW();

	@DefaultStringValue("Kundenspezifische globale Aktion")
	@Key("TXT_OP_GLOBAL_USER_DEFINED")
	String TXT_OP_GLOBAL_USER_DEFINED();

	@DefaultStringValue("Kundenspezifische objektbezogene Aktion")
	@Key("TXT_OP_USER_DEFINED")
	String TXT_OP_USER_DEFINED();

	/**
	 * The default value ends with a space, and that space is part of the returned string.
	 */
	@DefaultStringValue("Das Benutzerkonto ist abgelaufen. ")
	@Key("TXT_ORGA_ACCOUNT_EXPIRED")
	String TXT_ORGA_ACCOUNT_EXPIRED();

	@DefaultStringValue("Das Benutzerkonto ist nicht aktiv.")
	@Key("TXT_ORGA_ACCOUNT_INACTIVE")
	String TXT_ORGA_ACCOUNT_INACTIVE();

	@DefaultStringValue("Das Benutzerkonto ist deaktiviert.")
	@Key("TXT_ORGA_ACCOUNT_LOGIN_DISABLED")
	String TXT_ORGA_ACCOUNT_LOGIN_DISABLED();

	@DefaultStringValue("Das Benutzerkonto ist gesperrt.")
	@Key("TXT_ORGA_ACCOUNT_LOGIN_DISALLOWED")
	String TXT_ORGA_ACCOUNT_LOGIN_DISALLOWED();

	/**
	 * This is a single sentence pair that is returned as one string, and the caller shows it as a
	 * whole.
	 */
	@DefaultStringValue("Die maximale Anzahl fehlgeschlagener Anmeldeversuche wurde erreicht. Daher wurde Ihr Benutzerkonto automatisch gesperrt.")
	@Key("TXT_ORGA_ACCOUNT_MAX_FAILED_LOGINS_REACHED")
	String TXT_ORGA_ACCOUNT_MAX_FAILED_LOGINS_REACHED();

	@DefaultStringValue("Stellvertreter festgelegt")
	@Key("TXT_ORGA_ADD_DEPUTY_TO_USER")
	String TXT_ORGA_ADD_DEPUTY_TO_USER();

	@DefaultStringValue("Element zu Gruppe/Einheit hinzugefügt")
	@Key("TXT_ORGA_ADD_ORGA_TO_GROUP")
	String TXT_ORGA_ADD_ORGA_TO_GROUP();

	@DefaultStringValue("Person zu Rolle hinzugefügt")
	@Key("TXT_ORGA_ADD_USER_TO_RULE")
	String TXT_ORGA_ADD_USER_TO_RULE();

	@DefaultStringValue("Gruppe/Einheit bearbeitet")
	@Key("TXT_ORGA_CHANGE_GROUP_METATDATA")
	String TXT_ORGA_CHANGE_GROUP_METATDATA();

	@DefaultStringValue("Passwort geändert")
	@Key("TXT_ORGA_CHANGE_PASSWORD")
	String TXT_ORGA_CHANGE_PASSWORD();

	@DefaultStringValue("Rolle bearbeitet")
	@Key("TXT_ORGA_CHANGE_ROLE_METADATA")
	String TXT_ORGA_CHANGE_ROLE_METADATA();

	@DefaultStringValue("Person bearbeitet")
	@Key("TXT_ORGA_CHANGE_USER_METATDATA")
	String TXT_ORGA_CHANGE_USER_METATDATA();

	@DefaultStringValue("Rolle geändert")
	@Key("TXT_ORGA_CHANGE_USER_ROLE")
	String TXT_ORGA_CHANGE_USER_ROLE();

	@DefaultStringValue("Gruppe/Einheit erstellt")
	@Key("TXT_ORGA_CREATE_GROUP")
	String TXT_ORGA_CREATE_GROUP();

	@DefaultStringValue("Rolle erstellt")
	@Key("TXT_ORGA_CREATE_ROLE")
	String TXT_ORGA_CREATE_ROLE();

	@DefaultStringValue("Person erstellt")
	@Key("TXT_ORGA_CREATE_USER")
	String TXT_ORGA_CREATE_USER();

	@DefaultStringValue("Gruppe/Einheit gelöscht")
	@Key("TXT_ORGA_DELETE_GROUP")
	String TXT_ORGA_DELETE_GROUP();

	@DefaultStringValue("Rolle gelöscht")
	@Key("TXT_ORGA_DELETE_ROLE")
	String TXT_ORGA_DELETE_ROLE();

	@DefaultStringValue("Person gelöscht")
	@Key("TXT_ORGA_DELETE_USER")
	String TXT_ORGA_DELETE_USER();

	@DefaultStringValue("Organisationselemente oder E-Mail-Adresse")
	@Key("TXT_ORGA_ELEMENTS_OR_MAIL")
	String TXT_ORGA_ELEMENTS_OR_MAIL();

	@DefaultStringValue("Falsches Passwort.")
	@Key("TXT_ORGA_LOGIN_FAILED_WRONG_PWD")
	String TXT_ORGA_LOGIN_FAILED_WRONG_PWD();

	@DefaultStringValue("Person deaktiviert oder reaktiviert")
	@Key("TXT_ORGA_REACTIVATE_ACC")
	String TXT_ORGA_REACTIVATE_ACC();

	@DefaultStringValue("Stellvertreterfestlegung entfernt")
	@Key("TXT_ORGA_REMOVE_DEPUTY_FROM_USER")
	String TXT_ORGA_REMOVE_DEPUTY_FROM_USER();

	@DefaultStringValue("Elemente aus Gruppe/Einheit entfernt")
	@Key("TXT_ORGA_REMOVE_ORGA_FROM_GROUP")
	String TXT_ORGA_REMOVE_ORGA_FROM_GROUP();

	@DefaultStringValue("Person aus Rolle entfernt")
	@Key("TXT_ORGA_REMOVE_USER_FROM_ROLE")
	String TXT_ORGA_REMOVE_USER_FROM_ROLE();

	@DefaultStringValue("Standard-Passwortrichtlinie bearbeitet")
	@Key("TXT_ORGA_SET_USER_STANDARD_PROP")
	String TXT_ORGA_SET_USER_STANDARD_PROP();

	/**
	 * This entry is a separate key from TXT_ODER even though the default text is identical. Each
	 * one is translated on its own.
	 */
	@DefaultStringValue("oder")
	@Key("TXT_OR_LOGIN")
	String TXT_OR_LOGIN();

	@DefaultStringValue("Andere")
	@Key("TXT_OTHER")
	String TXT_OTHER();

	@DefaultStringValue("Alle Daten im Bereich Eigene Projekte werden überschrieben. Möchten Sie dies wirklich tun?")
	@Key("TXT_OVERRIDE_MY_PROJECTS_CONFIRM")
	String TXT_OVERRIDE_MY_PROJECTS_CONFIRM();

	@DefaultStringValue("Übersicht")
	@Key("TXT_OVERVIEW")
	String TXT_OVERVIEW();

	@DefaultStringValue("Eigentümer")
	@Key("TXT_OWNER")
	String TXT_OWNER();

	@DefaultStringValue("Eigentümer (Vollständiger Name)")
	@Key("TXT_OWNER_FULLNAME")
	String TXT_OWNER_FULLNAME();

	@DefaultStringValue("Eigentümer (Benutzer ID)")
	@Key("TXT_OWNER_ID")
	String TXT_OWNER_ID();

	@DefaultStringValue("Gibt den Eigentümer des Abonnements an.")
	@Key("TXT_OWNER_TOOLTIP")
	String TXT_OWNER_TOOLTIP();

	@DefaultStringValue("Eigene Dokumente")
	@Key("TXT_OWN_DOCUMENTS")
	String TXT_OWN_DOCUMENTS();

	@DefaultStringValue("Trefferzahl pro Paket")
	@Key("TXT_PACKAGESIZE")
	String TXT_PACKAGESIZE();

	/**
	 * %1 is replaced by the caller with the package-size threshold. For example, the value 500
	 * gives "...einen Grenzwert von 500 wird...".
	 */
	@DefaultStringValue("Erreicht die maximale Trefferanzahl einen Grenzwert von %1 wird die Ergebnismenge in Paketen zurückgeliefert.")
	@Key("TXT_PACKAGESIZE_DESCRIPTION")
	String TXT_PACKAGESIZE_DESCRIPTION();

	@DefaultStringValue("Passwort")
	@Key("TXT_PASSWORT")
	String TXT_PASSWORT();

	@DefaultStringValue("Passwort ändern")
	@Key("TXT_PASSWORT_ANDERN")
	String TXT_PASSWORT_ANDERN();

	@DefaultStringValue("Passwortbestätigung")
	@Key("TXT_PASSWORT_BESTATIGUNG")
	String TXT_PASSWORT_BESTATIGUNG();

	/**
	 * This text is a fragment that callers combine with other text, so its spacing and the opening
	 * parenthesis are part of the value.
	 */
	@DefaultStringValue("ist nicht angemeldet.  (Angemeldet ist")
	@Key("TXT_PASSWORT_ERR1")
	String TXT_PASSWORT_ERR1();

	@DefaultStringValue("Das Passwort wurde nicht geändert.")
	@Key("TXT_PASSWORT_NOT_CHANGED")
	String TXT_PASSWORT_NOT_CHANGED();

	/**
	 * Constants does no formatting, so the calling code must replace %d and %u itself. The whole
	 * %d, %h, %m, %M, %Y family depends on those exact tokens, so translations must keep them
	 * verbatim.
	 */
	@DefaultStringValue("vor %d Tagen von %u")
	@Key("TXT_PAST_DAYS_BY_USER")
	String TXT_PAST_DAYS_BY_USER();

	/**
	 * Each singular entry is paired with a plural entry (for example, TXT_PAST_DAY_BY_USER and
	 * TXT_PAST_DAYS_BY_USER). The caller chooses between them by the count, because Constants has
	 * no plural support. Both entries of a pair must use the same placeholder.
	 */
	@DefaultStringValue("vor %d Tag von %u")
	@Key("TXT_PAST_DAY_BY_USER")
	String TXT_PAST_DAY_BY_USER();

	@DefaultStringValue("vor %h Stunden von %u")
	@Key("TXT_PAST_HOURS_BY_USER")
	String TXT_PAST_HOURS_BY_USER();

	@DefaultStringValue("vor %h Stunde von %u")
	@Key("TXT_PAST_HOUR_BY_USER")
	String TXT_PAST_HOUR_BY_USER();

	@DefaultStringValue("vor %m Minuten von %u")
	@Key("TXT_PAST_MINUTES_BY_USER")
	String TXT_PAST_MINUTES_BY_USER();

	@DefaultStringValue("vor %m Minute von %u")
	@Key("TXT_PAST_MINUTE_BY_USER")
	String TXT_PAST_MINUTE_BY_USER();

	/**
	 * %M (months) and %m (minutes) differ only in letter case. Any code that substitutes them must
	 * match case-sensitively, or months and minutes will be mixed up.
	 */
	@DefaultStringValue("vor %M Monaten von %u")
	@Key("TXT_PAST_MONTHS_BY_USER")
	String TXT_PAST_MONTHS_BY_USER();

	@DefaultStringValue("vor %M Monat von %u")
	@Key("TXT_PAST_MONTH_BY_USER")
	String TXT_PAST_MONTH_BY_USER();

	@DefaultStringValue("vor %Y Jahren von %u")
	@Key("TXT_PAST_YEARS_BY_USER")
	String TXT_PAST_YEARS_BY_USER();

	@DefaultStringValue("vor %Y Jahr von %u")
	@Key("TXT_PAST_YEAR_BY_USER")
	String TXT_PAST_YEAR_BY_USER();

	@DefaultStringValue("Pfad")
	@Key("TXT_PATH")
	String TXT_PATH();

	@DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver.")
	@Key("TXT_PDFLIB_INTERNAL_ERROR")
	String TXT_PDFLIB_INTERNAL_ERROR();
    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 3 und die Bibliothek pdf_java der Version 5 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR3_DLL5")
    String TXT_PDFLIB_JAR3_DLL5();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 3 und die Bibliothek pdf_java der Version 6 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR3_DLL6")
    String TXT_PDFLIB_JAR3_DLL6();

    /**
     * The DLL_UNKNOWN variant of each jar version covers the case where no library of any listed
     * version was found, as opposed to one of the wrong version.
     */
    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 3 wurde gefunden, aber nicht die passende Bibliothek pdf_java.")
    @Key("TXT_PDFLIB_JAR3_DLL_UNKNOWN")
    String TXT_PDFLIB_JAR3_DLL_UNKNOWN();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 5 und die Bibliothek pdf_java der Version 3 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR5_DLL3")
    String TXT_PDFLIB_JAR5_DLL3();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 5 und die Bibliothek pdf_java der Version 6 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR5_DLL6")
    String TXT_PDFLIB_JAR5_DLL6();

    /**
     * Same pattern as version 3: two mismatch texts plus one unknown-library text per jar version.
     */
    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 5 wurde gefunden, aber nicht die passende Bibliothek pdf_java.")
    @Key("TXT_PDFLIB_JAR5_DLL_UNKNOWN")
    String TXT_PDFLIB_JAR5_DLL_UNKNOWN();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 6 und die Bibliothek pdf_java der Version 3 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR6_DLL3")
    String TXT_PDFLIB_JAR6_DLL3();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 6 und die Bibliothek pdf_java der Version 5 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR6_DLL5")
    String TXT_PDFLIB_JAR6_DLL5();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 6 wurde gefunden, aber nicht die passende Bibliothek pdf_java.")
    @Key("TXT_PDFLIB_JAR6_DLL_UNKNOWN")
    String TXT_PDFLIB_JAR6_DLL_UNKNOWN();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 7 und die Bibliothek pdf_java der Version 3 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR7_DLL3")
    String TXT_PDFLIB_JAR7_DLL3();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 7 und die Bibliothek pdf_java der Version 5 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR7_DLL5")
    String TXT_PDFLIB_JAR7_DLL5();

    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 7 und die Bibliothek pdf_java der Version 6 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR7_DLL6")
    String TXT_PDFLIB_JAR7_DLL6();

    /**
     * Version 7 is the only jar version with three mismatch entries (3, 5 and 6), so adding a new
     * version means adding one text per other version plus an unknown-library text.
     */
    @DefaultStringValue("PDF-Ausgabe ist nicht möglich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 7 wurde gefunden, aber nicht die passende Bibliothek pdf_java.")
    @Key("TXT_PDFLIB_JAR7_DLL_UNKNOWN")
    String TXT_PDFLIB_JAR7_DLL_UNKNOWN();

    @DefaultStringValue("Dieses Dokument kann nicht als PDF angezeigt werden.")
    @Key("TXT_PDFVIEW_PDF_NOT_POSSIBLE")
    String TXT_PDFVIEW_PDF_NOT_POSSIBLE();

    @DefaultStringValue("Webbrowser")
    @Key("TXT_PDF_VIEWER")
    String TXT_PDF_VIEWER();

    @DefaultStringValue("Info")
    @Key("TXT_PDI_INFO")
    String TXT_PDI_INFO();

    @DefaultStringValue("Eingangs- und Ausgangsbedingungen")
    @Key("TXT_PDI_TITLE")
    String TXT_PDI_TITLE();

    @DefaultStringValue("Keine Rechte für diese Operation")
    @Key("TXT_PERMISSION_DENIED")
    String TXT_PERMISSION_DENIED();

    @DefaultStringValue("Person")
    @Key("TXT_PERSON")
    String TXT_PERSON();

    @DefaultStringValue("Persönlich")
    @Key("TXT_PERSONAL")
    String TXT_PERSONAL();

    @DefaultStringValue("Persönlicher Postkorb")
    @Key("TXT_PERSONAL_WB")
    String TXT_PERSONAL_WB();

    @DefaultStringValue("Personen")
    @Key("TXT_PERSONS")
    String TXT_PERSONS();

    @DefaultStringValue("Bild")
    @Key("TXT_PICTURE")
    String TXT_PICTURE();

    /**
     * This is a yes/no question, so the dialog showing it has to offer a save or discard choice.
     */
    @DefaultStringValue("Sie haben Änderungen an dem Vorgang vorgenommen. Möchten Sie diese speichern?")
    @Key("TXT_PIDIALOG_ASKCOMMIT")
    String TXT_PIDIALOG_ASKCOMMIT();

    @DefaultStringValue("Erstellender Postkorb")
    @Key("TXT_PIRIGHTS_CREATINGACTOR")
    String TXT_PIRIGHTS_CREATINGACTOR();

    @DefaultStringValue("Aktueller Postkorb")
    @Key("TXT_PIRIGHTS_CURRENTACTOR")
    String TXT_PIRIGHTS_CURRENTACTOR();

    @DefaultStringValue("Vorherige Postkörbe")
    @Key("TXT_PIRIGHTS_PRECEEDINGPARTS")
    String TXT_PIRIGHTS_PRECEEDINGPARTS();

    @DefaultStringValue("Element hier platzieren")
    @Key("TXT_PLACE_ELEMENT_HERE")
    String TXT_PLACE_ELEMENT_HERE();

    @DefaultStringValue("Bitte warten...")
    @Key("TXT_PLZWAIT")
    String TXT_PLZWAIT();

    @DefaultStringValue("Auf Ihrem System ist ein Popup-Blocker aktiv. Deaktivieren Sie diesen und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_POP-UP-BLOCKER")
    String TXT_POP_UP_BLOCKER();

    @DefaultStringValue("Anzeige Abfragestring")
    @Key("TXT_PORTAL_SAVE_ADMIN_CAPTION")
    String TXT_PORTAL_SAVE_ADMIN_CAPTION();

    /**
     * The text ends with "ist" and has no placeholder, so the window ID has to be appended after
     * this string wherever it is shown.
     */
    @DefaultStringValue("Kopieren Sie die folgende Zeichenfolge in das Textfeld des Parameters \"Abfragestring\" in der Administrationskonsole von Doxis4 webCube. Die ID des Portlet-Fensters ist")
    @Key("TXT_PORTAL_SAVE_ADMIN_INFORMATION")
    String TXT_PORTAL_SAVE_ADMIN_INFORMATION();

    /**
     * "/USER/" is part of the literal text; nothing in this interface replaces it, so any
     * substitution has to happen where the string is used.
     */
    @DefaultStringValue("Automatische Anmeldung (für Portalbenutzer \"/USER/\")")
    @Key("TXT_PORTLET_AUTOLOGIN_PORTAL")
    String TXT_PORTLET_AUTOLOGIN_PORTAL();

    @DefaultStringValue("Akten können nicht über das Portlet geöffnet werden. Möchten Sie die Akte in Doxis4 webCube öffnen?")
    @Key("TXT_PORTLET_CANNOT_OPEN_RECORD_TAB")
    String TXT_PORTLET_CANNOT_OPEN_RECORD_TAB();

    @DefaultStringValue("Ihr Passwort muss geändert werden. Melden Sie sich mit Doxis4 webCube an und definieren Sie dort ein neues Passwort.")
    @Key("TXT_PORTLET_CHANGE_PASSWORD")
    String TXT_PORTLET_CHANGE_PASSWORD();

    /**
     * The label reads "Hash-Wert" although the key says ERR_CODE, so going by the key name alone
     * gives the wrong idea of what is shown.
     */
    @DefaultStringValue("Hash-Wert")
    @Key("TXT_PORTLET_ERR_CODE")
    String TXT_PORTLET_ERR_CODE();

    @DefaultStringValue("Ergebnisse der Initialisierung")
    @Key("TXT_PORTLET_ERR_INIT_RESULTS")
    String TXT_PORTLET_ERR_INIT_RESULTS();

    @DefaultStringValue("Doxis4-Anmeldeinformationen sind leer.")
    @Key("TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_EMPTY")
    String TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_EMPTY();

    @DefaultStringValue("Probleme bei der Entschlüsselung der Doxis4-Anmeldeinformationen")
    @Key("TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_ERROR")
    String TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_ERROR();

    @DefaultStringValue("Doxis4-Anmeldeinformationen nicht verfügbar")
    @Key("TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_NOT_AVAILABLE")
    String TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_NOT_AVAILABLE();

    /**
     * Unlike most portlet errors, this one tells the user to act in the administration console, so
     * the text has to stay in line with where keys are actually generated.
     */
    @DefaultStringValue("Es ist kein Chiffrierungsschlüssel verfügbar. Generieren Sie über die Administrationskonsole von Doxis4 webCube einen neuen Schlüssel.")
    @Key("TXT_PORTLET_ERR_MSG_EMPTY_KEY")
    String TXT_PORTLET_ERR_MSG_EMPTY_KEY();

    /**
     * The "Systemfehler" suffix marks this as a state users cannot fix themselves, unlike the
     * credential messages around it.
     */
    @DefaultStringValue("Nicht alle Portlets verwenden denselben Server. Systemfehler.")
    @Key("TXT_PORTLET_ERR_MSG_INCONSISTENT_SERVER_TYPE")
    String TXT_PORTLET_ERR_MSG_INCONSISTENT_SERVER_TYPE();

    @DefaultStringValue("Fehler bei der Initialisierung")
    @Key("TXT_PORTLET_ERR_MSG_INITIALIZATION_ERROR")
    String TXT_PORTLET_ERR_MSG_INITIALIZATION_ERROR();

    @DefaultStringValue("Anmeldefehler")
    @Key("TXT_PORTLET_ERR_MSG_LOGIN_ERROR")
    String TXT_PORTLET_ERR_MSG_LOGIN_ERROR();

    @DefaultStringValue("Probleme bei der Entschlüsselung der Portal-Anmeldeinformationen")
    @Key("TXT_PORTLET_ERR_MSG_PORTAL_CREDENTIALS_ERROR")
    String TXT_PORTLET_ERR_MSG_PORTAL_CREDENTIALS_ERROR();

    @DefaultStringValue("Portal-Anmeldeinformationen nicht verfügbar")
    @Key("TXT_PORTLET_ERR_MSG_PORTAL_CREDENTIALS_NOT_AVAILABLE")
    String TXT_PORTLET_ERR_MSG_PORTAL_CREDENTIALS_NOT_AVAILABLE();

    /**
     * The key says SESSION_ERROR, but the text reads as a login failure; it is separate from
     * TXT_PORTLET_ERR_MSG_LOGIN_ERROR, so both can appear and should stay distinguishable.
     */
    @DefaultStringValue("Fehler bei der Anmeldung")
    @Key("TXT_PORTLET_ERR_MSG_SESSION_ERROR")
    String TXT_PORTLET_ERR_MSG_SESSION_ERROR();

    @DefaultStringValue("Der ausgewählte Anmeldungstyp ist nicht implementiert.")
    @Key("TXT_PORTLET_ERR_MSG_SESSION_TYPE_NOT_IMPLEMENTED")
    String TXT_PORTLET_ERR_MSG_SESSION_TYPE_NOT_IMPLEMENTED();

    @DefaultStringValue("Fehler bei der technischen Anmeldung")
    @Key("TXT_PORTLET_ERR_MSG_TECHNICAL_SESSION_ERROR")
    String TXT_PORTLET_ERR_MSG_TECHNICAL_SESSION_ERROR();

    /**
     * Several portlet error keys carry no MSG segment, for example NOT_CONFIGURED, RELOAD, STACK
     * and WINDOW_ID; these are labels and short states, not full messages.
     */
    @DefaultStringValue("Portlet ist nicht konfiguriert.")
    @Key("TXT_PORTLET_ERR_NOT_CONFIGURED")
    String TXT_PORTLET_ERR_NOT_CONFIGURED();

    @DefaultStringValue("Neu laden")
    @Key("TXT_PORTLET_ERR_RELOAD")
    String TXT_PORTLET_ERR_RELOAD();

    @DefaultStringValue("Anmeldungstyp")
    @Key("TXT_PORTLET_ERR_SESSION_TYPE")
    String TXT_PORTLET_ERR_SESSION_TYPE();

    /**
     * STACK and STACK_UNAVAILABLE are a pair: the second stands in where no trace can be shown.
     */
    @DefaultStringValue("Stack-Trace")
    @Key("TXT_PORTLET_ERR_STACK")
    String TXT_PORTLET_ERR_STACK();

    @DefaultStringValue("Stack-Trace nicht verfügbar")
    @Key("TXT_PORTLET_ERR_STACK_UNAVAILABLE")
    String TXT_PORTLET_ERR_STACK_UNAVAILABLE();

    @DefaultStringValue("Es ist ein unerwarteter Fehler aufgetreten.")
    @Key("TXT_PORTLET_ERR_UNSPECIFIED_ERROR")
    String TXT_PORTLET_ERR_UNSPECIFIED_ERROR();

    @DefaultStringValue("Der ausgewählte Postkorb kann aufgrund von fehlenden Rechten nicht geladen werden.")
    @Key("TXT_PORTLET_ERR_WB_LOADING_ERROR")
    String TXT_PORTLET_ERR_WB_LOADING_ERROR();

    @DefaultStringValue("Fenster-ID")
    @Key("TXT_PORTLET_ERR_WINDOW_ID")
    String TXT_PORTLET_ERR_WINDOW_ID();

    @DefaultStringValue("Anmeldedialogfeld öffnen")
    @Key("TXT_PORTLET_OPEN_LOGIN_DIALOG")
    String TXT_PORTLET_OPEN_LOGIN_DIALOG();

    @DefaultStringValue("Ihre Anmeldung ist ungültig. Laden Sie die Portalseite erneut.")
    @Key("TXT_PORTLET_RELOGIN")
    String TXT_PORTLET_RELOGIN();

    /**
     * This text is close to TXT_PORTLET_ERR_MSG_TECHNICAL_SESSION_ERROR but sits under a different
     * key, so changing one does not change the other.
     */
    @DefaultStringValue("Die technische Anmeldung kann nicht verwendet werden.")
    @Key("TXT_PORTLET_TECHNICAL_SESSION_ERROR")
    String TXT_PORTLET_TECHNICAL_SESSION_ERROR();

    @DefaultStringValue("Benutzer ist nicht angemeldet.")
    @Key("TXT_PORTLET_USER_NOT_LOGGED_IN")
    String TXT_PORTLET_USER_NOT_LOGGED_IN();

    @DefaultStringValue("Mit Doxis4 webCube-Portlet anmelden")
    @Key("TXT_PORTLET_WEBCUBE_LOGIN")
    String TXT_PORTLET_WEBCUBE_LOGIN();

    /**
     * The four position texts are used as a set, for example for TXT_PREVIEW_ORIENTATION, so a
     * translation should cover all of them together.
     */
    @DefaultStringValue("Unten")
    @Key("TXT_POSITION_BOTTOM")
    String TXT_POSITION_BOTTOM();

    @DefaultStringValue("Links")
    @Key("TXT_POSITION_LEFT")
    String TXT_POSITION_LEFT();

    @DefaultStringValue("Rechts")
    @Key("TXT_POSITION_RIGHT")
    String TXT_POSITION_RIGHT();

    @DefaultStringValue("Oben")
    @Key("TXT_POSITION_TOP")
    String TXT_POSITION_TOP();

    @DefaultStringValue("Mögliche Mitglieder:")
    @Key("TXT_POSSIBLE_MEMBERS")
    String TXT_POSSIBLE_MEMBERS();

    /**
     * This is a yes/no question about clearing the absence notice; TXT_PRESENT_FORWARDING_CONFIRM
     * is a separate text.
     */
    @DefaultStringValue("Sie sind zur Zeit als abwesend gemeldet. Soll die Abwesenheitsmeldung aufgehoben werden?")
    @Key("TXT_PRESENT_CONFIRM")
    String TXT_PRESENT_CONFIRM();

    /**
     * %1 is replaced by the name of the forwarding target.
     */
    @DefaultStringValue("Für ihren Postkorb ist eine Weiterleitung an den Postkorb %1 aktiv.")
    @Key("TXT_PRESENT_FORWARDING_CONFIRM")
    String TXT_PRESENT_FORWARDING_CONFIRM();

    @DefaultStringValue("Vorschau")
    @Key("TXT_PREVIEW")
    String TXT_PREVIEW();

    @DefaultStringValue("Vorschau anordnen")
    @Key("TXT_PREVIEW_ORIENTATION")
    String TXT_PREVIEW_ORIENTATION();

    @DefaultStringValue("Vorheriger Empfänger")
    @Key("TXT_PREVIOUS_RECEIVER")
    String TXT_PREVIOUS_RECEIVER();

    @DefaultStringValue("Trägt den vorherigen Empfänger ein")
    @Key("TXT_PREVIOUS_RECEIVER_TOOLTIP")
    String TXT_PREVIOUS_RECEIVER_TOOLTIP();

    /**
     * PREV_MONTH and PREV_YEAR read "Letzter" and "Letztes" and are labels without placeholders.
     */
    @DefaultStringValue("Letzter Monat")
    @Key("TXT_PREV_MONTH")
    String TXT_PREV_MONTH();

    @DefaultStringValue("Letztes Jahr")
    @Key("TXT_PREV_YEAR")
    String TXT_PREV_YEAR();

    @DefaultStringValue("Drucken")
    @Key("TXT_PRINT")
    String TXT_PRINT();

    @DefaultStringValue("Privilegiertes Löschen")
    @Key("TXT_PRIVILEGED_DELETE")
    String TXT_PRIVILEGED_DELETE();

    /**
     * The text ends with a colon because a reason is entered after it; the prompt belongs with
     * TXT_PRIVILEGED_DELETE.
     */
    @DefaultStringValue("Die ausgewählten Elemente werden unter Umgehung der Aufbewahrungsregeln logisch gelöscht. Bitte geben Sie für diese Aktion einen Grund an:")
    @Key("TXT_PRIVILEGED_DELETE_LOGICALLY_REASON")
    String TXT_PRIVILEGED_DELETE_LOGICALLY_REASON();
  /**
   * This method will return a LOCALIZABLE value for the key TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Die ausgewählten Elemente werden unter Umgehung der Aufbewahrungsregeln endgültig gelöscht. Bitte geben Sie für diese Aktion einen Grund an:")
  @Key("TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON")
  String TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgang")
  @Key("TXT_PROCESS")
  String TXT_PROCESS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESSDEFINITION.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Prozessdefinition:")
  @Key("TXT_PROCESSDEFINITION")
  String TXT_PROCESSDEFINITION();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESSING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ausführung")
  @Key("TXT_PROCESSING")
  String TXT_PROCESSING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESSING_TASK.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Unteraufgaben in Bearbeitung")
  @Key("TXT_PROCESSING_TASK")
  String TXT_PROCESSING_TASK();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_ALREADY_LOCKED.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Der Vorgang ist bereits von einem anderen Benutzer exklusiv geöffnet.")
  @Key("TXT_PROCESS_ALREADY_LOCKED")
  String TXT_PROCESS_ALREADY_LOCKED();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_CLASS_ID.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgangsklasse (ID)")
  @Key("TXT_PROCESS_CLASS_ID")
  String TXT_PROCESS_CLASS_ID();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_CLASS_NAME.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgangsklasse (Übersetzter Name)")
  @Key("TXT_PROCESS_CLASS_NAME")
  String TXT_PROCESS_CLASS_NAME();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_FLOW.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Fortschrittsanzeige für Ablagevorgänge")
  @Key("TXT_PROCESS_FLOW")
  String TXT_PROCESS_FLOW();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_ID.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgangs-ID")
  @Key("TXT_PROCESS_ID")
  String TXT_PROCESS_ID();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROCESS_NUMBER.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorgangsnummer")
  @Key("TXT_PROCESS_NUMBER")
  String TXT_PROCESS_NUMBER();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESSBAR_ARCHIVE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("%1 wird abgelegt.")
  @Key("TXT_PROGRESSBAR_ARCHIVE")
  String TXT_PROGRESSBAR_ARCHIVE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESSBAR_ARCHIVE_FAILED.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("%1 konnte nicht abgelegt werden.")
  @Key("TXT_PROGRESSBAR_ARCHIVE_FAILED")
  String TXT_PROGRESSBAR_ARCHIVE_FAILED();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESSBAR_READY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ablage abgeschlossen.")
  @Key("TXT_PROGRESSBAR_READY")
  String TXT_PROGRESSBAR_READY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESSBAR_UPLOAD.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("%1 wird hochgeladen.")
  @Key("TXT_PROGRESSBAR_UPLOAD")
  String TXT_PROGRESSBAR_UPLOAD();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROGRESS_OF_THE_CURRENT_FILINGS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Fortschritt aktueller Ablagevorgänge")
  @Key("TXT_PROGRESS_OF_THE_CURRENT_FILINGS")
  String TXT_PROGRESS_OF_THE_CURRENT_FILINGS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROPERTIES.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Einstellungen")
  @Key("TXT_PROPERTIES")
  String TXT_PROPERTIES();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROPERTIES_FOLDER_DEFINITION_ID.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aktendefinition (ID)")
  @Key("TXT_PROPERTIES_FOLDER_DEFINITION_ID")
  String TXT_PROPERTIES_FOLDER_DEFINITION_ID();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROPERTIES_FOLDER_DEFINITION_NAME.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aktendefinition (Name)")
  @Key("TXT_PROPERTIES_FOLDER_DEFINITION_NAME")
  String TXT_PROPERTIES_FOLDER_DEFINITION_NAME();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PROPERTY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Eigenschaft")
  @Key("TXT_PROPERTY")
  String TXT_PROPERTY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PUBLIC.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Öffentlich")
  @Key("TXT_PUBLIC")
  String TXT_PUBLIC();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PUBLISH_DASHBOARD.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Dashboard veröffentlichen")
  @Key("TXT_PUBLISH_DASHBOARD")
  String TXT_PUBLISH_DASHBOARD();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_ALPHA_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthält nicht die erforderliche Anzahl Groß- und Kleinbuchstaben.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_ALPHA_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_ALPHA_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_CAPITAL_ALPHA_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthält nicht die erforderliche Anzahl Großbuchstaben.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_CAPITAL_ALPHA_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_CAPITAL_ALPHA_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthält nicht die erforderliche Anzahl Großbuchstaben, Kleinbuchstaben und Ziffern.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_DIGIT_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthält nicht die erforderliche Anzahl Ziffern.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_DIGIT_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_DIGIT_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_LENGTH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort ist zu kurz.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_LENGTH")
  String TXT_PWD_INVALID_FORMAT_MIN_LENGTH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_ONE_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort muss mindestens ein Zeichen enthalten.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_ONE_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_ONE_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_PWD_INVALID_FORMAT_MIN_SMALL_ALPHA_CHAR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Das Passwort enthält nicht die erforderliche Anzahl Kleinbuchstaben.")
  @Key("TXT_PWD_INVALID_FORMAT_MIN_SMALL_ALPHA_CHAR")
  String TXT_PWD_INVALID_FORMAT_MIN_SMALL_ALPHA_CHAR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_DATABASE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Datenbanken")
  @Key("TXT_QUERY_DATABASE")
  String TXT_QUERY_DATABASE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_DATABASE_TOOLTIP.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gibt die Datenbanken für die Suche an.")
  @Key("TXT_QUERY_DATABASE_TOOLTIP")
  String TXT_QUERY_DATABASE_TOOLTIP();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_SCHEDULE_DELAY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Interval")
  @Key("TXT_QUERY_SCHEDULE_DELAY")
  String TXT_QUERY_SCHEDULE_DELAY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_SCHEDULE_DELAY_TOOLTIP.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gibt das Ausführungsintervall für die Suche an.")
  @Key("TXT_QUERY_SCHEDULE_DELAY_TOOLTIP")
  String TXT_QUERY_SCHEDULE_DELAY_TOOLTIP();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_SCHEDULE_DELAY_UNIT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Einheit")
  @Key("TXT_QUERY_SCHEDULE_DELAY_UNIT")
  String TXT_QUERY_SCHEDULE_DELAY_UNIT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gibt die Einheit für das Ausführungsintervall an. ")
  @Key("TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP")
  String TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_FIND_MORE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Inhalt von Register '%1' wurde begrenzt. Weitere Inhalte finden...")
  @Key("TXT_QUICKSEARCH_FIND_MORE")
  String TXT_QUICKSEARCH_FIND_MORE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_SEARCHING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Register '%1' durchsuchen...")
  @Key("TXT_QUICKSEARCH_NODE_SEARCHING")
  String TXT_QUICKSEARCH_NODE_SEARCHING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ordner '%1' durchsuchen...")
  @Key("TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY")
  String TXT_QUICKSEARCH_NODE_SEARCHING_DIRECTORY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ordner '%1' und untergeordnete Ordner durchsuchen...")
  @Key("TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY")
  String TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_DIRECTORY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Register '%1' und untergeordnete Register durchsuchen...")
  @Key("TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD")
  String TXT_QUICKSEARCH_NODE_SEARCHING_INCLUSIVE_SUBNODES_RECORD();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Suche im Register '%1', um Inhalte anzuzeigen...")
  @Key("TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS")
  String TXT_QUICKSEARCH_NODE_THRESHOLD_SUPPRESS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_ROLLBACK.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Setzt die Schnellsuche zurück und aktualisiert die Anzeige.")
  @Key("TXT_QUICKSEARCH_ROLLBACK")
  String TXT_QUICKSEARCH_ROLLBACK();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_SEARCH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Schnellsuche ausführen")
  @Key("TXT_QUICKSEARCH_SEARCH")
  String TXT_QUICKSEARCH_SEARCH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_SETTING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Legt Einstellungen für die Schnellsuche fest")
  @Key("TXT_QUICKSEARCH_SETTING")
  String TXT_QUICKSEARCH_SETTING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICKSEARCH_SHORTCUT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Konfigurierte Schnellsuchkürzel anzeigen")
  @Key("TXT_QUICKSEARCH_SHORTCUT")
  String TXT_QUICKSEARCH_SHORTCUT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_FINISHED_WITH_ERROR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Dokumentablage mit Fehlern beendet")
  @Key("TXT_QUICK_FILING_FINISHED_WITH_ERROR")
  String TXT_QUICK_FILING_FINISHED_WITH_ERROR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_ITEMS_LEFT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Verbleibende Dateien: %1")
  @Key("TXT_QUICK_FILING_ITEMS_LEFT")
  String TXT_QUICK_FILING_ITEMS_LEFT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_ITEMS_WITH_ERROR.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Nicht abgelegte Dateien: %1")
  @Key("TXT_QUICK_FILING_ITEMS_WITH_ERROR")
  String TXT_QUICK_FILING_ITEMS_WITH_ERROR();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_OPERATION_CANCELED.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("(Operation abgebrochen)")
  @Key("TXT_QUICK_FILING_OPERATION_CANCELED")
  String TXT_QUICK_FILING_OPERATION_CANCELED();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_FILING_SHOW_ERRORDETAILS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Fehlerdetails anzeigen")
  @Key("TXT_QUICK_FILING_SHOW_ERRORDETAILS")
  String TXT_QUICK_FILING_SHOW_ERRORDETAILS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_QUICK_SEARCH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Schnellsuche")
  @Key("TXT_QUICK_SEARCH")
  String TXT_QUICK_SEARCH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_AVERAGE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gesamtwertung")
  @Key("TXT_RATINGS_AVERAGE")
  String TXT_RATINGS_AVERAGE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_DISPLAY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Anzeige von Bewertungen")
  @Key("TXT_RATINGS_DISPLAY")
  String TXT_RATINGS_DISPLAY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_NO_RIGHTS_CREATE_EDIT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ihnen fehlen die Rechte, um eine Bewertung abzugeben.")
  @Key("TXT_RATINGS_NO_RIGHTS_CREATE_EDIT")
  String TXT_RATINGS_NO_RIGHTS_CREATE_EDIT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_PROVIDE_RATING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Bitte geben Sie eine Bewertung ab.")
  @Key("TXT_RATINGS_PROVIDE_RATING")
  String TXT_RATINGS_PROVIDE_RATING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATINGS_REQUIRED.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("(Pflichtangabe)")
  @Key("TXT_RATINGS_REQUIRED")
  String TXT_RATINGS_REQUIRED();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_1.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gefällt mir gar nicht")
  @Key("TXT_RATING_1")
  String TXT_RATING_1();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_2.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gefällt mir nicht")
  @Key("TXT_RATING_2")
  String TXT_RATING_2();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_3.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Nicht schlecht")
  @Key("TXT_RATING_3")
  String TXT_RATING_3();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_4.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gefällt mir")
  @Key("TXT_RATING_4")
  String TXT_RATING_4();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_5.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Gefällt mir sehr")
  @Key("TXT_RATING_5")
  String TXT_RATING_5();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_AVAILABLE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Sie haben bereits eine Bewertung abgegeben.")
  @Key("TXT_RATING_AVAILABLE")
  String TXT_RATING_AVAILABLE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RATING_OPTIONS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Sie können eine Bewertung verfassen.")
  @Key("TXT_RATING_OPTIONS")
  String TXT_RATING_OPTIONS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_AGGREGATION.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Verdichtung")
  @Key("TXT_RBN_AGGREGATION")
  String TXT_RBN_AGGREGATION();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_CHANGE_PROCESSTYPE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Umprotokollieren")
  @Key("TXT_RBN_CHANGE_PROCESSTYPE")
  String TXT_RBN_CHANGE_PROCESSTYPE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Vorlage herunterladen")
  @Key("TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE")
  String TXT_RBN_DOWNLOAD_DOCUMENT_TEMPLATE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_FILTER_RULE_MANAGEMENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Zugriffsregeln konfigurieren")
  @Key("TXT_RBN_FILTER_RULE_MANAGEMENT")
  String TXT_RBN_FILTER_RULE_MANAGEMENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_FINISH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Erledigen")
  @Key("TXT_RBN_FINISH")
  String TXT_RBN_FINISH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_ACQUIRE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Erfassen")
  @Key("TXT_RBN_GROUP_ACQUIRE")
  String TXT_RBN_GROUP_ACQUIRE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_ADMINISTRATION.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Administration")
  @Key("TXT_RBN_GROUP_ADMINISTRATION")
  String TXT_RBN_GROUP_ADMINISTRATION();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_ATTACHMENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Anlagen")
  @Key("TXT_RBN_GROUP_ATTACHMENT")
  String TXT_RBN_GROUP_ATTACHMENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_CONTENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Inhalt")
  @Key("TXT_RBN_GROUP_CONTENT")
  String TXT_RBN_GROUP_CONTENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_COUNT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Anzahl")
  @Key("TXT_RBN_GROUP_COUNT")
  String TXT_RBN_GROUP_COUNT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_DELETE.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Löschen")
  @Key("TXT_RBN_GROUP_DELETE")
  String TXT_RBN_GROUP_DELETE();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_DISPLAY.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Anzeigen")
  @Key("TXT_RBN_GROUP_DISPLAY")
  String TXT_RBN_GROUP_DISPLAY();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_EDIT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Bearbeiten")
  @Key("TXT_RBN_GROUP_EDIT")
  String TXT_RBN_GROUP_EDIT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_FOLLOW_UP.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Nachverfolgung")
  @Key("TXT_RBN_GROUP_FOLLOW_UP")
  String TXT_RBN_GROUP_FOLLOW_UP();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_LAYOUT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Listenlayout")
  @Key("TXT_RBN_GROUP_LAYOUT")
  String TXT_RBN_GROUP_LAYOUT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_NEW.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Neu")
  @Key("TXT_RBN_GROUP_NEW")
  String TXT_RBN_GROUP_NEW();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_OUTPUT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Ausgeben")
  @Key("TXT_RBN_GROUP_OUTPUT")
  String TXT_RBN_GROUP_OUTPUT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_RATINGS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Bewertung")
  @Key("TXT_RBN_GROUP_RATINGS")
  String TXT_RBN_GROUP_RATINGS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_GROUP_TASKS_ASSIGN.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aufgabe weitergeben")
  @Key("TXT_RBN_GROUP_TASKS_ASSIGN")
  String TXT_RBN_GROUP_TASKS_ASSIGN();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_OTHER_FUNCTIONS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Weitere")
  @Key("TXT_RBN_OTHER_FUNCTIONS")
  String TXT_RBN_OTHER_FUNCTIONS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_OVERVIEW.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Übersicht")
  @Key("TXT_RBN_OVERVIEW")
  String TXT_RBN_OVERVIEW();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Alle Zugriffsregeln konfigurieren")
  @Key("TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT")
  String TXT_RBN_SHARE_GLOBALE_SHARING_MANAGEMENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_SHARE_TEMPORARY_SHARING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Temporär teilen")
  @Key("TXT_RBN_SHARE_TEMPORARY_SHARING")
  String TXT_RBN_SHARE_TEMPORARY_SHARING();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_SHOW_DETAILS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Details anzeigen")
  @Key("TXT_RBN_SHOW_DETAILS")
  String TXT_RBN_SHOW_DETAILS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TAB_RATINGS.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Bewertung")
  @Key("TXT_RBN_TAB_RATINGS")
  String TXT_RBN_TAB_RATINGS();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aufgabe")
  @Key("TXT_RBN_TASK")
  String TXT_RBN_TASK();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_APPOINTMENT.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Termin ...")
  @Key("TXT_RBN_TASK_APPOINTMENT")
  String TXT_RBN_TASK_APPOINTMENT();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_ASSIGN.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aufgabe abgeben")
  @Key("TXT_RBN_TASK_ASSIGN")
  String TXT_RBN_TASK_ASSIGN();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_DEFINE_RECEIVER.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Empfänger festlegen")
  @Key("TXT_RBN_TASK_DEFINE_RECEIVER")
  String TXT_RBN_TASK_DEFINE_RECEIVER();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_DELETE_CC.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Zur Kenntnisnahme verschickte Aufgabe löschen")
  @Key("TXT_RBN_TASK_DELETE_CC")
  String TXT_RBN_TASK_DELETE_CC();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_FINISH.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Aufgabe abschließen")
  @Key("TXT_RBN_TASK_FINISH")
  String TXT_RBN_TASK_FINISH();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_JUMP_TO.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Springe zu")
  @Key("TXT_RBN_TASK_JUMP_TO")
  String TXT_RBN_TASK_JUMP_TO();

  /**
   * This method will return a LOCALIZABLE value for the key TXT_RBN_TASK_PLANNING.
   * @return The LOCALIZABLE string as defined in the properties file, if exists, default value otherwise.
   */
  @DefaultStringValue("Planen")
  @Key("TXT_RBN_TASK_PLANNING")
  String TXT_RBN_TASK_PLANNING();

	@Key("TXT_RBN_TASK_PRIORITY")
	@DefaultStringValue("Priorität")
	String TXT_RBN_TASK_PRIORITY();
	@Key("TXT_RBN_TASK_RECALL_TASK")
	@DefaultStringValue("Aufgabe zurückrufen")
	String TXT_RBN_TASK_RECALL_TASK();
	/**
	 * TXT_RBN_TASK_REFINE and TXT_RBN_TASK_REFINEMENT share the same default text but stay
	 * separate keys, so each locale can translate them differently.
	 */
	@Key("TXT_RBN_TASK_REFINE")
	@DefaultStringValue("Ausführung festlegen")
	String TXT_RBN_TASK_REFINE();
	@Key("TXT_RBN_TASK_REFINEMENT")
	@DefaultStringValue("Ausführung festlegen")
	String TXT_RBN_TASK_REFINEMENT();
	@Key("TXT_RBN_TASK_REFINEMENT_ACTIVATE")
	@DefaultStringValue("Aktivieren")
	String TXT_RBN_TASK_REFINEMENT_ACTIVATE();
	@Key("TXT_RBN_TASK_REFINEMENT_ADD")
	@DefaultStringValue("Aufgabe hinzufügen")
	String TXT_RBN_TASK_REFINEMENT_ADD();
	@Key("TXT_RBN_TASK_REFINEMENT_COPY")
	@DefaultStringValue("Aufgabenkopie erstellen")
	String TXT_RBN_TASK_REFINEMENT_COPY();
	@Key("TXT_RBN_TASK_REFINEMENT_DELETE")
	@DefaultStringValue("Aufgabe entfernen")
	String TXT_RBN_TASK_REFINEMENT_DELETE();
	@Key("TXT_RBN_TASK_REFINEMENT_DETAIL")
	@DefaultStringValue("Detailansicht")
	String TXT_RBN_TASK_REFINEMENT_DETAIL();
	@Key("TXT_RBN_TASK_REFINEMENT_EDIT")
	@DefaultStringValue("Aufgabe ändern")
	String TXT_RBN_TASK_REFINEMENT_EDIT();
	@Key("TXT_RBN_TASK_REFINEMENT_NEW_TASK")
	@DefaultStringValue("Neue Aufgabe")
	String TXT_RBN_TASK_REFINEMENT_NEW_TASK();
	/**
	 * The \n is a real line break in the returned text, so the label renders on two lines wherever
	 * the caller keeps newlines.
	 */
	@Key("TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY")
	@DefaultStringValue("Neue Aufgabe\nmit Abhängigkeit")
	String TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY();
	@Key("TXT_RBN_TASK_REFINEMENT_OVERVIEW")
	@DefaultStringValue("Übersicht")
	String TXT_RBN_TASK_REFINEMENT_OVERVIEW();
	@Key("TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING")
	@DefaultStringValue("Planung speichern")
	String TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING();
	@Key("TXT_RBN_TASK_RELEASE_LOCK")
	@DefaultStringValue("Fremde Sperre aufheben")
	String TXT_RBN_TASK_RELEASE_LOCK();
	@Key("TXT_RBN_TASK_REMINDER")
	@DefaultStringValue("Wiedervorlage")
	String TXT_RBN_TASK_REMINDER();
	@Key("TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK")
	@DefaultStringValue("Anfang nächster Woche")
	String TXT_RBN_TASK_REMINDER_BEGIN_OF_NEXT_WEEK();
	@Key("TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION")
	@DefaultStringValue("Wiedervorlage aufheben")
	String TXT_RBN_TASK_REMINDER_CANCEL_RESUBMISSION();
	@Key("TXT_RBN_TASK_REMINDER_CUSTOM")
	@DefaultStringValue("Benutzerdefiniert")
	String TXT_RBN_TASK_REMINDER_CUSTOM();
	@Key("TXT_RBN_TASK_REMINDER_END_OF_WEEK")
	@DefaultStringValue("Ende der Woche")
	String TXT_RBN_TASK_REMINDER_END_OF_WEEK();
	@Key("TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED")
	@DefaultStringValue("Als eingetreten markieren")
	String TXT_RBN_TASK_REMINDER_FLAG_AS_OCCURED();
	@Key("TXT_RBN_TASK_REMINDER_IN_14_DAYS")
	@DefaultStringValue("In vierzehn Tagen")
	String TXT_RBN_TASK_REMINDER_IN_14_DAYS();
	@Key("TXT_RBN_TASK_REMINDER_IN_7_DAYS")
	@DefaultStringValue("In sieben Tagen")
	String TXT_RBN_TASK_REMINDER_IN_7_DAYS();
	@Key("TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW")
	@DefaultStringValue("Übermorgen")
	String TXT_RBN_TASK_REMINDER_THE_DAY_AFTER_TOMORROW();
	@Key("TXT_RBN_TASK_REMINDER_TODAY")
	@DefaultStringValue("Heute")
	String TXT_RBN_TASK_REMINDER_TODAY();
	@Key("TXT_RBN_TASK_REMINDER_TOMORROW")
	@DefaultStringValue("Morgen")
	String TXT_RBN_TASK_REMINDER_TOMORROW();
	@Key("TXT_RBN_TASK_RESTART")
	@DefaultStringValue("Erneut ausführen")
	String TXT_RBN_TASK_RESTART();
	@Key("TXT_RBN_TASK_RESTART_PROCESS")
	@DefaultStringValue("Vorgang wiedereröffnen")
	String TXT_RBN_TASK_RESTART_PROCESS();
	@Key("TXT_RBN_TASK_SEEN")
	@DefaultStringValue("Gelesen")
	String TXT_RBN_TASK_SEEN();
	@Key("TXT_RBN_TASK_SKIP")
	@DefaultStringValue("Auslassen")
	String TXT_RBN_TASK_SKIP();
	@Key("TXT_RBN_TASK_TO_ATTENTION")
	@DefaultStringValue("Zur Kenntnis")
	String TXT_RBN_TASK_TO_ATTENTION();
	@Key("TXT_RBN_TASK_UNACCEPT_TASK")
	@DefaultStringValue("Aufgabe zurückstellen")
	String TXT_RBN_TASK_UNACCEPT_TASK();
	@Key("TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE")
	@DefaultStringValue("Vorlage importieren")
	String TXT_RBN_UPLOAD_DOCUMENT_TEMPLATE();
	@Key("TXT_RBN_WB_FILTER")
	@DefaultStringValue("Filter")
	String TXT_RBN_WB_FILTER();
	@Key("TXT_RBN_WB_SEND")
	@DefaultStringValue("Postkorbverknüpfung")
	String TXT_RBN_WB_SEND();
	
	
	/**
	 * Blank lines above only separate groups of keys. Member order in a Constants interface has no
	 * effect on lookup.
	 */
	@Key("TXT_READ_WORKING_VERSION")
	@DefaultStringValue("Versionen - Arbeitsversion anzeigen")
	String TXT_READ_WORKING_VERSION();
	
	@Key("TXT_REASON")
	@DefaultStringValue("Grund:")
	String TXT_REASON();
	/**
	 * The key is spelled exactly as the properties files spell it. Correcting it here alone would
	 * make every locale fall back to the default text.
	 */
	@Key("TXT_REATE_REPRESENTATION")
	@DefaultStringValue("Repräsentation erstellen")
	String TXT_REATE_REPRESENTATION();
	@Key("TXT_RECEIVER")
	@DefaultStringValue("Empfänger")
	String TXT_RECEIVER();
	@Key("TXT_RECEIVER_BY_DESCRIPTOR")
	@DefaultStringValue("Empfänger über Deskriptoren")
	String TXT_RECEIVER_BY_DESCRIPTOR();
	@Key("TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP")
	@DefaultStringValue("Gibt die Deskriptoren für die Ermittlung der Empfänger an.")
	String TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP();
	@Key("TXT_RECEIVER_INFORMATION")
	@DefaultStringValue("Empfängerinformation")
	String TXT_RECEIVER_INFORMATION();
	@Key("TXT_RECEIVER_INTERNAL")
	@DefaultStringValue("Interne Empfänger")
	String TXT_RECEIVER_INTERNAL();
	@Key("TXT_RECEIVER_INTERNAL_TOOLTIP")
	@DefaultStringValue("Gibt den internen Empfänger des Abonnements an.")
	String TXT_RECEIVER_INTERNAL_TOOLTIP();
	/**
	 * Constants performs no placeholder substitution, unlike GWT Messages. The caller must replace
	 * %1 itself, for example with the receiver name, or the literal %1 is shown.
	 */
	@Key("TXT_RECEIVER_NOT_VALID")
	@DefaultStringValue("Der Empfänger '%1' ist ungültig.")
	String TXT_RECEIVER_NOT_VALID();
	@Key("TXT_RECEIVER_TYPE")
	@DefaultStringValue("Empfängerkreis")
	String TXT_RECEIVER_TYPE();
	@Key("TXT_RECEIVER_TYPE_TOOLTIP")
	@DefaultStringValue("Gibt den Empfängerkreis des Abonnements an.")
	String TXT_RECEIVER_TYPE_TOOLTIP();
	@Key("TXT_RECENTLY_USED")
	@DefaultStringValue("Zuletzt verwendet")
	String TXT_RECENTLY_USED();
	@Key("TXT_RECIPIENT")
	@DefaultStringValue("Empfänger")
	String TXT_RECIPIENT();
	@Key("TXT_RECORDDIALOG_ASKCOMMIT")
	@DefaultStringValue("Sie haben Änderungen an der Akte vorgenommen. Möchten Sie diese speichern?")
	String TXT_RECORDDIALOG_ASKCOMMIT();
	@Key("TXT_RECORDDIALOG_ASKROLLBACK")
	@DefaultStringValue("Sollen die Änderungen verworfen werden?")
	String TXT_RECORDDIALOG_ASKROLLBACK();
	@Key("TXT_RECORDDIALOG_COMMITED")
	@DefaultStringValue("Änderungen an der Akte gespeichert")
	String TXT_RECORDDIALOG_COMMITED();
	@Key("TXT_RECORDDIALOG_SAVED")
	@DefaultStringValue("Deckblatt gespeichert")
	String TXT_RECORDDIALOG_SAVED();
	@Key("TXT_RECORDSMANAGER_NOT_RESPONDING")
	@DefaultStringValue("Die Anmeldung am Records-Service ist fehlgeschlagen. Möchten Sie ohne Aktenfunktionen arbeiten?")
	String TXT_RECORDSMANAGER_NOT_RESPONDING();
	@Key("TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME")
	@DefaultStringValue("Akte - Aktenplanzuordnung ändern")
	String TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME();
	/**
	 * The two \n sequences leave a blank line between the warning and the question.
	 */
	@Key("TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION")
	@DefaultStringValue("Sie haben an der aktuellen Akte Änderungen vorgenommen. Durch diese Aktion gehen alle Änderungen verloren.\n\nMöchten Sie fortfahren?")
	String TXT_RECORD_CHANGE_RECORD_CLASS_QUESTION();
	@Key("TXT_RECORD_FILING")
	@DefaultStringValue("Aktenablage")
	String TXT_RECORD_FILING();
	@Key("TXT_RECORD_FUNCTION_NOT_SUPPORTED")
	@DefaultStringValue("Diese Funktion wird nicht unterstützt.")
	String TXT_RECORD_FUNCTION_NOT_SUPPORTED();
	/**
	 * %1 is returned literally and must be replaced by the caller, here with the name of the
	 * locking user.
	 */
	@Key("TXT_RECORD_IS_LOCKED")
	@DefaultStringValue("Die Akte ist bereits von folgendem Benutzer gesperrt: %1")
	String TXT_RECORD_IS_LOCKED();
	/**
	 * The caller fills %1 as in TXT_RECORD_IS_LOCKED. The blank line separates the lock notice
	 * from the read-only question.
	 */
	@Key("TXT_RECORD_IS_LOCKED_QUESTION")
	@DefaultStringValue("Die Akte ist bereits von folgendem Benutzer gesperrt: %1 \n\nMöchten Sie die Akte schreibgeschützt öffnen?")
	String TXT_RECORD_IS_LOCKED_QUESTION();
	@Key("TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS")
	@DefaultStringValue("davon gelöscht")
	String TXT_RECORD_NODE_TOOLTIP_DELETED_DOCUMENTS();
	@Key("TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS")
	@DefaultStringValue("Sonstige Verknüpfungen")
	String TXT_RECORD_NODE_TOOLTIP_OTHER_LINKS();
	@Key("TXT_RECORD_OPEN_READ_ONLY")
	@DefaultStringValue("Die Sperre nicht übernehmen.")
	String TXT_RECORD_OPEN_READ_ONLY();
	@Key("TXT_RECORD_PROPERTIES")
	@DefaultStringValue("Akteneigenschaften")
	String TXT_RECORD_PROPERTIES();
	@Key("TXT_RECORD_QUICK_SEARCH_CURRENT_NODE")
	@DefaultStringValue("Aktuelles Register")
	String TXT_RECORD_QUICK_SEARCH_CURRENT_NODE();
	@Key("TXT_RECORD_QUICK_SEARCH_SUBNODES")
	@DefaultStringValue("Aktuelles und untergeordnete Register")
	String TXT_RECORD_QUICK_SEARCH_SUBNODES();
	@Key("TXT_RECORD_REGISTER")
	@DefaultStringValue("Aktenregister")
	String TXT_RECORD_REGISTER();
	@Key("TXT_RECORD_RELEASE_AND_LOCK_INFO")
	@DefaultStringValue("Die Sperre der anderen Sitzung wird aufgehoben. Die Akte wird in Ihrer Sitzung gesperrt.")
	String TXT_RECORD_RELEASE_AND_LOCK_INFO();
	/**
	 * The quoted property name 'SQLStatement' is part of the message text and is not a lookup key.
	 */
	@Key("TXT_RECORD_SEARCH_TERM_NOT_SET")
	@DefaultStringValue("Die Eigenschaft 'SQLStatement' wurde nicht gesetzt oder ist leer.")
	String TXT_RECORD_SEARCH_TERM_NOT_SET();
	@Key("TXT_RECORD_SELECTION")
	@DefaultStringValue("Datensatzauswahl")
	String TXT_RECORD_SELECTION();
	@Key("TXT_RECORD_TAB_TITLE_OBJECT_LIST")
	@DefaultStringValue("Objektliste")
	String TXT_RECORD_TAB_TITLE_OBJECT_LIST();
	@Key("TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS")
	@DefaultStringValue("Informationsobjekte")
	String TXT_RECORD_TOOLTIP_INFORMATION_OBJECTS();
	@Key("TXT_RECORD_TOOLTIP_SHOW_COVERSHEET")
	@DefaultStringValue("Deckblatt anzeigen")
	String TXT_RECORD_TOOLTIP_SHOW_COVERSHEET();
	@Key("TXT_REFERENCE_OBJECT_DIALOG_CAPTION")
	@DefaultStringValue("Bezugsobjekt anzeigen")
	String TXT_REFERENCE_OBJECT_DIALOG_CAPTION();
	@Key("TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO")
	@DefaultStringValue("Das Bezugsobjekt konnte nicht vollständig aufgelöst werden, da betroffene Elemente entweder inzwischen gelöscht wurden oder nicht zugreifbar sind.") 
	String TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO();
	@Key("TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN")
	@DefaultStringValue("Möchten Sie das referenzierte Element anzeigen?") 
	String TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN();
	@Key("TXT_REFRESH_DOCUMENT_TEMPLATE")
	@DefaultStringValue("Aktualisieren")	 
	String TXT_REFRESH_DOCUMENT_TEMPLATE();
	@Key("TXT_REGISTER_SETTINGS")
	@DefaultStringValue("Registereinstellungen")	
	String TXT_REGISTER_SETTINGS();
	@Key("TXT_REGISTRIERTE_ANZEIGEPROGRAMME")
	@DefaultStringValue("Anzeige per Webbrowser oder OCX-Betrachter")	
	String TXT_REGISTRIERTE_ANZEIGEPROGRAMME();
	@Key("TXT_REJECT_CHANGES")
	@DefaultStringValue("Änderungen verwerfen")	
	String TXT_REJECT_CHANGES();
	/**
	 * TXT_RELEASE_CONFIRMOPTION1 and TXT_RELEASE_CONFIRMOPTION2 are the two alternative choices of
	 * one release confirmation. The numbering in the key is the only tie between them here.
	 */
	@Key("TXT_RELEASE_CONFIRMOPTION1")
	@DefaultStringValue("Nur die eigene Aufgabe abschließen.")	
	String TXT_RELEASE_CONFIRMOPTION1();
	@Key("TXT_RELEASE_CONFIRMOPTION2")
	@DefaultStringValue("Die eigene Aufgabe abschließen und in die nächste Aktivität wechseln.")	
	String TXT_RELEASE_CONFIRMOPTION2();
	@Key("TXT_RELEASE_INFORMATION")
	@DefaultStringValue("Information")	
	String TXT_RELEASE_INFORMATION();
	@Key("TXT_RELEASE_NEXTACTIVITY")
	@DefaultStringValue("Folgeaktivität")	
	String TXT_RELEASE_NEXTACTIVITY();
	@Key("TXT_RELEASE_PARALLELISM")
	@DefaultStringValue("Parallel")		
	String TXT_RELEASE_PARALLELISM();
	@Key("TXT_RELEASE_STATUS")
	@DefaultStringValue("Freigabestatus (Beschreibung)")	
	String TXT_RELEASE_STATUS();
	@Key("TXT_RELEASE_VERSION")
	@DefaultStringValue("Version veröffentlichen")	
	String TXT_RELEASE_VERSION();
	@Key("TXT_RELOGIN")
	@DefaultStringValue("Ihre Anmeldung ist ungültig. Wiederholen Sie die Anmeldung mit Doxis4 webCube.")	
	String TXT_RELOGIN();
	@Key("TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY")
	@DefaultStringValue("Aktenplanzuordnung erstellt")
	String TXT_REL_ADD_CLASSIFICATION_SCHEME_ENTRY();
	@Key("TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY")
	@DefaultStringValue("Aktenplanzuordnung geändert")
	String TXT_REL_CHANGE_CLASSIFICATION_SCHEME_ENTRY();
	@Key("TXT_REL_CHANGE_COMP_ENTITY_METADATA")
	@DefaultStringValue("Deskriptoren einer Akte bearbeitet")
	String TXT_REL_CHANGE_COMP_ENTITY_METADATA();
  /**
   * This text is the same as TXT_REL_OP_CHANGE_LOCALNODE_METADATA, but it stays a separate key so
   * that each locale can word the global and local cases differently. Merging the two would drop
   * any translation that already tells them apart.
   */
  @DefaultStringValue("Register umbenannt")
  @LocalizableResource.Key("TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD")
  String TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD();
  @DefaultStringValue("Akte oder Verzeichnis erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_COMP_ENTITY")
  String TXT_REL_CREATE_COMP_ENTITY();
  @DefaultStringValue("Aktendefinition erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_COMP_STRUC_DEF")
  String TXT_REL_CREATE_COMP_STRUC_DEF();
  @DefaultStringValue("Register erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_GLOBAL_FOLDER_NODE")
  String TXT_REL_CREATE_GLOBAL_FOLDER_NODE();
  /**
   * This duplicates the text of TXT_REL_CREATE_GLOBAL_FOLDER_NODE. The TXT_REL_* pairs for global
   * and local nodes (create, delete, move and rename) keep separate keys for the same reason given
   * for TXT_REL_CHANGE_GLOBAL_FOLDER_NODE_MD.
   */
  @DefaultStringValue("Register erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_LOCALNODE")
  String TXT_REL_CREATE_LOCALNODE();
  @DefaultStringValue("Verknüpfung erstellt")
  @LocalizableResource.Key("TXT_REL_CREATE_REL")
  String TXT_REL_CREATE_REL();
  @DefaultStringValue("Akte gelöscht")
  @LocalizableResource.Key("TXT_REL_DELETE_COMP_ENTITY")
  String TXT_REL_DELETE_COMP_ENTITY();
  @DefaultStringValue("Aktendefinition gelöscht")
  @LocalizableResource.Key("TXT_REL_DELETE_COMP_STRUC_DEF")
  String TXT_REL_DELETE_COMP_STRUC_DEF();
  @DefaultStringValue("Register gelöscht")
  @LocalizableResource.Key("TXT_REL_DELETE_GLOBAL_FOLDER_NODE")
  String TXT_REL_DELETE_GLOBAL_FOLDER_NODE();
  @DefaultStringValue("Verknüpfung durch Benutzer physikalisch gelöscht")
  @LocalizableResource.Key("TXT_REL_DELETE_REL")
  String TXT_REL_DELETE_REL();
  @DefaultStringValue("Verknüpfung automatisch physikalisch gelöscht")
  @LocalizableResource.Key("TXT_REL_DELETE_RELS_BY_SRC")
  String TXT_REL_DELETE_RELS_BY_SRC();
  /**
   * The key string must match the property-file key character for character, including its
   * spelling. The method name and the key can only be changed together with every locale file.
   */
  @DefaultStringValue("Register gelöscht")
  @LocalizableResource.Key("TXT_REL_DELTE_LOCALNODE")
  String TXT_REL_DELTE_LOCALNODE();
  @DefaultStringValue("Register verschoben")
  @LocalizableResource.Key("TXT_REL_MOVE_GLOBAL_FOLDER_NODE")
  String TXT_REL_MOVE_GLOBAL_FOLDER_NODE();
  @DefaultStringValue("Register verschoben")
  @LocalizableResource.Key("TXT_REL_MOVE_LOCALNODE")
  String TXT_REL_MOVE_LOCALNODE();
  @DefaultStringValue("Register umbenannt")
  @LocalizableResource.Key("TXT_REL_OP_CHANGE_LOCALNODE_METADATA")
  String TXT_REL_OP_CHANGE_LOCALNODE_METADATA();
  @DefaultStringValue("Akte nicht-exklusiv geöffnet")
  @LocalizableResource.Key("TXT_REL_READ_COMP_ENTITY")
  String TXT_REL_READ_COMP_ENTITY();
  @DefaultStringValue("Akte oder Verzeichnis retrievalt")
  @LocalizableResource.Key("TXT_REL_READ_ROOT_NODE")
  String TXT_REL_READ_ROOT_NODE();
  @DefaultStringValue("Aktenplanzuordnung entfernt")
  @LocalizableResource.Key("TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY")
  String TXT_REL_REMOVE_CLASSIFICATION_SCHEME_ENTRY();
  @DefaultStringValue("Aktendefinition bearbeitet")
  @LocalizableResource.Key("TXT_REL_UPDATE_COMP_STRUC_DEF")
  String TXT_REL_UPDATE_COMP_STRUC_DEF();
  @DefaultStringValue("Verknüpfung bearbeitet")
  @LocalizableResource.Key("TXT_REL_UPDATE_REL")
  String TXT_REL_UPDATE_REL();
  @DefaultStringValue("Konfigurieren")
  @LocalizableResource.Key("TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME")
  String TXT_REMINDER_APPOINTMENT_CONFIGURE_DATE_TIME();
  @DefaultStringValue("Aufgaben auf Wiedervorlage")
  @LocalizableResource.Key("TXT_REMINDER_WF_TASKS")
  String TXT_REMINDER_WF_TASKS();
  /**
   * Same default text as TXT_REMOVE_OBJECT_FROM_LIST. These are separate keys, so a locale may
   * translate the generic action and the list-removal action differently.
   */
  @DefaultStringValue("Entfernen")
  @LocalizableResource.Key("TXT_REMOVE")
  String TXT_REMOVE();
  @DefaultStringValue("Diese Aktion löscht die ausgewählten Dokumente und Ihre Vorgängerversionen. Möchten Sie fortfahren?")
  @LocalizableResource.Key("TXT_REMOVENOTE")
  String TXT_REMOVENOTE();
  @DefaultStringValue("Diese Aktion löscht die ausgewählten Treffer. Möchten Sie fortfahren?")
  @LocalizableResource.Key("TXT_REMOVENOTE_SEDNA")
  String TXT_REMOVENOTE_SEDNA();
  @DefaultStringValue("Diese Aktion löscht die ausgewählten Dokumentversionen. Möchten Sie fortfahren?")
  @LocalizableResource.Key("TXT_REMOVENOTE_VERSIONS")
  String TXT_REMOVENOTE_VERSIONS();
  @DefaultStringValue("Diese Aktion löscht das Dokument inkl. seiner Dokumentversionen. Möchten Sie fortfahren?")
  @LocalizableResource.Key("TXT_REMOVENOTE_VERSIONS_SEDNA")
  String TXT_REMOVENOTE_VERSIONS_SEDNA();
  @DefaultStringValue("Alle entfernen")
  @LocalizableResource.Key("TXT_REMOVE_ALL")
  String TXT_REMOVE_ALL();
  @DefaultStringValue("Alle abgebrochenen entfernen")
  @LocalizableResource.Key("TXT_REMOVE_ALL_TERMINATED")
  String TXT_REMOVE_ALL_TERMINATED();
  @DefaultStringValue("Verknüpfung löschen")
  @LocalizableResource.Key("TXT_REMOVE_CONTENT_LINK")
  String TXT_REMOVE_CONTENT_LINK();
  @DefaultStringValue("Hochgeladene Datei löschen")
  @LocalizableResource.Key("TXT_REMOVE_FILE")
  String TXT_REMOVE_FILE();
  @DefaultStringValue("Entfernen")
  @LocalizableResource.Key("TXT_REMOVE_OBJECT_FROM_LIST")
  String TXT_REMOVE_OBJECT_FROM_LIST();
  @DefaultStringValue("Verknüpfung entfernen")
  @LocalizableResource.Key("TXT_REMOVE_REFERENCE")
  String TXT_REMOVE_REFERENCE();
  @DefaultStringValue("Umbenennen")
  @LocalizableResource.Key("TXT_RENAME")
  String TXT_RENAME();
  @DefaultStringValue("Attribut umbenennen")
  @LocalizableResource.Key("TXT_RENAME_ATTRIBUTE")
  String TXT_RENAME_ATTRIBUTE();
  @DefaultStringValue("Ordner umbenennen")
  @LocalizableResource.Key("TXT_RENAME_FILE_FOLDER")
  String TXT_RENAME_FILE_FOLDER();
  @DefaultStringValue("Umbenennen nicht möglich")
  @LocalizableResource.Key("TXT_RENAME_NOT_POSSIBLE")
  String TXT_RENAME_NOT_POSSIBLE();
  @DefaultStringValue("Inhalt ersetzen")
  @LocalizableResource.Key("TXT_REPLACE_CONTENT")
  String TXT_REPLACE_CONTENT();
  /**
   * Constants returns this text as-is and does not fill in "%1". The caller must replace it with
   * the tab title itself; if that step is skipped, the literal "%1" is shown. The inner quotes are
   * escaped only because of Java string syntax, and they appear in the displayed text.
   */
  @DefaultStringValue("Sie haben bereits ein anderes Dokument dieser Aufgabe in Bearbeitung. Bitte schließen Sie die Registerkarte \"%1\" um fortzufahren.")
  @LocalizableResource.Key("TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK")
  String TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK();
  @DefaultStringValue("Für Felder mit hinterlegtem Deskriptor Deskriptorwerte automatisch übergeben")
  @LocalizableResource.Key("TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES")
  String TXT_REPORT_CHART_CUSTOM_UI_SEND_VALUES();
  @DefaultStringValue("Repräsentation")
  @LocalizableResource.Key("TXT_REPRESENTATION")
  String TXT_REPRESENTATION();
  @DefaultStringValue("Für einige Repräsentation ist der Zugriff per Skript verweigert worden.")
  @LocalizableResource.Key("TXT_REPS_SKIPPED_SCRIPT")
  String TXT_REPS_SKIPPED_SCRIPT();
  @DefaultStringValue("BMP-Dokument")
  @LocalizableResource.Key("TXT_REP_BMP")
  String TXT_REP_BMP();
  @DefaultStringValue("CI-Dokument")
  @LocalizableResource.Key("TXT_REP_CI")
  String TXT_REP_CI();
  @DefaultStringValue("MS Office Word-Dokument")
  @LocalizableResource.Key("TXT_REP_DOC")
  String TXT_REP_DOC();
  @DefaultStringValue("E-Mail")
  @LocalizableResource.Key("TXT_REP_EML")
  String TXT_REP_EML();
  @DefaultStringValue("FAKSIM-Dokument")
  @LocalizableResource.Key("TXT_REP_FAKSIM")
  String TXT_REP_FAKSIM();
  /**
   * "%1" is a placeholder that the caller replaces, since Constants does no formatting. For a
   * value of "DOCX", the caller would produce "DOCX-Datei". Translations must keep exactly one
   * "%1", or the substitution finds nothing to replace.
   */
  @DefaultStringValue("%1-Datei")
  @LocalizableResource.Key("TXT_REP_FILE_NAME")
  String TXT_REP_FILE_NAME();
  @DefaultStringValue("GIF-Dokument")
  @LocalizableResource.Key("TXT_REP_GIF")
  String TXT_REP_GIF();
  @DefaultStringValue("HTML-Dokument")
  @LocalizableResource.Key("TXT_REP_HTML")
  String TXT_REP_HTML();
  @DefaultStringValue("JPEG-Dokument")
  @LocalizableResource.Key("TXT_REP_JPEG")
  String TXT_REP_JPEG();
  @DefaultStringValue("Gemischte Daten")
  @LocalizableResource.Key("TXT_REP_MIXED")
  String TXT_REP_MIXED();
  @DefaultStringValue("Outlook Mail")
  @LocalizableResource.Key("TXT_REP_MSG")
  String TXT_REP_MSG();
  @DefaultStringValue("PDF-Dokument")
  @LocalizableResource.Key("TXT_REP_PDF")
  String TXT_REP_PDF();
  @DefaultStringValue("PNG-Dokument")
  @LocalizableResource.Key("TXT_REP_PNG")
  String TXT_REP_PNG();
  @DefaultStringValue("MS Office PowerPoint-Dokument")
  @LocalizableResource.Key("TXT_REP_PPT")
  String TXT_REP_PPT();
  @DefaultStringValue("TIFF-Dokument")
  @LocalizableResource.Key("TXT_REP_TIF")
  String TXT_REP_TIF();
  @DefaultStringValue("Textdokument")
  @LocalizableResource.Key("TXT_REP_TXT")
  String TXT_REP_TXT();
  @DefaultStringValue("Unbekanntes Format")
  @LocalizableResource.Key("TXT_REP_UNKNOWN")
  String TXT_REP_UNKNOWN();
  @DefaultStringValue("MS Office Excel-Dokument")
  @LocalizableResource.Key("TXT_REP_XLS")
  String TXT_REP_XLS();
  @DefaultStringValue("XML-Dokument")
  @LocalizableResource.Key("TXT_REP_XML")
  String TXT_REP_XML();
  @DefaultStringValue("Felder des Suchdialogs leeren")
  @LocalizableResource.Key("TXT_RESET_SEARCH_DLG")
  String TXT_RESET_SEARCH_DLG();
  @DefaultStringValue("Suchbegrenzungen zurücksetzen")
  @LocalizableResource.Key("TXT_RESET_SEARCH_PREFERENCES")
  String TXT_RESET_SEARCH_PREFERENCES();
  @DefaultStringValue("Zurücksetzen")
  @LocalizableResource.Key("TXT_RESET_SEARCH_PREFERENCES_TEXT")
  String TXT_RESET_SEARCH_PREFERENCES_TEXT();
  @DefaultStringValue("Beheben")
  @LocalizableResource.Key("TXT_RESOLVE")
  String TXT_RESOLVE();
  @DefaultStringValue("bezüglich")
  @LocalizableResource.Key("TXT_RESPECTIVE_DATE")
  String TXT_RESPECTIVE_DATE();
  @DefaultStringValue("Logisch gelöschtes Aktenregister wiederherstellen")
  @LocalizableResource.Key("TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE")
  String TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE();
  @DefaultStringValue("Trefferliste")
  @LocalizableResource.Key("TXT_RESULTLIST")
  String TXT_RESULTLIST();
  @DefaultStringValue("Trefferlistename")
  @LocalizableResource.Key("TXT_RESULTLISTNAME")
  String TXT_RESULTLISTNAME();
  @DefaultStringValue("Die Gesamtergebnismenge wurde serverseitig begrenzt. Um mehr Treffer zu erhalten, können Sie die maximale Trefferanzahl erhöhen.")
  @LocalizableResource.Key("TXT_RESULTSET_TRUNCATED")
  String TXT_RESULTSET_TRUNCATED();
  @DefaultStringValue("Annotationen übernehmen")
  @LocalizableResource.Key("TXT_RESUME_ANNOTATIONEN")
  String TXT_RESUME_ANNOTATIONEN();
  @DefaultStringValue("Daten übernehmen")
  @LocalizableResource.Key("TXT_RESUME_DOCUMENT")
  String TXT_RESUME_DOCUMENT();
  @DefaultStringValue("Indizierung übernehmen")
  @LocalizableResource.Key("TXT_RESUME_INDEXING")
  String TXT_RESUME_INDEXING();
  @DefaultStringValue("Wiedervorlage aufheben")
  @LocalizableResource.Key("TXT_RESUME_NEW")
  String TXT_RESUME_NEW();
  @DefaultStringValue("Aufbewahrungsregel erstellt")
  @LocalizableResource.Key("TXT_RETENTION_OP_ADD_RULE")
  String TXT_RETENTION_OP_ADD_RULE();
  @DefaultStringValue("Aufbewahrungsregel bearbeitet")
  @LocalizableResource.Key("TXT_RETENTION_OP_CHANGE_RULE")
  String TXT_RETENTION_OP_CHANGE_RULE();
  @DefaultStringValue("Aufbewahrungsmodus einer Datenbank bearbeitet")
  @LocalizableResource.Key("TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP")
  String TXT_RETENTION_OP_CHANGE_RULEPROPS_CONTENTREP();
  @DefaultStringValue("Aufbewahrungsregel gelöscht")
  @LocalizableResource.Key("TXT_RETENTION_OP_DELETE_RULE")
  String TXT_RETENTION_OP_DELETE_RULE();
  @DefaultStringValue("Content-Objekt retrievalt")
  @LocalizableResource.Key("TXT_RETRIEVE_DOC_CONTENT")
  String TXT_RETRIEVE_DOC_CONTENT();
  @DefaultStringValue("Löschsperre")
  @LocalizableResource.Key("TXT_RET_HOLD_DESCRIPTION")
  String TXT_RET_HOLD_DESCRIPTION();
  @DefaultStringValue("Trefferliste als CSV exportieren")
  @LocalizableResource.Key("TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT")
  String TXT_RIBBON_BUTTON_RESULTS_CSVEXPORT();
  @DefaultStringValue("Postkorb als CSV exportieren")
  @LocalizableResource.Key("TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT")
  String TXT_RIBBON_BUTTON_WORKBASKET_CSVEXPORT();
  @DefaultStringValue("Löschen")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_DELETE")
  String TXT_RIBBON_DROPDOWN_DELETE();
  @DefaultStringValue("Weitere")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS")
  String TXT_RIBBON_DROPDOWN_DOCUMENT_OTHERS();
  @DefaultStringValue("Bearbeiten")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_EDIT")
  String TXT_RIBBON_DROPDOWN_EDIT();
  @DefaultStringValue("Öffnen")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_OPEN")
  String TXT_RIBBON_DROPDOWN_OPEN();
  @DefaultStringValue("Exklusiv öffnen")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE")
  String TXT_RIBBON_DROPDOWN_OPEN_EXCLUSIVE();
  /**
   * Same default text as TXT_RIBBON_TAB_TITLE_HITS. One is a dropdown label and the other a tab
   * title, so they are kept as separate keys for independent translation.
   */
  @DefaultStringValue("Ergebnisse")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_RESULTLIST")
  String TXT_RIBBON_DROPDOWN_RESULTLIST();
  @DefaultStringValue("Teilen")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_SHARE")
  String TXT_RIBBON_DROPDOWN_SHARE();
  @DefaultStringValue("Ansicht")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_VIEW")
  String TXT_RIBBON_DROPDOWN_VIEW();
  @DefaultStringValue("Aufgabenliste")
  @LocalizableResource.Key("TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS")
  String TXT_RIBBON_DROPDOWN_WORKBASKET_OPTIONS();
  @DefaultStringValue("Annotationen")
  @LocalizableResource.Key("TXT_RIBBON_GROUP_ANNOTATION_LABEL")
  String TXT_RIBBON_GROUP_ANNOTATION_LABEL();
  @DefaultStringValue("Annotationsebenen verwalten")
  @LocalizableResource.Key("TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT")
  String TXT_RIBBON_GROUP_ANNOTATION_OVERLAY_MANAGEMENT();
  @DefaultStringValue("Menüband bei Neuanmeldung")
  @LocalizableResource.Key("TXT_RIBBON_ON_START")
  String TXT_RIBBON_ON_START();
  @DefaultStringValue("Aufbewahrung")
  @LocalizableResource.Key("TXT_RIBBON_RETENTION")
  String TXT_RIBBON_RETENTION();
  @DefaultStringValue("Ergebnisse")
  @LocalizableResource.Key("TXT_RIBBON_TAB_TITLE_HITS")
  String TXT_RIBBON_TAB_TITLE_HITS();
  @DefaultStringValue("Berechtigungen")
  @LocalizableResource.Key("TXT_RIGHTS")
  String TXT_RIGHTS();
  @DefaultStringValue("Zugriff für alle")
  @LocalizableResource.Key("TXT_RIGHTS_ACCESS_EVERYONE")
  String TXT_RIGHTS_ACCESS_EVERYONE();
  @DefaultStringValue("Dokumentdaten - Nicht-Standard-Repräsentationen anzeigen")
  @LocalizableResource.Key("TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION")
  String TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION();
  /**
   * The TXT_RIGHTS_* entries label individual permissions. The text before " - " names the area
   * and the text after it names the action, so translations should keep that two-part form to stay
   * consistent with the neighbouring entries.
   */
  @DefaultStringValue("Annotationen - Eigene hinzufügen")
  @LocalizableResource.Key("TXT_RIGHTS_ADD_ANNOTATION_LAYERS")
  String TXT_RIGHTS_ADD_ANNOTATION_LAYERS();
    // access rights

    @DefaultStringValue("Notizen - Hinzufügen")
    @Key("TXT_RIGHTS_ADD_COMMENT_ITEM")
    String TXT_RIGHTS_ADD_COMMENT_ITEM();

    /**
     * The label's leading word groups rights by object type (Notizen, Dokumentdaten, Vorgang, Akte
     * and so on), and the text after the dash names the action. New labels should follow the same
     * two-part form so that related rights read alike.
     */
    @DefaultStringValue("Dokumentdaten - Content-Objekt hinzufügen")
    @Key("TXT_RIGHTS_ADD_CONTENT_OBJECT")
    String TXT_RIGHTS_ADD_CONTENT_OBJECT();

    @DefaultStringValue("Annotationen - Fremde hinzufügen")
    @Key("TXT_RIGHTS_ADD_FOREIGN_ANNOTATION")
    String TXT_RIGHTS_ADD_FOREIGN_ANNOTATION();

    /**
     * This right and TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP form an add/remove pair for
     * linking documents to a process. Rename or reword them together.
     */
    @DefaultStringValue("Vorgang - Dokument hinzufügen")
    @Key("TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP")
    String TXT_RIGHTS_ADD_PROCESS_INSTANCE_RELATIONSHIP();

    @DefaultStringValue("Signaturen - Hinzufügen")
    @Key("TXT_RIGHTS_ADD_SIGNATURE")
    String TXT_RIGHTS_ADD_SIGNATURE();

    /**
     * Verwalten, Lesen and Schreiben carry no object prefix, unlike the other rights. They stand
     * as general rights rather than rights tied to one object type.
     */
    @DefaultStringValue("Verwalten")
    @Key("TXT_RIGHTS_ADMINISTER")
    String TXT_RIGHTS_ADMINISTER();

    @DefaultStringValue("Aufgabe - Abgeben")
    @Key("TXT_RIGHTS_ASSIGN_TASK")
    String TXT_RIGHTS_ASSIGN_TASK();

    @DefaultStringValue("Aufgabe - Abbrechen")
    @Key("TXT_RIGHTS_CANCEL_TASK")
    String TXT_RIGHTS_CANCEL_TASK();

    @DefaultStringValue("Verzeichnis - Klassenzuordnung ändern")
    @Key("TXT_RIGHTS_CHANGE_DIRECTORY_CLASS")
    String TXT_RIGHTS_CHANGE_DIRECTORY_CLASS();

    @DefaultStringValue("Verzeichnis - Erstellen")
    @Key("TXT_RIGHTS_CREATE_DIRECTORY")
    String TXT_RIGHTS_CREATE_DIRECTORY();

    @DefaultStringValue("Dokument - Erstellen")
    @Key("TXT_RIGHTS_CREATE_DOCUMENT")
    String TXT_RIGHTS_CREATE_DOCUMENT();

    @DefaultStringValue("Akte - Erstellen")
    @Key("TXT_RIGHTS_CREATE_FOLDER_ENTITY")
    String TXT_RIGHTS_CREATE_FOLDER_ENTITY();

    @DefaultStringValue("Versionen - Freigegebene Version erstellen")
    @Key("TXT_RIGHTS_CREATE_NEW_VERSION")
    String TXT_RIGHTS_CREATE_NEW_VERSION();

    @DefaultStringValue("Vorgang - Zur Kenntnis versenden")
    @Key("TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS")
    String TXT_RIGHTS_CREATE_NON_EXECUTABLE_TASKS();

    @DefaultStringValue("Vorgang - Erstellen")
    @Key("TXT_RIGHTS_CREATE_PROCESS_INSTANCE")
    String TXT_RIGHTS_CREATE_PROCESS_INSTANCE();

    @DefaultStringValue("Dokumentdaten - Repräsentationen hinzufügen")
    @Key("TXT_RIGHTS_CREATE_REPRESENTATIONS")
    String TXT_RIGHTS_CREATE_REPRESENTATIONS();

    @DefaultStringValue("DMS - Mandant: BPM - Postkörbe erstellen")
    @Key("TXT_RIGHTS_CREATE_WORKBASKETS")
    String TXT_RIGHTS_CREATE_WORKBASKETS();

    /**
     * The Administrativ pair (delete, and TXT_RIGHTS_UPDATE below) is separate from the per-object
     * delete and edit rights. The key alone does not say which object it applies to.
     */
    @DefaultStringValue("Administrativ - Löschen")
    @Key("TXT_RIGHTS_DELETE")
    String TXT_RIGHTS_DELETE();

    /**
     * Rights on own items (Eigene) and on other users' items (Fremde) use separate keys. The
     * annotation and note rights each come in such pairs for delete and edit.
     */
    @DefaultStringValue("Annotationen - Eigene löschen")
    @Key("TXT_RIGHTS_DELETE_ANNOTATION_LAYERS")
    String TXT_RIGHTS_DELETE_ANNOTATION_LAYERS();

    @DefaultStringValue("Notizen - Eigene löschen")
    @Key("TXT_RIGHTS_DELETE_COMMENT_ITEM")
    String TXT_RIGHTS_DELETE_COMMENT_ITEM();

    @DefaultStringValue("Verzeichnis - Löschen")
    @Key("TXT_RIGHTS_DELETE_DIRECTORY")
    String TXT_RIGHTS_DELETE_DIRECTORY();

    @DefaultStringValue("Dokument - Löschen")
    @Key("TXT_RIGHTS_DELETE_DOCUMENT")
    String TXT_RIGHTS_DELETE_DOCUMENT();

    @DefaultStringValue("Akte - Löschen")
    @Key("TXT_RIGHTS_DELETE_FOLDER")
    String TXT_RIGHTS_DELETE_FOLDER();

    @DefaultStringValue("Annotationen - Fremde löschen")
    @Key("TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION")
    String TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION();

    @DefaultStringValue("Notizen - Fremde löschen")
    @Key("TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM")
    String TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM();

    @DefaultStringValue("Zusätzliche Elemente - Löschen")
    @Key("TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS")
    String TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS();

    @DefaultStringValue("Vorgang - Löschen")
    @Key("TXT_RIGHTS_DELETE_PROCESS_INSTANCE")
    String TXT_RIGHTS_DELETE_PROCESS_INSTANCE();

    @DefaultStringValue("Vorgang - Dokument entfernen")
    @Key("TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP")
    String TXT_RIGHTS_DELETE_PROCESS_INSTANCE_RELATIONSHIP();

    @DefaultStringValue("Signaturen - Löschen")
    @Key("TXT_RIGHTS_DELETE_SIGNATURE")
    String TXT_RIGHTS_DELETE_SIGNATURE();

    @DefaultStringValue("Notizen - Eigene editieren")
    @Key("TXT_RIGHTS_EDIT_COMMENT_ITEM")
    String TXT_RIGHTS_EDIT_COMMENT_ITEM();

    @DefaultStringValue("Annotationen - Fremde editieren")
    @Key("TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION")
    String TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION();

    @DefaultStringValue("Notizen - Fremde editieren")
    @Key("TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM")
    String TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM();

    @DefaultStringValue("Aufgabe - Fremde Aufgabe ausführen")
    @Key("TXT_RIGHTS_EXECUTE_FOREIGN_TASKS")
    String TXT_RIGHTS_EXECUTE_FOREIGN_TASKS();

    @DefaultStringValue("Aufgabe - Schreibrecht auf fremde Aufgaben ausweiten")
    @Key("TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS")
    String TXT_RIGHTS_EXTEND_WRITE_ACCESS_TO_ALL_TASKS();

    @DefaultStringValue("DMS – Mandant: APP - Allgemeine Audit Trail-Suche")
    @Key("TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH")
    String TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH();

    @DefaultStringValue("Aufgabe - Fehlerbehandlung durchführen")
    @Key("TXT_RIGHTS_HANDLE_TASK_ERROR")
    String TXT_RIGHTS_HANDLE_TASK_ERROR();

    @DefaultStringValue("Vorgang - Deskriptoren editieren")
    @Key("TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE")
    String TXT_RIGHTS_KEYCHANGE_PROCESS_INSTANCE();

    @DefaultStringValue("Dokument - Sperren")
    @Key("TXT_RIGHTS_LOCK")
    String TXT_RIGHTS_LOCK();

    @DefaultStringValue("Vorgang - Sperren")
    @Key("TXT_RIGHTS_LOCK_PROCESS_INSTANCE")
    String TXT_RIGHTS_LOCK_PROCESS_INSTANCE();

    @DefaultStringValue("Lesen")
    @Key("TXT_RIGHTS_READ")
    String TXT_RIGHTS_READ();

    /**
     * The "Klassenzuordnung ändern" labels share wording across Akte, Dokument, Vorgang and
     * Verzeichnis. Only the key suffix tells them apart, so a key must not be reused for another
     * object type.
     */
    @DefaultStringValue("Akte - Klassenzuordnung ändern")
    @Key("TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE")
    String TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE();

    @DefaultStringValue("Dokument - Klassenzuordnung ändern")
    @Key("TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE")
    String TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE();

    @DefaultStringValue("Vorgang - Klassenzuordnung ändern")
    @Key("TXT_RIGHTS_REASSIGN_PROCESS_CLASS")
    String TXT_RIGHTS_REASSIGN_PROCESS_CLASS();

    @DefaultStringValue("Aufgabe - Zurückrufen")
    @Key("TXT_RIGHTS_RECALL_TASK")
    String TXT_RIGHTS_RECALL_TASK();

    @DefaultStringValue("Aufgabe - Ausführung festlegen")
    @Key("TXT_RIGHTS_REFINE_TASK")
    String TXT_RIGHTS_REFINE_TASK();

    /**
     * The key names a lock while the default text speaks of checkout. Translations have to be
     * keyed by TXT_RIGHTS_REVOKE_LOCK, whatever the label says.
     */
    @DefaultStringValue("Dokument - Auschecken aufheben (fremde Dokumente)")
    @Key("TXT_RIGHTS_REVOKE_LOCK")
    String TXT_RIGHTS_REVOKE_LOCK();

    @DefaultStringValue("Vorgang - Sperre aufheben (Fremder Vorgang)")
    @Key("TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS")
    String TXT_RIGHTS_REVOKE_PROCESS_INSTANCE_LOCKS();

    /**
     * The three SET_PRIMARY_PARENT keys differ only by object type, and their defaults differ only
     * by the prefix.
     */
    @DefaultStringValue("Dokument - Primäres übergeordnetes Objekt ändern")
    @Key("TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT")
    String TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT();

    @DefaultStringValue("Vorgang - Primäres übergeordnetes Objekt ändern")
    @Key("TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS")
    String TXT_RIGHTS_SET_PRIMARY_PARENT_PROCESS();

    @DefaultStringValue("Akte - Primäres übergeordnetes Objekt ändern")
    @Key("TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD")
    String TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD();

    @DefaultStringValue("Verzeichnis - Anzeigen")
    @Key("TXT_RIGHTS_SHOW_DIRECTORY")
    String TXT_RIGHTS_SHOW_DIRECTORY();

    @DefaultStringValue("Dokumentdaten - Anzeigen")
    @Key("TXT_RIGHTS_SHOW_DOCUMENT_CONTENT")
    String TXT_RIGHTS_SHOW_DOCUMENT_CONTENT();

    @DefaultStringValue("Akte - Inhalte anzeigen")
    @Key("TXT_RIGHTS_SHOW_FOLDER_CONTENT")
    String TXT_RIGHTS_SHOW_FOLDER_CONTENT();

    @DefaultStringValue("Vorgang - Abonnieren")
    @Key("TXT_RIGHTS_SUBSCRIBE_NOTIFICATION")
    String TXT_RIGHTS_SUBSCRIBE_NOTIFICATION();

    @DefaultStringValue("Dokument - Wiedereröffnen")
    @Key("TXT_RIGHTS_UNFREEZE_DOCUMENT")
    String TXT_RIGHTS_UNFREEZE_DOCUMENT();

    @DefaultStringValue("Administrativ - Editieren")
    @Key("TXT_RIGHTS_UPDATE")
    String TXT_RIGHTS_UPDATE();

    @DefaultStringValue("Annotationen - Eigene editieren")
    @Key("TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS")
    String TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS();

    @DefaultStringValue("Dokument - Deskriptoren editieren")
    @Key("TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES")
    String TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES();

    @DefaultStringValue("Verzeichnis - Editieren")
    @Key("TXT_RIGHTS_UPDATE_DIRECTORY")
    String TXT_RIGHTS_UPDATE_DIRECTORY();

    @DefaultStringValue("Dokumentdaten - Ändern")
    @Key("TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT")
    String TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT();

    @DefaultStringValue("Vorgang - Abgeschlossenen Vorgang ändern")
    @Key("TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE")
    String TXT_RIGHTS_UPDATE_FINISHED_PROCESS_INSTANCE();

    @DefaultStringValue("Akte - Deskriptoren editieren")
    @Key("TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES")
    String TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES();

    @DefaultStringValue("Akte - Bearbeiten")
    @Key("TXT_RIGHTS_UPDATE_FOLDER_CONTENT")
    String TXT_RIGHTS_UPDATE_FOLDER_CONTENT();

    @DefaultStringValue("Vorgang - Bearbeiten")
    @Key("TXT_RIGHTS_UPDATE_PROCESS_INSTANCE")
    String TXT_RIGHTS_UPDATE_PROCESS_INSTANCE();

    /**
     * The retention-policy labels for document and folder say "editieren", while the directory one
     * says "ändern". Each key has its own text, so wording changes must be made per key.
     */
    @DefaultStringValue("Dokument - Parameter der Aufbewahrung editieren")
    @Key("TXT_RIGHTS_UPDATE_RETENTION_POLICY")
    String TXT_RIGHTS_UPDATE_RETENTION_POLICY();

    @DefaultStringValue("Verzeichnis - Parameter der Aufbewahrung ändern")
    @Key("TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY")
    String TXT_RIGHTS_UPDATE_RETENTION_POLICY_DIRECTORY();

    @DefaultStringValue("Akte - Parameter der Aufbewahrung editieren")
    @Key("TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER")
    String TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER();

    @DefaultStringValue("Signaturen -  Editieren")
    @Key("TXT_RIGHTS_UPDATE_SIGNATURE")
    String TXT_RIGHTS_UPDATE_SIGNATURE();

    @DefaultStringValue("Aufgabe - Termin-Eigenschaften bearbeiten")
    @Key("TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES")
    String TXT_RIGHTS_UPDATE_TASK_PLANNING_ATTRIBUTES();

    @DefaultStringValue("Zusätzliche Elemente - Erstellen und editieren")
    @Key("TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS")
    String TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS();

    @DefaultStringValue("Dokument - Abonnieren")
    @Key("TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT")
    String TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT();

    @DefaultStringValue("Akte - Abonnieren")
    @Key("TXT_RIGHTS_USE_SUBSCRIPTION_RECORD")
    String TXT_RIGHTS_USE_SUBSCRIPTION_RECORD();

    @DefaultStringValue("Annotationen - Fremde anzeigen")
    @Key("TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION")
    String TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION();

    @DefaultStringValue("Vorgang - Anzeigen")
    @Key("TXT_RIGHTS_VIEW_PROCESS_INSTANCE")
    String TXT_RIGHTS_VIEW_PROCESS_INSTANCE();

    @DefaultStringValue("Schreiben")
    @Key("TXT_RIGHTS_WRITE")
    String TXT_RIGHTS_WRITE();

    // records management

    @DefaultStringValue("RM Basisdatum")
    @Key("TXT_RM_DATE")
    String TXT_RM_DATE();

    /**
     * This label and TXT_RIGHTS_DELETION_FULLNAME describe the same logical-deletion user, one as
     * an ID and one as a full name. Keep the two labels distinguishable.
     */
    @DefaultStringValue("Logisch gelöscht von (Benutzer-ID)")
    @Key("TXT_RM_DELETED_BY_ID")
    String TXT_RM_DELETED_BY_ID();

    @DefaultStringValue("RM Löschsperre (Beschreibung)")
    @Key("TXT_RM_DELETION")
    String TXT_RM_DELETION();

    @DefaultStringValue("Löschdatum")
    @Key("TXT_RM_DELETIONDATE")
    String TXT_RM_DELETIONDATE();

    @DefaultStringValue("Logisch gelöscht von (Vollständiger Name)")
    @Key("TXT_RM_DELETION_FULLNAME")
    String TXT_RM_DELETION_FULLNAME();

    @DefaultStringValue("RM Mindestaufbewahrung abgelaufen")
    @Key("TXT_RM_EXPIRED")
    String TXT_RM_EXPIRED();

    @DefaultStringValue("RM Maximale Aufbewahrung")
    @Key("TXT_RM_MAX_DATE")
    String TXT_RM_MAX_DATE();

    @DefaultStringValue("RM Minimale Aufbewahrung")
    @Key("TXT_RM_MIN_DATE")
    String TXT_RM_MIN_DATE();

    /**
     * Unlike the other entries in this section, this is a message sentence rather than a field
     * label. It is shown when a records-management action needs the folder to be locked first.
     */
    @DefaultStringValue("Nicht möglich, da die Akte nicht gesperrt ist")
    @Key("TXT_RM_NOT_POSSIBLE_NOT_LOCKED")
    String TXT_RM_NOT_POSSIBLE_NOT_LOCKED();
    /**
     * Defaults are written with Unicode escapes so that the source file's own encoding has no
     * effect on the characters the generator emits. Keep new entries in the same escaped form.
     */
    @DefaultStringValue("Für dieses Register nicht möglich")
    @Key("TXT_RM_NOT_POSSIBLE_ON_NODE")
    String TXT_RM_NOT_POSSIBLE_ON_NODE();

    @DefaultStringValue("RM Aufbewahrungsregel (Name)")
    @Key("TXT_RM_RULE")
    String TXT_RM_RULE();

    @DefaultStringValue("RM Aufbewahrungsregel (ID)")
    @Key("TXT_RM_RULE_ID")
    String TXT_RM_RULE_ID();

    /**
     * TXT_ROLE and TXT_ROLLE share the same default text but have separate keys. A locale can
     * translate them differently, so callers are not interchangeable even though the fallback
     * output is identical.
     */
    @DefaultStringValue("Rolle")
    @Key("TXT_ROLE")
    String TXT_ROLE();

    @DefaultStringValue("Rollen")
    @Key("TXT_ROLES")
    String TXT_ROLES();

    @DefaultStringValue("Gibt die Rolle für die Ausführung des Abonnements an.")
    @Key("TXT_ROLE_TOOLTIP")
    String TXT_ROLE_TOOLTIP();

    @DefaultStringValue("Rolle")
    @Key("TXT_ROLLE")
    String TXT_ROLLE();

    @DefaultStringValue("Rolle bei Neuanmeldung")
    @Key("TXT_ROLLE_NACH_LOGIN")
    String TXT_ROLLE_NACH_LOGIN();

    @DefaultStringValue("Rolle ändern")
    @Key("TXT_ROLLE_WECHSELN")
    String TXT_ROLLE_WECHSELN();

    @DefaultStringValue("Zeilennummer")
    @Key("TXT_ROW_NUMBER")
    String TXT_ROW_NUMBER();

    @DefaultStringValue("Ohne Basisdatum ablegen")
    @Key("TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE")
    String TXT_RTM_ARCHIVE_WITH_OUT_BASEDATE();

    /**
     * This default ends without closing punctuation. Keep that in mind when translating, since the
     * sentence may be joined to other text where it is displayed.
     */
    @DefaultStringValue("Die vorige Version des Dokuments hat eine Aufbewahrungsfrist. Das Basisdatum für diese Frist ist")
    @Key("TXT_RTM_BASEDATE_CHECKIN")
    String TXT_RTM_BASEDATE_CHECKIN();

    @DefaultStringValue("Die neue Version hat kein Basisdatum. Geben Sie ein Basisdatum ein.")
    @Key("TXT_RTM_BASEDATE_CHECKIN2")
    String TXT_RTM_BASEDATE_CHECKIN2();

    @DefaultStringValue("Speichern")
    @Key("TXT_SAVE")
    String TXT_SAVE();

    @DefaultStringValue("Änderungen speichern?")
    @Key("TXT_SAVE_CHANGES_QUESTION")
    String TXT_SAVE_CHANGES_QUESTION();

    @DefaultStringValue("Sie haben Änderungen am Dashboard durchgeführt. Sollen diese gespeichert werden?")
    @Key("TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG")
    String TXT_SAVE_DASHBOARD_CHANGES_QUESTION_LONG();

    @DefaultStringValue("Dokument speichern")
    @Key("TXT_SAVE_DOC")
    String TXT_SAVE_DOC();

    @DefaultStringValue("Trefferliste speichern")
    @Key("TXT_SAVE_HITLIST_AS_FAVORITE")
    String TXT_SAVE_HITLIST_AS_FAVORITE();

    @DefaultStringValue("Suchergebnisse als eigene Projekte speichern")
    @Key("TXT_SAVE_HITLIST_AS_MY_PROJETS")
    String TXT_SAVE_HITLIST_AS_MY_PROJETS();

    @DefaultStringValue("Layout speichern")
    @Key("TXT_SAVE_LAYOUT")
    String TXT_SAVE_LAYOUT();

    @DefaultStringValue("RSS-Anmeldung deaktivieren")
    @Key("TXT_SAVE_LOGIN_FOR_RSS_OFF")
    String TXT_SAVE_LOGIN_FOR_RSS_OFF();

    /**
     * The default contains a literal newline. Where the widget renders plain text, the label
     * breaks onto two lines; where it renders HTML, the break may collapse to a space.
     * Translations that should keep the split need the same escape in the properties file.
     */
    @DefaultStringValue("Vorgang\nspeichern")
    @Key("TXT_SAVE_PI")
    String TXT_SAVE_PI();

    @DefaultStringValue("Suchbegrenzungen speichern")
    @Key("TXT_SAVE_SEARCH_PREFERENCES")
    String TXT_SAVE_SEARCH_PREFERENCES();

    @DefaultStringValue("Ein geladenes Dokument wurde noch nicht abgelegt. Wollen Sie dieses jetzt ablegen?")
    @Key("TXT_SAVE_UPLOADED_DOCUMENT_QUESTION")
    String TXT_SAVE_UPLOADED_DOCUMENT_QUESTION();

    @DefaultStringValue("Deskriptor erstellt")
    @Key("TXT_SCHEMA_CREATE_ATTR_DEFN")
    String TXT_SCHEMA_CREATE_ATTR_DEFN();

    @DefaultStringValue("Deskriptorprofil erstellt")
    @Key("TXT_SCHEMA_CREATE_ATTR_PROF")
    String TXT_SCHEMA_CREATE_ATTR_PROF();

    @DefaultStringValue("Aufzählung erstellt")
    @Key("TXT_SCHEMA_CREATE_ENUM")
    String TXT_SCHEMA_CREATE_ENUM();

    @DefaultStringValue("Informationsobjekttyp erstellt")
    @Key("TXT_SCHEMA_CREATE_INFO_OBJ")
    String TXT_SCHEMA_CREATE_INFO_OBJ();

    @DefaultStringValue("MIME-Typ erstellt")
    @Key("TXT_SCHEMA_CREATE_MIMETYPE")
    String TXT_SCHEMA_CREATE_MIMETYPE();

    @DefaultStringValue("Namensraum erstellt")
    @Key("TXT_SCHEMA_CREATE_NAMESPACE")
    String TXT_SCHEMA_CREATE_NAMESPACE();

    @DefaultStringValue("Deskriptor gelöscht")
    @Key("TXT_SCHEMA_DELETE_ATTR_DEFN")
    String TXT_SCHEMA_DELETE_ATTR_DEFN();

    @DefaultStringValue("Deskriptorprofil gelöscht")
    @Key("TXT_SCHEMA_DELETE_ATTR_PROF")
    String TXT_SCHEMA_DELETE_ATTR_PROF();

    @DefaultStringValue("Informationsobjekttyp gelöscht")
    @Key("TXT_SCHEMA_DELETE_INFO_OBJ")
    String TXT_SCHEMA_DELETE_INFO_OBJ();

    @DefaultStringValue("MIME-Typ gelöscht")
    @Key("TXT_SCHEMA_DELETE_MIMETYPE")
    String TXT_SCHEMA_DELETE_MIMETYPE();

    @DefaultStringValue("Namensraum gelöscht")
    @Key("TXT_SCHEMA_DELETE_NAMESPACE")
    String TXT_SCHEMA_DELETE_NAMESPACE();

    @DefaultStringValue("Aufzählung gelöscht")
    @Key("TXT_SCHEMA_DEL_ENUM")
    String TXT_SCHEMA_DEL_ENUM();

    /**
     * Defaults under different keys are independent. Editing one text never changes another entry
     * with the same wording, such as the create and update variants in this group.
     */
    @DefaultStringValue("Deskriptor erstellt")
    @Key("TXT_SCHEMA_UPDATE_ATTR_DEFN")
    String TXT_SCHEMA_UPDATE_ATTR_DEFN();

    @DefaultStringValue("Deskriptorprofil bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_ATTR_PROF")
    String TXT_SCHEMA_UPDATE_ATTR_PROF();

    @DefaultStringValue("Aufzählung bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_ENUM")
    String TXT_SCHEMA_UPDATE_ENUM();

    @DefaultStringValue("Informationsobjekttyp bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_INFO_OBJ")
    String TXT_SCHEMA_UPDATE_INFO_OBJ();

    @DefaultStringValue("MIME-Typ bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_MIMETYPE")
    String TXT_SCHEMA_UPDATE_MIMETYPE();

    @DefaultStringValue("Namensraum bearbeitet")
    @Key("TXT_SCHEMA_UPDATE_NAMESPACE")
    String TXT_SCHEMA_UPDATE_NAMESPACE();

    @DefaultStringValue("Gibt das Ende des Suchzeitraumes an.")
    @Key("TXT_SEARCHRANGE_END_TOOLTIP")
    String TXT_SEARCHRANGE_END_TOOLTIP();

    @DefaultStringValue("Gibt den Start des Suchzeitraumes an.")
    @Key("TXT_SEARCHRANGE_START_TOOLTIP")
    String TXT_SEARCHRANGE_START_TOOLTIP();

    @DefaultStringValue("Alle Versionen")
    @Key("TXT_SEARCH_ALL_VERSIONS")
    String TXT_SEARCH_ALL_VERSIONS();

    @DefaultStringValue("Suche nach allen Versionen")
    @Key("TXT_SEARCH_ALL_VERSIONS_ABO")
    String TXT_SEARCH_ALL_VERSIONS_ABO();

    @DefaultStringValue("Gibt an, ob nach allen Versionen gesucht wird.")
    @Key("TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP")
    String TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP();

    @DefaultStringValue("Suchdialoge")
    @Key("TXT_SEARCH_CLASSES")
    String TXT_SEARCH_CLASSES();

    @DefaultStringValue("Aktuelle Version")
    @Key("TXT_SEARCH_CURRENT_VERSIONS")
    String TXT_SEARCH_CURRENT_VERSIONS();

    @DefaultStringValue("Begrenzungen")
    @Key("TXT_SEARCH_DEFINITION_OPTION")
    String TXT_SEARCH_DEFINITION_OPTION();

    @DefaultStringValue("Suchdialog")
    @Key("TXT_SEARCH_MASK")
    String TXT_SEARCH_MASK();

    @DefaultStringValue("Platzhaltersuche")
    @Key("TXT_SEARCH_MODE")
    String TXT_SEARCH_MODE();

    @DefaultStringValue("Die Suche konnte nicht ausgeführt werden.")
    @Key("TXT_SEARCH_NOT_POSSIBLE")
    String TXT_SEARCH_NOT_POSSIBLE();

    @DefaultStringValue("Suchzeitraum")
    @Key("TXT_SEARCH_RANGE")
    String TXT_SEARCH_RANGE();

    @DefaultStringValue("Angepasst an Ausführungsintervall")
    @Key("TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME")
    String TXT_SEARCH_RANGE_ADAPTED_ON_EXECUTION_TIME();

    @DefaultStringValue("Fixer Zeitraum")
    @Key("TXT_SEARCH_RANGE_FIXED")
    String TXT_SEARCH_RANGE_FIXED();

    @DefaultStringValue("Fixer Start")
    @Key("TXT_SEARCH_RANGE_FIXED_START")
    String TXT_SEARCH_RANGE_FIXED_START();

    @DefaultStringValue("Gibt den Suchzeitraum an.")
    @Key("TXT_SEARCH_RANGE_TOOLTIP")
    String TXT_SEARCH_RANGE_TOOLTIP();

    @DefaultStringValue("Gibt die Einheit des Suchzeitraumes an.")
    @Key("TXT_SEARCH_RANGE_UNIT_TOOLTIP")
    String TXT_SEARCH_RANGE_UNIT_TOOLTIP();

    @DefaultStringValue("Nur Vorgänge suchen")
    @Key("TXT_SEARCH_ROOT_TASK_ONLY")
    String TXT_SEARCH_ROOT_TASK_ONLY();

    @DefaultStringValue("Sucheinstellungen")
    @Key("TXT_SEARCH_SETTING")
    String TXT_SEARCH_SETTING();

    @DefaultStringValue("Aufgabensuche")
    @Key("TXT_SEARCH_WI")
    String TXT_SEARCH_WI();

    @DefaultStringValue("Sekunde(n)")
    @Key("TXT_SECOND")
    String TXT_SECOND();

    @DefaultStringValue("Alternatives Anzeigeprogramm")
    @Key("TXT_SECOND_VIEWER")
    String TXT_SECOND_VIEWER();

    /**
     * The TXT_SEC_OP_ entries are labels keyed per security operation. Each key is looked up on
     * its own, so a paired ADD and REMOVE entry can carry any text without affecting its
     * counterpart.
     */
    @DefaultStringValue("Instanzrechte zugelassen")
    @Key("TXT_SEC_OP_ACTI_INS_LEVELRIGHTS")
    String TXT_SEC_OP_ACTI_INS_LEVELRIGHTS();

    @DefaultStringValue("Weitergaberecht erteilt")
    @Key("TXT_SEC_OP_ADD_DELEG_DENY_ENTRY")
    String TXT_SEC_OP_ADD_DELEG_DENY_ENTRY();

    @DefaultStringValue("Weitergabeverbot für Administrator aufgehoben")
    @Key("TXT_SEC_OP_ADD_DELEG_GRANT_ENTRY")
    String TXT_SEC_OP_ADD_DELEG_GRANT_ENTRY();

    @DefaultStringValue("Eigentümerwechsel durch Administrator verboten")
    @Key("TXT_SEC_OP_ADD_DENY_CHANGE_OWNER")
    String TXT_SEC_OP_ADD_DENY_CHANGE_OWNER();

    /**
     * TXT_SEC_OP_ADD_DENY_DELEG_ADMIN and TXT_SEC_OP_REMOVE_DENY_ENTRY share this default text. A
     * translation must be supplied under each key separately.
     */
    @DefaultStringValue("Verbot aufgehoben")
    @Key("TXT_SEC_OP_ADD_DENY_DELEG_ADMIN")
    String TXT_SEC_OP_ADD_DENY_DELEG_ADMIN();

    @DefaultStringValue("Verbot erteilt")
    @Key("TXT_SEC_OP_ADD_DENY_ENTRY")
    String TXT_SEC_OP_ADD_DENY_ENTRY();

    @DefaultStringValue("Recht erteilt")
    @Key("TXT_SEC_OP_ADD_GRANT_ENTRY")
    String TXT_SEC_OP_ADD_GRANT_ENTRY();

    @DefaultStringValue("Recht zu Zugriffschutzklasse hinzugefügt")
    @Key("TXT_SEC_OP_ADD_PERM_TO_SECOBJTYPE")
    String TXT_SEC_OP_ADD_PERM_TO_SECOBJTYPE();

    @DefaultStringValue("Gemeinsame Rechteverwendung hinzugefügt")
    @Key("TXT_SEC_OP_ADD_SHARED_ACL")
    String TXT_SEC_OP_ADD_SHARED_ACL();

    @DefaultStringValue("Eigentümer gewechselt")
    @Key("TXT_SEC_OP_CHANGE_OWNER")
    String TXT_SEC_OP_CHANGE_OWNER();

    @DefaultStringValue("Recht umbenannt")
    @Key("TXT_SEC_OP_CHANGE_PERM_METADATA")
    String TXT_SEC_OP_CHANGE_PERM_METADATA();

    @DefaultStringValue("Zugriffschutzklasse erstellt")
    @Key("TXT_SEC_OP_CHANGE_SECOBJ_TYPE")
    String TXT_SEC_OP_CHANGE_SECOBJ_TYPE();

    @DefaultStringValue("Zugriffschutzklasse umbenannt")
    @Key("TXT_SEC_OP_CHANGE_SECOBJ_TYPE_METADATA")
    String TXT_SEC_OP_CHANGE_SECOBJ_TYPE_METADATA();

    @DefaultStringValue("Aktion verhindert")
    @Key("TXT_SEC_OP_CHECK_PERM_FAILED")
    String TXT_SEC_OP_CHECK_PERM_FAILED();

    @DefaultStringValue("Dokumentbezogene Aktion verhindert")
    @Key("TXT_SEC_OP_CHECK_PERM_FOR_DOC_TREE_FAILED")
    String TXT_SEC_OP_CHECK_PERM_FOR_DOC_TREE_FAILED();

    @DefaultStringValue("Recht erstellt")
    @Key("TXT_SEC_OP_CREATE_PERM")
    String TXT_SEC_OP_CREATE_PERM();

    @DefaultStringValue("Objekterstellung verhindert")
    @Key("TXT_SEC_OP_CREATE_PERM_FAILED")
    String TXT_SEC_OP_CREATE_PERM_FAILED();

    @DefaultStringValue("Instanzrechte verweigert")
    @Key("TXT_SEC_OP_DEACTIV_INS_RIGHTS")
    String TXT_SEC_OP_DEACTIV_INS_RIGHTS();

    @DefaultStringValue("Rechteweitergabe verhindert")
    @Key("TXT_SEC_OP_DELEGATE_PERM_FAILED")
    String TXT_SEC_OP_DELEGATE_PERM_FAILED();

    @DefaultStringValue("Recht gelöscht")
    @Key("TXT_SEC_OP_DELETE_PERM")
    String TXT_SEC_OP_DELETE_PERM();

    @DefaultStringValue("Zugriffschutzklasse gelöscht")
    @Key("TXT_SEC_OP_DELETE_SECOBJ_TYPE")
    String TXT_SEC_OP_DELETE_SECOBJ_TYPE();

    @DefaultStringValue("Zugriffschutzobjekt hinzugefügt")
    @Key("TXT_SEC_OP_REG_NONINFO_OBJECT")
    String TXT_SEC_OP_REG_NONINFO_OBJECT();

    @DefaultStringValue("Weitergaberecht aufgehoben")
    @Key("TXT_SEC_OP_REMOVE_DELEG_DENY_ENTRY")
    String TXT_SEC_OP_REMOVE_DELEG_DENY_ENTRY();

    @DefaultStringValue("Weitergabeverbot für Administrator erteilt")
    @Key("TXT_SEC_OP_REMOVE_DELEG_GRANT_ENTRY")
    String TXT_SEC_OP_REMOVE_DELEG_GRANT_ENTRY();

    @DefaultStringValue("Eigentümerwechsel durch Administrator erlaubt")
    @Key("TXT_SEC_OP_REMOVE_DENY_CHANGE_OWNER")
    String TXT_SEC_OP_REMOVE_DENY_CHANGE_OWNER();

    @DefaultStringValue("Weitergabeverbot aufgehoben")
    @Key("TXT_SEC_OP_REMOVE_DENY_DELEG_ADMIN")
    String TXT_SEC_OP_REMOVE_DENY_DELEG_ADMIN();

    @DefaultStringValue("Verbot aufgehoben")
    @Key("TXT_SEC_OP_REMOVE_DENY_ENTRY")
    String TXT_SEC_OP_REMOVE_DENY_ENTRY();

    @DefaultStringValue("Recht aufgehoben")
    @Key("TXT_SEC_OP_REMOVE_GRANT_ENTRY")
    String TXT_SEC_OP_REMOVE_GRANT_ENTRY();

    @DefaultStringValue("Recht von Zugriffschutzklasse entfernt")
    @Key("TXT_SEC_OP_REMOVE_PERM_FROM_SECOBJ")
    String TXT_SEC_OP_REMOVE_PERM_FROM_SECOBJ();

    @DefaultStringValue("Gemeinsame Rechteverwendung entfernt")
    @Key("TXT_SEC_OP_REMOVE_SHARED_ACL")
    String TXT_SEC_OP_REMOVE_SHARED_ACL();

  @Key("TXT_SEC_OP_SET_SEC_OBJ_CREATE_PERM")
  @DefaultStringValue("Sicherheitsstufe für implizites Erstellen von Zugriffschutzklassen geändert")
  String TXT_SEC_OP_SET_SEC_OBJ_CREATE_PERM();

  @Key("TXT_SEC_OP_UNREG_OBJ")
  @DefaultStringValue("Zugriffschutzobjekt entfernt")
  String TXT_SEC_OP_UNREG_OBJ();

  @Key("TXT_SEKUNDEN")
  @DefaultStringValue("Sekunden")
  String TXT_SEKUNDEN();

  @Key("TXT_SELECTED_DATABASE")
  @DefaultStringValue("Ausgewählte Datenbank")
  String TXT_SELECTED_DATABASE();

  @Key("TXT_SELECTED_ELEMENTS")
  @DefaultStringValue("Ausgewählte Elemente")
  String TXT_SELECTED_ELEMENTS();

  @Key("TXT_SELECTED_FOLDER")
  @DefaultStringValue("Ausgewählter Ordner")
  String TXT_SELECTED_FOLDER();

  @Key("TXT_SELECTIONBOX")
  @DefaultStringValue("Auswahlliste")
  String TXT_SELECTIONBOX();

  /**
   * This key is separate from TXT_SELECTIONBOX even though both defaults read the same.
   * Translations can differ per key, so callers that need identical text should use the same
   * accessor rather than assume the two stay equal.
   */
  @Key("TXT_SELECTION_BOX")
  @DefaultStringValue("Auswahlliste")
  String TXT_SELECTION_BOX();

  @Key("TXT_SELECT_ALL")
  @DefaultStringValue("Alle auswählen")
  String TXT_SELECT_ALL();

  @Key("TXT_SELECT_ANNOTATION")
  @DefaultStringValue("Annotation auswählen")
  String TXT_SELECT_ANNOTATION();

  @Key("TXT_SELECT_COLOR_SCHEME")
  @DefaultStringValue("Design auswählen")
  String TXT_SELECT_COLOR_SCHEME();

  @Key("TXT_SELECT_DATA")
  @DefaultStringValue("Datenauswahl")
  String TXT_SELECT_DATA();

  @Key("TXT_SELECT_DOCUMENT_CLASS")
  @DefaultStringValue("Dokumentklasse auswählen")
  String TXT_SELECT_DOCUMENT_CLASS();

  @Key("TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE")
  @DefaultStringValue("Vorlage auswählen")
  String TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE();

  @Key("TXT_SELECT_DOC_CLASS")
  @DefaultStringValue("Dokumentklasse:")
  String TXT_SELECT_DOC_CLASS();

  @Key("TXT_SELECT_FILE_FROM_YOUR_COMPUTER")
  @DefaultStringValue("Wählen Sie eine Datei auf Ihrem Rechner aus.")
  String TXT_SELECT_FILE_FROM_YOUR_COMPUTER();

  @Key("TXT_SELECT_FILING_ENVIRONMENT")
  @DefaultStringValue("Ablageumgebung auswählen")
  String TXT_SELECT_FILING_ENVIRONMENT();

  @Key("TXT_SELECT_ITEMS")
  @DefaultStringValue("Elemente auswählen")
  String TXT_SELECT_ITEMS();

  @Key("TXT_SELECT_ORGA_ELEMENTS")
  @DefaultStringValue("Organisationselemente auswählen")
  String TXT_SELECT_ORGA_ELEMENTS();

  /**
   * This default is the bare word "Name", so translators see no context from it alone. The key
   * name is the only hint that it labels a column or field in the receiver selection dialog whose
   * title is TXT_SELECT_RCVR_TITLE.
   */
  @Key("TXT_SELECT_RCVR_NAME")
  @DefaultStringValue("Name")
  String TXT_SELECT_RCVR_NAME();

  @Key("TXT_SELECT_RCVR_TITLE")
  @DefaultStringValue("Empfänger auswählen")
  String TXT_SELECT_RCVR_TITLE();

  @Key("TXT_SELECT_RECORD_CLASS")
  @DefaultStringValue("Aktenklasse:")
  String TXT_SELECT_RECORD_CLASS();

  @Key("TXT_SELECT_REPRESENTATION")
  @DefaultStringValue("Wählen Sie die Repräsentation aus, die bearbeitet werden soll")
  String TXT_SELECT_REPRESENTATION();

  @Key("TXT_SELECT_WB_TITLE")
  @DefaultStringValue("Postkorb auswählen")
  String TXT_SELECT_WB_TITLE();

  @Key("TXT_SEND")
  @DefaultStringValue("Verknüpfung versenden")
  String TXT_SEND();

  @Key("TXT_SEND_MAIL")
  @DefaultStringValue("Kopie versenden")
  String TXT_SEND_MAIL();

  @Key("TXT_SEND_PI")
  @DefaultStringValue("Versenden")
  String TXT_SEND_PI();

  @Key("TXT_SEND_RESULTLIST")
  @DefaultStringValue("Trefferlistenverknüpfung")
  String TXT_SEND_RESULTLIST();

  @Key("TXT_SERVER")
  @DefaultStringValue("Server")
  String TXT_SERVER();

  @Key("TXT_SERVERS_NOT_RESPONDING")
  @DefaultStringValue("Keine Verbindung zu folgenden Servern:")
  String TXT_SERVERS_NOT_RESPONDING();

  @Key("TXT_SERVER_LOGIN_FAILED")
  @DefaultStringValue("Die Anmeldung am Server ist fehlgeschlagen.")
  String TXT_SERVER_LOGIN_FAILED();

  @Key("TXT_SERVER_NOT_RESPONDING")
  @DefaultStringValue("Der ausgewählte Server ist zur Zeit nicht erreichbar. Bitte wählen Sie einen anderen Server.")
  String TXT_SERVER_NOT_RESPONDING();

  @Key("TXT_SESSION_CLOSE_CONFIRM")
  @DefaultStringValue("Möchten sie diese Anmeldung wirklich beenden? Nicht gespeicherte Änderungen gehen dadurch verloren.")
  String TXT_SESSION_CLOSE_CONFIRM();

  /**
   * The default text contains a product name. Any locale file that overrides this key replaces the
   * whole sentence, product name included.
   */
  @Key("TXT_SESSION_FEHLER")
  @DefaultStringValue("Keine Doxis4 CSB-Anmeldung vorhanden")
  String TXT_SESSION_FEHLER();

  @Key("TXT_SESSION_INVALID")
  @DefaultStringValue("Ihre Anmeldung ist ungültig.")
  String TXT_SESSION_INVALID();

  @Key("TXT_SESSION_OP_LOGIN")
  @DefaultStringValue("Angemeldet")
  String TXT_SESSION_OP_LOGIN();

  @Key("TXT_SESSION_OP_LOGIN_AS_DEPUTY")
  @DefaultStringValue("Als Stellvertreter angemeldet")
  String TXT_SESSION_OP_LOGIN_AS_DEPUTY();

  @Key("TXT_SESSION_OP_LOGIN_FAILURE")
  @DefaultStringValue("Anmeldung abgewiesen")
  String TXT_SESSION_OP_LOGIN_FAILURE();

  @Key("TXT_SESSION_OP_LOGOUT")
  @DefaultStringValue("Abgemeldet")
  String TXT_SESSION_OP_LOGOUT();

  @Key("TXT_SETDELCLOSES")
  @DefaultStringValue("Eine Löschsperre für alle Dokumente und Versionen setzten")
  String TXT_SETDELCLOSES();

  @Key("TXT_SETTINGS_ALL_WORKITEMS")
  @DefaultStringValue("Anzeige der Anzahl aller Aufgaben")
  String TXT_SETTINGS_ALL_WORKITEMS();

  @Key("TXT_SETTINGS_CLOSE_TASK")
  @DefaultStringValue("Aufgabenanzeige schließen")
  String TXT_SETTINGS_CLOSE_TASK();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN")
  @DefaultStringValue("Nach dem Abgeben einer Aufgabe")
  String TXT_SETTINGS_CLOSE_TASK_ON_ASSIGN();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE")
  @DefaultStringValue("Nach dem Erledigen einer Aufgabe")
  String TXT_SETTINGS_CLOSE_TASK_ON_COMPLETE();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START")
  @DefaultStringValue("Nach dem Abschluss einer Aufgabenplanung")
  String TXT_SETTINGS_CLOSE_TASK_ON_REFINEMENT_START();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW")
  @DefaultStringValue("Nach dem Speichern einer neuen Aufgabe")
  String TXT_SETTINGS_CLOSE_TASK_ON_SAVE_NEW();

  @Key("TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT")
  @DefaultStringValue("Nach dem Zurückstellen einer Aufgabe")
  String TXT_SETTINGS_CLOSE_TASK_ON_UNACCEPT();

  @Key("TXT_SETTINGS_CONFIRM_LOGOUT")
  @DefaultStringValue("Bestätigung beim Abmelden anzeigen")
  String TXT_SETTINGS_CONFIRM_LOGOUT();

  @Key("TXT_SETTINGS_CUBEOPTION_HTML5Viewer")
  @DefaultStringValue("HTML5 Viewer")
  String TXT_SETTINGS_CUBEOPTION_HTML5Viewer();

  @Key("TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP")
  @DefaultStringValue("Dokumentanzeige in verknüpfter Anwendung")
  String TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP();

  @Key("TXT_SETTINGS_DOCUMENTS")
  @DefaultStringValue("Dokumente")
  String TXT_SETTINGS_DOCUMENTS();

  @Key("TXT_SETTINGS_DOC_VERSION_IN_FAVORITES")
  @DefaultStringValue("Anzeige der Dokumentversion in den Favoriten")
  String TXT_SETTINGS_DOC_VERSION_IN_FAVORITES();

  @Key("TXT_SETTINGS_EDIT_DOCUMENTS")
  @DefaultStringValue("Dokumente bearbeiten")
  String TXT_SETTINGS_EDIT_DOCUMENTS();

  /**
   * The three keys TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION, _YES and _NO form one setting:
   * the OPTION text is its label and the YES and NO texts are its choices. Adding or removing one
   * of them means keeping the other two in step.
   */
  @Key("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO")
  @DefaultStringValue("Dialogfeld geöffnet lassen")
  String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO();

  @Key("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION")
  @DefaultStringValue("Verhalten bei Deskriptoränderung")
  String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION();

  @Key("TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES")
  @DefaultStringValue("Dialogfeld schließen")
  String TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES();

  /**
   * The NEW_RECORD_SAVE_BEHAVIOR key is the label of one setting. The three keys that follow it,
   * CLOSE_FILING, LEAVE_FILING_OPEN and LEAVE_NEW_RECORD_OPEN, are the choices shown under that
   * label.
   */
  @Key("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR")
  @DefaultStringValue("Verhalten beim Speichern einer neuen Akte")
  String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR();

  @Key("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING")
  @DefaultStringValue("Aktenablage schließen")
  String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING();

  @Key("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN")
  @DefaultStringValue("Aktenablage geöffnet lassen")
  String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN();

  @Key("TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN")
  @DefaultStringValue("Neue Akte öffnen")
  String TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_NEW_RECORD_OPEN();

  @Key("TXT_SETTINGS_NEW_WORKITEMS")
  @DefaultStringValue("Anzeige der Anzahl aller neuen Aufgaben")
  String TXT_SETTINGS_NEW_WORKITEMS();

  @Key("TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS")
  @DefaultStringValue("Anzeige der Anzahl aller Aufgaben, die nicht auf Wiedervorlage stehen")
  String TXT_SETTINGS_NOT_SUSPENDED_WORKITEMS();

  @Key("TXT_SETTINGS_OPEN")
  @DefaultStringValue("Öffnen")
  String TXT_SETTINGS_OPEN();

  @Key("TXT_SETTINGS_OPEN_EXCLUSIVE")
  @DefaultStringValue("Exklusiv öffnen")
  String TXT_SETTINGS_OPEN_EXCLUSIVE();

  @Key("TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY")
  @DefaultStringValue("Einzelergebnis automatisch öffnen")
  String TXT_SETTINGS_OPEN_SINGLE_RESULT_AUTOMATICALLY();

  @Key("TXT_SETTINGS_RECORDS")
  @DefaultStringValue("Akten")
  String TXT_SETTINGS_RECORDS();

  @Key("TXT_SETTINGS_REFINEMENT")
  @DefaultStringValue("Ausführungsplanung")
  String TXT_SETTINGS_REFINEMENT();

  @Key("TXT_SETTINGS_REFINEMENT_CONFIRM")
  @DefaultStringValue("Bei noch nicht aktivierten Aufgaben Bestätigung einholen")
  String TXT_SETTINGS_REFINEMENT_CONFIRM();

  @Key("TXT_SETTINGS_REFRESH")
  @DefaultStringValue("Neustarten")
  String TXT_SETTINGS_REFRESH();

  @Key("TXT_SETTINGS_REFRESH_HINT")
  @DefaultStringValue("Bei Neustart werden bereits geöffnete Registerkarten automatisch geschlossen.")
  String TXT_SETTINGS_REFRESH_HINT();

  /**
   * This text and the _TOOLTIP variant below describe the same restart condition. When the wording
   * of one changes, the other should be checked so the two messages do not contradict each other.
   */
  @Key("TXT_SETTINGS_REFRESH_REQUIRED")
  @DefaultStringValue("Neustart erforderlich. Bitte melden Sie sich neu an oder starten Sie die Anzeige neu.")
  String TXT_SETTINGS_REFRESH_REQUIRED();

  @Key("TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP")
  @DefaultStringValue("Diese Änderung ist erst bei der nächsten Anmeldung wirksam. Melden Sie sich erneut an oder aktualisieren Sie die Anzeige.")
  String TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP();

  @Key("TXT_SETTINGS_SET_TASK_AS_READ")
  @DefaultStringValue("Aufgabe als gelesen markieren")
  String TXT_SETTINGS_SET_TASK_AS_READ();

  /**
   * This default is the same text as TXT_SETTINGS_START_TASK_OPT_EVERYTIME. The two are kept as
   * separate keys because they are choices of different settings and may be translated
   * differently.
   */
  @Key("TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME")
  @DefaultStringValue("Bei jedem Öffnen")
  String TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME();

  @Key("TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START")
  @DefaultStringValue("Nur beim Beginnen")
  String TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START();

  @Key("TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO")
  @DefaultStringValue("Annotationen nicht anzeigen")
  String TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO();

  @Key("TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES")
  @DefaultStringValue("Annotationen anzeigen")
  String TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES();

  @Key("TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE")
  @DefaultStringValue("Anzeige der Annotationen im Webbrowser")
  String TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE();

  @Key("TXT_SETTINGS_SHOW_NO_RESULTS")
  @DefaultStringValue("Benachrichtigung bei erfolgloser Suche")
  String TXT_SETTINGS_SHOW_NO_RESULTS();

  /**
   * The ALWAYS, NEVER and ONLY_ERROR keys are the choices of the setting labelled by
   * TXT_SETTINGS_SHOW_PART_DOCS_LABEL. Their short defaults ("Immer", "Nie") only make sense next
   * to that label.
   */
  @Key("TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS")
  @DefaultStringValue("Immer")
  String TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS();

  @Key("TXT_SETTINGS_SHOW_PART_DOCS_LABEL")
  @DefaultStringValue("Content-Objekte anzeigen")
  String TXT_SETTINGS_SHOW_PART_DOCS_LABEL();

  @Key("TXT_SETTINGS_SHOW_PART_DOCS_NEVER")
  @DefaultStringValue("Nie")
  String TXT_SETTINGS_SHOW_PART_DOCS_NEVER();

  @Key("TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR")
  @DefaultStringValue("Im Fehlerfall")
  String TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR();

  /**
   * Only the label text is defined here. The port value itself and any limits on its range are not
   * part of this interface.
   */
  @Key("TXT_SETTINGS_SMART_CUBE_PORT")
  @DefaultStringValue("Doxis4 smartCube Portnummer")
  String TXT_SETTINGS_SMART_CUBE_PORT();

  @Key("TXT_SETTINGS_START_TASK")
  @DefaultStringValue("Aufgabe beginnen")
  String TXT_SETTINGS_START_TASK();

  @Key("TXT_SETTINGS_START_TASK_OPT_EVERYTIME")
  @DefaultStringValue("Bei jedem Öffnen")
  String TXT_SETTINGS_START_TASK_OPT_EVERYTIME();

  @Key("TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE")
  @DefaultStringValue("Nur beim exklusiven Öffnen")
  String TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE();

  @Key("TXT_SETTINGS_SUSPENDED_WORKITEMS")
  @DefaultStringValue("Anzeige der Anzahl aller Aufgaben auf Wiedervorlage")
  String TXT_SETTINGS_SUSPENDED_WORKITEMS();

  @Key("TXT_SETTINGS_TOUCH_UI_MODE")
  @DefaultStringValue("Anzeigemodus bei Neuanmeldung")
  String TXT_SETTINGS_TOUCH_UI_MODE();

    /**
     * Each accessor is bound to its properties entry by the Key annotation, not by the method
     * name. The key string must match the locale properties files character for character. The
     * default value is what GWT returns when no locale file supplies that key. Every default here
     * is German text.
     */
    @DefaultStringValue("Um Platz zu sparen, werden die Menübänder immer in kompakter Form angezeigt. In Objektdialogen werden statt Registerkarten Schaltflächen in der Symbolleiste am rechten Fensterrand angezeigt.")
    @LocalizableResource.Key("TXT_SETTINGS_TOUCH_UI_TOOLTIP")
    String TXT_SETTINGS_TOUCH_UI_TOOLTIP();
    /**
     * This accessor has no placeholders. GWT Constants hands the value back unchanged, so callers
     * can show it as is.
     */
    @DefaultStringValue("Dokumentvorlagen verwenden")
    @LocalizableResource.Key("TXT_SETTINGS_USE_DOCUMENT_TEMPLATES")
    String TXT_SETTINGS_USE_DOCUMENT_TEMPLATES();
    @DefaultStringValue("Anzeigeprogramm automatisch auswählen")
    @LocalizableResource.Key("TXT_SETTINGS_VIEWERMODE_AUTO_SELECT")
    String TXT_SETTINGS_VIEWERMODE_AUTO_SELECT();
    @DefaultStringValue("Aufgabenzähler")
    @LocalizableResource.Key("TXT_SETTINGS_WI_COUNT")
    String TXT_SETTINGS_WI_COUNT();
    @DefaultStringValue("Die Dialog-Eigenschaft muss angegeben werden.")
    @LocalizableResource.Key("TXT_SET_DIALOG_PROPERTY")
    String TXT_SET_DIALOG_PROPERTY();
    @DefaultStringValue("Teilen")
    @LocalizableResource.Key("TXT_SHARE2")
    String TXT_SHARE2();
    @DefaultStringValue("Freigegeben für:")
    @LocalizableResource.Key("TXT_SHARED_WITH")
    String TXT_SHARED_WITH();
    @DefaultStringValue("Gemeinsame Postkörbe")
    @LocalizableResource.Key("TXT_SHARED_WORKBASKETS")
    String TXT_SHARED_WORKBASKETS();
    /**
     * Constants does not format arguments. The "%1" token comes back literally, and the caller
     * must replace it with the workbasket name before display.
     */
    @DefaultStringValue("Freigabe für Postkorb %1")
    @LocalizableResource.Key("TXT_SHARE_FOR_WORKBASKET")
    String TXT_SHARE_FOR_WORKBASKET();
    /**
     * "%1" stands for the object being shared. The caller substitutes it, because Constants
     * performs no substitution of its own.
     */
    @DefaultStringValue("%1 teilen")
    @LocalizableResource.Key("TXT_SHARE_OBJECT")
    String TXT_SHARE_OBJECT();
    @DefaultStringValue("Personen, Gruppen, Rollen oder E-Mail-Adresse hinzufügen")
    @LocalizableResource.Key("TXT_SHARE_PLACEHOLDER_1")
    String TXT_SHARE_PLACEHOLDER_1();
    @DefaultStringValue("Weitere hinzufügen")
    @LocalizableResource.Key("TXT_SHARE_PLACEHOLDER_2")
    String TXT_SHARE_PLACEHOLDER_2();
    @DefaultStringValue("E-Mail-Adresse hinzufügen")
    @LocalizableResource.Key("TXT_SHARE_PLACEHOLDER_MAIL_ADD")
    String TXT_SHARE_PLACEHOLDER_MAIL_ADD();
    @DefaultStringValue("Einblenden")
    @LocalizableResource.Key("TXT_SHOW")
    String TXT_SHOW();
    @DefaultStringValue("Zusätzliche Informationen anzeigen")
    @LocalizableResource.Key("TXT_SHOW_ADDITIONAL_INFORMATIONS")
    String TXT_SHOW_ADDITIONAL_INFORMATIONS();
    @DefaultStringValue("Alles anzeigen")
    @LocalizableResource.Key("TXT_SHOW_ALL")
    String TXT_SHOW_ALL();
    /**
     * "%1" is the rating count and is replaced by the caller. The trailing dots belong to the
     * text, so a translation should keep them if the label opens further content.
     */
    @DefaultStringValue("Alle Bewertungen anzeigen (Anzahl: %1)...")
    @LocalizableResource.Key("TXT_SHOW_ALL_RATINGS")
    String TXT_SHOW_ALL_RATINGS();
    @DefaultStringValue("Annotationsliste")
    @LocalizableResource.Key("TXT_SHOW_ANNOTATION_LIST")
    String TXT_SHOW_ANNOTATION_LIST();
    @DefaultStringValue("Ausgecheckte Dokumente")
    @LocalizableResource.Key("TXT_SHOW_CHECKEDOUT_DOCUMENTS")
    String TXT_SHOW_CHECKEDOUT_DOCUMENTS();
    @DefaultStringValue("Notizen")
    @LocalizableResource.Key("TXT_SHOW_COMMENTS")
    String TXT_SHOW_COMMENTS();
    @DefaultStringValue("Notizen expandiert anzeigen")
    @LocalizableResource.Key("TXT_SHOW_COMMENTS_EXPANDED")
    String TXT_SHOW_COMMENTS_EXPANDED();
    @DefaultStringValue("Aktuelle Version anzeigen")
    @LocalizableResource.Key("TXT_SHOW_CURRENT_VERSION")
    String TXT_SHOW_CURRENT_VERSION();
    @DefaultStringValue("Details einblenden")
    @LocalizableResource.Key("TXT_SHOW_DETAILS")
    String TXT_SHOW_DETAILS();
    @DefaultStringValue("Unterschiede anzeigen")
    @LocalizableResource.Key("TXT_SHOW_DIFF")
    String TXT_SHOW_DIFF();
    /**
     * The value is a product name, not a sentence. Translations would normally keep it unchanged
     * even though it sits under a show-document key.
     */
    @DefaultStringValue("Doxis4 winCube")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_IECM")
    String TXT_SHOW_DOCUMENT_IECM();
    @DefaultStringValue("In einer Registerkarte")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_TAB")
    String TXT_SHOW_DOCUMENT_TAB();
    @DefaultStringValue("Mit OCX-Betrachter anzeigen")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_VIA_OCX")
    String TXT_SHOW_DOCUMENT_VIA_OCX();
    @DefaultStringValue("Mit Webbrowser anzeigen")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_VIA_PLUGIN")
    String TXT_SHOW_DOCUMENT_VIA_PLUGIN();
    @DefaultStringValue("In einem Fenster")
    @LocalizableResource.Key("TXT_SHOW_DOCUMENT_WINDOW")
    String TXT_SHOW_DOCUMENT_WINDOW();
    @DefaultStringValue("Bildlaufleiste anzeigen:")
    @LocalizableResource.Key("TXT_SHOW_ELEMENT_SCROLLBARS")
    String TXT_SHOW_ELEMENT_SCROLLBARS();
    @DefaultStringValue("Referenzierte Version anzeigen")
    @LocalizableResource.Key("TXT_SHOW_EXACT_VERSION")
    String TXT_SHOW_EXACT_VERSION();
    @DefaultStringValue("Erweiterte Eigenschaften einblenden")
    @LocalizableResource.Key("TXT_SHOW_EXPAND_OPTION")
    String TXT_SHOW_EXPAND_OPTION();
    @DefaultStringValue("Aktivitäts-Feed")
    @LocalizableResource.Key("TXT_SHOW_FEEDS")
    String TXT_SHOW_FEEDS();
    @DefaultStringValue("Elemente expandiert anzeigen")
    @LocalizableResource.Key("TXT_SHOW_FEEDS_EXPANDED")
    String TXT_SHOW_FEEDS_EXPANDED();
    @DefaultStringValue("Anzeigen")
    @LocalizableResource.Key("TXT_SHOW_FOLDER")
    String TXT_SHOW_FOLDER();
    @DefaultStringValue("Gitternetzlinien für Spalten anzeigen")
    @LocalizableResource.Key("TXT_SHOW_GRID_COLUMN_BORDER")
    String TXT_SHOW_GRID_COLUMN_BORDER();
    @DefaultStringValue("Gitternetzlinien für Zeilen anzeigen")
    @LocalizableResource.Key("TXT_SHOW_GRID_LINE_BORDER")
    String TXT_SHOW_GRID_LINE_BORDER();
    @DefaultStringValue("Gruppierfeld anzeigen")
    @LocalizableResource.Key("TXT_SHOW_GROUPING_LINE")
    String TXT_SHOW_GROUPING_LINE();
    @DefaultStringValue("Notizeingabefeld einblenden")
    @LocalizableResource.Key("TXT_SHOW_HIDE_COMMENTS_EDITOR")
    String TXT_SHOW_HIDE_COMMENTS_EDITOR();
    @DefaultStringValue("Hotspot anzeigen")
    @LocalizableResource.Key("TXT_SHOW_HOTSPOT")
    String TXT_SHOW_HOTSPOT();
    /**
     * This key, TXT_SHOW_NO_MESSAGE_SEARCH_TRUNCATED and the _LABEL variant work as a set: one
     * label and two choices. Changing the wording of one without the others can make the option
     * group read inconsistently.
     */
    @DefaultStringValue("Meldung anzeigen")
    @LocalizableResource.Key("TXT_SHOW_MESSAGE_SEARCH_TRUNCATED")
    String TXT_SHOW_MESSAGE_SEARCH_TRUNCATED();
    @DefaultStringValue("Meldung bei serverseitiger Trefferbegrenzung")
    @LocalizableResource.Key("TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL")
    String TXT_SHOW_MESSAGE_SEARCH_TRUNCATED_LABEL();
    @DefaultStringValue("Neueste Version anzeigen")
    @LocalizableResource.Key("TXT_SHOW_NEWEST_VERSION")
    String TXT_SHOW_NEWEST_VERSION();
    @DefaultStringValue("Nächste Meldung anzeigen")
    @LocalizableResource.Key("TXT_SHOW_NEXT_MESSAGE")
    String TXT_SHOW_NEXT_MESSAGE();
    @DefaultStringValue("Keine Meldung anzeigen")
    @LocalizableResource.Key("TXT_SHOW_NO_MESSAGE_SEARCH_TRUNCATED")
    String TXT_SHOW_NO_MESSAGE_SEARCH_TRUNCATED();
    @DefaultStringValue("Nur Kollaborationsprojekte anzeigen")
    @LocalizableResource.Key("TXT_SHOW_ONLY_COLLABORATION")
    String TXT_SHOW_ONLY_COLLABORATION();
    @DefaultStringValue("Benutzerbilder anzeigen")
    @LocalizableResource.Key("TXT_SHOW_PICTURE")
    String TXT_SHOW_PICTURE();
    @DefaultStringValue("Vorherige Meldung anzeigen")
    @LocalizableResource.Key("TXT_SHOW_PREV_MESSAGE")
    String TXT_SHOW_PREV_MESSAGE();
    @DefaultStringValue("Eigenschaften anzeigen")
    @LocalizableResource.Key("TXT_SHOW_PROPERTIES")
    String TXT_SHOW_PROPERTIES();
    @DefaultStringValue("Bewertung anzeigen...")
    @LocalizableResource.Key("TXT_SHOW_RATING")
    String TXT_SHOW_RATING();
    @DefaultStringValue("Bewertungen expandiert anzeigen")
    @LocalizableResource.Key("TXT_SHOW_RATINGS_EXPANDED")
    String TXT_SHOW_RATINGS_EXPANDED();
    @DefaultStringValue("Ergebnisse anzeigen")
    @LocalizableResource.Key("TXT_SHOW_RESULTS")
    String TXT_SHOW_RESULTS();
    @DefaultStringValue("Kachelansicht anzeigen:")
    @LocalizableResource.Key("TXT_SHOW_SMALLVIEW")
    String TXT_SHOW_SMALLVIEW();
    /**
     * The key spelling differs from the method-naming pattern of its neighbours, but it must stay
     * as written. Renaming it would orphan the existing translations for this entry.
     */
    @DefaultStringValue("Benutzerinformationen anzeigen")
    @LocalizableResource.Key("TXT_SHOW_USER_DEDAILS")
    String TXT_SHOW_USER_DEDAILS();
    @DefaultStringValue("Menü anzeigen")
    @LocalizableResource.Key("TXT_SHOW_USER_MENU")
    String TXT_SHOW_USER_MENU();
    @DefaultStringValue("Ähnliche Dokumente")
    @LocalizableResource.Key("TXT_SIMILAR_DOCUMENTS")
    String TXT_SIMILAR_DOCUMENTS();
    /**
     * This is the singular form used when exactly one rating exists. A plural count goes through
     * TXT_SHOW_ALL_RATINGS with its "%1" placeholder instead.
     */
    @DefaultStringValue("Insgesamt eine Bewertung")
    @LocalizableResource.Key("TXT_SINGLE_RATING")
    String TXT_SINGLE_RATING();
    @DefaultStringValue("Größe und Position")
    @LocalizableResource.Key("TXT_SIZE_AND_POSITION")
    String TXT_SIZE_AND_POSITION();
    @DefaultStringValue("Vom Skript ignoriert. Zugriff verweigert.")
    @LocalizableResource.Key("TXT_SKIPPED_BY_SCRIPT")
    String TXT_SKIPPED_BY_SCRIPT();
    /**
     * The key name is two letters and is kept as it stands. Any properties entry must use exactly
     * this key.
     */
    @DefaultStringValue("Mittelgroße Symbole")
    @LocalizableResource.Key("TXT_SM")
    String TXT_SM();
    /**
     * The "\n\n" produces a blank line between the explanation and the question, so the widget
     * showing it must preserve line breaks. The key spelling must stay as written to keep locale
     * lookups matching.
     */
    @DefaultStringValue("Doxis4 smartCube ist bereits mit anderen Anmeldeinformationen verbunden. Doxis4 webCube muss diese Verbindung trennen und eine neue Verbindung aufbauen.\n\nMöchten Sie fortfahren?")
    @LocalizableResource.Key("TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE")
    String TXT_SMART_CUBE_ALREADY_CONNECTED_MESSAGTE();
    /**
     * This message names two components by product name. Translations should keep those names
     * unchanged and adjust only the surrounding text.
     */
    @DefaultStringValue("Eine Verbindung zu Doxis4 smartCube konnte nicht hergestellt werden. Entweder ist Doxis4 smartCube nicht installiert oder nicht gestartet. Bitte überprüfen Sie Ihre Einstellungen oder wenden Sie sich an Ihren Systemadministrator.")
    @LocalizableResource.Key("TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE")
    String TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE();
    @DefaultStringValue("Softwareversion")
    @LocalizableResource.Key("TXT_SOFTWARE_VERSION")
    String TXT_SOFTWARE_VERSION();
    @DefaultStringValue("Nicht alle Elemente konnten zu den Favoriten hinzugefügt werden, da manche Elemente bereits verfügbar sind.")
    @LocalizableResource.Key("TXT_SOME_FAVORITE_ALREADY_EXISTS")
    String TXT_SOME_FAVORITE_ALREADY_EXISTS();
    @DefaultStringValue("Sortierung aufsteigend")
    @LocalizableResource.Key("TXT_SORTING_ASC")
    String TXT_SORTING_ASC();
    @DefaultStringValue("Sortierung absteigend")
    @LocalizableResource.Key("TXT_SORTING_DESC")
    String TXT_SORTING_DESC();
    @DefaultStringValue("Sortierung entfernen")
    @LocalizableResource.Key("TXT_SORTING_REMOVE")
    String TXT_SORTING_REMOVE();
    @DefaultStringValue("aufsteigend sortiert")
    @LocalizableResource.Key("TXT_SORT_ASC")
    String TXT_SORT_ASC();
    @DefaultStringValue("absteigend sortiert")
    @LocalizableResource.Key("TXT_SORT_DESC")
    String TXT_SORT_DESC();
    @DefaultStringValue("unsortiert")
    @LocalizableResource.Key("TXT_SORT_UNSORT")
    String TXT_SORT_UNSORT();
    @DefaultStringValue("SQL-Anweisung")
    @LocalizableResource.Key("TXT_SQL_STATEMENT")
    String TXT_SQL_STATEMENT();
    @DefaultStringValue("Gibt ein SQL-Fragment an, das zur Ableitung der internen SQL-Anweisung verwendet wird.")
    @LocalizableResource.Key("TXT_SQL_STATEMENT_TOOLTIP")
    String TXT_SQL_STATEMENT_TOOLTIP();
    @DefaultStringValue("Standardrechte")
    @LocalizableResource.Key("TXT_STANDARD_NODE_RIGHTS")
    String TXT_STANDARD_NODE_RIGHTS();
    /**
     * Singular and plural star labels are separate keys because Constants has no plural selection.
     * Callers pick TXT_STAR or TXT_STARS based on the count.
     */
    @DefaultStringValue("Stern")
    @LocalizableResource.Key("TXT_STAR")
    String TXT_STAR();
    @DefaultStringValue("Sterne")
    @LocalizableResource.Key("TXT_STARS")
    String TXT_STARS();
    /**
     * TXT_START and TXT_STARTUP share the same German default but are separate keys. A locale may
     * translate them differently, so neither should be replaced by the other.
     */
    @DefaultStringValue("Start")
    @LocalizableResource.Key("TXT_START")
    String TXT_START();
    @DefaultStringValue("Anfangsdatum")
    @LocalizableResource.Key("TXT_STARTDATE")
    String TXT_STARTDATE();
    /**
     * The default is the same as TXT_START. Both keys are kept so that translations for the two
     * contexts can diverge.
     */
    @DefaultStringValue("Start")
    @LocalizableResource.Key("TXT_STARTUP")
    String TXT_STARTUP();
    @DefaultStringValue("Aufgabe starten")
    @LocalizableResource.Key("TXT_START_TASK")
    String TXT_START_TASK();
    @DefaultStringValue("Hochladen starten")
    @LocalizableResource.Key("TXT_START_UPLOAD")
    String TXT_START_UPLOAD();
    /**
     * The TXT_STATE_ entries from here on are login-state messages. Each one is picked by the
     * caller according to the login result. TXT_STATE_UNKNOWN is the generic fallback for results
     * that have no dedicated message.
     */
    @DefaultStringValue("Das Benutzerkonto ist abgelaufen.")
    @LocalizableResource.Key("TXT_STATE_ACCOUNT_EXPIRED")
    String TXT_STATE_ACCOUNT_EXPIRED();
    @DefaultStringValue("Bei der ersten Anmeldung muss das Passwort geändert werden.")
    @LocalizableResource.Key("TXT_STATE_CHANGE_AT_FIRST_LOGIN")
    String TXT_STATE_CHANGE_AT_FIRST_LOGIN();
    @DefaultStringValue("Diese Verschlüsselungsmethode wird nicht unterstützt.")
    @LocalizableResource.Key("TXT_STATE_ENCRYPTIONMETHOD_NOT_SUPPORTED")
    String TXT_STATE_ENCRYPTIONMETHOD_NOT_SUPPORTED();
    @DefaultStringValue("Der Anmeldeauftrag wurde zurückgewiesen, da die maximale Benutzeranzahl erreicht ist.")
    @LocalizableResource.Key("TXT_STATE_MAXNO_USERS_REACHED")
    String TXT_STATE_MAXNO_USERS_REACHED();
    /**
     * The table numbers are part of the visible text and are not placeholders. Translations should
     * carry them over unchanged.
     */
    @DefaultStringValue("Kein Passwort gesetzt (Tabelle 1000 und 1500 leer).")
    @LocalizableResource.Key("TXT_STATE_NO_PASSWORD_SET")
    String TXT_STATE_NO_PASSWORD_SET();
    @DefaultStringValue("Das Passwort ist leer.")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_EMPTY")
    String TXT_STATE_PASSWORD_EMPTY();
    /**
     * Unlike most neighbouring messages, this default has no closing period. Punctuation is taken
     * exactly from the value, so translations decide their own ending.
     */
    @DefaultStringValue("Das Passwort wurde bereits verwendet")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_EXISTS_IN_HISTORY")
    String TXT_STATE_PASSWORD_EXISTS_IN_HISTORY();
    @DefaultStringValue("Das Passwort ist abgelaufen. Das Passwort muss geändert werden")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_EXPIRED")
    String TXT_STATE_PASSWORD_EXPIRED();
    @DefaultStringValue("Das Passwort ist ungültig.")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_INVALID")
    String TXT_STATE_PASSWORD_INVALID();
    @DefaultStringValue("Für das neue Passwort wurde ein ungültiges Format verwendet")
    @LocalizableResource.Key("TXT_STATE_PASSWORD_VALIDATES_RULES")
    String TXT_STATE_PASSWORD_VALIDATES_RULES();
    /**
     * This is the generic failure text. The more specific TXT_STATE_UNKNOWN_ variants below are
     * used when the caller can narrow down the cause.
     */
    @DefaultStringValue("Die Anmeldung ist fehlgeschlagen.")
    @LocalizableResource.Key("TXT_STATE_UNKNOWN")
    String TXT_STATE_UNKNOWN();
    /**
     * The escaped quotes become literal double quotes around the component name in the displayed
     * text. The component name is a fixed technical term and should not be translated.
     */
    @DefaultStringValue("Die Anmeldung war nicht erfolgreich. Möglicherweise ist die Software-Komponente \"Java Cryptography Extension (JCE) Unlimited Strength Jurisdiction Policy Files\" nicht auf Ihrem Applikationsserver installiert.")
    @LocalizableResource.Key("TXT_STATE_UNKNOWN_JCE_MISSING")
    String TXT_STATE_UNKNOWN_JCE_MISSING();
    @DefaultStringValue("Der Benutzername oder das Passwort ist falsch.")
    @LocalizableResource.Key("TXT_STATE_UNKNOWN_USER_OR_PW")
    String TXT_STATE_UNKNOWN_USER_OR_PW();
    @DefaultStringValue("Der Benutzer ist gesperrt.")
    @LocalizableResource.Key("TXT_STATE_USER_IS_LOCKED")
    String TXT_STATE_USER_IS_LOCKED();
    @DefaultStringValue("Sie sind kein Mitglied der Rolle.")
    @LocalizableResource.Key("TXT_STATE_USER_NOT_MEMBER_OF_ROLE")
    String TXT_STATE_USER_NOT_MEMBER_OF_ROLE();
    @DefaultStringValue("Statische Listen und Ordner")
    @LocalizableResource.Key("TXT_STATIC_LISTS_AND_FOLDERS")
    String TXT_STATIC_LISTS_AND_FOLDERS();
    /**
     * This is close in wording to TXT_STATIC_LISTS_AND_FOLDERS but is a distinct key. The two
     * entries are not interchangeable in callers.
     */
    @DefaultStringValue("Statische Einträge und untergeordnete Register")
    @LocalizableResource.Key("TXT_STATIC_LISTS_OR_SUBNODES")
    String TXT_STATIC_LISTS_OR_SUBNODES();

	@LocalizableResource.Key("TXT_SUBJECT")
	@DefaultStringValue("Betreff")
	String TXT_SUBJECT();

	/**
	 * The key and the method name must stay identical here and in the properties files.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_DELETE_LOGICALLY_PRIVILEGED")
	@DefaultStringValue("Privilegiert logisch löschen")
	String TXT_SUBSCRIPTION_DELETE_LOGICALLY_PRIVILEGED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_DELETE_PRIVILEGED")
	@DefaultStringValue("Privilegiert löschen")
	String TXT_SUBSCRIPTION_DELETE_PRIVILEGED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_DELETE_VERSION")
	@DefaultStringValue("Version löschen")
	String TXT_SUBSCRIPTION_DELETE_VERSION();

	/**
	 * The key is spelled exactly like the method name, and properties entries must use this same
	 * spelling to match.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_DELETE_VERSION_PRIVILIGED")
	@DefaultStringValue("Version privilegiert löschen")
	String TXT_SUBSCRIPTION_DELETE_VERSION_PRIVILIGED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_ACCEPT_TASK")
	@DefaultStringValue("Aufgabe beginnen")
	String TXT_SUBSCRIPTION_EVENT_ACCEPT_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_ASSIGN_TASK")
	@DefaultStringValue("Aufgabe abgeben")
	String TXT_SUBSCRIPTION_EVENT_ASSIGN_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CANCEL_TASK")
	@DefaultStringValue("Aufgabe abbrechen")
	String TXT_SUBSCRIPTION_EVENT_CANCEL_TASK();

	/**
	 * The INTERNAL variants pair with the base keys, differing only by the "(automatisch)" suffix.
	 * Keep each pair's wording parallel when editing either one.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CANCEL_TASK_INTERNAL")
	@DefaultStringValue("Aufgabe abbrechen (automatisch)")
	String TXT_SUBSCRIPTION_EVENT_CANCEL_TASK_INTERNAL();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CHANGE_TASK_STATUS_TO_READY")
	@DefaultStringValue("Aufgabe wird bereit")
	String TXT_SUBSCRIPTION_EVENT_CHANGE_TASK_STATUS_TO_READY();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK")
	@DefaultStringValue("Aufgabe erledigen")
	String TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_INTERNAL")
	@DefaultStringValue("Aufgabe erledigen (automatisch)")
	String TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_INTERNAL();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR")
	@DefaultStringValue("Aufgabe erledigen, Weitergabe nicht möglich")
	String TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR_INTERNAL")
	@DefaultStringValue("Aufgabe erledigen, Weitergabe nicht möglich (automatisch)")
	String TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR_INTERNAL();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CREATE_ADHOC_TASK")
	@DefaultStringValue("Ad-hoc-Aufgabe erstellen")
	String TXT_SUBSCRIPTION_EVENT_CREATE_ADHOC_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CREATE_CC_TASK")
	@DefaultStringValue("Aufgabe zur Kenntnis erstellen")
	String TXT_SUBSCRIPTION_EVENT_CREATE_CC_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE")
	@DefaultStringValue("Gliederungselement erstellen")
	String TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED")
	@DefaultStringValue("Fälligkeit tritt ein")
	String TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DELETE_PI")
	@DefaultStringValue("Vorgang löschen")
	String TXT_SUBSCRIPTION_EVENT_DELETE_PI();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY")
	@DefaultStringValue("Vorgang logisch löschen")
	String TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY")
	@DefaultStringValue("Verknüpftes Objekt logisch löschen")
	String TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE")
	@DefaultStringValue("Dokument verschieben")
	String TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_FINISHED_PI")
	@DefaultStringValue("Vorgang beenden")
	String TXT_SUBSCRIPTION_EVENT_FINISHED_PI();

	/**
	 * This default is written with Unicode escapes rather than literal characters. Any replacement
	 * text must keep the same escaping style or be saved in the file encoding the build expects.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_FREEZE_DOC")
	@DefaultStringValue("Dokument abschließen")
	String TXT_SUBSCRIPTION_EVENT_FREEZE_DOC();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER")
	@DefaultStringValue("Akte abschließen")
	String TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER();

	/**
	 * This key has its own default text, separate from TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE.
	 * Editing one does not change the other.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_IMPORT_DOC")
	@DefaultStringValue("Dokument verschieben")
	String TXT_SUBSCRIPTION_EVENT_IMPORT_DOC();

	/**
	 * The backslash-escaped quotes are part of the Java literal. The displayed text contains plain
	 * double quotes.
	 */
	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK")
	@DefaultStringValue("Aufgabe mit \"Springe zu\" verlassen")
	String TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE")
	@DefaultStringValue("Register verschieben")
	String TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED")
	@DefaultStringValue("Hauptdokument ändern")
	String TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RECALL_TASK")
	@DefaultStringValue("Aufgabe zurückrufen")
	String TXT_SUBSCRIPTION_EVENT_RECALL_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_REFINE_TASK")
	@DefaultStringValue("Ausführung festlegen")
	String TXT_SUBSCRIPTION_EVENT_REFINE_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED")
	@DefaultStringValue("Wiedervorlage tritt ein")
	String TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR")
	@DefaultStringValue("Storage Locator ersetzen")
	String TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RESTART_PI")
	@DefaultStringValue("Vorgang neu starten")
	String TXT_SUBSCRIPTION_EVENT_RESTART_PI();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RESTART_TASK")
	@DefaultStringValue("Automatische Aufgabe neu ausführen")
	String TXT_SUBSCRIPTION_EVENT_RESTART_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI")
	@DefaultStringValue("Vorgang wiederherstellen")
	String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP")
	@DefaultStringValue("Verknüpftes Objekt wiederherstellen")
	String TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_SKIP_TASK")
	@DefaultStringValue("Aufgabe auslassen")
	String TXT_SUBSCRIPTION_EVENT_SKIP_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL")
	@DefaultStringValue("Aufgabe auslassen (automatisch)")
	String TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_SPLIT_TASK")
	@DefaultStringValue("Aufgabe abgeben (mehrere Empfänger)")
	String TXT_SUBSCRIPTION_EVENT_SPLIT_TASK();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC")
	@DefaultStringValue("Dokument wiedereröffnen")
	String TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER")
	@DefaultStringValue("Akte wiedereröffnen")
	String TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT")
	@DefaultStringValue("Content-Objekt ändern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA")
	@DefaultStringValue("Volltextinformation aktualisieren")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE")
	@DefaultStringValue("Registername ändern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION")
	@DefaultStringValue("Geplante Dauer ändern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION")
	@DefaultStringValue("Repräsentation ändern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE")
	@DefaultStringValue("Fälligkeitsdatum ändern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE")
	@DefaultStringValue("Startdatum ändern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES")
	@DefaultStringValue("Deskriptoren ändern (Aufgabe)")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY")
	@DefaultStringValue("Priorität ändern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY();

	@LocalizableResource.Key("TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS")
	@DefaultStringValue("Empfänger ändern")
	String TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS();

	@LocalizableResource.Key("TXT_SUCHBEGRENZUNGEN")
	@DefaultStringValue("Suchbegrenzungen")
	String TXT_SUCHBEGRENZUNGEN();

	@LocalizableResource.Key("TXT_SUCHEN")
	@DefaultStringValue("Suchdialoge")
	String TXT_SUCHEN();

	@LocalizableResource.Key("TXT_SUCHE_DAUERN")
	@DefaultStringValue("Wie lange darf die Suche dauern?")
	String TXT_SUCHE_DAUERN();
	
	/**
	 * This message is a full sentence shown as-is. Callers do no formatting, since Constants
	 * values take no arguments.
	 */
	@LocalizableResource.Key("TXT_SUCHE_IST_LEER")
	@DefaultStringValue("Die Suche konnte nicht ausgeführt werden, da keine Suchbegriffe angegeben wurden.")
	String TXT_SUCHE_IST_LEER();

	@LocalizableResource.Key("TXT_SUCHMASKE_NACH_LOGIN")
	@DefaultStringValue("Suchdialog bei Neuanmeldung")
	String TXT_SUCHMASKE_NACH_LOGIN();

	/**
	 * Together with TXT_SUSPEND_OPTION1 and TXT_SUSPEND_OPTION2, this text makes up a choice
	 * dialog. Changing the question may require adjusting both option texts so they still answer
	 * it.
	 */
	@LocalizableResource.Key("TXT_SUSPEND")
	@DefaultStringValue("Sie haben mehrere Aufgaben markiert. Diese sind teilweise aktiv, teilweise auf Wiedervorlage gesetzt. Was möchten Sie tun?")
	String TXT_SUSPEND();

	@LocalizableResource.Key("TXT_SUSPENDED_WORKITEMS")
	@DefaultStringValue("Aufgaben auf Wiedervorlage")
	String TXT_SUSPENDED_WORKITEMS();

	@LocalizableResource.Key("TXT_SUSPEND_CONFIRM_TITLE")
	@DefaultStringValue("Bestätigen")
	String TXT_SUSPEND_CONFIRM_TITLE();

	/**
	 * The short TXT_SUSPEND_DLG_* words are separate fragments placed beside input fields. Their
	 * meaning depends on how the dialog lays them out, so translate them as a set rather than one
	 * at a time.
	 */
	@LocalizableResource.Key("TXT_SUSPEND_DLG_AT")
	@DefaultStringValue("am")
	String TXT_SUSPEND_DLG_AT();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_AT_TIME")
	@DefaultStringValue("um")
	String TXT_SUSPEND_DLG_AT_TIME();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_BEFORE")
	@DefaultStringValue("vor")
	String TXT_SUSPEND_DLG_BEFORE();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_DAYS")
	@DefaultStringValue("Tag(en)")
	String TXT_SUSPEND_DLG_DAYS();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_FIELDSET_LBL")
	@DefaultStringValue("Wiedervorlagetermin")
	String TXT_SUSPEND_DLG_FIELDSET_LBL();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_HOUR")
	@DefaultStringValue("Uhr")
	String TXT_SUSPEND_DLG_HOUR();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_IN")
	@DefaultStringValue("in")
	String TXT_SUSPEND_DLG_IN();

	@LocalizableResource.Key("TXT_SUSPEND_DLG_WEEKS")
	@DefaultStringValue("Wochen")
	String TXT_SUSPEND_DLG_WEEKS();

	@LocalizableResource.Key("TXT_SUSPEND_NEW")
	@DefaultStringValue("Auf Wiedervorlage setzen")
	String TXT_SUSPEND_NEW();

	@LocalizableResource.Key("TXT_SUSPEND_OPTION1")
	@DefaultStringValue("Die aktiven Vorgänge auf Wiedervorlage setzen")
	String TXT_SUSPEND_OPTION1();

	@LocalizableResource.Key("TXT_SUSPEND_OPTION2")
	@DefaultStringValue("Auf Wiedervorlage stehende Aufgaben wieder aufnehmen")
	String TXT_SUSPEND_OPTION2();

	@LocalizableResource.Key("TXT_SWITCH_VIEW")
	@DefaultStringValue("Ansicht wechseln")
	String TXT_SWITCH_VIEW();

	@LocalizableResource.Key("TXT_SYSTEME")
	@DefaultStringValue("Mandant")
	String TXT_SYSTEME();

	@LocalizableResource.Key("TXT_TAB_LABEL_DOCUMENT")
	@DefaultStringValue("Dokument")
	String TXT_TAB_LABEL_DOCUMENT();

	@LocalizableResource.Key("TXT_TAB_TITLE_ADDITIONAL_ELEMENTS")
	@DefaultStringValue("Zusätzliche Elemente")
	String TXT_TAB_TITLE_ADDITIONAL_ELEMENTS();

	@LocalizableResource.Key("TXT_TAB_TITLE_COMMENT")
	@DefaultStringValue("Notizen")
	String TXT_TAB_TITLE_COMMENT();

	@LocalizableResource.Key("TXT_TAB_TITLE_RATINGS")
	@DefaultStringValue("Bewertungen")
	String TXT_TAB_TITLE_RATINGS();

	@LocalizableResource.Key("TXT_TAG_AS_CURRENT_VERSION")
	@DefaultStringValue("Version als aktuell markieren")
	String TXT_TAG_AS_CURRENT_VERSION();

	@LocalizableResource.Key("TXT_TASK")
	@DefaultStringValue("Aufgabe")
	String TXT_TASK();

	/**
	 * This default uses Unicode escapes like the FREEZE entries. Keep the escaping consistent when
	 * changing the text.
	 */
	@LocalizableResource.Key("TXT_TASKDIALOG_ASKCOMMIT")
	@DefaultStringValue("Sie haben Änderungen an der Aufgabe vorgenommen. Möchten Sie diese speichern?")
	String TXT_TASKDIALOG_ASKCOMMIT();

	@LocalizableResource.Key("TXT_TASKS_AUTO_OPEN")
	@DefaultStringValue("Automatisch öffnen")
	String TXT_TASKS_AUTO_OPEN();

	/**
	 * The key is spelled exactly like the method name, and properties entries must use this same
	 * spelling to match.
	 */
	@LocalizableResource.Key("TXT_TASKS_AUTO_OPEN_CANCLE")
	@DefaultStringValue("Bearbeitung abbrechen")
	String TXT_TASKS_AUTO_OPEN_CANCLE();

	@LocalizableResource.Key("TXT_TASKS_AUTO_OPEN_ERROR")
	@DefaultStringValue("Die Aufgabe kann nicht bearbeitet werden.")
	String TXT_TASKS_AUTO_OPEN_ERROR();

	/**
	 * This text names two causes, exclusive opening and access rights, so it can cover any task
	 * skipped during auto-open. Adding a further cause would need a separate key.
	 */
	@LocalizableResource.Key("TXT_TASKS_AUTO_OPEN_SKIPPED")
	@DefaultStringValue("Es konnten nicht alle Aufgaben bearbeitet werden. Die Aufgaben konnten entweder nicht exklusiv geöffnet werden oder es fehlen Zugriffsrechte.")
	String TXT_TASKS_AUTO_OPEN_SKIPPED();

	@DefaultStringValue("Fälligkeit")
	@Key("TXT_TASK_APPOINTMENT_END")
	String TXT_TASK_APPOINTMENT_END();

	@DefaultStringValue("Die Aktion kann nicht ausgeführt werden, da eine laufende Aufgabe erwartet wird.")
	@Key("TXT_TASK_ASSIGN_STATE_ERROR")
	String TXT_TASK_ASSIGN_STATE_ERROR();

	@DefaultStringValue("Diese Aktion ist nicht möglich. Eine der ausgewählten Aufgaben ist bereits über eine andere Trefferliste zum automatischen Öffnen belegt.")
	@Key("TXT_TASK_AUTO_OPEN_DUPLICATE_ID")
	String TXT_TASK_AUTO_OPEN_DUPLICATE_ID();

	@DefaultStringValue("Kennzeichen der Aufgabe")
	@Key("TXT_TASK_CODE")
	String TXT_TASK_CODE();

	@DefaultStringValue("Aufgaben-ID")
	@Key("TXT_TASK_ID")
	String TXT_TASK_ID();

	@DefaultStringValue("Aufgabennummer")
	@Key("TXT_TASK_INSTANCE_VERSION_NUMBER")
	String TXT_TASK_INSTANCE_VERSION_NUMBER();

	@DefaultStringValue("Sie haben bereits eine andere Aufgabe dieses Vorgangs exklusiv geöffnet")
	@Key("TXT_TASK_LOCKED_BY_ME")
	String TXT_TASK_LOCKED_BY_ME();

	/**
	 * This message ends in a question, so where it is shown the user is expected to pick whether
	 * to switch to the open task.
	 */
	@DefaultStringValue("Diese Aktion kann nicht durchgeführt werden, da eine der ausgewählten Aufgaben zur Zeit geöffnet ist. Möchten Sie zu dieser Aufgabe wechseln?")
	@Key("TXT_TASK_OPEN_ERROR_OPERATION")
	String TXT_TASK_OPEN_ERROR_OPERATION();

	@DefaultStringValue("Optional")
	@Key("TXT_TASK_OPTIONAL")
	String TXT_TASK_OPTIONAL();

	@DefaultStringValue("Veraltete Aufgabe")
	@Key("TXT_TASK_OUTDATED")
	String TXT_TASK_OUTDATED();

	@DefaultStringValue("Priorität")
	@Key("TXT_TASK_PRIORITY")
	String TXT_TASK_PRIORITY();

	@DefaultStringValue("Aufgabeneigenschaften")
	@Key("TXT_TASK_PROPERTIES")
	String TXT_TASK_PROPERTIES();

	@DefaultStringValue("Aufgabe sofort aktivieren")
	@Key("TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY")
	String TXT_TASK_REFINEMENT_ACTIVATE_DIRECTLY();

	@DefaultStringValue("Vorgangsrechte")
	@Key("TXT_TASK_RIGHTS")
	String TXT_TASK_RIGHTS();

	@DefaultStringValue("Vorgänge")
	@Key("TXT_TASK_SEARCH")
	String TXT_TASK_SEARCH();

	@DefaultStringValue("Server-Information")
	@Key("TXT_TASK_SERVERINFO")
	String TXT_TASK_SERVERINFO();

	@DefaultStringValue("Aufgaben")
	@Key("TXT_TASK_SETTINGS")
	String TXT_TASK_SETTINGS();

	@DefaultStringValue("Aufgaben (neu)")
	@Key("TXT_TASK_SETTINGS_CSB")
	String TXT_TASK_SETTINGS_CSB();

	/**
	 * The embedded \n\n splits the message into a statement and a question for a multi-line
	 * dialog. Translations should keep the two line breaks so the layout matches.
	 */
	@DefaultStringValue("Die Aufgabe wurde inzwischen geändert.\n\nMöchten Sie die Aufgabe aktualisieren? Ihre nicht gespeicherten Änderungen gehen verloren.")
	@Key("TXT_TASK_STALE_EXCEPTION_DLG")
	String TXT_TASK_STALE_EXCEPTION_DLG();

	@DefaultStringValue("In Bearbeitung")
	@Key("TXT_TASK_STATUS_ACTIVE")
	String TXT_TASK_STATUS_ACTIVE();

	@DefaultStringValue("Agent fehlgeschlagen")
	@Key("TXT_TASK_STATUS_AGENT_FAILED")
	String TXT_TASK_STATUS_AGENT_FAILED();

	@DefaultStringValue("Abgebrochen")
	@Key("TXT_TASK_STATUS_CANCELED")
	String TXT_TASK_STATUS_CANCELED();

	@DefaultStringValue("Erledigt")
	@Key("TXT_TASK_STATUS_COMPLETED")
	String TXT_TASK_STATUS_COMPLETED();

	@DefaultStringValue("Erledigt, Weitergabe fehlgeschlagen")
	@Key("TXT_TASK_STATUS_COMPLETED_WITH_ERROR")
	String TXT_TASK_STATUS_COMPLETED_WITH_ERROR();

	@DefaultStringValue("In Planung")
	@Key("TXT_TASK_STATUS_DISABLED")
	String TXT_TASK_STATUS_DISABLED();

	@DefaultStringValue("Ignoriert")
	@Key("TXT_TASK_STATUS_IGNORED")
	String TXT_TASK_STATUS_IGNORED();

	@DefaultStringValue("Status (Name)")
	@Key("TXT_TASK_STATUS_NAME")
	String TXT_TASK_STATUS_NAME();

	@DefaultStringValue("Zur Kenntnisnahme")
	@Key("TXT_TASK_STATUS_NOT_EXECUTABLE")
	String TXT_TASK_STATUS_NOT_EXECUTABLE();

	@DefaultStringValue("Zur Kenntnis genommen")
	@Key("TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED")
	String TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED();

	@DefaultStringValue("Bereit")
	@Key("TXT_TASK_STATUS_READY")
	String TXT_TASK_STATUS_READY();

	@DefaultStringValue("Übersprungen")
	@Key("TXT_TASK_STATUS_SKIPPED")
	String TXT_TASK_STATUS_SKIPPED();

	@DefaultStringValue("Status (Wert)")
	@Key("TXT_TASK_STATUS_VALUE")
	String TXT_TASK_STATUS_VALUE();

	@DefaultStringValue("Wartend")
	@Key("TXT_TASK_STATUS_WAITING")
	String TXT_TASK_STATUS_WAITING();

	@DefaultStringValue("Unteraufgaben in Bearbeitung")
	@Key("TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION")
	String TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION();

	@DefaultStringValue("Bereit, Zuständigkeit unklar")
	@Key("TXT_TASK_STATUS_WITH_MISSING_RECEIVER")
	String TXT_TASK_STATUS_WITH_MISSING_RECEIVER();

	@DefaultStringValue("Typ (Name)")
	@Key("TXT_TASK_TYPE_NAME")
	String TXT_TASK_TYPE_NAME();

	@DefaultStringValue("Typ (Wert)")
	@Key("TXT_TASK_TYPE_VALUE")
	String TXT_TASK_TYPE_VALUE();

	@DefaultStringValue("Diese Aktion kann nicht durchgeführt werden, da die Aufgabe noch nicht abgeschlossene Unteraufgaben enthält.")
	@Key("TXT_TASK_UNFINISHED_SUBTASKS_ERROR")
	String TXT_TASK_UNFINISHED_SUBTASKS_ERROR();

	@DefaultStringValue("Benutzerinformation")
	@Key("TXT_TASK_USERINFO")
	String TXT_TASK_USERINFO();

	@DefaultStringValue("Der angemeldete Benutzer ist nicht berechtigt, diese Operation auszuführen")
	@Key("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS")
	String TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS();

	@DefaultStringValue("Tel.:")
	@Key("TXT_TELEPHONE")
	String TXT_TELEPHONE();

	@DefaultStringValue("Vorlage (Text)")
	@Key("TXT_TEMPLATE_BODY")
	String TXT_TEMPLATE_BODY();

	@DefaultStringValue("Gibt die Vorlage für den Text der Benachrichtigung an.")
	@Key("TXT_TEMPLATE_BODY_TOOLTIP")
	String TXT_TEMPLATE_BODY_TOOLTIP();

	@DefaultStringValue("Vorlage (Betreff)")
	@Key("TXT_TEMPLATE_SUBJECT")
	String TXT_TEMPLATE_SUBJECT();

	@DefaultStringValue("Gibt die Vorlage für den Betreff der Benachrichtigung an.")
	@Key("TXT_TEMPLATE_SUBJECT_TOOLTIP")
	String TXT_TEMPLATE_SUBJECT_TOOLTIP();

	@DefaultStringValue("Freigegebenes Dokument")
	@Key("TXT_TEMP_SHARING_MAIL_SUBJECT")
	String TXT_TEMP_SHARING_MAIL_SUBJECT();

	@DefaultStringValue("Abbrechen")
	@Key("TXT_TERMINATE")
	String TXT_TERMINATE();

	@DefaultStringValue("Vom Benutzer abgebrochen.")
	@Key("TXT_TERMINATED_BY_USER")
	String TXT_TERMINATED_BY_USER();

	@DefaultStringValue("Abbrechen und entfernen")
	@Key("TXT_TERMINATE_AND_REMOVE")
	String TXT_TERMINATE_AND_REMOVE();

	@DefaultStringValue("Textfeld")
	@Key("TXT_TEXTFIELD")
	String TXT_TEXTFIELD();

	/**
	 * The text ends right after "ist" with no number, so the caller appends the allowed length.
	 * The two spaces after the first full stop are part of the value and show up as typed.
	 */
	@DefaultStringValue("Text zu lang.  Die erlaubte Länge ist")
	@Key("TXT_TEXT_ZU_LANG")
	String TXT_TEXT_ZU_LANG();

	@DefaultStringValue("Miniaturen")
	@Key("TXT_THUMBNAILS")
	String TXT_THUMBNAILS();

	@DefaultStringValue("Daten werden geladen...")
	@Key("TXT_THUMBNAIL_LOADING")
	String TXT_THUMBNAIL_LOADING();

	@DefaultStringValue("Zeit")
	@Key("TXT_TIME")
	String TXT_TIME();

	@DefaultStringValue("Dieser Monat")
	@Key("TXT_TIMEFILTER_CURRENT_MONTH")
	String TXT_TIMEFILTER_CURRENT_MONTH();

	@DefaultStringValue("Diese Woche")
	@Key("TXT_TIMEFILTER_CURRENT_WEEK")
	String TXT_TIMEFILTER_CURRENT_WEEK();

	@DefaultStringValue("Dieses Jahr")
	@Key("TXT_TIMEFILTER_CURRENT_YEAR")
	String TXT_TIMEFILTER_CURRENT_YEAR();

	@DefaultStringValue("Benutzerdefiniert")
	@Key("TXT_TIMEFILTER_CUSTOM")
	String TXT_TIMEFILTER_CUSTOM();

	@DefaultStringValue("Tage")
	@Key("TXT_TIMEFILTER_DAYS")
	String TXT_TIMEFILTER_DAYS();

	@DefaultStringValue("Expliziter Zeitraum")
	@Key("TXT_TIMEFILTER_EXPLICIT")
	String TXT_TIMEFILTER_EXPLICIT();

	@DefaultStringValue("Monate")
	@Key("TXT_TIMEFILTER_MONTHS")
	String TXT_TIMEFILTER_MONTHS();

	@DefaultStringValue("Kein Zeitfilter")
	@Key("TXT_TIMEFILTER_NONE")
	String TXT_TIMEFILTER_NONE();

	@DefaultStringValue("Ein Monat zurück")
	@Key("TXT_TIMEFILTER_ONE_MONTH_BACK")
	String TXT_TIMEFILTER_ONE_MONTH_BACK();

	@DefaultStringValue("Eine Woche zurück")
	@Key("TXT_TIMEFILTER_ONE_WEEK_BACK")
	String TXT_TIMEFILTER_ONE_WEEK_BACK();

	@DefaultStringValue("Ein Jahr zurück")
	@Key("TXT_TIMEFILTER_ONE_YEAR_BACK")
	String TXT_TIMEFILTER_ONE_YEAR_BACK();

	@DefaultStringValue("Heute")
	@Key("TXT_TIMEFILTER_TODAY")
	String TXT_TIMEFILTER_TODAY();

	@DefaultStringValue("Zwei Jahre zurück")
	@Key("TXT_TIMEFILTER_TWO_YEARS_BACK")
	String TXT_TIMEFILTER_TWO_YEARS_BACK();

	@DefaultStringValue("Jahre")
	@Key("TXT_TIMEFILTER_YEARS")
	String TXT_TIMEFILTER_YEARS();

	/**
	 * Constants returns this text unchanged, so the %1 marker is not filled in here; the caller
	 * has to replace it with the week count, for example giving "In 3 Wochen" for 3. Translations
	 * must keep the same %1 marker, or that replacement finds nothing.
	 */
	@DefaultStringValue("In %1 Wochen")
	@Key("TXT_TIMEFORMAT_FUTURE_WEEKS")
	String TXT_TIMEFORMAT_FUTURE_WEEKS();

	@DefaultStringValue("Letzte Woche")
	@Key("TXT_TIMEFORMAT_LAST_WEEK")
	String TXT_TIMEFORMAT_LAST_WEEK();

	@DefaultStringValue("Nächste Woche")
	@Key("TXT_TIMEFORMAT_NEXT_WEEK")
	String TXT_TIMEFORMAT_NEXT_WEEK();

	/**
	 * Same %1 rule as the future-weeks text: the caller supplies the count, for example "Vor 2
	 * Wochen" for 2, and every locale has to keep the marker.
	 */
	@DefaultStringValue("Vor %1 Wochen")
	@Key("TXT_TIMEFORMAT_PAST_WEEKS")
	String TXT_TIMEFORMAT_PAST_WEEKS();

	@DefaultStringValue("Morgen")
	@Key("TXT_TIMEFORMAT_TOMORROW")
	String TXT_TIMEFORMAT_TOMORROW();

	@DefaultStringValue("Gestern")
	@Key("TXT_TIMEFORMAT_YESTERDAY")
	String TXT_TIMEFORMAT_YESTERDAY();

	@DefaultStringValue("Zeitleiste (Suchzeitraum)")
	@Key("TXT_TIMELINE")
	String TXT_TIMELINE();

	@DefaultStringValue("Fristen")
	@Key("TXT_TIMERS")
	String TXT_TIMERS();

	@DefaultStringValue("Abgelaufen")
	@Key("TXT_TIMER_EXPIRED")
	String TXT_TIMER_EXPIRED();

	@DefaultStringValue("Maximale Suchzeit (Sekunden)")
	@Key("TXT_TIME_LIMIT")
	String TXT_TIME_LIMIT();

	@DefaultStringValue("Gibt die maximale Suchzeit für die Suche an.")
	@Key("TXT_TIME_LIMIT_TOOLTIP")
	String TXT_TIME_LIMIT_TOOLTIP();

	@DefaultStringValue("Uhrzeit")
	@Key("TXT_TIME_OF_DAY")
	String TXT_TIME_OF_DAY();

	/**
	 * This has the same default text as TXT_TIMEFILTER_CUSTOM but its own key, so each locale can
	 * word the two differently. Merging them would force one shared translation.
	 */
	@DefaultStringValue("Benutzerdefiniert")
	@Key("TXT_TIME_UNIT_USER_CUSTOM")
	String TXT_TIME_UNIT_USER_CUSTOM();

	@DefaultStringValue("Benutzerdefinierte Farbe")
	@Key("TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR")
	String TXT_TINYMCE_COLOR_DLG_CUSTOM_COLOR();

	@DefaultStringValue("Keine Farbe")
	@Key("TXT_TINYMCE_COLOR_DLG_NO_COLOR")
	String TXT_TINYMCE_COLOR_DLG_NO_COLOR();

	@DefaultStringValue("Farbe")
	@Key("TXT_TINYMCE_DLG_TITLE_COLOR")
	String TXT_TINYMCE_DLG_TITLE_COLOR();

	@DefaultStringValue("Schriftgröße")
	@Key("TXT_TINYMCE_FONT_SIZE")
	String TXT_TINYMCE_FONT_SIZE();

	@DefaultStringValue("Zentriert")
	@Key("TXT_TINYMCE_TOOLBAR_ALIGN_CENTER")
	String TXT_TINYMCE_TOOLBAR_ALIGN_CENTER();

	@DefaultStringValue("Linksbündig ausrichten")
	@Key("TXT_TINYMCE_TOOLBAR_ALIGN_LEFT")
	String TXT_TINYMCE_TOOLBAR_ALIGN_LEFT();

	@DefaultStringValue("Rechtsbündig ausrichten")
	@Key("TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT")
	String TXT_TINYMCE_TOOLBAR_ALIGN_RIGHT();

	@DefaultStringValue("Übernehmen")
	@Key("TXT_TINYMCE_TOOLBAR_APPLY")
	String TXT_TINYMCE_TOOLBAR_APPLY();

	@DefaultStringValue("Fett")
	@Key("TXT_TINYMCE_TOOLBAR_BOLD")
	String TXT_TINYMCE_TOOLBAR_BOLD();

	@DefaultStringValue("Formatierung entfernen")
	@Key("TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING")
	String TXT_TINYMCE_TOOLBAR_CLEAR_FORMATTING();

	@DefaultStringValue("Benutzerdefiniert...")
	@Key("TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR")
	String TXT_TINYMCE_TOOLBAR_CUSTOM_COLOR();

	@DefaultStringValue("Schriftart")
	@Key("TXT_TINYMCE_TOOLBAR_FONT_FAMILY")
	String TXT_TINYMCE_TOOLBAR_FONT_FAMILY();

	@DefaultStringValue("Kursiv")
	@Key("TXT_TINYMCE_TOOLBAR_ITALIC")
	String TXT_TINYMCE_TOOLBAR_ITALIC();

	@DefaultStringValue("Wiederherstellen")
	@Key("TXT_TINYMCE_TOOLBAR_REDO")
	String TXT_TINYMCE_TOOLBAR_REDO();

	@DefaultStringValue("Verwerfen")
	@Key("TXT_TINYMCE_TOOLBAR_REVOKE")
	String TXT_TINYMCE_TOOLBAR_REVOKE();

	@DefaultStringValue("Durchstreichen")
	@Key("TXT_TINYMCE_TOOLBAR_STRIKETHROUGH")
	String TXT_TINYMCE_TOOLBAR_STRIKETHROUGH();

	@DefaultStringValue("Schriftfarbe")
	@Key("TXT_TINYMCE_TOOLBAR_TEXT_COLOR")
	String TXT_TINYMCE_TOOLBAR_TEXT_COLOR();

	@DefaultStringValue("Unterstreichen")
	@Key("TXT_TINYMCE_TOOLBAR_UNDERLINE")
	String TXT_TINYMCE_TOOLBAR_UNDERLINE();

	@DefaultStringValue("Rückgängig")
	@Key("TXT_TINYMCE_TOOLBAR_UNDO")
	String TXT_TINYMCE_TOOLBAR_UNDO();
    @DefaultStringValue("Navigationsleiste aufgeklappt lassen")
    @Key("TXT_TINY_NAVIGATIONBAR_DISABLE") String TXT_TINY_NAVIGATIONBAR_DISABLE(); 

    @DefaultStringValue("Kompakte Navigationsleiste anzeigen")
    @Key("TXT_TINY_NAVIGATIONBAR_ENABLE") String TXT_TINY_NAVIGATIONBAR_ENABLE(); 

    @DefaultStringValue("Ablage")
    @Key("TXT_TITLE_ARCHIVE")		String TXT_TITLE_ARCHIVE();

    @DefaultStringValue("Datum auswählen")
    @Key("TXT_TITLE_CALENDAR")		String TXT_TITLE_CALENDAR();

    @DefaultStringValue("Einchecken")
    @Key("TXT_TITLE_CHECKIN")		String TXT_TITLE_CHECKIN();

    @DefaultStringValue("Ablageumgebung")
    @Key("TXT_TITLE_FILING_ENVIRONMENTS") String TXT_TITLE_FILING_ENVIRONMENTS();

    @DefaultStringValue("Doxis4 webCube Suchergebnisse für")
    @Key("TXT_TITLE_FLOATING_SEARCH") String TXT_TITLE_FLOATING_SEARCH();

    @DefaultStringValue("Deskriptoren")
    @Key("TXT_TITLE_KEYCHANGE")		String TXT_TITLE_KEYCHANGE();

    /**
     * The "&" is plain text in a string constant. If a caller inserts it as HTML rather than text,
     * it would need escaping there, not here.
     */
    @DefaultStringValue("Dokument & Deskriptoren")
    @Key("TXT_TITLE_KEYCHANGE2")	String TXT_TITLE_KEYCHANGE2();

    @DefaultStringValue("Deskriptoränderung")
    @Key("TXT_TITLE_KEYCHANGE3")	String TXT_TITLE_KEYCHANGE3();

    @DefaultStringValue("Aktenanzeige")
    @Key("TXT_TITLE_RECORDVIEW")	String TXT_TITLE_RECORDVIEW();

    @DefaultStringValue("Rechte")
    @Key("TXT_TITLE_RIGHTS_DLG")	String TXT_TITLE_RIGHTS_DLG();

    @DefaultStringValue("Wählen Sie eine Ablageumgebung:")
    @Key("TXT_TITLE_SELECT_FILING_ENVIRONMENT") String TXT_TITLE_SELECT_FILING_ENVIRONMENT();

    @DefaultStringValue("Wiedervorlage am:")
    @Key("TXT_TITLE_SELECT_INTERVAL") String TXT_TITLE_SELECT_INTERVAL();

    @DefaultStringValue("Prozessdefinition / Startaktivität auswählen")
    @Key("TXT_TITLE_SELECT_PROCESS_DEF") String TXT_TITLE_SELECT_PROCESS_DEF();

    @DefaultStringValue("Mehr")
    @Key("TXT_TITLE_SHOW_ALL_SCROLLER_MORE") String TXT_TITLE_SHOW_ALL_SCROLLER_MORE();

    @DefaultStringValue("Wiedervorlage")
    @Key("TXT_TITLE_SUSPEND")		String TXT_TITLE_SUSPEND();

    /**
     * This has the same default text as TXT_TITLE_SUSPEND but a separate key, so a locale may
     * translate the two titles differently. Merging them would drop one of the translations.
     */
    @DefaultStringValue("Wiedervorlage")
    @Key("TXT_TITLE_SUSPENDRESUME")	String TXT_TITLE_SUSPENDRESUME();

    @DefaultStringValue("Doxis4 webCube-Trefferliste")
    @Key("TXT_TITLE_TREFFERLISTE")	String TXT_TITLE_TREFFERLISTE();

    @DefaultStringValue("Versionen")
    @Key("TXT_TITLE_VERSIONVIEW")	String TXT_TITLE_VERSIONVIEW();

    @DefaultStringValue("An")
    @Key("TXT_TO")					String TXT_TO();

    @DefaultStringValue("Kompakt")
    @Key("TXT_TOOLBAR_MODE_COMPACT") String TXT_TOOLBAR_MODE_COMPACT();

    @DefaultStringValue("Klassisch")
    @Key("TXT_TOOLBAR_MODE_NORMAL") String TXT_TOOLBAR_MODE_NORMAL();

    @DefaultStringValue("Toolbox")
    @Key("TXT_TOOLBOX")				String TXT_TOOLBOX();

    @DefaultStringValue("Klicken Sie hier, um das Datum auszuwählen")
    @Key("TXT_TOOLTIP_CALENDAR")	String TXT_TOOLTIP_CALENDAR();

    /**
     * Constants return the text unchanged, so "%1" reaches the caller literally. Whoever shows
     * this tooltip must replace "%1" with the name, or the user sees the placeholder.
     */
    @DefaultStringValue("Ausgecheckt von: %1")
    @Key("TXT_TOOLTIP_CHECKED_OUT_FOREIGN") String TXT_TOOLTIP_CHECKED_OUT_FOREIGN();

    @DefaultStringValue("Notizdokument")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY") String TXT_TOOLTIP_COMMENTS_ONLY();

    @DefaultStringValue("Ausgechecktes Notizdokument")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT") String TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT();

    @DefaultStringValue("Logisch gelöschtes Notizdokument")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY_DELETED") String TXT_TOOLTIP_COMMENTS_ONLY_DELETED();

    @DefaultStringValue("Notizdokument mit Löschsperre")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD") String TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD();

    @DefaultStringValue("Ausgechecktes Notizdokument mit Löschsperre")
    @Key("TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT") String TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT();

    @DefaultStringValue("Dokument")
    @Key("TXT_TOOLTIP_DOCUMENT")	String TXT_TOOLTIP_DOCUMENT();

    @DefaultStringValue("Ausgechecktes Dokument")
    @Key("TXT_TOOLTIP_DOCUMENT_CHECKED_OUT") String TXT_TOOLTIP_DOCUMENT_CHECKED_OUT();

    @DefaultStringValue("Logisch gelöschtes Dokument")
    @Key("TXT_TOOLTIP_DOCUMENT_DELETED") String TXT_TOOLTIP_DOCUMENT_DELETED();

    @DefaultStringValue("Dokument mit Löschsperre")
    @Key("TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD") String TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD();

    @DefaultStringValue("Ausgechecktes Dokument mit Löschsperre")
    @Key("TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT") String TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT();

    @DefaultStringValue("Externes Dokument")
    @Key("TXT_TOOLTIP_EXTERNAL")	String TXT_TOOLTIP_EXTERNAL();

    @DefaultStringValue("Akte")
    @Key("TXT_TOOLTIP_FOLDER")		String TXT_TOOLTIP_FOLDER();

    @DefaultStringValue("Logisch gelöschte Akte")
    @Key("TXT_TOOLTIP_FOLDER_DELETED") String TXT_TOOLTIP_FOLDER_DELETED();

    @DefaultStringValue("Akte mit Löschsperre")
    @Key("TXT_TOOLTIP_FOLDER_RETENTIONHOLD") String TXT_TOOLTIP_FOLDER_RETENTIONHOLD();

    @DefaultStringValue("Indexkarte")
    @Key("TXT_TOOLTIP_INDEX")		String TXT_TOOLTIP_INDEX();

    @DefaultStringValue("Ausgecheckte Indexkarte")
    @Key("TXT_TOOLTIP_INDEX_CHECKED_OUT") String TXT_TOOLTIP_INDEX_CHECKED_OUT();

    @DefaultStringValue("Logisch gelöschte Indexkarte")
    @Key("TXT_TOOLTIP_INDEX_DELETED") String TXT_TOOLTIP_INDEX_DELETED();

    @DefaultStringValue("Indexkarte mit Löschsperre")
    @Key("TXT_TOOLTIP_INDEX_RETENTIONHOLD") String TXT_TOOLTIP_INDEX_RETENTIONHOLD();

    @DefaultStringValue("Ausgecheckte Indexkarte mit Löschsperre")
    @Key("TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT") String TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT();

    @DefaultStringValue("Alle auswählen/Auswahl aufheben")
    @Key("TXT_TOOLTIP_SELECTALL")	String TXT_TOOLTIP_SELECTALL();

    @DefaultStringValue("Aufgabe")
    @Key("TXT_TOOLTIP_TASK")		String TXT_TOOLTIP_TASK();

    @DefaultStringValue("Exklusiv geöffnet")
    @Key("TXT_TOOLTIP_TASK_LOCKED_SELF") String TXT_TOOLTIP_TASK_LOCKED_SELF();

    @DefaultStringValue("Einstellungen für die Schnellzugriffsleiste")
    @Key("TXT_TOP_NAVIGATION")		String TXT_TOP_NAVIGATION();

    @DefaultStringValue("Gesamt")
    @Key("TXT_TOTAL")				String TXT_TOTAL();

    /**
     * "%1" stands for the rating count and is not filled in by GWT. For a count of 5, the caller
     * must turn "Insgesamt %1 Bewertungen" into "Insgesamt 5 Bewertungen".
     */
    @DefaultStringValue("Insgesamt %1 Bewertungen")
    @Key("TXT_TOTAL_RATINGS")		String TXT_TOTAL_RATINGS();

    @DefaultStringValue("Navigationsbaum ausblenden")
    @Key("TXT_TREE_HIDE")			String TXT_TREE_HIDE();

    @DefaultStringValue("Navigationsbaum einblenden")
    @Key("TXT_TREE_SHOW")			String TXT_TREE_SHOW();

    @DefaultStringValue("Wie viele Einträge dürfen in der Trefferliste angezeigt werden?")
    @Key("TXT_TREFFERLISTE")		String TXT_TREFFERLISTE();

    @DefaultStringValue("Typ")
    @Key("TXT_TYPE")				String TXT_TYPE();

    /**
     * The lowercase "und" is for joining inside a sentence, so translations should keep it
     * lowercase and without surrounding spaces.
     */
    @DefaultStringValue("und")
    @Key("TXT_UND")					String TXT_UND();

    @DefaultStringValue("Rückgängig machen")
    @Key("TXT_UNDO")				String TXT_UNDO();

    /**
     * The text contains two spaces after the first sentence. Translations are read from their own
     * files, so this spacing does not carry over to them.
     */
    @DefaultStringValue("Alle Änderungen des ausgecheckten Dokuments im lokalen Speicher würden verworfen.  Möchten Sie das Auschecken wirklich rückgängig machen?")
    @Key("TXT_UNDO_CHECKOUT_CONFIRM") String TXT_UNDO_CHECKOUT_CONFIRM();

    @DefaultStringValue("Rückgängig")
    @Key("TXT_UNDO_CHECKOUT_DOCUMENT") String TXT_UNDO_CHECKOUT_DOCUMENT();

    /**
     * This is the confirmation for the case where the local copy is missing.
     * TXT_UNDO_CHECKOUT_CONFIRM covers the case where local changes exist. Both ask the same
     * closing question.
     */
    @DefaultStringValue("Das ausgecheckte Dokument konnte im lokalen Speicher nicht gefunden werden. Möchten Sie das Auschecken wirklich rückgängig machen?")
    @Key("TXT_UNDO_CHECKOUT_FILENOTFOUND") String TXT_UNDO_CHECKOUT_FILENOTFOUND();

    @DefaultStringValue("Dokument wiedereröffnen")
    @Key("TXT_UNFREEZE_DOCUMENT")	String TXT_UNFREEZE_DOCUMENT();

    @DefaultStringValue("Gruppierung aufheben")
    @Key("TXT_UNGROUPBY")			String TXT_UNGROUPBY();

    /**
     * The key spellings GROBBUCHSTABE and UNGULTIG are part of the lookup key. Locale files must
     * use them exactly as written.
     */
    @DefaultStringValue("ungültiger Großbuchstabe")
    @Key("TXT_UNGULTIGER_GROBBUCHSTABE") String TXT_UNGULTIGER_GROBBUCHSTABE();

    @DefaultStringValue("ungültiger Kleinbuchstabe")
    @Key("TXT_UNGULTIGER_KLEINBUCHSTABE") String TXT_UNGULTIGER_KLEINBUCHSTABE();

    @DefaultStringValue("ungültiges Zeichen")
    @Key("TXT_UNGULTIGES_ZEICHEN")	String TXT_UNGULTIGES_ZEICHEN();

    @DefaultStringValue("Einheit")
    @Key("TXT_UNIT")				String TXT_UNIT();

    @DefaultStringValue("Einheiten")
    @Key("TXT_UNITS")				String TXT_UNITS();

    @DefaultStringValue("Unbekannt")
    @Key("TXT_UNKNOWN")				String TXT_UNKNOWN();

    @DefaultStringValue("Die Aufgabe wurde von dieser Applikation gesperrt. Möchten Sie die Sperre aufheben und die Aufgabe anschließend öffnen?")
    @Key("TXT_UNLOCK_OPENWI")		String TXT_UNLOCK_OPENWI();

    @DefaultStringValue("Die Sperre für die Aufgabe konnte nicht aufgehoben werden.")
    @Key("TXT_UNLOCK_UNABLE")		String TXT_UNLOCK_UNABLE();

    @DefaultStringValue("Auswahl aufheben")
    @Key("TXT_UNSELECT")			String TXT_UNSELECT();

    @DefaultStringValue("Löschsperre für alle Dokumente und Versionen aufheben")
    @Key("TXT_UNSETDELCLOSES")		String TXT_UNSETDELCLOSES();

    @DefaultStringValue("Annotationsebene bearbeiten")
    @Key("TXT_UPDATE_ANNOTATION_LAYER") String TXT_UPDATE_ANNOTATION_LAYER();

    @DefaultStringValue("Aktualisierungsintervall (Sekunden):")
    @Key("TXT_UPDATE_INTERVAL_SECONDS") String TXT_UPDATE_INTERVAL_SECONDS();

    @DefaultStringValue("Verknüpfung ändern")
    @Key("TXT_UPDATE_RELATIONSHIP")	String TXT_UPDATE_RELATIONSHIP();

    /**
     * This text starts lowercase and ends with a period, unlike TXT_UPLOADED2. Its form suits the
     * end of a sentence built by the caller.
     */
    @DefaultStringValue("hochgeladen.")
    @Key("TXT_UPLOADED")			String TXT_UPLOADED();

    @DefaultStringValue("Hochgeladen")
    @Key("TXT_UPLOADED2")			String TXT_UPLOADED2();

    @DefaultStringValue("Hochgeladene Dateien")
    @Key("TXT_UPLOADED_DOCUMENTS")	String TXT_UPLOADED_DOCUMENTS();

    @DefaultStringValue("Das Dokument wurde erfolgreich hochgeladen. Es wird nun abgelegt.")
    @Key("TXT_UPLOAD_READY_ARCHIVING") String TXT_UPLOAD_READY_ARCHIVING();

    @DefaultStringValue("Manuelles Hochladen nach dem Bearbeiten")
    @Key("TXT_UPLOAD_TEMPLATE_MANUALLY") String TXT_UPLOAD_TEMPLATE_MANUALLY();

    @DefaultStringValue("URL")
    @Key("TXT_URL")					String TXT_URL();

    @DefaultStringValue("Verwendung")
    @Key("TXT_USAGE")				String TXT_USAGE();

    @DefaultStringValue("Gibt die Verwendung der Suche an.")
    @Key("TXT_USAGE_TOOLTIP")		String TXT_USAGE_TOOLTIP();

    @DefaultStringValue("Benutzer")
    @Key("TXT_USER")				String TXT_USER();

    /**
     * "%1" is left for the caller to replace with the count of failed attempts.
     */
    @DefaultStringValue("Fehlgeschlagene Anmeldeversuche: %1")
    @Key("TXT_USER_FAILED_LOGIN_ATTEMPTS") String TXT_USER_FAILED_LOGIN_ATTEMPTS();

    /**
     * "%1" is left for the caller to replace with the time of the last failed login, formatted by
     * the caller.
     */
    @DefaultStringValue("Letzte fehlgeschlagene Anmeldung: %1")
    @Key("TXT_USER_LAST_FAILED_LOGIN") String TXT_USER_LAST_FAILED_LOGIN();

    /**
     * "%1" is left for the caller to replace, in the same way as TXT_USER_LAST_FAILED_LOGIN.
     */
    @DefaultStringValue("Letzte erfolgreiche Anmeldung: %1")
    @Key("TXT_USER_LAST_SUCCESSFUL_LOGIN") String TXT_USER_LAST_SUCCESSFUL_LOGIN();

    @DefaultStringValue("Doxis4 smartCube installieren")
    @Key("TXT_USER_MENU_INSTALL_SMARTCUBE") String TXT_USER_MENU_INSTALL_SMARTCUBE();

    @DefaultStringValue("Applet verwenden")
    @Key("TXT_USE_APPLET")			String TXT_USE_APPLET();

    @DefaultStringValue("Als Standard-Repräsentation festlegen")
    @Key("TXT_USE_AS_DEFAULT_REPRESENTATION") String TXT_USE_AS_DEFAULT_REPRESENTATION();

    @DefaultStringValue("Webbrowser verwenden")
    @Key("TXT_USE_BROWSER")			String TXT_USE_BROWSER();

    @DefaultStringValue("Kompaktes Menüband verwenden")
    @Key("TXT_USE_COMPACT_TOOLBAR")	String TXT_USE_COMPACT_TOOLBAR();

    @DefaultStringValue("Verwenden")
    @Key("TXT_USE_IT")				String TXT_USE_IT();

    @DefaultStringValue("Klassisches Menüband verwenden")
    @Key("TXT_USE_NORMAL_TOOLBAR")	String TXT_USE_NORMAL_TOOLBAR();

    @DefaultStringValue("Doxis4 smartCube verwenden")
    @Key("TXT_USE_SMART_CUBE")		String TXT_USE_SMART_CUBE();

    /**
     * The key says USE_THIS_VERSION, but the default text says the previous version is
     * overwritten. Translators should follow the text, since the key only serves for lookup.
     */
    @DefaultStringValue("Vorherige Version überschreiben")
    @Key("TXT_USE_THIS_VERSION")	String TXT_USE_THIS_VERSION();

    /**
     * The three VALIDATIONERROR titles name the dialog where validation failed: filing, descriptor
     * change, or the record cover sheet. Keep one per dialog when adding another.
     */
    @DefaultStringValue("Validierungsfehler beim Ablegen")
    @Key("TXT_VALIDATIONERROR_ARCHIVE") String TXT_VALIDATIONERROR_ARCHIVE();

    @DefaultStringValue("Validierungsfehler bei Deskriptoränderung")
    @Key("TXT_VALIDATIONERROR_KEYCHANGE") String TXT_VALIDATIONERROR_KEYCHANGE();

    @DefaultStringValue("Validierungsfehler im Aktendeckblatt")
    @Key("TXT_VALIDATIONERROR_RECORDDIALOG") String TXT_VALIDATIONERROR_RECORDDIALOG();

	// Validation
	@Key("TXT_VALIDATIONERROR_SEARCH")
	@DefaultStringValue("Validierungsfehler bei Suche")
	String TXT_VALIDATIONERROR_SEARCH();

	@Key("TXT_VALUE")
	@DefaultStringValue("Wert")
	String TXT_VALUE();

	@Key("TXT_VERSION")
	@DefaultStringValue("Version")
	String TXT_VERSION();

	@Key("TXT_VERSIONING")
	@DefaultStringValue("Versionierung")
	String TXT_VERSIONING();

	@Key("TXT_VERSIONVIEW_FOLDER")
	@DefaultStringValue("Versionsanzeige für Akten nicht möglich")
	String TXT_VERSIONVIEW_FOLDER();

	@Key("TXT_VERSION_COMMENT")
	@DefaultStringValue("Versionskommentar")
	String TXT_VERSION_COMMENT();

	@Key("TXT_VERSION_CREATOR_ID")
	@DefaultStringValue("Versionsersteller (Benutzer ID)")
	String TXT_VERSION_CREATOR_ID();

	@Key("TXT_VERSION_OWNER")
	@DefaultStringValue("Versionsersteller (Vollständiger Name)")
	String TXT_VERSION_OWNER();

	@Key("TXT_VERSION_SEARCH")
	@DefaultStringValue("Dokumentversionen")
	String TXT_VERSION_SEARCH();

	@Key("TXT_VIEW")
	@DefaultStringValue("Anzeige")
	String TXT_VIEW();

	@Key("TXT_VIEWDOCUMENT")
	@DefaultStringValue("Dokument anzeigen")
	String TXT_VIEWDOCUMENT();

	@Key("TXT_VIEWER")
	@DefaultStringValue("Dokumentanzeige")
	String TXT_VIEWER();

	@Key("TXT_VIEWER_ARROW_BUTTON")
	@DefaultStringValue("Pfeilwerkzeug")
	String TXT_VIEWER_ARROW_BUTTON();

	/**
	 * Labels ending in a colon are field captions followed by a value or control. Translations
	 * should keep the colon so the layouts stay consistent.
	 */
	@Key("TXT_VIEWER_BACKGROUND")
	@DefaultStringValue("Hintergrund:")
	String TXT_VIEWER_BACKGROUND();

	@Key("TXT_VIEWER_CHANGED_FROM")
	@DefaultStringValue("Geändert von:")
	String TXT_VIEWER_CHANGED_FROM();

	@Key("TXT_VIEWER_CHANGED_ON")
	@DefaultStringValue("Geändert am:")
	String TXT_VIEWER_CHANGED_ON();

	@Key("TXT_VIEWER_COLOR")
	@DefaultStringValue("Farbe:")
	String TXT_VIEWER_COLOR();

	@Key("TXT_VIEWER_COLOR_ARROW_BUTTON")
	@DefaultStringValue("Farbe Pfeil")
	String TXT_VIEWER_COLOR_ARROW_BUTTON();

	@Key("TXT_VIEWER_COLOR_BUTTON")
	@DefaultStringValue("Farbe")
	String TXT_VIEWER_COLOR_BUTTON();

	@Key("TXT_VIEWER_COLOR_FREEHANDLINE_BUTTON")
	@DefaultStringValue("Farbe Freihandlinie")
	String TXT_VIEWER_COLOR_FREEHANDLINE_BUTTON();

	@Key("TXT_VIEWER_COLOR_MARKER_BUTTON")
	@DefaultStringValue("Farbe Textmarker")
	String TXT_VIEWER_COLOR_MARKER_BUTTON();

	@Key("TXT_VIEWER_COLOR_RECTANGLE_BUTTON")
	@DefaultStringValue("Farbe Rechteck")
	String TXT_VIEWER_COLOR_RECTANGLE_BUTTON();

	@Key("TXT_VIEWER_CREATED_FROM")
	@DefaultStringValue("Erstellt von:")
	String TXT_VIEWER_CREATED_FROM();

	@Key("TXT_VIEWER_CREATED_ON")
	@DefaultStringValue("Erstellt am:")
	String TXT_VIEWER_CREATED_ON();

	/**
	 * This is the toolbar label for deletion, separate from the layer-deletion entry below even
	 * though both default to the same word.
	 */
	@Key("TXT_VIEWER_DELETE_BUTTON")
	@DefaultStringValue("Löschen")
	String TXT_VIEWER_DELETE_BUTTON();

	/**
	 * This has the same default text as the delete button but its own key, so the two can be
	 * translated differently. Merging them would force one wording on both places.
	 */
	@Key("TXT_VIEWER_DELETE_LAYER")
	@DefaultStringValue("Löschen")
	String TXT_VIEWER_DELETE_LAYER();

	@Key("TXT_VIEWER_DLG_BUTTON_DATE_TIME")
	@DefaultStringValue("Zeit/Datum")
	String TXT_VIEWER_DLG_BUTTON_DATE_TIME();

	@Key("TXT_VIEWER_DLG_BUTTON_FONT")
	@DefaultStringValue("Schriftart...")
	String TXT_VIEWER_DLG_BUTTON_FONT();

	@Key("TXT_VIEWER_DLG_BUTTON_PRINT")
	@DefaultStringValue("Drucken...")
	String TXT_VIEWER_DLG_BUTTON_PRINT();

	@Key("TXT_VIEWER_DLG_BUTTON_USER")
	@DefaultStringValue("Benutzer")
	String TXT_VIEWER_DLG_BUTTON_USER();

	@Key("TXT_VIEWER_DLG_DELETE_ANNOTATION_QUESTION")
	@DefaultStringValue("Soll die ausgewählte Annotation entfernt werden?")
	String TXT_VIEWER_DLG_DELETE_ANNOTATION_QUESTION();

	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT")
	@DefaultStringValue("Annotationsebenen")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT();

	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_ACTIVE")
	@DefaultStringValue("Aktiv")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_ACTIVE();

	/**
	 * This confirmation question pairs with the stamp-info message below. One asks before deleting
	 * a layer, the other explains why deletion was refused.
	 */
	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_QUESTION")
	@DefaultStringValue("Soll die ausgewählte Ebene gelöscht werden?")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_QUESTION();

	/**
	 * This message states the rule that a layer holding an already placed stamp cannot be deleted.
	 * The text only reports that rule, and the check itself happens wherever the message is shown.
	 */
	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO")
	@DefaultStringValue("Die Annotationsebene enthält einen bereits abgelegten Stempel und kann daher nicht gelöscht werden.")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO();

	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME")
	@DefaultStringValue("Name")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME();

	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER")
	@DefaultStringValue("Eigentümer")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER();

	/**
	 * The trailing space is part of the value and is kept so text appended by the caller does not
	 * run into the label, as in "Person: " plus a name. Translations should keep it too.
	 */
	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_PERSON")
	@DefaultStringValue("Person: ")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_PERSON();

	/**
	 * Like the person label, this keeps a trailing space so a role name can be appended directly.
	 */
	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_ROLE")
	@DefaultStringValue("Rolle: ")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_ROLE();

	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_VISIBLE")
	@DefaultStringValue("Sichtbar")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_VISIBLE();

	@Key("TXT_VIEWER_DLG_LINK_DESCRIPTION")
	@DefaultStringValue("Beschreibung")
	String TXT_VIEWER_DLG_LINK_DESCRIPTION();

	@Key("TXT_VIEWER_DLG_LINK_URL")
	@DefaultStringValue("Ziel")
	String TXT_VIEWER_DLG_LINK_URL();

	@Key("TXT_VIEWER_DLG_TITLE_ARROW")
	@DefaultStringValue("Pfeil")
	String TXT_VIEWER_DLG_TITLE_ARROW();

	@Key("TXT_VIEWER_DLG_TITLE_COMMENT")
	@DefaultStringValue("Text")
	String TXT_VIEWER_DLG_TITLE_COMMENT();

	@Key("TXT_VIEWER_DLG_TITLE_FREEHANDLINE")
	@DefaultStringValue("Freihandlinie")
	String TXT_VIEWER_DLG_TITLE_FREEHANDLINE();

	@Key("TXT_VIEWER_DLG_TITLE_LINK")
	@DefaultStringValue("Hyperlink")
	String TXT_VIEWER_DLG_TITLE_LINK();

	@Key("TXT_VIEWER_DLG_TITLE_MARKER")
	@DefaultStringValue("Marker")
	String TXT_VIEWER_DLG_TITLE_MARKER();

	@Key("TXT_VIEWER_DLG_TITLE_NOTE")
	@DefaultStringValue("Notiz")
	String TXT_VIEWER_DLG_TITLE_NOTE();

	@Key("TXT_VIEWER_DLG_TITLE_RECTANGLE")
	@DefaultStringValue("Rechteck")
	String TXT_VIEWER_DLG_TITLE_RECTANGLE();

	@Key("TXT_VIEWER_DLG_TITLE_STEMP")
	@DefaultStringValue("Stempel")
	String TXT_VIEWER_DLG_TITLE_STEMP();

	@Key("TXT_VIEWER_FILE_SIZE")
	@DefaultStringValue("Größe:")
	String TXT_VIEWER_FILE_SIZE();

	@Key("TXT_VIEWER_FIND_BUTTON")
	@DefaultStringValue("Finden")
	String TXT_VIEWER_FIND_BUTTON();

	@Key("TXT_VIEWER_FIND_DLG_FIND_NEXT")
	@DefaultStringValue("Weitersuchen")
	String TXT_VIEWER_FIND_DLG_FIND_NEXT();

	@Key("TXT_VIEWER_FIND_DLG_SEARCH_DIRECTION")
	@DefaultStringValue("Suchrichtung")
	String TXT_VIEWER_FIND_DLG_SEARCH_DIRECTION();

	@Key("TXT_VIEWER_FIND_DLG_SEARCH_DOWN")
	@DefaultStringValue("Nach unten")
	String TXT_VIEWER_FIND_DLG_SEARCH_DOWN();

	@Key("TXT_VIEWER_FIND_DLG_SEARCH_FOR")
	@DefaultStringValue("Suchen nach:")
	String TXT_VIEWER_FIND_DLG_SEARCH_FOR();

	@Key("TXT_VIEWER_FIND_DLG_SEARCH_UP")
	@DefaultStringValue("Nach oben")
	String TXT_VIEWER_FIND_DLG_SEARCH_UP();

	/**
	 * This text covers the case where the search term is absent only in the chosen direction. Its
	 * wording should stay direction-specific, since searching the other way may still find the
	 * term.
	 */
	@Key("TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND")
	@DefaultStringValue("Der angegebene Suchbegriff wurde in der gewählten Suchrichtung nicht gefunden.")
	String TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND();

	@Key("TXT_VIEWER_FIND_DLG_TITLE")
	@DefaultStringValue("Suchen")
	String TXT_VIEWER_FIND_DLG_TITLE();

	@Key("TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE")
	@DefaultStringValue("Groß-/Kleinschreibung")
	String TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE();

	@Key("TXT_VIEWER_FIND_DLG_WHOLE_WORD")
	@DefaultStringValue("Nur ganzes Wort suchen")
	String TXT_VIEWER_FIND_DLG_WHOLE_WORD();

	@Key("TXT_VIEWER_FIRST_PAGE_BUTTON")
	@DefaultStringValue("Erste Seite")
	String TXT_VIEWER_FIRST_PAGE_BUTTON();

	@Key("TXT_VIEWER_FREEHANDLINE_BUTTON")
	@DefaultStringValue("Freihandlinie")
	String TXT_VIEWER_FREEHANDLINE_BUTTON();

	@Key("TXT_VIEWER_HAND_BUTTON")
	@DefaultStringValue("Hand")
	String TXT_VIEWER_HAND_BUTTON();

	@Key("TXT_VIEWER_HORIZONTAL_AND_VERTICAL_FIT_BUTTON")
	@DefaultStringValue("An Fenster anpassen")
	String TXT_VIEWER_HORIZONTAL_AND_VERTICAL_FIT_BUTTON();

	@Key("TXT_VIEWER_HORIZONTAL_FIT_BUTTON")
	@DefaultStringValue("An Breite anpassen")
	String TXT_VIEWER_HORIZONTAL_FIT_BUTTON();

	@Key("TXT_VIEWER_LAST_PAGE_BUTTON")
	@DefaultStringValue("Letzte Seite")
	String TXT_VIEWER_LAST_PAGE_BUTTON();

	@Key("TXT_VIEWER_LEFT_ROTATION_BUTTON")
	@DefaultStringValue("Nach links drehen")
	String TXT_VIEWER_LEFT_ROTATION_BUTTON();

	@Key("TXT_VIEWER_LINK_BUTTON")
	@DefaultStringValue("Hyperlink")
	String TXT_VIEWER_LINK_BUTTON();

	@Key("TXT_VIEWER_MARKER_BUTTON")
	@DefaultStringValue("Textmarker")
	String TXT_VIEWER_MARKER_BUTTON();

	@Key("TXT_VIEWER_NEW_LAYER")
	@DefaultStringValue("Neu")
	String TXT_VIEWER_NEW_LAYER();

	@Key("TXT_VIEWER_NEXT_OCCURRENCE_BUTTON")
	@DefaultStringValue("Nächste Fundstelle anzeigen")
	String TXT_VIEWER_NEXT_OCCURRENCE_BUTTON();

	@Key("TXT_VIEWER_NEXT_PAGE_BUTTON")
	@DefaultStringValue("Nächste Seite")
	String TXT_VIEWER_NEXT_PAGE_BUTTON();

	@Key("TXT_VIEWER_NOTE_BUTTON")
	@DefaultStringValue("Notizwerkzeug")
	String TXT_VIEWER_NOTE_BUTTON();

	@Key("TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON")
	@DefaultStringValue("In Originalgröße anzeigen")
	String TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON();

	@Key("TXT_VIEWER_OPACITY")
	@DefaultStringValue("Transparenz")
	String TXT_VIEWER_OPACITY();

	@Key("TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON")
	@DefaultStringValue("Mit verknüpfter Anwendung anzeigen")
	String TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON();

	@Key("TXT_VIEWER_PREVIOUS_OCCURRENCE_BUTTON")
	@DefaultStringValue("Vorherige Fundstelle anzeigen")
	String TXT_VIEWER_PREVIOUS_OCCURRENCE_BUTTON();

	@Key("TXT_VIEWER_PREVIOUS_PAGE_BUTTON")
	@DefaultStringValue("Vorherige Seite")
	String TXT_VIEWER_PREVIOUS_PAGE_BUTTON();

	@Key("TXT_VIEWER_PRINT_HYPERLINK")
	@DefaultStringValue("Inhalt der Hyperlink-Annotation")
	String TXT_VIEWER_PRINT_HYPERLINK();

	/**
	 * This heading is printed above note content, which is why it is written in capitals unlike
	 * the other labels.
	 */
	@Key("TXT_VIEWER_PRINT_NOTE")
	@DefaultStringValue("TEXT DER HAFTNOTIZ:")
	String TXT_VIEWER_PRINT_NOTE();

	@Key("TXT_VIEWER_RECTANGLE_BUTTON")
	@DefaultStringValue("Rechteckwerkzeug")
	String TXT_VIEWER_RECTANGLE_BUTTON();

	@Key("TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER")
	@DefaultStringValue("Die angeforderte Seite kann nicht angezeigt werden.")
	String TXT_VIEWER_REQUESTED_PAGE_CANNOT_BE_RENDERED_IN_BROWSER();

	@Key("TXT_VIEWER_RIGHT_ROTATION_BUTTON")
	@DefaultStringValue("Nach rechts drehen")
	String TXT_VIEWER_RIGHT_ROTATION_BUTTON();

	@Key("TXT_VIEWER_SELECTOR_BUTTON")
	@DefaultStringValue("Ausschnitt")
	String TXT_VIEWER_SELECTOR_BUTTON();

	@Key("TXT_VIEWER_SELECT_BUTTON")
	@DefaultStringValue("Auswählen")
	String TXT_VIEWER_SELECT_BUTTON();

	/**
	 * The option applies only to PDF documents, and the label says so. Keep that restriction in
	 * any translation.
	 */
	@Key("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY")
	@DefaultStringValue("Nach dem Öffnen erste Fundstelle anzeigen (nur PDF)")
	String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY();

	@Key("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_USE_AS_DEFAULT")
	@DefaultStringValue("als Standard verwenden")
	String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_USE_AS_DEFAULT();

	/**
	 * Constants returns this text unchanged, so the "%1" placeholder is never filled in here. The
	 * caller must replace it itself, for example turning "Relevanz %1:" into "Relevanz 2:". A
	 * translation that drops or renames the placeholder silently loses the number.
	 */
	@Key("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_RELEVANCE")
	@DefaultStringValue("Relevanz %1:")
	String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_RELEVANCE();

	@Key("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_TAB_LABEL")
	@DefaultStringValue("Volltextmarkierungen")
	String TXT_VIEWER_SETTINGS_DLG_FULLTEXT_TAB_LABEL();

	@Key("TXT_VIEWER_SHOW_ANNOTATION_BUTTON")
	@DefaultStringValue("Annotationen anzeigen")
	String TXT_VIEWER_SHOW_ANNOTATION_BUTTON();

	@Key("TXT_VIEWER_STAMP_BUTTON")
	@DefaultStringValue("Stempel")
	String TXT_VIEWER_STAMP_BUTTON();

	@Key("TXT_VIEWER_TEXT_BUTTON")
	@DefaultStringValue("Textwerkzeug")
	String TXT_VIEWER_TEXT_BUTTON();

	@Key("TXT_VIEWER_TEXT_STYLE_BUTTON")
	@DefaultStringValue("Schriftart Textannotationen")
	String TXT_VIEWER_TEXT_STYLE_BUTTON();

	/**
	 * This is the name used for a layer that has none, so it may be stored or displayed as a real
	 * layer name rather than just a caption.
	 */
	@Key("TXT_VIEWER_UNNAMED_LAYER")
	@DefaultStringValue("Unbenannt")
	String TXT_VIEWER_UNNAMED_LAYER();

	@DefaultStringValue("Möchten sie dieses Dokument wirklich schließen? Nicht gespeicherte Änderungen gehen dadurch verloren.")
	@Key("TXT_VIEWER_UNSAVED_CHANGES")
	String TXT_VIEWER_UNSAVED_CHANGES();

	@DefaultStringValue("An Höhe anpassen")
	@Key("TXT_VIEWER_VERTICAL_FIT_BUTTON")
	String TXT_VIEWER_VERTICAL_FIT_BUTTON();

	@DefaultStringValue("Werkzeugleiste")
	@Key("TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_CAPTION();

	/**
	 * This caption text is repeated under separate keys for the toolbar, annotation list and
	 * feeds. The repetition lets each dialog section be translated differently, so these keys
	 * should not be merged into one.
	 */
	@DefaultStringValue("Anordnung")
	@Key("TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POSITION")
	String TXT_VIEWING_SETTINGS_DLG_ACTION_TOOLBAR_POSITION();

	@DefaultStringValue("Annotationsliste")
	@Key("TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_CAPTION();

	@DefaultStringValue("Anordnung")
	@Key("TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_POSITION")
	String TXT_VIEWING_SETTINGS_DLG_ANNOOVERVIEW_POSITION();

	@DefaultStringValue("Adaptive Karten")
	@Key("TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION();

	@DefaultStringValue("Aktivitäts-Feeds")
	@Key("TXT_VIEWING_SETTINGS_DLG_FEEDS_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_FEEDS_CAPTION();

	@DefaultStringValue("Anordnung")
	@Key("TXT_VIEWING_SETTINGS_DLG_FEEDS_POSITION")
	String TXT_VIEWING_SETTINGS_DLG_FEEDS_POSITION();

	@DefaultStringValue("Anzeigen, falls Annnotationen vorhanden")
	@Key("TXT_VIEWING_SETTINGS_DLG_SHOW_ANNOOVERVIEW_IF_AVAILABLE")
	String TXT_VIEWING_SETTINGS_DLG_SHOW_ANNOOVERVIEW_IF_AVAILABLE();

	@DefaultStringValue("Miniaturen")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL();

	@DefaultStringValue("Miniaturansicht")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION();

	@DefaultStringValue("Horizontaler Abstand")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_HORIZONTAL_FIT();

	@DefaultStringValue("Nur Formatsymbole anzeigen")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_SYMBOLS();

	@DefaultStringValue("Titel anzeigen")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SHOW_TITLE();

	@DefaultStringValue("Wie groß sollen die Miniaturen sein?")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE();

	@DefaultStringValue("Höhe")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_HEIGHT();

	@DefaultStringValue("Breite")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_SIZE_WIDTH();

	@DefaultStringValue("Vertikaler Abstand")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VERTICAL_FIT();

	@DefaultStringValue("Wie sollen die Miniaturen aussehen?")
	@Key("TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VIEW")
	String TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_VIEW();

	@DefaultStringValue("Ansichten")
	@Key("TXT_VIEWING_SETTINGS_DLG_VIEWS")
	String TXT_VIEWING_SETTINGS_DLG_VIEWS();

	@DefaultStringValue("Favoriten anzeigen")
	@Key("TXT_VIEW_FAVS")
	String TXT_VIEW_FAVS();

	@DefaultStringValue("RSS-Feeds anzeigen")
	@Key("TXT_VIEW_RSS_FEED")
	String TXT_VIEW_RSS_FEED();

	@DefaultStringValue("Vorzeichen")
	@Key("TXT_VORZEICHEN")
	String TXT_VORZEICHEN();

	@DefaultStringValue("Wartend")
	@Key("TXT_WAITING")
	String TXT_WAITING();

	@DefaultStringValue("Möchten Sie eine neue Version erstellen?")
	@Key("TXT_WANT_CREATE_NEW_VERSION")
	String TXT_WANT_CREATE_NEW_VERSION();

	@DefaultStringValue("Warnung")
	@Key("TXT_WARNING")
	String TXT_WARNING();

	@DefaultStringValue("Möchten Sie die Änderungen speichern?")
	@Key("TXT_WARNING_DOC_SAVE")
	String TXT_WARNING_DOC_SAVE();

	@DefaultStringValue("Postkorb erstellt")
	@Key("TXT_WBS_CREATE_WB")
	String TXT_WBS_CREATE_WB();

	@DefaultStringValue("Postkorb gelöscht")
	@Key("TXT_WBS_DELETE_WB")
	String TXT_WBS_DELETE_WB();

	/**
	 * Constants performs no substitution. The %1 placeholder reaches the caller unchanged, and the
	 * caller must replace it with the target workbasket name. Translations must keep the %1 token
	 * or the name will not appear.
	 */
	@DefaultStringValue("Es ist eine Weiterleitung an Postkorb %1 aktiv.")
	@Key("TXT_WB_ABSENCE_TOOLTIP")
	String TXT_WB_ABSENCE_TOOLTIP();

	@DefaultStringValue("Die Anmeldung am Workflow-Server ist fehlgeschlagen, da Sie keinen persönlichen Postkorb haben. Möchten Sie ohne Workflow-Funktionen arbeiten?")
	@Key("TXT_WB_NOTFOUND")
	String TXT_WB_NOTFOUND();

	@DefaultStringValue("Anzahl an Aufgaben:")
	@Key("TXT_WB_SETTINGS_CNT")
	String TXT_WB_SETTINGS_CNT();

	@DefaultStringValue("Aufgabendatum")
	@Key("TXT_WB_SETTINGS_DATE")
	String TXT_WB_SETTINGS_DATE();

	@DefaultStringValue("Aufgabenstatus:")
	@Key("TXT_WB_SETTINGS_STATUS")
	String TXT_WB_SETTINGS_STATUS();

	@DefaultStringValue("Mit Doxis4 webCube-Toolbox anmelden")
	@Key("TXT_WEBCUBE-TOOLBOX_LOGIN")
	String TXT_WEBCUBE_TOOLBOX_LOGIN();

	@DefaultStringValue("Mit Doxis4 webCube anmelden")
	@Key("TXT_WEBCUBE_LOGIN")
	String TXT_WEBCUBE_LOGIN();

	@DefaultStringValue("Doxis4 webCube ist nicht verfügbar.")
	@Key("TXT_WEBCUBE_NOT_AVAILABLE")
	String TXT_WEBCUBE_NOT_AVAILABLE();

	/**
	 * The text ends with a colon and no code. The caller is expected to append the error code
	 * after it.
	 */
	@DefaultStringValue("Versuchen Sie es später noch einmal. Fehlercode:")
	@Key("TXT_WEBCUBE_NOT_AVAILABLE_MSG")
	String TXT_WEBCUBE_NOT_AVAILABLE_MSG();

	@DefaultStringValue("Doxis4 webCube-Toolbox")
	@Key("TXT_WEBCUBE_TOOLBOX")
	String TXT_WEBCUBE_TOOLBOX();

	@DefaultStringValue("Doxis4 webCube-Versionskonflikt")
	@Key("TXT_WEBCUBE_VERSION_CONFLICT")
	String TXT_WEBCUBE_VERSION_CONFLICT();

	@DefaultStringValue("Woche(n)")
	@Key("TXT_WEEKS")
	String TXT_WEEKS();

	@DefaultStringValue("Willkommen")
	@Key("TXT_WELCOME")
	String TXT_WELCOME();

	@DefaultStringValue("Kontextmenü Workflow")
	@Key("TXT_WFL_CONTEXTMENU_TITLE")
	String TXT_WFL_CONTEXTMENU_TITLE();

	@DefaultStringValue("Aktivität")
	@Key("TXT_WFL_HISTORY_ACTIVITY")
	String TXT_WFL_HISTORY_ACTIVITY();

	@DefaultStringValue("Akteur")
	@Key("TXT_WFL_HISTORY_ACTOR")
	String TXT_WFL_HISTORY_ACTOR();

	@DefaultStringValue("Ereignisdatum")
	@Key("TXT_WFL_HISTORY_EVENTDATE")
	String TXT_WFL_HISTORY_EVENTDATE();

	@DefaultStringValue("Ereignis-ID")
	@Key("TXT_WFL_HISTORY_EVENTID")
	String TXT_WFL_HISTORY_EVENTID();

	@DefaultStringValue("Ereignistext")
	@Key("TXT_WFL_HISTORY_EVENTTEXT")
	String TXT_WFL_HISTORY_EVENTTEXT();

	@DefaultStringValue("Infotext")
	@Key("TXT_WFL_HISTORY_INFOTEXT")
	String TXT_WFL_HISTORY_INFOTEXT();

	@DefaultStringValue("Beschreibung")
	@Key("TXT_WFL_HISTORY_REMARK")
	String TXT_WFL_HISTORY_REMARK();

	@DefaultStringValue("Cc")
	@Key("TXT_WF_CC")
	String TXT_WF_CC();

	@DefaultStringValue("Die Anmeldung am Workflow-Server ist fehlgeschlagen. Möchten Sie ohne Workflow-Funktionen arbeiten?")
	@Key("TXT_WF_SERVER_NOT_RESPONDING")
	String TXT_WF_SERVER_NOT_RESPONDING();

	@DefaultStringValue("An")
	@Key("TXT_WF_TO")
	String TXT_WF_TO();

	/**
	 * Three positional placeholders that callers fill in themselves. For example, replacing %1
	 * with "Task", %2 with "Invoice" and %3 with "Inbox" yields "Task vom Typ Invoice in Postkorb
	 * Inbox". Translations may reorder the tokens, but all three must remain.
	 */
	@DefaultStringValue("%1 vom Typ %2 in Postkorb %3")
	@Key("TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER")
	String TXT_WF_TOOLTIP_PROCESS_TYPE_FILTER();

	/**
	 * Same placeholder scheme as the process-type filter tooltip: %1 is the item, %2 the
	 * repository and %3 the workbasket.
	 */
	@DefaultStringValue("%1 in Datenbank %2 in Postkorb %3")
	@Key("TXT_WF_TOOLTIP_REPOSITORY_FILTER")
	String TXT_WF_TOOLTIP_REPOSITORY_FILTER();

	/**
	 * Only two placeholders here, so %2 is the workbasket. A caller that reuses the three-argument
	 * replacement logic must not expect a %3 in this string.
	 */
	@DefaultStringValue("%1 in Postkorb %2")
	@Key("TXT_WF_TOOLTIP_TASK_FILTER")
	String TXT_WF_TOOLTIP_TASK_FILTER();

	@DefaultStringValue("Wie möchten Sie beim Einchecken vorgehen?")
	@Key("TXT_WHAT_TODO_DURING_CHECKING")
	String TXT_WHAT_TODO_DURING_CHECKING();

	/**
	 * A short connective word meant to be concatenated with other text by the caller. It is not
	 * shown on its own.
	 */
	@DefaultStringValue("am")
	@Key("TXT_WHEN")
	String TXT_WHEN();

	@DefaultStringValue("Nach welchen Versionen möchten Sie suchen?")
	@Key("TXT_WHICH_VERSION_QUESTION")
	String TXT_WHICH_VERSION_QUESTION();

	@DefaultStringValue("Die Metadaten wurden geändert. Möchten Sie die Änderungen speichern?")
	@Key("TXT_WIDIALOG_ASKCOMMIT")
	String TXT_WIDIALOG_ASKCOMMIT();

	@DefaultStringValue("Wiki")
	@Key("TXT_WIKI_PROPERTIES")
	String TXT_WIKI_PROPERTIES();

	@DefaultStringValue("Wiki in Navigationsleiste anzeigen")
	@Key("TXT_WIKI_PROPERTIES_SHOW_NAVIGATION")
	String TXT_WIKI_PROPERTIES_SHOW_NAVIGATION();

	@DefaultStringValue("Wie viele Aufgaben dürfen in der Aufgabenliste angezeigt werden?")
	@Key("TXT_WILISTE")
	String TXT_WILISTE();

	@DefaultStringValue("Möchten Sie dieses Fenster wirklich schließen? Nicht gespeicherte Änderungen gehen dadurch verloren.")
	@Key("TXT_WINDOW_CLOSE_CONFIRM")
	String TXT_WINDOW_CLOSE_CONFIRM();

	@DefaultStringValue("Standard")
	@Key("TXT_WINDOW_SIZE_BROWSER_DEFAULT")
	String TXT_WINDOW_SIZE_BROWSER_DEFAULT();

	@DefaultStringValue("Benutzerdefiniert")
	@Key("TXT_WINDOW_SIZE_CUSTOM")
	String TXT_WINDOW_SIZE_CUSTOM();

	@DefaultStringValue("Vollbild")
	@Key("TXT_WINDOW_SIZE_FULLSCREEN")
	String TXT_WINDOW_SIZE_FULLSCREEN();

	@DefaultStringValue("Höhe")
	@Key("TXT_WINDOW_SIZE_HEIGHT")
	String TXT_WINDOW_SIZE_HEIGHT();

	@DefaultStringValue("Links")
	@Key("TXT_WINDOW_SIZE_LEFT")
	String TXT_WINDOW_SIZE_LEFT();

	@DefaultStringValue("Oben")
	@Key("TXT_WINDOW_SIZE_TOP")
	String TXT_WINDOW_SIZE_TOP();

	@DefaultStringValue("Breite")
	@Key("TXT_WINDOW_SIZE_WIDTH")
	String TXT_WINDOW_SIZE_WIDTH();

	@DefaultStringValue("Akzeptiert")
	@Key("TXT_WI_ACCEPTED")
	String TXT_WI_ACCEPTED();

	@DefaultStringValue("Wann wurden die gesuchten Aufgaben erstellt?")
	@Key("TXT_WI_ARCHIVIERT")
	String TXT_WI_ARCHIVIERT();

	@DefaultStringValue("Abgeschlossen")
	@Key("TXT_WI_COMPLETED")
	String TXT_WI_COMPLETED();

	@DefaultStringValue("Diese Operation kann nicht ausgeführt werden, da es sich bei der ausgewählten Aufgabe um eine Kopie handelt.")
	@Key("TXT_WI_COPY_ERROR_OPERATION")
	String TXT_WI_COPY_ERROR_OPERATION();

	@DefaultStringValue("Diese Operation kann nicht ausgeführt werden, da die ausgewählte Aufgabe bereits abgeschlossen ist.")
	@Key("TXT_WI_FINISH_ERROR_OPERATION")
	String TXT_WI_FINISH_ERROR_OPERATION();

	@DefaultStringValue("Diese Operation kann nicht ausgeführt werden, da eine der ausgewählten Aufgaben in einem Postkorb liegt, auf den kein Zugriff besteht.")
	@Key("TXT_WI_FOREIGN_ERROR")
	String TXT_WI_FOREIGN_ERROR();

	/**
	 * The embedded blank line, written as two \n, separates the lock notice from the question. It
	 * is only rendered as a line break where the display widget honours newlines.
	 */
	@DefaultStringValue("Die Aufgabe ist bereits unter Ihrem Benutzernamen über eine andere Sitzung gesperrt.\n\nWie möchten Sie vorgehen?")
	@Key("TXT_WI_LOCKED_BY_CURRENT_USER")
	String TXT_WI_LOCKED_BY_CURRENT_USER();

	/**
	 * The trailing space is deliberate, because the caller appends the locking user's name
	 * directly after it. Trimming the value would join the name to the colon.
	 */
	@DefaultStringValue("Die Aufgabe wurde bereits von dem folgenden Benutzer gesperrt: ")
	@Key("TXT_WI_LOCKED_BY_USER")
	String TXT_WI_LOCKED_BY_USER();

	@DefaultStringValue("Die Aufgabe ist gesperrt. Sie kann nicht geöffnet und angezeigt werden.")
	@Key("TXT_WI_LOCK_ERROR_OPEN")
	String TXT_WI_LOCK_ERROR_OPEN();

	@DefaultStringValue("Diese Aktion kann nicht durchgeführt werden, da eine der ausgewählten Aufgaben bereits geöffnet ist.")
	@Key("TXT_WI_LOCK_ERROR_OPERATION")
	String TXT_WI_LOCK_ERROR_OPERATION();

	@DefaultStringValue("Neu")
	@Key("TXT_WI_NEW")
	String TXT_WI_NEW();

	@DefaultStringValue("Diese Aufgabe ist nicht vorhanden.")
	@Key("TXT_WI_NOT_EXISTING")
	String TXT_WI_NOT_EXISTING();

	@DefaultStringValue("Freigegeben")
	@Key("TXT_WI_RELEASED")
	String TXT_WI_RELEASED();

	@DefaultStringValue("Welcher Suchmodus soll verwendet werden?")
	@Key("TXT_WI_SELECTSEARCHMODE")
	String TXT_WI_SELECTSEARCHMODE();

	/**
	 * Search mode options 1 and 2 belong to the question text above. The numeric suffix pairs each
	 * label with its mode, so swapping the texts would swap the meaning of the choices.
	 */
	@DefaultStringValue("Implizite Platzhaltersuche")
	@Key("TXT_WI_SELECTSEARCHMODE1")
	String TXT_WI_SELECTSEARCHMODE1();

	@DefaultStringValue("Genaue Suche")
	@Key("TXT_WI_SELECTSEARCHMODE2")
	String TXT_WI_SELECTSEARCHMODE2();

	@DefaultStringValue("Wiedervorlage")
	@Key("TXT_WI_SUSPENDED")
	String TXT_WI_SUSPENDED();

	@DefaultStringValue("Postkorb")
	@Key("TXT_WORKBASKET")
	String TXT_WORKBASKET();

	/**
	 * Plural form of the workbasket label. GWT Constants has no plural handling, so the caller
	 * chooses between the singular and plural keys.
	 */
	@DefaultStringValue("Postkörbe")
	@Key("TXT_WORKBASKETS")
	String TXT_WORKBASKETS();

	@DefaultStringValue("Postkorb bei Neuanmeldung")
	@Key("TXT_WORKBASKET_AFTER_LOGIN")
	String TXT_WORKBASKET_AFTER_LOGIN();
	/**
	 * Keys in this interface mix several styles: upper-case TXT_ names, a camel-case name and
	 * dotted lower-case paths. Each must be copied exactly as written, because lookup is
	 * case-sensitive and the dots are part of the key.
	 */
	@Key("TXT_WORKBASKET_FULLNAME")
	@DefaultStringValue("Postkorb (Vollständiger Name)")
	String TXT_WORKBASKET_FULLNAME();

	@Key("TXT_WORKBASKET_ID")
	@DefaultStringValue("Postkorb (ID)")
	String TXT_WORKBASKET_ID();

	@Key("TXT_WORKFLOW_TYPE_AGENT")
	@DefaultStringValue("Automatische Aufgabe")
	String TXT_WORKFLOW_TYPE_AGENT();

	@Key("TXT_WORKFLOW_TYPE_BPMN2")
	@DefaultStringValue("BPMN2")
	String TXT_WORKFLOW_TYPE_BPMN2();

	@Key("TXT_WORKFLOW_TYPE_DEPENDENCY")
	@DefaultStringValue("Abhängigkeitsdiagramm")
	String TXT_WORKFLOW_TYPE_DEPENDENCY();

	@Key("TXT_WORKFLOW_TYPE_HUMAN_TASK")
	@DefaultStringValue("Manuelle Aufgabe")
	String TXT_WORKFLOW_TYPE_HUMAN_TASK();

	@Key("TXT_WORKFLOW_TYPE_REFERENCED")
	@DefaultStringValue("Aufruf Subprozess")
	String TXT_WORKFLOW_TYPE_REFERENCED();

	@Key("TXT_WORKFLOW_TYPE_STATECHART")
	@DefaultStringValue("Zustandsübergangsdiagramm")
	String TXT_WORKFLOW_TYPE_STATECHART();

	@Key("TXT_WORKITEM")
	@DefaultStringValue("Aufgabe")
	String TXT_WORKITEM();

	@Key("TXT_WORKITEMS")
	@DefaultStringValue("Aufgaben")
	String TXT_WORKITEMS();

	@Key("TXT_XS")
	@DefaultStringValue("Kleine Symbole")
	String TXT_XS();

	@Key("TXT_YEAR")
	@DefaultStringValue("Jahr")
	String TXT_YEAR();

	@Key("TXT_YES")
	@DefaultStringValue("Ja")
	String TXT_YES();

	@Key("TXT_YOUR_RATING")
	@DefaultStringValue("Bewertung")
	String TXT_YOUR_RATING();

	@Key("TXT_ZEIGE_ZEILEN")
	@DefaultStringValue("Zeige Zeilen mit den Bedingungen:")
	String TXT_ZEIGE_ZEILEN();

	/**
	 * The %d and %t tokens are returned verbatim, since a Constants method takes no arguments.
	 * Callers must replace them before display, and translations must keep both tokens.
	 */
	@Key("TXT_ZIP_CONTAINER_NAME")
	@DefaultStringValue("Dokumentsammlung vom %d %t")
	String TXT_ZIP_CONTAINER_NAME();

	@Key("TXT_ZWISCHEN")
	@DefaultStringValue("Zwischen")
	String TXT_ZWISCHEN();

	/**
	 * This entry's key keeps its mixed-case spelling. A properties file has to repeat it with the
	 * same casing for a translation to be found.
	 */
	@Key("TXT_downloaderFormMain")
	@DefaultStringValue("Um alle Funktionen des OCX-Betrachters nutzen zu können, müssen zusätzliche Dateien verfügbar sein. Es wird nun überprüft, ob diese Dateien auf Ihrem Rechner vorhanden sind. Bei Bedarf werden die Dateien heruntergeladen.")
	String TXT_downloaderFormMain();

	/**
	 * The key is kept with its existing spelling. Correcting it here would orphan any translated
	 * entry stored under the current name.
	 */
	@Key("WIKI_NOT_CONFIGURATED")
	@DefaultStringValue("Die Wiki-Funktionen von Doxis4 webCube können in Ihrem System nicht verwendet werden. Wenden Sie sich an Ihren Systemadministrator.")
	String WIKI_NOT_CONFIGURATED();

	@Key("admin.label.submit")
	@DefaultStringValue("Speichern")
	String admin_label_submit();

	@Key("admin.profile.title")
	@DefaultStringValue("Doxis4-Serverprofile")
	String admin_profile_title();

	@Key("admin.system.basic")
	@DefaultStringValue("Grundeinstellungen")
	String admin_system_basic();

	@Key("admin.system.engine")
	@DefaultStringValue("Render-Engine")
	String admin_system_engine();

	/**
	 * The value contains HTML tags. It displays as intended only where the caller inserts it as
	 * HTML; otherwise the tags appear as literal text. The same applies to every other value here
	 * that contains markup.
	 */
	@Key("admin.system.engine.description")
	@DefaultStringValue("Implementierung der Schnittstelle: <b>com.sytavia.cubewiki.api.IEngine</b>")
	String admin_system_engine_description();

	@Key("admin.system.locale")
	@DefaultStringValue("Systemsprache")
	String admin_system_locale();

	@Key("admin.system.provider")
	@DefaultStringValue("Provider")
	String admin_system_provider();

	@Key("admin.system.provider.description")
	@DefaultStringValue("Implementierung der Schnittstelle: <b>com.sytavia.cubewiki.api.IProvider</b>")
	String admin_system_provider_description();

	@Key("admin.system.template")
	@DefaultStringValue("Template")
	String admin_system_template();

	@Key("admin.system.template.login")
	@DefaultStringValue("Anmelde-Template")
	String admin_system_template_login();

	@Key("admin.system.template.login.description")
	@DefaultStringValue("Template für die Anmeldung am System")
	String admin_system_template_login_description();

	@Key("admin.system.template.main")
	@DefaultStringValue("Template")
	String admin_system_template_main();

	@Key("admin.system.template.main.description")
	@DefaultStringValue("Template für die Anzeige, für das Bearbeiten etc.")
	String admin_system_template_main_description();

	@Key("admin.system.template.resource.class")
	@DefaultStringValue("Velocity-ClassLoader")
	String admin_system_template_resource_class();

	@Key("admin.system.template.resource.class.description")
	@DefaultStringValue("ClassLoader für die Velocity-Engine zum Laden von Templates")
	String admin_system_template_resource_class_description();

	@Key("admin.system.template.resource.loader")
	@DefaultStringValue("Velocity-Applikationstyp")
	String admin_system_template_resource_loader();

	/**
	 * The trailing space is part of the value and is returned with it. Trimming it in one locale
	 * only would make layouts differ between languages.
	 */
	@Key("admin.system.template.resource.path")
	@DefaultStringValue("Template-Verzeichnis ")
	String admin_system_template_resource_path();

	@Key("admin.system.template.resource.path.description")
	@DefaultStringValue("Verzeichnis mit Templates")
	String admin_system_template_resource_path_description();

	@Key("admin.system.template.resource.title")
	@DefaultStringValue("Velocity-Einstellungen")
	String admin_system_template_resource_title();

	@Key("admin.system.template.title")
	@DefaultStringValue("Template-Einstellungen")
	String admin_system_template_title();

	@Key("admin.system.title")
	@DefaultStringValue("Systemeinstellungen")
	String admin_system_title();

	/**
	 * {0} is not filled in by a Constants method; the string is returned with the placeholder
	 * intact. The caller substitutes the count, and translations must keep {0}.
	 */
	@Key("category.page.info")
	@DefaultStringValue("Es gibt {0} Artikel in dieser Kategorie. ")
	String category_page_info();

	/**
	 * The escaped quotes are part of the returned text and surround the substituted {0}. Callers
	 * supply the name that replaces {0}.
	 */
	@Key("category.page.list")
	@DefaultStringValue("Artikel in der Kategorie \"{0}\"")
	String category_page_list();

	@Key("category.special.info")
	@DefaultStringValue("Die folgenden Kategorien existieren in diesem Wiki. ")
	String category_special_info();

	@Key("category.special.title")
	@DefaultStringValue("Kategorien")
	String category_special_title();

	@Key("editor.fieldset.legend")
	@DefaultStringValue("Editor")
	String editor_fieldset_legend();

	@Key("editor.header")
	@DefaultStringValue("Bearbeite")
	String editor_header();

	@Key("editor.label.editComment")
	@DefaultStringValue("Zusammenfassung und Quellen")
	String editor_label_editComment();

	@Key("editor.label.minorVersion")
	@DefaultStringValue("Nebenversionsnummer")
	String editor_label_minorVersion();

	@Key("editor.message.preview")
	@DefaultStringValue("Vorschau")
	String editor_message_preview();

	@Key("editor.message.preview.detail")
	@DefaultStringValue("Änderungen wurden nicht gespeichert.")
	String editor_message_preview_detail();

	@Key("editor.toolbar.button.bold")
	@DefaultStringValue("Fetter Text")
	String editor_toolbar_button_bold();

	/**
	 * The .value entries hold the text a toolbar button inserts, and the plain entries hold its
	 * label. Trailing spaces in the .value strings are kept as part of the inserted text.
	 */
	@Key("editor.toolbar.button.bold.value")
	@DefaultStringValue("Fetter Text ")
	String editor_toolbar_button_bold_value();

	@Key("editor.toolbar.button.extlink")
	@DefaultStringValue("Externer Link. http:// beachten.")
	String editor_toolbar_button_extlink();

	/**
	 * This sample text is inserted into the editor as it stands. Its leading URL shows the form
	 * the extlink label asks for.
	 */
	@Key("editor.toolbar.button.extlink.value")
	@DefaultStringValue("http://www.beispiel.de Link-Text")
	String editor_toolbar_button_extlink_value();

	@Key("editor.toolbar.button.headline")
	@DefaultStringValue("Überschrift Ebene 2 ")
	String editor_toolbar_button_headline();

	/**
	 * The label and the inserted text of this button have the same value but separate keys. This
	 * lets a locale translate them differently.
	 */
	@Key("editor.toolbar.button.headline.value")
	@DefaultStringValue("Überschrift Ebene 2 ")
	String editor_toolbar_button_headline_value();

	@Key("editor.toolbar.button.hr")
	@DefaultStringValue("Horizontale Linie (sparsam verwenden)")
	String editor_toolbar_button_hr();

	@Key("editor.toolbar.button.hr.value")
	@DefaultStringValue("Horizontale Linie (sparsam verwenden)")
	String editor_toolbar_button_hr_value();

	@Key("editor.toolbar.button.image")
	@DefaultStringValue("Bild-Verweis ")
	String editor_toolbar_button_image();

	@Key("editor.toolbar.button.image.value")
	@DefaultStringValue("Beispiel.jpg")
	String editor_toolbar_button_image_value();

	@Key("editor.toolbar.button.italic")
	@DefaultStringValue("Kursiver Text")
	String editor_toolbar_button_italic();

	@Key("editor.toolbar.button.italic.value")
	@DefaultStringValue("Kursiver Text ")
	String editor_toolbar_button_italic_value();

	@Key("editor.toolbar.button.link")
	@DefaultStringValue("Interner Link")
	String editor_toolbar_button_link();

	@Key("editor.toolbar.button.link.value")
	@DefaultStringValue("Link-Text")
	String editor_toolbar_button_link_value();

	@Key("editor.toolbar.button.nowiki")
	@DefaultStringValue("Unformatierter Text")
	String editor_toolbar_button_nowiki();

	@Key("editor.toolbar.button.nowiki.value")
	@DefaultStringValue("Unformatierten Text hier einfügen")
	String editor_toolbar_button_nowiki_value();

	@Key("editor.toolbar.button.sig")
	@DefaultStringValue("Ihre Signatur mit Zeitstempel ")
	String editor_toolbar_button_sig();

	@Key("editor.toolbar.button.sig.value")
	@DefaultStringValue("Ihre Signatur mit Zeitstempel ")
	String editor_toolbar_button_sig_value();

	@Key("editor.toolbar.button.underline")
	@DefaultStringValue("Unterstrichener Text")
	String editor_toolbar_button_underline();

	@Key("editor.toolbar.button.underline.value")
	@DefaultStringValue("Unterstrichener Text ")
	String editor_toolbar_button_underline_value();

	@Key("exception.database.access")
	@DefaultStringValue("Sie haben nicht auf alle der angegebenen Datenbanken Zugriff. Es kann nicht geprüft werden, ob das von Ihnen gesuchte Dokument existiert. <br/>Bitte wenden Sie sich an Ihren Systemadministrator. ")
	String exception_database_access();

	@Key("exception.database.none")
	@DefaultStringValue("Es wurde keine Datenbank gefunden, in der Sie nach Wiki-Dokumenten suchen können.")
	String exception_database_none();

	/**
	 * The caller must substitute the document ID for {0}. The value ends in a space that is
	 * returned with it.
	 */
	@Key("exception.document.notfound")
	@DefaultStringValue("Es wurde kein Dokument mit der ID {0} gefunden. ")
	String exception_document_notfound();

	@Key("exception.document.valid")
	@DefaultStringValue("Das angeforderte Dokument ist kein gültiges Wiki-Dokument.")
	String exception_document_valid();

	@Key("exception.init.server")
	@DefaultStringValue("Fehler beim Initialisieren des Servers")
	String exception_init_server();

	@Key("exception.login.error")
	@DefaultStringValue("Fehler bei der Anmeldung am Server")
	String exception_login_error();

	@Key("exception.nodatabase")
	@DefaultStringValue("Für die ausgewählte Dokumentklasse existiert keine Datenbank, unter der das Dokument abgelegt werden kann.")
	String exception_nodatabase();

	/**
	 * The caller must replace {0} with the descriptor name; Constants leaves it unformatted.
	 */
	@Key("exception.nodescriptor")
	@DefaultStringValue("Deskriptor {0} konnte nicht gefunden werden.")
	String exception_nodescriptor();

	@Key("exception.norepresentation")
	@DefaultStringValue("Es wurde keine Wiki-Repräsentation gefunden.")
	String exception_norepresentation();

	@Key("exception.notimplement")
	@DefaultStringValue("Sie haben eine Funktion aufgerufen, die noch nicht implementiert ist.")
	String exception_notimplement();

	@Key("exception.sedna.session")
	@DefaultStringValue("Die Doxis4 CSB-Anmeldung konnte nicht ermittelt werden.")
	String exception_sedna_session();

	@Key("exception.sedna.shortnames")
	@DefaultStringValue("Fehler beim Ermitteln des Kurznamens für einen Deskriptor.")
	String exception_sedna_shortnames();

	/**
	 * The double space after the comma is part of the returned string.
	 */
	@Key("exception.server.notfound")
	@DefaultStringValue("Es ist kein Server vorhanden,  zu dem eine Verbindung aufgebaut werden kann.")
	String exception_server_notfound();

	@Key("exception.system.user")
	@DefaultStringValue("Anmeldung des Wiki-Systembenutzers nicht möglich.")
	String exception_system_user();

	@Key("file.notfound.link")
	@DefaultStringValue("Klicken Sie hier um die Datei hochzuladen.")
	String file_notfound_link();

	/**
	 * The whole value is wrapped in a paragraph element. It is meant to be inserted as HTML, not
	 * as plain text.
	 */
	@Key("file.notfound.upload")
	@DefaultStringValue("<p>Eine Datei mit diesem Namen existiert nicht, Sie können sie jedoch hochladen.</p>")
	String file_notfound_upload();

	@Key("filename.exists.detail")
	@DefaultStringValue("Der angegebene Dateiname existiert bereits. Bitte ändern Sie den Dateinamen oder aktualisieren Sie die Datei.")
	String filename_exists_detail();

	@Key("filename.exists.link")
	@DefaultStringValue("Klicken Sie hier um die Datei zu aktualisieren.")
	String filename_exists_link();

	@Key("history.author")
	@DefaultStringValue("Autor")
	String history_author();

	@Key("history.comment")
	@DefaultStringValue("Kommentar")
	String history_comment();

	@Key("history.compSubmit")
	@DefaultStringValue("Versionen vergleichen")
	String history_compSubmit();

	@Key("history.date")
	@DefaultStringValue("Datum")
	String history_date();

	@Key("history.title")
	@DefaultStringValue("Versionen")
	String history_title();

	@Key("history.version")
	@DefaultStringValue("Version")
	String history_version();

	@Key("krb.access.ldap.login.credentials")
	@DefaultStringValue("Anmeldeinformationen")
	String krb_access_ldap_login_credentials();

	@Key("krb.access.ldap.login.credentials.kerb")
	@DefaultStringValue("Kerberos")
	String krb_access_ldap_login_credentials_kerb();

	@Key("krb.access.ldap.login.credentials.ldap")
	@DefaultStringValue("LDAP-Name und -Passwort")
	String krb_access_ldap_login_credentials_ldap();

	@Key("krb.access.ldap.login.ldapdn")
	@DefaultStringValue("LDAP-DN")
	String krb_access_ldap_login_ldapdn();

	@Key("krb.access.ldap.login.password")
	@DefaultStringValue("Passwort")
	String krb_access_ldap_login_password();

	@Key("krb.access.ldap.principal")
	@DefaultStringValue("SPN")
	String krb_access_ldap_principal();

	@Key("krb.action")
	@DefaultStringValue("Operation")
	String krb_action();

	@Key("krb.check")
	@DefaultStringValue("Prüfen")
	String krb_check();

	@Key("krb.csb.servers")
	@DefaultStringValue("Doxis4 CSB-Instanzen")
	String krb_csb_servers();

	@Key("krb.discover")
	@DefaultStringValue("Ermitteln")
	String krb_discover();

	@Key("krb.discovered")
	@DefaultStringValue("ermittelt")
	String krb_discovered();

	@Key("krb.generate")
	@DefaultStringValue("Generieren")
	String krb_generate();

	@Key("krb.kdc")
	@DefaultStringValue("KDC")
	String krb_kdc();

	@Key("krb.key")
	@DefaultStringValue("Schlüssel")
	String krb_key();

	@Key("krb.keytab_contents")
	@DefaultStringValue("Inhalte der Keytab-Datei:")
	String krb_keytab_contents();

	@Key("krb.krb5.aes_auth")
	@DefaultStringValue("AES für die Authentifizierung ermöglichen")
	String krb_krb5_aes_auth();

	@Key("krb.krb5.aes_preauth")
	@DefaultStringValue("AES für die Vorauthentifizierung ermöglichen")
	String krb_krb5_aes_preauth();

	@Key("krb.krb5.enctypes")
	@DefaultStringValue("Verschlüsselungsoptionen auswählen")
	String krb_krb5_enctypes();

	@Key("krb.krb5.ini")
	@DefaultStringValue("krb5.ini/conf")
	String krb_krb5_ini();

	@Key("krb.krb5.ini_and_KDC")
	@DefaultStringValue("KDC-Liste:")
	String krb_krb5_ini_and_KDC();

	@Key("krb.krb5.ini_create_file")
	@DefaultStringValue("Datei erstellen")
	String krb_krb5_ini_create_file();

	@Key("krb.krb5.ini_def_location")
	@DefaultStringValue("Doxis4 webCube verwendet die Konfigurationen im Standardpfad:")
	String krb_krb5_ini_def_location();

	@Key("krb.krb5.ini_default_realm")
	@DefaultStringValue("Die Standard-Realm ist:")
	String krb_krb5_ini_default_realm();

	@Key("krb.krb5.ini_messages_header")
	@DefaultStringValue("Aktuelle Konfiguration")
	String krb_krb5_ini_messages_header();

	/**
	 * The italic tags wrap a system property name. That name is shown literally and must stay
	 * untranslated in every locale.
	 */
	@Key("krb.krb5.ini_no_property")
	@DefaultStringValue("Die Eigenschaft <i>java.security.krb5.conf</i> ist nicht gesetzt.")
	String krb_krb5_ini_no_property();

	@Key("krb.krb5.ini_no_realm")
	@DefaultStringValue("Die Konfiguration konnte nicht geladen werden. Prüfen Sie, ob diese gültig ist und ob Doxis4 webCube berechtigt ist, die entsprechende Datei zu lesen.")
	String krb_krb5_ini_no_realm();

	/**
	 * The caller shows this value followed by the property's path, which is why it ends with a
	 * colon.
	 */
	@Key("krb.krb5.ini_property_found")
	@DefaultStringValue("Eigenschaft <i>java.security.krb5.conf</i> gefunden:")
	String krb_krb5_ini_property_found();
    /**
     * This value and several later ones are plain text. Others carry <b> or <i> tags, which show
     * up as formatting only if the caller inserts the string as HTML; as plain text the tags
     * appear literally.
     */
    @Constants.DefaultStringValue("Die Konfiguration ist ein Vorschlag. Möglicherweise kann sie in Ihrem System nicht verwendet werden. In diesem Fall wenden Sie sich an Ihren Systemadministrator.")
    @Key("krb.krb5.ini_remark_text1")
    String krb_krb5_ini_remark_text1();

    @Constants.DefaultStringValue("Wenn Sie diese Datei erstellt haben, setzen Sie am Applikationsserver mit der Java-Eigenschaft <b>java.security.krb5.conf</b> den Pfad zur Datei.")
    @Key("krb.krb5.ini_remark_text2")
    String krb_krb5_ini_remark_text2();

    @Constants.DefaultStringValue("Starten Sie den Applikationsserver neu.")
    @Key("krb.krb5.ini_remark_text3")
    String krb_krb5_ini_remark_text3();

    @Constants.DefaultStringValue("JCE (Java Cryptography Extension) ist nicht installiert (AES256 ist in diesem Fall nicht verfügbar).")
    @Key("krb.krb5.jce_not_installed")
    String krb_krb5_jce_not_installed();

    /**
     * The key spells "choce" as it stands. Properties files must use this exact spelling, so
     * correcting it here alone loses the translations.
     */
    @Constants.DefaultStringValue("Basis-DN wählen")
    @Key("krb.ldap.choce.basedn")
    String krb_ldap_choce_basedn();

    @Constants.DefaultStringValue("LDAP-Server")
    @Key("krb.ldap.server")
    String krb_ldap_server();

    @Constants.DefaultStringValue("Zugriff auf den LDAP-Server")
    @Key("krb.ldap_servers")
    String krb_ldap_servers();

    /**
     * This is a file-name label, not a sentence. It is the same in every locale unless a
     * properties file overrides it.
     */
    @Constants.DefaultStringValue("login.conf/login-config.xml")
    @Key("krb.login.conf")
    String krb_login_conf();

    @Constants.DefaultStringValue("Fügen Sie die folgenden Einstellungen zur Datei 'login-config.xml' hinzu.")
    @Key("krb.login_conf_jboss_add")
    String krb_login_conf_jboss_add();

    @Constants.DefaultStringValue("Fügen Sie die folgende Konfiguration zur Datei 'login-config.xml' hinzu")
    @Key("krb.login_conf_jboss_suggested")
    String krb_login_conf_jboss_suggested();

    @Constants.DefaultStringValue("Die Eigenschaft <i>java.security.auth.login.config</i> zeigt auf eine nicht-verfügbare Datei:")
    @Key("krb.login_conf_no_file")
    String krb_login_conf_no_file();

    @Constants.DefaultStringValue("Prüfen Sie, ob Doxis4 webCube berechtigt ist, diese Datei zu lesen.")
    @Key("krb.login_conf_no_file_suffix")
    String krb_login_conf_no_file_suffix();

    @Constants.DefaultStringValue("Die Eigenschaft <i>java.security.auth.login.config</i> ist nicht gesetzt. In der Eigenschaft sollte der Pfad zu einer Kerberos-Konfigurationsdatei gesetzt sein.")
    @Key("krb.login_conf_no_property")
    String krb_login_conf_no_property();

    @Constants.DefaultStringValue("JAAS-Konfiguration verfügbar.")
    @Key("krb.login_conf_ok")
    String krb_login_conf_ok();

    @Constants.DefaultStringValue("Die Eigenschaft 'java.security.auth.login.config' zeigt auf eine Datei:")
    @Key("krb.login_conf_property_ok")
    String krb_login_conf_property_ok();

    @Constants.DefaultStringValue("Nach Änderungen an der Datei <b>login-config.xml</b> ist ein Neustart von JBoss notwendig.")
    @Key("krb.login_conf_remark_text_jboss")
    String krb_login_conf_remark_text_jboss();

    /**
     * The trailing space is part of the value. Any text the caller appends follows directly after
     * it.
     */
    @Constants.DefaultStringValue("Wenn Sie die Datei 'login.conf' erstellt haben, setzen Sie sie am Applikationsserver mit der Java-Eigenschaft <b>java.security.auth.login.config</b> den Pfad zur Datei. Starten Sie den Applikationsserver neu. ")
    @Key("krb.login_conf_remark_text_other")
    String krb_login_conf_remark_text_other();

    @Constants.DefaultStringValue("Einstellungen für JAAS")
    @Key("krb.login_conf_settings_any")
    String krb_login_conf_settings_any();

    @Constants.DefaultStringValue("Einstellungen in der Datei 'login-config.xml'")
    @Key("krb.login_conf_settings_jboss")
    String krb_login_conf_settings_jboss();

    @Constants.DefaultStringValue("Einstellungen in der Datei 'login.conf'")
    @Key("krb.login_conf_settings_tomcat")
    String krb_login_conf_settings_tomcat();

    @Constants.DefaultStringValue("Erstellen Sie die Datei 'login-conf' mit dem folgenden Inhalt:")
    @Key("krb.login_conf_tomcat_suggested")
    String krb_login_conf_tomcat_suggested();

    @Constants.DefaultStringValue("Ihr Applikationsserver kann nicht ermittelt werden. Über die Eigenschaft <i>java.security.auth.login.config</i> können Sie JAAS konfigurieren.")
    @Key("krb.login_conf_unknown_as")
    String krb_login_conf_unknown_as();

    @Constants.DefaultStringValue("Kerberos-Konfigurationsschritte")
    @Key("krb.menu_header")
    String krb_menu_header();

    @Constants.DefaultStringValue("Pfad zur Keytab-Datei")
    @Key("krb.path_to_keytab")
    String krb_path_to_keytab();

    @Constants.DefaultStringValue("Ping")
    @Key("krb.ping")
    String krb_ping();

    @Constants.DefaultStringValue("SPN Validierungsergebnisse")
    @Key("krb.pn.validation.results")
    String krb_pn_validation_results();

    @Constants.DefaultStringValue("SPN")
    @Key("krb.principal")
    String krb_principal();

    @Constants.DefaultStringValue("Realm")
    @Key("krb.realm")
    String krb_realm();

    @Constants.DefaultStringValue("Bemerkungen")
    @Key("krb.remarks")
    String krb_remarks();

    @Constants.DefaultStringValue("Die Keytab-Datei kann nicht gelesen werden.")
    @Key("krb.spnego.keytab_not_readable")
    String krb_spnego_keytab_not_readable();

    @Constants.DefaultStringValue("Der benötigte Eintrag 'keyTab' fehlt in der Datei 'login.conf'.")
    @Key("krb.spnego.no_keytab_in_login_conf")
    String krb_spnego_no_keytab_in_login_conf();

    @Constants.DefaultStringValue("Ein delegierbares Ticket wurde erstellt. Jedoch kann der Benutzer nicht an der Doxis4 CSB-Instanz angemeldet werden.")
    @Key("krb.spnego_cannot_login")
    String krb_spnego_cannot_login();

    @Constants.DefaultStringValue("Serverkontext kann nicht erstellt werden.")
    @Key("krb.spnego_context_error")
    String krb_spnego_context_error();

    /**
     * The angle-bracket text here is not an HTML tag of the app's own. If this string is inserted
     * as HTML rather than as text, the browser treats the bracketed part as markup.
     */
    @Constants.DefaultStringValue("Führen Sie den Befehl 'keytab -a <Name des Principals>' aus, um weitere Verschlüsselungen zur Keytab-Datei hinzuzufügen.")
    @Key("krb.spnego_encoding_missing_in_keytable")
    String krb_spnego_encoding_missing_in_keytable();

    @Constants.DefaultStringValue("Interner Fehler")
    @Key("krb.spnego_internal_error")
    String krb_spnego_internal_error();

    @Constants.DefaultStringValue("Der Kerberos-Assistent kann nicht unter einem Webbrowser betrieben werden, der vom Rechner mit dem Applikationsserver von Doxis4 webCube aufgerufen wurde. Rufen Sie den Kerberos-Assistenten von einem anderen Rechner auf.")
    @Key("krb.spnego_localhost")
    String krb_spnego_localhost();

    @Constants.DefaultStringValue("Der Benutzer des Webbrowsers wurde authentifiziert als:")
    @Key("krb.spnego_logged_in_user")
    String krb_spnego_logged_in_user();

    @Constants.DefaultStringValue("Kerberos wurde erfolgreich verifiziert. Der Benutzer wurde an der Doxis4 CSB-Instanz angemeldet.")
    @Key("krb.spnego_login_ok")
    String krb_spnego_login_ok();

    @Constants.DefaultStringValue("Die Datei 'krb5.ini' fehlt.")
    @Key("krb.spnego_missing_krb5ini")
    String krb_spnego_missing_krb5ini();

    @Constants.DefaultStringValue("Doxis4 CSB ist nicht für eine Kerberos-Authentifizierung konfiguriert. Der Parameter 'de.doxis4.sso.principal' ist nicht gesetzt.")
    @Key("krb.spnego_no_krb_principal")
    String krb_spnego_no_krb_principal();

    @Constants.DefaultStringValue("Die SPNEGO-Authentifizierung ist für Ihren Webbrowser nicht aktiviert.")
    @Key("krb.spnego_no_spnego")
    String krb_spnego_no_spnego();

    @Constants.DefaultStringValue("Öffnen Sie eine neue Registerkarte. Geben Sie in das Adressfeld von Mozilla Firefox <b>about:config</b> ein. Geben Sie für den Filter <b>negotiate</b> ein.")
    @Key("krb.spnego_no_spnego_firefox_line1")
    String krb_spnego_no_spnego_firefox_line1();

    @Constants.DefaultStringValue("Wählen Sie die beiden Parameter <b>network.negotiate-auth.delegation-uris</b> und <b>network.negotiate-auth.trusted-uris</b>.")
    @Key("krb.spnego_no_spnego_firefox_line2")
    String krb_spnego_no_spnego_firefox_line2();

    /**
     * Constants performs no argument substitution, unlike GWT Messages. The /0/ token is returned
     * literally, so the caller must replace it, for example with the server address, before
     * display. The _unknown variant on the next entry avoids the token for the case where no
     * address is available.
     */
    @Constants.DefaultStringValue("Definieren Sie /0/ für beide Parameter. Das Trennzeichen für mehrere Werte ist das Komma. Stellen Sie sicher, dass für diese Adresse ein SPN konfiguriert ist.")
    @Key("krb.spnego_no_spnego_firefox_line3")
    String krb_spnego_no_spnego_firefox_line3();

    /**
     * This is the fallback for line3 when no address is substituted. Keep both wordings in step,
     * apart from the address part.
     */
    @Constants.DefaultStringValue("Definieren Sie die Adresse des Applikationsservers von Doxis4 webCube in beiden Parametern. Das Trennzeichen für mehrere Werte ist das Komma. Stellen Sie sicher, dass für diese Adresse ein SPN konfiguriert ist.")
    @Key("krb.spnego_no_spnego_firefox_line3_unknown")
    String krb_spnego_no_spnego_firefox_line3_unknown();

    @Constants.DefaultStringValue("Öffnen Sie den Kerberos-Assistenten erneut.")
    @Key("krb.spnego_no_spnego_firefox_line4")
    String krb_spnego_no_spnego_firefox_line4();

    @Constants.DefaultStringValue("Öffnen Sie die Sicherheitseinstellungen von Internet Explorer. Dies kann beispielsweise über den Befehl <b>Extras > Internetoptionen > Sicherheit</b> erfolgen.")
    @Key("krb.spnego_no_spnego_ie_line1")
    String krb_spnego_no_spnego_ie_line1();

    /**
     * This one value holds a whole multi-step instruction. The escaped quotes keep the German
     * quotation marks inside the Java string literal.
     */
    @Constants.DefaultStringValue("Wählen Sie in den Sicherheitseinstellungen von Internet Explorer den Eintrag \"Lokales Intranet\" und klicken Sie dann auf die Schaltfläche \"Sites\". Stellen Sie über das Dialogfeld \"Lokales Intranet\" sicher, dass alle lokalen Sites, die zu keiner anderen Zone gehören, einbezogen werden. Klicken Sie anschließend im Dialogfeld \"Lokales Intranet\" auf die Schaltfläche \"Erweitert\". Fügen Sie die Adresse des Applikationsservers von Doxis4 webCube zur Zone hinzu. Navigieren Sie nun zu der Registerkarte \"Erweitert\" in den Internetoptionen von Internet Explorer. Stellen Sie sicher, dass die integrierte Windows-Authentifizierung aktiviert ist. Starten Sie den Internet Explorer neu. Nun können Sie die Kerberos-Anmeldung erneut validieren.")
    @Key("krb.spnego_no_spnego_ie_line2")
    String krb_spnego_no_spnego_ie_line2();

    @Constants.DefaultStringValue("Wenden Sie sich an Ihren Systemadministrator für weitere Informationen zur Kerberos-Konfiguration Ihres Webbrowsers.")
    @Key("krb.spnego_no_spnego_unknown")
    String krb_spnego_no_spnego_unknown();

    @Constants.DefaultStringValue("Diese Doxis4 CSB-Instanz ist nicht aktiv.")
    @Key("krb.spnego_not_alive")
    String krb_spnego_not_alive();

    @Constants.DefaultStringValue("Kein Zugriff auf die Konfiguration der Datei 'login.conf' möglich.")
    @Key("krb.spnego_not_configured")
    String krb_spnego_not_configured();

    @Constants.DefaultStringValue("Prüfen Sie, ob die Policy 'doxis4-webcube-jaas-config' in der Datei 'login-config.xml' verfügbar ist.")
    @Key("krb.spnego_not_configured_jboss")
    String krb_spnego_not_configured_jboss();

    @Constants.DefaultStringValue("Prüfen Sie, ob die Eigenschaft 'java.security.auth.login.config' gesetzt ist.")
    @Key("krb.spnego_not_configured_tomcat1")
    String krb_spnego_not_configured_tomcat1();

    @Constants.DefaultStringValue("Validieren Sie den Pfad zur Datei 'login.conf', der über die Eigenschaft 'java.security.auth.login.config' gesetzt ist.")
    @Key("krb.spnego_not_configured_tomcat2")
    String krb_spnego_not_configured_tomcat2();

    @Constants.DefaultStringValue("Stellen Sie sicher, dass in der Datei 'login.conf' die Eigenschaft 'doxis4-webcube-jaas-config' gesetzt ist.")
    @Key("krb.spnego_not_configured_tomcat3")
    String krb_spnego_not_configured_tomcat3();

    /**
     * The key spells "uknonwn" as it stands. Matching properties entries must use the same
     * spelling, unlike the other _unknown keys.
     */
    @Constants.DefaultStringValue("Prüfen Sie an Ihrer Apache Tomcat-Installation, ob die Eigenschaft 'java.security.auth.login.config' gesetzt ist und prüfen Sie den hinterlegten Dateipfad. Unter JBoss, prüfen Sie, ob die Policy 'doxis4-webcube-jaas-config' in der Datei 'login-config.xml' gesetzt ist.")
    @Key("krb.spnego_not_configured_uknonwn")
    String krb_spnego_not_configured_uknonwn();

    /**
     * The key says "sedna" while the text names the product differently. Only the key string
     * matters for the lookup, so leave it as is.
     */
    @Constants.DefaultStringValue("Dies ist keine Doxis4 CSB-Instanz, damit kann ein Single Sign-On auf Basis von Kerberos nicht durchgeführt werden.")
    @Key("krb.spnego_not_sedna")
    String krb_spnego_not_sedna();

    @Constants.DefaultStringValue("SPNEGO-Anmeldung ausführen")
    @Key("krb.spnego_run")
    String krb_spnego_run();

    @Constants.DefaultStringValue("Anmeldung an Doxis4 CSB...")
    @Key("krb.spnego_sedna_login")
    String krb_spnego_sedna_login();

    @Constants.DefaultStringValue("Es wurden alle Doxis4 CSB-Instanzen geprüft.")
    @Key("krb.spnego_sedna_login_done")
    String krb_spnego_sedna_login_done();

    @Constants.DefaultStringValue("Der SPNEGO-Authentifizierungsschlüssel ist vom Typ Kerberos.")
    @Key("krb.spnego_spnego_krb")
    String krb_spnego_spnego_krb();

    @Constants.DefaultStringValue("Die Key Version Number (KVNO) in der Keytab-Datei des Applikationsservers von Doxis4 webCube unterscheidet sich von der im Active Directory. Wahrscheinlich wurden Änderungen an der Keytab-Datei vorgenommen. Generieren Sie in diesem Fall die Keytab-Datei am Domänencontroller erneut und hinterlegen Sie diese am Applikationsserver.")
    @Key("krb.spnego_spnego_kvno")
    String krb_spnego_spnego_kvno();

    @Constants.DefaultStringValue("Kerberos/SPNEGO wird von diesem Server nicht unterstützt. Aktualisieren Sie Ihre Java Virtual Machine.")
    @Key("krb.spnego_spnego_not_supported")
    String krb_spnego_spnego_not_supported();

    @Constants.DefaultStringValue("Der SPNEGO-Authentifizierungsschlüssel ist vom Typ NTLM. Er sollte jedoch vom Typ Kerberos sein.")
    @Key("krb.spnego_spnego_ntlm")
    String krb_spnego_spnego_ntlm();

    @Constants.DefaultStringValue("Prüfen Sie, ob Ihr Webbrowser sich in derselben Domäne wie der Applikationsserver von Doxis4 webCube befindet. Ist dies nicht der Fall, prüfen Sie ob zwischen den beiden Domänen eine vertrauenswürdige Verbindung besteht.")
    @Key("krb.spnego_spnego_ntlm_info")
    String krb_spnego_spnego_ntlm_info();

    @Constants.DefaultStringValue("SPNEGO-Authentifizierungsschlüssel erhalten")
    @Key("krb.spnego_spnego_ok")
    String krb_spnego_spnego_ok();

    @Constants.DefaultStringValue("Stellen Sie sicher, dass für diese Adresse eine SPN im Active Directory konfiguriert ist.")
    @Key("krb.spnego_spnego_spn")
    String krb_spnego_spnego_spn();

    @Constants.DefaultStringValue("Dieses Ticket kann für eine Anmeldung an einer Doxis4 CSB-Instanz verwendet werden.")
    @Key("krb.spnego_ticket_correct")
    String krb_spnego_ticket_correct();

    @Constants.DefaultStringValue("Das Kerberos-Ticket wurde entschlüsselt. Der Kontext ist implementiert.")
    @Key("krb.spnego_ticket_decoded")
    String krb_spnego_ticket_decoded();

    @Constants.DefaultStringValue("Ticket kann delegiert werden.")
    @Key("krb.spnego_ticket_delegable")
    String krb_spnego_ticket_delegable();

    @Constants.DefaultStringValue("Ein zweites Kerberos-Ticket für Doxis4 kann nicht erstellt werden. Ist für den aktuellen Benutzer die Kerberos-Anmeldung in Doxis4 cubeDesigner konfiguriert?")
    @Key("krb.spnego_ticket_delegation_error")
    String krb_spnego_ticket_delegation_error();

    @Constants.DefaultStringValue("Berechtigen Sie den Benutzer, den Sie für den Applikationsserver von Doxis4 webCube eingerichtet haben, im Active Directory zum Delegieren. Stellen Sie sicher, dass die Benutzer, unter denen die Webbrowser betrieben werden, nicht als vertraulich markiert sind, damit wird das Delegieren deaktiviert.")
    @Key("krb.spnego_ticket_delegation_info")
    String krb_spnego_ticket_delegation_info();

    @Constants.DefaultStringValue("Der Berechtigungsschlüssel kann nicht entschlüsselt werden.")
    @Key("krb.spnego_ticket_error")
    String krb_spnego_ticket_error();

    @Constants.DefaultStringValue("Angemeldeter Benutzer kann nicht ermittelt werden.")
    @Key("krb.spnego_ticket_no_login")
    String krb_spnego_ticket_no_login();

    @Constants.DefaultStringValue("Ticket kann nicht delegiert werden.")
    @Key("krb.spnego_ticket_not_delegable")
    String krb_spnego_ticket_not_delegable();

    @Constants.DefaultStringValue("Die Bestätigung wurde an den Webbrowser zurückgesandt. Der Webbrowser ist authentifiziert.")
    @Key("krb.spnego_ticket_response_sent")
    String krb_spnego_ticket_response_sent();

    @Constants.DefaultStringValue("Die keytab-Datei enthält einen Eintrag mit diesen Parametern.")
    @Key("krb.spnego_ticket_values_present_in_keytab")
    String krb_spnego_ticket_values_present_in_keytab();

	/**
	 * The Key annotation, not the method name, selects the entry in the locale resource files.
	 * Renaming a method therefore leaves the lookup unchanged, but changing a key string orphans
	 * every existing translation for it.
	 */
	@LocalizableResource.Key("krb.spnego_unknown_state")
	@DefaultStringValue("Interner Fehler. Unbekannter Status des Frames für die SPNEGO-Authentifizierung.")
	String krb_spnego_unknown_state();
	
	@LocalizableResource.Key("krb.status")
	@DefaultStringValue("Status")
	String krb_status();
	
	@LocalizableResource.Key("krb.suggested_configuration")
	@DefaultStringValue("Konfigurationsvorschlag")
	String krb_suggested_configuration();
	
	@LocalizableResource.Key("krb.troubleshooting_info")
	@DefaultStringValue("Mit dieser Option wird das SPNEGO- und Kerberos-Debugging aktiviert. Die Ausgabe erfolgt über die Standard-Ausgabemethode des Applikationsservers.")
	String krb_troubleshooting_info();
	
	@LocalizableResource.Key("krb.troubleshooting_off")
	@DefaultStringValue("Debugging deaktivieren")
	String krb_troubleshooting_off();

	@LocalizableResource.Key("krb.troubleshooting_on")
	@DefaultStringValue("Debugging aktivieren")
	String krb_troubleshooting_on();

	@LocalizableResource.Key("krb.use")
	@DefaultStringValue("Verwenden")
	String krb_use();
	
	@LocalizableResource.Key("krb.valid.result.address")
	@DefaultStringValue("Adresse")
	String krb_valid_result_address();

	@LocalizableResource.Key("krb.valid.result.host")
	@DefaultStringValue("HOST")
	String krb_valid_result_host();

	@LocalizableResource.Key("krb.valid.result.http")
	@DefaultStringValue("HTTP")
	String krb_valid_result_http();

	@LocalizableResource.Key("krb.valid.result.result")
	@DefaultStringValue("Ergebnis")
	String krb_valid_result_result();
	
	@LocalizableResource.Key("krb.validate")
	@DefaultStringValue("Validieren")
	String krb_validate();
	
	@LocalizableResource.Key("krb.validate.CANNOT_CREATE_KRB_TICKET")
	@DefaultStringValue("Kerberos-Ticket kann nicht erstellt werden")
	String krb_validate_CANNOT_CREATE_KRB_TICKET();

	@LocalizableResource.Key("krb.validate.CANNOT_CREATE_SERVER_GSS_CREDENTIALS")
	@DefaultStringValue("GSS-Anmeldedaten für den Server können nicht erstellt werden")
	String krb_validate_CANNOT_CREATE_SERVER_GSS_CREDENTIALS();

	@LocalizableResource.Key("krb.validate.CANNOT_DECODE_KRB_TICKET")
	@DefaultStringValue("Kerberos-Ticket kann nicht entschlüsselt werden.")
	String krb_validate_CANNOT_DECODE_KRB_TICKET();

	@LocalizableResource.Key("krb.validate.CANNOT_ESTABLISH")
	@DefaultStringValue("Der Kontext kann nicht erstellt werden. Ticketfehler.")
	String krb_validate_CANNOT_ESTABLISH();

	@LocalizableResource.Key("krb.validate.CANNOT_OBTAIN_GSS_CONTEXT")
	@DefaultStringValue("GSS-Kontext kann vom JAAS nicht abgerufen werden")
	String krb_validate_CANNOT_OBTAIN_GSS_CONTEXT();

	@LocalizableResource.Key("krb.validate.CREATED_KRB_TICKET")
	@DefaultStringValue("Das Kerberos-Ticket wurde erstellt.")
	String krb_validate_CREATED_KRB_TICKET();

	@LocalizableResource.Key("krb.validate.CREATE_SERVER_GSS_CREDENTIALS")
	@DefaultStringValue("Die GSS-Anmeldedaten für den Server wurden erstellt.")
	String krb_validate_CREATE_SERVER_GSS_CREDENTIALS();

	@LocalizableResource.Key("krb.validate.DECODED_KRB_TICKET")
	@DefaultStringValue("Das Kerberos-Ticket wurde entschlüsselt.")
	String krb_validate_DECODED_KRB_TICKET();

	/**
	 * The trailing space is part of the returned value. Callers that concatenate this text with a
	 * following fragment rely on it for spacing, so trimming it would run the words together.
	 */
	@LocalizableResource.Key("krb.validate.ESTABLISH")
	@DefaultStringValue("Der GSS-Kontext wurde erstellt. ")
	String krb_validate_ESTABLISH();

	@LocalizableResource.Key("krb.validate.GSS_API_ERROR")
	@DefaultStringValue("Fehler in GSS-API")
	String krb_validate_GSS_API_ERROR();

	@LocalizableResource.Key("krb.validate.JAAS_CONFIGURATION_OK")
	@DefaultStringValue("Die JAAS-Konfiguration ist korrekt.")
	String krb_validate_JAAS_CONFIGURATION_OK();

	@LocalizableResource.Key("krb.validate.KRB_TICKET_DELEGATION")
	@DefaultStringValue("Das Kerberos-Ticket kann delegiert werden. Die Konfiguration ist korrekt.")
	String krb_validate_KRB_TICKET_DELEGATION();

	@LocalizableResource.Key("krb.validate.KRB_TICKET_NO_DELEGATION")
	@DefaultStringValue("Kerberos-Ticket kann nicht delegiert werden.")
	String krb_validate_KRB_TICKET_NO_DELEGATION();

	@LocalizableResource.Key("krb.validate.LOGIN_CONF_ERROR")
	@DefaultStringValue("JAAS-Authentifizierungsfehler")
	String krb_validate_LOGIN_CONF_ERROR();

	/**
	 * The quoted parameter name is literal configuration text shown to the user. It should stay in
	 * sync with the name the server actually reads, and translations should leave it untranslated.
	 */
	@LocalizableResource.Key("krb.validate.NO_DOXIS4_WEBCUBE_JAAS_CONFIG")
	@DefaultStringValue("Der Parameter 'doxis4-webcube-jaas-config' kann mit JAAS nicht erreicht werden.")
	String krb_validate_NO_DOXIS4_WEBCUBE_JAAS_CONFIG();

	@LocalizableResource.Key("krb.validate.NO_LOGIN_CONF")
	@DefaultStringValue("Die Datei mit der JAAS-Konfiguration fehlt oder ist nicht zugreifbar.")
	String krb_validate_NO_LOGIN_CONF();

	@LocalizableResource.Key("krb.validate.OBTAINED_GSS_CONTEXT")
	@DefaultStringValue("GSS-Kontext vom JAAS erhalten")
	String krb_validate_OBTAINED_GSS_CONTEXT();

	/**
	 * This single message covers both a wrong service principal name and an unusable keytab. The
	 * caller cannot distinguish the two causes from this text.
	 */
	@LocalizableResource.Key("krb.validate.PRINCIPAL_KEYTAB_ERROR")
	@DefaultStringValue("Inkorrekter SPN oder keytab. Keine Anmeldung auf Basis des SPN oder Keytab möglich. Für JAAS ist ein Passwort erforderlich.")
	String krb_validate_PRINCIPAL_KEYTAB_ERROR();

	/**
	 * This text ends in a preposition with no object. The caller must append the subject, such as
	 * a name or URL, after it.
	 */
	@LocalizableResource.Key("krb.validate.authenticated.nok")
	@DefaultStringValue("Die Kerberos-Anmeldung kann nicht durchgeführt werden für")
	String krb_validate_authenticated_nok();

	/**
	 * The colon marks this as a lead-in. The URLs are expected to be rendered after it by the
	 * caller.
	 */
	@LocalizableResource.Key("krb.validate.authenticated.ok")
	@DefaultStringValue("Verwenden Sie die folgenden URLs für eine Kerberos-Anmeldung:")
	String krb_validate_authenticated_ok();

	@LocalizableResource.Key("krb.validate.info")
	@DefaultStringValue("Infos")
	String krb_validate_info();

	@LocalizableResource.Key("krb.validate.ticket.correct")
	@DefaultStringValue("Das Ticket ist gültig.")
	String krb_validate_ticket_correct();

	@LocalizableResource.Key("krb.validate.title")
	@DefaultStringValue("Ticket mit JAAS validieren")
	String krb_validate_title();
	
	@LocalizableResource.Key("krb.validate_pn")
	@DefaultStringValue("SPN validieren")
	String krb_validate_pn();

	@LocalizableResource.Key("krb.validate_spnego")
	@DefaultStringValue("SPNEGO- und Doxis4 CSB-Anmeldung validieren")
	String krb_validate_spnego();
	
	@LocalizableResource.Key("krb.value")
	@DefaultStringValue("Wert")
	String krb_value();

	@LocalizableResource.Key("krb.wizard_header")
	@DefaultStringValue("Kerberos-Assistent")
	String krb_wizard_header();
	
	/**
	 * Constants accessors return the text verbatim, so "{0}" arrives unformatted. The caller has
	 * to substitute the topic itself. With Constants, GWT performs no argument formatting, unlike
	 * its Messages interface.
	 */
	@LocalizableResource.Key("page.title.topic")
	@DefaultStringValue("Cubewiki {0}")
	String page_title_topic();

	/**
	 * "{0}" is returned literally and must be replaced by the caller with the subcategory count.
	 * Translations must keep the placeholder, or the substitution silently finds nothing.
	 */
	@LocalizableResource.Key("subcategories.page.info")
	@DefaultStringValue("Es werden {0} Unterkategorien in dieser Kategorie angezeigt:")
	String subcategories_page_info();

	/**
	 * This is the singular counterpart of subcategories.page.info and carries no placeholder. The
	 * caller chooses between the two by count.
	 */
	@LocalizableResource.Key("subcategory.page.info")
	@DefaultStringValue("Diese Kategorie enthält folgende Unterkategorie:")
	String subcategory_page_info();

	@LocalizableResource.Key("subcategory.page.list")
	@DefaultStringValue("Unterkategorien")
	String subcategory_page_list();

	/**
	 * The accessors below supply tab captions. Their keys follow the "tab.common." prefix, which
	 * any resource file must match exactly.
	 */
	@LocalizableResource.Key("tab.common.comment")
	@DefaultStringValue("Diskussion")
	String tab_common_comment(); 
	
	@LocalizableResource.Key("tab.common.edit")
	@DefaultStringValue("Bearbeiten")
	String tab_common_edit(); 
	
	@LocalizableResource.Key("tab.common.history")
	@DefaultStringValue("Versionen/Autoren")
	String tab_common_history();
	
	@LocalizableResource.Key("tab.common.links")
	@DefaultStringValue("Links")
	String tab_common_links();
	
	@LocalizableResource.Key("tab.common.print")
	@DefaultStringValue("Ausdrucken")
	String tab_common_print();
	
	@LocalizableResource.Key("tab.common.special")
	@DefaultStringValue("Spezialseite")
	String tab_common_special();
	
	@LocalizableResource.Key("tab.common.view")
	@DefaultStringValue("Anzeigen")
	String tab_common_view();
	
	
	/**
	 * This is a free-text notice with no placeholders, so it is returned and shown as is.
	 */
	@LocalizableResource.Key("upload.desc")
	@DefaultStringValue("Bitte beachten Sie, dass wie auch für Artikel andere Benutzer Ihre Dateien bearbeiten oder löschen können.")
	String upload_desc();
	
	@LocalizableResource.Key("upload.error.directorycreate")
	@DefaultStringValue("Das Upload-Verzeichnis konnte nicht erzeugt werden.")
	String upload_error_directorycreate();
	
	@LocalizableResource.Key("upload.error.filename")
	@DefaultStringValue("Der Dateiname konnte nicht ermittelt werden.")
	String upload_error_filename();
	
	/**
	 * The rejected file type is to be inserted at "{0}" by the caller. This accessor does no
	 * substitution.
	 */
	@LocalizableResource.Key("upload.error.filetype")
	@DefaultStringValue("Der Dateityp ist nicht erlaubt ({0}).")
	String upload_error_filetype();
	
	@LocalizableResource.Key("upload.error.nodirectory")
	@DefaultStringValue("Das Upload-Verzeichnis konnte nicht gefunden werden.")
	String upload_error_nodirectory();
	
	@LocalizableResource.Key("upload.file.class")
	@DefaultStringValue("Dokumentklasse")
	String upload_file_class();
	
	@LocalizableResource.Key("upload.file.desc")
	@DefaultStringValue("Beschreibung/Quelle")
	String upload_file_desc();
	
	@LocalizableResource.Key("upload.file.dest")
	@DefaultStringValue("Dateiname ändern in")
	String upload_file_dest();
	
	@LocalizableResource.Key("upload.file.source")
	@DefaultStringValue("Quelldatei")
	String upload_file_source();
	
	@LocalizableResource.Key("upload.submit")
	@DefaultStringValue("Datei hochladen")
	String upload_submit();
	
	@LocalizableResource.Key("upload.title")
	@DefaultStringValue("Hochladen")
	String upload_title();
	
	@LocalizableResource.Key("upload.title.update")
	@DefaultStringValue("Datei aktualisieren")
	String upload_title_update();
	
	@LocalizableResource.Key("version.meta.author")
	@DefaultStringValue("Autor")
	String version_meta_author();
	
	@LocalizableResource.Key("version.meta.date")
	@DefaultStringValue("Datum")
	String version_meta_date();
	
	@LocalizableResource.Key("version.meta.version")
	@DefaultStringValue("Version")
	String version_meta_version();
	
	@LocalizableResource.Key("version.title")
	@DefaultStringValue("Versionsvergleich")
	String version_title();

	@LocalizableResource.Key("wiki.category")
	@DefaultStringValue("Kategorie")
	String wiki_category();

	@LocalizableResource.Key("wiki.difference.current.version")
	@DefaultStringValue("Aktuelle Version")
	String wiki_difference_current_version();

	/**
	 * The sentence stops at "von", so the caller appends the holder of the lock. A translation
	 * must keep the holder's position at the end, or the appended name will read wrongly.
	 */
	@LocalizableResource.Key("wiki.document.locked")
	@DefaultStringValue("Diese Wiki-Seite ist gesperrt von")
	String wiki_document_locked();

	@LocalizableResource.Key("wiki.edit.preview")
	@DefaultStringValue("Vorschau")
	String wiki_edit_preview();

	@LocalizableResource.Key("wiki.edit.publish")
	@DefaultStringValue("Veröffentlichen")
	String wiki_edit_publish();

	@LocalizableResource.Key("wiki.edit.save")
	@DefaultStringValue("Speichern")
	String wiki_edit_save();

	@LocalizableResource.Key("wiki.edit.suggestion.bold")
	@DefaultStringValue("Fetter Text")
	String wiki_edit_suggestion_bold();

	@LocalizableResource.Key("wiki.edit.suggestion.extlink")
	@DefaultStringValue("Link zu einer externen Webseite")
	String wiki_edit_suggestion_extlink();

	@LocalizableResource.Key("wiki.edit.suggestion.heading1")
	@DefaultStringValue("Überschrift Text 1")
	String wiki_edit_suggestion_heading1();

	@LocalizableResource.Key("wiki.edit.suggestion.heading2")
	@DefaultStringValue("Überschrift Text 2")
	String wiki_edit_suggestion_heading2();

	@LocalizableResource.Key("wiki.edit.suggestion.heading3")
	@DefaultStringValue("Überschrift Text 3")
	String wiki_edit_suggestion_heading3();

	@LocalizableResource.Key("wiki.edit.suggestion.heading4")
	@DefaultStringValue("Überschrift Text 4")
	String wiki_edit_suggestion_heading4();

	/**
	 * Three keys share the default "Bild": suggestion, tooltip and image label. They stay separate
	 * so that each context can be translated differently.
	 */
	@LocalizableResource.Key("wiki.edit.suggestion.image")
	@DefaultStringValue("Bild")
	String wiki_edit_suggestion_image();

	@LocalizableResource.Key("wiki.edit.suggestion.italic")
	@DefaultStringValue("Kursiver Text")
	String wiki_edit_suggestion_italic();

	@LocalizableResource.Key("wiki.edit.suggestion.link")
	@DefaultStringValue("Link zur Wiki-Seite")
	String wiki_edit_suggestion_link();

	@LocalizableResource.Key("wiki.edit.suggestion.strike")
	@DefaultStringValue("Durchgestrichener Text")
	String wiki_edit_suggestion_strike();

	@LocalizableResource.Key("wiki.edit.suggestion.underline")
	@DefaultStringValue("Unterstrichener Text")
	String wiki_edit_suggestion_underline();

	@LocalizableResource.Key("wiki.edit.tooltip.bold")
	@DefaultStringValue("Fett")
	String wiki_edit_tooltip_bold();

	@LocalizableResource.Key("wiki.edit.tooltip.extlink")
	@DefaultStringValue("Externer Link")
	String wiki_edit_tooltip_extlink();

	@LocalizableResource.Key("wiki.edit.tooltip.heading1")
	@DefaultStringValue("Überschrift Ebene 1")
	String wiki_edit_tooltip_heading1();

	@LocalizableResource.Key("wiki.edit.tooltip.heading2")
	@DefaultStringValue("Überschrift Ebene 2")
	String wiki_edit_tooltip_heading2();

	@LocalizableResource.Key("wiki.edit.tooltip.heading3")
	@DefaultStringValue("Überschrift Ebene 3")
	String wiki_edit_tooltip_heading3();

	@LocalizableResource.Key("wiki.edit.tooltip.heading4")
	@DefaultStringValue("Überschrift Ebene 4")
	String wiki_edit_tooltip_heading4();

	/**
	 * This uses the same default as wiki.edit.suggestion.image but remains a distinct key. Merging
	 * the two would force one translation for both uses.
	 */
	@LocalizableResource.Key("wiki.edit.tooltip.image")
	@DefaultStringValue("Bild")
	String wiki_edit_tooltip_image();

	@LocalizableResource.Key("wiki.edit.tooltip.italic")
	@DefaultStringValue("Kursiv")
	String wiki_edit_tooltip_italic();

	@LocalizableResource.Key("wiki.edit.tooltip.link")
	@DefaultStringValue("Link")
	String wiki_edit_tooltip_link();

	@LocalizableResource.Key("wiki.edit.tooltip.strike")
	@DefaultStringValue("Durchstreichen")
	String wiki_edit_tooltip_strike();

	@LocalizableResource.Key("wiki.edit.tooltip.toc")
	@DefaultStringValue("Inhaltsverzeichnis")
	String wiki_edit_tooltip_toc();

	@LocalizableResource.Key("wiki.edit.tooltip.underline")
	@DefaultStringValue("Unterstreichen")
	String wiki_edit_tooltip_underline();

	@LocalizableResource.Key("wiki.image.currentversion")
	@DefaultStringValue("aktuell")
	String wiki_image_currentversion();

	@LocalizableResource.Key("wiki.image.datetime")
	@DefaultStringValue("Datum/Zeit")
	String wiki_image_datetime();

	/**
	 * The key is spelled "dimenesions", and any resource file must use exactly this spelling to be
	 * picked up. Correcting it here alone would drop existing translations back to the default.
	 */
	@LocalizableResource.Key("wiki.image.dimenesions")
	@DefaultStringValue("Abmessungen")
	String wiki_image_dimenesions();

	@LocalizableResource.Key("wiki.image.filesize")
	@DefaultStringValue("Dateigröße")
	String wiki_image_filesize();

	@LocalizableResource.Key("wiki.image.history")
	@DefaultStringValue("Dateihistorie")
	String wiki_image_history();

	@LocalizableResource.Key("wiki.image.image")
	@DefaultStringValue("Bild")
	String wiki_image_image();

	@LocalizableResource.Key("wiki.image.mimetype")
	@DefaultStringValue("MIME-Typ")
	String wiki_image_mimetype();

	@LocalizableResource.Key("wiki.image.pixel")
	@DefaultStringValue("Pixel")
	String wiki_image_pixel();

	@LocalizableResource.Key("wiki.image.resolution.na")
	@DefaultStringValue("Keine höhere Auflösung verfügbar.")
	String wiki_image_resolution_na();

	@LocalizableResource.Key("wiki.nosearchclassdefined.error")
	@DefaultStringValue("Keine Suchklasse angegeben")
	String wiki_nosearchclassdefined_error();

	@LocalizableResource.Key("wiki.page.content.missing")
	@DefaultStringValue("Es existieren noch keine Inhalte für diese Seite")
	String wiki_page_content_missing();

	@LocalizableResource.Key("wiki.resultdialognotfound.error")
	@DefaultStringValue("Trefferliste konnte nicht gefunden werden")
	String wiki_resultdialognotfound_error();

	@LocalizableResource.Key("wiki.search.createPage")
	@DefaultStringValue("Sie können die Seite hier erstellen:")
	String wiki_search_createPage();

	@LocalizableResource.Key("wiki.search.error")
	@DefaultStringValue("Suche konnte nicht ausgeführt werden")
	String wiki_search_error();

	@LocalizableResource.Key("wiki.search.noResult")
	@DefaultStringValue("Für die Suchanfrage wurden keine Ergebnisse gefunden.")
	String wiki_search_noResult();

	/**
	 * There are two positional placeholders. "{0}" and "{1}" are filled by the caller, in that
	 * order, with the search term and the scope. Translations may reorder them but must keep both
	 * indices.
	 */
	@LocalizableResource.Key("wiki.search.topic")
	@DefaultStringValue("Suchergebnis für {0} in {1}")
	String wiki_search_topic();

	/**
	 * This variant has only "{0}" and is used when there is no second value to show alongside the
	 * search term.
	 */
	@LocalizableResource.Key("wiki.search.topic.noshortcut")
	@DefaultStringValue("Suchergebnis für {0}")
	String wiki_search_topic_noshortcut();

	@LocalizableResource.Key("wiki.searchclassnotfound.error")
	@DefaultStringValue("Suchklasse konnte nicht gefunden werden")
	String wiki_searchclassnotfound_error();

	/**
	 * This is a warning text, so the caller decides whether to proceed. Nothing here blocks
	 * navigation.
	 */
	@LocalizableResource.Key("wiki.view.changes.not.saved")
	@DefaultStringValue("Wenn Sie fortfahren, gehen nicht gespeicherte Änderungen verloren.")
	String wiki_view_changes_not_saved();

	@LocalizableResource.Key("wiki.view.choose.content.type")
	@DefaultStringValue("Wählen Sie den Inhaltstyp der neuen Seite:")
	String wiki_view_choose_content_type();

	/**
	 * This is phrased as a yes/no question, so the caller presents it with a choice rather than as
	 * a plain notice.
	 */
	@LocalizableResource.Key("wiki.view.choose.newest.version")
	@DefaultStringValue("Es existiert eine nicht veröffentlichte Version des Dokuments. Wollen Sie dieses anzeigen?")
	String wiki_view_choose_newest_version();

	/**
	 * "{0}" is substituted by the caller with the reference to the other meanings, typically a
	 * link. This accessor returns the raw pattern.
	 */
	@LocalizableResource.Key("wiki.view.disambiguation")
	@DefaultStringValue("Der Titel dieses Artikels ist mehrdeutig. Weitere Bedeutungen sind unter {0} aufgeführt.")
	String wiki_view_disambiguation();

	@LocalizableResource.Key("wiki.view.redirectedfrom")
	@DefaultStringValue("Umgeleitet von")
	String wiki_view_redirectedfrom();

	@LocalizableResource.Key("wiki.view.set.default.content.type")
	@DefaultStringValue("Als Standard setzen.")
	String wiki_view_set_default_content_type();
}
