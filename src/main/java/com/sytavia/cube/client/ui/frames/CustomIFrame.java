package com.sytavia.cube.client.ui.frames;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * ICube iFrame
 *
 */
public class CustomIFrame extends Composite{

	private Frame frame;
	private String name = "";
	private SimplePanel panel;
	
	/**
	 * Main Constructor
	 * @param url
	 * @param tabSessionId
	 */
	public CustomIFrame(String url, String tabSessionId) {
		panel = new SimplePanel();
		initFrame(url, tabSessionId);
		initWidget(panel);
	}
	
	private void initFrame(String url, String tabSessionId) {
		
		// The name doubles as the element id and the window name, and every native call finds the
		// frame by it, so it must be unique per tab session.
		name = "custom_" + tabSessionId;
		
		// The tab session id is appended only when both url and id are non-empty; a null url is
		// passed to the frame unchanged.
		if(url!=null && !"".equals(url) && tabSessionId != null && !"".equals(tabSessionId)) {
			String seperator = "?";
			// Any "?" or "&" is taken to mean a query already exists, so "a?b" becomes
			// "a?b&tabsession=7".
			if(url.contains("?") || url.contains("&")) seperator = "&";
			url += seperator + "tabsession=" + tabSessionId; 
		}

		this.frame = new Frame();
		// The id has to be set before the frame is attached, since the page-level size and unload
		// functions look the frame up by this name.
		frame.getElement().setId(name);
		frame.getElement().setAttribute("name", name);
		frame.getElement().setAttribute("frameborder", "0");
		frame.setSize("100%", "100%");
		panel.setWidget(frame);
		panel.setSize("100%", "100%");
		frame.setUrl(url);
	}
	
	public void setFrameHeight(int height){
		setHeightForFrame(height, name);		
	}
	
	public void setFrameWidth(int width){		
		setWidthForFrame(width, name);
	}
	
	/**
	 * Delegates to a function on the host window; if that function is missing the call throws in
	 * the browser.
	 */
	protected native void setHeightForFrame(int height, String name) /*-{
			$wnd.setHeightForFrame(height, name);
	}-*/;
	
	@Override
	public void setPixelSize (int width, int height)	{
		setFrameHeight(height);
		setFrameWidth(width);
		super.setPixelSize(width, height);
	}

	
	protected native void setWidthForFrame(int width, String name) /*-{
			$wnd.setWidthForFrame(width, name);
	}-*/;
	
	/**
	 * @return true, if entering of current object could be accepted. 
	 */
	public boolean unload() { 
		// A failing unload must not block leaving the frame, so an exception counts as accepted.
		try {
			return unload(name);
		} catch (Exception e) {
			MainEntryPoint.logError(LogLevel.ERROR, "Exception in unloading frame" + (name!=null ? name : ""), e);
			return true;
		}
	}
	
	/**
	 * @return true, if entering of current object could be accepted. 
	 */
	public native boolean unload(String name) /*-{
		return $wnd.unload(name);
	}-*/;
	
	public void unloadFinally() {
		try {
			unloadFinally(name);
		} catch (Exception e) {
			MainEntryPoint.logError(LogLevel.ERROR, "Exception in unloading frame" + (name!=null ? name : ""), e);
		}
	}
	
	public native void unloadFinally(String name) /*-{
		return $wnd.unloadFinally(name);
	}-*/;
	
	/**
	 * Clicks at a ribbon item inside the frame.
	 * @param groupElementId
	 * @param fireClickEventHandler
	 */
	public void onRibbonItemClicked(final String groupElementId, final CubeHandler fireClickEventHandler) {
		MainEntryPoint.showPleaseWait(0);
		try {
			// The click is forwarded only once the frame has a content window; the wait indicator
			// is hidden on both the load and the timeout path.
			FrameLoadingHandler frameLoadingHandler = new FrameLoadingHandler(frame, name);
			frameLoadingHandler.executeFrameActionOnLoad(new CubeHandler() {
				@Override
				public void execute() {
					MainEntryPoint.hidePleaseWait();
					handleRibbonItemClickedOnFrameLoaded(groupElementId, fireClickEventHandler);
				}
			}, new CubeHandler() {
				@Override
				public void execute() {
					MainEntryPoint.hidePleaseWait();
					ExceptionDialog.showError(Intl.getIntl().ERR_FRAME_NOT_LOADED());
				}
			});
		} catch (Exception e) {
			// The handler still runs if setting up the load wait throws.
			handleOnRibbonItemClickedException(e, groupElementId, fireClickEventHandler);
		}
	}
	
