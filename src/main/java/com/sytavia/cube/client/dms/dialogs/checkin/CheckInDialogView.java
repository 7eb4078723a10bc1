/*
 * Serializable set of options for a check-in dialog: checkbox and radio button states, a version
 * comment and visibility flags. It also implements the file-drop contract by exposing allowed file
 * extensions and a maximum file size. All fields start with usable defaults, so a fresh instance
 * can be sent without further setup.
 */
package com.sytavia.cube.client.dms.dialogs.checkin;

import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.RadioButtonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.filedrop.IFileDropPossibility;

import java.util.HashSet;
import java.util.Set;

public class CheckInDialogView implements IsCubeSerializable, IFileDropPossibility {
    /**
     * Fixed serialization identity; changing it breaks compatibility with instances serialized
     * under the current value.
     */
    private static final long serialVersionUID = 5364417140202552907L;

    private CheckBoxState releaseVersionCheckBox = new CheckBoxState();
    private CheckBoxState leaveDocumentCheckedOutCheckBox = new CheckBoxState();
    private CheckBoxState mutabilityCheckBox = new CheckBoxState();
    private CheckBoxState markAsActualVersionCheckBox = new CheckBoxState();
    /**
     * Has a getter but no setter, so callers change this option by mutating the returned state
     * object.
     */
    private CheckBoxState changeDescriptorsOption = new CheckBoxState();
    private RadioButtonState overrideRadionButton = new RadioButtonState();
    private RadioButtonState makeNewVersionRadioButton = new RadioButtonState();
    /**
     * Starts true, so the dialog counts as visible unless a caller sets it to false.
     */
    private boolean isVisible = true;
    /**
     * Starts true; the accessors call it "expanded", and isShowExtendedOptionsExpanded reads this
     * field.
     */
    private boolean showExtendedOptions = true;
    private String versionComment;
    /**
     * Starts empty and has no setter; getAllowedFileExtensions returns this same set, so callers
     * fill it in place.
     */
    private Set<String> allowedFileExtensions = new HashSet<>();
    /**
     * Starts at 0 until setMaximumFileSize is called from the file-drop contract.
     */
    private long maximumFileSize = 0;
    /**
     * Starts true and is changed through showFileUpload(boolean), which acts as its setter despite
     * the name.
     */
    private boolean showFileUpload = true;

    public CheckBoxState getReleaseVersionCheckBox() {
        return releaseVersionCheckBox;
    }

    public void setReleaseVersionCheckBox(CheckBoxState releaseVersionCheckBox) {
        this.releaseVersionCheckBox = releaseVersionCheckBox;
    }

    public CheckBoxState getLeaveDocumentCheckedOutCheckBox() {
        return leaveDocumentCheckedOutCheckBox;
    }

    public void setLeaveDocumentCheckedOutCheckBox(CheckBoxState leaveDocumentCheckedOutCheckBox) {
        this.leaveDocumentCheckedOutCheckBox = leaveDocumentCheckedOutCheckBox;
    }

    public CheckBoxState getMutabilityCheckBox() {
        return mutabilityCheckBox;
    }

    public void setMutabilityCheckBox(CheckBoxState mutabilityCheckBox) {
        this.mutabilityCheckBox = mutabilityCheckBox;
    }

    public CheckBoxState getMarkAsActualVersionCheckBox() {
        return markAsActualVersionCheckBox;
    }

    public void setMarkAsActualVersionCheckBox(CheckBoxState markAsActualVersionCheckBox) {
        this.markAsActualVersionCheckBox = markAsActualVersionCheckBox;
    }

    public RadioButtonState getOverrideRadionButton() {
        return overrideRadionButton;
    }

    public void setOverrideRadionButton(RadioButtonState overrideRadionButton) {
        this.overrideRadionButton = overrideRadionButton;
    }

    public RadioButtonState getMakeNewVersionRadioButton() {
        return makeNewVersionRadioButton;
    }

    public void setMakeNewVersionRadioButton(RadioButtonState makeNewVersionRadioButton) {
        this.makeNewVersionRadioButton = makeNewVersionRadioButton;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
    
    public boolean isShowExtendedOptionsExpanded() {
        return showExtendedOptions;
    }

    public void setShowExtendedOptionsExpanded(boolean showExtendedOptions) {
        this.showExtendedOptions = showExtendedOptions;
    }


	public String getVersionComment() {
		return versionComment;
	}

	public void setVersionComment(String versionComment) {
		this.versionComment = versionComment;
	}

    @Override
    public Set<String> getAllowedFileExtensions() {
        // Returns the live set rather than a copy, so additions made by the caller are kept and
        // serialized with this view.
        return allowedFileExtensions;
    }

    @Override
    public void setMaximumFileSize(long maximumFileSize) {
        this.maximumFileSize = maximumFileSize;
        
    }

    @Override
    public long getMaximumFileSize() {
        return maximumFileSize;
    }
    
    public CheckBoxState getChangeDescriptorsOption() {
    	return changeDescriptorsOption;
    }

    /**
     * Setter for the upload flag, read back through isShowFileUpload.
     */
    public void showFileUpload(boolean showFileUpload) {
        this.showFileUpload = showFileUpload;
    }

    public boolean isShowFileUpload() {
        return showFileUpload;
    }
}
