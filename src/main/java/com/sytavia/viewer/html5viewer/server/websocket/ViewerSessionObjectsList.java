/*
 * Process-wide singleton that registers ViewerSessionObjects instances from many HTTP sessions so
 * they can be searched together. getGlobalViewerSessionList creates it on first use, and add
 * registers instances. contains and getViewerSessionObjectsForDocId scan every registered map in
 * turn.
 */
package com.sytavia.viewer.html5viewer.server.websocket;

import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ViewerSessionObjectsList {


	/**
	 * Null until the first getGlobalViewerSessionList call.
	 */
	private static ViewerSessionObjectsList instance = null;

	private List<ViewerSessionObjects> viewerSessionObjectList;

	public List<ViewerSessionObjects> getViewerSessionObjectList() {
		return viewerSessionObjectList;
	}

	public void add(ViewerSessionObjects viewerSessionObjects){
		this.viewerSessionObjectList.add(viewerSessionObjects);
	}

	/**
	 * True as soon as any registered instance holds the key; a null or empty key yields false from
	 * each of them.
	 */
	public boolean contains(String ticket){
		for(ViewerSessionObjects vsos: viewerSessionObjectList){
			if(vsos.doesViewerSessionObjectAlreadyExistForTicket(ticket))
				return true;
		}
		return false;
	}

	/**
	 * Gathers matches across all sessions in registration order and returns an empty list when
	 * none match.
	 */
	public ArrayList<ViewerSessionObject> getViewerSessionObjectsForDocId(String documentID){
		ArrayList<ViewerSessionObject> returnList = new ArrayList<ViewerSessionObject>();
		Iterator<ViewerSessionObjects> iter = viewerSessionObjectList.iterator();
		while(iter.hasNext()){
			ViewerSessionObjects vsos = iter.next();
			Iterator<ViewerSessionObject> iter1 = vsos.getSessionObjectsMap().values().iterator();
			while(iter1.hasNext()){
				ViewerSessionObject vso = iter1.next();
				if(vso.getDocument().getDocumentID().getID().equals(documentID)){
					returnList.add(vso);
				}
			}
		}
		return returnList;
	}


	private ViewerSessionObjectsList(){
		// Synchronized so single add calls from different threads are atomic.
		viewerSessionObjectList = Collections.synchronizedList(new ArrayList<ViewerSessionObjects>());	
	}

	/**
	 * Created lazily on the first call, under the class lock.
	 */
	public static synchronized ViewerSessionObjectsList getGlobalViewerSessionList(){
		if(instance == null){
			instance = new ViewerSessionObjectsList();
		}
		return instance;
	}

}
