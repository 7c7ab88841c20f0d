package app.instantiation;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Sdk instantiation service
 */
public interface InstantiationService {

  /**
   * Request for monetization configuration
   *
   * @param gameId game id
   * @param adUnitId ad unit id
   * @param bundleId bundle id
   * @param adNetworkInfo ad network information
   * @param privacy privacy
   * @param installationId installation id
   * @return ConfigurationResponse {@link Sdk.ConfigurationResponse}
   * @throws IOException {@link IOException}
   */
    Sdk.ConfigurationResponse requestConfiguration(String gameId, String adUnitId, String bundleId, ArrayList<AdNetworkInfo> adNetworkInfo, Map<DataPrivacyLaw, ConsentStatus> privacy, String installationId) throws IOException;

  /**
   * Request for sdk initialization configuration
   * @param gameId game id
   * @param installationId installation id
   * @return InitializationResponse {@link Sdk.InitializationResponse}
   * @throws IOException if the request fails
   */
  Sdk.InitializationResponse requestInitialization(String gameId, String installationId) throws IOException;

}
