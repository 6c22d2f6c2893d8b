package standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad network's banner: a plain view of a banner's height that shows and hides.
 * The ad network is not rebuilt here.
 */
public class AdBanner extends View {

	/** The height of a banner, in dp. */
	public static final int HEIGHT_DP = 50;

	public AdBanner(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
		setVisibility(GONE);
	}

	public int getHeightPx() {
		return Math.round(HEIGHT_DP * getResources().getDisplayMetrics().density);
	}
}
