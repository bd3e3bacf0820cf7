// Stand-in for Play Billing's ProductDetailsResponseListener (y2.l_2).
package y2;

import java.util.List;

public interface l_2 {
    void onProductDetailsResponse(e_2 result, List list);
}
