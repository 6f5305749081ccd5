// Stand-in for Google Play's In-app Billing service (AIDL, API 3).
// Stub answers as the store does for a user who has not paid; only a test's own call marks an item owned.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public interface IInAppBillingService extends IInterface {

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	public static class Stub extends Binder implements IInAppBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
		private final Context m_context;
		// 購入済みアイテム: productId → purchaseToken
		private final HashMap<String, String> m_owned = new HashMap<String, String>();
		private final HashMap<String, Long> m_purchaseTime = new HashMap<String, Long>();

		public Stub(Context context) {
			m_context = context;
			attachInterface(this, DESCRIPTOR);
		}

		public static IInAppBillingService asInterface(IBinder obj) {
			return obj == null ? null : (IInAppBillingService) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		// テスト専用: 購入済みにする
		public synchronized void setOwned(String productId, String purchaseToken) {
			m_owned.put(productId, purchaseToken);
			m_purchaseTime.put(productId, System.currentTimeMillis());
		}

		@Override
		public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Bundle bundle = new Bundle();
			if (m_owned.containsKey(sku)) {
				bundle.putInt("RESPONSE_CODE", 7);	// ITEM_ALREADY_OWNED
			} else {
				// ストアの購入画面（ここには無い）
				Intent intent = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
				bundle.putInt("RESPONSE_CODE", 0);
				bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(m_context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
			}
			return bundle;
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			ArrayList<String> details = new ArrayList<String>();
			try {
				// Every listed SKU gets details here, with an empty price and the SKU as title and
				// description, unlike the store, which fills these from the product's listing.
				for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
					details.add(new JSONObject().put("productId", sku).put("type", type).put("price", "")
						.put("title", sku).put("description", sku).toString());
				}
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 0);
			bundle.putStringArrayList("DETAILS_LIST", details);
			return bundle;
		}

		@Override
		public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			ArrayList<String> purchases = new ArrayList<String>();
			try {
				for (String sku : m_owned.keySet()) {
					purchases.add(new JSONObject().put("orderId", "order." + m_owned.get(sku)).put("packageName", packageName)
						.put("productId", sku).put("purchaseTime", m_purchaseTime.get(sku)).put("purchaseState", 0)
						.put("developerPayload", "").put("purchaseToken", m_owned.get(sku)).toString());
				}
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 0);
			// Only the purchase data list is returned, with no signature list or continuation
			// token as the store's API 3 response gives, and the type and continuation token
			// arguments are ignored.
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
			return bundle;
		}

		@Override
		public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			if (m_owned.values().remove(purchaseToken)) {
				return 0;
			}
			return 8;	// ITEM_NOT_OWNED
		}
	}
}
