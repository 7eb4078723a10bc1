package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized UI texts of the web client, with German default values.
 */
public interface EVITA_WEB extends Constants
{
    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 3 und die Bibliothek pdf_java der Version 5 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR3_DLL5")
    String TXT_PDFLIB_JAR3_DLL5();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 3 und die Bibliothek pdf_java der Version 6 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR3_DLL6")
    String TXT_PDFLIB_JAR3_DLL6();

    /**
     * The DLL_UNKNOWN variant of each jar version covers the case where no library of any listed
     * version was found, as opposed to one of the wrong version.
     */
    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 3 wurde gefunden, aber nicht die passende Bibliothek pdf_java.")
    @Key("TXT_PDFLIB_JAR3_DLL_UNKNOWN")
    String TXT_PDFLIB_JAR3_DLL_UNKNOWN();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 5 und die Bibliothek pdf_java der Version 3 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR5_DLL3")
    String TXT_PDFLIB_JAR5_DLL3();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 5 und die Bibliothek pdf_java der Version 6 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR5_DLL6")
    String TXT_PDFLIB_JAR5_DLL6();

    /**
     * Same pattern as version 3: two mismatch texts plus one unknown-library text per jar version.
     */
    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 5 wurde gefunden, aber nicht die passende Bibliothek pdf_java.")
    @Key("TXT_PDFLIB_JAR5_DLL_UNKNOWN")
    String TXT_PDFLIB_JAR5_DLL_UNKNOWN();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 6 und die Bibliothek pdf_java der Version 3 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR6_DLL3")
    String TXT_PDFLIB_JAR6_DLL3();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 6 und die Bibliothek pdf_java der Version 5 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR6_DLL5")
    String TXT_PDFLIB_JAR6_DLL5();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 6 wurde gefunden, aber nicht die passende Bibliothek pdf_java.")
    @Key("TXT_PDFLIB_JAR6_DLL_UNKNOWN")
    String TXT_PDFLIB_JAR6_DLL_UNKNOWN();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 7 und die Bibliothek pdf_java der Version 3 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR7_DLL3")
    String TXT_PDFLIB_JAR7_DLL3();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 7 und die Bibliothek pdf_java der Version 5 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR7_DLL5")
    String TXT_PDFLIB_JAR7_DLL5();

    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 7 und die Bibliothek pdf_java der Version 6 wurden gefunden.")
    @Key("TXT_PDFLIB_JAR7_DLL6")
    String TXT_PDFLIB_JAR7_DLL6();

    /**
     * Version 7 is the only jar version with three mismatch entries (3, 5 and 6), so adding a new
     * version means adding one text per other version plus an unknown-library text.
     */
    @DefaultStringValue("PDF-Ausgabe ist nicht m\u00c3\u00b6glich. Konfigurationsfehler auf dem Applikationsserver. Die Datei pdflib.jar der Version 7 wurde gefunden, aber nicht die passende Bibliothek pdf_java.")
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

    @DefaultStringValue("Keine Rechte f\u00c3\u00bcr diese Operation")
    @Key("TXT_PERMISSION_DENIED")
    String TXT_PERMISSION_DENIED();

    @DefaultStringValue("Person")
    @Key("TXT_PERSON")
    String TXT_PERSON();

    @DefaultStringValue("Pers\u00c3\u00b6nlich")
    @Key("TXT_PERSONAL")
    String TXT_PERSONAL();

    @DefaultStringValue("Pers\u00c3\u00b6nlicher Postkorb")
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
    @DefaultStringValue("Sie haben \u00c3\u0084nderungen an dem Vorgang vorgenommen. M\u00c3\u00b6chten Sie diese speichern?")
    @Key("TXT_PIDIALOG_ASKCOMMIT")
    String TXT_PIDIALOG_ASKCOMMIT();

    @DefaultStringValue("Erstellender Postkorb")
    @Key("TXT_PIRIGHTS_CREATINGACTOR")
    String TXT_PIRIGHTS_CREATINGACTOR();

    @DefaultStringValue("Aktueller Postkorb")
    @Key("TXT_PIRIGHTS_CURRENTACTOR")
    String TXT_PIRIGHTS_CURRENTACTOR();

    @DefaultStringValue("Vorherige Postk\u00c3\u00b6rbe")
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
    @DefaultStringValue("Automatische Anmeldung (f\u00c3\u00bcr Portalbenutzer \"/USER/\")")
    @Key("TXT_PORTLET_AUTOLOGIN_PORTAL")
    String TXT_PORTLET_AUTOLOGIN_PORTAL();

    @DefaultStringValue("Akten k\u00c3\u00b6nnen nicht \u00c3\u00bcber das Portlet ge\u00c3\u00b6ffnet werden. M\u00c3\u00b6chten Sie die Akte in Doxis4 webCube \u00c3\u00b6ffnen?")
    @Key("TXT_PORTLET_CANNOT_OPEN_RECORD_TAB")
    String TXT_PORTLET_CANNOT_OPEN_RECORD_TAB();

    @DefaultStringValue("Ihr Passwort muss ge\u00c3\u00a4ndert werden. Melden Sie sich mit Doxis4 webCube an und definieren Sie dort ein neues Passwort.")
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

    @DefaultStringValue("Probleme bei der Entschl\u00c3\u00bcsselung der Doxis4-Anmeldeinformationen")
    @Key("TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_ERROR")
    String TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_ERROR();

