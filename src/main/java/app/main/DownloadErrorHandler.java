package app.main;

import checks.Checks;
import core.Unit;
import functions.Function1;
import lambdas.Lambda;

public final class DownloadErrorHandler extends Lambda implements Function1 {
	public static final DownloadErrorHandler instance = new DownloadErrorHandler();
	
	public DownloadErrorHandler() {
		super(1);
	}
	
	@Override
	public Object invoke(final Object exception) {
		Checks.checkNotNullParameter((Exception) exception , "exception");
		return Unit.INSTANCE;
	}
}
