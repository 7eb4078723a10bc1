/*
 * Restores a search result for the tab whose id is passed to initialize. Items already held in the
 * tab's cache object are reused; otherwise the superclass query is built and executed. The search
 * mask registered under the same id, if there is one, is marked submitted. renderTable then builds
 * a fresh table from those items, so it must be called after initialize.
 */
package com.sytavia.evITAWeb.components.workflow.searchresult;

import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.workflow.search.SearchComponent;
import com.sytavia.evITAWeb.components.workflow.search.WFSearchResultForDoxisWorkflow;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFItems;

/**
 * The class WFSearchResultFromSearchWithURL gets the data and displays the result
 * in from the blueline server.
 */
public class WFSearchResultFromSearchWithURL extends WFSearchResultForDoxisWorkflow
{
    /**
     * Method initialize takes the id of the tab and search mask and loads the
     * work items.
     *
     * @return true, if initialization was successfully
     */
    public boolean initialize(String _id) throws EvitaWebException
    {
        try
        {
            getConfiguration().setContextMenuVisibility(true);
            wfSession.refreshLockInfos();

            TabCacheObject tabCacheObject = getWebSession().getTabFromCache(_id);
            // The mask is taken only when one is registered under this id; otherwise
            // searchComponent keeps its current value.
            if(webSession.getMaskById(_id) != null)
            	searchComponent = (SearchComponent) webSession.getMaskById(_id);

            if (searchComponent != null)
                searchComponent.setSubmitted(true);

            // Cached items avoid running the query again; without them, the query runs only if
            // initQuerySync produced one.
            if(tabCacheObject.getObject() != null)
            {
                items = (IWFItems) tabCacheObject.getObject();
            }
            else
            {
                super.initQuerySync();
                if (null != querySync)
                    items = querySync.execute();
            }

            configuration.setShowTime(true);
            javaScripts.addFile("wfjs", "evitaweb/javascripts/workflow.js");
            return true;
        }
        catch (BpmLineException e)
        {
            // Only BpmLineException is wrapped; any other runtime failure propagates unchanged.
            log.error("", e);
            throw new EvitaWebException(e);
        }


    }

    public void renderTable() throws EvitaWebException
    {
        table = new Table(0, 0, this);
        super.initializeTable();
    }
}
