/*
 * Extends the tab state with workbasket data: the filter, hit list, new tasks, preferences, ribbon
 * settings, a task cache, the workbasket content and its definition id.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasketContent;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterObject;
import com.sytavia.cube.client.workflow.objects.WorkbasketView;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkbasketTabCacheObject extends TabCacheObject {

	private WorkBasketFilterObject filterObject = new WorkBasketFilterObject();
	private boolean fetchNext = false;
	/**
	 * Declares its own gridState that hides the parent's field. The overriding getGridState and
	 * setGridState below use this one, so callers see a WorkbasketView by default whichever type
	 * they hold.
	 */
	private CubeSmartGridState gridState = new WorkbasketView();

	private HitsMap hitsList = new HitsMap();

	/**
	 * Starts true and fetchNext starts false, until the setters change them.
	 */
	private boolean loadHitList = true;

	/**
	 * The getter returns this live list, so callers add to it in place.
	 */
	private List<ITask> newTasks = new ArrayList<ITask>();

	private WorkBasketPreferences preferences = new WorkBasketPreferences();

	private WBSettingsView settingsFromRibbon;

	/**
	 * A ConcurrentHashMap, so null keys or values throw NullPointerException.
	 */
	private Map<String, ITask> taskCache = new ConcurrentHashMap<String, ITask>();

	private IWorkbasketContent workbasketContent;

	/**
	 * Stays null until setWorkbasketDefinitionId is called.
	 */
	private String workbasketDefinitionId = null;

	public WorkbasketTabCacheObject() {
		super();
	}

	/**
	 * Stores the workbasket id in the default filter; a later setFilterObject replaces that filter
	 * and the id with it.
	 */
	public WorkbasketTabCacheObject(final String workbasketId) {
		super();
		this.filterObject.setWorkBasketId(workbasketId);
	}

	public WorkBasketFilterObject getFilterObject() {
		return filterObject;
	}

	/**
	 * Overrides the parent so the workbasket's own grid state is returned, not the parent's field.
	 */
	public CubeSmartGridState getGridState() {
		return gridState;
	}

	public HitsMap getHitsList() {
		return hitsList;
	}

	public List<ITask> getNewTasks() {
		return newTasks;
	}

	public WorkBasketPreferences getPreferences() {
		return preferences;
	}

	public WBSettingsView getSettingsFromRibbon() {
		return settingsFromRibbon;
	}

	public Map<String, ITask> getTaskCache() {
		return taskCache;
	}

	public IWorkbasketContent getWorkbasketContent() {
		return workbasketContent;
	}

	public String getWorkbasketDefinitionId() {
		return workbasketDefinitionId;
	}

	public boolean isFetchNext() {
		return fetchNext;
	}

	public boolean isLoadHitList() {
		return loadHitList;
	}

	public void setFetchNext(boolean fetchNext) {
		this.fetchNext = fetchNext;
	}

	public void setFilterObject(WorkBasketFilterObject filterObject) {
		this.filterObject = filterObject;
	}

	public void setGridState(CubeSmartGridState gridState) {
		this.gridState = gridState;
	}

	public void setHitsList(HitsMap hitsList) {
		this.hitsList = hitsList;
	}

	public void setLoadHitList(boolean loadHitList) {
		this.loadHitList = loadHitList;
	}

	public void setSettingsFromRibbon(WBSettingsView settingsFromRibbon) {
		this.settingsFromRibbon = settingsFromRibbon;
	}

	public void setWorkbasketContent(IWorkbasketContent workbasketContent) {
		this.workbasketContent = workbasketContent;
	}

	public void setWorkbasketDefinitionId(String workbasketDefinitionId) {
		this.workbasketDefinitionId = workbasketDefinitionId;
	}

}
