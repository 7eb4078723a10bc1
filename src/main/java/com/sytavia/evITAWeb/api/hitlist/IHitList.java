package com.sytavia.evITAWeb.api.hitlist;

import com.sytavia.evITAWeb.api.components.IList;

/**
 * Scripting API view of the hit list.
 */
public interface IHitList extends IList {

}
