/*
 * Holds a single control-style flag, defaulting to false, mapped as the required XML attribute
 * useclassicstyle on a control element. The public copy constructor is what
 * ThemeDefinition.copyData uses, and it accepts any implementation of the interface.
 */
package com.sytavia.cubeHelper.client.transfer.theme;

import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionControlAutoBean;
import com.sytavia.evITAWeb.util.xml.BooleanAdapter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name="control")
public class ThemeDefinitionControl implements IThemeDefinitionControlAutoBean {

	private static final long serialVersionUID = -2111699901217924990L;

	private Boolean useClassicStyle = false;

	public ThemeDefinitionControl () {

	}

	/**
	 * Takes the Boolean reference as is, so a null in the source stays null here instead of
	 * falling back to false.
	 */
	public ThemeDefinitionControl (IThemeDefinitionControlAutoBean source) {
		setUseClassicStyle(source.isUseClassicStyle());
	}

	/**
	 * @return the useClassicStyle
	 */
	@Override
	@XmlAttribute(name="useclassicstyle", required=true)
	@XmlJavaTypeAdapter(value=BooleanAdapter.class)
	public Boolean isUseClassicStyle () {
		return useClassicStyle;
	}

	/**
	 * @param useClassicStyle the useClassicStyle to set
	 */
	@Override
	public void setUseClassicStyle (Boolean useClassicStyle) {
		this.useClassicStyle = useClassicStyle;
	}
	
	
}
