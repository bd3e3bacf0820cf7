// Stand-in for a renamed SDK result logger (logging.ResultLogger); kind picks what it logs.
package logging;

public final class ResultLogger {
    public final int kind;

    public ResultLogger(int kind) {
        this.kind = kind;
    }
}
