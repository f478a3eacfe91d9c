/*
 * Applies ad settings from a fetched response to the main screen. It parses the body as one JSON
 * object, then either shows the ad image, loading it as an animated GIF and wiring taps to
 * AdsClickListener, or hides it. Any failure, checked or not, propagates out of run. Because it
 * changes views, Android requires it to run on the main thread.
 */
package app.main;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.s9h.anstore.MainActivity;
import com.s9h.anstore.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class AdsLoader implements Runnable {
	public final Response response;
	public final MainActivity activity;
	
	public AdsLoader(final Response response , final MainActivity activity) {
		super();
		this.response = response;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			final Response response = this.response;
			final MainActivity activity = this.activity;
			Intrinsics.checkNotNullParameter(response , "$response");
			Intrinsics.checkNotNullParameter(activity , "this$0");
			final ResponseBody body = response.body();
			// string() reads the whole body into memory, and a response body can only be read this
			// way once.
			final JSONObject jsonObject = new JSONObject((body == null) ? null : body.string());
			final ImageView imageView = activity.findViewById(R.id.ads_img);
			final int adsEnabled = jsonObject.getInt("app_ads_enable");
			Intrinsics.checkNotNullExpressionValue(imageView , "adImg");
			// Only the value 1 shows the ad; 0 or any other number hides it, and a missing key has
			// already thrown at getInt before the image is touched.
			if (adsEnabled == 1) {
				imageView.setVisibility(View.VISIBLE);
				final RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
				Objects.requireNonNull(requestManager);
				requestManager.asGif().load(jsonObject.getString("app_ads_image_url")).into(imageView);
				imageView.setOnClickListener(new AdsClickListener(jsonObject , activity));
			}
			else {
				imageView.setVisibility(View.GONE);
			}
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
