/*
 * Keeps the document servers of one web session and rebuilds them from the server profiles stored
 * in the preferences database. A reload reads the profiles, refreshes the default login settings,
 * logs out of connected servers and drops or keeps the loaded servers. It then builds a
 * DoxisServer and BlueLine properties for each server of every active profile and starts one
 * ServerStartThread per profile to connect it. A separate thread writes the profiles back
 * afterwards. Lookups and removals in documentServers use the upper-cased profile id as key, and
 * fillSystems merges the profile's system settings into the systems of a connected server.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IProperties;
import com.sytavia.blueline.IServerInfo;
import com.sytavia.blueline.ISystem;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.GlobalProperty;
import com.sytavia.cubeadmin.server.profiles.ITAServer;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.cubeadmin.server.profiles.Server;
import com.sytavia.evITAWeb.api.components.IPreviewConfiguration;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.util.functions.Functions;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

/**
 * Implementation class that provides access to the DocumentServers available
 * for this webApplication.
 */
public class Servers  {
	
	/**
	 * Holds the default login choices read by reCacheDefaultServerProperties, which writes the
	 * fields directly; the strings stay empty until a matching global property is found, and both
	 * flags start as true.
	 */
	@SuppressWarnings("javadoc")
	public class DefaultServerProfileInfo {
		private String defaultProfileId = "";
		private String defaultSystemId = "";
		private String defaultSystemName = "";
		private String defaultProfileName = "";
		private String defaultUserName ="";
		//default value has been set "true" to stay indulgent - i.e. in cases it should be possible to log in
		private boolean showCustomersInTheLoginScreen = true;
		private boolean showServerProfilesInTheLoginScreen = true; 
		
		public String getDefaultProfileId() {
			return defaultProfileId;
		}
		public String getDefaultProfileName() {
			return defaultProfileName;
		}
		public String getDefaultSystemId() {
			return defaultSystemId;
		}
		public String getDefaultSystemName() {
			return defaultSystemName;
		}
		public String getDefaultUserId() {
			return defaultUserName;
		}
		public boolean isShowCustomersInTheLoginScreen() {
			return showCustomersInTheLoginScreen;
		}
		public boolean isShowServerProfilesInTheLoginScreen() {
			return showServerProfilesInTheLoginScreen;
		}
	}
	
	/**
	 * A single instance that is updated in place on every reload, so a caller holding it sees
	 * later values.
	 */
	private DefaultServerProfileInfo defaultServerProfileInfo = new DefaultServerProfileInfo();


	private EvitaWebSession parent;
	/**
	 * Name of the BlueLine ini section that setupItaProperites writes most keys into.
	 */
	private final static String GLOBAL = "global";
	private ServletContext ctx;
	/**
	 * id+docserver
	 */
	private Hashtable<String, DoxisServer> documentServers = new Hashtable<String, DoxisServer>();
	
   // Hashtable für sich gerade im Aufbau befindliche DocSerer;
   private Hashtable<String, ServerStartThread> serverThreads=new Hashtable<String, ServerStartThread>(); // Pool für Serverthreads
	
	private final static Logger LOG = org.apache.log4j.Logger.getLogger(Servers.class);
	/**
	 * Profiles by profile id; null until setProfiles or the first reloadServers call loads all of
	 * them, and reloadServer(String) puts into it without a null check, so it must be set before
	 * that call.
	 */
	private Map<String, Profile> profiles = null;
	
	/**
	 * Server profiles, active/inactive systems and so on.
	 * 
	 * @param parent
	 */
	public Servers(EvitaWebSession parent){
		this.parent = parent;
	}

	/**
	 * Adds each system reported by the connected document server to s's system list and collects
	 * the output in one builder for a single debug line; a null document server does nothing, and
	 * no systems only logs.
	 */
	public void addSystemsToDoxisServer(IDocumentServer docserver,
			DoxisServer s) {
		if (docserver != null) {
			ISystem[] ss = docserver.getSystems();
			String profileName = s.getName();
			if (null == ss || ss.length==0) {
				LOG.debug("No systems found for ["+profileName+"]");
				return;
			} else {
				StringBuilder sb = new StringBuilder("\nAdding systems for ["+profileName+"]=>");
				for (int i = 0; i < ss.length; i++) {
					s.getSystems().addSystem(s,ss[i], sb);
				}
				LOG.debug(sb);
			}
		}
	}