    @DefaultStringValue("Doxis4-Anmeldeinformationen nicht verf\u00c3\u00bcgbar")
    @Key("TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_NOT_AVAILABLE")
    String TXT_PORTLET_ERR_MSG_DOXIS_CREDENTIALS_NOT_AVAILABLE();

    /**
     * Unlike most portlet errors, this one tells the user to act in the administration console, so
     * the text has to stay in line with where keys are actually generated.
     */
    @DefaultStringValue("Es ist kein Chiffrierungsschl\u00c3\u00bcssel verf\u00c3\u00bcgbar. Generieren Sie \u00c3\u00bcber die Administrationskonsole von Doxis4 webCube einen neuen Schl\u00c3\u00bcssel.")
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

    @DefaultStringValue("Probleme bei der Entschl\u00c3\u00bcsselung der Portal-Anmeldeinformationen")
    @Key("TXT_PORTLET_ERR_MSG_PORTAL_CREDENTIALS_ERROR")
    String TXT_PORTLET_ERR_MSG_PORTAL_CREDENTIALS_ERROR();

    @DefaultStringValue("Portal-Anmeldeinformationen nicht verf\u00c3\u00bcgbar")
    @Key("TXT_PORTLET_ERR_MSG_PORTAL_CREDENTIALS_NOT_AVAILABLE")
    String TXT_PORTLET_ERR_MSG_PORTAL_CREDENTIALS_NOT_AVAILABLE();

    /**
     * The key says SESSION_ERROR, but the text reads as a login failure; it is separate from
     * TXT_PORTLET_ERR_MSG_LOGIN_ERROR, so both can appear and should stay distinguishable.
     */
    @DefaultStringValue("Fehler bei der Anmeldung")
    @Key("TXT_PORTLET_ERR_MSG_SESSION_ERROR")
    String TXT_PORTLET_ERR_MSG_SESSION_ERROR();

    @DefaultStringValue("Der ausgew\u00c3\u00a4hlte Anmeldungstyp ist nicht implementiert.")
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

    @DefaultStringValue("Stack-Trace nicht verf\u00c3\u00bcgbar")
    @Key("TXT_PORTLET_ERR_STACK_UNAVAILABLE")
    String TXT_PORTLET_ERR_STACK_UNAVAILABLE();

    @DefaultStringValue("Es ist ein unerwarteter Fehler aufgetreten.")
    @Key("TXT_PORTLET_ERR_UNSPECIFIED_ERROR")
    String TXT_PORTLET_ERR_UNSPECIFIED_ERROR();

    @DefaultStringValue("Der ausgew\u00c3\u00a4hlte Postkorb kann aufgrund von fehlenden Rechten nicht geladen werden.")
    @Key("TXT_PORTLET_ERR_WB_LOADING_ERROR")
    String TXT_PORTLET_ERR_WB_LOADING_ERROR();

    @DefaultStringValue("Fenster-ID")
    @Key("TXT_PORTLET_ERR_WINDOW_ID")
    String TXT_PORTLET_ERR_WINDOW_ID();

    @DefaultStringValue("Anmeldedialogfeld \u00c3\u00b6ffnen")
    @Key("TXT_PORTLET_OPEN_LOGIN_DIALOG")
    String TXT_PORTLET_OPEN_LOGIN_DIALOG();

    @DefaultStringValue("Ihre Anmeldung ist ung\u00c3\u00bcltig. Laden Sie die Portalseite erneut.")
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

    @DefaultStringValue("M\u00c3\u00b6gliche Mitglieder:")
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
    @DefaultStringValue("F\u00c3\u00bcr ihren Postkorb ist eine Weiterleitung an den Postkorb %1 aktiv.")
    @Key("TXT_PRESENT_FORWARDING_CONFIRM")
    String TXT_PRESENT_FORWARDING_CONFIRM();

    @DefaultStringValue("Vorschau")
    @Key("TXT_PREVIEW")
    String TXT_PREVIEW();

    @DefaultStringValue("Vorschau anordnen")
    @Key("TXT_PREVIEW_ORIENTATION")
    String TXT_PREVIEW_ORIENTATION();

    @DefaultStringValue("Vorheriger Empf\u00c3\u00a4nger")
    @Key("TXT_PREVIOUS_RECEIVER")
    String TXT_PREVIOUS_RECEIVER();

    @DefaultStringValue("Tr\u00c3\u00a4gt den vorherigen Empf\u00c3\u00a4nger ein")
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

    @DefaultStringValue("Privilegiertes L\u00c3\u00b6schen")
    @Key("TXT_PRIVILEGED_DELETE")
    String TXT_PRIVILEGED_DELETE();

    /**
     * The text ends with a colon because a reason is entered after it; the prompt belongs with
     * TXT_PRIVILEGED_DELETE.
     */
    @DefaultStringValue("Die ausgew\u00c3\u00a4hlten Elemente werden unter Umgehung der Aufbewahrungsregeln logisch gel\u00c3\u00b6scht. Bitte geben Sie f\u00c3\u00bcr diese Aktion einen Grund an:")
    @Key("TXT_PRIVILEGED_DELETE_LOGICALLY_REASON")
    String TXT_PRIVILEGED_DELETE_LOGICALLY_REASON();

}
