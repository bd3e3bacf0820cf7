// Stand-in for AndroidX Core's EdgeEffectCompat pre-API 31 outline (renamed): the framework call.
package edge;

import android.widget.EdgeEffect;

public final class EdgeEffectPre31 {
    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
