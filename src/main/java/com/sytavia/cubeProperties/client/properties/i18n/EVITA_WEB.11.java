package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {

	@DefaultStringValue("Vorgang manuell fortgef\u00c3\u00bchrt")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800003")String TXT_AUDIT_TRAIL_OP_TYPE_11800003();
	@DefaultStringValue("Aufgabe zur\u00c3\u00bcckgerufen")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800004")String TXT_AUDIT_TRAIL_OP_TYPE_11800004();
	@DefaultStringValue("Ausf\u00c3\u00bchrung einer Aufgabe festgelegt")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800005")String TXT_AUDIT_TRAIL_OP_TYPE_11800005();
	@DefaultStringValue("Aufgabe parallelisiert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800006")String TXT_AUDIT_TRAIL_OP_TYPE_11800006();
	@DefaultStringValue("Aufgabe abgegeben")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800007")String TXT_AUDIT_TRAIL_OP_TYPE_11800007();
	@DefaultStringValue("Deskriptoren einer Aufgabe bearbeitet")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11800008")String TXT_AUDIT_TRAIL_OP_TYPE_11800008();
	@DefaultStringValue("Eigenschaften der Wiedervorlage ge\u00c3\u00a4ndert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900001")String TXT_AUDIT_TRAIL_OP_TYPE_11900001();
	@DefaultStringValue("Geplante F\u00c3\u00a4lligkeit ge\u00c3\u00a4ndert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900002")String TXT_AUDIT_TRAIL_OP_TYPE_11900002();
	@DefaultStringValue("Geplanter Beginn ge\u00c3\u00a4ndert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900003")String TXT_AUDIT_TRAIL_OP_TYPE_11900003();
	@DefaultStringValue("Geplante Dauer ge\u00c3\u00a4ndert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900004")String TXT_AUDIT_TRAIL_OP_TYPE_11900004();
	@DefaultStringValue("F\u00c3\u00a4lligkeit eingetreten")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900005")String TXT_AUDIT_TRAIL_OP_TYPE_11900005();
	@DefaultStringValue("Priorit\u00c3\u00a4t ge\u00c3\u00a4ndert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_11900006")String TXT_AUDIT_TRAIL_OP_TYPE_11900006();
	@DefaultStringValue("Empf\u00c3\u00a4ngerdefinition einer Aufgabe ge\u00c3\u00a4ndert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12000001")String TXT_AUDIT_TRAIL_OP_TYPE_12000001();
	@DefaultStringValue("Aufgabe als gelesen markiert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12100001")String TXT_AUDIT_TRAIL_OP_TYPE_12100001();
	@DefaultStringValue("Aufgabe als ungelesen markiert")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12100002")String TXT_AUDIT_TRAIL_OP_TYPE_12100002();
	@DefaultStringValue("Informationsobjekt privilegiert physikalisch gel\u00c3\u00b6scht")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12200001")String TXT_AUDIT_TRAIL_OP_TYPE_12200001();
	@DefaultStringValue("Informationsobjekt privilegiert logisch gel\u00c3\u00b6scht")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12200002")String TXT_AUDIT_TRAIL_OP_TYPE_12200002();
	@DefaultStringValue("L\u00c3\u00b6schauftrag f\u00c3\u00bcr Content-Objekt erzeugt (privilegiert)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12200003")String TXT_AUDIT_TRAIL_OP_TYPE_12200003();
	@DefaultStringValue("L\u00c3\u00b6schauftrag f\u00c3\u00bcr Content-Objekt ausgef\u00c3\u00bchrt (privilegiert)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12200004")String TXT_AUDIT_TRAIL_OP_TYPE_12200004();
	@DefaultStringValue("L\u00c3\u00b6schauftrag f\u00c3\u00bcr Content-Objekt erzeugt (allgemein)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12300001")String TXT_AUDIT_TRAIL_OP_TYPE_12300001();
	@DefaultStringValue("L\u00c3\u00b6schauftrag f\u00c3\u00bcr Content-Objekt ausgef\u00c3\u00bchrt (allgemein)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12300002")String TXT_AUDIT_TRAIL_OP_TYPE_12300002();
	@DefaultStringValue("L\u00c3\u00b6schauftrag f\u00c3\u00bcr Content-Objekt erzeugt (ILM)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12400001")String TXT_AUDIT_TRAIL_OP_TYPE_12400001();
	@DefaultStringValue("L\u00c3\u00b6schauftrag f\u00c3\u00bcr Content-Objekt ausgef\u00c3\u00bchrt (ILM)")@Key("TXT_AUDIT_TRAIL_OP_TYPE_12400002")String TXT_AUDIT_TRAIL_OP_TYPE_12400002();
	/**
	 * Keys in the 11800003 to 14000001 block sit one per line and use the same annotations as the
	 * multi-line entries below. Layout makes no difference to lookup, so either form can be used
	 * when adding entries.
	 */
	@DefaultStringValue("Suche durchgef\u00c3\u00bchrt")@Key("TXT_AUDIT_TRAIL_OP_TYPE_14000001")String TXT_AUDIT_TRAIL_OP_TYPE_14000001();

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

	@DefaultStringValue("Die Datei ist automatisch ausgew\u00c3\u00a4hlt")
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
	@DefaultStringValue("Zur\u00c3\u00bcck zu Doxis4 webCube")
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

	@DefaultStringValue("Hauptobjekt gesetzt oder ge\u00c3\u00a4ndert")
	@Key("TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED")
	String TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED();

	@DefaultStringValue("Objekt zu Vorgang hinzugef\u00c3\u00bcgt")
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

	@DefaultStringValue("Fenstergr\u00c3\u00b6\u00c3\u009fe des Browsers")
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
	@DefaultStringValue("F\u00c3\u00bcr die folgende Datei konnte kein MIME-Typ ermittelt werden:")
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

	@DefaultStringValue("BPM Aufgaben (zus\u00c3\u00a4tzliche Aktionen)")
	@Key("TXT_CATEGORY_BPMADDITIONALTASKACTIONS")
	String TXT_CATEGORY_BPMADDITIONALTASKACTIONS();

	@DefaultStringValue("BPM Aufgaben (zentrale Aktionen)")
	@Key("TXT_CATEGORY_BPMCORETASKACTIONS")
	String TXT_CATEGORY_BPMCORETASKACTIONS();

	@DefaultStringValue("BPM Lesestatus")
	@Key("TXT_CATEGORY_BPMMARKEDASSEENACTIONS")
	String TXT_CATEGORY_BPMMARKEDASSEENACTIONS();

	@DefaultStringValue("BPM Vorg\u00c3\u00a4nge")
	@Key("TXT_CATEGORY_BPMPROCESSINSTANCES")
	String TXT_CATEGORY_BPMPROCESSINSTANCES();

	@DefaultStringValue("BPM Aufgaben (Ausf\u00c3\u00bchrungsparameter f\u00c3\u00bcr einzelne Vorg\u00c3\u00a4nge)")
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

	@DefaultStringValue("Verarbeitung von Akten, Aktenpl\u00c3\u00a4nen und Verzeichnissen")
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

}
