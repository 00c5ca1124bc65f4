// Stand-in for the ad service's library, which no registry here serves: an ad that a listener
// is told about.
package com.google.ads;

public interface Ad {
}
