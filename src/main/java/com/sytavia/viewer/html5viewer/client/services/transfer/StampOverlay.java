/*
 * CommentOverlay variant whose two constructors both set the type to STAMP_OVERLAY after the
 * parent constructor has run.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

public class StampOverlay extends CommentOverlay {
	
	private static final long serialVersionUID = -6201267268079189619L;


	public StampOverlay(){
		this.setType(OverlayTypes.STAMP_OVERLAY);
	}
	
	public StampOverlay(UserInfo user) {
		super(user);
		this.setType(OverlayTypes.STAMP_OVERLAY);
	}
	

	/**
	 * Produces exactly the parent's JSON, copied through a builder with nothing added.
	 */
	@Override
	public String toJsonString() {
		StringBuilder jsonString = new StringBuilder();
		jsonString.append(super.toJsonString());
		return jsonString.toString();
	}
}
