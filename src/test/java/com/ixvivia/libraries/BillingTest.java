/*
 * Runs Linkage's in-app billing against an IInAppBillingService.Stub bound through Robolectric for
 * the store's bind intent, with Wi-Fi reported as connected. A successful purchase or restore
 * writes the purchase token to files/adunlock. The engine log shows status 1 when a request
 * starts, then 2 on success or 3 on cancel or nothing owned. Result dialogs appear asynchronously
 * and are polled with waitFor.
 */
package com.ixvivia.libraries;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillingTest extends Support {
	private IInAppBillingService.Stub m_store;
	private IxviviaActivity m_activity;

	@Before
	public void launchWithStore() {
		Application app = RuntimeEnvironment.getApplication();
		m_store = new IInAppBillingService.Stub(app);
		// The intent must match the store's action and package exactly for bindService to reach
		// m_store.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
			new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
			new ComponentName("com.android.vending", "InAppBillingService"), m_store);
		// Network and product id are set before launch, so the activity starts online and knows
		// "adfree".
		network(app, "WIFI");
		Linkage.AD_GooglePlayPurchasedID = "adfree";
		m_activity = launch();
	}

	private File unlock() {
		return new File(m_activity.getFilesDir(), "adunlock");
	}

	/**
	 * Plays the store's reply to the purchase request code; a null purchase is used for a cancel.
	 */
	private void reply(int code, String purchase) {
		shadowOf(m_activity).callOnActivityResult(Linkage.INAPP_REQUEST_CODE, Activity.RESULT_OK,
			new Intent().putExtra("RESPONSE_CODE", code).putExtra("INAPP_PURCHASE_DATA", purchase));
	}

	@Test
	public void purchaseUnlocksAndCancelDoesNot() throws Exception {
		Linkage.InApp_RequestInAppList();
		assertTrue(ShadowLog.getLogsForTag(Linkage.TAG).stream().anyMatch(l -> l.msg.equals("productId = adfree")));

		Linkage.InApp_RequestInApp();
		// Starting a purchase launches an IntentSender with INAPP_REQUEST_CODE.
		assertEquals((int) Linkage.INAPP_REQUEST_CODE, shadowOf(m_activity).getLastIntentSenderRequest().requestCode);
		reply(Linkage.BILLING_RESPONSE_RESULT_OK, "{\"orderId\":\"o1\",\"purchaseState\":0,\"purchaseToken\":\"tok1\"}");
		assertEquals("tok1", new String(Files.readAllBytes(unlock().toPath())));
		assertTrue(log().endsWith("CallbackInappStatus 1\nCallbackInappStatus 2\n"));
		waitFor(() -> dialog().equals(m_activity.getString(R.string.inapp_ok_message)));

		// The file is deleted so the final assertFalse proves that a cancel writes nothing.
		unlock().delete();
		Linkage.InApp_RequestInApp();
		reply(Linkage.BILLING_RESPONSE_RESULT_USER_CANCELED, null);
		assertTrue(log().endsWith("CallbackInappStatus 1\nCallbackInappStatus 3\n"));
		waitFor(() -> dialog().equals(m_activity.getString(R.string.inapp_cancel_message)));
		assertFalse(unlock().exists());
	}

	@Test
	public void restoreFindsOnlyOwnedItem() throws Exception {
		// Marks the item as already owned in the bound service, so a restore finds it.
		m_store.setOwned("adfree", "tok2");
		Linkage.InApp_RestoreInApp();
		assertEquals("tok2", new String(Files.readAllBytes(unlock().toPath())));
		waitFor(() -> dialog().equals(m_activity.getString(R.string.inapp_ok_message)));

		// 消費すると未購入に戻る
		Linkage.InApp_RequestInAppConsumption("tok2");
		Linkage.InApp_RestoreInApp();
		assertTrue(log().endsWith("CallbackInappStatus 1\nCallbackInappStatus 3\n"));
		waitFor(() -> dialog().equals(m_activity.getString(R.string.inapp_restore_ng_message)));
	}

	@Test
	public void noNetworkAsksNothing() throws Exception {
		// With no active network the request stops at a message: no status is logged and no
		// purchase screen opens.
		network(m_activity, null);
		Linkage.InApp_RequestInApp();
		waitFor(() -> dialog().equals(m_activity.getString(R.string.network_ng_message)));
		assertFalse(log().contains("CallbackInappStatus"));
		assertNull(shadowOf(m_activity).getLastIntentSenderRequest());
	}
}
