package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized UI text constants with German default values.
 */
public interface EVITA_WEB extends Constants
{

	@DefaultStringValue("Suche gel\u00c3\u00b6schte Dokumente") @Key("TXT_KEY_SEARCH_DELETED_DOCS") String TXT_KEY_SEARCH_DELETED_DOCS();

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
	@DefaultStringValue("Zahl enth\u00c3\u00a4lt mehr als ein Trennzeichen.") @Key("TXT_KOMMA") String TXT_KOMMA();

	@DefaultStringValue("Deutsch") @Key("TXT_LANGUAGE_DE") String TXT_LANGUAGE_DE();

	@DefaultStringValue("Sprache von Doxis4 webCube") @Key("TXT_LANGUAGE_DISPLAY") String TXT_LANGUAGE_DISPLAY();

	@DefaultStringValue("Englisch") @Key("TXT_LANGUAGE_EN") String TXT_LANGUAGE_EN();

	@DefaultStringValue("Spanisch") @Key("TXT_LANGUAGE_ES") String TXT_LANGUAGE_ES();

	@DefaultStringValue("Franz\u00c3\u00b6sisch") @Key("TXT_LANGUAGE_FR") String TXT_LANGUAGE_FR();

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

	@DefaultStringValue("Zuletzt ausgef\u00c3\u00bchrt") @Key("TXT_LAST_USE") String TXT_LAST_USE();

	@DefaultStringValue("Gibt den Zeitpunkt der letzten Ausf\u00c3\u00bchrung an.") @Key("TXT_LAST_USE_TOOLTIP") String TXT_LAST_USE_TOOLTIP();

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
	@DefaultStringValue("Extra gro\u00c3\u009fe Symbole") @Key("TXT_LG") String TXT_LG();

	@DefaultStringValue("Lizenz") @Key("TXT_LICENCE") String TXT_LICENCE();

	@DefaultStringValue("Lizenz g\u00c3\u00bcltig bis") @Key("TXT_LICENCE_EXPIRYDATE") String TXT_LICENCE_EXPIRYDATE();

	@DefaultStringValue("Lizenznehmer") @Key("TXT_LICENCE_HOLDER") String TXT_LICENCE_HOLDER();

	@DefaultStringValue("Lizenz importiert") @Key("TXT_LICENCE_IMPORT") String TXT_LICENCE_IMPORT();

	@DefaultStringValue("Verkn\u00c3\u00bcpfung") @Key("TXT_LINK") String TXT_LINK();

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
	@DefaultStringValue("Gesperrt f\u00c3\u00bcr:") @Key("TXT_LOCKED_FOR") String TXT_LOCKED_FOR();

	/**
	 * Followed by the name of the user processing the task. TXT_LOCKING_COLUMN_SELF is the full
	 * sentence used when that user is the current one.
	 */
	@DefaultStringValue("Die Aufgabe wird bearbeitet von") @Key("TXT_LOCKING_COLUMN_OTHER") String TXT_LOCKING_COLUMN_OTHER();

	@DefaultStringValue("Die Aufgabe ist in Bearbeitung.") @Key("TXT_LOCKING_COLUMN_SELF") String TXT_LOCKING_COLUMN_SELF();

	@DefaultStringValue("Anmelden mit Doxis4 webCube") @Key("TXT_LOGIN") String TXT_LOGIN();

	@DefaultStringValue("Fehler bei der Anmeldung") @Key("TXT_LOGIN_FEHLER") String TXT_LOGIN_FEHLER();

	@DefaultStringValue("Anmeldung wird durchgef\u00c3\u00bchrt") @Key("TXT_LOGIN_IN_PROGRESS") String TXT_LOGIN_IN_PROGRESS();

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
	@DefaultStringValue("maximale L\u00c3\u00a4nge ist") @Key("TXT_MAXIMALE_LANGE") String TXT_MAXIMALE_LANGE();

	@DefaultStringValue("Maximale Suchzeit") @Key("TXT_MAXIMALE_SUCHZEIT") String TXT_MAXIMALE_SUCHZEIT();

	/**
	 * Constants returns the text as stored, so the caller must replace %1 with the character limit
	 * itself. For example, replacing %1 with 255 gives "(maximale Anzahl Zeichen: 255)". The
	 * placeholder token must survive in every translation, or the number is lost.
	 */
	@DefaultStringValue("(maximale Anzahl Zeichen: %1)") @Key("TXT_MAX_N_CHARACTERS") String TXT_MAX_N_CHARACTERS();

	@DefaultStringValue("Gro\u00c3\u009fe Symbole") @Key("TXT_MD") String TXT_MD();

