package com.sytavia.evITAWeb.components.archive;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IRetentionRule;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.cube.client.objects.filing.DocumentClass;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.scripting.context.DocumentCreationContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.archive.IArchiveDescription;
import com.sytavia.evITAWeb.api.archive.IArchiveDlg;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveDocuments;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveMasks;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.htmlControls.RetentionRuleSelector;
import com.sytavia.evITAWeb.scripting.archive.ArchiveScripting;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.search.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Archive mask of the filing dialog. The parent chain runs ArchiveMasks, then its parent, then the
 * ArchiveGlobalObject, and many methods walk it without null checks, so setParent must be called
 * before initialize or the file getters.
 */
public class ArchiveComponent extends MaskWithDocumentValue implements IArchiveDlg {
	private final ArchiveDescription archiveDescription;
	private ArchiveMasks parent;


	private com.sytavia.blueline.metaDataComponents.IArchiveDlg archiveDlg;

	public ArchiveComponent(WebSession webSession) {
		this.setWebSession(webSession);
		this.archiveDescription = new ArchiveDescription();
	}

	public IArchiveDescription getArchiveDescription() {
		return this.archiveDescription;
	}

	@Override
	public String getDatabaseId() {
		try {
			String dbName = this.getDatabaseName();
			if (dbName == null || "".equals(dbName)) {
				return null;
			}
			// Resolves a single name, so element 0 is the only id. A lookup failure is logged and
			// yields null rather than propagating.
			return BluelineHelper.getDatabaseIdsForDatabaseNames(new String[] { dbName }, this.webSession)[0];
		} catch (EvitaWebException e) {
			LOG.error("", e);
		}
		return null;
	}

	@Override
	public String[] getDatabaseIDs() {
		// Always a one-element array, which may hold null when no database name resolves.
		return new String[] { this.getDatabaseId() };
	}

	public String getDatabaseName() {
		String dbName = this.archiveDescription.getDatabaseName();
		// A blank or whitespace-only name counts as unset and falls back to the default database
		// of the archive class.
		return dbName != null && dbName.trim().length() > 0 ? dbName
				: BluelineHelper.getDefaultDatabaseName(this.webSession, this.archiveClass);
	}

	public int getDefaultRepresentationFulltextMode() {
		if (this.archiveClass != null) {
			try {
				int flag = this.archiveClass.getDefaultRepresentationFulltextMode();
				// Only 0, 1 and 2 pass through. Any other flag, a missing class or a metadata
				// error all collapse to 0.
				switch (flag) {
				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
				}
			} catch (MetaDataException e) {
				LOG.error("", e);
			}
		}
		return 0;
	}

	@Override
	public IDocument getDocument() {
		IDocument doc = null;
		// Each link of the parent chain is checked, because this also runs from initialize where
		// the chain may be partial. A document to be copied takes precedence over the related new
		// document.
		if (this.getParent() != null && this.getParent().getParent() != null && this.getParent().getParent().getParent() != null) {
			ArchiveGlobalObject globObj = this.getParent().getParent().getParent();
			if (globObj.getDocumentToBeCopied(true) != null) {
				doc = globObj.getDocumentToBeCopied(true);
			} else if (globObj.getNewDocumentRelated() != null) {
				doc = globObj.getNewDocumentRelated();
			}
		}
		return doc;
	}

	/**
	 * Gets the date the file was last modified
	 */
	public Date getFileLastModifiedDate() {
		UploadInfo fileUpload = this.parent.getParent().getArchiveDocuments().getFirstFileObject();
		if (fileUpload != null) {
			return fileUpload.getLastModifiedDate();
		}
		return null;
	}

	/**
	 * returns the filename without path information
	 */
	public String getFileName() {
		String name = "";
		UploadInfo fileUpload = this.parent.getParent().getArchiveDocuments().getFirstFileObject();
		if (fileUpload != null) {
			// Strips the platform path first. lastIndexOf returns -1 when there is no separator,
			// so the whole name is kept. For example "C:\docs\a.pdf" on a "/" platform keeps all
			// of it here, and the next step reduces it to "a.pdf".
			name = fileUpload.getOriginalFileName().substring(fileUpload.getOriginalFileName().lastIndexOf(File.separator) + 1);
			// if File.separator is / and we have a path that contains \ remove it
			if (name != null && File.separatorChar != '\\') {
				name = name.substring(name.lastIndexOf('\\') + 1);
			}
		}
		return name;
	}

