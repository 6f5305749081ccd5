/*
 * Checks the non-ad services Linkage offers the engine: font textures, BGM through MediaPlayer,
 * vibration, dialogs and toasts, memory, resources, URLs, locale and Analytics. Message and text
 * dialogs live on the Linkage.m_ht thread. The tests post button clicks to that looper and poll
 * results with waitFor.
 */
package com.ixvivia.libraries;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.EditText;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EngineServicesTest extends Support {

	@Test
	public void fontTexturesMeasureAndWrap() {
		launch();
		// Font ids are handed out in sequence, so the second one is id + 1; 40 is the width the
		// narrow font wraps to.
		int id = Linkage.FontInitialize(256, 64, 16, 0);
		int narrow = Linkage.FontInitialize(40, 64, 16, 1);
		assertEquals(id + 1, narrow);
		int[] one = Linkage.FontDrawString(id, "lines", 0, 0, 0, 0);
		int[] two = Linkage.FontDrawString(id, "two\nlines", 0, 0, 0, 0);
		assertTrue(one[0] > 0 && one[1] > 0);
		// FontDrawString returns {width, height}. Two lines take the width of the wider line
		// ("lines") and twice the one-line height.
		assertArrayEquals(new int[] {one[0], one[1] * 2}, two);
		// 幅に収まらない文字列は折り返す
		int[] wrapped = Linkage.FontDrawString(narrow, "aaaaaaaaaa", 0, 0, 0, 0);
		// Ten characters do not fit in 40, so the text wraps to at least two lines without
		// exceeding the width.
		assertTrue(wrapped[0] <= 40 && wrapped[1] >= one[1] * 2);
		// 折り返しの後にある改行で文字を落とさない
		Bitmap image = ReflectionHelpers.getField(Linkage.m_map_font.get(narrow), "image");
		// An immutable copy is kept because the next draw may write into the same bitmap.
		image = image.copy(image.getConfig(), false);
		// A trailing newline after a wrapped line must give the same size and the same pixels.
		assertArrayEquals(wrapped, Linkage.FontDrawString(narrow, "aaaaaaaaaa\n", 0, 0, 0, 0));
		assertTrue(image.sameAs(ReflectionHelpers.getField(Linkage.m_map_font.get(narrow), "image")));
		Linkage.FontRestore(id);
		Linkage.FontFinalization(id);
		// Finalization removes only that id from m_map_font; TearDown then empties the map.
		assertNull(Linkage.m_map_font.get(id));
		Linkage.FontTearDown();
		assertEquals(0, Linkage.m_map_font.size());
	}

	@Test
	public void bgmPlaysPausesSeeksStopsAndReleases() {
		// Every source reports a 10000 ms duration, so seeking to 3000 is in range.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		launch();
		Linkage.BgmLoad(R.drawable.close, true);
		Linkage.BgmPlay();
		assertTrue(Linkage.BgmIsPlaying());
		Linkage.BgmPause();
		Linkage.BgmSeek(3000);
		// Idling lets the shadow player finish the seek before the position is read.
		ShadowLooper.idleMainLooper();
		assertFalse(Linkage.BgmIsPlaying());
		assertEquals(3000, Linkage.m_bgm.getCurrentPosition());
		Linkage.BgmPlay();
		Linkage.BgmStop();
		assertFalse(Linkage.BgmIsPlaying());
		// Playback restarts after BgmStop without a new load.
		Linkage.BgmPlay();
		assertTrue(Linkage.BgmIsPlaying());
		// Loading by asset name replaces the resource-based track.
		Linkage.BgmLoad("bgm.ogg", false);
		Linkage.BgmPlay();
		assertTrue(Linkage.BgmIsPlaying());
		Linkage.BgmRelese();
		assertNull(Linkage.m_bgm);
	}

	@Test
	public void vibrateReachesVibrator() {
		ShadowVibrator vib = shadowOf((Vibrator) launch().getSystemService(Context.VIBRATOR_SERVICE));
		Linkage.VibratePlay(500);
		assertTrue(vib.isVibrating());
		assertEquals(500, vib.getMilliseconds());
		Linkage.VibrateStop();
		assertFalse(vib.isVibrating());
	}

	@Test
	public void messagesShowDialogToastAndDebugBox() throws Exception {
		launch();
		Linkage.MessageBox("Title", "Body");
		waitFor(() -> dialog().equals("Body"));
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(box).getTitle());
		Linkage.MessageToast("Toast");
		waitFor(() -> "Toast".equals(ShadowToast.getTextOfLatestToast()));
		// 次のメッセージの後も前のダイアログは OK で閉じる
		new Handler(Linkage.m_ht.getLooper()).post(() -> box.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		waitFor(() -> !box.isShowing());
		Linkage.MessageDebugBox("Debug");
		waitFor(() -> dialog().equals("Debug"));
	}

	// 入力ダイアログを出し、そのスレッドで入力してボタンを押す
	private static void textBox(String msg, String typed, int button) throws Exception {
		// The EditText starts out holding the message text, and the wait uses that to find the new
		// dialog.
		Linkage.TextBox(msg);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
			&& ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString().equals(msg));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The text is typed and the button clicked on the dialog's own thread.
		new Handler(Linkage.m_ht.getLooper()).post(() -> {
			((EditText) shadowOf(d).getView()).setText(typed);
			d.getButton(button).performClick();
		});
		waitFor(() -> !d.isShowing());
	}

	@Test
	public void textBoxSendsTypedTextOrCancel() throws Exception {
		launch();
		textBox("name", "Taro", DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> log().endsWith("CallbackTextbox 1 Taro\n"));
		textBox("again", "Jiro", DialogInterface.BUTTON_NEGATIVE);
		// Cancel reports 0 with empty text, and the typed "Jiro" is dropped.
		waitFor(() -> log().endsWith("CallbackTextbox 0 \n"));
	}

	@Test
	public void memoryIsAvailMemInKB() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = 512L * 1024 * 1024;
		shadowOf((ActivityManager) launch().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
		// 512 MiB in bytes reported in KB is 512 * 1024 = 524288, from both methods.
		assertEquals(512 * 1024, Linkage.GetAppliMemory());
		assertEquals(512 * 1024, Linkage.GetAppliMemoryA());
	}

	@Test
	public void resourcesGiveBytesAndTextureSize() {
		launch();
		byte[] data = Linkage.LoadResourceData(R.drawable.close);
		assertEquals(102, BitmapFactory.decodeByteArray(data, 0, data.length).getWidth());
		// The close image is 102x30, and LoadResourceTexture gives {width, height}.
		assertArrayEquals(new int[] {102, 30}, Linkage.LoadResourceTexture(R.drawable.close));
	}

	@Test
	public void openUrlAndLocale() {
		IxviviaActivity activity = launch();
		Linkage.OpenURL("http://vendor.example/");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://vendor.example/", web.getDataString());
		Locale.setDefault(Locale.JAPAN);
		assertEquals(1, Linkage.GetLocaleType());
		Locale.setDefault(Locale.JAPANESE);
		// ja_JP gives 1, but bare "ja" with no country gives 0, so the country decides the locale
		// type.
		assertEquals(0, Linkage.GetLocaleType());
	}

	@Test
	public void analyticsSendsAppViewAndScriptEvents() {
		Tracker tracker = GoogleAnalytics.getInstance(null).getTracker(Linkage.AD_GoogleAnalytics);
		// The tracker is shared across tests, so its hits are cleared before launch to make the
		// app-view hit index 0.
		tracker.m_hits.clear();
		launch();
		assertEquals("appview", tracker.m_hits.get(0).get("&t"));
		assertEquals("AppStart", tracker.m_hits.get(0).get("&cd"));
		Linkage.GoogleAnalyticsSend("clear", "stage1");
		Map<String, String> hit = tracker.m_hits.get(tracker.m_hits.size() - 1);
		// Script events use category "script", with the two arguments as action and label.
		assertEquals("event script clear stage1", hit.get("&t") + " " + hit.get("&ec") + " " + hit.get("&ea") + " " + hit.get("&el"));
	}
}
