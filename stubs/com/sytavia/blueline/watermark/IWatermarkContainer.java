// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.watermark;

/** Stand-in for IWatermarkContainer. */
public interface IWatermarkContainer {
}
