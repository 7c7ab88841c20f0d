/* Stand-in for the Unity Ads SDK's MetaData: only the members the adapters call. */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Values set here take effect on {@link #commit()}, which adds them to the committed map.
 */
public class MetaData {

    private static final Map<String, Object> committed = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        committed.putAll(values);
    }

    public static Map<String, Object> getCommitted() {
        return committed;
    }
}
