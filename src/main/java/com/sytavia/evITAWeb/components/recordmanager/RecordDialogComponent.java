/*
 * Shows a record (folder) in a mask dialog and writes the user's edits back to it. `initialize`
 * picks the edit mode and resolves the folder's archive folder class. It then marks the mask
 * read-only for an archived folder whose user lacks the key-change right, and builds the controls
 * from a matching archive dialog or, failing that, from the folder's own value descriptors.
 * `fillEvitaWebControlsImpl` fills each control from descriptors, classification, retention data
 * or attributes, and `setControlReadOnlyProperty` sets editability from `mode`. On save,
 * `saveDescriptors` and `saveAttributes` branch on whether the DMS session is Sedna. The folder
 * must be set through `setFolder` before `initialize`, since most methods dereference it without a
 * null check.
 */
package com.sytavia.evITAWeb.components.recordmanager;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRetentionRule;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.record.IRecordDlg;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DefaultArchivClass;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.RetentionRuleSelector;
import com.sytavia.evITAWeb.recordmanager.FolderAttribute;
import com.sytavia.evITAWeb.recordmanager.FolderHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.IAttribute;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDescriptor;
import com.sytavia.foldermanager.IFolderDescriptors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * Diese Klasse dient dem Anzeigen eines Maskendialogs oder dem Editieren und Verschlagworten eines Vorgangs.   
 */
public class RecordDialogComponent extends MaskWithDocumentValue  implements IRecordDlg {

	
	/// Value denoting the folder is to be edited in readonly mode
	public static final int MODE_READONLY = 0;
	/// Value denoting the folder is to be edited without changing the folder content
	public static final int MODE_EDIT_ATTRIBUTES = 1;
	/// Value denoting the folder may be edited with all possibilities 
	public static final int MODE_EDIT_ALL = 2;
	
	private CubeFolder folder;
	private String subSession = "";
	/**
	 * Preferred dialog type, tried first by `findRecordDialog` when it is non-empty.
	 */
	private String customDialogType;
	/**
	 * Set by `useArchiveFolderClass` or the setter, and read by `getValidRetentionRules` on a
	 * Sedna server.
	 */
	private IArchiveFolderClass archiveFolderClass;
	/**
	 * Starts read-only, and `initialize` raises it to `MODE_EDIT_ALL` only when the folder reports
	 * it can be edited.
	 */
	private int mode = MODE_READONLY;

	public RecordDialogComponent() {
		super();
	}

	/**
	 * Builds an ordered list of candidate dialog type names and returns the first one that `ac`
	 * resolves, or null when none does. The order is: the custom type, the global scripting's
	 * custom dialog for the folder, the two KeyChange names (archived folders only), the two
	 * Archive names, then "default". For example, an archived folder with no custom types tries
	 * webCube-KeyChange, evITAWeb-KeyChange, webCube-Archive, evITAWeb-Archive and default. A null
	 * folder counts as not archived and skips the scripting lookup.
	 */
	public static IArchiveDlg findRecordDialog(WebSession webSession, IArchiveFolderClass ac, CubeFolder folder, Logger LOG, String customDialogType) throws EvitaWebException {
		boolean isArchived = false;
		if(folder != null) {
			isArchived = folder.getFolder().isArchived();
		}

		IArchiveDlg dlg = null; 
		String type = null;
		// Collects one line per candidate, only when debug logging is on, and logs them together
		// after the loop.
		StringBuilder sb = new StringBuilder();
		List<String> dialogTypeList = new ArrayList<String>();

		if(customDialogType != null && !customDialogType.isEmpty()) {
			dialogTypeList.add(customDialogType.toString());			
		}

		if(webSession.getGlobalScripting() != null && folder != null) {
			String sc = webSession.getGlobalScripting().getCustomDialog(folder.getScriptingContext());
			if(sc != null && !sc.isEmpty()) {
				dialogTypeList.add(sc);
			}
		}

		// Key-change dialogs go ahead of the archive dialogs so that an archived folder gets one
		// whenever it is defined.
		if(isArchived) {
			dialogTypeList.add("webCube-KeyChange"); // default MaskName for CubeWeb
			dialogTypeList.add("evITAWeb-KeyChange");
		}
		dialogTypeList.add("webCube-Archive"); // default MaskName for CubeWeb
		dialogTypeList.add("evITAWeb-Archive");
		dialogTypeList.add("default");

		for (Iterator<String> iterator = dialogTypeList.iterator(); iterator.hasNext();) {
			type = iterator.next();    
			dlg = ac.getArchiveDlg(type);
			if(dlg == null) {
				if(LOG.isDebugEnabled()) {
					sb.append("\n Dialog: [Type=" + type +"] not found.");
				}
			} else {
				if(LOG.isDebugEnabled()) {
					sb.append("\n Dialog: [Type=" + type +"][Blueline dlg Id=" + dlg.getID() + "][Blueline dlg Title=" + dlg.getLabel() + " found]");
				}
				// Leaving here keeps the first match in `dlg`; if the loop ran on, `dlg` would end
				// up as the lookup result of the last candidate.
				break; //found dialog
			}
		}

		if(LOG.isDebugEnabled()) {
			LOG.debug(sb);
		}
		return dlg;
	}

