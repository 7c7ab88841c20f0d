/* Stand-in for the Vungle SDK's InitCallback: only the members the adapters override. */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Result of {@link Vungle#init}.
 */
public interface InitCallback {

    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
