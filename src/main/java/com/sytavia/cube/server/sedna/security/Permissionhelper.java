/*
 * Checks whether the Sedna security service of a web session grants permissions on an information
 * object. Each static entry point builds a fresh instance holding the session, object and type.
 * The instance method then picks the id to check from the type and combines the service's answers.
 */
package com.sytavia.cube.server.sedna.security;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.securityservice.SecurityService;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class Permissionhelper
{
	/**
	 * Values for type: DOC_FOLDER checks the object's own Sedna or document id, CONTENT_REPOSITORY
	 * checks its database internal id, and any other value sets no id.
	 */
	public final static int DOC_FOLDER = 1;
	public final static int CONTENT_REPOSITORY = 2;

	private WebSession webSession;
	private IInformationObject informationObject;
	/**
	 * Set inside the permission loop and read by the check; a fresh instance starts with null, so
	 * an object that gets no id fails every permission.
	 */
	private String uuid;
	private int type = 0;

	public Permissionhelper(WebSession webSession, IInformationObject informationObject, int type)
	{
		this.webSession = webSession;
		this.informationObject = informationObject;
		this.type = type;
	}

	public static boolean hasPermission(WebSession webSession, IInformationObject informationObject, String permission, int type) throws Exception
	{
		Permissionhelper ph = new Permissionhelper(webSession, informationObject, type);
		return ph.hasPermission(permission);
	}

	public static boolean hasPermissions(WebSession webSession, IInformationObject informationObject, Set<String> permissions, int type) throws Exception
	{
		Permissionhelper ph = new Permissionhelper(webSession, informationObject, type);
		return ph.hasPermissions(permissions);
	}

	/**
	 * Wraps one permission in a one-element set so single and multiple checks share one path.
	 */
	private boolean hasPermission(String permission) throws Exception
	{
		Set<String> permissions = new TreeSet<String>();
		permissions.add(permission);

		return hasPermissions(permissions);
	}

	/**
	 * Every permission must pass; the result starts true and is ANDed, so an empty set or a null
	 * information object yields true, while a null security service or an unresolved id yields false.
	 */
	private boolean hasPermissions(Set<String> permissions) throws Exception
	{
		boolean result = true;

		SecurityService securityService = this.webSession.getDMSSession().getSednaSession().getSecurityService();

		if (informationObject != null)
		{
			Iterator<String> permIterator = permissions.iterator();
			// Resolved once per call; it is both the id checked for CONTENT_REPOSITORY and the
			// third argument of every service check.
			String bluelineInternalId = BluelineHelper.getDataBaseInternalId(this.webSession, this.informationObject);
			String permission;

			while (permIterator.hasNext())
			{
				permission = permIterator.next();

				// Determine the id whose permissions are checked, depending on the object type
				switch (this.type)
				{
					case DOC_FOLDER:
					{
						if ((this.informationObject instanceof Document))
						{
							Document doc = (Document)this.informationObject;
							uuid = doc.getSednaObject().getSednaId();
						}
						else if ((this.informationObject instanceof Record))
						{
							Record rec = (Record)this.informationObject;
							uuid = ((DocumentID)this.informationObject.getDocumentID()).getDocumentId();
						}

						break;
					}
					case CONTENT_REPOSITORY:
					{
						uuid = bluelineInternalId;
						break;
					}
				}

				// A permission that cannot be checked here fails the result.
				if (securityService != null && uuid != null)
				{
					// The loop keeps checking after a failure: for {read, write} with read denied,
					// result turns false and stays false even if write is granted.
					result &= securityService.hasPermission(this.uuid, permission, bluelineInternalId);
				}
				else
				{
					result = false;
				}
			}
		}

		return result;
	}
}
