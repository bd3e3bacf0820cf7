package org.ralnevo.lib.admob_adapters.admob_facebook;

public final class R {
}
