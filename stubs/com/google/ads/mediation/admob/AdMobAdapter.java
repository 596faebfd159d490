// Stand-in for the Google Mobile Ads (AdMob) SDK: only what the adapters call, no network.
package com.google.ads.mediation.admob;

/**
 * Empty here; the SDK's class is a working mediation adapter.
 */
public class AdMobAdapter {
}
