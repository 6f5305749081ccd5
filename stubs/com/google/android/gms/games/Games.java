// Stand-in for Google Play Games services (com.google.android.gms.games.Games).
// Keeps the best score per leaderboard and the steps per achievement.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;

public final class Games {

	public static final class Leaderboards {
		public static final HashMap<String, Long> m_best = new HashMap<String, Long>();

		public static Intent getAllLeaderboardsIntent(Object apiClient) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		public static synchronized void submitScore(Object apiClient, String leaderboardId, long score) {
			Long best = m_best.get(leaderboardId);
			if (best == null || best < score) {
				m_best.put(leaderboardId, score);
			}
		}
	}

	public static final class Achievements {
		public static final HashMap<String, Integer> m_steps = new HashMap<String, Integer>();

		public static Intent getAchievementsIntent(Object apiClient) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public static synchronized void increment(Object apiClient, String id, int numSteps) {
			Integer steps = m_steps.get(id);
			// Steps add up without limit here, unlike the service, which stops at the
			// achievement's total and unlocks it.
			m_steps.put(id, (steps == null ? 0 : steps) + numSteps);
		}
	}
}
