/*
 * Adapts a LookaheadDelegate to the Optional coordinate interface by forwarding most calls to the
 * delegate's NodeCoordinator. Positions are corrected by rootOffset, the gap between where this
 * node's origin lands through Q and through its plain coordinator. Q does the main work: for
 * another NodeLayoutCoordinates it measures both sides in integer offsets through a shared
 * lookahead ancestor, falling back to each side's root node; for any other source it goes through
 * this node's root. Offsets are packed into longs with x in the upper 32 bits and y in the lower
 * 32.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class NodeLayoutCoordinates implements Optional {

    public final LookaheadDelegate node;

    public NodeLayoutCoordinates(LookaheadDelegate lookaheadDelegate) {
        this.node = lookaheadDelegate;
    }

    @Override
    public long F(long position) {
        return PackedOffset.plus(node.coordinator.F(position), rootOffset());
    }

    @Override
    public Optional H() {
        // Reports through PreconditionLogger when b() is false before walking the coordinator
        // chain.
        if(!b()){
            PreconditionLogger.fail(
                        "LayoutCoordinate operations are only valid when isAttached is true");
        }

        NodeCoordinator nodeCoordinator = node.coordinator.r.I.d.v;
        // Returns null when either link of the chain is missing.
        if(nodeCoordinator != null) {
            LookaheadDelegate lookaheadDelegate = nodeCoordinator.v1();
            if (lookaheadDelegate != null) {
                return lookaheadDelegate.scopeDelegate;
            }
        }

        return null;
    }

    @Override
    public long P(Optional sourceCoordinates, long relativeToSource) {
        // Same arguments and result as Q.
        return Q(sourceCoordinates, relativeToSource);
    }

    @Override
    public long Q(Optional sourceCoordinates, long relativeToSource) {
        final LookaheadDelegate sourceLookaheadDelegate;

        // Both sides are lookahead coordinates, so the mapping is done in integer offsets.
        if(sourceCoordinates instanceof NodeLayoutCoordinates sourceNodeCoordinates){
            sourceLookaheadDelegate = sourceNodeCoordinates.node;
            final NodeCoordinator sourceNodeCoordinator = sourceLookaheadDelegate.coordinator;
            sourceNodeCoordinator.I1();

            final NodeCoordinator commonAncestor = node.coordinator.s1(sourceNodeCoordinator);
            LookaheadDelegate commonAncestorLookAheadDelegate = commonAncestor.v1();
            if (commonAncestorLookAheadDelegate != null) {
                // Source-to-ancestor offset plus the point, minus this node's offset to the
                // ancestor; for example a source at (10,20) from the ancestor, the point (3,5) and
                // this node at (4,6) give (13,25) minus (4,6), which is (9,19).
                long pointToTarget = PackedIntOffset.plus(sourceLookaheadDelegate.offsetTo(commonAncestorLookAheadDelegate, false), DeviceUtils.round(relativeToSource));
                long pointToYetAnotherStep = PackedIntOffset.minus(pointToTarget, node.offsetTo(commonAncestorLookAheadDelegate, false));
                // Integer offset components become float offset components
                float floatX = (int)(pointToYetAnotherStep >> 32);
                float floatY = (int)(pointToYetAnotherStep & 0xffffffffL);
                return ((long) Float.floatToRawIntBits(floatX) << 32) | (Float.floatToRawIntBits(floatY) & 0xffffffffL);
            }
            // No shared lookahead ancestor: each side is measured to its own root node including
            // that root's position, and the difference, turned into floats, is passed to Q on the
            // two roots' v coordinators.
            LookaheadDelegate sourceCommonAncestor = MiscUtils2.findRootNode(sourceLookaheadDelegate);
            long pointToCommon = PackedIntOffset.plus(sourceLookaheadDelegate.offsetTo(sourceCommonAncestor, false), sourceCommonAncestor.position);
            pointToCommon = PackedIntOffset.plus(pointToCommon, DeviceUtils.round(relativeToSource));
            LookaheadDelegate thisCommonAncestor = MiscUtils2.findRootNode(node);
            long thisPointToCommon = PackedIntOffset.plus(node.offsetTo(thisCommonAncestor, false), thisCommonAncestor.position);
            long common = PackedIntOffset.minus(pointToCommon, thisPointToCommon);
            long commonPoint = ((long) Float.floatToRawIntBits((int)(common >> 32)) << 32) | (Float.floatToRawIntBits((int)(common & 0xffffffffL)) & 0xffff_ffffL);

            NodeCoordinator thisRootCoordinator = thisCommonAncestor.coordinator.v;
            // getClass throws NullPointerException if either root coordinator's v is null.
            thisRootCoordinator.getClass();
            NodeCoordinator sourceRootCoordinator = sourceCommonAncestor.coordinator.v;
            sourceRootCoordinator.getClass();
            return thisRootCoordinator.Q(sourceRootCoordinator, commonPoint);
        }

        // The source is not a NodeLayoutCoordinates, so the mapping goes through this node's root.
        final LookaheadDelegate thisRootCoordinates = MiscUtils2.findRootNode(node);
        final NodeCoordinator thisNodeCoordinator = thisRootCoordinates.coordinator;

        final long delegateToThisRoot = Q(thisRootCoordinates.scopeDelegate, relativeToSource);
        final long offset = thisRootCoordinates.position;
        // The root's integer position is turned into float components so it can be subtracted with
        // PackedOffset.
        final long rootToThis = ((long) Float.floatToRawIntBits((int)(offset >> 32)) << 32) |
                (Float.floatToRawIntBits((int)(offset & 0xffff_ffffL)) & 0xffff_ffffL);

        final long pointToRoot = PackedOffset.minus(delegateToThisRoot, rootToThis);

        if(!thisNodeCoordinator.y1().q){
            PreconditionLogger.fail(
                    "LayoutCoordinate operations are only valid when isAttached is true");
        }

        thisNodeCoordinator.I1();

        NodeCoordinator commonAncestor = thisNodeCoordinator.v;
        // Falls back to the root's own coordinator when it has no v coordinator.
        if (commonAncestor == null) {
            commonAncestor = thisNodeCoordinator;
        }

        // Adds where the source's origin lands in that coordinator to the point already measured
        // from the root.
        return PackedOffset.plus(pointToRoot, commonAncestor.Q(sourceCoordinates, 0L));
    }

    @Override
    public BoundingBox T(Optional bounds, boolean includeMinimumTouchTarget) {
        return node.coordinator.T(bounds, includeMinimumTouchTarget);
    }

    @Override
    public long W(long pos) {
        // Local-space calls W, g and s add rootOffset before forwarding; F and k add it to the
        // forwarded result instead.
        return node.coordinator.W(PackedOffset.plus(pos, rootOffset()));
    }

    @Override
    public long a() {
        long width = node.width;
        long height = node.height;
        // Width goes in the upper 32 bits and the masked height in the lower 32; width 100 and
        // height 50 give (100L << 32) | 50.
        return (width << 32) | (height & 0xffffffffL);
    }

    @Override
    public boolean b() {
        return node.coordinator.y1().q;
    }

    /**
     * For example, if Q places this node's origin at (30,40) in the root scope and the coordinator
     * places it at (28,40), the offset is (2,0).
     */
    public long rootOffset() {
        final LookaheadDelegate thisRootCoordinates = MiscUtils2.findRootNode(node);

        final long position = Q(thisRootCoordinates.scopeDelegate, 0L);
        final long coordinatorPosition = node.coordinator.Q(thisRootCoordinates.coordinator, 0L);

        return PackedOffset.minus(position, coordinatorPosition);
    }

    @Override
    public long g(long screenPosition) {
        return node.coordinator.g(PackedOffset.plus(screenPosition, rootOffset()));
    }

    @Override
    public long k(long localPosition) {
        return PackedOffset.plus(node.coordinator.k(localPosition), rootOffset());
    }

    @Override
    public long s(long localPosition) {
        return node.coordinator.s(PackedOffset.plus(localPosition, rootOffset()));
    }

    @Override
    public void y(float[] matrix) {
        // The matrix calls are forwarded without any rootOffset correction.
        final NodeCoordinator coordinator = node.coordinator;
        coordinator.y(matrix);
    }

    @Override
    public void z(Optional sourceCoordinates, float[] matrix) {
        final NodeCoordinator coordinator = node.coordinator;
        coordinator.z(sourceCoordinates, matrix);
    }
}
