package com.sytavia.cube.server.database.itaserversxmlMigration;

import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.Itaservers;
import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.Property;
import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.Proxy;
import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.Proxyserver;
import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.Recordsmanager;
import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.ServerDef;
import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.Servers;
import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.Systems;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.GlobalProperty;
import com.sytavia.cubeadmin.server.profiles.ITAServer;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.cubeadmin.server.profiles.Server;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.util.xml.JAXBUtil;

import java.io.File;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * Provides the logic to read in the ITA servers XML file and
 * write the content into the SQLDB
 *
 */

public class ITAServersXMLConverter {

  /**
   * Only error output is written through this logger; a parse failure is logged with an empty
   * message and the exception attached.
   */
  private final static Logger LOG = Logger.getLogger(ITAServersXMLConverter.class);

  /**
   * All members are static, so the private constructor keeps the class from being instantiated.
   */
  private ITAServersXMLConverter() {}
  /**
   * Converts the given filename by parsing the contents into {@link Itaservers} if possible
   * 
   * @param fileName
   * @return an {@link Itaservers} instance with all parsed data from the file or <code>null</code>
   *         if file not parsable
   */
  public static Itaservers convert(String fileName) {
    // Any exception from unmarshalling is caught, so callers must test for null rather than catch
    // anything. writeToDB treats null as nothing to do.
    try {
      return JAXBUtil
          .safeUnmarshalFile(new File(fileName), Itaservers.class);
    }
    catch (Exception e) {
      LOG.error("", e);
    }
    return null;
  }

  /**
   * Converts a string as stored in the itaservers.xml file to a boolean value
   * 
   * @param string
   * @return <code>true</code> if string is "{cxiBoolean}1", "1" or "checked" (ignoring case);
   *         <code>false</code> else
   */
  public static boolean convertCxiStringToBoolean(String string) {
    // The comparison is made on the constant side, so a null attribute yields false instead of
    // throwing. Any other text, such as "true" or "0", also maps to false.
    return "{cxiBoolean}1".equalsIgnoreCase(string) || "1".equalsIgnoreCase(string)
        || "checked".equalsIgnoreCase(string);
  }

  /**
   * Renames the file identified via filePath, if it is an existing file, to
   * filePath_readIntoDB_yyyyMMddHHmmss.
   * 
   * @param filePath
   */
  public static void renameITAServersXML(String filePath) {
    File file = new File(filePath);
    if (file.exists()) {
      if (file.isFile()) {
        // DateFormat.getInstance returns a SimpleDateFormat in the common locales, which is why
        // the cast is made; the pattern applied next replaces the locale default.
        SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getInstance();
        dateFormat.applyPattern("yyyyMMddHHmmss");
        // For example, "itaservers.xml" renamed at 14:05:09 on a given day becomes
        // "itaservers.xml_readIntoDB_" followed by fourteen digits such as yyyy MM dd 14 05 09
        // with no separators.
        String newName = filePath + "_readIntoDB_" + dateFormat.format(new Date());
        // The boolean result of renameTo is ignored, so a failed rename leaves the file in place
        // and goes unreported.
        file.renameTo(new File(newName));
      }
    }
  }

  /**
   * Checks that the server names are not empty and both ports are set
   * 
   * @param serverDef
   * @return <code>true</code> if the {@link ServerDef} has all mandatory values
   */
  public static boolean validate(ServerDef serverDef) {
    // Only the two server names are checked for null or empty; name, active, fmtxtini, formini and
    // SSL are not checked here.
    List<String> mandatoryValues = new ArrayList<String>();
    mandatoryValues.add(serverDef.getArchivServerName());
    mandatoryValues.add(serverDef.getSeratioServerName());

    for (String string : mandatoryValues) {
      if (!checkStringValue(string)) {
        return false;
      }
    }

    // Both ports must be present, because fillServer and putServerDefIntoProfile call intValue on
    // them without a null test.
    if (serverDef.getSeratioServerPort() == null) {
      return false;
    }
    if (serverDef.getArchivServerPort() == null) {
      return false;
    }
    return true;
  }