	/**
	 * get size of file in bytes
	 */
	public long getFileSize() {
		UploadInfo fileUpload = this.parent.getParent().getArchiveDocuments().getFirstFileObject();
		if (fileUpload != null) {
			return fileUpload.getFileSize();
		}
		return 0;
	}

	public FilingEnvironmentScripting getFilingEnvironmentScripting() {
		return this.getParent().getParent().getParent().getFilingEnvironmentScripting();
	}

	public ISession getIsession() {
		return this.isession;
	}

	public String getMaskId() {
		return this.archiveClass.getID();
	}

	/**
	 * returns the path only without filename
	 */
	public String getOriginalPath() {
		String path = "";
		String ofn = "";
		UploadInfo fileUpload = this.parent.getParent().getArchiveDocuments().getFirstFileObject();
		if (fileUpload != null) {
			ofn = fileUpload.getOriginalFileName();
		}

		if (ofn == null) {
			return path;
		}
		// A separator at index 0 (e.g. "/a.pdf") is not > 0, so an empty path is
		// returned. The same happens when there is no separator at all.
		if (ofn.lastIndexOf(File.separator) > 0) {
			path = ofn.substring(0, ofn.lastIndexOf(File.separator));
		} else {
			path = "";
		}
		return path;
	}

	public ArchiveMasks getParent() {
		return this.parent;
	}

	public int getPreferredContentType() {
		if (this.archiveClass != null) {
			try {
				int flag = this.archiveClass.getPreferredContentType();
				// Values 0 to 3 pass through unchanged. Anything else, or an error, becomes 0.
				switch (flag) {
				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
					return 3;
				}
			} catch (MetaDataException e) {
				LOG.error("", e);
			}
		}
		return 0;
	}

	/**
	 * @return the path of the file that has been selected
	 */
	public String getUploadedFilePath() {
		FilingView fv = this.parent.getParent().getArchiveDocuments().getParent().getParent().getFilingView();
		// Returns a server-side path only for non-OCX filing views. Otherwise, or with no upload,
		// it returns null.
		if (fv != null && !fv.isOCX()) {
			UploadInfo fUpload = this.parent.getParent().getArchiveDocuments().getFirstFileObject();
			if (fUpload != null) {
				String uploadFileName = fUpload.getFileName();
				return UploadHelper.getUploadedFilePath(uploadFileName, this.parent.getParent().getParent().getWebSession().getEvitaWebSession());
			}
		}
		return null;
	}

	/**
	 * @param startDate Startdate of search
	 * @return true if the attributes entered exist otherwise false
	 */
	public boolean ifDocumentExists(Date startDate) throws EvitaWebException {
		return this.checkIfDocumentExists(startDate, null);
	}

	/**
	 * Determines if a document like the one that should be archived exists
	 *
	 * @param startDate      Startdate of search
	 * @param descriptorKeys Array containing the descriptors to check exactly
	 * @return true if the attributes entered exists otherwise false
	 */
	public boolean ifDocumentExists(Date startDate, String[] descriptorKeys) throws EvitaWebException {
		// A null key array means nothing to match, so it returns false without querying. A key
		// that the server does not know aborts with an exception.
		if (descriptorKeys != null) {
			IDescriptor[] descriptors = new IDescriptor[descriptorKeys.length];
			for (int i = 0; i < descriptorKeys.length; i++) {
				try {
					IDescriptor descr = this.documentServer.getDescriptor(descriptorKeys[i], this.isession);
					if (descr == null) {
						throw new EvitaWebException("Descriptor " + descriptorKeys[i] + " does not exist");
					}
					descriptors[i] = descr;
				} catch (BlueLineException e) {
					LOG.error("BlueLineException", e);
					throw new EvitaWebException("Descriptor " + descriptorKeys[i] + " does not exist");
				}
			}
			return this.ifDocumentExists(startDate, descriptors);
		}
		return false;
	}

