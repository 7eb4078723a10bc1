/*
 * Holds one technical session: server, system, login, password, role, name, active flag and
 * maximum pool size. Each new instance takes the next value of a static counter shared by all
 * instances as its id and keeps that first id as a string for the default name. Getters for login,
 * password, server and system turn null into an empty string, the name falls back to "tech" plus
 * that id, and the display name falls back to the system id.
 */
package com.sytavia.cube.server.session.techsession;

/**
 * Contains the information of a technical session.
 */
public class TechnicalSessionInformation {
	/**
	 * Attribute and element names used by TechnicalSessionConfiguration when it reads and writes
	 * the XML file.
	 */
	public static final String ACTIVE = "bActive";
    public static final int DEFAULT_POOL_SIZE = 10;
    public static final String TECHNICALSESSION = "technicalSession";
    public static final String TS_KEY = "key";
    public static final String TS_LOGIN = "login";
    public static final String TS_MAXPOOLSIZE = "maxpoolsize";
    public static final String TS_NAME = "name";
    public static final String TS_ROLE = "role";
    public static final String TS_SERVER = "server";
    public static final String TS_SYSTEM = "system";
	private boolean bActive = true;
	private int id;
	/**
	 * Holds the password as set; TechnicalSessionConfiguration encodes it only when writing the
	 * file.
	 */
	private String key = "";
	private String login = "";
	private int maxPoolSize = DEFAULT_POOL_SIZE;
	/**
	 * The pre-increment makes the first id 1; the counter only grows.
	 */
	private static int autonumber;
	private String name = "";
	private String role = "";
	private String server = "";
	// the id as string; used for the default name "tech" + id when no name is set
	private String strUUID = "";
	private String system = "";
	private String systemDisplayName;

    public TechnicalSessionInformation() {
		// strUUID is fixed here, so a later setId does not change it: built as 3 and then set to
		// 8, the default name stays "tech3".
		setIdAutonumber(this);
		this.strUUID = Integer.toString(this.id);
	}

	private static void setIdAutonumber(TechnicalSessionInformation ts) {
		ts.id = ++autonumber;
	}

	public int getId() {
		return id;
	}

	public String getLogin() {
		if (this.login == null) {
			return "";
		}
		return this.login;
	}

	public int getMaxPoolSize() {
		return this.maxPoolSize;
	}

    /**
     * Gives the alias of the technical session. If no alias is given, a technical session default alias
     * is used. "techUUID"
     */
	public String getName() {
		if (this.name == null || "".equals(this.name)) {
			return "tech" + this.strUUID;
		}
		return this.name;
	}

	public String getPassword() {
		if (this.key == null) {
			return "";
		}
		return this.key;
	}

	/**
	 * Unlike the other getters, this returns the role as set, including null.
	 */
	public String getRole() {
		return this.role;
	}

	public String getServer() {
		if (this.server == null) {
			return "";
		}
		return this.server;
	}

	public String getSystem() {
		if (this.system == null) {
			return "";
		}
		return this.system;
	}

	public String getSystemDisplayName() {
		if (this.systemDisplayName == null) {
			return getSystem();
		}
		return this.systemDisplayName;
	}

	public String getUUID() {
		return this.strUUID;
	}

	public boolean isActive() {
		return this.bActive;
	}

	public void setActive(boolean active) {
		this.bActive = active;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setMaxPoolSize(int maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	/**
	 * A null or empty name is ignored, so an earlier name stays.
	 */
	public void setName(String name) {
		if (name == null || "".equals(name)) {
			return;
		}
		this.name = name;
	}

	public void setPassword(String key) {
		this.key = key;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public void setSystemDisplayName(String systemDisplayName) {
		this.systemDisplayName = systemDisplayName;
	}

    @Override
	public String toString() {
		// The output masks the password.
		return "Technical Session " + "[id=" + this.id + ",name=" + this.name + 
                ", server=" + this.server + ", system=" + this.system
				+ ", login=" + this.login + ", key=****" + ", bActive=" + this.bActive + 
                ", maxpool=" + this.maxPoolSize + 
                ", role=" + this.role + "]";
	}

}
