/*
 * Left navigation section that inherits the nine navigation flags and adds the wiki and
 * nobackground attributes. Its no-arg constructor sets the left-nav defaults: search, filing,
 * workbaskets, collaboration, checked-out and favorites on; dashboards, mru and labels off. The
 * copy constructor takes every flag from the source instead.
 */
package com.sytavia.cubeHelper.client.transfer.theme;

import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionLeftNavAutoBean;
import com.sytavia.evITAWeb.util.xml.BooleanAdapter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Holds the detailed settings of a theme design element.
 */
public class ThemeDefinitionLeftNav extends ThemeDefinitionNavBase implements IThemeDefinitionLeftNavAutoBean {

	private static final long serialVersionUID = -2111699901217924990L;

	private Boolean wiki = true;
	private Boolean noBackground = false;

	public ThemeDefinitionLeftNav () {
		setSearch(true);
		setFiling(true);
		setWorkbaskets(true);
		setDashboards(false);
		setCollaboration(true);
		setCheckedout(true);
		setFavorites(true);
		setMru(false);
		setShowLabels(false);
	}
	
	/**
	 * super(source) copies the nine inherited flags first. The field initializers for wiki and
	 * noBackground run next and are then replaced by the source's values here.
	 */
	protected ThemeDefinitionLeftNav (IThemeDefinitionLeftNavAutoBean source) {
		super(source);
		
		setWiki(source.getWiki());
		setNoBackground(source.getNoBackground());
	}
	
	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getWiki() {
		return wiki;
	}

	@Override
	public void setWiki(Boolean wiki) {
		this.wiki = wiki;
	}

	@Override
	@XmlAttribute(name="nobackground", required=true)
	@XmlJavaTypeAdapter(value=BooleanAdapter.class)
	public Boolean getNoBackground () {

		return noBackground;
	}

	@Override
	public void setNoBackground (Boolean noBackground) {
		this.noBackground = noBackground;
	}
	
}
