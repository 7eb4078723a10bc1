package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.LocalizableResource;

/*
 * Localized UI string accessors with their default values: deletion notes, descriptors,
 * directories, display options and filter rule dialogs.
 */
public interface EVITA_WEB extends Constants {
	
	/**
	 * The Key annotation, not the method name, selects the entry in the localized properties
	 * files. Renaming a method therefore keeps existing translations, but changing a key string
	 * orphans them, and the default value is used until the files are updated.
	 */
	@LocalizableResource.Key("TXT_DELNOTE_CC_TASKS")
	@DefaultStringValue("Diese Aktion lÃ¶scht die ausgewÃ¤hlten Aufgaben zur Kenntnisnahme. MÃ¶chten Sie fortfahren?")
	String TXT_DELNOTE_CC_TASKS();
	
	@LocalizableResource.Key("TXT_DELNOTE_PROCESS")
	@DefaultStringValue("MÃ¶chten Sie diesen Vorgang wirklich unwiderruflich lÃ¶schen?")
	String TXT_DELNOTE_PROCESS();
	
	@LocalizableResource.Key("TXT_DELNOTE_SEDNA")
	@DefaultStringValue("Diese Aktion lÃ¶scht die ausgewÃ¤hlten Treffer unwiderruflich. MÃ¶chten Sie fortfahren?")
	String TXT_DELNOTE_SEDNA();
	
	@LocalizableResource.Key("TXT_DELNOTE_SUBTASKS")
	@DefaultStringValue("Diese Aktion lÃ¶scht die ausgewÃ¤hlten Unteraufgaben. MÃ¶chten Sie fortfahren?")
	String TXT_DELNOTE_SUBTASKS();
	
	@LocalizableResource.Key("TXT_DELNOTE_VERSIONS")
	@DefaultStringValue("Diese Aktion lÃ¶scht die ausgewÃ¤hlten Dokumentversionen unwiderruflich. MÃ¶chten Sie fortfahren?")
	String TXT_DELNOTE_VERSIONS();
	
	@LocalizableResource.Key("TXT_DELNOTE_VERSIONS_SEDNA")
	@DefaultStringValue("Diese Aktion lÃ¶scht das Dokument inkl. seiner Dokumentversionen unwiderruflich. MÃ¶chten Sie fortfahren?")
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
	@DefaultStringValue("EigentÃ¼merwechsel durch Rolle \"admins\" verweigern")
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
	@DefaultStringValue("Der Deskriptor wird fÃ¼r die Dokumentklasse nicht unterstÃ¼tzt.")
	String TXT_DESCRIPTOR_NOT_ALLOWED();
	
	@LocalizableResource.Key("TXT_DESC_ADDED")
	@DefaultStringValue("HinzugefÃ¼gt")
	String TXT_DESC_ADDED();
	
	@LocalizableResource.Key("TXT_DESC_IS_NOT_SET")
	@DefaultStringValue("Bitte geben Sie eine Beschreibung an.")
	String TXT_DESC_IS_NOT_SET();
	
	@LocalizableResource.Key("TXT_DESC_MODIFIED")
	@DefaultStringValue("GeÃ¤ndert")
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
	@DefaultStringValue("Das Dokument enthÃ¤lt Deskriptoren, die in der ausgewÃ¤hlten\nDokumentklasse nicht vorhanden sind.\n\n"
						+ "MÃ¶chten Sie diese Deskriptoren aus dem Dokument entfernen?")
	String TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();
	
	@LocalizableResource.Key("TXT_DESIGN_UPDATE")
	@DefaultStringValue("Ein Design-Upgrade ist verfÃ¼gbar.")
	String TXT_DESIGN_UPDATE();
	
	@LocalizableResource.Key("TXT_DETAILS")
	@DefaultStringValue("Details")
	String TXT_DETAILS();
	
	@LocalizableResource.Key("TXT_DIALOG_DISPLAY")
	@DefaultStringValue("EmpfÃ¤nger wÃ¤hlen ...")
	String TXT_DIALOG_DISPLAY();
	
	@LocalizableResource.Key("TXT_DIALOG_OPEN_READ_ONLY")
	@DefaultStringValue("Die Aufgabe schreibgeschÃ¼tzt Ã¶ffnen.")
	String TXT_DIALOG_OPEN_READ_ONLY();
	
