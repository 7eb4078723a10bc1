/*
 * Holds a hyperlink annotation made of a description (default "Hyperlink"), a URL and an anchor
 * point, typed as LINK_OVERLAY by both constructors. The setters run checkOverlayStatus before
 * each write, and toJsonString appends the three fields after the base overlay's JSON and closes
 * the object.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

public class LinkOverlay extends Overlay {

	private static final long serialVersionUID = 1693163231486757476L;

	private String description = "Hyperlink";
	
	private Point position;

	private String url;

	public LinkOverlay() {
		setType(OverlayTypes.LINK_OVERLAY);
	}

	public LinkOverlay(UserInfo userInfo) {
		super(userInfo);
		setType(OverlayTypes.LINK_OVERLAY);
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @return the position point
	 */
	public Point getPosition() {
		return this.position;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return this.url;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		checkOverlayStatus();
		this.description = description;
	}

	/**
	 * @param position the position point to set
	 */
	public void setPosition(Point position) {
		checkOverlayStatus();
		this.position = position;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		checkOverlayStatus();
		this.url = url;
	}

	@Override
	public String toString() {
		return super.toString() + " description: " + description + "\n position: " + position.toString() + "\n url: " + url + "\n";
	}

	@Override
	public String toJsonString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toJsonString());

		// A null description or url is written as the quoted text null, because StringBuilder
		// appends null as that word.
		sb.append("\"description\":").append("\"").append(description).append("\"");
		sb.append(",");
		sb.append("\"url\":").append("\"").append(url).append("\"");
		sb.append(",");
		// position must be set before toJsonString or toString runs, since both call methods on
		// it.
		sb.append("\"position\":").append(position.toJsonString());
		sb.append("}");

		return sb.toString();
	}
}
