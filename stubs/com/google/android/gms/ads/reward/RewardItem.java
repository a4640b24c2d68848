// Stand-in for AdMob's RewardItem (no ad service here): the reward one ad view gives.
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
