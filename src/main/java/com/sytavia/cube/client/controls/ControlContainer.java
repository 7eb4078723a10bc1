package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IClientTree;
import com.sytavia.cube.client.api.controls.IControlContainer;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This class can be used to transfer information to the client for the browser based index data dialog to know what should be displayed in the iframe or if a tree should be rendered.
 *
 */
public class ControlContainer extends Control implements IsCubeSerializable, IControlContainer
{

	/**
	 * Serial value.
	 */
	private static final long serialVersionUID = 9066466726958474834L;
	
	/**
	 * This can be used to setup the tree that should be displayed.
	 */
	private IClientTree tree;
	
	/**
	 * Starts at 0 when not set.
	 */
	private int minInputLength;

	/**
	 * This can be used to make the document list available to the client. 
	 */
	private boolean hasDocumentList = false;
	
	/**
	 * This can be set to the URL of a webpage that should be displayed in an iframe element of the browser.
	 */
	private String frameUrl;

	/**
	 * Whether the iframe should display a frame.
	 */
	private boolean frameborder = false;

	/**
	 * Starts as an empty string; clsid has no setter in this class and stays null unless assigned
	 * elsewhere.
	 */
	private String text = "";

	private String clsid;
	
	/**
	 * Returns the clsid field, which nothing in this class assigns, so the value is null unless
	 * set elsewhere.
	 */
	@Override
	public String getCLSID()
	{
		return clsid;
	}

	@Override
	public void setText(String text)
	{
		this.text = text;
	}
	
	@Override
	public String getText()
	{
		return text;
	}

	/**
	 * @param tree Tree which should be displayed in the browser.
	 */
	public void setTree(IClientTree tree) {
		this.tree = tree;
	}
	
	/**
	 * @return The tree which should be displayed in the browser
	 */
	public IClientTree getTree() {
		return this.tree;
	}
	
	/**
	 * @return The minimum number of characters that should be typed in the input field to fetch the proposal list from the server.
	 */
	public int getMinInputLength() {
		return minInputLength;
	}

	/**
	 * @param minInputLength The minimum number of characters that should be typed in the input field to fetch the proposal list from the server.
	 */
	public void setMinInputLength(int minInputLength) {
		this.minInputLength = minInputLength;
	}

	/**
	 * @return Whether a document list is present for this control.
	 */
  public boolean hasDocumentList() {
    return hasDocumentList;
  }

  /**
   * @param hasDocumentList Whether a document list is present for this control.
   */
  public void setDocumentListEnabled(boolean hasDocumentList) {
    this.hasDocumentList = hasDocumentList;
  }
	
	/**
	 * @return The URL that should be displayed in an iframe in the browser.
	 */
	public String getFrameUrl()
	{
		return frameUrl;
	}

	/**
	 * @param frameUrl An URL of an webpage that should be displayed as an iframe in the browser.
	 */
	public void setFrameUrl(String frameUrl)
	{
		this.frameUrl = frameUrl;
	}

	/**
	 * @return Whether the iframe should have a frame.
	 */
	public boolean getFrameborder()
	{
		return frameborder;
	}

	/**
	 * @param frameborder Whether the iframe should be surrounded by a frame.
	 */
	public void setFrameborder(boolean frameborder)
	{
		this.frameborder = frameborder;
	}
}
