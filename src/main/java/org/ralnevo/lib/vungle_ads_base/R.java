package org.ralnevo.lib.vungle_ads_base;

public final class R {
    // This class intentionally left empty
}
