/*
 * Record sub-tab that lists the URLs attached to the selected record node. The first refreshGrid
 * call builds an anonymous SmartGrid from the node's parameters. In that grid, left-column clicks
 * go to the record component, and right-column clicks send a request for the row and refresh the
 * grid when it succeeds. Later calls use the deferred reload of RecordListCubeTab. After each call
 * the tab's count badge is set from the node's URL count when the record display shows element
 * counts.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RecordUrlListTab extends RecordListCubeTab implements IRecordTab
{
    /**
     * constructor
     */
    public RecordUrlListTab(RecordComponent p_RecordComponent)
    {
        super(p_RecordComponent);

        setTabWidget(new TabWidget(Intl.getIntl().TOOLTIP_URL_LIST(), 
                        this,false,31,"tabRecordUrlList"));
        // Drops on the tab header go to the record's static list drop listener; the grid below
        // gets the same listener.
        getTabWidget().setDropListener(p_RecordComponent.getStaticListDropListener());
    }
    

    /**
     * Get cube tab info
     */
    @Override
    public CubeTabInfo getTabInfo()
    {
        // Builds a new tab info object on each call, using 31, the value also passed to the
        // TabWidget.
        return CubeTabInfo.create("", 31, "1", null);
    }
    

    /*
     * (non-Javadoc)
     * 
     * @see com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab#getChangeState()
     */
    @Override
    public int getChangeState()
    {
        // The base class applies this value to the record toolbar after loads and on show.
        return 5;
    }

    public String getCubeFrameTitle()
    {
        return Intl.getIntl().TOOLTIP_URL_LIST();
    }

    /* (non-Javadoc)
     * @see com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab#getGridType()
     */
    @Override
    public int getGridType ()
    {
        // Used both to build the grid and for every refreshURL reload.
        return 12;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab#refreshGrid(com.sytavia.cube.client.recordsmanager.RecordNode)
     */
    @Override
    public void refreshGrid(RecordNode p_Node)
    {
        // First call: the params are built here because the new grid is created from them. The
        // base refreshGrid, which needs an existing table, is skipped.
        if (table == null)
        {
            updateGridParams(p_Node);

            table = new SmartGrid(getTabSessionName(), getGridType(), params, 0, 
                            600,300,getNavigation())
            {
                // override doLeftColumnAction to handle grid elements
                @Override
                public void doLeftColumnAction(ColumnObject p_Object)
                {
                    // Hands the row to the record component together with 31 and "urllist".
                    recordComponent.onLeftColumnAction(p_Object, 
                                    31, "urllist");
                }

                // override doRightColumnAction to handle grid elements
                @Override
                public void doRightColumnAction(ColumnObject p_Object)
                {
                    // Sends the row's title and this grid's name field.
                    submitDocumentListAction(p_Object.getTitle(), name);
                }

                // Native method: builds a request whose param1 is the document id, whose unid and
                // param3 are the uid, and whose command and cmd are the grid's input form name. It
                // sends the request through the page's cube.net.request to that form name and, on
                // success, forces this grid to refresh.
                public native void submitDocumentListAction(String p_DocUnid, String p_Uid)
                /*-{
                    var smartGrid = this;
                    var callback =
                        {
                            success: function(o)
                                {
                                    smartGrid.@com.sytavia.cube.client.ui.table.SmartGrid::refresh(Z)(true);
                                },

                            scope: smartGrid
                            
                        };
                        
                        var docList = {
                            "param1" : p_DocUnid,
                            "unid" : p_Uid,
                            "param3" : p_Uid,
                            "command" : $entry(smartGrid.@com.sytavia.cube.client.ui.table.BasicGrid::getInputFormName()()),
                            "cmd" : $entry(smartGrid.@com.sytavia.cube.client.ui.table.BasicGrid::getInputFormName()())
                            
                        };
                        
                    $wnd.cube.net.request($entry(smartGrid.@com.sytavia.cube.client.ui.table.BasicGrid::getInputFormName()()), docList, callback);
                }-*/;
            };

            table.setLeftColumnActionImage(leftColumnImage);
            table.setRightColumnActionImage(rightColumnImage);

            // This tab receives load callbacks, so its onGridLoaded updates lastState and the
            // toolbar.
            table.setPostLoadUpdater(this);
            
            table.setDropListener(getRecordComponent().getStaticListDropListener());
            getUserInterfaceHandler().addSmartGrid(table);
            // Setting the widget ends the wait indicator check in the base onShow.
            setWidget(table);
        }
        else
        {
            super.refreshGrid(p_Node);
        }

        // The count is only set for a non-null node and when the record display is configured to
        // show element counts.
        if (p_Node != null &&
            recordComponent.getRecordDisplay() != null &&
            recordComponent.getRecordDisplay().isShowElementCount())
        {
            getTabWidget().setCount(p_Node.getUrlListCount());
        }
    }
    
}
