/*
 * Runs the document-list operations of a record's document tab. The constructor takes the node and
 * record component and picks up the tab's result component. `execute` dispatches on the operation
 * id. For a locked record it may first build a handler that updates document references, then
 * passes it to the physical or logical delete.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.filing.RelatedDocumentFilingEnvironmentSelectionDialog;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * RecordInformationObjectsActionHandler startet die Aktionen, welche durch Dokumente ausgeführt werden
 */
public class RecordInformationObjectsActionHandler extends ActionHandler
{

	// ----------------------------------------------------------------------------
	// Felder
	// ----------------------------------------------------------------------------

	private RecordComponent recordComponent;
	
	private ResultComponent resultComponent;
	
	private RecordNode recordNode;


	// ----------------------------------------------------------------------------
	// Konstruktoren
	// ----------------------------------------------------------------------------

	/**
	 * Konstruktor
	 */
	public RecordInformationObjectsActionHandler(RecordNode recordNode, RecordComponent recordComponent)
	{
		super();
		this.recordNode = recordNode;
		this.recordComponent = recordComponent;
		// Stays null when the record component has no document tab; delete, remove and archive
		// then do nothing.
		this.resultComponent = recordComponent.getDocTab() != null ? recordComponent.getDocTab().getResultComponent() : null;
	}

	
	// ----------------------------------------------------------------------------
	// public Methoden
	// ----------------------------------------------------------------------------

	/**
	 * keine Aktion bei der Auswahl von Dokumenten
	 */
	@Override
	public void onDocumentSelected(CrossVector<String> documentIds)
	{
	}

	/**
	 * liefert die Operationen, die von diesem Handler ausgeführt werden.
	 */
	@Override
	public CrossVector<String> getOperationsToBeOverRidden()
	{
		// A new list is built on each call, so callers may change it freely.
		CrossVector<String> resultsOperation = new CrossVector<String>();
		
		resultsOperation.add("ID_DeleteDocument");
		resultsOperation.add("ID_RemoveDocument");
		resultsOperation.add("archiveRelatedDocument");
		resultsOperation.add("ID_RemoveReference");
		
		return resultsOperation;
	}

	/**
	 * diese Methode führt eine Operation auf der XList aus.
	 */
	@Override
	public void execute(String operation, CrossVector<String> docIds)
	{
		// Stays null unless the record is locked; the delete calls then get no reference-update
		// handler.
		CubeHandlerWithIdList updateReferencesHandler = null;
		
		// bei gesperrter Akte wird ein Handler erzeugt, der die Referenzen
		// der Dokumente in der Akte mit aktualisiert.
		if ( recordComponent != null  &&  recordComponent.getRecordState().isLocked() )
		{
			// A reference-update handler is built only when `MainEntryPoint.isSedna` fails for the
			// session or the server reports a version below 03_04.
			if (	!MainEntryPoint.isSedna(recordComponent.getSubSessionName())  || 
					!MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03_04OrHigher() )
			{
				// Tells the handler whether this is the logical removal; `ID_DeleteDocument` and
				// the other ids give false.
				boolean isRemoveDocument = "ID_RemoveDocument".equals(operation);
				updateReferencesHandler = recordComponent.deleteDocumentReferencesHandler(recordNode, isRemoveDocument);
			}
		}
		
		if ("ID_DeleteDocument".equals(operation))
		{
			if( resultComponent != null )
			{
				resultComponent.deleteInformationObjectPhysically(docIds, updateReferencesHandler);
			}
		}
		else if ("ID_RemoveDocument".equals(operation))
		{
			if( resultComponent != null )
			{
				resultComponent.deleteInformationObjectLogically(docIds, updateReferencesHandler);
			}
		}
		else if ( "archiveRelatedDocument".equals(operation) )
		{
			startArchiveRelatedDocument(docIds);
		}
		else if (null != recordComponent && getOperationsToBeOverRidden().contains(operation))
		{
			// Only `ID_RemoveReference` can reach this branch, since the other three listed ids
			// are handled above.
			recordComponent.execute(operation);
		}
	}

	
	// ----------------------------------------------------------------------------
	// private Methoden
	// ----------------------------------------------------------------------------

	/**
	 * Diese Methode startet die Ablage eines zugehörigen Dokuments.
	 * Es wird geprüft, ob die ResultComponent vorhanden ist.
	 */
	private void startArchiveRelatedDocument(CrossVector<String> informationObjectIds)
	{
		if( resultComponent != null )
		{
			// Only the first id is filed, so the list must hold at least one id.
			RelatedDocumentFilingEnvironmentSelectionDialog.startRelatedDocumentFilingActionFromRecord(
					informationObjectIds.get(0), 
					recordComponent.getTabSessionName(), 
					recordComponent.getDocTab());
		}

	}

}
