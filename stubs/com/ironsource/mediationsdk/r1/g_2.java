/* Stand-in for the ironSource SDK's interstitial listener (obfuscated r1.g_2): only the members the adapters override. */
package com.ironsource.mediationsdk.r1;

import com.ironsource.mediationsdk.o1.c_2;

/**
 * Interstitial callbacks, each given the instance id.
 */
public interface g_2 {

    /** Loaded. */
    void a(String instanceId);

    /** Load failed. */
    void b(String instanceId, c_2 error);

    /** Show failed. */
    void c(String instanceId, c_2 error);

    /** Opened. */
    void d(String instanceId);

    /** Closed. */
    void e(String instanceId);

    /** Clicked. */
    void f(String instanceId);
}
