// Stand-in for Google Play games services (not served by the registries here): there is no games
// server, so the best score submitted to each leaderboard id is kept here.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public class Leaderboards {
	private final HashMap<String, Long> bestScores = new HashMap<String, Long>();

	public synchronized void submitScore(GoogleApiClient pApiClient, String pLeaderboardId, long pScore) {
		if(pApiClient.isConnected() == false){
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		Long best = bestScores.get(pLeaderboardId);
		if(best == null || pScore > best){
			bestScores.put(pLeaderboardId, pScore);
		}
	}

	/**
	 * Only this stub has this getter; the library's Leaderboards does not.
	 */
	public synchronized Long getBestScore(String pLeaderboardId) {
		return bestScores.get(pLeaderboardId);
	}
}
