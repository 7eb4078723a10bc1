package com.sytavia.additionalelements.client.ratings;

import com.sytavia.additionalelements.client.AdditionalElementsEditorData;

/**
 * The rating entered in the rate dialog: the chosen stars, the title and the comment.
 */
public class RatingsEditorData extends AdditionalElementsEditorData {

	private int rating;
	private String title;

	/**
	 * @param rating the number of chosen stars
	 * @param title the title of the comment
	 * @param content the comment
	 */
	public RatingsEditorData(int rating, String title, String content) {
		super(content);
		this.rating = rating;
		this.title = title;
	}

	/**
	 * @return the number of chosen stars
	 */
	public int getRating() {
		return rating;
	}

	/**
	 * @return the title of the comment
	 */
	public String getTitle() {
		return title;
	}
}
