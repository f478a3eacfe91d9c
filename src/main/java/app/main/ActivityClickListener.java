/*
 * Routes a click by the kind set at construction: kind 0 closes the details screen, and any other
 * kind hands the click to the main screen. The target is stored as Object and cast on each click,
 * so it must match the kind or the click throws ClassCastException.
 */
package app.main;

import android.app.Activity;
import android.view.View;

import com.s9h.anstore.DetailsActivity;
import com.s9h.anstore.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import ui.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
	/**
	 * Only 0 is tested; every other value, negative ones included, takes the main-screen branch.
	 */
	public final int kind;
	public final Object target;
	
	public ActivityClickListener(final BaseActivity target , final int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onClick(final View view) {
		switch (this.kind) {
			case 0: {
				final Activity activity = (DetailsActivity) this.target;
				Intrinsics.checkNotNullParameter(activity , "this$0");
				activity.finish();
				return;
			}
			default: {
				final MainActivity activity = (MainActivity) this.target;
				Intrinsics.checkNotNullParameter(activity , "this$0");
				activity.handleClick();
				return;
			}
		}
	}
}
