// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** An error of the imaging service, with a description of the fault when one is known. */
public class ImagingServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final FaultDescription faultDescription;

	/** Creates the exception without a fault description. */
	public ImagingServiceException(String message) {
		this(message, null);
	}

	/** Creates the exception with the type of the fault. */
	public ImagingServiceException(String message, FaultType faultType) {
		super(message);
		this.faultDescription = faultType == null ? null : new FaultDescription(faultType);
	}

	/** Returns the fault description, or null. */
	public FaultDescription getFaultDescription() {
		return faultDescription;
	}

	/** The description of a fault. */
	public static final class FaultDescription {
		private final FaultType faultType;

		FaultDescription(FaultType faultType) {
			this.faultType = faultType;
		}

		/** Returns the type of the fault. */
		public FaultType getFaultType() {
			return faultType;
		}
	}
}
