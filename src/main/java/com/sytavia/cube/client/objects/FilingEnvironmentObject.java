/*
 * Holds the client-side setup of one filing environment: the document (archive) classes, folder
 * classes and process definition ids it offers, which of them are selected or default, which pane
 * it starts on, and settings for copying an existing document into a new one. The mode checks
 * isWorkflowOnly, isRecordOnly and isDMSOnly read the class arrays and the process definition list
 * together, so those must be filled before the checks are asked. Identity is the id alone: equals
 * and hashCode use nothing else, so two instances with the same id collapse into one entry in
 * hash-based collections. The static clone builds a new instance field by field, with new id lists
 * but shared arrays and object references.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.api.INameComparableClass;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FilingEnvironmentObject extends MaskObject implements IsCubeSerializable, INameComparableClass
{

	private static final long serialVersionUID = 5632846819175780202L;

	/**
	 * The PANE_ constants run from 0 to 5 and are the values meant for defaultPane; setDefaultPane
	 * stores any int without checking it against this range.
	 */
	public static final int PANE_NONE = 0;

	public static final int PANE_DMS = 1;

	public static final int PANE_RECORD = 2;

	public static final int PANE_RECORD_SEARCH = 3;

	public static final int PANE_PROCESS_INSTANCE = 4;

	public static final int PANE_PROCESS_INSTANCE_SEARCH = 5;

	/**
	 * Starts at PANE_DMS (1), so getDefaultPane returns 1 for an environment whose pane was never
	 * set.
	 */
	private int defaultPane = PANE_DMS;

	private String id = "";

	private String customIconID = "";

	private String name = "";

	private String displayName = "";

	private boolean isGlobalUsageAllowed = true;

	/**
	 * Null until set, unlike the string fields above that start as empty strings, so callers
	 * reading it must handle null.
	 */
	private String categoryId = null;

	private boolean workflowSearch = false;

	/**
	 * Null until setArchiveClasses is called; every mode check treats null the same as an empty
	 * array.
	 */
	private ArchiveClass[] archiveClasses = null;

	/**
	 * Created empty and never replaced, with no setter; getArchiveClassesMap returns this same
	 * map, so callers fill and read it in place.
	 */
	private Map<String, ArchiveClass> archiveClassesMap = new HashMap<>();

	private ArchiveFolderClass[] archiveFolderClasses = null;

	private String idOfToBeCopiedDocument = null;

	private boolean applyDescriptorsOfToBeCopiedDocument = false;

	private boolean applyAnnotationOfToBeCopiedDocument = false;

	private boolean applyDocumentDataOfToBeCopiedDocument = false;

	private String referencedTabSessionName = null;

	private boolean documentTemplatesConfigured = false;

	private boolean batchEnvironment = false;

	private String selectedDocumentClass = "";

	private DocumentTemplate selectedDocumentTemplate = null;

	private String defaultDocumentClass = "";

	private String defaultFolderClass = "";

	/**
	 * Starts as an empty list and has no setter; callers add ids through the getter, and
	 * hasProcessDefinitions turns true once the list is non-empty.
	 */
	private CrossVector<String> possibleProcessDefinitionIds = new CrossVector<String>();

	/**
	 * A primitive with no initializer, so it is false until set.
	 */
	private boolean useAllWFProcessDefinitions;

	private String selectedFolderClass = "";
	/**
	 * Like the process definition ids, only reachable through its getter, so changes made to the
	 * returned list change this object.
	 */
	private CrossVector<String> possibleDocumentClassIds = new CrossVector<String>();

	private String defaultProcessDefintiion = "";

	private String defaultStartStep = "";

	private String sourceId = "";

	/**
	 * Defaults to 0 as an uninitialised int.
	 */
	private int sourceOperationType;

	/**
	 * Starts as null, whereas sourceId starts as an empty string; code reading both must expect
	 * the two different empty states.
	 */
	private String sourceNodeId;

	private String relatedDocumentId = "";

	private NavigationTileInformation navigationTileInformation = null;

	public String getSourceId()
	{
		return sourceId;
	}

	public void setSourceId(String sourceId)
	{
		this.sourceId = sourceId;
	}

	public int getSourceOperationType()
	{
		return sourceOperationType;
	}

	public void setSourceOperationType(int sourceOperationType)
	{
		this.sourceOperationType = sourceOperationType;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getCustomIconID()
	{
		return customIconID;
	}

	/**
	 * Returns true only when the list is non-null and holds at least one id; isWorkflowOnly builds
	 * on this check.
	 */
	public boolean hasProcessDefinitions()
	{
		return getPossibleProcessDefinitionIds() != null && !getPossibleProcessDefinitionIds().isEmpty();
	}

	/**
	 * @return the workflowSearch
	 */
	public boolean isWorkflowSearch() {
		return workflowSearch;
	}

	/**
	 * @param id the id to be set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param name the name to be set
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setCustomIconID(String customIconID) {
		this.customIconID = customIconID;
	}

	/**
	 * @param workflowSearch the workflowSearch to be set
	 */
	public void setWorkflowSearch(boolean workflowSearch) {
		this.workflowSearch = workflowSearch;
	}

	public String getSelectedDocumentClass()
	{
		return selectedDocumentClass;
	}

	/**
	 * The value is stored as given, with no check that it appears in archiveClasses or
	 * possibleDocumentClassIds.
	 */
	public void setSelectedDocumentClass(String selectedDocumentClassID)
	{
		this.selectedDocumentClass = selectedDocumentClassID;
	}


	public DocumentTemplate getSelectedDocumentTemplate() {
		return selectedDocumentTemplate;
	}

	public void setSelectedDocumentTemplate(DocumentTemplate selectedDocumentTemplate) {
		this.selectedDocumentTemplate = selectedDocumentTemplate;
	}

	public String getDefaultDocumentClass()
	{
		return defaultDocumentClass;
	}

	public void setDefaultDocumentClass(String defaultDocumentClassID)
	{
		this.defaultDocumentClass = defaultDocumentClassID;
	}


	public ArchiveClass[] getArchiveClasses()
	{
		return archiveClasses;
	}

	public void setArchiveClasses(ArchiveClass[] archiveClasses)
	{
		this.archiveClasses = archiveClasses;
	}

	public ArchiveFolderClass[] getArchiveFolderClasses()
	{
		return archiveFolderClasses;
	}

	public void setArchiveFolderClasses(ArchiveFolderClass[] archiveFolderClasses)
	{
		this.archiveFolderClasses = archiveFolderClasses;
	}

	public String getSelectedFolderClass() {
		return selectedFolderClass;
	}

	public void setSelectedFolderClass(String selectedFolderClassID) {
		this.selectedFolderClass = selectedFolderClassID;
	}

	public String getDefaultFolderClass()
	{
		return defaultFolderClass;
	}

	public void setDefaultFolderClass(String defaultFolderClassID)
	{
		this.defaultFolderClass = defaultFolderClassID;
	}


	public CrossVector<String> getPossibleProcessDefinitionIds()
	{
		return possibleProcessDefinitionIds;
	}

	public boolean isUseAllWFProcessDefinitions()
	{
		return useAllWFProcessDefinitions;
	}

	public void setUseAllWFProcessDefinitions(boolean useAllWFProcessDefinitions)
	{
		this.useAllWFProcessDefinitions = useAllWFProcessDefinitions;
	}


	/**
	 * True when process definitions exist and there are no document classes; folder classes are
	 * not consulted, so with 2 folder classes, no document classes and one process id, both this
	 * and isRecordOnly return true.
	 */
	public boolean isWorkflowOnly() {
		return hasProcessDefinitions() && (getArchiveClasses() == null ||
											0 == getArchiveClasses().length );
	}

	/**
	 * True when at least one folder class exists and there are no document classes; process
	 * definitions and workflowSearch are ignored here.
	 */
	public boolean isRecordOnly() {
		return getArchiveFolderClasses() != null && getArchiveFolderClasses().length > 0 &&
				(getArchiveClasses() == null ||
				0 == getArchiveClasses().length);
	}

	/**
	 * The strictest of the three checks: it needs document classes while folders, process
	 * definitions and the workflowSearch flag are all absent, so setting workflowSearch alone
	 * makes it return false.
	 */
	public boolean isDMSOnly() {
		boolean hasDocuments = getArchiveClasses() != null && getArchiveClasses().length > 0;
		boolean hasNoFolders = getArchiveFolderClasses() == null || getArchiveFolderClasses().length == 0;
		boolean hasNoProcessDefinitions = possibleProcessDefinitionIds == null || possibleProcessDefinitionIds.isEmpty();
		return hasDocuments && hasNoFolders && !isWorkflowSearch() && hasNoProcessDefinitions;
	}

	public String getDefaultProcessDefintiion()
	{
		return defaultProcessDefintiion;
	}

	public void setDefaultProcessDefintiion(String defaultProcessDefintiion)
	{
		this.defaultProcessDefintiion = defaultProcessDefintiion;
	}

	public String getDefaultStartStep()
	{
		return defaultStartStep;
	}

	public void setDefaultStartStep(String defaultStartStep)
	{
		this.defaultStartStep = defaultStartStep;
	}

	/**
	 * @return the defaultPane
	 */
	public int getDefaultPane() {
		return defaultPane;
	}

	/**
	 * @param defaultPane the defaultPane to set
	 */
	public void setDefaultPane(int defaultPane) {
		this.defaultPane = defaultPane;
	}

	@Override
	public String toString()
	{
		// Null id or name print as empty, so id "A" with a null name gives "[A = ]".
		return "[" + (id == null? "" : id ) + " = " + (getName() == null? "" : getName()) + "]";
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}


	/**
	 * @return the idOfToBeCopiedDocument
	 */
	public String getIdOfToBeCopiedDocument() {
		return idOfToBeCopiedDocument;
	}

	/**
	 * @param idOfToBeCopiedDocument the idOfToBeCopiedDocument to set
	 */
	public void setIdOfToBeCopiedDocument(String idOfToBeCopiedDocument) {
		this.idOfToBeCopiedDocument = idOfToBeCopiedDocument;
	}

	/**
	 * @return the applyDescriptorsOfToBeCopiedDocument
	 */
	public boolean isApplyDescriptorsOfToBeCopiedDocument() {
		return applyDescriptorsOfToBeCopiedDocument;
	}

	/**
	 * @param applyDescriptorsOfToBeCopiedDocument the applyDescriptorsOfToBeCopiedDocument to set
	 */
	public void setApplyDescriptorsOfToBeCopiedDocument(boolean applyDescriptorsOfToBeCopiedDocument) {
		this.applyDescriptorsOfToBeCopiedDocument = applyDescriptorsOfToBeCopiedDocument;
	}

	/**
	 * @return the applyDocumentDataOfToBeCopiedDocument
	 */
	public boolean isApplyDocumentDataOfToBeCopiedDocument() {
		return applyDocumentDataOfToBeCopiedDocument;
	}

	/**
	 * @param applyDocumentDataOfToBeCopiedDocument the applyDocumentDataOfToBeCopiedDocument to set
	 */
	public void setApplyDocumentDataOfToBeCopiedDocument(boolean applyDocumentDataOfToBeCopiedDocument) {
		this.applyDocumentDataOfToBeCopiedDocument = applyDocumentDataOfToBeCopiedDocument;
	}

	/**
	 * @return the applyAnnotationOfToBeCopiedDocument
	 */
	public boolean isApplyAnnotationOfToBeCopiedDocument() {
		return applyAnnotationOfToBeCopiedDocument;
	}

	/**
	 * @param applyAnnotationOfToBeCopiedDocument the applyAnnotationOfToBeCopiedDocument to set
	 */
	public void setApplyAnnotationOfCopiedDocument(
			boolean applyAnnotationOfToBeCopiedDocument) {
		this.applyAnnotationOfToBeCopiedDocument = applyAnnotationOfToBeCopiedDocument;
	}

	public CrossVector<String> getPossibleDocumentClassIds() {
		return possibleDocumentClassIds;
	}

	public boolean isDocumentTemplatesConfigured() {
		return documentTemplatesConfigured;
	}

	public void setDocumentTemplatesConfigured(boolean documentTemplatesConfigured) {
		this.documentTemplatesConfigured = documentTemplatesConfigured;
	}

	/**
	 * @return the referencedTabSessionName
	 */
	public String getReferencedTabSessionName() {
		return referencedTabSessionName;
	}

	/**
	 * @param referencedTabSessionName the referencedTabSessionName to set
	 */
	public void setReferencedTabSessionName(String referencedTabSessionName) {
		this.referencedTabSessionName = referencedTabSessionName;
	}

	/**
	 * @return the isGlobalUsageAllowed
	 */
	public boolean isGlobalUsageAllowed() {
		return isGlobalUsageAllowed;
	}

	/**
	 * @param isGlobalUsageAllowed the isGlobalUsageAllowed to set
	 */
	public void setGlobalUsageAllowed(boolean isGlobalUsageAllowed) {
		this.isGlobalUsageAllowed = isGlobalUsageAllowed;
	}

	/**
	 * @return the sourceNodeId
	 */
	public String getSourceNodeId() {
		return sourceNodeId;
	}

	/**
	 * @param tabNodeId the sourceNodeId to set
	 */
	public void setSourceNodeId(String tabNodeId) {
		this.sourceNodeId = tabNodeId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return the batchEnvironment
	 */
	public boolean isBatchEnvironment() {
		return batchEnvironment;
	}

	/**
	 * @param batchEnvironment the batchEnvironment to set
	 */
	public void setBatchEnvironment(boolean batchEnvironment) {
		this.batchEnvironment = batchEnvironment;
	}

	public String getRelatedDocumentId() {
		return relatedDocumentId;
	}

	public void setRelatedDocumentId(String relatedDocumentId) {
		this.relatedDocumentId = relatedDocumentId;
	}

	/**
	 * Returns null for a null argument, otherwise a new instance built by direct field assignment;
	 * a field added to the class is left at its default in the clone unless a line is added here.
	 */
	public static  FilingEnvironmentObject clone(FilingEnvironmentObject feo) {
		if (feo!= null) {
			FilingEnvironmentObject feoClone = new FilingEnvironmentObject();
			// These two fields belong to the supertype and are reached directly, so the supertype
			// must keep them visible to this class.
			feoClone.addCloseButton =  feo.addCloseButton;
			feoClone.addedAsMainTab =  feo.addedAsMainTab;
			// The arrays are assigned, not copied, so changing an element through the clone also
			// changes it in the source.
			feoClone.archiveClasses =  feo.archiveClasses;
			feoClone.archiveFolderClasses =  feo.archiveFolderClasses;
			feoClone.defaultDocumentClass =  feo.defaultDocumentClass;
			feoClone.defaultFolderClass =  feo.defaultFolderClass;
			feoClone.defaultPane =  feo.defaultPane;
			feoClone.defaultProcessDefintiion =  feo.defaultProcessDefintiion;
			feoClone.defaultStartStep =  feo.defaultStartStep;
			feoClone.id =  feo.id;
			feoClone.customIconID =  feo.customIconID;
			feoClone.name =  feo.name;
			feoClone.displayName =  feo.displayName;
			// The clone gets its own list instance, filled by addAll, so adding an id to one
			// environment's list does not add it to the other's.
			feoClone.possibleProcessDefinitionIds = new CrossVector<String>();
			feoClone.possibleProcessDefinitionIds.addAll(feo.possibleProcessDefinitionIds);
			feoClone.selectedDocumentClass =  feo.selectedDocumentClass;
			// The template object is shared between source and clone.
			feoClone.selectedDocumentTemplate =  feo.selectedDocumentTemplate;
			feoClone.selectedFolderClass =  feo.selectedFolderClass;
			feoClone.useAllWFProcessDefinitions =  feo.useAllWFProcessDefinitions;
			feoClone.workflowSearch =  feo.workflowSearch;
			feoClone.idOfToBeCopiedDocument =  feo.idOfToBeCopiedDocument;
			feoClone.applyDocumentDataOfToBeCopiedDocument =  feo.applyDocumentDataOfToBeCopiedDocument;
			feoClone.applyDescriptorsOfToBeCopiedDocument =feo.applyDescriptorsOfToBeCopiedDocument;
			feoClone.applyAnnotationOfToBeCopiedDocument = feo.applyAnnotationOfToBeCopiedDocument;
			feoClone.referencedTabSessionName=feo.referencedTabSessionName;
			feoClone.sourceId = feo.sourceId;
			feoClone.sourceOperationType = feo.sourceOperationType;
			feoClone.documentTemplatesConfigured = feo.documentTemplatesConfigured;
			feoClone.possibleDocumentClassIds = new CrossVector<String>();
			feoClone.possibleDocumentClassIds.addAll(feo.possibleDocumentClassIds);
			feoClone.isGlobalUsageAllowed= feo.isGlobalUsageAllowed;
			feoClone.categoryId = feo.categoryId;
			feoClone.batchEnvironment = feo.batchEnvironment;
			feoClone.relatedDocumentId = feo.relatedDocumentId;
			// The navigation tile object is shared, like the template above.
			feoClone.navigationTileInformation = feo.navigationTileInformation;
			return feoClone;
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass values means a subclass instance never equals a plain instance, even
		// with the same id.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		FilingEnvironmentObject that = (FilingEnvironmentObject) o;
		// A null id makes equals false against any other instance, including one that also has a
		// null id; only the same reference matches through the first check.
		return getId() != null && getId().equals(that.getId());
	}

	/**
	 * Objects.hash wraps the id in a one-element array, so a null id hashes to 31 and two
	 * instances with id "X" hash alike, matching equals.
	 */
	@Override
	public int hashCode() {
		// equality is decided by the id only
		return Objects.hash(id);
	}

	public Map<String, ArchiveClass> getArchiveClassesMap() {
		return archiveClassesMap;
	}


	public NavigationTileInformation getNavigationTileInformation() {
		return navigationTileInformation;
	}


	/**
	 * Stored as given; null is allowed and is the starting value.
	 */
	public void setNavigationTileInformation(NavigationTileInformation navigationTileInformation) {
		this.navigationTileInformation = navigationTileInformation;
	}

}
