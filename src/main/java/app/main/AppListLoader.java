package app.main;

import android.app.ProgressDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.s9h.anstore.AppListTypeToken;
import com.s9h.anstore.MainActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import checks.Checks;
import http.Response;
import http.ResponseBody;
import json.FieldNamingPolicy;
import json.Gson;
import json.JsonSyntaxException;
import json.LongSerializationPolicy;
import json.ToNumberPolicy;
import json.TypeAdapterFactory;
import jsoninternal.Excluder;
import jsonreflect.TypeToken;
import jsonsql.SqlTypesSupport;
import jsonstream.JsonReader;
import jsonstream.MalformedJsonException;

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
		Checks.checkNotNullParameter(response , "$response");
		Checks.checkNotNullParameter(activity , "this$0");
		final ResponseBody responseBody = response.body;
		String body;
		if (responseBody == null) {
			body = null;
		}
		else {
			body = responseBody.string();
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
		final Gson gson = new Gson(excluder , namingPolicy , instanceCreators , false , false , false , true , false , false , false , longPolicy , null , 2 , 2 , factories , hierarchyFactories , allFactories , objectNumberPolicy , numberPolicy);
		final Type type = new AppListTypeToken().type;
		Object result;
		if (body == null) {
			result = null;
		}
		else {
			final StringReader reader = new StringReader(body);
			final JsonReader jsonReader = new JsonReader(reader);
			final boolean lenient = gson.lenient;
			jsonReader.lenient = lenient;
			int empty = 1;
			jsonReader.lenient = true;
			try {
				if (false) {
					throw (EOFException) null;
				}
				jsonReader.peek();
				empty = 0;
				result = gson.getAdapter(new TypeToken<>(type)).read(jsonReader);
			}
			catch (final EOFException ex) {
				// An empty document reads as null
				if (empty == 0) {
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
				jsonReader.lenient = lenient;
			}
			if (result != null) {
				try {
					if (false) {
						throw (MalformedJsonException) null;
					}
					if (jsonReader.peek() != 10) {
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
		Checks.checkNotNullExpressionValue(result , "gson.fromJson(body, userListType)");
		final ArrayList apps = (ArrayList) result;
		activity.apps.addAll(apps);
		final RecyclerView.Adapter adapter = activity.appsAdapter;
		if (adapter == null) {
			Checks.throwUninitializedPropertyAccessException("appsAdapter");
			throw null;
		}
		adapter.notifyDataSetChanged();
		progressDialog.dismiss();
	}
}
