/*
 * Base type for icons shown in table columns, keeping a click handler that starts empty and a LEFT
 * or RIGHT position that starts null; subclasses produce markup through renderOnServer.
 */
package com.sytavia.evITAWeb.components.common.table.columns;

public abstract class Icon {

	public enum Position {
		LEFT,
		RIGHT
	}
	
	private String onClick = "";
	private Position position;
	
	public Icon() {
	}
	
	public String getOnClick() {
		return onClick;
	}
	
	public Position getPosition() {
		return this.position;
	}
	
	public abstract String renderOnServer();
	
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}
	
	public void setPosition(Position position) {
		this.position = position;
	}
	
}
