package android.support.v4.media;

public final class b_2 {
	private b_2() {
		super();
	}
	
	public static StringBuilder c(final String start) {
		return new StringBuilder(start);
	}
}
