package com.sytavia.evITAWeb.scripting.filing;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.scripting.context.DocumentCreationContext;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.filing.IFilingView;
import com.sytavia.evITAWeb.api.filing.process.IProcessView;
import com.sytavia.evITAWeb.components.archive.objects.FilingEnvironmentView;
import com.sytavia.evITAWeb.components.archive.objects.workflow.ProcessView;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Script of a filing environment; the reference is the filing environment id.
 */
public class FilingEnvironmentScripting extends ScriptingBase {

	private DocumentCreationContext sourceContext;
	private int defaultTab;
	private String sourceId;
	private String sourceNodeId;
	private int sourceModel;
	private FilingOperationType sourceOperationType = FilingOperationType.UNKNOWN;
	private IFilingView filingView = new FilingEnvironmentView();
	private IProcessView processView = new ProcessView();
	private boolean openProcessInstanceAfterCreation;
	private Map<String, String> metaDataScriptings = new HashMap<>();

	/**
	 * The operation from which filing (or a process or record) was started; the codes are the
	 * source and archive types the client sends.
	 */
	public enum FilingOperationType {
		UNKNOWN(0), WORKITEM_IN_RECORDNODE(3), WORKITEM_IN_WORKBASKET(4), RECORD_IN_RECORDNODE(5), RECORD_IN_WORKITEM(6), RECORD_IN_TASK(11),
		RECORD_ARCHIVE_FROM_DASHBOARD(13);

		private final int code;

		FilingOperationType(int code) {
			this.code = code;
		}

		/**
		 * Returns the operation type of the given source code, UNKNOWN for codes without one.
		 */
		public static FilingOperationType getFilingOperationType(int code) {
			for (FilingOperationType type : values()) {
				if (type.code == code) {
					return type;
				}
			}
			return UNKNOWN;
		}
	}

	/**
	 * Sets the source context.
	 */
	public void setSourceContext(DocumentCreationContext sourceContext) {
		this.sourceContext = sourceContext;
	}

	/**
	 * Returns the source context.
	 */
	public DocumentCreationContext getSourceContext() {
		return this.sourceContext;
	}

	/**
	 * Sets the default tab.
	 */
	public void setDefaultTab(int defaultTab) {
		this.defaultTab = defaultTab;
	}

	/**
	 * Returns the default tab.
	 */
	public int getDefaultTab() {
		return this.defaultTab;
	}

	/**
	 * Sets sourceId, sourceNodeId, sourceModel, sourceOperationType.
	 */
	public void setSourceInformation(String sourceId, String sourceNodeId, int sourceModel, FilingOperationType sourceOperationType) {
		this.sourceId = sourceId;
		this.sourceNodeId = sourceNodeId;
		this.sourceModel = sourceModel;
		this.sourceOperationType = sourceOperationType;
	}

	/**
	 * Returns the source id.
	 */
	public String getSourceId() {
		return this.sourceId;
	}

	/**
	 * Returns the source node id.
	 */
	public String getSourceNodeId() {
		return this.sourceNodeId;
	}

	/**
	 * Returns the source model.
	 */
	public int getSourceModel() {
		return this.sourceModel;
	}

	/**
	 * Returns the source operation type.
	 */
	public FilingOperationType getSourceOperationType() {
		return this.sourceOperationType;
	}

	/**
	 * Returns the filing view.
	 */
	public IFilingView getFilingView() {
		return this.filingView;
	}

	/**
	 * Returns the process view of the filing environment, which names the default metadata script.
	 */
	public IProcessView getProcessView() {
		return this.processView;
	}

	/**
	 * Returns the metadata script class set for the given process definition, or null.
	 */
	public String getMetaDataScripting(String processDefinitionId) {
		return this.metaDataScriptings.get(processDefinitionId);
	}

	/**
	 * Sets the metadata script class for the given process definition.
	 */
	public void setMetaDataScripting(String processDefinitionId, String className) {
		this.metaDataScriptings.put(processDefinitionId, className);
	}

	/**
	 * Returns whether a process instance created here is opened, false unless the script asks for it.
	 */
	public boolean openProcessInstanceAfterCreation() {
		return this.openProcessInstanceAfterCreation;
	}

	/**
	 * Sets the open process instance after creation.
	 */
	public void setOpenProcessInstanceAfterCreation(boolean openProcessInstanceAfterCreation) {
		this.openProcessInstanceAfterCreation = openProcessInstanceAfterCreation;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onProcessInstanceCreated(IWFProcessInstance processInstance, List<IDocument> documents) throws EvitaWebException {
		return noAction("onProcessInstanceCreated");
	}
}
