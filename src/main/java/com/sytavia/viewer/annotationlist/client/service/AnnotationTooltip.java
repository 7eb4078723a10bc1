/*
 * Popup that shows details of one annotation row: its image on the left and escaped, localized
 * text on the right. A caller fills it with setAnnotation and then shows it. The popup hides when
 * clicked outside or when the pointer leaves it. After showing, it moves itself so that it stays
 * inside the browser window.
 */
package com.sytavia.viewer.annotationlist.client.service;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.EventTarget;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.annotationlist.client.AnnotationOverview;

public class AnnotationTooltip extends PopupPanel {

	/**
	 * Left cell of the horizontal layout, holding the annotation's image; textPanel to its right
	 * receives the built HTML.
	 */
	SimplePanel imagePanel = new SimplePanel();
	SimplePanel textPanel = new SimplePanel();
	
	public AnnotationTooltip() {
		// Passing true turns on auto-hide, so a click outside the popup closes it.
		super(true);
		this.addDomHandler(new MouseOutHandler() {
			@Override
			public void onMouseOut(MouseOutEvent event) {
				EventTarget related = event.getRelatedTarget();
				// Moving the pointer onto one of the popup's own child elements also fires
				// mouse-out, so such moves are ignored and only leaving the popup entirely hides
				// it.
				if (related != null && Element.is(related) && getElement().isOrHasChild(Element.as(related))) {
					return;
				}
				hide();
			} }, MouseOutEvent.getType());
		
		setStyleName("annotation-overview-tooltip");

		HorizontalPanel panel = new HorizontalPanel();
		panel.setStyleName("annotation-content-table");
		panel.add(imagePanel);
		panel.add(textPanel);
		
		setWidget(panel);
	}
	
	/**
	 * Replaces both cells on every call, so one tooltip instance can be reused for different rows.
	 */
	public void setAnnotation(AnnotationOverview.AnnotationTreeGridItem annotationTreeGridItem) {
		
		imagePanel.setWidget(AnnotationOverview.getAnnoImage(annotationTreeGridItem.getAnnotation()));
		
		SafeHtmlBuilder safeHtmlBuilder = new SafeHtmlBuilder();
		
		// Stays empty for UNKNOWN_OVERLAY and any unmatched type, which yields an empty bold
		// heading.
		String type = "";
	
		switch(annotationTreeGridItem.getAnnotation().getAnnoType()) {
			case ARROW_OVERLAY:
				type = Intl.getIntl().TXT_VIEWER_DLG_TITLE_ARROW();
				break;
			case COMMENT_OVERLAY:
				type = Intl.getIntl().TXT_VIEWER_DLG_TITLE_COMMENT();
				break;
			case FREEHAND_OVERLAY:
				type = Intl.getIntl().TXT_VIEWER_DLG_TITLE_FREEHANDLINE();
				break;
			case LINK_OVERLAY:
				type = Intl.getIntl().TXT_VIEWER_DLG_TITLE_LINK();
				break;
			case MARKER_OVERLAY:
				type = Intl.getIntl().TXT_VIEWER_DLG_TITLE_MARKER();
				break;
			case NOTE_OVERLAY:
				type = Intl.getIntl().TXT_VIEWER_DLG_TITLE_NOTE();
				break;
			case RECTANGLE_OVERLAY:
				type = Intl.getIntl().TXT_VIEWER_DLG_TITLE_RECTANGLE();
				break;
			case STAMP_OVERLAY:
				type = Intl.getIntl().TXT_VIEWER_DLG_TITLE_STEMP();
				break;
			case UNKNOWN_OVERLAY:
			default:
				break;
		}
		
		// Every variable string goes through appendEscaped and only fixed tags through
		// appendHtmlConstant, so annotation text cannot inject markup.
		safeHtmlBuilder.appendHtmlConstant("<b>").appendEscaped(type).appendHtmlConstant("</b><br>");
		
		if (annotationTreeGridItem.getCreated() != null) {
			safeHtmlBuilder.appendEscaped(Intl.getIntl().TXT_VIEWER_CREATED_FROM() + " ").append(annotationTreeGridItem.getCreated()).appendHtmlConstant("<br>");
		}
		
		if (annotationTreeGridItem.getModified() != null) {
			safeHtmlBuilder.appendEscaped(Intl.getIntl().TXT_VIEWER_CHANGED_FROM() + " ").append(annotationTreeGridItem.getModified()).appendHtmlConstant("<br>");
		}
		
		// The null check is made on the grid item, but the lines are read from the underlying
		// annotation. For ARROW, FREEHAND, MARKER and RECTANGLE the label is empty, so the heading
		// is just ":".
		if (annotationTreeGridItem.getText() != null) {
			String contextText = "";
			
			switch(annotationTreeGridItem.getAnnotation().getAnnoType()) {
				case COMMENT_OVERLAY:
					contextText = Intl.getIntl().TXT_ANNOOVERVIEW_TEXT();
				break;
				case LINK_OVERLAY:
					contextText = Intl.getIntl().TXT_ANNOOVERVIEW_URL();
				break;
				case NOTE_OVERLAY:
					contextText = Intl.getIntl().TXT_ANNOOVERVIEW_NOTE();
				break;
				case STAMP_OVERLAY:
					contextText = Intl.getIntl().TXT_ANNOOVERVIEW_STAMP_TEXT();
				break;
				case ARROW_OVERLAY:
				case FREEHAND_OVERLAY:
				case MARKER_OVERLAY:
				case RECTANGLE_OVERLAY:
				default:
				break;
			}
			safeHtmlBuilder.appendEscaped(contextText + ":").appendHtmlConstant("<br>");
			
			for (String textPart : annotationTreeGridItem.getAnnotation().getText()) {
				safeHtmlBuilder.appendEscaped(textPart).appendHtmlConstant("<br>");
			}
		}
		
		// Memo lines are listed under the same localized "note" label that NOTE_OVERLAY text uses.
		if (annotationTreeGridItem.getMemo() != null) {
			safeHtmlBuilder.appendEscaped(Intl.getIntl().TXT_ANNOOVERVIEW_NOTE() + ":").appendHtmlConstant("<br>");
			for (String memoPart : annotationTreeGridItem.getAnnotation().getMemo()) {
				safeHtmlBuilder.appendEscaped(memoPart).appendHtmlConstant("<br>");
			}
		}
		
		SafeHtml safeHtml = safeHtmlBuilder.toSafeHtml();
		textPanel.setWidget(new HTML(safeHtml));
	}

