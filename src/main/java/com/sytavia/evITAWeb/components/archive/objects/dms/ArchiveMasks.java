/*
 * Builds and holds the archive masks (ArchiveComponent instances keyed by archive class ID) for an
 * ArchiveTab and tracks which one is current. initalize must run after setParent, because it reads
 * the web session and both filing environments through parent.getParent(). It picks the candidate
 * archive classes, filters them through checkRights, sorts them, creates one component per class
 * and chooses the starting mask ID. getArchiveComponent looks up the current ID in the shared map.
 * switchArchiveComponent changes that ID and carries control values and description settings from
 * the old mask to the new one.
 */
package com.sytavia.evITAWeb.components.archive.objects.dms;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IObjectClass;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.blueline.security.ISecurityObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveTab;
import com.sytavia.evITAWeb.htmlControls.Control;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ArchiveMasks
{
  /**
   * Keyed by archive class ID; initalize fills it, and getArchiveComponent and
   * switchArchiveComponent read from it.
   */
  private final ArchiveComponentsMap components = new ArchiveComponentsMap();
  /**
   * ID of the active mask; initalize treats an empty value the same as null when it picks a
   * default.
   */
  private String currentMaskId = "";
  private ArchiveTab parent = null;

  public ArchiveMasks() {}

  /**
   * Returns null for a null array, otherwise a new list in input order of the entries that pass
   * every test: non-null, an IArchiveClass or IArchiveFolderClass (any other type is dropped), ID
   * not "0000", right 4 granted for the DMS session, and a usable dialog per
   * isArchiveDialogAvailable. An empty array gives an empty list.
   */
  public static List<?> checkRights(ISecurityObject[] o, WebSession session)
  {
    if (o == null) {
      return null;
    }

    List r = new ArrayList();

    ISession draoSession = session.getDMSSession().getSession();
    ISecurityManager securityManager = session.getDMSSession().getDocumentServer().getSecurityManager();

    for (int i = 0; i < o.length; i++)
    {
      ISecurityObject a = o[i];
      if (a != null)
      {
        // Both branches apply the same three conditions, each through its own cast to reach getID.
        if ((a instanceof IArchiveClass))
        {
          IArchiveClass ac = (IArchiveClass)a;
          if ((!"0000".equals(ac.getID())) && 
            (securityManager.hasRight(draoSession, a, 4L)) && 
            (isArchiveDialogAvailable(session, ac)))
            r.add(a);
        }
        else if ((a instanceof IArchiveFolderClass))
        {
          IArchiveFolderClass ac = (IArchiveFolderClass)a;
          if ((!"0000".equals(ac.getID())) && 
            (securityManager.hasRight(draoSession, a, 4L)) && 
            (isArchiveDialogAvailable(session, ac))) {
            r.add(a);
          }
        }
      }
    }
    return r;
  }

  /**
   * True when the class offers "webCube-Archive" or "evITAWeb-Archive" among its dialog types, or
   * offers "default" while the session uses default dialogs. For example, {"default"} gives true
   * only if useDefaultDialogs() is true, while {"default", "evITAWeb-Archive"} gives true either
   * way. Only whether defaultDlgType ends non-null matters, so the break just ends the scan early.
   */
  public static boolean isArchiveDialogAvailable(WebSession session, IObjectClass objectClass) {
    boolean result = false;

    String defaultDlgType = null;

    String[] dlgTypes = objectClass.getArchiveDlgTypes();

    for (String dlgType : dlgTypes) {
      if (dlgType.equals("default")) {
        if ((defaultDlgType == null) && 
          (session.useDefaultDialogs())) {
          defaultDlgType = dlgType;
        }
      }
      else if (dlgType.equals("webCube-Archive")) {
        defaultDlgType = dlgType;
        break;
      }
      if (dlgType.equals("evITAWeb-Archive")) {
        defaultDlgType = dlgType;
      }
    }

    if (defaultDlgType != null) {
      result = true;
    }

    return result;
  }

  public void addComponent(ArchiveComponent component)
  {
    this.components.addComponent(component);
  }

  public ArchiveComponent getArchiveComponent()
  {
    return this.components.getMask(this.currentMaskId);
  }

  public ArchiveComponentsMap getComponents() {
    return this.components;
  }

  public ArchiveTab getParent() {
    return this.parent;
  }

  public void initalize()
  {
    WebSession webSession = this.parent.getParent().getWebSession();

    IArchiveClass[] acl = null;
    List acList;

    // When the filing environment is absent or set to use all archive document classes, every
    // archive class from the document server is a candidate; otherwise only the classes configured
    // on the filing environment are.
    if ((this.parent.getParent().getFilingEnvironment() != null) && (!this.parent.getParent().getFilingEnvironment().isUseAllArchiveDocClasses()))
    {
      acl = this.parent.getParent().getFilingEnvironment().getArchiveClasses();
    }
    else {
      ISession draoSession = webSession.getDMSSession().getSession();
      acl = webSession.getDMSSession().getDocumentServer().getArchiveClasses(draoSession);
    }

    acList = checkRights(acl, webSession);
    if (acList != null) {
      // The sort fixes which class comes first, and the fallback at the end uses that class as the
      // starting mask.
      Collections.sort(acList, EvitaWebObjects.getObjectClassComparator());
    }
    CrossVector possibleArchiveClassIds = null;
    FilingEnvironmentObject cubeFilingEnvironment = this.parent.getParent().getCubeFilingEnvironment();
    // A non-empty selected document class from the cube filing environment wins, because the
    // default selection below only runs while the ID is still empty.
    if ((cubeFilingEnvironment != null) && (cubeFilingEnvironment.getSelectedDocumentClass() != null) && (!cubeFilingEnvironment.getSelectedDocumentClass().isEmpty()))
    {
      this.currentMaskId = cubeFilingEnvironment.getSelectedDocumentClass();
    }
    // Only for source operation type 1 with a non-empty candidate list is the set narrowed to the
    // cube environment's possible class IDs; a null or empty ID set keeps all candidates.
    if ((acList != null) && (!acList.isEmpty()) && (cubeFilingEnvironment != null) && (cubeFilingEnvironment.getSourceOperationType() == 1))
    {
      possibleArchiveClassIds = cubeFilingEnvironment.getPossibleDocumentClassIds();
    }
    if (acList != null)
      for (Iterator i = acList.iterator(); i.hasNext(); ) {
        IArchiveClass ac = (IArchiveClass)i.next();
        String id = ac.getID();

        if ((cubeFilingEnvironment == null) || (possibleArchiveClassIds == null) || (possibleArchiveClassIds.isEmpty()) || (possibleArchiveClassIds.contains(id)))
        {
          ArchiveComponent comp = new ArchiveComponent(this.parent.getParent().getWebSession());
          // Classes with an empty ID get no entry in the map, although a component object is built
          // for them.
          if (!id.isEmpty()) {
            comp.setId(id);
            comp.setWebSession(this.parent.getParent().getWebSession());
            comp.setArchiveClass(ac);
            comp.setParent(this);
            this.components.addComponent(comp);
          }
        }
      }
    // Falls back first to the filing environment's default archive class, then to the first sorted
    // candidate. For example, with no selected class, no default and candidates sorted as [A, B],
    // currentMaskId becomes A's ID.
    if ((this.currentMaskId == null) || ((this.currentMaskId != null) && (this.currentMaskId.compareTo("") == 0))) {
      if ((this.parent.getParent().getFilingEnvironment() != null) && (this.parent.getParent().getFilingEnvironment().getDefaultArchiveClass() != null))
      {
        this.currentMaskId = this.parent.getParent().getFilingEnvironment().getDefaultArchiveClass().getID();
      }
      else if ((acList != null) && (!acList.isEmpty()) && (acList.get(0) != null))
        this.currentMaskId = ((IArchiveClass)acList.get(0)).getID();
    }
  }

  public void reset()
  {
    this.components.reset();
  }

  public void setCurrentMaskId(String currentMaskId) {
    this.currentMaskId = currentMaskId;
  }

  public void setParent(ArchiveTab parent) {
    this.parent = parent;
  }

  /**
   * Throws EvitaWebException when no component exists for the ID. The new component is initialized
   * before values are copied into it, so the copied controls and the index-only flag, database
   * name, document date and allowed content link type are applied on top of what initialize set.
   * With no previous component, the freshly initialized one is returned as is.
   */
  public ArchiveComponent switchArchiveComponent(String archiveClassId) throws EvitaWebException
  {
    if (getComponents().get(archiveClassId) == null) {
      throw new EvitaWebException("selected document class is not valid for this filing environment");
    }

    // The old component is kept before the switch so its state can be copied; if no component
    // matches the previous ID it is null and nothing is copied.
    ArchiveComponent activeComponent = getArchiveComponent();

    this.currentMaskId = archiveClassId;

    ArchiveComponent archiveComponent = getArchiveComponent();

    archiveComponent.initialize();

    if (activeComponent == null) {
      return archiveComponent;
    }

    // Each control must be a Control instance, or the cast throws ClassCastException.
    for (IControl control : activeComponent.getControls().values()) {
      archiveComponent.updateControl((Control) control);
    }

    archiveComponent.getArchiveDescription().setIndexOnly(activeComponent.getArchiveDescription().isIndexOnly());
    archiveComponent.getArchiveDescription().setDatabaseName(activeComponent.getArchiveDescription().getDatabaseName());
    archiveComponent.getArchiveDescription().setDocumentDate(activeComponent.getArchiveDescription().getDocumentDate());
    archiveComponent.getArchiveDescription().setAllowedContentLinkType(activeComponent.getArchiveDescription().getAllowedContentLinkType());
    return archiveComponent;
  }
}
