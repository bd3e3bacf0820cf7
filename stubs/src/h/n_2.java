// Stand-in for AndroidX AppCompat's AppCompatActivity (renamed h.n_2).
package h;

public class n_2 extends androidx.activity.j_2 {
}
