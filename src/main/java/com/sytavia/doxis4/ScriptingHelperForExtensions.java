package com.sytavia.doxis4;

import com.sytavia.blueline.ISystem;
import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.DBValue;
import com.sytavia.cube.server.database.Database;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinitionsForXml;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptingTypes;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.util.xml.JAXBUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Helper class for Scripting of extensions.
 */
public class ScriptingHelperForExtensions {

    private static final Logger log = Logger.getLogger(ScriptingHelperForExtensions.class);

    private static DBTable tableScripting = Database.getTable("sys_scripting");

    private ScriptingHelperForExtensions() {
        // static class
    }

    /**
     * Scripting are deactivated of the passed ExtensionDefinition. Wen deactivation is not succesful, nothing happens
     *
     * @param be        The EvitaWebSession.
     * @param extension The extension definition to deactivate the scripting for.
     */
    public static void deactivateScriptingsForExtension(EvitaWebSession be, WebCubeExtensionDefinition extension) {
        // The name starts empty so the error log below still has a value when the extension is
        // null.
        String extensionName = "";
        if (extension != null) {
            extensionName = extension.getName();
        }
        try {
            // If the name is empty or no SQL helper can be reached, the method returns silently
            // and changes nothing.
            if (extension != null && !extensionName.isEmpty() && isPrefDBManagerAvailable(be)) {

                log.debug("Deactiving scripts for extension [" + extensionName + "]");

                SQLHelper sqlHelper = be.getPreferencesDBManager().getSqlHelper();
                List<DBValue> data = new ArrayList<DBValue>();

                data.add(new DBValue(tableScripting.getColumn("active"),
                        ScriptingHelper.tranferBooleanFromClientToSql(false)));
                // Single quotes in the name are doubled so the SQL literal stays closed. A name
                // such as O'Neil matches originreference='O''Neil'. Every row of this extension is
                // set inactive, whatever its script type.
                sqlHelper.update(data, "sys_scripting", "originreference='" + extensionName.replace("'", "''") + "'");

            }
        } catch (SQLException sqle) {
            // SQL failures are only logged. Callers get no sign that the scripts are still active.
            log.error("Deactiving scripting of extension <" + extensionName + "> failed.", sqle);
        }
    }

    /**
     * Scripting for the given extension are deleted from the database. Wen deletion is not succesful, nothing happens.
     *
     * @param be            The EvitaWebSession.
     * @param extensionName The name of the extension to delete the scripting for.
     */
    public static void deleteScriptingsForExtension(EvitaWebSession be, String extensionName) {
        try {
            // A null or empty name would give a condition matching no rows or the wrong rows, so
            // the delete is skipped.
            if (extensionName != null && !extensionName.isEmpty() && isPrefDBManagerAvailable(be)) {

                log.debug("Deactiving scripts for extension [" + extensionName + "]");

                SQLHelper sqlHelper = be.getPreferencesDBManager().getSqlHelper();
                // Rows are removed by origin reference only, so every script type of the extension
                // is deleted, the DMS login script included.
                sqlHelper.delete("sys_scripting", "originreference='" + extensionName.replace("'", "''") + "'");
            }
        } catch (SQLException sqle) {
            // As with deactivation, a failure is logged and swallowed.
            log.error("Deactiving scripting of extension <" + extensionName + "> failed.", sqle);
        }
    }

    /**
     * This method tries to find the ScriptingClass within the active extension with the given name.
     * <p>
     * The extension must be on the same profile.
     * </p>
     *
     * @param server            The server in use.
     * @param extensionName     of the Extension that need to be checked
     * @param scriptingClazzStr Class Name of the searched scripting class.
     * @param msg               buffer for logging info.
     * @return The scripting Class if found or null in any other case.
     * @throws ClassNotFoundException Thrown, when Scripting class was not found.
     */
    public static Class<?> findScriptingClassInExtension(DoxisServer server, String extensionName, String scriptingClazzStr, StringBuilder msg) throws ClassNotFoundException {
        Class<?> scripting = null;
        StringBuilder message = msg;
        // The active list is empty, or no name was given, so the search is skipped and the reason
        // is written into the caller's buffer.
        if (extensionName == null || extensionName.isEmpty() || ServiceRegistry.registry().getExtentionManager().getActiveExtensionDefinitions().isEmpty()) {
            message.append("findScriptingClassInActiveExtensions: No active Extension found.....");
            return null;
        }
        Collection<WebCubeExtensionDefinition> activeExtension = ServiceRegistry.registry().getExtentionManager().getActiveExtensionDefinitions();
        // Only the first definition with this exact, case-sensitive name is searched. The loop
        // stops after it even if the class was not found there.
        for (WebCubeExtensionDefinition extension : activeExtension) {
            // compare extension name passed to the extension definition
            if (extension.getName().equals(extensionName)) {
                message.append("\nfindScriptingClass in extension <" + extension.getName() + ">");
                scripting = findScriptingClassInExtension(server, extension, scriptingClazzStr, message);
                if (scripting != null) {
                    return scripting;
                }
                break;
            }
        }

        return null;
    }

