/*
 * Streams a response body into dirPath/fileName in 8 KiB chunks and reports only when the whole
 * percent changes. Reports are posted to the main looper in order. The final report, success or
 * error, also empties every list in Downloads, so callers must register again for each download.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import download.Downloads;

// Fetches a file off the main thread and tells the listeners in Downloads on the main thread
public final class Downloader {
	private final OkHttpClient client = new OkHttpClient();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	public Downloader() {
		super();
	}
	
	public void download(final String url , final String dirPath , final String fileName) {
		this.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onResponse(final Call call , final Response response) {
				final File file = new File(dirPath , fileName);
				// Closing the response here covers every path, including the non-2xx throw.
				try (response) {
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code() + " for " + url);
					}
					// contentLength is -1 when the server sends no length; then only the initial
					// 0% report goes out.
					final long total = response.body().contentLength();
					long done = 0L;
					long percent = 0L;
					progress(0L , done , total);
					try (InputStream input = response.body().byteStream() ; OutputStream output = new FileOutputStream(file)) {
						final byte[] buffer = new byte[8192];
						for (int read = input.read(buffer) ; read != -1 ; read = input.read(buffer)) {
							output.write(buffer , 0 , read);
							done += read;
							// Integer percent: with a total of 1000, reads of 150 then 8 give 15
							// both times, so the second read posts nothing. The total > 0 check
							// also avoids dividing by zero.
							if (total > 0L && done * 100L / total != percent) {
								percent = done * 100L / total;
								progress(percent , done , total);
							}
						}
					}
					end(() -> {
						for (final Function2 listener : Downloads.completeListeners) {
							listener.invoke(file.getAbsolutePath() , url);
						}
					});
				}
				catch (final IOException exception) {
					// Removes a partial file. On an HTTP error nothing was written yet, and delete
					// just returns false.
					file.delete();
					// Reuses the failure path, so both kinds of error reach errorListeners the
					// same way.
					onFailure(call , exception);
				}
			}
			
			@Override
			public void onFailure(final Call call , final IOException exception) {
				end(() -> {
					for (final Function1 listener : Downloads.errorListeners) {
						listener.invoke(exception);
					}
				});
			}
		});
	}
	
	private void progress(final long percent , final long done , final long total) {
		this.mainHandler.post(() -> {
			for (final Function1 listener : Downloads.progressListeners) {
				listener.invoke(percent);
			}
			for (final Function2 listener : Downloads.bytesListeners) {
				listener.invoke(done , total);
			}
		});
	}
	
	// Tells the listeners that the download has ended, then removes them
	private void end(final Runnable tell) {
		this.mainHandler.post(() -> {
			tell.run();
			Downloads.progressListeners.clear();
			Downloads.bytesListeners.clear();
			Downloads.completeListeners.clear();
			Downloads.errorListeners.clear();
		});
	}
}
