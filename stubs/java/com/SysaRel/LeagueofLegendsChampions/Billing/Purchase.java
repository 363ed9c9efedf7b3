// Stand-in for Google's in-app billing helper (Purchase): a bought item, by sku, with the
// developer payload given when it was bought. Only tests make one (see IabHelper.setOwnedPurchase).
package com.SysaRel.LeagueofLegendsChampions.Billing;

public class Purchase {
	private final String mSku;
	private final String mDeveloperPayload;

	/**
	 * Made from a sku and payload, not from signed purchase JSON as the real one.
	 */
	public Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
