package app.main;

import core.Unit;
import functions.Function2;
import lambdas.Lambda;

public final class NoOpProgressCallback extends Lambda implements Function2 {
	public static final NoOpProgressCallback instance = new NoOpProgressCallback();
	
	public NoOpProgressCallback() {
		super(2);
	}
	
	@Override
	public Object invoke(final Object first , final Object second) {
		((Number) first).longValue();
		((Number) second).longValue();
		return Unit.INSTANCE;
	}
}