	/**
	 * Logs out of the connected servers and drops all server threads and document servers.
	 */
	public void cleanup() {
		// Logout runs first, while the servers are still in the map; after the clear below they
		// could no longer be reached.
		logOutFromServers();
		Iterator<ServerStartThread> it = serverThreads.values().iterator();
		while (it.hasNext()) {
			ServerStartThread thread = it.next();
			try {
				LOG.debug("killing old thread "+thread.getName());
				// join(1) waits at most one millisecond and does not stop the thread; it is only
				// dropped from the pool afterwards.
				thread.join(1);
			} catch (InterruptedException e) {
				LOG.error("kill error",e);
			}
		}
		serverThreads.clear();
		documentServers.clear();
	}
	
	/**
	 * Fills the ITASystems of the server with the settings of the matching profile systems.
	 * 
	 * @param doxisServerToUpdate	
	 * @param serverProfile
	 */
    public void fillSystems(DoxisServer doxisServerToUpdate, Profile serverProfile) {
        // Indexing the profile systems by name lets each connected system be matched in one pass;
        // if two profile systems share a name, the later one wins.
        Map<String, SERSystem> profileSystems = new HashMap<String, SERSystem>();

        // Fill up the profileSystem map to get one loop
        for (SERSystem serSystem : serverProfile.getSystems().values()) {
            profileSystems.put(serSystem.getName(), serSystem);
        }
        // now try to fetch systems from the connected server using the list from above
        Map<String, ITASystem> systems = doxisServerToUpdate.getSystems().getSystems();
        // Only Sedna servers mark the profile as CSB 3.0, when the server info reports version 03
        // or higher; a BlueLineException here is logged and the merge goes on.
        boolean isDOXiSServer = BluelineHelper.isSednaServer(doxisServerToUpdate.getDocumentServer());
        if (isDOXiSServer) {
            try {
                if (doxisServerToUpdate.getCubeSednaServerInfo() != null //
                        && doxisServerToUpdate.getCubeSednaServerInfo().isVersion03OrHigher()) {
                    serverProfile.setCSB30(true);

                }
            } catch (BlueLineException e) {
                LOG.error("",e);
            }
        }

        for (ITASystem itaSystem : systems.values()) {
            String itaSystemName = itaSystem.getName();
            // Connected systems with no profile system of the same name are left unchanged.
            if (profileSystems.containsKey(itaSystemName)) {
                SERSystem profileSystem = profileSystems.get(itaSystemName);
                // get profile settings from db
                if (profileSystem != null) {
                    // The active state is taken from the profile only for Sedna servers, and a
                    // system that is removed or deleted in the database is always made inactive.
                    if (isDOXiSServer) {
                        if (profileSystem.isRemoved() || profileSystem.isDeletedInDb()) {
                            itaSystem.setSystemActive(false);
                        } else {
                            itaSystem.setSystemActive(profileSystem.isActive());
                        }
                    }
                    itaSystem.setRecordManagerActive(profileSystem.isFmActive());
                    itaSystem.setRecordManagerUrl(profileSystem.getFmUrl());
                    itaSystem.setWikiProfileActive(profileSystem.isWikiActive());
                    itaSystem.setWikiDescriptorProfile(profileSystem.getWikiId());
                    itaSystem.setSmartCubeDescriptorId(profileSystem.getSmartCubeDescriptorId());
                    itaSystem.setRenderingServiceUrls(profileSystem.getRenderingServiceUrls());
                    itaSystem.setRetrievalProfileId(profileSystem.getRetrievalProfileId());
                    // Here data flows the other way: the profile system takes the display name,
                    // profile id and server name from the connected side.
                    profileSystem.setDisplayName(itaSystem.getDisplayName());
                    profileSystem.setProfileId(doxisServerToUpdate.getServerId());
                    // An empty server name on the connected system falls back to the DoxisServer's
                    // seratio server name.
                    if ("".equals(itaSystem.getServerName())) {
                        profileSystem.setServerName(doxisServerToUpdate.getSeratioServerName());
                    } else {
                        profileSystem.setServerName(itaSystem.getServerName());
                    }
					// One workflow definition is built per call and appended to any existing list,
					// so calling fillSystems twice for the same system leaves two entries.
					WorkFlowServerDefinition wfServer = new WorkFlowServerDefinition();
					wfServer.setWorkFlowServerActive(profileSystem.isWfactive());
					wfServer.setWorkFlowServerName(profileSystem.getWfServer());
					wfServer.setWorkFlowServerPort(profileSystem.getWfPort());
					wfServer.setTerminateLoginIfWFLoginIsUnsuccessful(profileSystem.isTerminateLoginIfWFLoginIsUnsuccessful());
					wfServer.setShowNoErrorForNoWFParticipation(profileSystem.isShowNoErrorForNoWFParticipation());
					List<WorkFlowServerDefinition> list = itaSystem.getWorkFlowServerDefinitions();
					if (list == null) {
						list = new ArrayList<WorkFlowServerDefinition>();
						list.add(wfServer);
						itaSystem.setWorkFlowServerDefinitions(list);
					} else
						list.add(wfServer);
                    itaSystem.setGridPreviewMode(IPreviewConfiguration.PreviewMode
                            .valueOfString(profileSystem.getGridPreviewMode()));
                    itaSystem.setLoginWithoutRoleAllowed(profileSystem.isLoginWithoutRoleAllowed());
                    // The allowed roles go into a new list, so the connected system does not share
                    // the profile's collection.
                    List<BaseObject> allowedRoles = new ArrayList<BaseObject>();
                    for (BaseObject allowedRole : profileSystem.getAllowedRoles()) {
                        allowedRoles.add(allowedRole);
                    }
                    itaSystem.setAllowedRoles(allowedRoles);
                }
            }
        }
    }

