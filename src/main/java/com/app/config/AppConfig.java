package com.app.config;

/**
 * Mutable static settings; an overwrite lasts for the rest of the process.
 */
public class AppConfig {
    /**
     * The link that AppUtils.shareApp sends: the app's store page, until the rate-app config
     * gives a branch_share_url.
     */
    public static String shareUrl = "http://play.google.com/store/apps/details?id=motex.extratime.utilization.poolsforcrypto";
}
