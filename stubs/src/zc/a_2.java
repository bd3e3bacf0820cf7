// Stand-in for a Zendesk renamed dependency type (zc.a_2).
package zc;

public interface a_2 {
}
