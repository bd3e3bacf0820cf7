// Stand-in for Play Core's app-update component holder (l6.c_2): a = the process's component.
package l6;

public final class c_2 {
    public static f_2 a;
}