	public DefaultServerProfileInfo getDefaultServerProfileInfo() {
		return defaultServerProfileInfo;
	}
	
	/**
	 * Tries the upper-cased profile-id key first, then scans servers with a document server: a
	 * case-insensitive match on profile id or name returns at once, while a match on seratio
	 * server name or server UID is only kept as fallback, the first one found. Example: if server
	 * A's seratio name and server B's name both equal the argument, B is returned. Null or empty
	 * input returns null.
	 */
	public DoxisServer getDocumentServerByNameOrInstallationId(
			String installationIdOrServerName) {
		DoxisServer defServer = null;
		if (null == installationIdOrServerName
				|| "".equals(installationIdOrServerName)) {
			return null;
		}
		
		if (getDocumentServers() == null) {
			return null;
		}
		
		DoxisServer doc = getDocumentServerByProfileId(installationIdOrServerName);
		if (doc!=null) {
			return doc;
		}
		try {
			// The scan runs over a copy of the values, so changes to the table by other threads
			// during the loop do not break the iterator.
			Iterator<DoxisServer> hastable=new ArrayList<DoxisServer>(getDocumentServers().values()).iterator();
			while (hastable.hasNext()) {
				DoxisServer doxisServer = hastable.next();
				IDocumentServer docserver = doxisServer.getDocumentServer();
				if (docserver == null) {
					continue;
				}
				if (doxisServer.getProfileIdFromDB().equalsIgnoreCase(installationIdOrServerName)) {
					return doxisServer;
				}
				if (doxisServer.getName().equalsIgnoreCase(
						installationIdOrServerName)) {
					return doxisServer;
				}
				if (defServer == null) {
					if (doxisServer.getSeratioServerName().equalsIgnoreCase(
							installationIdOrServerName)) {
						defServer = doxisServer;
					} else {
						IServerInfo serversinfo = docserver.getServerInfo();
						if (null != serversinfo
								&& null != serversinfo
										.getUID()
								&& serversinfo.getUID()
										.equalsIgnoreCase(
												installationIdOrServerName)) {
							defServer = doxisServer;
						}
					}
				}
			}
		} catch (BlueLineException x) {
			// A BlueLineException while reading server info ends the whole lookup with null, even
			// when a fallback was already found.
			LOG.error("",x);
			return null;
		}
		return defServer;
	}

	/**
	 * The key is upper-cased before the lookup, so a null id throws a NullPointerException here.
	 */
	public DoxisServer getDocumentServerByProfileId(String aID) {
		aID = aID.toUpperCase();
		if (documentServers.containsKey(aID)) {
			return documentServers.get(aID);
		} else
			return null;
	}

	/**
	 * Matches the name exactly and case-sensitively; with duplicate names, the one returned
	 * depends on table iteration order.
	 */
	public DoxisServer getDocumentServerByProfileName(String name) {
		for (Iterator<DoxisServer> iterator = documentServers.values().iterator(); iterator.hasNext();) {
			DoxisServer server = iterator.next();
			String entryName = server.getName();
			if (entryName!=null && entryName.equals(name)) {
				return server;
			}
		}
		return null;
	}

	/**
	 * Returns the live table, so changes by the caller affect this object.
	 */
	public Map<String, DoxisServer> getDocumentServers() {
		return documentServers;
	}

	public Map<String, Profile> getProfiles() {
		return profiles;
	}
	
