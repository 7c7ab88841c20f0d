/* Stand-in for the Vungle SDK's PlayAdCallback: only the members the adapters override. */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Events of {@link Vungle#playAd}.
 */
public interface PlayAdCallback {

    void onAdStart(String placementId);

    void onAdEnd(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean clicked);

    void onAdClick(String placementId);

    void onAdRewarded(String placementId);

    void onAdLeftApplication(String placementId);

    void onError(String placementId, VungleException exception);

    void onAdViewed(String placementId);
}
