/*
 * Wraps one image in a styled flow panel and can overlay a loader icon, created on first use,
 * while the content loads. setImage hides the loader and replaces whatever the panel held.
 * showLoader toggles the "loading" CSS class and inserts or removes the loader widget.
 */
package com.sytavia.cube.client.ui.tree;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.Image;

/**
 * Uebernimmt die Anzeige des Lademodus
 */
public class ImageContainerWithLoading extends Composite {

    public static final String CSS_CLASS_IMAGE_CONTAINER_WITH_LOADER = "image-container-with-loader";
    FlowPanel fp = new FlowPanel();
    private Image loaderImage;
    private Image image;

    public ImageContainerWithLoading() {
        fp.addStyleName(CSS_CLASS_IMAGE_CONTAINER_WITH_LOADER);
        initWidget(fp);
    }

    public void setImage(Image image) {
        showLoader(false);
        // Clearing drops the previous content image, so the panel then holds only the new one.
        fp.clear();
        this.image = image;
        fp.add(image);
    }

    public void showLoader(boolean show) {
        CubeDOM.updateCSSClass(fp, "loading", show);
        // Index 0 places the loader before the content image.
        if (show) fp.insert(getLoaderImage(), 0);
        else {
            if (loaderImage != null) fp.remove(loaderImage);
        }
    }

    private Image getLoaderImage() {
        if (loaderImage == null) {
            loaderImage = MainEntryPoint.get().getImages().loaderFontIcon().createImage();
            loaderImage.addStyleName("loading-image");
        }
        return loaderImage;
    }

    public Image getContentImage() {
        return image;
    }

    public boolean isShowLoader() {
        // Goes through getLoaderImage, so the loader icon is created here even if it was never
        // shown.
        return fp.getWidgetIndex(getLoaderImage()) >= 0;
    }
}