  /**
   * Creates a {@link Profile} for each valid servers and serverDef element and writes the
   * global properties.
   * 
   * @param itaservers
   * @param manager
   * @throws SQLException
   */
  public static void writeToDB(Itaservers itaservers, PreferencesDBManager manager)
      throws SQLException {
    if (itaservers == null) {
      return;
    }
    // One DBActionManager is shared by both passes and by the global properties, so profiles
    // created here can be found by name in writeGlobalPropertiesToDB.
    DBActionManager actionManager = new DBActionManager(manager);

    // 1st process server/servers elements
    List<Servers> servers = itaservers.getServer().getServers();
    // A servers element becomes a single profile holding one server per contained serverDef, and
    // it is skipped as a whole if any of its serverDefs fails validation.
    for (Servers servers2 : servers) {
      String profileName = servers2.getName();
      if (!validateServerDefs(servers2)) {
        LOG.info("Error validating serverDef " + profileName + " for " + servers2.getName()
            + "  Skipped!");
        continue;
      }
      Profile profile = actionManager.createProfile(profileName);
      fillProfile(profile, servers2, actionManager);
      actionManager.updateProfile(profile);
    }
    // 2nd process serverDef elements
    List<ServerDef> serverDef = itaservers.getServer().getServerDef();
    // A stand-alone serverDef becomes its own profile named after the serverDef, with availability
    // order 0, and its systems are always read.
    for (ServerDef serverDef2 : serverDef) {
      String profileName = serverDef2.getName();
      if (!validate(serverDef2)) {
        LOG.info("Error validating serverDef " + profileName + "  Skipped!");
        continue;
      }
      Profile profile = actionManager.createProfile(profileName);
      profile.setActive(convertCxiStringToBoolean(serverDef2.getActive()));
      putServerDefIntoProfile(profile, actionManager, false, serverDef2, 0);
      actionManager.updateProfile(profile);
    }

    // Global properties are written last, because defaultServer and defaultSystem are resolved to
    // the ids of profiles and systems created above.
    writeGlobalPropertiesToDB(itaservers, actionManager);
  }

  /**
   * Checks whether string is not null and not an empty string
   * 
   * @param string
   * @return <code>true</code> if checks passed <code>false</code> else
   */
  private static boolean checkStringValue(String string) {
	// Only null and the exact empty string are rejected; a blank string of spaces passes.
	if (string == null) {
      return false;
    }
	else if ("".equals(string)) {
      return false;
    }
    return true;
  }

  /**
   * Fills a profile with data from a {@link Servers} instance
   * 
   * @param profile
   * @param servers
   * @throws SQLException
   */
  private static void fillProfile(Profile profile, Servers servers, DBActionManager manager)
      throws SQLException {
    if (servers == null) {
      return;
    }
    // Profiles built from servers elements are never marked as the default profile here; the
    // default is set through the defaultServer global property.
    profile.setDefaultProfile(false);
    // The active attribute is required by the schema; intValue would throw if it were absent. Any
    // value other than 1 counts as inactive.
    if (servers.getActive().intValue() == 1) {
      profile.setActive(true);
    }
    else {
      profile.setActive(false);
    }
    List<ServerDef> serverDefs = servers.getServerDef();
    int order = 0;
    boolean systemsProcessed = false;
    // The order follows document order, so the first serverDef gets availability order 0, the next
    // 1, and so on. Systems come only from the first serverDef, since the returned flag stays true
    // afterwards.
    for (ServerDef serverDef : serverDefs) {
      systemsProcessed = putServerDefIntoProfile(profile, manager, systemsProcessed, serverDef, order);
      order ++;
    }

  }

