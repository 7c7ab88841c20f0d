/* Stand-in for the Google Mobile Ads SDK's AdMobAdapter: only used as the key of an extras bundle. */
package com.google.ads.mediation.admob;

/**
 * The AdMob network adapter class, named when network extras are added to an ad request.
 */
public class AdMobAdapter {
}
