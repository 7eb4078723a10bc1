/*
 * Builds the rating editor: a star selector, a subject text box and a rich-text comment area,
 * bound from a UiBinder template. The constructor creates the stars, the overlay and the text
 * area, and loadRateInputOptions runs last because it inserts the star selector and the text area
 * made by the earlier steps. Picking a star unlocks apply, title and comment. Until then,
 * enableComment(false) shows a "please choose stars" overlay and makes the comment read-only. The
 * text area's apply and revoke callbacks read the star count and hand off to the owning
 * RateWidget. Whether the RatingsController reports an own rating decides when fields are cleared.
 */
package com.sytavia.additionalelements.client.ratings;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeAnimationHelper;
import com.sytavia.cubeHelper.client.ui.CubeDivCellPanel;
import com.sytavia.cubeHelper.client.ui.controls.StarSelection;
import com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RateDialog {

	/**
	 * Holds the widgets bound from ui/RateDialog.ui.xml, which the dialog reaches through these
	 * fields.
	 */
	protected static class RateDialogUi {
		
		protected static RateDialogUiBinder uiBinder = GWT
				.create(RateDialogUiBinder.class);
		
		@UiField
		CubeDivCellPanel inputOptions;
		
		@UiField
		CubeDivCellPanel mainInputOptions;
		
		@UiField
		HTMLPanel ratingsSelector;
		
		@UiField
		HTMLPanel rateOverlay;
		
		@UiField
		HTMLPanel subjectFrame;
		
		@UiField
		TextBox subjectInput;
		
		@UiField
		HTMLPanel commentSection;
		
		@UiField
		HTMLPanel commentFrame;
		
		@UiField
		Label subjectLabel;
		
		@UiField
		Label subjectLimit;

		@UiField
		Label commentLimit;
		
		@UiField
		CubeDivCellPanel mainWidget;
		
		public RateDialogUi() {
			
			// Fills every @UiField of this object; the returned root widget is not kept, so the
			// dialog is reached through mainWidget.
			uiBinder.createAndBindUi(this);
		}
		
		@UiTemplate("ui/RateDialog.ui.xml")
		interface RateDialogUiBinder extends UiBinder<Widget, RateDialogUi> {
		}
	}

    private RateDialogUi ui;
	private RatingsController ratingsController;
	private StarSelection starSelection;
	private TinyMCETextArea textArea;
	boolean focusOnTextArea = false;
	
	/**
	 * The star count the selector starts at, and the count onRevoke resets it to.
	 * initStarSelection reads it only once, so a later setPresetNumberOfStars changes only what
	 * revoke restores.
	 */
	private int presetNumberOfStars = 0;
	/**
	 * The last value given to enableComment, used to tell an unlock from a repeated enable.
	 */
	private boolean commentEnabled = false;
	private String contextPath;
	private RateWidget rateWidget;

	public RateDialog (RateWidget rateWidget, RatingsController ratingRatingsController, String contextPath) {
		
		this.rateWidget = rateWidget;
		this.ratingsController = ratingRatingsController;
		this.contextPath = contextPath;

        ui = new RateDialogUi();

		initStarSelection();
		initOverlay();
		initTextBox();
		
		loadRateInputOptions();
	}
	
	public void hide () {
		((Panel)this.ui.mainWidget).setVisible(false);
	}
	
	/**
	 * Resizing follows setVisible(true), so the panels are laid out while the dialog is shown.
	 */
	public void show () {
		
		((Panel)this.ui.mainWidget).setVisible(true);
		resize();
		// Without an own rating the fields are locked again until a star is picked; an existing
		// rating's fields are left as they are.
		if (!this.ratingsController.hasOwnRating()) resetInput();
	}

	public CubeDivCellPanel getRateDialogWidget () {
		
		return this.ui.mainWidget;
	}

	private void initStarSelection() {
		
		// The handler passed in resizes mainInputOptions whenever StarSelection runs it.
		starSelection = new StarSelection(presetNumberOfStars, contextPath, new CubeHandler() {

			@Override
			public void execute() {
				ui.mainInputOptions.resize();
			}
			
		}) {
			// Last hovered star, or 0 after the pointer leaves; the stars label is shown again
			// only when the hovered star changes.
			private int previousHover = 0;
			
			@Override
			public void onStarSelectedImpl(int starCount) {				
				// Any star pick unlocks the three inputs that resetInput locked.
				RateDialog.this.enableApply(true);
				RateDialog.this.enableComment(true);
				RateDialog.this.enableTitle(true);
			}

			@Override
			public void onStarHoverImpl(int hovered) {
				if (previousHover != hovered) {
					previousHover = hovered;
					setStarsLabelVisible(true);
				}
			}

			@Override
			public void onStarsLeaveImpl() {
				previousHover = 0;
				setStarsLabelVisible(false);
			}

			@Override
			public void onInitialized() {
				super.onInitialized();
				setStarsLabelVisible(false);
			}
		};
	}
	
	private void initTextBox() {
		
		// The flag is set just before it is read on the next line, so the text area is always
		// built with the extra apply buttons.
		ratingsController.setShowExtraApplyButtons(true);
		// Used both as the text area's length limit and in the comment limit label.
		int commentMaxLength = 1000;
		textArea = new TinyMCETextArea(ratingsController.isShowExtraApplyButtons(), commentMaxLength, AdditionalElementsPanel.AdditionalElementsPanelSourceObject.RATINGS.name()) {

			@Override
			public void onValueChanged(String value) {
			}

			@Override
			public void onRevoke(CubeHandler handler) {
								
				// Stars go back to the preset. If that took effect, the overlay's animate-in class
				// is removed directly, without the reverse transition.
				starSelection.setStars(presetNumberOfStars);
				if (starSelection.getRating() == presetNumberOfStars) {
					if (overlayElement != null)
						overlayElement.removeClassName("animate-in");
				}
				rateWidget.onRevoke(handler);
			}
			
			@Override
			public void onApply(CubeHandler handler) {
				
				String commnetTitle = RateDialog.this.getCommnetTitle();
				String content = getContent();
				int rating = starSelection.getRating();
				// Data is passed on only when a star is picked. With a rating of 0 nothing is
				// saved, but a given handler still runs.
				if (rating != 0) {
					
					RatingsEditorData data = new RatingsEditorData(rating, commnetTitle, content);
					rateWidget.onApply(data, handler);
					
				} else if (handler != null) {
					
					handler.executeHandler();
				}
			}

			@Override
			public void logException(Throwable th) {
				rateWidget.logExceptionImpl(th);
			}
		};
		
		
		textArea.setHasCustomSubject(false);
		// Both input frames' parents get the same right-margin style.
		ui.subjectFrame.getParent().addStyleName("panel-entry-with-right-margin");
		ui.commentFrame.getParent().addStyleName("panel-entry-with-right-margin");
		TextBox subjectInput = ui.subjectInput;
		int subjectMaxLength = 200;
		subjectInput.setMaxLength(subjectMaxLength);
		
		// The "%1" in the localized text is replaced with the limit, for example "200" for the
		// subject.
		String subjectLimitText = Intl.getIntl().TXT_MAX_N_CHARACTERS().replace("%1", Integer.toString(subjectMaxLength));
		ui.subjectLimit.setText(subjectLimitText);
		
		String commentLimitText = Intl.getIntl().TXT_MAX_N_CHARACTERS().replace("%1", Integer.toString(commentMaxLength));
        ui.commentLimit.setText(commentLimitText);
	}

	private void loadRateInputOptions() {
		
		HTMLPanel ratingsSelector = this.ui.ratingsSelector;
		// Each template field is checked for null before use.
		if (ratingsSelector != null) ratingsSelector.add(this.starSelection);
		
		CubeDivCellPanel mainInputOptions = this.ui.mainInputOptions;
		if (mainInputOptions != null) {
			
            ui.commentSection.add(this.textArea);
			// The panels nest comment frame in mainInputOptions, then inputOptions, then
			// mainWidget, and each is made the full-sized child of the next.
			mainInputOptions.setFullSizedWidget(ui.commentFrame, false);
			
			mainInputOptions.setExpandToParentStyle(true);
			CubeDivCellPanel inputOptions = this.ui.inputOptions;
			if (inputOptions != null) {
				
				inputOptions.setFullSizedWidget(mainInputOptions, false);
				ui.mainWidget.setFullSizedWidget(inputOptions, false);
			}
		}
	}
	
	/**
	 * The overlay's DOM element, kept after its widget has been detached.
	 */
	private Element overlayElement;

	/**
	 * Detaches the overlay widget, then appends its raw element back under the same parent's
	 * element. It stays in the page but is no longer a GWT child widget.
	 */
	protected void initOverlay() {

		overlayElement = this.ui.rateOverlay.getElement();
	    
		// The parent must be read before removeFromParent, which clears it.
		Widget parent = this.ui.rateOverlay.getParent();
		this.ui.rateOverlay.removeFromParent();
		parent.getElement().appendChild(overlayElement);
		
	}

	/**
	 * enableComment(false) also shows the overlay, so a reset dialog asks for stars again.
	 */
	public void resetInput() {
		
		enableApply(false);
		enableTitle(false);
		enableComment(false);
	}
	
	/**
	 * When hiding, the overlay gets the hidden attribute only after the reverse transition ends if
	 * animate-in is present. Otherwise it is hidden at once.
	 */
	public void showPleaseChooseStars (boolean show) {
		
		if (show) {
			
			overlayElement.removeAttribute("hidden");
			CubeAnimationHelper.runCssTransition(overlayElement, "animate-in", true);
			
		} else  if (overlayElement.hasClassName("animate-in")) {

			final Element overlayElementInternal = overlayElement;
			CubeAnimationHelper.transitionBack(overlayElement, "animate-in", new CubeHandler() {
				
				@Override
				public void execute() {
					overlayElementInternal.setAttribute("hidden", "");
				}
			});

		} else {
			
			overlayElement.setAttribute("hidden", "");
		}
	}

	/**
	 * Despite the parameter name, true makes the text area read-only.
	 */
	public void setTextFieldReadOnly(boolean enabled) {
		
		textArea.setReadOnly(enabled);
	}

	public TinyMCETextArea getTextArea() {
		
		return textArea;
	}

	public int getPresetNumberOfStars() {
		
		return presetNumberOfStars;
	}

	public void setPresetNumberOfStars(int presetNumberOfStars) {
		this.presetNumberOfStars = presetNumberOfStars;
	}
   
    public void setRating(int rating) {
        starSelection.setStars(rating);
    }
	
	public void enableStars (boolean enable) {
		
		if (enable) {
			this.starSelection.enableSelection();
		} else {
			this.starSelection.disableSelection();
		}
	}
   
    public void enableApply(boolean enable) {
        this.textArea.setEnableApplyButton(enable);
    }
	
	/**
	 * The comment is read before any change. Disabling keeps non-empty text, for example "Nice"
	 * stays but read-only, and replaces null or empty content with "".
	 */
	public void enableComment(boolean enable){
		
		String comment = textArea.getContent();
		// Captured before the update, so the clearing below happens only on a switch from locked
		// to unlocked.
		boolean wasEnabled = commentEnabled;
		commentEnabled = enable;
		// The overlay shows exactly when the comment is locked.
		showPleaseChooseStars(!enable);		
		
		if (enable) {    		
			
			// Unlocking a locked field clears text only for a new rating, so an existing rating's
			// comment is kept for editing.
			if (!ratingsController.hasOwnRating() && !wasEnabled) {
				textArea.setContent("");
			}
			
			setTextFieldReadOnly(false);
			
		} else {
			
			if (comment == null || comment.isEmpty()) {
				
				textArea.setContent("");
			}
			
			setTextFieldReadOnly(true);
		}
	}
	
	public void enableTitle (boolean enable) {
		
		textArea.setTitleFieldEnabled(enable);
		this.ui.subjectInput.setEnabled(enable);
	}
	
	public void setComment (String comment) {
		
		this.textArea.setContent(comment);
	}
	
	public String getComment(){
		
		return this.textArea.getContent();
	}
	
	public StarSelection getStarSelection() {
		return starSelection;
	}

	public void setCommentTitle(String subject) {

		this.ui.subjectInput.setText(subject);
	}

	/**
	 * Returns the subject text box's content.
	 */
	public String getCommnetTitle() {
		
		return this.ui.subjectInput.getText();
	}

	/**
	 * Resizes from the innermost panel out, in the nesting order set up in loadRateInputOptions.
	 */
	public void resize() {
		
		this.ui.mainInputOptions.resize();
		this.ui.inputOptions.resize();
		this.ui.mainWidget.resize();
	}
	
	public boolean isVisible () {
		
		return this.ui.mainWidget.isVisible();
	}
}
