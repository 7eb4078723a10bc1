package com.sytavia.cube.client.common.properties;

import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Dialog for document properties.
 *
 */
public class InformationObjectPropertiesDialog extends CubeDialogBox
{

	/**
	 * The input panel.
	 */
	private InformationObjectPropertiesPanel panel = new InformationObjectPropertiesPanel(false);

	/**
	 * The tab session.
	 */
	private String tabSession = "";

	/**
	 * The document properties view.
	 */
	private InformationObjectPropertiesView view;

	/**
	 * Default CTOR.
	 *
	 * @param pTabSession  A tab session.
	 * @param pView A document properties view.
	 */
	public InformationObjectPropertiesDialog(final String pTabSession, final InformationObjectPropertiesView pView)
	{
		super();

		tabSession = pTabSession;
		view = pView;
	}

	@Override
	public void init()
	{
		// The dialog is view-only, so OK and Cancel are hidden.
		getOkButton().setVisible(false);
		getCancelButton().setVisible(false);

		// A null view falls through to the document caption.
		if (view != null && GuiObjectHelper.isFolder(view.getInformationObjectType()))
		{
			setCaption(Intl.getIntl().TXT_RECORD_PROPERTIES());
		}
		else if (view != null && GuiObjectHelper.isTask(view.getInformationObjectType()))
		{
			setCaption(Intl.getIntl().TXT_TASK_PROPERTIES());
		}
		else
		{
			setCaption(Intl.getIntl().TXT_DOCUMENT_PROPERTIES());
		}

		// add the input panel to the dialog
		panel.addStyleName("PropertyPanel-dialog-properties");
		// The panel is registered as the resizing widget both before and after it is added to the
		// work panel.
		setResizingSingleWidget(panel);
		getWorkPanel().add(panel);

		setResizingSingleWidget(panel);

		// call super
		super.init();

		//initialize fields
		panel.init(view);
	}

	@Override
	public CubeFrame.ResizeType getAllowedResizeType()
	{
		return CubeFrame.ResizeType.WIDTH_HEIGHT;
	}
}
