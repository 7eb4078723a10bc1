/*
 * Holds the mask and document components of one archive tab under an ArchiveGlobalObject parent
 * and resets them between filings. The create method must be used to get a usable tab, because it
 * initializes the masks and then the documents. The constructor alone leaves both components null.
 */
package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveDocuments;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveMasks;

import org.apache.log4j.Logger;

public class ArchiveTab {
	
	private static final Logger log = Logger.getLogger(ArchiveTab.class);
	
	private ArchiveDocuments archiveDocuments = null;
	private ArchiveMasks archiveMasks = null;
	private ArchiveGlobalObject parent = null;
	
	public ArchiveTab(ArchiveGlobalObject parent) {
		
		this.parent = parent;
	}
	
    /**
     * Creates the archive tab 
	 * @param globalObj the archive global object
     * @return the archive tab
     * @throws EvitaWebException 
     */
    public static ArchiveTab create(ArchiveGlobalObject globalObj) throws EvitaWebException {
        ArchiveTab tab = new ArchiveTab(globalObj);

        // Masks come first: if their initialization throws, the document component is never
        // created and no tab is returned.
        tab.initializeArchiveComponents();
        tab.initializeArchiveDocuments();
        
        return tab;
    }
	
	public ArchiveDocuments getArchiveDocuments() {
		
		return this.archiveDocuments;
	}
	
	public ArchiveMasks getArchiveMasks() {
		
		return this.archiveMasks;
	}
	
	public ArchiveGlobalObject getParent() {
		
		return this.parent;
	}
	
	public void reset() {
		
		this.resetDocuments();
		// The masks are only reset when they were created, that is, when quick filing or a
		// filing environment is set.
		if (this.archiveMasks != null)
			this.archiveMasks.reset();
	}
	
	public void resetDocuments() {
		
		// Documents are kept between files of a batch or quick-archive run. They are cleared only
		// when there is no filing view, when neither mode is on, or when the last batch file is
		// being processed.
		if (this.parent.getFilingView() == null
		  || ( !this.parent.getFilingView().isBatchFilingEnabled() && !this.parent.getFilingView().isQuickArchive() ) 
		  || this.parent.getFilingView().isProcessingLastBatchFile()) {
			
			// normal archiving or last element of the batch
			this.archiveDocuments.reset();
			this.archiveDocuments.deletefiles();
		}
	}
	
	private void initializeArchiveComponents() throws EvitaWebException {
		
		if (this.parent == null)
			return;
		
		// In any other case archiveMasks stays null.
		if (this.parent.isQuickFiling() || this.parent.getFilingEnvironment() != null) {
			
			this.archiveMasks = new ArchiveMasks();
			this.archiveMasks.setParent(this);
			
			try {
				this.archiveMasks.initalize();
			} catch (Exception e) {
				
				ArchiveTab.log.error("", e);
				// The wrapper takes the original message, the original's own cause rather than the
				// original exception itself, and the original stack trace. The trace therefore
				// still points at where initalize failed.
				EvitaWebException ewe = new EvitaWebException(e.getMessage(), e.getCause());
				ewe.setStackTrace(e.getStackTrace());
				throw ewe;
			}
			
		}
	}
	
	private void initializeArchiveDocuments() {
		
		// With no parent, archiveDocuments stays null, as does archiveMasks.
		if(this.parent == null)
			return;

		this.archiveDocuments = new ArchiveDocuments();
		this.archiveDocuments.setParent(this);
	}
	
}
