/*
 * Base for every test class here: runs under Robolectric, launches IxviviaActivity and cleans up
 * after each test. Cleanup destroys the activity if it is still alive, stops the Linkage.m_ht
 * dialog thread and restores the default locale. It also gives helpers that read the engine log
 * file, read the latest dialog's message, set network state and poll a condition.
 */
package com.ixvivia.libraries;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// テスト共通: アプリの起動と終了、エンジン代役のログ、待ち合わせ
@RunWith(RobolectricTestRunner.class)
public abstract class Support {
	/**
	 * JUnit creates a new instance for each test, so this holds the locale from before that test.
	 */
	private final Locale m_locale = Locale.getDefault();
	protected ActivityController<IxviviaActivity> m_app = null;

	protected IxviviaActivity launch() {
		// setup() takes the activity through create, start and resume.
		m_app = Robolectric.buildActivity(IxviviaActivity.class).setup();
		return m_app.get();
	}

	@After
	public void finish() throws Exception {
		HandlerThread ht = Linkage.m_ht;
		// Tests that destroy the activity themselves are not destroyed twice.
		if (m_app != null && !m_app.get().isDestroyed()) {
			m_app.destroy();
		}
		// ダイアログのスレッドが終わってから次のテストへ
		if (ht != null) {
			ht.quit();
			// The join waits at most 1 s, so a stuck thread cannot hang the run.
			ht.join(1000);
		}
		Locale.setDefault(m_locale);
	}

	// aisystem.log の中身
	public static String log() throws Exception {
		File f = new File(Linkage.m_dmt, "aisystem.log");
		// An absent log reads as "".
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}

	// 最後に出たダイアログのメッセージ
	public static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns a null message into "null".
		return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
	}

	// 接続中のネットワーク（null なら無し）
	public static void network(Context context, String typeName) {
		NetworkInfo info = null;
		if (typeName != null) {
			info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 0, 0, true, NetworkInfo.State.CONNECTED);
			// The type name is set by reflection; NetworkCheck gives 2 for "WIFI" and 1 for other
			// types.
			ReflectionHelpers.setField(info, "mTypeName", typeName);
		}
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	// 条件が成り立つまで待つ（最大5秒）
	public static void waitFor(Callable<Boolean> cond) throws Exception {
		// Up to 500 tries of 10 ms, about 5 s. The main looper is idled each round so work posted
		// to the UI thread runs. The final assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !cond.call(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(cond.call());
	}
}
