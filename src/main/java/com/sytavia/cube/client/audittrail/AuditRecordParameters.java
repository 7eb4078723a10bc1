package com.sytavia.cube.client.audittrail;

/**
 * Beschreibt ein Audit-Parameterset
 * 
 * 
 *
 */
public class AuditRecordParameters {

	/**
	 * A plain holder for audit query parameters; no setter validates or cross-checks its values.
	 */
	private String referenceObjectId;

	private String mainUUID;

	/**
	 * The search reference id, type and version state are set independently of referenceObjectId
	 * and referenceType. They can differ from them, so callers must set each group themselves.
	 */
	private String searchAuditTrailMainReferenceId;
	/**
	 * Unset int fields default to 0, which cannot be told apart from an explicitly set 0.
	 */
	private int searchAuditTrailMainReferenceType;
	private int searchAuditTrailMainReferenceVersionState;
	private int referenceType;

	/**
	 * Left null until set, unlike the int fields.
	 */
	private AuditTrail.AuditReferencedObjectType referencedObjectType;
	private String nodeId;
	private String auditChangedDescValue;

	/**
	 * Stored as a raw number with no check against the operations of any AuditTrailCategory.
	 */
	private int operationTypeNr;
	
	/**
	 * Auslesen der Id des Referenzobjekts
	 * 
	 * @return referenz Id
	 */
	public String getReferenceObjectId() {
		return referenceObjectId;
	}

	/**
	 * Ersetzen der Referenz Id
	 * 
	 * @param referenceObjectId referenz id
	 */
	public void setReferenceObjectId(String referenceObjectId) {
		this.referenceObjectId = referenceObjectId;
	}

	/**
	 * Auslesen der eindeutigen Id
	 * 
	 * @return eindeutige Id
	 */
	public String getMainUUID() {
		return mainUUID;
	}

	/**
	 * Setzen der eindeutigen Id
	 * 
	 * @param mainUUID eindeutige id
	 */
	public void setMainUUID(String mainUUID) {
		this.mainUUID = mainUUID;
	}

	/**
	 * Auslesen der Suchauditverlaufdatei id
	 * 
	 * @return id
	 */
	public String getSearchAuditTrailMainReferenceId() {
		return searchAuditTrailMainReferenceId;
	}

	/**
	 * Setzen der Suchauditverlaufdatei id
	 * 
	 * @param searchAuditTrailMainReferenceId id
	 */
	public void setSearchAuditTrailMainReferenceId(String searchAuditTrailMainReferenceId) {
		this.searchAuditTrailMainReferenceId = searchAuditTrailMainReferenceId;
	}

	/**
	 * Auslesen der Suchverlauftypen
	 * 
	 * @return typen
	 */
	public int getSearchAuditTrailMainReferenceType() {
		return searchAuditTrailMainReferenceType;
	}

	/**
	 * Setzen des Haupttyps des Suchverlaufs
	 * 
	 * @param searchAuditTrailMainReferenceType typen
	 */
	public void setSearchAuditTrailMainReferenceType(int searchAuditTrailMainReferenceType) {
		this.searchAuditTrailMainReferenceType = searchAuditTrailMainReferenceType;
	}

	/**
	 * Auslesen des Versionszustands der Suchverlaufdatei
	 * 
	 * @return versionszustand
	 */
	public int getSearchAuditTrailMainReferenceVersionState() {
		return searchAuditTrailMainReferenceVersionState;
	}

	/**
	 * Setzen des Versionszustands der Suchverlaufdatei
	 * 
	 * @param searchAuditTrailMainReferenceVersionState versionszustand
	 */
	public void setSearchAuditTrailMainReferenceVersionState(int searchAuditTrailMainReferenceVersionState) {
		this.searchAuditTrailMainReferenceVersionState = searchAuditTrailMainReferenceVersionState;
	}

	/**
	 * Auslesen des Referenztyps
	 * 
	 * @return referenztyp
	 */
	public int getReferenceType() {
		return referenceType;
	}

	/**
	 * Setzen des Referenztyps
	 * 
	 * @param referenceType referenztyp
	 */
	public void setReferenceType(int referenceType) {
		this.referenceType = referenceType;
	}

	/**
	 * Auslesen des Referenzobjekts
	 * 
	 * @return referenzobjekt
	 */
	public AuditTrail.AuditReferencedObjectType getReferencedObjectType() {
		return referencedObjectType;
	}

	/**
	 * Setzen des Referenzobjekts
	 * 
	 * @param referencedObjectType referenzobjekt
	 */
	public void setReferencedObjectType(AuditTrail.AuditReferencedObjectType referencedObjectType) {
		this.referencedObjectType = referencedObjectType;
	}

	/**
	 * Auslesen der Knoten Id
	 * 
	 * @return nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * Setzen der Knoten Id
	 * 
	 * @param nodeId nodeId
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * Auslesen des Wertes der geändert wurde
	 * 
	 * @return geänderter wert
	 */
	public String getAuditChangedDescValue() {
		return auditChangedDescValue;
	}

	/**
	 * Setzen des Wertes der geändert wurde
	 * 
	 * @param auditChangedDescValue geänderter wert
	 */
	public void setAuditChangedDescValue(String auditChangedDescValue) {
		this.auditChangedDescValue = auditChangedDescValue;
	}

	/**
	 * Auslesen der gespeicherten operationsart
	 * 
	 * @return operationsart
	 */
	public int getOperationTypeNr() {
		return operationTypeNr;
	}

	/**
	 * Setzen der operationsart
	 * 
	 * @param operationTypeNr operationsart
	 */
	public void setOperationTypeNr(int operationTypeNr) {
		this.operationTypeNr = operationTypeNr;
	}
}
