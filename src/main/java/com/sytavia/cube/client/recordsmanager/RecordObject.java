/*
 * Carries the values needed to open a record as a serializable mask object: its id and name, the
 * session of the parent tab, lock and ribbon display flags, selected relationships, an optional
 * source information object and lock-handling options. createRecordObject fills the six basic
 * values in one call. Every other field keeps its initial value until its own setter is used. The
 * tab attach order number differs from the rest in being declared transient.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.HasTabAttachOrderNumber;
import com.sytavia.cube.client.ITabAttachOrderNumber;
import com.sytavia.cube.client.objects.MaskObject;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

/**
 * CUBE Object used for eFile
 */
public class RecordObject extends MaskObject implements IsCubeSerializable, HasTabAttachOrderNumber {

	/**
	 * UID
	 */
	private static final long serialVersionUID = -6868764479754260356L;

	/**
	 * These strings start as empty strings rather than null, so their getters return non-null
	 * values until a setter stores null.
	 */
	private String docId = "";
	private String name = "";
	private String parentTabSession = "";
	private boolean showFolderLocked;
	private boolean isKeyChange;
	private boolean doClose;

	/**
	 * Null until setOpenNodeId is called; createRecordObject does not set it.
	 */
	private String openNodeId = null;

	private boolean retentionQueryClass = false;

	/**
	 * Defaults to true and is not set by createRecordObject.
	 */
	private boolean showOwnRecordRibbon = true;
	
	private List<Relationship> selectedElements;
	
	private String customIconID;

	private String customDialogType;
	
	private InformationObject sourceInformationObject = null;

	/**
	 * Starts at -1 and is not set by createRecordObject.
	 */
	private int archiveType = -1;


	/**
	 * Starts as UNKNOWN until a caller sets the lock state.
	 */
	private RecordTab.InitialLockState initialState = RecordTab.InitialLockState.UNKNOWN;

	private boolean releaseLockInOtherSession = false;

	/**
	 * Transient, so serialization that honours the keyword does not carry it, and a copy made that
	 * way returns null from getTabAttachOrderNumber.
	 */
	private transient ITabAttachOrderNumber tabAttachOrderNumber = null;
	
	/**
	 * @return the id
	 */
	public String getId() {
		// The id is held in docId; setId and getId are its only accessors.
		return docId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param id
	 *            the docId to set
	 */
	public void setId(String id) {
		this.docId = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the retentionQueryClass
	 */
	public boolean isRetentionQueryClass() {
		return retentionQueryClass;
	}

	/**
	 * @param retentionQueryClass
	 *            the retentionQueryClass to set
	 */
	public void setRetentionQueryClass(boolean retentionQueryClass) {
		this.retentionQueryClass = retentionQueryClass;
	}

	public String getParentTabSession() {
		return parentTabSession;
	}

	public void setParentTabSession(String parentTabSession) {
		this.parentTabSession = parentTabSession;
	}

	/**
	 * @return the showFolderLocked
	 */
	public boolean isShowFolderLocked() {
		return showFolderLocked;
	}

	/**
	 * @param showFolderLocked
	 *            the showFolderLocked to set
	 */
	public void setShowFolderLocked(boolean showFolderLocked) {
		this.showFolderLocked = showFolderLocked;
	}

	public boolean isKeyChange() {
		return isKeyChange;
	}

	public void setKeyChange(boolean isKeyChange) {
		this.isKeyChange = isKeyChange;
	}

	public void setDoClose(boolean doClose) {
		this.doClose = doClose;
	}

	public boolean isDoClose() {
		return doClose;
	}

	/**
	 * @param openNodeId
	 *            the openNodeId to set
	 */
	public void setOpenNodeId(String openNodeId) {
		this.openNodeId = openNodeId;
	}

	/**
	 * @return the openNodeId
	 */
	public String getOpenNodeId() {
		return openNodeId;
	}

	
	/**
	 * @param key
	 *            - key to set
	 * @param retentionQueryClass
	 *            - use retention query classes
	 * @param keyChanged
	 *            - boolean whether key has changed
	 * @param showFolderLocked
	 *            - show opened in folder - locked
	 * @param name
	 *            - name to set
	 * @param tabSessionKey
	 *            - session of the parent tab
	 * @return the created record object
	 */
	public static final RecordObject createRecordObject(String key, boolean retentionQueryClass, boolean keyChanged, boolean showFolderLocked, String name,
			String tabSessionKey) {
		// Sets only retention query class, id, key change, folder-locked display, name and parent
		// tab session, storing each argument as given, null included; for example
		// createRecordObject(k, false, true, false, n, s) still leaves openNodeId null,
		// archiveType -1 and initialState UNKNOWN.
		RecordObject fo = new RecordObject();
		fo.setRetentionQueryClass(retentionQueryClass);
		fo.setId(key);
		fo.setKeyChange(keyChanged);
		fo.setShowFolderLocked(showFolderLocked);
		fo.setName(name);
		fo.setParentTabSession(tabSessionKey);
		return fo;
	}

	public boolean isShowOwnRecordRibbon() {
		return showOwnRecordRibbon;
	}

	public void setShowOwnRecordRibbon(boolean showOwnRecordRibbon) {
		this.showOwnRecordRibbon = showOwnRecordRibbon;
	}

	public List<Relationship> getSelectedElements() {
		return selectedElements;
	}

	public void setSelectedElements(List<Relationship> selectedElements) {
		this.selectedElements = selectedElements;
	}

	public String getCustomIconID() {
		return customIconID;
	}

	public void setCustomIconID(String customIconID) {
		this.customIconID = customIconID;
	}

	public String getCustomDialogType() {
		return customDialogType;
	}

	public void setCustomDialogType(String customDialogType) {
		this.customDialogType = customDialogType;
	}

	public InformationObject getSourceInformationObject() {
		return sourceInformationObject;
	}

	public void setSourceInformationObject(InformationObject sourceInformationObject) {
		this.sourceInformationObject = sourceInformationObject;
	}

	public int getArchiveType() {
		return archiveType;
	}

	public void setArchiveType(int archiveType) {
		this.archiveType = archiveType;
	}

	public RecordTab.InitialLockState getInitialState() {
		return initialState;
	}

	public void setInitialState(RecordTab.InitialLockState initialState) {
		this.initialState = initialState;
	}

	public boolean isReleaseLockInOtherSession() {
		return releaseLockInOtherSession;
	}

	public void setReleaseLockInOtherSession(boolean releaseLockInOtherSession) {
		this.releaseLockInOtherSession = releaseLockInOtherSession;
	}

	@Override
	public ITabAttachOrderNumber getTabAttachOrderNumber() {
		return tabAttachOrderNumber;
	}

	/**
	 * Not part of the HasTabAttachOrderNumber getter contract; callers set it after creating the
	 * object.
	 */
	public void setTabAttachOrderNumber(ITabAttachOrderNumber tabAttachOrderNumber) {
		this.tabAttachOrderNumber = tabAttachOrderNumber;
	}

}
