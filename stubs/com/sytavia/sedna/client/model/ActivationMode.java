// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** Stand-in for ActivationMode. */
public enum ActivationMode {
	CONTENT_REPOSITORY, DMS_WFL_REPOSITORY, NO_DEACTIVATION, WFL_REPOSITORY;
}
