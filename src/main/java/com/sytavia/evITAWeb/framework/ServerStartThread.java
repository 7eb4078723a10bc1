/*
 * Connects each queued server entry to its document server, loads that server's systems and syncs
 * them with the profile database, then records a server on the session. startServer walks
 * serverStartInfos in list order; per entry it creates the document server, checks it has systems,
 * fills them, and calls updateSystemsInProfile, which matches server systems to profile systems by
 * name and hands unmatched ones to addNewSystem. After the loop, unless startUp is set, it builds
 * a workflow frame per system of the last entry processed and calls refreshBTC. When a global
 * option is set, initializeFrameworkOrgaCaches logs a cache user in and touches metadata, then
 * initializeOldWorkflowCache does the same for workflow data and logs the session out.
 * serverStartInfos must be set through setServerStartInfos before run or startServer is called,
 * since the constructor leaves it null.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IProperties;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.ITicket;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitions;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.WFClassFactory;
import com.sytavia.wfl.bpmlineimpl.WFFrame;
import com.sytavia.wfl.bpmlineimpl.WFSession;
import com.sytavia.wfl.bpmlineimpl.util.CWFApiServer;
import com.sytavia.wfl.bpmlineimpl.util.Server;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.log4j.Logger;

// thread that initializes the configured document servers and their systems
public class ServerStartThread extends Thread {
	/**
	 * Used only by addNewSystem, to look up a profile's systems and create missing ones.
	 */
	private DBActionManager dbActionManager = null;
	private EvitaWebSession ewSession;
	private Logger log = Logger.getLogger( this.getClass() );
	private Profile profile = null;
	private List<ServerStartInfo> serverStartInfos;
	/**
	 * When true, every refreshBTC call is skipped, both in startServer and in
	 * initializeOldWorkflowCache.
	 */
	private boolean startUp = false;
	/**
	 * When true, the loop stops after the first entry that initializes without error; entries that
	 * fail or are skipped do not end it.
	 */
	private boolean useOnlyFirstServerInCluster;

	/**
	 * startUpMessage becomes the thread name; serverStartInfos is left null here and has to be
	 * supplied separately.
	 */
	public ServerStartThread( String startUpMessage, EvitaWebSession ewSession, boolean useOnlyFirstServerInCluster, Profile profile, DBActionManager dbActionManager, boolean startUp ) {
		super( startUpMessage );
		this.setEwSession( ewSession );
		this.useOnlyFirstServerInCluster = useOnlyFirstServerInCluster;
		this.profile = profile;
		this.dbActionManager = dbActionManager;
		this.startUp = startUp;
	}

	public EvitaWebSession getEwSession() {
		return ewSession;
	}

	public List<ServerStartInfo> getServerStartInfos() {
		return serverStartInfos;
	}

	@Override
	public void run() {
		startServer();
	}

	public void setEwSession( EvitaWebSession ewSession ) {
		this.ewSession = ewSession;
	}

	public void setServerStartInfos( List<ServerStartInfo> serverStartInfos ) {
		this.serverStartInfos = serverStartInfos;
	}

	public void startServer() {
		// With no entries nothing happens at all: no session server is set, no refreshBTC call and
		// no cache initialization.
		if ( null == serverStartInfos || serverStartInfos.isEmpty() ) {
			return;
		}

		Iterator serverStartInfoIterator = serverStartInfos.iterator();
		Servers servers = ewSession.getServers();
		// Holds the entry currently being processed; after the loop it is the last entry reached,
		// which later steps use.
		DoxisServer docServer_from_NewServerProfile = null;
		ServerStartInfo serverStartInfo = null;
		// Set only when an entry reaches the end of the loop body without break, continue or
		// exception.
		boolean serverStarted = false;
		while ( serverStartInfoIterator.hasNext() ) {
			serverStartInfo = (ServerStartInfo) serverStartInfoIterator.next();
			// DoxisServer object
			docServer_from_NewServerProfile = serverStartInfo.docServerObj;
			IProperties props = serverStartInfo.itaProperties;

			try {
				if ( log.isDebugEnabled() )
					log.debug( "Initializing server profile" + "(DoxisServer instance) " + "for [" + serverStartInfo.sname + "]" );
				long l = System.currentTimeMillis();

				// The SSL flag comes from the DoxisServer object itself and is passed through when
				// the instance is created.
				docServer_from_NewServerProfile.setDocumentServer( BluelineHelper.getDocumentServerInstance( serverStartInfo.type, props, docServer_from_NewServerProfile.isSSl() ) );
				// A null instance skips this entry; the object keeps its null document server and
				// may still end up as the session's server after the loop.
				if ( docServer_from_NewServerProfile.getDocumentServer() == null ) {
					log.error( "Couldn't connect to server " + serverStartInfo.sname + ", skipping.  Reason: No document server instance available" );
					continue;
				} else {
					docServer_from_NewServerProfile.setName( serverStartInfo.sname );
					docServer_from_NewServerProfile.setServerId( serverStartInfo.serverId );
					// fill the DoxisServer object name/docs/filing_env/systems
					servers.addSystemsToDoxisServer( docServer_from_NewServerProfile.getDocumentServer(), docServer_from_NewServerProfile );

					ISystem[] ps = docServer_from_NewServerProfile.getDocumentServer().getSystems();
					// A null array and an empty one are handled the same way: the entry is skipped
					// with the same log message.
					if ( null == ps ) {
						log.error( "Cannot find any systems for " + serverStartInfo.sname + ", skipping.  Reason: No organizations available" );
						continue;
					}
					if ( ps.length == 0 ) {
						log.error( "Cannot find any systems for " + serverStartInfo.sname + ", skipping.  Reason: No organizations available" );
						continue;
					}
				}

				// fillSystems runs before updateSystemsInProfile, so the systems it fills are the
				// ones matched against the profile.
				servers.fillSystems( docServer_from_NewServerProfile, profile );
				/// let's update systems in profile
				updateSystemsInProfile( docServer_from_NewServerProfile );

				if ( log.isDebugEnabled() )
					log.debug( "Initializing server profile" + "(DoxisServer instance) " + "for [" + serverStartInfo.sname + "]" + " done. Duration of call=[" + ( System.currentTimeMillis() - l ) + "] ms." );

				// This break also skips the assignment below, so with this option the server is
				// handed to the session by the check after the loop instead.
				if ( useOnlyFirstServerInCluster ) {
					break;
				}

			} catch ( RuntimeException | SQLException ex ) {
				// Only RuntimeException and SQLException are caught; clearing the document server
				// makes initializeFrameworkOrgaCaches return early for this object.
				docServer_from_NewServerProfile.setDocumentServer( null );
				log.error( "Couldn't connect to server " + serverStartInfo.sname + ", skipping.  Reason: " + ex.getMessage(), ex );
				continue;
			}

			// Each fully initialized entry overwrites the previous one, so with several servers
			// the last successful entry is the session's server.
			ewSession.setDoxisServer( docServer_from_NewServerProfile );
			serverStarted = true;
		}

		// After the loop this holds the last server tried, even one that was skipped or failed; it
		// becomes the session's server here only when no server initialized fully.
		if ( !serverStarted && docServer_from_NewServerProfile != null ) {
			ewSession.setDoxisServer( docServer_from_NewServerProfile );
		}

		if ( !startUp ) {
			try {
				// Iterates the systems of the last entry reached, which is not necessarily the one
				// set on the session above.
				for ( ITASystem itaSystem : docServer_from_NewServerProfile.getSystems().getSystems().values() ) {
					String systemName = itaSystem.getName();
					WFFrame frame = WFClassFactory.createFrame();
					// refreshBTC is called only for systems where createWFFrameObject found an
					// active workflow server.
					boolean hasWf = createWFFrameObject( docServer_from_NewServerProfile, systemName, frame );
					if ( hasWf ) {
						CWFApiServer.refreshBTC( frame );
					}
				}
			} catch ( BpmLineException ex ) {
				log.error( "Unable to refresh BTC" + serverStartInfo.sname, ex );
			}
		}

		// Cache warm-up is optional and reads its switch from the global configuration for this
		// session.
		if ( WebCubeGlobalConfiguration.getBooleanProperty( ewSession, "optInitializeCacheOnStartUp" ) ) {
			initializeFrameworkOrgaCaches( docServer_from_NewServerProfile );
		}
	}

	/**
	 * Adds the given server system to the profile in the database if the profile does not contain it yet.
	 *
	 * @throws SQLException if we encounter problem in SQL
	 */
	private void addNewSystem( Profile profile, ITASystem oneSystemOnServer, String serverName ) throws SQLException {
		String oneSystemOnServerName = oneSystemOnServer.getName();

		// Reads all systems stored for the profile id and takes the first whose name equals the
		// server system's name; a match means nothing is written.
		Optional<SERSystem> foundSystem = dbActionManager.findSystemByProfileId( profile.getId() ).stream().filter( ( t ) -> t.getName().equals( oneSystemOnServerName ) ).findFirst();
		// Look up the system by name in the profile - if not in, add it as new
		if ( !foundSystem.isPresent() ) {
			SERSystem newSystemToDb = dbActionManager.createSystemForProfile( profile, oneSystemOnServerName );

			// set / update profileid/display-name/activity from server
			newSystemToDb.setRemoved( false );
			// A new system starts as not removed and active, with display name, server name and
			// profile id copied from the server side.
			newSystemToDb.setActive( true );
			newSystemToDb.setDisplayName( oneSystemOnServer.getDisplayName() );
			newSystemToDb.setServerName( serverName );
			newSystemToDb.setProfileId( profile.getId() );

			// The optional values below are copied only when the server system has them, leaving
			// whatever createSystemForProfile set otherwise.
			if ( oneSystemOnServer.getRenderingServiceUrls() != null ) {
				newSystemToDb.setRenderingServiceUrls( oneSystemOnServer.getRenderingServiceUrls() );
			}

			if ( oneSystemOnServer.getRetrievalProfileId() != null ) {
				newSystemToDb.setRetrievalProfileId( oneSystemOnServer.getRetrievalProfileId() );
			}

			if ( oneSystemOnServer.getWikiDescriptorProfile() != null ) {
				newSystemToDb.setWikiId( oneSystemOnServer.getWikiDescriptorProfile() );
			}

			if ( oneSystemOnServer.getRecordManagerUrl() != null ) {
				newSystemToDb.setFmUrl( oneSystemOnServer.getRecordManagerUrl() );
			}

			newSystemToDb.setFmActive( oneSystemOnServer.isRecordManagerActive() );
			// Workflow settings come only from the single active workflow server; with none, the
			// workflow fields are not touched.
			WorkFlowServerDefinition awfs = oneSystemOnServer.getActiveWorkflowServer();
			if ( awfs != null ) {
				String wfs = awfs.getWorkFlowServerName();
				String wfsPort = awfs.getWorkFlowServerPort();
				newSystemToDb.setWfactive( awfs.isWorkFlowServerActive() );

				if ( wfsPort != null ) {
					newSystemToDb.setWfPort( wfsPort );
				}

				if ( wfs != null ) {
					newSystemToDb.setWfServer( wfs );
				}
			}

			// A missing grid preview mode is stored as "0".
			newSystemToDb.setGridPreviewMode( oneSystemOnServer.getGridPreviewMode() == null ? "0" : oneSystemOnServer.getGridPreviewMode().getValue() );
			newSystemToDb.setSmartCubeDescriptorId( oneSystemOnServer.getSmartCubeDescriptorId() );

			if ( log.isDebugEnabled() )
				log.debug( "Add new system on server [" + serverName + "]: " + newSystemToDb.toString() );
		}
	}

	/**
	 * Fills frame with workflow server data for the named system and returns whether any was set.
	 * With more than one active workflow server, each is copied into a Server (name, and port
	 * passed to setSystem), so three definitions give an array of three via setServers. With one
	 * or none, only getActiveWorkflowServer is used, so the result is false when it returns null.
	 */
	private boolean createWFFrameObject( DoxisServer docServer_from_NewServerProfile, String actSystemName, WFFrame frame ) {
		ITASystem itaSystem = docServer_from_NewServerProfile.getSystems().getSystem( actSystemName );

		WorkFlowServerDefinition awfs = itaSystem.getActiveWorkflowServer();
		List<WorkFlowServerDefinition> awfsList = itaSystem.getActiveWorkflowServers();
		Iterator<WorkFlowServerDefinition> awfsListiterator = awfsList.iterator();
		boolean hasWF = false;
		if ( awfsList.size() > 1 ) {
			List<Server> wfServerList = new ArrayList<Server>();
			while ( awfsListiterator.hasNext() ) {
				WorkFlowServerDefinition wfsDef = awfsListiterator.next();
				Server wlServer = new Server();
				wlServer.setName( wfsDef.getWorkFlowServerName() );
				wlServer.setSystem( wfsDef.getWorkFlowServerPort() );
				wfServerList.add( wlServer );
			}
			if ( !wfServerList.isEmpty() ) {
				Server[] wfServers = new Server[wfServerList.size()];
				wfServerList.toArray( wfServers );
				frame.setServers( wfServers );
				hasWF = true;
			}
		} else {
			if ( awfs != null ) {
				frame.setServer( awfs.getWorkFlowServerName() );
				frame.setSystem( awfs.getWorkFlowServerPort() );
				if ( log.isDebugEnabled() )
					log.debug( "[" + docServer_from_NewServerProfile + "]/[" + actSystemName + "]/[" + awfs + "]" );
				hasWF = true;
			}
		}

		return hasWF;
	}

	/**
	 * Checks run in order and any failing one ends the method quietly: the entry must be the
	 * default server profile, have a document server, respond, have cache credentials, and contain
	 * the default system.
	 */
	private void initializeFrameworkOrgaCaches( DoxisServer docServerFromNewServerProfile ) {
		try {
			String defaultSystemName = EvitaWebObjects.getDefaultSystemName( ewSession );
			String sname = docServerFromNewServerProfile.getName();
			IDocumentServer docServer = docServerFromNewServerProfile.getDocumentServer();

			if ( !sname.equals( EvitaWebObjects.getDefaultServerProfileName( ewSession ) ) ) {
				// cache init only at default server
				return;
			}

			if ( docServer == null ) {
				return;
			}

			log.debug( "webCube Framework cache initialization begins" );

			if ( !docServerFromNewServerProfile.isITAServerResponding() ) {
				log.debug( "webCube Framework cache initialization ends. Default server not responding" + sname );
				return;
			}

			long l = System.currentTimeMillis();
			String cacheUser = ewSession.getGlobalProperties().getGlobalProperty( "cacheUser" );
			String cachePassword = ewSession.getGlobalProperties().getGlobalProperty( "cachePassword" );
			// Null and empty values count the same; either missing value disables cache
			// initialization.
			if ( cacheUser == null || cachePassword == null || "".equals( cacheUser ) || "".equals( cachePassword ) ) {
				log.debug( "webCube Framework cache initialization ends. Username/Password not defined for " + sname + "/" + defaultSystemName );
				return;
			}

			ISystem system = docServer.getSystem( defaultSystemName );
			if ( system == null ) {
				log.debug( "webCube Framework cache initialization ends. Default system not found " + sname + "/" + defaultSystemName );
				return;
			}

			log.debug( "DMS(blueline) login begins" );
			// A DMS session is created only from a valid ticket; otherwise dmsSession stays null
			// and all cache steps below are skipped.
			ITicket ticket = docServer.login( system, cacheUser, cachePassword.toCharArray() );
			ISession dmsSession = null;
			if ( ticket.isValid() ) {
				dmsSession = docServer.createSession( ticket );
			}

			log.debug( "DMS(blueline) cache initialization begins." );
			if ( dmsSession != null && dmsSession.isValid() ) {
				long start = System.currentTimeMillis();
				// The DMS cache is initialized only when the instance is a DocumentServer; other
				// implementations go straight to the metadata calls.
				if ( docServer instanceof DocumentServer ) {
					( (DocumentServer) docServer ).initCache( dmsSession );
				}
				log.debug( "DMS(blueline) cache initialization ends. Duration of call=[" + ( System.currentTimeMillis() - start ) + "ms] " );

				IArchiveClass[] archiveClasses = docServer.getArchiveClasses( dmsSession );
				if ( archiveClasses != null ) {
					// The results of getArchiveDlgs and hasRight are discarded; the calls are made
					// only for their effect on each archive class, and likewise for folder classes
					// and templates below.
					for ( int i = 0; i < archiveClasses.length; i++ ) {
						IArchiveClass iac = archiveClasses[i];
						iac.getArchiveDlgs();
						docServer.getSecurityManager().hasRight( dmsSession, iac, 4L );
					}
				}
				IArchiveFolderClass[] archiveFolderClasses = docServer.getArchiveFolderClasses( dmsSession );
				if ( archiveFolderClasses != null ) {
					for ( int i = 0; i < archiveFolderClasses.length; i++ ) {
						IArchiveFolderClass iafc = archiveFolderClasses[i];
						iafc.getArchiveDlgs();
						docServer.getSecurityManager().hasRight( dmsSession, iafc, 4L );
					}
				}

				IDocumentTemplate[] documentTemplates = docServer.getDocumentTemplates( dmsSession );
				if ( documentTemplates != null ) {
					for ( int i = 0; i < documentTemplates.length; i++ ) {
						IDocumentTemplate ite = documentTemplates[i];
						docServer.getSecurityManager().hasRight( dmsSession, ite, 4L );
					}
				}

				docServer.getEvitaFilingEnvironments( dmsSession );
				// This call logs dmsSession out in its finally block, so the session is closed
				// there, not here.
				initializeOldWorkflowCache( docServerFromNewServerProfile, defaultSystemName, docServer, dmsSession );
			}

			long l2 = System.currentTimeMillis();
			log.debug( "webCube Framework cache initialization ends. Duration of call=[" + ( l2 - l ) + "ms] " );
		} catch ( Exception ex ) {
			log.error( "webCube Framework cache initialization ends.Reason: " + ex.getMessage(), ex );
		}
	}

	private void initializeOldWorkflowCache( DoxisServer docServerFromNewServerProfile, String actSystemName, IDocumentServer docServer, ISession dmsSession ) {
		WFSession wfSession = null;
		try {
			WFFrame frame = WFClassFactory.createFrame();
			// Without an active workflow server nothing but a debug line happens, though the DMS
			// session is still logged out in finally.
			boolean hasWF = createWFFrameObject( docServerFromNewServerProfile, actSystemName, frame );
			if ( hasWF ) {
				if ( !startUp ) {
					CWFApiServer.refreshBTC( frame );
				}

				// Item view dialogs of each workflow process are fetched only for their effect;
				// the return values are not used.
				IWFProcess[] workflows = docServer.getWFProcesses( dmsSession );
				if ( workflows != null ) {
					for ( int j = 0; j < workflows.length; j++ ) {
						IWFProcess it = workflows[j];
						it.getWFWorkflowItemViewDlgs();
					}
				}

				log.debug( "WF(bpmline) login begins" );
				long l = System.currentTimeMillis();
				// Organization loading is switched on before userConnect is called.
				frame.setLoadOganization( true );
				wfSession = (WFSession) frame.userConnect( dmsSession, docServer );

				if ( wfSession != null ) {
					wfSession.loadITAOrga();
					long l2 = System.currentTimeMillis();
					IWFProcessDefinitions procDefs = wfSession.getProcessDefinitions();
					long secondCount = procDefs.getCount();
					// Walks every process definition by index and reads its step count, discarding
					// the numbers; definitions without steps are passed over.
					for ( int i = 0; i < secondCount; i++ ) {
						IWFProcessSteps procSteps = procDefs.getItem( i ).getProcessSteps();
						if ( procSteps != null ) {
							procSteps.getCount();
						}
					}

					// l2 is taken after loadITAOrga, so the logged duration covers userConnect and
					// the organization load but not the step walk.
					log.debug( "WF(bpmline) login ends. Duration of call=[" + ( l2 - l ) + "ms] " );

					// Only reached when no exception occurs; a failure before this line leaves the
					// workflow session without logout.
					wfSession.logout();
				}
			} else {
				log.debug( "No WF" );
			}
		} catch ( BpmLineException | RuntimeException ex ) {
			log.error( "webCube workflow cache initialization ends." + "Reason: " + ex.getMessage(), ex );
		} finally {
			// Runs on every path, including the "No WF" branch and after caught exceptions.
			docServer.logout( dmsSession );
		}
	}

	/**
	 * Matches server systems to profile systems by name, copies the database id onto each match
	 * and, on sedna servers only, the profile's active flag. Every server system without a match
	 * is passed to addNewSystem; profile systems not on the server are left as they are. Example:
	 * server has A, B, C and the profile has A and C, so only B is added.
	 */
	private void updateSystemsInProfile( DoxisServer docServer_from_NewServerProfile ) throws SQLException {
		boolean sedna = BluelineHelper.isSednaServer( docServer_from_NewServerProfile.getDocumentServer() );

		Map<String, SERSystem> sysInProfile = profile.getSystems();
		Map<String, ITASystem> sysOnServer = docServer_from_NewServerProfile.getSystems().getSystems();

		List<ITASystem> foundSystems = new ArrayList<ITASystem>();
		for ( ITASystem oneSysOnServer : sysOnServer.values() ) {
			for ( SERSystem oneSysInProfile : sysInProfile.values() ) {
				if ( oneSysOnServer.getName().equals( oneSysInProfile.getName() ) ) {
					oneSysOnServer.setIdFromDb( oneSysInProfile.getId() );

					// on sedna servers the activity flag is taken from the profile
					if ( sedna ) {
						if ( !oneSysInProfile.isActive() ) {
							oneSysOnServer.setSystemActive( false );
							if ( log.isDebugEnabled() )
								log.debug( oneSysOnServer.getDisplayName() + " " + "set to inactive!" );
						} else {
							oneSysOnServer.setSystemActive( true );
							if ( log.isDebugEnabled() )
								log.debug( oneSysOnServer.getDisplayName() + " " + "set to active!" );
						}
					}
					foundSystems.add( oneSysOnServer );
				}
			}
		}

		// The found entries are the same instances taken from sysOnServer, so removeAll leaves
		// exactly the unmatched server systems.
		Collection<ITASystem> systemsReallyToAdd = new ArrayList<ITASystem>();
		systemsReallyToAdd.addAll( sysOnServer.values() );
		if ( !foundSystems.isEmpty() ) {
			systemsReallyToAdd.removeAll( foundSystems );
		}

		if ( !systemsReallyToAdd.isEmpty() ) {
			for ( ITASystem systemToAdd : systemsReallyToAdd ) {
				addNewSystem( profile, systemToAdd, docServer_from_NewServerProfile.getSeratioServerName() );
			}
		}
	}
}
