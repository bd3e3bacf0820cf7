package org.ralnevo.lib.admob_adapters.admob_unity_ads;

public final class R {
}
