/*
 * Holds one system's settings in memory: identity, workflow server connection, fm and wiki
 * settings, rendering service urls, allowed roles, and bookkeeping flags. Only some setters raise
 * the dirty flag: those for id, name, workflow server, port and active flag, the two workflow
 * login options, fmUrl and fmActive. Every other setter stores its value alone. removed and
 * deletedInDb are plain flags that the class never sets itself.
 */
package com.sytavia.cubeadmin.server.profiles;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;

import java.util.ArrayList;
import java.util.List;

public class SERSystem {

/**
 * Most string fields start as empty strings, so their getters return "" rather than null until
 * set.
 */
private String id = "";
private String name = "";
/**
 * Starts null, unlike the other strings, and its setter does not raise dirty.
 */
private String displayName = null;
private String wfServer = "";
private String wfPort = "";
private boolean wfactive = false;
private boolean showNoErrorForNoWFParticipation = false;
private boolean terminateLoginIfWFLoginIsUnsuccessful = false;
private String fmUrl = "";
private boolean fmActive = false;
private boolean wikiActive = false;
private String wikiId = "";
/**
 * Starts as an empty list; the getter returns this live list and the setter stores the passed one
 * itself, so edits on either side show here without raising dirty.
 */
private List<ValueWithActiveState> renderingServiceUrls = new ArrayList<ValueWithActiveState>();
private String retrievalProfileId = "";
private boolean active;
/**
 * Raised by nine setters and cleared only through setDirty(false).
 */
private boolean dirty = false;
/**
 * removed and deletedInDb are separate from dirty, and neither of their setters touches it.
 */
private boolean removed = false;
private boolean deletedInDb = false;
private String serverName = "";
private String profileId = "";
/**
 * Starts as the text "0" and is kept as a string; nothing here parses it.
 */
private String gridPreviewMode = "0";
private boolean useUserPicture = false;
private boolean isLoginWithoutRoleAllowed = false;
/**
 * Starts empty; setAllowedRoles stores the passed list itself, so the caller's later edits to that
 * list show here.
 */
private List<BaseObject> allowedRoles = new ArrayList<BaseObject>();
private String smartCubeDescriptorId = "";
private String bluelineId = "";

public String getId() {
	return id;
}

public void setId(String id) {
	this.id = id;
	this.setDirty(true);
}

public String getName() {
	return name;
}

public void setName(String name) {
	this.name = name;
	this.setDirty(true);
}

public String getWfServer() {
	return wfServer;
}

public void setWfServer(String wfServer) {
	this.wfServer = wfServer;
	this.setDirty(true);
}

public String getWfPort() {
	return wfPort;
}

public void setWfPort(String wfPort) {
	this.wfPort = wfPort;
	this.setDirty(true);
}

public boolean isWfactive() {
	return wfactive;
}

public void setWfactive(boolean wfactive) {
	this.wfactive = wfactive;
	this.setDirty(true);
}

public String getFmUrl() {
	return fmUrl;
}

public void setFmUrl(String fmUrl) {
	this.fmUrl = fmUrl;
	this.setDirty(true);
}

public boolean isFmActive() {
	return fmActive;
}

public void setFmActive(boolean fmActive) {
	this.fmActive = fmActive;
	this.setDirty(true);
}

public boolean isDirty() {
	return dirty;
}

/**
 * Plain store with no side effect; it is the only way to clear the flag, and the tracked setters
 * call it with true.
 */
public void setDirty(boolean dirty) {
	this.dirty = dirty;
}

public boolean isWikiActive() {
	return wikiActive;
}

/**
 * The wiki settings, like all fields further down, are stored without raising dirty, so changing
 * only them leaves isDirty false.
 */
public void setWikiActive(boolean wikiActive) {
	this.wikiActive = wikiActive;
}

public String getWikiId() {
	return wikiId;
}

public void setWikiId(String wikiId) {
	this.wikiId = wikiId;
}

public boolean isShowNoErrorForNoWFParticipation() {
	return showNoErrorForNoWFParticipation;
}

public void setShowNoErrorForNoWFParticipation(
		boolean showNoErrorForNoWFParticipation) {
	this.showNoErrorForNoWFParticipation = showNoErrorForNoWFParticipation;
	this.setDirty(true);
}

public boolean isTerminateLoginIfWFLoginIsUnsuccessful() {
	return terminateLoginIfWFLoginIsUnsuccessful;
}

public void setTerminateLoginIfWFLoginIsUnsuccessful(
		boolean terminateLoginIfWFLoginIsUnsuccessful) {
	this.terminateLoginIfWFLoginIsUnsuccessful = terminateLoginIfWFLoginIsUnsuccessful;
	this.setDirty(true);
}

public String getDisplayName() {
	return displayName;
}

public void setDisplayName(String displayName) {
	this.displayName = displayName;
}

public List<ValueWithActiveState> getRenderingServiceUrls() {
	return renderingServiceUrls;
}

public void setRenderingServiceUrls(List<ValueWithActiveState> renderingServiceUrls) {
	this.renderingServiceUrls = renderingServiceUrls;
}

public String getRetrievalProfileId() {
	return retrievalProfileId;
}

public void setRetrievalProfileId(String retrievalProfileId) {
	this.retrievalProfileId = retrievalProfileId;
}

public boolean isActive() {
	return active;
}

/**
 * Unlike Profile.setActive, this does not mark the object dirty.
 */
public void setActive(boolean active) {
	this.active = active;
}

public boolean isRemoved() {
	return removed;
}

public void setRemoved(boolean removed) {
	this.removed = removed;
}

public void setDeletedInDb(boolean deletedInDb) {
	this.deletedInDb = deletedInDb;
}

public boolean isDeletedInDb() {
	return deletedInDb;
}

public String getServerName() {
	return serverName;
}

public void setServerName(String serverName) {
	this.serverName = serverName;
}

/**
 * Lists every field except useUserPicture, isLoginWithoutRoleAllowed, allowedRoles and bluelineId;
 * renderingServiceUrls is printed through the list's own toString.
 */
@Override
public String toString() {
	return "SERSystem [id=" + id + ", name=" + name + ", displayName="
			+ displayName + ", wfServer=" + wfServer + ", wfPort=" + wfPort
			+ ", wfactive=" + wfactive + ", showNoErrorForNoWFParticipation="
			+ showNoErrorForNoWFParticipation
			+ ", terminateLoginIfWFLoginIsUnsuccessful="
			+ terminateLoginIfWFLoginIsUnsuccessful + ", fmUrl=" + fmUrl
			+ ", fmActive=" + fmActive + ", wikiActive=" + wikiActive
			+ ", wikiId=" + wikiId + ", renderingServiceUrls="
			+ renderingServiceUrls + ", retrievalProfileId="
			+ retrievalProfileId + ", active=" + active + ", dirty=" + dirty
			+ ", removed=" + removed + ", deletedInDb=" + deletedInDb
			+ ", serverName=" + serverName + ", profileId=" + profileId
			+ ", gridPreviewMode=" + gridPreviewMode + ", smartCubeDescriptorId="
			+ smartCubeDescriptorId + "]";
}

public String getGridPreviewMode() {
	return gridPreviewMode;
}

public void setGridPreviewMode(String gridPreviewMode) {
	this.gridPreviewMode = gridPreviewMode;
}

public boolean isUseUserPicture() {
	return useUserPicture;
}

public void setUseUserPicture(boolean useUserPicture) {
	this.useUserPicture = useUserPicture;
}

public String getProfileId() {
	return profileId;
}

/**
 * Stored as given and not linked to any Profile's systems map; the two match only if callers keep
 * them in step.
 */
public void setProfileId(String profileId) {
	this.profileId = profileId;
}

public List<BaseObject> getAllowedRoles() {
	return allowedRoles;
}

public void setAllowedRoles(List<BaseObject> allowedRoles) {
	this.allowedRoles = allowedRoles;
}

public boolean isLoginWithoutRoleAllowed() {
	return isLoginWithoutRoleAllowed;
}

public void setLoginWithoutRoleAllowed(boolean isLoginWithoutRoleAllowed) {
	this.isLoginWithoutRoleAllowed = isLoginWithoutRoleAllowed;
}

public String getSmartCubeDescriptorId() {
	return smartCubeDescriptorId;
}

public void setSmartCubeDescriptorId(String smartCubeDescriptorId) {
	this.smartCubeDescriptorId = smartCubeDescriptorId;
}

public String getBluelineId() {
	return bluelineId;
}

public void setBluelineId(String bluelineId) {
	this.bluelineId = bluelineId;
}

}
