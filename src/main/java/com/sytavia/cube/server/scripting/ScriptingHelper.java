/*
 * Moves script definitions between script objects, rows of the sys_scripting table and XML files.
 * Reads select the rows of one scripting type ("dms" or "wf") as column-to-string maps, which
 * buildScriptData turns into DmsScriptDefinition or WorkflowScriptDefinition objects;
 * buildScriptingForSql turns objects back into DBValue lists for inserts and updates, using the
 * three custom columns for the fields of each subtype. Loading DMS scripts can also renumber the
 * execution order of global scripts and write the changed orders back. XML import maps servers and
 * systems by id or name, gives each script a new UUID and inserts it, while export writes names
 * instead of ids. It also builds the sorted server and system list and sorts actions by type.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.cube.server.database.DBColumn;
import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.DBValue;
import com.sytavia.cube.server.database.Database;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.database.itaserversxmlMigration.ITAServersXMLConverter;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinitionsForXml;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinitionsForXml;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.Server;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.admin.AdminHelper;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.actions.IStopFurtherAction;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.util.functions.Functions;
import com.sytavia.evITAWeb.util.xml.JAXBUtil;
import com.sytavia.toolkit.xml.XMLUtil;
import com.sytavia.toolkit.xml.XMLWriter;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ScriptingHelper {

    private static final Logger LOG = Logger.getLogger(ScriptingHelper.class);

    /**
     * Values stored in the scriptingtype column; getScriptTypeMode picks one of them, and reads
     * and deletes filter on them.
     */
    public static final String            SCRIPTING_SQL_TYPE_DMS      = "dms";
    public static final String            SCRIPTING_SQL_TYPE_WF       = "wf";

    /**
     * Table metadata shared by every method; all column names used below must exist in this table.
     */
    private static DBTable          tableScripting              = null;

    static {
        // Runs once when the class loads, so the table is looked up before any static method runs.
        tableScripting = Database.getTable("sys_scripting");
    }

    /** static class **/
    private ScriptingHelper() {
        super();
    }

    /** sets IDs for script data
     * @param data list of scripts */
    public static void buildIdInData(List<? extends ScriptDefinitionBase> data) {
        // Overwrites any existing id of each element with a new random UUID; an empty list does
        // nothing.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            fillId(data.get(i));
        }
    }

    /** reads data from script into a format that sql understands
     * @param data script
     * @param generateNewID true: the script gets a new id in this process.
     * @return list of db values that represent the script */
    public static <S extends ScriptDefinitionBase> List<DBValue> buildScriptingForSql(final S data, final boolean generateNewID) {
        // A new id makes the row a new record; callers that update an existing row pass false so
        // the id still matches the row.
        if (generateNewID) {
            fillId(data);
        }
        List<DBValue> result = new ArrayList<DBValue>();
        // Stores the same columns that getDataBaseValues reads and buildScriptData maps back; a
        // column added here must be added there too.
        result.add(new DBValue(tableScripting.getColumn("scriptingid"), data.getId()));
        result.add(new DBValue(tableScripting.getColumn("scriptname"), data.getName()));
        // The subtype decides the scripting type: WorkflowScriptDefinition gives "wf", any other
        // subtype gives "dms".
        result.add(new DBValue(tableScripting.getColumn("scriptingtype"), getScriptTypeMode(data instanceof WorkflowScriptDefinition)));
        result.add(new DBValue(tableScripting.getColumn("profileid"), data.getServer()));
        result.add(new DBValue(tableScripting.getColumn("systemid"), data.getSystem()));
        result.add(new DBValue(tableScripting.getColumn("scripttype"), data.getType()));
        result.add(new DBValue(tableScripting.getColumn("scriptreference"), data.getReference()));
        // Stored as "1" or "0"; tranferBooleanFromSqlToClient reads only "1" as true.
        result.add(new DBValue(tableScripting.getColumn("active"), tranferBooleanFromClientToSql(data.isActive())));
        result.add(new DBValue(tableScripting.getColumn("scriptclass"), data.getClassname()));
        result.add(new DBValue(tableScripting.getColumn("origin"), data.getScriptOrigin()));
        result.add(new DBValue(tableScripting.getColumn("originreference"), data.getScriptOriginReference()));
        // Subtypes other than the two below store empty strings in all three custom columns.
        String custom1 = "";
        String custom2 = "";
        String custom3 = "";
        // Workflow scripts use custom1..3 for process ref, version and step.
        if (data instanceof WorkflowScriptDefinition) {
            WorkflowScriptDefinition sdRef = (WorkflowScriptDefinition) data;
            custom1 = sdRef.getProcessref();
            custom2 = sdRef.getVersion();
            custom3 = sdRef.getStep();
        }
        else if (data instanceof DmsScriptDefinition) {
            // DMS scripts use custom1..3 for process type, process definition and task definition,
            // in the same order buildScriptData reads them back.
            DmsScriptDefinition sdRef = (DmsScriptDefinition) data;
            custom1 = sdRef.getProcessType();
            custom2 = sdRef.getProcessDefinition();
            custom3 = sdRef.getTaskDefinition();
        }
        result.add(new DBValue(tableScripting.getColumn("custom1"), custom1));
        result.add(new DBValue(tableScripting.getColumn("custom2"), custom2));
        result.add(new DBValue(tableScripting.getColumn("custom3"), custom3));
        // The order is stored as the string the script holds, with no check that it is numeric.
        result.add(new DBValue(tableScripting.getColumn("execorder"), data.getOrder()));
        return result;
    }

    /** @param session current admin session
     * @param scriptObjectsCube list of dms scripts to be exported as xml file */
    public static void exportAsXML(final AdminSession session, final List<DmsScriptDefinition> scriptObjectsCube) {
        // Without a session or its web session nothing is written.
        if ((session != null) && (session.getEwSession() != null)) {
            Map<String,Profile> profileList = session.getEwSession().getServers().getProfiles();
            // If no export file is returned, filePath stays null and is passed to the writer as it
            // is.
            File file = session.getScriptingExportFile(true);
            String filePath = null;
            if (file != null) {
                filePath = file.getAbsolutePath();
            }
            Document xmlExportStructure = XMLUtil.createNewDocument();
            Element nodeScripts = XMLUtil.addRootElement(xmlExportStructure, "scripts");

            for (DmsScriptDefinition scriptDefinition : scriptObjectsCube) {
                String name = scriptDefinition.getName();
                String profileId = scriptDefinition.getServer();
                String systemId = scriptDefinition.getSystem();
                // Turns stored ids into names for the export. An id whose profile is not found
                // stays an id, and a system is looked up only within the script's own profile.
                if (profileList != null) {
                    Profile profile = profileList.get(profileId);
                    if (profile != null) {
                        profileId = profile.getName();
                        Map<String,SERSystem> systemList = profile.getSystems();
                        // If the profile is known but the system is not, the server attribute
                        // holds a name while the system attribute keeps its id.
                        if ((systemList != null) && (systemList.containsKey(systemId))) {
                            SERSystem system = systemList.get(systemId);
                            systemId = system.getName();
                        }
                    }
                }

                String type = scriptDefinition.getType();
                String reference = scriptDefinition.getReference();
                boolean active = scriptDefinition.isDisplayActive();
                String className = scriptDefinition.getClassname();

                // node of the script
                Element script = XMLUtil.addElement(nodeScripts, "script");
                // The active flag is written through AdminHelper's boolean-to-string conversion,
                // not as the "1"/"0" used in the table.
                XMLUtil.addAttribute(script, "active", AdminHelper.convertBooleanToCxiString(active));
                XMLUtil.addAttribute(script, "name", name);
                XMLUtil.addAttribute(script, "server", profileId);
                XMLUtil.addAttribute(script, "type", type);
                XMLUtil.addAttribute(script, "system", systemId);
                XMLUtil.addAttribute(script, "class", className);
                XMLUtil.addAttribute(script, "reference", reference);
                // Only scripts of type "task" get the three process and task attributes.
                if ("task".equals(type)) {
                    String processtype = scriptDefinition.getProcessType();
                    String processDefinition = scriptDefinition.getProcessDefinition();
                    String taskDefinition = scriptDefinition.getTaskDefinition();
                    // attributes
                    XMLUtil.addAttribute(script, "processType", processtype);
                    XMLUtil.addAttribute(script, "processDef", processDefinition);
                    XMLUtil.addAttribute(script, "taskDef", taskDefinition);
                }
            }
            // One document holds all given scripts; an empty list gives a root "scripts" element
            // with no children.
            XMLWriter.writeXMLDocument(xmlExportStructure, filePath);
        }
    }

    /** @param db database
     * @param isWF true: workflow scripts / false: dms scripts
     * @return list of script data from db
     * @throws SQLException if db doesn't respond properly */
    public static List<Map<DBColumn,String>> getDataBaseValues(SQLHelper db, final boolean isWF) throws SQLException {
        // A null helper gives an empty list, not an exception.
        if (db != null) {
            // Each returned map is keyed by these column objects, so callers must look values up
            // with the same getColumn calls.
            List<DBColumn> columns = new ArrayList<DBColumn>();
            columns.add(tableScripting.getColumn("scriptingid"));
            columns.add(tableScripting.getColumn("scriptname"));
            columns.add(tableScripting.getColumn("scriptingtype"));
            columns.add(tableScripting.getColumn("profileid"));
            columns.add(tableScripting.getColumn("systemid"));
            columns.add(tableScripting.getColumn("scripttype"));
            columns.add(tableScripting.getColumn("scriptreference"));
            columns.add(tableScripting.getColumn("active"));
            columns.add(tableScripting.getColumn("scriptclass"));
            columns.add(tableScripting.getColumn("custom1"));
            columns.add(tableScripting.getColumn("custom2"));
            columns.add(tableScripting.getColumn("custom3"));
            columns.add(tableScripting.getColumn("originreference"));
            columns.add(tableScripting.getColumn("origin"));
            columns.add(tableScripting.getColumn("execorder"));
            // Filters on scriptingtype; the value comes only from getScriptTypeMode, so it is
            // always "wf" or "dms".
            String where = tableScripting.getColumn("scriptingtype").getNameSql() + " = '"
                    + getScriptTypeMode(isWF) + "'";
            return db.executeSQLQueryStatement(columns, tableScripting.getNameSqlFormat(), where, null);
        }
        return new ArrayList<Map<DBColumn, String>>();
    }

    /** @param session admin session
     * @param onlyActive true: return only active scripts
     * @param includeAllGlobalAndHidden show hidden global scripts in the list and set gobal execution order
     * @return list of dms scripts from data base
     * @throws SQLException if db does not respond properly */
    public static List<DmsScriptDefinition> getDmsScriptingFromDataBase(final EvitaWebSession session, final boolean onlyActive,
            final boolean includeAllGlobalAndHidden) throws SQLException {
        List<DmsScriptDefinition> scripts = new ArrayList<DmsScriptDefinition>();
        // Returns an empty list when there is no session, preferences manager or SQL helper.
        if ((session != null) && (session.getPreferencesDBManager() != null) && (session.getPreferencesDBManager().getSqlHelper() != null)) {
            // Read once before the loop and used to drop extension scripts below.
            boolean extensionsEnabled = session.getGlobalProperties().getGlobalBooleanProperty("extensionsEnabled");
            List<Map<DBColumn, String>> values = getDataBaseValues(session.getPreferencesDBManager().getSqlHelper(), false);
            List<DmsScriptDefinition> globalScripts = new ArrayList<DmsScriptDefinition>();
            for (Map<DBColumn, String> entry : values) {
                // Because && binds tighter than ||, every row passes when onlyActive is false.
                // When it is true, a row needs active "1" and an active extension for its
                // originreference; if the registry, its extension manager or the extension
                // definition is missing, the chain falls back to true.
                if (!onlyActive || "1".equals(entry.get(tableScripting.getColumn("active")))  && Functions.Option(ServiceRegistry.registry()).map(r -> r.getExtentionManager())
                        .map(em -> em.getExtensionDefinition(entry.get(tableScripting.getColumn("originreference"))))
                        .map(ext -> ext.isActive()).orElse(true)) {
                    DmsScriptDefinition scriptData = buildScriptData(new DmsScriptDefinition(), entry);
                    // The script goes into globalScripts before the extension check below, so
                    // global extension scripts that are left out of the result still take part in
                    // the renumbering.
                    if (includeAllGlobalAndHidden && scriptData.isGlobal()) {
                        globalScripts.add(scriptData);
                    }
                    // Scripts whose origin is "EXT" are dropped while the global
                    // property extensionsEnabled is false.
                    if ((scriptData != null) && !extensionsEnabled && "EXT".equals(scriptData.getScriptOrigin())) {
                        LOG.debug("Skipping script as extensions are disabled " + scriptData);
                        continue;
                    }
                    // The same object is kept in both lists, so renumbering globalScripts also
                    // changes the order of the scripts returned here.
                    scripts.add(scriptData);
                } else if (includeAllGlobalAndHidden && "global".equals(entry.get(tableScripting.getColumn("scripttype")))) {
                    globalScripts.add(buildScriptData(new DmsScriptDefinition(), entry));
                }
            }
            // Renumbering runs only after all rows are read, so every group is complete before
            // orders are given out.
            if (includeAllGlobalAndHidden && !globalScripts.isEmpty()) {
                setGlobalScriptExecutionOrder(session, globalScripts);
                //globalScripts also contains the globals from scripts list
            }
        }
        return scripts;
    }

    /** updates the global order for scripts
     * @param session must contain sql connection
     * @param globalScripts updated scipts
     * @throws SQLException if db does not respond properly */
    private static void setGlobalScriptExecutionOrder(final EvitaWebSession session, final List<DmsScriptDefinition> globalScripts) throws SQLException {
        // Groups the global scripts by getKey(); each group is numbered on its own from 1.
        Map<String, List<DmsScriptDefinition>> scriptGroups = new HashMap<>();
        for (int i = 0; i < globalScripts.size(); i++) {
            DmsScriptDefinition script = globalScripts.get(i);
            if (script.isGlobal()) {
                // Scripts with a null key are in no group and keep their order.
                String groupName = script.getKey();
                if (groupName != null) {
                    // A fresh list is put into the map only for a new key; for a known key the
                    // stored list is used instead, so adding to it grows the group.
                    List<DmsScriptDefinition> list = new ArrayList<>();
                    if (scriptGroups.containsKey(groupName)) {
                        List<DmsScriptDefinition> existingList = scriptGroups.get(groupName);
                        if (existingList != null) {
                            list = existingList;
                        }
                    }
                    else {
                        scriptGroups.put(groupName, list);
                    }
                    list.add(script);
                }
            }
        }
        // Groups are handled in HashMap order, which has no effect because each group is written
        // by id.
        if (!scriptGroups.isEmpty()) {
            for (List<DmsScriptDefinition> systemScriptsGroup : scriptGroups.values()) {
                LOG.debug("Setting order for" + systemScriptsGroup);
                prioritizeGlobalScriptsForOneSystem(session, systemScriptsGroup);
            }
        }
    }

    /** @param session admin session
     * @param scriptsWithinOneSystem all global scripts scripts for one system
     * @throws SQLException if db table does not respond */
    private static void prioritizeGlobalScriptsForOneSystem(final EvitaWebSession session, final List<DmsScriptDefinition> scriptsWithinOneSystem)
            throws SQLException {
        // Splits the group into scripts that already have a positive numeric order and scripts
        // that need one.
        List<DmsScriptDefinition> rightOrderGlobalScripts = new ArrayList<>();
        List<DmsScriptDefinition> newOrderGlobalScripts = new ArrayList<>();
        for (int i = 0; i < scriptsWithinOneSystem.size(); i++) {
            DmsScriptDefinition script = scriptsWithinOneSystem.get(i);
            if (script.isGlobal()) {
                String server = script.getServer();
                // Scripts with an empty server or system are in neither list, so their order is
                // not changed or written.
                if ((server != null) && !server.isEmpty()) {
                    String system = script.getSystem();
                    if ((system != null) && !system.isEmpty()) {
                        String oldOrder = script.getOrder();
                        // A null, empty or "0" order means no order; below, negative and
                        // non-numeric values are treated the same way.
                        if ((oldOrder != null) && !oldOrder.isEmpty() && !"0".equals(oldOrder)) {
                            // get old order and check
                            int intOldOrder = 0;
                            try {
                                intOldOrder = Integer.parseInt(oldOrder);
                                if(intOldOrder <= 0 ) {
                                    newOrderGlobalScripts.add(script);
                                } else {
                                    rightOrderGlobalScripts.add(script);
                                }
                            } catch (NumberFormatException e) {
                                newOrderGlobalScripts.add(script);
                            }
                        } else {
                            newOrderGlobalScripts.add(script);
                        }
                    }
                }
            }
        }
        // Sorts by numeric order, so "10" comes after "2". If an order cannot be parsed the
        // comparator returns -1, but the partition above already removed such values.
        Collections.sort(rightOrderGlobalScripts, ((DmsScriptDefinition sc1, DmsScriptDefinition sc2) -> {
            try {
                return Integer.valueOf(sc1.getOrder()).compareTo(Integer.valueOf(sc2.getOrder()));
            } catch(NumberFormatException e) {
                return -1;
            }
        }));
        // Scripts without an order are ranked by name and placed after all ordered ones.
        Collections.sort(newOrderGlobalScripts, ((DmsScriptDefinition sc1, DmsScriptDefinition sc2) -> sc1.getName().compareTo(sc2.getName())));
        List<DmsScriptDefinition> scriptsForUpdate = new ArrayList<>();
        // Numbers are given out from 1 with no gaps. Example: A "5", B "2", C with no order named
        // "x", D "0" named "c" gives B 1, A 2, D 3, C 4, and all four are written.
        int nextValue = 1;
        for (DmsScriptDefinition script : rightOrderGlobalScripts) {
            String oldValue = script.getOrder();
            String nextValueStr = String.valueOf(nextValue);
            // Only scripts whose order string changes are collected for the database update.
            if (!nextValueStr.equals(oldValue)) {
                scriptsForUpdate.add(script);
                script.setOrder(nextValueStr);
            }
            nextValue++;
        }
        for (DmsScriptDefinition script : newOrderGlobalScripts) {
            String oldValue = script.getOrder();
            String nextValueStr = String.valueOf(nextValue);
            if (!nextValueStr.equals(oldValue)) {
                scriptsForUpdate.add(script);
            }
            // Setting an equal value again changes nothing; only scripts whose value differs were
            // added to the update list.
            script.setOrder(nextValueStr);
            nextValue++;
        }
        // Each changed script gets its own update by id.
        if (!scriptsForUpdate.isEmpty()) {
            LOG.debug("new order of Global scripts:" + scriptsForUpdate);
            for (DmsScriptDefinition scriptDefinition : scriptsForUpdate) {
                // False keeps the existing id so the update hits the right row.
                List<DBValue> values = buildScriptingForSql(scriptDefinition, false);
                if (session != null) {
                    SQLHelper db = session.getPreferencesDBManager().getSqlHelper();
                    if (db != null) {
                        db.updateScripting(values, scriptDefinition.getId());
                    }
                }
            }
        }
    }

    /** @param session current session
     * @param adminSession current admin session, may be null
     * @return web cube data manager for servers */
    public static ServersData getServerDataManager(final EvitaWebSession session, final AdminSession adminSession) {
        // An empty ServersData is returned when there are no profiles or no web session to use.
        ServersData sData = new ServersData();
        // The session must not be null; it is used here without a check.
        Map<String,Profile> profileList = session.getServers().getProfiles();
        if (profileList != null) {
            Comparator<BaseObject> comparerServer = null;
            EvitaWebSession domainUser = session;
            // Without an admin session, names sort in the JVM default locale and the given session
            // is used; otherwise the admin's resource bundle locale and the admin's own web
            // session are used.
            if (adminSession == null) {
                comparerServer = CubeHelper.getBaseObjectComparator(Locale.getDefault());
            } else {
                domainUser = adminSession.getEwSession();
                comparerServer = CubeHelper.getBaseObjectComparator(adminSession.getWebCubeAdminResourceBundle().getLocale());
            }
            // The admin session may return no web session; in that case no servers are added.
            if (domainUser != null) {
                fillServerDataManager(sData, profileList.values(), comparerServer, domainUser, adminSession);
            }
        }
        return sData;
    }

    /** @param session admin session
     * @param onlyActive true: return only active scripts
     * @return list of workflow scripts from data base
     * @throws SQLException if db does not respond properly */
    public static List<WorkflowScriptDefinition> getWorkflowScriptingFromDataBase(final EvitaWebSession session, final boolean onlyActive)
            throws SQLException {
        // Returns an empty list when there is no session, preferences manager or SQL helper.
        List<WorkflowScriptDefinition> scripts = new ArrayList<WorkflowScriptDefinition>();
        if ((session != null) && (session.getPreferencesDBManager() != null) && (session.getPreferencesDBManager().getSqlHelper() != null)) {
            List<Map<DBColumn, String>> values = getDataBaseValues(session.getPreferencesDBManager().getSqlHelper(), true);
            for (Map<DBColumn, String> entry : values) {
                // Uses the same rule as the DMS read: with onlyActive false every row passes; with
                // it true the row must be active and its extension active or unknown.
                if (!onlyActive || "1".equals(entry.get(tableScripting.getColumn("active")))  && Functions.Option(ServiceRegistry.registry()).map(r -> r.getExtentionManager())
                        .map(em -> em.getExtensionDefinition(entry.get(tableScripting.getColumn("originreference"))))
                        .map(ext -> ext.isActive()).orElse(true)) {
                    // Workflow scripts are not filtered by extensionsEnabled and their order is
                    // never renumbered.
                    WorkflowScriptDefinition scriptData = buildScriptData(new WorkflowScriptDefinition(), entry);

                    scripts.add(scriptData);
                }
            }
        }
        return scripts;
    }


    /** imports data from xml file into data base
     * @param session current admin session
     * @param xmlFile xml file contains scripts
     * @param scripts list of scripts
     * @param originRegisterName source reference
     * @throws SQLException if db does not respond properly */
    public static <S extends ScriptDefinitionBase> void importDataFromXmlInDatabase(final EvitaWebSession session, final File xmlFile, final List<S> scripts,
            final String originRegisterName) throws SQLException {
        // Nothing happens, not even a rename, without a session, a file and a script list.
        if ((session != null) && (xmlFile != null) && (scripts != null)) {
            // Any non-empty origin name marks the scripts as coming from an extension.
            boolean fromExtension = (originRegisterName != null) && !"".equals(originRegisterName);
            SQLHelper db = session.getPreferencesDBManager().getSqlHelper();
            DBActionManager dBActionManager = new DBActionManager(session.getPreferencesDBManager());
            // Loads all stored profiles so servers and systems given in the XML can be matched by
            // id or by name.
            Collection<Profile> dbProfiles = dBActionManager.findAllProfilesAsIdMap(null).values();
            Map<String, Profile> profileIds = new HashMap<>();
            Map<String, Profile> profileNames = new HashMap<>();
            Map<String, SERSystem> systemIds = new HashMap<>();
            Map<String, SERSystem> systemNames = new HashMap<>();
            if (!scripts.isEmpty()) {
                // An error while building the lookup maps is logged and the import goes on with
                // whatever entries were filled; unmatched scripts keep their values.
                try {
                    if ((dbProfiles != null) && !dbProfiles.isEmpty()) {
                        for (Profile p : dbProfiles) {
                            profileIds.put(p.getId(), p);
                            profileNames.put(p.getName(), p);
                            Collection<SERSystem> systems = p.getSystems().values();
                            if ((systems != null) && !systems.isEmpty()) {
                                for (SERSystem s : systems) {
                                    systemIds.put(s.getId(), s);
                                    // The system maps span all profiles, so when two profiles have
                                    // a system with the same id or name, the last one stored wins.
                                    systemNames.put(s.getName(), s);
                                }
                            }
                        }
                    }
                    else {
                        LOG.debug("No servers found.. ");
                    }
                } catch (RuntimeException e) {
                    LOG.error("", e);
                }
                int scriptCount = 0;
                for (ScriptDefinitionBase scriptData : scripts) {
                    scriptCount++;
                    LOG.debug("Script [" + scriptCount + "]: " + scriptData);
                    // Extension imports overwrite origin and origin reference on the given script
                    // objects themselves.
                    if (fromExtension) {
                        scriptData.setScriptOrigin("EXT");
                        scriptData.setScriptOriginReference(originRegisterName);
                    }
                    String server = scriptData.getServer();
                    String system = scriptData.getSystem();
                    // An id match is tried first, then a name match. Example: server "Prod"
                    // matching no id but a profile named "Prod" with id "p1" is stored as "p1"; a
                    // value matching neither is stored as given.
                    if ((server != null) && !server.isEmpty()) {
                        if (profileIds.containsKey(server)) {
                            scriptData.setServer(profileIds.get(server).getId());
                        }
                        else if (profileNames.containsKey(server)) {
                            scriptData.setServer(profileNames.get(server).getId());
                        }
                    }
                    if ((system != null) && !system.isEmpty()) {
                        if (systemIds.containsKey(system)) {
                            scriptData.setSystem(systemIds.get(system).getId());
                        }
                        else if (systemNames.containsKey(system)) {
                            scriptData.setSystem(systemNames.get(system).getId());
                        }
                    }
                    // Each script gets a new UUID before insert, so importing the same file twice
                    // gives two copies of each script.
                    db.insertScripting(buildScriptingForSql(scriptData, true));
                }
            }
            else {
                LOG.debug("No scripts found.. ");
            }
            // Only non-extension imports rename the source file, and they do so even when it held
            // no scripts.
            if (!fromExtension) {
                ITAServersXMLConverter.renameITAServersXML(xmlFile.toString());
            }
        }
    }

    /** imports the xml configuration directly from the config folder
     * @param session current admin session */
    public static void importScriptingXML(final EvitaWebSession session) {
        // Without a usable SQL helper, migration is skipped and only a debug line is logged.
        if ((session != null) && (session.getPreferencesDBManager() != null) && (session.getPreferencesDBManager().getSqlHelper() != null)) {
            String itaScriptingPath = session.getFilePathITAScriptingConfig();
            String wfScriptingPath = session.getFilePathWorkFlowScriptingConfig();
            LOG.debug("Scripting XML configuration migration check....  DMS Scripting XML path[" + itaScriptingPath + "]. WF Scripting XML path[" + wfScriptingPath + "]");
            SQLHelper db = session.getPreferencesDBManager().getSqlHelper();
            try {
                File tmpFileITA = new File(itaScriptingPath);
                File tmpFileWF = new File(wfScriptingPath);
                // Both files are checked here, before any import runs.
                boolean migrationFound = tmpFileITA.exists() || tmpFileWF.exists();
                if (tmpFileITA.exists()) {
                    // Deletes all stored rows of this type first, so the XML replaces the existing
                    // DMS scripts rather than adding to them.
                    deleteDataBaseValues(db, SCRIPTING_SQL_TYPE_DMS);
                    // The unmarshalled result is used without a null check.
                    DmsScriptDefinitionsForXml scripts = JAXBUtil.safeUnmarshalFile(tmpFileITA, DmsScriptDefinitionsForXml.class);
                    importDataFromXmlInDatabase(session, tmpFileITA, scripts.getScripts(), null);
                    LOG.debug("DMS Scripting XML migrated to DB");
                }
                else {
                    LOG.debug("DMS Scripting XML not found");
                }
                if (tmpFileWF.exists()) {
                    // Replaces all stored workflow scripts with those in the workflow XML, as
                    // above.
                    deleteDataBaseValues(db, SCRIPTING_SQL_TYPE_WF);
                    WorkflowScriptDefinitionsForXml scripts = JAXBUtil.safeUnmarshalFile(tmpFileWF, WorkflowScriptDefinitionsForXml.class);
                    importDataFromXmlInDatabase(session, tmpFileWF, scripts.getScripts(), null);
                    LOG.debug("WF Scripting XML migrated to DB");
                }
                else {
                    LOG.debug("WF Scripting XML not found");
                }
                // Existence was checked before import, since the import renames the files.
                if (migrationFound) {
                    // Reloads the session's scripting only when at least one file was migrated.
                    session.reloadScripting();
                    LOG.debug("webCube Scripting XML migration to DB is over");
                }
            } catch (SQLException e) {
                LOG.error("Scripting XML migration error", e);
            }
        }
        else {
            LOG.debug("Unable to check for scripting XML configuration migration....");
        }
    }

    /**
     * Encodes the client flag as the "1"/"0" string stored in the active column.
     */
    public static String tranferBooleanFromClientToSql(final boolean val) {
        return val ? "1" : "0";
    }

    /**
     * Only "1" gives true; "0", null or any other value gives false.
     */
    public static boolean tranferBooleanFromSqlToClient(final String val) {
        return "1".equals(val);
    }

    /** @param data script object to be filled
     * @param values values from data base
     * @return values in an object format */
    private static <S extends ScriptDefinitionBase> S buildScriptData(final S data, final Map<DBColumn, String> values) {
        // Reverse of buildScriptingForSql: fills the given object from one row and returns that
        // same object.
        data.setId(values.get(tableScripting.getColumn("scriptingid")));
        data.setName(values.get(tableScripting.getColumn("scriptname")));
        data.setServer(values.get(tableScripting.getColumn("profileid")));
        data.setSystem(values.get(tableScripting.getColumn("systemid")));
        data.setType(values.get(tableScripting.getColumn("scripttype")));
        data.setReference(values.get(tableScripting.getColumn("scriptreference")));
        data.setClassname(values.get(tableScripting.getColumn("scriptclass")));
        data.setScriptOrigin(values.get(tableScripting.getColumn("origin")));
        data.setScriptOriginReference(values.get(tableScripting.getColumn("originreference")));
        // The active column is decoded by the same "1" rule used when filtering rows.
        data.setActive(tranferBooleanFromSqlToClient(values.get(tableScripting.getColumn("active"))));
        // Extension activity is looked up live through the service registry, not read from the
        // row; it is true when no registry, manager or definition is found.
        data.setExtensionActive(Functions.Option(ServiceRegistry.registry()).map(r -> r.getExtentionManager()).map(em -> em.getExtensionDefinition(data.getScriptOriginReference()))
                .map(ext -> ext.isActive()).orElse(true));
        // The order stays a string; prioritizeGlobalScriptsForOneSystem parses it when
        // renumbering.
        data.setOrder(values.get(tableScripting.getColumn("execorder")));

        // The subtype of the passed object decides how the three custom columns are read.
        if (data instanceof WorkflowScriptDefinition) {
            WorkflowScriptDefinition wfData = (WorkflowScriptDefinition) data;
            wfData.setProcessref(values.get(tableScripting.getColumn("custom1")));
            wfData.setVersion(values.get(tableScripting.getColumn("custom2")));
            wfData.setStep(values.get(tableScripting.getColumn("custom3")));
        }
        else if (data instanceof DmsScriptDefinition) {
            DmsScriptDefinition wfData = (DmsScriptDefinition) data;
            wfData.setProcessType(values.get(tableScripting.getColumn("custom1")));
            wfData.setProcessDefinition(values.get(tableScripting.getColumn("custom2")));
            wfData.setTaskDefinition(values.get(tableScripting.getColumn("custom3")));
        }
        return data;
    }

    /** deletes all data from a data base
     * @param db data base
     * @param mode type of the deleted data
     * @throws SQLException if db does not respond properly */
    private static void deleteDataBaseValues(final SQLHelper db, final String mode) throws SQLException {
        // Removes every row of one scripting type; this cannot be undone.
        db.delete("sys_scripting", "scriptingtype='" + mode + "'");
    }

    /** @param data ID for this script data will be filled */
    private static void fillId(final ScriptDefinitionBase data) {
        // Random UUIDs make each id unique in practice.
        data.setId(UUID.randomUUID().toString());
    }

    /** @param sData profiles and systes for scripting
     * @param profileList list of profiles data
     * @param comparerServer compare element for profiles or systems
     * @param session session
     * @param adminSession admin session used for the login state, may be null */
    private static void fillServerDataManager(final ServersData sData, final Collection<Profile> profileList, final Comparator<BaseObject> comparerServer,
            final EvitaWebSession session, final AdminSession adminSession) {
        // enter each data
        for (Profile pData : profileList) {
            // Inactive profiles and profiles whose document server is missing or not responding
            // are left out of the list.
            if (pData.isActive()) {
                String profileName = pData.getName();
                String profileId = pData.getId();
                DoxisServer doxisServer = session.getServers().getDocumentServerByProfileId(profileId);
                if ((doxisServer != null) && doxisServer.isITAServerResponding()) {
                    Server server = sData.addServer(new Server(profileId, profileName));
                    for (Map.Entry<String, SERSystem> sData2 : pData.getSystems().entrySet()) {
                        String systemId = sData2.getValue().getId();
                        boolean loggedIn = false;
                        // Without an admin session every system is shown as not logged in.
                        if (adminSession != null) {
                            loggedIn = adminSession.getLoginCache().isLoggedin(profileId, systemId);
                        }
                        // Systems are added in the map's iteration order and then sorted.
                        server.addSystem(systemId, sData2.getValue().getName(), sData2.getValue().getDisplayName(), loggedIn);
                    }
                    // Systems are sorted within each server; the server list is sorted after the
                    // loop.
                    Collections.sort(server.getSystemList(), comparerServer);
                }
            }
        }
        // Runs even when no server was added.
        Collections.sort(sData.getServerList(), comparerServer);
    }

    /** @param isWF true: workflow scripts / false: dms scripts
     * @return type of scripts to be stored in data base */
    private static String getScriptTypeMode(final boolean isWF) {
        // Decides the scriptingtype value used for queries, inserts and deletes.
        if (isWF) {
            return SCRIPTING_SQL_TYPE_WF;
        }
        return SCRIPTING_SQL_TYPE_DMS;
    }

    /** @param action an action
     * @return true: if action stops further actions */
    public static boolean isStopFurtherAction(final IBasicAction action) {
        // The IStopFurtherAction interface is checked first, so such actions return true without
        // looking at any flag.
        if (action instanceof IStopFurtherAction) {
            return true;
        }
        else if (action instanceof MessageAction) {
            MessageAction mAction = (MessageAction) action;
            return mAction.isStopFurtherAction();
        }
        return false;
    }

    /** @param action an action
     * @return true: if action is an extrenalConfig Action */
    public static boolean isURLAction(final IBasicAction action) {
        // Only ExternalConfigurationImpl instances count as URL actions.
        if (action instanceof ExternalConfigurationImpl) {
            return true;
        }
        return false;
    }
}
