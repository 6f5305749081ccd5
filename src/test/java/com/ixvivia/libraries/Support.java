package com.ixvivia.libraries;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

// テスト共通: エンジン代役のログと待ち合わせ
public class Support {

	// aisystem.log の中身
	public static String log() throws Exception {
		File f = new File(Linkage.m_dmt, "aisystem.log");
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}

	// 条件が成り立つまで待つ（最大5秒）
	public static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 500 && !cond.call(); i++) {
			Thread.sleep(10);
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
		}
		assertTrue(cond.call());
	}
}
