/*
 * Connects the Android activity to a native game library loaded as "aisystem", and keeps all
 * shared state in static fields. Startup takes the activity and GL view and measures the screen
 * into scale factors. It then prepares touch slots, font storage, messaging and BGM, and hands the
 * asset manager, files directory and screen size to native setup. onDestroy releases these pieces
 * again and drops the analytics tracker last. The other static methods wrap platform services (GL
 * text textures, music, vibration, dialogs, network checks, Play billing, Play Games, Google
 * Analytics and several ad SDKs), choose providers through GetLocaleType, and report results to
 * native code through the Callback natives.
 */
package com.ixvivia.libraries;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.imobile.android.AdIconView;
import jp.co.imobile.android.AdIconViewParams;
import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Every member is static, so a value written by one method, such as m_activity, m_isTablet or
 * m_fScaleAssist, is what all later calls read. There is no per-instance state, and the
 * constructor does nothing.
 */
public class Linkage {

//*****************************************************************************
// 定数定義
//*****************************************************************************
	// デバッグ用タグ.
	public static final String TAG = "density";
	
	// デバッグフラグ
	public static final boolean DEBUG = false;
	
	// ダブルタッチ判定時間(ms)
	public static final int DOUBLE_TOUCH_TIME     = 200;
	
	/**
	 * Sizes the m_touch array built in Startup and bounds the loops that create and clear its
	 * slots, so changing it changes how many Touch entries exist.
	 */
	public static final int MAX_TOUCH      = 5;    // 同時最大タッチ数

	public static final int SOUND_MAX      = 31;   // 同時発音数

//*****************************************************************************
// JNIとのやり取り用構造体
//*****************************************************************************
	public static class Touch {
		int tap;                 // タップ状態
		int old_x;               // 前回のタッチ座標Ｘ
		int old_y;               // 前回のタッチ座標Ｙ
		int new_x;               // 最新のタッチ座標Ｘ
		int new_y;               // 最新のタッチ座標Ｙ
		int event;               // タッチイベント
		int id;                  // タッチＩＤ
		int touch;				 // 正しくタッチ情報を取得できた？
		long time;               // タッチイベントを取得した時刻
	};

	public static class TouchData {
		int type;
		int max;                   // タッチ数
		ArrayList<Touch> touch;    // タッチ数に見合ったタッチ情報
	};

//*****************************************************************************
// 外部リンク参照
//*****************************************************************************

	// IxviviaActivityのインスタンス
	public static IxviviaActivity m_activity = null;

	// GLViewのインスタンス
	public static GLView m_view = null;

	// TextureFont
	public static TextureFont m_font = null;
	
//*****************************************************************************
// 内部パラメタ
//*****************************************************************************
	// 画面の向き（0:縦）
	public static int AD_Orientation = 0;
	
	// 全画面広告の表示カウンタ
	public static int m_nFullScreen = 0;
	
	// nend
	public static String AD_nend_apiKey = "";
	/**
	 * Passed with AD_nend_apiKey to the NendAdIconLoader created in adAstSetup, so both must hold
	 * their real values before adSetup runs.
	 */
	public static int AD_nend_spotID = 0;

	// I-Mobile for Developers
	public static String AD_IMobile_Publisher = "";
	/**
	 * The i-mobile IDs come in two forms. The String fields go to
	 * ImobileSdkAd.registerSpotFullScreen and showAd, while the *_int fields go to AdView.create
	 * and AdIconView.create. Icon1 serves icon id 1 and Icon2 serves any other icon id.
	 */
	public static String AD_IMobile_Media = "";
	public static int AD_IMobile_Media_int = 0;
	public static String AD_IMobile_Banner_Spot = "";
	public static int AD_IMobile_Banner_Spot_int = 0;
	public static int AD_IMobile_Icon1_Spot = 0;
	public static int AD_IMobile_Icon2_Spot = 0;
	public static String AD_IMobile_Full_Spot = "";
	public static String AD_IMobile_Wall_Spot = "";

	// AdMob
	public static String AD_AdMob_Banner_UnitID = "";
	/**
	 * adAdMobSetup builds an interstitial only when this field is not the empty literal. The
	 * banner unit ID is read when adAdMobBannerShow first creates its AdView.
	 */
	public static String AD_AdMob_Full_UnitID = "";

	//GoogleAnalytics
	public static String AD_GoogleAnalytics = "";

	// GooglePlayInApp
	public static String AD_GooglePlayPurchasedID = "";

	// アプリのリリース日時
	public static String APPLICATION_RELEASE;
	
	// ファイル保存ディレクトリ名
	public static String m_dmt = "";

	static {
		// Runs once when the class is initialized, so the library is present before any native
		// method declared at the end of the class can be invoked. If the library cannot be loaded,
		// class initialization fails with UnsatisfiedLinkError.
		System.loadLibrary("aisystem");
	}
	
	// コンストラクタ
	public Linkage() {
	}
	
	// アプリ開始時に呼び出される初期化メソッド
	@SuppressWarnings("deprecation")
	public static void Startup(IxviviaActivity activity, GLView glview) {
		
		// IxviviaActivity
		m_activity = activity;
		
		// These flags are reset on every Startup, so a new activity instance repeats the update
		// check guarded by m_update_show and classifies the screen as phone or tablet again.
		m_update_show = 0;
		m_is_update_load = 0;
		m_isTablet = 0;
		
		// Gooogle Analytics
		gaSetup();
		
		// Sent only after gaSetup, because GoogleAnalyticsSend does nothing while m_tracker is
		// null.
		GoogleAnalyticsSend("Linkage", "Startup", "start");
		
		// Density and pixel size come from the default display. m_fScale is the density factor
		// that later multiplies banner, icon and button sizes through GetScaleFull.
		DisplayMetrics dm = new DisplayMetrics();
		m_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		m_fScale = dm.density;

		m_widthPixels  = dm.widthPixels;
		m_heightPixels = dm.heightPixels;

		// m_fScaleAssist fits a 320x480 layout (480x320 when AD_Orientation is not 0), in
		// density-scaled pixels, into the real screen using the smaller axis ratio. Example:
		// portrait at density 2.0 gives a base of 640x960. A 720x1280 screen then gives ratios
		// 1.125 and 1.333, so the assist is 1.125.
		m_fScaleAssist = 1.0f;
		float baseX, baseY;
		if (AD_Orientation == 0) {
			baseX = 320.0f*m_fScale;
			baseY = 480.0f*m_fScale;
		} else {
			baseX = 480.0f*m_fScale;
			baseY = 320.0f*m_fScale;
		}
		// When the screen equals the base after truncating the base to int, the assist stays 1.0.
		// Otherwise the smaller ratio keeps the scaled layout inside both dimensions.
		if (m_widthPixels  != (int)baseX ||
			m_heightPixels != (int)baseY) {
			float scaleX = m_widthPixels/baseX;
			float scaleY = m_heightPixels/baseY;
			if (scaleX < scaleY) {
				m_fScaleAssist = scaleX;
			} else {
				m_fScaleAssist = scaleY;
			}
		}

		Log.d(TAG, "Scale="+m_fScale);
		Log.d(TAG, "Assist="+m_fScaleAssist);

		// The display metrics are read again into the same object, and these values are what the
		// native setup call receives.
		Display display = m_activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		Context context = m_activity.getApplicationContext();
		Resources r = context.getResources();
		Configuration config = r.getConfiguration();
		// Before API level 13 there is no smallestScreenWidthDp, so the size class in screenLayout
		// decides, and LARGE or XLARGE counts as a tablet. From level 13 on, a smallest width of
		// 600 dp or more marks a tablet, which switches banners to the 728x90 size.
		if (Build.VERSION.SDK_INT < 13) {
			if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
				Log.d(TAG, "Phone");
			} else {
				Log.d(TAG, "Tablet");
				m_isTablet = 1;
			}
		} else {
			if ((config.smallestScreenWidthDp) < 600) {
				Log.d(TAG, "Phone");
			} else {
				Log.d(TAG, "Tablet");
				m_isTablet = 1;
			}
		}

		// ファイル保存ディレクトリ
		m_dmt = glview.getContext().getFilesDir().getAbsolutePath();
		
		// バイブレーション
		m_vib = (Vibrator)m_activity.getSystemService(m_activity.VIBRATOR_SERVICE);

		// タッチ情報格納用の構造体を用意
		m_touch = new Touch[Linkage.MAX_TOUCH];
		// Each slot starts untouched (tap 0), with event -1, time 0 and touch 0. onDestroy nulls
		// the slots and the array, so Startup must run again before they are used.
		for (int i = 0; i < Linkage.MAX_TOUCH; i++) {
			m_touch[i] = new Touch();
			m_touch[i].tap = 0;                                          // 未タッチ
			m_touch[i].event = -1;
			m_touch[i].time = 0;
			m_touch[i].touch = 0;
		}

		// メモリ監視
		StartMemoryCheck();
		// One memory reading is taken here and another after the native setup below, both logged
		// in KB; the returned values are not used.
		GetAppliMemoryA();

		// FontSetup must come before any FontInitialize call, because it creates m_map_font, which
		// FontInitialize writes into without a null check.
		FontSetup();
		
		MessageSetup();
		
		BgmSetup();
		
		AssetManager assetManager = m_activity.getResources().getAssets();
		// The native side receives the asset manager for packaged files, the app's private files
		// directory path, the screen size in pixels and the density. It runs after the Java-side
		// subsystems above are ready.
		setup(
			assetManager,
			m_dmt,
			dm.widthPixels,
			dm.heightPixels,
			dm.density);

		//メモリ監視
		GetAppliMemoryA();
		
