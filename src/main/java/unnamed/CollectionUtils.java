/*
 * Static helpers of several kinds: building and shaping lists, a range-checked binary search,
 * strict charset encoding and decoding, and composer helpers that run a block only when inserting
 * or when a remembered value changes. It also holds focus-tree methods that map each node's
 * focus-state ordinal to a boolean or a FocusResult. Those focus methods call one another
 * recursively: visitAncestors climbs to the nearest focus-target ancestor and usually ends in
 * resolveExit or resolveEnter, and resolveEnter descends through active children. The class also
 * implements TransactionProfiler with methods that keep no state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The shared INSTANCE serves the TransactionProfiler side; the static helpers need no instance.
 */
@InternalApi
public class CollectionUtils implements TransactionProfiler {

    public static final CollectionUtils INSTANCE = new CollectionUtils();

    /**
     * An empty varargs array gives a new empty ArrayList. Otherwise the elements are copied by
     * ArrayList's collection constructor through an ArrayAsList view.
     */
    public static ArrayList newArrayList(Object... elements) {
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(new ArrayAsList(elements, true));
    }

    /**
     * Searches the whole list, which must be sorted ascending under compareValues. It returns the
     * index of an equal element, or -(insertion point + 1) when none matches. Example: for [1,3,5]
     * and key 4, mid 1 gives 3<4 so low=2; mid 2 gives 5>4 so high=1; the loop ends, low becomes 3
     * and the result is -3, meaning insertion point 2.
     */
    public static int binarySearch(ArrayList list, Comparable key) {
        int size = list.size();
        // toIndex equals size here, so for any list the check returns without failing.
        checkRangeBounds(list.size(), size);
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves low + high even when the int sum overflows, so the
            // midpoint stays non-negative.
            int mid = low + high >>> 1;
            int comparison = Comparisons.compareValues((Comparable) list.get(mid), key);
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            // Only reached when comparison is not negative, so this branch is the equal case.
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        low++;
        return -low;
    }

    /**
     * Compacts the builder and sets built before returning. When nothing was added, callers get
     * the shared ListBuilder.EMPTY instead of this builder.
     */
    public static ListBuilder finishBuilder(ListBuilder builder) {
        builder.compact();
        builder.built = true;

        return builder.size > 0 ? builder : ListBuilder.EMPTY;

    }