	@Override
	public void show() {
		super.show();
		// Positioning must follow super.show(), because the offset width and height are only known
		// once the popup is attached and laid out.
		fixPosition();		
	}

	/**
	 * Fix the position of the popup. If parts of the popup aren't visible, set the position
	 * automatically to a visible position.
	 */
	private void fixPosition() {
		int left = this.getPopupLeft();
		int top = this.getPopupTop();

		int popupWidth = this.getOffsetWidth();
		int popupHeight = this.getOffsetHeight();

		int windowWidth = Window.getClientWidth();
		int windowHeight = Window.getClientHeight();
		boolean changed = false;

		// Example: in an 800x600 window, a 200x100 popup at (700, 550) overflows both ways. left
		// becomes 800-200=600, top becomes 550-100=450, and the popup moves to (600, 450).
		boolean horizontallyTooBig = windowWidth < left + popupWidth;

		if (horizontallyTooBig) {
			left = windowWidth - popupWidth;
			changed = true;
		}

		boolean verticallyTooBig = isWindowHeightTooSmall(top, popupHeight, windowHeight);
		// The popup is flipped to sit above its anchor point instead of below it.
		if (verticallyTooBig) {
			top -= popupHeight;
			if (top < 0) {
				top = 0;
				// When flipping up still goes past the top edge, the popup is pinned to y=0 and
				// shifted a full width left of its original x. Example: original left 700, width
				// 200 gives 500.
				if (horizontallyTooBig) {
					left = getPopupLeft() - popupWidth;
				}
			}
			changed = true;
		}

		// Applied after both adjustments, so a popup wider than the window starts at the left
		// edge.
		if (left < 0) {
			left = 0;
		}

		if (changed) {
			super.setPopupPosition(left, top);
		}
	}

	/**
	 * Kept separate and protected so that subclasses can change the vertical overflow test.
	 */
	protected boolean isWindowHeightTooSmall(int top, int popupHeight, int windowHeight) {
		return windowHeight < top + popupHeight;
	}
}
