// Stand-in for the robotmedia Android Billing Library (BillingController): this billing answers
// unpaid, so there are no transactions to restore.
package net.robotmedia.billing;

import android.content.Context;

public class BillingController {
	private BillingController() {
	}

	public static void restoreTransactions(Context context) {
	}
}
