// Stand-in for the app store's billing service: it sells nothing and answers unpaid.
package com.android.vending.billing;

public class BillingStore
{
	static boolean s_answerPaid = false;

	public static void setAnswerPaid(boolean paid)
	{
		s_answerPaid = paid;
	}

	public static boolean purchase(String productId)
	{
		return s_answerPaid;
	}
}