		GoogleAnalyticsSend("Linkage", "Startup", "end");
	}

	// アプリ終了時に呼び出されるメソッド
	public static void onDestroy() {
		
		// タッチ情報データの開放
		for (int i = 0; i < Linkage.MAX_TOUCH; i++) {
			// Teardown order is touch slots, music, fonts, message thread, ads, memory monitor,
			// Play Games, billing, and analytics last. That order lets the closing event below
			// still be sent before gaDealloc nulls the tracker.
			m_touch[i] = null;
		}
		m_touch = null;

		// BGM
		BgmDealloc();
		
		FontTearDown();
		
		MessageDealloc();
		
		adOnDestroy();

		//メモリ監視
		GetAppliMemoryA();
		// After this, GetAppliMemoryA returns 0 because the activity manager is null.
		EndMemoryCheck();

		GooglePlayGame_destruction();

		InApp_destruction();

		GoogleAnalyticsSend("Linkage", "destruction", "exit");
		
		gaDealloc();
	}

	/**
	 * Frees native state through dealloc. This is separate from onDestroy, which makes no native
	 * call.
	 */
	public static void destruction() {
		dealloc();
	}
	
	/**
	 * Calls the native main entry on the caller's thread; nothing is posted elsewhere.
	 */
	public static void run() {
		main();
	}

	/**
	 * On each surface size change, the native side first restores its resources for the new size
	 * and then reinitializes its resolution, in that order.
	 */
	public static void SurfaceChanged(int width, int height) {

		Log.d(TAG, "widtSurfaceChangedh width:"+width+" height:"+height);

		// サーフェスが変化したときにJNI側でリストア
		restore(width, height);
		
		// 解像度初期化
		init(width, height); 
	}

	public static void SurfaceCreated() {
	}

	/**
	 * Shared text for the message runnables. displayToastThroughHandlerThread writes both fields
	 * and the runnable reads them when it executes, so it shows whatever was set most recently at
	 * that moment.
	 */
	public static String m_title = "";
	public static String m_message = "";
	/**
	 * Created lazily by displayToastThroughHandlerThread and quit by MessageDealloc; MessageSetup
	 * only drops the reference.
	 */
	public static HandlerThread m_ht = null;

	// Google Play Game クライアント種別
	public static final int CLIENT_GAMES = 1;
	/**
	 * Bit flags for the clients GameHelper should connect: GAMES is 1, PLUS is 2 and APPSTATE is
	 * 4, and 1|2|4 gives CLIENT_ALL 7. mRequestedClients defaults to CLIENT_GAMES.
	 */
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;
	public static final int CLIENT_ALL = 7;

	// ライセンスチェック
	public static void LicenseChecker_Initialize() {
		// do nothing.
	}
	public static void LicenseChecker_destruction() {
		// do nothing.
	}
	public static void LicenseChecker_doCheck() {
		// do nothing.
	}
	public static void LicenseChecker_ShowError() {
		// do nothing.
	}

	// 描画スケール
	public static float m_fScale = 1.0f;
	public static float m_fScaleAssist = 1.0f;
	/**
	 * m_fScale is the display density set in Startup. The three getters return it alone, the fit
	 * factor alone, and the product of the two.
	 */
	public static float GetScale() {
		return m_fScale;
	}
	public static float GetScaleAssist() {
		return m_fScaleAssist;
	}
	/**
	 * Full scale turns base-layout units into real pixels. Example: density 2.0 and assist 1.125
	 * give 2.25, so a 75-unit icon becomes (int)(75*2.25) = 168 pixels.
	 */
	public static float GetScaleFull() {
		return m_fScale * m_fScaleAssist;
	}

	public static int m_widthPixels = 0;
	public static int m_heightPixels = 0;
	/**
	 * 1 when Startup classified the screen as a tablet, otherwise 0. Banner code compares against
	 * 0 and 1 to pick 320x50 or 728x90.
	 */
	public static int m_isTablet = 0;
	
	// タッチ情報
	public static Touch[] m_touch = null;
	
	// テキストボックス出力
	public static void TextBox(String msg) {
		// Opens the text-input dialog (message type 3) with msg as its initial text. The result
		// goes to native code later through CallbackTextbox, not through this method.
		displayToastThroughHandlerThread("テキスト入力",msg,3);
	}

//*****************************************************************************
// アップデート通知
//*****************************************************************************
	public static int m_update_show = 0;
	/**
	 * m_update_show stops a second update check from starting in the same run. m_is_update_load
	 * becomes 1 once the update XML has been handled or cannot be fetched, and ad code waits on
	 * it.
	 */
	public static int m_is_update_load = 0;
	/**
	 * Blocks the calling thread and polls the load flag every 100 ms. The counter is checked after
	 * each sleep, and the method gives up once it exceeds 30, that is after 31 sleeps or about 3.1
	 * seconds. An interrupt or other exception ends the wait at once.
	 */
	public static void waitLoadXML(){
		try {
			int nWaitCount = 0;
			while(m_is_update_load == 0){
				Thread.sleep(100);
				nWaitCount++;
				if(nWaitCount > 30){
					return;
				}
			}
		} catch (Exception e) {}
	}
	/**
	 * Starts only when NetworkCheck reports a connection and no check has started yet. The
	 * download and parse run on a new thread, so this call returns at once. Without a network the
	 * load flag is set to 1 straight away, so waiting ad calls do not stall.
	 */
	public static void Update_Check(final String save_date, final int slot_no) {
		if (Linkage.NetworkCheck("") != 0) {
			// 通信接続可能
			if (m_update_show < 1) {
				m_update_show = 1;
				Thread thread = new Thread(new Runnable(){
					@Override
					public void run() {
						HttpURLConnection http = null;
						InputStream in = null;
						try {
							String xml_tag = "",xml_value;
							String xml_date = "";
							String xml_title = "";
							String xml_text = "";
							String xml_url = "";
							URL url = new URL("https://vendor.example/android/update.xml");
							http = (HttpURLConnection) url.openConnection();
							http.setRequestMethod("GET");
							http.connect();
							
							in = http.getInputStream();
							XmlPullParser xParser = Xml.newPullParser();
							xParser.setInput(in, "UTF-8");

							// Walks the XML as a stream. Each start tag other than "update"
							// supplies its "value" attribute. Title and text come from the *_jp
							// tags in a Japanese locale and from the plain tags otherwise, while
							// date, url and nend are read in either case.
							int eventType = xParser.getEventType();
							while (eventType != XmlPullParser.END_DOCUMENT) {
								switch (eventType){

								case XmlPullParser.START_TAG:
									xml_tag = xParser.getName();
									if (!xml_tag.equalsIgnoreCase("update")) {
										xml_value = xParser.getAttributeValue(null, "value");
										Log.d(TAG, xml_value);
										if (GetLocaleType() == 1) {
											if (xml_tag.equalsIgnoreCase("title_jp")) {
												xml_title = xml_value;
											} else
											if (xml_tag.equalsIgnoreCase("text_jp")) {
												xml_text  = xml_value;
											}
										} else {
											if (xml_tag.equalsIgnoreCase("title")) {
												xml_title = xml_value;
											} else
											if (xml_tag.equalsIgnoreCase("text")) {
												xml_text  = xml_value;
											}
										}
										if (xml_tag.equalsIgnoreCase("date")) {
											xml_date  = xml_value;
										} else
										if (xml_tag.equalsIgnoreCase("url")) {
											xml_url   = xml_value;
										} else
										if (xml_tag.equalsIgnoreCase("nend")) {
											// The nend value is the percentage adAstShow uses to
											// choose nend icons. A value that is not an integer
											// throws NumberFormatException, which the outer catch
											// logs, and parsing ends there.
											int nRatio = Integer.valueOf(xml_value);
											m_nendRatio = nRatio;
										}
									}
									break;

								case XmlPullParser.END_TAG:
									// xml_tag still holds the last start tag's name, so this fires
									// when the url element closes. The dialog is built from the
									// values read so far, so the date, title and text tags must
									// come before url to be used.
									if (xml_tag.equalsIgnoreCase("url")){
										m_is_update_load = 1;
										Update_ShowMessage(save_date, slot_no, xml_date, xml_title, xml_text, xml_url);
										xml_tag = "";
									}
									break;

								}
								eventType = xParser.next();
							}
						} catch (Exception e) {
							Log.d(TAG, "error:"+e.toString());
						} finally {
							// Set in finally so the flag reaches 1 even when the request or the
							// parse fails, which releases waitLoadXML callers early.
							m_is_update_load = 1;
							try {
								if(http!=null) http.disconnect();
								if(in!=null) in.close();
							} catch (Exception e) {
								Log.d(TAG, "error:"+e.toString());
							}
						}
					}
				});
				thread.start();

			}
		} else {
			// 通信できないので読み込みは終わり
			m_is_update_load = 1;
		}
	}
	/**
	 * Decides whether the update entry is new for this save slot and, if so, shows it. Dates use
	 * the pattern yyyy/MM/dd HH:mm. The baseline is APPLICATION_RELEASE when date_save is empty,
	 * and otherwise the later of the saved date and the release date.
	 */
	public static void Update_ShowMessage(final String date_save, final int slot_no, final String date, final String title, final String msg, final String url) {
		if (m_activity != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
			Date date_xml = new Date();
			Date date_tmp = new Date();
			try {
				if(date_save.length() <= 0){
					date_tmp = sdf.parse(APPLICATION_RELEASE);
				}else{
					date_tmp = sdf.parse(date_save);
					Date date_release = sdf.parse(APPLICATION_RELEASE);
					// If the release date equals or follows the saved date, the release date
					// becomes the baseline, so a saved date older than the installed build cannot
					// bring back notices from before the release.
					if(date_release.compareTo(date_tmp) >= 0){
						date_tmp = sdf.parse(APPLICATION_RELEASE);
					}
				}
				Log.d(TAG, "SAVE:"+date_tmp.toString());
				date_xml = sdf.parse(date);
				Log.d(TAG, "XML:"+date_xml.toString());
				// An XML date at or before the baseline means the notice is already covered, so
				// nothing is shown. If any parse throws, the exception is only logged and the
				// method goes on to show the dialog.
				if(date_tmp.compareTo(date_xml) >= 0) {
					// 保存されていた最新の日付（date_tmp）が
					// 最新のアップデート日付（date_xml）以上なので
					// 過去にアップデート情報は表示済み
					return;
				}
			} catch (Exception e) {
				Log.d(TAG, "Error:"+e.getMessage());
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(date_xml);
			long update_time = 0;
			// Packs the XML date into the decimal digits YYYYMMDDhhmm. Example: month 3, day 5 at
			// 09:30 adds 3*1000000 + 5*10000 + 9*100 + 30 = 3050930 to year*100000000. Calendar
			// months start at 0, hence the +1.
			update_time += cal.get(Calendar.YEAR) * 100000000L;
			update_time += (cal.get(Calendar.MONTH)+1) * 1000000L;
			update_time += cal.get(Calendar.DAY_OF_MONTH) * 10000L;
			update_time += cal.get(Calendar.HOUR_OF_DAY) * 100L;
			update_time += cal.get(Calendar.MINUTE);
			final long uptime = update_time;
			Log.d(TAG, "time:"+update_time);
			// The dialog is built on the UI thread, while this method is reached from the download
			// thread started in Update_Check.
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setTitle(title);
					builder.setMessage(msg);
					// With a URL, OK opens it through an ACTION_VIEW intent and the negative
					// button only closes the dialog. Without a URL there is a single OK button
					// that closes it.
					if(url.length() != 0){
						builder.setPositiveButton(m_activity.getResources().getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// URLを開く
								Uri myUri = Uri.parse(url);
								Intent web = new Intent(Intent.ACTION_VIEW, myUri);
								m_activity.startActivity(web);
							}
						});
						builder.setNegativeButton(m_activity.getResources().getString(R.string.alert_no), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});
					}else{
						builder.setPositiveButton(m_activity.getResources().getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});
					}
					AlertDialog alertDlg = builder.create();
					// The packed time is reported to native code for slot_no as soon as the dialog
					// is shown, whichever button is pressed later.
					alertDlg.show();
					// 表示しました
					CallbackUpdateDate(slot_no, uptime);
				}});
		}
	}

