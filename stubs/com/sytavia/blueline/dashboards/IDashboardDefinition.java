// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

import com.sytavia.blueline.security.ISecurityObject;

import java.util.List;

import com.sytavia.blueline.metaDataComponents.IColor;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.INamespace;
import java.util.Date;

/** Stand-in for IDashboardDefinition. */
public interface IDashboardDefinition extends ISecurityObject {
	/** Adds element. */
	void addElement(IDashboardElement dashboardElement);

	/** Commit. */
	void commit();

	/** Returns the background gradient end color. */
	IColor getBackgroundGradientEndColor();

	/** Returns the background gradient start color. */
	IColor getBackgroundGradientStartColor();

	/** Returns the background gradient style. */
	GradientStyle getBackgroundGradientStyle();

	/** Returns the background image icon id. */
	String getBackgroundImageIconID();

	/** Returns the display string. */
	String getDisplayString(ISession session);

	/** Returns the element border color. */
	IColor getElementBorderColor();

	/** Returns the element border dash style. */
	DashStyle getElementBorderDashStyle();

	/** Returns the element border width. */
	int getElementBorderWidth();

	/** Returns the element header size. */
	HeaderSize getElementHeaderSize();

	/** Returns the elements. */
	List<IDashboardElement> getElements();

	/** Returns the id. */
	String getID();

	/** Returns the icon id. */
	String getIconID();

	/** Returns the modifiable copy. */
	IDashboardDefinition getModifiableCopy(ISession session);

	/** Returns the modification date. */
	Date getModificationDate();

	/** Returns the name. */
	String getName();

	/** Returns the namespace id. */
	String getNamespaceID();

	/** Returns the object context. */
	ObjectContext getObjectContext();

	/** Whether it is auto open. */
	boolean isAutoOpen();

	/** Whether it is private. */
	boolean isPrivate();

	/** Removes element. */
	void removeElement(IDashboardElement dashboardElement);

	/** Sets the auto open. */
	void setAutoOpen(boolean flag);

	/** Sets the background image icon id. */
	void setBackgroundImageIconID(String text);

	/** Sets the element border width. */
	void setElementBorderWidth(Integer integer);

	/** Sets the element header size. */
	void setElementHeaderSize(HeaderSize headerSize);

	/** Sets the icon id. */
	void setIconID(String text);

	/** Sets the name. */
	void setName(String text);

	/** Sets the namespace. */
	void setNamespace(INamespace namespace);

	/** Sets the object context. */
	void setObjectContext(ObjectContext objectContext);

	/** Returns the property translation. */
	String getPropertyTranslation(Object value, String text);

	/** Sets the background gradient end color. */
	void setBackgroundGradientEndColor(IColor color);

	/** Sets the background gradient start color. */
	void setBackgroundGradientStartColor(IColor color);

	/** Sets the element border color. */
	void setElementBorderColor(IColor color);

	/** Returns the security entries. */
	com.sytavia.blueline.security.IExtSecurityEntries getSecurityEntries();

	/** Sets the border line style of the elements. */
	void setElementBorderDashStyle(DashStyle style);

	/** Sets the direction of the background gradient. */
	void setBackgroundGradientStyle(GradientStyle style);
}
