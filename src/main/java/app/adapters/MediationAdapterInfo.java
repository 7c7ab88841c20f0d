package app.adapters;

import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * The adapter and SDK versions of one ad network's adapter.
 */
public class MediationAdapterInfo {
    public final AdNetwork adNetwork;
    public final String adapterVersion;
    public final String sdkVersion;

    public MediationAdapterInfo(AdNetwork adNetwork, String adapterVersion, String sdkVersion) {
        this.adNetwork = adNetwork;
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
    }
}
