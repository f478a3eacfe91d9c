/*
 * Shows download progress as the label of the details screen's download button.
 */
package app.main;

import android.widget.TextView;

import com.s9h.anstore.DetailsActivity;
import com.s9h.anstore.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadProgressCallback extends Lambda implements Function1 {
	public final DetailsActivity activity;
	
	public DownloadProgressCallback(final DetailsActivity activity) {
		super(1);
		this.activity = activity;
	}
	
	@Override
	public Object invoke(final Object progress) {
		final long percent = ((Number) progress).longValue();
		final DetailsActivity activity = this.activity;
		// The update is skipped when the view cannot be found. A percent of 0 or below shows a
		// placeholder, so 0 reads "Getting download data..." and 42 reads "Downloading 42%".
		if (activity.findCachedViewById(R.id.download) != null) {
			((TextView) activity.findCachedViewById(R.id.download)).setText((percent > 0L) ? "Downloading " + percent + "%" : "Getting download data...");
		}
		return Unit.INSTANCE;
	}
}
