// Stand-in for the Facebook Audience Network SDK: only what the adapters call, no network.
package com.facebook.ads;

public interface Ad {
}
