/*
 * Holds the four edges of a node's box and the dpi they were derived from; TaskNode fills the
 * edges with inch values by dividing dot coordinates by dpi.
 */
package com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements;

public class TaskNodeInchPositionData {
	/**
	 * The fields are public and also reachable through getters and setters, so both routes change
	 * the same values.
	 */
	public int dpi;
	public double relativeBottom;
	public double relativeLeft;
	public double relativeRight;
	public double relativeTop;
	
	/**
	 * Arguments come in top, left, right, bottom, dpi order, which differs from the field order.
	 */
	public TaskNodeInchPositionData(double pRelativeTop, double pRelativeLeft, double pRelativeRight, double pRelativeBottom, int pdpi) {
		
		this.relativeTop = pRelativeTop;
		this.relativeLeft = pRelativeLeft;
		this.relativeRight = pRelativeRight;
		this.relativeBottom = pRelativeBottom;
		this.dpi = pdpi;
	}
	public int getDpi() {
		return dpi;
	}
	public double getRelativeBottom() {
		return relativeBottom;
	}
	public double getRelativeLeft() {
		return relativeLeft;
	}
	public double getRelativeRight() {
		return relativeRight;
	}
	public double getRelativeTop() {
		return relativeTop;
	}
	public void setDpi(int dpi) {
		this.dpi = dpi;
	}
	public void setRelativeBottom(double relativeBottom) {
		this.relativeBottom = relativeBottom;
	}
	public void setRelativeLeft(double relativeLeft) {
		this.relativeLeft = relativeLeft;
	}
	public void setRelativeRight(double relativeRight) {
		this.relativeRight = relativeRight;
	}
	public void setRelativeTop(double relativeTop) {
		this.relativeTop = relativeTop;
	}
	
}
