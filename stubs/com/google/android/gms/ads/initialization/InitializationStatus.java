/* Stand-in for the Google Mobile Ads SDK's InitializationStatus: handed to the initialization listener. */
package com.google.android.gms.ads.initialization;

/**
 * The result of an initialization that completed.
 */
public class InitializationStatus {
}
