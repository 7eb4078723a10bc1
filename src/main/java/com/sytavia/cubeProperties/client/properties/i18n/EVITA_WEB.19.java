package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {

    @DefaultStringValue("Kontextmen\u00c3\u00bc Trefferliste")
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
    @DefaultStringValue("Die Dokumentanzeige \u00c3\u00bcber den HTML5 Viewer wird von Ihrem Browser nicht unterst\u00c3\u00bctzt. ")
    @Key("TXT_INFO_HTML5VIEWER_NOT_AVAILABLE")
    String TXT_INFO_HTML5VIEWER_NOT_AVAILABLE();

    @DefaultStringValue("Im Fenster \u00c3\u00b6ffnen")
    @Key("TXT_INFO_HTML5VIEWER_NOT_AVAILABLE_OPEN_IN_WINDOW")
    String TXT_INFO_HTML5VIEWER_NOT_AVAILABLE_OPEN_IN_WINDOW();

    @DefaultStringValue("Die Dokumentanzeige \u00c3\u00bcber den HTML5 Viewer ist im aktuellen Fenster nicht m\u00c3\u00b6glich.")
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
    @DefaultStringValue("1) Lokalisieren Sie die Datei smartCube.application im Installationspfad.\n2) Doppelklicken Sie auf die Datei.\n3) Doxis4 smartCube wird auf Ihrem Arbeitsplatz installiert. Anschlie\u00c3\u009fend wird die Doxis4 smartCube-Leiste angezeigt.")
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

    @DefaultStringValue("Datenbank gel\u00c3\u00b6scht")
    @Key("TXT_INS_OP_DELETE_CONTENTREP")
    String TXT_INS_OP_DELETE_CONTENTREP();

    @DefaultStringValue("Partition gel\u00c3\u00b6scht")
    @Key("TXT_INS_OP_DELETE_CONTENTREP_PART")
    String TXT_INS_OP_DELETE_CONTENTREP_PART();

    @DefaultStringValue("Speicherbereich gel\u00c3\u00b6scht")
    @Key("TXT_INS_OP_DELETE_DATASTORE")
    String TXT_INS_OP_DELETE_DATASTORE();

    @DefaultStringValue("Storage-Adapter gel\u00c3\u00b6scht")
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

    @DefaultStringValue("Diese Operation kann nicht durchgef\u00c3\u00bchrt werden, da sie der Aktendefinition widerspricht.")
    @Key("TXT_INVALID_FOLDER_OPERATION")
    String TXT_INVALID_FOLDER_OPERATION();

    /**
     * %1 is returned unchanged and the caller replaces it with the storage path. Translations must
     * keep the same "%1" marker.
     */
    @DefaultStringValue("Der Pfad zum lokalen Speicher %1 ist ung\u00c3\u00bcltig. Bitte \u00c3\u00a4ndern Sie den Pfad in den Einstellungen und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_INVALID_LOCAL_STORAGE_PATH")
    String TXT_INVALID_LOCAL_STORAGE_PATH();

    @DefaultStringValue("Ihre Anmeldedaten sind ung\u00c3\u00bcltig. Wiederholen Sie die Anmeldung mit Doxis4 webCube.")
    @Key("TXT_INVALID_LOGIN_CREDENTIALS")
    String TXT_INVALID_LOGIN_CREDENTIALS();

    @DefaultStringValue("Ung\u00c3\u00bcltiges Ergebnis")
    @Key("TXT_INVALID_RESULT_FOR_AGGREGATION")
    String TXT_INVALID_RESULT_FOR_AGGREGATION();

    @DefaultStringValue("Ung\u00c3\u00bcltiger Wert")
    @Key("TXT_INVALID_VALUE")
    String TXT_INVALID_VALUE();

    /**
     * The TXT_INVALID_VALUE_* variants share the TXT_INVALID_VALUE sentence and add the context
     * where saving or running failed. Keep their first sentence the same as TXT_INVALID_VALUE.
     */
    @DefaultStringValue("Ung\u00c3\u00bcltiger Wert. Daten konnten nicht gespeichert werden.")
    @Key("TXT_INVALID_VALUE_ARCHIVE")
    String TXT_INVALID_VALUE_ARCHIVE();

    @DefaultStringValue("Ung\u00c3\u00bcltiger Wert. \u00c3\u0084nderungen konnten nicht \u00c3\u00bcbernommen werden.")
    @Key("TXT_INVALID_VALUE_KEYCHANGE")
    String TXT_INVALID_VALUE_KEYCHANGE();

    @DefaultStringValue("Ung\u00c3\u00bcltiger Wert. Akte konnte nicht gespeichert werden.")
    @Key("TXT_INVALID_VALUE_RECORDDIALOG")
    String TXT_INVALID_VALUE_RECORDDIALOG();

    @DefaultStringValue("Ung\u00c3\u00bcltiger Wert. Suche konnte nicht ausgef\u00c3\u00bchrt werden.")
    @Key("TXT_INVALID_VALUE_SEARCH")
    String TXT_INVALID_VALUE_SEARCH();

    @DefaultStringValue("Ung\u00c3\u00bcltiger Wert. Aufgabe konnte nicht gespeichert werden.")
    @Key("TXT_INVALID_VALUE_TASK")
    String TXT_INVALID_VALUE_TASK();

    @DefaultStringValue("Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da sie der Workflow-Definition widerspricht.")
    @Key("TXT_INVALID_WF_OPERATION")
    String TXT_INVALID_WF_OPERATION();

    @DefaultStringValue("Benutzer einladen")
    @Key("TXT_INVITE")
    String TXT_INVITE();

    @DefaultStringValue("Neuen Benutzer einladen")
    @Key("TXT_INVITE_DLG_CAPTION")
    String TXT_INVITE_DLG_CAPTION();

    @DefaultStringValue("Geben Sie die Daten des Benutzers ein, den Sie einladen m\u00c3\u00b6chten")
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

    @DefaultStringValue("Applet kann nicht ausgef\u00c3\u00bchrt werden. Versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED")
    String TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED();

    @DefaultStringValue("Auf Ihrem System ist kein Java Plugin installiert. Um diese Doxis4 webCube-Funktion nutzen zu k\u00c3\u00b6nnen, wird Java Plugin ben\u00c3\u00b6tigt. Installieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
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
    @DefaultStringValue("Ihr Browser verwendet Java Plugin %1. Um diese Doxis4 webCube-Funktion nutzen zu k\u00c3\u00b6nnen, wird die aktuellste Java Plugin-Version ben\u00c3\u00b6tigt. Aktuellstes Java Plugin herunterladen und installieren?")
    @Key("TXT_JRE_PLUGIN_UPDATE_CONFIRM")
    String TXT_JRE_PLUGIN_UPDATE_CONFIRM();

    /**
     * This text matches the _CONFIRM entry up to its last sentence and uses the same %1 version
     * marker. Keep the shared part identical in both when editing.
     */
    @DefaultStringValue("Ihr Browser verwendet Java Plugin %1. Um diese Doxis4 webCube-Funktion nutzen zu k\u00c3\u00b6nnen, wird die aktuellste Java Plugin-Version ben\u00c3\u00b6tigt. Aktualisieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_UPDATE_DISABLED")
    String TXT_JRE_PLUGIN_UPDATE_DISABLED();

    @DefaultStringValue("Java Plugin-Installation unvollst\u00c3\u00a4ndig. Installieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_UPDATE_INCOMPLETE")
    String TXT_JRE_PLUGIN_UPDATE_INCOMPLETE();

    @DefaultStringValue("Es ist ein unbekannter Browser-Fehler aufgetreten. M\u00c3\u00b6glicherweise ist Ihr Browser Java Plugin deaktiviert. Aktivieren Sie dieses und versuchen Sie es erneut oder wenden Sie sich an Ihren Systemadministrator.")
    @Key("TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR")
    String TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR();

    @DefaultStringValue("Zur eigenen Bewertung springen")
    @Key("TXT_JUMP_TO_RATING")
    String TXT_JUMP_TO_RATING();

    @DefaultStringValue("Angemeldet bleiben")
    @Key("TXT_KEEP_ME_LOGGED_IN")
    String TXT_KEEP_ME_LOGGED_IN();

    @DefaultStringValue("Pers\u00c3\u00b6nliches Dashboard behalten")
    @Key("TXT_KEEP_PRIVATE_DASHBOARD")
    String TXT_KEEP_PRIVATE_DASHBOARD();

    /**
     * The key ends in KEINE rather than an English word. Use it as it stands, since the key string
     * ties it to existing translations.
     */
    @DefaultStringValue("(keine)")
    @Key("TXT_KEINE")
    String TXT_KEINE();

    @DefaultStringValue("Anmeldung \u00c3\u00bcber Kerberos")
    @Key("TXT_KERBEROS")
    String TXT_KERBEROS();

    @DefaultStringValue("Die Deskriptoren eines ausgecheckten Dokuments k\u00c3\u00b6nnen nicht angepasst werden.")
    @Key("TXT_KEYCHANGE_CHECKEDOUT")
    String TXT_KEYCHANGE_CHECKEDOUT();

    @DefaultStringValue("Sollen die \u00c3\u0084nderungen verworfen werden?")
    @Key("TXT_KEYCHANGE_CHECKIN_CLOSE_TAB")
    String TXT_KEYCHANGE_CHECKIN_CLOSE_TAB();

    @DefaultStringValue("Einchecken abbrechen")
    @Key("TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE")
    String TXT_KEYCHANGE_CHECKIN_CLOSE_TAB_HEADLINE();

    @DefaultStringValue("Sie haben \u00c3\u0084nderungen an dem Dokument vorgenommen. M\u00c3\u00b6chten Sie diese speichern?")
    @Key("TXT_KEYCHANGE_CLOSE_TAB")
    String TXT_KEYCHANGE_CLOSE_TAB();

    @DefaultStringValue("Die Deskriptoren dieses Dokuments k\u00c3\u00b6nnen nicht angepasst werden.")
    @Key("TXT_KEYCHANGE_NOT_POSSIBLE")
    String TXT_KEYCHANGE_NOT_POSSIBLE();

    @DefaultStringValue("Die Deskriptoren von Akten k\u00c3\u00b6nnen nicht angepasst werden.")
    @Key("TXT_KEYCHANGE_NO_FOLDER")
    String TXT_KEYCHANGE_NO_FOLDER();

    @DefaultStringValue("\u00c3\u0084nderungen durchgef\u00c3\u00bchrt")
    @Key("TXT_KEYCHANGE_SUCCESSFUL")
    String TXT_KEYCHANGE_SUCCESSFUL();

    @DefaultStringValue("Suche archivierte und gel\u00c3\u00b6schte Dokumente")
    @Key("TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS")
    String TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS();

    @DefaultStringValue("Suche archivierte Dokumente")
    @Key("TXT_KEY_SEARCH_ARCHIVED_DOCS")
    String TXT_KEY_SEARCH_ARCHIVED_DOCS();
}
