// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.ICreator;
import com.sytavia.blueline.IOverlay;
import com.sytavia.blueline.IOverlayLayer;
import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

import de.serac.bluelineimpl.interfaces.IInternalOverlayLayer;

/**
 * A layer of annotations on one page of a content part, owned by a user (owner type 0), a role
 * (1) or the units of a user (2). Everyone who sees the document sees the layer; its owners may
 * add, change and delete its annotations. A layer nobody owns yet belongs to whoever saves it.
 */
public final class OverlayLayer implements IInternalOverlayLayer
{
	private final String temporaryID;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private String name;
	private int pageInPart;
	private int ownerType;
	private String ownerUser;
	private String ownerRole;
	private final List<String> ownerUnits = new ArrayList<String>();
	private boolean dirty;

	/**
	 * Creates a layer.
	 * @param overlay the annotation it holds first
	 * @return the layer
	 */
	public static IOverlayLayer create(IOverlay overlay)
	{
		return new OverlayLayer(overlay);
	}

	/** Creates a layer holding one annotation. */
	private OverlayLayer(IOverlay overlay)
	{
		this(MemoryStore.get().newId("L"));
		addOverlay(overlay);
	}

	private OverlayLayer(String temporaryID)
	{
		this.temporaryID = temporaryID;
	}

	/** Returns a copy with the same id, owner and copies of the annotations. */
	OverlayLayer copyLayer()
	{
		OverlayLayer l = new OverlayLayer(temporaryID);
		l.name = name;
		l.pageInPart = pageInPart;
		l.ownerType = ownerType;
		l.ownerUser = ownerUser;
		l.ownerRole = ownerRole;
		l.ownerUnits.addAll(ownerUnits);
		l.dirty = dirty;
		for (Overlay o : overlays)
		{
			l.overlays.add(o.copyOverlay());
		}
		return l;
	}

	/** Notes who saved the layer and its annotations. */
	void stampOnSave(MemoryStore.StoredUser user, String now)
	{
		if (ownerUser == null)
		{
			ownerType = 0;
			ownerUser = user.login;
		}
		for (Overlay o : overlays)
		{
			o.stampOnSave(user, now);
		}
		dirty = false;
	}

	@Override
	public void addOverlay(IOverlay overlay)
	{
		overlays.add((Overlay) StandInBean.of(overlay));
		dirty = true;
	}

	@Override
	public void removeOverlay(IOverlay overlay)
	{
		dirty |= overlays.remove(StandInBean.of(overlay));
	}

	@Override
	public IOverlay[] getOverlays()
	{
		IOverlay[] a = new IOverlay[overlays.size()];
		for (int i = 0; i < a.length; i++)
		{
			a[i] = overlays.get(i).view();
		}
		return a;
	}

	@Override
	public int getOverlayCount()
	{
		return overlays.size();
	}

	private boolean owns(ISession session)
	{
		if (ownerUser == null)
		{
			return true;
		}
		String login = session.getUser().getLogin();
		switch (ownerType)
		{
		case 0:
			return ownerUser.equals(login);
		case 1:
			return session.getCurrentRole() != null && session.getCurrentRole().getID().equals(ownerRole);
		default:
			for (MemoryStore.StoredOrgaElement unit : MemoryStore.get().membership(login, "unit"))
			{
				if (ownerUnits.contains(unit.id))
				{
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public boolean canAccessAnnotations(ISession session)
	{
		return owns(session);
	}

	@Override
	public boolean canAddAnnotations(ISession session)
	{
		return owns(session);
	}

	@Override
	public boolean canDeleteAnnotations(ISession session)
	{
		return owns(session);
	}

	@Override
	public boolean canEditAnnotations(ISession session)
	{
		return owns(session);
	}

	@Override
	public boolean canViewAnnotations(ISession session)
	{
		return true;
	}

	@Override
	public ICreator getCreator()
	{
		if (ownerUser == null)
		{
			return null;
		}
		final String user = ownerUser;
		final String role = ownerRole;
		return new ICreator()
		{
			@Override
			public String getUserID()
			{
				return user;
			}

			@Override
			public String getRoleID()
			{
				return role;
			}
		};
	}

	@Override
	public String getOverlayName()
	{
		return name;
	}

	@Override
	public void setOverlayName(String name)
	{
		this.name = name;
		dirty = true;
	}

	@Override
	public int getOwnerType()
	{
		return ownerType;
	}

	@Override
	public void setOwner(ISession session, int ownerType)
	{
		this.ownerType = ownerType;
		this.ownerUser = session.getUser().getLogin();
		this.ownerRole = ownerType == 1 && session.getCurrentRole() != null ? session.getCurrentRole().getID() : null;
		ownerUnits.clear();
		if (ownerType == 2)
		{
			for (MemoryStore.StoredOrgaElement unit : MemoryStore.get().membership(ownerUser, "unit"))
			{
				ownerUnits.add(unit.id);
			}
		}
		dirty = true;
	}

	@Override
	public int getPageInPart()
	{
		return pageInPart;
	}

	@Override
	public void setPageInPart(int pageInPart)
	{
		this.pageInPart = pageInPart;
		dirty = true;
	}

	@Override
	public String getTemporaryID()
	{
		return temporaryID;
	}

	@Override
	public boolean isDirty()
	{
		return dirty;
	}
}
