package observable;

/** Something that is loaded once and then delivers its result (a T) or an error to its observers. */
public interface Observable<T> {
}
