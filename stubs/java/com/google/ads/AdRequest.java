// Stand-in for the old AdMob SDK (com.google.ads.AdRequest): an empty request; no ad is ever
// fetched with it.
package com.google.ads;

public class AdRequest {
	public AdRequest() {
	}
}
