package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Navigation tile element; it shows the navigation with the stored id.
 */
public class NavigationElementDefinition extends ElementDefinition implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * the id of the shown navigation
	 */
	private String navigationId;

	public NavigationElementDefinition() {
	}

	/**
	 * Copy constructor
	 *
	 * @param other to copy
	 */
	public NavigationElementDefinition(NavigationElementDefinition other) {
		super(other);
		this.navigationId = other.navigationId;
	}

	@Override
	public NavigationElementDefinition copy() {
		return new NavigationElementDefinition(this);
	}

	@Override
	public ElementType getType() {
		return ElementType.NAVIGATION_TILE;
	}

	/** @return the id of the shown navigation */
	public String getNavigationId() {
		return navigationId;
	}

	/** @param navigationId the id of the navigation to show */
	public void setNavigationId(String navigationId) {
		this.navigationId = navigationId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(navigationId, super.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		return Objects.equals(navigationId, ((NavigationElementDefinition) obj).navigationId);
	}
}
