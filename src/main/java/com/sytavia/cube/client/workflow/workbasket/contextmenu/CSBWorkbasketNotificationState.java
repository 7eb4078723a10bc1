package com.sytavia.cube.client.workflow.workbasket.contextmenu;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A notification subscription and whether it is delegated to the workbasket.
 */
public class CSBWorkbasketNotificationState extends BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private boolean selected;

	public CSBWorkbasketNotificationState() {
	}

	/**
	 * @param id the subscription id
	 * @param name the subscription name
	 * @param selected true if the subscription is delegated to the workbasket
	 */
	public CSBWorkbasketNotificationState(String id, String name, boolean selected) {
		super(id, name);
		this.selected = selected;
	}

	/** @return true if the subscription is delegated to the workbasket */
	public boolean isSelected() {
		return selected;
	}
}
