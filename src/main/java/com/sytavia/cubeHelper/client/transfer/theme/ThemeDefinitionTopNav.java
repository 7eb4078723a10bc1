/*
 * Top navigation section with no fields of its own. Its no-arg constructor sets the top-nav
 * defaults, with dashboards and mru on and the other seven flags off, while the copy constructor
 * relies wholly on the base class to copy all nine flags.
 */
package com.sytavia.cubeHelper.client.transfer.theme;

import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionTopNavAutoBean;

/**
 * Holds the detailed settings of a theme design element.
 */
public class ThemeDefinitionTopNav extends ThemeDefinitionNavBase implements IThemeDefinitionTopNavAutoBean {

	private static final long serialVersionUID = -2111699901217924990L;

	public ThemeDefinitionTopNav () {
		
		setSearch(false);
		setFiling(false);
		setWorkbaskets(false);
		setDashboards(true);
		setCollaboration(false);
		setCheckedout(false);
		setFavorites(false);
		setMru(true);
		setShowLabels(false);
	}
	
	protected ThemeDefinitionTopNav (IThemeDefinitionTopNavAutoBean source) {
		super(source);
	}
	
	
}
