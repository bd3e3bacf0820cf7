package org.ralnevo.lib.admob_adapters.admob_fuse;

public final class R {
}
