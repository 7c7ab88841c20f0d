package com.unity3d.mediation.applovinadapter.ads;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

import java.util.Map;

/**
 * AppLovinReward represents the reward parameters recognized by the AppLovinSDK.
 */
public class AppLovinReward implements IMediationReward {

	private final Map<String, String> parameters;

	/**
	 * Creates the AppLovin ad reward.
	 * @param parameters map of reward parameters
	 */
	public AppLovinReward(Map<String, String> parameters) {
		this.parameters = parameters;
	}

	/**
	 * Returns the reward amount.
	 * @return reward amount
	 */
	@Override
	public String getAmount() {
		String amount = parameters.get("amount");
		// A missing amount defaults to "1.0". The parameters map must be non-null.
		return amount == null ? "1.0" : amount;
	}

	/**
	 * Returns the reward type ID.
	 * @return reward type ID
	 */
	@Override
	public String getType() {
		String currency = parameters.get("currency");
		// A missing currency is reported as an empty type.
		return currency == null ? "" : currency;
	}

}
