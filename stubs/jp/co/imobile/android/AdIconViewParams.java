// Stand-in for i-mobile's AdIconViewParams.
package jp.co.imobile.android;

import android.content.Context;

/**
 * Every setter here discards its value.
 */
public class AdIconViewParams {

	public AdIconViewParams(Context context) {
	}

	public void setIconSize(int size) {
	}

	public void setIconSpaceMargin(int margin) {
	}

	public void setIconJustify(boolean justify) {
	}
}
