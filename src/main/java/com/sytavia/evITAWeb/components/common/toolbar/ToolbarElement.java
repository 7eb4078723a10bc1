/*
 * Plain holder of public strings for one toolbar element: its variable name, its image HTML name,
 * its image path, and the image file names for the enabled and disabled states.
 */
package com.sytavia.evITAWeb.components.common.toolbar;

public class ToolbarElement {
	
	public String imgHTMLName 		= "";
	public String imgNameDisabled 	= "";
	public String imgNameEnabled 	= "";
	public String imgPath 			= "";
	public String varName 			= "";
	
	/**
	 * The parameters list the enabled image name before the disabled one, while the body assigns
	 * them in the opposite order.
	 */
	public ToolbarElement(final String varName, final String imgHTMLName, final String imgPath, final String imgNameEnabled, final String imgNameDisabled) {
		super();
		this.varName 		 = varName;
		this.imgHTMLName 	 = imgHTMLName;
		this.imgPath 	     = imgPath;
		this.imgNameDisabled = imgNameDisabled;
		this.imgNameEnabled  = imgNameEnabled;
	}
	
	/**
	 * Private, so outside code can only create instances through the five-argument constructor.
	 */
	@SuppressWarnings("unused")
	private ToolbarElement() {};
}
