package com.sytavia.evITAWeb.components.common.table.columns;

/**
 * Display options for a column header. By default the header is visible, sortable, filterable,
 * titled and shows the resize icon, with no context menu, no icons and not empty.
 */
public class ColumnConfiguration
{
	private boolean	empty		= false;
	private Icon	leftIcon	= null;
	private String	resultDlgId;
	private Icon	rightIcon	= null;
	private boolean	showColumnResizeIconTd
								= true;
	
	private boolean	showFilter	= true;
	private boolean	showHeaderContextMenu
								= false;
	private boolean	showTitle	= true;
	private boolean	sortable	= true;
	private boolean	useIcons	= false;
	private boolean	visible		= true;
	
	public ColumnConfiguration()
	{
		super();
	}
	
	/**
	 * @return the resultDlgId
	 */
	public String getResultDlgId()
	{
		return resultDlgId;
	}
	
	/**
	 * @return the empty
	 */
	public boolean isEmpty()
	{
		return empty;
	}
	
	/**
	 * @return the leftIcon
	 */
	public Icon getLeftIcon()
	{
		return leftIcon;
	}
	
	/**
	 * @return the rightIcon
	 */
	public Icon getRightIcon()
	{
		return rightIcon;
	}
	
	/**
	 * @return the showColumnResizeIconTd
	 */
	public boolean isShowColumnResizeIconTd()
	{
		return showColumnResizeIconTd;
	}
	
	/**
	 * @return the showHeaderContextMenu
	 */
	public boolean isShowHeaderContextMenu()
	{
		return showHeaderContextMenu;
	}
	
	/**
	 * @return the sortable
	 */
	public boolean isSortable()
	{
		return sortable;
	}
	
	/**
	 * @return the useIcons
	 */
	public boolean isUseIcons()
	{
		return useIcons;
	}
	
	/**
	 * @return the visible
	 */
	public boolean isVisible()
	{
		return visible;
	}
	
	/**
	 * @param empty the empty to set
	 */
	public void setEmpty(boolean empty)
	{
		this.empty = empty;
	}
	
	/**
	 * @param leftIcon the leftIcon to set
	 */
	public void setLeftIcon(Icon leftIcon)
	{
		this.leftIcon = leftIcon;
	}
	
	/**
	 * @param resultDlgId the resultDlgId to set
	 */
	public void setResultDlgId(String resultDlgId)
	{
		this.resultDlgId = resultDlgId;
	}
	
	/**
	 * @param rightIcon the rightIcon to set
	 */
	public void setRightIcon(Icon rightIcon)
	{
		this.rightIcon = rightIcon;
	}
	
	/**
	 * @param showColumnResizeIconTd the showColumnResizeIconTd to set
	 */
	public void setShowColumnResizeIconTd(boolean showColumnResizeIconTd)
	{
		this.showColumnResizeIconTd = showColumnResizeIconTd;
	}
	
	/**
	 * @param showFilter the showFilter to set
	 */
	public void setShowFilter(boolean showFilter)
	{
		this.showFilter = showFilter;
	}

	/**
	 * @param showHeaderContextMenu the showHeaderContextMenu to set
	 */
	public void setShowHeaderContextMenu(boolean showHeaderContextMenu)
	{
		this.showHeaderContextMenu = showHeaderContextMenu;
	}
	
	/**
	 * @param showTitle the showTitle to set
	 */
	public void setShowTitle(boolean showTitle)
	{
		this.showTitle = showTitle;
	}
	
	/**
	 * @param sortable the sortable to set
	 */
	public void setSortable(boolean sortable)
	{
		this.sortable = sortable;
	}
	
	/**
	 * @param useIcons the useIcons to set
	 */
	public void setUseIcons(boolean useIcons)
	{
		this.useIcons = useIcons;
	}
	
	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	/**
	 * @return the showFilter
	 */
	public boolean showFilter()
	{
		return showFilter;
	}

	/**
	 * @return the showTitle
	 */
	public boolean showTitle()
	{
		return showTitle;
	}
}
