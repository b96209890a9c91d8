/*
 * Keeps a weak map from each Disposable to the head of a circular node list. dispose walks that
 * disposable's list and calls notifyCancelled on each DisposableNode.
 */
package unnamed;

public final class ResourceDisposer {
    public final WeakMap<Disposable, Node> disposables = new WeakMap<>();

    public final void dispose(Disposable disposable) {
        Throwable cause = null;
        disposable.getClass();
        NodeBase head = (Node) this.disposables.get(disposable);
        // A disposable with no entry in the map leaves the method with nothing to do.
        if (head != null) {
            Object next = head.next();
            next.getClass();
            for (NodeBase node = (NodeBase) next;
            !node.equals(head); node = CollectionCreator.unwrap(node.next())) {
                if (node instanceof DisposableNode) {
                    try {
                        ((DisposableNode) node).notifyCancelled();
                    } catch (Throwable th2) {
                        // A failure does not stop the walk: the first throwable is kept, later
                        // ones are added to it as suppressed, and it is rethrown after every node
                        // is visited.
                        if (cause != null) {
                            ExceptionUtils2.addSuppressed(cause, th2);
                        } else {
                            cause = th2;
                        }
                    }
                }
            }
        }
        if (cause != null) {
            throw sneakyThrow(cause);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class DisposableNode extends NodeBase implements Marker3 {
    }
}
