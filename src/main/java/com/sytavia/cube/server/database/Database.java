/*
 * Builds, on first use, a read-only map from table name to DBTable that describes every table of
 * the preferences database. Every column is a VARCHAR, and its length comes from one of the size
 * constants. createTables puts the tables together in a fixed order, getWebCubeTables builds the
 * map once under the class lock and keeps that order, and getTable looks up a single table by
 * name. OPERATION_TYPES lists the kinds of statement a column may be generated for.
 */
package com.sytavia.cube.server.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The schema of the preferences database: every table the web application keeps (server profiles,
 * systems, users and their settings) with its columns. {@link DatabaseSetup} creates and alters
 * the tables from it, the storage functions build their statements from it.
 */
public class Database {

	/**
	 * The kinds of statement a column field is generated for.
	 */
	public enum OPERATION_TYPES {
		CREATE_DB, ALTER_DB, INSERT, SELECT, UPDATE
	}

	/**
	 * Every column of every table is declared with this SQL type; only the length differs, chosen
	 * from ID, SHORT, LONG or PART.
	 */
	private static final String VARCHAR = "VARCHAR";

	/** Length of ids, names and short values. */
	private static final int ID = 255;

	/** Length of flags and numbers kept as text. */
	private static final int SHORT = 50;

	/** Length of longer values (lists of ids, urls, setting values). */
	private static final int LONG = 4000;

	/** Length of each part of a column spread over several physical columns. */
	private static final int PART = 3000;

	/** Number of parts of a column spread over several physical columns. */
	private static final int PARTS = 10;

	/**
	 * Null until the first call of getWebCubeTables, then set once and never replaced; it holds an
	 * unmodifiable view, so callers can neither add nor remove tables.
	 */
	private static Map<String, DBTable> webCubeTables;

	/**
	 * The class is a static holder of the schema, so the constructor is private and no instance is
	 * ever made.
	 */
	private Database() {
	}

	/**
	 * Returns the tables of the web application by name, built on first use.
	 */
	public static synchronized Map<String, DBTable> getWebCubeTables() {
		// The check and the assignment run under the class lock, because the method is static
		// synchronized, so two first calls at the same time still build the tables only once.
		if (webCubeTables == null) {
			// A LinkedHashMap keeps the order in which createTables returns the tables, so
			// iterating the map follows that order.
			Map<String, DBTable> tables = new LinkedHashMap<>();
			for (DBTable table : createTables()) {
				// A later table with the same name would replace an earlier one; the 22 names
				// returned by createTables are all different.
				tables.put(table.getName(), table);
			}
			// Wrapped read-only because the same map instance is handed to every caller.
			webCubeTables = Collections.unmodifiableMap(tables);
		}
		return webCubeTables;
	}

	/**
	 * Returns the table of the given name, or null if the web application has no such table.
	 */
	public static DBTable getTable(String name) {
		// The lookup is exact and case-sensitive, so "SYS_USERS" finds nothing and the result is
		// null, just as for an unknown name.
		return getWebCubeTables().get(name);
	}

	/**
	 * Shortcut for a table whose listed columns are all VARCHAR of length ID, each added with 0 as
	 * the last argument, whereas the split columns pass PARTS. Columns that need another length
	 * are added to the result afterwards, so they follow these in the column order.
	 */
	private static DBTable table(String name, String... columns) {
		DBTable table = new DBTable(name);
		for (String column : columns) {
			table.addColumn(column, VARCHAR, ID, 0);
		}
		return table;
	}

