/*
 * Turns the rating items attached to an information object into a client response. Each item is
 * converted, the current user's rating is picked out, the list is sorted, and star counts and an
 * average are attached. It also adds, updates or removes a user's uncommitted rating on the
 * object's additional items without committing it. Server ratings are halved to find a star slot,
 * so the server scale is twice the star scale.
 */
package com.sytavia.cube.server.common;

import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IAdditionalItems;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRatingItem;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.foldermanager.IFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Generates ratings, computes the average rating for an information object and gets all ratings for an information object
 *
 */
public class RatingsHelper {

  private RatingsHelper() {
    // nothing to do
  }

  /**
   * @param infoObject
   * @param session
   * @param currentNodeId
   * @return RatingsResponseObject within are all ratings for the passed infoObject.
   * @throws RPCException
   * @throws BlueLineException
   */
  public static RatingsResponseObject getRatings(IInformationObject infoObject, WebSession session, String currentNodeId)
      throws BlueLineException, RPCException {
    // Stays null for a null object; for an object without rating items the response carries only
    // its id.
    RatingsResponseObject cubeRatingsList = null;
    if (infoObject != null) {
      String infoObjectId = infoObject.getID();
      cubeRatingsList = new RatingsResponseObject(infoObjectId);
      String userId = BluelineHelper.getUserId(session);
      List<AdditionalElementItem> finalRatings = new ArrayList<AdditionalElementItem>();
      int[] starRatings = new int[5]; // for each star will save the amount of ratings
      List<IRatingItem> itemList = BluelineHelper.getRatingItems(infoObject);
      if (!itemList.isEmpty()) {
        for (IRatingItem ii : itemList) {
          if (ii != null) {
            int serverRating = ii.getRating();
            // Integer halving maps server values to stars: 7 becomes 3 and is counted in slot 2.
            // Values 0 and 1 give no star, so they are left out of the star counts but still
            // listed.
            int stars = serverRating / 2;
            if (stars > 0) {
              starRatings[stars - 1]++;
            }
            RatingItem rating = null;
            String creatorId = ii.getCreatorID();
            if (creatorId != null) { // if creatorId is null the rating is in new state and not committed.
              rating = BluelineHelper.generateRatingItem(session, ii, currentNodeId);
            } else {
              rating = BluelineHelper.generateFromNewRatingItem(session, ii, currentNodeId, false);
              // An uncommitted item is taken as the own rating whatever its user.
              cubeRatingsList.setOwnRating(rating);
            }
            finalRatings.add(rating);
            // A committed item by the current user overrides any own rating set earlier in the
            // loop.
            if (userId.equals(creatorId)) {
              cubeRatingsList.setOwnRating(rating);
            }
          }
        }
        sortRatingsList(finalRatings);
        cubeRatingsList.setEntryList(finalRatings);
        // The star counts must be complete before this call, because the average may be computed
        // from them.
        cubeRatingsList.setAvarageRating(getAverageRating(infoObject, starRatings));
        cubeRatingsList.setStarRatings(starRatings);
      }
    }
    return cubeRatingsList;
  }

  /**
   * Sorts by modification date (creation date if not modified), newest first, then by rating, highest first.
   *
   * @param finalRatings
   */
  public static void sortRatingsList(List<AdditionalElementItem> finalRatings) {
    // Two consecutive stable sorts. The first orders by date, newest first; the second orders by
    // client rating, highest first. The final list is therefore ordered by rating, with the newer
    // date first among equal ratings. Every element must be a RatingItem.
    Collections.sort(finalRatings, new Comparator<AdditionalElementItem>() {

      @Override
      public int compare(AdditionalElementItem o1, AdditionalElementItem o2) {
        RatingItem r1 = (RatingItem) o1;
        RatingItem r2 = (RatingItem) o2;
        Date r1Date = r1.getModificationDate();
        if (r1Date == null) {
          r1Date = r1.getCreationDate();
        }
        Date r2Date = r2.getModificationDate();
        if (r2Date == null) {
          r2Date = r2.getCreationDate();
        }
        return r2Date.compareTo(r1Date);
      }
    });
    Collections.sort(finalRatings, new Comparator<AdditionalElementItem>() {

      @Override
      public int compare(AdditionalElementItem o1, AdditionalElementItem o2) {
        return ((RatingItem) o2).getRatingForClient() - ((RatingItem) o1).getRatingForClient();
      }
    });
  }

