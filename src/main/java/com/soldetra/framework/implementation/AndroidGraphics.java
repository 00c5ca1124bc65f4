/*
 * Draws with a Canvas over the shared framebuffer, so every call uses framebuffer coordinates.
 * Images are decoded from the assets into AndroidImage objects, and the drawImage methods unwrap
 * those objects to reach the bitmap. srcRect and dstRect are kept as fields and reset on each
 * region draw.
 */
package com.soldetra.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.soldetra.framework.Graphics;
import com.soldetra.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the framebuffer, which the render view stretches onto the screen. Images come from the
 * assets.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint;
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
		this.paint = new Paint();
	}

	@Override
	public Image newImage(String fileName, ImageFormat format) {
		Config config;
		// RGB565 and ARGB4444 map to their own configs, and any other format falls back to
		// ARGB_8888.
		if (format == ImageFormat.RGB565)
			config = Config.RGB_565;
		else if (format == ImageFormat.ARGB4444)
			config = Config.ARGB_4444;
		else
			config = Config.ARGB_8888;

		Options options = new Options();
		options.inPreferredConfig = config;

		InputStream in = null;
		Bitmap bitmap;
		try {
			in = assets.open(fileName);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null instead of throwing for data it can't decode, so that case
			// raises the same exception as an I/O failure.
			if (bitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
		} finally {
			// A failure to close is ignored, because by then the bitmap has been decoded or an
			// exception is already on its way out.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		// the decoder may give another config than the one asked for
		if (bitmap.getConfig() == Config.RGB_565)
			format = ImageFormat.RGB565;
		else if (bitmap.getConfig() == Config.ARGB_4444)
			format = ImageFormat.ARGB4444;
		else
			format = ImageFormat.ARGB8888;

		return new AndroidImage(bitmap, format);
	}

	@Override
	public void clearScreen(int color) {
		// The alpha byte is dropped: for 0xff336699, (0x336699 & 0xff0000) >> 16 gives red 0x33,
		// then green 0x66 and blue 0x99.
		canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawRect(int x, int y, float width, int height, int color, boolean fill) {
		paint.setColor(color);
		paint.setStyle(fill ? Style.FILL : Style.STROKE);
		// The far edges are x + width - 1 and y + height - 1, so with x 10 and width 5 the right
		// edge is 14.
		canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		canvas.drawARGB(a, r, g, b);
	}

	@Override
	public void drawString(String text, int x, int y, Paint paint, int alignment) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawImage(Image img, int x, int y, int srcX, int srcY, int width, int height) {
		// Source and destination are the same size, so the region is copied without scaling; srcX
		// 64 with width 32 takes columns 64 up to 96, end exclusive.
		srcRect.set(srcX, srcY, srcX + width, srcY + height);
		dstRect.set(x, y, x + width, y + height);
		// The cast needs an AndroidImage; any other Image throws ClassCastException.
		canvas.drawBitmap(((AndroidImage) img).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawImage(Image img, float x, float y) {
		canvas.drawBitmap(((AndroidImage) img).bitmap, x, y, null);
	}

	@Override
	public void drawCircle(float x, float y, float radius, Paint paint) {
		canvas.drawCircle(x, y, radius, paint);
	}

	@Override
	public int getWidth() {
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
