/*
 * Server-side saved My Projects search: a Favorite extended with the system id it belongs to and
 * the id of its result dialog definition. getID returns the system id, so the system id also
 * serves as the favorite's identity.
 */
package com.sytavia.cube.server.collaboration.myprojects;

import com.sytavia.evITAWeb.framework.favorites.Favorite;

/**
 * Server side representation of MyProjects object.
 */
public class MyProjectsObject extends Favorite {

    private static final String DEFAULT_trefDocDlgDefinitionId = "";

    /**
     * Empty by default. MyProjectsGrid treats an empty id like null and then takes the dialog from
     * its search component.
     */
    private String resultDlgDefinitionId = DEFAULT_trefDocDlgDefinitionId;

    private String systemId;

    public MyProjectsObject(final String systemId) {
        this.systemId = systemId;
    }

    public static MyProjectsObject createNewMyProject(final String systemId) {
        return new MyProjectsObject(systemId);
    }

    /**
     * Returns the id of the favorite. For myProjectsObject we always return systemid.
     * 
     * @return systemid
     */
    @Override
    public String getID() {
        return getSystemId();
    }

    public String getResultDlgDefinitionId() {
        return resultDlgDefinitionId;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setResultDlgDefinitionId(String resultDlgDefinitionId) {
        this.resultDlgDefinitionId = resultDlgDefinitionId;
    }

    /**
     * Because getID returns the system id, changing it here also changes the favorite's id.
     */
    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    @Override
    public String toString() {
        return "MyProjectsObject [systemId=" + systemId + ", resultDlgDefinitionId=" + resultDlgDefinitionId + "] "
                + super.toString();
    }

}
