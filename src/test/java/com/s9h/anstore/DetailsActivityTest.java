/*
 * Uses MainActivityTest.waitFor so the stub backend's answers land on the main looper. The tests
 * press the download button and check the button text, the toasts, the file under apks, the
 * installer intent that starts, and that the Downloads lists are empty afterwards.
 */
package com.s9h.anstore;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import download.Downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The details screen of the stub backend's first app, as the main screen opens it
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
	private DetailsActivity activity;
	private File apk;
	
	@Before
	public void setUp() throws InterruptedException {
		final MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MainActivityTest.waitFor(() -> main.apps.size() == 2);
		final App app = main.apps.get(0);
		this.activity = Robolectric.buildActivity(DetailsActivity.class , new Intent(main , DetailsActivity.class).putExtra("app" , app)).setup().get();
		// Must match the directory DetailsActivity builds and the last segment of the first app's
		// apk URL.
		this.apk = new File(this.activity.getExternalFilesDir("Anstore") , "apks/notes.apk");
	}
	
	@Test
	public void downloadFetchesTheApkThenInstallsIt() throws InterruptedException {
		final TextView download = this.activity.findViewById(R.id.download);
		final ArrayList<String> texts = new ArrayList<>();
		download.performClick();
		// Added last after the click, so it runs after the listeners the click registered and
		// records the text they set at each progress report.
		Downloads.progressListeners.addLast(percent -> texts.add(download.getText().toString()));
		MainActivityTest.waitFor(() -> "Install".contentEquals(download.getText()));
		// Two texts means the percent changed once after the initial 0% report.
		assertEquals(List.of("Getting download data..." , "Downloading 100%") , texts);
		assertEquals(22 , this.apk.length());
		assertEquals("Download complete" , ShadowToast.getTextOfLatestToast());
		assertInstallerStarted();
	}
	
	@Test
	public void downloadedApkInstallsAtOnce() throws Exception {
		this.apk.getParentFile().mkdirs();
		// A file already present makes the click skip the download: the installer starts at once
		// and no progress listener is registered.
		assertTrue(this.apk.createNewFile());
		this.activity.findViewById(R.id.download).performClick();
		assertInstallerStarted();
		assertTrue(Downloads.progressListeners.isEmpty());
	}
	
	@Test
	public void backClosesTheScreen() {
		this.activity.findViewById(R.id.back).performClick();
		assertTrue(this.activity.isFinishing());
	}
	
	@Test
	public void missingApkShowsTheErrorAndWritesNoFile() throws InterruptedException {
		final App app = (App) this.activity.getIntent().getSerializableExtra("app");
		// Points the apk at a path the stub lacks; the new screen is built from this App.
		app.apk = "http://localhost:8080/apks/missing.apk";
		final DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class , new Intent().putExtra("app" , app)).setup().get();
		final TextView download = details.findViewById(R.id.download);
		download.performClick();
		MainActivityTest.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Download" , download.getText().toString());
		// Downloader's delete on failure leaves no file, and its end report empties
		// errorListeners.
		assertFalse(new File(this.apk.getParentFile() , "missing.apk").exists());
		assertTrue(Downloads.errorListeners.isEmpty());
	}
	
	private void assertInstallerStarted() {
		final Intent intent = shadowOf(this.activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive" , intent.getType());
		// A content uri shows that installApk took the API 24+ branch.
		assertEquals("content://com.s9h.anstore.provider/root" + this.apk.getAbsolutePath() , intent.getDataString());
	}
}
