// Stand-in for nend's NendAdIconView: a blank, inflatable View.
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NendAdIconView extends View {

	public NendAdIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleColor(int color) {
	}
}
