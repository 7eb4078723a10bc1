package com.sytavia.evITAWeb.scripting.filing.process.metadata;

import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of the metadata mask of a process started from filing.
 */
public class MetaDataScripting extends ScriptingBase {

	private ProcessMaskComponent metaDataDialog;
	private ProcessInstance process;

	/**
	 * Sets the meta data dialog.
	 */
	public void setMetaDataDialog(ProcessMaskComponent metaDataDialog) {
		this.metaDataDialog = metaDataDialog;
	}

	/**
	 * Returns the meta data dialog.
	 */
	public ProcessMaskComponent getMetaDataDialog() {
		return this.metaDataDialog;
	}

	/**
	 * Sets the process.
	 */
	public void setProcess(ProcessInstance process) {
		this.process = process;
	}

	/**
	 * Returns the process.
	 */
	public ProcessInstance getProcess() {
		return this.process;
	}
}
