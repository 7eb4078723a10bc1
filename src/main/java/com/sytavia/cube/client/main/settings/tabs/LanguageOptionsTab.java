/*
 * Builds a settings tab with a help-language list and, for Sedna sub-sessions only, a
 * metadata-language list, each wrapped in a caption panel on the first row of the tab's table.
 * refresh fills both lists from the settings object returned by getSaveSettingsObject, and save
 * writes the selected values back into the client user preferences, the metadata language only
 * when it differs from the stored id. After destroy the widget fields are null, so neither save
 * nor refresh may be called again.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.CubeOption;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.main.settings.SettingsObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LanguageOptionsTab extends SettingsTab
{
    private FlexTable gridLanguageOptions = null;
    private ListBox languageHelpListBox = new ListBox();
    private ListBox languageMetadataListBox = new ListBox();
    /**
     * Created at construction, unlike the help caption panel, because both initialize and the
     * visibility helper use it; it is only added to the table in the Sedna case.
     */
    private CaptionPanel languageMetadataCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_LANGUAGE_METADATA());

    public LanguageOptionsTab(final Settings settingsClass)
    {
        super(Intl.getIntl().TXT_LANGUAGE_PROPERTIES(), settingsClass);
        GUIResourceIDHelper.setUIObjectId(getTabLabel(), GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_LANGUAGE_TAB());
    }

    @Override
    public void initialize()
    {
        // The content widget supplied by SettingsTab is cast to FlexTable; any other content type
        // would throw ClassCastException here.
        gridLanguageOptions = (FlexTable) getContent();

        CaptionPanel captionPanel = new CaptionPanel(Intl.getIntl().TXT_LANGUAGE_HELP());
        GUIResourceIDHelper.setUIObjectId(languageHelpListBox, GUIResourceIDHelper.getGUIResourceIDs()
                .SETTINGS_LANGUAGE_HELP());
        captionPanel.setContentWidget(languageHelpListBox);

        changeElementLayoutData(languageHelpListBox, null);
        // The help list goes in row 0, column 0; the metadata panel takes column 1 of the same
        // row.
        fillTable(gridLanguageOptions, 0, 0, captionPanel);

        // Only Sedna sub-sessions get the metadata panel in the table; refresh and save still fill
        // and read the metadata list box otherwise, it is just not shown.
        if (MainEntryPoint.isSedna(settings.getSubSession()))
        {
            // Unterstützung von Metadatensprachen
            languageMetadataCaptionPanel.setContentWidget(languageMetadataListBox);
            GUIResourceIDHelper.setUIObjectId(languageMetadataListBox, GUIResourceIDHelper.getGUIResourceIDs()
                    .SETTINGS_LANGUAGE_METADATA());
            changeElementLayoutData(languageMetadataListBox, null);
            fillTable(gridLanguageOptions, 0, 1, languageMetadataCaptionPanel);
        }
    }

    /**
     * Only ever called with true in this class, once metadata languages have been loaded.
     */
    private void setVisibiltyForMetadataLanguagesState(boolean visible)
    {
        languageMetadataCaptionPanel.setVisible(visible);
    }

    private void saveHelpLanguage()
    {
        try
        {
            // The value stored is the option's value, a language code or "0", not its displayed
            // label.
            int selectedIndex = languageHelpListBox.getSelectedIndex();

            if (-1 == selectedIndex)
            {
                // es ist keins markiert
                return;
            }

            String value = languageHelpListBox.getValue(selectedIndex);
            settings.getClientUserPreferences().setHelpLanguage(value);
        }
        catch (IndexOutOfBoundsException indexOutOfBoundsException)
        {
            // An out-of-range index is logged rather than thrown, so save still returns true to
            // its caller.
            MainEntryPoint.logError(LogLevel.ERROR, "IndexOutOfBoundsException in Settings.saveHelpLanguage",
                    indexOutOfBoundsException);
        }
    }

    // Unterstützung von Metadatensprachen
    private void saveMetadataLanguage()
    {
        try
        {
            // Shares getSelectedMetadataLanguage with the public change check, so both agree on
            // what counts as a selection.
            String value = getSelectedMetadataLanguage();
            if (value == null)
            {
                return; // kein Eintrag selektiert
            }
            if (isMetadataLanguageChanged(value))
            {
                // Setzen der Preferences nur wenn zwischenzeitlich etwas geändert wurde
                settings.getClientUserPreferences().setMetadataLanguageId(value);
            }
        }
        catch (IndexOutOfBoundsException indexOutOfBoundsException)
        {
            MainEntryPoint.logError(LogLevel.ERROR, "IndexOutOfBoundsException in Settings.saveMetadataLanguage",
                    indexOutOfBoundsException);
        }
    }

    /**
     * Liefert true, wenn die übergebene language unterschiedlich zu der derzeit in den Preferences gespeicherten
     * language ist.
     */
    private boolean isMetadataLanguageChanged(String language)
    {
        // Compares against the stored id with equals, so a null stored id always counts as
        // changed, and a case difference such as "DE" against "de" also counts.
        return !language.equals(settings.getClientUserPreferences().getMetadataLanguageId());
    }

    /**
     * Public variant for callers outside the tab: no selection is reported as unchanged rather
     * than as an error.
     */
    public boolean isMetadataLanguageChanged()
    {
        String language = getSelectedMetadataLanguage();
        if (language == null)
        {
            return false;
        }
        return isMetadataLanguageChanged(language);
    }

    private String getSelectedMetadataLanguage()
    {
        int selectedIndex = languageMetadataListBox.getSelectedIndex();
        // Any negative index is treated as no selection.
        if (selectedIndex < 0)
        {
            // es ist keins markiert
            return null;
        }
        return languageMetadataListBox.getValue(selectedIndex);
    }

    private void fillMetadataLanguageListBox(SettingsObject settingsObject)
    {
        CrossVector languagesVector = settingsObject.getMetadataLanguages();
        // A null or empty vector leaves the list box and panel visibility untouched, so any
        // earlier content stays.
        if (languagesVector != null && !languagesVector.isEmpty())
        {
            // CrossVector elements are copied one by one into a standard list so
            // fillListBoxWithOptions can take them; their type is passed through unchanged.
            List metadataOptionsList = new ArrayList();
            for (int i = 0; i < languagesVector.size(); i++)
            {
                metadataOptionsList.add(languagesVector.get(i));
            }
            fillListBoxWithOptions(languageMetadataListBox, metadataOptionsList);
            setVisibiltyForMetadataLanguagesState(true);
        }
    }

    private void fillHelpLanguageListBox(SettingsObject settingsObject)
    {
        // When the settings object has no help-language list, the box is not refilled at all.
        if (settingsObject.getHelpLanguages() != null)
        {
            boolean isSelected = false;

            List<CubeOption> helpLanguageOptions = new ArrayList<CubeOption>();

            for (String strOption : settingsObject.getHelpLanguages())
            {
                String text = "";
                // Codes are matched ignoring case; only de, en, it, fr and es get a translated
                // label, and any other code, e.g. "nl", is shown as the raw code through the
                // empty-text fallback below.
                if ("de".equalsIgnoreCase(strOption))
                {
                    // deutsch
                    text = Intl.getIntl().TXT_LANGUAGE_DE();
                }
                else if ("en".equalsIgnoreCase(strOption))
                {
                    // englisch
                    text = Intl.getIntl().TXT_LANGUAGE_EN();
                }
                else if ("it".equalsIgnoreCase(strOption))
                {
                    // italienisch
                    text = Intl.getIntl().TXT_LANGUAGE_IT();
                }
                else if ("fr".equalsIgnoreCase(strOption))
                {
                    // französisch
                    text = Intl.getIntl().TXT_LANGUAGE_FR();
                }
                else if ("es".equalsIgnoreCase(strOption))
                {
                    // spanisch
                    text = Intl.getIntl().TXT_LANGUAGE_ES();
                }

                if (text.isEmpty())
                {
                    text = strOption;
                }

                // A missing stored preference is treated as "0", the display-language entry added
                // after the loop.
                String strSelected = settings.getClientUserPreferences().getHelpLanguage();
                if (strSelected == null)
                {
                    strSelected = "0";
                }

                // isSelected marks the "0" entry; it is only set inside the loop, so with an empty
                // help-language list that entry is added unselected.
                if ("0".equalsIgnoreCase(strSelected))
                {
                    isSelected = true;
                }

                CubeOption cubeOption = new CubeOption();
                // A language entry is selected when its code equals the stored value ignoring
                // case, e.g. stored "EN" selects option "en".
                cubeOption.setSelected(strOption.equalsIgnoreCase(strSelected));
                cubeOption.setValue(strOption);
                cubeOption.setItem(text);

                helpLanguageOptions.add(cubeOption);

            }

            // Extra entry with value "0" standing for the display language, selected when no
            // specific help language is stored.
            CubeOption cubeOption = new CubeOption();
            cubeOption.setSelected(isSelected);
            cubeOption.setValue("0");
            cubeOption.setItem(Intl.getIntl().TXT_LANGUAGE_DISPLAY());

            helpLanguageOptions.add(cubeOption);

            // Sorting by label places the "0" entry among the languages rather than keeping it
            // last.
            List<CubeOption> sortedOptionsList = sortLanguageOptions(helpLanguageOptions);

            // mit Einträgen füllen
            fillListBoxWithOptions(languageHelpListBox, sortedOptionsList);
        }
    }

    /**
     * Returns a sorted copy, leaving the order of the input list unchanged.
     */
    private List<CubeOption> sortLanguageOptions(List<CubeOption> options)
    {
        List<CubeOption> options2 = new ArrayList<CubeOption>(options);

        Collections.sort(options2, new Comparator<CubeOption>()
        {
            @Override
            public int compare(CubeOption o1, CubeOption o2)
            {

                // String.compareTo orders by UTF-16 code units and is case-sensitive, so a label
                // such as "Xy" sorts before one such as "ab".
                return o1.getItem().compareTo(o2.getItem());
            }
        });
        return options2;
    }

    @Override
    public boolean save()
    {
        // Both saves run independently and the tab always reports success; failures are only
        // logged.
        saveHelpLanguage();
        saveMetadataLanguage();
        return true;
    }

    @Override
    public void refresh()
    {
        // Both lists are rebuilt from the saved settings object, while the help-language selection
        // comes from the client user preferences.
        fillHelpLanguageListBox(settings.getSaveSettingsObject());
        fillMetadataLanguageListBox(settings.getSaveSettingsObject());
    }

    @Override
    public void destroy()
    {
        // Releases the widget references; any later save or refresh on this tab would hit null
        // fields.
        gridLanguageOptions = null;
        languageHelpListBox = null;
        languageMetadataListBox = null;
        languageMetadataCaptionPanel = null;
        super.destroy();
    }
}
