// Stand-in for Google Play services analytics (not served by the registries here). It sends
// nothing: each tracking id has one Tracker, which keeps what it was sent.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final HashMap<String, Tracker> trackers = new HashMap<String, Tracker>();

	public static synchronized GoogleAnalytics getInstance(Context pContext) {
		if(instance == null){
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public synchronized Tracker newTracker(String pTrackingId) {
		if(trackers.containsKey(pTrackingId) == false){
			trackers.put(pTrackingId, new Tracker());
		}
		return trackers.get(pTrackingId);
	}
}
