package callbacks;

import logging.ResultLogger;

/**
 * The app's merged two-value callbacks: each kind is one callback built with a name and a logger
 * (kind 25: the context component factory of CommonUtils.createContextComponent).
 */
public final class IndexedBiCallback {
    public final int kind;
    public final String name;
    public final ResultLogger logger;

    public IndexedBiCallback(int kind, String name, ResultLogger logger) {
        this.kind = kind;
        this.name = name;
        this.logger = logger;
    }
}
