/*
 * Shared base for the left and top navigation sections, holding nine Boolean flags, each mapped to
 * a required XML attribute through BooleanAdapter. The fields have no initializers and the no-arg
 * constructor sets nothing, so every flag is null until a subclass constructor or a setter assigns
 * it. ThemeDefinitionLeftNav and ThemeDefinitionTopNav each fill in their own defaults. The copy
 * constructor copies all nine flags from any implementation of the interface, which is how
 * ThemeDefinition.copyData duplicates both navigation sections.
 */
package com.sytavia.cubeHelper.client.transfer.theme;

import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionNavBaseAutoBean;
import com.sytavia.evITAWeb.util.xml.BooleanAdapter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Holds the detailed settings of a theme design element.
 */
@XmlRootElement(name="layout")
public class ThemeDefinitionNavBase implements IThemeDefinitionNavBaseAutoBean {

	private static final long serialVersionUID = -2111699901217924990L;

	/**
	 * All nine flags stay null on a bare instance. Because both constructors are protected, only
	 * this package and subclasses can create one.
	 */
	private Boolean search;
	private Boolean filing;
	private Boolean workbaskets;
	private Boolean dashboards;
	private Boolean collaboration;
	private Boolean checkedout;
	private Boolean favorites;
	private Boolean mru;
	private Boolean showLabels;
	
	/**
	 * Leaves every flag null; a subclass must set the defaults it wants in its own constructor.
	 */
	protected ThemeDefinitionNavBase () {
		
		
	}

	/**
	 * Copies the Boolean references one by one, so nulls pass through unchanged. A flag added to
	 * this class must also be added here, or copies will leave it null.
	 */
	protected ThemeDefinitionNavBase (IThemeDefinitionNavBaseAutoBean source) {

		setSearch(source.getSearch());
		setFiling(source.getFiling());
		setWorkbaskets(source.getWorkbaskets());
		setDashboards(source.getDashboards());
		setCollaboration(source.getCollaboration());
		setCheckedout(source.getCheckedout());
		setFavorites(source.getFavorites());
		setMru(source.getMru());
		
		setShowLabels(source.getShowLabels());

	}

	
	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getSearch() {
		return search;
	}

	@Override
	public void setSearch(Boolean search) {
		this.search = search;
	}

	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getFiling() {
		return filing;
	}

	@Override
	public void setFiling(Boolean filing) {
		this.filing = filing;
	}

	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getWorkbaskets() {
		return workbaskets;
	}

	@Override
	public void setWorkbaskets(Boolean workbaskets) {
		this.workbaskets = workbaskets;
	}

	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getDashboards() {
		return dashboards;
	}

	@Override
	public void setDashboards(Boolean dashboards) {
		this.dashboards = dashboards;
	}

	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getCollaboration() {
		return collaboration;
	}

	@Override
	public void setCollaboration(Boolean collaboration) {
		this.collaboration = collaboration;
	}

	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getCheckedout() {
		return checkedout;
	}

	@Override
	public void setCheckedout(Boolean checkedout) {
		this.checkedout = checkedout;
	}

	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getFavorites() {
		return favorites;
	}

	@Override
	public void setFavorites(Boolean favorites) {
		this.favorites = favorites;
	}

	@Override
	@XmlAttribute(required=true)
	@XmlJavaTypeAdapter (value=BooleanAdapter.class)
	public Boolean getMru() {
		return mru;
	}

	@Override
	public void setMru(Boolean mru) {
		this.mru = mru;
	}

	/**
	 * The only flag here with an explicit attribute name; the other eight take their XML names
	 * from their property names, such as search or checkedout.
	 */
	@Override
	@XmlAttribute(name="showlabels", required=true)
	@XmlJavaTypeAdapter(value=BooleanAdapter.class)
	public Boolean getShowLabels () {

		return showLabels;
	}

	@Override
	public void setShowLabels (Boolean showLabels) {
		this.showLabels = showLabels;
	}


}
