/*
 * Serves the admin client's GWT RPC calls for server profiles, their servers and systems, theme
 * definitions, the quick access toolbar, icon and user-picture caches, and security settings. Most
 * service methods first call AdminSession.checkSessionValidity and then fetch the AdminSession,
 * whose DBActionManager does the persistence. Profiles live in a shared map from
 * EvitaWebSession.getServers, which create, save and delete keep in step with the database. Saving
 * writes the database and then reloads the server; reading refreshes each profile's systems from
 * the live document servers before converting it into client transfer objects. Caught exceptions
 * are logged and passed to throwRPCException.
 */
package com.sytavia.cubeadmin.server;

import com.google.gwt.logging.server.StackTraceDeobfuscator;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDescriptorProfile;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IProperties;
import com.sytavia.blueline.IRetrievalProfile;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.metaDataComponents.ICustomIcon;
import com.sytavia.blueline.metaDataComponents.ICustomIconLibrary;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.layout.CSSBuilder;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.BaseObjectComparator;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeadmin.client.AdminService;
import com.sytavia.cubeadmin.client.security.accountmanagement.transfer.AccountManagementTransferObject;
import com.sytavia.cubeadmin.client.security.forgotPassword.transfer.ForgotPasswordTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.transfer.Profiles;
import com.sytavia.cubeadmin.client.transfer.ProxyServer;
import com.sytavia.cubeadmin.client.transfer.RecordManagementServer;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SednaServer;
import com.sytavia.cubeadmin.client.transfer.SystemLogin;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.transfer.WorkflowServer;
import com.sytavia.cubeadmin.client.transfer.quickaccesstoolbar.QuickAccessToolbarTemplateNames;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.GlobalProperty;
import com.sytavia.cubeadmin.server.profiles.ITAServer;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.cubeadmin.server.profiles.Server;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.cubeadmin.server.session.AdminSessionLoginCache;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.admin.ThemeDefinitionConf;
import com.sytavia.evITAWeb.admin.WebCubeResourceBundle;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.Servers;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;
import com.sytavia.evITAWeb.framework.quickaccesstoolbar.QuickAccessToolbarConfiguration;
import com.sytavia.wfl.bpmline.BpmLineException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Implementation of the AdminService
 */
public class AdminServiceImpl extends RemoteServiceServlet implements AdminService, ICubeService
{
	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(AdminServiceImpl.class);
	/**
	 * Used in two ways: extractValue returns it when a scraped input tag carries the checked
	 * attribute, and handleProxy posts it as the value of enabled checkbox parameters.
	 */
	private static final String CHECKED = "checked";
	/**
	 * Name of the property section that setupItaProperites writes every connection setting into.
	 */
	private static final String GLOBAL = "global";

	/**
	 * Pairs the record-management entry and the workflow entry that share one system name, as
	 * built by unifySystems. Either field stays null when the client sent no entry of that kind
	 * for the name.
	 */
	private class UnifiedSystem
	{
		RecordManagementServer rmServer = null;
		WorkflowServer wfServer = null;
	}

	/**
	 * Searches the HTML for the first input tag whose name attribute equals fieldName and returns
	 * its value attribute. If there is no value, or it is empty, the result is "checked" when that
	 * word appears anywhere in the tag, otherwise an empty string. For example, <input
	 * name="debugMode" checked> yields "checked". If no such tag is found, the result is also an
	 * empty string. fieldName is inserted into the regex as it stands.
	 */
	public static String extractValue(String html, String fieldName)
	{
		String regex = "<input[^>]*name=\"" + fieldName + "\"[^>]*>";
		Pattern tagPattern = Pattern.compile(regex);
		Matcher m = tagPattern.matcher(html);
		if (m.find())
		{
			String inputtag = m.group();
			// When the tag has no value=" part, replaceFirst finds no match and returns the whole
			// tag unchanged. The equality test on the next line catches that case.
			String value = inputtag.replaceFirst("(.*?value=\")(.*?)(\".*?>)", "$2");
			if (value == null || "".equals(value) || inputtag.equals(value))
			{
				if (inputtag.indexOf(CHECKED) != -1)
				{
					value = CHECKED;
				}
				else
				{
					value = "";
				}
			}
			return value;
		}

		return "";
	}

	/**
	 * Returns the elements of set1 that are not in set2. removeAll changes set1 in place, so the
	 * caller's first set loses every shared element. The result order follows set1's iteration
	 * order, which is unspecified for a HashSet. For example, {a,b} minus {b,c} gives [a].
	 */
	public static List<String> getAsymmetricSetDifference(final Set<String> set1, final Set<String> set2)
	{
		List<String> result = new ArrayList<String>();
		set1.removeAll(set2);
		for (String a : set1)
		{
			result.add(a);
		}

		return result;
	}

	/**
	 * Takes the stack-trace flag and the localization from the given session, so the RPCException
	 * is built the way that session is configured.
	 */
	public static void throwRPCException(EvitaWebSession evitaWebSession, Exception e) throws RPCException
	{
		ExceptionHandler.throwRPCException(evitaWebSession.findShowStackTrace(), evitaWebSession.getLocalization(), e);
	}