	/**
	 * Sorted with the string comparator from CubeHelper.
	 */
	public List<String> getSortedDocumentServerNames(){
		List<String> names = new ArrayList<String>();
		for(DoxisServer server : documentServers.values()){
			names.add(server.getName());
		}
		Collections.sort(names, CubeHelper.getStringComparator(null));
		return names;
	}

	/**
	 * Only active servers that are connected and still responding are logged out; an exception
	 * from one server is logged so the others are still tried.
	 */
	public void logOutFromServers() {
		for (DoxisServer server : getDocumentServers().values()) {
		   if(!server.isActive()) {
		      continue;
		   }
		   if (!server.isConnectedToITAServer() || !server.isITAServerResponding()) {
		      continue;
		   }
			try {
				LOG.debug("logging out of the connected server "+server.getName());
				server.logout(parent);
			} catch (Exception e) {
				LOG.error("Error while logging out of "+server.getName(),e);
			}
		}
	}

	/**
	 * Reloads the profiles with the given id: each one replaces the cached entry under that alias,
	 * its servers are dropped if it is inactive, and connection threads start with a forced reload
	 * and without SSO. A null alias does nothing.
	 */
	public synchronized void reloadServer(String profileAlias,boolean allowReconnect) throws SQLException{
	   if (profileAlias==null) {
	      return;
	   }
		PreferencesDBManager webCubeManager = parent.getPreferencesDBManager();
		
		DBActionManager manager = new DBActionManager(webCubeManager);
		List<Profile> searchProfiles = manager.findProfileById(null, profileAlias);
		for (Profile profile : searchProfiles) { 
			// All profiles found are stored under the same alias, so the last one stays in the
			// map.
			profiles.put(profileAlias, profile);
			// if profile is not active, then for all profile's servers, that are already loaded, 
			// we have to remove them from documentServers
			removeNotActiveServer(profile);
		}
		reloadServers(allowReconnect,true,manager,searchProfiles,false);
		LOG.info("Done with initializing webCube server profile");
		if (ctx!=null) {
			// Set once thread start-up has been triggered; the threads may still be connecting.
			ctx.setAttribute("nsessions",Integer.valueOf(1));
		}
	}
	
	/*
	 * Das Aktualisieren von Systemen ist eigentlich sehr einfach weil die
	 * ServerDefinitionen sich nicht einfach ändern.
	 * Bei einem SystemUpdate werden also die DoxisServer die ein Update benötigen einfach erneut verbunden.
	 * Nach diesem Verbundenvorgang werden anschließend die Profile aktualisiert um diese mit dem Profil in der DB konsistent zumachen.
	 */
	public synchronized void reloadServers(boolean allowReconnect, boolean forceReload, boolean enableSSo) throws SQLException {
		// The log labels differ from the parameter names: allowReconnect is printed as
		// useOnlyFirstServerInCluster and enableSSo as startup.
		LOG.info("reloadServers called " +
				"useOnlyFirstServerInCluster=['"+allowReconnect+"'], " +
						"force=['"+forceReload +"'], " +
								"startup=['"+enableSSo
								+"'] \n number of serverThreads: "+serverThreads.size()
								+", number of documentServers: "+documentServers.size()
								);
				
		PreferencesDBManager webCubeManager = parent.getPreferencesDBManager();
		
		DBActionManager manager = new DBActionManager(webCubeManager);
		// All profiles are read from the database only once; later calls reuse the cached map
		// unless setProfiles replaces it.
		if(profiles == null)
			profiles=manager.findAllProfilesAsIdMap(null);
		// The default login settings are refreshed on every reload, even when the profiles are
		// cached.
		reCacheDefaultServerProperties(profiles);

		Boolean doReload = WebCubeGlobalConfiguration.getBooleanProperty(parent, "optMetadataRefreshForCSB");
		logOutFromServers();
		Iterator<ServerStartThread> it = serverThreads.values().iterator();
		while (it.hasNext()) {
			ServerStartThread thread = it.next();
			try {
				LOG.debug("killing old thread "+thread.getName());
				thread.join(1);
			} catch (InterruptedException e) {
				LOG.error("kill error",e);
			}
		}
		serverThreads.clear();
		// A forced reload drops every server. Otherwise a server is removed when its profile is
		// inactive, or when it must be rebuilt; a responding Sedna server is kept only while
		// metadata refresh is off. Example: with refresh off, a live CSB server stays; with
		// refresh on it is removed and reconnected.
		if (forceReload) {
			documentServers.clear();
		}else{
			Vector<String> removedServers = new Vector<String>();
			for (DoxisServer server : documentServers.values()) {
				String profileAlias = server.getProfileIdFromDB();
				// A profile missing from the map is not treated as inactive; its server then goes
				// through the Sedna check below.
				Profile profile = profiles.get(profileAlias);
				String key = profileAlias.toUpperCase();
				if (profile!=null && !profile.isActive()) {
					removedServers.add(key);
					continue;
				}
				if(!doReload
				   && BluelineHelper.isSednaServer(server.getDocumentServer()) && server.isITAServerResponding()) {
					//Without metadata refresh a CSB server is kept as long as the connection to it is still alive.
					continue;
				}
				removedServers.add(key);
			}
			// Keys are removed after the loop because removing from the table while iterating its
			// values would break the iterator.
			for (String key  :removedServers) {
				documentServers.remove(key);
			}
		}
		// Starts connection threads for all cached profiles; whether a profile is skipped also
		// depends on which servers were kept above.
		reloadServers(allowReconnect, forceReload,  manager, profiles.values(),enableSSo);
		LOG.info("Done with initializing webCube server profiles");
		LOG.info("number of serverThreads: "+serverThreads.size()
				+", number of documentServers: "+documentServers.size()
				);
		if (ctx!=null) {
			ctx.setAttribute("nsessions",Integer.valueOf(1));
		}
	}

	
	public void setCtx(ServletContext ctx) {
		this.ctx = ctx;
	}
	
