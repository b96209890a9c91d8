/*
 * Factory whose create builds a fresh DefaultProtocol on each call.
 */
package unnamed;

public final class DefaultProtocolFactory implements ProtocolFactory {
    @Override
    public final Protocol create() {
        return new DefaultProtocol();
    }
}
