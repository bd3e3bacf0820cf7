// Stand-in for Play Billing's ProductDetailsParams (y2.d_2): the product details and offer token
// a p6.h_2 builder holds.
package y2;

public final class d_2 {
    public final k_2 a;
    public final String b;

    public d_2(p6.h_2 builder) {
        a = (k_2) builder.d;
        b = (String) builder.f;
    }
}
