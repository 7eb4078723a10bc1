/*
 * Stores the layout section's primary and border strings, both empty by default, plus one
 * ribbon-text flag that defaults to true, all as required XML attributes named after their
 * properties.
 */
package com.sytavia.cubeHelper.client.transfer.theme;

import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionLayoutAutoBean;
import com.sytavia.evITAWeb.util.xml.BooleanAdapterWithTrueAsNullstate;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Holds the detailed settings of a theme design element.
 */
@XmlRootElement(name="layout")
public class ThemeDefinitionLayout implements IThemeDefinitionLayoutAutoBean {

	private static final long serialVersionUID = -2111699901217924990L;

	private String primary = "";
	private String border = "";
	private Boolean useIconColorForRibbonText = true;

	public ThemeDefinitionLayout () {
		
	}
	
	/**
	 * Protected, so only this package and subclasses can call it; ThemeDefinition.copyData uses it
	 * to give each copied theme its own layout object holding the same three values.
	 */
	protected ThemeDefinitionLayout (IThemeDefinitionLayoutAutoBean source) {
		
		setPrimary(source.getPrimary());
		setBorder(source.getBorder());
		setUseIconColorForRibbonText(source.isUseIconColorForRibbonText());
	}
	
	@Override
	@XmlAttribute(required=true)
	public String getPrimary() {
		return primary;
	}

	@Override
	public void setPrimary(String primary) {
		this.primary = primary;
	}

	@Override
	@XmlAttribute(required=true)
	public String getBorder() {
		return border;
	}

	@Override
	public void setBorder(String border) {
		this.border = border;
	}
	/**
	 * This flag is converted by BooleanAdapterWithTrueAsNullstate, whereas the other theme flags
	 * use BooleanAdapter. Swapping the adapter changes how this one attribute is read and written.
	 */
	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter(value=BooleanAdapterWithTrueAsNullstate.class)
	public Boolean isUseIconColorForRibbonText () {
		return useIconColorForRibbonText;
	}

	@Override
	public void setUseIconColorForRibbonText (Boolean useIconColorForRibbonText) {
		this.useIconColorForRibbonText = useIconColorForRibbonText;
	}
	

	
}
