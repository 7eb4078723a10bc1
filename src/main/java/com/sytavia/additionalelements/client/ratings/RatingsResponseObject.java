package com.sytavia.additionalelements.client.ratings;

import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side answer for one document's ratings: average, per-star counts, the caller's own rating
 * and the entries.
 */
public class RatingsResponseObject implements IsCubeSerializable 
{
	private static final long serialVersionUID = -4361179921182283246L;
	
	private String informationObjectId = "";
	private double avarageRating = 0.0;
	/**
	 * Always five slots, one count per star value; a setter may replace it with an array of any
	 * length, including null.
	 */
	private int[] starRatings = new int[5];
	private RatingItem ownRating = null;
	
	/**
	 * The list is handed out and taken in by reference, so callers share and can mutate it.
	 */
	private List<AdditionalElementItem> entries = new ArrayList<>();

	public RatingsResponseObject() {}
	
	/**
	 * Erzeugt ein Anwortobjekt auf die Datenbank Ratings eines Dokuments
	 * 
	 * @param rootObjectId Die Id des Dokuments zu dem die Ratings geholt werden sollen
	 */
	public RatingsResponseObject(String rootObjectId) {
		this.informationObjectId = rootObjectId;
	}

	public List<AdditionalElementItem> getEntryList()
	{
		return entries;
	}
	
	public void setEntryList(List<AdditionalElementItem> entryList)
	{
		this.entries = entryList;
	}
	

	/*
	 * G E T T E R * S E T T E R
	 */
	public String getInformationObjectId() 
	{	
		return informationObjectId;
	}

	public double getAvarageRating() 
	{
		return avarageRating;
	}

	public void setAvarageRating(double avarageRating) 
	{
		this.avarageRating = avarageRating;
	}

	public RatingItem getOwnRating()
	{
		return ownRating;
	}

	public void setOwnRating(RatingItem ownRating)
	{
		this.ownRating = ownRating;
	}

	/**
	 * Returns the live array, not a copy; writes by the caller change this object.
	 */
	public int[] getNumRatingsPerValue() {
		return starRatings;
	}

	public void setStarRatings(int[] numStarRatings) {
		this.starRatings = numStarRatings;
	}

}
