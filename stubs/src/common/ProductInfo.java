// Stand-in for Play Billing's renamed product query entry: product id (a) and product type (b).
package common;

public final class ProductInfo {
    public final String a;
    public final String b;

    public ProductInfo(String productId, String productType) {
        a = productId;
        b = productType;
    }
}
