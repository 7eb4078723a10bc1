// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IOverlayLayer. */
public interface IOverlayLayer {
	/** Adds overlay. */
	void addOverlay(IOverlay overlay);

	/** Whether the caller can access annotations. */
	boolean canAccessAnnotations(ISession session);

	/** Whether the caller can add annotations. */
	boolean canAddAnnotations(ISession session);

	/** Whether the caller can delete annotations. */
	boolean canDeleteAnnotations(ISession session);

	/** Whether the caller can edit annotations. */
	boolean canEditAnnotations(ISession session);

	/** Whether the caller can view annotations. */
	boolean canViewAnnotations(ISession session);

	/** Returns the creator. */
	ICreator getCreator();

	/** Returns the overlay name. */
	String getOverlayName();

	/** Returns the overlays. */
	IOverlay[] getOverlays();

	/** Returns the owner type. */
	int getOwnerType();

	/** Returns the page in part. */
	int getPageInPart();

	/** Removes overlay. */
	void removeOverlay(IOverlay overlay);

	/** Sets the overlay name. */
	void setOverlayName(String text);

	/** Sets the owner. */
	void setOwner(ISession session, int number);

	/** Sets the page in part. */
	void setPageInPart(int number);
}
