/*
 * Servlet that sends grid-view hitlist items as JSON. If the "updateids" header is non-empty, the
 * whole hitlist from DisplayContentAsGridView is written at once. Otherwise the "getSessionData"
 * action pages through the hitlist. Paging state lives on a separate instance kept in the tab
 * cache of the web session, not on the servlet serving the request, so successive requests for one
 * tab continue where the last one stopped. POST is handled exactly like GET.
 */
package com.sytavia.cube.server.dms.components.GridView;

import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class GridViewHTTPDataService extends HttpServlet implements ICubeService
{
    /**
     * Equals Integer.MAX_VALUE; it replaces a negative page size so that the loop is bounded only
     * by the remaining items.
     */
    public static final int MAX_PACKAGE_ITEMS = 2147483647;
    public static final String ACTION = "action";
    public static final String GETSESSIONDATA = "getSessionData";
    public static final String INITREAD = "initread";
    public static final String SESSIONCLEANUP = "sessionCleanUp";
    public static final String COMPLETEREAD = "completeRead";
    public static final String TOTALHITLISTSIZE = "totalHitlistSize";
    private static Logger log = Logger.getLogger(GridViewHTTPDataService.class);
    private static final long serialVersionUID = 0L;
    private JSONObject cachedHitList = null;
    /**
     * Kept between requests on the per-tab instance, so each page starts after the last item
     * already sent.
     */
    private Iterator<JSONObject> hitlistIterator = null;
    
    /**
     * Validates the web session, then returns the per-tab instance, creating it and storing it in
     * the tab cache on first use, so later requests for the same tab share one iterator.
     */
    private static GridViewHTTPDataService findLoaderBySession(HttpServletRequest request, String subSession, String tabSessionGrid)
            throws RPCException
    {

        WebSession objWebSession = WebSession.getWebSession(request, subSession);
        WebSession.checkWebSessionValidity(objWebSession, false);
        TabCacheObject objTAbCache = objWebSession.getTabFromCache(tabSessionGrid);
        GridViewHTTPDataService rObj = objTAbCache.getThumbnailGridService();
        if (rObj == null)
        {
            rObj = new GridViewHTTPDataService();
            objTAbCache.setThumbnailGridService(rObj);
        }
        return rObj;
    }
    
    private void setCachedHitList(HttpServletRequest request)
    {
        cachedHitList = DisplayContentAsGridView.getHitlistJson(request);
    }
    
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        
        int number = Integer.parseInt(request.getParameter("number"));
        
        String subSession = request.getParameter("subsession");
        String tabSessionGrid = request.getParameter("tabsessiongrid");
        String updateIds = request.getHeader("updateids");
        try {
            // if updateids are set, send all hitlist
            if(updateIds != null && !updateIds.isEmpty()) {
                JSONObject jsonObject = DisplayContentAsGridView.getHitlistJson(request);
                response.setContentType("application/json");
                response.setCharacterEncoding("utf-8");
                PrintWriter responseWriter = response.getWriter();
                responseWriter.print(jsonObject != null ? jsonObject : new JSONArray());
            } else { // div based scrolling

        String action = request.getHeader(ACTION);
        String initRead = request.getHeader(INITREAD);
        if (action.equals(GETSESSIONDATA))
        {
            JSONObject jsonObject = null;
            JSONArray itemArray = new JSONArray();
            // A page size of zero skips the lookup entirely and writes an empty JSON array.
            if (number != 0)
            {
                GridViewHTTPDataService dataServiceObj = findLoaderBySession(request, subSession, tabSessionGrid);
                if(number <= 0) {
                    number = MAX_PACKAGE_ITEMS;
                }
                jsonObject = new JSONObject();
                // The hitlist is reloaded on every call, but the iterator keeps walking the items
                // array it was created from. It restarts at the first item only when it is null or
                // when an "initread" header is present, whatever its value.
                dataServiceObj.setCachedHitList(request);
                // iterator should be initialized from start
                if(dataServiceObj.hitlistIterator == null || initRead != null) {
                    dataServiceObj.hitlistIterator = ((JSONArray) dataServiceObj.cachedHitList.get("items")).iterator();
                }
                // Example: with 25 items and number 10, the first call returns items 0 to 9, the
                // second 10 to 19, the third 20 to 24.
                for(int i=0 ; dataServiceObj.hitlistIterator.hasNext() && i < number; ++i) {
                    itemArray.add(dataServiceObj.hitlistIterator.next());
                }
                jsonObject.put("items", itemArray);
                jsonObject.put("hasCard", ((Boolean) dataServiceObj.cachedHitList.get("hasCard")).booleanValue());
                jsonObject.put("groupBy",  dataServiceObj.cachedHitList.get("groupBy"));
                jsonObject.put("sortBy",  dataServiceObj.cachedHitList.get("sortBy"));
                // Reports the size of the full items array, not the number of items in this page.
                response.addHeader(TOTALHITLISTSIZE, String.valueOf(((JSONArray) dataServiceObj.cachedHitList.get("items")).size()));
                // Sent as soon as nothing remains. In the example, the third call carries it, and
                // so would a call whose page exactly used up the last items.
                if(!dataServiceObj.hitlistIterator.hasNext()) {
                    response.addHeader(COMPLETEREAD, "true");
                }
            } 
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            PrintWriter responseWriter = response.getWriter();
            responseWriter.print(jsonObject != null ? jsonObject : new JSONArray());
            log.debug(jsonObject);
        }
        else if (action.equals(SESSIONCLEANUP))
        {
        }
            }
        } catch (IOException |RPCException e)
        {
            // Session validation or writer failures are only logged; nothing further is written to
            // the response.
            log.error("Exception created in service", e);
        }
    }
    
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        // Reads the same parameters and headers, so a POST behaves exactly like a GET.
        doGet(req, resp);
    }
    
}