	@Override
	public boolean initialize() throws EvitaWebException {
		
		// - Check if an archive class is set
		//
		if (this.archiveClass == null) {
			throw new EvitaWebException("ArchiveClass is missing");
		}
		
		// The global object is reached through the parent chain, which must be set by now.
		ArchiveGlobalObject global = this.parent.getParent().getParent();

		
		// -- debugging starts here
		//
		boolean isDebugEnabled = LOG.isDebugEnabled();
		StringBuilder log = new StringBuilder();

		// pass the archive class and the filing mode to the creation context
		//
		DocumentCreationContext creationContext = global.getSourceContext();
		if (creationContext != null) {
			creationContext.setDocumentClass(this.archiveClass);
			creationContext.setQuickFiling(global.isQuickFiling());
		}


		// Also any CUSTOM DIALOG of blueline might be returned by the global scripting
		//
		if (this.archiveDlg == null && this.webSession.getGlobalScripting() != null) {
			
			String customDialogType = this.webSession.getGlobalScripting().getCustomDialog( creationContext);
			if (isDebugEnabled) {
				log.append("\n Globalscripting returned Archive dialog=["
						+ customDialogType + "]");
			}
			
			// An unknown custom type leaves archiveDlg null, so the built-in fallback list below
			// still applies.
			if (customDialogType != null && !customDialogType.isEmpty()) {
				this.archiveDlg = this.archiveClass.getArchiveDlg(customDialogType);
			}

			if (isDebugEnabled) {
				if (this.archiveDlg != null) {
					log.append("\n Globalscripting Archive dialog: [Type=");
					log.append(customDialogType);
					log.append("][Blueline dlg Id=");
					log.append(this.archiveDlg.getID());
					log.append("][Blueline dlg Title=");
					log.append(this.archiveDlg.getLabel());
					log.append("] found.");
				} else {
					log.append("\n Globalscripting custom archive dialog: [");
					log.append(customDialogType);
					log.append("] not found.");
				}
			}
		}
		
		if (this.archiveDlg == null) {
			
			List<String> lArchiveTypes = new ArrayList<>();
			
			//First check for quick, then for standard - will hopefully lead us to a proper dialog
			if (this.parent.getParent().getParent().isQuickFiling() ) {
				lArchiveTypes.add("webCube-QuickArchive");
			}

			lArchiveTypes.add("webCube-Archive");
			lArchiveTypes.add("evITAWeb-Archive");
			lArchiveTypes.add("default");
			
			
			//start loop 1: trying to find archive dialog
			for (String type : lArchiveTypes) {
				com.sytavia.blueline.metaDataComponents.IArchiveDlg tmpArcDlg = this.archiveClass.getArchiveDlg(type);
				if (tmpArcDlg != null) {
					if (isDebugEnabled) {
						log.append("\n Archive dialog: [Type=");
						log.append(type);
						log.append("][Blueline dlg Id=");
						log.append(tmpArcDlg.getID());
						log.append("][Blueline dlg Title=");
						log.append(tmpArcDlg.getLabel());
						log.append("] found.");
					}
					this.archiveDlg = tmpArcDlg;
					break;
				} else {
					if (isDebugEnabled) {
						log.append("\n Archive dialog: [Type=");
						log.append(type);
						log.append("] not found.");
					}
				}
			}
		}// end loop 1 : trying to find archive dialog
		
		if (isDebugEnabled) {
			LOG.debug(log);

		}
		
		// if we have a dialog: create the controls
		if (this.archiveDlg != null) {

			// required blueline components
			// 		- assigned descriptors
			// 		- blueline components (labels)
			this.addBluelineComponents(this.archiveDlg);

		}
		
		// created evitaWeb controls
		this.createEvitaWebControlsFromBlueLineControls();
		
		// add internal/unassigned controls
		this.initControlsWithInternalDescriptors(this.archiveClass, null);
		
		// add missing required db controls
		this.initControlsWithMandatoryDescriptors(this.archiveClass);


		//
		// set allowed retention rules (filtered when server is sedna)
		//
		
		IDatabase defDb = this.webSession.getDMSSession().getSession().getDatabase(this.archiveClass.getDefaultDatabaseID());

		// only when the default database of the archive class is available
		if (defDb != null) {
			IRetentionRule[] rules = defDb.getRetentionManagementRules();
			

			// On this server type, only rules both assigned to the class and currently valid are
			// offered. Null validFrom or validTo means open-ended. The list keeps the order of the
			// assigned ids, and unknown ids are dropped.
			if (BluelineHelper.isSednaServer(this.getDocumentServer())) {
				
				String[] retentionRules = this.archiveClass.getAssignedRetentionRuleIDs();

				List<IRetentionRule> retRules = new ArrayList<>();
				Map<String, IRetentionRule> rulesMap = new HashMap<>();
				
				
				// check in valid time span and create map for faster access
				Date actDate = new Date();
				for (int i = 0; i < rules.length; i++) {
					IRetentionRule rule = rules[i];

					if ((rule.getValidFrom() == null || rule.getValidFrom().before(actDate)) && 
						(rule.getValidTo() == null   || rule.getValidTo().after(actDate))) {
						String ruleId = rule.getId();
						LOG.debug("Ret rule No.["+ (i+1) +"] for ["+ this.archiveClass +"] id=["+ruleId+"] Name=["+rule.getName()+"]");
						rulesMap.put(ruleId, rule);
					}
				}
				
				// iterate over assigned retention rules and add it to list
				for (int i = 0; i < retentionRules.length; i++) {
					String retRuleId = retentionRules[i];
					if (rulesMap.containsKey(retRuleId)) {
						retRules.add(rulesMap.get(retRuleId));
					}
				}
				
				if (!retRules.isEmpty()) {
					rules = new IRetentionRule[retRules.size()];
					retRules.toArray(rules);
				} else {
					rules = new IRetentionRule[0];
				}
			}
			

			// With no rules at all, selectors are left untouched.
			if (rules != null && rules.length > 0) {
				String defRuleId = this.archiveClass.getDefaultRetentionRuleID();
				IRetentionRule defRule = null;
				if (defRuleId != null && defRuleId.trim().length() > 0) {
					for (int i = 0; i < rules.length; i++) {
						if (defRuleId.equals(rules[i].getId())) {
							defRule = rules[i];
							break;
						}
					}
				} 
				
				for (IControl ctrl : this.getFields()) {
					if (ctrl instanceof RetentionRuleSelector) {
						RetentionRuleSelector rrSelect = (RetentionRuleSelector) ctrl;
						
						rrSelect.setRetentionRules(rules);
						
						// if there is a default rule setup the retention selector with it
						if (defRule == null) {
							// A default id that is absent or not among the offered rules clears
							// the selection instead of pre-selecting.
							rrSelect.setSelectedRetentionRuleById(null);
						} else {
							rrSelect.setDisplayText(defRule.getId());
						}
					}
				}
			}
		}
		

		// use the document to be copied or the related new document, if any
		this.document = this.getDocument();

		// fill the controls from that document
		if (this.document != null) {
			this.fillEvitaWebControls();
		}

		return true;
	}

