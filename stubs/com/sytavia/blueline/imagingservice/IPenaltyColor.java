// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for IPenaltyColor. */
public interface IPenaltyColor {
}
