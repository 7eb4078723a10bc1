// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl.util;

import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IUnit;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmlineimpl.WFSession;
import com.sytavia.wfl.framework.obj.User;

/**
 * Maps the document server's organisation onto the workflow's work baskets: a role or unit
 * receives through the workbasket assigned to it in the definitions.
 */
public class OrgMapper
{
	private final WFSession session;
	private boolean positionsLoaded;

	/**
	 * Creates the mapper of a session.
	 * @param session the session
	 */
	public OrgMapper(WFSession session)
	{
		this.session = session;
	}

	/**
	 * Loads the positions; the in-memory organisation is always at hand.
	 */
	public void initPositions()
	{
		positionsLoaded = true;
	}

	private IWFWorkBasket byOrgaElement(String id)
	{
		for (MemoryStore.Workbasket w : MemoryStore.get().workbaskets.values())
		{
			if (positionsLoaded && id != null && id.equals(w.role))
			{
				return session.workBasket(w.id);
			}
		}
		return null;
	}

	/**
	 * Returns the work basket a role receives through.
	 * @param role the role
	 * @return the work basket, or null
	 */
	public IWFWorkBasket getReceiverWorkBasket(IRole role)
	{
		return byOrgaElement(role.getID());
	}

	/**
	 * Returns the work basket a unit receives through.
	 * @param unit the unit
	 * @return the work basket, or null
	 */
	public IWFWorkBasket getReceiverWorkBasket(IUnit unit)
	{
		return byOrgaElement(unit.getID());
	}

	/**
	 * Returns the workflow person of a document server user.
	 * @param id the user's id
	 * @return the person, or null if unknown
	 */
	public User findDoxisPerson(Object id)
	{
		MemoryStore.StoredUser u = id == null ? null : MemoryStore.get().users.get(String.valueOf(id));
		return u == null ? null : new User(u.login, u.name);
	}
}
