package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.i18n.client.Constants;

public interface EVITA_WEB extends Constants {
    /**
     * This value and several later ones are plain text. Others carry <b> or <i> tags, which show
     * up as formatting only if the caller inserts the string as HTML; as plain text the tags
     * appear literally.
     */
    @Constants.DefaultStringValue("Die Konfiguration ist ein Vorschlag. MÃ¶glicherweise kann sie in Ihrem System nicht verwendet werden. In diesem Fall wenden Sie sich an Ihren Systemadministrator.")
    @Key("krb.krb5.ini_remark_text1")
    String krb_krb5_ini_remark_text1();

    @Constants.DefaultStringValue("Wenn Sie diese Datei erstellt haben, setzen Sie am Applikationsserver mit der Java-Eigenschaft <b>java.security.krb5.conf</b> den Pfad zur Datei.")
    @Key("krb.krb5.ini_remark_text2")
    String krb_krb5_ini_remark_text2();

    @Constants.DefaultStringValue("Starten Sie den Applikationsserver neu.")
    @Key("krb.krb5.ini_remark_text3")
    String krb_krb5_ini_remark_text3();

    @Constants.DefaultStringValue("JCE (Java Cryptography Extension) ist nicht installiert (AES256 ist in diesem Fall nicht verfÃ¼gbar).")
    @Key("krb.krb5.jce_not_installed")
    String krb_krb5_jce_not_installed();

    /**
     * The key spells "choce" as it stands. Properties files must use this exact spelling, so
     * correcting it here alone loses the translations.
     */
    @Constants.DefaultStringValue("Basis-DN wÃ¤hlen")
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

    @Constants.DefaultStringValue("FÃ¼gen Sie die folgenden Einstellungen zur Datei 'login-config.xml' hinzu.")
    @Key("krb.login_conf_jboss_add")
    String krb_login_conf_jboss_add();

    @Constants.DefaultStringValue("FÃ¼gen Sie die folgende Konfiguration zur Datei 'login-config.xml' hinzu")
    @Key("krb.login_conf_jboss_suggested")
    String krb_login_conf_jboss_suggested();

    @Constants.DefaultStringValue("Die Eigenschaft <i>java.security.auth.login.config</i> zeigt auf eine nicht-verfÃ¼gbare Datei:")
    @Key("krb.login_conf_no_file")
    String krb_login_conf_no_file();

    @Constants.DefaultStringValue("PrÃ¼fen Sie, ob Doxis4 webCube berechtigt ist, diese Datei zu lesen.")
    @Key("krb.login_conf_no_file_suffix")
    String krb_login_conf_no_file_suffix();

    @Constants.DefaultStringValue("Die Eigenschaft <i>java.security.auth.login.config</i> ist nicht gesetzt. In der Eigenschaft sollte der Pfad zu einer Kerberos-Konfigurationsdatei gesetzt sein.")
    @Key("krb.login_conf_no_property")
    String krb_login_conf_no_property();

    @Constants.DefaultStringValue("JAAS-Konfiguration verfÃ¼gbar.")
    @Key("krb.login_conf_ok")
    String krb_login_conf_ok();

    @Constants.DefaultStringValue("Die Eigenschaft 'java.security.auth.login.config' zeigt auf eine Datei:")
    @Key("krb.login_conf_property_ok")
    String krb_login_conf_property_ok();

    @Constants.DefaultStringValue("Nach \u00c3\u0084nderungen an der Datei <b>login-config.xml</b> ist ein Neustart von JBoss notwendig.")
    @Key("krb.login_conf_remark_text_jboss")
    String krb_login_conf_remark_text_jboss();

    /**
     * The trailing space is part of the value. Any text the caller appends follows directly after
     * it.
     */
    @Constants.DefaultStringValue("Wenn Sie die Datei 'login.conf' erstellt haben, setzen Sie sie am Applikationsserver mit der Java-Eigenschaft <b>java.security.auth.login.config</b> den Pfad zur Datei. Starten Sie den Applikationsserver neu. ")
    @Key("krb.login_conf_remark_text_other")
    String krb_login_conf_remark_text_other();

    @Constants.DefaultStringValue("Einstellungen fÃ¼r JAAS")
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

    @Constants.DefaultStringValue("Ihr Applikationsserver kann nicht ermittelt werden. \u00c3\u009cber die Eigenschaft <i>java.security.auth.login.config</i> kÃ¶nnen Sie JAAS konfigurieren.")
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