//*****************************************************************************
// ネットワーク状態確認
//*****************************************************************************
	public static int NetworkCheck(String hostname) {
		// Returns 2 for a connected network whose type name is exactly "WIFI" and 1 for exactly
		// "mobile". It returns 0 when there is no activity, no active network, no connection, or
		// any other type name.
		int iConnected = 0;
		if (m_activity != null) {
			ConnectivityManager cm =
					(ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nInfo = cm.getActiveNetworkInfo();
			if (nInfo != null) {
				if (nInfo.isConnected()) {
					if (nInfo.getTypeName().equals("WIFI")) {
						iConnected = 2; //wifi接続時
					} else
					if (nInfo.getTypeName().equals("mobile")) {
						iConnected = 1; //モバイルデータ接続時
					}
				}
			}
		}
		return iConnected;
	}

//*****************************************************************************
// 課金処理
//*****************************************************************************
	public static IInAppBillingService m_billingService = null;
	/**
	 * Created once by InApp_Initialize. Its callbacks set m_billingService when the Play billing
	 * service binds and clear it on disconnect, so callers must wait for the connection before
	 * using the service.
	 */
	public static ServiceConnection m_serviceConnection = null;
	/**
	 * Set to 1 once a purchase completes through InApp_Finish(2), or by InApp_UnlockOn.
	 */
	public static int m_adunlock = 0;
	/**
	 * Request code for the purchase screen started in InApp_RequestInApp.
	 */
	public static final Integer INAPP_REQUEST_CODE = 1001;
	/**
	 * Billing response codes stored as boxed Integers. Comparing one with an int through ==
	 * unboxes it, so the comparison is numeric.
	 */
	public static final Integer BILLING_RESPONSE_RESULT_OK = 0;
	public static final Integer BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final Integer BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final Integer BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
	public static final Integer BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
	public static final Integer BILLING_RESPONSE_RESULT_ERROR = 6;
	public static final Integer BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final Integer BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	/**
	 * Binding is skipped if a connection object already exists, so repeated calls do not bind
	 * twice. The service reference arrives later, in onServiceConnected.
	 */
	public static void InApp_Initialize() {

		// 課金サービスへ接続
		if (m_activity != null && m_serviceConnection == null) {
		    m_serviceConnection = new ServiceConnection() {
		    	@Override
		    	public void onServiceConnected(ComponentName name, IBinder service) {
		    		m_billingService = IInAppBillingService.Stub.asInterface(service);
		    	}
		    	@Override
		    	public void onServiceDisconnected(ComponentName name) {
		    		m_billingService = null;
		    	}
		    };
		    // The intent is limited to the Play Store package, so the billing bind targets only
		    // that app.
		    m_activity.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), m_serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}
	/**
	 * Unbinds the connection made by InApp_Initialize and clears both references, so a later
	 * InApp_Initialize binds afresh.
	 */
	public static void InApp_destruction() {
		// 2.Google Play対応アプリは、サービス終了時に接続解除
		if (m_serviceConnection != null) {
			m_activity.unbindService(m_serviceConnection);
		}

		// 3.Google Play対応アプリは、サービスが切断されたときはnullにセット
		m_billingService = null;

		m_serviceConnection = null;
	}
	/**
	 * Purchase flow: report status 1, bind if needed, wait for the service, then ask for a buy
	 * intent (API version 3, product AD_GooglePlayPurchasedID, type "inapp"). An already owned
	 * item is restored at once, and an OK response opens the Play purchase screen. Any other code
	 * or exception shows the failure message and reports status 3.
	 */
	public static void InApp_RequestInApp() {
		if (m_activity != null) {
			try {
				// 0.最初に通信チェック
				if (NetworkCheck("") != 0) {

					CallbackInappStatus(1);
					InApp_Initialize();

					// 1.Google Play対応アプリは、接続の完了を待つ
					while (m_billingService == null) {
						m_activity.wait(1);
					}

					// 2.このタイミングでGoogle Play ストアに購入リクエストを出す
					Bundle getBuyIntentBundle = m_billingService.getBuyIntent(3, m_activity.getPackageName(), AD_GooglePlayPurchasedID, "inapp", "developerPayload");
					int getBuyIntentBundleResponse = getBuyIntentBundle.getInt("RESPONSE_CODE");

					// For an owned item, the current purchase token is fetched and written to the
					// unlock file. Status 2 then unlocks the app and hides the ads.
					if (getBuyIntentBundleResponse == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
						// 購入済みだったので、復元の実行
						doPurchase(Linkage.InApp_RequestInAppUser());
						Log.v(TAG, "購入済み");
						MessageBox(m_activity.getResources().getString(R.string.inapp_ok_title), m_activity.getResources().getString(R.string.inapp_ok_message));
						InApp_Finish(2);
	    			} else
					if (getBuyIntentBundleResponse == BILLING_RESPONSE_RESULT_OK) {
						// 3.Google Playストアへの情報渡して購入！！
						PendingIntent pendingIntent = getBuyIntentBundle.getParcelable("BUY_INTENT");
						// The purchase result returns as an activity result with request code
						// 1001, and onInAppActivityResult reads its extras.
						m_activity.startIntentSenderForResult(pendingIntent.getIntentSender(), INAPP_REQUEST_CODE, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
					} else {

						Log.e(TAG, "コードエラー:"+getBuyIntentBundleResponse);
						throw new Exception("コードエラー:"+getBuyIntentBundleResponse);

					}
				} else {
					// ネットワークエラー
					MessageBox(m_activity.getResources().getString(R.string.network_ng_title), m_activity.getResources().getString(R.string.network_ng_message));
				}
			}

			catch (Exception e) {
				// 4. 想定外のエラーの場合
				Log.e(TAG, "失敗！！");
				MessageBox(m_activity.getResources().getString(R.string.inapp_ng_title), m_activity.getResources().getString(R.string.inapp_ng_message));
				InApp_Finish(3);
			}
		}
	}
	/**
	 * Restore flow: the same buy-intent query as a purchase, but only an owned item counts as
	 * success. A plain OK means nothing is owned; like any error code or exception, it falls
	 * through to the restore-failed message and status 3. A network failure shows its own message
	 * and returns without any status report.
	 */
	public static void InApp_RestoreInApp() {
		if (m_activity != null) {
			try {
				// 0.最初に通信チェック
				if (NetworkCheck("") != 0) {

	    			CallbackInappStatus(1);
	    			InApp_Initialize();

					// 1.Google Play対応アプリは、接続完了を待つ
					while (m_billingService == null) {
						m_activity.wait(1);
					}
	
					Bundle getBuyIntentBundle = m_billingService.getBuyIntent(3, m_activity.getPackageName(), AD_GooglePlayPurchasedID, "inapp", "developerPayload");
					int getBuyIntentBundleResponse = getBuyIntentBundle.getInt("RESPONSE_CODE");
	
					if (getBuyIntentBundleResponse == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
						// 購入済みだったので復元実行
						doPurchase(Linkage.InApp_RequestInAppUser());
						Log.v(TAG, "購入済み");
						MessageBox(m_activity.getResources().getString(R.string.inapp_ok_title), m_activity.getResources().getString(R.string.inapp_ok_message));
						InApp_Finish(2);
						return;
					} else
					if (getBuyIntentBundleResponse == BILLING_RESPONSE_RESULT_OK) {
					} else {

	   					Log.e(TAG, "コードエラー:"+getBuyIntentBundleResponse);
		    			throw new Exception("コードエラー:"+getBuyIntentBundleResponse);
					}
				} else {
					// ネットワークエラー
					MessageBox(m_activity.getResources().getString(R.string.network_ng_title), m_activity.getResources().getString(R.string.network_ng_message));
					return;
				}
			}

			catch (Exception e) {
				// 3. 想定外のエラーの場合
				Log.e(TAG, "失敗！！");
			}
			MessageBox(m_activity.getResources().getString(R.string.inapp_restore_ng_title), m_activity.getResources().getString(R.string.inapp_restore_ng_message));
			InApp_Finish(3);
		}
	}
	/**
	 * Reads the purchase screen's result extras. Only a purchaseState of 0 under an OK response
	 * unlocks: the token is stored, success is shown and status 2 is reported. Cancellation, error
	 * codes, and missing or malformed data leave purchaseState at -1 and end in the cancel message
	 * with status 3.
	 */
	public static void onInAppActivityResult(int requestCode, int resultCode, Intent data) {
		String purchaseToken = "";
		int purchaseState = -1;
		try {
			// 0. 購入ウィンドウから受け取った情報のレスポンスコードをチェック
			int activityResultintBundleResponse = data.getIntExtra("RESPONSE_CODE", 0);
			Log.v(TAG, "responseCode:"+activityResultintBundleResponse);

			// 1. ユーザがキャンセルした場合
			if (activityResultintBundleResponse == BILLING_RESPONSE_RESULT_USER_CANCELED) {
				Log.v(TAG,"キャンセル");
				throw new Exception("キャンセル");

			} else
			if (activityResultintBundleResponse == BILLING_RESPONSE_RESULT_OK) {

				// 2. 正常に購入が完了した場合、JSON形式の購入情報を解析
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				JSONObject jo = new JSONObject(purchaseData);

				// 3. 注文ID
				Log.v(TAG, "orderId = " + jo.getString("orderId"));

				// 4. パーチェイスステイトは、 0:購入済み、 1:キャンセル、 2:払い戻し
				purchaseState = jo.getInt("purchaseState");
				purchaseToken = jo.getString("purchaseToken");

    		} else {
    			// 5. コードエラー
				Log.e(TAG, "コードエラー:"+activityResultintBundleResponse);
    			throw new Exception("コードエラー:"+activityResultintBundleResponse);
    		}

		} catch (Exception e) {
			// 5. エラー処理
			Log.e(TAG, "失敗！！");
		} finally {
			if (purchaseState == 0) {
				// 購入実行
				doPurchase(purchaseToken);
				MessageBox(m_activity.getResources().getString(R.string.inapp_ok_title), m_activity.getResources().getString(R.string.inapp_ok_message));
				InApp_Finish(2);
			} else {
				MessageBox(m_activity.getResources().getString(R.string.inapp_cancel_title), m_activity.getResources().getString(R.string.inapp_cancel_message));
				InApp_Finish(3);
			}
		}
	}
	/**
	 * Logs the store details of AD_GooglePlayPurchasedID. It does nothing unless the billing
	 * service is already bound, and any failure is only logged.
	 */
	public static void InApp_RequestInAppList() {
		if (m_activity != null && m_billingService != null) {
			try {
				ArrayList<String> skuList = new ArrayList<String>();
				skuList.add(AD_GooglePlayPurchasedID);

				Bundle query = new Bundle();
				query.putStringArrayList("ITEM_ID_LIST", skuList);

				Bundle skuBundle = m_billingService.getSkuDetails(3, m_activity.getPackageName(), "inapp", query);
				int bundleResponce = skuBundle.getInt("RESPONSE_CODE");

				// 3. 正常に取得できた場合
				if (bundleResponce == BILLING_RESPONSE_RESULT_OK) {
					ArrayList<String> skuJsonList = skuBundle.getStringArrayList("DETAILS_LIST");
					JSONObject jo;
					for (String sku : skuJsonList) {

						// 4. 内容を確認してみます。
						jo = new JSONObject(sku);

						Log.v(TAG, "productId = " + jo.getString("productId"));
						Log.v(TAG, "type = " + jo.getString("type"));
						Log.v(TAG, "price = " + jo.getString("price"));
						Log.v(TAG, "title = " + jo.getString("title"));
						Log.v(TAG, "description = " + jo.getString("description"));
					}

				} else {
					throw new  Exception("コードエラー");
				}

			}

			catch (Exception e) {
				// 5. エラーの場合
				Log.e(TAG, "失敗！！");
			}
		}
	}
	/**
	 * Returns the purchase token of the last owned item. With no activity or no bound service it
	 * returns the empty string. When the query ran but no token replaced the initial empty
	 * literal, it returns "1", so doPurchase still writes a non-empty unlock file.
	 */
	public static String InApp_RequestInAppUser() {

		String purchaseToken = "";

		if (m_activity != null && m_billingService != null) {
			try {
				Bundle ownedItems = m_billingService.getPurchases(3, m_activity.getPackageName(),
						"inapp", null);
				int response = ownedItems.getInt("RESPONSE_CODE");

				// 2. 正常に取得できた場合
				if (response == BILLING_RESPONSE_RESULT_OK) {
					// 3. 取得したリストにユーザが過去に購入した情報が含まれています
					ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

					// Each entry overwrites the previous token, so with several purchases the last
					// one in list order wins.
					for (int i = 0; i < purchaseDataList.size(); ++i) {
						String purchaseData = purchaseDataList.get(i);
						JSONObject jo = new JSONObject(purchaseData);

						Log.v("result", "orderId = " + jo.getString("orderId"));
						Log.v("result", "packageName = " + jo.getString("packageName"));
						Log.v("result", "productId = " + jo.getString("productId"));
						Log.v("result", "purchaseTime = " + jo.getString("purchaseTime"));
						Log.v("result", "purchaseState = " + jo.getString("purchaseState"));
						Log.v("result", "developerPayload = " + jo.getString("developerPayload"));
						Log.v("result", "purchaseToken = " + jo.getString("purchaseToken"));

						purchaseToken = jo.getString("purchaseToken");
					}

				} else {
					throw new Exception("コードエラー");
				}
			}

			catch (Exception e) {
				// 5. エラーの場合
				Log.e(TAG, "失敗！！");
			} finally {
				Log.v(TAG, "情報取得完了");
			}

			if (purchaseToken == "") {
				// ダミー情報予め作っておく
				purchaseToken = "1";
			}
		}

		return purchaseToken;
	}
	/**
	 * Consumes the purchase for the given token when the service is bound; exceptions are logged.
	 */
	public static void InApp_RequestInAppConsumption(String token) {

		if (m_activity != null && m_billingService != null) {
			try {
				int response = m_billingService.consumePurchase(3, m_activity.getPackageName(), token);

				// 2. 正常に取得できた場合
				if (response == BILLING_RESPONSE_RESULT_OK) {
				}
			}

			catch (Exception e) {
				// 5. エラーの場合
				Log.e(TAG, "失敗！！");
			}

		}
	}
	/**
	 * Writes the token bytes to the private file "adunlock" in the app's files directory, the
	 * m_dmt path in the log line. MODE_PRIVATE replaces any earlier content. Open and write errors
	 * are printed, and the log line is written either way.
	 */
	public static void doPurchase(String token){
		String fName = "adunlock";
		if (m_activity != null) {
			try{
				FileOutputStream fos = m_activity.openFileOutput(fName, Context.MODE_PRIVATE);
				fos.write(token.getBytes());
				fos.close();
			} catch (FileNotFoundException e) {
				System.out.println(e);
			} catch (IOException e) {
				System.out.println(e);
			}
			Log.v(TAG, "アンロックファイル作成:"+m_dmt+"/"+fName);
		}
	}
	public static void InApp_UnlockOn() {
		m_adunlock = 1;
	}
	/**
	 * Forwards the status to native code. Status 2 also sets m_adunlock, hides the banner, and
	 * passes id 0 to adAstHide, which hides every icon.
	 */
	public static void InApp_Finish(int status) {
		CallbackInappStatus(status);
		if (status == 2) {
			m_adunlock = 1;
			adBannerHide();
			adAstHide(0);
		}
	}

//*****************************************************************************
// Google Play Game
//*****************************************************************************
	protected static final String mDebugTag    = "GameHelper";
	protected static final boolean mDebugLog = DEBUG;
	/**
	 * RC_UNUSED is the request code for the leaderboard and achievement screens started below.
	 */
	public static final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	/**
	 * Sign-in state: 0 when idle or after a failed start, 1 while sign-in is in progress, 2 when
	 * the helper was already signed in.
	 */
	public static int m_login = 0;
	public static int mRequestedClients = CLIENT_GAMES;
	public static GameHelper m_GH = null;
	public static String[] mAdditionalScopes = null;

	/**
	 * Creates the GameHelper once for the current activity with mRequestedClients.
	 * GooglePlayGame_destruction only drops the reference, so the next call builds a new helper.
	 */
	public static void GooglePlayGame_Initialize() {
		if (m_GH == null) {
			m_login = 0;
			m_GH = new GameHelper(m_activity, mRequestedClients);
			m_GH.setup(m_activity);
			Log.i(mDebugTag, "GooglePlayGame_Initialize");
		}
	}
	public static void GooglePlayGame_destruction() {
		m_GH = null;
		m_login = 0;
	}
	/**
	 * The onStart, onStop and onActivityResult forwarders do nothing until
	 * GooglePlayGame_Initialize has created the helper.
	 */
	public static void GooglePlayGame_onStart() {
		if (m_GH != null) {
			m_GH.onStart(m_activity);
		}
	}
	public static void GooglePlayGame_onStop() {
		if (m_GH != null) {
			m_GH.onStop();
		}
	}
	public static void GooglePlayGame_onActivityResult(int request, int response, Intent data) {
		if (m_GH != null) {
			m_GH.onActivityResult(request, response, data);
		}
	}
	/**
	 * Starts sign-in only while m_login is below 1, and does the work on the UI thread, creating
	 * the helper if needed. If the first beginUserInitiatedSignIn throws, it is tried once more. A
	 * second failure resets m_login to 0 so a later call can retry.
	 */
	public static void GooglePlayGame_Login() {
		if (m_activity != null && m_login < 1) {
			m_login = 1;
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if (m_GH == null) {
						GooglePlayGame_Initialize();
					}
					if (m_GH.isSignedIn() == true) {
						m_login = 2;
					} else {
						Log.i(mDebugTag, "GooglePlayGame_Login Start");
						try {
							m_GH.beginUserInitiatedSignIn();
							Log.i(mDebugTag, "GooglePlayGame_Login End");
						} catch (Exception error) {
							try {
								m_GH.beginUserInitiatedSignIn();
								Log.i(mDebugTag, "GooglePlayGame_Login catch End");
							} catch (Exception e) {
								m_login = 0;
								Log.i(mDebugTag, "GooglePlayGame_Login Error");
							}
						}
					}
				}});
		}
	}
	public static void GooglePlayGame_Logout() {
		if (m_GH != null) {
			m_login = 0;
			m_GH.signOut();
		}
	}
	/**
	 * Returns 1 only when the helper exists and reports that it is signed in.
	 */
	public static int GooglePlayGame_isLogin() {
		int ret = 0;
		if (m_GH != null && m_login >= 0 && m_GH.isSignedIn() == true) {
			ret = 1;
		}
		return ret;
	}
	/**
	 * Polls every 100 ms while m_login is 1. After 25 polls, about 2.5 s, it resets m_login to 0
	 * and stops. An interrupt jumps the counter to 100, which has the same effect at the next
	 * check.
	 */
	public static void GooglePlayGame_WaitLogin() {
		if (m_GH != null) {
			int loop = 0;
			while(m_login == 1) {
				try {
					Thread.sleep(100);
					loop++;
				} catch (Exception e) {
					loop = 100;
				}
				if (loop >= 25) {
					// 2.5秒
					m_login = 0;
					break;
				}
			}
		}
	}
	public static void GooglePlayGame_LeaderboardShow() {
		// The show and submit calls below are posted to the UI thread and check isSignedIn there,
		// so a call made before sign-in completes does nothing.
		if (m_activity != null && m_GH != null && m_login >= 0) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if (m_GH.isSignedIn()) {
						m_activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(m_GH.getApiClient()), RC_UNUSED);
					}
				}});
		}
	}
	public static void GooglePlayGame_LeaderboardSend(String id, int score) {
		if (m_activity != null && m_GH != null && m_login >= 0) {
			final String _id = id;
			final int _score = score;
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if (m_GH.isSignedIn()) {
						Games.Leaderboards.submitScore(m_GH.getApiClient(), _id, _score);
					}
				}});
		}
	}
	public static void GooglePlayGame_AchievementShow() {
		if (m_activity != null && m_GH != null && m_login >= 0) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if (m_GH.isSignedIn()) {
						m_activity.startActivityForResult(Games.Achievements.getAchievementsIntent(m_GH.getApiClient()), RC_UNUSED);
					}
				}});
		}
	}
	public static void GooglePlayGame_AchievementSend(String id, float percent) {
		if (m_activity != null && m_GH != null && m_login >= 0) {
			final String _id = id;
			final float _percent = percent;
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					// The percentage is truncated to an int and used as the increment count, so
					// values below 1.0 send nothing. Example: 2.9 increments by 2.
					int nRate = (int)_percent;
					if (m_GH.isSignedIn()) {
						if (nRate > 0) {
							Games.Achievements.increment(m_GH.getApiClient(), _id, nRate);
						}
					}
				}});
		}
	}
	public static int GooglePlayGame_AchievementCompleted(String id) {
		int ret = 0;
		if (m_login < 0) {
			// スキップ
		} else {
		}
		return ret;
	}
	
