// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Stand-in for IDocument. */
public interface IDocument extends IInformationObject {
	/** Adds content link part document. */
	void addContentLinkPartDocument(int number, ContentLinkType contentLinkType, String text);

	/** Adds part document. */
	void addPartDocument(IDocumentPart documentPart, int number);

	/** Adds representation. */
	IRepresentation addRepresentation(String text, String text2);

	/** Commit. */
	void commit();

	/** Finds adaptive card. */
	String findAdaptiveCard(String text, Locale locale, Map<String,String> map);

	/** Returns the archive class. */
	IArchiveClass getArchiveClass();

	/** Returns the average rating. */
	double getAverageRating();

	/** Returns the check out info. */
	ILockInfo getCheckOutInfo();

	/** Returns the classification scheme node id. */
	String getClassificationSchemeNodeID();

	/** Returns the creation context. */
	ICreationContext getCreationContext();

	/** Returns the creator. */
	ICreator getCreator();

	/** Returns the default representation. */
	int getDefaultRepresentation();

	/** Returns the display type. */
	String getDisplayType();

	/** Returns the feed entries. */
	List<IFeedEntry> getFeedEntries(List<FeedEntryType> list, Object value, Object value2);

	/** Returns the mutability. */
	int getMutability();

	/** Returns the part document. */
	IDocumentPart getPartDocument(int number, int number2);

	/** Returns the part document count. */
	int getPartDocumentCount(int number);

	/** Returns the release status. */
	int getReleaseStatus();

	/** Returns the representation. */
	IRepresentation getRepresentation(int number);

	/** Returns the representation count. */
	int getRepresentationCount();

	/** Returns the representation list. */
	IRepresentation[] getRepresentationList();

	/** Returns the retention base date. */
	Date getRetentionBaseDate();

	/** Returns the retention rule id. */
	String getRetentionRuleId();

	/** Returns the version no. */
	String getVersionNo();

	/** Returns the version number. */
	int getVersionNumber();

	/** Whether it has annotated parts. */
	boolean hasAnnotatedParts();

	/** Whether it has linked content. */
	boolean hasLinkedContent();

	/** Whether it has right. */
	boolean hasRight(ISession session, long value);

	/** Whether it is current version. */
	boolean isCurrentVersion();

	/** Whether it is external. */
	boolean isExternal();

	/** Whether it is index only. */
	boolean isIndexOnly();

	/** Whether it is removed. */
	boolean isRemoved();

	/** Whether it is retention hold. */
	boolean isRetentionHold();

	/** Refresh additional items. */
	void refreshAdditionalItems(List<AdditionalItemType> list, boolean flag);

	/** Removes descriptor. */
	void removeDescriptor(IDescriptor descriptor);

	/** Removes representation. */
	void removeRepresentation(int number);

	/** Sets the class id. */
	void setClassID(String text);

	/** Sets the classification scheme node id. */
	void setClassificationSchemeNodeID(String text);

	/** Sets the current version. */
	void setCurrentVersion(boolean flag);

	/** Sets the database. */
	void setDatabase(IDatabase database);

	/** Sets the default representation. */
	void setDefaultRepresentation(int number);

	/** Sets the document date. */
	void setDocumentDate(Date date);

	/** Sets the release status. */
	void setReleaseStatus(int number);

	/** Sets the retention base date. */
	void setRetentionBaseDate(Date date);

	/** Sets the retention hold. */
	void setRetentionHold(boolean flag);

	/** Sets the retention rule id. */
	void setRetentionRuleId(String text);

	/** Sets the verify retention base date. */
	void setVerifyRetentionBaseDate(boolean flag);

	/** Sets the version comment. */
	void setVersionComment(String text);

	/** Sets whether the document holds descriptors only, without content. */
	void setIndexOnly(boolean indexOnly);

	/** Returns the watermark to print on the document, or null. */
	com.sytavia.blueline.watermark.IWatermarkContainer getWatermarkContainer();
}
