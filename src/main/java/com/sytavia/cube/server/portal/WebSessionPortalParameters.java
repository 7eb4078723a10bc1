package com.sytavia.cube.server.portal;

import java.util.Arrays;

/**
 * Storage for portal credentials.
 */
public class WebSessionPortalParameters {

    //-------------------------------------------------------- instance variables

    private String[] doxisCredentials;
    
    private String[] portalCredentials;

    //---------------------------------------------------------- public methods

    /**
     * Check whether given doxis credentials equal to own credentials
     */
    public boolean checkDoxisCredentials(String[] doxisCredentials) {
        boolean result = true;
        // The same reference, including both null, counts as equal; exactly one null counts as
        // different.
        if (doxisCredentials==this.doxisCredentials) {
            result = true;
        } else if (doxisCredentials==null || this.doxisCredentials==null) {
            result = false;
        } else {
            result = Arrays.equals(doxisCredentials, this.doxisCredentials);
        }
        return result;
    }

    /**
     * Check whether given portal credentials equal to own credentials
     */
    public boolean checkPortalCredentials(String[] portalCredentials) {
        boolean result = true;
        // Same rule as for doxis credentials: identical references match, a single null never
        // does, otherwise element-wise equality.
        if (portalCredentials==this.portalCredentials) {
            result = true;
        } else if (portalCredentials==null || this.portalCredentials==null) {
            result = false;
        } else {
            result = Arrays.equals(portalCredentials, this.portalCredentials);
        }
        return result;
    }

    /**
     * @return the doxisCredentials
     */
    public String[] getDoxisCredentials() {
        return doxisCredentials;
    }
    
    /**
     * @return the portalCredentials
     */
    public String[] getPortalCredentials() {
        return portalCredentials;
    }
    
    /**
     * @param doxisCredentials the doxisCredentials to set
     */
    public void setDoxisCredentials(String[] doxisCredentials) {
        this.doxisCredentials = doxisCredentials;
    }
    
    /**
     * @param portalCredentials the portalCredentials to set
     */
    public void setPortalCredentials(String[] portalCredentials) {
        this.portalCredentials = portalCredentials;
    }
}
