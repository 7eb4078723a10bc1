/*
 * Holds portal-wide settings: the enabled flag, session handling, script class, expiration time,
 * technical sessions, link and document-open settings, and the lists of DMS and workbasket
 * portlets. Each constructor call overwrites the static instance with the new object, so that
 * field tracks the most recently built Portal. Lists are handed out and accepted by reference, so
 * a caller that edits a returned list changes this portal's configuration directly. Three getters
 * replace a null field with a fixed default instead of returning null.
 */
package com.sytavia.evITAWeb.admin.portal;

import com.sytavia.cube.server.session.techsession.TechnicalSessionInformation;

import java.io.IOException;
import java.util.ArrayList;

public class Portal {

    /**
     * The eager initialiser creates one Portal at class load. Any later construction replaces it
     * here.
     */
    private static Portal instance = new Portal();

    private String dmsDocumentOpen = "";
    private String dmsLinkToWebCube = "";
    private ArrayList<DmsPortlet> dmsPortlets = new ArrayList<DmsPortlet>();
    private boolean enabled = true;
    private int expirationTime = 3;
    private String scriptClass = "";
    /**
     * The initial value matches the fallback that getSessionType returns for null.
     */
    private String sessionType = "technical";
    private ArrayList<TechnicalSessionInformation> technicalSessions = new ArrayList<TechnicalSessionInformation>();
    private String wbLinkToWebCube = "";
    private ArrayList<WbPortlet> wbPortlets = new ArrayList<WbPortlet>();
    private boolean rememberMeEnabled = true;
    /**
     * Built once at class load from the user.home system property, so a later change to that
     * property does not affect it.
     */
    private static String path = System.getProperty("user.home") + "/.ser/webcube/conf/portalconf2.xml";

    public Portal() {
        // Registering here means any construction, including a temporary one, replaces the shared
        // instance.
        instance = this;
    }

    /**
     * The lists are shared by reference, not copied, so later edits to source's portlet or session
     * lists show up in target. wbPortlets and rememberMeEnabled are transferred as well.
     */
    public static void copyProperties(Portal target, Portal source) {
        target.enabled = source.enabled;
        target.sessionType = source.sessionType;
        target.scriptClass = source.scriptClass;
        target.expirationTime = source.expirationTime;
        target.technicalSessions = source.technicalSessions;

        target.dmsDocumentOpen = source.dmsDocumentOpen;
        target.dmsLinkToWebCube = source.dmsLinkToWebCube;

        target.wbLinkToWebCube = source.wbLinkToWebCube;
        target.wbPortlets = source.wbPortlets;
        target.rememberMeEnabled = source.rememberMeEnabled;
        target.dmsPortlets = source.dmsPortlets;
    }

    public String getDmsDocumentOpen() {
        // The field starts as an empty string, so this default applies only after null was set
        // explicitly. An empty string is returned as is.
        if (dmsDocumentOpen == null) {
            return "download";
        }
        return dmsDocumentOpen;
    }

    public String getDmsLinkToWebCube() {
        return dmsLinkToWebCube;
    }

    public ArrayList<DmsPortlet> getDmsPortlets() {
        // Returns the live list. Adding or removing portlets here alters this Portal and any
        // Portal that received the same list through copyProperties.
        return dmsPortlets;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public String getScriptClass() {
        // Null collapses to an empty string, so callers can test for emptiness without a null
        // check.
        if (scriptClass == null) {
            return "";
        }
        return scriptClass;
    }

    public String getSessionType() {
        // Only null falls back. An empty string set through setSessionType is returned unchanged.
        if (sessionType == null) {
            return "technical";
        }
        return sessionType;
    }

    public ArrayList<TechnicalSessionInformation> getTechnicalSessions() {
        return technicalSessions;
    }

    public String getWbLinkToWebCube() {
        return wbLinkToWebCube;
    }

    public ArrayList<WbPortlet> getWbPortlets() {
        return wbPortlets;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRememberMeEnabled() {
        return rememberMeEnabled;
    }

    public void setDmsDocumentOpen(String dmsDocumentOpen) {
        this.dmsDocumentOpen = dmsDocumentOpen;
    }

    public void setDmsLinkToWebCube(String dmsLinkToWebCube) {
        this.dmsLinkToWebCube = dmsLinkToWebCube;
    }

    public void setDmsPortlets(ArrayList<DmsPortlet> dmsPortlets) {
        this.dmsPortlets = dmsPortlets;
    }

    public void setEnabled(boolean enabled) throws IOException {
        this.enabled = enabled;
    }

    public void setExpirationTime(int expirationTime) throws IOException {
        this.expirationTime = expirationTime;
    }

    public void setRememberMeEnabled(boolean rememberMeEnabled) throws IOException {
        this.rememberMeEnabled = rememberMeEnabled;
    }

    public void setScriptClass(String className) throws IOException {
        this.scriptClass = className;
    }

    public void setSessionType(String value) throws IOException {
        this.sessionType = value;
    }

    public void setTechnicalSessions(ArrayList<TechnicalSessionInformation> values) {
        // Stores the given list itself, so later changes the caller makes to it appear here.
        this.technicalSessions = values;
    }

    public void setWbLinkToWebCube(String wbLinkToWebCube) {
        this.wbLinkToWebCube = wbLinkToWebCube;
    }

    public void setWbPortlets(ArrayList<WbPortlet> wbPortlets) {
        this.wbPortlets = wbPortlets;
    }
}
