/*
 * Supplies every admin-tool text behind the IIntlResources methods from two sources: a JavaScript
 * dictionary object on the page, or the built-in constants bundle IntlProperties.myConstants. The
 * constructor tries once to bind the dictionary and keeps null when the page has none. Every
 * accessor then calls the private get helper with a string-literal key and the matching constants
 * text, and get returns the dictionary value or falls back to the constant. The only state is that
 * final dictionary reference, which is set once and read by all accessors. Most keys equal their
 * method names, but some use dots or a hyphen where the method name has underscores, so a
 * dictionary must be written from the literals, not the method names.
 */
package com.sytavia.cubeadmin.client.properties.i18n;

import com.google.gwt.i18n.client.Dictionary;

import java.util.MissingResourceException;

/**
 * The texts of the admin tool taken from the custom locale dictionary that the page loads from
 * customLocale/js. A text the dictionary does not hold comes from the built-in constants.
 */
public class IntlCustomLocale implements IIntlResources {

	/**
	 * Name of the JavaScript object holding the custom texts, the same as the constants bundle.
	 */
	public static final String	DICTIONARY_NAME	= "Admintool";

	/**
	 * Null when the page defines no JavaScript object named DICTIONARY_NAME; otherwise the bound
	 * dictionary. It is written only in the constructor and read by get on every lookup, and get
	 * checks it for null before touching it.
	 */
	private final Dictionary	dictionary;

	/**
	 * Reads the custom locale dictionary of the page; without one every text is the built-in one.
	 */
	public IntlCustomLocale() {
		// Held in a local first because a final field may be assigned only once: the catch branch
		// leaves the local null, and the single assignment after the try covers both the found and
		// the missing case.
		Dictionary found = null;
		try {
			// GWT's Dictionary.getDictionary throws MissingResourceException when the page has no
			// object of this name, and only that exception is caught here, so any other failure
			// propagates and aborts construction of the resources.
			found = Dictionary.getDictionary(DICTIONARY_NAME);
		} catch (MissingResourceException e) {
			// no custom texts for the admin tool on this page
		}
		// After this point the instance never retries the lookup, so a dictionary object that
		// appears on the page after construction is not picked up by this instance.
		this.dictionary = found;
	}

	/**
	 * Returns the dictionary text for key when a dictionary is bound and holds that key, otherwise
	 * builtIn. For example, with a page object Admintool = { "adm_Save": "Store" },
	 * get("adm_Save", x) returns "Store", while get("adm_Delete", y) catches the
	 * MissingResourceException and returns y. Keys are JavaScript property names, so they match
	 * whole and case-sensitively: "adm_save" or "adm_Sav" would not find the entry above.
	 */
	private String get(final String key, final String builtIn) {
		// With no dictionary bound, the method goes straight to builtIn, so a page without custom
		// texts does not throw and catch an exception on every lookup.
		if (this.dictionary != null) {
			try {
				// Dictionary.get reports an absent key by throwing MissingResourceException rather
				// than by returning null, which is why the lookup is wrapped in a try block
				// instead of being followed by a null check.
				return this.dictionary.get(key);
			} catch (MissingResourceException e) {
				// key not customised
			}
		}
		// Reached in both fallback cases, when no dictionary is bound and when it lacks the key.
		// The caller has already evaluated builtIn, so this path only hands back the value it was
		// given.
		return builtIn;
	}

	/**
	 * First of the accessors, which all follow one shape: a fixed key literal, then the same-named
	 * constants method as the fallback. Because the class implements IIntlResources, every method
	 * added to that interface needs an accessor here before the class compiles. Renaming a method
	 * leaves its key literal alone, so existing dictionaries keep matching; changing the literal
	 * instead silently drops any customised text back to the built-in one.
	 */
	@Override
	public String ADD_CSB_NODE() {
		// The constants call is an argument, so Java evaluates it before get runs: the built-in
		// text is computed even when the dictionary supplies the result. The static
		// IntlProperties.myConstants is dereferenced on every call, so it must already hold a
		// bundle when any accessor is used.
		return get("ADD_CSB_NODE", IntlProperties.myConstants.ADD_CSB_NODE());
	}

	@Override
	public String ADM_LOADBALANCING() {
		// For example, with no ADM_LOADBALANCING entry in the dictionary, get catches the missing
		// key and this returns exactly what the constants bundle's ADM_LOADBALANCING method
		// returns.
		return get("ADM_LOADBALANCING", IntlProperties.myConstants.ADM_LOADBALANCING());
	}

	@Override
	public String ADM_SYSTEM_LOGIN_TITLE() {
		return get("ADM_SYSTEM_LOGIN_TITLE", IntlProperties.myConstants.ADM_SYSTEM_LOGIN_TITLE());
	}

	@Override
	public String ADM_TRANSPARENT_APPLICATION_FAILOVER() {
		// Long keys such as this one are matched in full, so a dictionary entry under a shortened
		// key is never read by this method.
		return get("ADM_TRANSPARENT_APPLICATION_FAILOVER", IntlProperties.myConstants.ADM_TRANSPARENT_APPLICATION_FAILOVER());
	}

	@Override
	public String CONFIRM_DELETION() {
		return get("CONFIRM_DELETION", IntlProperties.myConstants.CONFIRM_DELETION());
	}

	@Override
	public String DESCRIPTOR_PROFILE() {
		return get("DESCRIPTOR_PROFILE", IntlProperties.myConstants.DESCRIPTOR_PROFILE());
	}

	@Override
	public String ERR_PROFILENAME_ALREADY_USED() {
		// The upper-case keys at the top of the class use the same underscore form as their method
		// names, so for them the method name and the dictionary property are identical.
		return get("ERR_PROFILENAME_ALREADY_USED", IntlProperties.myConstants.ERR_PROFILENAME_ALREADY_USED());
	}

	@Override
	public String NEW_PROFILE_ITA() {
		// NEW_PROFILE_ITA and NEW_PROFILE_SEDNA are separate keys that are looked up
		// independently, so a dictionary may customise one and leave the other on its built-in
		// text.
		return get("NEW_PROFILE_ITA", IntlProperties.myConstants.NEW_PROFILE_ITA());
	}

	@Override
	public String NEW_PROFILE_SEDNA() {
		return get("NEW_PROFILE_SEDNA", IntlProperties.myConstants.NEW_PROFILE_SEDNA());
	}

	@Override
	public String NEW_PROFILE_SELECT_TYPE() {
		return get("NEW_PROFILE_SELECT_TYPE", IntlProperties.myConstants.NEW_PROFILE_SELECT_TYPE());
	}

	@Override
	public String ORDER() {
		return get("ORDER", IntlProperties.myConstants.ORDER());
	}

	@Override
	public String RENDERING_SERVICE_URL() {
		return get("RENDERING_SERVICE_URL", IntlProperties.myConstants.RENDERING_SERVICE_URL());
	}

	@Override
	public String SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED() {
		return get("SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED", IntlProperties.myConstants.SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED());
	}

	@Override
	public String TXT_AUTOLOGIN() {
		return get("TXT_AUTOLOGIN", IntlProperties.myConstants.TXT_AUTOLOGIN());
	}

	@Override
	public String TXT_AUTOUPLOAD_FILE_TO_SERVER() {
		return get("TXT_AUTOUPLOAD_FILE_TO_SERVER", IntlProperties.myConstants.TXT_AUTOUPLOAD_FILE_TO_SERVER());
	}

	@Override
	public String TXT_EXPORTVIEW_EXPORT_PDF() {
		return get("TXT_EXPORTVIEW_EXPORT_PDF", IntlProperties.myConstants.TXT_EXPORTVIEW_EXPORT_PDF());
	}

	/**
	 * The key keeps the mixed case of the method name; an entry written as TXT_ID or txt_id is a
	 * different JavaScript property and leaves this text on its built-in value.
	 */
	@Override
	public String TXT_Id() {
		return get("TXT_Id", IntlProperties.myConstants.TXT_Id());
	}

	@Override
	public String TXT_SHOW_CURRENT_VERSION() {
		return get("TXT_SHOW_CURRENT_VERSION", IntlProperties.myConstants.TXT_SHOW_CURRENT_VERSION());
	}

	@Override
	public String TXT_SHOW_DOCUMENT_VIA_PLUGIN() {
		return get("TXT_SHOW_DOCUMENT_VIA_PLUGIN", IntlProperties.myConstants.TXT_SHOW_DOCUMENT_VIA_PLUGIN());
	}

	@Override
	public String TXT_SHOW_EXACT_VERSION() {
		// TXT_SHOW_CURRENT_VERSION, TXT_SHOW_EXACT_VERSION and TXT_SHOW_NEWEST_VERSION are three
		// independent lookups; nothing here keeps them from coming from different sources.
		return get("TXT_SHOW_EXACT_VERSION", IntlProperties.myConstants.TXT_SHOW_EXACT_VERSION());
	}

	@Override
	public String TXT_SHOW_NEWEST_VERSION() {
		return get("TXT_SHOW_NEWEST_VERSION", IntlProperties.myConstants.TXT_SHOW_NEWEST_VERSION());
	}

	@Override
	public String TXT_VIEW() {
		return get("TXT_VIEW", IntlProperties.myConstants.TXT_VIEW());
	}

	@Override
	public String UNSAVED_CHANGES_MESSAGE() {
		return get("UNSAVED_CHANGES_MESSAGE", IntlProperties.myConstants.UNSAVED_CHANGES_MESSAGE());
	}

	/**
	 * UNSAVED_CHANGES_MESSAGE and UNSAVED_CHANGES_TITLE fall back separately, so a dialog using
	 * both can show one custom and one built-in text when only one key is defined.
	 */
	@Override
	public String UNSAVED_CHANGES_TITLE() {
		return get("UNSAVED_CHANGES_TITLE", IntlProperties.myConstants.UNSAVED_CHANGES_TITLE());
	}

	@Override
	public String VALIDATION_ERROR_EMPTY_FIELD() {
		return get("VALIDATION_ERROR_EMPTY_FIELD", IntlProperties.myConstants.VALIDATION_ERROR_EMPTY_FIELD());
	}

	@Override
	public String VALIDATION_ERROR_ERROR_MESSAGE_TEXT() {
		return get("VALIDATION_ERROR_ERROR_MESSAGE_TEXT", IntlProperties.myConstants.VALIDATION_ERROR_ERROR_MESSAGE_TEXT());
	}

	@Override
	public String VALIDATION_ERROR_NONINTEGER_FIELD() {
		return get("VALIDATION_ERROR_NONINTEGER_FIELD", IntlProperties.myConstants.VALIDATION_ERROR_NONINTEGER_FIELD());
	}

	@Override
	public String WIKI_DESCRIPTOR_PROFILE() {
		return get("WIKI_DESCRIPTOR_PROFILE", IntlProperties.myConstants.WIKI_DESCRIPTOR_PROFILE());
	}

	/**
	 * The key starts with adb_, exactly as the method name does, while its country siblings
	 * further down start with adm_defaultCountry; an entry written as adm_defaultCountryPl is
	 * never read by this method.
	 */
	@Override
	public String adb_defaultCountryPl() {
		return get("adb_defaultCountryPl", IntlProperties.myConstants.adb_defaultCountryPl());
	}

	/**
	 * The first of the dotted keys: the dictionary property is adm.exception.header, and an entry
	 * named adm_exception_header would be ignored, even though the method name uses underscores.
	 */
	@Override
	public String adm_exception_header() {
		return get("adm.exception.header", IntlProperties.myConstants.adm_exception_header());
	}

	@Override
	public String adm_exception_stack() {
		return get("adm.exception.stack", IntlProperties.myConstants.adm_exception_stack());
	}

	/**
	 * Last of three dotted keys in a row; the next accessor returns to underscores, so the
	 * separator has to be read from each literal rather than inferred from its neighbours.
	 */
	@Override
	public String adm_rootnode() {
		return get("adm.rootnode", IntlProperties.myConstants.adm_rootnode());
	}

	/**
	 * Capitalised keys such as adm_Active are distinct from a lower-case adm_active; only the
	 * capitalised entry feeds this method.
	 */
	@Override
	public String adm_Active() {
		return get("adm_Active", IntlProperties.myConstants.adm_Active());
	}

	@Override
	public String adm_Checkout() {
		return get("adm_Checkout", IntlProperties.myConstants.adm_Checkout());
	}

	@Override
	public String adm_Delete() {
		// Lookups do not depend on each other, so customising adm_Delete has no effect on
		// adm_delprofile, adm_deletemime or any other delete-related text below.
		return get("adm_Delete", IntlProperties.myConstants.adm_Delete());
	}

	@Override
	public String adm_DirectoryClass() {
		return get("adm_DirectoryClass", IntlProperties.myConstants.adm_DirectoryClass());
	}

	@Override
	public String adm_Favorites() {
		return get("adm_Favorites", IntlProperties.myConstants.adm_Favorites());
	}

	@Override
	public String adm_Feeds() {
		return get("adm_Feeds", IntlProperties.myConstants.adm_Feeds());
	}

	@Override
	public String adm_HeadInitialize() {
		return get("adm_HeadInitialize", IntlProperties.myConstants.adm_HeadInitialize());
	}

	@Override
	public String adm_Initialize() {
		return get("adm_Initialize", IntlProperties.myConstants.adm_Initialize());
	}

	/**
	 * Looked up like any other text; the value is whatever string the dictionary or the constants
	 * bundle returns for adm_LCID, with no parsing or checking done here.
	 */
	@Override
	public String adm_LCID() {
		return get("adm_LCID", IntlProperties.myConstants.adm_LCID());
	}

	@Override
	public String adm_Logo() {
		return get("adm_Logo", IntlProperties.myConstants.adm_Logo());
	}

	@Override
	public String adm_MaxAutostartLimit() {
		// adm_MaxAutostartLimit, adm_MaxHitLimit and adm_MaxRecentlyUsed are three separate keys;
		// each takes its dictionary value when present and its constant otherwise.
		return get("adm_MaxAutostartLimit", IntlProperties.myConstants.adm_MaxAutostartLimit());
	}

	@Override
	public String adm_MaxHitLimit() {
		return get("adm_MaxHitLimit", IntlProperties.myConstants.adm_MaxHitLimit());
	}

	@Override
	public String adm_MaxRecentlyUsed() {
		return get("adm_MaxRecentlyUsed", IntlProperties.myConstants.adm_MaxRecentlyUsed());
	}

	@Override
	public String adm_MimeName() {
		return get("adm_MimeName", IntlProperties.myConstants.adm_MimeName());
	}

	@Override
	public String adm_MimeType() {
		return get("adm_MimeType", IntlProperties.myConstants.adm_MimeType());
	}

	@Override
	public String adm_Name() {
		// With the dictionary { "adm_Name": "Label" } this returns "Label"; with no such entry it
		// returns the constants bundle's adm_Name text.
		return get("adm_Name", IntlProperties.myConstants.adm_Name());
	}

	@Override
	public String adm_PrivateDirectoryClasses() {
		return get("adm_PrivateDirectoryClasses", IntlProperties.myConstants.adm_PrivateDirectoryClasses());
	}

	@Override
	public String adm_Properties() {
		return get("adm_Properties", IntlProperties.myConstants.adm_Properties());
	}

	@Override
	public String adm_PublicDirectoryClasses() {
		return get("adm_PublicDirectoryClasses", IntlProperties.myConstants.adm_PublicDirectoryClasses());
	}

	@Override
	public String adm_ReloadServer() {
		return get("adm_ReloadServer", IntlProperties.myConstants.adm_ReloadServer());
	}

	@Override
	public String adm_SSL() {
		return get("adm_SSL", IntlProperties.myConstants.adm_SSL());
	}

	@Override
	public String adm_Save() {
		return get("adm_Save", IntlProperties.myConstants.adm_Save());
	}

	/**
	 * adm_ScriptingKonfigurationita and adm_ScriptingKonfigurationwork differ only in their last
	 * letters, and each must be matched in full, letter for letter, including the capital K.
	 */
	@Override
	public String adm_ScriptingKonfigurationita() {
		return get("adm_ScriptingKonfigurationita", IntlProperties.myConstants.adm_ScriptingKonfigurationita());
	}

	@Override
	public String adm_ScriptingKonfigurationwork() {
		return get("adm_ScriptingKonfigurationwork", IntlProperties.myConstants.adm_ScriptingKonfigurationwork());
	}

	@Override
	public String adm_Searchclasses() {
		return get("adm_Searchclasses", IntlProperties.myConstants.adm_Searchclasses());
	}

	@Override
	public String adm_Server() {
		return get("adm_Server", IntlProperties.myConstants.adm_Server());
	}

	@Override
	public String adm_ServerKonfiguration() {
		// adm_ServerKonfiguration and adm_SystemKonfiguration share the Konfiguration spelling and
		// the capital first letter; a dictionary must use both exactly to replace either text.
		return get("adm_ServerKonfiguration", IntlProperties.myConstants.adm_ServerKonfiguration());
	}

	@Override
	public String adm_Step() {
		return get("adm_Step", IntlProperties.myConstants.adm_Step());
	}

	@Override
	public String adm_SystemKonfiguration() {
		return get("adm_SystemKonfiguration", IntlProperties.myConstants.adm_SystemKonfiguration());
	}

	@Override
	public String adm_URL() {
		return get("adm_URL", IntlProperties.myConstants.adm_URL());
	}

	@Override
	public String adm_Update() {
		return get("adm_Update", IntlProperties.myConstants.adm_Update());
	}

	@Override
	public String adm_Value() {
		return get("adm_Value", IntlProperties.myConstants.adm_Value());
	}

	@Override
	public String adm_Version() {
		return get("adm_Version", IntlProperties.myConstants.adm_Version());
	}

	@Override
	public String adm_WorkBaskets() {
		// adm_WorkBaskets has a capital B, while adm_workbasket further down is all lower case;
		// the two are separate keys with separate fallbacks.
		return get("adm_WorkBaskets", IntlProperties.myConstants.adm_WorkBaskets());
	}

	@Override
	public String adm_Zip() {
		return get("adm_Zip", IntlProperties.myConstants.adm_Zip());
	}

	@Override
	public String adm_account_management() {
		return get("adm_account_management", IntlProperties.myConstants.adm_account_management());
	}

	@Override
	public String adm_activate_system() {
		return get("adm_activate_system", IntlProperties.myConstants.adm_activate_system());
	}

	@Override
	public String adm_adaptive_use_captcha() {
		// The captcha-mode texts adm_adaptive_use_captcha, adm_always_use_captcha and
		// adm_never_use_captcha are looked up separately, so a partial dictionary can mix custom
		// and built-in option labels in one control.
		return get("adm_adaptive_use_captcha", IntlProperties.myConstants.adm_adaptive_use_captcha());
	}

	@Override
	public String adm_addMimeType() {
		return get("adm_addMimeType", IntlProperties.myConstants.adm_addMimeType());
	}

	@Override
	public String adm_add_color_scheme() {
		return get("adm_add_color_scheme", IntlProperties.myConstants.adm_add_color_scheme());
	}

	@Override
	public String adm_add_new_rendering_service_url() {
		return get("adm_add_new_rendering_service_url", IntlProperties.myConstants.adm_add_new_rendering_service_url());
	}

	@Override
	public String adm_administration() {
		return get("adm_administration", IntlProperties.myConstants.adm_administration());
	}

	@Override
	public String adm_adress() {
		// The key is spelled adm_adress, exactly as the method name is; a dictionary entry takes
		// effect only under this spelling.
		return get("adm_adress", IntlProperties.myConstants.adm_adress());
	}

	@Override
	public String adm_all() {
		return get("adm_all", IntlProperties.myConstants.adm_all());
	}

	@Override
	public String adm_allow_login_without_role() {
		return get("adm_allow_login_without_role", IntlProperties.myConstants.adm_allow_login_without_role());
	}

	@Override
	public String adm_allowed_roles() {
		return get("adm_allowed_roles", IntlProperties.myConstants.adm_allowed_roles());
	}

	@Override
	public String adm_already() {
		return get("adm_already", IntlProperties.myConstants.adm_already());
	}

	@Override
	public String adm_always_use_captcha() {
		return get("adm_always_use_captcha", IntlProperties.myConstants.adm_always_use_captcha());
	}

	@Override
	public String adm_archivServerName() {
		// adm_archivServerName and adm_archivServerPort use archiv, while adm_archivefolderclass
		// below ends that word with e; each key is matched exactly as written.
		return get("adm_archivServerName", IntlProperties.myConstants.adm_archivServerName());
	}

	@Override
	public String adm_archivServerPort() {
		return get("adm_archivServerPort", IntlProperties.myConstants.adm_archivServerPort());
	}

	@Override
	public String adm_archivefolderclass() {
		return get("adm_archivefolderclass", IntlProperties.myConstants.adm_archivefolderclass());
	}

	@Override
	public String adm_audit_trail_operation_number_for_invite() {
		// The two audit-trail operation-number keys differ only in their final word, invite or
		// sharing, and are looked up independently.
		return get("adm_audit_trail_operation_number_for_invite", IntlProperties.myConstants.adm_audit_trail_operation_number_for_invite());
	}

	@Override
	public String adm_audit_trail_operation_number_for_sharing() {
		return get("adm_audit_trail_operation_number_for_sharing", IntlProperties.myConstants.adm_audit_trail_operation_number_for_sharing());
	}

