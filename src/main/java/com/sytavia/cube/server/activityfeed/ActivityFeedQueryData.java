/*
 * Base class for an observed activity-feed query: subclasses supply id generation, collection of
 * pending changes, sync marking and observer bookkeeping, while this class supplies a
 * seconds-based timestamp helper and identity by id. Because equals and hashCode use only id, two
 * instances with the same id act as one key in the manager's maps.
 */
package com.sytavia.cube.server.activityfeed;

import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;
import com.sytavia.evITAWeb.EvitaWebException;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class ActivityFeedQueryData {

	private static final Logger LOG = Logger.getLogger(ActivityFeedQueryData.class.getName());

	protected int id;

	/**
	 * Zero until a subclass sets it; the manager compares client response timestamps against this
	 * value when removing queries.
	 */
	protected int oldestClientCallbackTimestamp = 0;

	protected abstract int generateId();

	public abstract IQueryResultChanges getUnsynchronizedChanges() throws EvitaWebException;

	public abstract void markClientAsSynchronized(int actionTimeStamp);

	public abstract void removeObserver(String requester);

	public abstract boolean hasObservers();

	public abstract List<String> getObserverKeys();

	/**
	 * Get unix time of now
	 *
	 * @return unix timestamp (int). In case of integer overflow: zero
	 */
	public static int getUnixTimestamp() {
		int queryBeginUnixTime = 0;
		try {
			Date queryBeginTime = new Date();
			// Dividing milliseconds by 1000 gives seconds; toIntExact throws once that exceeds
			// Integer.MAX_VALUE, and 0 is returned instead.
			queryBeginUnixTime = Math.toIntExact(queryBeginTime.getTime() / 1000);
		} catch (ArithmeticException e) {
			LOG.error("error creating unix timestamp for activityfeed query", e);
		}
		return queryBeginUnixTime;
	}

	public int getOldestClientResponseTimeStamp() {
		return oldestClientCallbackTimestamp;
	}

	@Override
	public boolean equals(Object obj) {
		boolean returnValue = false;
		// The instanceof check is already false for null.
		if (obj != null && obj instanceof ActivityFeedQueryData) {
			ActivityFeedQueryData data = (ActivityFeedQueryData) obj;
			returnValue = this.id == data.getId();
		}
		return returnValue;
	}

	public int getId() {
		return id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
