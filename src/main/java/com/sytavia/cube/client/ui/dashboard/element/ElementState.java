/*
 * Pairs an element's display state with its availability data. The State enum separates NEW from
 * four combinations of available or not available and normal or small display. Its predicates let
 * callers compare a current state with a next one. Instances come only from the static factories,
 * and equality and hashing use both fields.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import java.util.Objects;

/**
 * States of elements in a dashboard.
 * 
 */
public class ElementState {

	public enum State {
		NEW,

		AVAILABLE_NORMAL, 
		NOT_AVAILABLE_NORMAL,

		AVAILABLE_SMALL, 
		NOT_AVAILABLE_SMALL;

		/**
		 * NEW counts as neither available, normal nor small, so isNotAvailable and isNotNormal are
		 * true for it.
		 */
		public boolean isAvailable() {
			return this == AVAILABLE_NORMAL || this == AVAILABLE_SMALL;
		}

		public boolean isNotAvailable() {
			return !isAvailable();
		}

		public boolean isNormal() {
			return this == AVAILABLE_NORMAL || this == NOT_AVAILABLE_NORMAL;
		}

		public boolean isNotNormal() {
			return !isNormal();
		}

		/**
		 * True only when entering AVAILABLE_NORMAL from another state. For example,
		 * AVAILABLE_SMALL with AVAILABLE_NORMAL gives true, while AVAILABLE_NORMAL with
		 * AVAILABLE_NORMAL gives false.
		 */
		public boolean becomesAvailableNormal(State s) {
			return this != AVAILABLE_NORMAL && s == AVAILABLE_NORMAL;
		}

		public boolean isSmall() {
			return this == AVAILABLE_SMALL || this == NOT_AVAILABLE_SMALL;
		}

		/**
		 * Compares small display only. For example, NEW with NOT_AVAILABLE_SMALL gives true, and
		 * NEW with AVAILABLE_NORMAL gives false because neither state is small.
		 */
		public boolean isSmallStateChanged(State s) {
			return this.isSmall() != s.isSmall();
		}

		public boolean isRefreshOfAvailable(boolean refresh) {
			return refresh && isAvailable();
		}

		public boolean isSmallAvailable() {
			return isAvailable() && isSmall();
		}

	}

	private AvailabilityTransferObject availability;
	private State state;

	private ElementState(State state, AvailabilityTransferObject availability) {
		this.availability = availability;
		this.state = state;
	}

	public static ElementState newState() {
		// A new element carries a not-available availability object rather than null.
		return new ElementState(State.NEW, AvailabilityTransferObject.notAvailable());
	}

	public static ElementState availableSmall(AvailabilityTransferObject availability) {
		return new ElementState(State.AVAILABLE_SMALL, availability);
	}

	public static ElementState availableNormal(AvailabilityTransferObject availability) {
		return new ElementState(State.AVAILABLE_NORMAL, availability);
	}

	public static ElementState notAvailableSmall(AvailabilityTransferObject availability) {
		return new ElementState(State.NOT_AVAILABLE_SMALL, availability);
	}

	public static ElementState notAvailableNormal(AvailabilityTransferObject availability) {
		return new ElementState(State.NOT_AVAILABLE_NORMAL, availability);
	}

	public State getState() {
		return state;
	}

	public AvailabilityTransferObject getAvailability() {
		return availability;
	}

	@Override
	public int hashCode() {
		return Objects.hash(availability, state);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ElementState other = (ElementState) obj;
		return Objects.equals(availability, other.availability) && Objects.equals(state, other.state);
	}

	@Override
	public String toString() {
		return "[availability=" + availability + ", state=" + state + "]";
	}

}