	/**
	 * The yes key reads option_yes, while the matching no key on the next accessor reads
	 * options_no with an s, so the two dictionary entries differ in more than their last word.
	 */
	@Override
	public String adm_auto_open_dashboards_option_yes() {
		return get("adm_auto_open_dashboards_option_yes", IntlProperties.myConstants.adm_auto_open_dashboards_option_yes());
	}

	@Override
	public String adm_auto_open_dashboards_options_no() {
		// Spelled options_no as in the literal; an entry under adm_auto_open_dashboards_option_no
		// would be ignored and this text would stay built-in.
		return get("adm_auto_open_dashboards_options_no", IntlProperties.myConstants.adm_auto_open_dashboards_options_no());
	}

	@Override
	public String adm_auto_open_navigation_dashboard() {
		return get("adm_auto_open_navigation_dashboard", IntlProperties.myConstants.adm_auto_open_navigation_dashboard());
	}

	@Override
	public String adm_auto_open_public_dashboards() {
		return get("adm_auto_open_public_dashboards", IntlProperties.myConstants.adm_auto_open_public_dashboards());
	}

	@Override
	public String adm_available() {
		return get("adm_available", IntlProperties.myConstants.adm_available());
	}

	@Override
	public String adm_back() {
		return get("adm_back", IntlProperties.myConstants.adm_back());
	}

	@Override
	public String adm_base_color() {
		return get("adm_base_color", IntlProperties.myConstants.adm_base_color());
	}

	@Override
	public String adm_bndefined() {
		// The key is spelled adm_bndefined, exactly as the method name is; only an entry with this
		// spelling replaces the built-in text.
		return get("adm_bndefined", IntlProperties.myConstants.adm_bndefined());
	}

	/**
	 * The only key containing a hyphen: the dictionary property is adm_border-color, which must be
	 * quoted as a key in the page's JavaScript object, while the Java method uses an underscore
	 * because an identifier cannot contain a hyphen.
	 */
	@Override
	public String adm_border_color() {
		return get("adm_border-color", IntlProperties.myConstants.adm_border_color());
	}

	@Override
	public String adm_browser_window_size() {
		return get("adm_browser_window_size", IntlProperties.myConstants.adm_browser_window_size());
	}

	/**
	 * Spelled buton in both the method name and the key, unlike the adm_button_ keys that follow;
	 * a dictionary entry written as adm_button_delete_nonexisting_users is not read by any
	 * accessor in this class.
	 */
	@Override
	public String adm_buton_delete_nonexisting_users() {
		return get("adm_buton_delete_nonexisting_users", IntlProperties.myConstants.adm_buton_delete_nonexisting_users());
	}

	@Override
	public String adm_button_delete_all_users() {
		// The four adm_button_delete keys and adm_button_reset_system are independent lookups;
		// defining some of them in the dictionary leaves the rest on their constants.
		return get("adm_button_delete_all_users", IntlProperties.myConstants.adm_button_delete_all_users());
	}

	@Override
	public String adm_button_delete_inactive_users() {
		return get("adm_button_delete_inactive_users", IntlProperties.myConstants.adm_button_delete_inactive_users());
	}

	@Override
	public String adm_button_delete_selected_users() {
		return get("adm_button_delete_selected_users", IntlProperties.myConstants.adm_button_delete_selected_users());
	}

	@Override
	public String adm_button_delete_users() {
		return get("adm_button_delete_users", IntlProperties.myConstants.adm_button_delete_users());
	}

	@Override
	public String adm_button_reset_system() {
		return get("adm_button_reset_system", IntlProperties.myConstants.adm_button_reset_system());
	}

	@Override
	public String adm_cancel_login() {
		return get("adm_cancel_login", IntlProperties.myConstants.adm_cancel_login());
	}

	/**
	 * adm_cdel0 to adm_cdel3 are four separate keys, each looked up and falling back on its own,
	 * so a dictionary that defines only some of them gives a mix of custom and built-in texts.
	 */
	@Override
	public String adm_cdel0() {
		return get("adm_cdel0", IntlProperties.myConstants.adm_cdel0());
	}

	@Override
	public String adm_cdel1() {
		return get("adm_cdel1", IntlProperties.myConstants.adm_cdel1());
	}

	@Override
	public String adm_cdel2() {
		return get("adm_cdel2", IntlProperties.myConstants.adm_cdel2());
	}

	@Override
	public String adm_cdel3() {
		// Last of the numbered cdel keys; there is no accessor for a fifth number in this class,
		// so an entry such as adm_cdel4 is never read.
		return get("adm_cdel3", IntlProperties.myConstants.adm_cdel3());
	}

	@Override
	public String adm_change_audit_trail_settings() {
		return get("adm_change_audit_trail_settings", IntlProperties.myConstants.adm_change_audit_trail_settings());
	}

	@Override
	public String adm_change_audit_trail_timer_interval() {
		return get("adm_change_audit_trail_timer_interval", IntlProperties.myConstants.adm_change_audit_trail_timer_interval());
	}

	@Override
	public String adm_changedserver() {
		return get("adm_changedserver", IntlProperties.myConstants.adm_changedserver());
	}

	@Override
	public String adm_checkbox_checked_out() {
		// The adm_checkbox_ texts each have their own key; none of them is derived from another,
		// so every checkbox label needs its own dictionary entry to be replaced.
		return get("adm_checkbox_checked_out", IntlProperties.myConstants.adm_checkbox_checked_out());
	}

	@Override
	public String adm_checkbox_collaboration() {
		return get("adm_checkbox_collaboration", IntlProperties.myConstants.adm_checkbox_collaboration());
	}

	@Override
	public String adm_checkbox_dashboards() {
		return get("adm_checkbox_dashboards", IntlProperties.myConstants.adm_checkbox_dashboards());
	}

	@Override
	public String adm_checkbox_favorites() {
		return get("adm_checkbox_favorites", IntlProperties.myConstants.adm_checkbox_favorites());
	}

	@Override
	public String adm_checkbox_filing() {
		return get("adm_checkbox_filing", IntlProperties.myConstants.adm_checkbox_filing());
	}

	@Override
	public String adm_checkbox_mru() {
		return get("adm_checkbox_mru", IntlProperties.myConstants.adm_checkbox_mru());
	}

	@Override
	public String adm_checkbox_no_background_color() {
		return get("adm_checkbox_no_background_color", IntlProperties.myConstants.adm_checkbox_no_background_color());
	}

	@Override
	public String adm_checkbox_search() {
		return get("adm_checkbox_search", IntlProperties.myConstants.adm_checkbox_search());
	}

	@Override
	public String adm_checkbox_show_labels() {
		return get("adm_checkbox_show_labels", IntlProperties.myConstants.adm_checkbox_show_labels());
	}

	@Override
	public String adm_checkbox_wiki() {
		return get("adm_checkbox_wiki", IntlProperties.myConstants.adm_checkbox_wiki());
	}

	@Override
	public String adm_checkbox_workbaskets() {
		return get("adm_checkbox_workbaskets", IntlProperties.myConstants.adm_checkbox_workbaskets());
	}

	@Override
	public String adm_checkoutapplet() {
		return get("adm_checkoutapplet", IntlProperties.myConstants.adm_checkoutapplet());
	}

	@Override
	public String adm_checkoutpath() {
		return get("adm_checkoutpath", IntlProperties.myConstants.adm_checkoutpath());
	}

	@Override
	public String adm_choose() {
		return get("adm_choose", IntlProperties.myConstants.adm_choose());
	}

	@Override
	public String adm_choose_role() {
		return get("adm_choose_role", IntlProperties.myConstants.adm_choose_role());
	}

	@Override
	public String adm_classesexport() {
		return get("adm_classesexport", IntlProperties.myConstants.adm_classesexport());
	}

	@Override
	public String adm_classname() {
		return get("adm_classname", IntlProperties.myConstants.adm_classname());
	}

	@Override
	public String adm_classsaved() {
		return get("adm_classsaved", IntlProperties.myConstants.adm_classsaved());
	}

	@Override
	public String adm_cleanup_table_user_id() {
		return get("adm_cleanup_table_user_id", IntlProperties.myConstants.adm_cleanup_table_user_id());
	}

	@Override
	public String adm_cleanup_table_users() {
		return get("adm_cleanup_table_users", IntlProperties.myConstants.adm_cleanup_table_users());
	}

	@Override
	public String adm_close() {
		return get("adm_close", IntlProperties.myConstants.adm_close());
	}

	@Override
	public String adm_cmbDocumentviewwithHTML5Viewer() {
		// The cmbDocumentviewwith keys mix cases: HTML5Viewer, OCX and PDF appear exactly as in
		// the method names, and the dictionary must match them case for case.
		return get("adm_cmbDocumentviewwithHTML5Viewer", IntlProperties.myConstants.adm_cmbDocumentviewwithHTML5Viewer());
	}

	@Override
	public String adm_cmbDocumentviewwithOCX() {
		return get("adm_cmbDocumentviewwithOCX", IntlProperties.myConstants.adm_cmbDocumentviewwithOCX());
	}

	@Override
	public String adm_cmbDocumentviewwithPDF() {
		return get("adm_cmbDocumentviewwithPDF", IntlProperties.myConstants.adm_cmbDocumentviewwithPDF());
	}

	@Override
	public String adm_cmbNoSecondViewer() {
		return get("adm_cmbNoSecondViewer", IntlProperties.myConstants.adm_cmbNoSecondViewer());
	}

	@Override
	public String adm_cmbSaveLastDateFormat() {
		// Each cmbSaveLast key has a cmbSaveNotLast counterpart further down; the pairs are looked
		// up separately, so customising only one side of a pair mixes sources.
		return get("adm_cmbSaveLastDateFormat", IntlProperties.myConstants.adm_cmbSaveLastDateFormat());
	}

	@Override
	public String adm_cmbSaveLastFilingMask() {
		return get("adm_cmbSaveLastFilingMask", IntlProperties.myConstants.adm_cmbSaveLastFilingMask());
	}

	@Override
	public String adm_cmbSaveLastQueryMask() {
		return get("adm_cmbSaveLastQueryMask", IntlProperties.myConstants.adm_cmbSaveLastQueryMask());
	}

	@Override
	public String adm_cmbSaveLastRole() {
		return get("adm_cmbSaveLastRole", IntlProperties.myConstants.adm_cmbSaveLastRole());
	}

	@Override
	public String adm_cmbSaveLastStartWith() {
		return get("adm_cmbSaveLastStartWith", IntlProperties.myConstants.adm_cmbSaveLastStartWith());
	}

	/**
	 * adm_cmbSaveLastWorkBasket has a capital B, while adm_saveLastWorkbasket further down uses a
	 * lower-case b; the two are different dictionary properties.
	 */
	@Override
	public String adm_cmbSaveLastWorkBasket() {
		return get("adm_cmbSaveLastWorkBasket", IntlProperties.myConstants.adm_cmbSaveLastWorkBasket());
	}

	@Override
	public String adm_cmbSaveNotLastDateFormat() {
		return get("adm_cmbSaveNotLastDateFormat", IntlProperties.myConstants.adm_cmbSaveNotLastDateFormat());
	}

	@Override
	public String adm_cmbSaveNotLastFilingMask() {
		return get("adm_cmbSaveNotLastFilingMask", IntlProperties.myConstants.adm_cmbSaveNotLastFilingMask());
	}

	@Override
	public String adm_cmbSaveNotLastQueryMask() {
		return get("adm_cmbSaveNotLastQueryMask", IntlProperties.myConstants.adm_cmbSaveNotLastQueryMask());
	}

	@Override
	public String adm_cmbSaveNotLastRole() {
		return get("adm_cmbSaveNotLastRole", IntlProperties.myConstants.adm_cmbSaveNotLastRole());
	}

	@Override
	public String adm_cmbSaveNotLastStartWith() {
		return get("adm_cmbSaveNotLastStartWith", IntlProperties.myConstants.adm_cmbSaveNotLastStartWith());
	}

	@Override
	public String adm_cmbSaveNotLastWorkBasket() {
		return get("adm_cmbSaveNotLastWorkBasket", IntlProperties.myConstants.adm_cmbSaveNotLastWorkBasket());
	}

	@Override
	public String adm_cmbStartWithWorkbasket() {
		return get("adm_cmbStartWithWorkbasket", IntlProperties.myConstants.adm_cmbStartWithWorkbasket());
	}

	@Override
	public String adm_cmbStartWithfilingMask() {
		// adm_cmbStartWithfilingMask and adm_cmbStartWithqueryMask have a lower-case letter after
		// With, while adm_cmbStartWithWorkbasket above has a capital; each key must be copied with
		// its own casing.
		return get("adm_cmbStartWithfilingMask", IntlProperties.myConstants.adm_cmbStartWithfilingMask());
	}

	@Override
	public String adm_cmbStartWithqueryMask() {
		return get("adm_cmbStartWithqueryMask", IntlProperties.myConstants.adm_cmbStartWithqueryMask());
	}

	@Override
	public String adm_cmbviewerModeWith() {
		return get("adm_cmbviewerModeWith", IntlProperties.myConstants.adm_cmbviewerModeWith());
	}

	@Override
	public String adm_cmbviewerModeWithout() {
		// adm_cmbviewerModeWith and adm_cmbviewerModeWithout are distinct whole keys; because
		// Dictionary matches whole property names, the shorter one is not found as a prefix of the
		// longer.
		return get("adm_cmbviewerModeWithout", IntlProperties.myConstants.adm_cmbviewerModeWithout());
	}

	@Override
	public String adm_color_scheme1() {
		// adm_color_scheme1 and adm_color_scheme2 are separate numbered keys with separate
		// fallbacks, alongside the unnumbered adm_color_schemes family that follows.
		return get("adm_color_scheme1", IntlProperties.myConstants.adm_color_scheme1());
	}

	@Override
	public String adm_color_scheme2() {
		return get("adm_color_scheme2", IntlProperties.myConstants.adm_color_scheme2());
	}

	@Override
	public String adm_color_scheme_active_limit() {
		return get("adm_color_scheme_active_limit", IntlProperties.myConstants.adm_color_scheme_active_limit());
	}

	@Override
	public String adm_color_scheme_config_dialog() {
		return get("adm_color_scheme_config_dialog", IntlProperties.myConstants.adm_color_scheme_config_dialog());
	}

	@Override
	public String adm_color_schemes() {
		return get("adm_color_schemes", IntlProperties.myConstants.adm_color_schemes());
	}

	@Override
	public String adm_color_schemes_saved() {
		return get("adm_color_schemes_saved", IntlProperties.myConstants.adm_color_schemes_saved());
	}

	@Override
	public String adm_comments_position_standard() {
		return get("adm_comments_position_standard", IntlProperties.myConstants.adm_comments_position_standard());
	}

	@Override
	public String adm_compact_ribbons() {
		return get("adm_compact_ribbons", IntlProperties.myConstants.adm_compact_ribbons());
	}

	@Override
	public String adm_configproxy() {
		return get("adm_configproxy", IntlProperties.myConstants.adm_configproxy());
	}

	@Override
	public String adm_configure_theme() {
		return get("adm_configure_theme", IntlProperties.myConstants.adm_configure_theme());
	}

	@Override
	public String adm_configure_theme_caption() {
		return get("adm_configure_theme_caption", IntlProperties.myConstants.adm_configure_theme_caption());
	}

	@Override
	public String adm_confirm_remove_rendering_service_url() {
		return get("adm_confirm_remove_rendering_service_url", IntlProperties.myConstants.adm_confirm_remove_rendering_service_url());
	}

	@Override
	public String adm_control() {
		return get("adm_control", IntlProperties.myConstants.adm_control());
	}

	@Override
	public String adm_convert_pdf() {
		return get("adm_convert_pdf", IntlProperties.myConstants.adm_convert_pdf());
	}

	@Override
	public String adm_csv_delimiter() {
		return get("adm_csv_delimiter", IntlProperties.myConstants.adm_csv_delimiter());
	}

	@Override
	public String adm_custom() {
		return get("adm_custom", IntlProperties.myConstants.adm_custom());
	}

	@Override
	public String adm_custom_icons_update() {
		return get("adm_custom_icons_update", IntlProperties.myConstants.adm_custom_icons_update());
	}

	@Override
	public String adm_custom_icons_update_failed() {
		// adm_custom_icons_update, adm_custom_icons_update_failed and adm_custom_icons_updated are
		// three keys sharing a stem; each must exist in full to be replaced.
		return get("adm_custom_icons_update_failed", IntlProperties.myConstants.adm_custom_icons_update_failed());
	}

	@Override
	public String adm_custom_icons_updated() {
		return get("adm_custom_icons_updated", IntlProperties.myConstants.adm_custom_icons_updated());
	}

	@Override
	public String adm_database() {
		return get("adm_database", IntlProperties.myConstants.adm_database());
	}

	@Override
	public String adm_dateFormat() {
		return get("adm_dateFormat", IntlProperties.myConstants.adm_dateFormat());
	}

	@Override
	public String adm_deactivate_system() {
		return get("adm_deactivate_system", IntlProperties.myConstants.adm_deactivate_system());
	}

	@Override
	public String adm_defMigration() {
		return get("adm_defMigration", IntlProperties.myConstants.adm_defMigration());
	}

	@Override
	public String adm_defaultCountry() {
		// adm_defaultCountry is the unnumbered key of the country family; the De, Fr and It
		// variants that follow and adb_defaultCountryPl above are separate entries.
		return get("adm_defaultCountry", IntlProperties.myConstants.adm_defaultCountry());
	}

	@Override
	public String adm_defaultCountryDe() {
		return get("adm_defaultCountryDe", IntlProperties.myConstants.adm_defaultCountryDe());
	}

	@Override
	public String adm_defaultCountryFr() {
		return get("adm_defaultCountryFr", IntlProperties.myConstants.adm_defaultCountryFr());
	}

	@Override
	public String adm_defaultCountryIt() {
		return get("adm_defaultCountryIt", IntlProperties.myConstants.adm_defaultCountryIt());
	}

	@Override
	public String adm_defaultHelpLanguage() {
		return get("adm_defaultHelpLanguage", IntlProperties.myConstants.adm_defaultHelpLanguage());
	}

	@Override
	public String adm_defaultLanguage() {
		return get("adm_defaultLanguage", IntlProperties.myConstants.adm_defaultLanguage());
	}

	@Override
	public String adm_defaultLanguageCountryDe() {
		// The defaultLanguageCountry keys and the shorter defaultLanguage keys below cover
		// overlapping suffixes but are different properties, so a dictionary must define both
		// forms to replace both sets.
		return get("adm_defaultLanguageCountryDe", IntlProperties.myConstants.adm_defaultLanguageCountryDe());
	}

	@Override
	public String adm_defaultLanguageCountryEn() {
		return get("adm_defaultLanguageCountryEn", IntlProperties.myConstants.adm_defaultLanguageCountryEn());
	}

	@Override
	public String adm_defaultLanguageCountryFr() {
		return get("adm_defaultLanguageCountryFr", IntlProperties.myConstants.adm_defaultLanguageCountryFr());
	}

	@Override
	public String adm_defaultLanguageCountryIt() {
		return get("adm_defaultLanguageCountryIt", IntlProperties.myConstants.adm_defaultLanguageCountryIt());
	}

	@Override
	public String adm_defaultLanguageCountryPl() {
		return get("adm_defaultLanguageCountryPl", IntlProperties.myConstants.adm_defaultLanguageCountryPl());
	}

	@Override
	public String adm_defaultLanguageDe() {
		return get("adm_defaultLanguageDe", IntlProperties.myConstants.adm_defaultLanguageDe());
	}

	@Override
	public String adm_defaultLanguageEn() {
		return get("adm_defaultLanguageEn", IntlProperties.myConstants.adm_defaultLanguageEn());
	}

	@Override
	public String adm_defaultLanguageEs() {
		// adm_defaultLanguageEs appears only in the shorter family; there is no
		// adm_defaultLanguageCountryEs accessor in this class.
		return get("adm_defaultLanguageEs", IntlProperties.myConstants.adm_defaultLanguageEs());
	}

	@Override
	public String adm_defaultLanguageFr() {
		return get("adm_defaultLanguageFr", IntlProperties.myConstants.adm_defaultLanguageFr());
	}

	@Override
	public String adm_defaultLanguageIt() {
		return get("adm_defaultLanguageIt", IntlProperties.myConstants.adm_defaultLanguageIt());
	}

	@Override
	public String adm_defaultLanguagePl() {
		return get("adm_defaultLanguagePl", IntlProperties.myConstants.adm_defaultLanguagePl());
	}

	@Override
	public String adm_defaultOCXLanguage() {
		return get("adm_defaultOCXLanguage", IntlProperties.myConstants.adm_defaultOCXLanguage());
	}

	@Override
	public String adm_defaultServer() {
		return get("adm_defaultServer", IntlProperties.myConstants.adm_defaultServer());
	}

	@Override
	public String adm_defaultSystem() {
		return get("adm_defaultSystem", IntlProperties.myConstants.adm_defaultSystem());
	}

	@Override
	public String adm_defaultUser() {
		return get("adm_defaultUser", IntlProperties.myConstants.adm_defaultUser());
	}

	@Override
	public String adm_default_black_theme() {
		// The three default-theme keys differ only in their colour or style word and are looked up
		// one by one.
		return get("adm_default_black_theme", IntlProperties.myConstants.adm_default_black_theme());
	}