	public void saveInSession() {
		this.store();
	}

	@Override
	public void scriptOnInit() throws EvitaWebException {
		initializeScripting();
		if (this.scripting != null) {
			this.scripting.onInit();
		}
	}

	@Override
	public IBasicAction scriptOnSubmit() throws EvitaWebException {
		this.initializeScripting();
		if (this.scripting instanceof ArchiveScripting) {
			return ((ArchiveScripting) this.scripting).onDescriptorValuesSave();
		}
		return null;
	}

	@Override
	public void setArchiveDlg(com.sytavia.blueline.metaDataComponents.IArchiveDlg dlg) {
		this.archiveDlg = dlg;
	}

	public void setParent(ArchiveMasks parent) {
		this.parent = parent;
		
		// set intl. label object to current archive mask
		if (this.parent != null && this.parent.getParent() != null) {
			super.intl = this.parent.getParent().getParent().getLocalizationObject();
		}
	}

	/**
	 * Creates an Blueline IDocument object
	 */
	public IDocument createIDocument() {
		IDocument newDoc = BluelineHelper.getDocumentInstance(this.getWebSession(), this.getArchiveClass(),
				this.archiveDescription.getDatabaseName());
		return newDoc;
	}

	/**
	 * Sets all descriptors of the masks to the IDocument passed to the method
	 */
	public void setDescriptorsToDocument(IDocument doc) throws EvitaWebException {
		ArchiveDocuments.setupDescriptors(this, doc);
	}

	/**
	 * Validates if all mandatory Fields in the Mask are filled and if the Date
	 * fields contain a valid date
	 */
	public void validateInput() throws EvitaWebException {
		MaskValidator.validate(this.getWebSession(), this);
	}

	
	///
	// private things
	///
	
