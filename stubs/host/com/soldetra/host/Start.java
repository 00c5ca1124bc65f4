// The start under Robolectric, the host: launches SampleGame, lets its own render loop run until
// the main menu is up, writes what the screen shows to target/screen.png and prints the current
// screen's class. Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package com.soldetra.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.soldetra.headsoccerchampion.MainMenuScreen;
import com.soldetra.headsoccerchampion.SampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		HostMedia.install();
		ActivityController<SampleGame> controller = Robolectric.buildActivity(SampleGame.class).setup();
		SampleGame game = controller.get();
		// Caps the wait at 20 s, so a menu that never appears cannot hang the run.
		long deadline = System.currentTimeMillis() + 20000;
		while (!(game.getCurrentScreen() instanceof MainMenuScreen) && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// a few more frames so the menu is on the screen
		Thread.sleep(300);
		controller.pause();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			ScreenSurface.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(game.getCurrentScreen().getClass().getName());
	}
}
