// Stand-in for the device's screen under Robolectric, whose SurfaceView holder has no surface:
// the surface is always valid and its canvas draws into an 800 x 480 Bitmap that holds what the
// game showed last. For the tests and the start only.
package com.soldetra.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView {
	public static final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	private final SurfaceHolder holder = new FakeSurfaceHolder() {
		final Surface surface = new Surface() {
			@Override
			public boolean isValid() {
				// Always valid, unlike a real surface before its creation.
				return true;
			}
		};

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