  /**
   * Looks for a committed rating by the user first, then for an uncommitted one, and removes it
   * from the object's additional items. It returns that item converted for the client without a
   * node id.
   */
  public static RatingItem tempDeleteRating(IInformationObject infoObject, String userId, WebSession session) throws BlueLineException {
    IAdditionalItems additionalItems = BluelineHelper.getAdditionalItems(infoObject);
    IRatingItem iRatingItem = BluelineHelper.getIRatingItemByCreatorId(userId, additionalItems);
    if (iRatingItem == null) {
      iRatingItem = BluelineHelper.getIRatingItemByCreatorIdBeforeCommit(userId, additionalItems);
    }
    additionalItems.removeItem(iRatingItem);
    return BluelineHelper.generateRatingItem(session, iRatingItem, null);
  }

  /**
   * Looks up the creator's uncommitted rating. If there is none, a new item is created on the DMS
   * session and added; otherwise the found item is overwritten with the comment's rating, text,
   * subject and HTML content type. Nothing is committed, the passed comment is returned unchanged,
   * and a null additional items holder skips all of this.
   */
  public static RatingItem tempSaveRating(RatingItem comment, IInformationObject infoObject, WebSession session) throws BlueLineException {
    IRatingItem iRatingItem = null;
    IAdditionalItems additionalItems = BluelineHelper.getAdditionalItems(infoObject);
    if (additionalItems != null) {
      if (!additionalItems.getItems().isEmpty()) {
        iRatingItem = BluelineHelper.getIRatingItemByCreatorIdBeforeCommit(comment.getCreatorID(), additionalItems);
      }
      int rating = comment.getRatingForServer();
      String subject = comment.getSubject();
      String ratingCommentForServer = comment.getComment();
      String ratingContentType = "text/html";
      if (iRatingItem == null) {
        iRatingItem = session.getDMSSession().getDocumentServer().createRatingItem(session.getDMSSession().getSession(),
            comment.getRatingForServer(), comment.getComment(), "text/html");
        iRatingItem.setSubject(subject);
        iRatingItem.setRating(comment.getRatingForServer());
        additionalItems.addItem(iRatingItem);
      } else {
        iRatingItem.setRating(rating);
        iRatingItem.setComment(ratingCommentForServer);
        iRatingItem.setContentType(ratingContentType);
        iRatingItem.setSubject(subject);
      }
    }
    return comment;
  }

  /**
   * gets the average rating of the passed documents/document descriptor.
   *
   * @param infoObject
   * @param ratings
   * @return average rating
   * @throws BlueLineException
   */
  private static double getAverageRating(IInformationObject infoObject, int[] ratings) throws BlueLineException {
    double average;
    // With unsaved changes the average is recomputed from the star counts on the server scale,
    // where slot i is worth (i+1)*2. Example: counts 0,0,2,1,0 give count 3 and sum 2*6+1*8=20, so
    // the average is about 6.67. No counts give 0.
    if (infoObject.isDirty()) {
      double sum = 0.0d;
      int count = 0;
      int i = 0;
      for (int s : ratings) {
        count += s;
        sum += s * (i + 1) * 2;
        i++;
      }
      if (count != 0) {
        average = sum / count;
      } else {
        average = 0.0;
      }
    } else {
      average = getDescriptorAverageRating(infoObject);
    }
    return average;
  }

  /**
   * gets the stored average rating of a folder, task or document
   */
  private static double getDescriptorAverageRating(IInformationObject infoObject) throws BlueLineException {
    double averageRating;
    if (infoObject instanceof IFolder) {
      averageRating = ((IFolder) infoObject).getAverageRating();
    } else if (infoObject instanceof ITask) {
      // For a task the stored average is read from its process instance.
      averageRating = ((ITask) infoObject).getProcessInstance().getAverageRating();
    } else if (infoObject instanceof IDocument) {
      averageRating = ((IDocument) infoObject).getAverageRating();
    } else {
      // Any other object type has no stored average and gets 0.
      averageRating = 0.0;
    }
    return averageRating;
  }
}
