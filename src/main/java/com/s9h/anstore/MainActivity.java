/*
 * Sends two requests at start: apps.json behind a progress dialog, and ads.json. Each answer is
 * routed by its path to AppListLoader or AdsLoader on the UI thread. The reload button clears the
 * list and asks for apps.json again.
 */
package com.s9h.anstore;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.main.ActivityClickListener;
import app.main.AdsLoader;
import app.main.AppListLoader;
import ui.BaseActivity;

// The catalogue of apps, with the ad banner above it
public final class MainActivity extends BaseActivity implements Callback {
	/**
	 * The same instance is handed to AppsAdapter, so edits here show after a notify.
	 */
	public final ArrayList<App> apps = new ArrayList<>();
	public RecyclerView.Adapter appsAdapter;
	private final OkHttpClient client = new OkHttpClient();
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final RecyclerView list = findViewById(R.id.apps);
		list.setLayoutManager(new LinearLayoutManager(this));
		this.appsAdapter = new AppsAdapter(this.apps);
		list.setAdapter(this.appsAdapter);
		findViewById(R.id.reload).setOnClickListener(new ActivityClickListener(this , 1));
		this.progressDialog = new ProgressDialog(this);
		loadApps();
		get("ads.json");
	}
	
	// Reloads the catalogue
	public void handleClick() {
		this.apps.clear();
		// Notifying before the fetch empties the screen at once; the reload test checks that apps
		// is empty right after the click.
		this.appsAdapter.notifyDataSetChanged();
		loadApps();
	}
	
	private void loadApps() {
		this.progressDialog.show();
		get("apps.json");
	}
	
	private void get(final String path) {
		// The path is appended as is. enqueue runs the call off the main thread and answers
		// through this Callback.
		this.client.newCall(new Request.Builder().url(getString(R.string.server) + path).build()).enqueue(this);
	}
	
	@Override
	public void onResponse(final Call call , final Response response) {
		// Both requests share this callback, and only the path tells them apart.
		if (call.request().url().encodedPath().endsWith("ads.json")) {
			runOnUiThread(new AdsLoader(response , this));
		}
		else {
			runOnUiThread(new AppListLoader(response , this , this.progressDialog));
		}
	}
	
	@Override
	public void onFailure(final Call call , final IOException exception) {
		// A failed ads call also lands here; dismissing a dialog that is not showing does nothing.
		runOnUiThread(this.progressDialog::dismiss);
	}
}
