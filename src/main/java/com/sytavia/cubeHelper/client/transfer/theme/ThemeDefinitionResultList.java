/*
 * Result list view section with five Boolean display flags, each a required XML attribute
 * converted by BooleanAdapter. A new instance shows tabular view only, with thumbs, grouping,
 * adaptive cards and the row quick-access toolbar all off. The public copy constructor copies all
 * five flags from any implementation of the interface and is used by ThemeDefinition.copyData.
 */
package com.sytavia.cubeHelper.client.transfer.theme;

import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionResultListAutoBean;
import com.sytavia.evITAWeb.util.xml.BooleanAdapter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Holds the detailed settings of a theme design element.
 */
@XmlRootElement(name="resultlistview")
public class ThemeDefinitionResultList implements IThemeDefinitionResultListAutoBean {

	private static final long serialVersionUID = -2111699901217924990L;

	private Boolean tabular = true;
	private Boolean thumbs = false;
	/**
	 * Stored under this field name but exposed only through getGrouped and setGrouped, so its XML
	 * attribute takes the property name grouped, not the field name.
	 */
	private Boolean pregrouped = false;
	private Boolean adaptivecards = false;
	private Boolean displayRowQuickAccessToolbar = false;

	public ThemeDefinitionResultList () {
		
	}
	
	/**
	 * Field initializers run before this body, so the defaults (tabular true, the rest false) are
	 * overwritten by the source's values, nulls included.
	 */
	public ThemeDefinitionResultList (IThemeDefinitionResultListAutoBean source) {
		
		setTabular(source.getTabular());
		setThumbs(source.getThumbs());
		setGrouped(source.getGrouped());
		setAdaptiveCards(source.getAdaptiveCards());
		
		// Copied through the is-prefixed getter, matching the accessor name the interface declares
		// for this flag.
		setDisplayRowQuickAccessToolbar(source.isDisplayRowQuickAccessToolbar());
	}
	
	
	/**
	 * @return the tabular
	 */
	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter(value=BooleanAdapter.class)
	public Boolean getTabular () {
		return tabular;
	}
	/**
	 * @param tabular the tabular to set
	 */
	@Override
	public void setTabular (Boolean tabular) {
		this.tabular = tabular;
	}
	/**
	 * @return the thumbs
	 */
	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter(value=BooleanAdapter.class)
	public Boolean getThumbs () {
		return thumbs;
	}
	/**
	 * @param thumbs the thumbs to set
	 */
	@Override
	public void setThumbs (Boolean thumbs) {
		this.thumbs = thumbs;
	}
	/**
	 * @return the grouped
	 */
	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter(value=BooleanAdapter.class)
	public Boolean getGrouped () {
		return pregrouped;
	}
	/**
	 * @param pregrouped the grouped to set
	 */
	@Override
	public void setGrouped (Boolean pregrouped) {
		this.pregrouped = pregrouped;
	}
	/**
	 * @return the adaptivecards
	 */
	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter(value=BooleanAdapter.class)
	public Boolean getAdaptiveCards () {
		return adaptivecards;
	}
	/**
	 * @param adaptivecards the adaptivecards to set
	 */
	@Override
	public void setAdaptiveCards (Boolean adaptivecards) {
		this.adaptivecards = adaptivecards;
	}


	@Override
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(value = BooleanAdapter.class)
	public Boolean isDisplayRowQuickAccessToolbar () {
		return displayRowQuickAccessToolbar;
	}


	@Override
	public void setDisplayRowQuickAccessToolbar (Boolean displayRowQuickAccessToolbar) {
		this.displayRowQuickAccessToolbar = displayRowQuickAccessToolbar;
	}
	
	
}
