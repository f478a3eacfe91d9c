/*
 * Static state shared by every screen: the one Downloader and four listener lists. Downloader
 * walks these lists on the main thread and empties them once a download ends, so a listener lasts
 * for one download.
 */
package download;

import java.util.LinkedList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import downloader.Downloader;

// The downloader and the listeners of the download under way
public final class Downloads {
	public static Downloader realDownloader;
	public static final LinkedList<Function1> progressListeners = new LinkedList<>();
	public static final LinkedList<Function2> bytesListeners = new LinkedList<>();
	public static final LinkedList<Function2> completeListeners = new LinkedList<>();
	public static final LinkedList<Function1> errorListeners = new LinkedList<>();
	
	private Downloads() {
		super();
	}
}
