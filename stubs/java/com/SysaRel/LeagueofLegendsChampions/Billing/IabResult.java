// Stand-in for Google's in-app billing helper (IabResult): the response code of a billing call
// and its message; 0 is success.
package com.SysaRel.LeagueofLegendsChampions.Billing;

public class IabResult {
	private final int mResponse;
	private final String mMessage;

	IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// The code is shown as a number, not the real helper's description.
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
