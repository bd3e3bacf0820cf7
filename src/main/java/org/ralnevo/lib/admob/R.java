package org.ralnevo.lib.admob;

public final class R {
}
