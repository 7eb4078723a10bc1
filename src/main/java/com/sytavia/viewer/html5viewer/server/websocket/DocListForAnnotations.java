/*
 * Holds the overlays of one document together with an optional owning web socket user. Overlays
 * count as the same when type, creating user id and creation date string all match. add refuses
 * such a duplicate, while overwrite replaces it. Two constructors start with a new empty list. The
 * other two store the caller's list reference directly, so later changes through either side are
 * shared.
 */
package com.sytavia.viewer.html5viewer.server.websocket;

import com.sytavia.cube.server.websocket.WebSocketUser;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;

import java.util.ArrayList;

/**
 * Class Holds the documentID and a list of Overlays.
 *
 */

public class DocListForAnnotations {

	/**
	 * Stays null when one of the constructors without an owner is used.
	 */
	private WebSocketUser owner; // Socket of the changes owner
	private String documentID;
	private ArrayList<Overlay> overlayList;

	public WebSocketUser getOwner() {
		return owner;
	}

	public String getDocumentID() {
		return documentID;
	}

	/**
	 * Returns the live list, or null if null was set or passed in.
	 */
	public ArrayList<Overlay> getOverlayList() {
		if(overlayList == null){
			return null;
		}
		return overlayList;
	}

	public void setOwner(WebSocketUser owner) {
		this.owner = owner;
	}

	public void setDocumentID(String documentID) {
		this.documentID = documentID;
	}

	public void setOverlayList(ArrayList<Overlay> overlayList) {
		this.overlayList = overlayList;
	}

	public DocListForAnnotations(WebSocketUser owner, String documentID, ArrayList<Overlay> overlayList) {
		this.owner = owner;
		this.documentID = documentID;
		this.overlayList = overlayList;

	}


	public DocListForAnnotations(String documentID, ArrayList<Overlay> overlayList) {
		owner = null;
		this.documentID = documentID;
		this.overlayList = overlayList;
	}

	
	public DocListForAnnotations(WebSocketUser owner, String documentID){
		this.owner = owner;
		this.documentID = documentID;
		this.overlayList = new ArrayList<Overlay>();

	}
	
	public DocListForAnnotations(String documentID){
		owner = null;
		this.documentID = documentID;
		this.overlayList = new ArrayList<Overlay>();
	}

	public boolean clear(){
		this.overlayList.clear();
		return true;
	}

	/**
	 * A null list counts as empty here.
	 */
	public boolean isEmtpy(){
		if(overlayList == null || overlayList.size() == 0)
			return true;
		return false;
	}

	/**
	 * Type is compared with ==, and user id and date string with equals. A duplicate returns false
	 * and is not stored; otherwise the result is ArrayList.add's true.
	 */
	public boolean add(Overlay o){
		for(Overlay over: overlayList){
			if(o.getType() == over.getType() && o.getCreatingUserId().equals(over.getCreatingUserId()) && o.getCreationDateAsString().equals(over.getCreationDateAsString())){
				return false;
			}
		}
		return overlayList.add(o);
	}
	
	/**
	 * Only the first matching overlay is removed, and the new one is appended. A replaced overlay
	 * therefore moves to the end of the list, and the method returns true.
	 */
	public boolean overwrite(Overlay o){
		Overlay toDelete = null;
		for(Overlay over: overlayList){
			if(o.getType() == over.getType() && o.getCreatingUserId().equals(over.getCreatingUserId()) && o.getCreationDateAsString().equals(over.getCreationDateAsString())){
				toDelete = over;
				break;
			}
		}
		if(toDelete != null){
			overlayList.remove(toDelete);
		}
		return overlayList.add(o);
	}
}
