/*
 * Takes two numeric progress values and does nothing with them; DownloadClickListener registers
 * its single shared instance as the bytes listener.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpProgressCallback extends Lambda implements Function2 {
	public static final NoOpProgressCallback instance = new NoOpProgressCallback();
	
	public NoOpProgressCallback() {
		super(2);
	}
	
	/**
	 * Both arguments are cast to Number, so any other type throws ClassCastException.
	 */
	@Override
	public Object invoke(final Object first , final Object second) {
		((Number) first).longValue();
		((Number) second).longValue();
		return Unit.INSTANCE;
	}
}
