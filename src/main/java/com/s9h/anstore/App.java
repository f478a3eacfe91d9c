/*
 * Catalogue entry; Serializable so it can ride in an Intent extra.
 */
package com.s9h.anstore;

import java.io.Serializable;

// An app of the catalogue, as the server lists it
public final class App implements Serializable {
	public String name;
	public String description;
	public String icon;
	public String apk;
}
