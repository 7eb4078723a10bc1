/*
 * Builds the layer table for one viewer page and turns the user's edits into a single layer update
 * request. setViewer and setImageHolder must be called before initialize, addLayer or createRow,
 * because every row reads both while it is built. initialize rebuilds the grid and the rows list
 * from the page's layers. The check box and text box handlers then change layers and the
 * changedRows set in place, and addLayer and deleteSelectedLayer add or flag rows. saveChanges
 * sends the changed rows to the service, folds the reply back into the page's layer list and sets
 * the image holder's active layer, while visibility edits are applied straight to the Layer
 * objects and undone by revertChanges rather than sent.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.ui.controls.CubeValueListBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObjects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LayerManagementComponent extends Composite 
{
	/**
	 * Fixed pixel height that updateSize gives the scroll panel; the dialog also uses it as its
	 * minimum resize height.
	 */
	public static final int MAIN_AREA_MIN_HEIGHT = 250;
	protected ViewerEntryPoint viewer = null;
	/**
	 * One entry per row built by createRow, in creation order; checkActiveLayer matches an index
	 * here against the same index in the page's layer list. Rows flagged deleted stay here until
	 * saveChanges runs or initialize clears the list.
	 */
	private List<RowUserObject> rows = new ArrayList<RowUserObject>();
	/**
	 * Rows to send on save, filled by name or owner edits, addLayer and deleteSelectedLayer; being
	 * a set, a row edited several times yields one update.
	 */
	private Set<RowUserObject> changedRows = new HashSet<RowUserObject>();
	private ViewerEntryPoint.ImageHolder imageHolder;
	private ScrollPanel mainScrollPanel = new ScrollPanel();
	private HorizontalPanel buttonPanel = new HorizontalPanel();
	private VerticalPanel mainPanel = new VerticalPanel();
	private ClientGrid clientGrid = new ClientGrid(true);
	private ClientGrid.Column activeColumn = clientGrid.createColumn(Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT_ACTIVE(), true);
	private ClientGrid.Column visibleColumn = clientGrid.createColumn(Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT_VISIBLE(), true);
	private ClientGrid.Column nameColumn = clientGrid.createColumn(Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT_NAME(), true);
	private ClientGrid.Column ownerColumn = clientGrid.createColumn(Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER(), true);
	private ClientGrid.Column deleteColumn = clientGrid.createColumn("", true);
	private Button newLayerButton = new Button();
	private static final String CSS_TABLE_HEADER = "header-table";
	private static final String CSS_TABLE_ROW = "row";

	public LayerManagementComponent()
	{
		newLayerButton.setText(Intl.getIntl().TXT_VIEWER_NEW_LAYER());
		
		clientGrid.addStyleName("annotation-layer-table");
		// Columns appear left to right in the order added here, and createRow fills one cell for
		// each.
		clientGrid.addColumn(activeColumn);
		clientGrid.addColumn(visibleColumn);
		clientGrid.addColumn(nameColumn);
		clientGrid.addColumn(ownerColumn);
		clientGrid.addColumn(deleteColumn);
		
		activeColumn.addStyleName(CSS_TABLE_HEADER);
		visibleColumn.addStyleName(CSS_TABLE_HEADER);
		nameColumn.addStyleName(CSS_TABLE_HEADER);
		ownerColumn.addStyleName(CSS_TABLE_HEADER);
		deleteColumn.addStyleName(CSS_TABLE_HEADER);
		
		clientGrid.setWidth("100%");
		mainScrollPanel.setWidget(clientGrid);

		mainScrollPanel.addStyleName("annotation-layer-border");
		mainPanel.add(mainScrollPanel);
		mainPanel.add(buttonPanel);
		
		newLayerButton.addClickHandler(event -> addLayer());
		newLayerButton.addStyleName("viewerDialogButton");
		
		mainPanel.setWidth("550px");
		mainPanel.addStyleName("layers-panel");
		
		initWidget(mainPanel);	
	}

	public void initialize()
	{
		//Clear table
		clientGrid.clearRows();
		// Resetting both lists drops any unsaved edits left from a previous opening of the table.
		rows.clear();
		changedRows.clear();
		
		//Set up new table 
		for (Layer layer : imageHolder.getPage().getLayers())
			createRow(layer);
		
		// Rows are rendered once, after all of them have been added.
		clientGrid.renderRows();

		// New layers may only be added when the user has the add-own-overlay right and the
		// annotation-creation right and the viewer is not read-only.
		newLayerButton.setEnabled(viewer.getUserInfo().getRights().hasDocumentRightAddOwnOverlay() && !viewer.isReadOnlyMode() && viewer.hasRightForAnnoCreation());

		if (clientGrid.getRowsCount()>0)
			clientGrid.selectRow(0);
	};
	
	public void updateSize()
	{
		mainScrollPanel.setHeight(MAIN_AREA_MIN_HEIGHT + "px");
	}
	
	/**
	 * Builds a layer owned by the current user and role, adds it as a row flagged new and selects
	 * and scrolls to it; nothing reaches the service until saveChanges.
	 */
	public void addLayer()
	{
		//Create new Layer
		Layer layer = new Layer();
		layer.setOwner(viewer.getUserInfo().getUserName());
		layer.setOwnerRole(viewer.getUserInfo().getRoleName());
		layer.setCanDeleteAnnotations(true);
		
		//Add new layer in table
		RowUserObject rowObject = createRow(layer);
		// The new flag makes saveChanges send this row as NEW, or drop it without a request if it
		// is deleted before saving.
		rowObject.setNewLayer(true);
		
		clientGrid.renderRows();
		
		//Activate the layer if it is the only one
		if (clientGrid.getRowsCount() == 1)
		{
			// Passing true fires the active box's handler, which also ticks the visible box and
			// repaints; for example, the first layer added to an empty page becomes both active
			// and visible.
			rowObject.getActiveCheckBox().setValue(true, true);
		}
		
		updateSize();

		clientGrid.selectRow(clientGrid.getRowsCount() - 1);
		mainScrollPanel.setVerticalScrollPosition(mainScrollPanel.getMaximumVerticalScrollPosition());
		// Added even when the row is never edited, so an untouched new layer is still created on
		// save.
		changedRows.add(rowObject);
	}

	/**
	 * Deletion is refused with an info message when the layer holds any stamp overlay whose status
	 * is not NEW; stamps placed but not yet saved do not block it.
	 */
	public void deleteSelectedLayer(final ClientGrid.Row row)
	{
		RowUserObject rowObject = (RowUserObject) row.getUserObject();
		boolean stampsFound = false;
		
		for (Overlay overlay : rowObject.getLayer().getOverlayes())
		{
			if (overlay instanceof StampOverlay && overlay.getOverlayStatus() != TransferObjectStatus.NEW)
			{
				stampsFound = true;
				break;
			}
		}
		
		if (!stampsFound)
		{
			changedRows.add(rowObject);
			clientGrid.removeRow(row);
			// The row stays in rows with its deleted flag set, so saveChanges can send a DELETED
			// entry for it.
			rowObject.setDeleted(true);
			
			//If deleted row was active, active the first visible row
			if (rowObject.getActiveCheckBox().getValue())
			{
				for (int i = 0; i < clientGrid.getRowsCount(); i++)
				{
					RowUserObject newActiveRow = (RowUserObject) clientGrid.getRow(i).getUserObject();
					
					if (newActiveRow.getLayer().isVisible())
					{
						// The active handler fired here also unticks every other row's active box,
						// including the deleted row's, since that row is still in rows.
						newActiveRow.getActiveCheckBox().setValue(true, true);
						
						//Select found row
						clientGrid.selectRow(i);
						break;
					}
				}
			}

			// Unticking with events runs the visible handler, which clears the active tick, hides
			// the layer and repaints, so the deleted layer vanishes from the page at once.
			rowObject.getVisibleCheckBox().setValue(false, true);
			updateSize();
		}
		else
		{
			ExceptionDialog.showInfo(Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT(), Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT_DELETE_STAMPINFO());
		}
	}
	
	/**
	 * Wraps each of the row's controls in a grid cell under its column and appends the row to both
	 * the grid and rows; callers render the grid afterwards.
	 */
	public RowUserObject createRow(Layer layer)
	{
		final RowUserObject rowObject = new RowUserObject(layer);
		final ClientGrid.Row row = clientGrid.createRow();
		row.setUserObject(rowObject);
		
		ClientGrid.Cell activeCheckboxCell = clientGrid.getNewCell((HasValue) rowObject.getActiveCheckBox());
		row.put(activeColumn, activeCheckboxCell);
		activeCheckboxCell.addStyleName(CSS_TABLE_ROW);
		
		ClientGrid.Cell visibleCheckboxCell = clientGrid.getNewCell((HasValue) rowObject.getVisibleCheckBox());
		row.put(visibleColumn, visibleCheckboxCell);
		visibleCheckboxCell.addStyleName(CSS_TABLE_ROW);
		
		ClientGrid.Cell layerNameCell = clientGrid.getNewCell((HasValue) rowObject.getNameTextBox());
		row.put(nameColumn, layerNameCell);
		
		ClientGrid.Cell ownerCell = clientGrid.getNewCell((HasValue) rowObject.getOwnerListBox());
		row.put(ownerColumn, ownerCell);
		
		// The icon captures this row, so a click deletes the row it sits in, whichever row is
		// selected.
		GroupElement deleteLayerImage = new GroupElement(new GroupIcon("", ViewerImages.getImages().deleteAnnotationLayer(), true),	"", "")
		{
			@Override
			public void onClick()
			{
				LayerManagementComponent.this.deleteSelectedLayer(row);
			};
		};
		
		// The delete icon shows only outside read-only mode and when the layer allows deleting
		// annotations.
		deleteLayerImage.setVisible(!viewer.isReadOnlyMode() && rowObject.getLayer().canDeleteAnnotations());
		ClientGrid.Cell deleteCell = clientGrid.getNewCell(deleteLayerImage);
		deleteCell.addStyleName(CSS_TABLE_ROW);
		row.put(deleteColumn, deleteCell);
		
		clientGrid.addRow(row);
		rows.add(rowObject);
		
		return rowObject;
	}
	
	public void setViewer(ViewerEntryPoint viewer)
	{
		this.viewer = viewer;
	}

	public void setImageHolder(ViewerEntryPoint.ImageHolder imageHolder)
	{
		this.imageHolder = imageHolder;
	}

	public ScrollPanel getMainScrollablePanel()
	{
		return mainScrollPanel;
	}

	/**
	 * Restores each row's layer visibility from the value saved when the row was built; in this
	 * class visibility is the only Layer state changed before saving.
	 */
	public void revertChanges()
	{
		for (RowUserObject rowObject : rows)
		{
			rowObject.getLayer().setVisible(rowObject.isLayerVisibleBackup());
		}
	}

	/**
	 * Turns each changed row into one update entry and sends them in one service call; after the
	 * reply and a fresh dirty check it sets the active layer and runs transferCubeHandler. With
	 * nothing to send it does those last two steps at once, and the handler is only run from these
	 * success paths.
	 */
	public void saveChanges(final CubeHandler transferCubeHandler)
	{
		UpdateLayerObjects updateLayerObjects = viewer.prepareNewUpdateLayersObject();
		
		for (RowUserObject rowObject : changedRows)
		{
			UpdateLayerObject layerUpdate = new UpdateLayerObject();
			
			// A layer added and deleted in the same session never reached the service, so it is
			// simply dropped.
			if (rowObject.isDeleted() && rowObject.isNewLayer())
			{
				rows.remove(rowObject);
				continue;
			}
			else if (rowObject.isDeleted())
			{
				layerUpdate.setStatus(TransferObjectStatus.DELETED);
				// A deleted layer is identified by its temporary ID alone.
				layerUpdate.setTemporaryID(rowObject.getLayer().getTemporaryID());
				rows.remove(rowObject);
			}
			else if (rowObject.isNewLayer())
			{
				layerUpdate.setStatus(TransferObjectStatus.NEW);
				updateLayerObject(rowObject, layerUpdate);
				rows.add(rowObject);
			}
			else
			{
				layerUpdate.setStatus(TransferObjectStatus.CHANGED);
				updateLayerObject(rowObject, layerUpdate);
			}

			updateLayerObjects.addUpdateLayerObject(layerUpdate);
		}

		if (!updateLayerObjects.getUpdateLayerObjects().isEmpty())
		{
			ViewerEntryPoint.getService().updateLayers(updateLayerObjects, new ViewerCallback<List<Layer>>(viewer.getTicketId(), viewer)
			{
				@Override
				public void onSucceeded(List<Layer> changedLayers)
				{
					for (UpdateLayerObject layerUpdate : updateLayerObjects.getUpdateLayerObjects())
					{
						// Deleted layers are matched to the page's layers by temporary ID,
						// ignoring case.
						if (layerUpdate.getStatus() == TransferObjectStatus.DELETED)
						{
							for (Layer layer : imageHolder.getPage().getLayers())
							{
								if (layer.getTemporaryID().equalsIgnoreCase(layerUpdate.getTemporaryID()))
								{
									imageHolder.getPage().getLayers().remove(layer);
									// Leaving the loop right after remove stops iteration over the
									// list it has just modified.
									break;
								}
							}
						}
					}

					for (Layer changedLayer : changedLayers)
					{
						// Layers the service reports as NEW are marked UNCHANGED and appended to
						// the page; for every other returned layer only its name and owner fields
						// are copied onto the page layer with the same temporary ID.
						if (changedLayer.getLayerStatus()==TransferObjectStatus.NEW)
						{
							changedLayer.setLayerStatus(TransferObjectStatus.UNCHANGED);
							imageHolder.getPage().getLayers().add(changedLayer);
						}
						else
							{
								for (Layer layer : imageHolder.getPage().getLayers())
									if (layer.getTemporaryID().equalsIgnoreCase(changedLayer.getTemporaryID()))
									{
										layer.setDisplayName(changedLayer.getDisplayName());
										layer.setOwner(changedLayer.getOwner());
										layer.setOwnerRole(changedLayer.getOwnerRole());
										layer.setOwnerType(changedLayer.getOwnerType());
										break;
									}
							}
					}
					// The dirty flag is fetched again after the update, and only then are the
					// active layer set and the handler run.
					ViewerEntryPoint.getService().isDirty(LayerManagementComponent.this.viewer.getTicketId(), new ViewerCallback<Boolean>(false, LayerManagementComponent.this.viewer.getTicketId(), LayerManagementComponent.this.viewer)
					{
						@Override
						public void onSucceeded(Boolean dirty)
						{
							LayerManagementComponent.this.viewer.setDirty(dirty);
							checkActiveLayer();
							transferCubeHandler.executeHandler();
						}
					});

				}
			});
		}
		else
		{
			checkActiveLayer();
			transferCubeHandler.executeHandler();
		}
	}


	/**
	 * Clears the image holder's active layer, then sets it to the page layer at the same index as
	 * the first row whose active box is ticked; with no ticked row it stays null.
	 */
	public void checkActiveLayer()
	{
		imageHolder.setActiveLayer(null);
		
		for (int i = 0; i< rows.size(); i++)
		{
			RowUserObject rowObject = rows.get(i);
			
			if (rowObject.getActiveCheckBox().getValue())
			{
				imageHolder.setActiveLayer(imageHolder.getPage().getLayers().get(i));
				return;
			}
		}
	}
	
	/**
	 * Copies the edited name, the layer's temporary ID and the chosen owner type into the update
	 * entry.
	 */
	private void updateLayerObject(RowUserObject rowObject, UpdateLayerObject layerUpdate)
	{
		layerUpdate.setDisplayName(rowObject.getNameTextBox().getValue());
		layerUpdate.setTemporaryID(rowObject.getLayer().getTemporaryID());
		
		// The list index maps to owner type: 0 user, 1 role, 2 unit (the list has no unit entry);
		// with no entry selected (a layer owned by a unit, or by a role without a name) the layer
		// keeps its own owner type.
		switch (rowObject.getOwnerListBox().getSelectedIndex())
		{
			case 0:
				layerUpdate.setOwner(UpdateLayerObject.Owner.OWNER_TYPE_USER);
				break;
			case 1:
				layerUpdate.setOwner(UpdateLayerObject.Owner.OWNER_TYPE_ROLE);
				break;
			case 2:
				layerUpdate.setOwner(UpdateLayerObject.Owner.OWNER_TYPE_UNIT);
				break;
			default:
				// For example, a unit-owned layer with owner type 2 shows index -1 and sends
				// Owner.values()[2].
				layerUpdate.setOwner(UpdateLayerObject.Owner.values()[rowObject.getLayer().getOwnerType()]);
				break;
		}
	}

	/**
	 * Holds one row's controls, its layer and the flags saveChanges reads. It is built only
	 * through createRow, and its constructor and handlers use the outer viewer, imageHolder, rows
	 * and changedRows.
	 */
	protected class RowUserObject
	{
		protected TextBox nameTextBox = new TextBox();
		protected CubeValueListBox ownerListBox = new CubeValueListBox();
		protected CheckBox activeCheckBox = new CheckBox();
		protected CheckBox visibleCheckBox = new CheckBox();
		protected Layer layer;
		
		private boolean deleted;
		private boolean newLayer;
		/**
		 * Visibility as it was when the row was built; revertChanges restores it.
		 */
		private boolean layerVisible;

		public RowUserObject(Layer layer)
		{
			this.layer = layer;
			layerVisible = layer.isVisible();
			String name = layer.getDisplayName();

			// A null or blank name shows the localised unnamed label, which is then sent as the
			// name if the row is saved.
			if (name == null || "".equals(name.trim()) )
			{
				name = Intl.getIntl().TXT_VIEWER_UNNAMED_LAYER();
			}

			boolean visible = layer.isVisible();
			String owner = layer.getOwner();
			String ownerRole = layer.getOwnerRole();
			
			boolean active = false;
			// A row starts active only when its layer equals the image holder's current active
			// layer.
			if (layer.equals(imageHolder.getActiveLayer()))
			{
				active = true;
			}
			
			activeCheckBox.setValue(active);
			activeCheckBox.setEnabled(!viewer.isReadOnlyMode() && layer.canAddAnnotations());
			// Makes the active boxes act like radio buttons: ticking one silently unticks every
			// other row and ticks this row's visible box with events. Unticking the active box by
			// hand ticks it again, so it can only be cleared through another row or the visible
			// box.
			activeCheckBox.addValueChangeHandler(event -> 
			{
				for (RowUserObject row : rows)
				{
					if (row.getActiveCheckBox().equals(RowUserObject.this.getActiveCheckBox()))
					{
						if (RowUserObject.this.getActiveCheckBox().getValue())	
						{
							row.getVisibleCheckBox().setValue(true, true);
							viewer.repaintLayers(imageHolder);
						}
						else
						{
							RowUserObject.this.getActiveCheckBox().setValue(true);
						}
					}
					else
					{
						row.getActiveCheckBox().setValue(false);
					}
				}
			});
			
			visibleCheckBox.setValue(visible);
			visibleCheckBox.setEnabled(!viewer.isReadOnlyMode());
			visibleCheckBox.addValueChangeHandler(event -> 
			{
				// Hiding a layer clears its active tick; showing one while the image holder has no
				// active layer makes it active. Either way the Layer's visibility changes at once
				// and the page repaints.
				if (!RowUserObject.this.getVisibleCheckBox().getValue())
				{
					if (RowUserObject.this.getActiveCheckBox().getValue())
					{
						RowUserObject.this.getActiveCheckBox().setValue(false);
					}
				}
				else
				{
					// Within this class the image holder's active layer is only set by
					// checkActiveLayer, so this reflects the last save, not ticks made in the
					// table since.
					if (imageHolder.getActiveLayer() == null)
						RowUserObject.this.getActiveCheckBox().setValue(true, true);
				}

				RowUserObject.this.getLayer().setVisible(RowUserObject.this.getVisibleCheckBox().getValue());
				viewer.repaintLayers(imageHolder);
			});
			
			nameTextBox.setText(name);
			nameTextBox.setReadOnly(viewer.isReadOnlyMode());
			// Name and owner edits mark the row for saving; tick changes do not.
			nameTextBox.addValueChangeHandler(event -> changedRows.add(RowUserObject.this));

			ownerListBox.addValueChangeHandler(event -> changedRows.add(RowUserObject.this));
			ownerListBox.clear();
			ownerListBox.setEnabled(!viewer.isReadOnlyMode());
			ownerListBox.addItem(Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT_PERSON() + owner);
			
			// The role entry exists only when the layer has a role, and there is no entry for a
			// unit: a layer owned by a unit, or by a role without a name, shows no selection.
			if (ownerRole != null)
			{
				ownerListBox.addItem(Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT_ROLE() + ownerRole);
			}
			
			if (layer.getOwnerType() == 0)
			{
				ownerListBox.setSelectedIndex(0);
			}
			else
			{
				ownerListBox.setSelectedIndex(layer.getOwnerType() == 1 ? 1 : -1);
			}
			
			// Runs last so it overrides the enabled states set above.
			checkRights();
		}
	
		/*
		 * Disable the editing controls if the layer's annotations may not be edited
		 */
		public void checkRights()
		{
			// The visible box stays enabled, so a layer whose annotations cannot be edited can
			// still be shown or hidden.
			if (!layer.canEditAnnotations())
			{
				nameTextBox.setEnabled(false);
				ownerListBox.setEnabled(false);
				activeCheckBox.setEnabled(false);
			}
		}

		public Layer getLayer()
		{
			return layer;
		}
		
		public boolean isLayerVisibleBackup()
		{
			return layerVisible;
		}
		
		public void setLayer(Layer layer)
		{
			this.layer = layer;
		}

		public TextBox getNameTextBox()
		{
			return nameTextBox;
		}

		public void setNameTextBox(TextBox nameTextBox)
		{
			this.nameTextBox = nameTextBox;
		}

		public CubeValueListBox getOwnerListBox()
		{
			return ownerListBox;
		}

		public void setOwnerListBox(CubeValueListBox ownerListBox)
		{
			this.ownerListBox = ownerListBox;
		}

		public CheckBox getActiveCheckBox()
		{
			return activeCheckBox;
		}

		/**
		 * Accepts a RadioButton, which in GWT is a CheckBox subclass, so it fits the CheckBox
		 * field.
		 */
		public void setActiveRadioButton(RadioButton activeCheckBox)
		{
			this.activeCheckBox = activeCheckBox;
		}

		public CheckBox getVisibleCheckBox()
		{
			return visibleCheckBox;
		}

		public void setVisibleCheckBox(CheckBox visibleCheckBox)
		{
			this.visibleCheckBox = visibleCheckBox;
		}

		public boolean isDeleted()
		{
			return deleted;
		}

		public void setDeleted(boolean deleted)
		{
			this.deleted = deleted;
		}

		public boolean isNewLayer()
		{
			return newLayer;
		}

		public void setNewLayer(boolean newLayer)
		{
			this.newLayer = newLayer;
		}
	}

	/**
	 * The dialog moves this button into its own button panel.
	 */
	public Button getNewLayerButton()
	{
		return newLayerButton;
	}

	public void setNewLayerButton(Button newLayerButton)
	{
		this.newLayerButton = newLayerButton;
	}
}
