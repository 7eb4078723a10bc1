package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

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

}
