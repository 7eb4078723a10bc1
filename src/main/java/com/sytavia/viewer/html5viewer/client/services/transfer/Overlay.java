/*
 * Base for viewer overlays: it keeps who created and who last changed an overlay, a memo, a
 * temporary id, a version, a change status and the overlay kind. Setters of the recorded data call
 * checkOverlayStatus, so an overlay held as UNCHANGED turns CHANGED when edited. The status,
 * temporary id, websocket user and kind are set without that side effect. toJsonString writes the
 * shared fields as the opening of a JSON object and leaves it open with a trailing comma, so each
 * subclass appends its own fields and the closing brace, using escapeJson for its string values.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IOverlay;

import java.util.Date;

public abstract class Overlay implements IsCubeSerializable, IOverlay {

	private static final long	serialVersionUID				= 2698332107956270349L;

	private String				creatingUser					= "";
	private String				creatingUserId					= "";
	private String				creationDateAsString			= "";
	private String				collaboratingWebSocketUser		= "";
	private String				modificationDateAsString		= "";
	private String				modifyingUser					= "";
	private String				modifyingUserId					= "";

	private String				memo							= "";

	private String				temporaryID						= null;
	/**
	 * New overlays start as NEW, which checkOverlayStatus leaves untouched; only UNCHANGED is
	 * moved to CHANGED.
	 */
	private TransferObjectStatus	overlayStatus					= TransferObjectStatus.NEW;
	/**
	 * Stays UNKNOWN_OVERLAY unless a subclass constructor sets its kind through setType.
	 */
	private OverlayTypes		type							= OverlayTypes.UNKNOWN_OVERLAY;
	/**
	 * contains the version number of the overlay activity version, -1 if not set
	 */
	private int					version							= -1;

	public Overlay() {

	}

	/**
	 * Fills in the creator's full name and the current time, formatted with the user's date
	 * pattern followed by ", HH:mm:ss". The creator id and the modification fields stay empty
	 * strings.
	 */
	public Overlay(final UserInfo userInfo) {

		this.creatingUser = userInfo.getFullName();
		this.creationDateAsString = DateTimeFormat.getFormat(userInfo.getDateFormat() + ", HH:mm:ss").format(new Date());

	}

	/**
	 * Called at the start of most setters. NEW and CHANGED are kept as they are, so the status
	 * records an edit only for overlays that were UNCHANGED.
	 */
	protected void checkOverlayStatus() {
		if (overlayStatus == TransferObjectStatus.UNCHANGED) {
			overlayStatus = TransferObjectStatus.CHANGED;
		}
	}

	@Override
	public String getMemo() {
		return this.memo;
	}

	@Override
	public String getCreatingUser() {
		return this.creatingUser;
	}

	public String getCreatingUserId() {
		return this.creatingUserId;
	}

	@Override
	public String getCreationDateAsString() {
		return this.creationDateAsString;
	}

	@Override
	public String getCollaboratingWebSocketUser() {
		return this.collaboratingWebSocketUser;
	}

	@Override
	public String getModificationDateAsString() {
		return this.modificationDateAsString;
	}

	@Override
	public String getModifyingUser() {
		return this.modifyingUser;
	}

	public String getModifyingUserId() {
		return this.modifyingUserId;
	}

	public TransferObjectStatus getOverlayStatus() {
		return this.overlayStatus;
	}

	@Override
	public String getTemporaryID() {
		return this.temporaryID;
	}

	public OverlayTypes getType() {
		return this.type;
	}

	public int getVersion() {
		return this.version;
	}

	@Override
	public void setMemo(final String memo) {
		checkOverlayStatus();
		this.memo = memo;
	}

	public void setCreatingUser(final String creatingUser) {
		checkOverlayStatus();
		this.creatingUser = creatingUser;
	}

	public void setCreatingUserId(final String creatingUserId) {
		checkOverlayStatus();
		this.creatingUserId = creatingUserId;
	}

	public void setCreationDateAsString(final String creationDateAsString) {
		checkOverlayStatus();
		this.creationDateAsString = creationDateAsString;
	}

	public void setCollaboratingWebSocketUser(final String collaboratingWebSocketUser) {
		this.collaboratingWebSocketUser = collaboratingWebSocketUser;
	}

	public void setModificationDateAsString(final String modificationDateAsString) {
		checkOverlayStatus();
		this.modificationDateAsString = modificationDateAsString;
	}

	public void setModifyingUser(final String modifyingUser) {
		checkOverlayStatus();
		this.modifyingUser = modifyingUser;
	}

	public void setModifyingUserId(final String modifyingUserId) {
		checkOverlayStatus();
		this.modifyingUserId = modifyingUserId;
	}

	/**
	 * Sets the status directly, without checkOverlayStatus. Setting UNCHANGED here is what lets
	 * later edits through the other setters turn the status into CHANGED.
	 */
	public void setOverlayStatus(final TransferObjectStatus overlayStatus) {
		this.overlayStatus = overlayStatus;
	}

	public void setTemporaryID(final String temporaryID) {
		this.temporaryID = temporaryID;
	}

	/**
	 * Protected, so only subclasses choose the kind; changing it does not touch the status.
	 */
	protected void setType(final OverlayTypes type) {
		this.type = type;
	}

	public void setVersion(final int version) {
		checkOverlayStatus();
		this.version = version;
	}

	@Override
	public String toString() {

		return "memo: " + this.memo + "\n" +
				"creatingUser: " + this.creatingUser + "\n" +
				" creatingUserId: " + this.creatingUserId + "\n" +
				" creationDateAsString: " + this.creationDateAsString + "\n" +
				"collaboratingWebSocketUser: " + this.collaboratingWebSocketUser + "\n" +
				" modificationDateAsString: " + this.modificationDateAsString + "\n" +
				" modifyingUser: " + this.modifyingUser + "\n" +
				" modifyingUserId: " + this.modifyingUserId + "\n" +
				" overlayStatus: " + this.overlayStatus + "\n" +
				" type: " + this.type + "\n";
	}

	/**
	 * The result is not complete JSON on its own: it opens with a brace and ends with a comma, and
	 * a subclass must append at least one field and the closing brace.
	 */
	public String toJsonString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("{");
		// Memo is left out only when null; an empty memo is still written. String values are
		// escaped.
		if (this.memo != null) {
			stringBuilder.append("\"memo\":\"").append(escapeJson(this.memo)).append("\"");
			stringBuilder.append(",");
		}
		stringBuilder.append("\"creatingUser\":\"").append(escapeJson(this.creatingUser)).append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"creatingUserId\":\"").append(escapeJson(this.creatingUserId)).append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"creationDateAsString\":\"").append(escapeJson(this.creationDateAsString)).append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"collaboratingWebSocketUser\":\"").append(escapeJson(this.collaboratingWebSocketUser)).append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"modificationDateAsString\":\"").append(escapeJson(this.modificationDateAsString)).append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"modifyingUser\":\"").append(escapeJson(this.modifyingUser)).append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"modifyingUserId\":\"").append(escapeJson(this.modifyingUserId)).append("\"");
		stringBuilder.append(",");
		// temporaryID and version are left out while they hold null and -1 respectively; a version
		// of 0 is still written.
		if (this.temporaryID != null) {
			stringBuilder.append("\"temporaryID\":\"").append(escapeJson(this.temporaryID)).append("\"");
			stringBuilder.append(",");
		}

		if (this.version != -1) {
			stringBuilder.append("\"version\":").append(this.version);
			stringBuilder.append(",");
		}
		// Status and type are written by their enum names.
		stringBuilder.append("\"overlayStatus\":\"").append(this.overlayStatus.toString()).append("\"");
		stringBuilder.append(",");
		stringBuilder.append("\"type\":\"").append(this.type.toString()).append("\"");
		stringBuilder.append(",");
		return stringBuilder.toString();
	}

	/**
	 * Escapes a text for a JSON string value; null stays null.
	 */
	protected static String escapeJson(final String value) {
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Quote and backslash get a backslash in front of them, so a"b becomes a\"b.
			if (c == '"' || c == '\\') {
				escaped.append('\\').append(c);
			} else if (c < 0x20) {
				String hex = Integer.toHexString(c);
				escaped.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					escaped.append('0');
				}
				escaped.append(hex);
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * The base accepts every overlay; RectangleOverlay overrides this to reject a rectangle with
	 * no size.
	 */
	@Override
	public boolean isValidOverlay() {
		return true;
	}
}
