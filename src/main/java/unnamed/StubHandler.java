/*
 * Provides a Processor whose process call throws NullPointerException, as throw null does.
 */
package unnamed;

public final class StubHandler implements Processor {

    public final void process() {
        throw null;
    }

}
