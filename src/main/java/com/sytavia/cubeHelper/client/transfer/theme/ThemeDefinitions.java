/*
 * Root of the themes XML document: a list of ThemeDefinition entries plus the id of the default
 * theme, which starts as DEFAULT_BLUE_ID. Entries are found by id through a linear scan, and
 * forceDefaultUsing is an in-memory flag kept out of XML. The id, primary and border constants for
 * three built-in themes are public for use by other code; this class itself reads only
 * DEFAULT_BLUE_ID.
 */
package com.sytavia.cubeHelper.client.transfer.theme;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name="themes")
public class ThemeDefinitions implements IsCubeSerializable {
	
	private static final long serialVersionUID = 6701855727590157849L;
	
	public static final String DEFAULT_BLACK_ID = "defaultblack";
	public static final String DEFAULT_BLACK_PRIMARY = "333333";
    public static final String DEFAULT_BLACK_BORDER = "CCCCCC";
    
    public static final String DEFAULT_BLUE_ID = "defaultblue";
    public static final String DEFAULT_BLUE_PRIMARY = "193F61";
    public static final String DEFAULT_BLUE_BORDER = "CCCCCC";
    
    public static final String DEFAULT_CLASSIC_ID = "defaultclassic";
    public static final String DEFAULT_CLASSIC_PRIMARY = "407ABF";
    public static final String DEFAULT_CLASSIC_BORDER = "CCCCCC";
  	
	private String defaultTheme = DEFAULT_BLUE_ID;
	/**
	 * There is no setter, and getEntries returns this live list, so adding or removing entries
	 * through it changes the document directly.
	 */
	private List<IThemeDefinitionAutoBean> entries = new ArrayList<IThemeDefinitionAutoBean>();
	private boolean forceDefaultUsing = false;
	
	public ThemeDefinitions () {
		
	}
	
	@XmlAttribute(name="default", required=true)
	public String getDefaultTheme () {
		return defaultTheme;
	}
	public void setDefaultTheme (String defaultTheme) {
		this.defaultTheme = defaultTheme;
	}
	/**
	 * The type element makes JAXB create a ThemeDefinition for each theme element in this
	 * interface-typed list.
	 */
	@XmlElement(name="theme", type=ThemeDefinition.class, required=true)
	public List<IThemeDefinitionAutoBean> getEntries () {
		return entries;
	}
	/**
	 * Returns the first entry whose id equals the argument, or null when none matches or the list
	 * is empty. A null argument never matches, and an entry with a null id throws
	 * NullPointerException when it is reached.
	 */
	public IThemeDefinitionAutoBean getEntryById (String id) {
		
		for (IThemeDefinitionAutoBean ret : entries) {
			
			if (ret.getId().equals(id)) {
				
				return ret;
			}
		}
		return null;
	}
	
	/**
	 * Transient, so after reading XML this is false until code sets it.
	 */
	@XmlTransient
	public boolean isForceDefaultUsing () {
		return forceDefaultUsing;
	}
	
	public void setForceDefaultUsing (boolean forceDefaultUsing) {
		this.forceDefaultUsing = forceDefaultUsing;
	}
}
