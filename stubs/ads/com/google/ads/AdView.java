// Stand-in for the ad service's banner view. There is no ad network here, so a load always ends
// with the listener told that no ad came; the view keeps the banner's size and stays empty.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	final String publisherId;
	AdListener adListener;

	public AdView(Activity activity, AdSize adSize, String publisherId) {
		super(activity);
		this.publisherId = publisherId;
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.width * density));
		setMinimumHeight((int) (adSize.height * density));
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void destroy() {
		adListener = null;
	}

	public void loadAd(AdRequest request) {
		// No request is made: NO_FILL at once, unlike the library.
		if (adListener != null)
			adListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
	}
}
