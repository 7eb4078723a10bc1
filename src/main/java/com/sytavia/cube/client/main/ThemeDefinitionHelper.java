/*
 * Keeps one selected UI theme for the client and applies it to the page. The choice lives in the
 * static selectedTheme and is resolved in this order: a page meta tag, then the theme definitions
 * that arrive with the cached login result, then a new ThemeDefinition as fallback.
 * setThemeDefinition stores a theme, loads its CSS through a toolbox script on the window, and
 * repaints the shortcut bar and top bar once the workspace exists. registChangeLayoutForToolBox
 * lets that script push a new theme back in as JSON.
 */
package com.sytavia.cube.client.main;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinition;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionNavBaseAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.ThemeDefinitionAutoBeanFactory;

public class ThemeDefinitionHelper {

	// Define a meta-Identifier
	public static String META_NAME = "defaultSelectedTheme";
	
	/**
	 * This cached selection is shared by every static method here. Null means it is not yet
	 * resolved, and getSelectedTheme fills it lazily.
	 */
	private static IThemeDefinitionAutoBean selectedTheme = null;
		
	private ThemeDefinitionHelper() {
		
	}
	
	/**
	 * Passes the theme id, its build stamp, the context path, the subsession name and the RTL flag
	 * to the script. It then triggers the entry point's window-resize handling.
	 */
	private static void updateCSS(String id, String lastBuild) {
		layoutImpl(MainEntryPoint.get().getContextPath(), id, lastBuild, MainEntryPoint.get().getCache().getSubSessionName(), RTLController.isRTLViewMode());		
		MainEntryPoint.get().onWindowResized(2);
	}
	
	/**
	 * Hands its arguments to the window's SerTooltbox.loadTheme, passing the window's $ object
	 * first.
	 */
	private static native void layoutImpl(String contextPath, String id, String lastBuild, String sessionName, boolean isRtlMode) /*-{
		$wnd.SerTooltbox.loadTheme($wnd.$, sessionName, contextPath, id, lastBuild, isRtlMode);
	}-*/;
	
	/**
	 * Installs a global changeLayoutCallback. Its changeLayout function ignores the id, lastBuild
	 * and rtlMode arguments. It feeds userPreferences, a theme JSON string, into
	 * setThemeDefinitionByAutoBean and then calls the window's sendToBackendEndWithRefresh with
	 * tabSession and contextPath.
	 */
	public static native void registChangeLayoutForToolBox() /*-{
		$wnd.changeLayoutCallback = {changeLayout:function(tabSession,contextPath,id,lastBuild,rtlMode,userPreferences){
			@com.sytavia.cube.client.main.ThemeDefinitionHelper::setThemeDefinitionByAutoBean(Ljava/lang/String;)(userPreferences);
			$wnd.sendToBackendEndWithRefresh(tabSession,contextPath);
		}}
	}-*/;
	
	/**
	 * In this class it is reached only from the JSNI callback above. The factory turns the JSON
	 * into an autobean before the theme is applied.
	 */
	private static void setThemeDefinitionByAutoBean(String autobeanJson) {
		setThemeDefinition(ThemeDefinitionAutoBeanFactory.deserializeFromJson(autobeanJson));
	}
	
	/**
	 * Expects a non-null theme, because getId is called right away. The bars are repainted only
	 * when both the tabbed workspace and the shortcuts exist, so a call made before then only
	 * updates the CSS.
	 */
	public static void setThemeDefinition(IThemeDefinitionAutoBean newInstance) {
		selectedTheme = newInstance;
		updateCSS(selectedTheme.getId(), String.valueOf(selectedTheme.getLastBuild()));
		if (MainEntryPoint.get().getTabbedWorkSpace() != null && MainEntryPoint.get().getShortcuts() != null) {
			MainEntryPoint.get().getShortcuts().paintBar();
			MainEntryPoint.get().getTopBar().handleSelectedLayoutAndResize();
		}
	}
	
