package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.ui.filedrop.IFileDropPossibility;

import java.util.Set;

/**
 * File input that can be recreated with its settings carried over; get() always sets the multiple
 * attribute, so selection of several files depends on creating instances through it.
 */
public class CubeFileUpload extends FileUpload
{
	private static final String ATTR_ACCEPT = "accept";
	private static final String ATTR_MULTIPLE = "multiple";

	/**
	 * Create a duplicate (of the library widget) of the specified {@link FileUpload}, set custom attributes
	 * and return the new object.
	 * @param fu The file upload to build upon
	 * @return A new file upload
	 */
	public static CubeFileUpload get(CubeFileUpload fu)
	{
		boolean isAttached = false;
		boolean enabled = true;
		String accept = null;
		// A null fu yields a fresh, detached, enabled instance with no accept filter.
		if (fu != null)
		{
			enabled = fu.isEnabled();
			isAttached = fu.isAttached();
			accept = fu.getElement().getAttribute(ATTR_ACCEPT);
			// The old widget is detached before the replacement is created, so a passed-in
			// instance is never left in the page beside its copy.
			fu.removeFromParent();
		}

		CubeFileUpload newInstance = new CubeFileUpload();

		// The copy goes to the root panel, not to the old parent, so its placement can change.
		if (isAttached)
			RootPanel.get().add(newInstance);

		// getAttribute returns an empty string for a missing attribute, so this can set an empty
		// accept value.
		if (accept != null)
			newInstance.getElement().setAttribute(ATTR_ACCEPT, accept);
		newInstance.setEnabled(enabled);
		newInstance.getElement().setAttribute(ATTR_MULTIPLE, ATTR_MULTIPLE);
		return newInstance;
	}

	public CubeFileUpload()
	{
		super();
	}

	/**
	 * Sets the allowed file extensions
	 * @param extensions A Java collection of extensions (without the '.'). May be null if all file extensions are allowed.
	 */
	public void setAllowedFileExtensions(Set<String> extensions)
	{
		String domValue = buildDomValue(extensions);
		if (domValue == null)
			getElement().removeAttribute(ATTR_ACCEPT);
		else
			getElement().setAttribute(ATTR_ACCEPT, domValue);
	}

	/**
	 * Creates key value for the dom element
	 * @param extensions The Set of allowed file extensions. null if all extensions are allowed.
	 * @return The value for the attribute, null if no restrictions apply.
	 */
	public static String buildDomValue(Set<String> extensions)
	{
		// An empty set counts as no restriction, so the attribute is removed rather than set to an
		// empty value.
		if (extensions == null || extensions.isEmpty())
			return null;
		else
			return "." + StringHelper.join(extensions, ",.");
	}

	/**
	 * Forwards the {@link IFileDropPossibility} to the edit box. After the user selects file(s), the configured method is executed.
	 * @param fileDropPossibility The drop possibility that decides whether the selected files are accepted
	 */
	public void setChangeHandler(final IFileDropPossibility fileDropPossibility)
	{
		addChangeHandler(e -> {
			// check the selected files and reset the input if they are not accepted
			if (!FileList.canAddFiles(CubeDOM.getFiles(Event.as(e.getNativeEvent())), fileDropPossibility))
				this.getElement().setPropertyString("value", "");
		});
	}

	/**
	 * Sets the allowed file extensions and forwards the {@link IFileDropPossibility} to the edit box.
	 * After the user selects file(s), the configured method is executed.
	 * @param fileDropPossibility The drop possibility to take over as field validation
	 */
	public void setFileDropPossibility(IFileDropPossibility fileDropPossibility)
	{
		// Extensions are set before the handler so the browser filter and the check use the same
		// drop possibility.
		setAllowedFileExtensions(fileDropPossibility.getAllowedFileExtensions());
		setChangeHandler(fileDropPossibility);
	}

	/** Opens a file explorer where the user can select one (or more, see {@link CubeFileUpload#get(CubeFileUpload)}) existing file(s)! */
	public static void beginUploadProcess(CubeFileUpload petFile)
	{
		CubeDOM.clickElement(petFile.getElement());
	}
}