	/**
	 * @param startDate
	 * @param controls
	 * @throws EvitaWebException
	 */
	private boolean checkIfDocumentExists(Date startDate, List<IDescriptor> controls) throws EvitaWebException {
		Query query = new Query();
		query.setWebSession(this.webSession);
		query.setWildCardSearch(false);
		// Existence needs only one hit, so the result is capped at 5 to keep the query cheap.
		query.setMaxHitLimit(5);
		query.setHitLimit(5);
		query.setMaxTime(this.getMaxSec());
		if (startDate == null) {
			// Without a start date the search window covers about the last month up to now.
			query.setDateFrom(this.getStartDate());
		} else {
			query.setDateFrom(startDate);
		}
		query.setDateTo(Calendar.getInstance().getTime());
		// The entered mask values drive the search. When descriptors are given, the query is
		// narrowed to exactly those.
		query.setControls(this.getControlsAsVector());
		if (controls != null) {
			query.setDescriptorsToInclude(controls);
		}
		try {
			final String databaseID = this.archiveClass.getDefaultDatabaseID();
			query.setDatabaseIds(new String[] { databaseID });
			IQueryParameter query2 = query.makeQuery();
			// A null query means nothing was searchable, which is reported as "not found".
			if (query2 == null) {
				return false;
			}
			IDocumentHitList result = this.documentServer.query(query2, this.isession);
			if (result != null && result.getTotalHitCount() > 0) {
				query2.close();
				return true;
			}
			query2.close();
			return false;
		} catch (EvitaWebException e) {
			LOG.error("Error in checkIfDocumentExists", e);
			throw e;
		}
	}

	/**
	 * @return the date one month before today
	 */
	private Date getStartDate() {
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH);
		month = month - 1;
		// Calendar is lenient, so month -1 in January rolls back to December of the previous year.
		// A day that does not exist (e.g. 31 March → "31 February") rolls over into early March.
		cal.set(cal.get(Calendar.YEAR), month, cal.get(Calendar.DAY_OF_MONTH));
		return cal.getTime();
	}

	/**
	 * @param startDate
	 * @param descriptors
	 */
	private boolean ifDocumentExists(Date startDate, IDescriptor[] descriptors) throws EvitaWebException {
		if (descriptors != null) {
			List<IDescriptor> controls = new ArrayList<IDescriptor>();
			for (int i = 0; i < descriptors.length; i++) {
				controls.add(descriptors[i]);
			}
			return this.checkIfDocumentExists(startDate, controls);
		}
		return false;
	}

	/**
	 * Initializes the script object
	 */
	private void initializeScripting() {
		// Lazy and one-shot: once a script is set it is reused. A lookup error is logged and
		// leaves scripting null, so the script hooks become no-ops.
		if (this.scripting != null) {
			return;
		}
		ArchiveScripting archiveScripting = null;
		if (this.getWebSession() == null) {
			return;
		}
		try {
			archiveScripting = this.getWebSession().getScriptingConfig().findArchiveScripting(this.doxisServer, this);
		} catch (EvitaWebException e) {
			LOG.error("Scripting init error", e);
		}
		if (archiveScripting != null) {
			archiveScripting.setSourceContext(this.getParent().getParent().getParent().getSourceContext());
			this.setScripting(archiveScripting);
		}
	}

	public DocumentClass.AllowedContentLinkType initializeAllowedContentLinkType() {
		// A null content link type would throw in the switch. Otherwise each value maps
		// one-to-one, and NONE is also the initial value.
		DocumentClass.AllowedContentLinkType allowedLinkType = DocumentClass.AllowedContentLinkType.NONE;//default value
		
		switch (archiveDescription.getAllowedContentLinkType()) {
		case ALL:
			allowedLinkType = DocumentClass.AllowedContentLinkType.ALL;
			break;
		case NONE:
			allowedLinkType = DocumentClass.AllowedContentLinkType.NONE;
			break;			
		case UNC:
			allowedLinkType = DocumentClass.AllowedContentLinkType.UNC;
			break;		
		case URL:
			allowedLinkType = DocumentClass.AllowedContentLinkType.URL;
		}
		
		return allowedLinkType;
	}

}
