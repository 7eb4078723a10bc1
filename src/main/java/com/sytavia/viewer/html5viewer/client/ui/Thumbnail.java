/*
 * Thumbnail is a clickable panel showing one page or part thumbnail: an image holder above a
 * caption built from the part's file name. Until an image URL is known it shows a localized
 * loading label instead of the image. updateThumbnailImage later supplies the URL, rotation and
 * rendered height and rebuilds the content. setThumbnailImagePanel builds the holder's inner
 * content, and the callers re-add holder and caption to the outer panel in that order.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;

public class Thumbnail extends FlowPanel implements HasClickHandlers {

	/**
	 * Stays null while the loading label is shown and is replaced on every rebuild that has a URL.
	 */
	private Image			thumbnailImage	= null;

	private int				repNo;
	private int				pageNo;
	private Part			part;
	private String			imgURL			= null;
	/**
	 * Set only by a null URL at construction, and cleared only when updateThumbnailImage receives
	 * a non-null URL.
	 */
	private boolean			showLoader		= false;
	private boolean			showPartSymbol	= false;
	private HTML			thumbLabel		= new HTML();
	private Label			thumbLoadingLabel			= new Label();
	private HorizontalPanel	thumbImgDiv		= new HorizontalPanel();
	private SimplePanel		thumbImgDivHolder		= new SimplePanel();
	private SimplePanel		thumbInnerTableDiv = new SimplePanel();
	/**
	 * A rotation of 90 or 270 widens the inner holder to the rendered height. Every rotation adds
	 * a matching "rotate" style class to the image.
	 */
	private int				rotation = 0;
	private long			rendereHeight = 0;


	public Thumbnail(int repositoryNo, Part part, int pageNo, String imgURL) {
		this(repositoryNo, part, pageNo, imgURL, false);
	}

	public Thumbnail(int repositoryNo, Part part, int pageNo, String imgURL, boolean showPartSymbol) {
		super();
		this.repNo = repositoryNo;
		this.part = part;
		this.pageNo = pageNo;
		this.imgURL = imgURL;
		this.showPartSymbol = showPartSymbol;
		// Only null starts the loader; an empty URL does not.
		if (imgURL == null) {
			showLoader = true;
		}
		
		thumbImgDivHolder.setStyleName("thumb-img-outer-div");
		thumbInnerTableDiv.setStyleName("thumb-table-inner-div");
		
		addThumbImageHolder();

		setStyleName("thumbnail-div");
	}
	

	private void addThumbImageHolder() {
		setThumbnailImagePanel();
		// A non-empty URL clears the panel's children before the holder and caption are added.
		if (imgURL != null && !"".equals(imgURL)) {
			clear();
		}
		
		add(thumbImgDivHolder);
		add(thumbLabel);
		setTitle(getTitle(false));
	}
	

	/**
	 * A null URL here leaves showLoader as it was, so a thumbnail that was already showing an
	 * image keeps trying to build one.
	 */
	public void updateThumbnailImage(String imgURL, int rotation, long rendereHeight) {
		this.imgURL = imgURL;
		if (imgURL != null) {
			showLoader = false;
		}
		this.rotation = rotation;
		this.rendereHeight = rendereHeight;
		setThumbnailImagePanel();
		clear();
		add(thumbImgDivHolder);
		add(thumbLabel);
		setTitle(getTitle(false));
	}

	private Image createImage() {
		// Dereferences part, unlike getTitle, which tolerates a null part.
		return ViewerImages.getImages().thumbnailImage(imgURL, "rep" + repNo, "part" + part.getPartNumber(), "page" + pageNo)
				.createImage();
	}

	private Image createPartSymbolImage() {
		return ViewerImages.getImages().thumbnailPartSymbolImage(imgURL, "rep" + repNo, "part" + part.getPartNumber(), "page" + pageNo)
				.createImage();
	}

	/**
	 * Adds or removes the selection class on this panel.
	 */
	public void setPartThumbnailsSelected(boolean selected) {
		CubeDOM.updateCSSClass(this, "select-part-thumbnail", selected);
	}

	private void setThumbnailImagePanel() {

		if (thumbImgDiv != null) {
			// The caption uses the title with a line break between name and page, while the
			// tooltip uses it without one.
			thumbLabel.setText(getTitle(true));
			CubeDOM.updateCSSClass(thumbLabel, "thumb-img-label", true);
			thumbImgDiv.clear();
			thumbImgDiv.setStyleName("thumb-table");

			// Only the plain image gets the "thumb-img" class. The part-symbol image gets just the
			// rotate class added below.
			if (!isShowLoader()) {
				CubeDOM.updateCSSClass(thumbImgDivHolder, "thumb-img-holder", false);
				if (showPartSymbol) {
					thumbnailImage = createPartSymbolImage();
				} else {
					thumbnailImage = createImage();
					thumbnailImage.setStyleName("thumb-img");
				}

				thumbInnerTableDiv.setWidget(thumbnailImage);
				// For a quarter turn the inner holder width is set to the rendered height, such as
				// "300px".
				if (this.rotation == 90 || this.rotation == 270) {
					thumbInnerTableDiv.setWidth(this.rendereHeight + "px");
				}
				// The class name is the raw rotation value, such as "rotate90" or "rotate0".
				thumbnailImage.addStyleName("rotate" + this.rotation);
				thumbImgDiv.add(thumbInnerTableDiv);
				
				thumbImgDiv.setCellVerticalAlignment(thumbInnerTableDiv, HorizontalPanel.ALIGN_MIDDLE);
				thumbImgDiv.setCellHorizontalAlignment(thumbInnerTableDiv, HorizontalPanel.ALIGN_CENTER);
			} else {
				CubeDOM.updateCSSClass(thumbImgDivHolder, "thumb-img-holder", true);
				CubeDOM.updateCSSClass(thumbLoadingLabel, "thumb-holder-label", true);
				thumbLoadingLabel.setText(Intl.getIntl().TXT_THUMBNAIL_LOADING());
				thumbImgDiv.add(thumbLoadingLabel);
				thumbImgDiv.setCellVerticalAlignment(thumbLoadingLabel, HorizontalPanel.ALIGN_MIDDLE);
				thumbImgDiv.setCellHorizontalAlignment(thumbLoadingLabel, HorizontalPanel.ALIGN_CENTER);
			}
			
			thumbImgDivHolder.setWidget(thumbImgDiv);
		}
	}

	private String getTitle(boolean addNewLine) {
		if (this.part != null) {
			// The page number is shown 1-based and omitted for part symbols. Example: name
			// "report", extension "pdf", pageNo 0, with a line break, gives "report\n(1).pdf".
			return (part.getFileName() + (addNewLine ? "\n" : "") + (!showPartSymbol ? "(" + (pageNo + 1) + ")" : "") + "." + this.part.getFileNameExt());
		} else {
			return ("");
		}
	}

	public boolean isShowLoader() {
		return showLoader;
	}

	public Part getPart() {
		return this.part;
	}

	public int getPageNo() {
		return this.pageNo;
	}

	public String getImgURL() {
		return imgURL;
	}

	public Image getThumbnailImage() {
		return this.thumbnailImage;
	}

	@Override
	public HandlerRegistration addClickHandler(ClickHandler handler) {
		// Both handlers are registered as DOM handlers on this panel's element, so clicks anywhere
		// in the thumbnail reach them.
		return addDomHandler(handler, ClickEvent.getType());
	}

	public HandlerRegistration addDoubleClickHandler(DoubleClickHandler handler) {
		return addDomHandler(handler, DoubleClickEvent.getType());
	}

	public SimplePanel getThumbInnerTableDiv() {
		return this.thumbInnerTableDiv;
	}

}