    /**
     * Checks whether scripting of the given extension exists in the database.
     *
     * @param sqlHelper     - SQLHelper for the database which will be selected
     * @param extensionName - the extension name to be used to search for scripting
     * @return true if scripting exists in the database for the given extension, false - in another case
     * @throws SQLException in case could not connect to database or error in a query
     */
    public static boolean ifScriptingsExistsForExtension(SQLHelper sqlHelper, String extensionName) throws SQLException {
        // This local table reference hides the static field. Both are looked up by the same table
        // name.
        DBTable tableScripting = Database.getTable("sys_scripting");
        // String.valueOf turns a null name into the text "null", so a null name searches for that
        // literal value and does not throw.
        String sqlSelect = tableScripting.generateSelectAllQuery() + " where " + "originreference" + "='" + String.valueOf(extensionName).replace("'", "''") + "'";

        List<?> resultRows = sqlHelper.executeSQLQueryStatement(sqlSelect, tableScripting);
        // A null result from the helper counts as no scripting.
        return (resultRows != null && !resultRows.isEmpty());
    }

    /**
     * Reads the scripting definition file from the extension's path and imports this in the database.
     * <p/>
     * The scripting import only once and will not be imported thereafter.
     *
     * @param be                      The EvitaWebSession
     * @param scriptingDefPath        The definition file
     * @param extensionName           The extension file name.
     * @param deleteScriptingIfExists Delete scripting if exists for this extension
     */
    public static void importExternalScriptingForExtension(EvitaWebSession be, File scriptingDefPath, String extensionName, boolean deleteScriptingIfExists) {

        // No file path, no name, or no database means nothing can be checked. This is only logged
        // at debug level.
        if (extensionName != null && !extensionName.isEmpty() && scriptingDefPath != null && isPrefDBManagerAvailable(be)) {

            log.debug("Importing scripting.xml from extension....  scripting.xml path["
                    + scriptingDefPath + "]");
            SQLHelper sqlHelper = be.getPreferencesDBManager().getSqlHelper();

            try {
                // previous scripting found and no delete requested, ignore this file.
                if (deleteScriptingIfExists || !ifScriptingsExistsForExtension(sqlHelper, extensionName)) {
                    if (scriptingDefPath.exists()) {
                        if (deleteScriptingIfExists) {
                            deleteScriptingsForExtension(be, extensionName);
                        }
                        // The file is unmarshalled only after the existence check. A malformed
                        // file surfaces as an unchecked exception, because only SQLException is
                        // caught here.
                        DmsScriptDefinitionsForXml scriptsForXml = JAXBUtil.safeUnmarshalFile(scriptingDefPath, DmsScriptDefinitionsForXml.class);

                        ScriptingHelper.importDataFromXmlInDatabase(be, scriptingDefPath, scriptsForXml.getScripts(), extensionName);
                        log.debug("scripting.xml from extension migrated to DB");
                        // The session reloads scripting so the imported scripts take effect
                        // without a restart.
                        be.reloadScripting();
                    } else {
                        log.debug("scripting.xml from extension not found");
                    }
                } else {
                    log.debug("scripting.xml from extension ignored... Extension related scripting already exists.. Kindly delete the extensions first");
                }
            } catch (SQLException sqlex) {
                log.error("scripting.xml from extension import error", sqlex);
            }
        } else {
            log.debug("Unable to check for scripting.xml from extension....");
        }
    }

