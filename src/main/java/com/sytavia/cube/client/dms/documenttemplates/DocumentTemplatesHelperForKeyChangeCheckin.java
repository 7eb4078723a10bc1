/*
 * Routes a template update for a key-change check-in tab to one of three channels, chosen by the
 * sub-session's template editing option: an applet call, a browser window opened on a
 * document-handler URL, or a SmartCube open-file request. Each channel takes the same tab state:
 * tab session, the mask renderer's tab session, the document id and, for an HTML5 viewer, its
 * ticket id. All URLs come from getDocumentHandlerUrl and differ only in mode and template guid.
 * The tab is refreshed by updateTab when the SmartCube callback completes, when a websocket
 * "updateMask" action arrives, or when an applet response arrives.
 */
package com.sytavia.cube.client.dms.documenttemplates;

import com.google.gwt.user.client.Window;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.transfer.DocumentTemplateOption;
import com.sytavia.cube.client.dms.checkout.KeyChangeCheckinTab;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileFromTemplateObject;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.websocket.autobean.ISmartCubeWebSocketAction;

public class DocumentTemplatesHelperForKeyChangeCheckin {

	  private DocumentTemplatesHelperForKeyChangeCheckin() {
	    
	  }

	  public static void updateDocumentTemplate(final KeyChangeCheckinTab keyChangeCheckinTab) {
	    final DocumentTemplate documentTemplate = keyChangeCheckinTab.getKeyChangeCheckinObject().getDocumentTemplate();
	    DocumentTemplateOption documentTemplateOption = DocumentTemplatesHelper.getTemplateEditing(keyChangeCheckinTab.getSubSession());
	    // The constants are the receivers of equals, so a null option matches no branch and
	    // nothing happens.
	    if (DocumentTemplateOption.USE_APPLET.equals(documentTemplateOption)) {
	      String tabSession = keyChangeCheckinTab.getTabSessionName();
	      String generatedTabSession = keyChangeCheckinTab.getMaskRenderer().getTabSessionName();
	      String ticketID = getHtml5ViewerTicketId(keyChangeCheckinTab);
	      String documentGuid = keyChangeCheckinTab.getKeyChangeCheckinObject().getDocId();
	      MainEntryPoint.get().getDocumentHandlerApplet().updateTemplate(documentTemplate.getGuid(), ticketID, documentGuid, tabSession, generatedTabSession);      
	    } else if (DocumentTemplateOption.USE_BROWSER.equals(documentTemplateOption)) {
	      // The browser channel opens the update URL and then closes only the check-in tab.
	      openDocumentHandlerUrl("update", keyChangeCheckinTab, documentTemplate.getGuid());
	    } else if (DocumentTemplateOption.USE_SMART_CUBE.equals(documentTemplateOption)) {
	      downloadTemplateForSmartCube(documentTemplate, keyChangeCheckinTab, true);
	    }
	  }   

	  private static void openDocumentHandlerUrl(String mode, KeyChangeCheckinTab keyChangeCheckinTab, String documentTemplateGuid) {
	    // The URL is built before closeKeyChangeCheckinTabOnly runs, while the tab's sessions and
	    // document are still readable.
	    Window.open(getDocumentHandlerUrl(mode, keyChangeCheckinTab, documentTemplateGuid), "evitawebtarget", "");
	    keyChangeCheckinTab.closeKeyChangeCheckinTabOnly();
	  }

	  private static String getUpdateURL(KeyChangeCheckinTab keyChangeCheckinTab, String documentTemplateGuid) {
	    return getDocumentHandlerUrl("update", keyChangeCheckinTab, documentTemplateGuid);
	  }
	  
	  private static String getDownloadURL(KeyChangeCheckinTab keyChangeCheckinTab, String documentTemplateGuid) {
	    return getDocumentHandlerUrl("download", keyChangeCheckinTab, documentTemplateGuid);
	  } 
	  
	  private static String getUploadURL(KeyChangeCheckinTab keyChangeCheckinTab) {
	    return getDocumentHandlerUrl("upload", keyChangeCheckinTab, keyChangeCheckinTab.getKeyChangeCheckinObject().getDocumentTemplate().getGuid());
	  }
	  