	/**
	 * Builds CSS for a theme definition. CSSBuilder always works on the bean sent by the client.
	 * The returned bean is the stored entry with the same id, or the client's bean when no stored
	 * entry exists or when preview is requested.
	 */
	@Override
	public IThemeDefinitionAutoBean buildThemeDefinition(String sessionId, IThemeDefinitionAutoBean themeDefinition, boolean preview) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			ThemeDefinitions definitions = adminSession.getEwSession().getThemeDefinitionConf().getThemeDefinitions();
			IThemeDefinitionAutoBean result = definitions.getEntryById(themeDefinition.getId());
			// In preview the result is the client's own bean, so the id change below applies to
			// that bean and the stored definitions are left alone.
			if (result == null || preview)
				result = themeDefinition;
			CSSBuilder.buildThemeDefinition(themeDefinition, preview, EvitaWebSession.getEvitaWebSession(getServletConfig()));
			if (preview)
				result.setId("ADMIN_PREVIEW");
			// The build time is read from the client's bean after CSSBuilder has run. When a
			// stored entry is returned, that stored object receives the value.
			result.setLastBuild(themeDefinition.getLastBuild());
			return result;
		}
		catch (RuntimeException | EvitaWebException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		// Reached only when the catch block finishes without throwing.
		return null;
	}

	/**
	 * Merges the live system data from getUpdatedSystems into the profile's SERSystem objects,
	 * matching them by id. Display name, server name, profile id and the removed flag are copied
	 * over. Systems with no match keep their old values. The same profile instance is returned,
	 * now changed, and a null or empty update list leaves it as it was.
	 */
	public Profile checkForUpdatedSystems(Profile profile, String sessionId) throws RPCException
	{
		List<com.sytavia.cubeadmin.client.transfer.System> updatedSystems = getUpdatedSystems(profile.getId(), sessionId);
		if (!(updatedSystems == null || updatedSystems.isEmpty()))
		{
			Map<String, SERSystem> oldSystems = profile.getSystems();
			for (SERSystem serSystem : oldSystems.values())
			{
				for (com.sytavia.cubeadmin.client.transfer.System updatedSystem : updatedSystems)
				{
					if (updatedSystem.getId().equals(serSystem.getId()))
					{
						serSystem.setDisplayName(updatedSystem.getDisplayName());
						serSystem.setServerName(updatedSystem.getServerName());
						serSystem.setProfileId(updatedSystem.getProfileId());
						serSystem.setRemoved(updatedSystem.isRemoved());
						break;
					}
				}
			}
		}
		return profile;
	}

	/**
	 * Persists the base profile row first, then adds servers and systems depending on the numeric
	 * type: 0 is ITA, and 1 or 2 is Sedna. Any other type gets only the base row and no type
	 * string. The new profile is added to the shared profile map and then read back through
	 * getDetailedProfile, so the caller gets the version refreshed from the servers.
	 */
	@Override
	public DetailedProfile createProfile(DetailedProfile detailedProfile, String sessionId) throws RPCException
	{
		DetailedProfile result = null;
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		if (detailedProfile == null)
		{
			LOG.error("detailedProfile is null");
			return result;
		}

		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			DBActionManager dbActionManager = adminSession.getDbActionManager();
			Profile profile = new Profile();
			setupCommonServerProperties(profile, detailedProfile);
			// The instance returned by the database layer replaces the local one. It carries the
			// id that the server and system rows below are linked to.
			profile = dbActionManager.createNonDeepProfile(profile);
			if (detailedProfile.getProfileTyp() == 0)
			{
				createServerAndSystemForItaProfile(detailedProfile, dbActionManager, profile);
			}

			// Types 1 and 2 share one creation path. convertType later decides between them by
			// counting servers: exactly one server means 1.
			if (detailedProfile.getProfileTyp() == 2 || detailedProfile.getProfileTyp() == 1)
			{
				createServerAndSystemsForSednaProfile(detailedProfile, dbActionManager, profile);
			}
			if (null != profile)
			{
				EvitaWebSession.getServers(getServletConfig()).getProfiles().put(profile.getId(), profile);
			}

			if (null == profile)
			{
				return null;
			}

			// Reloading through getDetailedProfile queries the document servers. The returned
			// systems therefore carry live display names and removed flags, not just the submitted
			// values.
			return getDetailedProfile(profile.getId(), sessionId);
		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return result;
	}

	@Override
	public void deleteProfile(String sessionId, com.sytavia.cubeadmin.client.transfer.Profile profile) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		if (profile == null)
		{
			LOG.error("profile is null");
			return;
		}

		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			DBActionManager dbActionManager = adminSession.getDbActionManager();
			String id = profile.getProfileId();
			dbActionManager.deleteProfileById(id);
			// The DB row is deleted first; the shared map entries are removed only if the delete does
			// not throw.
			EvitaWebSession.getServers(getServletConfig()).getProfiles().remove(id);
			// The document-server map is cleaned up with the profile id in upper case.
			EvitaWebSession.getServers(getServletConfig()).getDocumentServers().remove(id.toUpperCase());
		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
	}

	/**
	 * Needs a DoxisServer that loginOnServerAndCacheLogin has cached for this profile and system.
	 * Without one, the error is logged and null is returned. Retrieval and descriptor profiles are
	 * always collected as id-to-name maps. Groups, roles and descriptors are added only for a
	 * Sedna server that has a Sedna session.
	 */
	@Override
	public SystemSettings getAdditionalInformationForSystem(String profileId, String systemId, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getThreadLocalRequest());
			SystemSettings settings = null;
			DoxisServer doxisServer = getServerAfterLogin(profileId, systemId, sessionId);
			if (null != doxisServer)
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("Get retrievalprofiles...");
				}
				// A null array and an empty array both leave the map empty. Only null is logged,
				// and only at debug level.
				IRetrievalProfile[] retrievalProfiles = doxisServer.getDocumentServer().getRetrievalProfiles(doxisServer.getSession());
				settings = new SystemSettings();
				if (retrievalProfiles != null)
				{
					if (retrievalProfiles.length > 0)
					{
						for (IRetrievalProfile retrievalProfile : retrievalProfiles)
						{
							if (LOG.isDebugEnabled())
							{
								LOG.debug("Add " + retrievalProfile.getName() + " retrievalprofile to " + systemId);
							}
							settings.getRetrievalProfiles().put(retrievalProfile.getID(), retrievalProfile.getName());
						}
					}
				}
				else
				{
					if (LOG.isDebugEnabled())
					{
						LOG.debug("There are no retrieval-profiles!");
					}
				}

				if (LOG.isDebugEnabled())
				{
					LOG.debug("Get wikiprofiles...");
				}
				IDescriptorProfile[] descriptorProfiles = doxisServer.getDocumentServer().getDescriptorProfiles(doxisServer.getSession());
				if (descriptorProfiles != null)
				{
					if (descriptorProfiles.length > 0)
					{
						for (IDescriptorProfile descProfile : descriptorProfiles)
						{
							if (LOG.isDebugEnabled())
							{
								LOG.debug("Add " + descProfile.getName() + " wikiprofile to " + systemId);
							}
							settings.getDescriptorProfiles().put(descProfile.getID(), descProfile.getName());
						}
					}
				}
				else
				{
					if (LOG.isDebugEnabled())
					{
						LOG.debug("There are no  wiki-profiles!");
					}
				}

				// Groups, roles and descriptors are read only when BluelineHelper recognises a
				// Sedna server and a Sedna session exists. For other servers these settings keep
				// their defaults.
				if (null != doxisServer.getDocumentServer() && BluelineHelper.isSednaServer(doxisServer.getDocumentServer()) && null != doxisServer.getSednaSession())
				{
					if (LOG.isDebugEnabled())
					{
						LOG.debug("Get all groups for " + systemId);
					}
					IGroup[] groups = doxisServer.getDocumentServer().getGroups(doxisServer.getSession());
					if (groups != null)
					{
						if (groups.length > 0)
						{
							for (IGroup group : groups)
							{
								if (LOG.isDebugEnabled())
								{
									LOG.debug("Add [" + group.getName() + "] group to " + systemId);
								}
								settings.getSystemGroups().put(group.getID(), group.getName());
							}
						}

						// The map is sorted only when the server returned a group array, even an
						// empty one. sortHashMapByValue returns a new LinkedHashMap in order of
						// localized name, so the sorted map has to be stored back.
						Map<String, String> groupsToSort = settings.getSystemGroups();
						groupsToSort = sortHashMapByValue(evitaWebSession.getLocalization().getLocale(), groupsToSort);
						settings.setSystemGroups(groupsToSort);
					}
					else
					{
						if (LOG.isDebugEnabled())
						{
							LOG.debug("There are no groups for systemId:" + systemId + " profileId:" + profileId + "!");
						}
					}

					IRole[] allRoles = doxisServer.getDocumentServer().getRoles(doxisServer.getSession());
					if (null != allRoles)
					{
						List<BaseObject> sysRoles = new ArrayList<>();
						for (IRole role : allRoles)
							sysRoles.add(new BaseObject(role.getID(), role.getName()));
						// Roles are turned into id and name BaseObjects and ordered with
						// BaseObjectComparator, not with the locale collator used for groups.
						Collections.sort(sysRoles, BaseObjectComparator.get());
						settings.setAllRoleNames(sysRoles);
					}
					initializeDescriptorMap(systemId, settings, doxisServer, evitaWebSession.getLocalization().getLocale());
				}
				settings.setSystemName(doxisServer.getSystem());
				// loggedIn is set only on this path, that is, when a cached login exists.
				settings.setLoggedIn(true);
			}
			else
			{
				LOG.error("DoxisServer is null - get server for profileId:" + profileId + " - systemId:" + systemId + " - session:" + sessionId);
			}
			return settings;
		}
		catch (RuntimeException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Collects descriptor names by id in a TreeMap, then replaces the settings' descriptor map
	 * with a copy sorted by localized name. When the server returns no descriptors, the settings
	 * keep whatever map they already had.
	 */
	private void initializeDescriptorMap(String systemId, SystemSettings settings, DoxisServer doxisServer, Locale locale)
	{
		IDescriptor[] descriptors = doxisServer.getDocumentServer().getDescriptors(doxisServer.getSession());
		if (descriptors != null)
		{
			Map<String, String> descriptorNames = new TreeMap<>();
			for (IDescriptor descriptor : descriptors)
			{
				descriptorNames.put(descriptor.getId(), descriptor.getName());
			}
			settings.setDescriptorMap(sortHashMapByValue(locale, descriptorNames));
		}
		if (LOG.isDebugEnabled())
		{
			LOG.debug("all descriptors for system " + systemId + " retrieved." + " Number of descriptors: " + settings.getDescriptorMap().size());
		}
	}

	/**
	 * Returns the live definitions object held by the session's theme configuration, not a copy
	 * made here.
	 */
	@Override
	public ThemeDefinitions getThemeDefinitions(String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			return adminSession.getEwSession().getThemeDefinitionConf().getThemeDefinitions();
		}
		catch (RuntimeException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Looks the profile up in the shared map, refreshes its systems from the document servers, and
	 * converts it to an ITAProfile or SednaProfile. An id not in the map leaves profile null. The
	 * exception from the conversion then goes through throwRPCException.
	 */
	@Override
	public DetailedProfile getDetailedProfile(String profileId, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		if (profileId == null)
		{
			LOG.error("profileId is null");
			return null;
		}

		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			Profile profile = getProfileById(profileId);
			profile = checkForUpdatedSystems(profile, sessionId);
			return convert(profile, adminSession);
		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Returns null unless both arguments are non-null and a document server is registered for
	 * profileId. Otherwise it gives the same result as the two-argument overload.
	 */
	@Override
	public DetailedProfile getDetailedProfile(String profileId, String serverName, String sessionId) throws RPCException
	{
		DetailedProfile detailedProfile = null;
		if (null != profileId && null != serverName)
		{
			DoxisServer doxisServer = getDoxisServerForProfileId(profileId, sessionId);
			if (null != doxisServer)
			{
				detailedProfile = getDetailedProfile(profileId, sessionId);
			}
		}
		else
		{
			LOG.error("profileId or serverName is null! " + "profileId:" + profileId + " serverName:" + serverName);
		}
		return detailedProfile;
	}

	/**
	 * Converts every profile in the shared map and adds the login-screen defaults that are stored
	 * as global properties. Without a profile map, an empty Profiles object is returned and the
	 * properties are not read.
	 */
	@Override
	public Profiles getProfiles(String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		if (adminSession == null)
			return null;

		try
		{
			DBActionManager dbActionManager = adminSession.getDbActionManager();
			Map<String, Profile> profilesMap = EvitaWebSession.getServers(getServletConfig()).getProfiles();
			if (profilesMap == null)
			{
				return new Profiles();
			}
			else
			{
				Profiles result = convertProfilesToClientProfiles(profilesMap.values(), adminSession);
				String defaultProfile = "";
				String defaultSystem = "";
				String defaultUser = "";
				// These flags default to true when no property row exists. When a row exists, only
				// the stored value "1" makes a flag true: "0", "yes" or null all give false.
				boolean showCustomersInTheLoginScreen = true;
				boolean showServerProfilesInTheLoginScreen = true;

				// Only the first property row with the name is used. With no row, the empty-string
				// default stays in place.
				List<GlobalProperty> propertyPojos = dbActionManager.findPropertyByName(null, "defaultUser");
				if (propertyPojos != null && !propertyPojos.isEmpty())
				{
					defaultUser = propertyPojos.get(0).getValue();
				}

				propertyPojos = dbActionManager.findPropertyByName(null, "defaultSystem");
				if (propertyPojos != null && !propertyPojos.isEmpty())
				{
					defaultSystem = propertyPojos.get(0).getValue();
				}

				propertyPojos = dbActionManager.findPropertyByName(null, "defaultServer");
				if (propertyPojos != null && !propertyPojos.isEmpty())
				{
					defaultProfile = propertyPojos.get(0).getValue();
				}

				propertyPojos = dbActionManager.findPropertyByName(null, "showCustomersInTheLoginScreen");
				if (propertyPojos != null && !propertyPojos.isEmpty())
				{
					showCustomersInTheLoginScreen = "1".equals(propertyPojos.get(0).getValue());
				}

				propertyPojos = dbActionManager.findPropertyByName(null, "showServerProfilesInTheLoginScreen");
				if (propertyPojos != null && !propertyPojos.isEmpty())
				{
					showServerProfilesInTheLoginScreen = "1".equals(propertyPojos.get(0).getValue());
				}
				result.setDefaultSystem(defaultSystem);
				result.setDefaultProfile(defaultProfile);
				result.setDefaultUser(defaultUser);
				result.setShowCustomersInTheLoginScreen(showCustomersInTheLoginScreen);
				result.setShowServerProfilesInTheLoginScreen(showServerProfilesInTheLoginScreen);

				// Copy the non DB property from the session
				result.setRenderingServiceURLEnabled(WebCubeGlobalConfiguration.getBooleanProperty(adminSession.getEwSession(), "viewerUseHTML5"));
				// Templates are not reloaded here. The admin session's sub-session name is passed
				// as the session-id argument.
				result.setQuickAccessToolbarTemplates(getQuickAccessToolbarTemplates(false, adminSession.getSubSessionName()));
				return result;
			}

		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Uses the EvitaWebSession bound to the current request, not the admin session's one. Passing
	 * true re-reads the toolbar templates before the admin transfer object is built.
	 */
	@Override
	public QuickAccessToolbarTemplateNames getQuickAccessToolbarTemplates(boolean reloadTemplates, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			EvitaWebSession evitaWebSessionFromThread = EvitaWebObjects.getEvitaWebSession(getThreadLocalRequest());
			QuickAccessToolbarConfiguration quickAccessToolbarConfiguration = evitaWebSessionFromThread.getQuickAccessToolbarConfiguration();
			if (reloadTemplates)
			{
				quickAccessToolbarConfiguration.reloadToolbarTemplates();
			}
			return quickAccessToolbarConfiguration.getTemplatesTransferObjectForAdmin();
		}
		catch (RuntimeException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Fills a SystemLogin with the user name remembered for this server. The name comes from a
	 * cookie whose name is "webCubeUserv2" followed by the server name encoded by URI.encode with
	 * UTF-8. A missing or empty cookie value becomes an empty string.
	 */
	@Override
	public SystemLogin getSystemLogin(String serverName, String sessionId) throws RPCException
	{
		SystemLogin result = new SystemLogin();
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			String userName = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), "webCubeUserv2" + URI.encode(serverName, "UTF-8"), null,
							false);
			String nonNullUserName = "";
			if (userName != null && !"".equals(userName))
			{
				nonNullUserName = userName;
			}
			result.setUserName(nonNullUserName);
			result.setSelectedServer(serverName);
		}
		catch (RuntimeException | UnsupportedEncodingException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return result;
	}

	/**
	 * Asks every server of the profile for its current systems, then lets getAllSystemFromDB
	 * reconcile them with the profile's stored systems. Systems deleted in the database are left
	 * out of the result. A server that throws a RuntimeException while connecting is logged and
	 * skipped, so the others are still checked. Progress is collected in a StringBuilder and
	 * written at debug level in the finally block.
	 */
	@Override
	public List<com.sytavia.cubeadmin.client.transfer.System> getUpdatedSystems(String profileId, String sessionId) throws RPCException
	{
		StringBuilder b = new StringBuilder();
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		List<com.sytavia.cubeadmin.client.transfer.System> result = new ArrayList<>();
		if (adminSession == null)
			return result;

		try
		{
			String iniLocation = adminSession.getEwSession().getFilePathBluelineIni();
			DBActionManager dbActionManager = adminSession.getDbActionManager();
			Profile profile = getProfileById(profileId);
			if (profile == null)
				return result;
			HashMap<String, HashMap<String, ISystem>> serverName2iSystems = new HashMap<>();
			synchronized (serverName2iSystems)
			{
				// Holds system ids across all servers. A system reported by several servers is
				// kept only for the first server that lists it.
				List<String> processedIds = new ArrayList<>();
				b.append("\nProfile=").append(profile);

				for (Server server : profile.getServers().values())
				{
					b.append("\n\nChecking systems for server=").append(server);
					// A "csb" profile uses document-server type 2; anything else uses type 1. The
					// same number selects both the properties class and the server class.
					int type = 1;

					if ("csb".equals(profile.getType()))
					{
						type = 2;
					}
					IProperties props = BluelineHelper.getPropertiesInstance(type, iniLocation);
					setupItaProperites(props, server, profile);

					// try-with-resources closes each document server once its systems have been
					// read.
					try (IDocumentServer ds = BluelineHelper.getDocumentServerInstance(type, props, profile.isSsl()))
					{
						if (null != ds)
						{
							HashMap<String, ISystem> id2system = new HashMap<>();
							List<ISystem> systemsList = getISystemsFromDocumentServer(ds);
							if (systemsList != null && !systemsList.isEmpty())
							{
								// let's create a system hashmap
								for (ISystem currentSystem : systemsList)
								{
									b.append("\nChecking system ").append(currentSystem);
									String systemName = currentSystem.getName();
									String id = currentSystem.getId();
									if (!processedIds.contains(id))
									{
										b.append("\nAdding ").append(systemName);
										processedIds.add(id);
										// The map is keyed by system name despite its variable
										// name. getAllSystemFromDB matches stored systems to live
										// ones by that name.
										id2system.put(systemName, currentSystem);
									}
									else
									{
										b.append("\nSkipping ").append(systemName);
									}
								}
							}

							if (id2system != null && !id2system.isEmpty())
							{
								// The key is the server's seratio host name, which later becomes
								// the serverName of each system found there. Servers that
								// contributed no new systems are not added.
								serverName2iSystems.put(server.getSeratioServer(), id2system);
							}
						}
					}
					catch (RuntimeException e)
					{
						LOG.error("Couldn't connect to server " + server.getName() + ", skipping.  Reason: " + e.getMessage(), e);
					}
				}
			}
			HashMap<String, SERSystem> allSystemFromDb = getAllSystemFromDB(profile, serverName2iSystems, dbActionManager);
			if (allSystemFromDb != null && !allSystemFromDb.isEmpty())
			{
				for (SERSystem serSystem : allSystemFromDb.values())
				{
					com.sytavia.cubeadmin.client.transfer.System newSystem = createAndFillSystem(serSystem, serSystem.isRemoved());
					// Systems marked deleted in the database are still reconciled but are not
					// returned to the client.
					if (!serSystem.isDeletedInDb())
					{
						result.add(newSystem);
					}
				}
			}
		}
		catch (RuntimeException | IOException | SQLException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		finally
		{
			LOG.debug(b);
		}
		return result;
	}

	/**
	 * Logs the user into a system of the profile and caches the login in the admin session. It
	 * returns true without logging in when no document server is registered for the profile, or
	 * when the cache already holds a login for this profile and system. A failed login with a
	 * message raises an RPCException carrying that message. A failed login without one returns
	 * false.
	 */
	@Override
	public boolean loginOnServerAndCacheLogin(SystemLogin login, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);

		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			String userName = login.getUserName();
			String password = login.getPassword();
			String domain = login.getSelectedSystem();
			String profileId = login.getProfileId();
			String systemId = login.getSystemId();
			DoxisServer currentServer = null;

			currentServer = getDoxisServerForProfileId(profileId, sessionId);
			if (null == currentServer)
			{
				return true;
			}
			else
			{
				if (adminSession.getLoginCache().isLoggedin(profileId, systemId))
				{
					return true;
				}
			}
			// The login runs on a copy, so the document server registered in the shared map is not
			// the instance that holds this user's session.
			DoxisServer loginServer = DoxisServer.createCopyOfDoxisServer(currentServer);
			if (loginServer.login(userName, password, domain, getThreadLocalRequest()))
			{
				adminSession.getLoginCache().addLogin(loginServer);
				return true;
			}
			else
			{
				String message = loginServer.getLoginResultMessage();
				if (message != null && !"".equals(message))
				{
					throw new RPCException(message);
				}
			}
		}
		catch (RuntimeException | EvitaWebException | BpmLineException e)
		{
			LOG.error("Exception on login", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return false;
	}

	/**
	 * Fills the proxy object with the settings read back from the proxy's status page. If the read
	 * fails, the error goes to throwRPCException.
	 */
	@Override
	public ProxyServer refreshProxyServerInfo(ProxyServer editProfileProxyServer, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			return fillProxy(editProfileProxyServer);
		}
		catch (RuntimeException | EvitaWebException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return editProfileProxyServer;
	}

	@Override
	public ThemeDefinitions saveThemeDefinitions(String sessionId, ThemeDefinitions themeDefinitions, List<String> itemsToDelete) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			ThemeDefinitionConf themeDefinitionConf = adminSession.getEwSession().getThemeDefinitionConf();
			// The XML is saved before web sessions are told about the change, so a session that
			// reacts to the message reads the saved definitions.
			themeDefinitionConf.saveXML(themeDefinitions);

			// inform all web sessions about the design update
			MessageOfTheDayHelper.sendRestartMessageToAllWebSessions("", "TXT_DESIGN_UPDATE", true, itemsToDelete);
			return themeDefinitionConf.getThemeDefinitions();
		}
		catch (RuntimeException | JAXBException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Updates an existing profile from the client object, then writes its servers and systems
	 * according to the type. Type 0 must be an ITAProfile and types 1 and 2 a SednaProfile, or the
	 * casts fail. Null is returned when the id is not in the shared profile map.
	 */
	@Override
	public DetailedProfile saveProfile(DetailedProfile detailedProfile, String sessionId) throws RPCException
	{
		DetailedProfile result = null;
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			DBActionManager dbActionManager = adminSession.getDbActionManager();
			WebCubeResourceBundle adminResourceBundle = adminSession.getWebCubeAdminResourceBundle();
			String id = detailedProfile.getProfileId();
			if (detailedProfile.getProfileTyp() == 0)
			{
				// The proxy settings are posted before the profile is looked up, so they are sent
				// even if the profile turns out to be unknown.
				handleProxy(detailedProfile);
			}
			Profile profile = getProfileById(id);
			if (null == profile)
			{
				return result;
			}

			// The numeric client type is mapped back to the stored type string before the update,
			// and the branches below are chosen by that string.
			if (detailedProfile.getProfileTyp() == 0)
			{
				profile.setType("ita");
			}

			if (detailedProfile.getProfileTyp() == 2 || detailedProfile.getProfileTyp() == 1)
			{
				profile.setType("csb");
			}
			fillProfile(profile, detailedProfile);
			dbActionManager.updateNonDeepProfile(profile);

			if ("ita".equals(profile.getType()))
			{
				ITAProfile theITAProfile = (ITAProfile) detailedProfile;
				saveITAServerForITAProfile(theITAProfile, profile, dbActionManager, adminResourceBundle);
				savesSystemsForITAProfile(theITAProfile, dbActionManager);
			}

			if ("csb".equals(profile.getType()))
			{
				saveSednaServersForSednaProfile(detailedProfile, profile, dbActionManager);
				savesSystemsForSednaProfile((SednaProfile) detailedProfile, dbActionManager);
			}

			// The profile is marked clean only after its servers and systems have been written.
			profile.setDirty(false);
			result = getDetailedProfile(profile.getId(), sessionId);
		}
		catch (RuntimeException | IOException | SQLException | EvitaWebException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return result;
	}

	/**
	 * Stores the login-screen defaults and the default profile, then updates only the active flag
	 * of each listed profile. Ids not in the shared map are skipped. The result is a fresh
	 * getProfiles call, so the client sees the stored state.
	 */
	@Override
	public Profiles saveProfiles(Profiles changedProfiles, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			if (changedProfiles == null)
				return null;

			updateDefaultProperties(changedProfiles, sessionId);
			checkDefaultProfile(changedProfiles.getDefaultProfile(), sessionId);
			DBActionManager dbActionManager = adminSession.getDbActionManager();
			for (com.sytavia.cubeadmin.client.transfer.Profile prof : changedProfiles.getProfiles())
			{
				boolean isActive = prof.isActive();
				Profile profile = getProfileById(prof.getProfileId());
				if (null != profile)
				{
					profile.setActive(isActive);
					dbActionManager.updateNonDeepProfile(profile);
				}
			}
			return getProfiles(sessionId);
		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Returns a LinkedHashMap whose entries are in the order of their values under a locale
	 * Collator at PRIMARY strength, which ignores differences of case and accent. Collections.sort
	 * is stable, so "apple" and "Apple" keep their input order. Collator.compare(Object, Object)
	 * casts both values to String, so V must be String at runtime.
	 */
	public <K, V extends Comparable<? super V>> Map<K, V> sortHashMapByValue(Locale locale, Map<K, V> theMap)
	{
		List<Map.Entry<K, V>> list = new LinkedList<Map.Entry<K, V>>(theMap.entrySet());
		Collections.sort(list, (Map.Entry<K, V> o1, Map.Entry<K, V> o2) ->
				{
					// A new Collator is created for every comparison because the lambda sets it up
					// each time it is called.
					Collator collator = Collator.getInstance(locale);
					collator.setStrength(Collator.PRIMARY);
					return collator.compare(o1.getValue(), o2.getValue());
				});

		Map<K, V> result = new LinkedHashMap<K, V>();
		for (Map.Entry<K, V> entry : list)
		{
			result.put(entry.getKey(), entry.getValue());
		}
		return result;
	}

	/**
	 * Saves the profile, reloads its server in the web session, and builds the profile again. For
	 * Sedna profiles, data from the two versions is then merged. Here the admin session is fetched
	 * and checked for null before session validity is tested, which is the reverse of the other
	 * methods.
	 */
	@Override
	public DetailedProfile updateAndReloadProfile(DetailedProfile detailedProfile, String sessionId) throws RPCException
	{
		long startTime = System.currentTimeMillis();
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		if (adminSession == null)
			return null;
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);

		try
		{
			String id = detailedProfile.getProfileId();
			// get old server in webcube context
			String oldServerName = null;
			EvitaWebSession evitaWebSessionFromThread = EvitaWebObjects.getEvitaWebSession(getThreadLocalRequest());
			DoxisServer oldServer = adminSession.getEwSession().getServers().getDocumentServerByProfileId(id);
			if (null != oldServer)
			{
				oldServerName = oldServer.getName();
			}

			// A rename is detected by comparing the old server name with the new profile name. The
			// stale entry is then removed under its upper-case name from both server maps. For
			// example, renaming "Prod" to "Production" removes the key "PROD".
			if (null != oldServerName && !oldServerName.equals(detailedProfile.getProfileName()))
			{
				oldServerName = oldServerName.toUpperCase();
				adminSession.getEwSession().getServers().getDocumentServers().remove(oldServerName);
				if (null != evitaWebSessionFromThread)
				{
					evitaWebSessionFromThread.getServers().getDocumentServers().remove(oldServerName);
				}
			}

			LOG.debug("Save Profile in DB ...");
			DetailedProfile detailedProfile2 = saveProfile(detailedProfile, sessionId);

			LOG.debug("Reload Server ...");
			// When the request has no web session, the profile has already been saved but null is
			// returned and no reload happens.
			if (null == evitaWebSessionFromThread)
			{
				return null;
			}
			evitaWebSessionFromThread.reloadServer(id, true);
			LOG.debug("Server " + detailedProfile.getProfileName() + " reloaded...");

			LOG.debug("Generate Profile after server reload...");
			DetailedProfile detailedProfile3 = getDetailedProfile(id, sessionId);
			// The merge runs only when both the saved result and the reloaded profile are
			// SednaProfiles. An ITA profile is returned as it was reloaded.
			if (detailedProfile2 instanceof SednaProfile && detailedProfile3 instanceof SednaProfile)
			{
				LOG.debug("Update Systems...");
				List<com.sytavia.cubeadmin.client.transfer.System> updatedSystems = getUpdatedSystems(detailedProfile3.getProfileId(), sessionId);
				if (updatedSystems != null)
				{
					// update system-data after reloading server (from db)
					for (SystemSettings uiSystemSettings : ((SednaProfile) detailedProfile3).getSystemSettings())
					{
						// Settings without an id cannot be matched to either list and are left as
						// reloaded.
						if (null != uiSystemSettings.getId())
						{
							for (com.sytavia.cubeadmin.client.transfer.System updatedSystem : updatedSystems)
							{
								// Server-side facts (removed flag, server name, profile id and
								// display name) come from the fresh system list.
								if (uiSystemSettings.getId().equals(updatedSystem.getId()))
								{
									uiSystemSettings.setRemoved(updatedSystem.isRemoved());
									uiSystemSettings.setServerName(updatedSystem.getServerName());
									uiSystemSettings.setProfileId(updatedSystem.getProfileId());
									uiSystemSettings.setDisplayName(updatedSystem.getDisplayName());
								}
							}

							for (SystemSettings uiSystemSettings2 : ((SednaProfile) detailedProfile2).getSystemSettings())
							{
								if (uiSystemSettings.getId().equals(uiSystemSettings2.getId()))
								{
									// preserve runtime-data from before reloading server (from ui)
									uiSystemSettings.setLoggedIn(uiSystemSettings2.isLoggedIn());
									// restore descriptor and retrieval profile settings
									uiSystemSettings.setDescriptorProfileId(uiSystemSettings2.getDescriptorProfileId());
									// These ids come from the saved result, so the reload does not
									// overwrite the client's selections.
									uiSystemSettings.setRetrievalProfileId(uiSystemSettings2.getRetrievalProfileId());
									uiSystemSettings.setSmartCubeDescriptorId(uiSystemSettings2.getSmartCubeDescriptorId());
									if (uiSystemSettings2.isLoggedIn())
									{
										// For a system still logged in, the selectable profiles,
										// groups and descriptors are fetched again through the
										// cached login, and the groups are sorted again by
										// localized name.
										SystemSettings additionalInformationForSystemLoggedIn = getAdditionalInformationForSystem(uiSystemSettings.getProfileId(), uiSystemSettings.getId(), sessionId);
										uiSystemSettings.setDescriptorProfiles(additionalInformationForSystemLoggedIn.getDescriptorProfiles());
										uiSystemSettings.setRetrievalProfiles(additionalInformationForSystemLoggedIn.getRetrievalProfiles());
										Map<String, String> groupsToSort = additionalInformationForSystemLoggedIn.getSystemGroups();
										groupsToSort = sortHashMapByValue(evitaWebSessionFromThread.getLocalization().getLocale(), groupsToSort);
										uiSystemSettings.setSystemGroups(groupsToSort);
										uiSystemSettings.setDescriptorMap(additionalInformationForSystemLoggedIn.getDescriptorMap());
									}

									// Collaboration settings, grid preview mode, user-picture use
									// and role settings are also taken from the saved result.
									uiSystemSettings.setCollaborationSettings(uiSystemSettings2.getCollaborationSettings());
									uiSystemSettings.setGridPreviewMode(uiSystemSettings2.getGridPreviewMode());
									uiSystemSettings.setUseUserPicture(uiSystemSettings2.isUseUserPicture());
									uiSystemSettings.setAllowedRoles(uiSystemSettings2.getAllowedRoles());
									uiSystemSettings.setLoginWithoutRoleAllowed(uiSystemSettings2.isLoginWithoutRoleAllowed());
								}
							}
						}
					}
				}
			}

			LOG.debug("Finished with updateAndReloadProfile!" + " Duration of call=[" + (System.currentTimeMillis() - startTime) + "ms] ");
			return detailedProfile3;
		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Saves the profile changes, reloads all servers of the request's web session, and returns a
	 * fresh profile list. Saving happens before the admin-session null check. It returns null if
	 * there is no admin session or no web session.
	 */
	@Override
	public Profiles updateAndReloadProfiles(Profiles profiles, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		EvitaWebSession evitaSession = EvitaWebObjects.getEvitaWebSession(getThreadLocalRequest());
		saveProfiles(profiles, sessionId);

		AdminSession adminSimpleSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		if (adminSimpleSession == null)
			return null;
		try
		{
			if (evitaSession == null)
			{
				return null;
			}
			evitaSession.reloadServers(true, true, false);
			return getProfiles(sessionId);
		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSimpleSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Replaces the local cache of a system's custom icons with the icons on the server, reached
	 * through the cached login. The folder for the system is cleared, each icon with data is
	 * written as its id plus the extension of its name, and the web session's icon map is rebuilt.
	 * The result is true only when a cached login existed and no IOException occurred.
	 */
	@Override
	public boolean updateCustomIconsOnServer(String profileId, String systemName, String systemId, String sessionId) throws RPCException
	{
		long startTime = System.currentTimeMillis();
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		boolean result = false;
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			DoxisServer doxisServer = getServerAfterLogin(profileId, systemId, sessionId);
			if (doxisServer != null)
			{
				if (LOG.isDebugEnabled())
					LOG.debug("update customicon library begin for [" + doxisServer.getName() + " | " + doxisServer.getSeratioServerName() + " | " + systemName + "]");
				EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getThreadLocalRequest());
				String customIconBaseDirectory = evitaWebSession.getWebContextRoot() + "images/customLibraryIcons/";
				String customIconRootDirectory = customIconBaseDirectory + systemId;
				// Rejects a systemId that would resolve to the base folder itself or to a folder
				// outside it, before anything is deleted.
				checkInsideDirectory(customIconBaseDirectory, customIconRootDirectory);
				cleanUpAndPrepareDir(customIconRootDirectory);
				ICustomIconLibrary[] iconLibraries = doxisServer.getDocumentServer().getCustomIconLibraries(doxisServer.getSession());
				if (iconLibraries != null)
				{
					for (int i = 0; i < iconLibraries.length; i++)
					{
						ICustomIcon[] customIcons = iconLibraries[i].getIcons();
						for (int k = 0; k < customIcons.length; k++)
						{
							ICustomIcon icon = customIcons[k];
							String iconId = icon.getID();
							// For example, icon id 42 named logo.png is written as 42.png in the
							// system folder. A name without an extension gives a file named just
							// 42.
							String path = customIconRootDirectory + File.separator + iconId;
							String suffix = FilenameUtils.getExtension(icon.getName());
							if (suffix != null && !suffix.isEmpty())
								path = path + "." + suffix;
							// An icon id that resolves outside the system folder throws an
							// IOException and stops the whole update, not just this one icon.
							checkInsideDirectory(customIconRootDirectory, path);
							try
							{
								// Icons with null or empty data produce no file.
								if (icon.getData() != null && icon.getData().length > 0)
								{
									try (FileOutputStream fileOutputStream = new FileOutputStream(new File(path)))
									{
										if (LOG.isDebugEnabled())
											LOG.debug("download customicon: " + path);
										IOUtils.write(icon.getData(), fileOutputStream);
									}
								}
							}
							catch (RuntimeException e)
							{
								// Only RuntimeExceptions are caught per icon. Other icons are
								// still written after one fails.
								LOG.warn("Error in load custom icon id: " + iconId, e);
							}
						}
					}
				}
				evitaWebSession.fillCustomLibraryIconsMap(systemId);
				if (LOG.isDebugEnabled())
					LOG.debug("update custom icon library end. Duration of call=[" + (System.currentTimeMillis() - startTime) + "ms] ");
				result = true;
			}
			else
			{
				LOG.error("DoxisServer is null - get server with parameters:" + profileId + " - " + systemName + " - " + sessionId);
			}
		}
		catch (RuntimeException | IOException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return result;
	}

	/**
	 * Resolves both paths canonically, which removes ".." and follows symbolic links, then throws
	 * an IOException unless the target lies strictly inside the base. Path.startsWith compares
	 * whole path elements, so /x/icons2 is not inside /x/icons, and /x/icons/../other resolves to
	 * /x/other and is also rejected.
	 */
	private static void checkInsideDirectory(String baseDirectory, String path) throws IOException
	{
		File base = new File(baseDirectory).getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		if (target.equals(base) || !target.toPath().startsWith(base.toPath()))
			throw new IOException("Path is not inside [" + baseDirectory + "]: " + path);
	}

	/**
	 * Empties the directory and makes sure it exists afterwards. When the directory cannot be
	 * deleted, that is only logged at debug level. forceMkdir then accepts the existing directory,
	 * or throws an IOException if the path cannot be created as a directory.
	 */
	private void cleanUpAndPrepareDir(String directory) throws IOException
	{
		File dirFile = new File(directory);
		if (dirFile.exists())
		{
			// First delete all immediate files.
			Collection<File> allFiles = FileUtils.listFiles(new File(directory), null, false);
			// listFiles is not recursive here, so only files directly in the folder are deleted in
			// this loop. deleteQuietly never throws.
			for (File file : allFiles)
				FileUtils.deleteQuietly(file);

			// finally delete the directory
			if (!FileUtils.deleteQuietly(new File(directory)) && LOG.isDebugEnabled())
				LOG.debug("can not delete directory [" + directory + "]");
		}
		FileUtils.forceMkdir(new File(directory));
	}

	/**
	 * Replaces the local cache of user pictures for a system in the same way as
	 * updateCustomIconsOnServer. Each user with photo data is written as the user id plus ".png",
	 * whatever the image format, and the web session's picture map is refreshed afterwards. Unlike
	 * the icon update, a RuntimeException while writing one picture stops the whole update.
	 */
	@Override
	public boolean updateUserPicturesOnServer(String profileId, String systemName, String systemId, String sessionId) throws RPCException
	{
		long startTime = System.currentTimeMillis();
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		boolean result = false;
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			DoxisServer doxisServer = getServerAfterLogin(profileId, systemId, sessionId);
			if (doxisServer != null)
			{
				if (LOG.isDebugEnabled())
					LOG.debug("update customicon library begin for [" + doxisServer.getName() + " | " + doxisServer.getSeratioServerName() + " | " + systemName + "]");
				EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getThreadLocalRequest());
				String userPictureBaseDirectory = evitaWebSession.getWebContextRoot() + "images/users/";
				String userPictureRootDirectory = userPictureBaseDirectory + systemId;
				checkInsideDirectory(userPictureBaseDirectory, userPictureRootDirectory);
				cleanUpAndPrepareDir(userPictureRootDirectory);
				IUser[] users = doxisServer.getDocumentServer().getUsers(doxisServer.getSession());
				if (users != null)
				{
					for (IUser user : users)
					{
						byte[] userPicture = user.getPhotoData();
						if (userPicture != null && userPicture.length > 0)
						{
							// A user id that resolves outside the system folder throws an
							// IOException and ends the update.
							checkInsideDirectory(userPictureRootDirectory, userPictureRootDirectory + File.separator + user.getID() + ".png");
							try (FileOutputStream fileOutputStream = new FileOutputStream(new File(userPictureRootDirectory + File.separator + user.getID() + ".png")))
							{
								if (LOG.isDebugEnabled())
									LOG.debug("download user icon: " + userPictureRootDirectory + File.separator + user.getID() + ".png");
								IOUtils.write(userPicture, fileOutputStream);
							}
						}
					}
				}
				evitaWebSession.fillUserPictures(systemId);
				if (LOG.isDebugEnabled())
					LOG.debug("update user icon end. Duration of call=[" + (System.currentTimeMillis() - startTime) + "ms] ");
				result = true;
			}
			else
			{
				LOG.error("DoxisServer is null - get server with parameters:" + profileId + " - " + systemName + " - " + sessionId);
			}
		}
		catch (RuntimeException | IOException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return result;
	}

	/**
	 * Marks the profile whose id equals defaultProfile as the default and writes it with
	 * updateProfile. Only the first match is changed. A null profile id or session id does
	 * nothing. Errors are rethrown directly as an RPCException carrying only the message.
	 */
	private void checkDefaultProfile(String defaultProfile, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		if (defaultProfile == null || sessionId == null)
		{
			return;
		}
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		try
		{
			Map<String, Profile> profileMap = EvitaWebSession.getServers(getServletConfig()).getProfiles();
			for (Profile pr : profileMap.values())
				if (defaultProfile.equals(pr.getId()))
				{
					pr.setDefaultProfile(true);
					dbActionManager.updateProfile(pr);
					break;
				}
		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("", e);
			throw new RPCException(e.getMessage());
		}
	}

	// internal stuff //
	private DetailedProfile convert(Profile profile, AdminSession adminSession) throws SQLException
	{
		DetailedProfile result = null;

		// Type 0 gives an ITAProfile. Types 1 and 2 give a SednaProfile that keeps the numeric
		// type. For -1, an unknown type string, null is returned.
		int profileType = convertType(profile);
		if (profileType == 0)
		{
			result = new ITAProfile();
			convertCommonServerProperties(profile, result);
			convertITAServerProperties(profile, (ITAProfile) result);
			((ITAProfile) result).setProfileTyp(0);
		}

		if (profileType == 2 || profileType == 1)
		{
			result = new SednaProfile();
			convertCommonServerProperties(profile, result);
			convertSednaServerProperties(profile, (SednaProfile) result, adminSession);
			((SednaProfile) result).setProfileTyp(profileType);
		}

		return result;
	}

	private void convertCommonServerProperties(Profile profile, DetailedProfile target)
	{
		target.setActive(profile.isActive());
		target.setFmttxtini(profile.getFmtxtini());
		target.setFormini(profile.getFormini());
		target.setProfileId(profile.getId());
		target.setProfileName(profile.getName());
		target.setSsl(profile.isSsl());
		// The load-balancing, failover and CSB 3.0 flags exist only on SednaProfile, so ITA
		// targets do not receive them.
		if (target instanceof SednaProfile)
		{
			((SednaProfile) target).setLoadBalancing(profile.useLoadBalancing());
			((SednaProfile) target).setTransparentApplicationFailover(profile.useTransparentApplicationFailover());
			((SednaProfile) target).setCsb30(profile.isCSB30());
		}
	}

	/**
	 * An ITA profile is represented by one server: the first in the map's iteration order supplies
	 * the seratio, archive and proxy settings. An empty server map throws NoSuchElementException.
	 * Each non-null system adds one record-management entry and one workflow entry, in the same
	 * order.
	 */
	private void convertITAServerProperties(Profile profile, ITAProfile target)
	{
		if (null == target || null == profile)
			return;
		Map<String, Server> servers = profile.getServers();
		Server sernummyServer = servers.get(servers.keySet().iterator().next());
		target.setSeratioName(sernummyServer.getSeratioServer());
		target.setSeratioPort(sernummyServer.getSeratioPort());
		if (null != sernummyServer.getItaProperties())
		{
			target.setServerName(sernummyServer.getItaProperties().getArchiveServer());
			target.setServerPort(sernummyServer.getItaProperties().getArchivePort());
		}
		List<RecordManagementServer> rmServers = new ArrayList<>();
		List<WorkflowServer> wfServers = new ArrayList<>();
		Collection<SERSystem> systems = profile.getSystems().values();
		for (SERSystem theSystem : systems)
		{
			if (null == theSystem)
				continue;
			RecordManagementServer rmServer = new RecordManagementServer();
			WorkflowServer wfServer = new WorkflowServer();
			setUpRecordManager(theSystem, rmServer);
			setUpWfServer(theSystem, wfServer);
			wfServers.add(wfServer);
			rmServers.add(rmServer);
		}
		target.setRecordManagementServer(rmServers);
		target.setWorkflowServers(wfServers);

		ProxyServer proxyServer = new ProxyServer();
		ITAServer itaProperties = sernummyServer.getItaProperties();
		proxyServer.setActive(itaProperties.isProxyActive());
		proxyServer.setPort(itaProperties.getPort());
		proxyServer.setProtocol(itaProperties.getProtocol());
		proxyServer.setUrl(itaProperties.getProxy());
		target.setProxyServer(proxyServer);
	}

	/**
	 * Converts each profile with convert. A profile with an unknown type adds null to the list.
	 */
	private Profiles convertProfilesToClientProfiles(Collection<Profile> profiles, AdminSession adminSession) throws SQLException
	{
		Profiles result = new Profiles();
		List<DetailedProfile> clientProfiles = new ArrayList<>();

		for (Profile curProfile : profiles)
		{
			clientProfiles.add(convert(curProfile, adminSession));
		}
		result.setProfiles(clientProfiles);
		return result;
	}

	/**
	 * Builds the server list sorted by availability order, then adds one SystemSettings and one
	 * WorkflowServer for each system not deleted in the database. These are appended to the lists
	 * already held by the target.
	 */
	private void convertSednaServerProperties(Profile profile, SednaProfile target, AdminSession adminSession) throws SQLException
	{
		if (null == target || null == profile)
			return;
		List<SednaServer> sednaServers = new ArrayList<>();
		for (Server currentServer : profile.getServers().values())
		{
			if (null == currentServer)
				continue;
			SednaServer result = new SednaServer();

			// The order is stored as a string. A non-numeric value throws NumberFormatException
			// here.
			int order = Integer.parseInt(currentServer.getAvailabilityorder());
			String name = currentServer.getSeratioServer();
			String port = currentServer.getSeratioPort();
			result.setOrder(order);
			result.setServerName(name);
			result.setServerPort(port);
			sednaServers.add(result);
		}
		// Ascending order. For example, orders 2 and 1 come out as [1, 2].
		Collections.sort(sednaServers, (final SednaServer serv1, final SednaServer serv2) ->
						{
							return serv1.getOrder() - serv2.getOrder();
						});
		target.setSednaServers(sednaServers);

		Map<String, SERSystem> systems = profile.getSystems();
		List<SystemSettings> systemSettingsList = target.getSystemSettings();
		List<WorkflowServer> wfServerList = target.getWorkflowServers();
		boolean isProfileActive = profile.isActive();
		for (SERSystem curSystem : systems.values())
		{
			if (curSystem == null || curSystem.isDeletedInDb())
				continue;
			SystemSettings curSystemSettings = new SystemSettings();
			// loggedIn is set only when the profile is active and the admin session has a cached
			// login for this system.
			setUpSystemSettings(curSystem, curSystemSettings, isProfileActive, adminSession, profile.getId());
			setUpSystemCollaborationSettings(curSystemSettings, adminSession);
			systemSettingsList.add(curSystemSettings);
			WorkflowServer wfServer = new WorkflowServer();
			setUpWfServer(curSystem, wfServer);
			wfServerList.add(wfServer);
		}
	}

	/**
	 * "ita" gives 0. "csb" gives 1 with exactly one server, and 2 otherwise, including zero
	 * servers. Any other type string gives -1.
	 */
	private int convertType(Profile profile)
	{
		int result = -1;
		String type = profile.getType();
		if ("ita".equals(type))
		{
			result = 0;
		}
		else if ("csb".equals(type))
		{
			if (profile.getServers().size() == 1)
			{
				result = 1;
			}
			else
			{
				result = 2;
			}
		}
		return result;
	}

	/**
	 * The removed flag is passed in separately instead of being read from the source. The only
	 * caller shown passes the source's own flag.
	 */
	private com.sytavia.cubeadmin.client.transfer.System createAndFillSystem(SERSystem systemToCopyFrom, boolean isRemoved)
	{
		com.sytavia.cubeadmin.client.transfer.System newSystem = new com.sytavia.cubeadmin.client.transfer.System();
		newSystem.setActive(systemToCopyFrom.isActive());
		newSystem.setId(systemToCopyFrom.getId());
		newSystem.setSystemName(systemToCopyFrom.getName());
		newSystem.setDisplayName(systemToCopyFrom.getDisplayName());
		newSystem.setRemoved(isRemoved);
		newSystem.setServerName(systemToCopyFrom.getServerName());
		newSystem.setProfileId(systemToCopyFrom.getProfileId());
		return newSystem;
	}

	/**
	 * Sets the profile to "ita", persists its single server built from the client data, and
	 * creates one system row for each system name found in the record-management and workflow
	 * lists. Each new system gets the combined settings and is put into the profile's system map
	 * under its new id.
	 */
	private void createServerAndSystemForItaProfile(DetailedProfile detailedProfile, DBActionManager dbActionManager, Profile profile) throws SQLException
	{
		profile.setType("ita");
		ITAProfile theITAProfile = (ITAProfile) detailedProfile;
		Server server = new Server();
		ITAServer itaServer = new ITAServer();
		server.setItaProperties(itaServer);
		fillITAServer(theITAProfile, server);
		dbActionManager.createServerForProfile(profile, server);

		HashMap<String, UnifiedSystem> systems = unifySystems(theITAProfile);
		for (String systemName : systems.keySet())
		{
			UnifiedSystem currentUnifiedSystem = systems.get(systemName);
			SERSystem serSystem = dbActionManager.createSystemForProfile(profile, systemName);
			fillSERSystem(currentUnifiedSystem, serSystem);
			profile.getSystems().put(serSystem.getId(), serSystem);
		}
	}

	/**
	 * Sets the profile to "csb", persists every Sedna server, and creates a system for each
	 * workflow entry. Each SystemSettings entry then either takes over the system created for the
	 * same id or creates another system, and receives its settings. Workflow-created systems not
	 * taken over are added to the profile at the end.
	 */
	private void createServerAndSystemsForSednaProfile(DetailedProfile detailedProfile, DBActionManager dbActionManager, Profile profile) throws SQLException
	{
		profile.setType("csb");
		SednaProfile sednaProfile = (SednaProfile) detailedProfile;
		List<SednaServer> sednaServerList = sednaProfile.getSednaServers();
		for (SednaServer currentSednaServer : sednaServerList)
		{
			Server server = new Server();
			fillServer(currentSednaServer, server);
			dbActionManager.createServerForProfile(profile, server);
		}

		List<WorkflowServer> wfServerList = sednaProfile.getWorkflowServers();
		HashMap<String, SERSystem> systemsHashMap = new HashMap<>();
		for (WorkflowServer currentWorkflowServer : wfServerList)
		{
			String systemName = currentWorkflowServer.getSystemName();
			if (systemName == null)
			{
				// A null system name is stored as an empty string, not as null.
				systemName = "";
			}

			SERSystem newSystem = dbActionManager.createSystemForProfile(profile, systemName);
			newSystem.setWfactive(currentWorkflowServer.isActive());
			String wfPort = currentWorkflowServer.getServerPort();
			if (wfPort != null)
			{
				newSystem.setWfPort(wfPort);
			}

			String wfServer = currentWorkflowServer.getServerName();
			if (wfServer != null)
			{
				newSystem.setWfServer(wfServer);
			}
			systemsHashMap.put(newSystem.getId(), newSystem);
		}

		List<SystemSettings> systemSettingsList = sednaProfile.getSystemSettings();
		for (SystemSettings currentSystemSettings : systemSettingsList)
		{
			String systemName = currentSystemSettings.getSystemName() == null ? "" : currentSystemSettings.getSystemName();
			SERSystem systemToSave = null;
			// Matching is by id. A settings entry whose id matches no workflow-created system gets
			// a system row of its own.
			if (systemsHashMap != null && !systemsHashMap.isEmpty() && systemsHashMap.containsKey(currentSystemSettings.getId()))
			{
				systemToSave = systemsHashMap.get(currentSystemSettings.getId());
				systemsHashMap.remove(currentSystemSettings.getId());
			}

			if (systemToSave == null)
			{
				systemToSave = dbActionManager.createSystemForProfile(profile, systemName);
			}
			List<ValueWithActiveState> renderingServiceUrls = currentSystemSettings.getRenderingServiceUrls();
			if (renderingServiceUrls == null)
			{
				renderingServiceUrls = new ArrayList<>();
			}
			systemToSave.setRenderingServiceUrls(renderingServiceUrls);
			String retrievalProfileId = currentSystemSettings.getRetrievalProfileId();
			if (retrievalProfileId == null)
			{
				retrievalProfileId = "";
			}
			systemToSave.setRetrievalProfileId(retrievalProfileId);
			systemToSave.setActive(currentSystemSettings.isActive());
			String descriptorProfileId = currentSystemSettings.getDescriptorProfileId();
			if (descriptorProfileId == null)
			{
				descriptorProfileId = "";
			}

			systemToSave.setWikiId(descriptorProfileId);
			// wikiActive depends only on whether the client sent any descriptor profile id. An
			// empty id still counts as active.
			systemToSave.setWikiActive(currentSystemSettings.getDescriptorProfileId() != null);
			systemToSave.setGridPreviewMode(currentSystemSettings.getGridPreviewMode());

			systemToSave.setUseUserPicture(currentSystemSettings.isUseUserPicture());
			systemToSave.setDeletedInDb(currentSystemSettings.isDeleted());
			systemToSave.setLoginWithoutRoleAllowed(currentSystemSettings.isLoginWithoutRoleAllowed());
			systemToSave.setAllowedRoles(currentSystemSettings.getAllowedRoles());
			systemToSave.setSmartCubeDescriptorId(currentSystemSettings.getSmartCubeDescriptorId());
			profile.getSystems().put(systemToSave.getId(), systemToSave);
		}

		// Whatever is left in the map are workflow-created systems that no settings entry took
		// over. They join the profile with only their workflow data.
		if (systemsHashMap != null && !systemsHashMap.isEmpty())
		{
			for (SERSystem serSystem : systemsHashMap.values())
			{
				profile.getSystems().put(serSystem.getId(), serSystem);
			}
		}
	}

	/**
	 * Copies the client's ITA fields into the server and its ITA properties. A null client field
	 * leaves the existing value in place. The client's server name is used as both the server name
	 * and the archive server name. Proxy fields are copied only when a proxy object was sent.
	 */
	private void fillITAServer(ITAProfile itaProfile, Server server)
	{
		String name = itaProfile.getServerName();
		if (name != null)
		{
			server.setName(name);
		}

		String seratioPort = itaProfile.getSeratioPort();
		if (seratioPort != null)
		{
			server.setSeratioPort(seratioPort);
		}

		String seratioServerName = itaProfile.getSeratioName();
		if (seratioServerName != null)
		{
			server.setSeratioServer(seratioServerName);
		}

		ITAServer itaServer = server.getItaProperties();
		itaServer.setActive(itaProfile.isActive());
		String portNumber = itaProfile.getServerPort();
		if (portNumber != null)
		{
			itaServer.setArchivePort(portNumber);
		}

		String serverName = itaProfile.getServerName();
		if (serverName != null)
		{
			itaServer.setArchiveServer(serverName);
		}

		ProxyServer proxyServer = itaProfile.getProxyServer();
		if (proxyServer != null)
		{
			itaServer.setProxyActive(proxyServer.isActive());
			String proxyPortNumber = proxyServer.getPort();
			if (proxyPortNumber != null)
			{
				itaServer.setPort(proxyPortNumber);
			}

			String protocol = proxyServer.getProtocol();
			if (protocol != null)
			{
				itaServer.setProtocol(protocol);
			}

			String theUrl = proxyServer.getUrl();
			if (theUrl != null)
			{
				itaServer.setProxy(theUrl);
			}
		}
		server.setItaProperties(itaServer);
	}

	/**
	 * Copies the editable common fields onto the stored profile. Load balancing and failover are
	 * copied only from a SednaProfile. Null arguments do nothing.
	 */
	private void fillProfile(Profile profile, DetailedProfile detailProfile)
	{
		if (null == profile || null == detailProfile)
		{
			return;
		}

		profile.setActive(detailProfile.isActive());
		profile.setFmtxtini(detailProfile.getFmttxtini());
		profile.setFormini(detailProfile.getFormini());
		profile.setSsl(detailProfile.isSsl());
		profile.setName(detailProfile.getProfileName());
		if (detailProfile instanceof SednaProfile)
		{
			SednaProfile sednaProfile = (SednaProfile) detailProfile;
			profile.setLoadBalancing(sednaProfile.useLoadBalancing());
			profile.setTransparentApplicationFailover(sednaProfile.useTransparentApplicationFailover());
		}
	}

	private ProxyServer fillProxy(ProxyServer proxy) throws EvitaWebException
	{
		try
		{
			if (!"".equals(proxy.getUrl()) && !"".equals(proxy.getPort()))
			{
				GetMethod getMethod = new GetMethod(proxy.getProtocol() + "://" + proxy.getUrl() + ":" + proxy.getPort() + "/tcpip/ser.jsp");
				HttpClient client = new HttpClient();
				client.executeMethod(getMethod);
				String bodyData = getMethod.getResponseBodyAsString();
				// A checkbox counts as on only when extractValue returns "checked", which it does
				// when the tag has no value but contains that word.
				proxy.setDebugModeActive(CHECKED.equals(extractValue(bodyData, "debugMode")));
				proxy.setEncryptedCommunicationActive(CHECKED.equals(extractValue(bodyData, "encrypted")));
				proxy.setItaServerName(extractValue(bodyData, "itaHost"));
				proxy.setItaServerPort(extractValue(bodyData, "itaPort"));
				proxy.setSeratioServerName(extractValue(bodyData, "seratioHost"));
				proxy.setSeratioServerPort(extractValue(bodyData, "seratioPort"));
			}
			return proxy;
		}
		catch (UnknownHostException e)
		{
			throw new EvitaWebException("Unknown host: " + proxy.getProtocol() + "://" + proxy.getUrl() + ":" + proxy.getPort(), e);
		}
		catch (IOException e)
		{
			throw new EvitaWebException(e);
		}
	}

	/**
	 * Applies a unified system's record-management and workflow settings to the stored system. An
	 * absent part or a null string leaves the existing values in place.
	 */
	private void fillSERSystem(UnifiedSystem unifiedSystem, SERSystem target)
	{
		if (unifiedSystem.rmServer != null)
		{
			target.setFmActive(unifiedSystem.rmServer.isActive());
			String serverUrl = unifiedSystem.rmServer.getServerUrl();
			if (serverUrl != null)
			{
				target.setFmUrl(serverUrl);
			}
		}
		if (unifiedSystem.wfServer != null)
		{
			target.setWfactive(unifiedSystem.wfServer.isActive());
			String wfPort = unifiedSystem.wfServer.getServerPort();
			if (wfPort != null)
			{
				target.setWfPort(wfPort);
			}

			String serverName = unifiedSystem.wfServer.getServerName();
			if (serverName != null)
			{
				target.setWfServer(serverName);
			}
		}
	}

	/**
	 * The server name is used as both the seratio host and the display name. The numeric order is
	 * stored as a string, which convertSednaServerProperties parses back.
	 */
	private void fillServer(SednaServer sednaServer, Server server)
	{
		String port = sednaServer.getServerPort();
		if (port != null)
		{
			server.setSeratioPort(port);
		}

		String serverName = sednaServer.getServerName();
		if (serverName != null)
		{
			server.setSeratioServer(serverName);
			server.setName(serverName);
		}
		server.setAvailabilityorder(String.valueOf(sednaServer.getOrder()));
	}

	/**
	 * Returns the stored servers whose seratio host does not appear among the client's Sedna
	 * server names. For example, stored {a, b} against client {b, c} gives [a]. Fresh sets are
	 * built, so getAsymmetricSetDifference can change them without affecting the inputs.
	 */
	private List<Server> findDeletedServers(Collection<Server> serverList, Collection<SednaServer> sednaServerList)
	{
		Set<String> serverSeratioNameSet = new HashSet<>();
		for (Server server : serverList)
		{
			serverSeratioNameSet.add(server.getSeratioServer());
		}

		Set<String> sednaServerSet = new HashSet<>();
		for (SednaServer sednaServer : sednaServerList)
		{
			sednaServerSet.add(sednaServer.getServerName());
		}

		List<String> seratioServerDifference = getAsymmetricSetDifference(serverSeratioNameSet, sednaServerSet);
		List<Server> result = new ArrayList<>();
		for (Server server : serverList)
		{
			if (seratioServerDifference.contains(server.getSeratioServer()))
			{
				result.add(server);
			}
		}
		return result;
	}

	/**
	 * The reverse of findDeletedServers: client servers whose name matches no stored seratio host.
	 * For stored {a, b} against client {b, c} this gives [c].
	 */
	private List<SednaServer> findNewSednaServers(Collection<Server> serverList, Collection<SednaServer> sednaServerList)
	{
		Set<String> serverSeratioNameSet = new HashSet<>();
		for (Server server : serverList)
		{
			serverSeratioNameSet.add(server.getSeratioServer());
		}

		Set<String> sednaServerSet = new HashSet<>();
		for (SednaServer sednaServer : sednaServerList)
		{
			sednaServerSet.add(sednaServer.getServerName());
		}

		List<String> sednaServerDifference = getAsymmetricSetDifference(sednaServerSet, serverSeratioNameSet);
		List<SednaServer> result = new ArrayList<>();
		for (SednaServer sednaServer : sednaServerList)
		{
			if (sednaServerDifference.contains(sednaServer.getServerName()))
			{
				result.add(sednaServer);
			}
		}
		return result;
	}

	/**
	 * Reconciles live systems with the profile's systems in three passes. First, stored systems
	 * that are not deleted and whose name a server reports are refreshed and marked not removed.
	 * Second, reported systems whose id was not matched are created in the database as active.
	 * Last, stored systems missing from the result are marked removed. For example, stored {X, Y}
	 * against reported {X, Z} gives X refreshed, Z created and Y removed.
	 */
	private HashMap<String, SERSystem> getAllSystemFromDB(Profile profile, HashMap<String, HashMap<String, ISystem>> serverName2iSystems,
					DBActionManager dbActionManager) throws SQLException
	{
		HashMap<String, SERSystem> result = new HashMap<>();
		List<String> processedIds = new ArrayList<>();
		Map<String, SERSystem> profileSystemsMap = profile.getSystems();
		if (null != serverName2iSystems && !serverName2iSystems.isEmpty())
		{
			if (profileSystemsMap != null && !profileSystemsMap.isEmpty())
			{
				for (String serverName : serverName2iSystems.keySet())
				{
					for (SERSystem profileServerSystem : profileSystemsMap.values())
					{
						if (profileServerSystem.isDeletedInDb())
						{
							continue;
						}

						// The lookup is by system name, because getUpdatedSystems keyed each
						// server's map by name.
						ISystem iSystem = serverName2iSystems.get(serverName).get(profileServerSystem.getName());
						if (null != iSystem)
						{
							profileServerSystem.setDisplayName(iSystem.getDisplayString());
							profileServerSystem.setRemoved(false);
							profileServerSystem.setServerName(serverName);
							profileServerSystem.setProfileId(profile.getId());
							result.put(profileServerSystem.getId(), profileServerSystem);
							// The live system's id is recorded, not the stored system's id, and
							// the next pass tests against these live ids.
							processedIds.add(iSystem.getId());
						}
					}
				}
			}

			for (String serverName : serverName2iSystems.keySet())
			{
				for (ISystem iSystem : serverName2iSystems.get(serverName).values())
				{
					// Each live system whose id was not recorded above gets a new database row.
					if (!processedIds.stream().filter(c -> c.equals(iSystem.getId())).findFirst().isPresent())
					{
						// add this system to the profile's systems
						SERSystem currentSystem = dbActionManager.createSystemForProfile(profile, iSystem.getName());

						currentSystem.setActive(true);
						currentSystem.setDisplayName(iSystem.getDisplayString());
						currentSystem.setRemoved(false);
						currentSystem.setServerName(serverName);
						currentSystem.setProfileId(profile.getId());
						currentSystem.setDeletedInDb(false);
						result.put(currentSystem.getId(), currentSystem);
					}
				}
			}
		}

		// mark profile systems that no server reported as removed
		if (profileSystemsMap != null && !profileSystemsMap.isEmpty())
		{
			for (SERSystem serSystem : profileSystemsMap.values())
			{
				// This also covers systems deleted in the database, which the first pass skipped.
				// When no server reported anything, every stored system ends up marked removed.
				if (!result.values().stream().filter(system -> system.getId().equals(serSystem.getId())).findFirst().isPresent())
				{
					serSystem.setRemoved(true);
					result.put(serSystem.getId(), serSystem);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the document server that the admin session's server registry holds for the profile
	 * id, or whatever that registry returns when there is none.
	 */
	private DoxisServer getDoxisServerForProfileId(String profileId, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		return adminSession.getEwSession().getServers().getDocumentServerByProfileId(profileId);
	}

	/**
	 * Returns an empty list when the server returns no systems or throws a RuntimeException.
	 * Arrays.asList gives a fixed-size view, so callers must not add to the result.
	 */
	private List<ISystem> getISystemsFromDocumentServer(IDocumentServer ds)
	{
		List<ISystem> result = new ArrayList<>();
		ISystem[] systems = null;
		try
		{
			systems = ds.getSystems();
			if (null != systems)
			{
				result = Arrays.asList(systems);
			}
		}
		catch (RuntimeException e)
		{
			LOG.error("Couldn't get systems from server , skipping.  Reason: " + e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Returns null when the shared map is missing or does not contain the id.
	 */
	private Profile getProfileById(String id)
	{
		Profile result = null;
		Servers servers = EvitaWebSession.getServers(getServletConfig());
		if (null != servers.getProfiles())
		{
			result = servers.getProfiles().get(id);
		}
		return result;
	}

	/**
	 * Returns the login that loginOnServerAndCacheLogin cached for this profile and system. It
	 * returns null when the session has no login cache or the cache has no entry.
	 */
	private DoxisServer getServerAfterLogin(String profileId, String systemId, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		try
		{
			AdminSessionLoginCache loginSession = adminSession.getLoginCache();
			if (null == loginSession)
			{
				return null;
			}
			else
			{
				return loginSession.getLogin(profileId, systemId);
			}
		}
		catch (RuntimeException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Posts the proxy's target hosts and ports to its status page together with action=store, but
	 * only when the proxy is active and its url, port and protocol are all non-empty. The
	 * encrypted and debugMode flags are sent only when on. The response is not read, and an
	 * IOException goes to the caller.
	 */
	private void handleProxy(DetailedProfile detailedProfile) throws IOException
	{
		ITAProfile realProfile = (ITAProfile) detailedProfile;

		ProxyServer proxy = realProfile.getProxyServer();
		if (!(!proxy.isActive() || proxy.getUrl() == null || "".equals(proxy.getUrl()) || proxy.getPort() == null || "".equals(proxy.getPort()) || proxy.getProtocol() == null || ""
						.equals(proxy.getProtocol())))
		{
			PostMethod post = new PostMethod(proxy.getProtocol() + "://" + proxy.getUrl() + ":" + proxy.getPort() + "/tcpip/ser.jsp");
			post.addParameter("itaHost", proxy.getItaServerName());
			post.addParameter("itaPort", proxy.getItaServerPort());
			post.addParameter("seratioHost", proxy.getSeratioServerName());
			post.addParameter("seratioPort", proxy.getSeratioServerPort());
			if (proxy.isEncryptedCommunicationActive())
			{
				post.addParameter("encrypted", CHECKED);
			}
			if (proxy.isDebugModeActive())
			{
				post.addParameter("debugMode", CHECKED);
			}
			post.addParameter("action", "store");
			HttpClient client = new HttpClient();
			client.executeMethod(post);
		}
	}

	/**
	 * Writes the single server of an ITA profile according to how many server rows the database
	 * has. With none, one is created. With one, it is updated, and it is deleted again if the
	 * client cleared the server name. With more than one, a localized error is raised. An
	 * SQLException is wrapped in an EvitaWebException.
	 */
	private void saveITAServerForITAProfile(ITAProfile detailedProfile, Profile profile, DBActionManager dbActionManager, WebCubeResourceBundle adminResourceBundle)
					throws EvitaWebException
	{
		try
		{
			List<Server> servers = dbActionManager.findServerByProfileId(null, detailedProfile.getProfileId());
			if (servers.isEmpty())
			{
				Server newServer = dbActionManager.createServerForProfile(profile, detailedProfile.getServerName());
				fillITAServer(detailedProfile, newServer);
				dbActionManager.updateServer(newServer);
				profile.getServers().put(newServer.getId(), newServer);
			}

			if (servers.size() == 1)
			{
				Server theServer = servers.get(0);
				fillITAServer(detailedProfile, theServer);
				dbActionManager.updateServer(theServer);
				profile.getServers().put(theServer.getId(), theServer);
				if (detailedProfile.getServerName() == null || "".equals(detailedProfile.getServerName()))
				{
					dbActionManager.deleteServerById(null, theServer.getId());
				}
			}

			if (servers.size() > 1)
			{
				String message = WebCubeResourceBundle.getValue(adminResourceBundle, "admin.error.toomanyids");
				throw new EvitaWebException(message);
			}
		}
		catch (SQLException ex)
		{
			throw new EvitaWebException(ex);
		}
	}

	/**
	 * Syncs the profile's servers with the client's list by seratio host name. New names get a new
	 * server row, existing ones are updated, and stored servers absent from the client are deleted
	 * from the database and removed from the profile. An SQLException is wrapped in an
	 * EvitaWebException.
	 */
	private void saveSednaServersForSednaProfile(DetailedProfile detailedProfile, Profile profile, DBActionManager dbActionManager) throws EvitaWebException
	{
		SednaProfile sednaProfile = (SednaProfile) detailedProfile;
		try
		{
			Collection<Server> existingServers = profile.getServers().values();
			HashMap<String, Server> existingServersHashMap = new HashMap<>();
			for (Server server : existingServers)
			{
				existingServersHashMap.put(server.getSeratioServer(), server);
			}
			Collection<SednaServer> sednaServers = sednaProfile.getSednaServers();
			List<SednaServer> newSednaServers = findNewSednaServers(existingServers, sednaServers);
			// create new servers and update existing ones
			for (SednaServer currentSednaServer : sednaServers)
			{
				Server existingServer = null;
				// New servers are found before the loop, so a server created during this loop is
				// not mistaken for an existing one.
				if (newSednaServers.contains(currentSednaServer))
				{
					existingServer = dbActionManager.createServerForProfile(profile, currentSednaServer.getServerName());
				}
				else
				{
					// update the existing server
					existingServer = existingServersHashMap.get(currentSednaServer.getServerName());
				}
				// Both new and existing servers are filled from the client data and written back,
				// so a new row also receives its order and port.
				fillServer(currentSednaServer, existingServer);
				dbActionManager.updateServer(existingServer);
			}

			List<Server> deletedServerList = findDeletedServers(existingServers, sednaServers);
			for (Server theServer : deletedServerList)
			{
				dbActionManager.deleteServerById(null, theServer.getId());
				profile.getServers().remove(theServer.getId());
			}
		}
		catch (SQLException ex)
		{
			throw new EvitaWebException(ex);
		}
	}

	/**
	 * Updates the stored systems whose names appear in the client's record-management or workflow
	 * lists. Names that do not exist yet are skipped, so this path never creates systems. Matching
	 * is by name, not by id.
	 */
	private void savesSystemsForITAProfile(ITAProfile detailedProfile, DBActionManager dbActionManager) throws SQLException
	{
		if (null == detailedProfile)
		{
			return;
		}

		Profile profile = getProfileById(detailedProfile.getProfileId());
		Collection<SERSystem> existingSystems = null;
		if (null != profile)
		{
			existingSystems = profile.getSystems().values();
		}
		HashMap<String, SERSystem> existingSystemsHashMap = new HashMap<>();
		if (null != existingSystems)
		{
			for (SERSystem serSystem : existingSystems)
			{
				existingSystemsHashMap.put(serSystem.getName(), serSystem);
			}
		}

		HashMap<String, UnifiedSystem> systems = unifySystems(detailedProfile);
		for (String curSystemName : systems.keySet())
		{
			if (!existingSystemsHashMap.containsKey(curSystemName))
			{
				continue;
			}
			UnifiedSystem currentUnifiedSystem = systems.get(curSystemName);
			SERSystem serSystem = existingSystemsHashMap.get(curSystemName);
			fillSERSystem(currentUnifiedSystem, serSystem);
			dbActionManager.updateSystem(serSystem);
		}
	}

	/**
	 * Applies Sedna system settings by id. Systems the client flagged as deleted are deleted in
	 * the database, marked deletedInDb and removed from the profile's system map. Each remaining
	 * system that exists both in the client data and in the profile gets its workflow and system
	 * settings written, and its user pictures are refreshed afterwards.
	 */
	private void savesSystemsForSednaProfile(SednaProfile sednaProfile, DBActionManager dbActionManager) throws SQLException
	{
		if (null == sednaProfile)
		{
			return;
		}
		String id = sednaProfile.getProfileId();

		HashMap<String, SERSystem> existingSystemsHashMap = new HashMap<>();
		Profile profile = getProfileById(id);
		Map<String, SERSystem> existingSystems = null;

		if (null != profile)
		{
			existingSystems = profile.getSystems();
		}

		if (null != existingSystems)
		{
			for (SERSystem serSystem : existingSystems.values())
			{
				existingSystemsHashMap.put(serSystem.getId(), serSystem);
			}
		}

		HashMap<String, WorkflowServer> workflowHashMap = new HashMap<>();
		for (WorkflowServer currentWfServer : sednaProfile.getWorkflowServers())
		{
			workflowHashMap.put(currentWfServer.getId(), currentWfServer);
		}

		HashMap<String, SystemSettings> systemSettingsHashMap = new HashMap<>();
		for (SystemSettings currentSystemSettings : sednaProfile.getSystemSettings())
		{
			if (currentSystemSettings.isDeleted())
			{
				dbActionManager.deleteSystem(id, currentSystemSettings.getId());
				if (null != existingSystemsHashMap && !existingSystemsHashMap.isEmpty() && existingSystemsHashMap.containsKey(currentSystemSettings.getId()))
				{
					SERSystem markedAsDeletedInDBSystem = existingSystemsHashMap.get(currentSystemSettings.getId());
					markedAsDeletedInDBSystem.setDeletedInDb(true);
					if (null != existingSystems && existingSystems.containsValue(markedAsDeletedInDBSystem))
					{
						existingSystems.remove(markedAsDeletedInDBSystem.getId());
					}
					existingSystemsHashMap.remove(currentSystemSettings.getSystemName());
				}
				continue;
			}
			systemSettingsHashMap.put(currentSystemSettings.getId(), currentSystemSettings);
		}

		// CollectionUtils.retainAll returns a new collection of the client ids that are also
		// stored ids, so only systems present on both sides are updated here.
		Collection<String> existingIds = CollectionUtils.retainAll(systemSettingsHashMap.keySet(), existingSystemsHashMap.keySet());
		if (null != existingIds && !existingIds.isEmpty())
		{
			for (String currentId : existingIds)
			{
				SERSystem systemToSave = existingSystemsHashMap.get(currentId);

				// Workflow settings are matched to the system by the same id. A system without a
				// workflow entry keeps its stored workflow values.
				if (null != workflowHashMap && !workflowHashMap.isEmpty() && workflowHashMap.containsKey(currentId))
				{
					WorkflowServer workflowToSave = workflowHashMap.get(currentId);
					if (null != workflowToSave)
					{
						systemToSave.setWfactive(workflowToSave.isActive());
						systemToSave.setShowNoErrorForNoWFParticipation(workflowToSave.isShowError());
						systemToSave.setTerminateLoginIfWFLoginIsUnsuccessful(workflowToSave.isCancelLogon());
						// Null workflow server names and ports are stored as empty strings.
						systemToSave.setWfPort(workflowToSave.getServerPort() == null ? "" : workflowToSave.getServerPort());
						systemToSave.setWfServer(workflowToSave.getServerName() == null ? "" : workflowToSave.getServerName());
					}
				}
				SystemSettings settings = systemSettingsHashMap.get(currentId);
				if (null != settings)
				{
					systemToSave.setActive(settings.isActive());

					String descriptorProfileId = settings.getDescriptorProfileId();
					if (descriptorProfileId == null)
					{
						descriptorProfileId = "";
					}

					systemToSave.setWikiId(descriptorProfileId);
					// As when creating, the wiki is active whenever a descriptor profile id was
					// sent, even an empty one.
					systemToSave.setWikiActive(settings.getDescriptorProfileId() != null);

					List<ValueWithActiveState> renderingServiceUrls = settings.getRenderingServiceUrls();
					if (renderingServiceUrls == null)
					{
						renderingServiceUrls = new ArrayList<>();
					}
					systemToSave.setRenderingServiceUrls(renderingServiceUrls);
					String retrievalProfileId = settings.getRetrievalProfileId();
					if (retrievalProfileId == null)
					{
						retrievalProfileId = "";
					}
					systemToSave.setRetrievalProfileId(retrievalProfileId);
					systemToSave.setDeletedInDb(settings.isDeleted());
					systemToSave.setGridPreviewMode(settings.getGridPreviewMode());
					systemToSave.setUseUserPicture(settings.isUseUserPicture());
					systemToSave.setLoginWithoutRoleAllowed(settings.isLoginWithoutRoleAllowed());
					systemToSave.setAllowedRoles(settings.getAllowedRoles());
					systemToSave.setSmartCubeDescriptorId(settings.getSmartCubeDescriptorId());

					// save collaboration settings
					Map<String, String> collaborationSettings = settings.getCollaborationSettings();
					// Collaboration settings are saved only when the client sent a non-empty map,
					// so an empty map keeps the stored ones.
					if (collaborationSettings != null && !collaborationSettings.isEmpty())
					{
						dbActionManager.saveCollaborationSettings(settings.getId(), collaborationSettings);
					}
				}
				dbActionManager.updateSystem(systemToSave);
				// Pictures are refreshed for every updated system, whether or not the system uses
				// user pictures.
				EvitaWebObjects.getEvitaWebSession(getThreadLocalRequest()).fillUserPictures(systemToSave.getId());
			}
		}
	}

	/**
	 * Used only when creating a profile. Unlike fillProfile, it does not copy the Sedna-only
	 * flags.
	 */
	private void setupCommonServerProperties(Profile profile, DetailedProfile detailedProfile)
	{
		profile.setActive(detailedProfile.isActive());
		profile.setFmtxtini(detailedProfile.getFmttxtini());
		profile.setFormini(detailedProfile.getFormini());
		profile.setSsl(detailedProfile.isSsl());
		profile.setName(detailedProfile.getProfileName());
	}

	/**
	 * Fills the connection properties used to open a document server for one server of the
	 * profile. The archive host and port come from the ITA properties only for an "ita" profile
	 * that has them; otherwise the seratio host and port are used. MetaDataInit joins seratio
	 * host, port and database name, for example "srv1:5000:SYSTEM".
	 */
	private void setupItaProperites(IProperties props, Server server, Profile profile)
	{
		final String DBName = "SYSTEM";
		ITAServer itaServer = server.getItaProperties();
		if (null != itaServer && "ita".equals(profile.getType()))
		{
			props.setProperty(GLOBAL, "ArchivPort", itaServer.getArchivePort());
			props.setProperty(GLOBAL, "ArchivServerName", itaServer.getArchiveServer());
		}
		else
		{
			props.setProperty(GLOBAL, "ArchivPort", server.getSeratioPort());
			props.setProperty(GLOBAL, "ArchivServerName", server.getSeratioServer());
		}

		props.setProperty(GLOBAL, "SeratioServerName", server.getSeratioServer());
		props.setProperty(GLOBAL, "SeratioPort", server.getSeratioPort());

		props.setProperty(GLOBAL, "SysDBname", DBName);
		props.setProperty(GLOBAL, "FormIniFile", profile.getFormini());
		props.setProperty(GLOBAL, "FMTXTINI", profile.getFmtxtini());

		props.setProperty(GLOBAL, "useRetention", "1");
		props.setProperty(GLOBAL, "MetaDataInit", server.getSeratioServer() + ":" + server.getSeratioPort() + ":" + DBName);
		props.setProperty(GLOBAL, "useRetention", "1");
		props.setProperty(GLOBAL, "OperatorFix", "0");
	}

	/**
	 * Copies a stored system's record-management fields into a client entry, including id and
	 * display name, so the client can match it to the system.
	 */
	private void setUpRecordManager(SERSystem theSystem, RecordManagementServer result)
	{
		boolean fmActive = theSystem.isFmActive();
		String fmUrl = theSystem.getFmUrl();
		String name = theSystem.getName();
		result.setActive(fmActive);
		result.setServerUrl(fmUrl);
		result.setSystemName(name);
		result.setId(theSystem.getId());
		result.setDisplayName(theSystem.getDisplayName());
	}

	/**
	 * Collaboration settings are stored by system id. Nothing is set when the database returns
	 * none, so the SystemSettings default stays.
	 */
	private void setUpSystemCollaborationSettings(SystemSettings currentSystemSettings, AdminSession adminSession) throws SQLException
	{
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		if (currentSystemSettings != null)
		{
			Map<String, String> collaborationSettings = dbActionManager.findCollaborationSettingsForSystemId(currentSystemSettings.getId());
			if (collaborationSettings != null && !collaborationSettings.isEmpty())
			{
				currentSystemSettings.setCollaborationSettings(collaborationSettings);
			}
		}
	}

	/**
	 * Copies the stored system into the client settings. The retrieval and descriptor profile name
	 * fields receive the same ids as the id fields. loggedIn is set only for an active profile
	 * whose cached login exists; otherwise it keeps its default.
	 */
	private void setUpSystemSettings(SERSystem theSystem, SystemSettings curSystemSettings, boolean isProfileActive, AdminSession adminSession, String theProfileId)
	{
		curSystemSettings.setActive(theSystem.isActive());
		curSystemSettings.setRemoved(theSystem.isRemoved());
		curSystemSettings.setSystemName(theSystem.getName());
		curSystemSettings.setId(theSystem.getId());
		curSystemSettings.setDisplayName(theSystem.getDisplayName());
		curSystemSettings.setRenderingServiceUrls(theSystem.getRenderingServiceUrls());
		curSystemSettings.setRetrievalProfileId(theSystem.getRetrievalProfileId());
		curSystemSettings.setRetrievalProfileName(theSystem.getRetrievalProfileId());
		curSystemSettings.setDescriptorProfileId(theSystem.getWikiId());
		curSystemSettings.setDescriptorProfileName(theSystem.getWikiId());
		curSystemSettings.setSmartCubeDescriptorId(theSystem.getSmartCubeDescriptorId());
		curSystemSettings.setDeleted(theSystem.isDeletedInDb());
		curSystemSettings.setServerName(theSystem.getServerName());
		curSystemSettings.setProfileId(theSystem.getProfileId());
		curSystemSettings.setGridPreviewMode(theSystem.getGridPreviewMode());
		curSystemSettings.setUseUserPicture(theSystem.isUseUserPicture());
		curSystemSettings.setAllowedRoles(theSystem.getAllowedRoles());
		curSystemSettings.setLoginWithoutRoleAllowed(theSystem.isLoginWithoutRoleAllowed());

		if (isProfileActive)
		{
			if (null != adminSession.getLoginCache().getLogin(theProfileId, theSystem.getId()))
			{
				curSystemSettings.setLoggedIn(true);
			}
		}
	}

	/**
	 * Copies the stored workflow fields into a client entry. The system's terminate-login and
	 * no-error flags map to the client's cancelLogon and showError.
	 */
	private void setUpWfServer(SERSystem theSystem, WorkflowServer result)
	{
		boolean isWfActive = theSystem.isWfactive();
		boolean terminateLoginIfWFLoginIsUnsuccessful = theSystem.isTerminateLoginIfWFLoginIsUnsuccessful();
		boolean showNoErrorForNoWFParticipation = theSystem.isShowNoErrorForNoWFParticipation();
		String wfPort = theSystem.getWfPort();
		String wfServer = theSystem.getWfServer();
		String name = theSystem.getName();
		result.setActive(isWfActive);
		result.setCancelLogon(terminateLoginIfWFLoginIsUnsuccessful);
		result.setShowError(showNoErrorForNoWFParticipation);
		result.setServerName(wfServer);
		result.setServerPort(wfPort);
		result.setSystemName(name);
		result.setId(theSystem.getId());
		result.setDisplayName(theSystem.getDisplayName());
	}

	/**
	 * Merges the record-management and workflow entries of an ITA profile into one entry per
	 * system name. Record-management entries with a null name are skipped, and a later entry with
	 * the same name replaces an earlier one. Workflow entries join an existing name or start a new
	 * entry. For example, RM [A, B] and WF [B, C] give A(rm), B(rm+wf), C(wf).
	 */
	private HashMap<String, UnifiedSystem> unifySystems(ITAProfile detailedProfile)
	{
		List<RecordManagementServer> rmServers = detailedProfile.getRecordManagementServer();
		HashMap<String, UnifiedSystem> result = new HashMap<>();
		UnifiedSystem currentUnifiedSystem = null;
		for (RecordManagementServer rmServer : rmServers)
		{
			if (rmServer.getSystemName() != null)
			{
				currentUnifiedSystem = new UnifiedSystem();
				currentUnifiedSystem.rmServer = rmServer;
				result.put(rmServer.getSystemName(), currentUnifiedSystem);
			}
		}

		List<WorkflowServer> wfServerList = detailedProfile.getWorkflowServers();
		for (WorkflowServer wfServer : wfServerList)
		{
			String systemName = wfServer.getSystemName();
			if (result.containsKey(systemName))
			{
				currentUnifiedSystem = result.get(systemName);
				currentUnifiedSystem.wfServer = wfServer;
			}
			else
			{
				currentUnifiedSystem = new UnifiedSystem();
				currentUnifiedSystem.wfServer = wfServer;
				// A workflow entry with a null system name is stored under the null key, which
				// HashMap allows.
				result.put(systemName, currentUnifiedSystem);
			}
		}
		return result;
	}

	/**
	 * Writes the login-screen defaults back as global properties. The booleans are stored as "1"
	 * or "0", which getProfiles reads back. A null Profiles object or a null session id does
	 * nothing.
	 */
	private void updateDefaultProperties(Profiles changedProfiles, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		if (changedProfiles == null || sessionId == null)
		{
			return;
		}
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();

		String user = changedProfiles.getDefaultUser();
		String profile = changedProfiles.getDefaultProfile();
		String system = changedProfiles.getDefaultSystem();
		boolean showServerProfilesInTheLoginScreen = changedProfiles.isShowServerProfilesInTheLoginScreen();
		boolean showCustomersInTheLoginScreen = changedProfiles.isShowCustomersInTheLoginScreen();

		updateGlobalProperty("defaultUser", user, dbActionManager);
		updateGlobalProperty("defaultServer", profile, dbActionManager);
		updateGlobalProperty("defaultSystem", system, dbActionManager);
		updateGlobalProperty("showServerProfilesInTheLoginScreen", showServerProfilesInTheLoginScreen ? "1" : "0", dbActionManager);
		updateGlobalProperty("showCustomersInTheLoginScreen", showCustomersInTheLoginScreen ? "1" : "0", dbActionManager);
	}

	/**
	 * Updates only the first existing row with this name. A missing property is not created, and a
	 * null value leaves the row unchanged. Errors become an RPCException carrying only the
	 * message.
	 */
	private void updateGlobalProperty(String propertyName, String newValue, DBActionManager dbActionManager) throws RPCException
	{
		try
		{
			List<GlobalProperty> propertyPojos = dbActionManager.findPropertyByName(null, propertyName);
			if (propertyPojos != null && !propertyPojos.isEmpty())
			{
				GlobalProperty pojo = propertyPojos.get(0);
				if (newValue != null)
				{
					pojo.setValue(newValue);
					dbActionManager.updateProperty(pojo);
				}
			}
		}
		catch (RuntimeException | SQLException e)
		{
			LOG.error("", e);
			throw new RPCException(e.getMessage());
		}
	}

	/**
	 * The mechanisms are read from the preferences database manager reached through the admin
	 * session's DBActionManager.
	 */
	@Override
	public SecurityMechanisms getSecurityMechanisms(String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		return AdminSecurityHelper.getSecurityMechanismsFromDB(dbActionManager.getPreferencesDBManager());
	}

	/**
	 * Saves the changed mechanisms, reads the full list back, and hands that list to the
	 * forgot-password configuration so the running web session uses the new state.
	 */
	@Override
	public SecurityMechanisms saveAndReloadSecurityMechanisms(SecurityMechanisms mechanisms, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		onlySaveSecurityMechanisms(mechanisms, sessionId);
		SecurityMechanisms result = getSecurityMechanisms(sessionId);
		refreshForgotPasswordConf(adminSession, result);
		return result;
	}

	/**
	 * Writes only the entries whose state is CHANGED. Entries in other states, NEW among them, are
	 * not written here. The session is checked by each updateSecurityMechanism call and by the
	 * final getSecurityMechanisms call.
	 */
	@Override
	public SecurityMechanisms onlySaveSecurityMechanisms(SecurityMechanisms mechanisms, String sessionId) throws RPCException
	{
		List<SecurityMechanismTransferObject> mechanismList = mechanisms.getSecurityMechanismList();
		for (SecurityMechanismTransferObject curObject : mechanismList)
		{
			if (TransferObjectStatus.CHANGED.equals(curObject.getState()))
			{
				updateSecurityMechanism(curObject, sessionId);
			}
		}
		return getSecurityMechanisms(sessionId);
	}

	@Override
	public void deleteSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		AdminSecurityHelper.deleteSecurityMechanismFromDB(securityMechanism.getSecurityMechanismId(), dbActionManager.getPreferencesDBManager());
		// After a delete, the forgot-password configuration is refreshed with null instead of a
		// freshly loaded list.
		refreshForgotPasswordConf(adminSession, null);
	}

	/**
	 * Does nothing unless the admin session, its web session and that session's forgot-password
	 * configuration all exist.
	 */
	private void refreshForgotPasswordConf(AdminSession adminSession, SecurityMechanisms securityMechanisms)
	{
		if (adminSession != null && adminSession.getEwSession() != null && adminSession.getEwSession().getForgotPasswordConf() != null)
		{
			adminSession.getEwSession().getForgotPasswordConf().refreshForgotPasswordConfiguration(securityMechanisms);
		}
	}

	/**
	 * A null argument is not saved. It returns a new transfer object in state NEW with a random
	 * UUID as id, which the client can fill and send back. A non-null argument is written to the
	 * preferences database and returned as it is.
	 */
	@Override
	public SecurityMechanismTransferObject createNewSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		if (securityMechanism == null)
		{
			LOG.debug("securityMechanism is null");
			SecurityMechanismTransferObject result = new SecurityMechanismTransferObject();
			result.setState(TransferObjectStatus.NEW);
			result.setSecurityMechanismId(UUID.randomUUID().toString());
			LOG.debug("securityMechanism created with only id");
			return result;
		}
		try
		{
			DBActionManager dbActionManager = adminSession.getDbActionManager();
			AdminSecurityHelper.createSecurityMechanismInDB(securityMechanism, dbActionManager.getPreferencesDBManager());
			LOG.debug("securityMechanism created in DB");
			return securityMechanism;
		}
		catch (RuntimeException e)
		{
			LOG.error("Exception created in service", e);
			throwRPCException(adminSession.getEwSession(), e);
		}
		return null;
	}

	/**
	 * Writes the mechanism and returns the object it was given, not one read back from the
	 * database.
	 */
	@Override
	public SecurityMechanismTransferObject updateSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		AdminSecurityHelper.updateSecurityMechanismInDB(securityMechanism, dbActionManager.getPreferencesDBManager());
		LOG.info("updated");
		return securityMechanism;
	}

	@Override
	public ForgotPasswordTransferObject getForgotPasswordAssistantTransferObject(String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		return AdminSecurityHelper.getForgotPasswordSettingsFromDB(dbActionManager.getPreferencesDBManager());
	}

	/**
	 * Once the save returns a result, the submitted object, not the reloaded result, is put into
	 * the live forgot-password configuration.
	 */
	@Override
	public ForgotPasswordTransferObject saveAndReloadForgotPasswordSettings(ForgotPasswordTransferObject forgotPassword, String sessionId) throws RPCException
	{
		ForgotPasswordTransferObject result = onlySaveForgotPasswordSettings(forgotPassword, sessionId);
		if (result != null)
		{
			AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
			adminSession.getEwSession().getForgotPasswordConf().setForgotPasswordAssistantInformation(forgotPassword);
		}
		return result;
	}

	@Override
	public ForgotPasswordTransferObject onlySaveForgotPasswordSettings(ForgotPasswordTransferObject forgotPassword, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		AdminSecurityHelper.updateForgotPasswordSettingsInDB(forgotPassword, dbActionManager.getPreferencesDBManager());
		LOG.info("updated");
		return getForgotPasswordAssistantTransferObject(sessionId);
	}

	@Override
	public AccountManagementTransferObject getAccountManagementTransferObject(String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		return AdminSecurityHelper.getAccountManagementSettingsFromDB(dbActionManager.getPreferencesDBManager());
	}

	/**
	 * Takes the same steps as onlySaveAccountManagementSettings; no live configuration is
	 * refreshed here.
	 */
	@Override
	public AccountManagementTransferObject saveAndReloadAccountManagementSettings(AccountManagementTransferObject accountManagementTransferObject, String sessionId)
					throws RPCException
	{
		return onlySaveAccountManagementSettings(accountManagementTransferObject, sessionId);
	}

	@Override
	public AccountManagementTransferObject onlySaveAccountManagementSettings(AccountManagementTransferObject accountManagementTransferObject, String sessionId) throws RPCException
	{
		AdminSession.checkSessionValidity(getThreadLocalRequest(), sessionId);
		AdminSession adminSession = AdminSession.getAdminSession(getThreadLocalRequest(), sessionId);
		DBActionManager dbActionManager = adminSession.getDbActionManager();
		AdminSecurityHelper.updateAccountManagementSettingsInDB(accountManagementTransferObject, dbActionManager.getPreferencesDBManager());
		LOG.info("updated");
		return getAccountManagementTransferObject(sessionId);
	}

	@Override
	public void logThrowable(LogLevel level, String message, String throwable, StackTraceElement[] serverTrace, String strongName)
	{
		String symbolMaps = null;
		EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getThreadLocalRequest().getSession());
		if (null != evitaWebSession)
		{
			symbolMaps = evitaWebSession.getInitParameter("MainSymbolMaps");
		}
		logThrowable(level, message, throwable, serverTrace, strongName, symbolMaps);
	}

	/**
	 * Logs the gwt stack trace with deobfuscation
	 *
	 * @param level
	 *            - the log level
	 * @param message
	 *            - the log message
	 * @param throwable
	 *            - the gwt throwable
	 * @param serverStackTrace
	 *            - the server Stack trace elements
	 * @param strongName
	 *            - the GWT permutation strong name
	 * @param symbolMaps
	 *            - the location of the symbol maps
	 */
	public void logThrowable(LogLevel level, String message, String throwable, StackTraceElement[] serverStackTrace, String strongName, String symbolMaps)
	{
		Exception e = null;
		if (symbolMaps != null && serverStackTrace != null)
		{
			StackTraceDeobfuscator deobfuscator = new StackTraceDeobfuscator(symbolMaps);
			e = new Exception();
			e.setStackTrace(deobfuscator.deobfuscateStackTrace(serverStackTrace, strongName));
		}
		switch (level)
		{
		// The client's level decides which log4j method is used. A level without a case here is
		// logged at INFO.
		case DEBUG:
			LOG.debug(message + "\n" + throwable, e);
			break;
		case ERROR:
			LOG.error(message + "\n" + throwable, e);
			break;
		case FATAL:
			LOG.fatal(message + "\n" + throwable, e);
			break;
		case INFO:
			LOG.info(message + "\n" + throwable, e);
			break;
		case TRACE:
			LOG.trace(message + "\n" + throwable, e);
			break;
		case WARN:
			LOG.warn(message + "\n" + throwable, e);
			break;
		default:
			LOG.info(message + "\n" + throwable, e);
			break;

		}
	}
}
