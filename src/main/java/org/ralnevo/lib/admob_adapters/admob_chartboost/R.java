package org.ralnevo.lib.admob_adapters.admob_chartboost;

public final class R {
}
