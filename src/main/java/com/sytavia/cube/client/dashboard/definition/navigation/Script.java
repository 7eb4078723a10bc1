package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;
import java.util.Objects;

/**
 * Runs a script of the global scripting. The script itself runs on the server when the action is
 * clicked (executeScriptingActionOnClick), so nothing is left to do on the client afterwards.
 */
public class Script extends Action implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private List<String> parameters;

	/** @return the script parameters */
	public List<String> getParameters() {
		return parameters;
	}

	/** @param parameters the script parameters */
	public void setParameters(List<String> parameters) {
		this.parameters = parameters;
	}

	@Override
	public void executeAction(DashboardTabContext dashboardTabContext) {
		// The script has already run on the server, see the class comment.
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), parameters);
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(!super.equals(obj)) return false;
		if(getClass() != obj.getClass()) return false;
		Script other = (Script) obj;
		return Objects.equals(parameters, other.parameters);
	}
}
