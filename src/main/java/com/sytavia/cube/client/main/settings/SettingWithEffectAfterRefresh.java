package com.sytavia.cube.client.main.settings;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Superclass for options that can only take effect after the main GUI is refreshed in some way. The notion of change is handled here, the user interface
 * for changing the setting is handled by implementors in getSelectedValue.
 * 
 */
abstract class SettingWithEffectAfterRefresh extends FlowPanel
{
    /**
     * CSS Class for dirty mark
     */
    private static final String DIRTY_MARK = "dirty-mark";

    private static final String SETTING_DIRTY = "setting-dirty";

    /**
     * When a new value is selected, the old value will be kept here, so discards can restore the old value
     */
    private String valueBeforeDirty = null;

    /**
     * Reference to the object to notify when the options content of the server is updated
     */
    private NotificationBar notificationBar;

    /**
     * Label holding the mark for a dirty state
     */
    private Widget dirtyMark;

    /**
     * 
     * @param notificationBar (can be <code>null</code>)
     */
    public SettingWithEffectAfterRefresh(NotificationBar notificationBar)
    {
        this.notificationBar = notificationBar;
        if (notificationBar == null)
        {
            final String errorMessage = "OptionsBoxWithEffectAfterLogout created without reference to a notification observer";
            MainEntryPoint.logError(LogLevel.DEBUG, errorMessage, new Exception(errorMessage)); //$NON-NLS-1$
        }
    }

    /**
     * Calling refresh means the setting has been just updated and the current selection matches this setting.
     */
    public void refresh()
    {
        String valueBeforeDirty = getValueBeforeDirty();
        String selectedValue = getSelectedValue();

        boolean notDirty = valueBeforeDirty == null || selectedValue.equals(valueBeforeDirty);
        if (notDirty)
        {
            setCurrentValueIsNotDirty();
        }
        else
        {
            handleChange();
        }
    }

    /**
     * Call this method to reset the object to not dirty
     */
    public void setCurrentValueIsNotDirty()
    {
        this.valueBeforeDirty = getSelectedValue();
        handleChange();
    }

    /**
     * 
     * @return the value embedded in one or more UI elements
     */
    public abstract String getSelectedValue();

    /**
     * 
     * @return a boolean indicating the selection was modified
     */
    public boolean isDirty()
    {
        boolean dirty = false;
        String currentValue = getSelectedValue();
        if (currentValue != null)
        {
            dirty = !currentValue.equals(getValueBeforeDirty());
        }
        else
        {
            if (getValueBeforeDirty() != null)
            {
                dirty = true;
            }
        }

        return dirty;
    }

    protected void handleChange()
    {
        if (notificationBar != null)
        {
            notificationBar.notify(this);
        }

        boolean dirty = isDirty();
        showDirty(dirty);
    }

    public String getValueBeforeDirty()
    {
        return valueBeforeDirty;
    }

    /**
     * Shows or removes the mark for a dirty state.
     * 
     * @param dirty
     */
    protected void showDirty(boolean dirty)
    {
        if (dirty && dirtyMark == null)
        {
            addStyleName(SETTING_DIRTY);
            dirtyMark = new Label();
            dirtyMark.addStyleName(DIRTY_MARK);
            final String title = Intl.getIntl().TXT_SETTINGS_REFRESH_REQUIRED_TOOLTIP();
            dirtyMark.setTitle(title);
            add(dirtyMark);
        }
        else if (!dirty && dirtyMark != null)
        {
            removeStyleName(SETTING_DIRTY);
            remove(dirtyMark);
            dirtyMark = null;
        }
    }

    protected void setValueBeforeDirty(String valueBeforeDirty)
    {
        this.valueBeforeDirty = valueBeforeDirty;
    }

}
