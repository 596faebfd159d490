// Stand-in for the Amazon ads SDK: only what the adapters call, no network.
package com.amazon.device.ads;

public class AdProperties {
}
