/*
 * One dialog row: a participant or special key, its rule, and three rights. Each right is held in
 * three fields: current, ORG (the loaded value, used by isDirty) and TMP (the value set aside
 * while the right is inactive). The setters handle toggling inactive and active, and they link
 * read and write: checking write also checks read, and unchecking read also unchecks write.
 */
package com.sytavia.evITAWeb.components.workflow.rights.workitem;

import com.sytavia.wfl.bpmline.api.IWFWorkBasket;

public class SecurityEntry
{

	public SEActivity		admin;
	public SEActivity		adminORG;
	public SEActivity		adminTMP;

	public String			key		= "";
	public String			name	= "";
	public String			parent	= "";

	public SEActivity		read;
	public SEActivity		readORG;
	public SEActivity		readTMP;

	public IWFWorkBasket	receiver	= null;

	public int				rule;

	public boolean			special	= false;

	public SEType			type;

	public SEActivity		write;

	public SEActivity		writeORG;

	public SEActivity		writeTMP;

	public SecurityEntry(IWFWorkBasket receiver, String key, String name, String parent,
			SEType type, int rule, SEActivity read, SEActivity write, SEActivity admin)
	{
		super();
		this.receiver = receiver;
		this.key = key;
		this.name = name;
		this.type = type;
		this.rule = rule;

		this.read = read;
		readTMP = read;
		readORG = read;

		this.write = write;
		writeTMP = write;
		writeORG = write;

		this.admin = admin;
		adminTMP = admin;
		adminORG = admin;
	}

	private SecurityEntry()
	{
		super();
	};

	/**
	 * Only se_ac_checked gives true; every other value, including inactive and active, gives
	 * false.
	 */
	protected static boolean activity2Variant(SEActivity a)
	{
		boolean tmp = false;
		if (a == SEActivity.se_ac_checked)
			tmp = true;
		else if (a == SEActivity.se_ac_unchecked)
			tmp = false;

		return tmp;
	}

	/**
	 * Method setAdminAccess allows to set the admin access for the entry.
	 * 
	 * @param i
	 */
	public void setAdminAccess(SEActivity i, boolean force)
	{
		// Going inactive saves the current value in TMP, and going active restores it, as for
		// read and write.
		if (i == SEActivity.se_ac_inactive)
		{
			adminTMP = admin;
			admin = i;
		}
		else if (i == SEActivity.se_ac_active)
		{
			admin = adminTMP;
		}
		else
		{
			// A force call also resets ORG and TMP, which is how loaded rights become the original
			// state.
			admin = i;
			if (force)
			{
				adminORG = i;
				adminTMP = i;
			}
		}
	}

	/**
	 * Method setReadAccess allows to set the read access for the entry.
	 * 
	 * @param i
	 */
	public void setReadAccess(SEActivity i, boolean force)
	{
		if (i == SEActivity.se_ac_inactive)
		{
			readTMP = read;
			read = i;
		}
		else if (i == SEActivity.se_ac_active)
		{
			read = readTMP;
		}
		else
		{
			read = i;
			if (force)
			{
				readORG = i;
				readTMP = i;
			}

			// Unchecking read also unchecks write. If write is inactive, the change goes to
			// writeTMP and appears when public write is lifted.
			regardWriteAccess(i);
		}
	}

	/**
	 * Method setWriteAccess allows to set the write access for the entry.
	 * 
	 * @param i
	 */
	public void setWriteAccess(SEActivity i, boolean force)
	{
		if (i == SEActivity.se_ac_inactive)
		{
			writeTMP = write;
			write = i;
		}
		else if (i == SEActivity.se_ac_active)
		{
			write = writeTMP;
		}
		else
		{
			write = i;
			if (force)
			{
				writeORG = i;
				writeTMP = i;
			}
			// Checking write also checks read. Example: both unchecked, then
			// setWriteAccess(checked, false) leaves write checked and read checked.
			regardReadAccess(i);
		}
	}

	private void regardReadAccess(SEActivity i)
	{
		if (i == SEActivity.se_ac_checked)
		{
			if (read == SEActivity.se_ac_inactive)
				readTMP = i;
			else
				read = i;

		}
		else if (i == SEActivity.se_ac_unchecked)
			return;
	}

	private void regardWriteAccess(SEActivity i)
	{
		if (i == SEActivity.se_ac_checked)
		{
			return;
		}
		else if (i == SEActivity.se_ac_unchecked)
		{
			if (write == SEActivity.se_ac_inactive)
				writeTMP = i;
			else
				write = i;
		}
	}

	/**
	 * ORG is never set to inactive here, so an entry whose right is inactive under a public flag
	 * reports dirty.
	 */
	protected boolean isDirty()
	{
		if (read != readORG || write != writeORG || (admin != adminORG))
			return true;
		return false;
	}
}
