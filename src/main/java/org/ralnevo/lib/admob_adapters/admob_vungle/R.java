package org.ralnevo.lib.admob_adapters.admob_vungle;

public final class R {
}
