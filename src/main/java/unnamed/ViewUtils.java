/*
 * Collects unrelated static helpers. It has an error helper for a null argument, which names a
 * parameter and a method from an index, and two helpers that return the end or start bound of a
 * type that may be flexible. It also provides a lookup in a hash-sorted indexed set, a
 * positive-step check, and a parent lookup that falls back to a disjoint-parent tag. Finally, it
 * walks a semantics tree and records the visible scrollable nodes it finds.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import ch.admin.meteoswiss.shared.R;
import kotlin.jvm.internal.Intrinsics;

public class ViewUtils {
	public static final SharedState instance = new SharedState();

	/**
	 * Two independent switches map i to a parameter name and to a method name, and then an
	 * IllegalArgumentException is always thrown. Example: i = 5 gives "subtype" and
	 * "assertSubtype", while i = 0 falls through to the defaults "a" and "assertEqualTypes".
	 */
	public static void reportNull(int i) {
		Object[] args = new Object[3];
		switch (i) {
			case 1:
			case 4:
				args[0] = "b";
				break;
			case 2:
			case 7:
				args[0] = "typeCheckingProcedure";
				break;
			case 5:
			case 10:
				args[0] = "subtype";
				break;
			case 6:
			case 11:
				args[0] = "supertype";
				break;
			case 8:
				args[0] = "type";
				break;
			case 9:
				args[0] = "typeProjection";
				break;
			default:
				args[0] = "a";
				break;
		}
		args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
		switch (i) {
			case 3:
			case 4:
				args[2] = "assertEqualTypeConstructors";
				break;
			case 5:
			case 6:
			case 7:
				args[2] = "assertSubtype";
				break;
			case 8:
			case 9:
				args[2] = "capture";
				break;
			case 10:
			case 11:
				args[2] = "noCorrespondingSupertype";
				break;
			default:
				args[2] = "assertEqualTypes";
				break;
		}
		String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
				args);
		throw new IllegalArgumentException(format);
	}

	/**
	 * Unwraps the type, then returns the end bound of a flexible type or the plain type itself;
	 * any other kind goes to the unmatched error.
	 */
	public static final PlainType getEndBound(ReflectType type) {
		type.getClass();
		ErasedType unwrapped = type.unwrap();
		if (unwrapped instanceof FlexibleBoundsType) {
			return ((FlexibleBoundsType) unwrapped).endBound;
		}
		if (unwrapped instanceof PlainType) {
			return (PlainType) unwrapped;
		}
		MatchErrors.unmatched();
		return null;
	}

	/**
	 * Finds obj among entries sorted by hash. A negative search result means no entry has this
	 * hash and is returned unchanged. If obj is absent from a run of equal hashes, the result is
	 * ~end, where end is just past that run. Example: with hashes [3, 5, 5, 7] and hash 5, if the
	 * search lands on 1 and obj is absent, end becomes 3 and the result is ~3 = -4.
	 */
	public static final int indexOfElement(IndexedSet set, Object obj, int hash) {
		int size = set.size;
		if (size == 0) {
			return -1;
		}
		int index;
		try {
			index = ArraySearch.binarySearch(size, hash, set.hashes);
		} catch (IndexOutOfBoundsException unused) {
			ErrorThrower.throwConcurrentModification();
			return 0;
		}
		if (index < 0 || Intrinsics.areEqual(obj, set.values[index])) {
			return index;
		}
		int end;
		for (end = index + 1; end < size && set.hashes[end] == hash; end++) {
			if (Intrinsics.areEqual(obj, set.values[end])) {
				return end;
			}
		}
		// Searches backwards as well, because the binary search may land anywhere inside the run
		// of equal hashes.
		for (int j = index - 1; j >= 0 && set.hashes[j] == hash; j--) {
			if (Intrinsics.areEqual(obj, set.values[j])) {
				return j;
			}
		}
		return ~end;
	}

	public static final void requireStepPositive(boolean isPositive, Number number) {
		if (isPositive) {
			return;
		}
		throw new IllegalArgumentException("Step must be positive, was: " + number + '.');
	}

	/**
	 * Returns the real parent when there is one. Otherwise it returns a ViewParent stored under
	 * the disjoint-parent tag, or null.
	 */
	public static final ViewParent getDisjointParentOrNull(View view) {
		view.getClass();
		ViewParent viewParent = view.getParent();
		if (viewParent != null) {
			return viewParent;
		}
		Object tag = view.getTag(R.id.view_tree_disjoint_parent);
		if (tag instanceof ViewParent) {
			return (ViewParent) tag;
		}
		return null;
	}

	/**
	 * Works the same way as getEndBound, but returns the start bound of a flexible type.
	 */
	public static final PlainType getStartBound(ReflectType type) {
		type.getClass();
		ErasedType unwrapped = type.unwrap();
		if (unwrapped instanceof FlexibleBoundsType) {
			return ((FlexibleBoundsType) unwrapped).startBound;
		}
		if (unwrapped instanceof PlainType) {
			return (PlainType) unwrapped;
		}
		MatchErrors.unmatched();
		return null;
	}

	/**
	 * Walks the tree depth-first with an explicit stack, pushing children and popping the last
	 * one. Hidden nodes, excluded nodes and nodes with empty bounds are skipped together with
	 * their subtrees. A node that has a scroll action and a scroll range with a max above 0 is
	 * recorded at depth + 1, and its subtree is searched by a recursive call at that depth. For
	 * every other node, its children are pushed onto the stack.
	 */
	public static final void collectAccessibilityNodes(SemanticsTreeNode node, int depth, ScrollableNodeCollector collector) {
		ObjectVector queue = new ObjectVector(new SemanticsTreeNode[16]);
		queue.addAll(queue.size, node.getChildren(false, false));
		while (queue.size != 0) {
			SemanticsTreeNode child = (SemanticsTreeNode) queue.removeAt(queue.size - 1);
			boolean hidden = NodeChecks.isHidden(child);
			SemanticsConfiguration config = child.config;
			KeyValueMap properties = config.a;
			if (!hidden && !properties.containsKey(SemanticsKeys.excluded)) {
				NodeCoordinator coordinator = child.findCoordinator();
				if (coordinator == null) {
					// Bounds are computed from the coordinator, so a visible, non-excluded node
					// without a coordinator is an error.
					throw ExceptionFactory.illegalState("Expected semantics node to have a coordinator.");
				}
				IntBounds bounds = DrawableUtils.toIntRect(LayoutBounds.boundsOf(coordinator, true));
				// A node of zero width or zero height is dropped together with its children.
				if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
					ActionValue scrollAction = (ActionValue) config.a.getOrNull(SemanticsActions.scrollAction);
					ScrollRange scrollRange = (ScrollRange) properties.getOrNull(SemanticsKeys.scrollRange);
					if (scrollAction != null && scrollRange != null
							&& ((Number) scrollRange.maxValue.get()).floatValue() > 0.0f) {
						// scrollable node: record it and search its subtree one level deeper
						collector.add(new ScrollableNodeInfo(child, depth + 1, bounds, coordinator));
						collectAccessibilityNodes(child, depth + 1, collector);
					} else {
						queue.addAll(queue.size, child.getChildren(false, false));
					}
				}
			}
		}
	}
}
