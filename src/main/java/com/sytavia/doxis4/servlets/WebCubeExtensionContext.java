/*
 * Holds the fixed settings handed to one extension: its name, class loader, configuration path,
 * document server, system and server profile name, all set once in the constructor. Instances are
 * looked up from servlet context attributes under CONTEXT_KEY_PREFIX plus the extension name, as
 * WebCubeExtensionServletRequest does. getAvailableServers is computed again on each call from the
 * web session's current server profiles.
 */
package com.sytavia.doxis4.servlets;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISystem;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtensionContext;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtensionProfile;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.Servers;
import com.sytavia.evITAWeb.util.functions.Functions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import javax.servlet.ServletContext;

public class WebCubeExtensionContext implements IWebCubeExtensionContext{

	/**
	 * Prefix of the servlet context attribute key, so extension ext is stored under
	 * webCubeContext_ext.
	 */
	public static final String CONTEXT_KEY_PREFIX = "webCubeContext_";

	private final String name;
	private final ClassLoader classloader;
	private final String confPath;
	private final IDocumentServer server;
	private final ISystem system;
	private final String profileName;

	private final ServletContext context;

    public WebCubeExtensionContext(final ServletContext context,final String name,final ClassLoader classloader,final String confPath,final IDocumentServer server,final ISystem system,final String profileName) {
        this.name = name;
        this.classloader = classloader;
        this.confPath = confPath;
		this.context = context;
		this.server = server;
		this.system = system;
		this.profileName = profileName;
    }

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ClassLoader getClassloader() {
		return classloader;
	}

	@Override
	public String getConfPath() {
		return confPath;
	}

	@Override
	public IDocumentServer getServer() {
		return server;
	}

	@Override
	public ISystem getSystem() {
		return system;
	}

	/**
	 * Builds a new set on each call, with one WebCubeExtensionProfile, named after the profile,
	 * for each server profile whose lookup yields a document server. A missing web session or a
	 * null profile map gives an empty set.
	 */
	public Collection<IWebCubeExtensionProfile> getAvailableServers(){
		if(EvitaWebSession.getEvitaWebSession(context) == null)
			return Collections.emptySet();

		final Servers servers = EvitaWebSession.getEvitaWebSession(context).getServers();

		if(servers.getProfiles()==null){
			return Collections.emptySet();
		}

		final HashSet<IWebCubeExtensionProfile> webCubeProfiles = new HashSet<>();

		servers.getProfiles().values().forEach(profile ->
			Functions.Option(servers.getDocumentServerByProfileId(profile.getId()))
					.map(DoxisServer::getDocumentServer)
					.map(docServer -> new WebCubeExtensionProfile(profile.getName(),docServer))
					.ifPresent(webCubeProfiles::add));

		return webCubeProfiles;
	}

	@Override
	public String getServerProfileName() {
		return profileName;
	}
}
