/*
 * Opens the aggregation tab for a given tab, reusing it if it is already open, and opens the
 * result list for the cells selected in it. Both methods call the common service asynchronously
 * and do their tab work only in onSuccess.
 */
package com.sytavia.cube.client.aggregation;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;

import java.util.HashSet;
import java.util.Set;

public class AggregationActionHelper {

	private AggregationActionHelper() {
	
	}
	
	public static void openAggregationTab(final CubeTab openerTab){
		// The id comes from the opener's session name, so "tab3" gives "tab3_aggregation". Each
		// opener therefore has at most one aggregation tab that this lookup can find.
		final String aggregationTabId = openerTab.getTabSessionName() + "_aggregation";
		// The lookup uses the same id and 83 that AggregationTab reports from getTabInfo.
		if(CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), aggregationTabId, 83)){
			Settings.getCommonService().resetAggregation(openerTab.getSubSession(), aggregationTabId, new CubeAsyncCallback<Void>() {
				
				@Override
				public void onSuccess(Void result) {
					final CubeTab openedTab = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(), aggregationTabId, 83);
					// Only refreshed when the found tab really is an AggregationTab; otherwise the
					// reset happens with no visible refresh.
					if(openedTab instanceof AggregationTab){
						((AggregationTab) openedTab).refresh();
					}
					
				}
			});
			
		}
		else{
			// No tab is created until the server returns the titles, because AggregationTab reads
			// them in its constructor.
			Settings.getCommonService().getAggregationInformation(openerTab.getSubSession(), openerTab.getTabSessionName(), new CubeAsyncCallback<AggregationClientObject>() {
				
				@Override
				public void onSuccess(AggregationClientObject result) {
					final AggregationTab newTab = new AggregationTab(openerTab, aggregationTabId, result);
					MainEntryPoint.get().getTabbedWorkSpace().add(newTab);
					
				}
			});
		}
	}
	
	public static void openAggregationResultList(final AggregationTab aggregationTab){
		MainEntryPoint.showPleaseWait(0);
		// Copies the selected ids into a set, so duplicate ids are sent only once.
		final Set cells = new HashSet();
		cells.addAll(aggregationTab.getTable().getSelectedCellIds());
		
		Settings.getCommonService().storeAggregationCellSelection(aggregationTab.getSubSession(), aggregationTab.getAggregationTabId(), cells, new CubeAsyncCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				// The wait indicator is hidden only on success, before the result tab is built.
				MainEntryPoint.hidePleaseWait();
				
				final AggregationInformationObjectsTab referenceTab = new AggregationInformationObjectsTab(aggregationTab);
				MainEntryPoint.get().getTabbedWorkSpace().add(referenceTab);
				
				
			}
		});
		
	}

}
