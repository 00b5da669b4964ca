package com.jaldarel.relax.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper's Inventory: the purchases the store reports as owned.
 */
public class Inventory {

    private Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

    Inventory(Iterable<String> ownedSkus) {
        for (String sku : ownedSkus) {
            mPurchases.put(sku, new Purchase(sku));
        }
    }

    public boolean hasPurchase(String sku) {
        return mPurchases.containsKey(sku);
    }
}
