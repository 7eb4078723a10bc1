/*
 * Holds viewer display preferences behind IViewerSettings: where the annotation list, thumbnail
 * list, annotations toolbar and comments appear, which panels show, thumbnail size and grid fit,
 * and two highlight color sets. Field initializers supply the defaults a new instance reports.
 * Every accessor simply reads or writes its own field, with no validation or link between fields.
 * A static helper builds a separate default color list, and toString renders part of the state as
 * text.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.viewer.html5viewer.client.ISelectedHighlightColors;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;
import com.sytavia.viewer.html5viewer.client.SelectedHighlightColors;

import java.util.ArrayList;
import java.util.List;

public class ViewerSettings implements IViewerSettings
{

  private static final long serialVersionUID = -1079939288496434792L;

  /*
   * Annotations
   */
  private ScreenPosition annotationListPosition = ScreenPosition.TOP;

  /**
   * Both color sets start as separate SelectedHighlightColors objects. Their setters store the
   * reference passed in, so a null argument is kept as null.
   */
  private ISelectedHighlightColors selectedHighlightColors = new SelectedHighlightColors();

  /**
   * Starts false, while showComments starts true, so a new instance shows comments but not the
   * annotation list.
   */
  private boolean showAnnotationList = false;

  /*
   * Comments
   */
  private boolean showComments = true;

  /*
   * Thumbnails
   */
  private boolean showFirstOccurrencePDF = false;

  private boolean showThumbnailPanel   = true;

  /**
   * Independent of showThumbnailPanel; no method here combines the two, so a caller must check
   * both.
   */
  private boolean showThumbnailsGlobalDisabled = false;

  private ISelectedHighlightColors temporaryHighlightColors = new SelectedHighlightColors();

  /**
   * Only a flag: getSelectedHighlightColors and getTemporaryHighlightColors each return their own
   * field whatever this says, so choosing between the two sets is left to callers.
   */
  private boolean                  temporaryHighlightColorsUsed = false;

  /**
   * Default thumbnail geometry is 53 wide by 75 high, with a fit of 4 horizontally and 4
   * vertically. The setters accept any long, including zero or negative.
   */
  private long thumbnailHeight = 75;

  private long thumbnailHorizontalFit = 4;

  /**
   * The thumbnail list, toolbar and comments all start at LEFT, while the annotation list starts
   * at TOP.
   */
  private ScreenPosition thumbnailListPosition = ScreenPosition.LEFT;
  
  /**
   * Read and written only through getAnnotationsToolbarPosition and setAnnotationsToolbarPosition;
   * toString labels it actionToolbarPosition.
   */
  private ScreenPosition actionToolbarPosition = ScreenPosition.LEFT;

  private ScreenPosition commentsPosition = ScreenPosition.LEFT;

  private boolean thumbnailShowOnlySymbols = false;

  private boolean thumbnailShowTitle       = true;

  private long thumbnailVerticalFit = 4;

  private long thumbnailWidth = 53;

  /**
   * Has no initializer, so hasRightToShowFeeds returns false until setRightToShowFeeds(true) is
   * called.
   */
  private boolean rightToShowFeeds;

  @Override
  public ScreenPosition getAnnotationListPosition()
  {
    return annotationListPosition;
  }

  @Override
  public ISelectedHighlightColors getSelectedHighlightColors()
  {
    return selectedHighlightColors;
  }

  @Override
  public ISelectedHighlightColors getTemporaryHighlightColors()
  {
    return this.temporaryHighlightColors;
  }

  @Override
  public long getThumbnailHeight()
  {
    return thumbnailHeight;
  }

  @Override
  public long getThumbnailHorizontalFit()
  {
    return thumbnailHorizontalFit;
  }

  @Override
  public ScreenPosition getThumbnailListPosition()
  {
    return thumbnailListPosition;
  }

  @Override
  public long getThumbnailVerticalFit()
  {
    return thumbnailVerticalFit;
  }

  @Override
  public long getThumbnailWidth()
  {
    return thumbnailWidth;
  }

  @Override
  public boolean isShowAnnotationList()
  {
    return showAnnotationList;
  }

  @Override
  public boolean isShowComments()
  {
    return showComments;
  }
  
  @Override
  public boolean isShowFirstOccurrencePDF()
  {
    return this.showFirstOccurrencePDF;
  }
  
  @Override
  public boolean isShowThumbnailPanel()
  {
    return showThumbnailPanel;
  }

  @Override
  public boolean isShowThumbnailsGlobalDisabled()
  {
    return showThumbnailsGlobalDisabled;
  }
  
  @Override
  public boolean isTemporaryHighlightColorsUsed()
  {
    return temporaryHighlightColorsUsed;
  }

  @Override
  public boolean isThumbnailShowOnlySymbols()
  {
    return thumbnailShowOnlySymbols;
  }

  @Override
  public boolean isThumbnailShowTitle()
  {
    return thumbnailShowTitle;
  }

  @Override
  public void setAnnotationListPosition(ScreenPosition annotationListPosition)
  {
    this.annotationListPosition = annotationListPosition;
  }

  @Override
  public void setSelectedHighlightColors(ISelectedHighlightColors selectedHighlightColors)
  {
    this.selectedHighlightColors = selectedHighlightColors;
  }

  @Override
  public void setShowAnnotationList(boolean showAnnotationList)
  {
    this.showAnnotationList = showAnnotationList;
  }

  @Override
  public void setShowComments(boolean showComments)
  {
    this.showComments = showComments;
  }
  
  @Override
  public void setShowFirstOccurrencePDF(boolean showFirstOccurrencePDF)
  {
    this.showFirstOccurrencePDF = showFirstOccurrencePDF;
  }

  @Override
  public void setShowThumbnailPanel(boolean showThumbnailPanel)
  {
    this.showThumbnailPanel = showThumbnailPanel;
  }
  
  @Override
  public void setShowThumbnailsGlobalDisabled(boolean showThumbnailsGlobalDisabled)
  {
    this.showThumbnailsGlobalDisabled = showThumbnailsGlobalDisabled;
  }
  
  @Override
  public void setTemporaryHighlightColors(ISelectedHighlightColors temporaryHighlightColors)
  {
    this.temporaryHighlightColors = temporaryHighlightColors;
  }
  
  @Override
  public void setTemporaryHighlightColorsUsed(boolean temporaryHighlightColorsUsed)
  {
    this.temporaryHighlightColorsUsed = temporaryHighlightColorsUsed;
  }
  
  @Override
  public void setThumbnailHeight(long thumbnailHeight)
  {
    this.thumbnailHeight = thumbnailHeight;
  }

  @Override
  public void setThumbnailHorizontalFit(long thumbnailHorizontalFit)
  {
    this.thumbnailHorizontalFit = thumbnailHorizontalFit;
  }

  @Override
  public void setThumbnailListPosition(ScreenPosition thumbnailListPosition)
  {
    this.thumbnailListPosition = thumbnailListPosition;
  }

  @Override
  public void setThumbnailShowOnlySymbols(boolean thumbnailShowOnlySymbols)
  {
    this.thumbnailShowOnlySymbols = thumbnailShowOnlySymbols;
  }

  @Override
  public void setThumbnailShowTitle(boolean thumbnailShowTitle)
  {
    this.thumbnailShowTitle = thumbnailShowTitle;
  }

  @Override
  public void setThumbnailVerticalFit(long thumbnailVerticalFit)
  {
    this.thumbnailVerticalFit = thumbnailVerticalFit;
  }

  @Override
  public void setThumbnailWidth(long thumbnailWidth)
  {
    this.thumbnailWidth = thumbnailWidth;
  }

  /**
   * Builds a new list on each call, so a caller may change it without affecting later calls. Being
   * static, it reads no instance field and does not reflect selectedHighlightColors. It returns
   * seven entries in a fixed order. The fourth and fifth hold the same values, as do the sixth and
   * seventh, so those entries differ only by their position.
   */
  public static List<Color> getDefaultHighlightColors()
  {
    List<Color> highlightColors = new ArrayList<Color>();
    highlightColors.add( new Color( 255, 0, 0 ) );
    highlightColors.add( new Color( 255, 255, 0 ) );
    highlightColors.add( new Color( 0, 128, 0 ) );
    highlightColors.add( new Color( 192, 192, 192 ) );
    highlightColors.add( new Color( 192, 192, 192 ) );
    highlightColors.add( new Color( 128, 128, 128 ) );
    highlightColors.add( new Color( 128, 128, 128 ) );
    return highlightColors;
  }

  @Override
  public void setAnnotationsToolbarPosition(ScreenPosition actionToolbarPosition)
  {
    this.actionToolbarPosition = actionToolbarPosition;
  }

  @Override
  public ScreenPosition getAnnotationsToolbarPosition()
  {
    return actionToolbarPosition;
  }

   @Override
  public ScreenPosition getCommentsPosition()
  {
    return commentsPosition;
  }

  @Override
  public void setCommentsPosition(ScreenPosition commentsPosition)
  {
    this.commentsPosition = commentsPosition;
  }

  @Override
  public boolean hasRightToShowFeeds()
  {
    return this.rightToShowFeeds;
  }

  @Override
  public void setRightToShowFeeds(boolean rightToShowFeeds)
  {
    this.rightToShowFeeds = rightToShowFeeds;
  }

  @Override
  public String toString()
  {
    // Covers fourteen fields. It leaves out selectedHighlightColors, temporaryHighlightColors,
    // temporaryHighlightColorsUsed, showFirstOccurrencePDF and rightToShowFeeds, so a new field
    // appears in the text only if it is added here by hand.
    return "ViewerSettings [annotationListPosition=" + annotationListPosition + ", showAnnotationList=" + showAnnotationList + ", thumbnailWidth=" + thumbnailWidth + ", thumbnailHeight=" + thumbnailHeight + ", thumbnailShowOnlySymbols=" + thumbnailShowOnlySymbols + ", thumbnailShowTitle=" + thumbnailShowTitle + ", thumbnailHorizontalFit=" + thumbnailHorizontalFit +
           ", thumbnailVerticalFit=" + thumbnailVerticalFit + ", thumbnailListPosition=" + thumbnailListPosition + ", showThumbnailPanel=" + showThumbnailPanel + ", commentsPosition=" + commentsPosition + ", showComments=" + showComments + ", showThumbnailsGlobalDisabled=" + showThumbnailsGlobalDisabled + ", actionToolbarPosition=" + actionToolbarPosition + "]";
  }

}
