package org.ralnevo.lib.admob_adapters.admob_applovin;

public final class R {
}
