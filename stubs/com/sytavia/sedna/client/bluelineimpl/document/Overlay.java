// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Date;

import com.sytavia.blueline.IArrowOverlay;
import com.sytavia.blueline.ICommentOverlay;
import com.sytavia.blueline.IFreehandOverlay;
import com.sytavia.blueline.ILinkOverlay;
import com.sytavia.blueline.IMarkerOverlay;
import com.sytavia.blueline.INoteOverlay;
import com.sytavia.blueline.IOverlay;
import com.sytavia.blueline.IShapeOverlay;
import com.sytavia.blueline.IStampOverlay;
import com.sytavia.blueline.ShapeType;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

import de.serac.bluelineimpl.interfaces.IInternalOverlay;

/**
 * An annotation on a page of a content part. Its object type decides the interface it is handed
 * out as: 1 marker, 2 comment, 3 note, 4 arrow, 5 freehand, 6 stamp, 8 link, 9 shape. Its values
 * are kept by the bean's setters and getters; creator, modifier and version are set when the
 * document is saved.
 */
public final class Overlay extends StandInBean
{
	private static final Class<?>[] KINDS = { null, IMarkerOverlay.class, ICommentOverlay.class, INoteOverlay.class,
			IArrowOverlay.class, IFreehandOverlay.class, IStampOverlay.class, null, ILinkOverlay.class, IShapeOverlay.class };

	private final int type;
	private final String temporaryID;
	private final Date created;
	private boolean stored;
	private boolean modified;
	private final IOverlay view;

	/**
	 * Creates a new annotation.
	 * @param type its object type
	 * @return the annotation
	 */
	public static IOverlay create(int type)
	{
		return new Overlay(type).view();
	}

	/** Creates a new annotation of an object type. */
	private Overlay(int type)
	{
		this(type, MemoryStore.get().newId("O"), new Date());
		if (type == 9)
		{
			// the shapes the viewer draws are rectangles
			props.put("ShapeType", ShapeType.RECTANGLE);
		}
	}

	private Overlay(int type, String temporaryID, Date created)
	{
		if (type < 0 || type >= KINDS.length || KINDS[type] == null)
		{
			throw new IllegalArgumentException("No annotation of object type " + type);
		}
		this.type = type;
		this.temporaryID = temporaryID;
		this.created = created;
		this.view = (IOverlay) Proxy.newProxyInstance(IInternalOverlay.class.getClassLoader(),
				new Class<?>[] { IInternalOverlay.class, KINDS[type] }, this);
	}

	/** Returns a copy with the same id, values and state. */
	Overlay copyOverlay()
	{
		Overlay o = new Overlay(type, temporaryID, created);
		o.props.putAll(props);
		o.stored = stored;
		o.modified = modified;
		return o;
	}

	/** Returns the annotation as handed out. */
	IOverlay view()
	{
		return view;
	}

	/** Notes who saved the annotation, if it is new or changed. */
	void stampOnSave(MemoryStore.StoredUser user, String now)
	{
		if (!stored || modified)
		{
			if (!stored)
			{
				props.put("CreatingUser", user.name);
				props.put("CreatingUserID", user.login);
				props.put("CreationDateAsString", now);
			}
			props.put("ModifyingUser", user.name);
			props.put("ModifyingUserID", user.login);
			props.put("ModificationDateAsString", now);
			Object version = props.get("Version");
			props.put("Version", version == null ? 1 : (Integer) version + 1);
		}
		stored = true;
		modified = false;
	}

	int getObjectType()
	{
		return type;
	}

	String getTemporaryID()
	{
		return temporaryID;
	}

	boolean isNew()
	{
		return !stored;
	}

	boolean isModified()
	{
		return modified;
	}

	/** The date of a note: when it was made. */
	Date getDate()
	{
		return created;
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
	{
		if (m.getName().startsWith("set") && args != null && args.length == 1)
		{
			modified = true;
		}
		return super.invoke(proxy, m, args);
	}
}
