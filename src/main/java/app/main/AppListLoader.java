/*
 * Adds the apps from a fetched response to the main screen's list. The body is read as text,
 * parsed with Gson into the list type from AppListTypeToken, and appended to activity.apps; then
 * the adapter is told the data changed and the progress dialog closes. The parse repeats Gson's
 * fromJson steps inline: lenient reading, null for an empty document, and a check for trailing
 * content. It changes views, so it must run on the main thread.
 */
package app.main;

import android.app.ProgressDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.s9h.anstore.AppListTypeToken;
import com.s9h.anstore.MainActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AppListLoader implements Runnable {
	public final Response response;
	public final MainActivity activity;
	public final ProgressDialog progressDialog;
	
	public AppListLoader(final Response response , final MainActivity activity , final ProgressDialog progressDialog) {
		super();
		this.response = response;
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void run() {
		final Response response = this.response;
		final MainActivity activity = this.activity;
		final ProgressDialog progressDialog = this.progressDialog;
		Intrinsics.checkNotNullParameter(response , "$response");
		Intrinsics.checkNotNullParameter(activity , "this$0");
		final ResponseBody responseBody = response.body();
		String body;
		// A missing body leaves body null, which gives a null result and fails the not-null check
		// further down.
		if (responseBody == null) {
			body = null;
		}
		else {
			try {
				body = responseBody.string();
			}
			catch (final IOException ex) {
				throw sneakyThrow(ex);
			}
		}
		// Parser set up with default settings
		final Excluder excluder = Excluder.DEFAULT;
		final LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
		final FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
		final HashMap instanceCreators = new HashMap<>();
		final ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
		final ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
		final ToNumberPolicy objectNumberPolicy = ToNumberPolicy.DOUBLE;
		final ToNumberPolicy numberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
		final int size = factories.size();
		final int capacity = hierarchyFactories.size() + size + 3;
		final ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(capacity);
		allFactories.addAll(factories);
		Collections.reverse(allFactories);
		final ArrayList<TypeAdapterFactory> reversedHierarchy = new ArrayList<>(hierarchyFactories);
		Collections.reverse(reversedHierarchy);
		allFactories.addAll(reversedHierarchy);
		final boolean sqlTypes = SqlTypesSupport.SUPPORTS_SQL_TYPES;
		final Gson gson = new Gson();
		final Type type = new AppListTypeToken().type;
		Object result;
		if (body == null) {
			result = null;
		}
		else {
			final StringReader reader = new StringReader(body);
			final JsonReader jsonReader = new JsonReader(reader);
			final boolean lenient = false;
			jsonReader.setLenient(lenient);
			int empty = 1;
			// Reading is lenient only for the parse itself; the finally block sets it back before
			// the trailing-content check.
			jsonReader.setLenient(true);
			try {
				// peek reads the first token; on an empty document it throws EOFException while
				// empty is still 1, and the catch then yields null instead of an error.
				jsonReader.peek();
				empty = 0;
				result = gson.getAdapter(TypeToken.get(type)).read(jsonReader);
			}
			catch (final EOFException ex) {
				// An empty document reads as null
				if (empty == 0) {
					// An EOF after the first token means the value was cut off, so it is reported
					// as a syntax error.
					throw new JsonSyntaxException(ex);
				}
				result = null;
			}
			catch (final IllegalStateException ex) {
				throw new JsonSyntaxException(ex);
			}
			catch (final IOException ex) {
				throw new JsonSyntaxException(ex);
			}
			catch (final AssertionError assertionError) {
				final String message = "AssertionError (GSON 2.8.9): " + assertionError.getMessage();
				final AssertionError wrapped = new AssertionError(message);
				wrapped.initCause(assertionError);
				throw wrapped;
			}
			finally {
				jsonReader.setLenient(lenient);
			}
			// A null result skips this check; otherwise any token after the value, such as a
			// second array, fails the parse.
			if (result != null) {
				try {
					if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
						throw new JsonSyntaxException("JSON document was not fully consumed.");
					}
				}
				catch (final MalformedJsonException ex) {
					throw new JsonSyntaxException(ex);
				}
				catch (final IOException ex) {
					throw new JsonSyntaxException(ex);
				}
			}
		}
		Intrinsics.checkNotNullExpressionValue(result , "gson.fromJson(body, userListType)");
		// addAll appends, so entries from earlier loads stay in the list.
		final ArrayList apps = (ArrayList) result;
		activity.apps.addAll(apps);
		final RecyclerView.Adapter adapter = activity.appsAdapter;
		// appsAdapter must be set before this runs; throwUninitializedPropertyAccessException
		// always throws, so the throw null is never reached.
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appsAdapter");
			throw null;
		}
		adapter.notifyDataSetChanged();
		// The dialog is dismissed only on success; any exception above leaves it showing.
		progressDialog.dismiss();
	}
	
	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
