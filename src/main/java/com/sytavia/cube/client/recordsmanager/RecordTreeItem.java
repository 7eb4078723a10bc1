/*
 * Tree item that shows one RecordNode in the record tree and links it to a RecordComponent for
 * drag and drop. The constructor registers an HTML5 drag handler only when a component is given,
 * and that handler asks getDragItemInfo for its payload at drag time. canDrop reads the current
 * drag mode from DragControler and asks the component whether this node may take that kind of
 * element. On success it widens the panel's list of accepted drag elements through
 * updatePossibleDragElements. File and folder drops go to the component directly if this item is
 * selected; otherwise they are stored and the item is selected. destroy removes the drag handlers
 * and drops all references before the base class cleans up.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.event.shared.HandlerRegistration;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragItemInfoAsyncCallback;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

import java.util.List;

/**
 *
 * RecordTreeItem repräsentiert ein Element im Aktentree
 *
 */
public class RecordTreeItem extends  BasicTreeItem{

	/**
	 * A null component makes the item not draggable, and makes canDrop, canFileDrop and
	 * canFolderDrop return false.
	 */
	private RecordComponent recordComponent = null;
	protected RecordNode recordNode = null;
	/**
	 * Stays null when there is no component; destroy removes each registration in this list.
	 */
	private List<HandlerRegistration> handlerRegistrations;

	protected RecordTreeItem(BasicTree tree, RecordComponent component, RecordNode recordNode, Image image, String text) {
		// recordNode must not be null, since it is read here before any other line runs; it also
		// supplies the drag-on flag and is passed as the last argument.
		super(tree, null, image, null, null, recordNode.isHasDragOnEvent(), NO_POSSIBLE_DRAG_ELEMENTS, recordNode);
		this.recordComponent = component;
		this.recordNode = recordNode;
		setUserObject(recordNode);
		setTreeLabelText(text);
		setDragItemId(recordNode.getNodeId());
		// The value 12 is also one of the two modes (12 or 29) that canDrop accepts for moving a
		// node inside the tree.
		setDragItemType(12);

		if (recordComponent == null) {
			setCanBeDraged(false);
		}
		else
		{
			setCanBeDraged(true);
			// The callback builds the drag info only when a drag starts, so the archiving flag is
			// read at that moment rather than at construction.
			handlerRegistrations = HTML5DragAndDropController.makeDragable(getPanel(), new DragItemInfoAsyncCallback() {

				@Override
				public DragItemInfo getDragItemInfo() {
					return RecordTreeItem.this.getDragItemInfo();
				}
			});
		}

	}


	@Override
	protected DragItemInfo getDragItemInfo() {
		// With no component, the result has no items and no parent. Example: an archiving
		// component gives item (node id, FOLDER_ARCHIVE_NODE) and parent (component folder id,
		// FOLDER).
		DragItemInfo dragItemInfo = new DragItemInfo();
		DragItemInfo.DragItem dragItem = new DragItemInfo.DragItem();
		dragItem.setId(recordNode.getNodeId());

		if(recordComponent != null)
		{
			if(recordComponent.isArchiving())
			{
				dragItem.setType(DragItemType.FOLDER_ARCHIVE_NODE);
			}
			else
			{
				dragItem.setType(DragItemType.FOLDER_NODE);
			}

			dragItemInfo.getDragItems().add(dragItem);

			DragItemInfo.DragItem parent = new DragItemInfo.DragItem();
			parent.setId(recordComponent.getFolderId());
			parent.setType(DragItemType.FOLDER);

			dragItemInfo.setParent(parent);
		}

		return dragItemInfo;
	}


	@Override
	public boolean canDrop() {
		// Checks run in order: a retention query class refuses every drop. Each mode branch needs
		// canShowElements; if that check is false, modes 3, 2, 30, 38 and 4 fall through to the
		// dragged-ids branch, where they match nothing and the result is false.
		if (recordComponent == null || recordComponent.getRecordObject().isRetentionQueryClass())
			return false;

		boolean rc = false;

		// This is the static drag mode DragControler holds for the drag in progress.
		int mode = DragControler.getDragMode();

		boolean controlElement = recordComponent.canShowElements(recordNode);

		if ( controlElement && 3 == mode)
			// Unterordner
			rc = recordComponent.canAddFolder(recordNode);
		else if ( controlElement && 2 == mode)
			// Dokument
			rc = recordComponent.canAddDoc(recordNode) && !recordComponent.isFilingIndexOnly(recordNode);
		else if ( controlElement && 30 == mode)
			// Prozess
			rc = recordComponent.canAddProcess(recordNode);
		else if ( controlElement && 38 == mode)
			// URL
			rc = recordComponent.canCreateUrl(recordNode);
		else if ( controlElement && 4 == mode)
			// Dateidrop, wie beim Hinzufügen eines Prozesses
			rc = recordComponent.canAddProcess(recordNode);
		else if ( !DragControler.getDragIds().isEmpty() )
		{
			// Knoten per Drag and Drop innerhalb der CUBE-Anwendung
			if ( 12 == mode ||  29 == mode ) {

				if(recordComponent.getRecordTree() != null)
				{
					// Only the first dragged id is looked up; other ids in a multi-item drag do
					// not affect the result.
					String nodeId = DragControler.getDragIds().get(0);
					BasicTreeItem item = recordComponent.getRecordTree().searchTreeItem(nodeId);
					// If the id is not found in this tree or the item is not a RecordTreeItem, rc
					// stays false.
					if (item instanceof RecordTreeItem )
					{
						boolean acceptNode = true;
						if(RecordNode.isPredefinedNode(((RecordTreeItem) item).recordNode))
						{
							acceptNode  = false;
						}

						if (acceptNode && recordComponent.canDragThisNode(((RecordTreeItem) item).recordNode) && recordComponent.canDropANodeToThisNode(recordNode)) {


							// Both nodes passed the permission checks, so the final answer depends
							// on checkPossibilityOfItemMovement with the dragged item as source
							// and this item as target.
							rc = checkPossibilityOfItemMovement((RecordTreeItem) item, this);

						}
					}
				}
			}
			else if(MainEntryPoint.isSedna(recordComponent.getSubSessionName())) {
				// Modes 6 and 7 are only considered when MainEntryPoint.isSedna holds for the
				// component's sub-session.
				if (6 == mode ||
					7 == mode){
					rc = recordComponent.canDropANodeToThisNode(recordNode);
				}

			}

		}

		// The panel's accepted list is refreshed only after a positive answer.
		if ( rc )
			updatePossibleDragElements();

		return rc;

	}