	public void setProfiles(Map<String, Profile> profiles) {
		this.profiles = profiles;
	}

	/**
	 * Builds an unconnected DoxisServer from a server definition. The archive address comes from
	 * the ITA properties only for "ita" profiles, "csb" profiles reuse the seratio host and port,
	 * and other types keep it empty. The system database name is always "SYSTEM". A null server
	 * returns null.
	 */
	public DoxisServer setUpDocServer(Server server, Profile profile) {
		if (server == null) {
			return null;
		}

		String dsName = server.getName();
		
		LOG.debug("Setting up server:" + profile);
		
		String seratio = server.getSeratioServer(); 
		String seratioPort = server.getSeratioPort();

		String archPort = "";
		String archName = "";
		ITAServer itaProperties = server.getItaProperties();
		if (itaProperties != null && "ita".equals(profile.getType())) {
			archPort = itaProperties.getArchivePort();
			archName = itaProperties.getArchiveServer();
		}

		//if it is a CSB Server we use both servers
		if ("csb".equals(profile.getType())) {
			archPort = seratioPort;
			archName = seratio;
		}
		String sysDB = "SYSTEM";
		String formini = profile.getFormini();
		String fmtxt = profile.getFmtxtini();
		boolean isactive = profile.isActive();
		
		DoxisServer docServerTarget = new DoxisServer();
		docServerTarget.setArchivPort(archPort);
		docServerTarget.setArchivServerName(archName);
		docServerTarget.setSeratioPort(seratioPort);
		docServerTarget.setSeratioServerName(seratio);
		docServerTarget.setName(dsName);
		docServerTarget.setSysDBname(sysDB);
		docServerTarget.setFmtxt(fmtxt);
		docServerTarget.setFormIni(formini);
		docServerTarget.setTransparentApplicationFailover(profile.useTransparentApplicationFailover());
      docServerTarget.setLoadBalancing(profile.useLoadBalancing());
		docServerTarget.setActive(isactive);
		docServerTarget.setProfileIdFromDB(profile.getId());
		if (profile.isSsl()) {
			docServerTarget.setSSl(true);
		} else {
			docServerTarget.setSSl(false);
		}
		return docServerTarget;
	}
	
