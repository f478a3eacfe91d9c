/*
 * Binds the catalogue list to rows by index. Each bind fills in the name, starts the icon load and
 * sets a tap that sends that App to DetailsActivity.
 */
package com.s9h.anstore;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

// One row an app, with its name and icon, opening its details when tapped
public final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Held by reference, not copied, so the owner's changes show here after a notify.
	 */
	private final List<App> apps;
	
	public AppsAdapter(final List<App> apps) {
		super();
		this.apps = apps;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent , final int viewType) {
		// ViewHolder is abstract, hence the empty subclass; attachToRoot is false because
		// RecyclerView attaches the row itself.
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app , parent , false)) {
		};
	}
	
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder , final int position) {
		final App app = this.apps.get(position);
		final View row = holder.itemView;
		((TextView) row.findViewById(R.id.name)).setText(app.name);
		Glide.with(row).load(app.icon).into((ImageView) row.findViewById(R.id.icon));
		// The listener is set again on every bind, so a recycled row opens the app now at its
		// position.
		row.setOnClickListener(view -> view.getContext().startActivity(new Intent(view.getContext() , DetailsActivity.class).putExtra("app" , app)));
	}
	
	@Override
	public int getItemCount() {
		return this.apps.size();
	}
}
