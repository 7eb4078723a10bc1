package com.sytavia.cube.client.api.controls;

import java.util.Date;

/**
 * Beschreibt ein Timeline Kontroll-Element
 * 
 * 
 *
 */
public interface ITimelineControl extends IControl {
	
	/**
	 * Auslesen des Datums von
	 * 
	 * @return date von
	 */
    public Date getDateFrom();

    /**
     * Auslesen des Datums bis
     * 
     * @return date bis
     */
    public Date getDateTo();

    /**
     * Auslesen des Datums in dem Formular
     * 
     * @return form datum
     */
    public String getFormValueForDateFrom();

    /**
     * Auslesen des Datums in dem Formular
     * 
     * @return form datum
     */
    public String getFormValueForDateTo();

    /**
     * Auslesen ob gesucht werden kann
     * 
     * @return sucht
     */
    public boolean isSearchRange();

    /**
     * Ersetzen des Datums von
     * 
     * @param iDate date
     */
    public void setDateFrom(Date iDate);

    /**
     * Ersetzen des Datums von
     * 
     * @param iDate text
     */
    public void setDateFrom(String iDate);

    /**
     * Ersetzen des Datums bis
     * 
     * @param iDate date
     */
    public void setDateTo(Date iDate);

    /**
     * Ersetzen des Datums bis
     * 
     * @param iDate text
     */
    public void setDateTo(String iDate);

    /**
     * Setzen ob gesucht werden kann
     * 
     * @param inSearchRange sucht
     */
    public void setSearchRange(boolean inSearchRange);
}
