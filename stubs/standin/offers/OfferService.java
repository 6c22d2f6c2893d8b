package standin.offers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics and offer service and its reward server, kept in memory. It answers
 * unpaid: it lists no offers and owes no reward unless test code puts them in, and taking an offer
 * is only recorded. It records events, and hands a device's unrewarded transactions to the reward
 * check once. The service itself is not rebuilt here.
 */
public class OfferService {

	/** A reward that the service owes a device for an offer it took. */
	public static class Transaction {
		public final String mUdid;
		public final String mAppPrice;
		boolean mRewarded;

		public Transaction(String udid, String appPrice) {
			mUdid = udid;
			mAppPrice = appPrice;
		}
	}

	/** Empty unless test code puts offers and owed transactions in. */
	public static final List<String> offers = new ArrayList<String>();
	public static final List<Transaction> transactions = new ArrayList<Transaction>();
	/** Each offer taken, as the device and the offer. */
	public static final List<String> taken = new ArrayList<String>();
	private static final List<String> events = new ArrayList<String>();

	public static synchronized List<String> getOffers() {
		return new ArrayList<String>(offers);
	}

	public static synchronized void takeOffer(String udid, String offer) {
		taken.add(udid + " " + offer);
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
