// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for CopyScope. */
public enum CopyScope {
	COPY_DESCRIPTORS, COPY_OVERLAYS, COPY_PART_DOCUMENTS, COPY_RETENTION_PROPERTIES, COPY_SIGNATURES;
}
