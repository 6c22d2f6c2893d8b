package standin.offers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics and offer service and its reward server, kept in memory: it records
 * events, lists the offers of its catalogue, turns the offer a device chooses into a pending
 * transaction for that device, hands out the device's unrewarded transactions and marks them
 * rewarded. The service itself is not rebuilt here.
 */
public class OfferService {

	/** A reward that the service owes a device for an offer it took. */
	public static class Transaction {
		public final int mId;
		public final String mUdid;
		public final String mAppPrice;
		boolean mRewarded;

		Transaction(int id, String udid, String appPrice) {
			mId = id;
			mUdid = udid;
			mAppPrice = appPrice;
		}
	}

	/** The offers and the prices of their apps. */
	private static final Map<String, String> catalogue = new LinkedHashMap<String, String>();
	private static final List<Transaction> transactions = new ArrayList<Transaction>();
	private static final List<String> events = new ArrayList<String>();

	static {
		catalogue.put("Example puzzle app", "3");
		catalogue.put("Example free app", "0");
	}

	public static synchronized List<String> getOffers() {
		return new ArrayList<String>(catalogue.keySet());
	}

	/** The device took the offer: the service now owes it a reward. False for an unknown offer. */
	public static synchronized boolean takeOffer(String udid, String offer) {
		if (!catalogue.containsKey(offer)) {
			return false;
		}
		transactions.add(new Transaction(transactions.size() + 1, udid, catalogue.get(offer)));
		return true;
	}

	public static synchronized List<Transaction> getUnrewardedTransactions(String udid) {
		List<Transaction> owed = new ArrayList<Transaction>();
		for (Transaction t : transactions) {
			if (!t.mRewarded && t.mUdid.equals(udid)) {
				owed.add(t);
			}
		}
		return owed;
	}

	/** False when it was rewarded already. */
	public static synchronized boolean markRewarded(Transaction transaction) {
		boolean owed = !transaction.mRewarded;
		transaction.mRewarded = true;
		return owed;
	}

	/** Records the event as its name and parameters, e.g. "level {stars=3}". */
	public static synchronized void logEvent(String name, Map<String, String> params) {
		events.add(name + " " + params);
	}

	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}
}
