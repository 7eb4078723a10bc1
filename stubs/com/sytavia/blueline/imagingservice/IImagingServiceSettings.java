// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

import java.util.List;

/** The settings a session passes to the imaging service. */
public interface IImagingServiceSettings {
	/** Sets the colors of the search highlights by penalty. */
	void setPenaltyColors(List<IPenaltyColor> colors);
}