	/**
	 * Singular and plural share one string via the "(n)" suffix, because Constants has no plural
	 * forms. The same applies to TXT_MINUTES2, while TXT_MINUTES is plain plural.
	 */
	@DefaultStringValue("Millisekunde(n)") @Key("TXT_MILLESECONDS") String TXT_MILLESECONDS();

	@DefaultStringValue("Minuten") @Key("TXT_MINUTES") String TXT_MINUTES();

	@DefaultStringValue("Minute(n)") @Key("TXT_MINUTES2") String TXT_MINUTES2();

	@DefaultStringValue("\u00c3\u0084nderungsdatum") @Key("TXT_MODIFICATION_DATE") String TXT_MODIFICATION_DATE();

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

	@DefaultStringValue("M\u00c3\u00a4rz") @Key("TXT_MONTH_MARCH") String TXT_MONTH_MARCH();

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

	@DefaultStringValue("Verkn\u00c3\u00bcpfung verschieben") @Key("TXT_MOVE_RELATIONSHIP") String TXT_MOVE_RELATIONSHIP();

	@DefaultStringValue("F\u00c3\u00bcr das Mehrfach-Delegieren darf nur ein einzelner Empf\u00c3\u00a4nger definiert werden.") @Key("TXT_MULTIPLE_WI_ALERT") String TXT_MULTIPLE_WI_ALERT();

	@DefaultStringValue("Hinzuf\u00c3\u00bcgen") @Key("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD") String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD();

	@DefaultStringValue("L\u00c3\u00b6schen") @Key("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE") String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE();

	@DefaultStringValue("Bearbeiten") @Key("TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT") String TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT();

	@DefaultStringValue("Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da es sich bei einer der ausgew\u00c3\u00a4hlten Aufgaben um eine Kopie handelt.") @Key("TXT_MULT_WI_COPY_ERROR_OPERATION") String TXT_MULT_WI_COPY_ERROR_OPERATION();

	@DefaultStringValue("\u00c3\u0084nderbarkeit (Beschreibung)") @Key("TXT_MUTABILITY") String TXT_MUTABILITY();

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

	@DefaultStringValue("ver\u00c3\u00a4nderbar") @Key("TXT_MUTABLE_STATE_MUTABLE") String TXT_MUTABLE_STATE_MUTABLE();

	@DefaultStringValue("nicht spezifiziert") @Key("TXT_MUTABLE_STATE_NOT_SPECIFIED") String TXT_MUTABLE_STATE_NOT_SPECIFIED();

	@DefaultStringValue("veraltet") @Key("TXT_MUTABLE_STATE_OUTDATED") String TXT_MUTABLE_STATE_OUTDATED();

	@DefaultStringValue("wiederherstellbar") @Key("TXT_MUTABLE_STATE_RECONSTRUCTABLE") String TXT_MUTABLE_STATE_RECONSTRUCTABLE();

	@DefaultStringValue("ver\u00c3\u00b6ffentlicht") @Key("TXT_MUTABLE_STATE_RELEASED") String TXT_MUTABLE_STATE_RELEASED();

	@DefaultStringValue("Momentaufnahme") @Key("TXT_MUTABLE_STATE_SNAPSHOT") String TXT_MUTABLE_STATE_SNAPSHOT();

	@DefaultStringValue("versionierbar") @Key("TXT_MUTABLE_STATE_VERSIONABLE") String TXT_MUTABLE_STATE_VERSIONABLE();

	@DefaultStringValue("Daten eingeben") @Key("TXT_MVE_TITLE") String TXT_MVE_TITLE();

	@DefaultStringValue("Ausw\u00c3\u00a4hlen") @Key("TXT_MVS_TITLE") String TXT_MVS_TITLE();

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
	@DefaultStringValue("Der Name '%1' im Namensraum '%2' ist bereits vergeben. W\u00c3\u00a4hlen Sie einen anderen Namen.") @Key("TXT_NAME_ALREADY_TAKEN") String TXT_NAME_ALREADY_TAKEN();

	@DefaultStringValue("Nativer Typ") @Key("TXT_NATIVE_TYPE") String TXT_NATIVE_TYPE();

	@DefaultStringValue("Navigationsleiste bei Neuanmeldung") @Key("TXT_NAVIGATION_BAR_ON_START") String TXT_NAVIGATION_BAR_ON_START();

	@DefaultStringValue("Ausgecheckt") @Key("TXT_NAVIGATION_CHECKEDOUT") String TXT_NAVIGATION_CHECKEDOUT();

	@DefaultStringValue("Kollaborationsprojekte") @Key("TXT_NAVIGATION_COLLABORATION") String TXT_NAVIGATION_COLLABORATION();

	@DefaultStringValue("Wiki") @Key("TXT_NAVIGATION_WIKI") String TXT_NAVIGATION_WIKI();
}
