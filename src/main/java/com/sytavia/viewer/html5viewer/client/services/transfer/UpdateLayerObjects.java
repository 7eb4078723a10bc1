/*
 * Groups UpdateLayerObject entries under one ticket and one representation, part and page number.
 * Callers add entries one at a time with addUpdateLayerObject, which appends to a list that keeps
 * insertion order and allows duplicates. getUpdateLayerObjects returns that same list. toString
 * prints the keys and then each entry in list order.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class UpdateLayerObjects implements IsCubeSerializable {
	private static final long serialVersionUID = 2564615121978035143L;

	private String ticket = null;
	/**
	 * -1 marks a number that has not been set, as for partNo and pageNo, while ticket starts null.
	 */
	private int repNo = -1;
	private int partNo = -1;
	private int pageNo = -1;
	
	public UpdateLayerObjects(){
	}
	
	public void addUpdateLayerObject(UpdateLayerObject uLO){
		// Appends without checking, so adding the same object twice lists it twice.
		this.updateLayerObjectsList.add(uLO);
	}
	
	public List<UpdateLayerObject> getUpdateLayerObjects(){
		return this.updateLayerObjectsList;	
	}

	/**
	 * Declared after the methods that use it, but field initializers run before the constructor
	 * body, so the list exists before any method call.
	 */
	private List<UpdateLayerObject> updateLayerObjectsList = new ArrayList<UpdateLayerObject>();
	
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getTicket() {
		return ticket;
	}

	public void setRepNo(int repNo) {
		this.repNo = repNo;
	}

	public int getRepNo() {
		return repNo;
	}

	public void setPartNo(int partNo) {
		this.partNo = partNo;
	}

	public int getPartNo() {
		return partNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageNo() {
		return pageNo;
	}

	@Override
	public String toString() {
		StringBuilder dString = new StringBuilder("UpdateLayerObjects:{");
		
		dString.append("\nticket =").append(ticket);
		dString.append("\nrepNo =").append(repNo);
		dString.append("\npartNo =").append(partNo);
		dString.append("\npageNo =").append(pageNo);
		for(UpdateLayerObject o : updateLayerObjectsList){
		// Calls toString on each entry explicitly, so every entry in the list must be non-null.
		dString.append("\n LayerObject= [").append(o.toString()).append("]");
		}
		dString.append("}");
		return dString.toString();
	}
	
}