    /**
     * Returns a boolean from the node's focus-state ordinal. Ordinals 0 and 3 give true, and 2
     * gives the forced flag. For 1 it recurses into the active child; when that child returns
     * true, or there is no child, the node moves from ActiveParent to Inactive and true is
     * returned. Any other ordinal hits noBranchMatched and gives false.
     */
    public static final boolean step(FocusTargetNode node, boolean forced) {
        int ordinal = node.getFocusState().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                FocusTargetNode activeChild = FocusTraversal.findActiveChild(node);
                if (activeChild != null ? step(activeChild, forced) : true) {
                    node.transitionState(FocusState.ActiveParent, FocusState.Inactive);
                    return true;
                }
                return false;
            }
            if (ordinal == 2) {
                return forced;
            }
            if (ordinal != 3) {
                WhenChecks.noBranchMatched();
                return false;
            }
        }
        return true;
    }

    public static ListBuilder newListBuilder() {
        return new ListBuilder<>(10);
    }

    public static IntRange indicesOf(Collection collection) {

        // For an empty collection the end is -1, below the start of 0.
        return new IntRange(0, collection.size() - 1, 1);
    }

    public static int lastIndex(List list) {

        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final void doIfActive(ComposeScope composer, Integer value, Function2 block) {
        // The block runs with value only while the composer is inserting; otherwise the call does
        // nothing.
        if (composer.isInserting()) {
            composer.apply(block, value);
        }
    }


    public static List singletonList(Object element) {
        List list = Collections.singletonList(element);

        return list;
    }

    /**
     * Arrays.asList is backed by the caller's varargs array, so later writes to that array show
     * through the list. An empty input returns the shared EmptyList instead.
     */
    public static List listOf(Object... elements) {


        if (elements.length > 0) {
            List list = Arrays.asList(elements);

            return list;
        } else {

            return EmptyList.INSTANCE;
        }
    }

    public static List listOfNotNull(Object element) {

        // A null element gives the empty list rather than a list that holds null.
        return element != null ? singletonList(element) : EmptyList.INSTANCE;
    }

    public static ArrayList arrayListOf(Object... elements) {


        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(new ArrayAsList(elements, true));
    }

    /**
     * Sizes 0 and 1 are replaced by EmptyList and a singleton list. Larger lists come back as the
     * same instance.
     */
    public static final List optimizeReadOnlyList(List list) {
        switch (list.size()) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return singletonList(list.get(0));
            default:
                return list;
        }
    }

    /**
     * Ordinals 0 and 3 give None, and 2 gives Cancelled. For 1, a non-None result from the active
     * child is returned as is. When the child returns None, the method reads the owner's active
     * focus node before and after touching the transaction's pending state. An unchanged or null
     * node gives None; otherwise the result is Cancelled or Redirected, depending on
     * FocusRedirectPolicy.mode. An ActiveParent with no active child fails through Checks2.
     */
    public static final FocusResult resolveEnter(FocusTargetNode node) {
        int ordinal = node.getFocusState().ordinal();
        FocusResult none = FocusResult.None;
        if (ordinal != 0) {
            FocusResult result2 = null;
            FocusResult cancelled = FocusResult.Cancelled;
            if (ordinal == 1) {
                FocusTargetNode activeChild = FocusTraversal.findActiveChild(node);
                if (activeChild != null) {
                    FocusResult enterResult = resolveEnter(activeChild);
                    if (enterResult != none) {
                        result2 = enterResult;
                    }
                    if (result2 != null) {
                        return result2;
                    }
                    // A node that is already locked returns None, so a nested call on the same
                    // node does not repeat the check.
                    if (node.isLocked) {
                        return none;
                    }
                    node.isLocked = true;
                    try {
                        FocusTransaction transaction = node.getFocusTransaction();
                        FocusOwner owner = FocusUtils.ownerOf(node).getFocusOwner();
                        FocusTargetNode activeNode = owner.getActiveFocusNode();
                        // getClass() here only dereferences pendingState, so a null pending state
                        // throws at this point.
                        transaction.pendingState.getClass();
                        FocusTargetNode restoredNode = owner.getActiveFocusNode();

                        if (activeNode == restoredNode || restoredNode == null) {
                            return none;
                        }

                        return FocusRedirectPolicy.mode == FocusRedirectPolicy.MODE_CANCEL ? cancelled : FocusResult.Redirected;
                    } finally {
                        // The finally block clears the lock on every exit, including the early
                        // None return and any exception.
                        node.isLocked = false;
                    }
                }
                Checks2.fail("ActiveParent with no focused child");
                return null;
            }
            if (ordinal == 2) {
                return cancelled;
            }
            if (ordinal != 3) {
                WhenChecks.noBranchMatched();
                return null;
            }
        }
        return none;
    }

    /**
     * Uses the same before-and-after comparison of the active focus node as resolveEnter, but
     * guarded by isSettling and touching the rollback state instead. A call on a node that is
     * already settling returns None straight away.
     */
    public static final FocusResult resolveExit(FocusTargetNode node) {
        if (node.isSettling) return FocusResult.None;
        node.isSettling = true;
        try {
            FocusTransaction transaction = node.getFocusTransaction();
            FocusOwner owner = FocusUtils.ownerOf(node).getFocusOwner();
            FocusTargetNode activeNode = owner.getActiveFocusNode();
            transaction.rollbackState.getClass();
            FocusTargetNode restoredNode = owner.getActiveFocusNode();

            if (activeNode == restoredNode || restoredNode == null) {
                return FocusResult.None;
            }

            return FocusRedirectPolicy.mode == FocusRedirectPolicy.MODE_CANCEL ? FocusResult.Cancelled : FocusResult.Redirected;
        } finally {
            node.isSettling = false;
        }
    }


    /**
     * Ordinals 0 and 2 give None, and 1 hands the active child to resolveEnter. Ordinal 3 finds
     * the nearest FocusTargetNode ancestor and branches on that parent's state: 0 goes to
     * resolveExit, 1 recurses on the parent and 2 gives Cancelled. For 3 it recurses upward and
     * falls back to resolveExit on the parent when the recursion yields None. With no ancestor
     * target the result is None.
     */
    public static final FocusResult visitAncestors(FocusTargetNode node) {
        int ordinal = node.getFocusState().ordinal();
        FocusResult none = FocusResult.None;
        if (ordinal != 0) {
            FocusResult result2 = null;
            if (ordinal == 1) {
                FocusTargetNode activeChild = FocusTraversal.findActiveChild(node);
                if (activeChild != null) {
                    return resolveEnter(activeChild);
                }
                Checks2.fail("ActiveParent with no focused child");
                return null;
            }
            if (ordinal != 2) {
                if (ordinal == 3) {
                    // The search reads the node's parent chain, so it needs the node to be
                    // attached.
                    if (!node.node.isAttached) {
                        StateChecks.fail("visitAncestors called on an unattached node");
                    }
                    Modifier2.ModifierNode current = node.node.parent;
                    androidx.compose.ui.node.e layoutNode = FocusUtils.layoutNodeOf(node);
                    Modifier2.ModifierNode found;
                    // Walks up the layout tree to the closest ancestor focus target.
                    search: while (true) {
                        if (layoutNode == null) {
                            found = null;
                            break;
                        }
                        // The layout node's aggregate mask is checked first, so a layout node
                        // whose chain has no node with bit 0x400 is skipped without walking its
                        // modifiers.
                        if ((layoutNode.I.head.aggregateChildKindSet & 0x400) != 0) {
                            // Starts at this node's own parent modifier and follows parent links.
                            // Later layout nodes are entered from the tail of their chain.
                            for (; current != null; current = current.parent) {
                                if ((current.kindSet & 0x400) != 0) {
                                    found = current;
                                    NodeVector mutableVector = null;
                                    // A matching DelegatingNode is searched through its delegates
                                    // that carry the bit. Exactly one match is followed directly.
                                    // Several matches are added to a NodeVector with 16 initial
                                    // slots and taken back one at a time through popOrNull, until
                                    // a FocusTargetNode ends the search.
                                    while (found != null) {
                                        if (found instanceof FocusTargetNode) {
                                            break search;
                                        }
                                        if ((found.kindSet & 0x400) != 0 && found instanceof DelegatingNode) {
                                            Modifier2.ModifierNode child = ((DelegatingNode) found).delegate;
                                            int count = 0;
                                            for (; child != null; child = child.child) {
                                                if ((child.kindSet & 0x400) != 0) {
                                                    if (++count == 1) {
                                                        found = child;
                                                    } else {
                                                        if (mutableVector == null) {
                                                            mutableVector = new NodeVector<>(new Modifier2.ModifierNode[16]);
                                                        }
                                                        if (found != null) {
                                                            mutableVector.add(found);
                                                            found = null;
                                                        }
                                                        mutableVector.add(child);
                                                    }
                                                }
                                            }
                                            if (count == 1) {
                                                continue;
                                            }
                                        }
                                        found = FocusUtils.popOrNull(mutableVector);
                                    }
                                }
                            }
                        }
                        // The layout node returned by J() is searched next, starting from its
                        // chain tail. When J() yields null, the next pass ends the search with
                        // found set to null.
                        layoutNode = layoutNode.J();
                        if (layoutNode != null) {
                            ModifierNodeChain chain = layoutNode.I;
                            if (chain != null) {
                                current = chain.tail;
                                continue;
                            }
                        }
                        current = null;
                    }
                    FocusTargetNode focusParent = (FocusTargetNode) found;
                    if (focusParent == null) {
                        return none;
                    }
                    int parentOrdinal = focusParent.getFocusState().ordinal();
                    if (parentOrdinal != 0) {
                        if (parentOrdinal != 1) {
                            if (parentOrdinal != 2) {
                                if (parentOrdinal == 3) {
                                    FocusResult result3 = visitAncestors(focusParent);
                                    if (result3 != none) {
                                        result2 = result3;
                                    }
                                    if (result2 == null) {
                                        return resolveExit(focusParent);
                                    }
                                    return result2;
                                }
                                WhenChecks.noBranchMatched();
                                return null;
                            }
                            return FocusResult.Cancelled;
                        }
                        return visitAncestors(focusParent);
                    }
                    return resolveExit(focusParent);
                }
                WhenChecks.noBranchMatched();
                return null;
            }
        }
        return none;
    }

    /**
     * Passes when 0 <= toIndex <= size. A negative toIndex fails with a fromIndex message, and one
     * above size fails through failRange. Example: size 5 and toIndex 6 reports that toIndex (6)
     * is greater than size (5).
     */
    public static final void checkRangeBounds(int size, int toIndex) {
        if (toIndex >= 0) {
            if (toIndex <= size) {
                return;
            }
            IndexChecks.failRange(toIndex, size, ") is greater than size (", "toIndex (");
            return;
        }
        Checks2.fail(Messages.format("fromIndex (0) is greater than toIndex (", toIndex, ")."));
    }

    /**
     * When bit 0 of i is set, the charset argument is ignored and DEFAULT_CHARSET is used. The
     * default charset is read directly through readString; any other charset gets a fresh decoder.
     */
    public static String readText(ByteSource source, Charset charset, int i) {
        if ((i & 1) != 0) {
            charset = CharsetHolder.DEFAULT_CHARSET;
        }


        return charset.equals(CharsetHolder.DEFAULT_CHARSET) ? ByteSourceUtils.readString(source) : HttpRedirectUtils.toStringWithDecoder(charset.newDecoder(), source);
    }

    public static final void rememberSideEffect(ComposeScope currentComposer, Function1 effect) {


        // The effect is wrapped in a CompositionSideEffect and applied with Unit as its value.
        currentComposer.apply(new CompositionSideEffect(effect), Unit.INSTANCE);
    }

    /**
     * Work is skipped only when the composer is not inserting and the remembered value equals the
     * new one under areEqual. Otherwise the value is stored first and then the block runs, so
     * during insertion the block runs even for an equal value.
     */
    public static final void updateIfChanged(ComposeScope composer, Function2 block, Object value) {
        if (!composer.isInserting() && Intrinsics.areEqual(composer.rememberedValue(), value)) {
            return;
        }
        composer.updateRememberedValue(value);
        composer.apply(block, value);
    }

    /**
     * Both overflow helpers always throw ArithmeticException and never return.
     */
    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * With DEFAULT_CHARSET the string is encoded strictly: malformed or unmappable input raises a
     * CharacterCodingException instead of being replaced. Other charsets go through
     * CharsetEncoding.encode. Any throwable is rethrown unchanged through sneakyThrow.
     */
    public static final byte[] encodeToBytes(String str, Charset charset) {
        try {
            Charset defaultCharset = CharsetHolder.DEFAULT_CHARSET;
            if (charset.equals(defaultCharset)) {
                int length = str.length();
                BoundsChecker.INSTANCE.checkRange(0, length, str.length());
                CharsetEncoder newEncoder = defaultCharset.newEncoder();

                ByteBuffer encodedBuffer = newEncoder.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).encode(CharBuffer.wrap(str, 0, length));
                // The backing array is returned directly only when it holds exactly the encoded
                // bytes, with no offset and no spare capacity. Otherwise the remaining bytes are
                // copied into an array of the right size.
                if (encodedBuffer.hasArray() && encodedBuffer.arrayOffset() == 0 && encodedBuffer.remaining() == encodedBuffer.array().length) {
                    byte[] array = encodedBuffer.array();

                    return array;
                }
                byte[] bytes = new byte[encodedBuffer.remaining()];
                encodedBuffer.get(bytes);

                return bytes;
            }
            return CharsetEncoding.encode(charset.newEncoder(), str, 0, str.length());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The profiler keeps no state: start, close and bindTransaction do nothing, isRunning is
     * always false and onTransactionFinish returns null.
     */
    @Override
    public void bindTransaction(TransactionHandle transaction) {}

    @Override
    public io.sentry.j onTransactionFinish(io.sentry.f0 transaction, List performanceData, io.sentry.d0 options) {
        return null;
    }

    @Override
    public void close() {}

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void start() {}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
