package checks;

public final class Checks {
	private Checks() {
		super();
	}
	
	public static void checkNotNullParameter(final Object value , final String name) {
		if (value == null) {
			throw new NullPointerException("Parameter specified as non-null is null: " + name);
		}
	}
	
	public static void checkNotNullExpressionValue(final Object value , final String expression) {
		if (value == null) {
			throw new NullPointerException(expression + " must not be null");
		}
	}
	
	public static void throwUninitializedPropertyAccessException(final String name) {
		throw new IllegalStateException("lateinit property " + name + " has not been initialized");
	}
	
	public static String stringPlus(final String first , final Object second) {
		return first + second;
	}
}
