package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;

/**
 * This widget can be used as a container that supports displaying content and an ajax loading gif.
 */
public class LoadingContentPanel extends Composite implements ResizeListener {

	/**
	 * Style for displayed ajax loading gif.
	 */
	private static final String IS_LOADING = "is-loading";

	/**
	 * The left side holds the loading gif and the right side the content; only one of them is
	 * meant to be shown at a time.
	 */
	private CubeHorizontalSplitPanel container = new CubeHorizontalSplitPanel(false);

	/**
	 * Default constructor
	 */
	public LoadingContentPanel() {
		// The loader has to be the left widget before setLoader runs, because setLoader
		// dereferences getLeftWidget() without a null check.
		container.setLeftWidget(getLoadingPanelWidthSmallIcon());
		super.initWidget(container);
		setLoader(true); // show ajax loading gif at default.
	}

	/**
	 * Set the content when the data is loaded.
	 * 
	 * @param child the child to display.
	 */
	public void setContent(Widget child) {
		container.setRightWidget(child);
	}

	/**
	 * Show the ajax loading gif and hide the content, or hide the ajax loading gif.
	 */
	public void setLoader(boolean enabled) {
		// Visibility is toggled on the loader widget itself and the split panel also hides one
		// side, so both have to agree.
		container.getLeftWidget().setVisible(enabled);
		if (enabled) {
			container.getLeftWidget().addStyleName(IS_LOADING);
			container.hideRightWidget();
		} else {
			container.getLeftWidget().removeStyleName(IS_LOADING);
			// Turning the loader off hides the left side but never shows the right side
			// explicitly; this relies on the split panel's own handling of hideLeftWidget.
			container.hideLeftWidget();
		}
	}

	@Override
	public void onResize(int type) {
		// not used
	}

	/**
	 * In loading state a spinning gif will be shown.
	 * 
	 * @return a widget that shows a spinning gif image (16px)
	 */
	public static Widget getLoadingPanelWidthSmallIcon() {
		return getLoadingPanel(HelperImages.getImages().loaderSmart16().createImage(), null, null);
	}

	/**
	 * In loading state a spinning gif will be shown. Display a loading panel with spinning gif.
	 * 
	 * @param img image containing a spinning gif.
	 * @param width specify a width. Can be null.
	 * @param height specify a height. Can be null.
	 * @return a widget that can be used to display.
	 */
	public static Widget getLoadingPanel(Image img, String width, String height) {
		HorizontalPanel p = new HorizontalPanelRTLCompatible();
		p.setStyleName("cube-loadingribbon");
		p.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		p.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		// Null and empty sizes are both skipped, so the panel keeps its natural size from the
		// stylesheet and the image.
		if (null != height && !"".equals(height)) {
			p.setHeight(height);
		}
		if (null != width && !"".equals(width)) {
			p.setWidth(width);
		}
		// 10px spacing around the single image cell.
		p.setSpacing(10);

		p.add(img);
		return p;
	}
}
