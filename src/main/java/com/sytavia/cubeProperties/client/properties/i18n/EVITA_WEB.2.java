package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {
		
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
	@DefaultStringValue("Dashboard verÃ¶ffentlichen")    String DASHBOARD_TOOLBAR_ENTRY_PUBLISH();
	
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
	@DefaultStringValue("FÃ¼r die Suche ist keine Datenbank definiert.")                                                                                                                    String ERR_NO_DB_FOR_SEARCH();
	
	/**
	 * Constants does no substitution, so the %size and %limit tokens come back verbatim. Callers
	 * must replace them by these exact names, and a translation that drops or renames a token
	 * leaves that value out of the message.
	 */
	@Key("ERROR_ADDING_FILE_TO_BIG")
	@DefaultStringValue("Die Gr\u00c3\u00b6\u00c3\u009fe der ausgew\u00c3\u00a4hlten Datei (%size) \u00c3\u00bcberschreitet die maximal erlaubte Gr\u00c3\u00b6\u00c3\u009fe (%limit).")                                                                 String ERROR_ADDING_FILE_TO_BIG();
	
	@Key("ERROR_COPY_TO_OPEN_WORKITEMS")
	@DefaultStringValue("Die Dokumente kÃ¶nnen nicht kopiert werden. Zur Zeit ist keine Aufgabe geÃ¶ffnet.")                                                                                  String ERROR_COPY_TO_OPEN_WORKITEMS();
	
	/**
	 * This text is one half of a two-part message. _2 supplies the clickable follow-up sentence,
	 * so a translation should keep the two parts readable when shown together.
	 */
	@Key("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1")
	@DefaultStringValue("Dieses Format wird von Doxis4 Imaging Service nicht unterstÃ¼tzt.")                                                                                               String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1();
	
	/**
	 * This is the second half of the _1 message and reads as a link prompt. Changing it alone can
	 * leave it out of step with the sentence before it.
	 */
	@Key("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2")
	@DefaultStringValue("Klicken Sie hier, um im Web-Browser anzuzeigen.")                                                                                                                 String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_2();
	
	@Key("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO")
	@DefaultStringValue("Dokumentanzeige \u00c3\u00bcber den Doxis4 Imaging Service f\u00c3\u00bcr dieses Dokument nicht m\u00c3\u00b6glich. Die Anzeige wurde f\u00c3\u00bcr dieses Dokument auf Web-Browser umgestellt.")             String ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_INFO();

	@Key("ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION")
	@DefaultStringValue("Im Doxis4 Imaging Service ist ein Fehler aufgetreten.  Wenden Sie sich an Ihren Systemadministrator.")                                                             String ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION();
	
	@Key("ERROR_INVALID_FILE_EXTENSION")
	@DefaultStringValue("Das Format der ausgewÃ¤hlten Datei wird nicht unterstÃ¼tzt.")                                                                                                      String ERROR_INVALID_FILE_EXTENSION();
	
	@Key("ERROR_ITA_SERVER")
	@DefaultStringValue("Doxis4 CSB-Fehler")                                                                                                                                              String ERROR_ITA_SERVER();
	
	@Key("ERROR_VIEWER_PAGE_DOES_NOT_EXIST")
	@DefaultStringValue("Die angeforderte Seite existiert nicht.")                                                                                                                              String ERROR_VIEWER_PAGE_DOES_NOT_EXIST();
	
	@Key("ERROR_VIEWER_PAGE_NOT_READY")
	@DefaultStringValue("Die angeforderte Seite ist zum Abrufen noch nicht bereit.")                                                                                                                          String ERROR_VIEWER_PAGE_NOT_READY();
	
	@Key("ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE")
	@DefaultStringValue("Zurzeit nicht verf\u00c3\u00bcgbar")                                                                                                                               String ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE();
		
	@Key("ERR_ACCESSDENIED_DOC_OPEN")
	@DefaultStringValue("Sie sind nicht berechtigt, dieses Dokument anzuzeigen.")                                                                                                                    String ERR_ACCESSDENIED_DOC_OPEN();
	
 	@Key("ERR_ACCESSDENIED_WB_OPEN")
 	@DefaultStringValue("Sie haben keine Berechtigung, diesen Postkorb zu \u00c3\u00b6ffnen.")                                                                                                                 String ERR_ACCESSDENIED_WB_OPEN();
	
	@Key("ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE")
	@DefaultStringValue("Sie kÃ¶nnen kein neues Verzeichnis hinzufÃ¼gen, da Sie nicht berechtigt sind, auf eine entsprechende Verzeichnisklasse zuzugreifen.")                                 String ERR_ADD_DIR_NO_DIR_CLASS_AVAILABLE();
	
	@Key("ERR_ADD_DOC_NO_FILING_ENV_DEFAULT")
	@DefaultStringValue("Um ein neues Dokument abzulegen, ben\u00c3\u00b6tigen Sie eine Ablageumgebung. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verf\u00c3\u00bcgung.")                  String ERR_ADD_DOC_NO_FILING_ENV_DEFAULT();
	
	@Key("ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT")
	@DefaultStringValue("Um einen neuen Vorgang zu erstellen, ben\u00c3\u00b6tigen Sie eine Vorgangsklasse. Diese steht Ihnen aufgrund fehlender Berechtigungen nicht zur Verf\u00c3\u00bcgung.")              String ERR_ADD_PROCESS_NO_PROCESS_CLASS_DEFAULT();
	
	@Key("ERR_ARCHIVE_OCX_DOCUMENT_EXISTS")
	@DefaultStringValue("Das zuletzt in den OCX-Betrachter geladene Dokument ist noch nicht abgelegt. Der Vorgang wird ohne dieses Dokument angelegt. M\u00c3\u00b6chten Sie fortfahren?")           String ERR_ARCHIVE_OCX_DOCUMENT_EXISTS();
	
	/**
	 * The %1 placeholder sits inside single quotes, and callers fill it in themselves. Translators
	 * should keep the token itself unchanged, while the quoting around it may follow the target
	 * language.
	 */
	@Key("ERR_ASSOCIATION_DESCRIPTOR_EMPTY")
	@DefaultStringValue("Das verwendete Schnellsuchk\u00c3\u00bcrzel '%1' ist mit keinem oder einem ung\u00c3\u00bcltigen Deskriptor verkn\u00c3\u00bcpft.")                                                      String ERR_ASSOCIATION_DESCRIPTOR_EMPTY();
	
	@Key("ERR_AUDIT_TRAIL_MISSING_RIGHTS")
	@DefaultStringValue("Die Historie kann nicht angezeigt werden, da der Benutzer nicht \u00c3\u00bcber die erforderlichen Zugriffsrechte verf\u00c3\u00bcgt. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")  String ERR_AUDIT_TRAIL_MISSING_RIGHTS();
	
	@Key("ERR_BPM_NOT_CONFIGURED")
	@DefaultStringValue("Die Workflow-Funktionen von Doxis4 CSB (BPM Service) k\u00c3\u00b6nnen in Ihrem System nicht verwendet werden. Wenden Sie sich an Ihren Systemadministrator.")         String ERR_BPM_NOT_CONFIGURED();
	
	@Key("ERR_CANNOT_FOUND_PARTDOC")
	@DefaultStringValue("Das angegebene Content-Objekt konnte nicht gefunden werden.")                                                                                                      String ERR_CANNOT_FOUND_PARTDOC();
	
	@Key("ERR_CANNOT_FOUND_REPRESENTATION")
	@DefaultStringValue("Die angegebene Repr\u00c3\u00a4sentation konnte nicht gefunden werden.")                                                                                                              String ERR_CANNOT_FOUND_REPRESENTATION();
	
	/**
	 * %1 is filled in by the caller, because Constants returns the raw text with the token still
	 * in place.
	 */
	@Key("ERR_CANNOT_INVITE_EMAIL")
	@DefaultStringValue("Der Benutzer %1 konnte nicht angelegt werden.")                                                                                                      String ERR_CANNOT_INVITE_EMAIL();

	
	@Key("ERR_CANNOT_REMOVE_DOCS")
	@DefaultStringValue("Die ausgew\u00c3\u00a4hlten Dokumente k\u00c3\u00b6nnen nicht gel\u00c3\u00b6scht werden.")                                                                                              String ERR_CANNOT_REMOVE_DOCS();
	
	@Key("ERR_CANNOT_SHOW_CONTROL")
	@DefaultStringValue("Eingabefeld kann nicht angezeigt werden.")                                                                                                                          String ERR_CANNOT_SHOW_CONTROL();
	
	@Key("ERR_CHANGE_PD_NORIGHTS")
	@DefaultStringValue("Sie sind nicht berechtigt, den Vorgang umzuprotokollieren.")                                                                                                        String ERR_CHANGE_PD_NORIGHTS();
	
	@Key("ERR_CHANGE_PD_PARALLEL_WIS")
	@DefaultStringValue("Die Operation kann nicht durchgef\u00c3\u00bchrt werden, da f\u00c3\u00bcr den Vorgang parallele Aufgaben existieren.")                                                           String ERR_CHANGE_PD_PARALLEL_WIS();
	
	@Key("ERR_CHAR_NOT_ALLOWED")
	@DefaultStringValue("Zeichen nicht erlaubt")                                                                                                                                             String ERR_CHAR_NOT_ALLOWED();
	
	@Key("ERR_CNTL_SCRIPTING_NOT_SUPPORTED")
	@DefaultStringValue("F\u00c3\u00bcr dieses Steuerelement k\u00c3\u00b6nnen zur Zeit keine Skripte hinterlegt werden.")                                                                          String ERR_CNTL_SCRIPTING_NOT_SUPPORTED();
	
	@Key("ERR_COMMENT_NOT_AVAILABLE")
	@DefaultStringValue("Der von Ihnen bearbeitete Kommentar ist nicht mehr verf\u00c3\u00bcgbar")                                                                                               String ERR_COMMENT_NOT_AVAILABLE();
	
	/**
	 * %1 is replaced by the caller with the limit. Without that replacement the literal "%1" is
	 * shown to the user.
	 */
	@Key("ERR_COMPOUND_ENTITY_NODES_LIMITED")
	@DefaultStringValue("Die Anzahl Register in einer Akte ist auf %1 begrenzt.")                                                                                                      String ERR_COMPOUND_ENTITY_NODES_LIMITED();	

	@Key("ERR_CONFIGURATION_ERROR")
	@DefaultStringValue("Ein Konfigurationsfehler ist aufgetreten. Wenden Sie sich an Ihren Systemadministrator.")                                                                           String ERR_CONFIGURATION_ERROR();
	
	@Key("ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE")
	@DefaultStringValue("Der Inhalt des Elements vom Typ \"%1\" ist nicht verf\u00c3\u00bcgbar. Wenden Sie sich an Ihren Systemadministrator, um Informationen zur weiteren Vorgehensweise zu erhalten.") String ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE();
	
	/**
	 * The two numbered placeholders are positional. %1 receives the element type and %2 the
	 * dashboard context, so a translation may reorder them in the sentence but must not swap their
	 * numbers.
	 */
	@Key("ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT")
	@DefaultStringValue("Der Inhalt des Elements vom Typ \"%1\" ist in Dashboards mit Kontext \"%2\" nicht verf\u00c3\u00bcgbar.") String ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT();
	
	@Key("ERR_CSB_COMMUNICATION_TIMEOUT")
	@DefaultStringValue("Die Verbindung zu Doxis4 CSB konnte nicht hergestellt werden. Wenden Sie sich an Ihren Systemadministrator bzgl. weiterer Informationen.")                             String ERR_CSB_COMMUNICATION_TIMEOUT();
	
	@Key("ERR_CTRL_MVSELECTION")
	@DefaultStringValue("Sie d\u00c3\u00bcrfen nur ein Element ausw\u00c3\u00a4hlen.")                                                                                                         String ERR_CTRL_MVSELECTION();
	
	/**
	 * %1 is replaced with the dashboard name. The quotes around it are part of the text and are
	 * not added by the caller.
	 */
	@Key("ERR_DASHBOARD_NOT_FOUND")
	@DefaultStringValue("Das Dashboard '%1' konnte nicht gefunden (oder nicht gelesen) werden. M\u00c3\u00b6glicherweise wurde es von einem anderen Benutzer in der Zwischenzeit gel\u00c3\u00b6scht.")  String ERR_DASHBOARD_NOT_FOUND();
	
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
	@DefaultStringValue("Die L\u00c3\u00a4nge des Datumswerts ist nicht korrekt.")                                                                                                                String ERR_DATE_FALSE_LENGTH();
	
	@Key("ERR_DATE_INCORRECT")
	@DefaultStringValue("Das angegebene Datum ist nicht korrekt.")                                                                                                                           String ERR_DATE_INCORRECT();
	
	@Key("ERR_DATE_LESS_THAN_TODAYSDATE")
	@DefaultStringValue("Dieses Datum muss in der Zukunft liegen.")                                                                                                                          String ERR_DATE_LESS_THAN_TODAYSDATE();
	
	@Key("ERR_DELEGATE_MLUTIPLE_RECIPIENT")
	@DefaultStringValue("F\u00c3\u00bcr das Mehrfach-Delegieren darf nur ein einzelner Empf\u00c3\u00a4nger definiert werden.")                                                                         String ERR_DELEGATE_MLUTIPLE_RECIPIENT();
	
	@Key("ERR_DELEGATE_SUBS_RCVR_MISSING")
	@DefaultStringValue("Workflow-Fehler. Die Folgeempf\u00c3\u00a4nger sind nicht korrekt.")                                                                                                      String ERR_DELEGATE_SUBS_RCVR_MISSING();
	
	@Key("ERR_DEPUTY_SAME")
	@DefaultStringValue("Der angegebene Stellvertreter und der Eigent\u00c3\u00bcmer des Postkorbs sind identisch.")                                                                             String ERR_DEPUTY_SAME();
	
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
	@DefaultStringValue("Sie sind nicht berechtigt, Dokumenten zu Vorg\u00c3\u00a4ngen hinzuzuf\u00c3\u00bcgen, die auf der Prozessdefinition mit der folgenden ID basieren:")                String ERR_DETAIL_PI_RIGHTS_ADD_DOC();
}