	/**
	 * Resolves the folder's filing view ID to an archive folder class, falling back to ID "0000"
	 * when that gives nothing. Returns null for a null folder or a null session. Any exception is
	 * logged at debug level and rethrown wrapped in `EvitaWebException`.
	 */
	public static IArchiveFolderClass getArchiveFolderClass(ISession session, IFolder folder, Logger LOG, IDocumentServer docServer) throws EvitaWebException {
		IArchiveFolderClass ac = null;

		if(folder != null) {
			String archiveID = folder.getFilingView();
			try {

				if(archiveID != null && session != null) {
					LOG.debug("looking for archiveFolderClass with id :" + archiveID);
					ac = docServer.getArchiveFolderClass(archiveID, session);
				}

				if(ac == null && session != null) {
					ac = docServer.getArchiveFolderClass("0000", session);
				}

			} catch (Exception e) {
				LOG.debug("", e);
				throw new EvitaWebException(e);
			}
		}
		return ac;
	}

	/**
	 * Uses this component's folder, logger and document server; a null folder yields null.
	 */
	public IArchiveFolderClass getArchiveFolderClass(ISession session) throws EvitaWebException {
		return getArchiveFolderClass(session, getFolder() == null ? null : getFolder().getFolder(), LOG, documentServer);
	}

	public String getCustomDialogType() {
		return customDialogType;
	}
	
