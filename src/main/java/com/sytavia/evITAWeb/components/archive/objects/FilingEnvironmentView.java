package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.evITAWeb.api.filing.IFilingView;

/**
 * This class holds all view information of a filing environment<br/>
 * 
 */
public class FilingEnvironmentView implements IFilingView {
	
	/**
	 * Not read by this class.
	 */
	public static final boolean BATCH_AUTOMATIC_MODE_DEFAULT = true;
	public static final boolean BATCH_ENABLED_DEFAULT = false;
	public static final boolean MULTIPLE_PART_DOCUMENTS_DEFAULT = true;
	public static final boolean RESET_DIALOG_DEFAULT = true;
	
	/**
	 * By default batch archiving is off, multiple part documents are on and the dialog resets.
	 */
	private boolean batchEnabled = BATCH_ENABLED_DEFAULT;
	private boolean multiplePartDocumentsEnabled = MULTIPLE_PART_DOCUMENTS_DEFAULT;
	private boolean resetDialogEnabled = RESET_DIALOG_DEFAULT;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingView#isBatchArchivingEnabled()
	 */
	@Override
	public boolean isBatchArchivingEnabled() {
		
		return this.batchEnabled;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingView#isMultiplePartDocumentsEnabled()
	 */
	@Override
	public boolean isMultiplePartDocumentsEnabled() {
		
		return this.multiplePartDocumentsEnabled;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingView#isResetDialogEnabled()
	 */
	@Override
	public boolean isResetDialogEnabled() {
		
		return this.resetDialogEnabled;
	}
	
	/**
	 * sets the batch archiving enabled
	 * 
	 * @param batchEnabled
	 * 
	 */
	public void setBatchArchivingEnabled(boolean batchEnabled) {
		
		this.batchEnabled = batchEnabled;
	}
	
	/**
	 * sets the multiple part documents support
	 * 
	 * @param multiplePartDocumentsEnabled
	 * 
	 */
	public void setMultiplePartDocumentsEnabled(boolean multiplePartDocumentsEnabled) {
		
		this.multiplePartDocumentsEnabled = multiplePartDocumentsEnabled;
	}
	
	/**
	 * sets the reset dialog enabled
	 * 
	 * @param resetDialogEnabled
	 * 
	 */
	public void setResetDialogEnabled(boolean resetDialogEnabled) {
		
		this.resetDialogEnabled = resetDialogEnabled;
	}
	
}
