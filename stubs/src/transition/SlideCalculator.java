// Stand-in for AndroidX Transition's Slide.CalculateSlide (renamed; the one method implemented).
package transition;

import android.view.View;
import android.view.ViewGroup;

public interface SlideCalculator {
    float getViewTranslationY(ViewGroup sceneRoot, View view);
}