//*****************************************************************************
// TextureFont
//*****************************************************************************
	private static class TextureFont {
	    /**
	     * width and height are the bitmap size. FontDrawStringA wraps lines at width and stops
	     * drawing before height.
	     */
	    int width;
	    int height;
	    Bitmap image;
	    Paint paint;
	    Canvas canvas;
	    /**
	     * Spacing set on each draw call: indention_x is subtracted from each measured line width,
	     * and indention_y is added to each line's height.
	     */
	    int indention_x;
	    int indention_y;
	    /**
	     * Taken from the paint's font metrics. top is negative (above the baseline) and bottom is
	     * positive, so together they give a line's full height.
	     */
	    int font_top_offset;
	    int font_bottom_offset;
	};
	/**
	 * Fonts are stored under ids from a counter that starts at 1 after FontSetup. m_font points at
	 * the font being worked on; the draw, restore and finalize methods set it back to null
	 * afterwards.
	 */
	public static int m_map_font_counter = 0;
	public static SparseArray<TextureFont> m_map_font = null;
	/**
	 * Creates a white anti-aliased paint at the given size and an ARGB_4444 bitmap of width x
	 * height. It uploads the blank bitmap with texImage2D into the GL texture bound on the calling
	 * thread, then registers the font and returns its new id. A GL context with the target texture
	 * bound must be current, and FontSetup must have run.
	 */
	public static int FontInitialize(int width, int height, int size, int bold) {
		//ビットマップ用意
		Linkage.m_font = new Linkage.TextureFont();
		Linkage.m_font.width  = width;
		Linkage.m_font.height = height;
		Linkage.m_font.indention_x = 0;
		Linkage.m_font.indention_y = 0;
		Linkage.m_font.image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Linkage.m_font.canvas = new Canvas(Linkage.m_font.image);
		Linkage.m_font.paint = new Paint();
		Linkage.m_font.paint.setTextSize(size);
		Linkage.m_font.paint.setAntiAlias(true);
		if (bold > 0) {
			Linkage.m_font.paint.setFakeBoldText(true);
		}
		Linkage.m_font.paint.setARGB(255, 255, 255, 255);
		//行間計算
		Paint.FontMetrics fmetrics = Linkage.m_font.paint.getFontMetrics();
		// Example: metrics top -19.3 and bottom 4.9 give offsets ceil(-19.3) = -19 and ceil(4.9) =
		// 5.
		Linkage.m_font.font_top_offset = (int)Math.ceil(fmetrics.top + 0);
		Linkage.m_font.font_bottom_offset = (int)Math.ceil(fmetrics.bottom + 0);
		//ビットマップ作っとく
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, Linkage.m_font.image, 0);
		//辞書にコンテキスト登録
		Linkage.m_map_font_counter++;
		// Example: the first font after FontSetup gets id 1 and the next gets 2. FontFinalization
		// does not free an id for reuse, but FontTearDown and FontSetup restart the counter at 0.
		Linkage.m_map_font.put(Linkage.m_map_font_counter, m_font);
		return Linkage.m_map_font_counter;
	}
	public static void FontSetup() {
		Linkage.m_font = null;
		Linkage.m_map_font_counter = 0;
		Linkage.m_map_font = new SparseArray<Linkage.TextureFont>();
	}
	/**
	 * Recycles the bitmap of the given id and removes the entry; for an unknown id only the remove
	 * runs.
	 */
	public static void FontFinalization(int id) {
		Linkage.m_font = m_map_font.get(id);
		if (Linkage.m_font != null) {
			if (Linkage.m_font.canvas != null) {
				Linkage.m_font.canvas = null;
			}
			if (Linkage.m_font.paint != null) {
				Linkage.m_font.paint = null;
			}
			if (Linkage.m_font.image != null) {
				Linkage.m_font.image.recycle();
			}
			Linkage.m_font = null;
		}
		m_map_font.remove(id);
	}
	/**
	 * Empties the map and resets the counter without recycling the bitmaps, which FontFinalization
	 * does recycle.
	 */
	public static void FontTearDown() {
    	Linkage.m_map_font.clear();
    	Linkage.m_map_font_counter = 0;
    	Linkage.m_font = null;
	}
	/**
	 * Reallocates the bound texture from the font's retained bitmap. The id must exist, because
	 * the bitmap is read without a null check.
	 */
	public static void FontRestore(int id) {
		Linkage.m_font = m_map_font.get(id);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, Linkage.m_font.image, 0);
		Linkage.m_font = null;
	}
	/**
	 * Draws src into the current font's bitmap line by line and returns {widest line width, total
	 * height} in pixels. A line ends at a newline or where breakText finds the next character no
	 * longer fits the bitmap width, whichever comes first. Drawing stops when the next line would
	 * reach the bitmap height.
	 */
	public static int[] FontDrawStringA(String src, int x, int y) {
		int str_w = 0, str_h = 0;
		int line_start_y = y;
		int line_start_x = 0;
		int string_draw_index = 0;
		String mesureString = "";
		int line_end_index = 1;
		int line_break = 0;
		int line_height = 0;
		// line_end_index starts at 1 only to enter the loop. A later 0 from breakText, meaning not
		// even one character fits, ends it.
		while (line_end_index != 0 && (string_draw_index < src.length())) {
			mesureString = src.substring(string_draw_index);
			line_end_index = Linkage.m_font.paint.breakText(mesureString, true, Linkage.m_font.width, null);
			if (line_end_index == 0) {
				break;
			}
			line_break = mesureString.indexOf("\n");
			// A newline at the start of the remaining text adds the previous line's height, which
			// is 0 before any line is drawn, and skips the newline. Example: "A\n\nB" draws A,
			// skips its newline, adds one blank line for the second newline, then draws B, for a
			// total of three line heights.
			if (line_break == 0) {
				//改行です。空行を開けます。
				str_h += line_height;
				string_draw_index++;
				continue;
			} else
			if (line_break > 0) {
				//改行が見つかった
				if (line_break < line_end_index) {
					//改行は描画範囲内にある
					line_end_index = line_break;
				}
			}
			String line = src.substring(string_draw_index, string_draw_index + line_end_index);
			// Example: offsets -19 and 5 with indention_y 2 give a line height of 19 + 5 + 2 = 26
			// pixels.
			line_height = -Linkage.m_font.font_top_offset + Linkage.m_font.font_bottom_offset + Linkage.m_font.indention_y;
			line_start_x = x;
			// The baseline sits -font_top_offset below the line's top, so the glyphs start at y +
			// str_h. Example: y 0, str_h 26 and offset -19 put the baseline at 45.
			line_start_y = y + (str_h) - Linkage.m_font.font_top_offset;
			// A line is drawn only if its bottom stays below the bitmap height. With height 64, y
			// 0 and line height 26, lines at 0 and 26 are drawn, and the third (52 + 26 = 78,
			// which is at least 64) stops the loop without adding to str_h.
			if (y + str_h + line_height >= Linkage.m_font.height) {
				//描画エリア範囲外なので終わります。
				break;
			} else {
				Linkage.m_font.canvas.drawText(line, line_start_x, line_start_y, Linkage.m_font.paint);
			}
			// measureText returns a fractional width; it is truncated and then reduced by
			// indention_x.
			int line_width = (int)Linkage.m_font.paint.measureText(line) - Linkage.m_font.indention_x;
			if (str_w < line_width) {
				str_w = line_width;
			}
			str_h += line_height;
			string_draw_index += line_end_index;
			// When the line ended at the newline, that character is skipped so the next line
			// starts after it. A line cut by width keeps all its characters for the next pass.
			if (line_break > 0 && line_break == line_end_index) {
				// 改行文字を読み飛ばす
				string_draw_index += 1;
			}
		}
		int ret[] = {str_w, str_h};
		return ret;
	}
	/**
	 * Looks up the font by id, applies the indentions, clears the bitmap, draws white text and
	 * copies the whole bitmap into the bound texture with texSubImage2D. That texture must already
	 * have this bitmap's size, from FontInitialize or FontRestore.
	 */
	public static int[] FontDrawString(int id, String src, int x, int y, int indention_x, int indention_y) {
		Linkage.m_font = m_map_font.get(id);
		Linkage.m_font.indention_x = indention_x;
		Linkage.m_font.indention_y = indention_y;
		int ret[] = {0, 0};
		// "#000000FF" parses with alpha 00, so the clear leaves every pixel fully transparent and
		// only the drawn glyphs are opaque.
		Linkage.m_font.image.eraseColor(Color.parseColor("#000000FF"));
		Linkage.m_font.paint.setARGB(255, 255, 255, 255);
		ret = FontDrawStringA(src, x, y);
		GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, Linkage.m_font.image);
		Linkage.m_font = null;
		return ret;
	}

