/*
 * Base for the portlet-specific parameter classes, holding the session type, URL, height, optional
 * minimum and maximum heights and the grouping flag. Subclasses supply getPortletType, which
 * returns DMS for documents and WF for workbasket.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Abstract class used to handle portlet parameters.
 */
public abstract class PortletParameters implements IsCubeSerializable {
    public enum PortletType implements IsCubeSerializable {
	DMS, WF
    };

    private static final long serialVersionUID = -1271925768070403793L;
    /**
     * url and height have no setters, so only the constructor sets them; the no-argument
     * constructor leaves them null and 0.
     */
    private String url;
    private int height;
    private SessionHandlingType sessionHandlingType;
    /**
     * Integer rather than int, so null can mean that no limit was given.
     */
    private Integer minHeight;
    private Integer maxHeight;
    /**
     * Protected with no setter: subclasses may change it directly, other callers only through the
     * constructor.
     */
    protected boolean allowForGrouping = false;

    /**
     * Leaves every field at its default, including a null session type, unlike the subclasses'
     * no-argument constructors.
     */
    public PortletParameters() {
    }

    public PortletParameters(SessionHandlingType sessionHandlingType, Integer minHeight, Integer maxHeight,
	    boolean allowForGrouping, String url, int height) {
	this.maxHeight = maxHeight;
	this.minHeight = minHeight;
	this.sessionHandlingType = sessionHandlingType;
	this.allowForGrouping = allowForGrouping;
	this.url = url;
	this.height = height;
    }

    /**
     * Lets code holding only a PortletParameters reference choose between documents and workbasket
     * handling.
     */
    public abstract PortletType getPortletType();

    public SessionHandlingType getSessionHandlingType() {
	return sessionHandlingType;
    }

    public void setSessionHandlingType(SessionHandlingType sessionHandlingType) {
	this.sessionHandlingType = sessionHandlingType;
    }

    public Integer getMinHeight() {
	return minHeight;
    }

    public void setMinHeight(Integer minHeight) {
	this.minHeight = minHeight;
    }

    public Integer getMaxHeight() {
	return maxHeight;
    }

    public void setMaxHeight(Integer maxHeight) {
	this.maxHeight = maxHeight;
    }

    public boolean isAllowForGrouping() {
	return allowForGrouping;
    }

    public String getUrl() {
	return url;
    }

    public int getHeight() {
	return height;
    }
}
