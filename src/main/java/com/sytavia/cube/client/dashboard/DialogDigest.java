/*
 * Serializable value object carrying a dialog's id, type and title. Equality and hash code are
 * based on all three fields.
 */
package com.sytavia.cube.client.dashboard;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * A Digest with only the {@link #id}, {@link #dialogType} and {@link #title} of a dialog.
 */
public class DialogDigest implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String dialogType;
	private String title;

	/**
	 * The no-argument constructor lets the serializer create an instance before filling its
	 * fields.
	 */
	public DialogDigest() {
        // Empty constructor because of serialization
	}

	public DialogDigest(final String id, final String dialogType, final String title) {
		super();
		this.id = id;
		this.dialogType = dialogType;
		this.title = title;
	}

	public String getDialogType() {
		return dialogType;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * Requires the exact same class, not a subclass, and equal id, type and title. Null fields
	 * count as equal to null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DialogDigest that = (DialogDigest) o;
		return Objects.equals(id, that.id)
				&& Objects.equals(dialogType, that.dialogType)
				&& Objects.equals(title, that.title);
	}
	@Override
	public int hashCode() {
		return Objects.hash(id, dialogType, title);
	}
}