	protected void handleRibbonItemClickedOnFrameLoaded(String buttonId, CubeHandler handler) {
		try {
			boolean returnValue = onRibbonItemClicked(name, buttonId);
			MainEntryPoint.logError(LogLevel.DEBUG, " Executing Button-Id [" + (buttonId!=null ? buttonId : "") + "], [ Return value= " + returnValue +"] " , null);
			// The handler runs only when the frame allows the action; a frame without its own
			// onRibbonItemClicked always allows it.
			if (returnValue) {
				handler.executeHandler();
			}
		} catch (Exception e) {
			handleOnRibbonItemClickedException(e, buttonId, handler);
		}
	}
	
	private void handleOnRibbonItemClickedException(Exception e, String buttonId, CubeHandler handler) {
		MainEntryPoint.hidePleaseWait();
		MainEntryPoint.logError(LogLevel.ERROR, "Exception in invoking onRibbonItemClicked in frame [" + (name !=null ? name : "") + "], [" + (buttonId !=null ? buttonId : "") + "] ", e);
		// Hides the wait indicator as well, since an exception can skip both load callbacks.
		handler.executeHandler(); // executed in the error case as well
	}

	/**
	 * Calls the method inside the embedded iFrame, determine the ribbon action there.
	 * Execute after iFrame load.
	 */
	public native boolean onRibbonItemClicked(String name, String buttonId) /*-{
		var frame = $doc.getElementById(name);
		if( typeof frame.contentWindow.onRibbonItemClicked === 'function') {
			return frame.contentWindow.onRibbonItemClicked(name, buttonId);
		} else {
			// onRibbonItemClicked is currently not supported
			return true;
		}
	}-*/;
	
	/**
	 * @return true if iFrame has user made changes. False otherwise
	 */
	public boolean isDirty() {
		try {
			boolean returnValue = isDirty(name);
			MainEntryPoint.logError(LogLevel.DEBUG, " Executing isDirty [ Return value= " + returnValue +"] " , null);
			return returnValue;
		} catch (Exception e) {
			// no dirty event could be retrieved, so fly under the radar
			MainEntryPoint.logError(LogLevel.ERROR, "Exception isDirty in frame [" + (name !=null ? name : ""), e);
			// A failed check reports "not dirty", so a frame that throws never blocks closing; a
			// frame without isDirty, by contrast, reports dirty.
			return false;
		}
	}
	
	/**
	 * @return true if iFrame has user made changes. False otherwise
	 */
	public native boolean isDirty(String name) /*-{
		var frame = $doc.getElementById(name);
		if( typeof frame.contentWindow.isDirty === 'function') {
			return frame.contentWindow.isDirty(name);
		} else {
			// isDirty is currently not supported
			return true;
		}
	}-*/;
	
	/**
	 * Unloads the custom frame.
	 * @return the result of {@link #unload()}.
	 */
	public boolean clear() {
		return unload();
	}

	public boolean onSaveBeforeClose() {
		try {
			MainEntryPoint.logError(LogLevel.DEBUG, " Executing onSave" , null);
			return onSaveBeforeClose(name);
		} catch (Exception e) {
			MainEntryPoint.logError(LogLevel.ERROR, "Exception  onSave in frame [" + (name !=null ? name : ""), e);
			// A failing save hook still lets the close go ahead.
			return true;
		}
	}
	
	public native boolean onSaveBeforeClose(String name) /*-{
		var frame = $doc.getElementById(name);
		if( typeof frame.contentWindow.onSaveBeforeClose === 'function') {
			return frame.contentWindow.onSaveBeforeClose(name);
		} else {
			// onSaveBeforeClose is currently not supported
			return true;
		}
	}-*/;
	
	public boolean toggleLockStatus(boolean lockStatus) {
		try {
			MainEntryPoint.logError(LogLevel.DEBUG, " Executing toggleLockStatus [ lockStatus= " + lockStatus + "] " , null);
			return toggleLockStatus(name, lockStatus);
		} catch (Exception e) {
			MainEntryPoint.logError(LogLevel.ERROR, "Exception  toggleLockStatus in frame [" + (name !=null ? name : ""), e);
			// A failing lock toggle still reports success, matching the case of a frame with no
			// toggleLockStatus.
			return true;
		}
	}
	
	public native boolean toggleLockStatus(String name, boolean lockStatus) /*-{
		var frame = $doc.getElementById(name);
		if( typeof frame.contentWindow.toggleLockStatus === 'function') {
			return frame.contentWindow.toggleLockStatus(name, lockStatus);
		} else {
			// toggleLockStatus is currently not supported
			return true;
		}
	}-*/;
	
}
