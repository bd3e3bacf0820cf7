// Stand-in for Play Billing's QueryProductDetailsParams (y2.q_2): the product list of its builder.
package y2;

import app.integration.CompositeCallbackHandler;

import java.util.List;

public final class q_2 {
    public final List<?> a;

    public q_2(CompositeCallbackHandler builder) {
        a = (List<?>) builder.getInstance();
    }
}
