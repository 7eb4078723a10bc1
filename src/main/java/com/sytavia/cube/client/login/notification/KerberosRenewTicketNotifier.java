package com.sytavia.cube.client.login.notification;

import com.google.gwt.user.client.Timer;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;

/**
 * Singleton that warns the user, after the configured number of seconds, to renew the Kerberos
 * ticket. It holds one reusable timer.
 */
public class KerberosRenewTicketNotifier {

	private static KerberosRenewTicketNotifier instance;

	/**
	 * Returns the instance of this singleton
	 * 
	 * @return the instance
	 */
	public static KerberosRenewTicketNotifier get() {
		// Lazy creation without synchronization. This relies on the browser client running on a
		// single thread.
		if (instance == null) {
			instance = new KerberosRenewTicketNotifier();
		}
		return instance;
	}

	private Timer timer;

	private KerberosRenewTicketNotifier() {
	}

	/**
	 * Starts a timer, if the preference is > 0
	 */
	public void start() {
		// The interval is read on every start, so a changed login parameter applies from the next
		// start.
		int kerberosRenewTicketNotificationInterval = MainEntryPoint.get().getLoginParameter().getKerberosRenewTicketNotificationInterval();
		if (kerberosRenewTicketNotificationInterval > 0) {
			if (timer == null) {
				// The timer is created once and reused, so repeated starts never stack several
				// timers.
				timer = new Timer() {
					@Override
					public void run() {
						ExceptionDialog.showWebcubeRenewKerberosTicket();
					}
				};
			}
			// The interval is in seconds and GWT expects milliseconds, so 300 becomes 300000.
			// Scheduling again replaces any pending run, and the timer fires only once.
			timer.schedule(kerberosRenewTicketNotificationInterval * 1000);
		}
	}

	/**
	 * Stops the timer
	 */
	public void stop() {
		// Calling stop before any start does nothing.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * @return <code>true</code> if timer is running
	 */
	public boolean isActive() {
		// Reports false when no timer was ever created, or after it fired or was cancelled.
		return timer == null ? false : timer.isRunning();

	}

}
