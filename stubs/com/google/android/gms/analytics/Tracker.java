// Stand-in for Google Play services analytics (not served by the registries here): keeps the
// screen views it was sent instead of sending them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
	private String screenName;
	private final List<String> screenViews = new ArrayList<String>();

	Tracker() {
	}

	public void setScreenName(String pScreenName) {
		screenName = pScreenName;
	}

	public synchronized void send(Map<String, String> pHit) {
		if(HitBuilders.SCREEN_VIEW.equals(pHit.get(HitBuilders.HIT_TYPE))){
			screenViews.add(screenName);
		}
	}

	/**
	 * Only this stub has this getter; the library's Tracker does not.
	 */
	public synchronized List<String> getScreenViews() {
		return new ArrayList<String>(screenViews);
	}
}
