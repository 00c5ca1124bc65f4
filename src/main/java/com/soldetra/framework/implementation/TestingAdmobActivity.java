/*
 * Hosts an AdMob banner in a layout added over the activity's content. Callers hide, show or move
 * the banner by sending numbered messages to one static Handler, and its handleMessage makes the
 * change. adView, layout and the handler are static, so every instance and the handler share them.
 * SetupAds must run before codes 2 to 5 are handled, and onDestroy releases the banner.
 */
package com.soldetra.framework.implementation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.soldetra.framework.Screen;

public class TestingAdmobActivity extends Activity implements
		AdListener {
	public static AdView adView;
	static LinearLayout layout;
	private static boolean adVisible = true;
	/**
	 * Passed as the ad unit id to the AdView built in SetupAds, so it has to be set before that
	 * call.
	 */
	public String ADV_PUB_ID = "YOUR_ADMOB_PUBLISHER_ID"; // Your Admob Publisher ID
													// goes here
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes match the senders below: 0 DisableAds, 1 EnableAds, 2 HideAdv, 3 ShowAdv, 4
			// moveAdv, 5 moveDefaultAdv. Any other code does nothing.
			switch (msg.what) {
			// Codes 0 and 1 change the adVisible flag and leave the banner view as it is.
			case 0:
				if (adVisible) {
					adVisible = false;
				}
				break;
			case 1:
				if (!adVisible) {
					Log.i("AdMob", "Case 1");
					adVisible = true;
				}
				break;
			case 2:
				// Codes 2 to 5 use adView and layout, which exist only from SetupAds until onDestroy.
				adView.setVisibility(View.GONE);

				break;
			case 3:
				adView.setVisibility(View.VISIBLE);
				break;
			case 4:
				layout.setGravity(Gravity.TOP | Gravity.RIGHT);
				break;
			case 5:
				layout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				break;

			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("Admob", "Calling External");

	}

	/**
	 * Builds a vertical layout with bottom-left gravity, the same gravity that code 5 restores,
	 * and adds it over the current content. It then adds a wrap-content banner and starts loading
	 * one ad. Each call adds another layout and replaces the static references.
	 */
	public void SetupAds(Screen myScreen) {

		Log.i("AdMob", "Start Setup");
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.BOTTOM | Gravity.LEFT);

		Log.i("AdMob", "End Layout Setup");
		addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// Create an Ad
		adView = new AdView(this, AdSize.BANNER, ADV_PUB_ID);

		// Set an AdListener.
		adView.setAdListener(this);

		Log.i("AdMob", "Init complete Adview");

		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Log.i("AdMob", "Done AddView Layout");
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		Log.i("AdMob", "End Setup");
	}

	/** The banner and its layout are static: they are destroyed and let go with the activity. */
	@Override
	protected void onDestroy() {
		adView.destroy();
		adView = null;
		layout = null;
		super.onDestroy();
	}

	/**
	 * The public ad methods post a code and return at once. The handler applies the change later,
	 * when its looper processes the message.
	 */
	public void DisableAds() {
		Log.i("AdMob", "Request Disable Adv");
		handler.sendEmptyMessage(0);
	}

	public void EnableAds() {
		Log.i("AdMob", "Request Enable Adv");
		handler.sendEmptyMessage(1);
	}

	public void HideAdv() {
		Log.i("AdMob", "Request Hide Adv");
		handler.sendEmptyMessage(2);
	}

	public void ShowAdv() {
		Log.i("AdMob", "Request Show Adv");
		handler.sendEmptyMessage(3);
	}

	public void moveAdv() {
		Log.i("AdMob", "Request Move Adv");
		handler.sendEmptyMessage(4);
	}

	public void moveDefaultAdv() {
		Log.i("AdMob", "Request Move Default Adv");
		handler.sendEmptyMessage(5);
	}

	/**
	 * The AdListener callbacks below only log the event.
	 */
	public void onDismissScreen(Ad ad) {

		Log.d("AdMob", "Dismiss Screen");
	}

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.d("AdMob", "failed to receive ad (" + error + ")");

	}

	public void onLeaveApplication(Ad ad) {
		Log.d("AdMob", "Leaving Application");

	}

	public void onPresentScreen(Ad ad) {
		Log.d("AdMob", "Present Screen");

	}

	public void onReceiveAd(Ad ad) {
		Log.d("AdMob", "Adv Received");

	}

}
