/*
 * Declares the viewer's display settings as getter and setter pairs. They cover the positions and
 * visibility of the annotation list, thumbnail panel, annotations toolbar and comments, plus
 * thumbnail size and fit options, highlight colours and a right to show feeds.
 */
package com.sytavia.viewer.html5viewer.client;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;

public interface IViewerSettings extends IsCubeSerializable {

   ScreenPosition getAnnotationListPosition();

   void setAnnotationListPosition(ScreenPosition annotationListScreenPosition);

   boolean isShowAnnotationList();

   void setShowAnnotationList(boolean showAnnotationList);

   /**
    * Thumbnail width, height and the two fit values are declared as long, not int.
    */
   long getThumbnailWidth();

   void setThumbnailWidth(long thumbnailWidth);

   long getThumbnailHeight();

   void setThumbnailHeight(long thumbnailHeight);

   boolean isThumbnailShowOnlySymbols();

   void setThumbnailShowOnlySymbols(boolean thumbnailShowOnlySymbols);

   boolean isThumbnailShowTitle();

   void setThumbnailShowTitle(boolean thumbnailShowTitle);

   long getThumbnailHorizontalFit();

   void setThumbnailHorizontalFit(long thumbnailHorizontalFit);

   long getThumbnailVerticalFit();

   void setThumbnailVerticalFit(long thumbnailVerticalFit);

   ScreenPosition getThumbnailListPosition();

   void setThumbnailListPosition(ScreenPosition thumbnailListScreenPosition);

   boolean isShowThumbnailPanel();

   void setShowThumbnailPanel(boolean showThumbnailPanel);

   boolean isShowComments();

   void setShowComments(boolean showComments);

   /**
    * The setter comes before its getter here, but both belong to the same property.
    */
   void setShowThumbnailsGlobalDisabled(boolean showThumbnailsGlobalDisabled);

   boolean isShowThumbnailsGlobalDisabled();

   ISelectedHighlightColors getSelectedHighlightColors();

   void setSelectedHighlightColors(ISelectedHighlightColors selectedHighlightColors);

   boolean isShowFirstOccurrencePDF();

   void setShowFirstOccurrencePDF(boolean showFirstOccurrencePDF);

   /**
    * Temporary highlight colours sit beside the selected ones, with a separate flag recording
    * whether they are in use.
    */
   ISelectedHighlightColors getTemporaryHighlightColors();

   boolean isTemporaryHighlightColorsUsed();

   void setTemporaryHighlightColors(ISelectedHighlightColors temporaryHighlightColors);

   void setTemporaryHighlightColorsUsed(boolean useTemporaryHighlightColors);

   ScreenPosition getAnnotationsToolbarPosition();

   void setAnnotationsToolbarPosition(ScreenPosition annotationsToolbarPosition);

   ScreenPosition getCommentsPosition();

   void setCommentsPosition(ScreenPosition commentsPosition);

   /**
    * This getter uses a "has" prefix, unlike the others; its setter is setRightToShowFeeds.
    */
   boolean hasRightToShowFeeds();

   void setRightToShowFeeds(boolean rightToShowFeeds);

}
