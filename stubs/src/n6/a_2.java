// Stand-in for Play Core's InstallException (n6.a_2), with its error code.
package n6;

public class a_2 extends Exception {
    public a_2(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}
