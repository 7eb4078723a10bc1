/*
 * Collects the real names of the grouping columns of the document list shown in the current tab.
 * The tab is found from the request through GridMapper, its cache object is looked up in the web
 * session, and each grouping column number is turned into a real column name.
 */
package com.sytavia.evITAWeb;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.cube.GridMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ClientUtilGrouping 
{

		private ClientUtilGrouping(){}
		
		/**
		 *  verwaltet Grouping 
		 * @throws EvitaWebException
		 */
		
		public static List<String> getGrouping(HttpServletRequest request) throws EvitaWebException {
			WebSession webSession =  WebSession.getWebSession(request);
			List<String> groupingColumn = new ArrayList<String>();	
			
	        TabCacheObject so = webSession.getCache().getTabCache(
	                 GridMapper.getTabSession(request));
	        // Any other kind of tab cache, or a list without a table, gives an empty list rather
	        // than null.
	        if (so instanceof DocumentListSessionObject) {
	        	DocumentListSessionObject ls = (DocumentListSessionObject) so;
	        	if(ls.getTable() != null){
	        		Map<Integer, ColumnToGroup> i = ls.getTable().getColumnsForGrouping();
	        		Iterator<ColumnToGroup> iten = i.values().iterator();
	        		while(iten.hasNext()){
	        			// Only the map values are used. Each holds a column number that
	        			// getColumnRealName turns into a returned name, in the map's iteration
	        			// order.
	        			int intCol = iten.next().getColumnNumber();
	        			
	        			groupingColumn.add(ls.getTable().getColumnRealName(intCol));
	        		}
	        	}
	        }
			return groupingColumn;
		}
}
