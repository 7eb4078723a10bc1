/*
 * Carries the client-side state of one task in a serializable object. It holds the main
 * information object, metadata, read-only flag, ribbon state, display settings, security,
 * scripting action, extension object, filing options and the placement of the comments window. It
 * adds these to the inherited TaskState and has no logic beyond field access: every setter stores
 * the given reference, and every getter returns the stored one. Several fields start with defaults
 * (new metadata, ribbon state and display, USE_DEFAULT filing modes, filing availability flags
 * mostly true), so a fresh instance is usable before any setter runs.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.objects.ExtensionObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.CubeClipboardFilingMode;
import com.sytavia.cube.client.objects.filing.CubeQuickFilingMode;
import com.sytavia.cube.client.security.TaskSecurityObject;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;

public class TaskClientObject extends TaskState implements IsCubeSerializable {

	/**
	 * Fixes the version of the serialized form; changing it makes instances serialized earlier
	 * incompatible under Java serialization.
	 */
	private static final long serialVersionUID = 9149033191707741599L;

	private InformationObject mainInformationObject = null;

	/**
	 * Created with a reference back to this object; setMetadata replaces it with whatever instance
	 * is passed.
	 */
	private TaskMetadata metadata = new TaskMetadata(this);

	private boolean readOnly;

	/**
	 * Has no setter; it starts as a new RibbonState that callers change in place through
	 * getRibbonState().
	 */
	private RibbonState ribbonState = new RibbonState();

	/**
	 * Starts with the visibility and dialog defaults set by the TaskDisplay constructor.
	 */
	private TaskDisplay taskDisplay = new TaskDisplay();

	/**
	 * Null until set, like the scripting action and extension object below, so their getters can
	 * return null.
	 */
	private TaskSecurityObject taskSecurityObject = null;

	private ScriptingActionObject scriptingAction = null;

	private ExtensionObject extensionObject = null;

	/**
	 * USE_DEFAULT until a mode is set; quickFilingMode below starts the same way.
	 */
	private CubeClipboardFilingMode clipboardFilingMode = CubeClipboardFilingMode.USE_DEFAULT;

	/**
	 * Both support flags start false until the setters are called.
	 */
	private boolean filingEnvironmentSupported;

	private boolean quickFilingSupported;

	private CubeQuickFilingMode quickFilingMode = CubeQuickFilingMode.USE_DEFAULT;

	/**
	 * False unless explicitly enabled.
	 */
	private boolean enableRefinementInSubtasksRibbon = false;

	/**
	 * Gibt an, ob fuer die Position (Oben/Links) fuer das Kommentare-Fenster in der Aufgabe ein Standardwert alternativ
	 * zum letzten in der Session gemachten Auswahlplatzierung waehlbar gemacht werden soll (true). Oder wird der
	 * <code>commentsScreenPositionSelection</code> genutzt (false, default).
	 */
	private boolean commentsScreenPositionDefaultSelected = false;

	/**
	 * Null until set.
	 */
	private ScreenPosition commentsScreenPositionDefault;

	/**
	 * Null until set; this is the placement used when commentsScreenPositionDefaultSelected is
	 * false.
	 */
	private ScreenPosition commentsScreenPositionSelection;

	/**
	 * The record class, document class and environment availability flags start true; only the
	 * index-only flag starts false.
	 */
	private boolean filingRecordClassAvailable = true;

	private boolean filingDocumentClassAvailable = true;

	private boolean filingDocumentClassIndexOnly = false;

	private boolean filingEnvironmentForDocumentAvailable = true;

	public CubeClipboardFilingMode getClipboardFilingMode() {
		return this.clipboardFilingMode;
	}

	public void setClipboardFilingMode(CubeClipboardFilingMode clipboardFilingMode) {
		this.clipboardFilingMode = clipboardFilingMode;
	}

	public boolean isFilingEnvironmentSupported() {
		return this.filingEnvironmentSupported;
	}

	public void setFilingEnvironmentSupported(boolean filingEnvironmentSupported) {
		this.filingEnvironmentSupported = filingEnvironmentSupported;
	}

	public boolean isQuickFilingSupported() {
		return this.quickFilingSupported;
	}

	public void setQuickFilingSupported(boolean quickFilingSupported) {
		this.quickFilingSupported = quickFilingSupported;
	}

	public CubeQuickFilingMode getQuickFilingMode() {
		return this.quickFilingMode;
	}

	public void setQuickFilingMode(CubeQuickFilingMode quickFilingMode) {
		this.quickFilingMode = quickFilingMode;
	}

	/**
	 * Null until setMainInformationObject is called.
	 */
	public InformationObject getMainInformationObject() {
		return mainInformationObject;
	}

	public TaskMetadata getMetadata() {
		return metadata;
	}

	public RibbonState getRibbonState() {
		return ribbonState;
	}

	public TaskDisplay getTaskDisplay() {
		return taskDisplay;
	}

	/**
	 * False unless setReadOnly(true) was called.
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setMainInformationObject(InformationObject mainInformationObject) {
		this.mainInformationObject = mainInformationObject;
	}

	/**
	 * Replaces the metadata created at construction, so the getter no longer returns that
	 * instance.
	 */
	public void setMetadata(TaskMetadata metadata) {
		this.metadata = metadata;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Replaces the default display, including its visibility maps and dialog settings.
	 */
	public void setTaskDisplay(TaskDisplay taskDisplay) {
		this.taskDisplay = taskDisplay;
	}

	public TaskSecurityObject getTaskSecurityObject() {
		return this.taskSecurityObject;
	}

	public void setTaskSecurityObject(TaskSecurityObject taskSecurityObject) {
		this.taskSecurityObject = taskSecurityObject;
	}

	public ScriptingActionObject getScriptingAction() {
		return this.scriptingAction;
	}

	public void setScriptingAction(ScriptingActionObject scriptingAction) {
		this.scriptingAction = scriptingAction;
	}

	public ExtensionObject getExtensionObject() {
		return extensionObject;
	}

	public void setExtensionObject(ExtensionObject extensionObject) {
		this.extensionObject = extensionObject;
	}

	public boolean isEnableRefinementInSubtasksRibbon() {
		return enableRefinementInSubtasksRibbon;
	}

	public void setEnableRefinementInSubtasksRibbon(boolean enableRefinementInSubtasksRibbon) {
		this.enableRefinementInSubtasksRibbon = enableRefinementInSubtasksRibbon;
	}

	public ScreenPosition getCommentsScreenPositionDefault() {
		return commentsScreenPositionDefault;
	}

	public void setCommentsScreenPositionDefault(ScreenPosition commentsScreenPositionDefault) {
		this.commentsScreenPositionDefault = commentsScreenPositionDefault;
	}

	public ScreenPosition getCommentsScreenPositionSelection() {
		return commentsScreenPositionSelection;
	}

	public void setCommentsScreenPositionSelection(ScreenPosition commentsScreenPositionSelection) {
		this.commentsScreenPositionSelection = commentsScreenPositionSelection;
	}

	public boolean isCommentsScreenPositionDefaultSelected() {
		return commentsScreenPositionDefaultSelected;
	}

	public void setCommentsScreenPositionDefaultSelected(boolean commentsScreenPositionDefaultSelected) {
		this.commentsScreenPositionDefaultSelected = commentsScreenPositionDefaultSelected;
	}

	public boolean isFilingRecordClassAvailable() {
		return filingRecordClassAvailable;
	}

	public void setFilingRecordClassAvailable(boolean filingRecordClassAvailable) {
		this.filingRecordClassAvailable = filingRecordClassAvailable;
	}

	public boolean isFilingDocumentClassAvailable() {
		return filingDocumentClassAvailable;
	}

	public void setFilingDocumentClassAvailable(boolean filingDocumentClassAvailable) {
		this.filingDocumentClassAvailable = filingDocumentClassAvailable;
	}

	/**
	 * Starts false, unlike the other filing flags.
	 */
	public boolean isFilingDocumentClassIndexOnly() {
		return filingDocumentClassIndexOnly;
	}

	public void setFilingDocumentClassIndexOnly(boolean filingDocumentClassIndexOnly) {
		this.filingDocumentClassIndexOnly = filingDocumentClassIndexOnly;
	}

	public boolean isFilingEnvironmentForDocumentAvailable() {
		return filingEnvironmentForDocumentAvailable;
	}

	public void setFilingEnvironmentForDocumentAvailable(boolean filingEnvironmentForDocumentAvailable) {
		this.filingEnvironmentForDocumentAvailable = filingEnvironmentForDocumentAvailable;
	}

}
