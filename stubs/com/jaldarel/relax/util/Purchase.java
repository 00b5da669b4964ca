package com.jaldarel.relax.util;

/**
 * Stand-in for the in-app billing helper's Purchase: an owned item, known by its SKU.
 */
public class Purchase {

    private String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