    @Constants.DefaultStringValue("Der benÃ¶tigte Eintrag 'keyTab' fehlt in der Datei 'login.conf'.")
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
    @Constants.DefaultStringValue("FÃ¼hren Sie den Befehl 'keytab -a <Name des Principals>' aus, um weitere VerschlÃ¼sselungen zur Keytab-Datei hinzuzufÃ¼gen.")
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

    @Constants.DefaultStringValue("Doxis4 CSB ist nicht fÃ¼r eine Kerberos-Authentifizierung konfiguriert. Der Parameter 'de.doxis4.sso.principal' ist nicht gesetzt.")
    @Key("krb.spnego_no_krb_principal")
    String krb_spnego_no_krb_principal();

    @Constants.DefaultStringValue("Die SPNEGO-Authentifizierung ist fÃ¼r Ihren Webbrowser nicht aktiviert.")
    @Key("krb.spnego_no_spnego")
    String krb_spnego_no_spnego();

    @Constants.DefaultStringValue("\u00c3\u0096ffnen Sie eine neue Registerkarte. Geben Sie in das Adressfeld von Mozilla Firefox <b>about:config</b> ein. Geben Sie fÃ¼r den Filter <b>negotiate</b> ein.")
    @Key("krb.spnego_no_spnego_firefox_line1")
    String krb_spnego_no_spnego_firefox_line1();

    @Constants.DefaultStringValue("WÃ¤hlen Sie die beiden Parameter <b>network.negotiate-auth.delegation-uris</b> und <b>network.negotiate-auth.trusted-uris</b>.")
    @Key("krb.spnego_no_spnego_firefox_line2")
    String krb_spnego_no_spnego_firefox_line2();

    /**
     * Constants performs no argument substitution, unlike GWT Messages. The /0/ token is returned
     * literally, so the caller must replace it, for example with the server address, before
     * display. The _unknown variant on the next entry avoids the token for the case where no
     * address is available.
     */
    @Constants.DefaultStringValue("Definieren Sie /0/ fÃ¼r beide Parameter. Das Trennzeichen fÃ¼r mehrere Werte ist das Komma. Stellen Sie sicher, dass fÃ¼r diese Adresse ein SPN konfiguriert ist.")
    @Key("krb.spnego_no_spnego_firefox_line3")
    String krb_spnego_no_spnego_firefox_line3();

    /**
     * This is the fallback for line3 when no address is substituted. Keep both wordings in step,
     * apart from the address part.
     */
    @Constants.DefaultStringValue("Definieren Sie die Adresse des Applikationsservers von Doxis4 webCube in beiden Parametern. Das Trennzeichen fÃ¼r mehrere Werte ist das Komma. Stellen Sie sicher, dass fÃ¼r diese Adresse ein SPN konfiguriert ist.")
    @Key("krb.spnego_no_spnego_firefox_line3_unknown")
    String krb_spnego_no_spnego_firefox_line3_unknown();

    @Constants.DefaultStringValue("\u00c3\u0096ffnen Sie den Kerberos-Assistenten erneut.")
    @Key("krb.spnego_no_spnego_firefox_line4")
    String krb_spnego_no_spnego_firefox_line4();

    @Constants.DefaultStringValue("\u00c3\u0096ffnen Sie die Sicherheitseinstellungen von Internet Explorer. Dies kann beispielsweise Ã¼ber den Befehl <b>Extras > Internetoptionen > Sicherheit</b> erfolgen.")
    @Key("krb.spnego_no_spnego_ie_line1")
    String krb_spnego_no_spnego_ie_line1();

    /**
     * This one value holds a whole multi-step instruction. The escaped quotes keep the German
     * quotation marks inside the Java string literal.
     */
    @Constants.DefaultStringValue("WÃ¤hlen Sie in den Sicherheitseinstellungen von Internet Explorer den Eintrag \"Lokales Intranet\" und klicken Sie dann auf die SchaltflÃ¤che \"Sites\". Stellen Sie Ã¼ber das Dialogfeld \"Lokales Intranet\" sicher, dass alle lokalen Sites, die zu keiner anderen Zone gehÃ¶ren, einbezogen werden. Klicken Sie anschlie\u00c3\u009fend im Dialogfeld \"Lokales Intranet\" auf die SchaltflÃ¤che \"Erweitert\". FÃ¼gen Sie die Adresse des Applikationsservers von Doxis4 webCube zur Zone hinzu. Navigieren Sie nun zu der Registerkarte \"Erweitert\" in den Internetoptionen von Internet Explorer. Stellen Sie sicher, dass die integrierte Windows-Authentifizierung aktiviert ist. Starten Sie den Internet Explorer neu. Nun kÃ¶nnen Sie die Kerberos-Anmeldung erneut validieren.")
    @Key("krb.spnego_no_spnego_ie_line2")
    String krb_spnego_no_spnego_ie_line2();

