/*
 * Serves two roles chosen by kind: a provider whose get() assembles conversation objects from
 * injected providers, and a layout-measuring helper that owns a reusable measurement result. The
 * three dependency fields hold whatever the chosen constructor passes. get() asks the providers
 * again on each call and does not cache. The measuring methods rely on the kind-2 constructor's
 * list, result object and root widget.
 */
package app.ui;

import android.os.Handler;

import java.util.ArrayList;

import javax.inject.Provider;

public final class DependencyFactory implements ab.b_2 {
    // Selects which object get() builds.
    public final int kind;
    /**
     * Their types depend on kind: providers for kinds 0 and 1, and a list, a result object and a
     * root widget for kind 2.
     */
    public final Object dependencyA;
    public final Object dependencyB;
    public final Object dependencyC;

    public DependencyFactory(int kind, Object dependencyA, Object dependencyB, Object dependencyC) {
        this.kind = kind;
        this.dependencyA = dependencyA;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
    }

    /**
     * Copies the widget's two dimension behaviours and current width and height into the shared
     * result in dependencyB. Lets the measurer fill in the result, then writes the measured width
     * and height back to the widget. Returns the result's i flag, which is reset to false before
     * measuring.
     */
    public boolean measure(a0.e_2 measurer, y.d_2 constraint, boolean isLastPass) {
        z.b_2 result = (z.b_2) dependencyB;
        int[] dimensions = constraint.c0;
        int[] sizes = constraint.l;
        result.a = dimensions[0];
        boolean positive = true;
        result.b = dimensions[1];
        result.c = constraint.j();
        result.d = constraint.g();
        result.i = false;
        result.j = isLastPass;
        int isFixedWidth = result.a == 3 ? 1 : 0;
        int isFixedHeight = result.b == 3 ? 1 : 0;
        int widthMatch = isFixedWidth != 0 && constraint.L > 0.0f ? 1 : 0;
        int heightMatch = isFixedHeight != 0 && constraint.L > 0.0f ? 1 : 0;
        // A behaviour of 3 is changed to 1 only when L is positive and the matching sizes entry is
        // 4; for example a=3, L=1.5, sizes[0]=4 gives a=1.
        if (widthMatch != 0 && sizes[0] == 4) {
            result.a = 1;
        }
        if (heightMatch != 0 && sizes[1] == 4) {
            result.b = 1;
        }
        measurer.a(constraint, result);
        constraint.v(result.e);
        constraint.s(result.f);
        constraint.w = result.h;
        constraint.w = (constraint.P = result.g) <= 0 ? false : positive;
        // j carries isLastPass only while the measurer runs.
        result.j = false;
        return result.i;
    }

    public void layoutDimensions(y.e_2 widget, int width, int height) {
        // Minimum sizes are cleared while the new size is applied, then restored.
        int savedQ = widget.Q;
        int savedR = widget.R;
        widget.Q = 0;
        widget.R = 0;
        widget.v(width);
        widget.s(height);
        // A negative saved minimum comes back as 0, so neither minimum is left below zero.
        if (savedQ < 0) {
            widget.Q = 0;
        } else {
            widget.Q = savedQ;
        }
        if (savedR < 0) {
            widget.R = 0;
        } else {
            widget.R = savedR;
        }
        ((y.e_2) dependencyC).B();
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                {
                    androidx.appcompat.app.AppCompatActivity instance = (androidx.appcompat.app.AppCompatActivity) ((ab.c_2) dependencyA).d;
                    ((y2.a0_2) dependencyB).get();
                    zc.a_2 dependency = (zc.a_2) ((Provider) dependencyC).get();
                    return new ConversationController();
                }
            default:
                {
                    EventHandler owner = (EventHandler) ((y2.a0_2) dependencyB).get();
                    Handler handler = (Handler) ((Provider) dependencyC).get();
                    ConversationListener listener = (ConversationListener) ((Provider) dependencyA).get();
                    return new ConversationDispatcher(owner, handler, listener);
                }
        }
    }

    /**
     * Stores the providers unresolved; the argument order differs from the field order, so each
     * value lands in the field get() reads for its role.
     */
    public DependencyFactory(y2.a0_2 dependencyB, Provider dependencyC, Provider dependencyA) {
        this.kind = 1;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
        this.dependencyA = dependencyA;
    }

    /**
     * Creates a fresh list and measurement result, so they are not shared between instances.
     */
    public DependencyFactory(y.e_2 dependencyC) {
        this.kind = 2;
        this.dependencyA = new ArrayList();
        this.dependencyB = new z.b_2();
        this.dependencyC = dependencyC;
    }
}