	/**
	 * Aktualisiert PossibleDragElements
	 *
	 */
	protected void updatePossibleDragElements()
	{
		// Only called from canDrop after the null check, so recordComponent is set here. Node
		// types 5, 6 and 7 get the short list when not in parallel mode and not locked, and the
		// longer list (adding 12, 29, 6 and 7) otherwise.
		if ( getPanel() != null &&
			 (recordNode.getNodeType() == 5 ||
			  recordNode.getNodeType() == 6 ||
			  recordNode.getNodeType() == 7) ) {

			if( (!recordComponent.getView().isParallelMode()) && !recordComponent.getRecordState().isLocked() ) {
				// Wenn kein paralleles Studio aktiv ist => auch keine Knotenverschiebung in andere Knoten möglich
				int[] possibleDragElements  = new int[] { 1, 2, 3, 4, 30, 38};
				getPanel().setPossibleDragElements(possibleDragElements);
			} else {
				// Zusätzlich können Knoten verschoben werden
				int[] possibleDragElements  = new int[] { 12, 29, 1, 2, 3, 4, 30, 6, 7, 38};
				getPanel().setPossibleDragElements(possibleDragElements);
			}
		} else if ( getPanel() != null ) {
			// Other node types get a list only in parallel mode or when locked; otherwise the
			// panel keeps its previous list.
			if( recordComponent.getView().isParallelMode() || recordComponent.getRecordState().isLocked() ) {
				int[] possibleDragElements  = new int[] { 12, 29, 6, 7, 38};
				getPanel().setPossibleDragElements(possibleDragElements);
			}
		}
	}

	public RecordComponent getRecordComponent() {
		return recordComponent;
	}

	@Override
	public String getElementId() {
		// Returns the component's folder id, so every item of one component reports the same
		// element id.
		return recordComponent.getFolderId();
	}

	@Override
	public String getElementNodeId() {
		return recordNode.getNodeId();
	}

	@Override
	public boolean canFileDrop() {
		boolean retVal = false;
		if (recordComponent != null) {
			retVal = recordComponent.canDropFile(recordNode);
		}
		return retVal;
	}

	@Override
	public boolean canFolderDrop() {
		boolean retVal = false;
		if (recordComponent != null) {
			retVal = recordComponent.canDropFolder(recordNode);
		}
		return retVal;
	}

	@Override
	public void onFileDrop(FileList files) {
		// A selected item hands the files to the component at once; otherwise they are stored in
		// HTML5DragAndDropController and this item is selected through the record tree, without
		// calling the component here.
		if (isSelected()) {
			recordComponent.onFileDrop(files);
		} else {
			HTML5DragAndDropController.setDroppedFiles(files);
			recordComponent.getRecordTree().selectedItem(this);
		}
	}

	@Override
	public void onFolderDrop(DataTransferFolder folder) {
		// Same flow as onFileDrop, but for a dropped folder.
		if (isSelected()) {
			recordComponent.onFolderDrop(folder);
		} else {
			HTML5DragAndDropController.setDroppedFolder(folder);
			recordComponent.getRecordTree().selectedItem(this);
		}
	}

	@Override
	protected void onNotPossibleFolderDrop() {
		recordComponent.onNotPossibleFolderDrop();
	}

	@Override
	public void destroy() {
		// Drag-Handler entfernen
		if (handlerRegistrations != null) {
			for (HandlerRegistration handlerRegistration:handlerRegistrations){
				handlerRegistration.removeHandler();
			}
		}
		MemoryCleaner.clearReferences(handlerRegistrations);

		recordComponent = null;
		recordNode = null;

		this.setUserObject(null);

		super.destroy();
	}

}
