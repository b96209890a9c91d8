/*
 * Layout node that adds a scope, coordinator, measure state, layout state and lookahead creator to
 * a BaseLayoutNode, and exposes them through the NodeStateProvider getters. createCopy builds a
 * new node with a new container, frame, modifier and source, but passes the same five objects, so
 * copies share that state by reference.
 */
package unnamed;

public final class SubLayoutNode extends BaseLayoutNode implements NodeStateProvider {
    public final ScopeNode scope;
    public final Coordinator coordinates;
    public final MeasureState measureState;
    public final LayoutState layoutState;
    public final LookaheadDelegateCreator lookahead;

    public SubLayoutNode(LayoutModifierNode layoutModifierNode, LayoutContainer container, AlignmentLinesOwner alignmentLinesOwner, LayoutWrapper wrapped, NodeFrame.Kind modifier, ScopeNode scopeNode, Coordinator coordinator, MeasureState measureState, LayoutState layoutState, LookaheadDelegateCreator lookaheadDelegateCreator, NodeSource source) {
        // A null source is replaced with NodeSource.EMPTY, so the base constructor never receives
        // null.
        super(layoutModifierNode, container, alignmentLinesOwner, wrapped, modifier, source == null ? NodeSource.EMPTY : source);
        this.scope = scopeNode;
        this.coordinates = coordinator;
        this.measureState = measureState;
        this.layoutState = layoutState;
        this.lookahead = lookaheadDelegateCreator;
    }

    @Override
    public final NodeScope getScope() {
        return this.scope;
    }

    @Override
    public final CopyableNode createCopy(AlignmentLinesOwner alignmentLinesOwner, NodeFrame.Kind frame, LayoutModifierNode startingInstance, NodeOwner owner, LayoutWrapper wrapper, NodeSource source) {
        // The owner is cast to LayoutContainer, so passing any other NodeOwner throws
        // ClassCastException.
        LayoutContainer previouslyAttached = (LayoutContainer) owner;
        LayoutWrapper nextLookaheadLayoutWrapper;
        if (wrapper == null) {
            // When no wrapper is given, the copy uses this node's getName() result instead.
            nextLookaheadLayoutWrapper = getName();
        } else {
            nextLookaheadLayoutWrapper = wrapper;
        }
        LayoutState layoutState = this.layoutState;
        LookaheadDelegateCreator lookaheadCreator = this.lookahead;
        SubLayoutNode layoutNode = new SubLayoutNode(startingInstance, previouslyAttached, alignmentLinesOwner, nextLookaheadLayoutWrapper, frame, this.scope, this.coordinates, this.measureState, layoutState, lookaheadCreator, source);
        // lookaheadNode is not a constructor argument, so it is copied onto the new node after
        // construction.
        layoutNode.lookaheadNode = lookaheadNode;
        return layoutNode;
    }

    @Override
    public final MeasureState getMeasureState() {
        return this.measureState;
    }

    @Override
    public final Coordinator getCoordinates() {
        return this.coordinates;
    }

    @Override
    public final LookaheadDelegateCreator getLookahead() {
        return this.lookahead;
    }
}
