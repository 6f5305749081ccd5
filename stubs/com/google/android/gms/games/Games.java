// Stand-in for Google Play Games services (com.google.android.gms.games.Games).
package com.google.android.gms.games;

import android.content.Intent;

public final class Games {

	public static final class Leaderboards {
		public static Intent getAllLeaderboardsIntent(Object apiClient) {
			return null;
		}

		public static void submitScore(Object apiClient, String leaderboardId, long score) {
		}
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(Object apiClient) {
			return null;
		}

		public static void increment(Object apiClient, String id, int numSteps) {
		}
	}
}
