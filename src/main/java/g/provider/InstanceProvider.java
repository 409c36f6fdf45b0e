package g.provider;

/**
 * Provider that always returns the same instance.
 *
 */
public final class InstanceProvider<T> implements javax.inject.Provider<T> {

	/** The instance which this provider provides. */
	public final T value;

	/**
	 * Instantiates a new pre-existing instance provider.
	 *
	 * @param value
	 * 		 the value to be wrapped.
	 */
	public InstanceProvider(final T value) {
		this.value = value;
	}

	@Override
	public T get() {
		// Every call returns the same object given to the constructor.
		return value;
	}

}
