/*
 * Holds check-in options as a mutable bean: seven string fields with preset defaults and one
 * boolean, each read and written through a plain getter and setter pair, with no validation and no
 * logic linking the fields.
 */
package com.sytavia.cube.client.applets;

/**
 * Einstellungen beim Einchecken über den Applet
 * 
 * 
 *
 */
public class CheckinAppletUserparameter {
    
    /**
     * These option flags are strings that default to "0" or "1", not booleans; setters store any
     * string unchecked, so readers must compare string values.
     */
    private String releaseVersion         = "0";
    private String makenewVersion         = "1";
    private String leaveDocumentCheckedout= "0";
    private String freezeDocumentVersion  = "0";
    /**
     * Starts as an empty string rather than null, so getComment returns a non-null value until
     * setComment(null) is called.
     */
    private String comment                = "";
    
    /**
     * Like makenewVersion, this one defaults to "1", while the other flags default to "0".
     */
    private String markActualVersion      = "1";
    private String deleteFileOnly         = "0";
    
    /**
     * This is the only option kept as a primitive boolean; it defaults to false.
     */
    private boolean changeDescriptors     = false;
    
    
    
    public String getReleaseVersion() {
        return releaseVersion;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public String getMakenewVersion() {
        return makenewVersion;
    }

    public void setMakenewVersion(String makenewVersion) {
        this.makenewVersion = makenewVersion;
    }

    public String getLeaveDocumentCheckedout() {
        return leaveDocumentCheckedout;
    }

    public void setLeaveDocumentCheckedout(String leaveDocumentCheckedout) {
        this.leaveDocumentCheckedout = leaveDocumentCheckedout;
    }

    public String getFreezeDocumentVersion() {
        return freezeDocumentVersion;
    }

    public void setFreezeDocumentVersion(String freezeDocumentVersion) {
        this.freezeDocumentVersion = freezeDocumentVersion;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMarkActualVersion() {
        return markActualVersion;
    }

    public void setMarkActualVersion(String markActualVersion) {
        this.markActualVersion = markActualVersion;
    }

    public String getDeleteFileOnly() {
        return deleteFileOnly;
    }

    public void setDeleteFileOnly(String deleteFileOnly) {
        this.deleteFileOnly = deleteFileOnly;
    }
    
    public boolean isChangeDescriptors() {
        return changeDescriptors;
    }   
    
    public void setChangeDescriptors(boolean changeDescriptors) {
        this.changeDescriptors = changeDescriptors;
    }
    
}
