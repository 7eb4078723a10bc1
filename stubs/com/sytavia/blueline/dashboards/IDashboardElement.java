// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

import java.util.List;

/** Stand-in for IDashboardElement. */
public interface IDashboardElement {
	/** Returns the auto refresh interval. */
	Integer getAutoRefreshInterval();

	/** Returns the element id. */
	String getElementID();

	/** Returns the height. */
	int getHeight();

	/** Returns the left. */
	int getLeft();

	/** Returns the parameters. */
	List<String> getParameters();

	/** Returns the sub element id. */
	String getSubElementID();

	/** Returns the title. */
	String getTitle();

	/** Returns the title icon id. */
	String getTitleIconID();

	/** Returns the top. */
	int getTop();

	/** Returns the type. */
	DashboardElementType getType();

	/** Returns the width. */
	int getWidth();

	/** Whether it is auto refresh. */
	boolean isAutoRefresh();

	/** Whether it is use scrollbars. */
	boolean isUseScrollbars();

	/** Sets the auto refresh. */
	void setAutoRefresh(boolean flag);

	/** Sets the auto refresh interval. */
	void setAutoRefreshInterval(Integer integer);

	/** Sets the client data. */
	void setClientData(String text, String text2);

	/** Returns the client data stored under a key, or null. */
	String getClientData(String key);

	/** Sets the element id. */
	void setElementID(String text);

	/** Sets the parameters. */
	void setParameters(List<String> list);

	/** Sets the sub element id. */
	void setSubElementID(String text);

	/** Sets the title. */
	void setTitle(String text);

	/** Sets the title icon id. */
	void setTitleIconID(String text);

	/** Sets the use scrollbars. */
	void setUseScrollbars(boolean flag);

	/** Returns the property translation. */
	String getPropertyTranslation(Object value, String text);

	/** Sets the height. */
	void setHeight(int number);

	/** Sets the left. */
	void setLeft(int number);

	/** Sets the top. */
	void setTop(int number);

	/** Sets the width. */
	void setWidth(int number);

	/** Sets the kind of element. */
	void setType(DashboardElementType type);
}
