/*
 * Shows a fixed-size dialog saying the imaging service is unavailable, then counts down and
 * retries. center() starts a once-per-second countdown from timeToWait; when it runs out, or the
 * button is pressed, the retry handler runs, the counter shows the reconnect text and the button
 * is disabled. A blinking timer then fades the counter label through grey shades every 100 ms
 * until blinktextActive is cleared by hide() or the next center(), which re-enables the button and
 * clears the colour. Call setCountDown and setActionToRetry before center().
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ImagingServiceNotAvailableMessage extends CubeDialogBox {

	/**
	 * True means retry now; center() sets it false, and a button click sets it back to true so the
	 * countdown's next tick fires the retry.
	 */
	private boolean timerOff = true;
	
	private VerticalPanel mainVpPanel = new VerticalPanel();
	private Label counterTimeLabel = new Label();
	private Label headline = new Label(Intl.getIntl().TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_HEADLINE());
	private Label additionalMessage = new Label(Intl.getIntl().TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_MESSAGE());
	/**
	 * The click only sets a flag, so the retry starts on the countdown's next tick, up to a second
	 * later.
	 */
	private PushButton button = new PushButton(Intl.getIntl().TXT_HTML5VIEWER_IMAGING_SERVICE_NOT_AVAILABLE_BUTTON()) {
		
		@Override
		public void onClick() { 
			timerOff = true ;
		};
	};
	
	private CubeHandler handlerToExecute;
	private int timeToWait; 

	public ImagingServiceNotAvailableMessage() {
		addStyleName("imaging-service-not-available-dialog");
		
		headline.addStyleName("headline");
		counterTimeLabel.addStyleName("counter");
		additionalMessage.addStyleName("additionalMessage");
		
		mainVpPanel.add(headline);
		mainVpPanel.add(counterTimeLabel);
		mainVpPanel.add(additionalMessage);
		mainVpPanel.add(button);
		mainVpPanel.setCellHorizontalAlignment(button, HorizontalPanel.ALIGN_RIGHT);

		getWorkPanel().add(mainVpPanel);

		hidebuttons();

	}
	
	@Override
	public CubeFrame.ResizeType getAllowedResizeType()
	{
	    return CubeFrame.ResizeType.NONE;
	}
	
	/**
	 * -1 selects the default of 30 seconds; other values are stored as given.
	 */
	public void setCountDown(int timeToWait) {
		this.timeToWait = timeToWait;
		if(this.timeToWait == -1) {
			this.timeToWait = 30; 
		}
	}
	
	/**
	 * Fills the counter label with the localised reconnect text for the given second.
	 */
	private void setTimeMessage( int time ) {
		counterTimeLabel.setText(MessageFormat.format(Intl.getIntl().TXT_HTML5VIEWER_TRY_RECONNECT_IN_SECONDS(), time));
	}
	

	@Override
	public void center() {
		// Clearing the flag first stops any blinking left from an earlier showing before the new
		// countdown begins.
		blinktextActive = false ;
		timerOff = false;
		Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
			
			// The start value is copied here, so a later setCountDown does not change a running
			// countdown. With 30, the label shows 30 down to 0, and the retry fires on the 31st
			// tick, about 31 s after center().
			int time = timeToWait;
			
			@Override
			public boolean execute() {
				setTimeMessage(time);
				time--;
				// countdown expired or the user requested an immediate retry
				if(time < 0 || timerOff) {
					// With no handler set, only the label and button change.
					if ( handlerToExecute != null) {
						handlerToExecute.executeHandler();
					}
					
					counterTimeLabel.setText(Intl.getIntl().TXT_HTML5VIEWER_TRY_RECONNECT());
					button.setEnabled(false);
					blinktextActive = true ;
					
					final BlinkingCommand blinkingCommand = new BlinkingCommand();
					blinkingCommand.execute();
					
					// Returning false ends the repeating command; the dialog stays open.
					return false ;
				}
				return true ;
			}
		}, 1000);
		
		super.center();
	}
	
	public void setActionToRetry(CubeHandler handlerToExecute) {
		this.handlerToExecute = handlerToExecute;
	}

	/**
	 * Runs once: it builds the grey palette and starts the blinking timer after 1 ms.
	 */
	private final class BlinkingCommand implements Scheduler.RepeatingCommand {
		@Override
		public boolean execute() {
			final String[] colors = new String[] { "#000000", "#333333", "#4C4C4C", "#666666", "#7F7F7F", "#B2B2B2", "#CCCCCC", "#F2F2F2", "#FFFFFF" };
			final BlinkingTimer blinkingTimer = new BlinkingTimer( colors );

			blinkingTimer.schedule(1);

			return false;
		}

		/**
		 * Cycles the counter label color back and forth through the given colors until blinking is deactivated.
		 */
		private final class BlinkingTimer extends Timer {
			private final String[] farbcodes;
			/**
			 * Moves back and forth between 0 and length-1; with 9 colours one full cycle takes 16
			 * runs, about 1.6 s.
			 */
			private int colorIndex;
			private boolean forward;
			
			private BlinkingTimer(final String[] farbcodes) {
				this.farbcodes = farbcodes;
				this.colorIndex = 0;
				this.forward = true;
			}

			@Override
			public void run() {
				final Style style = counterTimeLabel.getElement().getStyle();
				style.setColor(farbcodes[colorIndex]);
				if (forward) {
					++colorIndex;
				} else {
					--colorIndex;
				}
				// The direction flips only after a step reaches either end, so each end colour is
				// shown once per pass.
				if (colorIndex == 0) {
					forward = true;
				} else if (colorIndex == (farbcodes.length - 1)) {
					forward = false;
				}
				if (blinktextActive) {
					schedule(100);
				} else {
					button.setEnabled(true);
					cancel();
					style.clearColor();
				}
			}
		}
	}
	
	/**
	 * Shared by the countdown, the blinking timer, center() and hide().
	 */
	boolean blinktextActive = true ; 
	
	@Override
	public void hide() {
		// The blinking timer notices this on its next run, re-enables the button and clears the
		// label colour.
		blinktextActive = false ;
		super.hide();
	}
	
}
