/*
 * Holds the state of one checked-out document as a serializable value object: its ids, local
 * checkout path, retention data, version flags, rights, two mutability levels and the views used
 * for scripting and check-in. The class has no logic beyond getters and setters, so every value
 * stays exactly as the last caller set it. Nothing here enforces any relation between the fields.
 */
package com.sytavia.cube.client.dms.checkout;

import com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialogView;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentInformation;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.Mutability;

public class CheckedOutDocument implements IsCubeSerializable
{

  private static final long serialVersionUID = 6989698473758909163L;

  /**
   * The string fields start as "" rather than null, so their getters return a non-null string
   * until a caller passes null to a setter.
   */
  private String docId = ""; //$NON-NLS-1$

  private String uuid = ""; //$NON-NLS-1$

  /**
   * Kept separate from docId, so the id of the version that was actually checked out can differ
   * from the id the object was created for.
   */
  private String exactCheckedOutVersionDocId = ""; //$NON-NLS-1$

  private String localCheckOutPath = ""; //$NON-NLS-1$

  private String formatedRetentiondate = ""; //$NON-NLS-1$

  /**
   * Defaults to false. It is written through setSearchRetetnion and read back through
   * isSearchRetention.
   */
  private boolean searchRetention = false;

  /**
   * Unlike the string fields, this starts as null and stays null until setDocumentInformation is
   * called.
   */
  private DocumentInformation documentInformations;

  private String displayName = ""; //$NON-NLS-1$

  private ScriptingActionView scriptingView = null;

  /**
   * The two mutability levels have different defaults (EXTENDABLE and VERSIONABLE) and are stored
   * independently.
   */
  private Mutability permittedMutability = Mutability.EXTENDABLE;

  private Mutability mutability = Mutability.VERSIONABLE;

  /**
   * Defaults to false, so hasUpdateDocumentRight reports no right until a caller sets it.
   */
  private boolean updateDocumentRight = false;

  private boolean contentNotAllowed = false;

  /**
   * Created eagerly for each instance, so getCheckInView returns a non-null view unless
   * setCheckInView(null) replaces it.
   */
  private CheckInDialogView checkInView = new CheckInDialogView();

  public boolean isSearchRetention()
  {
    return this.searchRetention;
  }

  public void setSearchRetetnion(boolean searchRetention)
  {
    this.searchRetention = searchRetention;
  }

  public String getLocalCheckOutPath()
  {
    return this.localCheckOutPath;
  }

  public void setLocalCheckOutPath(String localCheckOutPath)
  {
    this.localCheckOutPath = localCheckOutPath;
  }

  public String getDocId()
  {
    return this.docId;
  }

  public void setDocId(String docId)
  {
    this.docId = docId;
  }

  public String getUuid()
  {
    return this.uuid;
  }

  public void setUuid(String uuid)
  {
    this.uuid = uuid;
  }

  public String getExactCheckedOutVersionDocId()
  {
    return this.exactCheckedOutVersionDocId;
  }

  public void setExactCheckedOutVersionDocId(String exactCheckedOutVersionDocId)
  {
    this.exactCheckedOutVersionDocId = exactCheckedOutVersionDocId;
  }

  public String getFormatedRetentiondate()
  {
    return this.formatedRetentiondate;
  }

  public void setFormatedRetentiondate(String formatedRetentiondate)
  {
    this.formatedRetentiondate = formatedRetentiondate;
  }

  public String getDisplayName()
  {
    return this.displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public ScriptingActionView getScriptingView()
  {
    return this.scriptingView;
  }

  public void setScriptingView(ScriptingActionView scriptingView)
  {
    this.scriptingView = scriptingView;
  }

  public DocumentInformation getDocumentInformation()
  {
    return this.documentInformations;
  }

  public void setDocumentInformation(DocumentInformation documentInformations)
  {
    this.documentInformations = documentInformations;
  }

  /**
   * These two flags have package-private access and default to false, so other classes in this
   * package can read or write them directly, bypassing the accessors.
   */
  boolean currentVersion;

  boolean workingVersion;

  public void setCurrentVersion(boolean currentVersion)
  {
    this.currentVersion = currentVersion;
  }

  public boolean isCurrentVersion()
  {
    return this.currentVersion;
  }

  public void setWorkingVersion(boolean workingVersion)
  {
    this.workingVersion = workingVersion;
  }

  public boolean isWorkingVersion()
  {
    return this.workingVersion;
  }

  public Mutability getPermittedMutability()
  {
    return this.permittedMutability;
  }

  public void setPermittedMutability(Mutability permittedMutability)
  {
    this.permittedMutability = permittedMutability;
  }

  public Mutability getMutability()
  {
    return this.mutability;
  }

  public void setMutability(Mutability mutability)
  {
    this.mutability = mutability;
  }

  public boolean hasUpdateDocumentRight()
  {
    return this.updateDocumentRight;
  }

  public void setUpdateDocumentRight(boolean updateDocumentRight)
  {
    this.updateDocumentRight = updateDocumentRight;
  }

  public CheckInDialogView getCheckInView()
  {
    return this.checkInView;
  }

  public void setCheckInView(CheckInDialogView checkInView)
  {
    this.checkInView = checkInView;
  }

  public boolean isContentNotAllowed()
  {
    return this.contentNotAllowed;
  }

  public void setContentNotAllowed(boolean contentNotAllowed)
  {
    this.contentNotAllowed = contentNotAllowed;
  }
}
