/*
 * Subclassing TypeToken keeps ArrayList<App> at runtime, so Gson can read the generic list.
 */
package com.s9h.anstore;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

// The type of the catalogue that the server sends
public final class AppListTypeToken extends TypeToken<ArrayList<App>> {
	public final Type type = getType();
}
