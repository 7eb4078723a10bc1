package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

/**
 * Key change or EINM View
 */
public class KeyChangeView implements IsCubeSerializable, HasScriptingActionObject {

	/**
	 * Fixed serialization version; changing it makes instances written by the other side of the
	 * transfer unreadable.
	 */
	private static final long serialVersionUID = 4837870365094992793L;

	/**
	 * Map from control name to value; left null until set, so callers must check before reading
	 * it.
	 */
	private Map<String, String> controlMap;
	/**
	 * Controls shown in the mask; the setter's parameter name is searchMask but it stores this
	 * field.
	 */
	private ControlsTransferObject controlsTransferObject;
	/** Errors */
	private Errors errors = new Errors();

	/** The document's id */
	private String docId = "";
	/** Denotes whether the archive document will be indexed or not */
	private boolean indexOnly = false;
	/**
	 * Denotes whether the document's viewer will be displayed or not. It only applies if the
	 * document is that of an EINM.
	 */
	private boolean showViewer = true;
	/** Denotes whether the document will be displayed as frozen or not */
	private boolean documentFrozen = false;
	/** Determines if this mask should display only controls in non edit mode */
	private boolean readOnly = false;
	/** ScriptingActionObject */
	private ScriptingActionObject scriptAction;
	/** InformationTransferObject */
	private InformationTransferObject informationTransferObject = null;

	private String title;

    public Map<String, String> getControlMap() { return controlMap; }
	public ControlsTransferObject getControlsTransferObject() { return controlsTransferObject; }

    /**
     * Never null on a new instance, because the field starts with an empty Errors; setErrors may
     * still store null.
     */
    public Errors getErrors() { return errors; }
	public void setControlMap(Map<String, String> controlMap) { this.controlMap = controlMap; }
	public void setControlsTransferObject(ControlsTransferObject searchMask) { this.controlsTransferObject = searchMask; }

	public void setErrors(Errors errors) { this.errors = errors; }
	public String getDocId() { return docId; }
	/**
	 * Defaults to the empty string rather than null, so callers can compare without a null check.
	 */
	public void setDocId(String key) { this.docId = key; }
	public boolean isIndexOnly() { return indexOnly; }
	public void setIndexOnly(boolean indexOnly) { this.indexOnly = indexOnly; }
	/**
	 * Defaults to true; per the field comment it only applies when the document is that of an
	 * EINM.
	 */
	public boolean isShowViewer() { return showViewer; }
	public void setShowViewer(boolean showViewer) { this.showViewer = showViewer; }
	public boolean isDocumentFrozen() { return documentFrozen; }
	public void setDocumentFrozen(boolean documentFrozen) { this.documentFrozen = documentFrozen; }
	public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
	/**
	 * Defaults to false, so the mask is editable unless this is set.
	 */
	public boolean isReadOnly() { return readOnly; }

	/**
	 * Implements HasScriptingActionObject; null until setScriptAction is called.
	 */
	@Override public ScriptingActionObject getScriptAction() { return scriptAction; }
	public void setScriptAction(ScriptingActionObject scriptAction) { this.scriptAction = scriptAction; }

	public InformationTransferObject getInformationTransferObject() { return informationTransferObject; }
	public void setInformationTransferObject(InformationTransferObject informationTransferObject) {
		this.informationTransferObject = informationTransferObject;
	}

  /**
   * Gets the title.
   *
   * @return {@link String}
   */
  public String getTitle() {
    return title;
  }

  /**
   * Sets the title.
   *
   * @param title title
   */
  public void setTitle(String title) {
    this.title = title;
  }
}
