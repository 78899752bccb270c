package billing;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid;
 * only a test's own call to answerPaid makes it answer paid.
 */
public class AppStore {
	private static boolean paid = false;

	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	/** Asks the store to sell the product: true when it is paid. */
	public static boolean purchase(String product) {
		return paid;
	}
}
