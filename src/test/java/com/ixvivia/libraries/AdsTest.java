/*
 * Checks the ad glue in Linkage under Robolectric. Banners, icons, full-screen ads, offer walls,
 * exit dialogs and the billboard web view are each shown, moved and hidden. The default locale at
 * the moment of each call picks the provider: outside Japan the tests expect AdMob and nend views,
 * in Japan i-mobile, GameFeat and i-mobile spots. Placement is checked through FrameLayout margins
 * on the activity's content frame.
 */
package com.ixvivia.libraries;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import net.nend.android.NendAdIconView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends Support {
	private IxviviaActivity m_activity;

	/**
	 * The locale is set before launch so the activity starts with it. Setting m_is_update_load to
	 * 1 marks update info as loaded, so ad calls do not wait for it. Support.finish restores the
	 * locale.
	 */
	private void start(Locale locale) {
		Locale.setDefault(locale);
		m_activity = launch();
		Linkage.m_is_update_load = 1;
	}

	// 画面に (x, y) で見えている
	private void assertShown(View view, int x, int y) {
		// The x and y values are compared as one "x,y" string, so a failure shows both margins at
		// once.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
		assertSame(m_activity.findViewById(android.R.id.content), view.getParent());
		assertEquals(x + "," + y, lp.leftMargin + "," + lp.topMargin);
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	// 最後に出た全画面広告
	private static String fullScreen() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Gives the count of shown dialogs and the latest title, e.g. "1 admob-full", or "0 " when
		// none has been shown.
		return ShadowDialog.getShownDialogs().size() + " " + (d == null ? "" : shadowOf(d).getTitle());
	}

	@Test
	public void bannerShowsMovesAndHidesInBothLocales() {
		start(Locale.US);
		Linkage.adBannerShow(10, 20, 0);
		View admob = Linkage.m_adAdMobView;
		assertShown(admob, 10, 20);
		// The same View object is moved, not replaced.
		Linkage.adBannerShow(30, 40, 0);
		assertShown(admob, 30, 40);
		Linkage.adBannerHide();
		assertEquals(View.INVISIBLE, admob.getVisibility());
		// The size is 320x50 multiplied by GetScaleAssist and then cast to int; with a scale of
		// 1.5 that gives 480x75.
		assertEquals((int)(320 * Linkage.GetScaleAssist()) + "x" + (int)(50 * Linkage.GetScaleAssist()),
			Linkage.adBannerGetWidth(0) + "x" + Linkage.adBannerGetHeight(0));

		// Changing the locale after launch switches the provider at the next show call.
		Locale.setDefault(Locale.JAPAN);
		Linkage.adBannerShow(10, 20, 0);
		View imobile = Linkage.m_adIMobileView;
		assertShown(imobile, 10, 20);
		Linkage.adBannerHide();
		assertEquals(View.INVISIBLE, imobile.getVisibility());
	}

	@Test
	public void bannerWaitsForUpdateOffUiThreadAndNotOffline() throws Exception {
		start(Locale.US);
		// 更新情報を待つのはエンジンのスレッドで、UI スレッドは待たない
		Linkage.m_is_update_load = 0;
		Thread engine = new Thread(() -> Linkage.adBannerShow(10, 20, 0));
		engine.start();
		engine.join();
		long t = System.currentTimeMillis();
		ShadowLooper.idleMainLooper();
		assertTrue(System.currentTimeMillis() - t < 2000);
		assertShown(Linkage.m_adAdMobView, 10, 20);
		// 通信できなければ待たない
		Linkage.m_is_update_load = 0;
		// Offline, Update_Check cannot fetch, and a show call from this thread must return within
		// 2 s without waiting.
		network(m_activity, null);
		Linkage.Update_Check("", 3);
		t = System.currentTimeMillis();
		Linkage.adBannerShow(30, 40, 0);
		assertTrue(System.currentTimeMillis() - t < 2000);
		assertShown(Linkage.m_adAdMobView, 30, 40);
	}

	@Test
	public void bannerIsLeaderboardOnTablet() {
		// The sw600dp qualifier is set before launch, so the activity starts as a tablet and the
		// banner becomes 728x90 before scaling.
		RuntimeEnvironment.setQualifiers("+sw600dp");
		start(Locale.US);
		assertEquals((int)(728 * Linkage.GetScaleAssist()) + "x" + (int)(90 * Linkage.GetScaleAssist()),
			Linkage.adBannerGetWidth(0) + "x" + Linkage.adBannerGetHeight(0));
	}

	@Test
	public void iconsShowMoveAndHide() {
		start(Locale.US);
		Linkage.adAstShow(1, 5, 6);
		// Icon views are kept in m_iconView by the index passed as the first argument of
		// adAstShow.
		View nend = Linkage.m_iconView.get(1);
		assertTrue(nend instanceof NendAdIconView);
		assertShown(nend, 5, 6);
		Linkage.adAstShow(1, 7, 8);
		assertShown(nend, 7, 8);

		Locale.setDefault(Locale.JAPAN);
		Linkage.adAstShow(2, 9, 10);
		View imobile = Linkage.m_iconView.get(2);
		assertTrue(imobile instanceof jp.co.imobile.android.AdIconView);
		assertShown(imobile, 9, 10);
		// Hiding index 1 leaves icon 2 visible.
		Linkage.adAstHide(1);
		assertEquals(View.INVISIBLE, nend.getVisibility());
		assertEquals(View.VISIBLE, imobile.getVisibility());
		Linkage.adAstShow(1, 7, 8);
		// Icon 1 is shown again first, so that hiding index 0 is seen to hide every icon.
		Linkage.adAstHide(0);
		assertEquals(View.INVISIBLE, nend.getVisibility());
		assertEquals(View.INVISIBLE, imobile.getVisibility());
	}

	@Test
	public void purchaseDoneHidesBannerAndIcons() throws Exception {
		start(Locale.US);
		Linkage.adBannerShow(0, 0, 0);
		Linkage.adAstShow(1, 0, 0);
		// Finishing a purchase with status 2 hides the banner and icons and reports the status to
		// the engine log.
		Linkage.InApp_Finish(2);
		assertEquals(View.INVISIBLE, Linkage.m_adAdMobView.getVisibility());
		assertEquals(View.INVISIBLE, Linkage.m_iconView.get(1).getVisibility());
		assertTrue(log().endsWith("CallbackInappStatus 2\n"));
	}

	@Test
	public void fullScreenAndOfferWallsOutsideJapan() {
		Linkage.AD_AdMob_Full_UnitID = "admob-full";
		start(Locale.US);
		Linkage.adFullScreen();
		// Outside Japan the first call shows nothing; the dialog only appears on the second call.
		assertEquals("0 ", fullScreen());
		Linkage.adFullScreen();
		assertEquals("1 admob-full", fullScreen());
		Linkage.adOfferWall();
		Linkage.adOfferWall2();
		// Both offer walls add a dialog each, yet the latest title is still the AdMob unit.
		assertEquals("3 admob-full", fullScreen());
	}

	@Test
	public void fullScreenAndOfferWallsInJapan() {
		Linkage.AD_IMobile_Full_Spot = "imobile-full";
		Linkage.AD_IMobile_Wall_Spot = "imobile-wall";
		start(Locale.JAPAN);
		Linkage.adFullScreen();
		Linkage.adFullScreen();
		Linkage.adFullScreen();
		// In Japan nothing is shown until the fourth call.
		assertEquals("0 ", fullScreen());
		Linkage.adFullScreen();
		assertEquals("1 imobile-full", fullScreen());
		Linkage.adOfferWall();
		assertEquals("2 GameFeat", fullScreen());
		Linkage.adOfferWall2();
		assertEquals("3 imobile-wall", fullScreen());
	}

	// 終了ダイアログが新しく出た
	private AlertDialog exitDialog(Runnable call) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		call.run();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The shadow keeps earlier dialogs, so assertNotSame proves that each call opened a new
		// one.
		assertNotSame(before, d);
		assertEquals(m_activity.getString(R.string.app_end), shadowOf(d).getTitle());
		assertEquals(m_activity.getString(R.string.app_end_msg), shadowOf(d).getMessage());
		return d;
	}

	@Test
	public void exitDialogNoStaysYesFinishes() {
		start(Locale.US);
		exitDialog(Linkage::adExitDialog);
		exitDialog(Linkage::adGameFeatExit);
		AlertDialog d = exitDialog(Linkage::ShowExitDialog);
		// The positive button carries the "no" label, and pressing it keeps the activity alive.
		assertEquals(m_activity.getString(R.string.app_end_no), d.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The looper is idled so the posted click handling runs before isFinishing is read.
		ShadowLooper.idleMainLooper();
		assertFalse(m_activity.isFinishing());

		// 日本では i-mobile が失敗を返し、同じダイアログになる
		Locale.setDefault(Locale.JAPAN);
		d = exitDialog(Linkage::adIMobileExit);
		// The negative button carries the "yes" label and finishes the activity.
		assertEquals(m_activity.getString(R.string.app_end_yes), d.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(m_activity.isFinishing());
	}

	@Test
	public void billboardShowsLoadsAndCloses() {
		start(Locale.US);
		Linkage.adIxviviaShow();
		assertSame(m_activity.findViewById(android.R.id.content), Linkage.m_web.getParent());
		assertEquals(View.VISIBLE, Linkage.m_web.getVisibility());
		// The web view content is given as HTML through loadDataWithBaseURL and embeds the
		// billboard page; a progress dialog covers the loading.
		assertTrue(shadowOf(Linkage.m_webView).getLastLoadDataWithBaseURL().data.contains("src='http://vendor.example/billboard2.html'"));
		assertTrue(Linkage.m_prgdlg.isShowing());
		assertEquals(m_activity.getString(R.string.loding), shadowOf(Linkage.m_prgdlg).getMessage());
		assertSame(Linkage.m_web, Linkage.m_webButton.getParent());
		// The close button lives inside m_web, sets it to GONE and clears m_webshow, so a second
		// show sets the flag again.
		Linkage.m_webButton.performClick();
		assertEquals(View.GONE, Linkage.m_web.getVisibility());
		assertFalse(Linkage.m_webshow);
		Linkage.adIxviviaShow();
		assertTrue(Linkage.m_webshow);
		Linkage.adIxviviaHide();
		assertEquals(View.GONE, Linkage.m_web.getVisibility());
	}
}
