package com.sytavia.cube.client.security;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Access Control List
 * 
 *
 */
public class Acl implements IsCubeSerializable{
	private static final long serialVersionUID = -6794869788027250854L;
	/**
	 * ACEs for Owner
	 */
	private List<Ace> aces = new ArrayList<Ace>();
	
	/**
	 * ACEs for delegates
	 */
	private List<Ace> delegateAces = new ArrayList<Ace>();
	

	/**
	 * backup of the aces for owner
	 */
	private List<Ace> backupAces = new ArrayList<Ace>();
	
	/**
	 * backup of the aces for delegates
	 */
	private List<Ace> backupDelegateAces = new ArrayList<Ace>();
	
	/**
	 * @return the aces
	 */
	public List<Ace> getAces() {
		return aces;
	}
	
	
	
	/**
	 * @return the delegateAces
	 */
	public List<Ace> getDelegateAces() {
		return delegateAces;
	}



	/**
	 * @param delegateAces the delegateAces to set
	 */
	public void setDelegateAces(List<Ace> delegateAces) {
		this.delegateAces = delegateAces;
	}



	/**
	 * @param aces the aces to set
	 */
	public void setAces(List<Ace> aces) {
		this.aces = aces;
	}

	@Override
	public String toString() {
		// Only the owner ACEs are printed; delegate and backup lists are left out.
		if ( aces != null)
			return aces.toString();
		else
			return super.toString();
	}

	/**
	 * @return the backupAces
	 */
	public List<Ace> getBackUpAces() {
		return backupAces;
	}



	/**
	 * @return the backupDelegateAces
	 */
	public List<Ace> getBackUpDelegateAces() {
		return backupDelegateAces;
	}
	
	
}