//*****************************************************************************
// BGM再生
//*****************************************************************************
	public static MediaPlayer m_bgm = null;
	
	/**
	 * There is at most one MediaPlayer, held in m_bgm, and each load releases the previous one
	 * first.
	 */
	public static void BgmSetup() {
		m_bgm = null;
	}

	public static void BgmDealloc() {
		BgmRelese();
	}

	/**
	 * MediaPlayer.create returns an already prepared player for a raw resource; looping is applied
	 * afterwards.
	 */
	public static void BgmLoad(int _resid, boolean _loop) {
		BgmRelese();
		m_bgm = MediaPlayer.create(m_activity.getApplicationContext(), _resid);
    	m_bgm.setLooping(_loop);
	}

	/**
	 * An asset packed in the app is a slice of a larger file, so it is read through a file
	 * descriptor plus start offset and length. prepare runs synchronously. An IOException leaves
	 * m_bgm holding a player that was never prepared.
	 */
	public static void BgmLoad(String _filename, boolean _loop) {
		BgmRelese();
		try {
			m_bgm = new MediaPlayer();

			AssetFileDescriptor afd = m_activity.getAssets().openFd(_filename);
			m_bgm.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			afd.close();
			m_bgm.prepare();
			m_bgm.setLooping(_loop);
    	} catch (IOException e) {
    		e.printStackTrace();
		}
	}
	
	/**
	 * Stops playback if needed, releases the player and clears the field, so later calls see no
	 * player.
	 */
	public static void BgmRelese() {
		if (m_bgm != null) {
	    	if (m_bgm.isPlaying()) {
	    		m_bgm.stop();
	    	}
	    	m_bgm.release();
	    	m_bgm = null;
		}
    }

	/**
	 * Play and restart behave the same: start is called only when a player exists and is not
	 * already playing, so playback resumes from a pause position.
	 */
	public static void BgmPlay() {
		if (m_bgm != null && !m_bgm.isPlaying()) {
			m_bgm.start();
		}
	}

	public static void BgmRestart() {
		if (m_bgm != null && !m_bgm.isPlaying()) {
			m_bgm.start();
		}
	}
	
	public static void BgmStop() {
		if (m_bgm != null && m_bgm.isPlaying()) {
			m_bgm.stop();
			// prepare()を呼ばないと止めた場所から始まるため
			try {
				m_bgm.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// msecミリ秒に移動
	public static void BgmSeek(int msec) {
		if (m_bgm != null) {
			m_bgm.seekTo(msec);
		}
	}

	// 一時停止
	public static void BgmPause() {
		if (m_bgm != null) {
			m_bgm.pause();
		}
	}

	/**
	 * Returns false when no player is loaded.
	 */
	public static boolean BgmIsPlaying() {
		boolean bRet = false;
		if (m_bgm == null) {
			bRet = false;
		} else {
			bRet = m_bgm.isPlaying();
		}
		return bRet;
    }
	
	// バイブレーション
	public static Vibrator m_vib = null;

	/**
	 * m_vib is set in Startup, so calls made before Startup dereference null.
	 */
	public static void VibratePlay(int msec) {
		//バイブレーションをmsecミリ秒間流す
		m_vib.vibrate(msec);
	}

	public static void VibrateStop() {
		m_vib.cancel();
	}
	
//*****************************************************************************
// URL 関連
//*****************************************************************************
	public static void OpenURL(String url) {
		// Hands the URL to whatever app handles ACTION_VIEW for it.
		Uri myUri = Uri.parse(url);
		Intent web = new Intent(Intent.ACTION_VIEW, myUri);
		m_activity.startActivity(web);
	}

	// 日本語ロケールなら1
	public static int GetLocaleType() {
		// Only the exact ja_JP locale gives 1. Plain "ja" without a country, or ja with another
		// region, gives 0 and sends ads and update texts down the non-Japanese path.
		return Locale.JAPAN.equals(Locale.getDefault()) ? 1 : 0;
	}
	
//*****************************************************************************
// メモリチェック関連
//*****************************************************************************
	public static ActivityManager m_activityManager = null;
	public static ActivityManager.MemoryInfo m_memoryInfo = null;

	/**
	 * Must run after m_activity is set. GetAppliMemory relies on it, while GetAppliMemoryA returns
	 * 0 when it has not run.
	 */
	public static void StartMemoryCheck() {
		m_activityManager   = (ActivityManager) m_activity.getSystemService(Context.ACTIVITY_SERVICE);
		m_memoryInfo = new ActivityManager.MemoryInfo();
	}
	public static void EndMemoryCheck() {
		m_memoryInfo = null;
		m_activityManager   = null;
	}
	/**
	 * Returns available system memory in KB and logs it. Example: 1,073,741,824 bytes available
	 * gives 1,048,576.
	 */
	public static int GetAppliMemoryA() {
		int nMemory = 0;
		if (m_activityManager == null) {
			// do nothing.
		} else {
			m_activityManager.getMemoryInfo(m_memoryInfo);
			Log.v(TAG,"memoryInfo.availMem[KB] = " + (int)(m_memoryInfo.availMem / 1024));
			nMemory = (int)(m_memoryInfo.availMem / 1024);
		}
		return nMemory;
	}
	public static int GetAppliMemory() {
		m_activityManager.getMemoryInfo(m_memoryInfo);
		return (int)(m_memoryInfo.availMem / 1024);
	}
	
//*****************************************************************************
// ユーザビリティ関連
//*****************************************************************************
	public static void MessageSetup() {
		m_ht = null;
		m_title = "";
		m_message = "";
	}

	/**
	 * Quits the message thread's looper, so queued messages are not processed, and clears the
	 * shared text.
	 */
	public static void MessageDealloc() {
		if (m_ht != null) {
			m_ht.quit();
		}
		m_ht = null;
		m_title = "";
		m_message = "";
	}

	/**
	 * Shows m_message as it stands when the runnable executes.
	 */
	private static void displayToast() {
		Toast.makeText(m_activity, m_message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds a cancellable dialog from m_title and m_message with an OK button that only closes
	 * it.
	 */
	public static void ShowMessageBox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_activity);
		alertDialogBuilder.setTitle(m_title);
		alertDialogBuilder.setMessage(m_message);
		alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {}
		});

		// メッセージ表示
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * The edit box is prefilled with m_message. OK sends type 1 and the entered text to
	 * CallbackTextbox, and cancel sends type 0 with an empty string. Dismissing the dialog with
	 * the back key sends neither.
	 */
	public static void showTextBox() {
		final EditText editView = new EditText(m_activity);
		editView.setText(m_message);
		new AlertDialog.Builder(m_activity)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(m_title)
		.setView(editView)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				CallbackTextbox(1, editView.getText().toString());
			}})
		.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				CallbackTextbox(0, "");
			}})
		.show();
	}

	/**
	 * Stores the text in the shared fields, starts the HandlerThread on first use and posts a
	 * runnable to its looper. Type 1 shows an alert, 2 a toast, 3 a text box, and any other value
	 * a bare message dialog. The dialogs are built on that thread, not the caller's.
	 */
	private static void displayToastThroughHandlerThread(String title, String message, int type) {
		m_title = title;
		m_message = message;
		if (m_ht == null) {
			m_ht = new HandlerThread("MessageThread");
			m_ht.start();
		}

		// A new Handler is made on each call, but all of them share the one looper, so messages
		// run in the order posted.
		Handler h = new Handler(m_ht.getLooper());

		Runnable run;
		if (type == 1) {
			run = new Runnable() {

				@Override
				public void run() {
					ShowMessageBox();
				}
			};
		} else
		if (type == 2) {
			run = new Runnable() {

				@Override
				public void run() {
					displayToast();
				}
			};
		} else
		if (type == 3) {
			run = new Runnable() {

				@Override
				public void run() {
					showTextBox();
				}
			};
		} else {
			run = new Runnable() {

				@Override
				public void run() {
					new AlertDialog.Builder(m_activity)
						.setMessage(m_message)
						.show();
				}
			};
		}
		h.post(run);
	}

	/**
	 * MessageBox, MessageToast and MessageDebugBox differ only in the type code; the toast and
	 * debug forms pass an empty title.
	 */
	public static void MessageBox(String title, String message) {
		displayToastThroughHandlerThread(title, message, 1);
	}

	public static void MessageToast(String message) {
		displayToastThroughHandlerThread("", message, 2);
	}

	public static void MessageDebugBox(String message) {
		displayToastThroughHandlerThread("", message, 0);
	}
	
