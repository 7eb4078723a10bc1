/*
 * Extends the comment item with a star rating that is stored in server units, twice the client's
 * star count, and folds that rating into equality and hashing.
 */
package com.sytavia.additionalelements.client.ratings;

import com.sytavia.additionalelements.client.comments.CommentItem;

public class RatingItem extends CommentItem {

	private static final long serialVersionUID = 3625267707877211039L;
	
	private int rating = 0;
	
	public int getRatingForClient(){
		// Integer division drops odd values: server 7 gives client 3, and setRatingForClient(3)
		// stores 6.
		return this.rating / 2;
	}
	
	public int getRatingForServer(){
		return this.rating;
	}
	
	public void setRatingForClient (int clientRating){
		this.rating = clientRating * 2;
	}
	
	public void setRatingForServer(int rating){
		this.rating = rating;
	}
	
	@Override
    public boolean equals(Object o) {
    	
    	if(o instanceof RatingItem) {
    		
    		RatingItem item = (RatingItem) o;
    		// Two items are equal only if their server-unit ratings match and the comment item's
    		// own equality holds.
    		return (this.rating == item.getRatingForServer()) && super.equals(o); 
    	}
    	
    	return false;
    }
	
	@Override
    public int hashCode() {
    	return super.hashCode() + this.rating;
    }
}
