/*
 * Wraps the one shared layer component in a lazily created singleton dialog and ties OK and Cancel
 * to saving or reverting layer edits. The static show stores the image holder and viewer on the
 * dialog and centres it. The overridden show hands both to the component and rebuilds its rows
 * before the dialog appears. OK closes only after the component's save has finished, then repaints
 * and tells other viewers which page changed; Cancel restores visibility, repaints and closes at
 * once.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;

public class LayerManagementDlg extends CubeDialogBox
{
	private static LayerManagementDlg dlg = null;
	/**
	 * One component reused by every opening; show refreshes it with the current viewer and image
	 * holder.
	 */
	private static LayerManagementComponent layerManagementComponent = new LayerManagementComponent();
	private ViewerEntryPoint.ImageHolder imageHolder;
	protected ViewerEntryPoint viewer = null;
	protected HorizontalPanel extraButtonPanel = new HorizontalPanel();

	@Override
	public void init()
	{
		super.init();

		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.add(layerManagementComponent);
		getWorkPanel().add(mainPanel);
		
		// The component's new-layer button goes to the left of the dialog's own buttons, and a
		// full-width filler at index 1 pushes the remaining buttons to the right.
		getButtonPanel().insert(layerManagementComponent.getNewLayerButton(), 0);
		getButtonPanel().setCellHorizontalAlignment(layerManagementComponent.getNewLayerButton(), HasHorizontalAlignment.ALIGN_LEFT);
		
		Image filler = ViewerImages.getImages().transparentPixel().createImage();
		filler.setWidth("100%");
		filler.setHeight("1px");
		getButtonPanel().insert(filler, 1);
		getButtonPanel().setCellWidth(filler, "100%");
		getButtonPanel().setWidth("100%");
	}
	
	@Override
	public void onOK()
	{
		// Runs only when saveChanges completes, so the dialog stays open during the service calls.
		CubeHandler transferCubeHandler = new CubeHandler()
		{
			@Override
			public void execute()
			{
				LayerManagementDlg.super.onOK();
				LayerManagementDlg.this.viewer.repaintLayers(LayerManagementDlg.this.imageHolder);

				//Page was changed -> refresh other viewers
				Page page = LayerManagementDlg.this.imageHolder.getPage();
				Part part = page.getPart();
				Representation representation = part.getRepresentation();
				
				// Other viewers receive the representation number, the part's index in its
				// representation and the page's index in its part.
				LayerManagementDlg.this.viewer.updateOtherDocumentViewers(representation.getRepresentationNo(), representation.getPart().indexOf(part), part.getPages().indexOf(page));
			}
		};
		
		layerManagementComponent.saveChanges(transferCubeHandler);
	}

	@Override
	public void onCancel()
	{
		layerManagementComponent.revertChanges();
		viewer.repaintLayers(imageHolder);
		super.onCancel();
	}

	public static LayerManagementDlg get()
	{
		// Created once; caption and resize limits are set only then.
		if (dlg == null)
		{
			dlg = new LayerManagementDlg();
			dlg.setCaption(Intl.getIntl().TXT_VIEWER_DLG_LAYERMANAGEMENT());
			dlg.setResizingSingleWidget(layerManagementComponent.getMainScrollablePanel());
			// The minimum width of 550 matches the component's panel width, and the height floor
			// matches the scroll panel's fixed height.
			dlg.setResizingMinSize(550, LayerManagementComponent.MAIN_AREA_MIN_HEIGHT);
		}
		return dlg;
	}
	
	@Override
	public void show()
	{
		layerManagementComponent.setViewer(viewer);
		layerManagementComponent.setImageHolder(imageHolder);
		// The viewer and image holder must be set before initialize, which builds the rows from
		// them; sizing is applied after the dialog is shown.
		layerManagementComponent.initialize();
		super.show();
		layerManagementComponent.updateSize();
	}

	public static void show(ViewerEntryPoint.ImageHolder imageHolder, ViewerEntryPoint viewer)
	{
		LayerManagementDlg.get().setImageHolder(imageHolder);
		LayerManagementDlg.get().setViewer(viewer);
		LayerManagementDlg.get().center();
	}

	private void setImageHolder(ViewerEntryPoint.ImageHolder imageHolder)
	{
		this.imageHolder = imageHolder;
	}
	
	public void setViewer(ViewerEntryPoint viewer)
	{
		this.viewer = viewer;
	}
	
	@Override
	public CubeFrame.ResizeType getAllowedResizeType()
	{
		return CubeFrame.ResizeType.WIDTH_HEIGHT;
	}
	
	@Override
	public void onResized()
	{
		updateSizing();
		super.onResized();
	}
}