//*****************************************************************************
// Google Analytics連係
//*****************************************************************************
	private static GoogleAnalytics m_ga = null;
	private static Tracker m_tracker = null;

	/**
	 * Needs m_activity, so Startup calls it after storing the activity. The tracker is created for
	 * AD_GoogleAnalytics, and an app-view hit is sent at once.
	 */
	public static void gaSetup() {
		if (m_activity != null) {
			m_ga = GoogleAnalytics.getInstance(m_activity);
			m_tracker = m_ga.getTracker(AD_GoogleAnalytics);
			m_tracker.set("&cd", "AppStart");
			m_tracker.send(MapBuilder.createAppView().build());
		}
	}
	public static void gaDealloc() {
		m_tracker = null;
		m_ga = null;
	}
	/**
	 * Sends an event with no value. Nothing is sent or logged while the tracker is null, as before
	 * gaSetup or after gaDealloc.
	 */
	public static void GoogleAnalyticsSend(String category, String action, String label) {
		if (m_tracker != null) {
			m_tracker.send(MapBuilder.createEvent(category, action, label, null).build());
			Log.v("GoogleAnalytics", "GoogleAnalyticsSend Action["+category+"] Label["+action+"] Value["+label+"]");
		}
	}
	/**
	 * The two-argument form files events under the category "script".
	 */
	public static void GoogleAnalyticsSend(String action, String label) {
		GoogleAnalyticsSend("script", action, label);
	}
	
//*****************************************************************************
// 各社広告制御
//*****************************************************************************
	public static void adSetup() {
		m_nFullScreen = 0;
		adIconSetup();
		adIMobileSetup();
		adAdMobSetup();
		adGameFeatSetup();
		adIxviviaSetup();
	}

	/**
	 * Tears down in the reverse order of adSetup and resets the full-screen counter.
	 */
	public static void adOnDestroy() {
		adIxviviaDealloc();
		adGameFeatDealloc();
		adAdMobOnDestroy();
		adIMobileOnDestroy();
		adIconDealloc();
		m_nFullScreen = 0;
	}

	/**
	 * Pause and resume are passed on to the i-mobile and AdMob banners.
	 */
	public static void adOnPause() {
		adIMobileOnPause();
		adAdMobOnPause();
		adIconOnPause();
	}

	public static void adOnResume() {
		adIMobileOnResume();
		adAdMobOnResume();
		adIconOnResume();
	}

	/**
	 * May block the caller for about 3.1 s while the update XML loads. It then shows, on the UI
	 * thread, the i-mobile banner in a Japanese locale and the AdMob banner otherwise.
	 */
	public static void adBannerShow(final int x, final int y, int appc) {
		if (m_activity != null) {
			if(m_is_update_load == 0){
				waitLoadXML();
			}
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					
					if (GetLocaleType() == 1) {
						adIMobileBannerShow(x, y); 
					} else {
						adAdMobBannerShow(x, y); 
					}
				}});
		}
	}
	public static void adBannerHide() {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
 					if (GetLocaleType() == 1) {
						adIMobileBannerHide();
					} else {
						adAdMobBannerHide();
					}
				}});
		}
	}
	/**
	 * Width and height come from the provider chosen by locale, scaled by the assist factor only
	 * and not by density.
	 */
	public static int adBannerGetWidth(int appc) {
		int ret = 0;
		if (GetLocaleType() == 1) {
			ret = adIMobileBannerGetWidth();
		} else {
			ret = adAdMobBannerGetWidth();
		}
		return ret;
	}
	public static int adBannerGetHeight(int appc) {
		int ret = 0;
		if (GetLocaleType() == 1) {
			ret = adIMobileBannerGetHeight();
		} else {
			ret = adAdMobBannerGetHeight();
		}
		return ret;
	}
	/**
	 * Outside a Japanese locale, both offer-wall variants show the AdMob interstitial. In Japan
	 * the first opens the GameFeat wall and the second opens the i-mobile wall spot.
	 */
	public static void adOfferWall() {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if (GetLocaleType() != 1) {
						adAdMobFullScreen();
					} else {
						adGameFeatOfferWall();
					}
				}});
		}
	}
	public static void adOfferWall2() {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if (GetLocaleType() != 1) {
						adAdMobFullScreen();
					} else {
						adIMobileWall();
					}
				}});
		}
	}
	/**
	 * Outside a Japanese locale, every second call requests an interstitial; in Japan, every
	 * fourth call does, and the counter resets each time. AdMob shows only an ad that has already
	 * loaded. Example: outside Japan, calls 1, 2, 3 and 4 request on 2 and 4.
	 */
	public static void adFullScreen() {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					m_nFullScreen++;
					if (GetLocaleType() != 1) {
						if (m_nFullScreen >= 2) {
							m_nFullScreen = 0;
							adAdMobFullScreen();
						}
					} else {
						if (m_nFullScreen >= 4) {
							m_nFullScreen = 0;
							adIMobileFullScreen();
						}
					}
				}});
		}
	}
	public static void adTextBanner(final int x) {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
				}});
		}
	}
	public static void adTextBannerHide() {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
				}});
		}
	}
	public static void adExitDialog() {
		ShowExitDialog();
	}
	/**
	 * The positive button, labelled with app_end_no, only closes the dialog; the negative button,
	 * labelled app_end_yes, finishes the activity.
	 */
	public static void ShowExitDialog() {
		new AlertDialog.Builder(m_activity)
			.setTitle(m_activity.getResources().getString(R.string.app_end))
			.setMessage(m_activity.getResources().getString(R.string.app_end_msg))
			.setPositiveButton(
		    		m_activity.getResources().getString(R.string.app_end_no),
		    		new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    			}})
	    	.setNegativeButton(
	    			m_activity.getResources().getString(R.string.app_end_yes),
	    			new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog, int whichButton) {
	    					m_activity.finish();
	    				}})
	    	.create().show();
	}

