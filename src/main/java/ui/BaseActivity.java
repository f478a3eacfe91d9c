/*
 * Creates the shared Downloader once; because the check is on the static field, later and
 * recreated screens reuse it.
 */
package ui;

import android.app.Activity;
import android.os.Bundle;

import download.Downloads;
import downloader.Downloader;

// The base of the app's screens: the first one sets up the downloader that every screen finds
public abstract class BaseActivity extends Activity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Downloads.realDownloader == null) {
			Downloads.realDownloader = new Downloader();
		}
	}
}
