package com.sytavia.cube.server.ntlm;

/**
 * Detects the servlet container (and portal) the application runs in by the classes and system
 * properties each one brings, e.g. to name its JAAS login configuration file.
 */
public class ServerDetector {

	private static final boolean TOMCAT = isClassAvailable("org.apache.catalina.startup.Bootstrap") || System.getProperty("catalina.base") != null;

	private static final boolean JBOSS = isClassAvailable("org.jboss.Main") || isClassAvailable("org.jboss.modules.Main") || System.getProperty("jboss.home.dir") != null;

	private static final boolean LIFERAY = isClassAvailable("com.liferay.portal.kernel.util.PortalUtil") || System.getProperty("liferay.home") != null;

	private ServerDetector() {
	}

	/**
	 * @return true if the application runs in Tomcat
	 */
	public static boolean isTomcat() {
		return TOMCAT;
	}

	/**
	 * @return true if the application runs in JBoss
	 */
	public static boolean isJBoss() {
		return JBOSS;
	}

	/**
	 * @return true if the application runs in a Liferay portal
	 */
	public static boolean isLiferay() {
		return LIFERAY;
	}

	private static boolean isClassAvailable(String className) {
		try {
			Class.forName(className, false, ServerDetector.class.getClassLoader());
			return true;
		} catch (ClassNotFoundException | LinkageError e) {
			return false;
		}
	}
}
