package com.sytavia.cube.client.objects.filing;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The "OCXView" class contains all OCX viewer relevant data needed by the client 
 */
public class OCXView implements IsCubeSerializable {
	/**
	 * Serialization version for IsCubeSerializable transfer; keep it in step with field changes.
	 */
	private static final long serialVersionUID = -3219644478703241217L;

	/**
	 * Starts empty, not null, like databaseIdForCommit and documentIdFromOcxViewerCommit; the
	 * other string fields start as null.
	 */
	private String       databaseName                    = "";
	private String       databaseIdForCommit = "";
	private
	DescriptorClass[]    descriptors;
	private
	String               documentDate;
	private
	String               documentIdFromOcxViewerCommit = "";
	/**
	 * File sizes are carried as strings, one entry per file, in the order the caller adds them.
	 */
	private
	CrossVector<String>  fileSizes = new CrossVector<String>();			// stores the file sizes
	private
	boolean              indexOnly;
	private
	String               maskId;
	private
	String               retentionBaseDate;
	private
	String               retentionRuleId;
	/**
	 * False until a commit has already happened once for this view.
	 */
	private
	boolean              secondTimeCommitForOCX = false;
	
	/**
	 * @return the databaseName
	 */
	public String getDatabaseName()
	{
		return databaseName;
	}
	/**
	 * @return the descriptors
	 */
	public DescriptorClass[] getDescriptors()
	{
		// Returns the array itself, so element changes by the caller alter this object's
		// descriptors.
		return descriptors;
	}
	/**
	 * @return the documentDate
	 */
	public String getDocumentDate()
	{
		return documentDate;
	}
	/**
	 * @return the documentIdFromOcxViewerCommit
	 */
	public String getDocumentIdFromOcxViewerCommit()
	{
		return documentIdFromOcxViewerCommit;
	}
	/**
	 * @return the fileSizes
	 */
	public CrossVector<String> getFileSizes()
	{
		return fileSizes;
	}
	/**
	 * @return the maskId
	 */
	public String getMaskId()
	{
		return maskId;
	}
	/**
	 * @return the retentionBaseDate
	 */
	public String getRetentionBaseDate()
	{
		return retentionBaseDate;
	}
	/**
	 * @return the retentionRuleId
	 */
	public String getRetentionRuleId()
	{
		return retentionRuleId;
	}
	/**
	 * @return the indexOnly
	 */
	public boolean isIndexOnly()
	{
		return indexOnly;
	}
	/**
	 * @return the secondTimeCommitForOCX
	 */
	public boolean isSecondTimeCommitForOCX()
	{
		return secondTimeCommitForOCX;
	}
	/**
	 * @param databaseName the databaseName to set
	 */
	public void setDatabaseName(String databaseName)
	{
		this.databaseName = databaseName;
	}
	/**
	 * @param descriptors the descriptors to set
	 */
	public void setDescriptors(DescriptorClass[] descriptors)
	{
		this.descriptors = descriptors;
	}
	/**
	 * @param documentDate the documentDate to set
	 */
	public void setDocumentDate(String documentDate)
	{
		this.documentDate = documentDate;
	}
	/**
	 * @param documentIdFromOcxViewerCommit the documentIdFromOcxViewerCommit to set
	 */
	public void setDocumentIdFromOcxViewerCommit(String documentIdFromOcxViewerCommit)
	{
		this.documentIdFromOcxViewerCommit = documentIdFromOcxViewerCommit;
	}
	
	/**
	 * @param indexOnly the indexOnly to set
	 */
	public void setIndexOnly(boolean indexOnly)
	{
		this.indexOnly = indexOnly;
	}
	
	/**
	 * @param maskId the maskId to set
	 */
	public void setMaskId(String maskId)
	{
		this.maskId = maskId;
	}
	
	/**
	 * @param retentionBaseDate the retentionBaseDate to set
	 */
	public void setRetentionBaseDate(String retentionBaseDate)
	{
		this.retentionBaseDate = retentionBaseDate;
	}
	
	/**
	 * @param retentionRuleId the retentionRuleId to set
	 */
	public void setRetentionRuleId(String retentionRuleId)
	{
		this.retentionRuleId = retentionRuleId;
	}
	
	/**
	 * @param secondTimeCommitForOCX the secondTimeCommitForOCX to set
	 */
	public void setSecondTimeCommitForOCX(boolean secondTimeCommitForOCX)
	{
		this.secondTimeCommitForOCX = secondTimeCommitForOCX;
	}
	/**
	 * @return the databaseIdForCommit
	 */
	public String getDatabaseIdForCommit() {
		return databaseIdForCommit;
	}
	/**
	 * @param databaseIdForCommit the databaseIdForCommit to set
	 */
	public void setDatabaseIdForCommit(String databaseIdForCommit) {
		this.databaseIdForCommit = databaseIdForCommit;
	}
}