    /**
     * This reset scripting execution Order in the database for the passed extension and the server, if this have changed.
     *
     * @param be                  The EvitaWebSession.
     * @param extension           The new extension definition to update the database for.
     * @param extensionDefinition The original extension definition to get the server from.
     */
    public static void resetScriptingExecutionOrderForExtension(EvitaWebSession be, WebCubeExtensionDefinition extension, WebCubeExtensionDefinition extensionDefinition) {

        String extensionName = "";
        boolean serverChanged = false;
        if (extension != null) {
            extensionName = extension.getName();
        }
        try {
            // The reset only runs when both definitions describe the same extension by name.
            if (extension != null && extensionName != null && extensionDefinition != null && extensionName.equals(extensionDefinition.getName())) {
                String serverFromExtension = extension.getServer();
                String systemFromExtension = extension.getSystem();

                // A missing server or system on the new definition counts as a change, so the
                // order is cleared.
                if (serverFromExtension == null || systemFromExtension == null) {
                    serverChanged = true;
                }
                // Server and system are compared exactly. A change in either one resets the order.
                if (!serverChanged) {
                    serverChanged = !((serverFromExtension.equals(extensionDefinition.getServer())) &&
                            (systemFromExtension.equals(extensionDefinition.getSystem())));
                }

                if (serverChanged && isPrefDBManagerAvailable(be)) {
                    log.debug("resetting script execution order for scripts for extension [" + extensionName + "]");

                    SQLHelper sqlHelper = be.getPreferencesDBManager().getSqlHelper();
                    List<DBValue> data = new ArrayList<DBValue>();

                    // A null execorder clears the stored order for all of the extension's scripts,
                    // the DMS login script included.
                    data.add(new DBValue(tableScripting.getColumn("execorder"), null));

                    sqlHelper.update(data, "sys_scripting", "originreference='" + extensionName.replace("'", "''") + "'");

                }
            }
        } catch (SQLException sqle) {
            log.error("resetting script execution order for scripts of extension <" + extensionName + "> failed.", sqle);
        }
    }

    /**
     * This updates the system and profile of the scripting in the database for the passed extension and resets the
     * execution order if the server has changed.
     *
     * @param be                  The EvitaWebSession.
     * @param extension           The new extension definition to update the database for.
     * @param extensionDefinition The original extension definition to get the server from
     */
    public static void updateScriptingsForExtension(EvitaWebSession be, WebCubeExtensionDefinition extension, WebCubeExtensionDefinition extensionDefinition) {
        String extensionName = "";
        if (extension != null) {
            extensionName = extension.getName();
        }
        try {
            if (extension != null && !extensionName.isEmpty() && isPrefDBManagerAvailable(be)) {

                log.debug("Deactiving scripts for extension [" + extensionName + "]");

                SQLHelper sqlHelper = be.getPreferencesDBManager().getSqlHelper();
                List<DBValue> data = new ArrayList<DBValue>();

                String serverFromExtension = extension.getServer();
                String systemFromExtension = extension.getSystem();

                // System and profile are always overwritten, even with null or empty values,
                // before the change check runs.
                data.add(new DBValue(tableScripting.getColumn("systemid"), systemFromExtension));
                // The profile column takes the extension's server value.
                data.add(new DBValue(tableScripting.getColumn("profileid"), serverFromExtension));

                boolean serverChanged = false;
                if (serverFromExtension == null || serverFromExtension.isEmpty() ||
                        systemFromExtension == null || systemFromExtension.isEmpty()) {
                    serverChanged = true;
                }
                // Without the original definition there is nothing to compare with, so the change
                // is assumed and the order is cleared.
                if (extensionDefinition == null) {
                    serverChanged = true;
                }

                // The values are known to be non-empty here, so equals cannot throw.
                if (!serverChanged) {
                    serverChanged = !((serverFromExtension.equals(extensionDefinition.getServer())) &&
                            (systemFromExtension.equals(extensionDefinition.getSystem())));
                }
                if (serverChanged) {
                    data.add(new DBValue(tableScripting.getColumn("execorder"), null));
                }
                // Builds the condition originreference='<escaped name>' and scripttype<>'<DMS
                // login id>'.
                StringBuilder sb = new StringBuilder();
                sb.append("originreference");
                sb.append("='");
                sb.append(extensionName.replace("'", "''"));
                sb.append("' and ");
                sb.append("scripttype");
                sb.append("<>'");
                sb.append(ScriptingTypes.TYPE_DMS_LOGIN.getId());
                sb.append("'");

                // update all scripting of this extension except the DMS login scripting
                sqlHelper.update(data, "sys_scripting", sb.toString());

                // Scripting is reloaded only after a successful update. A SQLException skips the
                // reload.
                be.reloadScripting();
            }
        } catch (SQLException sqle) {
            log.error("Updating scripting of extension <" + extensionName + "> failed.", sqle);
        }
    }

