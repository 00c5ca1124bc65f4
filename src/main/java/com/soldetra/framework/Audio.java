/*
 * Factory turning a file name into a Music or Sound object.
 */
package com.soldetra.framework;

public interface Audio {
	public Music createMusic(String file);
	public Sound createSound(String file);	
}
