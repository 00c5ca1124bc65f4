// Stand-in for the device's media decoder under Robolectric, which plays only data sources it has
// been told about: every source is taken as a two-second clip. For the tests and the start only.
package com.soldetra.host;

import org.robolectric.shadows.ShadowMediaPlayer;

public class HostMedia {
	public static void install() {
		// 2000 ms long, no preparation delay, whatever the file.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
	}
}