	@Override
	public String adm_default_blue_theme() {
		return get("adm_default_blue_theme", IntlProperties.myConstants.adm_default_blue_theme());
	}

	@Override
	public String adm_default_classic_theme() {
		return get("adm_default_classic_theme", IntlProperties.myConstants.adm_default_classic_theme());
	}

	@Override
	public String adm_default_record_open() {
		return get("adm_default_record_open", IntlProperties.myConstants.adm_default_record_open());
	}

	@Override
	public String adm_default_selection() {
		return get("adm_default_selection", IntlProperties.myConstants.adm_default_selection());
	}

	@Override
	public String adm_default_task_open() {
		return get("adm_default_task_open", IntlProperties.myConstants.adm_default_task_open());
	}

	@Override
	public String adm_defproxy() {
		return get("adm_defproxy", IntlProperties.myConstants.adm_defproxy());
	}

	@Override
	public String adm_del_extension() {
		// adm_del_extension and adm_delete_extension below are two distinct keys, one abbreviated
		// and one spelled out; each drives only its own accessor.
		return get("adm_del_extension", IntlProperties.myConstants.adm_del_extension());
	}

	@Override
	public String adm_del_security_mechanism() {
		return get("adm_del_security_mechanism", IntlProperties.myConstants.adm_del_security_mechanism());
	}

	@Override
	public String adm_delete_captcha_settings() {
		return get("adm_delete_captcha_settings", IntlProperties.myConstants.adm_delete_captcha_settings());
	}

	@Override
	public String adm_delete_color_scheme_confirm() {
		return get("adm_delete_color_scheme_confirm", IntlProperties.myConstants.adm_delete_color_scheme_confirm());
	}

	@Override
	public String adm_delete_extension() {
		return get("adm_delete_extension", IntlProperties.myConstants.adm_delete_extension());
	}

	@Override
	public String adm_delete_system_from_database() {
		return get("adm_delete_system_from_database", IntlProperties.myConstants.adm_delete_system_from_database());
	}

	@Override
	public String adm_deletemime() {
		// adm_deletemime, adm_delprofile, adm_delscript and adm_delserver run the words together
		// without underscores, unlike most keys nearby, and are matched exactly as written.
		return get("adm_deletemime", IntlProperties.myConstants.adm_deletemime());
	}

	@Override
	public String adm_delprofile() {
		return get("adm_delprofile", IntlProperties.myConstants.adm_delprofile());
	}

	@Override
	public String adm_delscript() {
		return get("adm_delscript", IntlProperties.myConstants.adm_delscript());
	}

	@Override
	public String adm_delserver() {
		return get("adm_delserver", IntlProperties.myConstants.adm_delserver());
	}

	@Override
	public String adm_derbyexport() {
		// Returned text comes only from the dictionary entry or the constant; nothing is appended
		// or formatted on the way out.
		return get("adm_derbyexport", IntlProperties.myConstants.adm_derbyexport());
	}

	@Override
	public String adm_display_documents_in_native_application() {
		return get("adm_display_documents_in_native_application", IntlProperties.myConstants.adm_display_documents_in_native_application());
	}

	@Override
	public String adm_display_floating_row_toolbar() {
		return get("adm_display_floating_row_toolbar", IntlProperties.myConstants.adm_display_floating_row_toolbar());
	}

	@Override
	public String adm_display_mode() {
		return get("adm_display_mode", IntlProperties.myConstants.adm_display_mode());
	}

	@Override
	public String adm_display_myprojects() {
		return get("adm_display_myprojects", IntlProperties.myConstants.adm_display_myprojects());
	}

	@Override
	public String adm_display_myprojects_as_directories() {
		// The three adm_display_myprojects variants and the _hint key below share a stem but are
		// separate whole-name lookups.
		return get("adm_display_myprojects_as_directories", IntlProperties.myConstants.adm_display_myprojects_as_directories());
	}

	@Override
	public String adm_display_myprojects_as_query() {
		return get("adm_display_myprojects_as_query", IntlProperties.myConstants.adm_display_myprojects_as_query());
	}

	@Override
	public String adm_display_myprojects_as_query_hint() {
		return get("adm_display_myprojects_as_query_hint", IntlProperties.myConstants.adm_display_myprojects_as_query_hint());
	}

	@Override
	public String adm_display_of_objects() {
		return get("adm_display_of_objects", IntlProperties.myConstants.adm_display_of_objects());
	}

	@Override
	public String adm_display_only_content_in_window() {
		return get("adm_display_only_content_in_window", IntlProperties.myConstants.adm_display_only_content_in_window());
	}

	@Override
	public String adm_dms_portlet() {
		return get("adm_dms_portlet", IntlProperties.myConstants.adm_dms_portlet());
	}

	@Override
	public String adm_doc_view_in_window() {
		return get("adm_doc_view_in_window", IntlProperties.myConstants.adm_doc_view_in_window());
	}

	@Override
	public String adm_doc_view_in_window_mode_optimized() {
		// adm_doc_view_in_window and adm_doc_view_in_window_mode_optimized are separate keys; an
		// entry for the shorter one does not feed the longer one.
		return get("adm_doc_view_in_window_mode_optimized", IntlProperties.myConstants.adm_doc_view_in_window_mode_optimized());
	}

	@Override
	public String adm_documentclass() {
		return get("adm_documentclass", IntlProperties.myConstants.adm_documentclass());
	}

	@Override
	public String adm_documentid() {
		return get("adm_documentid", IntlProperties.myConstants.adm_documentid());
	}

	@Override
	public String adm_doubleWScript() {
		// The key keeps the capital W of the method name, adm_doubleWScript; an all-lower-case
		// entry would not match.
		return get("adm_doubleWScript", IntlProperties.myConstants.adm_doubleWScript());
	}

	@Override
	public String adm_edit() {
		return get("adm_edit", IntlProperties.myConstants.adm_edit());
	}

	@Override
	public String adm_editPassword() {
		return get("adm_editPassword", IntlProperties.myConstants.adm_editPassword());
	}

	@Override
	public String adm_elements_to_display_left_bar() {
		return get("adm_elements_to_display_left_bar", IntlProperties.myConstants.adm_elements_to_display_left_bar());
	}

	@Override
	public String adm_elements_to_display_top_bar() {
		return get("adm_elements_to_display_top_bar", IntlProperties.myConstants.adm_elements_to_display_top_bar());
	}

	@Override
	public String adm_errorSaveProxy() {
		return get("adm_errorSaveProxy", IntlProperties.myConstants.adm_errorSaveProxy());
	}

	@Override
	public String adm_error_extension_invalid() {
		// The adm_error_extension_ keys each name one condition and are looked up separately, so
		// each error text needs its own dictionary entry.
		return get("adm_error_extension_invalid", IntlProperties.myConstants.adm_error_extension_invalid());
	}

	@Override
	public String adm_error_extension_invalidname() {
		return get("adm_error_extension_invalidname", IntlProperties.myConstants.adm_error_extension_invalidname());
	}

	@Override
	public String adm_error_extension_name_already_exists() {
		return get("adm_error_extension_name_already_exists", IntlProperties.myConstants.adm_error_extension_name_already_exists());
	}

	@Override
	public String adm_error_extension_nojar() {
		return get("adm_error_extension_nojar", IntlProperties.myConstants.adm_error_extension_nojar());
	}

	@Override
	public String adm_error_extension_noname() {
		return get("adm_error_extension_noname", IntlProperties.myConstants.adm_error_extension_noname());
	}

	@Override
	public String adm_error_extension_size_exceeded() {
		return get("adm_error_extension_size_exceeded", IntlProperties.myConstants.adm_error_extension_size_exceeded());
	}

	@Override
	public String adm_error_readingdb() {
		return get("adm_error_readingdb", IntlProperties.myConstants.adm_error_readingdb());
	}

	@Override
	public String adm_errorsystem() {
		return get("adm_errorsystem", IntlProperties.myConstants.adm_errorsystem());
	}

	@Override
	public String adm_exeption() {
		// The key is spelled adm_exeption, exactly as the method name is; a dictionary must use
		// this spelling for the text to be replaced.
		return get("adm_exeption", IntlProperties.myConstants.adm_exeption());
	}

	@Override
	public String adm_eximConfig() {
		return get("adm_eximConfig", IntlProperties.myConstants.adm_eximConfig());
	}

	@Override
	public String adm_expand_navigation_elements() {
		return get("adm_expand_navigation_elements", IntlProperties.myConstants.adm_expand_navigation_elements());
	}

	@Override
	public String adm_exportconfig() {
		return get("adm_exportconfig", IntlProperties.myConstants.adm_exportconfig());
	}

	@Override
	public String adm_extensionJar() {
		// adm_extensionJar, adm_extensionName and the plural adm_extensions keys are distinct
		// properties despite the shared stem.
		return get("adm_extensionJar", IntlProperties.myConstants.adm_extensionJar());
	}

	@Override
	public String adm_extensionName() {
		return get("adm_extensionName", IntlProperties.myConstants.adm_extensionName());
	}

	@Override
	public String adm_extensions() {
		return get("adm_extensions", IntlProperties.myConstants.adm_extensions());
	}

	@Override
	public String adm_extensionsAdministration() {
		return get("adm_extensionsAdministration", IntlProperties.myConstants.adm_extensionsAdministration());
	}

	@Override
	public String adm_extensionsConfiguration() {
		return get("adm_extensionsConfiguration", IntlProperties.myConstants.adm_extensionsConfiguration());
	}

	@Override
	public String adm_extensionsMainConfiguration() {
		return get("adm_extensionsMainConfiguration", IntlProperties.myConstants.adm_extensionsMainConfiguration());
	}

	@Override
	public String adm_extensionsPath() {
		return get("adm_extensionsPath", IntlProperties.myConstants.adm_extensionsPath());
	}

	@Override
	public String adm_extensionsUpload() {
		return get("adm_extensionsUpload", IntlProperties.myConstants.adm_extensionsUpload());
	}

	@Override
	public String adm_false() {
		return get("adm_false", IntlProperties.myConstants.adm_false());
	}

	@Override
	public String adm_feeds_position() {
		return get("adm_feeds_position", IntlProperties.myConstants.adm_feeds_position());
	}

	@Override
	public String adm_file() {
		return get("adm_file", IntlProperties.myConstants.adm_file());
	}

	@Override
	public String adm_file_system_folder_count() {
		// adm_file_system_folder_count keeps underscores between file, system and folder, whereas
		// adm_filesystem below runs the words together; the dictionary must follow each form.
		return get("adm_file_system_folder_count", IntlProperties.myConstants.adm_file_system_folder_count());
	}

	@Override
	public String adm_file_system_folder_drop_allowed() {
		return get("adm_file_system_folder_drop_allowed", IntlProperties.myConstants.adm_file_system_folder_drop_allowed());
	}

	@Override
	public String adm_filesystem() {
		return get("adm_filesystem", IntlProperties.myConstants.adm_filesystem());
	}

	@Override
	public String adm_filing() {
		return get("adm_filing", IntlProperties.myConstants.adm_filing());
	}

	@Override
	public String adm_filingEnv() {
		return get("adm_filingEnv", IntlProperties.myConstants.adm_filingEnv());
	}

	@Override
	public String adm_filingMask() {
		return get("adm_filingMask", IntlProperties.myConstants.adm_filingMask());
	}

	@Override
	public String adm_fmtxtini() {
		// adm_fmtxtini and adm_formini are taken as they stand and matched exactly; nothing in
		// this class relates them to other keys.
		return get("adm_fmtxtini", IntlProperties.myConstants.adm_fmtxtini());
	}

	@Override
	public String adm_forgot_password_captcha_disabled() {
		return get("adm_forgot_password_captcha_disabled", IntlProperties.myConstants.adm_forgot_password_captcha_disabled());
	}

	@Override
	public String adm_forgot_password_captcha_enabled() {
		return get("adm_forgot_password_captcha_enabled", IntlProperties.myConstants.adm_forgot_password_captcha_enabled());
	}

	@Override
	public String adm_forgot_password_captcha_secret_site_key() {
		// adm_forgot_password_captcha_secret_site_key and adm_forgot_password_captcha_site_key
		// below are separate properties; neither is found through the other, because lookups use
		// whole names.
		return get("adm_forgot_password_captcha_secret_site_key", IntlProperties.myConstants.adm_forgot_password_captcha_secret_site_key());
	}

	@Override
	public String adm_forgot_password_captcha_site_key() {
		return get("adm_forgot_password_captcha_site_key", IntlProperties.myConstants.adm_forgot_password_captcha_site_key());
	}

	@Override
	public String adm_forgot_password_captcha_version() {
		return get("adm_forgot_password_captcha_version", IntlProperties.myConstants.adm_forgot_password_captcha_version());
	}

	@Override
	public String adm_forgot_password_custom_captcha() {
		return get("adm_forgot_password_custom_captcha", IntlProperties.myConstants.adm_forgot_password_custom_captcha());
	}

	@Override
	public String adm_forgot_password_custom_captcha_javascript_url() {
		return get("adm_forgot_password_custom_captcha_javascript_url", IntlProperties.myConstants.adm_forgot_password_custom_captcha_javascript_url());
	}

	@Override
	public String adm_forgot_password_custom_captcha_verification_url() {
		return get("adm_forgot_password_custom_captcha_verification_url", IntlProperties.myConstants.adm_forgot_password_custom_captcha_verification_url());
	}

	@Override
	public String adm_forgot_password_disabled() {
		// The disabled and enabled keys of the forgot-password option are looked up separately, so
		// a dictionary that defines only one of them leaves the other on its constant.
		return get("adm_forgot_password_disabled", IntlProperties.myConstants.adm_forgot_password_disabled());
	}

	@Override
	public String adm_forgot_password_enabled() {
		return get("adm_forgot_password_enabled", IntlProperties.myConstants.adm_forgot_password_enabled());
	}

	@Override
	public String adm_forgot_password_err_example_url_used() {
		return get("adm_forgot_password_err_example_url_used", IntlProperties.myConstants.adm_forgot_password_err_example_url_used());
	}

	@Override
	public String adm_forgot_password_head() {
		return get("adm_forgot_password_head", IntlProperties.myConstants.adm_forgot_password_head());
	}

	@Override
	public String adm_forgot_password_options() {
		return get("adm_forgot_password_options", IntlProperties.myConstants.adm_forgot_password_options());
	}

	@Override
	public String adm_forgot_password_recaptcha_invisible() {
		return get("adm_forgot_password_recaptcha_invisible", IntlProperties.myConstants.adm_forgot_password_recaptcha_invisible());
	}

	@Override
	public String adm_forgot_password_recaptcha_javascript_url() {
		return get("adm_forgot_password_recaptcha_javascript_url", IntlProperties.myConstants.adm_forgot_password_recaptcha_javascript_url());
	}

	@Override
	public String adm_forgot_password_recaptcha_v1() {
		// The recaptcha v1, v2, v2_without_js and v3 keys are independent; adding one to the
		// dictionary changes only its own accessor.
		return get("adm_forgot_password_recaptcha_v1", IntlProperties.myConstants.adm_forgot_password_recaptcha_v1());
	}

	@Override
	public String adm_forgot_password_recaptcha_v2() {
		return get("adm_forgot_password_recaptcha_v2", IntlProperties.myConstants.adm_forgot_password_recaptcha_v2());
	}

	@Override
	public String adm_forgot_password_recaptcha_v2_without_js() {
		return get("adm_forgot_password_recaptcha_v2_without_js", IntlProperties.myConstants.adm_forgot_password_recaptcha_v2_without_js());
	}

	@Override
	public String adm_forgot_password_recaptcha_v3() {
		return get("adm_forgot_password_recaptcha_v3", IntlProperties.myConstants.adm_forgot_password_recaptcha_v3());
	}

	@Override
	public String adm_forgot_password_recaptcha_verification_url() {
		// The recaptcha and custom-captcha URL texts are returned as plain strings; this class
		// does not check whether the value is a valid URL.
		return get("adm_forgot_password_recaptcha_verification_url", IntlProperties.myConstants.adm_forgot_password_recaptcha_verification_url());
	}

	@Override
	public String adm_forgot_password_supported() {
		return get("adm_forgot_password_supported", IntlProperties.myConstants.adm_forgot_password_supported());
	}

	@Override
	public String adm_forgot_password_use_captcha() {
		return get("adm_forgot_password_use_captcha", IntlProperties.myConstants.adm_forgot_password_use_captcha());
	}

	@Override
	public String adm_formini() {
		return get("adm_formini", IntlProperties.myConstants.adm_formini());
	}

	@Override
	public String adm_fulltext_display_highlights_as_default() {
		return get("adm_fulltext_display_highlights_as_default", IntlProperties.myConstants.adm_fulltext_display_highlights_as_default());
	}

	@Override
	public String adm_global() {
		return get("adm_global", IntlProperties.myConstants.adm_global());
	}

	@Override
	public String adm_grid_display_preview() {
		// adm_grid_display_preview and the three adm_grid_preview_ keys that follow use different
		// word orders, and each must be matched as written.
		return get("adm_grid_display_preview", IntlProperties.myConstants.adm_grid_display_preview());
	}

	@Override
	public String adm_grid_preview_disabled() {
		return get("adm_grid_preview_disabled", IntlProperties.myConstants.adm_grid_preview_disabled());
	}

	@Override
	public String adm_grid_preview_readmode_display() {
		return get("adm_grid_preview_readmode_display", IntlProperties.myConstants.adm_grid_preview_readmode_display());
	}

	@Override
	public String adm_grid_preview_standard_display() {
		return get("adm_grid_preview_standard_display", IntlProperties.myConstants.adm_grid_preview_standard_display());
	}

	@Override
	public String adm_headEnvironment() {
		return get("adm_headEnvironment", IntlProperties.myConstants.adm_headEnvironment());
	}

	@Override
	public String adm_headline_usercleanup() {
		// adm_headline_usercleanup is one key; the adm_usercleanup_ keys further down are separate
		// entries with their own fallbacks.
		return get("adm_headline_usercleanup", IntlProperties.myConstants.adm_headline_usercleanup());
	}

	@Override
	public String adm_height() {
		return get("adm_height", IntlProperties.myConstants.adm_height());
	}

	@Override
	public String adm_here() {
		return get("adm_here", IntlProperties.myConstants.adm_here());
	}

	@Override
	public String adm_hide_workflowserver() {
		return get("adm_hide_workflowserver", IntlProperties.myConstants.adm_hide_workflowserver());
	}

	@Override
	public String adm_implement() {
		return get("adm_implement", IntlProperties.myConstants.adm_implement());
	}

	@Override
	public String adm_info_label_reset_system() {
		return get("adm_info_label_reset_system", IntlProperties.myConstants.adm_info_label_reset_system());
	}

	@Override
	public String adm_info_message_user_picture_update() {
		return get("adm_info_message_user_picture_update", IntlProperties.myConstants.adm_info_message_user_picture_update());
	}

	@Override
	public String adm_info_object_sub_tab_side_position() {
		return get("adm_info_object_sub_tab_side_position", IntlProperties.myConstants.adm_info_object_sub_tab_side_position());
	}

	@Override
	public String adm_inputmissing() {
		return get("adm_inputmissing", IntlProperties.myConstants.adm_inputmissing());
	}

	@Override
	public String adm_insert_color_scheme_name() {
		return get("adm_insert_color_scheme_name", IntlProperties.myConstants.adm_insert_color_scheme_name());
	}

	@Override
	public String adm_invitation_templates() {
		return get("adm_invitation_templates", IntlProperties.myConstants.adm_invitation_templates());
	}

	@Override
	public String adm_invite_users() {
		return get("adm_invite_users", IntlProperties.myConstants.adm_invite_users());
	}

	@Override
	public String adm_invite_users_show_both() {
		// The three show variants of adm_invite_users are distinct keys with distinct fallbacks.
		return get("adm_invite_users_show_both", IntlProperties.myConstants.adm_invite_users_show_both());
	}

	@Override
	public String adm_invite_users_show_global() {
		return get("adm_invite_users_show_global", IntlProperties.myConstants.adm_invite_users_show_global());
	}

	@Override
	public String adm_invite_users_show_sharing() {
		return get("adm_invite_users_show_sharing", IntlProperties.myConstants.adm_invite_users_show_sharing());
	}

	@Override
	public String adm_iroom_configuration() {
		return get("adm_iroom_configuration", IntlProperties.myConstants.adm_iroom_configuration());
	}

	@Override
	public String adm_label_delete_options() {
		return get("adm_label_delete_options", IntlProperties.myConstants.adm_label_delete_options());
	}

	@Override
	public String adm_label_select_server_system() {
		return get("adm_label_select_server_system", IntlProperties.myConstants.adm_label_select_server_system());
	}

	@Override
	public String adm_languageDisplay() {
		return get("adm_languageDisplay", IntlProperties.myConstants.adm_languageDisplay());
	}

	@Override
	public String adm_lefnav_config_dialog() {
		// The key is spelled adm_lefnav_config_dialog, exactly as the method name is, while its
		// counterpart further down is adm_topnav_config_dialog; each entry must copy its own
		// literal.
		return get("adm_lefnav_config_dialog", IntlProperties.myConstants.adm_lefnav_config_dialog());
	}

	@Override
	public String adm_legend_reset_system() {
		return get("adm_legend_reset_system", IntlProperties.myConstants.adm_legend_reset_system());
	}