  /**
   * Fills a {@link Server} with the ports, names and proxy data of a {@link ServerDef}
   * 
   * @param server
   * @param serverDef
   * @param order the availability order of the server
   */
  private static void fillServer(Server server, ServerDef serverDef, int order) {
    if (serverDef == null) {
      return;
    }
    // The Server stores its port and order as strings, so the numbers are converted here. For
    // example, order 2 becomes "2".
    server.setAvailabilityorder(Integer.toString(order));
    server.setSeratioPort(Integer.toString(serverDef
        .getSeratioServerPort().intValue()));
    server.setSeratioServer(serverDef.getSeratioServerName());
    // ITA properties are only set if archive and seratio ports differ
    if (serverDef.getArchivServerPort().intValue() != serverDef.getSeratioServerPort()
        .intValue()) {
      ITAServer itaProps = server.getItaProperties();
      itaProps.setActive(convertCxiStringToBoolean(serverDef.getActive()));
      itaProps.setArchivePort("" + serverDef.getArchivServerPort().intValue());
      itaProps.setArchiveServer(serverDef.getArchivServerName());
      Proxyserver proxyServer = serverDef.getProxyserver();
      if (proxyServer != null) {
        // getProxy is used without a null test; the schema marks the proxy element as required
        // inside proxyserver.
        Proxy proxy = proxyServer.getProxy();
        itaProps.setPort(proxy.getPort());
        itaProps.setProtocol(proxy.getProtocol());
        itaProps.setProxy(proxy.getHost());
      }
    }
  }

   /**
   * Parses all systems from {@link ServerDef#getSystems()} and puts them into a {@link Profile}
   * 
   * @param profile
   * @param serverDef
   * @param manager
   * @throws SQLException
   */
  private static void fillSystems(Profile profile, ServerDef serverDef, DBActionManager manager)
      throws SQLException {
    // A serverDef without a systems element adds no systems to the profile.
    Systems systems = serverDef.getSystems();
    if (systems == null) {
      return;
    }
    List<com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.System> system =
        systems.getSystem();
    // fill the systems
    for (com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.System system2 : system) {
      // Each system element creates a new system record for the profile; duplicate names within
      // the list are not merged.
      SERSystem serSystem = manager.createSystemForProfile(profile, system2.getName());
      serSystem.setWfactive(convertCxiStringToBoolean(system2.getActive()));
      serSystem.setWfPort(system2.getWorkFlowServerPort());
      serSystem.setWfServer(system2.getWorkFlowServerName());
      // imaging service and wiki profile as the admin tool stores them (the wiki is on once set)
      if (system2.getRenderingServiceUrl() != null) {
        serSystem.getRenderingServiceUrls().add(new ValueWithActiveState(system2.getRenderingServiceUrl(), true));
      }
      if (system2.getWikiProfile() != null) {
        serSystem.setWikiId(system2.getWikiProfile());
        serSystem.setWikiActive(true);
      }

      Recordsmanager recordsmanager = system2.getRecordsmanager();
      if (recordsmanager != null) {
        // The records manager is optional in this class. When it is present, only an active value
        // of 1 enables it.
        if (recordsmanager.getActive().intValue() == 1) {
          serSystem.setFmActive(true);
        }
        else {
          serSystem.setFmActive(false);
        }
        serSystem.setFmUrl(recordsmanager.getUrl());
      }

    }

  }

  /**
   * Returns the id of the profile determined by its name
   * 
   * @param profileName
   * @param manager
   * @return the id from the profile which is identified by its profileName
   * @throws SQLException
   */
  private static String getIdForProfileName(String profileName, DBActionManager manager)
      throws SQLException {
    // When several profiles share a name, the first one returned is used. When none matches, the
    // empty string is stored as the property value.
    List<Profile> profile = manager.findProfileByName(null, profileName);
    if (!profile.isEmpty()) {
      return profile.get(0).getId();
    }
    else {
      return "";
    }
  }

