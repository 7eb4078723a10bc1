/*
 * Holds the state of one opened document for the client view: the selected document ids, the
 * DocumentDisplay settings, the DocumentState, checkout and mode flags, representations, and
 * ribbon states. It is a serializable container with plain accessors. Only
 * setDisplayAnnotationsOption adds a rule. Fields start from fixed defaults. A new instance
 * already has a document state, a content link and a ribbon state, but no display, ids or
 * representations until they are set.
 */
package com.sytavia.cube.client.dms.document;

import com.sytavia.cube.client.dms.objects.DocumentState;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.dms.objects.Representations;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds selected documents, document display and document state.
 *
 */
public class DocComponentView implements IsCubeSerializable
{
  private static final long serialVersionUID = -7690194709682757814L;

  /**
   * Both checkout flags start false and are set independently; nothing here stops both being true.
   */
  private boolean checktoutOther = false;
  private boolean checktoutSelf = false;

  private InformationObjectContentLink contentLink = new InformationObjectContentLink();

  /**
   * Starts at DEFAULT, and because the setter skips null, it cannot become null through this
   * class.
   */
  private CubeDisplayAnnotationsOption displayAnnotationsOption = CubeDisplayAnnotationsOption.DEFAULT;
  /**
   * Null until setDocumentDisplay is called, so getDocumentDisplay returns null before that.
   */
  private DocumentDisplay documentDisplay;

  /**
   * Null until set, unlike the empty list in DocComponentPropertyObject; the setter keeps the
   * caller's list reference.
   */
  private List<String> documentIds;
  private DocumentState documentState = new DocumentState();
  private boolean indexOnly = false;
  private boolean commentsOnly = false;

  /**
   * Holds -1 until setMutability is called; this class gives no meaning to any value.
   */
  private int mutability = -1;
  /**
   * Null until setRepresentations is called, unlike documentState and contentLink, which start
   * with objects.
   */
  private Representations representations = null;

  private boolean showPartDocumentPanel = false;
  private boolean showRepresentationPanel = false;
  private boolean wikiDocument = false;

  /**
   * A single ribbon state, kept apart from the per-display-item states in ribbonStates below.
   */
  private RibbonState ribbonState = new RibbonState();
  /**
   * Has no setter. Callers fill it through the map that getRibbonStates returns, so their changes
   * are seen by every later reader of this view.
   */
  private Map<CubeDocumentDisplayItem, RibbonState> ribbonStates = new HashMap<>();

  private boolean isAlreadyFavorite = false;
  
  private boolean isExternalUrl = false;

  /**
   * No-argument constructor; all initial state comes from the field initialisers.
   */
  public DocComponentView()
  {
  }

  public InformationObjectContentLink getContentLink()
  {
    return contentLink;
  }

  public CubeDisplayAnnotationsOption getDisplayAnnotationsOption()
  {
    return displayAnnotationsOption;
  }

  public DocumentDisplay getDocumentDisplay()
  {
    return documentDisplay;
  }

  public List<String> getDocumentIds()
  {
    return documentIds;
  }

  public DocumentState getDocumentState()
  {
    return documentState;
  }

  public int getMutability()
  {
    return mutability;
  }

  public Representations getRepresentations()
  {
    return representations;
  }

  /**
   * These two getters use an "if" prefix instead of "is"; both flags default to false.
   */
  public boolean ifShowPartDocumentPanel()
  {
    return showPartDocumentPanel;
  }

  public boolean ifShowRepresentationPanel()
  {
    return showRepresentationPanel;
  }
  
  public boolean isChecktoutOther()
  {
    return checktoutOther;
  }
  
  public boolean isChecktoutSelf()
  {
    return checktoutSelf;
  }

  public boolean isIndexOnly()
  {
    return indexOnly;
  }

  public boolean isCommentsOnly()
  {
    return commentsOnly;
  }

  public boolean isWikiDocument()
  {
    return wikiDocument;
  }

  public void setChecktoutOther(boolean checktoutOther)
  {
    this.checktoutOther = checktoutOther;
  }

  public void setChecktoutSelf(boolean checktoutSelf)
  {
    this.checktoutSelf = checktoutSelf;
  }

  public void setContentLink(InformationObjectContentLink contentLink)
  {
    this.contentLink = contentLink;
  }

  /**
   * Keeps the current option if {@code null} is passed.
   */
  public void setDisplayAnnotationsOption(CubeDisplayAnnotationsOption displayAnnotationsOption)
  {
    if (displayAnnotationsOption != null)
    {
      this.displayAnnotationsOption = displayAnnotationsOption;
    }
  }

  public void setDocumentDisplay(DocumentDisplay documentDisplay)
  {
    this.documentDisplay = documentDisplay;
  }

  public void setDocumentIds(List<String> documentIds)
  {
    this.documentIds = documentIds;
  }

  public void setIndexOnly(boolean indexOnly)
  {
    this.indexOnly = indexOnly;
  }

  public void setMutability(int mutability)
  {
    this.mutability = mutability;
  }

  public void setRepresentations(Representations representations)
  {
    this.representations = representations;
  }

  public void setShowPartDocumentPanel(boolean showPartDocumentPanel)
  {
    this.showPartDocumentPanel = showPartDocumentPanel;
  }

  public void setShowRepresentationPanel(boolean showRepresentationPanel)
  {
    this.showRepresentationPanel = showRepresentationPanel;
  }

  public void setWikiDocument(boolean wikiDocument)
  {
    this.wikiDocument = wikiDocument;
  }

  public RibbonState getRibbonState()
  {
    return ribbonState;
  }
  
  public Map<CubeDocumentDisplayItem, RibbonState> getRibbonStates()
  {
    return ribbonStates;
  }

  public void setCommentsOnly(boolean commentsOnly)
  {
    this.commentsOnly = commentsOnly;
  }

  public boolean isAlreadyFavorite()
  {
    return isAlreadyFavorite;
  }

  public void setAlreadyFavorite(boolean isAlreadyFavorite)
  {
    this.isAlreadyFavorite = isAlreadyFavorite;
  }
  
  public boolean isExternalUrl()
  {
    return isExternalUrl;
  }
  
  public void setExternalUrl(boolean isExternalUrl)
  {
    this.isExternalUrl = isExternalUrl;
  }
}
