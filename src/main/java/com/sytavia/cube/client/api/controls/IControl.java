package com.sytavia.cube.client.api.controls;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Ein Interface für ein Bedien-Element (es implementiert die Schnittstelle IsCubeSerializable) 
 * 
 * 
 *
 */
public interface IControl extends IsCubeSerializable {
	
	/**
	 * Auslesen der Descriptor-Id
	 * 
	 * @return descriptor-Id
	 */
    public String getDescriptorId();

    
    /**
     * Auslesen der HTML-Id
     * @return htmlId
     */
    public String getHtmlId();
    
    
    /**
     * Auslesen der Id
     * 
     * @return id
     */
    public Integer getId();

    /**
     * Auslesen des Namens
     * 
     * @return name
     */
    public String getName();
    
    /**
     * Setzt diesen Namen
     * 
     * @param name neuer Name
     */
    public void setName(String name);

    
    /**
     * Auslesen des Tabindex
     * 
     * @return tabindex
     */
    public int getTabindex();

    /**
     * Ersetzen des Tabindex
     * 
     * @param newTabindex
     */
    public void setTabindex(int newTabindex);

    
    /**
     * Auslesen ob dieses Element ausgewählt werden kann
     * 
     * @return auswählbar
     */
    boolean isEnabled();

    /**
     * Setzen ob dieses Element auswählbar oder nicht auswählbar ist
     * 
     * @param enabled
     */
    void setEnabled(boolean enabled);

    
    /**
     * Auslesen ob es zentriert ist
     * 
     * @return zentriert
     */
    public boolean isCentered();

    /** 
     * Auslesen ob dieses Element ein Pflichtfeld ist
     * 
     * @return pflichtfeld
     */
    public boolean isMandatory();

    /** 
     * Setzen ob dieses Element ein Pflichtfeld ist
     * 
     * @param mandatory
     */
    public void setMandatory(boolean mandatory);

    
    /**
     * Auslesen ob dieses Element mehrfacwerte enthalten kann
     * 
     * @return mehrfachwerte
     */
    public boolean isMultivalue();

    /**
     * Setzen ob dieses Element mehrfachwerte enthalten kann
     * 
     * @param multivalue
     */
    public void setMultivalue(boolean multivalue);


    /**
     * Auslesen ob dieses Element sichtbar ist
     * 
     * @return sichtbar
     */
    public boolean isVisible();

    /**
     * Setzen ob dieses Element sichtbar sein soll
     * 
     * @param value
     */
    public void setVisible(boolean value);

    /**
     * Auslesen des Hilfetexts
     * 
     * @return hilfetext
     */
    public String getTooltipText();

    /**
     * Ersetzen des Hilfetexts
     * 
     * @param tooltipText
     */
    public void setTooltipText(String tooltipText);

    
    /**
     * Setzen der Beschreibung des Elements
     * 
     * @param descriptorId
     */
	public void setDescriptorId(String descriptorId);
	
}
