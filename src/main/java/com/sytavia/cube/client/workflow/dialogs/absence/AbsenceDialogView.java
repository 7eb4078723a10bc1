package com.sytavia.cube.client.workflow.dialogs.absence;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.dialogs.Receivers;

/**
 * Die AbsenceDialogView-Klasse
 * 
 * Enthält alle veränderbar-Parameter für den Dialog, der signalisiert, dass
 * ein bestimmter Workflownutzer nicht zur Verfügung steht.
 * 
 * 
 */
public class AbsenceDialogView extends CubeDialogState {

	/**
	 * Fixed so that serialized dialog state stays compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = -8556260638843332390L;

	/** true-> Benutzer ist nicht verfügbar */
	private boolean absent = false;

	/**
	 * Arbeitskorb-ID, für die ein Stellvertreter bestimmt werden soll.
	 */
	private String workBasketId = "";

	/**
	 * Starts empty, so getDeputy never returns null unless setDeputy is given null.
	 */
	private Receivers deputy = new Receivers();

	/**
	 * Standardkonstruktor der Klasse <code>AbsenceDialogView</code>.
	 * 
	 */
	public AbsenceDialogView() {
	}

	/**
	 * Gibt zurück, ob der Benutzer für den Workflow nicht verfügbar ist
	 * 
	 * @return true -> Benutzer ist nicht verfügbar
	 */
	public boolean isAbsent() {
		return absent;
	}

	/**
	 * Setzt das Flag, dass dieser Workflowbenutzer nicht zur Verfügung steht
	 * 
	 * @param absent
	 *            true -> Benutzer ist nicht verfügbar
	 */
	public void setAbsent(boolean absent) {
		this.absent = absent;
	}

	/**
	 * Gibt die Arbeitskorb-ID zurück, für die ein Stellvertreter bestimmt
	 * werden soll
	 * 
	 * @return Arbeitskorb-ID
	 */
	public String getWorkBasketId() {
		return workBasketId;
	}

	/**
	 * Setzt den Arbeitskorb für den ein Stellvertreter bestimmt werden soll
	 * 
	 * @param workBasketId
	 */
	public void setWorkBasketId(String workBasketId) {
		// Null replaces the empty default, which makes the equality check in the dialog's
		// validation fail with an exception.
		this.workBasketId = workBasketId;
	}

	public Receivers getDeputy() {
		return deputy;
	}

	/**
	 * The reference is kept as given; clearing it later also clears the caller's receivers.
	 */
	public void setDeputy(Receivers deputy) {
		this.deputy = deputy;
	}
}
