// Stand-in for AndroidX AppCompat's AppCompatActivity.
package androidx.appcompat.app;

public class AppCompatActivity extends androidx.activity.ComponentActivity {
}
