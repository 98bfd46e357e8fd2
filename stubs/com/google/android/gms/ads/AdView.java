// Stand-in for the Google Mobile Ads SDK: a plain banner view that keeps the request it is given
// and fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The SDK's AdView fetches and shows a banner here, but this stub only stores the request in
	 * the public field that the tests read.
	 */
	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}
}