    /**
     * This method tries to find the ScriptingClass within the class loader of the passed Extension.
     * <p>
     * The extension must be on the same profile.
     * </p>
     *
     * @param server            The server in use.
     * @param extension         The {@link WebCubeExtensionDefinition} that need to be checked
     * @param scriptingClazzStr Class Name of the searched scripting class.
     * @param msg               buffer for logging info.
     * @return The scripting Class if found or null in any other case.
     * @throws ClassNotFoundException Thrown, when Scripting class was not found.
     */
    private static Class<?> findScriptingClassInExtension(DoxisServer server, WebCubeExtensionDefinition extension, String scriptingClazzStr, StringBuilder msg) throws ClassNotFoundException {

        Class<?> scripting = null;
        StringBuilder message = msg;

        // With no active extensions, no class loader is looked up and the buffer is left
        // unchanged.
        if (ServiceRegistry.registry().getExtentionManager().getActiveExtensionDefinitions().isEmpty()) {
            return null;
        }

        // A fresh buffer is used when the caller passed none, so messages are then lost to the
        // caller.
        if (message == null) {
            message = new StringBuilder();
        }

        // Check if the extension matches the server and includes the scripting class
        if (extension != null) {
            String extensionName = extension.getName();
            String profileIdFromExtension = extension.getServer();
            String systemIdFromExtension = extension.getSystem();
            String profileIdFromServer = "";
            String systemIdFromServer = "";

            if (server != null) {
                profileIdFromServer = server.getProfileIdFromDB();
                systemIdFromServer = server.getSystemIdFromDB();
            }

            message.append("\nChecking if extension <").append(extensionName).append("> includes the scripting class <").append(scriptingClazzStr).append(">");


            // Advanced field is filled and should correspond with server field.
            message.append("\nprofileIdFromExtension <").append(profileIdFromExtension).append(">");
            message.append("\nprofileIdServer <").append(profileIdFromServer).append(">");
            message.append("\nsystemIdFromExtension <").append(systemIdFromExtension).append(">");
            message.append("\nsystemIdServer <").append(systemIdFromServer).append(">");

            boolean extensionMatchServer = false;

            // A server field is checked only when one is set. An empty field, or no server, makes
            // the extension match every server.
            if (server != null && (profileIdFromExtension != null && !"".equals(profileIdFromExtension))) {
                // The server field corresponds to the ExtensionServerKey definition of the server
                // (Name, ServerName or Server Identifier) of the server

                if ((profileIdFromExtension.equals(server.getProfileIdFromDB()) ||
                        profileIdFromExtension.equals(server.getServerName()) ||
                        profileIdFromExtension.equals(server.getName()))) {

                    ISystem system = null;
                    if (server.getSession() != null) {
                        system = server.getSession().getSystem();
                    }

                    // A system id that equals the database system id matches at once. Otherwise it
                    // must equal the session system's name, id or display string. An empty system
                    // id matches any system.
                    if ((systemIdFromExtension != null && !"".equals(systemIdFromExtension)) && !systemIdFromExtension.equals(server.getSystemIdFromDB())) {
                        if (system == null || (!systemIdFromExtension.equals(system.getName()) &&
                                !systemIdFromExtension.equals(system.getId()) &&
                                !systemIdFromExtension.equals(system.getDisplayString()))) {

                            extensionMatchServer = false;
                        } else {
                            extensionMatchServer = true;
                        }
                    } else {
                        extensionMatchServer = true;
                    }
                }
            } else {
                // The server field is empty - scripting will be started by all servers
                extensionMatchServer = true;
            }


            if (extensionMatchServer) {
                message.append("\n").append("Searching for scripting class <" + scriptingClazzStr + "> in extension <" + extensionName + "> begins.........");

                // There is no loader when the extension has no registered class loader. The result
                // then stays null and "not found" is logged.
                ExtensionClassLoader webCubeExtensionClassLoader = ServiceRegistry.registry().getExtentionManager().getExtensionClassLoader(extension.getName());
                if (webCubeExtensionClassLoader != null) {
                    // The class is initialised on load, so its static initialisers run inside the
                    // extension's loader. An unknown name throws ClassNotFoundException to the
                    // caller.
                    scripting = Class.forName(scriptingClazzStr, true, webCubeExtensionClassLoader);
                }

                message.append("\n").append("Searching for scripting class <" + scriptingClazzStr + "> in extension <" + extensionName + "> ends.........");

                if (scripting == null) {
                    message.append("\n").append("Scripting Class <" + scriptingClazzStr + "> not found in extension <" + extensionName + ">");
                } else {
                    message.append("\n").append("Scripting Class <" + scriptingClazzStr + "> found in extension <" + extensionName + ">");
                    ScriptingConfig.logScriptingClassInfo(scripting, message);
                }

            }
        }

        return scripting;
    }

    /**
     * All three links are needed, because the callers dereference the SQL helper directly after
     * this check.
     */
    private static boolean isPrefDBManagerAvailable(EvitaWebSession be) {
        return be != null && be.getPreferencesDBManager() != null && be.getPreferencesDBManager().getSqlHelper() != null;
    }

}
