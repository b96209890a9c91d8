/*
 * Mutable holder for a request's listener registration, pending request, target and a count.
 */
package unnamed;

public final class RequestState<A, L> {
    public ListenerRegistration listener;
    public PendingRequest pending;
    public Target target;
    public int count;
}
