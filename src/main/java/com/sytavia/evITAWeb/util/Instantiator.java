package com.sytavia.evITAWeb.util;

import org.apache.log4j.Logger;

/**
 * This class fulfills the mission of an instantiator
 * for any object we might want to instantiate directly
 * from a string.
 * It is useful with the configuration, so when any class is defined
 * with a string, then we may easily get the right java.lang.Object out.
 */
public class Instantiator {

	private static Logger logger = Logger.getLogger("{INSTANTIATOR}");
	
	/**
	 * defeat instantiation.
	 */
	private Instantiator() { }
	
	/**
	 * Fulfills the mission of an instantiator
	 * for any object we might want to instantiate directly
	 * from a string.
	 * @param className The classname to get on
	 * @return the right instance (or <code>null</code> on failure)
	 */
	public static Object instantiate(final String className) {		
		// Stays null when the name is null, the class cannot be loaded or instantiated, or it has
		// no accessible no-argument constructor. Each of these cases is logged.
		Object ret = null;
		
		try {
			java.lang.Class<?> c = null;
			if (className != null) {
				Object setCast = null;
				
				// This loads and initializes the class with the caller's class loader and throws
				// ClassNotFoundException when the class is unknown. It never returns null.
				c = java.lang.Class.forName(className);
				
				if (c != null) {
					// The class needs an accessible no-argument constructor. Checked exceptions
					// thrown by that constructor pass through newInstance without being wrapped.
					ret = c.newInstance();
				} else {					
					logger.error("The class could not be found : " + className);
				}
				
			} else {
				logger.error("Class name was null !");
			}
			
		} catch (IllegalAccessException e) {
			logger.error("Error in instantiazation of " + className, e);
			
		} catch (InstantiationException e) {
			logger.error("Error in instantiazation of " + className, e);
			
		} catch (ClassNotFoundException e) {
			logger.error("Error in instantiazation of " + className, e);
			
		} catch (ClassCastException e) {
			logger.error("Error in instantiazation of " + className, e);
		}
		
		return ret;
	}

}
