package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants
{		
	/**
     * Translated "Das Fälligkeitsdatum einer Aufgabe kann nicht vor ihrem Beginn liegen.".
     * 
     * @return translated "Das Fälligkeitsdatum einer Aufgabe kann nicht vor ihrem Beginn liegen."
     */
    @DefaultStringValue("Das F\u00c3\u00a4lligkeitsdatum einer Aufgabe kann nicht vor ihrem Beginn liegen.")
    @Key("ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START")
    String ERR_DLG_TASK_APPOINTMENT_END_BEFORE_START();
    
    /**
     * Translated "Datum (Fällig)".
     * 
     * @return translated "Datum (Fällig)"
     */
    @DefaultStringValue("Datum (F\u00c3\u00a4llig)")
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
  @DefaultStringValue("Das Dokument konnte nicht gespeichert werden, da eine oder mehrere Repr\u00c3\u00a4sentationen leer sind.")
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
    @DefaultStringValue("Mindestens ein Dokument oder eine Vorg\u00c3\u00a4ngerversion hat eine L\u00c3\u00b6schsperre gesetzt und kann daher nicht gel\u00c3\u00b6scht werden.")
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
    @DefaultStringValue("F\u00c3\u00bcr die E-Mail wurde kein Text angegeben. M\u00c3\u00b6chten Sie trotzdem fortfahren?")
    @Key("ERR_EMAIL_BODY")
    String ERR_EMAIL_BODY();

    /**
     * Translated "Es wurde kein Betreff oder Text für die E-Mail angegeben. Möchten Sie trotzdem fortfahren?".
     * 
     * @return translated "Es wurde kein Betreff oder Text für die E-Mail angegeben. Möchten Sie trotzdem fortfahren?"
     */
    @DefaultStringValue("Es wurde kein Betreff oder Text f\u00c3\u00bcr die E-Mail angegeben. M\u00c3\u00b6chten Sie trotzdem fortfahren?")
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
    @DefaultStringValue("F\u00c3\u00bcr die E-Mail ist kein Betreff angegeben. M\u00c3\u00b6chten Sie trotzdem fortfahren?")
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
    @DefaultStringValue("Sie sind nicht berechtigt, Vorg\u00c3\u00a4nge zu l\u00c3\u00b6schen, die auf der Prozessdefinition mit der folgenden ID basieren:")
    @Key("ERR_DETAIL_PI_RIGHTS_DEL_PI")
    String ERR_DETAIL_PI_RIGHTS_DEL_PI();
    
    /**
     * Translated "Sie sind nicht berechtigt, Dokumenten aus Vorgängen zu löschen, die auf der Prozessdefinition mit der folgenden ID basieren:".
     * 
     * @return translated "Sie sind nicht berechtigt, Dokumenten aus Vorgängen zu löschen, die auf der Prozessdefinition mit der folgenden ID basieren:"
     */
    @DefaultStringValue("Sie sind nicht berechtigt, Dokumenten aus Vorg\u00c3\u00a4ngen zu l\u00c3\u00b6schen, die auf der Prozessdefinition mit der folgenden ID basieren:")
    @Key("ERR_DETAIL_PI_RIGHTS_DEL_DOC")
    String ERR_DETAIL_PI_RIGHTS_DEL_DOC();
       
    /**
     * Translated "Um ein neues Dokument zu diesem Verzeichnis hinzuzufügen, benötigen Sie eine Dokumentklasse.".
     * @return translated "Um ein neues Dokument zu diesem Verzeichnis hinzuzufügen, benötigen Sie eine Dokumentklasse."
     */
    @DefaultStringValue("Um ein neues Dokument zu diesem Verzeichnis hinzuzuf\u00c3\u00bcgen, ben\u00c3\u00b6tigen Sie eine Dokumentklasse.")
    @Key("ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS")
    String ERR_DIRECTORY_ADD_DOC_NO_DOC_CLASS();
    
    /**
     * Translated "Das angeforderte Verzeichnis ist nicht verfügbar.".
     * 
     * @return translated "Das angeforderte Verzeichnis ist nicht verfügbar."
     */
    @DefaultStringValue("Das angeforderte Verzeichnis ist nicht verf\u00c3\u00bcgbar.")
    @Key("ERR_DIR_NOT_FOUND")
    String ERR_DIR_NOT_FOUND();
      
    /**
     *  Translated "Das Enddatum %1 ist ungültig.".
     * 
     * @return   translated "Das Enddatum %1 ist ungültig."
     */
    @DefaultStringValue("Das Enddatum %1 ist ung\u00c3\u00bcltig.")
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
    @DefaultStringValue("Geben Sie eine g\u00c3\u00bcltige E-Mail-Adresse ein.")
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
    @DefaultStringValue("F\u00c3\u00bcr die Ablage ist keine Datenbank definiert.")
    @Key("ERR_FILING_NO_DATABASE_DEFINED")
    String ERR_FILING_NO_DATABASE_DEFINED();
    
    /**
     * Translated "Die ausgewählte Ablageumgebung enthält keine Prozessdefinitionen.".
     * 
     * @return translated "Die ausgewählte Ablageumgebung enthält keine Prozessdefinitionen."
     */
    @DefaultStringValue("Die ausgew\u00c3\u00a4hlte Ablageumgebung enth\u00c3\u00a4lt keine Prozessdefinitionen.")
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
    @DefaultStringValue("Um ein neues Dokument zu diesem Register hinzuzuf\u00c3\u00bcgen, ben\u00c3\u00b6tigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verf\u00c3\u00bcgung.")
    @Key("ERR_FOLDER_ADD_DOC_NO_FILING_ENV")
    String ERR_FOLDER_ADD_DOC_NO_FILING_ENV();
    
    /**
     * Translated "Um eine neue Akte zu diesem Register hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.".
     * 
     * @return translated "Um eine neue Akte zu diesem Register hinzuzufügen, benötigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung."
     */
    @DefaultStringValue("Um eine neue Akte zu diesem Register hinzuzuf\u00c3\u00bcgen, ben\u00c3\u00b6tigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verf\u00c3\u00bcgung.")
    @Key("ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV")
    String ERR_FOLDER_ADD_FOLDER_NO_FILING_ENV();
    
    /**
     * Translated "Um einen neuen Vorgang zu diesem Register hinzuzufügen, benötigen Sie eine Vorgangsklasse. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung.".
     * 
     * @return translated "Um einen neuen Vorgang zu diesem Register hinzuzufügen, benötigen Sie eine Vorgangsklasse. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verfügung."
     */
    @DefaultStringValue("Um einen neuen Vorgang zu diesem Register hinzuzuf\u00c3\u00bcgen, ben\u00c3\u00b6tigen Sie eine Vorgangsklasse. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verf\u00c3\u00bcgung.")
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
    @DefaultStringValue("Diese Aktion kann nicht durchgef\u00c3\u00bchrt werden, da das Droppen von Ordnern nur bei Registern mit Schnellablage zugelassen ist.")
    @Key("ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE")
    String ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE();
    
    /**
     * Translated "Diese Aktion kann nicht durchgeführt werden, da das Droppen von Ordnern nicht zugelassen ist.".
     * 
     * @return translated "Diese Aktion kann nicht durchgeführt werden, da das Droppen von Ordnern nicht zugelassen ist."
     */
    @DefaultStringValue("Diese Aktion kann nicht durchgef\u00c3\u00bchrt werden, da das Droppen von Ordnern nicht zugelassen ist.")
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
    @DefaultStringValue("Die beobachteten Objekte k\u00c3\u00b6nnen nicht angezeigt werden, da der Benutzer nicht \u00c3\u00bcber die erforderlichen Zugriffsrechte verf\u00c3\u00bcgt. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")
    @Key("ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS")
    String ERR_FOLLOWED_OBJECTS_MISSING_RIGHTS();
    
    /**
     * Translated "Ein unerwarteter Fehler ist aufgetreten. Die Aktion konnte nicht ausgeführt werden.".
     * 
     * @return translated "Ein unerwarteter Fehler ist aufgetreten. Die Aktion konnte nicht ausgeführt werden."
     */
    @DefaultStringValue("Ein unerwarteter Fehler ist aufgetreten. Die Aktion konnte nicht ausgef\u00c3\u00bchrt werden.")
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
    @DefaultStringValue("Die Trefferliste des Favoriten %1 konnte nicht geladen werden. M\u00c3\u00b6glicherweise existiert der Favorit nicht.")
    @Key("ERR_HITLIST_FROM_FAVORITE_NOT_FOUND")
    String ERR_HITLIST_FROM_FAVORITE_NOT_FOUND();
    
    
    /**
     * Translated "Für dieses Dokument ist eine Löschsperre gesetzt.".
     * 
     * @return translated "Für dieses Dokument ist eine Löschsperre gesetzt."
     */
    @DefaultStringValue("F\u00c3\u00bcr dieses Dokument ist eine L\u00c3\u00b6schsperre gesetzt.")
    @Key("ERR_HOLDFLAG_SET")
    String ERR_HOLDFLAG_SET();

    /**
     * Translated "Das Informationsobjekt konnte nicht aufgelöst werden, da das Objekt entweder nicht gefunden oder inzwischen gelöscht wurde.".
     * 
     * @return translated "Das Informationsobjekt konnte nicht aufgelöst werden, da das Objekt entweder nicht gefunden oder inzwischen gelöscht wurde."
     */
    @DefaultStringValue("Das Informationsobjekt konnte nicht aufgel\u00c3\u00b6st werden, da das Objekt entweder nicht gefunden oder inzwischen gel\u00c3\u00b6scht wurde.")
    @Key("ERR_INFORMATION_OBJECT_NOT_FOUND")
    String ERR_INFORMATION_OBJECT_NOT_FOUND();
    
    /**
     * Translated "Die Eingabe überschreitet die maximale Anzahl Zeichen für den Deskriptor".
     * 
     * @return translated "Die Eingabe überschreitet die maximale Anzahl Zeichen für den Deskriptor"
     */
    @DefaultStringValue("Die Eingabe \u00c3\u00bcberschreitet die maximale Anzahl Zeichen f\u00c3\u00bcr den Deskriptor")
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
    @DefaultStringValue("Ung\u00c3\u00bcltiger Favorit")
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
    @DefaultStringValue("Diese Operation kann nicht ausgef\u00c3\u00bchrt werden, da diese Verkn\u00c3\u00bcpfung nicht erlaubt ist.")
    @Key("ERR_INVALID_TARGET_RELATIONSHIP")
    String ERR_INVALID_TARGET_RELATIONSHIP();
    
    /**
     * Translated "enthält einen ungültigen Wert".
     * 
     * @return translated "enthält einen ungültigen Wert"
     */
    @DefaultStringValue("enth\u00c3\u00a4lt einen ung\u00c3\u00bcltigen Wert")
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
    @DefaultStringValue("Die automatische Anmeldung \u00c3\u00bcber Kerberos wird von Ihrem Browser nicht unters\u00c3\u00bctzt.")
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
    @DefaultStringValue("Der angeforderte Mandant steht zur Zeit nicht zur Verf\u00c3\u00bcgung. Bitte wenden Sie sich an Ihren Systemadministrator.")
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
    @DefaultStringValue("Der angeforderte Server steht zur Zeit nicht zur Verf\u00c3\u00bcgung. Bitte wenden Sie sich an Ihren Systemadministrator.")
    @Key("ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE")
    String ERR_LOGIN_SERVER_PROFILE_NOT_AVAILABLE();
    
    /**
     * Translated "Der aufgerufene Link ist ungültig.".
     * 
     * @return translated "Der aufgerufene Link ist ungültig."
     */
    @DefaultStringValue("Der aufgerufene Link ist ung\u00c3\u00bcltig.")
    @Key("ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE")
    String ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE();
    
    /**
     * Translated "Der aufgerufene Link ist nicht mehr gültig.".
     * 
     * @return translated "Der aufgerufene Link ist nicht mehr gültig."
     */
    @DefaultStringValue("Der aufgerufene Link ist nicht mehr g\u00c3\u00bcltig.")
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
    @DefaultStringValue("Ung\u00c3\u00bcltiger Wert.")
    @Key("ERR_MASK_INVALID_VALUE")
    String ERR_MASK_INVALID_VALUE();
    
    /**
     * Translated "Die maximale Länge ist".
     * 
     * @return translated "Die maximale Länge ist"
     */
    @DefaultStringValue("Die maximale L\u00c3\u00a4nge ist")
    @Key("ERR_MAXIMUM_LENGTH_IS")
    String ERR_MAXIMUM_LENGTH_IS();
    
    /**
     * Translated "Die maximale Trefferzahl darf nicht größer sein als".
     * 
     * @return translated "Die maximale Trefferzahl darf nicht größer sein als"
     */
    @DefaultStringValue("Die maximale Trefferzahl darf nicht gr\u00c3\u00b6\u00c3\u009fer sein als")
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
    @DefaultStringValue("Der MIME-Typ wird f\u00c3\u00bcr diese Dokumentklasse nicht unterst\u00c3\u00bctzt.")
    @Key("ERR_MIMETYPE_NOT_ALLOWED")
    String ERR_MIMETYPE_NOT_ALLOWED();    

    /**
     * Translated "Minimale Eingabelänge nicht erreicht".
     * 
     * @return translated "Minimale Eingabelänge nicht erreicht"
     */
    @DefaultStringValue("Minimale Eingabel\u00c3\u00a4nge nicht erreicht")
    @Key("ERR_MIN_INPUT_MANDATORY")
    String ERR_MIN_INPUT_MANDATORY();   
    
       
}
