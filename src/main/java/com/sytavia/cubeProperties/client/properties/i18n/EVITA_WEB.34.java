package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {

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
	@DefaultStringValue("Versionsanzeige f\u00c3\u00bcr Akten nicht m\u00c3\u00b6glich")
	String TXT_VERSIONVIEW_FOLDER();

	@Key("TXT_VERSION_COMMENT")
	@DefaultStringValue("Versionskommentar")
	String TXT_VERSION_COMMENT();

	@Key("TXT_VERSION_CREATOR_ID")
	@DefaultStringValue("Versionsersteller (Benutzer ID)")
	String TXT_VERSION_CREATOR_ID();

	@Key("TXT_VERSION_OWNER")
	@DefaultStringValue("Versionsersteller (Vollst\u00c3\u00a4ndiger Name)")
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
	@DefaultStringValue("Ge\u00c3\u00a4ndert von:")
	String TXT_VIEWER_CHANGED_FROM();

	@Key("TXT_VIEWER_CHANGED_ON")
	@DefaultStringValue("Ge\u00c3\u00a4ndert am:")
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
	@DefaultStringValue("L\u00c3\u00b6schen")
	String TXT_VIEWER_DELETE_BUTTON();

	/**
	 * This has the same default text as the delete button but its own key, so the two can be
	 * translated differently. Merging them would force one wording on both places.
	 */
	@Key("TXT_VIEWER_DELETE_LAYER")
	@DefaultStringValue("L\u00c3\u00b6schen")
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
	@DefaultStringValue("Soll die ausgew\u00c3\u00a4hlte Annotation entfernt werden?")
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
	@DefaultStringValue("Soll die ausgew\u00c3\u00a4hlte Ebene gel\u00c3\u00b6scht werden?")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_QUESTION();

	/**
	 * This message states the rule that a layer holding an already placed stamp cannot be deleted.
	 * The text only reports that rule, and the check itself happens wherever the message is shown.
	 */
	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO")
	@DefaultStringValue("Die Annotationsebene enth\u00c3\u00a4lt einen bereits abgelegten Stempel und kann daher nicht gel\u00c3\u00b6scht werden.")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO();

	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME")
	@DefaultStringValue("Name")
	String TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME();

	@Key("TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER")
	@DefaultStringValue("Eigent\u00c3\u00bcmer")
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
	@DefaultStringValue("Gr\u00c3\u00b6\u00c3\u009fe:")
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
	@DefaultStringValue("Der angegebene Suchbegriff wurde in der gew\u00c3\u00a4hlten Suchrichtung nicht gefunden.")
	String TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND();

	@Key("TXT_VIEWER_FIND_DLG_TITLE")
	@DefaultStringValue("Suchen")
	String TXT_VIEWER_FIND_DLG_TITLE();

	@Key("TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE")
	@DefaultStringValue("Gro\u00c3\u009f-/Kleinschreibung")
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
	@DefaultStringValue("N\u00c3\u00a4chste Fundstelle anzeigen")
	String TXT_VIEWER_NEXT_OCCURRENCE_BUTTON();

	@Key("TXT_VIEWER_NEXT_PAGE_BUTTON")
	@DefaultStringValue("N\u00c3\u00a4chste Seite")
	String TXT_VIEWER_NEXT_PAGE_BUTTON();

	@Key("TXT_VIEWER_NOTE_BUTTON")
	@DefaultStringValue("Notizwerkzeug")
	String TXT_VIEWER_NOTE_BUTTON();

	@Key("TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON")
	@DefaultStringValue("In Originalgr\u00c3\u00b6\u00c3\u009fe anzeigen")
	String TXT_VIEWER_ONE_TO_ONE_FIT_BUTTON();

	@Key("TXT_VIEWER_OPACITY")
	@DefaultStringValue("Transparenz")
	String TXT_VIEWER_OPACITY();

	@Key("TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON")
	@DefaultStringValue("Mit verkn\u00c3\u00bcpfter Anwendung anzeigen")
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
	@DefaultStringValue("Ausw\u00c3\u00a4hlen")
	String TXT_VIEWER_SELECT_BUTTON();

	/**
	 * The option applies only to PDF documents, and the label says so. Keep that restriction in
	 * any translation.
	 */
	@Key("TXT_VIEWER_SETTINGS_DLG_FULLTEXT_CHECKBOX_SHOW_FIRST_OCCURRENCE_PDF_ONLY")
	@DefaultStringValue("Nach dem \u00c3\u0096ffnen erste Fundstelle anzeigen (nur PDF)")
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

}
