/*
 * Asks the user for a name in a modal dialog and stores the given toolbar entries under that name
 * through the common settings service. The text box is prefilled with a default name and selected
 * once the dialog shows. On OK, a save object holding the name, values and toolbar type is sent
 * together with the sub-session name. The numeric reply decides whether the dialog closes,
 * notifies the caller's handler, or stays open with the name marked invalid.
 */
package com.sytavia.cube.client.quickaccesstoolbar;

import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.quickaccesstoolbar.transfer.QuickAccessToolbarSaveObject;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

/**
 * Export of a created quick access toolbar.
 *
 */
public class QuickAccessToolbarExport
{
    public static void saveCreatedToolbar(List<String> values, String subSessionName, WebCubeCollaborationParameters.QuickAccessToolbarType quickAccessToolbarType, CubeHandler savedHandler)
    {
        final TextBox textBox = new TextBox();

        final CubeDialogBox dialog = new CubeDialogBox()
        {
            @Override
            public void onOK()
            {
                String toolbarName = textBox.getText();
                // Names shorter than two characters are ignored, so OK does nothing and the dialog
                // stays open; for example, "A" has length 1 and sends no request.
                if(toolbarName != null && toolbarName.length() > 1)
                {
                    MainEntryPoint.showPleaseWait(0);

                    QuickAccessToolbarSaveObject qatSaveObject = new QuickAccessToolbarSaveObject();
                    qatSaveObject.setToolbarName(toolbarName);
                    qatSaveObject.setToolbarXml(values);
                    qatSaveObject.setQuickAccessToolbarType(quickAccessToolbarType);

                    Settings.getCommonService().saveQuickAccessToolbar(qatSaveObject, subSessionName, new CubeAsyncCallback<Integer>()
                    {
                        @Override
                        public void onSuccess(Integer result)
                        {
                            // The wait indicator is hidden before the result is examined, so it is
                            // cleared for every result code.
                            MainEntryPoint.hidePleaseWait();

                            switch(result)
                            {
                                case 0 :
                                    // name rejected -> show input invalid
                                    Styles.setInvalidStyle(textBox, true);
                                    // Selecting the rejected text lets the user overwrite it
                                    // directly, and the dialog stays open for another try.
                                    textBox.selectAll();
                                    break;
                                case 1 :
                                    // ok
                                    hide();
                                    break;
                                case 3 :
                                    // notify the saved handler
                                    if (savedHandler != null)
                                    {
                                        savedHandler.execute();
                                    }
                                    hide();
                                    break;
                                // Any other result code leaves the dialog open without changing
                                // the input style.
                                default :
                                    break;
                            }
                        }
                    });
                }
            }
        };

        dialog.setSubmitDialogOnEnterPress(true);

        dialog.setCaption(Intl.getIntl ().TXT_DLG_SAVE_QUICKACCESS_TOOLBAR_CAPTION());

        HorizontalPanel horizontalPanel = new HorizontalPanel();
        horizontalPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
        horizontalPanel.add(new Label(Intl.getIntl ().TXT_ENTER_FAV_NAME() + ":"));
        horizontalPanel.add(new HTML("&nbsp;"));

        // The default name has 14 characters, so the length test below picks the 150px width.
        String toolbarName = "NewToolbarName";

        textBox.setText(toolbarName); // initialize with the default toolbar name
        textBox.setName("toolbarName");
        // Input is capped at 100 characters, which bounds the name sent to the service.
        textBox.setMaxLength(100);

        if(toolbarName != null && toolbarName.length() > 10) // set textbox width (a bit heuristic)
        {
            textBox.setWidth("150px");
        }
        else
        {
            textBox.setWidth("100px");
        }

        horizontalPanel.add(textBox);

        dialog.getWorkPanel().add(horizontalPanel);

        // Focus and selection are applied after show so the text box is already attached to the
        // page; the prefilled default is selected, so the first keystroke replaces it.
        dialog.show();

        textBox.setFocus(true);
        textBox.selectAll();
    }
}
