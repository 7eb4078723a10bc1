package com.sytavia.evITAWeb.api.workflow;

import com.sytavia.evITAWeb.api.hitlist.IHitList;

/**
 * Scripting API view of the search result.
 */
public interface ISearchResult extends IHitList {

}
