// Stand-in for the GDT (Tencent) ads SDK: only what the adapters call, no network.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
