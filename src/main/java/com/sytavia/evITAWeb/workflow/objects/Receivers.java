package com.sytavia.evITAWeb.workflow.objects;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.dialogs.IReceivers;

import java.util.Vector;

/**
 * The class implements the methods of the IReceivers,  
 * which are for example setup the actual receiver and holding them  
 * in a Vector List.
 * 
  */
public class Receivers implements IReceivers {

	// Members
	private Vector<ReceiverInfo> rcvrs = new Vector<ReceiverInfo>();

	/**
	 * Adds a new receiver in the list.
	 * 
	 * @param index      Index of new inserted receiver
	 * @param recipient  Unique ID of receiver
	 */
	public void add(int index, String recipient) throws EvitaWebException {

		ReceiverInfo ri = new ReceiverInfo();

		ri.id = recipient;
		rcvrs.add(index, ri);
	}


	/**
	 * Adds a new receiver in the list.
	 * 
	 * @param index      Index of new inserted receiver
	 * @param recipient  Unique ID of receiver
	 * @param editable   true if receiver can be edited
	 */
	public void add(int index, String recipient, boolean editable) throws EvitaWebException{

		ReceiverInfo ri = new ReceiverInfo();

		ri.id = recipient;
		ri.editable = editable;
		rcvrs.add(index, ri);
	}

	public void add(String recipient) throws EvitaWebException{

		ReceiverInfo ri = new ReceiverInfo();

		ri.id = recipient;
		rcvrs.add(ri);
	}

	
	/**
	 * Adds a new receiver in the list.
	 * 
	 * @param recipient  UniqueID of the receiver
	 * @param editable   true if receiver can be edited
	 */
	public void add(String recipient, boolean editable) throws EvitaWebException{

		ReceiverInfo ri = new ReceiverInfo();

		ri.id = recipient;
		ri.editable = editable;
		rcvrs.add(ri);
	}

	// removes all editable receivers
	public void clear() throws EvitaWebException {

		// Only editable receivers are dropped; non-editable ones survive clear in their original
		// order.
		Vector<ReceiverInfo> vReceivers = new Vector<ReceiverInfo>();
		for (ReceiverInfo ri : rcvrs) {

			if (!ri.editable) vReceivers.add(ri);
		}
		rcvrs = null;
		rcvrs = vReceivers;
	}
	public boolean contains(String id) throws EvitaWebException {

	    for (ReceiverInfo ri : rcvrs) {

			// A null argument or a null stored id throws a NullPointerException.
			if (ri.id.compareTo(id)==0) return true;
		}
		return false;
	}

	/**
	 * Removes a entry from receiver list at the position index.
	 * 
	 * @param index  Index of object
	 * @return Id of removed receiver
	 */
	public String forceRemove(int index) throws EvitaWebException {

		// An index out of range throws instead of returning null; a stored null would return null
		// without removing it.
		ReceiverInfo ri = rcvrs.get(index);

		if (ri != null) {

			rcvrs.remove(index);
			return ri.id;
		}
		return null;
	}

	public void forceRemove(String id) throws EvitaWebException {

		int idx = -1;
		// The loop keeps the last match, so with duplicate ids only the last one is removed.
		for (int i=0; i<rcvrs.size(); i++)
			if (rcvrs.elementAt(i).id.compareTo(id)==0)
				idx = i;
		if (idx != -1)
			forceRemove(idx);
	}

	public String get(int index) throws EvitaWebException {

		ReceiverInfo ri = rcvrs.elementAt(index);

		if (ri != null)
			return ri.id;
		return null;
	}


	public ReceiverInfo getObject(int index) throws EvitaWebException {

		return rcvrs.elementAt(index);
	}


	/**
	 * Removes a entry from receiver list at the position index.
	 * 
	 * @param index  Index of object
	 * @return Id of removed receiver
	 */
	public String remove(int index) throws EvitaWebException {

		ReceiverInfo ri = rcvrs.get(index);

		if (ri != null) {

			// Non-editable receivers can be removed only through forceRemove; this call throws and
			// leaves the list unchanged.
			if (!ri.editable)
				throw new EvitaWebException("Cannot remove receiver ["+ri.id+"]");
			else
				rcvrs.remove(index);
			return ri.id;
		}
		return null;
	}
	public void remove(String id) throws EvitaWebException {

		int idx = -1;
		// As with forceRemove, only the last entry with a matching id is removed, and a null
		// stored id throws.
		for (int i=0; i<rcvrs.size(); i++)
			if (rcvrs.elementAt(i).id.compareTo(id)==0)
				idx = i;
		if (idx!=-1)
			remove(idx);
	}

	/**
	 * Returns the number of receivers in the list. 
	 */
	public int size() throws EvitaWebException {

		return rcvrs.size();
	}
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (ReceiverInfo ri : rcvrs) 
        {
            if (ri != null) {

                if (ri.editable) 
                {
                    // Entries are appended with no separator between them.
                    sb.append("Editable : "+ri.id);
                }
                else 
                {
                    sb.append("Not Editable : "+ri.id);
                }
            }
        }
        return sb.toString();
    }
	public class ReceiverInfo {

		/**
		 * New receivers default to editable; the two-argument add calls can override this.
		 */
		public boolean	editable	= true;
		public String	id			= "";
	}
}