    @Constants.DefaultStringValue("Wenden Sie sich an Ihren Systemadministrator fÃ¼r weitere Informationen zur Kerberos-Konfiguration Ihres Webbrowsers.")
    @Key("krb.spnego_no_spnego_unknown")
    String krb_spnego_no_spnego_unknown();

    @Constants.DefaultStringValue("Diese Doxis4 CSB-Instanz ist nicht aktiv.")
    @Key("krb.spnego_not_alive")
    String krb_spnego_not_alive();

    @Constants.DefaultStringValue("Kein Zugriff auf die Konfiguration der Datei 'login.conf' mÃ¶glich.")
    @Key("krb.spnego_not_configured")
    String krb_spnego_not_configured();

    @Constants.DefaultStringValue("PrÃ¼fen Sie, ob die Policy 'doxis4-webcube-jaas-config' in der Datei 'login-config.xml' verfÃ¼gbar ist.")
    @Key("krb.spnego_not_configured_jboss")
    String krb_spnego_not_configured_jboss();

    @Constants.DefaultStringValue("PrÃ¼fen Sie, ob die Eigenschaft 'java.security.auth.login.config' gesetzt ist.")
    @Key("krb.spnego_not_configured_tomcat1")
    String krb_spnego_not_configured_tomcat1();

    @Constants.DefaultStringValue("Validieren Sie den Pfad zur Datei 'login.conf', der Ã¼ber die Eigenschaft 'java.security.auth.login.config' gesetzt ist.")
    @Key("krb.spnego_not_configured_tomcat2")
    String krb_spnego_not_configured_tomcat2();

    @Constants.DefaultStringValue("Stellen Sie sicher, dass in der Datei 'login.conf' die Eigenschaft 'doxis4-webcube-jaas-config' gesetzt ist.")
    @Key("krb.spnego_not_configured_tomcat3")
    String krb_spnego_not_configured_tomcat3();

    /**
     * The key spells "uknonwn" as it stands. Matching properties entries must use the same
     * spelling, unlike the other _unknown keys.
     */
    @Constants.DefaultStringValue("PrÃ¼fen Sie an Ihrer Apache Tomcat-Installation, ob die Eigenschaft 'java.security.auth.login.config' gesetzt ist und prÃ¼fen Sie den hinterlegten Dateipfad. Unter JBoss, prÃ¼fen Sie, ob die Policy 'doxis4-webcube-jaas-config' in der Datei 'login-config.xml' gesetzt ist.")
    @Key("krb.spnego_not_configured_uknonwn")
    String krb_spnego_not_configured_uknonwn();

    /**
     * The key says "sedna" while the text names the product differently. Only the key string
     * matters for the lookup, so leave it as is.
     */
    @Constants.DefaultStringValue("Dies ist keine Doxis4 CSB-Instanz, damit kann ein Single Sign-On auf Basis von Kerberos nicht durchgefÃ¼hrt werden.")
    @Key("krb.spnego_not_sedna")
    String krb_spnego_not_sedna();

    @Constants.DefaultStringValue("SPNEGO-Anmeldung ausfÃ¼hren")
    @Key("krb.spnego_run")
    String krb_spnego_run();

    @Constants.DefaultStringValue("Anmeldung an Doxis4 CSB...")
    @Key("krb.spnego_sedna_login")
    String krb_spnego_sedna_login();

    @Constants.DefaultStringValue("Es wurden alle Doxis4 CSB-Instanzen geprÃ¼ft.")
    @Key("krb.spnego_sedna_login_done")
    String krb_spnego_sedna_login_done();

    @Constants.DefaultStringValue("Der SPNEGO-AuthentifizierungsschlÃ¼ssel ist vom Typ Kerberos.")
    @Key("krb.spnego_spnego_krb")
    String krb_spnego_spnego_krb();

    @Constants.DefaultStringValue("Die Key Version Number (KVNO) in der Keytab-Datei des Applikationsservers von Doxis4 webCube unterscheidet sich von der im Active Directory. Wahrscheinlich wurden \u00c3\u0084nderungen an der Keytab-Datei vorgenommen. Generieren Sie in diesem Fall die Keytab-Datei am DomÃ¤nencontroller erneut und hinterlegen Sie diese am Applikationsserver.")
    @Key("krb.spnego_spnego_kvno")
    String krb_spnego_spnego_kvno();