	@Override
	public String adm_legend_reset_users() {
		return get("adm_legend_reset_users", IntlProperties.myConstants.adm_legend_reset_users());
	}

	@Override
	public String adm_logFile() {
		return get("adm_logFile", IntlProperties.myConstants.adm_logFile());
	}

	@Override
	public String adm_logLevel() {
		return get("adm_logLevel", IntlProperties.myConstants.adm_logLevel());
	}

	@Override
	public String adm_logconfig() {
		return get("adm_logconfig", IntlProperties.myConstants.adm_logconfig());
	}

	@Override
	public String adm_loginWithKerberosPassThrough() {
		// adm_loginWithKerberosPassThrough and adm_loginWithSaml use a capital W, while
		// adm_loginwithKerberos, adm_loginwithKerberosWizard, adm_loginwithNTLM and
		// adm_loginwithcookie use a lower-case w; since keys are case-sensitive, each entry must
		// follow its own literal.
		return get("adm_loginWithKerberosPassThrough", IntlProperties.myConstants.adm_loginWithKerberosPassThrough());
	}

	@Override
	public String adm_loginWithSaml() {
		return get("adm_loginWithSaml", IntlProperties.myConstants.adm_loginWithSaml());
	}

	@Override
	public String adm_login_error_message2() {
		// The key ends in 2, and this class has no accessor for an unnumbered
		// adm_login_error_message, so an entry under that name is never read.
		return get("adm_login_error_message2", IntlProperties.myConstants.adm_login_error_message2());
	}

	@Override
	public String adm_loginwithKerberos() {
		// Lower-case w here, unlike adm_loginWithKerberosPassThrough above; an entry written as
		// adm_loginWithKerberos would not reach this method.
		return get("adm_loginwithKerberos", IntlProperties.myConstants.adm_loginwithKerberos());
	}

	@Override
	public String adm_loginwithKerberosWizard() {
		return get("adm_loginwithKerberosWizard", IntlProperties.myConstants.adm_loginwithKerberosWizard());
	}

	@Override
	public String adm_loginwithNTLM() {
		return get("adm_loginwithNTLM", IntlProperties.myConstants.adm_loginwithNTLM());
	}

	@Override
	public String adm_loginwithcookie() {
		return get("adm_loginwithcookie", IntlProperties.myConstants.adm_loginwithcookie());
	}

	@Override
	public String adm_mailaddress() {
		return get("adm_mailaddress", IntlProperties.myConstants.adm_mailaddress());
	}

	@Override
	public String adm_max_assign_receiver_suggestion() {
		return get("adm_max_assign_receiver_suggestion", IntlProperties.myConstants.adm_max_assign_receiver_suggestion());
	}

	@Override
	public String adm_max_compound_entity_nodes() {
		return get("adm_max_compound_entity_nodes", IntlProperties.myConstants.adm_max_compound_entity_nodes());
	}

	@Override
	public String adm_message_confirm_delete() {
		return get("adm_message_confirm_delete", IntlProperties.myConstants.adm_message_confirm_delete());
	}

	@Override
	public String adm_message_confirm_delete_all() {
		// adm_message_confirm_delete and adm_message_confirm_delete_all are separate whole keys,
		// so the first is not found through the second.
		return get("adm_message_confirm_delete_all", IntlProperties.myConstants.adm_message_confirm_delete_all());
	}

	@Override
	public String adm_message_confirm_reset_system() {
		return get("adm_message_confirm_reset_system", IntlProperties.myConstants.adm_message_confirm_reset_system());
	}

	@Override
	public String adm_migration() {
		return get("adm_migration", IntlProperties.myConstants.adm_migration());
	}

	@Override
	public String adm_mime_viewer_default() {
		return get("adm_mime_viewer_default", IntlProperties.myConstants.adm_mime_viewer_default());
	}

	@Override
	public String adm_mimetypes() {
		return get("adm_mimetypes", IntlProperties.myConstants.adm_mimetypes());
	}

	@Override
	public String adm_modify_security_mechanism() {
		return get("adm_modify_security_mechanism", IntlProperties.myConstants.adm_modify_security_mechanism());
	}

	@Override
	public String adm_move_down() {
		// adm_move_down and adm_move_up are independent lookups; a partial dictionary can give the
		// two buttons texts from different sources.
		return get("adm_move_down", IntlProperties.myConstants.adm_move_down());
	}

	@Override
	public String adm_move_up() {
		return get("adm_move_up", IntlProperties.myConstants.adm_move_up());
	}

	@Override
	public String adm_navigationbar_view_mode_collaboration() {
		return get("adm_navigationbar_view_mode_collaboration", IntlProperties.myConstants.adm_navigationbar_view_mode_collaboration());
	}

	@Override
	public String adm_navigationbar_view_mode_showall() {
		return get("adm_navigationbar_view_mode_showall", IntlProperties.myConstants.adm_navigationbar_view_mode_showall());
	}

	@Override
	public String adm_naviwidth() {
		return get("adm_naviwidth", IntlProperties.myConstants.adm_naviwidth());
	}

	@Override
	public String adm_never_use_captcha() {
		return get("adm_never_use_captcha", IntlProperties.myConstants.adm_never_use_captcha());
	}

	@Override
	public String adm_newScriptDefinition() {
		return get("adm_newScriptDefinition", IntlProperties.myConstants.adm_newScriptDefinition());
	}

	@Override
	public String adm_newServerDefinition() {
		return get("adm_newServerDefinition", IntlProperties.myConstants.adm_newServerDefinition());
	}

	@Override
	public String adm_new_design() {
		return get("adm_new_design", IntlProperties.myConstants.adm_new_design());
	}

	@Override
	public String adm_new_profile() {
		return get("adm_new_profile", IntlProperties.myConstants.adm_new_profile());
	}

	@Override
	public String adm_new_record_save_behavior() {
		return get("adm_new_record_save_behavior", IntlProperties.myConstants.adm_new_record_save_behavior());
	}

	@Override
	public String adm_new_record_save_behavior_close_filing() {
		// The three new-record save-behaviour option keys extend adm_new_record_save_behavior; the
		// stem key and each option key are looked up separately.
		return get("adm_new_record_save_behavior_close_filing", IntlProperties.myConstants.adm_new_record_save_behavior_close_filing());
	}

	@Override
	public String adm_new_record_save_behavior_leave_filing_open() {
		return get("adm_new_record_save_behavior_leave_filing_open", IntlProperties.myConstants.adm_new_record_save_behavior_leave_filing_open());
	}

	@Override
	public String adm_new_record_save_behavior_leave_new_record_open() {
		return get("adm_new_record_save_behavior_leave_new_record_open", IntlProperties.myConstants.adm_new_record_save_behavior_leave_new_record_open());
	}

	@Override
	public String adm_new_security_mechanism() {
		return get("adm_new_security_mechanism", IntlProperties.myConstants.adm_new_security_mechanism());
	}

	@Override
	public String adm_newwfserver() {
		return get("adm_newwfserver", IntlProperties.myConstants.adm_newwfserver());
	}

	@Override
	public String adm_no() {
		return get("adm_no", IntlProperties.myConstants.adm_no());
	}

	@Override
	public String adm_noclass() {
		return get("adm_noclass", IntlProperties.myConstants.adm_noclass());
	}

	@Override
	public String adm_noconnect() {
		return get("adm_noconnect", IntlProperties.myConstants.adm_noconnect());
	}

	@Override
	public String adm_noserveractive() {
		return get("adm_noserveractive", IntlProperties.myConstants.adm_noserveractive());
	}

	@Override
	public String adm_nostandardserver() {
		return get("adm_nostandardserver", IntlProperties.myConstants.adm_nostandardserver());
	}

	@Override
	public String adm_ocxViewer() {
		// The key keeps the mixed case of adm_ocxViewer, with a capital V and lower-case ocx.
		return get("adm_ocxViewer", IntlProperties.myConstants.adm_ocxViewer());
	}

	@Override
	public String adm_open() {
		return get("adm_open", IntlProperties.myConstants.adm_open());
	}

	@Override
	public String adm_open_document_behaviour() {
		return get("adm_open_document_behaviour", IntlProperties.myConstants.adm_open_document_behaviour());
	}

	@Override
	public String adm_open_document_behaviour_export() {
		// adm_open_document_behaviour_export and adm_open_document_behaviour_export_default are
		// separate whole-name lookups, as are the other behaviour options around them.
		return get("adm_open_document_behaviour_export", IntlProperties.myConstants.adm_open_document_behaviour_export());
	}

	@Override
	public String adm_open_document_behaviour_export_default() {
		return get("adm_open_document_behaviour_export_default", IntlProperties.myConstants.adm_open_document_behaviour_export_default());
	}

	@Override
	public String adm_open_document_behaviour_keychange() {
		return get("adm_open_document_behaviour_keychange", IntlProperties.myConstants.adm_open_document_behaviour_keychange());
	}

	@Override
	public String adm_open_document_behaviour_open() {
		return get("adm_open_document_behaviour_open", IntlProperties.myConstants.adm_open_document_behaviour_open());
	}

	@Override
	public String adm_open_exclusive() {
		// adm_open_exclusive and adm_open_not_exclusive are looked up independently, so
		// customising one does not change the other.
		return get("adm_open_exclusive", IntlProperties.myConstants.adm_open_exclusive());
	}

	@Override
	public String adm_open_following_objects_in_same_window() {
		return get("adm_open_following_objects_in_same_window", IntlProperties.myConstants.adm_open_following_objects_in_same_window());
	}

	@Override
	public String adm_open_not_exclusive() {
		return get("adm_open_not_exclusive", IntlProperties.myConstants.adm_open_not_exclusive());
	}

	@Override
	public String adm_open_single_result_directly() {
		return get("adm_open_single_result_directly", IntlProperties.myConstants.adm_open_single_result_directly());
	}

	@Override
	public String adm_option_always_display() {
		// The four adm_option_ display keys each stand alone; a dictionary defining only some of
		// them mixes custom and built-in texts in one choice list.
		return get("adm_option_always_display", IntlProperties.myConstants.adm_option_always_display());
	}

	@Override
	public String adm_option_automatically_display() {
		return get("adm_option_automatically_display", IntlProperties.myConstants.adm_option_automatically_display());
	}

	@Override
	public String adm_option_do_not_display() {
		return get("adm_option_do_not_display", IntlProperties.myConstants.adm_option_do_not_display());
	}

	@Override
	public String adm_option_never_display() {
		return get("adm_option_never_display", IntlProperties.myConstants.adm_option_never_display());
	}

	@Override
	public String adm_option_use_applet() {
		return get("adm_option_use_applet", IntlProperties.myConstants.adm_option_use_applet());
	}

	@Override
	public String adm_option_use_doxis4_smart_cube() {
		// Matched only under this exact literal, adm_option_use_doxis4_smartcube with no
		// underscore inside smart_cube; the adm_use_doxis4_smartcube key further down is a
		// separate entry.
		return get("adm_option_use_doxis4_smart_cube", IntlProperties.myConstants.adm_option_use_doxis4_smart_cube());
	}

	@Override
	public String adm_option_use_web_browser() {
		return get("adm_option_use_web_browser", IntlProperties.myConstants.adm_option_use_web_browser());
	}

	@Override
	public String adm_order() {
		return get("adm_order", IntlProperties.myConstants.adm_order());
	}

	@Override
	public String adm_param_addon() {
		return get("adm_param_addon", IntlProperties.myConstants.adm_param_addon());
	}

	@Override
	public String adm_plzwait() {
		return get("adm_plzwait", IntlProperties.myConstants.adm_plzwait());
	}

	@Override
	public String adm_position_bottom() {
		// The four position keys, bottom, left, right and top, are separate entries and fall back
		// one by one.
		return get("adm_position_bottom", IntlProperties.myConstants.adm_position_bottom());
	}

	@Override
	public String adm_position_left() {
		return get("adm_position_left", IntlProperties.myConstants.adm_position_left());
	}

	@Override
	public String adm_position_right() {
		return get("adm_position_right", IntlProperties.myConstants.adm_position_right());
	}

	@Override
	public String adm_position_top() {
		return get("adm_position_top", IntlProperties.myConstants.adm_position_top());
	}

	@Override
	public String adm_primary_base_color() {
		return get("adm_primary_base_color", IntlProperties.myConstants.adm_primary_base_color());
	}

	@Override
	public String adm_processRef() {
		return get("adm_processRef", IntlProperties.myConstants.adm_processRef());
	}

	@Override
	public String adm_processRefVers() {
		// adm_processRef and adm_processRefVers are distinct keys; the longer name is not reached
		// through the shorter.
		return get("adm_processRefVers", IntlProperties.myConstants.adm_processRefVers());
	}

	@Override
	public String adm_profile_missing() {
		return get("adm_profile_missing", IntlProperties.myConstants.adm_profile_missing());
	}

	@Override
	public String adm_profile_smartcube_descriptor() {
		return get("adm_profile_smartcube_descriptor", IntlProperties.myConstants.adm_profile_smartcube_descriptor());
	}

	@Override
	public String adm_proxyOptions() {
		return get("adm_proxyOptions", IntlProperties.myConstants.adm_proxyOptions());
	}

	@Override
	public String adm_queryMask() {
		return get("adm_queryMask", IntlProperties.myConstants.adm_queryMask());
	}

