/*
 * Serializable holder (IsCubeSerializable) for the data of one opened record view. It holds the
 * tree container, record object and state, security, ribbon state, script action, dashboard and
 * view flags. The class contains only plain getters and setters; hasDashboard is the only member
 * that derives a value.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.objects.HasScriptingActionObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 *
 * RecordView - Objekt zum Transfer des aktuellen RecordView-Objektes
 *
 */
public class RecordView implements IsCubeSerializable, HasScriptingActionObject{

	/**
	 * Standard Java serialization version; changing it breaks compatibility with data serialized
	 * under the old value.
	 */
	private static final long serialVersionUID = 5011246389158434999L;

	private TreeContainer treeContainer = null;
	private ControlsTransferObject controlsTransferObject;
	/**
	 * errors, nodeIdChangeObjects and ribbonState are created here and have no setters, so callers
	 * change the returned instances rather than replacing them.
	 */
	private Errors errors = new Errors();
	/**
	 * caption, recordId and recordIdAfterArchive start as empty strings rather than null.
	 */
	private String caption = "";
    private String recordId = "";
    private String recordIdAfterArchive = "";
    /**
     * Object references start null until a setter is called; callers must expect null.
     */
    private RecordObject recordObject = null;
    private NodeIdChangeObjects nodeIdChangeObjects = new NodeIdChangeObjects();
    private SecurityObject securityObject = null;
    private RecordDisplay recordDisplay = null;
    /**
     * parallelMode, autoNumerate and frozen all default to false.
     */
    private boolean parallelMode = false;
    private boolean autoNumerate = false;
    private boolean frozen = false;
    
    /**
     * Returned through getScriptAction, which implements HasScriptingActionObject.
     */
    private ScriptingActionObject scriptAction;
    private String quickSearchDefinitionId;
	private DashboardTransferObject dashboardTransferObject;
    
    public SecurityObject getSecurityObject() {
		return securityObject;
	}

	public void setSecurityObject(SecurityObject securityObject) {
		this.securityObject = securityObject;
	}

   public NodeIdChangeObjects getNodeIdChangeObjects() {
		return nodeIdChangeObjects;
	}

	public RecordObject getRecordObject() {
		return recordObject;
	}

	public void setRecordObject(RecordObject recordObject) {
		this.recordObject = recordObject;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public Errors getErrors(){
    	return errors;
    }

    public TreeContainer getTreeContainer() {
		return treeContainer;
	}

	public void setTreeContainer(TreeContainer treeContainer) {
		this.treeContainer = treeContainer;
	}
	
	public ControlsTransferObject getControlsTransferObject() {
		return controlsTransferObject;
	}
	
	public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
		this.controlsTransferObject = controlsTransferObject;
	}

	/**
	 * Declared in the middle of the class, but like the other references it is null until
	 * setRecordState is called.
	 */
	private RecordState recordState = null;
		
	public RecordState getRecordState() {
		return recordState;
	}

	public void setRecordState(RecordState recordState) {
		this.recordState = recordState;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * Created at construction and exposed for changes in place.
	 */
	private RibbonState ribbonState = new RibbonState();

	public RibbonState getRibbonState() {
	    return ribbonState;
    }

	public void setRecordDisplay(RecordDisplay recordDisplay) {
	    this.recordDisplay = recordDisplay;
    }

	public RecordDisplay getRecordDisplay() {
	    return recordDisplay;
    }

	public boolean isParallelMode() {
	    return parallelMode;
    }

	public void setParallelMode ( boolean parallelMode ) {
	    this.parallelMode = parallelMode;
    }

	@Override
	public ScriptingActionObject getScriptAction() {
		return scriptAction;
	}

	public void setScriptAction(ScriptingActionObject scriptAction) {
		this.scriptAction = scriptAction;
	}

	public void setQuickSearchDefinitionId(String quickSearchDefinitionId) {
		this.quickSearchDefinitionId = quickSearchDefinitionId;
	}

	public String getQuickSearchDefinitionId() {
		return quickSearchDefinitionId;
	}

	public boolean isAutoNumerate() {
		return autoNumerate;
	}

	public void setAutoNumerate(boolean autoNumerate) {
		this.autoNumerate = autoNumerate;
	}

	public String getRecordIdAfterArchive() {
		return recordIdAfterArchive;
	}

	public void setRecordIdAfterArchive(String recordIdAfterArchive) {
		this.recordIdAfterArchive = recordIdAfterArchive;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	public void setDashboardTransferObject(DashboardTransferObject dtObj) {
		// Setting null here makes hasDashboard return false again.
		dashboardTransferObject = dtObj;
		
	}
	public DashboardTransferObject getDashboardTransferObject() {
    return dashboardTransferObject;
  }
	
	public boolean hasDashboard() {
    // True exactly when a non-null dashboard object has been set.
    return dashboardTransferObject != null;
  }
}
