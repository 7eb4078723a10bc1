/*
 * Builds organisation selection grids from HTTP request parameters. createOrganisationGrid fills a
 * grid with cached groups, units, users, roles or other elements chosen by the orgaid parameter,
 * optionally narrowed to a list cached for a tab session. createSelectedOrganisationElementsGrid
 * loads a security object for a document and collects the organisational elements named in its
 * ACEs and delegate ACEs, plus elements added on the request. Both configure a
 * TabOrganisationSelection whose HTML gets two trailing line breaks, call initialize and then
 * initializeTable, and return it as the Grid.
 */
package com.sytavia.cube.server.sedna.security;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.server.dms.rights.TabOrganisationSelection;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SecurityGridHelper
{
	private SecurityGridHelper()
	{

	}

	/**
	 * Returns null when orgaid is missing or empty; an unknown orgaid still returns a grid, but
	 * with no items and no tab type set.
	 */
	public static Grid createOrganisationGrid(HttpServletRequest request, HttpSession session, WebSession webSession) throws EvitaWebException
	{
		String type = request.getParameter("orgaid");
		if( type == null || type.isEmpty() )
		{
			return null;
		}

		// Read again below as readonlyState; this copy goes through Boolean.valueOf, so a missing
		// value leaves the checkbox editable.
		String readonly = request.getParameter("readonly");

		TabOrganisationSelection tabOrga = new TabOrganisationSelection()
		{
			@Override
			public String getHtml() throws EvitaWebException
			{
				return super.getHtml() + "<BR><BR>";
			}
		};

		tabOrga.setWebSession(webSession);

		String preselect = request.getParameter("preselect");
		if (preselect != null && !preselect.equals(""))
		{
			tabOrga.setPreSelectedIds(new String[]
			{
				preselect
			});
		}

		String radio = request.getParameter("radio");
		if (radio != null)
		{
			tabOrga.setRadio(radio);
		}


		String readonlyState = request.getParameter("readonly");
		if (readonlyState != null)
		{
			tabOrga.setReadonlyState(Boolean.parseBoolean(readonlyState));
		}

		String showMail = request.getParameter("showmail");
		if( showMail != null)
		{
			tabOrga.setShowMail(Boolean.parseBoolean(showMail));
		}

		String tabSessionId = request.getParameter("tabsessionForOrga");
		List<String> possibleselection = null;
		if (tabSessionId != null)
		{
			possibleselection = webSession.getCache().getPossibleOrgaSelection(tabSessionId);
			// An empty cached list is turned into null so that sublist adds every element instead
			// of none.
			if (possibleselection != null && possibleselection.isEmpty())
				possibleselection = null;
		}
		Map<String, OrganizationalElement> orgaItems = new HashMap<String, OrganizationalElement>();

		// Each branch fills orgaItems by id; for "all" the five sources share one map, so an id
		// present in two sources keeps the element from the later one.
		if ("group".equals(type))
		{
			sublist(orgaItems, webSession.getOrganizationCache().getGroups(), possibleselection);
			tabOrga.setTabType(TabOrganisationSelection.GROUP);
		}
		else if ("unit".equals(type))
		{
			sublist(orgaItems, webSession.getOrganizationCache().getUnits(), possibleselection);
			tabOrga.setTabType(TabOrganisationSelection.UNIT);
		}
		else if ("user".equals(type))
		{
			addUserImpl(webSession, orgaItems, request, possibleselection);
			tabOrga.setTabType(TabOrganisationSelection.USER);
		}
		else if ("role".equals(type))
		{
			sublist(orgaItems, webSession.getOrganizationCache().getRoles(), possibleselection);
			tabOrga.setTabType(TabOrganisationSelection.ROLE);
		}
		else if ("csbwbuser".equals(type))
		{
			sublist(orgaItems, webSession.getOrganizationCache().getCSBWorkbasketAssociatedOrgaElements(), possibleselection);
			tabOrga.setTabType(TabOrganisationSelection.USER);
		}
		else if ("all".equals(type))
		{
			sublist(orgaItems, webSession.getOrganizationCache().getGroups(), possibleselection);
			sublist(orgaItems, webSession.getOrganizationCache().getUnits(), possibleselection);
			addUserImpl(webSession, orgaItems, request, possibleselection);
			sublist(orgaItems, webSession.getOrganizationCache().getRoles(), possibleselection);
			sublist(orgaItems, webSession.getOrganizationCache().getGenerics(), possibleselection);
			tabOrga.setTabType("all");
		}

		// The raw orgaid value is stored as well, so "csbwbuser" stays distinguishable from "user"
		// although both use the USER tab type.
		tabOrga.setOrgaId(type);

		tabOrga.setHttpRequest(request);
		tabOrga.setOrganisationItems(orgaItems);
		tabOrga.getConfiguration().getCheckBox().setAvailable(true);
		tabOrga.getConfiguration().getCheckBox().setReadOnly(Boolean.valueOf(readonly));
		tabOrga.getConfiguration().setShowOpenLink(false);

		tabOrga.initialize();
		tabOrga.initializeTable();
		
		return tabOrga;
	}

	/**
	 * Returns null if docid, dialogMode or securitytype is missing or empty, if openertabsession
	 * or searchretention is absent, if securitytype is not an integer, or if no security object is
	 * found; searchretention counts as true only for the exact string "true".
	 */
	public static Grid createSelectedOrganisationElementsGrid(HttpServletRequest request, HttpSession session, WebSession webSession) throws EvitaWebException
	{
		String informationObjectId = request.getParameter("docid");
		if (informationObjectId == null || "".equals(informationObjectId))
			return null;

		String dialogMode = request.getParameter("dialogMode");
		if (dialogMode == null || "".equals(dialogMode))
			return null;

		String openertabsession = request.getParameter("openertabsession");
		if (openertabsession == null)
			return null;

		String searchretention = request.getParameter("searchretention");
		if (searchretention == null)
			return null;

		boolean searchretentionBoolValue = false;
		if ("true".equals(searchretention))
		{
			searchretentionBoolValue = true;
		}

		String securityType = request.getParameter("securitytype");
		if (securityType == null || "".equals(securityType))
			return null;
		int securityTypeInt = 0;
		try
		{
			securityTypeInt = Integer.parseInt(securityType);
		}
		catch (NumberFormatException nfe)
		{
			return null;
		}
		boolean fromcache = false;
		// The fromcache flag is read only for security type 6; for other types it stays false even
		// if the parameter is sent.
		if (securityTypeInt == 6)
		{
			String fcre = request.getParameter("fromcache");
			if ("true".equals(fcre))
			{
				fromcache = true;
			}
		}

		SecurityObject sicherheitsObject = null;

		// Types 1, 2, 4 and 6 pass fromcache to getSecurityObject, and types 3 and 5 use the
		// overload without it. Any other number leaves the object null, so the method returns
		// null.
		switch (securityTypeInt)
		{
		case 1:
		case 2:
		case 4:
		case 6:
			sicherheitsObject = SecurityHelper.getSecurityObject(openertabsession, informationObjectId, securityTypeInt, searchretentionBoolValue, webSession, fromcache);
			break;
		case 3:
		case 5:
			sicherheitsObject = SecurityHelper.getSecurityObject(openertabsession, informationObjectId, securityTypeInt, searchretentionBoolValue, webSession);
			break;
		}

		if (sicherheitsObject == null)
		{
			return null;
		}
		TabOrganisationSelection tabOrga = new TabOrganisationSelection()
		{
			@Override
			public String getHtml() throws EvitaWebException
			{
				return super.getHtml() + "<BR><BR>";
			}
		};
		String readonly = request.getParameter("readonly");
		if (readonly != null)
		{
			tabOrga.setReadonlyState(Boolean.parseBoolean(readonly));
		}
		tabOrga.setSearchretention(searchretentionBoolValue);
		String inheartRights = request.getParameter("inheartRights");

		tabOrga.setWebSession(webSession);

		Map<String, OrganizationalElement> orgaItems = new HashMap<String, OrganizationalElement>();
		Vector<Ace> aces = new Vector<Ace>();
		// dialog modes 0 and 2 show instance rights, mode 1 shows information object type rights
		if (dialogMode.equals(String.valueOf(0)) || dialogMode.equals(String.valueOf(2)))
		{
			if (sicherheitsObject.getInstanceRights() != null && sicherheitsObject.getInstanceRights().getAcl() != null)
			{
				// With inheartRights true on a node, the backup ACEs are listed and also copied
				// over the live instance ACL, replacing its ACEs, so the next line adds the
				// restored entries again; the id check below drops the repeats.
				if (inheartRights != null && Boolean.parseBoolean(inheartRights) && sicherheitsObject instanceof NodeSecurityObject)
				{
					aces.addAll(((NodeSecurityObject) sicherheitsObject).getInstanceRightsBackup().getAcl().getAces());
					((NodeSecurityObject) sicherheitsObject).getInstanceRights().getAcl().getAces()
							.clear();
					((NodeSecurityObject) sicherheitsObject).getInstanceRights().getAcl().getAces()
							.addAll(((NodeSecurityObject) sicherheitsObject).getInstanceRightsBackup().getAcl().getAces());
				}

				aces.addAll(sicherheitsObject.getInstanceRights().getAcl().getAces());
			}
		}
		else if (dialogMode.equals(String.valueOf(1)))
		{
			if (sicherheitsObject.getInformationObjectTypeRights() != null && sicherheitsObject.getInformationObjectTypeRights().getAcl() != null)
				aces.addAll(sicherheitsObject.getInformationObjectTypeRights().getAcl().getAces());
		}
		// Maps organisational element id to name and records which ids are already listed; the
		// first ACE seen for an id wins, e.g. two ACEs for the same group add it once.
		HashMap<String, String> orgaIdsMap = new HashMap<String, String>();
		Ace ace;
		for (int pos = 0; pos < aces.size(); pos++)
		{
			ace = aces.get(pos);
			if (ace.getOrganizationalElement() != null && !orgaIdsMap.containsKey(ace.getOrganizationalElement().getId()))
			{
				String organisationId = ace.getOrganizationalElement().getId();
				orgaIdsMap.put(organisationId, ace.getOrganizationalElement().getName());
				orgaItems.put(organisationId, ace.getOrganizationalElement());
			}
		}
		// Cleared so the list can be reused for the delegate ACEs of the same mode.
		aces.clear();
		if (dialogMode.equals(String.valueOf(0)) || dialogMode.equals(String.valueOf(2)))
		{
			if (sicherheitsObject.getInstanceRights() != null && sicherheitsObject.getInstanceRights().getAcl() != null)
			{

				// In the inherit case the delegate list of the live ACL is restored from the
				// backup, but none of its entries go into aces, so no delegate elements reach the
				// grid.
				if (inheartRights != null && Boolean.parseBoolean(inheartRights) && sicherheitsObject instanceof NodeSecurityObject)
				{
					sicherheitsObject.getInstanceRights().getAcl()
							.getDelegateAces().clear();
					sicherheitsObject.getInstanceRights().getAcl()
							.getDelegateAces()
							.addAll(((NodeSecurityObject) sicherheitsObject).getInstanceRightsBackup().getAcl().getDelegateAces());
				}
				else
				{
					aces.addAll(sicherheitsObject.getInstanceRights().getAcl().getDelegateAces());
				}
			}
		}
		else if (dialogMode.equals(String.valueOf(1)))
		{
			if (sicherheitsObject.getInformationObjectTypeRights() != null && sicherheitsObject.getInformationObjectTypeRights().getAcl() != null)
				aces.addAll(sicherheitsObject.getInformationObjectTypeRights().getAcl().getDelegateAces());
		}

		for (int pos = 0; pos < aces.size(); pos++)
		{
			ace = aces.get(pos);
			if (ace.getOrganizationalElement() != null && !orgaIdsMap.containsKey(ace.getOrganizationalElement().getId()))
			{
				// A delegate ACE for this one fixed element id is skipped only when its grant
				// status is 3; with any other status, or for any other element, it is listed.
				if (!ace.getOrganizationalElementId().equals("00000004-0007-9000-0000-000000000002") || ace.getGrantStatus() != 3)
				{
					String organisationId = ace.getOrganizationalElement().getId();
					orgaIdsMap.put(organisationId, ace.getOrganizationalElement().getName());
					orgaItems.put(organisationId, ace.getOrganizationalElement());
				}
			}
		}

		String orgaAddItems = request.getParameter("addedorgaitems");
		if (orgaAddItems != null && !orgaAddItems.isEmpty())
		{
			// Ids are separated by semicolons; for "a;b;a" where a and b are cached and not yet
			// listed, returnOrgaAdd becomes "a;b;", since the second a is already in orgaIdsMap.
			// Ids unknown to the cache are dropped.
			String orgaIds[] = orgaAddItems.split(";");
			String returnOrgaAdd = "";
			for (int pos = 0; pos < orgaIds.length; pos++)
			{
				OrganizationalElement organisationalElement = webSession.getOrganizationCache().getOrganizationalElement(orgaIds[pos]);

				if (organisationalElement != null && !orgaIdsMap.containsKey(organisationalElement.getId()))
				{
					returnOrgaAdd += organisationalElement.getId() + ";";
					orgaIdsMap.put(organisationalElement.getId(), organisationalElement.getName());
					orgaItems.put(organisationalElement.getId(), organisationalElement);
				}
			}
			tabOrga.setAddedorgaitems(returnOrgaAdd);
		}
		// Every value of the multi-valued auswahl parameter becomes a preselected id; the array is
		// null when the parameter is absent.
		String[] linkTitle = request.getParameterValues("auswahl");
		tabOrga.setPreSelectedIds(linkTitle);

		tabOrga.setTabType("selected");

		tabOrga.setDialogMode(dialogMode);
		tabOrga.setSecurityType(securityType);
		tabOrga.setInformationObjectId(informationObjectId);
		tabOrga.setOpenertabsession(openertabsession);
		tabOrga.setHttpRequest(request);
		tabOrga.setOrganisationItems(orgaItems);
		tabOrga.getConfiguration().getCheckBox().setAvailable(true);
		// Unlike createOrganisationGrid, the checkboxes here are never read-only; the readonly
		// parameter only sets the readonly state.
		tabOrga.getConfiguration().getCheckBox().setReadOnly(false);
		tabOrga.getConfiguration().setShowOpenLink(false);

		tabOrga.initialize();
		tabOrga.initializeTable();
		
		return tabOrga;
	}

	/**
	 * Adds cached users, narrowed by possibleselection like the other sources; when
	 * skipUserWithoutEmail is "1", User elements whose encrypted email is null are left out, while
	 * non-User elements pass through.
	 */
	private static void addUserImpl(WebSession webSession, Map<String, OrganizationalElement> orgaItems, HttpServletRequest iRequest, List<String> possibleselection)
	{
		Map<String, OrganizationalElement> subset = new HashMap<String, OrganizationalElement>();
		sublist(subset, webSession.getOrganizationCache().getUsers(), possibleselection);

		if ("1".equals(iRequest.getParameter("skipUserWithoutEmail")))
		{
			for (Map.Entry<String, OrganizationalElement> e : subset.entrySet())
			{
				OrganizationalElement orgElement = e.getValue();
				if (orgElement instanceof com.sytavia.cube.client.common.organization.User && ((com.sytavia.cube.client.common.organization.User)orgElement).getEmailEncrypted()==null)
					continue;
				orgaItems.put(e.getKey(), orgElement);
			}
		}
		else
		{
			orgaItems.putAll(subset);
		}
	}

	/**
	 * Copies source into target: all of it when subLst is null, otherwise only the keys in subLst
	 * that exist in source. For subLst ["u1","x"] with only u1 in source, target gains just u1,
	 * and an empty subLst adds nothing.
	 */
	private static void sublist(Map<String, OrganizationalElement> target, Map<String, OrganizationalElement> source, List<String> subLst)
	{
		if (subLst == null)
		{
			target.putAll(source);
		}
		else
		{
			for (String key : subLst)
			{
				OrganizationalElement orgElement = source.get(key);
				if (orgElement != null)
					target.put(key, orgElement);
			}
		}
	}
	
}
