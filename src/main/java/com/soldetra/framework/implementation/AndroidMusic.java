/*
 * Plays one asset with a MediaPlayer that the constructor prepares, and keeps in isPrepared
 * whether the player may start. stop clears that flag, so the next play prepares the player again
 * before starting it. The methods that change state are synchronized on the instance, while the
 * looping, volume and seek calls go straight to the player.
 */
package com.soldetra.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.soldetra.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer over an asset. Stopping leaves the player unprepared, so play prepares it again.
 */
public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer;
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			// The offset and length select this asset's slice of the package file the descriptor
			// points into.
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music");
		}
	}

	@Override
	public synchronized void play() {
		// Calling play while already playing neither restarts nor rewinds the track.
		if (mediaPlayer.isPlaying())
			return;
		try {
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't play music");
		}
	}

	@Override
	public synchronized void stop() {
		// Only a prepared player is stopped, so a second stop never reaches the player.
		if (isPrepared) {
			mediaPlayer.stop();
			isPrepared = false;
		}
	}

	@Override
	public synchronized void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public synchronized boolean isStopped() {
		return !isPrepared;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public synchronized void dispose() {
		// Stopping first leaves isPrepared false; after release the object can't be used again.
		stop();
		mediaPlayer.release();
	}

	@Override
	public void seekBegin() {
		mediaPlayer.seekTo(0);
	}
}
