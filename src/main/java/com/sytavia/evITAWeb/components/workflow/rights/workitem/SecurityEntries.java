/*
 * Holds the editable access rights of a process instance for a rights dialog, and keeps them in
 * the HTTP session under a key that ends with the "subsession" request parameter.
 * setProcessInstance first adds three fixed special entries. It then loads the read, write and
 * admin right lists from the parent's pi and merges their rows into one SecurityEntry per key in
 * specialEntries. Rows with rule 1 only set the public flags. While a public flag is on, every
 * entry's matching right is marked inactive. save clears all three lists and rewrites them from
 * the checked entries or a single public row, and undo rebuilds everything from the instance.
 */
package com.sytavia.evITAWeb.components.workflow.rights.workitem;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFAccessRightEntries;
import com.sytavia.wfl.bpmline.api.IWFAccessRightEntry;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SecurityEntries
{
	/**
	 * Key prefix for the session attribute. The "subsession" parameter is appended, so separate
	 * dialogs in one session keep separate state.
	 */
	private static final String		SESSION_VAR				= "SEC_ENTRIES_";

	public IWFAccessRightEntries	adminRights				= null;
	/**
	 * The ORG flags hold the state as loaded from the instance; isDirty compares the live flags
	 * against them.
	 */
	public boolean					publicRead				= false;
	public boolean					publicReadORG			= false;
	public boolean					publicWrite				= false;
	public boolean					publicWriteORG			= false;

	/**
	 * The three right lists are fetched in setProcessInstance and written back by save, so save
	 * relies on them having been loaded.
	 */
	public IWFAccessRightEntries	readRights				= null;

	/**
	 * Keyed by workbasket id or by one of the fixed special keys. The TreeMap makes iteration
	 * follow key order.
	 */
	public Map<String, SecurityEntry>	specialEntries			= new TreeMap<String, SecurityEntry>();
	/**
	 * Built with the HashMap copy constructor, which copies references only, so the backup shares
	 * its SecurityEntry objects with specialEntries.
	 */
	public Map<String, SecurityEntry>	specialEntriesBkUp		= new HashMap<String, SecurityEntry>();

	public IWFAccessRightEntries	writeRights				= null;

	protected CubePISecurityDialog	parent					= null;

	public SecurityEntries(CubePISecurityDialog parent)
	{
		super();
		this.parent = parent;
	}

	/**
	 * session.getAttribute returns null when nothing is stored under the key for this subsession.
	 */
	public static SecurityEntries getFromSession(HttpServletRequest request, HttpSession session)
	{
		return (SecurityEntries)session.getAttribute(SESSION_VAR
				+ EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession")));
	}

	public static void removeFromSession(HttpServletRequest request, HttpSession session)
	{
		session.removeAttribute(SESSION_VAR
				+ EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession")));
	}

	public static void storeInSession(HttpServletRequest request, HttpSession session, SecurityEntries entries)
	{
		session.setAttribute(
				SESSION_VAR + EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession")),
				entries);
	}

	/* METHODS */

	public SecurityEntry addSecurityEntry(IWFWorkBasket wb) throws BpmLineException
	{
		String key = "";
		String name = "";
		String parent = "";
		// 20 = rule for a single participant (workbasket)
		int rule = 20;
		SEActivity read = SEActivity.se_ac_unchecked;
		SEActivity write = SEActivity.se_ac_unchecked;
		SEActivity admin = SEActivity.se_ac_unchecked;
		SEType type = SEType.se_ty_invalid;
		key = wb.getId();
		name = wb.getName();
		int wbType = wb.getType();
		// Maps the workbasket type to an entry type; any other type value leaves se_ty_invalid.
		if (wbType == 1 || wbType == 4 || wbType == 16)
		{
			type = SEType.se_ty_person;
		}
		else if (wbType == 2 || wbType == 8)
			type = SEType.se_ty_workbasket;

		// A new entry starts with read, write and admin all unchecked.
		SecurityEntry entry = new SecurityEntry(wb, key, name, parent, type, rule, read, write, admin);

		/* It is necessary to add the new entry to the map to be able to save
		 * it, as save() loops through the map.
		 */
		if (!specialEntries.containsKey(key))
		{
			// When the key is already present, the map keeps its existing entry and the object
			// returned below is a separate one that is not in the map.
			specialEntries.put(key, entry);
		}

		// Brings the new entry in line with any public flag that is on, so its read or write shows
		// as inactive like every other entry.
		change2Inactive(entry);
		return entry;
	}

	public void change2Inactive(SecurityEntry entry)
	{
		// force is false, so readORG is untouched and the current value is kept in readTMP for
		// later restoring.
		if (publicRead)
			entry.setReadAccess(SEActivity.se_ac_inactive, false);
		if (publicWrite)
			entry.setWriteAccess(SEActivity.se_ac_inactive, false);
	}

	public void changeAll2Inactive()
	{
		// force is true because the flag is already set. addAccessRightEntry sets publicRead
		// directly without touching entries, so this call is what marks each entry inactive.
		if (publicRead)
			setPublicRead(publicRead, true);
		if (publicWrite)
			setPublicWrite(publicWrite, true);
	}

	public Map<String,SecurityEntry> getSpecialEntries()
	{
		return specialEntries;
	}

	public boolean isPublicRead()
	{
		return publicRead;
	}

	public boolean isPublicWrite()
	{
		return publicWrite;
	}

	public void save() throws BpmLineException
	{
		// access types: 1 = read, 2 = write, 3 = admin; rule 1 = everybody
		writeRights.removeAll();
		// Public write replaces all per-entry write rows with one row: access type 2, rule 1, no
		// participant.
		if (publicWrite)
		{
			int a = 2;
			int b = 1;
			writeRights.addNewEntry(null, a, b);
			writeRights.update();
		}
		else
			saveAccessRightEntries(writeRights, 2);

		readRights.removeAll();
		if (publicRead)
		{

			readRights.addNewEntry(null, 1, 1);
			readRights.update();
		}
		else
			saveAccessRightEntries(readRights, 1);

		// Admin has no public option, so it is always rebuilt from the entries.
		adminRights.removeAll();
		saveAccessRightEntries(adminRights, 3);
	}

	public void setProcessInstance() throws EvitaWebException, BpmLineException
	{
		// Adds the fixed rows first so they show even when the instance has no such rights. Loaded
		// rows with those keys then update them instead of creating them.
		addDefaultEntries();
		if (parent != null && parent.pi != null)
		{
			readRights = null;
			readRights = parent.pi.getAccessRightEntries(1);
			addAccessRightEntries(readRights);

			writeRights = null;
			writeRights = parent.pi.getAccessRightEntries(2);
			addAccessRightEntries(writeRights);

			adminRights = null;
			adminRights = parent.pi.getAccessRightEntries(3);
			addAccessRightEntries(adminRights);

			// Runs after all three lists are loaded, so the public flags found in any list are
			// applied to every entry.
			changeAll2Inactive();
		}

		// Snapshot taken after loading, so the backup reflects the instance state.
		backUpForUndo();
	}

	public void setSpecialEntries(Map<String,SecurityEntry> specialEntries)
	{
		this.specialEntries = specialEntries;
	}

	public int size()
	{
		return specialEntries.size();
	}

	/*
	 * Private Methods
	 */
	private void addAccessRightEntries(IWFAccessRightEntries entries) throws BpmLineException
	{
		// A null list is skipped.
		if (entries != null)
			for (int i = 0; i < entries.getCount(); i++)
			{
				addAccessRightEntry(entries.getItem(i));
			}
	}

	/**
	 * Turns one right row into entry state. An entry holding several rights arrives as several
	 * rows and is merged. Example: workbasket W has rows (access 1, rule 20) and (access 3, rule
	 * 20). The first row creates W with read checked. The second finds W and calls
	 * setAdminAccess(checked, true), so admin and adminORG become checked.
	 */
	private void addAccessRightEntry(IWFAccessRightEntry e) throws BpmLineException
	{
		if (e != null)
		{
			int rule = e.getRuleType();
			int accessType = e.getAccessType();
			String key = "";
			String name = "";
			String parent = "";
			SEType type = SEType.se_ty_invalid;
			SEActivity read = SEActivity.se_ac_unchecked;
			SEActivity write = SEActivity.se_ac_unchecked;
			SEActivity admin = SEActivity.se_ac_unchecked;
			IWFWorkBasket receiver = null;

			if (rule == 20)
			{
				// Gets the workbasket
				receiver = e.getParticipant();
				// A participant row without a workbasket is ignored.
				if (receiver == null)
					return;

				int wbType = receiver.getType();
				if (wbType == 1 || wbType == 4 || wbType == 16)
				{
					type = SEType.se_ty_person;
				}
				else if (wbType == 2 || wbType == 8)
					type = SEType.se_ty_workbasket;

				key = receiver.getId();
				name = receiver.getName();
				if (accessType == 1)     read = SEActivity.se_ac_checked;
				else if (accessType == 2)    write = SEActivity.se_ac_checked;
				else if (accessType == 3)  admin = SEActivity.se_ac_checked;
			}
			else if (rule == 1)
			{
				// everybody: only the public flags are set
				name = "";
				type = SEType.se_ty_special;
				if (accessType == 1)
				{
					publicRead = true;
					// ORG is set as well, so a flag loaded from the instance does not count as a
					// change.
					publicReadORG = publicRead;
				}
				else if (accessType == 2)
				{
					publicWrite = true;
					publicWriteORG = publicWrite;
				}
				// Returns before the map code, so rule 1 never creates an entry.
				return;
			}
			else if (rule == 5)
			{
				key = "0000_wfRT_CREATINGACTOR";
				name = EvitaWebHelper.getLocalizedText(this.parent.getIntl(), "TXT_PIRIGHTS_CREATINGACTOR");
				type = SEType.se_ty_special;
				if (accessType == 1) read = SEActivity.se_ac_checked;
				else if (accessType == 2) write = SEActivity.se_ac_checked;
				else if (accessType == 3) admin = SEActivity.se_ac_checked;
			}
			else if (rule == 7)
			{
				key = "0001_wfRT_CURRENTACTOR";
				name = EvitaWebHelper.getLocalizedText(this.parent.getIntl(), "TXT_PIRIGHTS_CURRENTACTOR");
				type = SEType.se_ty_special;
				if (accessType == 1) read = SEActivity.se_ac_checked;
				else if (accessType == 2) write = SEActivity.se_ac_checked;
				else if (accessType == 3) admin = SEActivity.se_ac_checked;
			}
			else if (rule == 6)
			{
				key = "0002_wfRT_PRECEEDINGPARTS";
				name = EvitaWebHelper.getLocalizedText(this.parent.getIntl(), "TXT_PIRIGHTS_PRECEEDINGPARTS");
				type = SEType.se_ty_special;
				// Rule 6 only carries read or write; an access type 3 row leaves admin unchecked.
				if (accessType == 1) read = SEActivity.se_ac_checked;
				else if (accessType == 2) write = SEActivity.se_ac_checked;
			}

			/*
			 * Special Entries
			 */
			if (!specialEntries.containsKey(key))
			{
				SecurityEntry tmp = new SecurityEntry(receiver, key, name, parent, type, rule, read, write, admin);
				specialEntries.put(key, tmp);
			}
			else
			{
				SecurityEntry tmp = specialEntries.get(key);
				// force true also sets ORG and TMP, so rights loaded here count as the original
				// state.
				if (accessType == 1)
				{
					tmp.setReadAccess(read, true);
				}
				if (accessType == 2)
				{
					tmp.setWriteAccess(write, true);
				}
				if (accessType == 3)
				{
					tmp.setAdminAccess(admin, true);
				}
			}
		}
	}

	/**
	 * Creates the creating-actor (rule 5), current-actor (rule 7) and preceding-participants (rule
	 * 6) rows with no receiver and all rights unchecked. Keys already present are left as they
	 * are.
	 */
	private void addDefaultEntries() throws EvitaWebException
	{
		String id = "";
		String name = "";
		String parent = "";
		SEType type = SEType.se_ty_special;
		SEActivity read = SEActivity.se_ac_unchecked;
		SEActivity write = SEActivity.se_ac_unchecked;
		SEActivity admin = SEActivity.se_ac_unchecked;
		int rule = 5;

		id = "0000_wfRT_CREATINGACTOR";
		if (!specialEntries.containsKey(id))
		{
			name = EvitaWebHelper.getLocalizedText(this.parent.getIntl(), "TXT_PIRIGHTS_CREATINGACTOR");
			SecurityEntry tmp = new SecurityEntry(null, id, name, parent, type, rule, read, write, admin);
			specialEntries.put(id, tmp);
		}

		rule = 7;
		id = "0001_wfRT_CURRENTACTOR";
		if (!specialEntries.containsKey(id))
		{
			name = EvitaWebHelper.getLocalizedText(this.parent.getIntl(), "TXT_PIRIGHTS_CURRENTACTOR");
			SecurityEntry tmp = new SecurityEntry(null, id, name, parent, type, rule, read, write, admin);
			specialEntries.put(id, tmp);
		}

		rule = 6;
		id = "0002_wfRT_PRECEEDINGPARTS";
		if (!specialEntries.containsKey(id))
		{
			name = EvitaWebHelper.getLocalizedText(this.parent.getIntl(), "TXT_PIRIGHTS_PRECEEDINGPARTS");
			SecurityEntry tmp = new SecurityEntry(null, id, name, parent, type, rule, read, write, admin);
			specialEntries.put(id, tmp);
		}
	}

	private void backUpForUndo() throws EvitaWebException
	{
		specialEntriesBkUp = new HashMap<String, SecurityEntry>(specialEntries);
	}

	/**
	 * Writes one row per entry whose right for rightDefine is se_ac_checked, using the entry's
	 * receiver (null for the special rows) and rule. Inactive or unchecked rights are not written.
	 * A rightDefine other than 1 to 3 leaves tmp null, so nothing is added before update.
	 */
	private void saveAccessRightEntries(IWFAccessRightEntries toSave, int rightDefine)
			throws BpmLineException
	{
		for (SecurityEntry entry : specialEntries.values())
		{

			/* If the entry is checked for this right, save it */
			SEActivity tmp = null;
			switch (rightDefine)
			{
				case 1:
					tmp = entry.read;
					break;
				case 2:
					tmp = entry.write;
					break;
				case 3:
					tmp = entry.admin;
					break;
			}

			if (tmp == SEActivity.se_ac_checked)
			{
				toSave.addNewEntry(entry.receiver, rightDefine, entry.rule);
			}
		}
		toSave.update();
	}

	/**
	 * The creating-actor and current-actor keys are never removed; any other key, including the
	 * preceding-participants one, can be. Null keys are skipped.
	 */
	protected void deleteEntries(String[] selected)
	{
		if (selected != null)
			for (int i = 0; i < selected.length; i++)
			{
				String key = selected[i];
				if (key != null && key.compareTo("0000_wfRT_CREATINGACTOR") != 0 && key.compareTo(
						"0001_wfRT_CURRENTACTOR") != 0)
				{
					specialEntries.remove(key);
				}
			}
	}

	/**
	 * Checks the public flags first, then stops at the first entry that reports a change.
	 */
	protected boolean isDirty()
	{
		if (publicRead != publicReadORG)
			return true;
		if (publicWrite != publicWriteORG)
			return true;
		boolean tmp = false;
		Iterator<SecurityEntry> it = specialEntries.values().iterator();
		for (; it.hasNext() && !tmp;)
		{
			SecurityEntry e = it.next();
			tmp = e.isDirty();
		}
		return tmp;
	}

	/**
	 * Unless force is set, does nothing when the flag is unchanged. On marks each entry's read
	 * inactive and keeps its value in readTMP; off restores that value. Example: read checked,
	 * then setPublicRead(true) gives read inactive with readTMP checked, and setPublicRead(false)
	 * gives read checked again.
	 */
	protected void setPublicRead(boolean on, boolean force)
	{
		if (publicRead == on && !force)
			return;
		publicRead = on;
		SEActivity tmp = (on) ? SEActivity.se_ac_inactive : SEActivity.se_ac_active;
		Iterator<SecurityEntry> it = specialEntries.values().iterator();
		while (it.hasNext())
		{
			SecurityEntry v = it.next();
			v.setReadAccess(tmp, false);
		}
	}

	protected void setPublicWrite(boolean on, boolean force)
	{
		if (publicWrite == on && !force)
			return;
		publicWrite = on;
		SEActivity tmp = (on) ? SEActivity.se_ac_inactive : SEActivity.se_ac_active;
		Iterator<SecurityEntry> it = specialEntries.values().iterator();
		while (it.hasNext())
		{
			SecurityEntry v = it.next();
			v.setWriteAccess(tmp, false);
		}
	}

	/**
	 * Undo reloads everything from the process instance and returns false when no instance is
	 * attached. Existing entries and public flags are dropped and rebuilt from the loaded state.
	 */
	protected boolean undo() throws EvitaWebException
	{
		boolean b = false;
		try
		{
			if (parent.pi != null)
			{
				// A fresh map brings back rows removed by deleteEntries and drops rows added since
				// loading. The flags are reset because loading only ever sets them to true.
				specialEntries = new TreeMap<String, SecurityEntry>();
				publicRead = false;
				publicReadORG = false;
				publicWrite = false;
				publicWriteORG = false;
				setProcessInstance();
				b = true;
			}
		}
		catch (BpmLineException e)
		{
			// BpmLineException is wrapped so callers only handle EvitaWebException.
			throw new EvitaWebException(e);
		}

		return b;
	}
}
