// Stand-in for i-mobile SDK's FailNotificationReason.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	AD_NOT_READY
}
