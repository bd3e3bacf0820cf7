package org.ralnevo.lib.anr_watchdog;

public final class R {
}