	/**
	 * Writes the DoxisServer's connection settings and some fixed values into the BlueLine
	 * properties that are later passed to the connection thread. Load balancing and failover flags
	 * go into the DOXiS4 section as "true" or "false".
	 */
	public void setupItaProperites(IProperties itaProperties,DoxisServer doxisServer, Profile profile){
	   LOG.debug("Server=[" + doxisServer.getName() + "]\n "  + "Blueline.ini Info \n"+ itaProperties);
		itaProperties.setProperty(
				Servers.GLOBAL,
				"ArchivServerName", doxisServer.getArchivServerName());
		itaProperties.setProperty(
				Servers.GLOBAL,
				"SeratioServerName", doxisServer.getSeratioServerName());
		itaProperties.setProperty(
				Servers.GLOBAL, "ArchivPort",
				doxisServer.getArchivPort());
		itaProperties.setProperty(
				Servers.GLOBAL, "SeratioPort",
				doxisServer.getSeratioPort());
		itaProperties.setProperty(
				Servers.GLOBAL, "SysDBname",
				doxisServer.getSysDBname());
		itaProperties.setProperty(
				Servers.GLOBAL, "FormIniFile",
				doxisServer.getFormIni());
		itaProperties.setProperty(
				Servers.GLOBAL, "FMTXTINI",
				doxisServer.getFmtxt());
      itaProperties.setProperty(
            Servers.GLOBAL, "useRetention",
            "1");
      itaProperties.setProperty(
            Servers.GLOBAL, "OperatorFix",
            "0");
      itaProperties.setProperty(
            Servers.GLOBAL, "ClientVersionIdentifier",
            CubeHelper.getClientInstallationId(false));
      // load balancing and transparent application failover settings of the server profile
		itaProperties.setProperty("DOXiS4",//
				"com.sytavia.sedna.client.loadBalancing",//
				String.valueOf(doxisServer.useLoadBalancing()));
		itaProperties.setProperty("DOXiS4",//
				"com.sytavia.sedna.client.transparentApplicationFailover",//
				String.valueOf(doxisServer.useTransparentApplicationFailover()));
		// Combines host, port and database, for example "srv:1234:SYSTEM".
		itaProperties.setProperty(
				Servers.GLOBAL, "MetaDataInit",
				doxisServer.getSeratioServerName() + ":" + doxisServer.getSeratioPort() + ":" + doxisServer.getSysDBname());
		// SQLValueEscaping becomes "1" unless the ini file already has a value.
		setValueIfNotFoundInBluelinIni(itaProperties, Servers.GLOBAL, "SQLValueEscaping");
	
      // For CSB profiles with failover or load balancing, the four address keys set above are
      // replaced with semicolon-joined lists in availability order; servers a:1 and b:2 give "a;b"
      // and "1;2".
      if("csb".equals(profile.getType())) {
         boolean isMultipleDES = profile.useTransparentApplicationFailover() || profile.useLoadBalancing();
         if(isMultipleDES) {
            String seratioServers = "";
            String seratioPorts = "";
            List<Server> servers = profile.getServersByAvailabilityOrder();
            Iterator<Server> iterator = servers.iterator();
            while(iterator.hasNext()) {
               Server serverDef = iterator.next();
               if(!seratioServers.isEmpty()) {
                  seratioServers += ";";
                  seratioPorts += ";";
               }
               seratioServers += serverDef.getSeratioServer();
               seratioPorts += serverDef.getSeratioPort();
            }
            itaProperties.setProperty(GLOBAL, "ArchivServerName", seratioServers);
            itaProperties.setProperty(GLOBAL, "SeratioServerName", seratioServers);
            itaProperties.setProperty(GLOBAL, "ArchivPort", seratioPorts);
            itaProperties.setProperty(GLOBAL, "SeratioPort", seratioPorts);
         }
      }
	}

	/**
	 * Sets the property to "1" unless the blueline.ini already defines a value for it.
	 */
	private void setValueIfNotFoundInBluelinIni(IProperties itaProperties,	String section, String property) {
		// The builder collects the decision for one debug line, which is written in the finally
		// block even if reading the property throws; with any null argument nothing is set.
		StringBuilder sb=new StringBuilder();
		try{
			sb.append("Blueine.ini section= [").append(section).append("]").append("\n");
			sb.append("Property= [").append(property).append("]").append("\n");
			if (itaProperties!=null && section!=null && property!=null) {
				String val = itaProperties.getProperty(section, property);
				
				// An empty value counts as undefined, so it is replaced by "1".
				if (val!=null&& !val.isEmpty()) {
					sb.append("webCube uses default value for [").append(property).append("]. Value defined in blueline.ini=[").append(val).append("]");
				} else {
					sb.append("webCube sets [").append(property).append("]=1");
					itaProperties.setProperty(
							section, property,
							"1");
				}
			}
			
		}finally {
			if(LOG.isDebugEnabled())
				LOG.debug(sb);
		}
	}

