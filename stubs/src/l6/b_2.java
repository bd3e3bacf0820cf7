// Stand-in for Play Core's AppUpdateManager (l6.b_2); l6.e_2 implements it.
package l6;

public interface b_2 {
}
