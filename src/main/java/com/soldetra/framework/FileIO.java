/*
 * Abstracts file access for the game: byte streams for bundled assets and for readable and
 * writable files, plus the game's SharedPreferences.
 */
package com.soldetra.framework;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	public InputStream readAsset(String file) throws IOException;
	public InputStream readFile(String file) throws IOException;
	public OutputStream writeFile(String file) throws IOException;
	// returns the SharedPreferences object of the game
	public SharedPreferences getSharedPref();	
}
