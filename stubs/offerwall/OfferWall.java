/* Stand-in for the offer-wall ad service where points are earned: it shows nothing and awards no points. */
package offerwall;

import android.content.Context;

public final class OfferWall {
	public static void show(Context context) {
	}
}
