/*
 * Drives Linkage's Play Games wrapper against Games classes that record the best score in
 * Leaderboards.m_best and the steps in Achievements.m_steps. Calls made before login must leave no
 * trace. After login, m_login is 2 and isLogin reports 1 until logout.
 */
package com.ixvivia.libraries;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PlayGamesTest extends Support {

	@Test
	public void signInScoresAchievementsAndSignOut() {
		ShadowActivity activity = shadowOf(launch());
		// ログイン前は何もしない
		Linkage.GooglePlayGame_LeaderboardSend("lb", 500);
		Linkage.GooglePlayGame_LeaderboardShow();
		assertNull(Games.Leaderboards.m_best.get("lb"));
		assertNull(activity.getNextStartedActivityForResult());
		assertEquals(0, Linkage.GooglePlayGame_isLogin());

		Linkage.GooglePlayGame_Login();
		assertEquals(2, Linkage.m_login);
		assertEquals(1, Linkage.GooglePlayGame_isLogin());

		Linkage.GooglePlayGame_LeaderboardSend("lb", 120);
		// A lower later score leaves the recorded best at 120.
		Linkage.GooglePlayGame_LeaderboardSend("lb", 90);
		assertEquals(Long.valueOf(120), Games.Leaderboards.m_best.get("lb"));
		Linkage.GooglePlayGame_AchievementSend("ach", 30.5f);
		Linkage.GooglePlayGame_AchievementSend("ach", 0f);
		// 30.5 becomes 30 steps, and a later 0 leaves it at 30.
		assertEquals(Integer.valueOf(30), Games.Achievements.m_steps.get("ach"));

		Linkage.GooglePlayGame_LeaderboardShow();
		ShadowActivity.IntentForResult board = activity.getNextStartedActivityForResult();
		Linkage.GooglePlayGame_AchievementShow();
		ShadowActivity.IntentForResult achievements = activity.getNextStartedActivityForResult();
		// Both the leaderboard and the achievements screens are started for a result with
		// RC_UNUSED.
		assertEquals(Linkage.RC_UNUSED, board.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", board.intent.getAction());
		assertEquals(Linkage.RC_UNUSED, achievements.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());

		Linkage.GooglePlayGame_Logout();
		assertEquals(0, Linkage.GooglePlayGame_isLogin());
	}
}
