package standin.ads;

/**
 * Stand-in for the ad network's full-screen ad: it records each time that it was shown. The ad
 * network is not rebuilt here.
 */
public class FullscreenAd {

	private static int timesShown;

	public void show() {
		timesShown++;
	}

	/** How often full-screen ads were shown in this process. */
	public static int getTimesShown() {
		return timesShown;
	}
}
