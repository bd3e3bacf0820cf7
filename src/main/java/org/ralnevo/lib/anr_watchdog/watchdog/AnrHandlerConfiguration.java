/*
 * Holds process-wide ANR settings, namely whether a report is sent and which activity's class a
 * restart opens, through one lazily created, double-checked shared instance.
 */
package org.ralnevo.lib.anr_watchdog.watchdog;

import android.app.Activity;

public class AnrHandlerConfiguration {
	public boolean reportEnabled;
	public Activity activity; //activity to restart

	public volatile static AnrHandlerConfiguration instance;

	public static AnrHandlerConfiguration getInstance() {
		if (instance == null) {
			synchronized (AnrHandlerConfiguration.class) {
				if (instance == null)
					instance = new AnrHandlerConfiguration();
			}
		}
		return instance;
	}
}
