/*
 * Gathers the outcome of a scripting action for the client. It holds a tab to open, information
 * objects to open keyed by string, a URL with window size, position and browser-bar flags, a
 * confirmation, a message, a dialog, and flags for closing tabs and dialogs or halting further
 * actions. It only stores values; isExternalURL is the one derived answer. messageView and the
 * refresh list are created up front, while confirmView, customTab, the map and the dialog stay
 * null until they are set.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.objects.ListRefreshObject;
import com.sytavia.cubeHelper.client.scripting.confirm.transfer.OpenDialogActionView;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScriptingActionView implements IsCubeSerializable {

	private static final long serialVersionUID = 1945134470637931124L;
	private CustomTab customTab;
	/**
	 * Null until setInformationObjectsToOpen is called. The setter stores the given map itself, so
	 * later changes to that map show through the getter.
	 */
	private Map<String, InformationObject> informationObjectsToOpen;
	/**
	 * Starts empty, so isExternalURL is false until a non-empty URL is set.
	 */
	private String uRL = "";
	private boolean showInformationObjectsTogether = false;
	private String ribbonElementId = null;
	private boolean stopFurtherAction = false;
	/**
	 * Defaults to false. It is stored separately from closeTab, and setting either flag leaves the
	 * other unchanged.
	 */
	private boolean closeTabWithoutDirtyCheck = false;

	/**
	 * Each part of the window geometry defaults to 0, and nothing here checks ranges.
	 */
	private int windowLeft = 0;
	private int windowTop = 0;
	private int windowWidth = 0;
	private int windowHeight = 0;
	/**
	 * The window feature flags all default to false.
	 */
	private boolean location;
	private boolean menubar;
	private boolean scrollbars;
	private boolean toolbar;
	private boolean dependent;
	private boolean resizable;
	private boolean statusBar;
	/**
	 * Empty by default rather than null, like the URL.
	 */
	private String targetFrame = "";

	private ConfirmView confirmView;
	/**
	 * Created here, so getMessageView returns an INFO message with empty text unless
	 * setMessageView replaces it, possibly with null.
	 */
	private MessageActionView messageView = new MessageActionView();
	private String[] seletedElements = null;
	private boolean closeTab;
	private CustomIcon customIcon;

	private OpenDialogActionView openDialogActionView;
	/**
	 * Defaults to true, so a custom dialog is marked for closing unless
	 * setCloseCustomDialog(false) is called.
	 */
	private boolean closeCustomDialog = true;

	private boolean checkPassword = false;
	
	/**
	 * Created here and given no setter. getListRefreshObject returns this same list, so callers
	 * add entries to it directly.
	 */
	private List<ListRefreshObject> listRefreshObject = new ArrayList<ListRefreshObject>();

	public ConfirmView getConfirmView() {
		return this.confirmView;
	}

	public CustomTab getCustomTab() {
		return this.customTab;
	}

	public Map<String, InformationObject> getInformationObjectsToOpen() {
		return this.informationObjectsToOpen;
	}

	public String getURL() {
		return this.uRL;
	}

	public void setConfirmView(ConfirmView confirmView) {
		this.confirmView = confirmView;
	}

	public void setCustomTab(CustomTab customTab) {
		this.customTab = customTab;
	}

	public void setInformationObjectsToOpen(Map<String, InformationObject> informationObjectsToOpen) {
		this.informationObjectsToOpen = informationObjectsToOpen;
	}

	public void setURL(String url) {
		this.uRL = url;
	}

	public String getTargetFrame() {
		return this.targetFrame;
	}

	public void setTargetFrame(String targetFrame) {
		this.targetFrame = targetFrame;
	}

	public MessageActionView getMessageView() {
		return this.messageView;
	}

	public void setMessageView(MessageActionView messageView) {
		this.messageView = messageView;
	}

	public int getWindowLeft() {
		return this.windowLeft;
	}

	public void setWindowLeft(int windowLeft) {
		this.windowLeft = windowLeft;
	}

	public int getWindowTop() {
		return this.windowTop;
	}

	public void setWindowTop(int windowTop) {
		this.windowTop = windowTop;
	}

	public int getWindowWidth() {
		return this.windowWidth;
	}

	public void setWindowWidth(int windowWidth) {
		this.windowWidth = windowWidth;
	}

	public int getWindowHeight() {
		return this.windowHeight;
	}

	public void setWindowHeight(int windowHeight) {
		this.windowHeight = windowHeight;
	}

	public boolean hasLocationBar() {
		return this.location;
	}

	public void setHasLocationBar(boolean location) {
		this.location = location;
	}

	public boolean hasMenubar() {
		return this.menubar;
	}

	public void setHasMenubar(boolean menubar) {
		this.menubar = menubar;
	}

	public boolean hasScrollbars() {
		return this.scrollbars;
	}

	public void setHasScrollbars(boolean scrollbars) {
		this.scrollbars = scrollbars;
	}

	public boolean hasToolbar() {
		return this.toolbar;
	}

	public void setHasToolbar(boolean toolbar) {
		this.toolbar = toolbar;
	}

	public boolean isDependent() {
		return this.dependent;
	}

	public void setDependent(boolean dependent) {
		this.dependent = dependent;
	}

	public boolean isResizable() {
		return this.resizable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public boolean hasStatusBar() {
		return this.statusBar;
	}

	public void setHasStatusBar(boolean statusbar) {
		this.statusBar = statusbar;
	}

	public String getRibbonElementId() {
		return this.ribbonElementId;
	}

	public void setRibbonElementId(String ribbonElementId) {
		this.ribbonElementId = ribbonElementId;
	}

	public boolean isShowInformationObjectsTogether() {
		return this.showInformationObjectsTogether;
	}

	public void setShowInformationObjectsTogether(boolean showInformationObjectsTogether) {
		this.showInformationObjectsTogether = showInformationObjectsTogether;
	}

	public void setStopFurtherAction(boolean stopFurtherAction) {
		this.stopFurtherAction = stopFurtherAction;
	}

	public boolean isStopFurtherAction() {
		return this.stopFurtherAction;
	}

	public String[] getSeletedElements() {
		return this.seletedElements;
	}

	public void setSeletedElements(String[] seletedElements) {
		this.seletedElements = seletedElements;
	}

	public boolean isCloseTab() {
		return this.closeTab;
	}

	public void setCloseTab(boolean closeTab) {
		this.closeTab = closeTab;
	}

	public CustomIcon getCustomIcon() {
		return this.customIcon;
	}

	public void setCustomIcon(CustomIcon customIcon) {
		this.customIcon = customIcon;
	}

	public boolean isCloseTabWithoutDirtyCheck() {
		return this.closeTabWithoutDirtyCheck;
	}

	public void setCloseTabWithoutDirtyCheck(boolean closeTabWithoutDirtyCheck) {
		this.closeTabWithoutDirtyCheck = closeTabWithoutDirtyCheck;
	}

	public OpenDialogActionView getOpenDialogActionView() {
		return this.openDialogActionView;
	}

	public void setOpenDialogActionView(OpenDialogActionView openDialogActionView) {
		this.openDialogActionView = openDialogActionView;
	}

	public boolean isCloseCustomDialog() {
		return this.closeCustomDialog;
	}

	public void setCloseCustomDialog(boolean closeCustomDialog) {
		this.closeCustomDialog = closeCustomDialog;
	}

	public boolean isCheckPassword() {
		return this.checkPassword;
	}

	public void setCheckPassword(boolean checkPassword) {
		this.checkPassword = checkPassword;
	}

	/**
	 * True for any non-null, non-empty URL; for example, "x" gives true. The default "", or a null
	 * passed to setURL, gives false. The form of the string is not checked.
	 */
	public boolean isExternalURL() {
		return this.getURL() != null && !this.getURL().isEmpty();
	}

	public List<ListRefreshObject> getListRefreshObject() {
		return listRefreshObject;
	}
	
}
