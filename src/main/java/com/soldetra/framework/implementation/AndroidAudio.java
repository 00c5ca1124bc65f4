/*
 * Builds the game's Music and Sound objects from asset files. Each piece of music gets its own
 * MediaPlayer through AndroidMusic, while every sound is loaded into the one SoundPool made here,
 * which each AndroidSound then plays from.
 */
package com.soldetra.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.soldetra.framework.Audio;
import com.soldetra.framework.Music;
import com.soldetra.framework.Sound;

import java.io.IOException;

/**
 * Streams music with MediaPlayer and plays short sounds from a SoundPool, both from the assets.
 */
public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// Points the hardware volume keys at the music stream, which is also the stream the pool
		// plays on.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		// The pool mixes at most 20 streams at once.
		this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	@Override
	public Music createMusic(String file) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(file);
			Music music = new AndroidMusic(assetDescriptor);
			// the player keeps its own copy of the descriptor
			assetDescriptor.close();
			return music;
		} catch (IOException e) {
			// An asset that can't be opened becomes an unchecked exception naming the file, so
			// callers need no try block.
			throw new RuntimeException("Couldn't load music '" + file + "'");
		}
	}

	@Override
	public Sound createSound(String file) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(file);
			int soundId = soundPool.load(assetDescriptor, 0);
			assetDescriptor.close();
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + file + "'");
		}
	}
}