	@Override
	public String[] getDatabaseIDs() {
		try {
			IDatabase database = webSession.getDMSSession().getSession().getDatabaseByName(folder.getDatabase());
			if (database == null) {
				return null;
			} else {
				return new String[] { (database.getDatabaseID()) };
			}
		} catch (BlueLineException e) {
			LOG.debug(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * @return the {@link #folder}
	 */
	public CubeFolder getFolder() {
		return folder;
	}

	/**
	 * @return the {@link #mode}
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * @return the subSession
	 */
	public String getSubSession() {
		return subSession;
	}

	@Override
	public boolean initialize() throws EvitaWebException {
		try {
			configuration.setShowForm(true);
			
			if(getFolder().canEdit()) {
				setMode(MODE_EDIT_ALL);
			}
		
			IArchiveFolderClass ac = getArchiveFolderClass(isession);
			
			readonly = getFolder().getFolder().isArchived() && !canDoFolderKeyChange(ac);
			
			final boolean canViewFolder = canViewFolderContents(ac);
			boolean recordDialogFound = ac != null && canViewFolder;
			
			if(recordDialogFound) {
				if(!useArchiveFolderClass(ac)) {
					@SuppressWarnings("deprecation")
					IValueDescriptor[] folderDescriptors = folder.getIValueDescriptors(doxisServer).toArray(new IValueDescriptor[0]);
					useDocumentDescriptors(folderDescriptors);
					// In this fallback the mask ID is still set to the class ID; the outer else
					// branch leaves it unset.
					setId(ac.getID());
				}
			} else {
				@SuppressWarnings("deprecation")
				IValueDescriptor[] folderDescriptors = folder.getIValueDescriptors(doxisServer).toArray(new IValueDescriptor[0]);
				useDocumentDescriptors(folderDescriptors);
			}
			return true;
		} catch (final RuntimeException e) {
			LOG.error("Problems initialising RecordDialog", e);
			final EvitaWebException wex = new EvitaWebException(e.getMessage(), e.getCause());
			wex.setStackTrace(e.getStackTrace());
			throw wex;
		}
	}

	/**
	 * Writes attribute-bound controls back into the folder's attributes; it does nothing on a
	 * Sedna session. Controls without an attribute name or with a null value are skipped. A
	 * missing attribute is added only for a non-empty value, and an existing one is removed when
	 * the new value is empty, updated when it differs, and left alone when equal. For example,
	 * existing "x" with control value "" removes the attribute.
	 */
	public void saveAttributes() {
		if(getWebSession().getDMSSession().isSedna()) {
			return;
		}

		// Anpassen der Attribute
		for (Control control: getControlsAsList()) {
			FolderAttribute folderAttr = control.getFolderAttribute();
			if(folderAttr == null) {
				continue;
			}
			String name = folderAttr.getName();

			if(name == null || name.isEmpty()) {
				continue;
			}
			String displayValue = control.getControlValue();


			if(displayValue == null) {
				continue;
			}

			String value = "";
			// If conversion to server format fails, the raw display text is stored instead, so the
			// edit is kept rather than dropped.
			try {
				value = DescriptorFormatHelper.convertToServerFormat(
						getWebSession(), 
						folderAttr.getDataType(), 
						folderAttr.getValueType(), 
						folderAttr.getValueLength(), 
						displayValue);
			} catch (Exception e) {
				//ignore
				value = displayValue;
			}

			IAttribute attr = folder.getAttributes().getItemByName(name);
			if(attr == null) {
				if(value != null && !value.isEmpty()) {
					attr = folder.getAttributes().addNew();
					attr.setName(name);
					attr.setValue(value);
				}
			} else {
				String oldValue = attr.getValue();
				// An equal value skips the write entirely, so unchanged attributes are not
				// touched.
				if(oldValue.equals(value)) {
					continue;
				}
				if(value == null || value.isEmpty()) {
					folder.getAttributes().removeByName(name);
				} else {
					attr.setValue(value);
				}
			}
		}
	}

	/**
	 * @throws EvitaWebException 
	 */
	public void saveDescriptors() throws EvitaWebException {
		// Sedna maps the changed descriptors from `updateKeys(false)` onto the folder's document;
		// other servers write them into the folder descriptors through `saveDescriptorsForITA`.
		if(getWebSession().getDMSSession().isSedna()) { 
			ChangedDescriptors changedDescriptors = updateKeys(false);

			mapChangedDescriptorsOnInformationObject(
					LOG,
					changedDescriptors,
					folder.getDocument());
		} else {
			saveDescriptorsForITA();
		}
	}

	@SuppressWarnings("deprecation")
	public void saveDescriptorsForITA() throws EvitaWebException {
		IFolderDescriptors folderDescriptors = folder.getDescriptors();
		ChangedDescriptors changedDescriptors = updateKeys(false);
		
		// Anpassen der fest definierten Deskriptoren
		List<IValueDescriptor> list = changedDescriptors.getChangedDescriptors();
		list.addAll(changedDescriptors.getAddedDescriptors());
		for (IValueDescriptor descriptor : list) {
			IFolderDescriptor folderDescriptor = folderDescriptors.getItemByID(descriptor.getId());
			if(folderDescriptor == null)  {
				// Neuanlage
				folderDescriptor = folderDescriptors.addNew(descriptor.getId());
				folderDescriptor.setValues(descriptor.getStringValues());
				LOG.debug("Folder descriptor added [" + descriptor + "]");
			} else {
				// Änderung
				if(Objects.deepEquals(descriptor.getStringValues(), folderDescriptor.getValues())) {
					LOG.debug("Folder descriptor remains unchanged [" + descriptor + "]");
				} else {
					folderDescriptor.setValues(descriptor.getStringValues());
					LOG.debug("Folder descriptor updated [" + descriptor + "]");
				}
			}
		}
		// Prüfen auf Entfernte Fix-Deks die an der Mapping noch nicht zu sehen ist 
		for (IValueDescriptor valueDescriptor : changedDescriptors.getRemovedDescriptors()) {
			String id = valueDescriptor.getId();
			LOG.debug("Folder descriptor removed [" + valueDescriptor + "]");
			folderDescriptors.removeByID(id);
		}
	}


	/* (non-Javadoc)
	 * @see com.sytavia.evITAWeb.api.IMask#scriptOnInit()
	 */
	@Override
	public void scriptOnInit() throws EvitaWebException {
		// Does nothing when the folder has no record scripting.
		final RecordScripting scripting = folder.getRecordScripting();
		if(scripting != null) {
			scripting.onInit();
		}
	}

	@Override
	public IBasicAction scriptOnSubmit() throws EvitaWebException {
		final RecordScripting scripting = folder.getRecordScripting();
		if(scripting != null) {
			// The action returned by the script's save hook goes back to the submitting caller;
			// without scripting the result is null.
			return scripting.onRecordSave();
		}
		return null;
	}

	/**
	 * @param archiveFolderClass the archiveFolderClass to set
	 */
	public void setArchiveFolderClass(IArchiveFolderClass archiveFolderClass) {
		this.archiveFolderClass = archiveFolderClass;
	}

	/**
	 * @param customDialogType the customDialogType to set
	 */
	public void setCustomDialogType(String customDialogType) {
		this.customDialogType = customDialogType;
	}

	/**
	 * @param folder
	 */
	public void setFolder(CubeFolder folder) {
		this.folder = folder;
	}

	/**
	 * @param mode
	 *            The mode to set
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * @param subSession the subSession to set
	 */
	public void setSubSession(String subSession) {
		this.subSession = subSession;
	}
	
	/**
	 * Checks right 8 (logged as EDIT_FOLDER_DESCRIPTORS) in priority order. It uses the instance
	 * right on the current document when there is one, else the class right on a
	 * `DefaultArchivClass` when no class was found, else the class right on the given class.
	 */
	private boolean canDoFolderKeyChange(final IArchiveFolderClass archiveFolderClass) {
		boolean result;
		final ISecurityManager sm = documentServer.getSecurityManager();

		if (getDocument() != null) {
			result = getDocument().hasRight(isession, 8L);
			LOG.debug("InstanceRight EDIT_FOLDER_DESCRIPTORS:" + result);
		} else if (archiveFolderClass == null) {
			LOG.debug("not found: use default (0000)");
			final DefaultArchivClass ac = new DefaultArchivClass();
			result = sm.hasRight(isession, ac, 8L);
			LOG.debug("Right EDIT_FOLDER_DESCRIPTORS(Default):" + result);
		} else {
			result = sm.hasRight(isession, archiveFolderClass, 8L);
			LOG.debug("Right EDIT_FOLDER_DESCRIPTORS:" + result);
		}
		return result;
	}

	/**
	 * Returns true whenever a class is given. Only when the class is null does it check right 16
	 * (logged as VIEW_FOLDER_CONTENTS) against a `DefaultArchivClass`.
	 */
	private boolean canViewFolderContents(final IArchiveFolderClass archiveFolderClass) {
		boolean result = true;
		if (archiveFolderClass == null) {
			final ISecurityManager sm = documentServer.getSecurityManager();
			LOG.debug("not found: use default (0000)");
			final DefaultArchivClass ac = new DefaultArchivClass();
			result = sm.hasRight(isession, ac, 16L);
			LOG.debug("Right VIEW_FOLDER_CONTENTS(Default):" + result);
		}
		return result;
	}

	/**
	 * @param archiveFolderClass
	 * @return
	 * @throws EvitaWebException 
	 */
	@SuppressWarnings("deprecation")
	private boolean useArchiveFolderClass(final IArchiveFolderClass archiveFolderClass) throws EvitaWebException {
		if (archiveFolderClass == null) {
			return false;
		}

		// Stored before the retention rules are read, since `getValidRetentionRules` uses this
		// field on Sedna servers.
		this.archiveFolderClass = archiveFolderClass;

		if (archiveDialog == null) {
			archiveDialog = findRecordDialog(webSession, archiveFolderClass, getFolder(), LOG, customDialogType);
			if (archiveDialog == null) {
				return false;
			}
		}
		setId(archiveFolderClass.getID());
		LOG.debug("archiveID = " + archiveFolderClass.getID());

		addBluelineComponents(archiveDialog);
		initControlsWithInternalDescriptors(archiveFolderClass, getDocument());
		initControlsWithMandatoryDescriptors(archiveFolderClass);
		fillEvitaWebControls();

		IDatabase database = null;
		if (this.archiveFolderClass != null) {
			database = isession.getDatabase(this.archiveFolderClass.getDefaultDatabaseID());
		}
		if (database != null) {
			final String defaultRetentionRuleID;
			// A saved folder (non-empty ID) keeps its own retention rule; a new folder gets the
			// class default.
			if (folder != null && folder.getID() != null && !"".equals(folder.getID())) {
				defaultRetentionRuleID = folder.getRetentionRule();
			} else {
				defaultRetentionRuleID = this.archiveFolderClass.getDefaultRetentionRuleID();
			}

			final IRetentionRule[] rules = getValidRetentionRules(defaultRetentionRuleID);
			// With no rules, the selectors are left as `fillEvitaWebControls` set them.
			if (rules != null && rules.length > 0) {
				for (final IControl c : getFields()) {
					if (c instanceof RetentionRuleSelector) {
						fillRetentionRuleSelectorImpl((RetentionRuleSelector) c, defaultRetentionRuleID, rules);
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Shows the folder's classification scheme node ID as display text when it is non-empty. An
	 * `FMException` is logged, not thrown, so filling continues with the remaining controls.
	 */
	protected void fillClassification(ClassificationSchemeView control, IFolder folder) throws EvitaWebException {
		try {
			String value = folder.getClassificationSchemeNodeID() ;
			if (value != null && !"".equals(value)) {
				control.setDisplayText(value);
			}
		} catch (FMException e) {
			LOG.error("Problems filling ClassificationSchem", e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sytavia.evITAWeb.components.common.base.mask.MaskBase#fillEvitaWebControlsImpl(com.sytavia.blueline.IInformationObject, boolean)
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void fillEvitaWebControlsImpl(final IInformationObject element, final boolean userWantsToOverwriteChanges) throws EvitaWebException {
		// Requires an `IFolder`. For each control it first sets read-only, then fills it. A
		// matching value descriptor takes precedence; otherwise the control kind decides:
		// classification view, retention rule selector, retention base date, or attribute looked
		// up by name.
		if (!(element instanceof IFolder)) {
			throw new EvitaWebException("Invalid object type for folder");
		}

		final IFolder folder = (IFolder) element;

		Map<String, IValueDescriptor> descriptorMap = FolderHelper.getIValueDescriptorsAsMap(doxisServer, folder);
		Map<String, String> attributeMap = FolderHelper.getAttributesAsMap(folder);
		for (final Control control : getControlsAsVector()) {
			// Read-Only Property abhängig vom Bearbeitungsmodus setzen
			setControlReadOnlyProperty(control);
			// suchen ob es für diesen Deskriptor in der Map einen Wert gibt
			final String descriptorId = control.getDescriptorId();
			IValueDescriptor iValueDescriptor = descriptorMap.get(descriptorId);
			if (iValueDescriptor != null) {
				List<String> list = null;
				// Prüfen ob es sich bei dem Control um eine GlobalValue Matrix mit Index/LOV handelt
				if(isGlobalValueStringMatrixWithIndex(control)) {
					//Keine Display Text Konvertierung
					list = new ArrayList<String>();
					list.addAll(Arrays.asList(iValueDescriptor.getStringValues()));
				} else {
					//Normale Konvertierung in Display Format
					list = DescriptorFormatHelper.convertToDisplayFormat(webSession, this, iValueDescriptor, false, null, false);
				}

				// Whether existing control content is replaced depends on the overwrite flag and
				// the new values, as decided by `isFillControl`.
				if(isFillControl(userWantsToOverwriteChanges, list) ) {
					fillControl(list, control);
				}

			} else {
				if (control instanceof ClassificationSchemeView) {
					fillClassification((ClassificationSchemeView) control, folder);
				} else if (control instanceof RetentionRuleSelector) {
					// aus dem Indicator eine Liste bauen und Klartextanzeige
					fillRetentionRuleSelector((RetentionRuleSelector) control, folder);
				} else if (control.isRetentionBaseDate()) {
					fillRetentionBaseDate(control, folder.getRetentionBaseDate(), userWantsToOverwriteChanges);
				} else { 
					// Wenn es kein Feld in den fixen Deskriptoren ist dann prüfen ob es Felder für Attribute
					// gibt
					String name = null;
					String value = null;
					FolderAttribute attr = control.getFolderAttribute();
					if (attr != null) {
						name = attr.getName();
					}
					value = attributeMap.get(name);
					if (value != null) {
						// Im DisplayFormat nur einen wert erlaubt
						List<String> list = new ArrayList<String>();
						list.add(DescriptorFormatHelper.convertToDisplayFormat(
								webSession,
								this,
								control.getFolderAttribute().getDataType(),
								control.getFolderAttribute().getValueType(),
								value,
								false,
								null));
						if(isFillControl(userWantsToOverwriteChanges, list) ) {
							fillControl(list, control);
						}
					}
				}
			}
			// Category trees get the folder ID whatever branch filled them, including when no
			// value was found.
			if (control instanceof CategoryTree) {
				final CategoryTree categoryTree = (CategoryTree) control;
				categoryTree.setFolderId(folder.getID());
			}
		}
	}
	
	/**
	 * Die Methode führt beim Füllen des Steuerelements auch eine Übersetzung der gespeicherten Aufbewahrungsfrist
	 * in den Klartext durch.
	 * @param control Feld
	 * @param element Vorgang
	 */
	protected void fillRetentionRuleSelector(RetentionRuleSelector control, IFolder element) {
		// A null stored rule becomes "" and surrounding whitespace is stripped before matching
		// rule IDs. Any failure is logged so the other controls still fill.
		try {
			String value = element.getRetentionRule();
			value = (value != null) ? value.trim() : "";

			final IRetentionRule[] rules = getValidRetentionRules(value);
			fillRetentionRuleSelectorImpl(control, value, rules);
		} catch (Exception e) {
			LOG.error("Problems filling RetentionRuleSelector", e);
		}
	}

	/**
	 * Liefert die gültigen Aufbewahrungsfristen für den Vorgang.
	 * 
	 * @param selectedRule ID der ausgewählten Aufbewahrungsfrist
	 */
	protected IRetentionRule[] getValidRetentionRules(String selectedRule) {
		// Returns an empty array when the database is missing or anything throws, and all of the
		// database's rules on non-Sedna servers. On Sedna it keeps the selected rule regardless of
		// dates, plus rules valid now (null bounds are open). It then returns those whose IDs the
		// class assigns, in assigned order. For example, assigned [R1,R2] with R1 expired: R1 is
		// selected, giving [R1,R2], or not selected, giving [R2].
		final String databaseName = folder.getDatabase();
		final WebSession webSession = getWebSession();
		final ISession session = webSession.getDMSSession().getSession();
		try {
			final IDatabase database = session.getDatabaseByName(databaseName);
			if (database == null) {
				// DB nicht definiert.
			} else {
				final IRetentionRule[] rules = database.getRetentionManagementRules();
				if (BluelineHelper.isSednaServer(getDocumentServer())) {
					final String[] retentionRules = archiveFolderClass.getAssignedRetentionRuleIDs();
					final List<IRetentionRule> validRules = new ArrayList<IRetentionRule>();
					final Map<String, IRetentionRule> ruleMap = new HashMap<String, IRetentionRule>();
					final Date today = new Date();

					for (int i = 0; i < rules.length; i++) {
						final IRetentionRule rule = rules[i];
						// Exempting the selected rule from the date check keeps a folder's current
						// rule selectable after it expires.
						if (selectedRule != null && selectedRule.equals(rule.getId())) {
							// Selected rule has to be used!
							final String id = rule.getId();
							LOG.debug(this.archiveFolderClass + "->default ret rule->" + rule);
							ruleMap.put(id, rule);
						} else {
							if ((rule.getValidFrom() == null || rule.getValidFrom().before(today)) &&
									(rule.getValidTo() == null || rule.getValidTo().after(today))) {
								final String id = rule.getId();
								LOG.debug(this.archiveFolderClass + "->ret rule->" + rule);
								ruleMap.put(id, rule);
							}
						}
					}

					// Rules the class does not assign are dropped, even the selected one.
					for (int i = 0; i < retentionRules.length; i++) {
						final String string = retentionRules[i];
						if (ruleMap.containsKey(string)) {
							validRules.add(ruleMap.get(string));
						}
					}

					if (!validRules.isEmpty()) {
						final IRetentionRule validrule[] = new IRetentionRule[validRules.size()];
						validRules.toArray(validrule);
						return validrule;
					} else {
						// The list is empty here, so this returns a zero-length array.
						return new IRetentionRule[validRules.size()];
					}
				}
				return rules;
			}
		} catch (Exception e) {
			LOG.error("Problems filling RetentionRuleSelector", e);
		}
		return new IRetentionRule[0];
	}

	@Override
	protected void setControlReadOnlyProperty(Control control) {
		int currentMode = MODE_READONLY;
		if (folder != null) {
			currentMode = getMode();
		}
		if (currentMode == MODE_READONLY) {
			control.setApplicationReadOnly(true);
		}

		if (currentMode == MODE_EDIT_ALL) {
			control.setApplicationReadOnly(false);
		}

		if (currentMode == MODE_EDIT_ATTRIBUTES) {
			if (control.getDescriptorId() == null) {
				// Editierbare Attribute als EditMask zulassen
				control.setApplicationReadOnly(false);
			} else {
				// Descriptoren sind in der EditAttributes Mode Readonly
				control.setApplicationReadOnly(true);
			}

		}
		// Runs last so a missing modification right can still lock a control that the mode made
		// editable.
		setControlAsReadOnlyIfHasNoModificationRight(control);
	}

}
