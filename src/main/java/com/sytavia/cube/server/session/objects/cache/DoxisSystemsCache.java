/*
 * Per-session cache, keyed by server name, of the systems each Doxis server offers after login
 * scripting has filtered them. On the first request for a server, its systems are copied and the
 * copy is cached. Scripting then narrows the copy to the systems it reports as available. Later
 * requests return the cached copy without running scripting again.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.blueline.ISystem;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.ITASystems;
import com.sytavia.evITAWeb.scripting.login.LoginScripting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public class DoxisSystemsCache {
	private Logger log = Logger.getLogger(getClass());
	private Map<String, ITASystems> map = new HashMap<String, ITASystems>();
	private WebSession parent;

	public DoxisSystemsCache(WebSession parent) {
		this.parent = parent;
	}

	public void clear() {
		map.clear();
	}

	public synchronized ITASystems getSystemsAfterScripting(LoginScripting scripting, DoxisServer server) throws RPCException {
		ITASystems systems = null;

		// A null server yields null, and nothing is cached.
		if (server == null)
			return null;

		final String key = server.getName();

		if (this.map.containsKey(key)) {
			systems = this.map.get(key);
		} else {
			systems = new ITASystems();
			systems.getSystems().putAll(server.getSystems().getSystems());
			// Stored before scripting runs; removed again if scripting throws, so the unfiltered
			// copy is not cached for later calls.
			this.map.put(key, systems);

			// Without scripting, the unfiltered copy stays cached.
			if (scripting != null) {
				try {
					// Only document-server systems whose names already appear in the copy are
					// passed to the scripting.
					Map<String, ISystem> systemsMap = new HashMap<String, ISystem>();
					ISystem[] docSystems = server.getDocumentServer().getSystems();

					if (docSystems != null && docSystems.length > 0) {
						for (int i = 0; i < docSystems.length; i++) {
							ISystem system = docSystems[i];

							if (systems.ifExists(system.getName()))
								systemsMap.put(system.getName(), system);
						}
					}

					Map<String, ISystem> availableSystems = scripting.getAvailableSystems(server, systemsMap);

					// A null result leaves the copy unfiltered. Otherwise, keys missing from the
					// result are removed: a copy of A, B and C with a result of A and C drops B.
					if (availableSystems != null) {
						// Keys are collected first and removed afterwards, so the key set is not
						// changed while it is being iterated.
						Vector <String>itemsToRemove = new Vector<String>();
						Iterator<String> keys = systems.getSystems().keySet().iterator();
						String curItemId = "";

						while (keys.hasNext()) {
							curItemId = keys.next();

							if (!availableSystems.containsKey(curItemId))
								itemsToRemove.add(curItemId);
						}

						Iterator<String> removeIter = itemsToRemove.iterator();

						while (removeIter.hasNext())
							systems.removeSystem(removeIter.next());
					}
				} catch (Exception ex) {
					this.map.remove(key);
					log.error("", ex);
					ExceptionHandler.throwRPCException(parent, ex);
				}
			}
		}

		return systems;
	}
}