	  /**
	   * Parameters are joined without encoding; "random" takes the current milliseconds, so two
	   * calls give different URLs, e.g. mode "update" and template "T" yield
	   * "...documenthandler?mode=update&subsession=...&templateguid=T&ticketid=...&random=<millis>&docid=...".
	   */
	  private static String getDocumentHandlerUrl(String mode, KeyChangeCheckinTab keyChangeCheckinTab, String templateGuid) {
	    String ticketID = getHtml5ViewerTicketId(keyChangeCheckinTab);
	    String urlPrefix = DocumentTemplatesHelper.getUrlPrefix();
	    String documentGuid = keyChangeCheckinTab.getKeyChangeCheckinObject().getDocId();
	    return urlPrefix + "common/documenthandler?mode=" + mode + "&subsession=" + keyChangeCheckinTab.getSubSession() + "&tabsession=" 
	    		+ keyChangeCheckinTab.getTabSessionName() + "&generatedTabSession=" + keyChangeCheckinTab.getMaskRenderer().getTabSessionName() 
	    		+ "&templateguid=" + templateGuid + "&ticketid=" + ticketID + "&random=" + System.currentTimeMillis()+ "&docid=" + documentGuid;
	    
	  }
	  
	  /**
	   * Returns "" when the tab has no doc component or it is not an HTML5 viewer, so URLs then
	   * carry an empty ticketid parameter.
	   */
	  public static String getHtml5ViewerTicketId(KeyChangeCheckinTab filingTab) {
	    
	    String ticketId = "";
	    
	    if(filingTab.getDocComponent()!=null && filingTab.getDocComponent().isHTML5Viewer()) {
	      ticketId = filingTab.getDocComponent().getTicketId();
	    }
	    
	    return ticketId;
	  }
	  
	  private static void downloadTemplateForSmartCube(final DocumentTemplate documentTemplate, final KeyChangeCheckinTab keyChangeCheckinTab, final boolean isUpdate) {
	    // The wait indicator is shown before the connection check; the open request is sent only
	    // from the success handler.
	    MainEntryPoint.showPleaseWait(0);
	    SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(new CubeHandler() {
	      @Override
	      public void execute() {
	        // isUpdate picks the download URL mode, "update" or "download"; when SmartCube reports
	        // back, the callback refreshes the tab.
	        SmartCubeURLActionsHelper.openFileFromTemplate(createSmartCubeOpenFileFromTemplateObject(documentTemplate, keyChangeCheckinTab, isUpdate), 
	            DocumentTemplatesHelper.createSmartCubeCallback(new CubeHandler() {
	              @Override
	              public void execute() {
	                keyChangeCheckinTab.updateTab();
	              }
	            }));
	      }
	    });
	  }
	  
	  /**
	   * Creates a {@link SmartCubeOpenFileFromTemplateObject} for the SmartCube communication. 
	   * The created object will be filled with the download and upload URLs to access CUBE from SmartCube
	   * 
	   * @param documentTemplate The DocumentTemplate for which a SmartCubeOpenFileFromTemplateObject shall be created.
	   * @param keyChangeCheckinTab The tab the URLs are built for.
	   * @param isUpdate Whether the download URL uses the update mode.
	   * 
	   * @return The created SmartCubeOpenFileFromTemplateObject
	   */
	  protected static SmartCubeOpenFileFromTemplateObject createSmartCubeOpenFileFromTemplateObject(DocumentTemplate documentTemplate, KeyChangeCheckinTab keyChangeCheckinTab, boolean isUpdate) {
	    SmartCubeOpenFileFromTemplateObject obj = new SmartCubeOpenFileFromTemplateObject();

	    
	    // Prepending protocol, "//" and host (e.g. "https:" + "//" + "host:8443") turns the
	    // document-handler URL into an absolute one.
	    String documentHandlerUrlPrefix = Window.Location.getProtocol() + "//" + Window.Location.getHost();
	    
	    if(isUpdate) {
	      // "&caller=smartcube" is appended before the whole URL is encoded as a single component.
	      obj.setDownloadURL(DocumentTemplatesHelper.encodeURIComponent(documentHandlerUrlPrefix + getUpdateURL(keyChangeCheckinTab, documentTemplate.getGuid()) + "&caller=smartcube"));
	    }else{
	      obj.setDownloadURL(DocumentTemplatesHelper.encodeURIComponent(documentHandlerUrlPrefix + getDownloadURL(keyChangeCheckinTab, documentTemplate.getGuid()) + "&caller=smartcube"));
	    }
	    // The upload URL takes its template guid from the check-in object, not from the
	    // documentTemplate parameter.
	    obj.setUploadURL(DocumentTemplatesHelper.encodeURIComponent(documentHandlerUrlPrefix + getUploadURL(keyChangeCheckinTab) + "&caller=smartcube"));

	    return obj;
	  }

	  public static void handleWebSocketResponse(KeyChangeCheckinTab keyChangeCheckinTab, ISmartCubeWebSocketAction action) {
	    // Only the "updateMask" action triggers a refresh; all other actions are ignored.
	    if("updateMask".equals(action.getAction())) {
	      keyChangeCheckinTab.updateTab();
	    }    
	  }

	  public static void handleAppletResponse(KeyChangeCheckinTab keyChangeCheckinTab) {
	    keyChangeCheckinTab.updateTab();
	  }
	}
