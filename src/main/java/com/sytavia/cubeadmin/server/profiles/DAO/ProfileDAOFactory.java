/*
 * Static factory that builds a ProfileDerbyDAO, wires it to the given PreferencesDBManager, and
 * returns it as an IProfileDAO.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.evITAWeb.options.PreferencesDBManager;

/**
 * Factory for profile DAOs
 */
public class ProfileDAOFactory {

    private ProfileDAOFactory() {
    }

    public static IProfileDAO getProfileDerbyDAO(PreferencesDBManager prefDBManager) {
        ProfileDerbyDAO dao = new ProfileDerbyDAO();
        dao.setPrefDBManager(prefDBManager);
        return dao;
    }
}