	/**
	 * Builds the start entry for one server of a profile and appends it to startInfoList; inactive
	 * profiles add nothing, and an exception while reading or writing properties is logged and
	 * leaves the server out.
	 */
	private void fillServerStartInfo(Server server, Profile profile,
			List<ServerStartInfo> startInfoList) {
		DoxisServer doxisServer = setUpDocServer(server,profile);
		
		String docServerName=doxisServer.getName();
		if(!doxisServer.isActive()){
		   return;
		}
		
		// Type 2 is used when archive and seratio port are equal, otherwise 1; a CSB profile with
		// a set seratio port always gets 2 because setUpDocServer copied that port into the
		// archive port.
		int serverType = 1;
		if((doxisServer.getArchivPort()!=null)
		   &&(doxisServer.getSeratioPort()!=null)) {
		   if(doxisServer.getArchivPort().equals(doxisServer.getSeratioPort())){
				serverType = 2;
			}
		}
		try {
			IProperties itaProperties=BluelineHelper.getPropertiesInstance(serverType, parent.getFilePathBluelineIni());
			setupItaProperites(itaProperties, doxisServer, profile);
			
			ServerStartInfo serverStartInfo = new ServerStartInfo();
			serverStartInfo.docServerObj=doxisServer;
			serverStartInfo.type=serverType;
			serverStartInfo.itaProperties=itaProperties ;
			serverStartInfo.docServerObj=doxisServer;
			serverStartInfo.serverId = server.getId();

			// A non-empty profile name replaces the server name both in the start entry and on the
			// DoxisServer.
			if (! "".equals(profile.getName())) {
				serverStartInfo.sname = profile.getName();
				serverStartInfo.docServerObj.setName(profile.getName());
			}
			else{
				serverStartInfo.sname = docServerName; 
			}
			startInfoList.add(serverStartInfo);
		} catch (Exception e) {
			LOG.error("",e);
		}
	}
	/**
	 * Reads five global properties over one connection, which is closed in the finally block even
	 * when a query throws; only the first value of each is used. A property that is missing keeps
	 * the value from the previous call, and the flags become true only for exactly "1". The
	 * default profile and system names are then looked up by their ids in the profiles.
	 */
	private void reCacheDefaultServerProperties(Map<String, Profile> profiles) throws SQLException{
		PreferencesDBManager webCubeManager = parent.getPreferencesDBManager();
		DBActionManager manager = new DBActionManager(webCubeManager);
		
		Connection connection = webCubeManager.getConnection("Servers.resetDefaultServerProperties");
		try{
			List<GlobalProperty> defaultServer = manager.findPropertyByName(connection, "defaultServer");
			if(defaultServer!=null && !defaultServer.isEmpty()){
				defaultServerProfileInfo.defaultProfileId = defaultServer.get(0).getValue(); 
			}
			List<GlobalProperty> defaultSystem = manager.findPropertyByName(connection, "defaultSystem");
			if(defaultSystem!=null && !defaultSystem.isEmpty()){
				defaultServerProfileInfo.defaultSystemId = defaultSystem.get(0).getValue(); 
			}
			List<GlobalProperty> defaultUser = manager.findPropertyByName(connection, "defaultUser");
			if(defaultUser!=null && !defaultUser.isEmpty()){
				defaultServerProfileInfo.defaultUserName = defaultUser.get(0).getValue(); 
			}
			List<GlobalProperty> showServerProfilesInTheLoginScreen = manager.findPropertyByName(connection, "showServerProfilesInTheLoginScreen");
			if(showServerProfilesInTheLoginScreen!=null && !showServerProfilesInTheLoginScreen.isEmpty()){
				String value = showServerProfilesInTheLoginScreen.get(0).getValue();
				defaultServerProfileInfo.showServerProfilesInTheLoginScreen =  "1".equals(value);  
			}
			List<GlobalProperty> showCustomersInTheLoginScreen = manager.findPropertyByName(connection, "showCustomersInTheLoginScreen");
			if(showCustomersInTheLoginScreen!=null && !showCustomersInTheLoginScreen.isEmpty()){
				String value = showCustomersInTheLoginScreen.get(0).getValue();
				defaultServerProfileInfo.showCustomersInTheLoginScreen =  "1".equals(value);  
			}
			if(profiles!=null && !profiles.isEmpty() 
					&& defaultServerProfileInfo.defaultProfileId!=null && !"".equals(defaultServerProfileInfo.defaultProfileId)){
				Profile profile = profiles.get(defaultServerProfileInfo.defaultProfileId);
				if(profile!=null){
					defaultServerProfileInfo.defaultProfileName = profile.getName();
					Map<String, SERSystem> systemsMap = profile.getSystems();
					if(systemsMap!=null && systemsMap.size()>0){
						SERSystem serSystem = systemsMap.get(defaultServerProfileInfo.defaultSystemId);
						if(serSystem!=null){
							defaultServerProfileInfo.defaultSystemName = serSystem.getName();
						}
					}
				}
			}
		}finally {
			webCubeManager.silentCloseConnection(connection, "Servers.resetDefaultServerProperties" );
		}
		
		
		
	}
	/**
	 * For each active profile, builds start entries for its servers in availability order and
	 * starts one ServerStartThread for them. A CSB profile is skipped when metadata refresh is
	 * off, the reload is not forced and its upper-cased id is still in documentServers.
	 */
	private void reloadServers(boolean allowReconnect,boolean forceReload, DBActionManager manager, Collection<Profile> searchProfiles,boolean enableSSo) {
		Boolean doReload = WebCubeGlobalConfiguration.getBooleanProperty(parent, "optMetadataRefreshForCSB");
		List<Thread> threads = new ArrayList<Thread>();
		for (Profile profile : searchProfiles) {
			if(profile == null || !profile.isActive()) {
				continue;
			}
      final String profileName = profile.getName();
      final String type = profile.getType();
      // A CSB profile is skipped when metadata refresh is off, the reload is not forced and its
      // server is still loaded.
      boolean isMetadataRefreshProvidedByIniFile = (!doReload) && ("csb".equals(type));
      boolean skipServerProfile = isMetadataRefreshProvidedByIniFile && !forceReload
            && documentServers.containsKey(profile.getId().toUpperCase());
      if(skipServerProfile) {
         LOG.debug("Skipping Server-Profile: [" + profileName
               + "]");
         continue;
      }

      LOG.debug("Loading Server-Profile: [" + profileName + "]");
      List<ServerStartInfo> startInfoList = new ArrayList<ServerStartInfo>();
      // DES ALIAS
      List<Server> servers = profile.getServersByAvailabilityOrder();
      Iterator<Server> servers_1 = servers.iterator();
      while(servers_1.hasNext()) {
         Server server = servers_1.next();
         fillServerStartInfo(server, profile, startInfoList);
      }

      // No thread is started when no server of the profile produced a start entry.
      if((!startInfoList.isEmpty()) && (startInfoList.get(0) != null)) {
         // The thread name, built from the first server's name and seratio host, is also its key
         // in serverThreads; a later thread with the same name replaces the earlier entry while
         // both keep running.
         String serverThreadName = "serverprofilethread:"
            + startInfoList.get(0).docServerObj.getName()
            + ":"
            + startInfoList.get(0).docServerObj.getSeratioServerName();
         ServerStartThread thread = new ServerStartThread(
            serverThreadName, parent,
            allowReconnect, profile, manager, enableSSo);
         thread.setServerStartInfos(startInfoList);
         serverThreads.put(serverThreadName, thread);
         threads.add(thread);
         thread.start();
         LOG.debug("Started thread[" + serverThreadName
            + "] to load the systems");
      }
	   }
		
		// Counts every entry in serverThreads, including threads from earlier calls that were not
		// cleared.
		if (serverThreads!=null && serverThreads.size()>0) { // we found some servers to connect
			updateProfiles(manager, searchProfiles);
		}
		// Called after the threads were started, so they may still be connecting at this point.
		parent.initIconMaps();
		// Only for an SSO start with forced reload does the caller block until every thread
		// started in this call has finished.
		if(enableSSo && forceReload) {
		   threads.forEach(Functions.silent(Thread::join));
		}
	}
	/**
	 * For an inactive profile, drops every loaded server whose database profile id equals the
	 * profile id exactly; the stored key is the upper-cased id. An active or null profile changes
	 * nothing.
	 */
	private void removeNotActiveServer(Profile profile){
		ArrayList<String> keyList = new ArrayList<String>();
		if(profile!=null && !profile.isActive()){
			 for (DoxisServer server : documentServers.values()) {
				 String profileAlias = server.getProfileIdFromDB();
				 String key = profileAlias.toUpperCase();
				 if(profile.getId().equals(profileAlias)){
					 keyList.add(key);
				 }
			 }
			 if(!keyList.isEmpty()){
				 for (String key  :keyList) {
						documentServers.remove(key);
				 }
			 } 
		}	
	}

	/**
	 * Writes every profile back in a background Thread2Database that is given the current thread
	 * pool; the first SQLException is logged and turned into an IOException, which stops the
	 * remaining profiles.
	 */
	private void updateProfiles(final DBActionManager dbActionManager, final Collection<Profile> profiles) {
		 final Hashtable<String, ServerStartThread> serverThreads2 = serverThreads;
		 final EvitaWebSession parent2 = parent;
		 new Thread2Database(parent2, serverThreads2) {
	           public void writeToDB() throws IOException {
	              for (Profile profile : profiles) {
                  try {
                     dbActionManager.updateProfile(profile);
                  } catch (SQLException e) {
                     LOG.error("",e);
                     throw new IOException("error updating profile:" + profile.getName());
                  }
	              }
	           }
	        }.start();	
	}
   
}
