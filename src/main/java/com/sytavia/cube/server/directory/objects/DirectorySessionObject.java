/*
 * Pairs a client-side directory view with its backend directory object for one web session. The
 * directory's scripting object is built only when first asked for.
 */
package com.sytavia.cube.server.directory.objects;

import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.scripting.directory.DirectoryScripting;

public class DirectorySessionObject {

	private CubeDirectory cubeDirectory;
	private IDirectoryObject blDirectory;
	private DirectoryScripting scripting = null;
	private WebSession webSession;
	
	public DirectorySessionObject (WebSession webSession, CubeDirectory cubeDirectory, IDirectoryObject blDirectory) {
		this.cubeDirectory = cubeDirectory;
		this.blDirectory = blDirectory;
		this.webSession = webSession;
	}

    public CubeDirectory getCubeDirectory() {
        return cubeDirectory;
    }

    public IDirectoryObject getIDirectoryObject() {
    	return this.blDirectory;
    }
	
	public DirectoryScripting getScripting() throws EvitaWebException {
		if (null == this.scripting) {
			// The scripting object is looked up through the session's scripting config, by backend
			// directory and directory type. onInit runs only when an object is found, and that
			// object is then cached. A null result is not cached, so the next call looks it up
			// again.
			this.scripting = webSession.getScriptingConfig().findDirectoryScripting(webSession, blDirectory, blDirectory.getDirectoryType());
			if (null != this.scripting) {
				this.scripting.onInit(); // Initialize the scripting object
			}
		}
		return this.scripting;
	}	
}
