// Stand-in for the ad SDK (not served here): the type of a native ad; the stand-in never has one.
package com.appodeal.ads;

public interface NativeAd {
}
