/* Stand-in for the Google Mobile Ads SDK's RewardItem: only the members the AdMob adapter calls. */
package com.google.android.gms.ads.rewarded;

/**
 * The reward a user earned: its type and amount.
 */
public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
