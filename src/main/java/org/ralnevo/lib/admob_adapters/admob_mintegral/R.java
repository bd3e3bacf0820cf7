package org.ralnevo.lib.admob_adapters.admob_mintegral;

public final class R {
}
