/*
 * Read-only access to the instance, mediation config and waterfall ids.
 */
package app.diagnostics;

public interface ConfigInfo {
    String getInstanceId();

    String getMedConfigId();

    String getWaterfallId();
}
