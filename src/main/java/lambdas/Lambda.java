package lambdas;

public abstract class Lambda {
	private final int arity;
	
	protected Lambda(final int arity) {
		super();
		this.arity = arity;
	}
}
