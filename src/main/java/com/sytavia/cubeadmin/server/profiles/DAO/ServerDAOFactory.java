/*
 * Static factory that builds a ServerDerbyDAO, passes it the given PreferencesDBManager through
 * setPrefDBManager, and returns it as an IServerDAO.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.evITAWeb.options.PreferencesDBManager;

/**
 * Factory for servers DAOs
 */
public class ServerDAOFactory {

    private ServerDAOFactory() {
    }

    public static IServerDAO getServerDerbyDAO(PreferencesDBManager prefDBManager) {
        ServerDerbyDAO dao = new ServerDerbyDAO();
        dao.setPrefDBManager(prefDBManager);
        return dao;
    }
}