	/**
	 * Each table first gets its VARCHAR(ID) columns through table(), then the columns of other
	 * lengths in the order they are added here. The order of the returned array becomes the
	 * iteration order of the map built by getWebCubeTables.
	 */
	private static DBTable[] createTables() {
		DBTable profiles = table("sys_profiles", "profileid", "profilename", "profiletype", "fmtxtini", "formini");
		// The flags of a profile are kept as short text of length SHORT rather than as a boolean
		// type.
		profiles.addColumn("SSL", VARCHAR, SHORT, 0);
		profiles.addColumn("active", VARCHAR, SHORT, 0);
		profiles.addColumn("isdefaultprofile", VARCHAR, SHORT, 0);
		profiles.addColumn("loadbalancing", VARCHAR, SHORT, 0);
		profiles.addColumn("transparentapplicationfailover", VARCHAR, SHORT, 0);

		DBTable servers = table("sys_servers", "profileid", "serverid", "servername", "seratioserver", "seratioport", "availabilityorder");

		DBTable itaServers = table("sys_itaservers", "serverid", "archiveserver", "archiveport", "protocol", "proxy", "port", "proxy_active", "active");

		DBTable systems = table("sys_systems", "profileid", "systemid", "systemname", "displayname", "wfserver", "wfport", "wfactive", "shownoerrorfornowf", "terminateloginifwffails", "fmurl", "fmactive", "wikiactive", "wikiid", "retrievalprofileid", "active", "gridpreviewmode", "useuserpicture", "loginwithoutrole", "smartcubedescriptorid", "bluelineid");
		// A url may be longer than ID allows, so this column gets LONG.
		systems.addColumn("renderingserviceurl", VARCHAR, LONG, 0);

		DBTable global = table("sys_global", "attributeid", "attributename");
		global.addColumn("attributevalue", VARCHAR, LONG, 0);

		DBTable attributes = table("sys_attributes", "systemid", "attribute");
		attributes.addColumn("value", VARCHAR, LONG, 0);

		DBTable allowedRoles = table("sys_systems_allowed_roles", "systemid", "roleid", "rolename");

		DBTable renderingService = table("sys_rendering_service", "systemid");
		renderingService.addColumn("url", VARCHAR, LONG, 0);
		renderingService.addColumn("active", VARCHAR, SHORT, 0);
		renderingService.addColumn("prio", VARCHAR, SHORT, 0);

		DBTable scripting = table("sys_scripting", "scriptingid", "profileid", "systemid", "scriptingtype", "scripttype", "scriptname", "scriptclass", "scriptreference", "active", "execorder", "origin", "originreference", "custom1", "custom2", "custom3");

		DBTable users = table("sys_users", "userid", "server", "system", "nuser");

		// Only systemid uses the ID length here; the other columns of this table are added one by
		// one with their own lengths.
		DBTable myProjects = table("sys_myprojects_new", "systemid");
		myProjects.addColumn("dbids", VARCHAR, LONG, 0);
		myProjects.addColumn("resultdlgid", VARCHAR, ID, 0);
		// The action column is spread over PARTS physical columns of PART characters each, 10 ×
		// 3000 = 30000 characters in all, far beyond a single LONG column of 4000.
		myProjects.addColumn("action", VARCHAR, PART, PARTS);
		// Date range and hit limit settings, each kept as short text.
		for (String column : new String[] { "fromdate", "todate", "duration", "rangetype", "fromdateopen", "todateopen", "servermaxhits", "usermaxhits", "hitlimit", "hitlimitthreshold" }) {
			myProjects.addColumn(column, VARCHAR, SHORT, 0);
		}

		DBTable userPrefs = table("user_prefs", "userid", "attribute");
		userPrefs.addColumn("value", VARCHAR, LONG, 0);

		DBTable favorites = table("user_favorites", "userid", "objectid", "objecttype", "name");
		for (String column : new String[] { "rangetype", "nfrom", "nto", "duration", "maxhits" }) {
			favorites.addColumn(column, VARCHAR, SHORT, 0);
		}
		favorites.addColumn("dbids", VARCHAR, LONG, 0);
		favorites.addColumn("searchdlgid", VARCHAR, ID, 0);
		favorites.addColumn("resultdlgid", VARCHAR, ID, 0);
		// Spread the same way as the action of sys_myprojects_new, up to 10 × 3000 characters.
		favorites.addColumn("action", VARCHAR, PART, PARTS);
		for (String column : new String[] { "insertiontimes", "favoritetype", "hitlimitthreshold", "usermaxhits", "startdateopen", "enddateopen", "autostart", "maximumhits", "versionoption", "filtermode", "filterrange", "filterrangeunit", "roottaskoption" }) {
			favorites.addColumn(column, VARCHAR, SHORT, 0);
		}

		DBTable layout = table("user_layout_v8", "userid", "objectid", "objecttype", "resultdialogid");
		// The layout's column list is spread over several physical columns as well, up to 10 ×
		// 3000 characters.
		layout.addColumn("columns", VARCHAR, PART, PARTS);
		layout.addColumn("timestamp", VARCHAR, SHORT, 0);

		DBTable receiver = table("user_receiver", "userid", "wbid", "creationtime");

		DBTable autostartDashboards = table("autostart_dashboards", "userid", "uuid");

		DBTable searchDefinition = table("user_search_definition", "searchdialogid", "userid", "roleid");
		for (String column : new String[] { "startdate", "enddate", "startdateopen", "enddateopen", "maxduration", "maxhits", "hitlimit", "searchmode", "versionmode", "taskmode", "filtermode", "timestamp" }) {
			searchDefinition.addColumn(column, VARCHAR, SHORT, 0);
		}

		DBTable resultlistPreference = table("user_resultlist_preference", "elementid", "elementtype", "resultlistid", "userid", "creationtime");

		DBTable feedSetting = table("user_feed_setting", "feedid", "userid", "roleid");
		for (String column : new String[] { "cat_comment", "cat_rating", "cat_task", "cat_audit_trail_general", "cat_audit_trail_read", "cat_audit_trail_task", "cat_audit_main_doc_g", "cat_audit_main_doc_r", "show_icon", "show_collapsed", "timestamp" }) {
			feedSetting.addColumn(column, VARCHAR, SHORT, 0);
		}

		DBTable captchaSettings = table("captcha_settings", "id", "name", "version", "active");
		// The keys and urls of a captcha provider can be long, so these four columns get LONG.
		for (String column : new String[] { "sitekey", "secretkey", "jsurl", "verificationurl" }) {
			captchaSettings.addColumn(column, VARCHAR, LONG, 0);
		}

		DBTable forgotPasswordSettings = table("forgot_password_settings", "id", "useassistant", "useadvancesecurity", "captchasetting");

		DBTable accountManagementSettings = table("account_management_settings", "id", "useadvancesecurity", "showcaptcha", "captchasetting");

		// The position of each table in this array fixes its place in the map that
		// getWebCubeTables returns.
		return new DBTable[] { profiles, servers, itaServers, systems, global, attributes, allowedRoles, renderingService, scripting, users, myProjects, userPrefs, favorites, layout, receiver, autostartDashboards, searchDefinition, resultlistPreference, feedSetting, captchaSettings, forgotPasswordSettings, accountManagementSettings };
	}
}