    @Constants.DefaultStringValue("Kerberos/SPNEGO wird von diesem Server nicht unterstÃ¼tzt. Aktualisieren Sie Ihre Java Virtual Machine.")
    @Key("krb.spnego_spnego_not_supported")
    String krb_spnego_spnego_not_supported();

    @Constants.DefaultStringValue("Der SPNEGO-AuthentifizierungsschlÃ¼ssel ist vom Typ NTLM. Er sollte jedoch vom Typ Kerberos sein.")
    @Key("krb.spnego_spnego_ntlm")
    String krb_spnego_spnego_ntlm();

    @Constants.DefaultStringValue("PrÃ¼fen Sie, ob Ihr Webbrowser sich in derselben DomÃ¤ne wie der Applikationsserver von Doxis4 webCube befindet. Ist dies nicht der Fall, prÃ¼fen Sie ob zwischen den beiden DomÃ¤nen eine vertrauenswÃ¼rdige Verbindung besteht.")
    @Key("krb.spnego_spnego_ntlm_info")
    String krb_spnego_spnego_ntlm_info();

    @Constants.DefaultStringValue("SPNEGO-AuthentifizierungsschlÃ¼ssel erhalten")
    @Key("krb.spnego_spnego_ok")
    String krb_spnego_spnego_ok();

    @Constants.DefaultStringValue("Stellen Sie sicher, dass fÃ¼r diese Adresse eine SPN im Active Directory konfiguriert ist.")
    @Key("krb.spnego_spnego_spn")
    String krb_spnego_spnego_spn();

    @Constants.DefaultStringValue("Dieses Ticket kann fÃ¼r eine Anmeldung an einer Doxis4 CSB-Instanz verwendet werden.")
    @Key("krb.spnego_ticket_correct")
    String krb_spnego_ticket_correct();

    @Constants.DefaultStringValue("Das Kerberos-Ticket wurde entschlÃ¼sselt. Der Kontext ist implementiert.")
    @Key("krb.spnego_ticket_decoded")
    String krb_spnego_ticket_decoded();

    @Constants.DefaultStringValue("Ticket kann delegiert werden.")
    @Key("krb.spnego_ticket_delegable")
    String krb_spnego_ticket_delegable();

    @Constants.DefaultStringValue("Ein zweites Kerberos-Ticket fÃ¼r Doxis4 kann nicht erstellt werden. Ist fÃ¼r den aktuellen Benutzer die Kerberos-Anmeldung in Doxis4 cubeDesigner konfiguriert?")
    @Key("krb.spnego_ticket_delegation_error")
    String krb_spnego_ticket_delegation_error();

    @Constants.DefaultStringValue("Berechtigen Sie den Benutzer, den Sie fÃ¼r den Applikationsserver von Doxis4 webCube eingerichtet haben, im Active Directory zum Delegieren. Stellen Sie sicher, dass die Benutzer, unter denen die Webbrowser betrieben werden, nicht als vertraulich markiert sind, damit wird das Delegieren deaktiviert.")
    @Key("krb.spnego_ticket_delegation_info")
    String krb_spnego_ticket_delegation_info();

    @Constants.DefaultStringValue("Der BerechtigungsschlÃ¼ssel kann nicht entschlÃ¼sselt werden.")
    @Key("krb.spnego_ticket_error")
    String krb_spnego_ticket_error();

    @Constants.DefaultStringValue("Angemeldeter Benutzer kann nicht ermittelt werden.")
    @Key("krb.spnego_ticket_no_login")
    String krb_spnego_ticket_no_login();

    @Constants.DefaultStringValue("Ticket kann nicht delegiert werden.")
    @Key("krb.spnego_ticket_not_delegable")
    String krb_spnego_ticket_not_delegable();

    @Constants.DefaultStringValue("Die BestÃ¤tigung wurde an den Webbrowser zurÃ¼ckgesandt. Der Webbrowser ist authentifiziert.")
    @Key("krb.spnego_ticket_response_sent")
    String krb_spnego_ticket_response_sent();

    @Constants.DefaultStringValue("Die keytab-Datei enthÃ¤lt einen Eintrag mit diesen Parametern.")
    @Key("krb.spnego_ticket_values_present_in_keytab")
    String krb_spnego_ticket_values_present_in_keytab();
}
