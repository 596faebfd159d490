/*
 * Mutable public fields that the caller fills before an adapter loads.
 */
package com.up.ads.adapter.common;

/**
 * One network's config for an adapter. Each network reads only the ids it needs.
 */
public class AffInfo {

    public String appKey;
    public String appId;
    public String adUnitId;
    public String placementId;
    public String prefix;

    /**
     * Prefix p and placementId placement give p_placement; a null part shows up as the text null.
     */
    public String getName() {
        return prefix + "_" + placementId;
    }
}
