/*
 * Holds a note overlay: lines of text with a creator, date, position and ansi flag, on top of the
 * shared overlay fields. Every setter first calls checkOverlayStatus, so editing an overlay that
 * was UNCHANGED marks it CHANGED. getMemo builds its text from the lines instead of the inherited
 * memo field. toJsonString extends the parent's open JSON object with the note fields and then
 * closes it.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import java.util.Arrays;
import java.util.Date;

public class NoteOverlay extends Overlay {

	private static final long	serialVersionUID	= -5880061414064516486L;
	private boolean				ansi;
	private String				creator;
	private Date				date;
	private Point				position;
	/**
	 * Starts as an empty array, so getMemo returns an empty string and the JSON text array is []
	 * until lines are set.
	 */
	private String[]			text				= new String[0];

	public NoteOverlay() {
		super();
		this.setType(OverlayTypes.NOTE_OVERLAY);
	}

	public NoteOverlay(final UserInfo userInfo) {
		super(userInfo);
		this.setType(OverlayTypes.NOTE_OVERLAY);
	}

	/**
	 * Each line is followed by a newline, so {"a", "b"} gives "a\nb\n", and a null or empty array
	 * gives "". The inherited memo field, which the parent's JSON output writes, is not read here.
	 */
	@Override
	public String getMemo() {
		if (getText() != null && getText().length > 0) {
			String _temp = "";
			for (String s : getText()) {
				_temp = _temp + s + "\n";
			}
			return _temp;
		} else {
			return "";
		}
	}

	public String getCreator() {
		return this.creator;
	}

	public Date getDate() {
		return this.date;
	}

	public Point getPosition() {
		return this.position;
	}

	public String[] getText() {
		return this.text;
	}

	public boolean isAnsi() {
		return this.ansi;
	}

	public void setAnsi(final boolean ansi) {
		checkOverlayStatus();
		this.ansi = ansi;
	}

	public void setCreator(final String creator) {
		checkOverlayStatus();
		this.creator = creator;
	}

	public void setDate(final Date date) {
		checkOverlayStatus();
		this.date = date;
	}

	public void setPosition(final Point position) {
		checkOverlayStatus();
		this.position = position;
	}

	public void setText(final String[] text) {
		checkOverlayStatus();
		this.text = text;
	}

	@Override
	public String toString() {
		return super.toString() + " ansi: " + this.ansi + "\n creator: " + this.creator + "\n date: " + this.date + "\n position: " + this.position + "\n text: "
				+ Arrays.toString(this.text) + "\n";
	}

	/**
	 * Appends to the parent's output, which ends with a comma and leaves the object open, and adds
	 * the closing brace itself. Creator and date become empty strings when null, and the date is
	 * written with Date.toString.
	 */
	@Override
	public String toJsonString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(super.toJsonString());
		stringBuilder.append("\"ansi\":").append(this.ansi);
		stringBuilder.append(",");
		stringBuilder.append("\"creator\":\"").append(this.creator != null ? this.creator : "").append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"position\":").append(this.position.toJsonString());
		stringBuilder.append(",");
		stringBuilder.append("\"date\":\"").append(this.date != null ? this.date.toString() : "").append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"text\":").append("[");
		// A comma follows every line but the last, so three lines give ["a","b","c"].
		for (int i = 0; i < this.text.length; i++) {
			String string = this.text[i];
			// Lines are written as JSON-escaped strings, and a null element is written as "null"
			// inside quotes.
			stringBuilder.append("\"").append(escapeJson(String.valueOf(string))).append("\"");

			if (i != this.text.length - 1) {
				stringBuilder.append(",");
			}
		}
		stringBuilder.append("]");
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
