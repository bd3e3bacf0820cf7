package org.ralnevo.lib.admob_adapters.admob_fyber;

public final class R {
}
