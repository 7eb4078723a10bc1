/*
 * A CustomTab that carries a workbasket definition id and sets its own type to WORKBASKET.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CustomWorkbasketTab extends CustomTab implements IsCubeSerializable {
	private static final long serialVersionUID = 3188722384718077412L;
	private String workbasketDefinitionId = null;

	/**
	 * Setting the type here makes isWorkBasket true from construction. A later setType call can
	 * still change it.
	 */
	public CustomWorkbasketTab(){
		this.setType(WORKBASKET);
	}
	public String getWorkbasketDefinitionId() {
		return this.workbasketDefinitionId;
	}

	public void setWorkbasketDefinitionId(String workbasketDefinitionId) {
		this.workbasketDefinitionId = workbasketDefinitionId;
	}

}
