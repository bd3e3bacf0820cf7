package org.ralnevo.lib.admob_adapters.admob_supersonic;

public final class R {
}
