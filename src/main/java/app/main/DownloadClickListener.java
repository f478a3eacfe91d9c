/*
 * Handles the download button on the details screen. If the APK file already exists it is
 * installed at once; otherwise the external apks folder is created if needed, the shared Downloads
 * downloader is started, and callbacks for progress, bytes, completion and errors are registered.
 * The callbacks are appended to shared Downloads lists, so every click that starts a download adds
 * another set.
 */
package app.main;

import android.net.Uri;
import android.view.View;

import com.s9h.anstore.DetailsActivity;
import com.s9h.anstore.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import download.Downloads;
import downloader.Downloader;

public final class DownloadClickListener implements View.OnClickListener {
	public final File destinationFile;
	public final DetailsActivity activity;
	public final String dirPath;
	public final String fileName;
	public final Uri uri;
	public final String url;
	
	public DownloadClickListener(final File destinationFile , final DetailsActivity activity , final String dirPath , final String fileName , final Uri uri , final String url) {
		super();
		this.destinationFile = destinationFile;
		this.activity = activity;
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.uri = uri;
		this.url = url;
	}
	
	@Override
	public final void onClick(final View view) {
		final File destinationFile = this.destinationFile;
		final DetailsActivity activity = this.activity;
		final String dirPath = this.dirPath;
		final String fileName = this.fileName;
		final Uri uri = this.uri;
		final String url = this.url;
		Intrinsics.checkNotNullParameter(destinationFile , "$destinationFile");
		Intrinsics.checkNotNullParameter(activity , "this$0");
		Intrinsics.checkNotNullParameter(dirPath , "$dirPath");
		Intrinsics.checkNotNullParameter(fileName , "$fileName");
		if (destinationFile.exists()) {
			// Already downloaded: install straight away
			final String path = new StringBuilder(dirPath).append(File.separator).append(fileName).toString();
			Intrinsics.checkNotNullExpressionValue(uri , "uri");
			activity.installApk(path , uri);
		}
		else {
			// The folder lives under the external files directory named by the app_name string;
			// mkdirs also creates missing parents, and its result is not checked.
			final File external = new File(activity.getExternalFilesDir(activity.getString(R.string.app_name)) , "/apks/");
			if (!external.exists()) {
				external.mkdirs();
			}
			Intrinsics.checkNotNullParameter(url , "url");
			final Downloader downloader = Downloads.realDownloader;
			// realDownloader must be set up before any click; otherwise the Kotlin helper throws
			// and no download starts.
			if (downloader == null) {
				Intrinsics.throwUninitializedPropertyAccessException("realDownloader");
				throw null;
			}
			downloader.download(url , dirPath , fileName);
			final DownloadProgressCallback progressCallback = new DownloadProgressCallback(activity);
			Downloads.progressListeners.addLast(progressCallback);
			Downloads.bytesListeners.addLast(NoOpProgressCallback.instance);
			final DownloadCompleteHandler downloadCompleteHandler = new DownloadCompleteHandler(activity , fileName);
			Downloads.completeListeners.addLast(downloadCompleteHandler);
			final DownloadErrorHandler downloadErrorHandler = new DownloadErrorHandler(activity);
			Downloads.errorListeners.addLast(downloadErrorHandler);
		}
	}
}
