/*
 * Gives implementing classes a default helper that reads a boolean global property through the
 * session and logs its name and value at debug level.
 */
package com.sytavia.doxis4.servlets;

import com.sytavia.evITAWeb.framework.EvitaWebSession;

import org.apache.log4j.Logger;

interface ConfigurationPropertyLoader {
    Logger log = Logger.getLogger(ConfigurationPropertyLoader.class);


    default boolean getBooleanProperty(EvitaWebSession evitaWebSession, String propertyName) {
        boolean globalBooleanProperty= evitaWebSession.getGlobalProperties().getGlobalBooleanProperty(propertyName);
        log.debug(propertyName + "=" + globalBooleanProperty);
        return globalBooleanProperty;
    }

}
