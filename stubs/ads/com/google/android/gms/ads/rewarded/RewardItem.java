// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    public static final String DEFAULT_TYPE = "reward";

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
