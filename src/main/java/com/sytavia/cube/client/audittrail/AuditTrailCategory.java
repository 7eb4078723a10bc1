package com.sytavia.cube.client.audittrail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Klasse die eine Auditverlaufkategorie abbildet
 * 
 * 
 *
 */
public class AuditTrailCategory implements IsCubeSerializable {

	/**
	 * Fixed serial id. Keep it unchanged as long as serialized forms must stay compatible.
	 */
	private static final long serialVersionUID = -403285810319827178L;

	/** Die eindeutige numerische Bezeichnung der Kategorie */
	private int categoryNr;

	/** Datenbankauswahl */
	private boolean databaseSelection;
	
	/** Beschreibung */
	private String description;
	
	/** Lokalisierter Name */
	private String localizedName;
	
	/** Operationsliste */
	private List<AuditTrailOperation> operations = new LinkedList<>();

	
	/**
	 * Finden der größten Operationsnummer
	 * 
	 * @return größte Operationsnummer
	 */
	public int getMaxOperationNr() {
		// Throws IllegalArgumentException when the category has no operations, because an empty
		// range cannot bound a query. Call hasOperations first to avoid this. Example: operations
		// 3, 7 and 5 give max 7 and min 3.
		return getOperationNumbers().max().orElseThrow(this::throwOnNoOperations);
	}

	/**
	 * Finden der kleinsten Operationsnummer
	 * 
	 * @return kleinste Operationsnummer
	 */
	public int getMinOperationNr() {
		return getOperationNumbers().min().orElseThrow(this::throwOnNoOperations);
	}

	/**
	 * Meldung für keine Operationen
	 * 
	 * @return Illegal Agument Exception
	 */
	private IllegalArgumentException throwOnNoOperations() {
		// The exception is returned rather than thrown so it can serve as the orElseThrow
		// supplier; it is only built when the stream is empty.
		return new IllegalArgumentException("Category " + categoryNr + " has no operations -> no query allowed.");
	}

	/**
	 * Auslesen der Nummern aller gelisteten Operationen
	 * 
	 * @return IntStream der Operationsnummern
	 */
	private IntStream getOperationNumbers() {
		return operations.stream().mapToInt(AuditTrailOperation::getOperationNr);
	}

	/**
	 * Auslesen der Kategorienummer
	 * 
	 * @return katagorienummer
	 */
	public int getCategoryNr() {
		return categoryNr;
	}

	/**
	 * Setezn der Kategorienummer
	 * 
	 * @param categoryNr katagorienummer
	 */
	public void setCategoryNr(int categoryNr) {
		this.categoryNr = categoryNr;
	}
	
	/**
	 * Auslesen der Datenbankauswahl
	 * 
	 * @return datenbankauswahl
	 */
	public boolean isDatabaseSelection() {
		return databaseSelection;
	}

	/**
	 * Setzen der Datenbankauswahl
	 * 
	 * @param databaseSelection datenbankauswahl
	 */
	public void setDatabaseSelection(boolean databaseSelection) {
		this.databaseSelection = databaseSelection;
	}

	/**
	 * Auslesen der Beschreibung
	 * 
	 * @return beschreibung
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Setzen der Beschreibung
	 * 
	 * @param description beschreibung
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Auslesen des lokalisierten Namens
	 * 
	 * @return lokalisierter name
	 */
	public String getLocalizedName() {
		return localizedName;
	}

	/**
	 * Setzen des lokalisierten Namens
	 * 
	 * @param localizedName lokalisierter name
	 */
	public void setLocalizedName(String localizedName) {
		this.localizedName = localizedName;
	}
	
	/**
	 * Auslesen aller Operationen
	 * 
	 * @return operationen
	 */
	public List<AuditTrailOperation> getOperations() {
		// Returns the live list, so changes by the caller alter this category and its min and max.
		return operations;
	}
	
	/**
	 * Prüft ob es Operationen gibt
	 * 
	 * @return true wenn Operationlisten nicht leer
	 */
	public boolean hasOperations() {
		return !operations.isEmpty();
	}

	/**
	 * Setzen aller Operationen
	 * 
	 * @param operations operationen
	 */
	public void setOperations(List<AuditTrailOperation> operations) {
		// Stores the given list itself. A null list makes hasOperations and the min/max lookups
		// throw NullPointerException.
		this.operations = operations;
	}
}
