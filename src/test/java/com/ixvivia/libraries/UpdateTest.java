/*
 * Runs the update check against a local HTTPS server. A self-signed certificate made for the
 * update host is trusted JVM-wide, and a loopback CONNECT proxy set in https.proxyHost/Port sends
 * every HTTPS request to that server. The served XML is dated later than the release; the notice
 * appears only when the saved date is older than it. The nend ratio and the date sent to the
 * engine are read even when no notice appears.
 */
package com.ixvivia.libraries;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends Support {
	/**
	 * The _jp fields hold the Japanese title and text; nend is the ratio that ends up in
	 * m_nendRatio.
	 */
	private static final String XML = "<update><date value='2030/01/02 03:04'/>"
		+ "<title value='New'/><text value='Version 2'/><title_jp value='新着'/><text_jp value='版2'/>"
		+ "<nend value='40'/><url value='http://vendor.example/app'/></update>";
	/**
	 * Counts requests, so the offline case can prove that none was sent.
	 */
	private static int m_requests = 0;

	// vendor.example への通信はプロキシ設定でこのサーバーに来る（テスト用の証明書を信頼する）
	@BeforeClass
	public static void serve() throws Exception {
		File ks = new File("target/vendor.p12");
		// The keystore is regenerated each run with the running JDK's keytool. The SAN entry lets
		// hostname checks pass for the update host.
		ks.delete();
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC",
			"-alias", "vendor", "-dname", "CN=vendor.example", "-ext", "san=dns:vendor.example",
			"-keystore", ks.getPath(), "-storepass", "changeit").inheritIO().start().waitFor();
		KeyStore store = KeyStore.getInstance(ks, "changeit".toCharArray());
		KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
		keys.init(store, "changeit".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
		// One store serves as both key and trust material, so the self-signed certificate is
		// trusted.
		trust.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		// This changes the default socket factory for every HttpsURLConnection in the JVM.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

		// Port 0 picks a free port.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/android/update.xml", ex -> {
			m_requests++;
			byte[] body = XML.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();

		// CONNECT を受けて、そのままサーバーへつなぐ
		ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		pipe(() -> {
			while (true) {
				Socket client = proxy.accept();
				InputStream in = client.getInputStream();
				// Each byte is shifted into last, so the loop ends once the last four bytes match
				// the constant or the stream ends. The requested host is never read.
				for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
					last = (last << 8) | c;
				}
				// Every tunnel goes to the local server, whatever host the client asked for.
				client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes("US-ASCII"));
				Socket to = new Socket("127.0.0.1", server.getAddress().getPort());
				// One daemon pipe per direction.
				pipe(() -> in.transferTo(to.getOutputStream()));
				pipe(() -> to.getInputStream().transferTo(client.getOutputStream()));
			}
		});
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
	}

	/**
	 * Runs the job on a daemon thread and swallows its exceptions, so closed sockets end it
	 * quietly and it never keeps the JVM alive.
	 */
	private static void pipe(Callable<Object> job) {
		Thread t = new Thread(() -> {
			try {
				job.call();
			} catch (Exception e) {}
		});
		t.setDaemon(true);
		t.start();
	}

	private IxviviaActivity check(String saveDate) throws Exception {
		IxviviaActivity activity = launch();
		network(activity, "WIFI");
		// The release date is set earlier than the XML date.
		Linkage.APPLICATION_RELEASE = "2020/01/01 00:00";
		Linkage.Update_Check(saveDate, 3);
		// The poll ends once the XML has been loaded; the idle then runs UI work posted so far.
		waitFor(() -> Linkage.m_is_update_load == 1);
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void newerUpdateShowsNoticeAndTellsEngine() throws Exception {
		// The saved 2025 date is older than the XML's 2030 date, so a notice is due.
		IxviviaActivity activity = check("2025/05/05 05:05");
		// The notice is posted to the UI thread later, so it is polled.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);	// 通知は UI スレッドに後から出る
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New", shadowOf(d).getTitle());
		assertEquals("Version 2", dialog());
		assertEquals(40, Linkage.m_nendRatio);
		// The date reaches the engine with digits only, 2030/01/02 03:04 becoming 203001020304,
		// after the 3 passed to Update_Check.
		assertTrue(log().endsWith("CallbackUpdateDate 3 203001020304\n"));
		// The positive button opens the XML's url.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://vendor.example/app", web.getDataString());
	}

	@Test
	public void seenUpdateShowsNothing() throws Exception {
		// A saved date equal to the XML date shows no dialog.
		check("2030/01/02 03:04");
		assertEquals(40, Linkage.m_nendRatio);	// 読めてはいる
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void networkCheckAndNoRequestOffline() {
		IxviviaActivity activity = launch();
		network(activity, "WIFI");
		// Wi-Fi gives 2, another type 1 and no network 0.
		assertEquals(2, Linkage.NetworkCheck(""));
		network(activity, "mobile");
		assertEquals(1, Linkage.NetworkCheck(""));
		network(activity, null);
		assertEquals(0, Linkage.NetworkCheck(""));
		int requests = m_requests;
		// Offline, Update_Check sends no request and leaves m_update_show at 0.
		Linkage.Update_Check("", 3);
		assertEquals(0, Linkage.m_update_show);
		assertEquals(requests, m_requests);
	}
}
