/*
 * DelegatingNode that carries a non-null NodeAttributes. withProjection builds a new node with the
 * given projection and the same attributes, and leaves this node unchanged.
 */
package unnamed;

public final class PassThroughNode extends DelegatingNode {
    public final NodeAttributes attributes;

    public PassThroughNode(TypeProjection typeProjection, NodeAttributes attributes) {
        super(typeProjection);
        attributes.getClass();
        this.attributes = attributes;
    }

    @Override
    public final NodeAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final BaseNode withProjection(TypeProjection typeProjection) {
        return new PassThroughNode(typeProjection, this.attributes);
    }
}
