// Stand-in for the ad service's library: a request for an ad, and why none came.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		/**
		 * Only NO_FILL, unlike the library's several error codes.
		 */
		NO_FILL
	}
}
