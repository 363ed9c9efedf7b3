// Stand-in for Google's in-app billing helper (Inventory): the purchases the user owns, by sku.
// IabHelper fills it: empty, unless a test has set an owned purchase.
package com.SysaRel.LeagueofLegendsChampions.Billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	Inventory() {
	}

	void addPurchase(Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}
}
