// Stand-in for Play Billing's QueryProductDetailsParams builder (u7.e_2): g sets the product list,
// which must not be empty and must hold one product type (play_pass_subs aside).
package u7;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class e_2 {
    public List<?> a;

    public void g(ArrayList<?> products) {
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        Set<Object> types = new HashSet<>();
        for (Object product : products) {
            Object type = ((p6.h_2) product).f;
            if (!"play_pass_subs".equals(type)) {
                types.add(type);
            }
        }
        if (types.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        a = zzai.zzj(products);
    }
}
