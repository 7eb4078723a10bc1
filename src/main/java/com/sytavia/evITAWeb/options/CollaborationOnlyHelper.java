/*
 * Clears navigation, start-up and quick-search options for collaboration-only logins. Each
 * resetOptions overload first asks isAbort. It changes its argument only when the session has no
 * login return object or that object reports collaboration-only; otherwise it returns without
 * effect.
 */
package com.sytavia.evITAWeb.options;

import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionTopNavAutoBean;

/**
 * Helper class for support CollaborationOnly property.
 * 
 */
public class CollaborationOnlyHelper
{
    /**
     * True means leave the options alone. A null login return object yields false, so the resets
     * still run in that case.
     */
    private static boolean isAbort(WebSession webSession)
    {
        return  
            (
                (webSession.getLoginReturnObject() != null) &&
                (webSession.getLoginReturnObject().isCollaborationOnly() == false)
            );
    }
    
    public static void resetOptions(WebSession webSession, LoginReturnObject loginResult)
    {
        if (isAbort(webSession))
        {
            return;
        }
        loginResult.setGlobalQuickSearchDefinitionId(null);
        loginResult.setShowHomeLinkUsingEnabled(false);
    }
    
    public static void resetOptions(WebSession webSession, IThemeDefinitionAutoBean themeDefinition)
    {
        if (isAbort(webSession))
        {
            return;
        }
        // Assumes the theme has a top-nav bean; all eight navigation entries are switched off.
        IThemeDefinitionTopNavAutoBean topNav = themeDefinition.getTopNav();
        topNav.setSearch(false);
        topNav.setFiling(false);
        topNav.setWorkbaskets(false);
        topNav.setDashboards(false);
        topNav.setCollaboration(false);
        topNav.setCheckedout(false);
        topNav.setFavorites(false);
        topNav.setMru(false);
    }
    
    public static void resetOptions(WebSession webSession, ClientUserPreferences clientUserPreferences)
    {
        if (isAbort(webSession))
        {
            return;
        }
        // Start-with and start-up id get empty strings rather than null, which the trailing note
        // marks as none, and the autostart limit becomes zero.
        clientUserPreferences.setStartWith("");     //None
        clientUserPreferences.setStartUpId("");
        clientUserPreferences.setMaxAutostartLimit(0);
    }
}