	/**
	 * With no selection yet, a theme is applied only when the meta tag names one and that id is
	 * either missing from the login definitions or overridden by a forced default. In that case
	 * the definitions' default theme is applied if it exists. Otherwise nothing is applied here.
	 */
	public static void handleSelectedThemeAfterLogin() {
		if(selectedTheme == null) {
			String themeId = getThemeByMetaContent();
			if(themeId != null && (getEntryById(themeId) == null || isDefaultInitalForced())) {
				ThemeDefinitions themeDefinitions = getThemeDefinitions();
				if(themeDefinitions != null) {
					selectedTheme = getEntryById(themeDefinitions.getDefaultTheme());
					if(selectedTheme != null) {
						setThemeDefinition(selectedTheme);
					}
				}
			}
		} else {
			// With the toolbox enabled, the existing selection is kept and not reapplied.
			if(MainEntryPoint.get().getCache().getLoginReturnObject() != null && 
					MainEntryPoint.get().getCache().getLoginReturnObject().isToolBoxEnabled()){
				//do not do anything after login!
			} else {
				// A forced default drops the selection. Otherwise the theme is looked up again by
				// id, so it refers to the entry in the current login definitions, and it becomes
				// null if that id is gone.
				if(isDefaultInitalForced()) {
					selectedTheme = null;
				} else {
					selectedTheme = getEntryById(selectedTheme.getId());
				}
				// A null here falls through to getSelectedTheme, which always returns a non-null
				// theme, so setThemeDefinition gets a value.
				if(selectedTheme == null) {
					selectedTheme = getSelectedTheme();
				}
				setThemeDefinition(selectedTheme);
			}		
		}
	}
	
	/**
	 * Returns false while no login result or theme definitions are cached.
	 */
	private static boolean isDefaultInitalForced() {
		ThemeDefinitions themeDefinitions = getThemeDefinitions();
		if(themeDefinitions != null) {
			return themeDefinitions.isForceDefaultUsing();
		} else {
			return false;
		}
	}
	
	/**
	 * Example: the meta tag names "a" and "a" exists in the definitions with no forced default, so
	 * "a" is kept. If the default is forced, the definitions' default replaces "a" even though "a"
	 * exists. The result is never null.
	 */
	public static IThemeDefinitionAutoBean getSelectedTheme() {
		if(selectedTheme == null) {
			String themeId = getThemeByMetaContent();
			if(themeId != null) {
				selectedTheme = getEntryById(themeId);
			}
			if(selectedTheme == null || isDefaultInitalForced()) {
				ThemeDefinitions themeDefinitions = getThemeDefinitions();
				if(themeDefinitions != null) {
					selectedTheme = getEntryById(themeDefinitions.getDefaultTheme());
				}
			}
			if(selectedTheme == null) {
				selectedTheme = new ThemeDefinition();				
			}
		}		
		return selectedTheme;
	}
	
	/**
	 * Callers treat a null result as meaning no meta tag is present.
	 */
	private static String getThemeByMetaContent() {
		return CubeDOM.getMetaContent(META_NAME);
	}
	
	/**
	 * Returns null before a login result is cached.
	 */
	private static ThemeDefinitions getThemeDefinitions() {
		LoginReturnObject returnObject = MainEntryPoint.get().getCache()
				.getLoginReturnObject();
		if (returnObject != null) {
			return returnObject.getThemeDefinitions();			
		} 
		return null;
	}
	
	private static IThemeDefinitionAutoBean getEntryById(String uid) {
		ThemeDefinitions themeDefinitions = getThemeDefinitions();
		if(themeDefinitions != null) {
			return themeDefinitions.getEntryById(uid);
		}
		return null;
	}
	
	/** checkout is enabled if the theme entry allows it and the user preferences enable it **/
	public static boolean isCheckoutEnabled(IThemeDefinitionNavBaseAutoBean bean, ClientCache clientCache) {
		return bean.getCheckedout() && clientCache.getUserPreferences(clientCache.getSubSessionName(null)).isCheckoutEnabled();
	}
	
	/**
	 * Unlike checkout, this reads a login-wide flag instead of per-session user preferences. It
	 * returns false while no login result is cached.
	 */
	public static boolean isCollaborationEnabled(IThemeDefinitionNavBaseAutoBean bean, ClientCache clientCache) {
		return bean.getCollaboration() && clientCache.getLoginReturnObject() != null && clientCache.getLoginReturnObject().isCollaborationUsingEnabled();
	}
}
