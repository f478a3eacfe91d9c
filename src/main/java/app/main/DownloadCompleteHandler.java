/*
 * Reacts to a finished download. It rebuilds the APK path under the app's external apks folder
 * from the stored file name, turns it into a file URI, relabels the download button as Install,
 * shows a toast and asks the details screen to install the file.
 */
package app.main;

import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.s9h.anstore.DetailsActivity;
import com.s9h.anstore.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadCompleteHandler extends Lambda implements Function2 {
	public final DetailsActivity activity;
	public final String fileName;
	
	public DownloadCompleteHandler(final DetailsActivity activity , final String fileName) {
		super(2);
		this.activity = activity;
		this.fileName = fileName;
	}
	
	@Override
	public Object invoke(final Object first , final Object second) {
		// The reported file path is checked for null but not used, so the install only finds the
		// file when the download went to that same folder.
		final String filePath = (String) first;
		final String ignored = (String) second;
		Intrinsics.checkNotNullParameter(filePath , "filePath");
		Intrinsics.checkNotNullParameter(ignored , "$noName_1");
		final DetailsActivity activity = this.activity;
		final String path = new StringBuilder(new File(activity.getExternalFilesDir(activity.getString(R.string.app_name)) , "/apks/").getAbsolutePath())
				.append(File.separator).append(this.fileName).toString();
		final Uri uri = Uri.parse(Intrinsics.stringPlus("file://" , path));
		((TextView) this.activity.findCachedViewById(R.id.download)).setText("Install");
		Toast.makeText(this.activity.getApplicationContext() , "Download complete" , Toast.LENGTH_SHORT).show();
		Intrinsics.checkNotNullExpressionValue(uri , "uri");
		activity.installApk(path , uri);
		return Unit.INSTANCE;
	}
}