  /**
   * Returns the id of the system determined by its name
   * 
   * @param systemName
   * @param manager
   * @return the id from the system which is identified by its name
   * @throws SQLException
   */
  private static String getIdForSystemName(String systemName, DBActionManager manager)
      throws SQLException {
    // Systems are looked up by name alone, across all profiles, so the first match wins if names
    // repeat.
    List<SERSystem> systems = manager.findSystemByName(systemName);
    if (!systems.isEmpty()) {
      return systems.get(0).getId();
    }
    else {
      return "";
    }
  }

  /**
   * Puts the data of a {@link ServerDef} into a {@link Profile} and creates a server for it
   * 
   * @param profile
   * @param manager
   * @param systemsOfDefProcessed - If the system of the def has been processed yet
   * @param serverDef2
   * @param order 
   * @return <code>true</code> if the systems of the def have been processed
   * @throws SQLException
   */
  private static boolean putServerDefIntoProfile(Profile profile, DBActionManager manager,
      boolean systemsOfDefProcessed, ServerDef serverDef2, int order) throws SQLException {
    // These profile-level values are overwritten by every serverDef, so in a servers group the
    // last serverDef's fmtxtini, formini and SSL remain.
    profile.setFmtxtini(serverDef2.getFmtxtini());
    profile.setFormini(serverDef2.getFormini());
    profile.setSsl(convertCxiStringToBoolean(serverDef2.getSSL()));
    // differing archive and seratio ports mark an ITA setup
    if (serverDef2.getArchivServerPort().intValue() != serverDef2
        .getSeratioServerPort().intValue()) {
      // The type is only ever set to "ita" here, never reset, so one ITA serverDef in a group
      // marks the whole profile.
      profile.setType("ita");
    }
    Server server = manager.createServerForProfile(profile, serverDef2.getName());
    fillServer(server, serverDef2, order);
    if (!systemsOfDefProcessed) { 
      // systems are only taken from the first server def
      fillSystems(profile, serverDef2, manager);
      systemsOfDefProcessed = true;
    }
    return systemsOfDefProcessed;
  }

  /**
   * Checks valid {@link ServerDef}s of a {@link Servers} instance
   * 
   * @param servers2
   * @return <code>true</code> if all {@link ServerDef} do have valid content
   */
  private static boolean validateServerDefs(Servers servers2) {
    // An empty serverDef list passes validation, so a servers element with no serverDef still
    // creates an empty profile.
    List<ServerDef> serverDef = servers2.getServerDef();

    for (ServerDef serverDef2 : serverDef) {
      if (!validate(serverDef2)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Creates or updates a global property for each property element
   * 
   * @param itaservers
   * @param manager
   * @throws SQLException
   */
  private static void writeGlobalPropertiesToDB(Itaservers itaservers, DBActionManager manager)
      throws SQLException {
    // no exception occurred so far - now process the globale properties
    List<Property> property = itaservers.getServer().getProperty();
    // Properties are applied in document order, so if a name appears twice the later value wins.
    for (Property property2 : property) {
      String globalName = property2.getName();
      String value = property2.getValue();
      if ("defaultServer".equals(globalName)) {
        // handle default profile
        value = getIdForProfileName(value, manager);
      }
      if ("defaultSystem".equals(globalName)) {
        // handle default system
        value = getIdForSystemName(value, manager);
      }
      // An existing property is updated with the new value; a missing one is created first. A null
      // list from the lookup skips the property silently.
      List<GlobalProperty> listOfProperties = manager.findPropertyByName(null, globalName);
      GlobalProperty globalProperty = null;
      if (listOfProperties != null && listOfProperties.isEmpty()) {
        globalProperty = manager.createGlobalProperty(globalName);
      }
      else if (listOfProperties != null && !listOfProperties.isEmpty()) {
        globalProperty = listOfProperties.get(0);
      }
      if (globalProperty != null) {
        globalProperty.setValue(value);
        manager.updateProperty(globalProperty);
      }
    }
  }
}
