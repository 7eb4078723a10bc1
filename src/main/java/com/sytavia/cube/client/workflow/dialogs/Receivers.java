package com.sytavia.cube.client.workflow.dialogs;

import java.util.Iterator;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Generic receivers vector
 */
public class Receivers implements IsCubeSerializable {
  private static final long serialVersionUID = 4795597082889965669L;
  protected com.sytavia.cubeHelper.client.objects.CrossVector<ReceiverInfo>    rcvrs;

  /**
   * Constructor
   */
  public Receivers() {
    super();
    this.rcvrs = new com.sytavia.cubeHelper.client.objects.CrossVector<ReceiverInfo>();
  }

  /**
   * Entries added here keep the ReceiverInfo default for the editable flag and skip the duplicate
   * check done by add(String, boolean).
   */
  public void add(String aReceiverInfo) {
    ReceiverInfo R = new ReceiverInfo();
    R.setId(aReceiverInfo);
    rcvrs.add(R);
  }
  
  /**
   * Add a receiver to the vector <br>
   * 
   * @param anEntry - the receiver this time
   * @param aDynamic - shows if the entry is static or dynamic <br>
   *        dynamic entries are editable and can be removed again
   */
  public void add(String anEntry, boolean aDynamic) {
    // Only dynamic adds are deduplicated, and only against another dynamic entry with the same id;
    // static adds are always appended, so one id can appear more than once.
    if (aDynamic && contains(anEntry, aDynamic))
      return;

    ReceiverInfo R = new ReceiverInfo();
    R.setId(anEntry);
    R.setEditable(aDynamic);
    rcvrs.add(R);
  }

  /**
   * Remove only dynamic entries
   */
  public void clear() {
    // The vector is rebuilt rather than edited in place, keeping static entries in their original
    // order and dropping every editable one.
    com.sytavia.cubeHelper.client.objects.CrossVector<ReceiverInfo> newrcvrs = new com.sytavia.cubeHelper.client.objects.CrossVector<ReceiverInfo>();
    for (ReceiverInfo in : rcvrs)
      if (!in.isEditable())
        newrcvrs.add(in);
    rcvrs = null;
    rcvrs = newrcvrs;
  }

  /**
   * Checks whether a receiver is present in the list. <br>
   * Does not check whether the entries are static or dynamic
   */
  public boolean contains(String anEntry) {
    for (ReceiverInfo in : rcvrs)
      if (in.getId().compareTo(anEntry)==0)
        return true;
    return false;
  }

  /**
   * Checks whether a receiver is present as a static or dynamic entry <br>
   * 
   * @param anEntry - the receiver to check
   * @param aDynamic - the static or dynamic flag
   */
  public boolean contains(String anEntry, boolean aDynamic) {
    for (ReceiverInfo in : rcvrs)
      if (in.getId().compareTo(anEntry) == 0 &&
          in.isEditable() == aDynamic)
        return true;
    return false;
  }

  /**
   * Forcibly removes an entry
   */
  public String forceRemove(int anIndex) {
    ReceiverInfo R = rcvrs.get(anIndex);
    if (R != null) {
      rcvrs.remove(anIndex);
      return R.getId();
    }
    return null;
  }

  /**
   * Forcibly removes an entry
   */
  public void forceRemove(String aGroupName) {
    // The loop keeps the last matching index, so when an id occurs more than once only its last
    // occurrence is removed; an id not found changes nothing.
    int idx = -1;
    for (int i = 0; i < rcvrs.size(); i++) {
        ReceiverInfo in = rcvrs.elementAt(i);
        if (in.getId().compareTo(aGroupName) == 0)
          idx = i;
    }
    if (idx != -1)
      forceRemove(idx);
  }

  /**
   * Get an entry
   */
  public String get(int i) {
    ReceiverInfo s = rcvrs.elementAt(i);
    if (s != null)
      return s.getId();
    return null;
  }

  /**
   * Get the receiver info for an entry in the vector
   */
  public ReceiverInfo get(String anEntry) {
     Iterator<ReceiverInfo> iter = rcvrs.iterator();
     while (iter.hasNext()) {
         ReceiverInfo in = iter.next();
         if (in.getId().compareTo(anEntry) == 0)
             return in;
     }
    return null;
  }

  /**
   * Returns a receiver from the vector
   */
  public ReceiverInfo getReceiverInfo(int anIndex) {
    ReceiverInfo R = rcvrs.elementAt(anIndex);
    if (R != null)
      return R;
    return null;
  }

  /**
   * Checks if a receiver is dynamic entry <br>
   * 
   * @param anEntry - the receiver to check
   */
  public boolean isEditable(String anEntry) {
    for (ReceiverInfo in : rcvrs)
        if (in.getId().compareTo(anEntry) == 0 &&
            in.isEditable()) 
          return true;
    return false;
  }

  /**
   * Removes only dynamic entries, checks if the entry is dynamic first!
   */
  public String remove(int anIndex) throws RPCException {
    ReceiverInfo R = rcvrs.get(anIndex);
    if (R != null) {
      // Static entries are refused with an RPCException and the vector is left unchanged.
      if (!R.isEditable())
        throw new RPCException("Cannot remove receiver [" + R.getId() + "]");
      
      rcvrs.remove(anIndex);
      return R.getId();
    }
    return null;
  }

  /**
   * Removes only dynamic entries, checks if the entry is dynamic first!
   */
  public void remove(String aGroupName) throws RPCException {
    // As in forceRemove, only the last entry with this id is taken, and a missing id is silently
    // ignored instead of throwing.
    int idx = -1;
    for (int i = 0; i < rcvrs.size(); i++) {
        ReceiverInfo in = rcvrs.elementAt(i);
        if (in.getId().compareTo(aGroupName) == 0)
          idx = i;
    }
    if (idx != -1)
      remove(idx);
  }

  /**
   * Returns the size of the vector with the receivers
   */
  public int size() {
    return rcvrs.size();
  }

  /**
   * Returns whether this object contains elements
   */
  public boolean isEmpty() {
    return rcvrs.isEmpty();
  }

  /**
   * Convert receivers to semicolon separated values
   */
  
  public String toCSV() {
    // Every id is followed by a semicolon, including the last, so two receivers give "a;b;" and an
    // empty vector gives "".
    StringBuilder R = new StringBuilder();
    for (ReceiverInfo i : rcvrs)
      if (i != null)
        R.append(i.getId()+ ";");
    return R.toString();
  }

  /**
   * Convert receivers to a string
   */
  @Override
  public String toString() {
    StringBuilder R = new StringBuilder();
    // No separator is written between entries, so the texts run together.
    for (ReceiverInfo i : rcvrs)
      if (i != null)
        if (i.isEditable())
          R.append("Editable : " + i.getId());
        else
          R.append("Not Editable : " + i.getId());
    return R.toString();
  }

}
