/*
 * Models one theme as an XML-mapped bean, with id, name and the enabled flag as attributes and
 * five nested sections (layout, left nav, top nav, result list view, control) as child elements.
 * Each section field starts with a fresh default instance, so a new theme is complete before any
 * setter runs. copyData and copy build detached copies by passing each source section through that
 * section class's copy constructor, so editing a copy's sections leaves the source's untouched.
 * lastBuild travels with copies but is kept out of XML.
 */
package com.sytavia.cubeHelper.client.transfer.theme;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionControlAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionLayoutAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionLeftNavAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionResultListAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionTopNavAutoBean;
import com.sytavia.evITAWeb.util.xml.BooleanAdapter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Holds the detailed settings of a theme design element.
 */
@XmlRootElement(name="theme")
public class ThemeDefinition implements IThemeDefinitionAutoBean, IsCubeSerializable {

	private static final long serialVersionUID = -2532916652769673112L;

	private String id = "";
	private String name = "";
	private Boolean enabled = true;
	private IThemeDefinitionLayoutAutoBean layout = new ThemeDefinitionLayout();
	private IThemeDefinitionLeftNavAutoBean leftNav = new ThemeDefinitionLeftNav();
	private IThemeDefinitionTopNavAutoBean topNav = new ThemeDefinitionTopNav();
	private IThemeDefinitionResultListAutoBean resultListView = new ThemeDefinitionResultList();
	private IThemeDefinitionControlAutoBean control = new ThemeDefinitionControl();
	private long lastBuild = 0;

	/**
	 * Overwrites every property of target with the values from source. Sections are rebuilt as new
	 * concrete objects, so target need not be a ThemeDefinition and ends up owning its own section
	 * instances rather than sharing the source's.
	 */
	public static void copyData (IThemeDefinitionAutoBean source, IThemeDefinitionAutoBean target) {
		target.setId(source.getId());
		target.setName(source.getName());
		target.setLayout(new ThemeDefinitionLayout(source.getLayout()));
		target.setLeftNav(new ThemeDefinitionLeftNav(source.getLeftNav()));
		target.setTopNav(new ThemeDefinitionTopNav(source.getTopNav()));
		target.setResultListView(new ThemeDefinitionResultList(source.getResultListView()));
		target.setControl(new ThemeDefinitionControl(source.getControl()));
		target.setLastBuild(source.getLastBuild());
		// setEnabled takes a primitive, so a source whose isEnabled returns null makes this line
		// throw NullPointerException. By then every other field has already been copied into
		// target.
		target.setEnabled(source.isEnabled());
	}
	
	@Override
	@XmlAttribute(required=true)
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	@XmlAttribute(required=true)
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The type element tells JAXB which concrete class to create for this interface-typed property
	 * when reading XML; the other section getters below rely on the same mechanism.
	 */
	@Override
	@XmlElement(type=ThemeDefinitionLayout.class, required=true)
	public IThemeDefinitionLayoutAutoBean getLayout() {
		return layout;
	}

	@Override
	public void setLayout(IThemeDefinitionLayoutAutoBean layout) {
		this.layout = layout;
	}

	@Override
	@XmlElement(name="leftnav", type=ThemeDefinitionLeftNav.class, required=true)
	public IThemeDefinitionLeftNavAutoBean getLeftNav() {
		return leftNav;
	}

	@Override
	public void setLeftNav(IThemeDefinitionLeftNavAutoBean leftNav) {
		this.leftNav = leftNav;
	}

	@Override
	@XmlElement(name="topnav", type=ThemeDefinitionTopNav.class, required=true)
	public IThemeDefinitionTopNavAutoBean getTopNav() {
		return topNav;
	}

	@Override
	public void setTopNav(IThemeDefinitionTopNavAutoBean topNav) {
		this.topNav = topNav;		
	}
	
	/**
	 * Transient, so a theme read from XML always starts with the field default of 0; only
	 * in-memory copies made through copyData carry the value over.
	 */
	@Override
	@XmlTransient
	public long getLastBuild() {
		return lastBuild;
	}

	@Override
	public void setLastBuild(long lastBuild) {
		this.lastBuild = lastBuild;
	}
	
	/**
	 * Builds a new ThemeDefinition with its defaults, then lets copyData replace every property,
	 * so none of the default section objects survive in the result.
	 */
	public static ThemeDefinition copy (IThemeDefinitionAutoBean source) {
		
		ThemeDefinition ret = new ThemeDefinition();
		
		copyData(source, ret);
		
		return ret;
	}

	/**
	 * @return the resultListView
	 */
	@Override
	@XmlElement(name="resultlistview", type=ThemeDefinitionResultList.class, required=true)
	public IThemeDefinitionResultListAutoBean getResultListView () {
		return resultListView;
	}

	/**
	 * @param resultListView the resultListView to set
	 */
	@Override
	public void setResultListView (IThemeDefinitionResultListAutoBean resultListView) {
		this.resultListView = resultListView;
	}

	/**
	 * @return the control
	 */
	@Override
	@XmlElement(name="control", type=ThemeDefinitionControl.class, required=true)
	public IThemeDefinitionControlAutoBean getControl () {
		return control;
	}

	/**
	 * @param control the control to set
	 */
	@Override
	public void setControl (IThemeDefinitionControlAutoBean control) {
		this.control = control;
	}
	
}
