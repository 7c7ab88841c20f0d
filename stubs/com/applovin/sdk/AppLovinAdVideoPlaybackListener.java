/* Stand-in for the AppLovin SDK's AppLovinAdVideoPlaybackListener: only the members the AppLovin adapter calls. */
package com.applovin.sdk;

/**
 * Told when an ad's video starts and ends.
 */
public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
