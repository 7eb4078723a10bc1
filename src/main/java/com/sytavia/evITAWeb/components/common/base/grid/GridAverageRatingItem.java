/*
 * Renders a rating as two nested divs. The outer div carries the raw rating, the item's ID and
 * type, and whether rating links are allowed, as data attributes; the inner div gets a width
 * percentage derived from the rating. getHTMLString scales the rating by a tenth, while the filter
 * and group-by views first cut it to whole steps of a five-step scale. Link permission is looked
 * up from the folder class, the document's archive class or the task's process type of the wrapped
 * object; folders are checked only after setFolderWebSession has been called.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.foldermanager.IFolder;

import org.apache.log4j.Logger;

/**
 * DisplayItem to print an average rating of task/document/folder
 *
 */
public class GridAverageRatingItem extends DisplayItem
{
	private static Logger log = Logger.getLogger(GridAverageRatingItem.class);
	
	protected String id;
	protected double rating;
	protected int type = 0;
	private IInformationObject informationObject;
	private WebSession folderWebSession;
	
	public GridAverageRatingItem(IInformationObject informationObject) {
		this.informationObject = informationObject;
	}
	
	public String getHTMLString()
	{
		// Example: a rating of 7 gives 0.7, drawn as a width of 70%.
		return (getRatingHTML(rating / 10.0, false, true));
	}

	public String getHTMLStringForFilter()
	{
		// Reduce the rating to whole stars of a five-star scale
		double ratingFiveStar = Math.floor(rating / 2);
		// Example: rating 7 gives floor(3.5) = 3 stars, so 3 / 5 = 0.6 and a width of 60%.
		return getRatingHTML(ratingFiveStar / 5.0, true, false);
	}

	public String getHTMLStringForGroupBy()
	{
		return getHTMLStringForFilter();
	}
	
	public String getId()
	{
		return (id);
	}

	public double getRating()
	{
		return (rating);
	}

	public int getType()
	{
		return (type);
	}

	public void setFolderWebSession(WebSession val) {
		this.folderWebSession = val;
	}
	
	public void setId(String val)
	{
		this.id = val;
	}

	public void setRating(double val)
	{
		rating = val;
	}

	public void setType(int val)
	{
		this.type = val;
	}
	/**
	 * ratingPercent is a fraction of 1 that becomes the inner width in percent; roundUpForFilter
	 * rounds that up to a whole percent, and readOnly only selects the outer CSS class.
	 */
	private String getRatingHTML(double ratingPercent, boolean roundUpForFilter, boolean readOnly)
	{
		double ratingPercentRounded = ratingPercent * 100;
		if (roundUpForFilter) {
			ratingPercentRounded = Math.ceil(ratingPercentRounded);
		}
		String ratingCssClass = null;
		if (readOnly) {
			ratingCssClass = "rating-widget";
		}else {
			ratingCssClass = "rating-display";
		}
		
		boolean linkAllowed = false;
		// Folders need the separate folder session to reach the document server; without it,
		// folders keep linkAllowed false.
		if (folderWebSession!=null && informationObject instanceof IFolder) {
			IFolder folder = (IFolder) informationObject;
			try {
				IDocumentServer ds = folderWebSession.getDMSSession().getDocumentServer();
				ISession session = folderWebSession.getDMSSession().getSession();
				linkAllowed = ds.getArchiveFolderClass(folder.getClassID(), session).isAdditionalItemAllowed(AdditionalItemType.RATING);
			} catch (BlueLineException e) {
				log.error("", e);
			}
		}else if (informationObject instanceof IDocument) {
			IDocument document = (IDocument) informationObject;
			
			try {
				IArchiveClass archiveClass = document.getArchiveClass();
				if (archiveClass!=null)
					linkAllowed = archiveClass.isAdditionalItemAllowed(AdditionalItemType.RATING);
			} catch (BlueLineException e) {
				log.error("", e);
			}
		}else if (informationObject instanceof ITask) {
			ITask task = (ITask) informationObject;
			
			try {
				linkAllowed = task.getProcessType().isAdditionalItemTypeAllowed(AdditionalItemType.RATING);
			} catch (BlueLineException e) {
				log.error("", e);
			}
		}
		
		StringBuilder result = new StringBuilder(1024);
		result.append("<div ");
		result.append("class='" + ratingCssClass + "'");
		result.append("data-avg-rating='");
		// The unscaled rating is written here, not the percentage used for the inner width.
		result.append(rating);
		result.append("' ");
		result.append("data-id='");
		result.append(getId());
		result.append("'");
		result.append("data-type='");
		result.append(getType());
		result.append("'");
		result.append("data-link-tab='");
		result.append(linkAllowed);
		result.append("'");
		result.append(">");
		result.append("<div ");
		result.append("class='rating' ");
		result.append("style='width:");
		result.append(ratingPercentRounded).append("%");
		result.append("'");
		result.append(">");
		result.append("</div>");
		result.append("</div>");
		return (result.toString());
	}
}
