/*
 * Holds a shared message text for exceptions created in services.
 */
package com.sytavia.cube.server;

public interface ICubeService {

	static final String EXCEPTION_CREATED_IN_SERVICE = "Exception created in service";

}
