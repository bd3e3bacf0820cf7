// Stand-in for a renamed SDK result logger (logging.ResultLogger); kind picks what it logs.
package logging;

public final class ResultLogger {
    public ResultLogger(int kind) {
    }
}
