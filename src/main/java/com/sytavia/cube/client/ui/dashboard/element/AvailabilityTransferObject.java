/*
 * Carries an availability state plus an optional message, built through static factories; the
 * Throwable variant stores the printed stack trace as the message. Equality and hashing use both
 * the state and the message.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.logging.impl.StackTracePrintStream;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class AvailabilityTransferObject implements IsCubeSerializable
{
	private static final long serialVersionUID = 6375800808144890719L;

	private Availability availability;
	private String message;

	/**
	 * Defaults to AVAILABLE with a null message.
	 */
	public AvailabilityTransferObject()
	{
		this.availability = Availability.AVAILABLE;
	}

	private AvailabilityTransferObject(Availability availability)
	{
		this.availability = availability;
	}

	private AvailabilityTransferObject(Availability availability, String message)
	{
		this.availability = availability;
		this.message = message;
	}

	public static AvailabilityTransferObject available()
	{
		return new AvailabilityTransferObject(Availability.AVAILABLE);
	}

	public static AvailabilityTransferObject notAvailable(String message)
	{
		return new AvailabilityTransferObject(Availability.NOT_AVAILABLE, message);
	}

	public static AvailabilityTransferObject notAvailable(Throwable t)
	{
		return new AvailabilityTransferObject(Availability.NOT_AVAILABLE, getStackTrace(t));
	}

	public static AvailabilityTransferObject notAvailable()
	{
		return new AvailabilityTransferObject(Availability.NOT_AVAILABLE);
	}

	/**
	 * Prints the stack trace into a StringBuilder through StackTracePrintStream and returns the
	 * collected text.
	 */
	private static String getStackTrace(final Throwable throwable)
	{
		StringBuilder valueBuilder = new StringBuilder();
		throwable.printStackTrace(new StackTracePrintStream(valueBuilder));
		return valueBuilder.toString();
	}

	public boolean isAvailable()
	{
		return availability == Availability.AVAILABLE;
	}

	public boolean isNotAvailable()
	{
		return availability == Availability.NOT_AVAILABLE;
	}

	public String getMessage()
	{
		return message;
	}

	@Override
	public String toString()
	{
		return "[availability=" + availability + ", message=" + message + "]";
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(availability, message);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		AvailabilityTransferObject other = (AvailabilityTransferObject) obj;
		// Objects.equals treats two null messages as equal, so two results of notAvailable()
		// compare equal.
		return Objects.equals(availability, other.availability) && Objects.equals(message, other.message);
	}
}
