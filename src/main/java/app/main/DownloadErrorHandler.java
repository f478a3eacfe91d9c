/*
 * Reacts to a failed download by setting the download button's label back to Download and showing
 * a short failure toast. The exception is only checked for null; it is never shown or logged.
 * Tapping the button again starts a new download.
 */
package app.main;

import android.widget.TextView;
import android.widget.Toast;

import com.s9h.anstore.DetailsActivity;
import com.s9h.anstore.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadErrorHandler extends Lambda implements Function1 {
	public final DetailsActivity activity;
	
	public DownloadErrorHandler(final DetailsActivity activity) {
		super(1);
		this.activity = activity;
	}
	
	@Override
	public Object invoke(final Object exception) {
		Intrinsics.checkNotNullParameter(exception , "exception");
		((TextView) this.activity.findCachedViewById(R.id.download)).setText("Download");
		Toast.makeText(this.activity.getApplicationContext() , "Download failed" , Toast.LENGTH_SHORT).show();
		return Unit.INSTANCE;
	}
}
