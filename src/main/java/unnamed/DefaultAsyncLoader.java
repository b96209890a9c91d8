package unnamed;

/** An AsyncImageLoader that hands on what its task loads as it is. */
public class DefaultAsyncLoader<T, L extends ListProvider<T>> extends AsyncImageLoader<T, L, T> {
    public DefaultAsyncLoader() {
        loader = (input, task) -> input;
    }
}