//*****************************************************************************
// アイコン系
//*****************************************************************************
	public static int m_nendRatio = 0;
	/**
	 * Icon state: the nend loader, the icon views keyed by icon id, and each view's layout params
	 * under the same id. m_nendRatio is filled from the update XML.
	 */
	public static NendAdIconLoader m_iconNendLoader = null;
	public static SparseArray<View> m_iconView = null;
	public static SparseArray<FrameLayout.LayoutParams> m_iconLantisParams = null;
	public static GameFeatAppController m_gfAppController = null;

	/**
	 * Resets the nend share to 0, then creates the icon containers if they do not exist yet.
	 */
	public static void adIconSetup() {
		m_nendRatio = 0;
		adAstSetup();
	}

	/**
	 * Drops the references only; views already added to the activity stay in its content view.
	 */
	public static void adIconDealloc() {
		m_iconLantisParams = null;
		m_iconView = null;
		m_iconNendLoader = null;
	}

	public static void adIconOnPause() {
	}

	public static void adIconOnResume() {
	}

	/**
	 * Creates the loader and both maps only when both maps are absent, so a repeated adSetup keeps
	 * the existing icons.
	 */
	public static void adAstSetup() {
		if (m_iconView == null &&
			m_iconLantisParams == null) {
			m_iconNendLoader = new NendAdIconLoader(m_activity, AD_nend_spotID, AD_nend_apiKey);
			m_iconView = new SparseArray<View>();
			m_iconLantisParams = new SparseArray<FrameLayout.LayoutParams>();
		}
	}

	public static void adDirectTapSetup() {
		if (GetLocaleType() == 1) {
			if (m_activity != null) {
			}
		} else {
			if (m_activity != null) {
			}
		}
	}

	/**
	 * Inflates the icon2 layout. Only a NendAdIconView is registered with the loader and starts a
	 * load; any other inflated view is returned without an ad. With no loader, the method returns
	 * null.
	 */
	public static View adIconLoadNend(int id) {
		View imageTag = null;
		if (m_iconNendLoader != null) {
			imageTag = m_activity.getLayoutInflater().inflate(R.layout.icon2, null);
			if (imageTag instanceof NendAdIconView) {
				((NendAdIconView)imageTag).setTitleColor(Color.WHITE);
				m_iconNendLoader.addIconView((NendAdIconView) imageTag);
				m_iconNendLoader.loadAd();
			}
		}
		return imageTag;
	}
	/**
	 * Icons are 57 base units scaled by the assist factor. Id 1 uses the Icon1 spot and any other
	 * id uses Icon2. The view is started only if create returned an AdIconView.
	 */
	public static View adIconLoadIMbile(int id) {
		AdIconViewParams params = new AdIconViewParams(m_activity);
		params.setIconSize((int)(57*GetScaleAssist()));
		params.setIconSpaceMargin(0);
		params.setIconJustify(false);
		View imageTag = null;
		if (id == 1) {
			imageTag = AdIconView.create(m_activity, Linkage.AD_IMobile_Media_int, Linkage.AD_IMobile_Icon1_Spot, 1, params);
		} else {
			imageTag = AdIconView.create(m_activity, Linkage.AD_IMobile_Media_int, Linkage.AD_IMobile_Icon2_Spot, 1, params);
		}
		if (imageTag instanceof AdIconView) {
			((AdIconView) imageTag).start();
		}
		return imageTag;
	}

	/**
	 * The first call for an id creates the icon on the UI thread and adds it at (x, y). Later
	 * calls reposition and show the existing view, and a nend view also reloads its ad. Ids of 0
	 * or less are ignored.
	 */
	public static void adAstShow(final int id, final int x, final int y) {
		if (id <= 0) {
			// do nothing.
		} else {
			if ((m_iconView != null) &&
				(m_iconLantisParams != null)) {
				View imageTag = m_iconView.get(id);
				if (imageTag != null) {
					if (imageTag instanceof NendAdIconView) {
						m_iconNendLoader.loadAd();
					}
					// タグがある場合
					adAstSetPoint(id, x, y);
				} else {
					// タグがない場合
					// 今の解像度に合わせる
					if (m_activity != null) {
						if(m_is_update_load == 0){
							waitLoadXML();
						}
						m_activity.runOnUiThread(new Runnable() {
							public void run() {
								int size = 75;
								View imageTag;
								
								if (GetLocaleType() != 1) {
									imageTag = adIconLoadNend(id);
								} else {
									// In a Japanese locale with a positive ratio, nend is picked
									// when a random value from 0 to 99 is at most the ratio.
									// Example: a ratio of 30 selects nend for 31 of the 100
									// values. Outside Japan, nend is used every time.
									if (m_nendRatio <= 0) {
										imageTag = adIconLoadIMbile(id);
									} else {
										Random rand = new Random();
										int ratio = rand.nextInt(100);
										if (ratio <= m_nendRatio) {
											imageTag = adIconLoadNend(id);
										} else {
											imageTag = adIconLoadIMbile(id);
										}
									}
								}
		
								// Icon frames are 75 base units square in real pixels, pinned to
								// the top-left with x and y as margins.
								FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int)(size*GetScaleFull()), (int)(size*GetScaleFull()));
								param.gravity = Gravity.LEFT | Gravity.TOP;
								param.setMargins(x, y, 0, 0);
		
								m_activity.addContentView(imageTag, param);
		
								m_iconView.put(id, imageTag);
								m_iconLantisParams.put(id, param);
							}});
					}
				}
			}
		}
	}

	/**
	 * An id of 0 or less hides every icon, and a positive id hides that icon if it exists. Views
	 * stay attached and are only made invisible.
	 */
	public static void adAstHide(final int id) {
		if (m_activity != null && m_iconView != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if ((m_iconView != null) &&
						(m_iconLantisParams != null)) {
						if (id <= 0) {
							for (int i = 0; i < m_iconView.size(); ++i) {
								m_iconView.valueAt(i).setVisibility(View.INVISIBLE);
							}
						} else {
							int index = m_iconView.indexOfKey(id);
							if (index >= 0) {
								m_iconView.get(id).setVisibility(View.INVISIBLE);
							}
						}
					}
				}});
		}
	}

	/**
	 * Needs an entry for id in both maps, as created by adAstShow. It updates the margins and
	 * makes the view visible again.
	 */
	public static void adAstSetPoint(final int id, final int x, final int y) {
		if (m_activity != null && m_iconView != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if ((m_iconView != null) &&
						(m_iconLantisParams != null)) {
						m_iconLantisParams.get(id).setMargins(x, y, 0, 0);
						m_iconView.get(id).setLayoutParams(m_iconLantisParams.get(id));
						m_iconView.get(id).setVisibility(View.VISIBLE);
					}
				}});
		}
	}

	/**
	 * Both dimensions are 75 base units times the full scale, matching the frame built in
	 * adAstShow.
	 */
	public static int adGetAstWidth(int id) {
		return (int)(75*GetScaleFull());
	}

	public static int adGetAstHeight(int id) {
		return (int)(75*GetScaleFull());
	}

//*****************************************************************************
// ゲームフィート
//*****************************************************************************
	public static void adGameFeatSetup() {
		// GameFeat is set up only in a Japanese locale, and the controller is created once.
		if (GetLocaleType() == 1) {
			if (m_gfAppController == null) {
				m_gfAppController = new GameFeatAppController();
				m_gfAppController.setPopupProbability(1);
			}
		} else {
		}
	}

	public static void adGameFeatDealloc() {
		m_gfAppController = null;
	}

	/**
	 * Creates the controller on demand and activates GameFeat for the current activity.
	 */
	public static void adGameFeatStart() {
		if (GetLocaleType() == 1) {
			if (m_gfAppController == null) {
				adGameFeatSetup();
			}
			m_gfAppController.activateGF(m_activity, false, false, true);
		} else {
		}
	}

	public static void adGameFeatOfferWall() {
		if (m_gfAppController != null) {
			m_gfAppController.show(m_activity);
		} else {
		}
	}

	/**
	 * Shows the GameFeat popup on the UI thread when the controller exists.
	 */
	public static  void adGameFeatFullScreen() {
		if (m_gfAppController != null) {
			if (m_activity != null) {
				m_activity.runOnUiThread(new Runnable() {
					public void run() {
						m_gfAppController.showPopupAdDialog(m_activity);
					}});
			}
		} else {
		}
	}

	public static  void adGameFeatExit() {
		if (m_gfAppController != null) {
			ShowExitDialog();
		} else {
			ShowExitDialog();
		}
	}

