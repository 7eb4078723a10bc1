/*
 * Keeps RPC exceptions under ids made from the current time in milliseconds, so they can be
 * fetched or removed later by that id.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ExceptionCache {
	private Map<String, RPCException> exceptionMap = new HashMap<String, RPCException>();
	
	public String addException(RPCException ex) {
		String id = "" + System.currentTimeMillis();
		
		// A null exception is not stored, but an id is still returned, and looking that id up
		// gives null.
		if (ex != null)
			exceptionMap.put(id, ex);
		
		return id;
	}
	
	public void clear()
	{
		exceptionMap.clear();
	}
	
	public RPCException getException(String id) {
		return exceptionMap.get(id);
	}
	
	public RPCException getStartUpException()
	{
		Iterator<Entry<String, RPCException>> it = exceptionMap.entrySet().iterator();
		
		while (it.hasNext())
		{
			Entry<String, RPCException> curEntry = it.next();
			
			// Removes and returns the first entry with error code 9 in HashMap order, which is
			// unspecified when several match. The loop returns right after the removal, so the
			// iterator is not advanced again.
			if (curEntry.getValue().getErrorCode() == 9) 
			{
				removeException(curEntry.getKey());
				return curEntry.getValue();
			}
		}
		
		return null;
	}
	
	public RPCException removeException(String id) {
		return exceptionMap.remove(id);
	}
}
