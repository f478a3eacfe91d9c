/*
 * Opens the ad's link when the ad image is tapped. The link is read from the ad JSON only at click
 * time and sent to the system as a view intent, so whichever installed app handles that link shows
 * it.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.s9h.anstore.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AdsClickListener implements View.OnClickListener {
	public final JSONObject ads;
	public final MainActivity activity;
	
	public AdsClickListener(final JSONObject ads , final MainActivity activity) {
		super();
		this.ads = ads;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		try {
			final JSONObject ads = this.ads;
			final Activity activity = this.activity;
			Intrinsics.checkNotNullParameter(ads , "$ads");
			Intrinsics.checkNotNullParameter(activity , "this$0");
			final Intent intent = new Intent("android.intent.action.VIEW");
			// getString throws JSONException when app_ads_link is absent, and the catch below
			// rethrows that checked exception unchanged.
			intent.setData(Uri.parse(ads.getString("app_ads_link")));
			activity.startActivity(intent);
		}
		catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
