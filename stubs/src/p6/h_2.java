// Stand-in for an obfuscated builder with two Play Billing roles (p6.h_2): ProductDetailsParams
// (d = product details, f = offer token) and QueryProductDetailsParams.Product (d = product id,
// f = product type). b() builds the product.
package p6;

import common.ProductInfo;

public final class h_2 {
    public Object d, f;

    public h_2(int role) {
    }

    public ProductInfo b() {
        return new ProductInfo((String) d, (String) f);
    }
}