	@LocalizableResource.Key("TXT_DIALOG_OPEN_READ_ONLY_INFO")
	@DefaultStringValue("Die Sperre der anderen Sitzung bleibt erhalten.")
	String TXT_DIALOG_OPEN_READ_ONLY_INFO();
	
	@LocalizableResource.Key("TXT_DIALOG_RELEASE_AND_LOCK")
	@DefaultStringValue("Die Sperre Ã¼bernehmen.")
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
	@DefaultStringValue("Die Sperre nicht Ã¼bernehmen.")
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
	@DefaultStringValue("Es sind mehrere Dokumente ausgewÃ¤hlt. Einige sind mit einer LÃ¶schsperre versehen, andere nicht.<br><br> "
						+ "Was mÃ¶chten Sie tun?")
	String TXT_DIFFERENTNOTE();
	
	@LocalizableResource.Key("TXT_DIRECTORIES_PRIVATE")
	@DefaultStringValue("PersÃ¶nliche Verzeichnisse")
	String TXT_DIRECTORIES_PRIVATE();
	
	@LocalizableResource.Key("TXT_DIRECTORIES_PUBLIC")
	@DefaultStringValue("\u00c3\u0096ffentliche Verzeichnisse")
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
	@DefaultStringValue("MÃ¶chten Sie das Verzeichnis '%1' wirklich lÃ¶schen?")
	String TXT_DIRECTORY_DELETE();
	
	/**
	 * The %1 placeholder works the same way here as in the directory prompt: the caller
	 * substitutes the folder name. Every translation has to carry %1.
	 */
	@LocalizableResource.Key("TXT_DIRECTORY_NODE_DELETE")
	@DefaultStringValue("MÃ¶chten Sie den Verzeichnisordner '%1' wirklich lÃ¶schen?")
	String TXT_DIRECTORY_NODE_DELETE();
	
	@LocalizableResource.Key("TXT_DIRECTORY_OPEN")
	@DefaultStringValue("Verzeichnis Ã¶ffnen")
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
	@DefaultStringValue("Nein, Dashboards in Zukunft nicht automatisch Ã¶ffnen")
	String TXT_DISABLE_AUTO_OPEN();
	
	@LocalizableResource.Key("TXT_DISABLE_REASON")
	@DefaultStringValue("Deaktivierungsgrund")
	String TXT_DISABLE_REASON();
	
	@LocalizableResource.Key("TXT_DISABLE_REASON_TOOLTIP")
	@DefaultStringValue("Gibt den Grund fÃ¼r die Deaktivierung des Abonnements an.")
	String TXT_DISABLE_REASON_TOOLTIP();
	
	@LocalizableResource.Key("TXT_DISPLAY_DESC_CHANGES")
	@DefaultStringValue("Deskriptorwert \u00c3\u0084nderungen")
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
	@DefaultStringValue("HinzufÃ¼gen")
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
	@DefaultStringValue("FÃ¼r wen gilt diese Regel")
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
	@DefaultStringValue("Vorgangsklasse auswÃ¤hlen")
	String TXT_DLG_PROCESS_CLASS_SELECTION_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_RECORD_CLASS_SELECTION_TITLE")
	@DefaultStringValue("Aktenklasse auswÃ¤hlen")
	String TXT_DLG_RECORD_CLASS_SELECTION_TITLE();
	
	@LocalizableResource.Key("TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION")
	@DefaultStringValue("Schnellzugriffsleiste speichern")
	String TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION();
	
	@LocalizableResource.Key("TXT_DLG_SEARCH_ROOT_TASK")
	@DefaultStringValue("MÃ¶chten Sie nur nach VorgÃ¤ngen suchen?")
	String TXT_DLG_SEARCH_ROOT_TASK();
	
	@LocalizableResource.Key("TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS")
	@DefaultStringValue("Nach allen Aufgaben suchen")
	String TXT_DLG_SEARCH_ROOT_TASK_ALL_TASKS();
	
	@LocalizableResource.Key("TXT_DLG_SEARCH_ROOT_TASK_ONLY")
	@DefaultStringValue("Nur nach VorgÃ¤ngen suchen")
	String TXT_DLG_SEARCH_ROOT_TASK_ONLY();
	
}
