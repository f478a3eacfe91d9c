/*
 * Shows the App passed under the "app" extra. It then derives a target file from the apk URL's
 * last path segment, placed in an apks folder of the external files directory, and hands both to
 * the download button. installApk later passes the finished file to the system installer.
 */
package com.s9h.anstore;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import app.main.ActivityClickListener;
import app.main.DownloadClickListener;
import ui.BaseActivity;

// One app of the catalogue, with its download and install
public final class DetailsActivity extends BaseActivity {
	/**
	 * Cache of findViewById results keyed by view id; a null result is stored too but reads back
	 * as a miss, so it is looked up again.
	 */
	private final SparseArray<View> cachedViews = new SparseArray<>();
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		final App app = (App) getIntent().getSerializableExtra("app");
		((TextView) findCachedViewById(R.id.name)).setText(app.name);
		((TextView) findCachedViewById(R.id.description)).setText(app.description);
		Glide.with(this).load(app.icon).into((ImageView) findCachedViewById(R.id.icon));
		findCachedViewById(R.id.back).setOnClickListener(new ActivityClickListener(this , 0));
		// File joins "/apks/" under the parent, so the path ends in the app-name directory
		// followed by apks.
		final String dirPath = new File(getExternalFilesDir(getString(R.string.app_name)) , "/apks/").getAbsolutePath();
		// For an apk URL ending in /apks/missing.apk, the file name is missing.apk.
		final String fileName = Uri.parse(app.apk).getLastPathSegment();
		final File destinationFile = new File(dirPath , fileName);
		final Uri uri = Uri.parse(Intrinsics.stringPlus("file://" , destinationFile.getAbsolutePath()));
		findCachedViewById(R.id.download).setOnClickListener(new DownloadClickListener(destinationFile , this , dirPath , fileName , uri , app.apk));
	}
	
	public View findCachedViewById(final int id) {
		View view = this.cachedViews.get(id);
		if (view == null) {
			view = findViewById(id);
			this.cachedViews.put(id , view);
		}
		return view;
	}
	
	// Starts the package installer; from Android 7 on, a file uri is refused, so it gets a content uri
	public void installApk(final String path , final Uri uri) {
		final Uri data = (Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(this , "com.s9h.anstore.provider" , new File(path)) : uri;
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(data , "application/vnd.android.package-archive");
		// Without this grant the installer could not read the content uri.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}
}
