/*
 * Turns native file drops onto a navigation drop zone into a server-side scripting action. The
 * constructor registers the panel as both drop target and file listener. Drag-over and drag-leave
 * events are passed to the owning DropZone so it can show or clear its hover state. Once the zone
 * reports itself selected, dropped files are sent to the dashboard service, and the XML it returns
 * is executed as the zone's action.
 */
package com.sytavia.cube.client.ui.dashboard.element.navigation;

import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dragndrop.DragGetterPanel;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.FileObjectTransferMapper;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.dragndrop.IDropFileListener;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

public class DropZoneDroppablePanel extends DragGetterPanel implements IDropFileListener {

  /**
   * Owning zone; it supplies the tab context, action and navigation id for each drop, and receives
   * the hover-state calls.
   */
  private final DropZone dropZone;

  public DropZoneDroppablePanel(DropZone dropZone) {
    this.dropZone = dropZone;
    // The panel registers itself in both roles, so the controller calls back into onDragOver,
    // onDragLeave, canFileDrop and onFileDrop on this object.
    HTML5DragAndDropController.makeDroppable(this, this);
  }

  @Override
  public void onDropped(final Event evt, DragItemInfo dragItemInfo) {
    // file drops are handled in onFileDrop
  }

  @Override
  public void onDragOver(DragOverInformation over) {
    if (shouldHandle(over.getEvent(), over.getDragItemInfo())) {
      dropZone.onDragOver();
    }
  }

  /**
   * True only for a drag that carries no internal DragItemInfo and whose event carries files
   * according to DropZone; dragged dashboard items are ignored here.
   */
  public static boolean shouldHandle(Event event, DragItemInfo dragItemInfo) {
    return dragItemInfo == null && DropZone.isDragEventWithFileContent(event);
  }

  @Override
  public void onDragLeave(final Event evt, DragItemInfo dragItemInfo) {
    // Runs on every leave, without the shouldHandle filter.
    dropZone.onDropDragLeave();
  }

  @Override
  public boolean canFileDrop() {
    return DropZone.isDropZoneSelected();
  }

  @Override
  public void onFileDrop(FileList files) {
    // Files are stored on the controller before the request is sent; onDropDragLeave runs
    // immediately after the call is issued, without waiting for the reply.
    HTML5DragAndDropController.setDroppedFiles(files);
    DashboardService.Instance.getInstance().executeScriptingActionOnDrop(
        dropZone.getDashboardTabContext().getSubSessionName(),
        dropZone.getAction().getCode(), dropZone.getNavigationId(),
        dropZone.getDashboardTabContext().getContextInformationObjectId(),
        FileObjectTransferMapper.createFileObjectsTransferObject(files),
        CallbackFactory.instance().create(xml -> dropZone.getAction().executeAction(xml,
            dropZone.getDashboardTabContext()), false));
    dropZone.onDropDragLeave();
  }
}
