/*
 * Builds a settings tab for how documents are edited, how templates are edited and whether
 * documents open in a native application, plus a checkout path field and, when the SmartCube port
 * preference is enabled, a port field. refresh turns the client user preferences into list options
 * and decrypts the stored checkout path into its text box. save reads the selections back into the
 * enum preferences, validates port and path, and stores the path encrypted with the sub-session's
 * cube crypto. The list boxes fill column 0 of the tab's table, the path and port fields column 1.
 * save reports false on an invalid port, a missing required path or an encryption failure, yet
 * still stores what it can.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.transfer.DisplayDocumentNativeOption;
import com.sytavia.cube.client.common.transfer.DocumentTemplateOption;
import com.sytavia.cube.client.common.transfer.EditDocumentOption;
import com.sytavia.cube.client.main.settings.CubeOption;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class LocalStorageOptionsTab extends SettingsTab
{
    private FlexTable gridCheckoutOptions = null;
    private ListBox editDocumentsListBox = new ListBox();
    private ListBox documentTemplatesListBox = new ListBox();
    private ListBox displayDocumentsInNativApplicationListBox = new ListBox();
    private TextBox checkOutPathTextBox = new TextBox();
    /**
     * Holds the path box and, after an empty-path error, the error label; save checks this panel
     * for the label before removing it.
     */
    private HorizontalPanel checkOutPathHPanel;
    /**
     * Only created when the port preference is enabled at initialize; otherwise it stays null.
     */
    private HorizontalPanel smartCubePortPanel;
    private TextBox smartCubePortTextBox = new TextBox();
    /**
     * Built once with its text and reused: save attaches it to the path panel on an empty required
     * path and detaches it once the path is valid or not required.
     */
    private Label emptyCheckOutPathMessage = new Label(Intl.getIntl().TXT_EMPTY_LOCAL_STORAGE_PATH());

    public LocalStorageOptionsTab(final Settings settings)
    {
        super(Intl.getIntl().TXT_LOCAL_STORAGE(), settings);
        GUIResourceIDHelper.setUIObjectId(getTabLabel(), GUIResourceIDHelper.getGUIResourceIDs()
                .SETTINGS_LOCAL_STORAGE_TAB());
    }

    @Override
    public void initialize()
    {
        // The content widget from SettingsTab is cast to FlexTable; any other content type would
        // throw ClassCastException.
        gridCheckoutOptions = (FlexTable) getContent();

        // checkout
        CaptionPanel cpEditDocuments = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_EDIT_DOCUMENTS());
        cpEditDocuments.setContentWidget(editDocumentsListBox);
        GUIResourceIDHelper.setUIObjectId(editDocumentsListBox, GUIResourceIDHelper.getGUIResourceIDs()
                .SETTINGS_LOCAL_STORAGE_EDIT_DOCUMENTS());
        changeElementLayoutData(editDocumentsListBox, null);
        // The three option lists stack in column 0, rows 0 to 2.
        fillTable(gridCheckoutOptions, 0, 0, cpEditDocuments);

        CaptionPanel cpUseDocumentTemplates = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_USE_DOCUMENT_TEMPLATES());
        cpUseDocumentTemplates.setContentWidget(documentTemplatesListBox);
        GUIResourceIDHelper.setUIObjectId(documentTemplatesListBox, GUIResourceIDHelper.getGUIResourceIDs()
                .SETTINGS_LOCAL_STORAGE_USE_DOCUMENT_TEMPLATES());
        changeElementLayoutData(documentTemplatesListBox, null);
        fillTable(gridCheckoutOptions, 1, 0, cpUseDocumentTemplates);

        CaptionPanel cpDisplayDocumentsInNativApplication = new CaptionPanel(
                Intl.getIntl().TXT_SETTINGS_DISPLAY_DOCUMENTS_IN_NATIVE_APP());
        cpDisplayDocumentsInNativApplication.setContentWidget(displayDocumentsInNativApplicationListBox);
        GUIResourceIDHelper.setUIObjectId(displayDocumentsInNativApplicationListBox, GUIResourceIDHelper
                .getGUIResourceIDs().SETTINGS_LOCAL_STORAGE_DISPLAY_DOCUMENTS_IN_NATIVE_APP());
        changeElementLayoutData(displayDocumentsInNativApplicationListBox, null);
        fillTable(gridCheckoutOptions, 2, 0, cpDisplayDocumentsInNativApplication);

        // Styled once here so it shows as an error each time save attaches it.
        emptyCheckOutPathMessage.addStyleName("invalid-label");

        CaptionPanel cpPath = new CaptionPanel(Intl.getIntl().TXT_CHECKOUT_PATH());
        checkOutPathHPanel = new HorizontalPanel();
        // Zentrierung der Komponenten in horizontalContainer
        checkOutPathHPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        // Panel width matches the 22em given to the text box below.
        checkOutPathHPanel.setWidth("22em");
        checkOutPathHPanel.add(checkOutPathTextBox);
        GUIResourceIDHelper.setUIObjectId(checkOutPathTextBox, GUIResourceIDHelper.getGUIResourceIDs()
                .SETTINGS_LOCAL_STORAGE_PATH());
        cpPath.setContentWidget(checkOutPathHPanel);
        changeElementLayoutData(checkOutPathTextBox, "22em");
        fillTable(gridCheckoutOptions, 0, 1, cpPath);

        // The port field is only built when the preference is enabled at this point; refresh and
        // save check the same flag before touching the port box.
        if (settings.getClientUserPreferences().isSmartCubePortEnabled())
        {
            initializeSmartCubePort();
        }
    }

    private void initializeSmartCubePort()
    {
        CaptionPanel cpPath = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_SMART_CUBE_PORT());
        smartCubePortPanel = new HorizontalPanel();
        // Zentrierung der Komponenten in horizontalContainer
        smartCubePortPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        smartCubePortPanel.setWidth("22em");
        smartCubePortPanel.add(smartCubePortTextBox);
        GUIResourceIDHelper.setUIObjectId(smartCubePortTextBox, GUIResourceIDHelper.getGUIResourceIDs()
                .SETTINGS_LOCAL_STORAGE_SMART_CUBE_PORT());
        cpPath.setContentWidget(smartCubePortPanel);
        changeElementLayoutData(smartCubePortTextBox, "22em");
        // The port sits below the checkout path, in row 1 of column 1.
        fillTable(gridCheckoutOptions, 1, 1, cpPath);
    }

    /**
     * Speichern des CheckOutApplets
     */
    private void saveCheckOutApplet()
    {
        // Relies on refresh having filled the box so an entry is selected; the selected value is
        // the string form of the enum value written by makeEditDocumentsOptions, which fromValue
        // turns back into an option.
        int selectedIndex = editDocumentsListBox.getSelectedIndex();
        EditDocumentOption option = EditDocumentOption.fromValue(editDocumentsListBox.getValue(selectedIndex));
        settings.getClientUserPreferences().setOptEditDocuments(option);
    }

    private void saveDocumentTemplates()
    {
        // Same selection-to-enum round trip as the edit-documents box, fed by
        // makeDocumentTemplateEditingOptions.
        int selectedIndex = documentTemplatesListBox.getSelectedIndex();
        DocumentTemplateOption option = DocumentTemplateOption.fromValue(documentTemplatesListBox
                .getValue(selectedIndex));
        settings.getClientUserPreferences().setOptDocumentTemplateEditing(option);
    }

    private void saveDisplayDocumentsInNativeApplication()
    {
        // Same round trip again, fed by makeDisplayDocumentsInNativeApplicationOptions.
        int selectedIndex = displayDocumentsInNativApplicationListBox.getSelectedIndex();
        DisplayDocumentNativeOption option = DisplayDocumentNativeOption.fromValue(displayDocumentsInNativApplicationListBox
                .getValue(selectedIndex));
        settings.getClientUserPreferences().setOptDisplayDocumentInNativeApplication(option);
    }

    /**
     * Speichern der CheckOut Optionen
     */
    public boolean saveLocalStorageOptions()
    {
        // Starts true and is only ever set to false by the steps below, so any single failure
        // makes the whole save report false.
        boolean valid = true;
        // The three list choices are stored before any validation, so they are kept even when the
        // port or path check fails.
        saveCheckOutApplet();
        saveDocumentTemplates();
        saveDisplayDocumentsInNativeApplication();

        // Speichern des SmartCube-Ports
        if (settings.getClientUserPreferences().isSmartCubePortEnabled())
        {
            // An invalid port is not stored, but the remaining steps still run.
            valid = saveSmartCubePort();
        }

        String path = checkOutPathTextBox.getText();
        // An empty path is only an error while the checkout applet preference is enabled;
        // otherwise any earlier error marking is cleared.
        if (settings.getClientUserPreferences().isCheckOutAppletEnabled())
        {
            if ((path == null) || "".equals(path))
            {
                // Fehler: Kein Pfad
                // rot einfärben
                Styles.setInvalidStyle(checkOutPathTextBox, true);
                // The error label goes next to the text box inside the same horizontal panel.
                checkOutPathHPanel.add(emptyCheckOutPathMessage);
                // Tab automatisch öffnen
                settings.getContentTab().openTabByContentWidget(getContent(), false);
                // Cursor in das Feld setzen
                checkOutPathTextBox.setFocus(true);
                valid = false;
            }
            else
            {
                // Korrekter Pfad ist eingegeben
                // Rote Umrandung entfernen
                Styles.setInvalidStyle(checkOutPathTextBox, false);
                // Fehlermeldung aus dem Panel entfernen
                if (checkOutPathHPanel.getWidgetIndex(emptyCheckOutPathMessage) > -1)
                {
                    checkOutPathHPanel.remove(emptyCheckOutPathMessage);
                }
            }
        }
        else
        {
            // Rote Umrandung entfernen
            Styles.setInvalidStyle(checkOutPathTextBox, false);
            // Fehlermeldung aus dem Panel entfernen
            if (checkOutPathHPanel.getWidgetIndex(emptyCheckOutPathMessage) > -1)
            {
                checkOutPathHPanel.remove(emptyCheckOutPathMessage);
            }
        }

        // The path is encrypted and stored in every case, including an empty path that was just
        // flagged invalid.
        try
        {
            // Encrypt before saving
            settings.getClientUserPreferences().setEncryptedCheckoutPath(
                    MainEntryPoint.get().getCubeCrypto(settings.getSubSession()).encrypt(path));
        }
        catch (CryptoException e)
        {
            // On failure the encrypt call throws before the setter runs, so the previously stored
            // encrypted path stays; the failure is logged at debug level and turns the result
            // false.
            MainEntryPoint.logError(LogLevel.DEBUG, "encryption not possible", e);
            valid = false;
        }
        return valid;
    }

    /**
     * Speichern des SmartCube-Ports
     */
    public boolean saveSmartCubePort()
    {
        boolean valid = true;
        // An empty port is accepted and stored as an empty string; only a non-empty value goes
        // through the number check.
        String port = smartCubePortTextBox.getText();
        if ((!port.isEmpty()) && (!isValidPortNumber(port)))
        {
            // Fehler: Kein (gültiger) Port
            // rot einfärben
            Styles.setInvalidStyle(smartCubePortTextBox, true);
            valid = false;
        }
        else
        {
            // Only a valid or empty port reaches the preferences and has its error marking
            // cleared.
            settings.getClientUserPreferences().setSmartCubePort(port);
            // Rote Umrandung entfernen
            Styles.setInvalidStyle(smartCubePortTextBox, false);
        }

        return valid;
    }

    /**
     * Überprüfung einer Portnummer
     * 
     * @return boolean
     */
    private boolean isValidPortNumber(String portString)
    {
        boolean isValid = true;
        // saveSmartCubePort only passes non-empty text, but null and empty are rejected here as
        // well so the method stands on its own.
        if (portString == null || "".equals(portString))
        {
            // Fehler: kein Port
            isValid = false;
        }
        else
        {
            // Umwandeln in int, Exceptions abfangen
            try
            {
                // Parses as a decimal int and accepts 0 through 65535 inclusive: "8080" passes,
                // "70000" and "-1" fail the range check, and "80a" fails in parseInt.
                int portint = Integer.parseInt(portString);
                // Umfang der möglichen Ports abfragen
                if (portint < 0 || portint > 65535)
                {
                    isValid = false;
                }
            }
            catch (NumberFormatException e)
            {
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    public boolean save()
    {
        // The tab's result is exactly the result of the local storage validation.
        return saveLocalStorageOptions();
    }

    @Override
    public void refresh()
    {
        // Each list is rebuilt from the currently stored enum, which becomes the selected entry
        // only if it is among the offered options.
        List<CubeOption> items = makeEditDocumentsOptions(settings.getClientUserPreferences().getOptEditDocuments());
        fillListBoxWithOptions(editDocumentsListBox, items);

        items = makeDocumentTemplateEditingOptions(settings.getClientUserPreferences().getOptDocumentTemplateEditing());
        fillListBoxWithOptions(documentTemplatesListBox, items);

        items = makeDisplayDocumentsInNativeApplicationOptions(settings.getClientUserPreferences()
                .getOptDisplayDocumentInNativeApplication());
        fillListBoxWithOptions(displayDocumentsInNativApplicationListBox, items);

        try
        {
            // The stored path is decrypted with the sub-session's crypto; on failure the text box
            // keeps its previous text, which the next save would encrypt again.
            String clearText = MainEntryPoint.get().getCubeCrypto(settings.getSubSession())
                    .decrypt(settings.getClientUserPreferences().getEncryptedCheckoutPath());
            checkOutPathTextBox.setText(clearText);
        }
        catch (CryptoException e)
        {
            MainEntryPoint.logError(LogLevel.DEBUG, "decryption not possible", e);
        }

        if (settings.getClientUserPreferences().isSmartCubePortEnabled())
        {
            // Only filled when the port field exists, matching the check in initialize.
            smartCubePortTextBox.setText(settings.getClientUserPreferences().getSmartCubePort());
        }
    }

    /**
     * Erzeugt eine Liste von Optionen dem Parameter "Edit Documents" auf Basis eines Enums
     * 
     * @param option
     *            Parameter "EditDocument"
     * @return Liste mit Optionen dem Parameter "Edit Documents"
     */
    public List<CubeOption> makeEditDocumentsOptions(EditDocumentOption option)
    {
        // Browser editing is always offered first; applet and SmartCube entries only appear when
        // the cache enables them, so an option stored for a disabled mechanism leaves no entry
        // marked selected.
        List<CubeOption> items = new ArrayList<CubeOption>();
        items.add(createOption(Intl.getIntl().TXT_USE_BROWSER(), String.valueOf(EditDocumentOption.USE_BROWSER
                .getValue()), EditDocumentOption.USE_BROWSER.equals(option)));

        if (MainEntryPoint.get().getCache().isUseApplet())
        {
            items.add(createOption(Intl.getIntl().TXT_USE_APPLET(), String.valueOf(EditDocumentOption.USE_APPLET
                    .getValue()), EditDocumentOption.USE_APPLET.equals(option)));
        }

        if (MainEntryPoint.get().getCache().isUseDoxisSmartCube())
        {
            // SmartCube
            items.add(createOption(Intl.getIntl().TXT_USE_SMART_CUBE(), String
                    .valueOf(EditDocumentOption.USE_SMART_CUBE.getValue()), EditDocumentOption.USE_SMART_CUBE
                    .equals(option)));
        }

        return items;
    }

    /**
     * Erzeugt eine Liste von Optionen für den Parameter "Document Template" auf Basis eines Enums
     * 
     * @param option
     *            Parameter "DocumentTemplate"
     * @return Liste mit Optionen für den Parameter "Document Template"
     */
    public List<CubeOption> makeDocumentTemplateEditingOptions(DocumentTemplateOption option)
    {
        // Same rule as the edit-documents list: browser first, applet and SmartCube entries only
        // when the cache enables them.
        List<CubeOption> items = new ArrayList<CubeOption>();
        items.add(createOption(Intl.getIntl().TXT_USE_BROWSER(), String
                .valueOf(DocumentTemplateOption.USE_BROWSER.getValue()), DocumentTemplateOption.USE_BROWSER
                .equals(option)));

        if (MainEntryPoint.get().getCache().isUseApplet())
        {
            items.add(createOption(Intl.getIntl().TXT_USE_APPLET(), String
                    .valueOf(DocumentTemplateOption.USE_APPLET.getValue()), DocumentTemplateOption.USE_APPLET
                    .equals(option)));
        }

        if (MainEntryPoint.get().getCache().isUseDoxisSmartCube())
        {
            // SmartCube
            items.add(createOption(Intl.getIntl().TXT_USE_SMART_CUBE(), String
                    .valueOf(EditDocumentOption.USE_SMART_CUBE.getValue()), DocumentTemplateOption.USE_SMART_CUBE
                    .equals(option)));
        }

        return items;
    }

    /**
     * Erzeugt eine Liste von Optionen für den Parameter "Dokumente in nativer Anwendung anzeigen" auf Basis eines
     * Enums
     * 
     * @param option
     *            Parameter "Dokumente in nativer Anwendung anzeigen"
     * @return Liste mit Optionen für den Parameter "Dokumente in nativer Anwendung anzeigen"
     */
    public List<CubeOption> makeDisplayDocumentsInNativeApplicationOptions(DisplayDocumentNativeOption option)
    {
        // USE_NONE is always offered first, so not displaying natively stays available whatever
        // the cache flags say.
        List<CubeOption> items = new ArrayList<CubeOption>();
        items.add(createOption(Intl.getIntl().TXT_DO_NOT_DISPLAY(), String
                .valueOf(DisplayDocumentNativeOption.USE_NONE.getValue()), DisplayDocumentNativeOption.USE_NONE
                .equals(option)));

        if (MainEntryPoint.get().getCache().isUseApplet())
        {
            items.add(createOption(Intl.getIntl().TXT_USE_APPLET(), String
                    .valueOf(DisplayDocumentNativeOption.USE_APPLET.getValue()),
                    DisplayDocumentNativeOption.USE_APPLET.equals(option)));
        }

        if (MainEntryPoint.get().getCache().isUseDoxisSmartCube())
        {
            // SmartCube
            items.add(createOption(Intl.getIntl().TXT_USE_SMART_CUBE(), String
                    .valueOf(DisplayDocumentNativeOption.USE_SMART_CUBE.getValue()),
                    DisplayDocumentNativeOption.USE_SMART_CUBE.equals(option)));
        }

        return items;
    }

    @Override
    public void destroy()
    {
        // Releases every widget reference before the base class cleans up; later save or refresh
        // calls would hit null fields.
        gridCheckoutOptions = null;
        editDocumentsListBox = null;
        documentTemplatesListBox = null;
        displayDocumentsInNativApplicationListBox = null;
        checkOutPathTextBox = null;
        checkOutPathHPanel = null;
        smartCubePortPanel = null;
        smartCubePortTextBox = null;
        emptyCheckOutPathMessage = null;
        super.destroy();
    }
}