//*****************************************************************************
// AdMob系
//*****************************************************************************
	public static AdView m_adAdMobView = null;
	public static FrameLayout.LayoutParams m_adAdMobLayout = null;
	public static InterstitialAd m_adMobInterstitial = null;
	public static AdRequest m_adRequest = null;

	/**
	 * Runs only outside a Japanese locale: it creates a new interstitial for AD_AdMob_Full_UnitID
	 * and starts loading it. adAdMobFullScreen calls this again after each show, so the next
	 * interstitial is already loading.
	 */
	public static void adAdMobSetup() {
		if (GetLocaleType() != 1) {
			if (m_activity != null) {
				if (AD_AdMob_Full_UnitID != "") {
			        m_adMobInterstitial = new InterstitialAd(m_activity);
			        m_adMobInterstitial.setAdUnitId(AD_AdMob_Full_UnitID);
			    	// Create ad request.
			    	m_adRequest = new AdRequest.Builder().build();
			    	// Begin loading your interstitial.
			    	m_adMobInterstitial.loadAd(m_adRequest);
				}
			}
		}
	}

	/**
	 * Destroys the banner and clears the banner and interstitial references.
	 */
	public static void adAdMobOnDestroy() {
		if (m_adAdMobView != null) {
			m_adAdMobView.destroy();
			m_adAdMobView = null;
			m_adAdMobLayout = null;
		}
		if (m_adMobInterstitial != null) {
			m_adMobInterstitial = null;
			m_adRequest = null;
		}
	}

	public static void adAdMobOnPause() {
		if (m_adAdMobView != null) {
			m_adAdMobView.pause();
		}
	}

	public static void adAdMobOnResume() {
		if (m_adAdMobView != null) {
			m_adAdMobView.resume();
		}
	}

	/**
	 * Shows the interstitial only once it has finished loading; otherwise the call does nothing
	 * and the pending load continues.
	 */
	public static void adAdMobFullScreen() {
		if (m_adMobInterstitial != null) {
			if (m_adMobInterstitial.isLoaded()) {
				m_adMobInterstitial.show();
				adAdMobSetup();
			}
		}
	}

	/**
	 * Creates the AdView once and adds it to the activity. On every call it then moves the view to
	 * (x, y), requests a fresh ad and makes it visible. It must run on the UI thread, which
	 * adBannerShow arranges.
	 */
	public static void adAdMobBannerShow(final int x, final int y) {
		if (m_activity != null) {
			if (m_adAdMobView == null) {
				m_adAdMobView = new AdView(m_activity);
				m_adAdMobView.setAdUnitId(AD_AdMob_Banner_UnitID);
				// Phones use the 320x50 banner size and tablets the 728x90 leaderboard; the frame
				// is that size times the full scale.
				if (m_isTablet == 0) {
					m_adAdMobView.setAdSize(AdSize.BANNER);
				} else {
					m_adAdMobView.setAdSize(AdSize.LEADERBOARD);
				}
				if (m_isTablet == 0) {
					m_adAdMobLayout = new FrameLayout.LayoutParams((int)(320*GetScaleFull()), (int)(50*GetScaleFull()));
				} else {
					m_adAdMobLayout = new FrameLayout.LayoutParams((int)(728*GetScaleFull()), (int)(90*GetScaleFull()));
				}
				m_adAdMobLayout.gravity = Gravity.LEFT | Gravity.TOP;
				m_adAdMobLayout.setMargins(0, 0, 0, 0);
				m_activity.addContentView(m_adAdMobView, m_adAdMobLayout);
			}
			if (m_adAdMobView != null) {
				m_adAdMobLayout.setMargins(x, y, 0, 0);
				m_adAdMobView.setLayoutParams(m_adAdMobLayout);
			    // Initiate a generic request to load it with an ad.
				AdRequest adRequest = new AdRequest.Builder().build();
				m_adAdMobView.loadAd(adRequest);
				//広告非表示にしていたなら戻しとく
				m_adAdMobView.setVisibility(View.VISIBLE);
			}
		}
	}

	public static void adAdMobBannerHide() {
		if (m_adAdMobView != null) {
			//バナー非表示処理
			m_adAdMobView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Reported sizes use the assist factor only. Example: at density 2.0 and assist 1.125, the
	 * phone frame is 720 px wide while this returns 360.
	 */
	public static int adAdMobBannerGetWidth() {
		if (m_isTablet == 1) {
			return (int)(728*GetScaleAssist());
		} else {
			return (int)(320*GetScaleAssist());
		}
	}
	
	public static int adAdMobBannerGetHeight() {
		if (m_isTablet == 1) {
			return (int)(90*GetScaleAssist());
		} else {
			return (int)(50*GetScaleAssist());
		}
	}

//*****************************************************************************
// i-mobile系
//*****************************************************************************
	public static jp.co.imobile.android.AdView m_adIMobileView = null;
	public static FrameLayout.LayoutParams m_adIMobileLayout = null;
	/**
	 * Becomes true once the exit ad is ready or shown, which decides what closing it does in
	 * adIMobileExit.
	 */
	public static boolean m_adIsIMobileExitLoad = false;

	/**
	 * In a Japanese locale only, registers and starts each of the full-screen and wall spots whose
	 * ID is not the empty literal.
	 */
	public static void adIMobileSetup() {
		if (GetLocaleType() == 1) {
			if (m_activity != null) {
				m_adIsIMobileExitLoad = false;
				if (AD_IMobile_Full_Spot != "") {
					ImobileSdkAd.registerSpotFullScreen(m_activity, AD_IMobile_Publisher, AD_IMobile_Media, AD_IMobile_Full_Spot);
					ImobileSdkAd.start(AD_IMobile_Full_Spot);
				}
				if (AD_IMobile_Wall_Spot != "") {
					ImobileSdkAd.registerSpotFullScreen(m_activity, AD_IMobile_Publisher, AD_IMobile_Media, AD_IMobile_Wall_Spot);
					ImobileSdkAd.start(AD_IMobile_Wall_Spot);
				}
			}
		}
	}

	/**
	 * Stops and drops the banner, then tells the SDK the activity is being destroyed.
	 */
	public static void adIMobileOnDestroy() {
		if (GetLocaleType() == 1) {
			m_adIsIMobileExitLoad = false;
			if (m_adIMobileView != null) {
				m_adIMobileView.stop();
				m_adIMobileView = null;
				m_adIMobileLayout = null;
			}
	    	//activityDestroy(直前の一度だけ)
	    	ImobileSdkAd.activityDestory();
		} else {
		}
	}

	/**
	 * Pausing stops the banner and all spots, and adIMobileOnResume starts them again.
	 */
	public static void adIMobileOnPause() {
		if (GetLocaleType() == 1) {
			if (m_adIMobileView != null) {
				m_adIMobileView.stop();
			}
			//stopAll
			ImobileSdkAd.stopAll();
		} else {
		}
	}

	public static void adIMobileOnResume() {
		if (GetLocaleType() == 1) {
			if (m_adIMobileView != null) {
				m_adIMobileView.start();
			}
			//startAll
			ImobileSdkAd.startAll();
		} else {
		}
	}

	/**
	 * Follows the same pattern as the AdMob banner: the view is created and added once, then moved
	 * to (x, y), started and shown on each call.
	 */
	public static void adIMobileBannerShow(final int x, final int y) {
		if (m_activity != null) {
			if (GetLocaleType() == 1) {
				if (m_adIMobileView == null) {
					m_adIMobileView = jp.co.imobile.android.AdView.create(
						m_activity,
						AD_IMobile_Media_int,
						AD_IMobile_Banner_Spot_int);
					if (m_isTablet == 0) {
						m_adIMobileLayout = new FrameLayout.LayoutParams((int)(320*GetScaleFull()), (int)(50*GetScaleFull()));
					} else {
						m_adIMobileLayout = new FrameLayout.LayoutParams((int)(728*GetScaleFull()), (int)(90*GetScaleFull()));
					}
					m_adIMobileLayout.gravity = Gravity.LEFT | Gravity.TOP;
					m_adIMobileLayout.setMargins(0, 0, 0, 0);
					m_activity.addContentView(m_adIMobileView, m_adIMobileLayout);
				}
				if (m_adIMobileView != null) {
					m_adIMobileLayout.setMargins(x, y, 0, 0);
					m_adIMobileView.setLayoutParams(m_adIMobileLayout);
			        //start
			        m_adIMobileView.start();
			        //広告非表示にしていたなら戻しとく
					m_adIMobileView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Calls stop on the banner before hiding it; adIMobileBannerShow calls start again.
	 */
	public static void adIMobileBannerHide() {
		if (GetLocaleType() == 1) {
			if (m_adIMobileView != null) {
				//バナー非表示処理
				m_adIMobileView.stop();
				m_adIMobileView.setVisibility(View.INVISIBLE);
			}
		} else {
		}
	}
	
	public static int adIMobileBannerGetWidth() {
		if (m_isTablet == 1) {
			return (int)(728*GetScaleAssist());
		} else {
			return (int)(320*GetScaleAssist());
		}
	}
	
	public static int adIMobileBannerGetHeight() {
		if (m_isTablet == 1) {
			return (int)(90*GetScaleAssist());
		} else {
			return (int)(50*GetScaleAssist());
		}
	}
	
	public static void adIMobileWall() {
		if (GetLocaleType() == 1) {
			if (m_activity != null) {
				ImobileSdkAd.showAd(m_activity, AD_IMobile_Wall_Spot);
			}
		} else {
		}
	}

	public static void adIMobileFullScreen() {
		if (GetLocaleType() == 1) {
			if (m_activity != null) {
				ImobileSdkAd.showAd(m_activity, AD_IMobile_Full_Spot);
			}
		} else {
		}
	}

	/**
	 * Outside Japan this shows the plain exit dialog. In Japan the full-screen spot is shown with
	 * showAdForce. Closing it finishes the activity if the ad had become ready or shown, and
	 * otherwise opens the exit dialog; a failure also opens the exit dialog.
	 */
	public static void adIMobileExit() {
		if (GetLocaleType() != 1) {
			ShowExitDialog();
		} else {
			if (m_activity != null) {
				ImobileSdkAd.showAdForce(m_activity, AD_IMobile_Full_Spot,
					new ImobileSdkAdListener() {
						public void onAdReadyCompleted() {
							m_adIsIMobileExitLoad = true;
						}
						public void onAdShowCompleted() {
							m_adIsIMobileExitLoad = true;
						}
						public void onAdCliclkCompleted() {
						}
						public void onAdCloseCompleted() {
							if (m_adIsIMobileExitLoad) {
								m_activity.finish();
							} else {
								ShowExitDialog();
							}
						}
						public void onFailed(FailNotificationReason reason) {
							ShowExitDialog();
						}
					});
			}
		}
	}

//*****************************************************************************
// ビルボード
//*****************************************************************************
	public static  RelativeLayout m_web = null;
	/**
	 * Billboard overlay: a full-screen RelativeLayout holding a WebView and a close button, their
	 * layout params, a visibility flag and the loading dialog.
	 */
	public static  RelativeLayout.LayoutParams m_webLayout = null;
	public static  WebView m_webView = null;
	public static  RelativeLayout.LayoutParams m_webViewLayout = null;
	public static  Button m_webButton = null;
	public static  RelativeLayout.LayoutParams m_webButtonLayout = null;
	public static  boolean m_webshow = false;
	public static  ProgressDialog m_prgdlg = null;

	public static void adIxviviaSetup() {
	}

	/**
	 * Clears the references only; views already added to the activity stay there.
	 */
	public static void adIxviviaDealloc() {
		m_web = null;
		m_webLayout = null;
		m_webView = null;
		m_webViewLayout = null;
		m_webButton = null;
		m_webButtonLayout = null;
		m_webshow = false;
		m_prgdlg = null;
	}

	/**
	 * On the UI thread, builds the overlay, web view and close button once. On every call it then
	 * shows a loading dialog, loads the billboard page and makes the overlay visible.
	 */
	public static  void adIxviviaShow() {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					if (m_web == null) {
						m_web = new RelativeLayout(m_activity);
						m_webViewLayout = new RelativeLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT);
						m_webLayout = new RelativeLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT);
						m_webLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
						m_activity.addContentView(m_web, m_webLayout);
					}
					// The web view starts inside a hidden overlay, with JavaScript enabled.
					// Setting a WebViewClient keeps link navigation inside the view.
					if (m_webView == null) {
						// 初期化
						m_webView = new WebView(m_activity);
						m_webViewLayout = new RelativeLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT);
						m_web.addView(m_webView,m_webViewLayout);
						m_web.setVisibility(View.GONE);
						m_webView.setWebViewClient(new WebViewClient());
						m_webView.getSettings().setJavaScriptEnabled(true);
					}
					if (m_webButton == null) {
						// 初期化
						Bitmap bitmap;
						m_webButton = new Button(m_activity);
						// The button is 102x30 base units in real pixels, with its image scaled to
						// that size, and sits at the overlay's bottom right. Pressing it hides the
						// overlay.
						m_webButtonLayout = new RelativeLayout.LayoutParams((int)(102*GetScaleFull()), (int)(30*GetScaleFull()));
						m_webButton.setHeight((int)(30*GetScaleFull()));
						bitmap = BitmapFactory.decodeResource(
						         m_activity.getResources(),R.drawable.close);
						m_webButton.setBackgroundDrawable(
						         new BitmapDrawable(
						         Bitmap.createScaledBitmap(
						         bitmap,
						         (int)(102*GetScaleFull()), (int)(30*GetScaleFull()),false)));
						m_webButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						m_webButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						m_web.addView(m_webButton,m_webButtonLayout);
						m_webButton.setOnClickListener(new View.OnClickListener() {
						    @Override
						    public void onClick(View v) {
								m_web.setVisibility(View.GONE);
								m_webshow = false;
						    }
						});
					}
					// ページ読みこみ
					m_prgdlg = ProgressDialog.show(m_activity, "", m_activity.getResources().getString(R.string.loding), true, true);
					// The loading dialog is cancellable; cancelling it only clears the reference,
					// and onPageFinished dismisses it when the page completes.
					m_prgdlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							m_prgdlg = null;
						}});
					m_webView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, String url) {
							if (m_prgdlg != null) {
								m_prgdlg.dismiss();
								m_prgdlg = null;
							}
						}});
					// The page is an iframe that fills the view, loaded with the asset folder as
					// its base URL.
					m_webView.loadDataWithBaseURL(
							"file:///android_asset",
							"<iframe style='width:100%;height:100%' scrolling='no'  frameborder='no' src='http://vendor.example/billboard2.html'></iframe>",
							"text/html",
							"UTF-8",
							null);
					m_web.setVisibility(View.VISIBLE);
					m_webshow = true;
					// ソフトキーボードが上に出てこないようにする
					m_activity.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}});
		}
	}

	/**
	 * Assumes adIxviviaShow has already created m_web.
	 */
	public static void adIxviviaHide() {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				public void run() {
					m_web.setVisibility(View.GONE);
					m_webshow = false;
				}});
		}
	}

//*****************************************************************************
// ネイティブ関数・リソースデータ取得処理
//*****************************************************************************
	public static native void setup(
			AssetManager assetManager,
			String strpath,
			int width,
			int height,
			float density);
	/**
	 * Native entry points in the "aisystem" library: setup runs once from Startup, restore and
	 * init on surface changes, main from run, and dealloc from destruction. touch and MainAndTouch
	 * take a touch array with a count and a type.
	 */
	public static native void init(int width, int height);
	public static native void touch(int [] touch_data, int max, int type);
	public static native void main();
	public static native void MainAndTouch(int [] data, int touch_max, int type);
	public static native void restore(int width, int height);
	public static native void dealloc();

	/**
	 * Calls into native code for billing status (1 started, 2 success, 3 failure or cancel),
	 * license status, the text box result, and the packed update date for a save slot.
	 */
	public static native void CallbackInappStatus(int Status);
	public static native void CallbackLicenseStatus(int Status);
	public static native void CallbackTextbox(int Type, String Text);
	public static native void CallbackUpdateDate(int slot_no, long update_time);
	/**
	 * Reads a raw resource into a byte array sized from available(). On an IOException the buffer
	 * is returned as it stands, null if it was not yet allocated. The stream is closed in every
	 * case.
	 */
	public static byte[] LoadResourceData(int resid) {
		InputStream st = null;
		byte[] buff = null;
		try {
			st = m_activity.getResources().openRawResource(resid);
			buff = new byte[st.available()];
			while (st.read(buff)!=-1);
		} catch (IOException e){
			return buff;
		} finally {
			if(st!=null){try{st.close();}catch(IOException e){}}
		}
		return buff;
	}
	/**
	 * Decodes the resource, uploads it with texImage2D into the texture bound on the calling
	 * thread, and returns {width, height}; a GL context must be current.
	 */
	public static int[] LoadResourceTexture(int resid) {
		Bitmap bitmap = BitmapFactory.decodeResource(
				m_activity.getResources(), resid);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		int size[] = {0, 0};
		size[0] = bitmap.getWidth();
		size[1] = bitmap.getHeight();
		return size;
	}
}
