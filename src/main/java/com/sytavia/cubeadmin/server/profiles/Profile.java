/*
 * Holds one server profile in memory: identity, type, ini text, flags, and the servers and systems
 * that belong to it, kept in maps. Most setters also raise the dirty flag, so isDirty reports
 * edits made through them. The load balancing, failover and isCSB30 setters do not raise it, and
 * setDirty itself only stores the flag. getServersByAvailabilityOrder returns the servers sorted
 * by their availability order number.
 */
package com.sytavia.cubeadmin.server.profiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Profile {

/**
 * The two values type is given here; a new profile starts as TYPE_CSB.
 */
public static final String TYPE_CSB = "csb";
public static final String TYPE_ITA = "ita";

public static final String DEFAULT_USER = "defaultUser";
public static final String DEFAULT_SYSTEM = "defaultSystem";
public static final String DEFAULT_PROFILE = "defaultServer";

public static final String SHOW_SERVER_PROFILES_IN_THE_LOGIN_SCREEN = "showServerProfilesInTheLoginScreen";
public static final String SHOW_CUSTOMERS_IN_THE_LOGIN_SCREEN = "showCustomersInTheLoginScreen";

private String id;
private String name;
private String type = TYPE_CSB;
private String fmtxtini = "";
private String formini = "";
private boolean ssl;
private boolean active;
private boolean defaultProfile;
private Map<String, Server> servers = new HashMap<String, Server>();
private Map<String, SERSystem> systems = new HashMap<String, SERSystem>();
/**
 * Set to true by ten setters and cleared only through setDirty(false).
 */
private boolean dirty = false;
private boolean loadBalancing;
private boolean transparentApplicationFailover;

private boolean isCSB30 = false;

public String getId() {
	return id;
}

public void setId(String id) {
	this.id = id;
	this.setDirty(true);
}

public String getName() {
	return name;
}

public void setName(String name) {
	this.name = name;
	this.setDirty(true);
}

public String getType() {
	return type;
}

public void setType(String type) {
	this.type = type;
	this.setDirty(true);
}

public String getFmtxtini() {
	return fmtxtini;
}

public void setFmtxtini(String fmtxtini) {
	this.fmtxtini = fmtxtini;
	this.setDirty(true);
}

public String getFormini() {
	return formini;
}

public void setFormini(String formini) {
	this.formini = formini;
	this.setDirty(true);
}

public boolean isActive() {
	return active;
}

public void setActive(boolean active) {
	this.active = active;
	this.setDirty(true);
}

public boolean isDefaultProfile() {
	return defaultProfile;
}

public void setDefaultProfile(boolean defaultProfile) {
	this.defaultProfile = defaultProfile;
	this.setDirty(true);
}

public Map<String, Server> getServers() {
	return servers;
}

/**
 * Stores the passed map itself, so later changes to it show through getServers; getServers also
 * hands out this live map, and edits made through it do not raise dirty.
 */
public void setServers(Map<String, Server> servers) {
	this.servers = servers;
	this.setDirty(true);
}

public Map<String, SERSystem> getSystems() {
	return systems;
}

public void setSystems(Map<String, SERSystem> systems) {
	this.systems = systems;
	this.setDirty(true);
}

public boolean isSsl() {
	return ssl;
}

public void setSsl(boolean ssl) {
	this.ssl = ssl;
	this.setDirty(true);
}

public boolean isDirty() {
	return dirty;
}

public void setDirty(boolean dirty) {
	this.dirty = dirty;
}

public boolean useLoadBalancing() {
	return loadBalancing;
}

/**
 * Like the failover and isCSB30 setters, this does not mark the profile dirty.
 */
public void setLoadBalancing(boolean loadBalancing) {
	this.loadBalancing = loadBalancing;
}

public boolean useTransparentApplicationFailover() {
	return transparentApplicationFailover;
}

public void setTransparentApplicationFailover(boolean transparentApplicationFailover) {
	this.transparentApplicationFailover = transparentApplicationFailover;
}

public boolean isCSB30() {
	return isCSB30;
}

public void setCSB30(boolean isCSB30) {
	this.isCSB30 = isCSB30;
}

@Override
public String toString() {
	return "Profile [id=" + id + ", name=" + name + ", type=" + type
			+ ", fmtxtini=" + fmtxtini + ", formini=" + formini + ", ssl="
			+ ssl + ", active=" + active + ", defaultProfile="
			+ defaultProfile + ", servers=" + servers + ", systems="
			+ systems + ", dirty=" + dirty + ", loadBalancing="
			+ loadBalancing + ", transparentApplicationFailover="
			+ transparentApplicationFailover + ", isCSB30="  + isCSB30 + "]";
}

/**
 * Keys a TreeMap by each server's availability order parsed as an int, so the values come out in
 * ascending order; for example, orders "2", "1" and "3" give the servers ranked 1, 2, 3. Two
 * servers with the same order keep only whichever the HashMap yields last, and a null or
 * non-numeric order throws NumberFormatException.
 */
public List<Server> getServersByAvailabilityOrder() {
	// sort the servers according to the order by availability order
	Map<Integer, Server> sortMap = new TreeMap<Integer, Server>();
	for (Server s : servers.values()) {
		sortMap.put(Integer.parseInt(s.getAvailabilityorder()), s);
	}
	// Copies the values into a new list, so the caller may change it without touching the sort map
	// or the servers map.
	return new ArrayList<>(sortMap.values());
}
}
