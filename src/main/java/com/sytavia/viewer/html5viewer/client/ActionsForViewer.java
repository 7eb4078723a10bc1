/*
 * Runs an ActionWithPossibleCheckPassword for the viewer. Errors are shown through the entry
 * point, the subsession name comes from the viewer's initialization parameters, and enforce is
 * passed straight to execute.
 */
package com.sytavia.viewer.html5viewer.client;

import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.scripting.confirm.ActionWithPossibleCheckPassword;

public class ActionsForViewer {

   public static void executeActionWithPossibleCheckPassword(final ViewerEntryPoint viewerEntryPoint, final CubeHandler cubeHandler,
         final boolean enforce) {

      new ActionWithPossibleCheckPassword() {

         @Override
         protected void handleError(final Throwable reason) {
            viewerEntryPoint.showException(reason);
         }

         @Override
         protected String getSubsessionName() {
            return viewerEntryPoint.getViewerInitializationParamerters().getSubsession();
         }
      }.execute(cubeHandler, enforce);
   }

}
