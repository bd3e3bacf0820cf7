// Stand-in for AndroidX Activity's ComponentActivity: a plain Activity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
