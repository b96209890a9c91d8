package unnamed;

/**
 * Empty generic class with no fields or methods.
 */
public final class Placeholder<T> {}
