/* Stand-in for the Vungle SDK's LoadAdCallback: only the members the adapters override. */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Result of {@link Vungle#loadAd}.
 */
public interface LoadAdCallback {

    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