	@Override
	public String adm_quickaccess_toolbar() {
		return get("adm_quickaccess_toolbar", IntlProperties.myConstants.adm_quickaccess_toolbar());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_dashboard() {
		// The quick-access ribbon keys each add one suffix to adm_quickaccess_toolbar_ribbon_;
		// every suffix is a separate dictionary property, including workbasket_csb, which is not
		// found through workbasket.
		return get("adm_quickaccess_toolbar_ribbon_dashboard", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_dashboard());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_directory() {
		return get("adm_quickaccess_toolbar_ribbon_directory", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_directory());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_document() {
		return get("adm_quickaccess_toolbar_ribbon_document", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_document());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_filing() {
		return get("adm_quickaccess_toolbar_ribbon_filing", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_filing());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_folder() {
		return get("adm_quickaccess_toolbar_ribbon_folder", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_folder());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_keychange() {
		return get("adm_quickaccess_toolbar_ribbon_keychange", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_keychange());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_searchresult() {
		return get("adm_quickaccess_toolbar_ribbon_searchresult", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_searchresult());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_task() {
		return get("adm_quickaccess_toolbar_ribbon_task", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_task());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_tasknew() {
		return get("adm_quickaccess_toolbar_ribbon_tasknew", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_tasknew());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_version() {
		return get("adm_quickaccess_toolbar_ribbon_version", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_version());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_workbasket() {
		return get("adm_quickaccess_toolbar_ribbon_workbasket", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_workbasket());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_workbasket_csb() {
		return get("adm_quickaccess_toolbar_ribbon_workbasket_csb", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_workbasket_csb());
	}

	@Override
	public String adm_quickaccess_toolbar_ribbon_workitem() {
		return get("adm_quickaccess_toolbar_ribbon_workitem", IntlProperties.myConstants.adm_quickaccess_toolbar_ribbon_workitem());
	}

	@Override
	public String adm_quickaccess_toolbar_update() {
		return get("adm_quickaccess_toolbar_update", IntlProperties.myConstants.adm_quickaccess_toolbar_update());
	}

	@Override
	public String adm_quickaccess_toolbar_update_failed() {
		// The update, update_failed and updated keys share a stem but are matched whole, like the
		// custom-icons keys above.
		return get("adm_quickaccess_toolbar_update_failed", IntlProperties.myConstants.adm_quickaccess_toolbar_update_failed());
	}

	@Override
	public String adm_quickaccess_toolbar_updated() {
		return get("adm_quickaccess_toolbar_updated", IntlProperties.myConstants.adm_quickaccess_toolbar_updated());
	}

	@Override
	public String adm_quickaccess_toolbar_view_changeable_by_user() {
		return get("adm_quickaccess_toolbar_view_changeable_by_user", IntlProperties.myConstants.adm_quickaccess_toolbar_view_changeable_by_user());
	}

	@Override
	public String adm_recordsManager() {
		return get("adm_recordsManager", IntlProperties.myConstants.adm_recordsManager());
	}

	@Override
	public String adm_reference() {
		return get("adm_reference", IntlProperties.myConstants.adm_reference());
	}

	@Override
	public String adm_refresh_roles() {
		return get("adm_refresh_roles", IntlProperties.myConstants.adm_refresh_roles());
	}

	@Override
	public String adm_remove_rendering_service_url() {
		return get("adm_remove_rendering_service_url", IntlProperties.myConstants.adm_remove_rendering_service_url());
	}

	@Override
	public String adm_resourcename() {
		return get("adm_resourcename", IntlProperties.myConstants.adm_resourcename());
	}

	@Override
	public String adm_result_list() {
		return get("adm_result_list", IntlProperties.myConstants.adm_result_list());
	}

	/**
	 * The result-list layout keys adaptivecards, pregrouped, tabular and thumbs are separate
	 * lookups beside the plain adm_result_list and adm_result_list_layout keys.
	 */
	@Override
	public String adm_result_list_adaptivecards() {
		return get("adm_result_list_adaptivecards", IntlProperties.myConstants.adm_result_list_adaptivecards());
	}

	@Override
	public String adm_result_list_layout() {
		return get("adm_result_list_layout", IntlProperties.myConstants.adm_result_list_layout());
	}

	@Override
	public String adm_result_list_pregrouped() {
		return get("adm_result_list_pregrouped", IntlProperties.myConstants.adm_result_list_pregrouped());
	}

	@Override
	public String adm_result_list_tabular() {
		return get("adm_result_list_tabular", IntlProperties.myConstants.adm_result_list_tabular());
	}

	@Override
	public String adm_result_list_thumbs() {
		return get("adm_result_list_thumbs", IntlProperties.myConstants.adm_result_list_thumbs());
	}

	@Override
	public String adm_retrievalprofiles() {
		return get("adm_retrievalprofiles", IntlProperties.myConstants.adm_retrievalprofiles());
	}

	@Override
	public String adm_ribbon_view_mode() {
		return get("adm_ribbon_view_mode", IntlProperties.myConstants.adm_ribbon_view_mode());
	}

	@Override
	public String adm_role() {
		// adm_role and adm_role2 are distinct keys; an entry for one does not feed the other.
		return get("adm_role", IntlProperties.myConstants.adm_role());
	}

	@Override
	public String adm_role2() {
		return get("adm_role2", IntlProperties.myConstants.adm_role2());
	}

	@Override
	public String adm_saveLastDateFormat() {
		return get("adm_saveLastDateFormat", IntlProperties.myConstants.adm_saveLastDateFormat());
	}

	@Override
	public String adm_saveLastFilingMask() {
		return get("adm_saveLastFilingMask", IntlProperties.myConstants.adm_saveLastFilingMask());
	}

	@Override
	public String adm_saveLastQueryMask() {
		return get("adm_saveLastQueryMask", IntlProperties.myConstants.adm_saveLastQueryMask());
	}

	@Override
	public String adm_saveLastRole() {
		return get("adm_saveLastRole", IntlProperties.myConstants.adm_saveLastRole());
	}

	@Override
	public String adm_saveLastStartWith() {
		return get("adm_saveLastStartWith", IntlProperties.myConstants.adm_saveLastStartWith());
	}

	@Override
	public String adm_saveLastWorkbasket() {
		// adm_saveLastWorkbasket has a lower-case b, unlike adm_cmbSaveLastWorkBasket above; the
		// dictionary must use this exact casing for this method.
		return get("adm_saveLastWorkbasket", IntlProperties.myConstants.adm_saveLastWorkbasket());
	}

	@Override
	public String adm_scheme_already_exist() {
		// adm_scheme_already_exist and adm_theme_already_exist further down are separate keys with
		// similar wording; each is replaced only by its own entry.
		return get("adm_scheme_already_exist", IntlProperties.myConstants.adm_scheme_already_exist());
	}

	@Override
	public String adm_scriptEdit() {
		return get("adm_scriptEdit", IntlProperties.myConstants.adm_scriptEdit());
	}

	@Override
	public String adm_scriptName() {
		return get("adm_scriptName", IntlProperties.myConstants.adm_scriptName());
	}

	@Override
	public String adm_script_bpmservice_processtypes() {
		// The adm_script_bpmservice_ keys cover processtypes, task, user_workbaskets and several
		// workbasket variants; each is its own dictionary property.
		return get("adm_script_bpmservice_processtypes", IntlProperties.myConstants.adm_script_bpmservice_processtypes());
	}

	@Override
	public String adm_script_bpmservice_task() {
		return get("adm_script_bpmservice_task", IntlProperties.myConstants.adm_script_bpmservice_task());
	}

	@Override
	public String adm_script_bpmservice_user_workbaskets() {
		return get("adm_script_bpmservice_user_workbaskets", IntlProperties.myConstants.adm_script_bpmservice_user_workbaskets());
	}

	@Override
	public String adm_script_bpmservice_workbasket() {
		return get("adm_script_bpmservice_workbasket", IntlProperties.myConstants.adm_script_bpmservice_workbasket());
	}

	@Override
	public String adm_script_bpmservice_workbaskets() {
		return get("adm_script_bpmservice_workbaskets", IntlProperties.myConstants.adm_script_bpmservice_workbaskets());
	}

	@Override
	public String adm_script_bpmservice_workbaskets_foreign() {
		return get("adm_script_bpmservice_workbaskets_foreign", IntlProperties.myConstants.adm_script_bpmservice_workbaskets_foreign());
	}

	@Override
	public String adm_script_bpmservice_workbaskets_personal() {
		return get("adm_script_bpmservice_workbaskets_personal", IntlProperties.myConstants.adm_script_bpmservice_workbaskets_personal());
	}

	@Override
	public String adm_script_bpmservice_workbaskets_shared() {
		return get("adm_script_bpmservice_workbaskets_shared", IntlProperties.myConstants.adm_script_bpmservice_workbaskets_shared());
	}

	@Override
	public String adm_script_details() {
		return get("adm_script_details", IntlProperties.myConstants.adm_script_details());
	}

	@Override
	public String adm_script_execution_order() {
		return get("adm_script_execution_order", IntlProperties.myConstants.adm_script_execution_order());
	}

	@Override
	public String adm_scripts() {
		return get("adm_scripts", IntlProperties.myConstants.adm_scripts());
	}

	@Override
	public String adm_search() {
		return get("adm_search", IntlProperties.myConstants.adm_search());
	}

	@Override
	public String adm_search_dialog_with_execute_search() {
		return get("adm_search_dialog_with_execute_search", IntlProperties.myConstants.adm_search_dialog_with_execute_search());
	}

	@Override
	public String adm_searchclass() {
		return get("adm_searchclass", IntlProperties.myConstants.adm_searchclass());
	}

	@Override
	public String adm_secondViewerMode() {
		return get("adm_secondViewerMode", IntlProperties.myConstants.adm_secondViewerMode());
	}

	@Override
	public String adm_secondary_base_color() {
		return get("adm_secondary_base_color", IntlProperties.myConstants.adm_secondary_base_color());
	}

	@Override
	public String adm_security() {
		return get("adm_security", IntlProperties.myConstants.adm_security());
	}

	@Override
	public String adm_security_mechanism() {
		return get("adm_security_mechanism", IntlProperties.myConstants.adm_security_mechanism());
	}

	@Override
	public String adm_security_mechanism_name() {
		return get("adm_security_mechanism_name", IntlProperties.myConstants.adm_security_mechanism_name());
	}

	@Override
	public String adm_seratioServerName() {
		// adm_seratioServerName and adm_seratioServerPort are matched exactly as written, like the
		// other server name and port key pairs in this class.
		return get("adm_seratioServerName", IntlProperties.myConstants.adm_seratioServerName());
	}

	@Override
	public String adm_seratioServerPort() {
		return get("adm_seratioServerPort", IntlProperties.myConstants.adm_seratioServerPort());
	}

	@Override
	public String adm_serverInfo() {
		return get("adm_serverInfo", IntlProperties.myConstants.adm_serverInfo());
	}

	@Override
	public String adm_serverName() {
		return get("adm_serverName", IntlProperties.myConstants.adm_serverName());
	}

	@Override
	public String adm_server_profiles() {
		return get("adm_server_profiles", IntlProperties.myConstants.adm_server_profiles());
	}

	@Override
	public String adm_serveredit() {
		return get("adm_serveredit", IntlProperties.myConstants.adm_serveredit());
	}

	@Override
	public String adm_servernotfound() {
		return get("adm_servernotfound", IntlProperties.myConstants.adm_servernotfound());
	}

	@Override
	public String adm_serverprofile() {
		return get("adm_serverprofile", IntlProperties.myConstants.adm_serverprofile());
	}

	@Override
	public String adm_serverprofilename() {
		return get("adm_serverprofilename", IntlProperties.myConstants.adm_serverprofilename());
	}

	@Override
	public String adm_settings_key_change_close_on_save_no() {
		// The key-change close-on-save option and its yes and no values are three independent
		// lookups.
		return get("adm_settings_key_change_close_on_save_no", IntlProperties.myConstants.adm_settings_key_change_close_on_save_no());
	}

	@Override
	public String adm_settings_key_change_close_on_save_option() {
		return get("adm_settings_key_change_close_on_save_option", IntlProperties.myConstants.adm_settings_key_change_close_on_save_option());
	}

	@Override
	public String adm_settings_key_change_close_on_save_yes() {
		return get("adm_settings_key_change_close_on_save_yes", IntlProperties.myConstants.adm_settings_key_change_close_on_save_yes());
	}

	@Override
	public String adm_sharing_link_validity_in_days() {
		return get("adm_sharing_link_validity_in_days", IntlProperties.myConstants.adm_sharing_link_validity_in_days());
	}

	@Override
	public String adm_sharing_send_separate_emails() {
		return get("adm_sharing_send_separate_emails", IntlProperties.myConstants.adm_sharing_send_separate_emails());
	}

	@Override
	public String adm_showMessage() {
		return get("adm_showMessage", IntlProperties.myConstants.adm_showMessage());
	}

	@Override
	public String adm_showSplashScreen() {
		return get("adm_showSplashScreen", IntlProperties.myConstants.adm_showSplashScreen());
	}

	@Override
	public String adm_showWikiNavi() {
		return get("adm_showWikiNavi", IntlProperties.myConstants.adm_showWikiNavi());
	}

	@Override
	public String adm_show_captcha() {
		return get("adm_show_captcha", IntlProperties.myConstants.adm_show_captcha());
	}

	@Override
	public String adm_show_comments_expanded() {
		return get("adm_show_comments_expanded", IntlProperties.myConstants.adm_show_comments_expanded());
	}

	@Override
	public String adm_show_copy_link() {
		// The adm_show_ keys are each looked up on their own; none is derived from
		// adm_showMessage, adm_showSplashScreen or adm_showWikiNavi above, which run their words
		// together in camel case.
		return get("adm_show_copy_link", IntlProperties.myConstants.adm_show_copy_link());
	}

	@Override
	public String adm_show_customers_in_the_login_screen() {
		return get("adm_show_customers_in_the_login_screen", IntlProperties.myConstants.adm_show_customers_in_the_login_screen());
	}

	@Override
	public String adm_show_document_tab() {
		return get("adm_show_document_tab", IntlProperties.myConstants.adm_show_document_tab());
	}

	@Override
	public String adm_show_document_window() {
		return get("adm_show_document_window", IntlProperties.myConstants.adm_show_document_window());
	}

	@Override
	public String adm_show_error() {
		return get("adm_show_error", IntlProperties.myConstants.adm_show_error());
	}

	@Override
	public String adm_show_grouping_line() {
		return get("adm_show_grouping_line", IntlProperties.myConstants.adm_show_grouping_line());
	}

	@Override
	public String adm_show_hide_comments_editor() {
		return get("adm_show_hide_comments_editor", IntlProperties.myConstants.adm_show_hide_comments_editor());
	}

	@Override
	public String adm_show_preview() {
		return get("adm_show_preview", IntlProperties.myConstants.adm_show_preview());
	}

	@Override
	public String adm_show_ratings_expanded() {
		return get("adm_show_ratings_expanded", IntlProperties.myConstants.adm_show_ratings_expanded());
	}

	@Override
	public String adm_show_server_profiles_in_the_login_screen() {
		return get("adm_show_server_profiles_in_the_login_screen", IntlProperties.myConstants.adm_show_server_profiles_in_the_login_screen());
	}

	@Override
	public String adm_show_toolbars_in_private_dashboards() {
		return get("adm_show_toolbars_in_private_dashboards", IntlProperties.myConstants.adm_show_toolbars_in_private_dashboards());
	}

	@Override
	public String adm_show_toolbars_in_public_dashboards() {
		return get("adm_show_toolbars_in_public_dashboards", IntlProperties.myConstants.adm_show_toolbars_in_public_dashboards());
	}

	@Override
	public String adm_show_workflowserver() {
		return get("adm_show_workflowserver", IntlProperties.myConstants.adm_show_workflowserver());
	}

	@Override
	public String adm_smartCubeConfiguration() {
		return get("adm_smartCubeConfiguration", IntlProperties.myConstants.adm_smartCubeConfiguration());
	}

	@Override
	public String adm_smartCubeInstallationPath() {
		// adm_smartCubeInstallationPath and adm_smartCubePortNumber use camel case, while
		// adm_smartcube_logout_state below uses a lower-case c and underscores; each key is
		// matched as written.
		return get("adm_smartCubeInstallationPath", IntlProperties.myConstants.adm_smartCubeInstallationPath());
	}

	@Override
	public String adm_smartCubePortNumber() {
		return get("adm_smartCubePortNumber", IntlProperties.myConstants.adm_smartCubePortNumber());
	}

	@Override
	public String adm_smartcube_logout_state() {
		return get("adm_smartcube_logout_state", IntlProperties.myConstants.adm_smartcube_logout_state());
	}

	@Override
	public String adm_smtp_configuration() {
		return get("adm_smtp_configuration", IntlProperties.myConstants.adm_smtp_configuration());
	}

	@Override
	public String adm_smtp_encryted_connection() {
		// The key is spelled adm_smtp_encryted_connection, exactly as the method name is; only an
		// entry with this spelling replaces the text.
		return get("adm_smtp_encryted_connection", IntlProperties.myConstants.adm_smtp_encryted_connection());
	}

	@Override
	public String adm_smtp_none() {
		return get("adm_smtp_none", IntlProperties.myConstants.adm_smtp_none());
	}

	@Override
	public String adm_smtp_port() {
		return get("adm_smtp_port", IntlProperties.myConstants.adm_smtp_port());
	}

	@Override
	public String adm_smtp_servername() {
		return get("adm_smtp_servername", IntlProperties.myConstants.adm_smtp_servername());
	}

	@Override
	public String adm_smtp_ssl() {
		// adm_smtp_none, adm_smtp_ssl and adm_smtp_tls are separate option keys, each with its own
		// fallback.
		return get("adm_smtp_ssl", IntlProperties.myConstants.adm_smtp_ssl());
	}

	@Override
	public String adm_smtp_tls() {
		return get("adm_smtp_tls", IntlProperties.myConstants.adm_smtp_tls());
	}

	@Override
	public String adm_source() {
		return get("adm_source", IntlProperties.myConstants.adm_source());
	}

	@Override
	public String adm_sourcedb() {
		return get("adm_sourcedb", IntlProperties.myConstants.adm_sourcedb());
	}

	@Override
	public String adm_sslandrecactive() {
		return get("adm_sslandrecactive", IntlProperties.myConstants.adm_sslandrecactive());
	}

	@Override
	public String adm_standard() {
		return get("adm_standard", IntlProperties.myConstants.adm_standard());
	}

	@Override
	public String adm_startWith() {
		return get("adm_startWith", IntlProperties.myConstants.adm_startWith());
	}

	@Override
	public String adm_start_webcube_tool_box() {
		return get("adm_start_webcube_tool_box", IntlProperties.myConstants.adm_start_webcube_tool_box());
	}

	@Override
	public String adm_successfullyMigration() {
		return get("adm_successfullyMigration", IntlProperties.myConstants.adm_successfullyMigration());
	}

	@Override
	public String adm_successfullyReload() {
		return get("adm_successfullyReload", IntlProperties.myConstants.adm_successfullyReload());
	}

	@Override
	public String adm_successfullySaved() {
		return get("adm_successfullySaved", IntlProperties.myConstants.adm_successfullySaved());
	}

	@Override
	public String adm_successfullySavedAndReloaded() {
		return get("adm_successfullySavedAndReloaded", IntlProperties.myConstants.adm_successfullySavedAndReloaded());
	}

	@Override
	public String adm_successfullyUploadedExtension() {
		return get("adm_successfullyUploadedExtension", IntlProperties.myConstants.adm_successfullyUploadedExtension());
	}

	@Override
	public String adm_systemcount() {
		return get("adm_systemcount", IntlProperties.myConstants.adm_systemcount());
	}

	@Override
	public String adm_systemname() {
		return get("adm_systemname", IntlProperties.myConstants.adm_systemname());
	}

	@Override
	public String adm_systemproperitesfile() {
		// The key is spelled adm_systemproperitesfile, exactly as the method name is; a dictionary
		// must copy it letter for letter.
		return get("adm_systemproperitesfile", IntlProperties.myConstants.adm_systemproperitesfile());
	}

	@Override
	public String adm_systems() {
		return get("adm_systems", IntlProperties.myConstants.adm_systems());
	}

	@Override
	public String adm_target() {
		return get("adm_target", IntlProperties.myConstants.adm_target());
	}

	@Override
	public String adm_targetdb() {
		return get("adm_targetdb", IntlProperties.myConstants.adm_targetdb());
	}

	@Override
	public String adm_technicalSessions_head() {
		// adm_technicalSessions_head has technical before Sessions, while the next key reads
		// adm_technicalsSessions_maxPoolSize with an extra s; an entry copied from one literal
		// does not match the other.
		return get("adm_technicalSessions_head", IntlProperties.myConstants.adm_technicalSessions_head());
	}

	@Override
	public String adm_technicalsSessions_maxPoolSize() {
		// Spelled technicalsSessions, unlike adm_technicalSessions_head just above; a dictionary
		// entry must keep that extra s to reach this method.
		return get("adm_technicalsSessions_maxPoolSize", IntlProperties.myConstants.adm_technicalsSessions_maxPoolSize());
	}

	@Override
	public String adm_theme_already_exist() {
		return get("adm_theme_already_exist", IntlProperties.myConstants.adm_theme_already_exist());
	}

	@Override
	public String adm_theme_name_empty() {
		return get("adm_theme_name_empty", IntlProperties.myConstants.adm_theme_name_empty());
	}

	@Override
	public String adm_themes_control() {
		return get("adm_themes_control", IntlProperties.myConstants.adm_themes_control());
	}

	@Override
	public String adm_themes_saved() {
		return get("adm_themes_saved", IntlProperties.myConstants.adm_themes_saved());
	}

	@Override
	public String adm_toolbar_view_mode_compact() {
		return get("adm_toolbar_view_mode_compact", IntlProperties.myConstants.adm_toolbar_view_mode_compact());
	}

	@Override
	public String adm_toolbar_view_mode_normal() {
		return get("adm_toolbar_view_mode_normal", IntlProperties.myConstants.adm_toolbar_view_mode_normal());
	}

	@Override
	public String adm_toolbar_view_standard_compact_ribbon() {
		return get("adm_toolbar_view_standard_compact_ribbon", IntlProperties.myConstants.adm_toolbar_view_standard_compact_ribbon());
	}

	@Override
	public String adm_topconsole() {
		return get("adm_topconsole", IntlProperties.myConstants.adm_topconsole());
	}

	@Override
	public String adm_topconsole2() {
		// adm_topconsole and adm_topconsole2 are distinct keys, as are adm_role and adm_role2
		// above.
		return get("adm_topconsole2", IntlProperties.myConstants.adm_topconsole2());
	}

	@Override
	public String adm_topnav_config_dialog() {
		return get("adm_topnav_config_dialog", IntlProperties.myConstants.adm_topnav_config_dialog());
	}

	@Override
	public String adm_true() {
		return get("adm_true", IntlProperties.myConstants.adm_true());
	}

	@Override
	public String adm_typ() {
		return get("adm_typ", IntlProperties.myConstants.adm_typ());
	}

	@Override
	public String adm_type_will_not_support_kerberos_login() {
		return get("adm_type_will_not_support_kerberos_login", IntlProperties.myConstants.adm_type_will_not_support_kerberos_login());
	}

	@Override
	public String adm_update_user_picture() {
		return get("adm_update_user_picture", IntlProperties.myConstants.adm_update_user_picture());
	}

	@Override
	public String adm_upload() {
		return get("adm_upload", IntlProperties.myConstants.adm_upload());
	}

	@Override
	public String adm_url_management_default_parameter() {
		return get("adm_url_management_default_parameter", IntlProperties.myConstants.adm_url_management_default_parameter());
	}

	@Override
	public String adm_url_management_head() {
		// The adm_url_management_parameter_ keys pair a parameter key with keys for its values,
		// for example rview with six value keys; all of them are looked up independently, so each
		// needs its own entry to change.
		return get("adm_url_management_head", IntlProperties.myConstants.adm_url_management_head());
	}

	@Override
	public String adm_url_management_parameter_disable_close_confirm() {
		return get("adm_url_management_parameter_disable_close_confirm", IntlProperties.myConstants.adm_url_management_parameter_disable_close_confirm());
	}

	@Override
	public String adm_url_management_parameter_disable_close_confirm_true() {
		return get("adm_url_management_parameter_disable_close_confirm_true", IntlProperties.myConstants.adm_url_management_parameter_disable_close_confirm_true());
	}

	@Override
	public String adm_url_management_parameter_embed() {
		return get("adm_url_management_parameter_embed", IntlProperties.myConstants.adm_url_management_parameter_embed());
	}

	@Override
	public String adm_url_management_parameter_embed_yes() {
		return get("adm_url_management_parameter_embed_yes", IntlProperties.myConstants.adm_url_management_parameter_embed_yes());
	}

	@Override
	public String adm_url_management_parameter_fullview() {
		return get("adm_url_management_parameter_fullview", IntlProperties.myConstants.adm_url_management_parameter_fullview());
	}

	@Override
	public String adm_url_management_parameter_fullview_collapse_all() {
		return get("adm_url_management_parameter_fullview_collapse_all", IntlProperties.myConstants.adm_url_management_parameter_fullview_collapse_all());
	}

	@Override
	public String adm_url_management_parameter_fullview_collapse_ribbon() {
		return get("adm_url_management_parameter_fullview_collapse_ribbon", IntlProperties.myConstants.adm_url_management_parameter_fullview_collapse_ribbon());
	}

	@Override
	public String adm_url_management_parameter_fullview_hide_all() {
		return get("adm_url_management_parameter_fullview_hide_all", IntlProperties.myConstants.adm_url_management_parameter_fullview_hide_all());
	}

	@Override
	public String adm_url_management_parameter_home() {
		return get("adm_url_management_parameter_home", IntlProperties.myConstants.adm_url_management_parameter_home());
	}

	@Override
	public String adm_url_management_parameter_home_hide_link() {
		return get("adm_url_management_parameter_home_hide_link", IntlProperties.myConstants.adm_url_management_parameter_home_hide_link());
	}

	@Override
	public String adm_url_management_parameter_home_show_link() {
		return get("adm_url_management_parameter_home_show_link", IntlProperties.myConstants.adm_url_management_parameter_home_show_link());
	}

	@Override
	public String adm_url_management_parameter_left() {
		return get("adm_url_management_parameter_left", IntlProperties.myConstants.adm_url_management_parameter_left());
	}

	@Override
	public String adm_url_management_parameter_left_hide_navigationbar() {
		return get("adm_url_management_parameter_left_hide_navigationbar", IntlProperties.myConstants.adm_url_management_parameter_left_hide_navigationbar());
	}

	@Override
	public String adm_url_management_parameter_left_show_navigationbar() {
		return get("adm_url_management_parameter_left_show_navigationbar", IntlProperties.myConstants.adm_url_management_parameter_left_show_navigationbar());
	}

	@Override
	public String adm_url_management_parameter_locale() {
		return get("adm_url_management_parameter_locale", IntlProperties.myConstants.adm_url_management_parameter_locale());
	}

	@Override
	public String adm_url_management_parameter_logout() {
		return get("adm_url_management_parameter_logout", IntlProperties.myConstants.adm_url_management_parameter_logout());
	}

	@Override
	public String adm_url_management_parameter_logout_hide() {
		return get("adm_url_management_parameter_logout_hide", IntlProperties.myConstants.adm_url_management_parameter_logout_hide());
	}

	@Override
	public String adm_url_management_parameter_reusesession() {
		return get("adm_url_management_parameter_reusesession", IntlProperties.myConstants.adm_url_management_parameter_reusesession());
	}

	@Override
	public String adm_url_management_parameter_reusesession_ignore() {
		return get("adm_url_management_parameter_reusesession_ignore", IntlProperties.myConstants.adm_url_management_parameter_reusesession_ignore());
	}

	@Override
	public String adm_url_management_parameter_reusesession_use() {
		return get("adm_url_management_parameter_reusesession_use", IntlProperties.myConstants.adm_url_management_parameter_reusesession_use());
	}

	@Override
	public String adm_url_management_parameter_rview() {
		return get("adm_url_management_parameter_rview", IntlProperties.myConstants.adm_url_management_parameter_rview());
	}

	@Override
	public String adm_url_management_parameter_rview_classic_toolbar() {
		return get("adm_url_management_parameter_rview_classic_toolbar", IntlProperties.myConstants.adm_url_management_parameter_rview_classic_toolbar());
	}

	@Override
	public String adm_url_management_parameter_rview_compact_ribbon() {
		return get("adm_url_management_parameter_rview_compact_ribbon", IntlProperties.myConstants.adm_url_management_parameter_rview_compact_ribbon());
	}

	@Override
	public String adm_url_management_parameter_rview_compact_toolbar() {
		return get("adm_url_management_parameter_rview_compact_toolbar", IntlProperties.myConstants.adm_url_management_parameter_rview_compact_toolbar());
	}

	@Override
	public String adm_url_management_parameter_rview_hide_ribbon() {
		return get("adm_url_management_parameter_rview_hide_ribbon", IntlProperties.myConstants.adm_url_management_parameter_rview_hide_ribbon());
	}

	@Override
	public String adm_url_management_parameter_rview_minimize_ribbon() {
		return get("adm_url_management_parameter_rview_minimize_ribbon", IntlProperties.myConstants.adm_url_management_parameter_rview_minimize_ribbon());
	}

	@Override
	public String adm_url_management_parameter_rview_show_ribbon() {
		return get("adm_url_management_parameter_rview_show_ribbon", IntlProperties.myConstants.adm_url_management_parameter_rview_show_ribbon());
	}

	@Override
	public String adm_url_management_parameter_sidenav() {
		return get("adm_url_management_parameter_sidenav", IntlProperties.myConstants.adm_url_management_parameter_sidenav());
	}

	@Override
	public String adm_url_management_parameter_sidenav_show() {
		return get("adm_url_management_parameter_sidenav_show", IntlProperties.myConstants.adm_url_management_parameter_sidenav_show());
	}

	@Override
	public String adm_url_management_parameter_topbar() {
		return get("adm_url_management_parameter_topbar", IntlProperties.myConstants.adm_url_management_parameter_topbar());
	}

	@Override
	public String adm_url_management_parameter_topbar_hide() {
		return get("adm_url_management_parameter_topbar_hide", IntlProperties.myConstants.adm_url_management_parameter_topbar_hide());
	}

	@Override
	public String adm_url_management_parameter_view() {
		return get("adm_url_management_parameter_view", IntlProperties.myConstants.adm_url_management_parameter_view());
	}

	@Override
	public String adm_url_management_parameter_view_hide_tabs() {
		return get("adm_url_management_parameter_view_hide_tabs", IntlProperties.myConstants.adm_url_management_parameter_view_hide_tabs());
	}

	@Override
	public String adm_url_management_parameter_view_show_tabs() {
		return get("adm_url_management_parameter_view_show_tabs", IntlProperties.myConstants.adm_url_management_parameter_view_show_tabs());
	}

	@Override
	public String adm_url_management_parameter_vm() {
		return get("adm_url_management_parameter_vm", IntlProperties.myConstants.adm_url_management_parameter_vm());
	}

	@Override
	public String adm_url_management_parameter_vm_only_content() {
		return get("adm_url_management_parameter_vm_only_content", IntlProperties.myConstants.adm_url_management_parameter_vm_only_content());
	}

	@Override
	public String adm_url_management_parameter_vm_tab() {
		return get("adm_url_management_parameter_vm_tab", IntlProperties.myConstants.adm_url_management_parameter_vm_tab());
	}

	@Override
	public String adm_url_management_parameter_vm_window() {
		return get("adm_url_management_parameter_vm_window", IntlProperties.myConstants.adm_url_management_parameter_vm_window());
	}

	@Override
	public String adm_url_management_parameter_vt() {
		return get("adm_url_management_parameter_vt", IntlProperties.myConstants.adm_url_management_parameter_vt());
	}

	@Override
	public String adm_url_management_parameter_vt_HTML5() {
		// adm_url_management_parameter_vt_HTML5 and vt_OCX keep their upper-case suffixes, while
		// vt_webbrowser is lower case; the dictionary must follow each literal's casing.
		return get("adm_url_management_parameter_vt_HTML5", IntlProperties.myConstants.adm_url_management_parameter_vt_HTML5());
	}

	@Override
	public String adm_url_management_parameter_vt_OCX() {
		return get("adm_url_management_parameter_vt_OCX", IntlProperties.myConstants.adm_url_management_parameter_vt_OCX());
	}

	@Override
	public String adm_url_management_parameter_vt_webbrowser() {
		return get("adm_url_management_parameter_vt_webbrowser", IntlProperties.myConstants.adm_url_management_parameter_vt_webbrowser());
	}

	@Override
	public String adm_url_management_parameter_vu() {
		return get("adm_url_management_parameter_vu", IntlProperties.myConstants.adm_url_management_parameter_vu());
	}

	@Override
	public String adm_url_management_parameter_vu_current_version() {
		return get("adm_url_management_parameter_vu_current_version", IntlProperties.myConstants.adm_url_management_parameter_vu_current_version());
	}

	@Override
	public String adm_url_management_parameter_vu_exact_version() {
		return get("adm_url_management_parameter_vu_exact_version", IntlProperties.myConstants.adm_url_management_parameter_vu_exact_version());
	}

	@Override
	public String adm_url_management_parameter_vu_latest_version() {
		return get("adm_url_management_parameter_vu_latest_version", IntlProperties.myConstants.adm_url_management_parameter_vu_latest_version());
	}

	@Override
	public String adm_url_management_value_disabled() {
		// adm_url_management_value_disabled and adm_url_management_value_enabled fall back
		// separately from each other.
		return get("adm_url_management_value_disabled", IntlProperties.myConstants.adm_url_management_value_disabled());
	}

	@Override
	public String adm_url_management_value_enabled() {
		return get("adm_url_management_value_enabled", IntlProperties.myConstants.adm_url_management_value_enabled());
	}

	@Override
	public String adm_use_admin_defined_emailaddress() {
		return get("adm_use_admin_defined_emailaddress", IntlProperties.myConstants.adm_use_admin_defined_emailaddress());
	}

	@Override
	public String adm_use_applet() {
		return get("adm_use_applet", IntlProperties.myConstants.adm_use_applet());
	}

	@Override
	public String adm_use_classic_style() {
		return get("adm_use_classic_style", IntlProperties.myConstants.adm_use_classic_style());
	}

	@Override
	public String adm_use_dashboards() {
		return get("adm_use_dashboards", IntlProperties.myConstants.adm_use_dashboards());
	}

	@Override
	public String adm_use_default_ribbon_text_color() {
		return get("adm_use_default_ribbon_text_color", IntlProperties.myConstants.adm_use_default_ribbon_text_color());
	}

	@Override
	public String adm_use_document_templates() {
		return get("adm_use_document_templates", IntlProperties.myConstants.adm_use_document_templates());
	}

	@Override
	public String adm_use_doxis4_smartcube() {
		return get("adm_use_doxis4_smartcube", IntlProperties.myConstants.adm_use_doxis4_smartcube());
	}

	@Override
	public String adm_use_user_picture_update() {
		return get("adm_use_user_picture_update", IntlProperties.myConstants.adm_use_user_picture_update());
	}

	@Override
	public String adm_userMigration() {
		return get("adm_userMigration", IntlProperties.myConstants.adm_userMigration());
	}

	@Override
	public String adm_userPrefs() {
		return get("adm_userPrefs", IntlProperties.myConstants.adm_userPrefs());
	}

	@Override
	public String adm_user_table_no_rows() {
		return get("adm_user_table_no_rows", IntlProperties.myConstants.adm_user_table_no_rows());
	}

	@Override
	public String adm_user_table_pag_label_1() {
		// The three pagination labels are numbered keys 1 to 3 with separate lookups; a dictionary
		// defining only some of them mixes sources in one pager.
		return get("adm_user_table_pag_label_1", IntlProperties.myConstants.adm_user_table_pag_label_1());
	}

	@Override
	public String adm_user_table_pag_label_2() {
		return get("adm_user_table_pag_label_2", IntlProperties.myConstants.adm_user_table_pag_label_2());
	}

	@Override
	public String adm_user_table_pag_label_3() {
		return get("adm_user_table_pag_label_3", IntlProperties.myConstants.adm_user_table_pag_label_3());
	}

	@Override
	public String adm_user_table_rows_shown() {
		return get("adm_user_table_rows_shown", IntlProperties.myConstants.adm_user_table_rows_shown());
	}

	@Override
	public String adm_user_table_search() {
		return get("adm_user_table_search", IntlProperties.myConstants.adm_user_table_search());
	}

	@Override
	public String adm_usercleanup_delete_all_canceled() {
		return get("adm_usercleanup_delete_all_canceled", IntlProperties.myConstants.adm_usercleanup_delete_all_canceled());
	}

	@Override
	public String adm_usercleanup_delete_all_successful() {
		return get("adm_usercleanup_delete_all_successful", IntlProperties.myConstants.adm_usercleanup_delete_all_successful());
	}

	@Override
	public String adm_usercleanup_delete_no() {
		return get("adm_usercleanup_delete_no", IntlProperties.myConstants.adm_usercleanup_delete_no());
	}

	@Override
	public String adm_usercleanup_delete_yes() {
		// adm_usercleanup_delete_no and adm_usercleanup_delete_yes are independent lookups, like
		// the other yes and no pairs in this class.
		return get("adm_usercleanup_delete_yes", IntlProperties.myConstants.adm_usercleanup_delete_yes());
	}

	@Override
	public String adm_usercleanup_inactive_server() {
		return get("adm_usercleanup_inactive_server", IntlProperties.myConstants.adm_usercleanup_inactive_server());
	}

	@Override
	public String adm_usercleanup_log_in_link() {
		return get("adm_usercleanup_log_in_link", IntlProperties.myConstants.adm_usercleanup_log_in_link());
	}

	@Override
	public String adm_usercleanup_tooltip() {
		return get("adm_usercleanup_tooltip", IntlProperties.myConstants.adm_usercleanup_tooltip());
	}

	@Override
	public String adm_usercleanup_valid_session_inactive_users() {
		return get("adm_usercleanup_valid_session_inactive_users", IntlProperties.myConstants.adm_usercleanup_valid_session_inactive_users());
	}

	@Override
	public String adm_usercleanup_valid_session_nonexisting_users() {
		return get("adm_usercleanup_valid_session_nonexisting_users", IntlProperties.myConstants.adm_usercleanup_valid_session_nonexisting_users());
	}

	@Override
	public String adm_viewerMode() {
		return get("adm_viewerMode", IntlProperties.myConstants.adm_viewerMode());
	}

	@Override
	public String adm_viewerMode_auto_select() {
		return get("adm_viewerMode_auto_select", IntlProperties.myConstants.adm_viewerMode_auto_select());
	}

	@Override
	public String adm_viewerPrefs() {
		return get("adm_viewerPrefs", IntlProperties.myConstants.adm_viewerPrefs());
	}

	@Override
	public String adm_wait_until_toolbox_loaded() {
		return get("adm_wait_until_toolbox_loaded", IntlProperties.myConstants.adm_wait_until_toolbox_loaded());
	}

	@Override
	public String adm_webbrowser_only_info() {
		return get("adm_webbrowser_only_info", IntlProperties.myConstants.adm_webbrowser_only_info());
	}

	@Override
	public String adm_webcube_tool_box_started_redirect_will_execute2() {
		// The key ends in 2, and this class has no unnumbered
		// adm_webcube_tool_box_started_redirect_will_execute accessor, so an entry under that
		// shorter name is never read.
		return get("adm_webcube_tool_box_started_redirect_will_execute2", IntlProperties.myConstants.adm_webcube_tool_box_started_redirect_will_execute2());
	}

	@Override
	public String adm_wf_portlet() {
		return get("adm_wf_portlet", IntlProperties.myConstants.adm_wf_portlet());
	}

	@Override
	public String adm_wikiEditSidebar() {
		return get("adm_wikiEditSidebar", IntlProperties.myConstants.adm_wikiEditSidebar());
	}

	@Override
	public String adm_window_size_and_position() {
		return get("adm_window_size_and_position", IntlProperties.myConstants.adm_window_size_and_position());
	}

	@Override
	public String adm_window_size_browser_default() {
		return get("adm_window_size_browser_default", IntlProperties.myConstants.adm_window_size_browser_default());
	}

	@Override
	public String adm_window_size_custom() {
		return get("adm_window_size_custom", IntlProperties.myConstants.adm_window_size_custom());
	}

	@Override
	public String adm_window_size_fullscreen() {
		return get("adm_window_size_fullscreen", IntlProperties.myConstants.adm_window_size_fullscreen());
	}

	@Override
	public String adm_window_size_height() {
		return get("adm_window_size_height", IntlProperties.myConstants.adm_window_size_height());
	}

	@Override
	public String adm_window_size_left() {
		return get("adm_window_size_left", IntlProperties.myConstants.adm_window_size_left());
	}

	@Override
	public String adm_window_size_top() {
		return get("adm_window_size_top", IntlProperties.myConstants.adm_window_size_top());
	}

	@Override
	public String adm_window_size_width() {
		// The window-size keys for height, left, top and width, and the browser_default, custom
		// and fullscreen options above them, are each a separate property.
		return get("adm_window_size_width", IntlProperties.myConstants.adm_window_size_width());
	}

	@Override
	public String adm_workFlowServerName() {
		return get("adm_workFlowServerName", IntlProperties.myConstants.adm_workFlowServerName());
	}

	@Override
	public String adm_workFlowServerPort() {
		return get("adm_workFlowServerPort", IntlProperties.myConstants.adm_workFlowServerPort());
	}

	@Override
	public String adm_workbasket() {
		return get("adm_workbasket", IntlProperties.myConstants.adm_workbasket());
	}

	@Override
	public String adm_workbasketid() {
		return get("adm_workbasketid", IntlProperties.myConstants.adm_workbasketid());
	}

	@Override
	public String adm_wrongfile() {
		return get("adm_wrongfile", IntlProperties.myConstants.adm_wrongfile());
	}

	@Override
	public String adm_wronginput() {
		return get("adm_wronginput", IntlProperties.myConstants.adm_wronginput());
	}

	@Override
	public String adm_yes() {
		return get("adm_yes", IntlProperties.myConstants.adm_yes());
	}

	@Override
	public String admin_error_probe_head() {
		// The admin.error. keys are dotted, so the dictionary needs admin.error.probe.head here;
		// the admin_ keys from admin_deleteServerProfileWithHisReferences onward switch back to
		// underscores.
		return get("admin.error.probe.head", IntlProperties.myConstants.admin_error_probe_head());
	}

	@Override
	public String admin_error_probe_soldescr() {
		return get("admin.error.probe.soldescr", IntlProperties.myConstants.admin_error_probe_soldescr());
	}

	@Override
	public String admin_error_probe_solhead() {
		return get("admin.error.probe.solhead", IntlProperties.myConstants.admin_error_probe_solhead());
	}

	@Override
	public String admin_error_probe_text() {
		return get("admin.error.probe.text", IntlProperties.myConstants.admin_error_probe_text());
	}

	@Override
	public String admin_error_toomanyids() {
		// Last dotted key of the admin.error group; an entry under admin_error_toomanyids would
		// not be read.
		return get("admin.error.toomanyids", IntlProperties.myConstants.admin_error_toomanyids());
	}

	@Override
	public String admin_deleteServerProfileWithHisReferences() {
		// From here the admin_ keys use underscores again, matching their method names exactly,
		// including the camel case of admin_deleteServerProfileWithHisReferences.
		return get("admin_deleteServerProfileWithHisReferences", IntlProperties.myConstants.admin_deleteServerProfileWithHisReferences());
	}

	@Override
	public String admin_deleteSystemWithHisReferences() {
		return get("admin_deleteSystemWithHisReferences", IntlProperties.myConstants.admin_deleteSystemWithHisReferences());
	}

	@Override
	public String admin_export_all_button() {
		return get("admin_export_all_button", IntlProperties.myConstants.admin_export_all_button());
	}

	@Override
	public String admin_export_scripts() {
		return get("admin_export_scripts", IntlProperties.myConstants.admin_export_scripts());
	}

	@Override
	public String admin_export_selected_button() {
		return get("admin_export_selected_button", IntlProperties.myConstants.admin_export_selected_button());
	}

	@Override
	public String admin_export_selection() {
		return get("admin_export_selection", IntlProperties.myConstants.admin_export_selection());
	}

	@Override
	public String admin_import() {
		return get("admin_import", IntlProperties.myConstants.admin_import());
	}

	@Override
	public String admin_login_failed_on_server() {
		return get("admin_login_failed_on_server", IntlProperties.myConstants.admin_login_failed_on_server());
	}

	@Override
	public String admin_reuseExistingSession() {
		return get("admin_reuseExistingSession", IntlProperties.myConstants.admin_reuseExistingSession());
	}

	@Override
	public String admin_touch_ui_automatic() {
		// The four admin_touch_ui_ keys, automatic, standard, tooltip and touch, each fall back on
		// their own.
		return get("admin_touch_ui_automatic", IntlProperties.myConstants.admin_touch_ui_automatic());
	}

	@Override
	public String admin_touch_ui_standard() {
		return get("admin_touch_ui_standard", IntlProperties.myConstants.admin_touch_ui_standard());
	}

	@Override
	public String admin_touch_ui_tooltip() {
		return get("admin_touch_ui_tooltip", IntlProperties.myConstants.admin_touch_ui_tooltip());
	}

	@Override
	public String admin_touch_ui_touch() {
		return get("admin_touch_ui_touch", IntlProperties.myConstants.admin_touch_ui_touch());
	}

	@Override
	public String configuration_loaded() {
		return get("configuration_loaded", IntlProperties.myConstants.configuration_loaded());
	}

	@Override
	public String configuration_saved() {
		return get("configuration_saved", IntlProperties.myConstants.configuration_saved());
	}

	@Override
	public String cxi_label_delete() {
		// The cxi_label_ keys are taken as they stand and matched exactly; cxi_label_new and
		// cxi_label_newserver are distinct whole names.
		return get("cxi_label_delete", IntlProperties.myConstants.cxi_label_delete());
	}

	@Override
	public String cxi_label_new() {
		return get("cxi_label_new", IntlProperties.myConstants.cxi_label_new());
	}

	@Override
	public String cxi_label_newserver() {
		return get("cxi_label_newserver", IntlProperties.myConstants.cxi_label_newserver());
	}

	@Override
	public String editor_message_preview() {
		return get("editor_message_preview", IntlProperties.myConstants.editor_message_preview());
	}

	@Override
	public String env_head() {
		return get("env_head", IntlProperties.myConstants.env_head());
	}

	@Override
	public String env_java_action_gc() {
		// The env_java_ keys each name one value shown for the Java environment; they are looked
		// up one by one and none is formatted here.
		return get("env_java_action_gc", IntlProperties.myConstants.env_java_action_gc());
	}

	@Override
	public String env_java_cp() {
		return get("env_java_cp", IntlProperties.myConstants.env_java_cp());
	}

	@Override
	public String env_java_curheap() {
		return get("env_java_curheap", IntlProperties.myConstants.env_java_curheap());
	}

	@Override
	public String env_java_execdir() {
		return get("env_java_execdir", IntlProperties.myConstants.env_java_execdir());
	}

	@Override
	public String env_java_freemem() {
		return get("env_java_freemem", IntlProperties.myConstants.env_java_freemem());
	}

	@Override
	public String env_java_head() {
		return get("env_java_head", IntlProperties.myConstants.env_java_head());
	}

	@Override
	public String env_java_home() {
		return get("env_java_home", IntlProperties.myConstants.env_java_home());
	}

	@Override
	public String env_java_libpath() {
		return get("env_java_libpath", IntlProperties.myConstants.env_java_libpath());
	}

	@Override
	public String env_java_maxheap() {
		return get("env_java_maxheap", IntlProperties.myConstants.env_java_maxheap());
	}

	@Override
	public String env_java_os() {
		return get("env_java_os", IntlProperties.myConstants.env_java_os());
	}

	@Override
	public String env_java_osversion() {
		return get("env_java_osversion", IntlProperties.myConstants.env_java_osversion());
	}

	@Override
	public String env_java_vendor() {
		return get("env_java_vendor", IntlProperties.myConstants.env_java_vendor());
	}

	@Override
	public String env_java_version() {
		return get("env_java_version", IntlProperties.myConstants.env_java_version());
	}

	@Override
	public String env_platform() {
		return get("env_platform", IntlProperties.myConstants.env_platform());
	}

	@Override
	public String env_prop_environment_variable() {
		// The env_prop_ keys use underscores throughout, unlike the dotted keys of the later
		// groups.
		return get("env_prop_environment_variable", IntlProperties.myConstants.env_prop_environment_variable());
	}

	@Override
	public String env_prop_error() {
		return get("env_prop_error", IntlProperties.myConstants.env_prop_error());
	}

	@Override
	public String env_prop_head() {
		return get("env_prop_head", IntlProperties.myConstants.env_prop_head());
	}

	@Override
	public String env_prop_name() {
		return get("env_prop_name", IntlProperties.myConstants.env_prop_name());
	}

	@Override
	public String env_prop_subhead() {
		return get("env_prop_subhead", IntlProperties.myConstants.env_prop_subhead());
	}

	@Override
	public String env_prop_value() {
		return get("env_prop_value", IntlProperties.myConstants.env_prop_value());
	}

	@Override
	public String env_wa_api() {
		// The env_wa_ keys are plain labels here; this class only returns their text and reads no
		// environment value.
		return get("env_wa_api", IntlProperties.myConstants.env_wa_api());
	}

	@Override
	public String env_wa_base() {
		return get("env_wa_base", IntlProperties.myConstants.env_wa_base());
	}

	@Override
	public String env_wa_context() {
		return get("env_wa_context", IntlProperties.myConstants.env_wa_context());
	}

	@Override
	public String env_wa_head() {
		return get("env_wa_head", IntlProperties.myConstants.env_wa_head());
	}

	@Override
	public String env_wa_host() {
		return get("env_wa_host", IntlProperties.myConstants.env_wa_host());
	}

	@Override
	public String env_wa_remote() {
		return get("env_wa_remote", IntlProperties.myConstants.env_wa_remote());
	}

	@Override
	public String export_file() {
		// export_file, import_file and import_start have no adm_ prefix, and the dictionary must
		// use them without one.
		return get("export_file", IntlProperties.myConstants.export_file());
	}

	@Override
	public String import_file() {
		return get("import_file", IntlProperties.myConstants.import_file());
	}

	@Override
	public String import_start() {
		return get("import_start", IntlProperties.myConstants.import_start());
	}

	@Override
	public String itaserver_action_reload() {
		// itaserver_action_reload and itaserver_action_store are separate action keys with their
		// own fallbacks.
		return get("itaserver_action_reload", IntlProperties.myConstants.itaserver_action_reload());
	}

	@Override
	public String itaserver_action_store() {
		return get("itaserver_action_store", IntlProperties.myConstants.itaserver_action_store());
	}

	@Override
	public String itaserver_head() {
		return get("itaserver_head", IntlProperties.myConstants.itaserver_head());
	}

	@Override
	public String logging_action_restart() {
		return get("logging_action_restart", IntlProperties.myConstants.logging_action_restart());
	}

	@Override
	public String logging_action_store() {
		return get("logging_action_store", IntlProperties.myConstants.logging_action_store());
	}

	@Override
	public String logging_error_dtd() {
		// logging_error_dtd and logging_error_xml are independent lookups, so either can be
		// customised alone.
		return get("logging_error_dtd", IntlProperties.myConstants.logging_error_dtd());
	}

	@Override
	public String logging_error_xml() {
		return get("logging_error_xml", IntlProperties.myConstants.logging_error_xml());
	}

	@Override
	public String logging_head() {
		return get("logging_head", IntlProperties.myConstants.logging_head());
	}

	@Override
	public String login_button_label() {
		return get("login_button_label", IntlProperties.myConstants.login_button_label());
	}

	@Override
	public String login_error_notconfirmed() {
		return get("login_error_notconfirmed", IntlProperties.myConstants.login_error_notconfirmed());
	}

	@Override
	public String login_head() {
		return get("login_head", IntlProperties.myConstants.login_head());
	}

	@Override
	public String login_jsp_title() {
		// The login_ keys use underscores throughout and match their method names exactly.
		return get("login_jsp_title", IntlProperties.myConstants.login_jsp_title());
	}

	@Override
	public String login_language() {
		return get("login_language", IntlProperties.myConstants.login_language());
	}

	@Override
	public String login_password() {
		return get("login_password", IntlProperties.myConstants.login_password());
	}

	@Override
	public String login_sessioninvalid() {
		return get("login_sessioninvalid", IntlProperties.myConstants.login_sessioninvalid());
	}

	@Override
	public String login_username() {
		return get("login_username", IntlProperties.myConstants.login_username());
	}

	@Override
	public String navigation_action() {
		return get("navigation_action", IntlProperties.myConstants.navigation_action());
	}

	@Override
	public String navigation_application() {
		return get("navigation_application", IntlProperties.myConstants.navigation_application());
	}

	@Override
	public String navigation_chgpwd() {
		return get("navigation_chgpwd", IntlProperties.myConstants.navigation_chgpwd());
	}

	@Override
	public String navigation_cleanup() {
		return get("navigation_cleanup", IntlProperties.myConstants.navigation_cleanup());
	}

	@Override
	public String navigation_configuration() {
		return get("navigation_configuration", IntlProperties.myConstants.navigation_configuration());
	}

	@Override
	public String navigation_context() {
		return get("navigation_context", IntlProperties.myConstants.navigation_context());
	}

	@Override
	public String navigation_date() {
		return get("navigation_date", IntlProperties.myConstants.navigation_date());
	}

	@Override
	public String navigation_environment() {
		return get("navigation_environment", IntlProperties.myConstants.navigation_environment());
	}

	@Override
	public String navigation_exim() {
		return get("navigation_exim", IntlProperties.myConstants.navigation_exim());
	}

	@Override
	public String navigation_export() {
		return get("navigation_export", IntlProperties.myConstants.navigation_export());
	}

	@Override
	public String navigation_extensions() {
		return get("navigation_extensions", IntlProperties.myConstants.navigation_extensions());
	}

	@Override
	public String navigation_extensionsInternalConfigurations() {
		// navigation_extensionsInternalConfigurations and navigation_extensionsMainConfiguration
		// keep their camel case in the key as well.
		return get("navigation_extensionsInternalConfigurations", IntlProperties.myConstants.navigation_extensionsInternalConfigurations());
	}

	@Override
	public String navigation_extensionsMainConfiguration() {
		return get("navigation_extensionsMainConfiguration", IntlProperties.myConstants.navigation_extensionsMainConfiguration());
	}

	@Override
	public String navigation_head() {
		return get("navigation_head", IntlProperties.myConstants.navigation_head());
	}

	@Override
	public String navigation_host() {
		return get("navigation_host", IntlProperties.myConstants.navigation_host());
	}

	@Override
	public String navigation_import() {
		return get("navigation_import", IntlProperties.myConstants.navigation_import());
	}

	@Override
	public String navigation_information() {
		return get("navigation_information", IntlProperties.myConstants.navigation_information());
	}

	@Override
	public String navigation_ita_servers() {
		// navigation_ita_servers and navigation_ita_serversscript are separate whole names; the
		// longer one is not found through the shorter.
		return get("navigation_ita_servers", IntlProperties.myConstants.navigation_ita_servers());
	}

	@Override
	public String navigation_ita_serversscript() {
		return get("navigation_ita_serversscript", IntlProperties.myConstants.navigation_ita_serversscript());
	}

	@Override
	public String navigation_logging() {
		return get("navigation_logging", IntlProperties.myConstants.navigation_logging());
	}

	@Override
	public String navigation_logout() {
		return get("navigation_logout", IntlProperties.myConstants.navigation_logout());
	}

	@Override
	public String navigation_migration() {
		return get("navigation_migration", IntlProperties.myConstants.navigation_migration());
	}

	@Override
	public String navigation_portlets() {
		return get("navigation_portlets", IntlProperties.myConstants.navigation_portlets());
	}

	@Override
	public String navigation_portletsDms() {
		// navigation_portletsDms, navigation_portletsOptions and navigation_portletsWb use camel
		// case, while navigation_portlets_disabled below uses an underscore; each key is copied as
		// written.
		return get("navigation_portletsDms", IntlProperties.myConstants.navigation_portletsDms());
	}

	@Override
	public String navigation_portletsOptions() {
		return get("navigation_portletsOptions", IntlProperties.myConstants.navigation_portletsOptions());
	}

	@Override
	public String navigation_portletsWb() {
		return get("navigation_portletsWb", IntlProperties.myConstants.navigation_portletsWb());
	}

	@Override
	public String navigation_portlets_disabled() {
		return get("navigation_portlets_disabled", IntlProperties.myConstants.navigation_portlets_disabled());
	}

	@Override
	public String navigation_restart() {
		return get("navigation_restart", IntlProperties.myConstants.navigation_restart());
	}

	@Override
	public String navigation_scriptdef() {
		return get("navigation_scriptdef", IntlProperties.myConstants.navigation_scriptdef());
	}

	@Override
	public String navigation_sessiontime() {
		return get("navigation_sessiontime", IntlProperties.myConstants.navigation_sessiontime());
	}

	@Override
	public String navigation_system() {
		return get("navigation_system", IntlProperties.myConstants.navigation_system());
	}

	@Override
	public String navigation_time() {
		return get("navigation_time", IntlProperties.myConstants.navigation_time());
	}

	@Override
	public String navigation_user() {
		return get("navigation_user", IntlProperties.myConstants.navigation_user());
	}

	@Override
	public String navigation_userprefs() {
		return get("navigation_userprefs", IntlProperties.myConstants.navigation_userprefs());
	}

	@Override
	public String navigation_doxis_workflow() {
		// Accessor order here is not alphabetical, which does not matter: each method carries its
		// own literal key and no lookup depends on another's position.
		return get("navigation_doxis_workflow", IntlProperties.myConstants.navigation_doxis_workflow());
	}

	@Override
	public String navigation_scripts() {
		return get("navigation_scripts", IntlProperties.myConstants.navigation_scripts());
	}

	@Override
	public String portlets_active() {
		return get("portlets_active", IntlProperties.myConstants.portlets_active());
	}

	@Override
	public String portlets_allow_for_grouping() {
		return get("portlets_allow_for_grouping", IntlProperties.myConstants.portlets_allow_for_grouping());
	}

	@Override
	public String portlets_defaultOpen() {
		// portlets_defaultOpen and portlets_defaultOption are distinct keys differing only at the
		// end; each must be spelled in full.
		return get("portlets_defaultOpen", IntlProperties.myConstants.portlets_defaultOpen());
	}

	@Override
	public String portlets_defaultOption() {
		return get("portlets_defaultOption", IntlProperties.myConstants.portlets_defaultOption());
	}

	@Override
	public String portlets_delete() {
		return get("portlets_delete", IntlProperties.myConstants.portlets_delete());
	}

	@Override
	public String portlets_disabled() {
		return get("portlets_disabled", IntlProperties.myConstants.portlets_disabled());
	}

	@Override
	public String portlets_display() {
		return get("portlets_display", IntlProperties.myConstants.portlets_display());
	}

	@Override
	public String portlets_dmsDocumentOpen() {
		return get("portlets_dmsDocumentOpen", IntlProperties.myConstants.portlets_dmsDocumentOpen());
	}

	@Override
	public String portlets_dmsLinkToWebCube() {
		return get("portlets_dmsLinkToWebCube", IntlProperties.myConstants.portlets_dmsLinkToWebCube());
	}

	@Override
	public String portlets_dmsPortlets_active() {
		return get("portlets_dmsPortlets_active", IntlProperties.myConstants.portlets_dmsPortlets_active());
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_enabled_false() {
		// The defSearchTab keys split into enabled and query_adminMode groups, each with _head,
		// _true and _false entries; all six are independent lookups, plus the query_string key
		// below.
		return get("portlets_dmsPortlets_defSearchTab_enabled_false", IntlProperties.myConstants.portlets_dmsPortlets_defSearchTab_enabled_false());
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_enabled_head() {
		return get("portlets_dmsPortlets_defSearchTab_enabled_head", IntlProperties.myConstants.portlets_dmsPortlets_defSearchTab_enabled_head());
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_enabled_true() {
		return get("portlets_dmsPortlets_defSearchTab_enabled_true", IntlProperties.myConstants.portlets_dmsPortlets_defSearchTab_enabled_true());
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_query_adminMode_false() {
		return get("portlets_dmsPortlets_defSearchTab_query_adminMode_false", IntlProperties.myConstants.portlets_dmsPortlets_defSearchTab_query_adminMode_false());
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_query_adminMode_head() {
		return get("portlets_dmsPortlets_defSearchTab_query_adminMode_head", IntlProperties.myConstants.portlets_dmsPortlets_defSearchTab_query_adminMode_head());
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_query_adminMode_true() {
		return get("portlets_dmsPortlets_defSearchTab_query_adminMode_true", IntlProperties.myConstants.portlets_dmsPortlets_defSearchTab_query_adminMode_true());
	}

	@Override
	public String portlets_dmsPortlets_defSearchTab_query_string() {
		return get("portlets_dmsPortlets_defSearchTab_query_string", IntlProperties.myConstants.portlets_dmsPortlets_defSearchTab_query_string());
	}

	@Override
	public String portlets_dmsPortlets_delete() {
		return get("portlets_dmsPortlets_delete", IntlProperties.myConstants.portlets_dmsPortlets_delete());
	}

	@Override
	public String portlets_dmsPortlets_displayMode() {
		return get("portlets_dmsPortlets_displayMode", IntlProperties.myConstants.portlets_dmsPortlets_displayMode());
	}

	@Override
	public String portlets_dmsPortlets_displayMode_horizontal() {
		// portlets_dmsPortlets_displayMode is the stem key and the five display-mode values below
		// it are separate properties; defining the stem does not supply any value text.
		return get("portlets_dmsPortlets_displayMode_horizontal", IntlProperties.myConstants.portlets_dmsPortlets_displayMode_horizontal());
	}

	@Override
	public String portlets_dmsPortlets_displayMode_resultList() {
		return get("portlets_dmsPortlets_displayMode_resultList", IntlProperties.myConstants.portlets_dmsPortlets_displayMode_resultList());
	}

	@Override
	public String portlets_dmsPortlets_displayMode_searchMask() {
		return get("portlets_dmsPortlets_displayMode_searchMask", IntlProperties.myConstants.portlets_dmsPortlets_displayMode_searchMask());
	}

	@Override
	public String portlets_dmsPortlets_displayMode_tabs() {
		return get("portlets_dmsPortlets_displayMode_tabs", IntlProperties.myConstants.portlets_dmsPortlets_displayMode_tabs());
	}

	@Override
	public String portlets_dmsPortlets_displayMode_vertical() {
		return get("portlets_dmsPortlets_displayMode_vertical", IntlProperties.myConstants.portlets_dmsPortlets_displayMode_vertical());
	}

	@Override
	public String portlets_dmsPortlets_edit() {
		return get("portlets_dmsPortlets_edit", IntlProperties.myConstants.portlets_dmsPortlets_edit());
	}

	@Override
	public String portlets_dmsPortlets_head() {
		return get("portlets_dmsPortlets_head", IntlProperties.myConstants.portlets_dmsPortlets_head());
	}

	@Override
	public String portlets_dmsPortlets_new() {
		return get("portlets_dmsPortlets_new", IntlProperties.myConstants.portlets_dmsPortlets_new());
	}

	@Override
	public String portlets_dmsPortlets_properties() {
		return get("portlets_dmsPortlets_properties", IntlProperties.myConstants.portlets_dmsPortlets_properties());
	}

	@Override
	public String portlets_dmsPortlets_reference() {
		return get("portlets_dmsPortlets_reference", IntlProperties.myConstants.portlets_dmsPortlets_reference());
	}

	@Override
	public String portlets_dmsPortlets_server() {
		return get("portlets_dmsPortlets_server", IntlProperties.myConstants.portlets_dmsPortlets_server());
	}

	@Override
	public String portlets_dmsPortlets_system() {
		return get("portlets_dmsPortlets_system", IntlProperties.myConstants.portlets_dmsPortlets_system());
	}

	@Override
	public String portlets_dmsPortlets_warning_duplicatedID() {
		// The four dmsPortlets warning keys and portlets_dmsPortlets_warning_undefinedInTS below
		// each stand alone; the camel-case duplicatedID and undefinedInTS must be matched with
		// their capitals.
		return get("portlets_dmsPortlets_warning_duplicatedID", IntlProperties.myConstants.portlets_dmsPortlets_warning_duplicatedID());
	}

	@Override
	public String portlets_dmsPortlets_warning_reference_not_chosen() {
		return get("portlets_dmsPortlets_warning_reference_not_chosen", IntlProperties.myConstants.portlets_dmsPortlets_warning_reference_not_chosen());
	}

	@Override
	public String portlets_dmsPortlets_warning_server_not_chosen() {
		return get("portlets_dmsPortlets_warning_server_not_chosen", IntlProperties.myConstants.portlets_dmsPortlets_warning_server_not_chosen());
	}

	@Override
	public String portlets_dmsPortlets_warning_system_not_chosen() {
		return get("portlets_dmsPortlets_warning_system_not_chosen", IntlProperties.myConstants.portlets_dmsPortlets_warning_system_not_chosen());
	}

	@Override
	public String portlets_dmsPortlets_warning_undefinedInTS() {
		return get("portlets_dmsPortlets_warning_undefinedInTS", IntlProperties.myConstants.portlets_dmsPortlets_warning_undefinedInTS());
	}

	@Override
	public String portlets_download() {
		return get("portlets_download", IntlProperties.myConstants.portlets_download());
	}

	@Override
	public String portlets_enabled() {
		return get("portlets_enabled", IntlProperties.myConstants.portlets_enabled());
	}

	@Override
	public String portlets_encryptionKey() {
		// portlets_encryptionKey and its generate, generate_confirm and required keys share a stem
		// but are matched whole.
		return get("portlets_encryptionKey", IntlProperties.myConstants.portlets_encryptionKey());
	}

	@Override
	public String portlets_encryptionKey_generate() {
		return get("portlets_encryptionKey_generate", IntlProperties.myConstants.portlets_encryptionKey_generate());
	}

	@Override
	public String portlets_encryptionKey_generate_confirm() {
		return get("portlets_encryptionKey_generate_confirm", IntlProperties.myConstants.portlets_encryptionKey_generate_confirm());
	}

	@Override
	public String portlets_encryptionKey_required() {
		return get("portlets_encryptionKey_required", IntlProperties.myConstants.portlets_encryptionKey_required());
	}

	@Override
	public String portlets_head() {
		return get("portlets_head", IntlProperties.myConstants.portlets_head());
	}

	@Override
	public String portlets_iecmlink() {
		return get("portlets_iecmlink", IntlProperties.myConstants.portlets_iecmlink());
	}

	@Override
	public String portlets_linkToWebCube() {
		return get("portlets_linkToWebCube", IntlProperties.myConstants.portlets_linkToWebCube());
	}

	@Override
	public String portlets_maxHeight() {
		return get("portlets_maxHeight", IntlProperties.myConstants.portlets_maxHeight());
	}

	@Override
	public String portlets_minHeight() {
		return get("portlets_minHeight", IntlProperties.myConstants.portlets_minHeight());
	}

	@Override
	public String portlets_new() {
		return get("portlets_new", IntlProperties.myConstants.portlets_new());
	}

	@Override
	public String portlets_new_enc_load() {
		// portlets_new, portlets_new_enc_load and portlets_new_empty are three distinct keys.
		return get("portlets_new_enc_load", IntlProperties.myConstants.portlets_new_enc_load());
	}

	@Override
	public String portlets_new_empty() {
		return get("portlets_new_empty", IntlProperties.myConstants.portlets_new_empty());
	}

	@Override
	public String portlets_options() {
		return get("portlets_options", IntlProperties.myConstants.portlets_options());
	}

	@Override
	public String portlets_options_menu() {
		// From here the portlets accessors switch to dotted keys, so this text is read from
		// portlets.options.menu; every portlets_ key above uses underscores, so a dictionary that
		// writes all portlets texts one way covers only part of them.
		return get("portlets.options.menu", IntlProperties.myConstants.portlets_options_menu());
	}

	@Override
	public String portlets_rememberme_disabled() {
		// Dotted like the rest of this run: the dictionary needs portlets.rememberme.disabled, and
		// an underscore form is ignored.
		return get("portlets.rememberme.disabled", IntlProperties.myConstants.portlets_rememberme_disabled());
	}

	@Override
	public String portlets_rememberme_enabled() {
		return get("portlets.rememberme.enabled", IntlProperties.myConstants.portlets_rememberme_enabled());
	}

	@Override
	public String portlets_rememberme_head() {
		return get("portlets.rememberme.head", IntlProperties.myConstants.portlets_rememberme_head());
	}

	@Override
	public String portlets_scriptClass() {
		// The dotted key keeps the camel case of scriptClass, so portlets.scriptclass would not
		// match.
		return get("portlets.scriptClass", IntlProperties.myConstants.portlets_scriptClass());
	}

	@Override
	public String portlets_session_head() {
		return get("portlets.session.head", IntlProperties.myConstants.portlets_session_head());
	}

	@Override
	public String portlets_session_kerberos() {
		return get("portlets.session.kerberos", IntlProperties.myConstants.portlets_session_kerberos());
	}

	@Override
	public String portlets_session_login() {
		return get("portlets.session.login", IntlProperties.myConstants.portlets_session_login());
	}

	@Override
	public String portlets_session_portal() {
		return get("portlets.session.portal", IntlProperties.myConstants.portlets_session_portal());
	}

	@Override
	public String portlets_session_provided() {
		return get("portlets.session.provided", IntlProperties.myConstants.portlets_session_provided());
	}

	@Override
	public String portlets_session_script_only() {
		// This key mixes both separators, dots between the parts and an underscore inside
		// script_only, so the method name alone cannot tell which underscores become dots; only
		// the literal shows it.
		return get("portlets.session.script_only", IntlProperties.myConstants.portlets_session_script_only());
	}

	@Override
	public String portlets_session_technical() {
		return get("portlets.session.technical", IntlProperties.myConstants.portlets_session_technical());
	}

	@Override
	public String portlets_support_head() {
		return get("portlets.support.head", IntlProperties.myConstants.portlets_support_head());
	}

	@Override
	public String portlets_technicalSession_edit() {
		// The technicalSession keys are singular here and technicalSessions plural below; both
		// forms are dotted and each must be copied as written.
		return get("portlets.technicalSession.edit", IntlProperties.myConstants.portlets_technicalSession_edit());
	}

	@Override
	public String portlets_technicalSession_new() {
		return get("portlets.technicalSession.new", IntlProperties.myConstants.portlets_technicalSession_new());
	}

	@Override
	public String portlets_technicalSession_properties() {
		return get("portlets.technicalSession.properties", IntlProperties.myConstants.portlets_technicalSession_properties());
	}

	@Override
	public String portlets_technicalSessions_active() {
		return get("portlets.technicalSessions.active", IntlProperties.myConstants.portlets_technicalSessions_active());
	}

	@Override
	public String portlets_technicalSessions_delete() {
		return get("portlets.technicalSessions.delete", IntlProperties.myConstants.portlets_technicalSessions_delete());
	}

	@Override
	public String portlets_technicalSessions_head() {
		return get("portlets.technicalSessions.head", IntlProperties.myConstants.portlets_technicalSessions_head());
	}

	@Override
	public String portlets_technicalSessions_login() {
		return get("portlets.technicalSessions.login", IntlProperties.myConstants.portlets_technicalSessions_login());
	}

	@Override
	public String portlets_technicalSessions_new() {
		return get("portlets.technicalSessions.new", IntlProperties.myConstants.portlets_technicalSessions_new());
	}

	@Override
	public String portlets_technicalSessions_password() {
		return get("portlets.technicalSessions.password", IntlProperties.myConstants.portlets_technicalSessions_password());
	}

	@Override
	public String portlets_technicalSessions_server() {
		return get("portlets.technicalSessions.server", IntlProperties.myConstants.portlets_technicalSessions_server());
	}

	@Override
	public String portlets_technicalSessions_system() {
		return get("portlets.technicalSessions.system", IntlProperties.myConstants.portlets_technicalSessions_system());
	}

	@Override
	public String portlets_wbLinkToWebCube() {
		// Dotted, portlets.wbLinkToWebCube, whereas the similar portlets_dmsLinkToWebCube and
		// portlets_linkToWebCube above use underscores.
		return get("portlets.wbLinkToWebCube", IntlProperties.myConstants.portlets_wbLinkToWebCube());
	}

	@Override
	public String portlets_wbOpen() {
		return get("portlets.wbOpen", IntlProperties.myConstants.portlets_wbOpen());
	}

	@Override
	public String portlets_wbPortlets_active() {
		return get("portlets.wbPortlets.active", IntlProperties.myConstants.portlets_wbPortlets_active());
	}

	@Override
	public String portlets_wbPortlets_delete() {
		return get("portlets.wbPortlets.delete", IntlProperties.myConstants.portlets_wbPortlets_delete());
	}

	@Override
	public String portlets_wbPortlets_edit() {
		return get("portlets.wbPortlets.edit", IntlProperties.myConstants.portlets_wbPortlets_edit());
	}

	@Override
	public String portlets_wbPortlets_group_csb() {
		// portlets.wbPortlets.group.csb and .group.doxis, like the personal pair below, add two
		// dotted levels and are separate lookups.
		return get("portlets.wbPortlets.group.csb", IntlProperties.myConstants.portlets_wbPortlets_group_csb());
	}

	@Override
	public String portlets_wbPortlets_group_doxis() {
		return get("portlets.wbPortlets.group.doxis", IntlProperties.myConstants.portlets_wbPortlets_group_doxis());
	}

	@Override
	public String portlets_wbPortlets_head() {
		return get("portlets.wbPortlets.head", IntlProperties.myConstants.portlets_wbPortlets_head());
	}

	@Override
	public String portlets_wbPortlets_new() {
		return get("portlets.wbPortlets.new", IntlProperties.myConstants.portlets_wbPortlets_new());
	}

	@Override
	public String portlets_wbPortlets_personal_csb() {
		return get("portlets.wbPortlets.personal.csb", IntlProperties.myConstants.portlets_wbPortlets_personal_csb());
	}

	@Override
	public String portlets_wbPortlets_personal_doxis() {
		return get("portlets.wbPortlets.personal.doxis", IntlProperties.myConstants.portlets_wbPortlets_personal_doxis());
	}

	@Override
	public String portlets_wbPortlets_properties() {
		return get("portlets.wbPortlets.properties", IntlProperties.myConstants.portlets_wbPortlets_properties());
	}

	@Override
	public String portlets_wbPortlets_server() {
		return get("portlets.wbPortlets.server", IntlProperties.myConstants.portlets_wbPortlets_server());
	}

	@Override
	public String portlets_wbPortlets_system() {
		return get("portlets.wbPortlets.system", IntlProperties.myConstants.portlets_wbPortlets_system());
	}

	@Override
	public String portlets_wbPortlets_type() {
		return get("portlets.wbPortlets.type", IntlProperties.myConstants.portlets_wbPortlets_type());
	}

	@Override
	public String portlets_wbPortlets_type_all() {
		return get("portlets.wbPortlets.type.all", IntlProperties.myConstants.portlets_wbPortlets_type_all());
	}

	@Override
	public String portlets_wbPortlets_type_personal() {
		return get("portlets.wbPortlets.type.personal", IntlProperties.myConstants.portlets_wbPortlets_type_personal());
	}

	@Override
	public String portlets_wbPortlets_type_workgroup() {
		return get("portlets.wbPortlets.type.workgroup", IntlProperties.myConstants.portlets_wbPortlets_type_workgroup());
	}

	@Override
	public String portlets_wbPortlets_windowId() {
		// Dotted and ending in a capital Id, portlets.wbPortlets.windowId, unlike the dms
		// portlets' window id key just below.
		return get("portlets.wbPortlets.windowId", IntlProperties.myConstants.portlets_wbPortlets_windowId());
	}

	@Override
	public String portlets_wbPortlets_workgroup() {
		return get("portlets.wbPortlets.workgroup", IntlProperties.myConstants.portlets_wbPortlets_workgroup());
	}

	@Override
	public String portlets_webcube() {
		return get("portlets.webcube", IntlProperties.myConstants.portlets_webcube());
	}

	@Override
	public String portlets_dmsPortlets_windowid() {
		// The dotted run ends here: this key uses underscores and ends in a lower-case id,
		// portlets_dmsPortlets_windowid, so it is matched differently from
		// portlets.wbPortlets.windowId above.
		return get("portlets_dmsPortlets_windowid", IntlProperties.myConstants.portlets_dmsPortlets_windowid());
	}

	@Override
	public String proxy_configuration() {
		// The proxy keys are dotted, so the dictionary needs proxy.configuration and the like; the
		// adm_configproxy and adm_proxyOptions keys above are separate underscore entries.
		return get("proxy.configuration", IntlProperties.myConstants.proxy_configuration());
	}

	@Override
	public String proxy_connect() {
		return get("proxy.connect", IntlProperties.myConstants.proxy_connect());
	}

	@Override
	public String proxy_head() {
		return get("proxy.head", IntlProperties.myConstants.proxy_head());
	}

	@Override
	public String proxy_ip() {
		return get("proxy.ip", IntlProperties.myConstants.proxy_ip());
	}

	@Override
	public String proxy_on() {
		return get("proxy.on", IntlProperties.myConstants.proxy_on());
	}

	@Override
	public String proxy_subhead() {
		return get("proxy.subhead", IntlProperties.myConstants.proxy_subhead());
	}

	@Override
	public String rest_head() {
		// The rest. keys are dotted with short segments such as l4j, scr and ser, which are
		// matched exactly as they stand.
		return get("rest.head", IntlProperties.myConstants.rest_head());
	}

	@Override
	public String rest_l4j_caption() {
		return get("rest.l4j.caption", IntlProperties.myConstants.rest_l4j_caption());
	}

	@Override
	public String rest_l4j_subhead() {
		return get("rest.l4j.subhead", IntlProperties.myConstants.rest_l4j_subhead());
	}

	@Override
	public String rest_portlets_caption() {
		return get("rest.portlets.caption", IntlProperties.myConstants.rest_portlets_caption());
	}

	@Override
	public String rest_restart_label() {
		return get("rest.restart.label", IntlProperties.myConstants.rest_restart_label());
	}

	@Override
	public String rest_restarted_caption() {
		return get("rest.restarted.caption", IntlProperties.myConstants.rest_restarted_caption());
	}

	@Override
	public String rest_restarted_head() {
		return get("rest.restarted.head", IntlProperties.myConstants.rest_restarted_head());
	}

	@Override
	public String rest_scr_caption() {
		return get("rest.scr.caption", IntlProperties.myConstants.rest_scr_caption());
	}

	@Override
	public String rest_scr_subhead() {
		return get("rest.scr.subhead", IntlProperties.myConstants.rest_scr_subhead());
	}

	@Override
	public String rest_ser_caption() {
		return get("rest.ser.caption", IntlProperties.myConstants.rest_ser_caption());
	}

	@Override
	public String rest_ser_loginwithcookie() {
		// rest.ser.loginwithcookie is a different property from adm_loginwithcookie above, so each
		// text is customised on its own.
		return get("rest.ser.loginwithcookie", IntlProperties.myConstants.rest_ser_loginwithcookie());
	}

	@Override
	public String rest_ser_logo() {
		return get("rest.ser.logo", IntlProperties.myConstants.rest_ser_logo());
	}

	@Override
	public String rest_ser_messageoftheday() {
		return get("rest.ser.messageoftheday", IntlProperties.myConstants.rest_ser_messageoftheday());
	}

	@Override
	public String rest_ser_subhead() {
		return get("rest.ser.subhead", IntlProperties.myConstants.rest_ser_subhead());
	}

	@Override
	public String rest_ser_systemproperties() {
		return get("rest.ser.systemproperties", IntlProperties.myConstants.rest_ser_systemproperties());
	}

	@Override
	public String script_def_active() {
		// The script.def. keys are dotted; an entry under script_def_active would leave this text
		// on its built-in value.
		return get("script.def.active", IntlProperties.myConstants.script_def_active());
	}

	@Override
	public String script_def_choose() {
		return get("script.def.choose", IntlProperties.myConstants.script_def_choose());
	}

	@Override
	public String script_def_classname() {
		return get("script.def.classname", IntlProperties.myConstants.script_def_classname());
	}

	@Override
	public String script_def_docid() {
		return get("script.def.docid", IntlProperties.myConstants.script_def_docid());
	}

	@Override
	public String script_def_head() {
		return get("script.def.head", IntlProperties.myConstants.script_def_head());
	}

	@Override
	public String script_def_label_store() {
		// Three dot levels, script.def.label.store; every level must be present for the lookup to
		// match.
		return get("script.def.label.store", IntlProperties.myConstants.script_def_label_store());
	}

	@Override
	public String script_def_name() {
		return get("script.def.name", IntlProperties.myConstants.script_def_name());
	}

	@Override
	public String script_def_reference() {
		return get("script.def.reference", IntlProperties.myConstants.script_def_reference());
	}

	@Override
	public String script_def_server() {
		return get("script.def.server", IntlProperties.myConstants.script_def_server());
	}

	@Override
	public String script_def_type() {
		return get("script.def.type", IntlProperties.myConstants.script_def_type());
	}

	@Override
	public String script_login_errormsg() {
		// The script.login. keys, including the label.cancel, label.login and label.ok entries,
		// are all dotted and independent.
		return get("script.login.errormsg", IntlProperties.myConstants.script_login_errormsg());
	}

	@Override
	public String script_login_head() {
		return get("script.login.head", IntlProperties.myConstants.script_login_head());
	}

	@Override
	public String script_login_label_cancel() {
		return get("script.login.label.cancel", IntlProperties.myConstants.script_login_label_cancel());
	}

	@Override
	public String script_login_label_login() {
		return get("script.login.label.login", IntlProperties.myConstants.script_login_label_login());
	}

	@Override
	public String script_login_label_ok() {
		return get("script.login.label.ok", IntlProperties.myConstants.script_login_label_ok());
	}

	@Override
	public String script_login_password() {
		return get("script.login.password", IntlProperties.myConstants.script_login_password());
	}

	@Override
	public String script_login_system() {
		return get("script.login.system", IntlProperties.myConstants.script_login_system());
	}

	@Override
	public String script_login_to() {
		return get("script.login.to", IntlProperties.myConstants.script_login_to());
	}

	@Override
	public String script_login_user() {
		return get("script.login.user", IntlProperties.myConstants.script_login_user());
	}

	@Override
	public String script_selectserver_caption() {
		// script.selectserver.caption and script.selectserver.head fall back separately, as does
		// script.selectsystem.head.
		return get("script.selectserver.caption", IntlProperties.myConstants.script_selectserver_caption());
	}

	@Override
	public String script_selectserver_head() {
		return get("script.selectserver.head", IntlProperties.myConstants.script_selectserver_head());
	}

	@Override
	public String script_selectsystem_head() {
		return get("script.selectsystem.head", IntlProperties.myConstants.script_selectsystem_head());
	}

	@Override
	public String scripting_action_new() {
		// The scripting. keys are dotted, unlike the adm_scripts and navigation_scripts keys
		// elsewhere, which use underscores.
		return get("scripting.action.new", IntlProperties.myConstants.scripting_action_new());
	}

	@Override
	public String scripting_action_reload() {
		return get("scripting.action.reload", IntlProperties.myConstants.scripting_action_reload());
	}

	@Override
	public String scripting_action_store() {
		return get("scripting.action.store", IntlProperties.myConstants.scripting_action_store());
	}

	@Override
	public String scripting_head() {
		return get("scripting.head", IntlProperties.myConstants.scripting_head());
	}

	@Override
	public String sedna_ServerName() {
		// Back to underscores between dotted groups: sedna_ServerName and sedna_ServerPort keep
		// the capital S and P of their method names.
		return get("sedna_ServerName", IntlProperties.myConstants.sedna_ServerName());
	}

	@Override
	public String sedna_ServerPort() {
		return get("sedna_ServerPort", IntlProperties.myConstants.sedna_ServerPort());
	}

	@Override
	public String system_action_store() {
		// system.action.store and system.head are dotted, while the earlier itaserver_ and
		// logging_ action keys use underscores.
		return get("system.action.store", IntlProperties.myConstants.system_action_store());
	}

	@Override
	public String system_head() {
		return get("system.head", IntlProperties.myConstants.system_head());
	}

	@Override
	public String url_txt_Headername() {
		// The url.txt. keys are dotted, and Headername and Parameter keep their capitals, so
		// url.txt.headername or url.txt.parameter would not match.
		return get("url.txt.Headername", IntlProperties.myConstants.url_txt_Headername());
	}

	@Override
	public String url_txt_Parameter() {
		return get("url.txt.Parameter", IntlProperties.myConstants.url_txt_Parameter());
	}

	@Override
	public String url_txt_baseurl() {
		// url.txt.baseurl is all lower case after the dots, unlike url.txt.generateUrl and
		// url.txt.openUrl below, which use camel case.
		return get("url.txt.baseurl", IntlProperties.myConstants.url_txt_baseurl());
	}

	@Override
	public String url_txt_datefrom() {
		return get("url.txt.datefrom", IntlProperties.myConstants.url_txt_datefrom());
	}

	@Override
	public String url_txt_dateto() {
		return get("url.txt.dateto", IntlProperties.myConstants.url_txt_dateto());
	}

	@Override
	public String url_txt_exp() {
		return get("url.txt.exp", IntlProperties.myConstants.url_txt_exp());
	}

	@Override
	public String url_txt_generateUrl() {
		return get("url.txt.generateUrl", IntlProperties.myConstants.url_txt_generateUrl());
	}

	@Override
	public String url_txt_home() {
		return get("url.txt.home", IntlProperties.myConstants.url_txt_home());
	}

	@Override
	public String url_txt_nodeid() {
		return get("url.txt.nodeid", IntlProperties.myConstants.url_txt_nodeid());
	}

	@Override
	public String url_txt_openUrl() {
		return get("url.txt.openUrl", IntlProperties.myConstants.url_txt_openUrl());
	}

	@Override
	public String url_txt_processinstanceid() {
		return get("url.txt.processinstanceid", IntlProperties.myConstants.url_txt_processinstanceid());
	}

	@Override
	public String url_txt_rview() {
		return get("url.txt.rview", IntlProperties.myConstants.url_txt_rview());
	}

	@Override
	public String url_txt_sessionid() {
		return get("url.txt.sessionid", IntlProperties.myConstants.url_txt_sessionid());
	}

	@Override
	public String url_txt_target() {
		return get("url.txt.target", IntlProperties.myConstants.url_txt_target());
	}

	@Override
	public String url_txt_versionusage() {
		return get("url.txt.versionusage", IntlProperties.myConstants.url_txt_versionusage());
	}

	@Override
	public String url_txt_viewermode() {
		return get("url.txt.viewermode", IntlProperties.myConstants.url_txt_viewermode());
	}

	@Override
	public String url_txt_viewertype() {
		return get("url.txt.viewertype", IntlProperties.myConstants.url_txt_viewertype());
	}

	@Override
	public String url_txt_wblist() {
		return get("url.txt.wblist", IntlProperties.myConstants.url_txt_wblist());
	}

	@Override
	public String url_value_action_export() {
		// The url.value.action. keys each add one action word; every one is a separate dotted
		// property.
		return get("url.value.action.export", IntlProperties.myConstants.url_value_action_export());
	}

	@Override
	public String url_value_action_showdesc() {
		return get("url.value.action.showdesc", IntlProperties.myConstants.url_value_action_showdesc());
	}

	@Override
	public String url_value_action_showdocument() {
		return get("url.value.action.showdocument", IntlProperties.myConstants.url_value_action_showdocument());
	}

	@Override
	public String url_value_action_showfiling() {
		return get("url.value.action.showfiling", IntlProperties.myConstants.url_value_action_showfiling());
	}

	@Override
	public String url_value_action_showrecord() {
		return get("url.value.action.showrecord", IntlProperties.myConstants.url_value_action_showrecord());
	}

	@Override
	public String url_value_action_showsearch() {
		return get("url.value.action.showsearch", IntlProperties.myConstants.url_value_action_showsearch());
	}

	@Override
	public String url_value_action_showwb() {
		return get("url.value.action.showwb", IntlProperties.myConstants.url_value_action_showwb());
	}

	@Override
	public String url_value_action_showwisearch() {
		return get("url.value.action.showwisearch", IntlProperties.myConstants.url_value_action_showwisearch());
	}

	@Override
	public String url_value_action_showworkitem() {
		return get("url.value.action.showworkitem", IntlProperties.myConstants.url_value_action_showworkitem());
	}

	@Override
	public String url_value_exp_originalformat() {
		// url.value.exp.originalformat and url.value.exp.pdfwithannotation are independent of the
		// url.txt.exp key above.
		return get("url.value.exp.originalformat", IntlProperties.myConstants.url_value_exp_originalformat());
	}

	@Override
	public String url_value_exp_pdfwithannotation() {
		return get("url.value.exp.pdfwithannotation", IntlProperties.myConstants.url_value_exp_pdfwithannotation());
	}

	@Override
	public String url_value_home_show() {
		return get("url.value.home.show", IntlProperties.myConstants.url_value_home_show());
	}

	@Override
	public String url_value_home_shownone() {
		return get("url.value.home.shownone", IntlProperties.myConstants.url_value_home_shownone());
	}

	@Override
	public String url_value_rview_noribbon() {
		// The url.value.rview. values noribbon, ribbon and smallribbon are separate keys, as are
		// the home, view and wblist value pairs around them.
		return get("url.value.rview.noribbon", IntlProperties.myConstants.url_value_rview_noribbon());
	}

	@Override
	public String url_value_rview_ribbon() {
		return get("url.value.rview.ribbon", IntlProperties.myConstants.url_value_rview_ribbon());
	}

	@Override
	public String url_value_rview_smallribbon() {
		return get("url.value.rview.smallribbon", IntlProperties.myConstants.url_value_rview_smallribbon());
	}

	@Override
	public String url_value_view_notabs() {
		return get("url.value.view.notabs", IntlProperties.myConstants.url_value_view_notabs());
	}

	@Override
	public String url_value_view_showtabs() {
		return get("url.value.view.showtabs", IntlProperties.myConstants.url_value_view_showtabs());
	}

	@Override
	public String url_value_viewermode_embeddedMode() {
		// Dotted with camel case, url.value.viewermode.embeddedMode; the capital M must be kept in
		// the dictionary.
		return get("url.value.viewermode.embeddedMode", IntlProperties.myConstants.url_value_viewermode_embeddedMode());
	}

	@Override
	public String url_value_wblist_show() {
		return get("url.value.wblist.show", IntlProperties.myConstants.url_value_wblist_show());
	}

	@Override
	public String url_value_wblist_shownone() {
		return get("url.value.wblist.shownone", IntlProperties.myConstants.url_value_wblist_shownone());
	}

	@Override
	public String user_confirm() {
		// The user. keys are dotted, so the dictionary needs user.confirm and the like.
		return get("user.confirm", IntlProperties.myConstants.user_confirm());
	}

	@Override
	public String user_error_password() {
		return get("user.error.password", IntlProperties.myConstants.user_error_password());
	}

	@Override
	public String user_head() {
		return get("user.head", IntlProperties.myConstants.user_head());
	}

	@Override
	public String user_label_store() {
		return get("user.label.store", IntlProperties.myConstants.user_label_store());
	}

	@Override
	public String user_old_password() {
		return get("user.old.password", IntlProperties.myConstants.user_old_password());
	}

	@Override
	public String user_password() {
		return get("user.password", IntlProperties.myConstants.user_password());
	}

	@Override
	public String user_password_error_head() {
		// user.password.error.head and user.password.error.text are two dotted levels below
		// user.password, and each is matched whole rather than found through user.password.
		return get("user.password.error.head", IntlProperties.myConstants.user_password_error_head());
	}

	@Override
	public String user_password_error_text() {
		return get("user.password.error.text", IntlProperties.myConstants.user_password_error_text());
	}

	@Override
	public String user_password_ok() {
		return get("user.password.ok", IntlProperties.myConstants.user_password_ok());
	}

	@Override
	public String user_subhead() {
		// Last accessor; like every one above, it returns the dictionary text for its literal key
		// when present and the constants text otherwise, and it reads no other state.
		return get("user.subhead", IntlProperties.myConstants.user_subhead());
	}
}
