/*
 * Abstract widget that stacks an overview row (star display, per-star bars, rate, jump and delete
 * buttons) above a RateDialog editor in one vertical panel. Subclasses decide what apply, revoke
 * and exception logging do. RateWidget closes the dialog, refreshes the buttons and shows the
 * overview row around those hooks. Button texts and states follow the RatingsController: whether
 * an own rating exists and which rights are held. Show and hide animations run through CSS classes
 * and an animationend listener that calls a CubeHandler. init must run before the methods that use
 * the dialog or the buttons, since it creates both.
 */
package com.sytavia.additionalelements.client.ratings;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JsArrayInteger;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public abstract class RateWidget extends Composite {

	/**
	 * Holds the overview row's widgets bound from ui/RatingDialogMain.ui.xml.
	 */
	protected static class MainRatingDialog {
	
		protected static MainRatingDialogUiBinder uiBinder = GWT
				.create(MainRatingDialogUiBinder.class);
		
		@UiField
		HTMLPanel starsWidget;
		
		@UiField
		HTMLPanel overviewWidget;
		
		@UiField
		Label optionsLabel;
		
		@UiField
		Button rateButton;
		
		@UiField
		Button jumpButton;
		
		@UiField
		Button deleteButton;
		
		@UiField
		CubeHorizontalDivPanel mainWidget;
	
		public MainRatingDialog() {
			
			uiBinder.createAndBindUi(this);
		}
	
		@UiTemplate("ui/RatingDialogMain.ui.xml")
		interface MainRatingDialogUiBinder extends UiBinder<Widget, MainRatingDialog> {
		}
	}

	private CubeVerticalDivPanel mainPanel = null;
	private MainRatingDialog mainRatingDialogUi;
	private Element starsElement = null;
	private Element overviewElement = null;
	private RatingsController ratingsController;
	private String contextPath;
	private RateDialog rateDialog;

	private static IIntlResources intl = Intl.getIntl();
	
	public RateWidget (RatingsController ratingsController, String contextPath) {

		this.ratingsController = ratingsController;
		this.contextPath = contextPath;
		// Hands this widget to the controller as its overview, so the controller can call back
		// into it.
		this.ratingsController.setOverview(this);
	}
	
	@Override
	protected void onLoad() {
		super.onLoad();
		// Each time the widget is attached, the controller closes the rate dialog, so it starts
		// closed.
		ratingsController.closeRateDialog();
	}
	
	/**
	 * Builds the overview row first and the dialog second, then calls initWidget last with the
	 * finished panel. A Composite allows initWidget only once, so init runs once.
	 */
	public void init() {
		
		CubeVerticalDivPanel mainPanel = new CubeVerticalDivPanel();
		this.mainPanel = mainPanel;
		mainPanel.add(loadOverviewPanel());
		
		rateDialog = new RateDialog(this, ratingsController, this.contextPath);
		mainPanel.add(rateDialog.getRateDialogWidget());
		// the rate dialog lays its parts out in the room the panel gives it
		mainPanel.setFullSizedWidget(rateDialog.getRateDialogWidget(), false);
		
		initWidget(mainPanel);
	}
	
	protected Panel loadOverviewPanel () {
		
		mainRatingDialogUi = new MainRatingDialog();
		
		// The raw elements are kept for the native jQuery calls below.
		starsElement = mainRatingDialogUi.starsWidget.getElement();
		overviewElement =  mainRatingDialogUi.overviewWidget.getElement();
		
		// initOverview sets the overview element's ratingData before the star display is set to 0.
		initOverview(overviewElement);
		setStardisplayForOverview(0.0d);
		
		Button rateButton = mainRatingDialogUi.rateButton;
		Button jumpButton = mainRatingDialogUi.jumpButton;
		Button deleteButton = mainRatingDialogUi.deleteButton;
	
		rateButton.addClickHandler(new ClickHandler() {
		      @Override
		      public void onClick(ClickEvent event) {
		    	  ratingsController.openRateDialog();
		      }
		});
		
		jumpButton.addClickHandler(new ClickHandler() {
		      @Override
		      public void onClick(ClickEvent event) {
		    	  ratingsController.jumpToOwnRating(event);
		      }
		});
		
		deleteButton.addClickHandler(new ClickHandler() {
		      @Override
		      public void onClick(ClickEvent event) {
		    	 // The delete button is visible only when updateRateButtons finds an own rating.
		    	 RatingItem ownRating = ratingsController.getOwnRating();
		    	 ratingsController.delete(ownRating);
		      }
		});
		
		// Sets the initial button texts and states from the controller.
		updateRateButtons();
		
		return mainRatingDialogUi.mainWidget;
	}
	
	public void hideMainWindow () {
		
		((Panel)mainRatingDialogUi.mainWidget).setVisible(false);
	}
	
	public void animateHideMainDialog () {
		
		// Runs only the hide animation; nothing is done when it ends.
		this.animateHide(mainRatingDialogUi.mainWidget.getElement(), new CubeHandler() {
			
			@Override
			public void execute() {
				
			}
		});
	}

	public void animateShowMainDialog(){
		
		// animateShow clears the display style first, and the visible flag is set once the
		// animation ends.
		this.animateShow(mainRatingDialogUi.mainWidget.getElement(), new CubeHandler() {
			
			@Override
			public void execute() {
				mainRatingDialogUi.mainWidget.setVisible(true);
			}
		});
	}	
	
	public void animateHideRateDialog(){
		
		// The controller closes the dialog only after the hide animation ends.
		this.animateHide(rateDialog.getRateDialogWidget().getElement(), new CubeHandler() {
			
			@Override
			public void execute() {
				ratingsController.closeRateDialog();					
			}
		});
	}
	
	public void animateShowRateDialog(){
		
		// The dialog's show, which resizes and may reset input, runs after the animation ends.
		final RateDialog rateDialogInstance = rateDialog;
		this.animateShow(rateDialog.getRateDialogWidget().getElement(), new CubeHandler() {
			
			@Override
			public void execute() {
				rateDialogInstance.show();
			}
		});
	}
	
	/**
	 * Clears earlier animation classes and the earlier listener, so the classes added next run a
	 * fresh animation and only this handler fires, once, when it ends.
	 */
	private native void restartAnimation (Element element, CubeHandler cubeHandler) /*-{
		if (element.__rateAnimEnd) { element.removeEventListener('animationend', element.__rateAnimEnd); }
		element.classList.remove('rate_widget-animate-in');
		element.classList.remove('rate_widget-animate-out');
		void element.offsetWidth;
		var onEnd = function() { element.removeEventListener('animationend', onEnd); element.__rateAnimEnd = null; cubeHandler.@com.sytavia.cubeHelper.client.CubeHandler::executeHandler()(); };
		element.__rateAnimEnd = onEnd;
		element.addEventListener('animationend', onEnd);
	}-*/;
	
	/**
	 * Restarts the animation first (see restartAnimation), so only this call's handler fires.
	 */
	protected native void animateHide (Element element, CubeHandler cubeHandler) /*-{
		
		this.@com.sytavia.additionalelements.client.ratings.RateWidget::restartAnimation(Lcom/google/gwt/dom/client/Element;Lcom/sytavia/cubeHelper/client/CubeHandler;)(element, cubeHandler);
		element.classList.add('rate_widget-animate-in');
		element.classList.add('rate_widget-animate-out');
	}-*/;
	
	/**
	 * Adds "animate-out" before "animate-in", the reverse of animateHide's order. The element is
	 * displayed first: a hidden element runs no animation, so it would never end.
	 */
	protected native void animateShow (Element element, CubeHandler cubeHandler) /*-{
		element.style.display = "";
		this.@com.sytavia.additionalelements.client.ratings.RateWidget::restartAnimation(Lcom/google/gwt/dom/client/Element;Lcom/sytavia/cubeHelper/client/CubeHandler;)(element, cubeHandler);
		element.classList.add('rate_widget-animate-out');
		element.classList.add('rate_widget-animate-in');
	}-*/;
	
	/**
	 * If the dialog is open, its input is locked again and the overlay returns, so a star must be
	 * picked anew.
	 */
	public void update () {
		
		updateRateButtons();

		if (rateDialog.isVisible()) {
			
			rateDialog.resetInput();
		}
	}

	/**
	 * Two separate checks apply. The own-rating check picks the texts and which buttons show. The
	 * create right then enables rate and delete or disables them. For example, with an own rating
	 * but no create right, the jump button stays usable while edit and delete are disabled.
	 */
	public void updateRateButtons() {
		
		Label optionsLabel = mainRatingDialogUi.optionsLabel;
		Button rateButton = mainRatingDialogUi.rateButton;
		Button jumpButton = mainRatingDialogUi.jumpButton;
		Button deleteButton = mainRatingDialogUi.deleteButton;
		
		if (ratingsController.hasOwnRating()) {
			
			optionsLabel.setText(Intl.getIntl().TXT_RATING_AVAILABLE());
			rateButton.setText(Intl.getIntl().TXT_EDIT_RATING());
			// Adds the "edit" style name, and the other branch removes it.
			rateButton.setStyleName("edit", true);
			jumpButton.setText(Intl.getIntl().TXT_JUMP_TO_RATING());
			jumpButton.setVisible(true);			
			deleteButton.setText(Intl.getIntl().TXT_DELETE_RATING());
			
			// Delete appears only when both an own rating exists and the right to delete it is
			// held.
			if (ratingsController.hasRightDeleteOwnRating()) {
				deleteButton.setVisible(true);
			} else {
				deleteButton.setVisible(false);
			}
			
		} else {

			optionsLabel.setText(Intl.getIntl().TXT_RATING_OPTIONS());
			rateButton.setText(Intl.getIntl().TXT_ASSESS());
			rateButton.setStyleName("edit", false);
			jumpButton.setVisible(false);			
			deleteButton.setVisible(false);
		}
		
		if (ratingsController.hasRightCreateRatingOnce()) {
			
			rateButton.setEnabled(true);
			deleteButton.setEnabled(true);
			
		} else {
			
			// Replaces whichever label text the first check set.
			optionsLabel.setText(Intl.getIntl().TXT_RATINGS_NO_RIGHTS_CREATE_EDIT());
			rateButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
	}
		
	public void enableRateButton(boolean enabled) {
		
		// Writes the element's disabled property directly, and the next updateRateButtons sets it
		// again from the create right.
		mainRatingDialogUi.rateButton.getElement().setPropertyBoolean("disabled", !enabled);
	}
	
	/**
	 * Closes and clears the dialog and shows the overview row before the subclass hook runs.
	 */
	public void onRevoke(CubeHandler handler) {
		
		this.ratingsController.closeRateDialog();		
		this.ratingsController.checkClearRateDialog();
		animateShowMainDialog();
		onRevokeImpl(handler);
	}
	
	public void onApply(RatingsEditorData data, CubeHandler handler) {
		
		// The subclass hook runs first, while the dialog is still open. The dialog is then closed,
		// the buttons refreshed, the overview row shown and the main panel reset.
		onApplyImpl(data, handler);
		this.ratingsController.closeRateDialog();
		updateRateButtons();
		animateShowMainDialog();
		this.ratingsController.resetMainPanel();
	}

	public abstract void onRevokeImpl(CubeHandler handler);
	
	public abstract void onApplyImpl(RatingsEditorData data, CubeHandler handler);

	public abstract void logExceptionImpl(Throwable th);
	
	/**
	 * Attaches one ratingData entry named "StarRating" with fixed starting figures. The starRating
	 * calls below address it by that name.
	 */
	private native void initOverview (Element overviewElement) /*-{
		
		overviewElement.ratingData = [
			{ name: "StarRating", value: 3.0, ratings: 10,  votes: 23, isInteractive: false }
		];
	}-*/;

	/**
	 * Sets the displayed star value through the jQuery starRating plugin on the stars element.
	 */
	public native void setStardisplayForOverview (double value) /*-{
  		$wnd.jQuery(this.@com.sytavia.additionalelements.client.ratings.RateWidget::starsElement).starRating('setDisplayValue', 'StarRating', value);
  	}-*/;
	
	/**
	 * The bar count passed is the array length, so five counts give five bars, along with
	 * Max5StarsToUnicode's STAR_RANGE.
	 */
	public native void updateBars (JsArrayInteger bars) /*-{
	
		var starRange = @com.sytavia.cubeProperties.client.properties.Max5StarsToUnicode::STAR_RANGE;

  		$wnd.jQuery(this.@com.sytavia.additionalelements.client.ratings.RateWidget::overviewElement).starRating('setBars', 'StarRating', bars.length, bars, starRange);
  	}-*/;

	public RateDialog getRateDialog() {
		
		return this.rateDialog;
	}

	public CubeHorizontalDivPanel getFrame() {
		
		return this.mainRatingDialogUi.mainWidget;
	}

	/**
	 * Returns null until init has created the dialog.
	 */
	public TinyMCETextArea getTextArea() {
		
		if (this.rateDialog != null) {
			
			return this.rateDialog.getTextArea();
		}
		
		return null;
	}

   public void setRating(int rating) {
        this.rateDialog.setRating(rating);
    }
   
   public void setCommentTitle (String subject) {
		
	   rateDialog.setCommentTitle(subject);
	}

	public void setComment(String comment) {
		
		rateDialog.setComment(comment);
	}

	/**
	 * Empties the comment, sets the title to null and resets the stars to 0.
	 */
	public void clearRatingEditorData() {
		
		rateDialog.setComment("");
		rateDialog.setCommentTitle(null);
		rateDialog.setRating(0);
	}

	public void enableStars(boolean enable) {
		
		rateDialog.enableStars(enable);
	}
	
	public void enableApply(boolean enable) {
		
		rateDialog.enableApply(enable);
	}
	
	public void enableComment(boolean enable){
		
		rateDialog.enableComment(enable);
	}

	public void enableTitle (boolean enable) {
		
		rateDialog.enableTitle(enable);
	}

	public void resize() {
		
		rateDialog.resize();
	}

	public void showOverlay(boolean show) {
		
		rateDialog.showPleaseChooseStars(show);
	}
	
	/**
	 * Reports unsaved edits only while the dialog is visible. With an own rating, any difference
	 * in stars, trimmed title or trimmed comment counts. Without one, any non-blank text or a star
	 * above 0 counts.
	 */
	public boolean isDirty() {
		
		if (getRateDialog().isVisible()) {
			
			if (this.ratingsController.getOwnRating() != null) {
				
				// Stars are compared in client units. A stored server value of 8 is 4 stars, so
				// picking 4 with unchanged texts gives false.
				return (getRateDialog().getStarSelection().getRating() != this.ratingsController.getOwnRating().getRatingForClient()
						|| !getRateDialog().getCommnetTitle().trim().equals(this.ratingsController.getOwnRating().getSubject().trim())
						|| !(getRateDialog().getComment().trim().equals(this.ratingsController.getOwnRating().getComment().trim())));
					
			} else {
				
				if (!getRateDialog().getComment().trim().isEmpty()
						|| !getRateDialog().getCommnetTitle().trim().isEmpty() 
						|| (getRateDialog().getStarSelection().getRating() > 0)) {
					
					return true;
				}
			}
		}

		return false;
	}
}
