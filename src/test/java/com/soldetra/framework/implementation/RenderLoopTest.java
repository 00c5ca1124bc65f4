/*
 * Launches the game through GameDriver and checks what the render view's loop brings about. The
 * tests cover the save file read at start and the splash giving way to the main menu with the
 * theme playing. They also cover the banner cycling during a match and moving or hiding on the
 * activity's calls, and the ringer mode muting and restoring sound. Each test waits by polling a
 * condition while idling the main looper, since changes show up only as that looper runs.
 */
package com.soldetra.framework.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.soldetra.headsoccerchampion.Assets;
import com.soldetra.headsoccerchampion.GameDriver;
import com.soldetra.headsoccerchampion.MainMenuScreen;
import com.soldetra.headsoccerchampion.Settings;
import com.soldetra.headsoccerchampion.SinglePlayerScreen;
import com.soldetra.host.ScreenSurface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What runs through AndroidFastRenderView's own loop, on the screen stand-in: the start,
 * the ads and the ringer.
 */
public class RenderLoopTest extends GameDriver {

	private void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives each wait ten seconds before the test fails with "timed out".
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			idleMainLooper();
			Thread.sleep(10);
		}
		// One more idle after the condition holds runs any work posted in the same pass before the
		// asserts read state.
		idleMainLooper();
	}

	private AudioManager audioManager() {
		return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
	}

	@Test
	public void startLoadsOptionsShowsSplashThenMenuWithTheme() throws Exception {
		// Writes the save file before launch so the start reads it; the asserts below show 3 read
		// as currentLevel and 750 as totalNumberOfPoints.
		try (OutputStream out = RuntimeEnvironment.getApplication()
				.openFileOutput("headSoccerChampion.savedata", Context.MODE_PRIVATE)) {
			out.write("true\ntrue\n3\n1\n0\n750\n2\n1\n7\n8\n0\n".getBytes());
		}
		launch();
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(3, Settings.currentLevel);
		assertEquals(750, Settings.totalNumberOfPoints);
		assertEquals(0, Settings.controller);
		// Right after launch the splash screen is still current.
		assertEquals("SplashLoadingScreen", screen().getClass().getSimpleName());

		waitFor(() -> screen() instanceof MainMenuScreen);
		// the menu's field shows on the screen (565 framebuffer, so about the asset's green)
		waitFor(() -> Math.abs(Color.green(ScreenSurface.screen.getPixel(780, 470)) - 0x9a) < 8);
		// The splash image is dropped once the menu is up.
		assertNull(Assets.splash);
		assertTrue(Assets.theme.isPlaying());
		// the loading screen hid the banner
		assertEquals(View.GONE, TestingAdmobActivity.adView.getVisibility());
		// The test environment serves no ad, so this checks that a request was made and failed
		// with NO_FILL in the logs under the AdMob tag.
		assertTrue(ShadowLog.getLogsForTag("AdMob").stream()
				.anyMatch(log -> log.msg.contains("failed to receive ad (NO_FILL)")));
	}

	@Test
	public void bannerCyclesOnceAMatchShowsAndTheActivityMovesIt() throws Exception {
		launch();
		waitFor(() -> screen() instanceof MainMenuScreen);
		TestingAdmobActivity.adView.setVisibility(View.VISIBLE);
		// No banner cycle has run on the menu; the count is expected to reach 1 once the match
		// screen shows.
		assertEquals(0, view.count);
		Assets.singlePlayMode = true;
		game.setScreen(new SinglePlayerScreen(game));
		waitFor(() -> view.count == 1);

		// Winds adTimer back by 15001 ms instead of sleeping, and the next cycle is expected to
		// hide the banner.
		view.adTimer -= 15001;
		waitFor(() -> view.count == 2);
		assertEquals(View.GONE, TestingAdmobActivity.adView.getVisibility());

		// A further 90001 ms brings another cycle, which shows the banner again.
		view.adTimer -= 90001;
		waitFor(() -> view.count != 2);
		assertEquals(View.VISIBLE, TestingAdmobActivity.adView.getVisibility());

		// The looper is idled after each call so the change is applied before the layout gravity
		// or visibility is read.
		game.moveAdv();
		idleMainLooper();
		assertEquals(Gravity.TOP | Gravity.RIGHT, TestingAdmobActivity.layout.getGravity());
		game.moveDefaultAdv();
		idleMainLooper();
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, TestingAdmobActivity.layout.getGravity());
		game.HideAdv();
		idleMainLooper();
		assertEquals(View.GONE, TestingAdmobActivity.adView.getVisibility());
		game.ShowAdv();
		idleMainLooper();
		assertEquals(View.VISIBLE, TestingAdmobActivity.adView.getVisibility());
		// adVisible is a private static field, so it is read by reflection with a null instance.
		Field adVisible = TestingAdmobActivity.class.getDeclaredField("adVisible");
		adVisible.setAccessible(true);
		game.DisableAds();
		idleMainLooper();
		assertFalse(adVisible.getBoolean(null));
		game.EnableAds();
		idleMainLooper();
		assertTrue(adVisible.getBoolean(null));
	}

	@Test
	public void ringerSilentOrVibrateMutesAndNormalTurnsSoundBackOn() throws Exception {
		launch();
		waitFor(() -> screen() instanceof MainMenuScreen && Assets.theme.isPlaying());

		// Silent and vibrate must each stop the theme and clear soundEnableByPhone, and normal
		// must restart the theme and set the flag again.
		audioManager().setRingerMode(AudioManager.RINGER_MODE_SILENT);
		waitFor(() -> !Assets.theme.isPlaying());
		assertFalse(Assets.soundEnableByPhone);

		audioManager().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		waitFor(() -> Assets.theme.isPlaying());
		assertTrue(Assets.soundEnableByPhone);

		audioManager().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		waitFor(() -> !Assets.theme.isPlaying());
		assertFalse(Assets.soundEnableByPhone);
	}

	@Test
	public void phoneOnSilentAtStartMutesTheLoadingScreen() throws Exception {
		// The ringer is silenced before launch, so the loading screen already sees a silent phone,
		// and the menu then comes up with no theme and no visible banner.
		audioManager().setRingerMode(AudioManager.RINGER_MODE_SILENT);
		launch();
		waitFor(() -> screen() instanceof MainMenuScreen);
		assertFalse(Assets.soundEnableByPhone);
		assertFalse(Assets.theme.isPlaying());
		assertNotEquals(View.VISIBLE, TestingAdmobActivity.adView.getVisibility());
	}
}
