/*
 * Starts MainActivity for real, so its requests reach the stub backend. setUp waits until both the
 * two-app catalogue and the animated ad banner have arrived. Loaders are also fed hand-made
 * responses to reach cases the stub never sends.
 */
package com.s9h.anstore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.JsonSyntaxException;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.main.AdsLoader;
import app.main.AppListLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The main screen against the stub backend (stubs/server)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ImageView banner;
	
	// Idles the main looper until the condition holds, as the answers of the backend reach it
	static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		// Answers arrive on OkHttp threads and are posted to the main looper, which Robolectric
		// runs only when idled. After 200 rounds of 50 ms (about 10 s) the loop gives up and the
		// assert fails.
		for (int i = 0 ; i < 200 && !condition.getAsBoolean() ; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
	
	@Before
	public void setUp() throws InterruptedException {
		this.activity = Robolectric.setupActivity(MainActivity.class);
		this.banner = this.activity.findViewById(R.id.ads_img);
		// Waits until Glide has put a GifDrawable into the banner, not just until the ad answer
		// arrived.
		waitFor(() -> this.activity.apps.size() == 2 && this.banner.getDrawable() instanceof GifDrawable);
	}
	
	@Test
	public void startShowsProgressUntilTheCatalogueArrives() {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		// The latest dialog is the one loadApps showed; after setUp's wait it must be closed.
		assertFalse(dialog.isShowing());
	}
	
	@Test
	public void catalogueShowsOneRowPerApp() {
		assertEquals("Notes" , this.activity.apps.get(0).name);
		// getChildCount counts laid-out rows, so this also checks that the adapter was notified.
		assertEquals(2 , ((RecyclerView) this.activity.findViewById(R.id.apps)).getChildCount());
	}
	
	@Test
	public void bannerShowsTheAdAndOpensItsLink() {
		assertEquals(View.VISIBLE , this.banner.getVisibility());
		this.banner.performClick();
		final Intent intent = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW , intent.getAction());
		assertEquals("http://localhost:8080/" , intent.getDataString());
	}
	
	@Test
	public void reloadFetchesTheCatalogueAgain() throws InterruptedException {
		this.activity.findViewById(R.id.reload).performClick();
		// Checked before any wait, because handleClick clears synchronously and the refill comes
		// later.
		assertTrue(this.activity.apps.isEmpty());
		waitFor(() -> this.activity.apps.size() == 2);
	}
	
	@Test
	public void rowOpensTheDetailsOfItsApp() {
		((RecyclerView) this.activity.findViewById(R.id.apps)).getChildAt(1).performClick();
		final Intent intent = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName() , intent.getComponent().getClassName());
		assertEquals("Weather" , ((App) intent.getSerializableExtra("app")).name);
	}
	
	@Test
	public void catalogueThatIsNotJsonIsRefused() {
		// Truncated JSON; the loader runs directly and must let Gson's exception escape.
		final AppListLoader loader = new AppListLoader(response("[{\"name\": ") , this.activity , new ProgressDialog(this.activity));
		assertThrows(JsonSyntaxException.class , loader::run);
	}
	
	@Test
	public void disabledAdHidesTheBanner() {
		new AdsLoader(response("{\"app_ads_enable\": 0}") , this.activity).run();
		assertEquals(View.GONE , this.banner.getVisibility());
	}
	
	private static Response response(final String body) {
		// Request, protocol, code and message are all set because Response.Builder refuses to
		// build without them.
		return new Response.Builder().request(new Request.Builder().url("http://localhost:8080/").build()).protocol(Protocol.HTTP_1_1)
				.code(200).message("OK").body(ResponseBody.create(body , MediaType.get("application/json"))).build();
	}
}
