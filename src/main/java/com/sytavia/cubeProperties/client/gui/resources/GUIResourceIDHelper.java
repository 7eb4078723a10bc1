package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.UIObject;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class GUIResourceIDHelper {

	public static final String GUI_ID = "id";
	public static final String GUI_CUBE_ID = "cubeid";
	public static final String IMAGE_GUID_SUFFIX = "__image"; // appended to the id of action images to keep them distinguishable from other images with the same id

	/**
	 * Created lazily on first use and cached; there is no synchronisation, which relies on GWT
	 * client code running single-threaded.
	 */
	private static GUIResourceIDs mGUIResourceIDs = null;

	public static GUIResourceIDs getGUIResourceIDs() {
		if (mGUIResourceIDs == null) {
			mGUIResourceIDs = GWT.create(GUIResourceIDs.class);
		}
		return mGUIResourceIDs;
	}
	
	public static enum ControlType implements IsCubeSerializable {
		Button, CheckBox, EditBox, ListBox, RadioButton, Icon, TextArea, CONTAINER
	}
	
	private static String fetchControlTypeSuffix(ControlType type) {
		switch (type) {
		case CheckBox:
			return getGUIResourceIDs().CONTROL_CHECKBOX();
		case EditBox:
			return getGUIResourceIDs().CONTROL_EDITBOX();
		case ListBox:
			return getGUIResourceIDs().CONTROL_LISTBOX();
		case RadioButton:
			return getGUIResourceIDs().CONTROL_RADIOBUTTON();
		case Icon:
			return getGUIResourceIDs().CONTROL_ICON();
		case TextArea:
			return getGUIResourceIDs().CONTROL_TEXTAREA();
		case Button:
			return getGUIResourceIDs().CONTROL_BUTTON();
		case CONTAINER:
			return getGUIResourceIDs().CONTROL_CONTAINER();
		default:
			// Unreachable for current constants; a new ControlType added without a case here gets
			// no suffix.
			return "";
		}
	}
	
	public static String buildResourceId(String base, ControlType controlType) {
		String resourceIDSuffix = fetchControlTypeSuffix(controlType);
		return base + resourceIDSuffix;
	}

	public static void setControlId(Element element, String resourceIDBase, ControlType controlType)
	{
		if( (element != null) && (resourceIDBase != null) && (!resourceIDBase.isEmpty()))
		{
			String resourceId = buildResourceId(resourceIDBase, controlType);
			setElementId(element, resourceId);
		}
	}
	
	public static void setControlId(FocusWidget widget, String resourceIDBase, ControlType controlType)
	{
		if( (widget != null) && (resourceIDBase != null) && (!resourceIDBase.isEmpty()))
		{
			Element elem = widget.getElement();
			
			// for a CheckBox the ID is set onto the "input" element inside:
			if (widget instanceof CheckBox) {
				// Child 1 is the label that shows the text; the "for" attribute ties a click on it
				// to the input.
				if (widget.getElement().getChildCount()>1) {
					// The CheckBox displays its text in a Label which is 
					// connected to the CheckBox input element "for=id"
					((Element)widget.getElement().getChild(1)).setAttribute("for", buildResourceId(resourceIDBase, controlType));
				}
				// Assumes child 0 is the input element of the CheckBox.
				elem = (Element)widget.getElement().getChild(0);
			}
			setControlId(elem, resourceIDBase, controlType);
		}
	}
	
	public static void setElementId(Element element, String resourceId)
	{
		if( (element != null) && (resourceId != null) && (!"".equals(resourceId)))
		{
			// Remark: you can set the resource ID just at the DOM element here or you can embedded the constant
			//         directly into the UI describing XML as an tag/attribute !!!
			//         example: <g:TextBox width="200px" ui:field="editBox" id="MetaXYZ"/>
			setCubeId(element, resourceId);
		}
	}
	
	public static void setUIObjectId(UIObject uiObject, String resourceId)
	{
		if( (uiObject != null) && (resourceId != null) && (!"".equals(resourceId)))
		{
			Element element = uiObject.getElement();
			if(uiObject instanceof CheckBox)
			{
				JQueryObject jqFound = JQueryObject.$(element).children("input");
				if(jqFound.size() != 0)
				{
					Element foundElement = jqFound.get(0);					
					setCubeId(foundElement, resourceId);
				}
				
				// the checkbox text is inside a label element, so we want to "select" the text on this element by clicking to the checkbox:
				jqFound = JQueryObject.$(element).children("label");
				if(jqFound.size() != 0)
				{
					Element foundElement = jqFound.get(0);
					foundElement.setAttribute("for", resourceId);					
				}
			}
			else
			{
				setCubeId(element, resourceId);
			}
		}
	}

	public static void setCubeId(Element element, String resourceId)
	{
		// Both attributes get the same value; getElementId reads only "id".
		element.setAttribute(GUI_CUBE_ID, resourceId);
		element.setId(resourceId);
	}

	public static String getElementId(final Element element)
	{
		if(element != null)
		{
			return element.getAttribute(GUI_ID);
		}
		else
		{
			return "";
		}
	}
	
	public static void setImageId(Image image, String resourceId)
	{
		if( (image != null) && (resourceId != null) && (!"".equals(resourceId)))
		{
			Element element = image.getElement();
			setElementId(element, resourceId);
		}
	}
	
	public static String getImageId(final Image image)
	{
		if(image != null)
		{
			return getElementId(image.getElement());
		}
		else
		{
			return "";
		}
	}
	
	public static String getElementIdAsDomString(String tagIdValue) {
		return GUI_ID + "=\"" + tagIdValue + "\" " + GUI_CUBE_ID + "=\"" + tagIdValue + "\"";
	}
	
	public static String createResourceIDWithAppending(String base, Object... objs) {
		StringBuilder builder = new StringBuilder();
		builder.append(base);
		if(objs != null) {
			for (Object object : objs) {
				// skip this value:
				if(object instanceof Integer && (((Integer)object) < 0)) {
					continue;
				}
				String id = String.valueOf(object);
				builder.append("_").append(id);
			}
		}
		return builder.toString();
	}
	
	/**
	 * Make an image action distinguishable from other images that reference to the same content.
	 * (When images refer to the same content, they generally have the same image id.)
	 * 
	 * This function appends a special pattern to assure uniqueness for action images. After
	 * having added that pattern, it can be eliminated again by only considering the part 
	 * before this pattern when, for example, fetching the image id. 
	 * 
	 * @param image   The action image for which the id has to be marked as target unique.
	 */
	public static void markActionImageId(Image image) {
		String id = GUIResourceIDHelper.getImageId(image);
		// The check keeps repeated calls from appending the suffix twice.
		if (!id.endsWith(IMAGE_GUID_SUFFIX))
			GUIResourceIDHelper.setImageId(image, id + IMAGE_GUID_SUFFIX);
	}
	
	/**
	 * Return the base part of a target unique action image id.
	 * 
	 * @param image The image.
	 * @return     The base id, which is the image id if the image is not marked as target unique.
	 * 
	 * @see #markActionImageId(Image)
	 */
	public static String getImageIdBase(Image image) {
		String id = GUIResourceIDHelper.getImageId(image);
		// The first occurrence counts, so the suffix inside a base id would cut the id short.
		int pos = id.indexOf(IMAGE_GUID_SUFFIX);
		if (pos == -1)
			return id;
		else
			return id.substring(0, pos);
	}
}
