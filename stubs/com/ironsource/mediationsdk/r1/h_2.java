/* Stand-in for the ironSource SDK's rewarded video listener (obfuscated r1.h_2): only the members the adapters override. */
package com.ironsource.mediationsdk.r1;

import com.ironsource.mediationsdk.o1.c_2;

/**
 * Rewarded video callbacks, each given the instance id.
 */
public interface h_2 {

    /** Load failed. */
    void a(String instanceId, c_2 error);

    /** Opened. */
    void b(String instanceId);

    /** Closed. */
    void c(String instanceId);

    /** Rewarded. */
    void d(String instanceId);

    /** Loaded. */
    void e(String instanceId);

    /** Clicked. */
    void f(String instanceId);

    /** Show failed. */
    void g(String instanceId, c_2 error);
}
