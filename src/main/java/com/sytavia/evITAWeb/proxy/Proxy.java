/*
 * Holds proxy settings per server name in memory. The map is filled from the servers of "ita"-type
 * profiles in the preferences database and then changed entry by entry through edit and delete.
 * Unknown names read as "" for strings and false for isUseProxy. Edits and deletions change only
 * the map; nothing here writes them back to the database.
 */
package com.sytavia.evITAWeb.proxy;

import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.ITAServer;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.Server;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.ServletContext;

public class Proxy
{
	/**
	 * Keyed by server name, so same-named servers in different profiles overwrite each other, and
	 * the last one loaded wins.
	 */
	HashMap<String, ProxyServers> proxyServers = new HashMap<String, ProxyServers>();
	
	public Proxy()
	{
	}
	
	public Proxy(ServletContext sctx) throws SQLException
	{
		if (sctx != null)
		{
			// Registered under "proxy" before init loads anything, so the attribute exists even if
			// init throws.
			sctx.setAttribute("proxy", this);
		}
		init(sctx);
	}

	public void deleteProxyProperty(String profileServerName)
	{
		proxyServers.remove(profileServerName);
	}
	
	
	/**
	 * Updates an existing entry in place or adds a new one; either way all four settings are
	 * replaced.
	 */
	public void editProxyProperty(String profileServerName, boolean isActiv, String host, String protocol, String port)
	{
		ProxyServers proxyServer = proxyServers.get(profileServerName);
		if (proxyServer != null)
		{
			proxyServer.setIsActive(isActiv);
			proxyServer.setHost(host);
			proxyServer.setProtocol(protocol);
			proxyServer.setPort(port);
		} else
		{
			proxyServer = new ProxyServers();
			proxyServer.setIsActive(isActiv);
			proxyServer.setHost(host);
			proxyServer.setProtocol(protocol);
			proxyServer.setPort(port);
			proxyServers.put(profileServerName, proxyServer);
		}	
	}
	
	public String getProxyIp(String profileServerName)
	{
		ProxyServers proxyServer = proxyServers.get(profileServerName);
		if (proxyServer == null)
		{
			return "";
		}
		else
		{
			return proxyServer.getHost();
		}
		
        
	}

	public String getProxyPort(String profileServerName)
	{
		ProxyServers proxyServer = proxyServers.get(profileServerName);
		if (proxyServer == null)
		{
			return "";
		}
		else
		{
			return proxyServer.getPort();
		}
	}
	
	public String getProxyProtokoll(String profileServerName)
	{
		ProxyServers proxyServer = proxyServers.get(profileServerName);
		if (proxyServer == null)
		{
			return "";
		}
		else
		{
			return proxyServer.getProtocol();
		}
	}
	
	/**
	 * Adds to the map without clearing it, so a second call overwrites same-named entries and
	 * keeps the others. Profiles whose type is not exactly "ita" are skipped.
	 */
	public void init(ServletContext sctx) throws SQLException
	{
		PreferencesDBManager preferencesDBManager = EvitaWebObjects.getEvitaWebSession(sctx).getPreferencesDBManager();
		DBActionManager dbActionManager = new DBActionManager(preferencesDBManager);
		for (Profile profile : dbActionManager.findAllProfiles(null))
		{
			if (!"ita".equals(profile.getType()))
			{
				continue;
			}
			for (Server server : profile.getServers().values())
			{
				String serverName=server.getName();

				ITAServer itaServer = server.getItaProperties();				
				ProxyServers proxyServer = new ProxyServers();
				proxyServer.setIsActive(itaServer.isProxyActive());
				proxyServer.setHost(itaServer.getProxy());
				proxyServer.setProtocol(itaServer.getProtocol());
				proxyServer.setPort(itaServer.getPort());
				proxyServers.put(serverName, proxyServer);				
			}
			
		}
	}

	/**
	 * Looks up the same map as the getters; only an entry that exists and is marked active returns
	 * true.
	 */
	public boolean isUseProxy(String itaServerName)
	{
		ProxyServers proxyServer = proxyServers.get(itaServerName);
		if (proxyServer == null)
		{
			return false;
		}
		else
		{
			return proxyServer.isActive();
		}
		
	}
}
