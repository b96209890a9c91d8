/*
 * Geometry helpers for moving focus between rectangles in one of four directions. The cases show
 * 17 as left, 33 as up, 66 as right and 130 as down. Any other value reaches Checks2.fail, and the
 * method then returns 0 or false. isOverlappingInDirection decides whether a rect lies in the
 * source's beam, and isBetterCandidate combines that test with getGapInDirection to choose between
 * two rects. RectComparator orders accessibility nodes by their bounds within the parent.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class FocusFinder2 {
    /**
     * Measures the offset between centres on the axis across the movement. Moving left with a
     * source at top 0, height 10 (centre 5) and a dest at top 20, height 4 (centre 22) gives 17.
     * Odd heights round down in the halving.
     */
    public static int getCenterDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
            case 66:
                return Math.abs((source.top + (source.height() / 2)) - (dest.top + (dest.height() / 2)));
            case 33:
            case 130:
                return Math.abs((source.left + (source.width() / 2)) - (dest.left + (dest.width() / 2)));
            default:
                Checks2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Distance from the source's leading edge to the dest's facing edge, clamped to 0 when they
     * touch or overlap. Moving left with source.left 100 gives 20 for dest.right 80 and 0 for
     * dest.right 120.
     */
    public static int getGapInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
                return Math.max(0, source.left - dest.right);
            case 33:
                return Math.max(0, source.top - dest.bottom);
            case 66:
                return Math.max(0, dest.left - source.right);
            case 130:
                return Math.max(0, dest.top - source.bottom);
            default:
                Checks2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * For left, dest must start left of the source and must not reach past the source's right edge
     * unless the source lies wholly to its right. Source [100,200] against dest [50,150] is true;
     * against dest [50,250] it is false.
     */
    public static boolean isBeyondInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
                return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
            case 33:
                return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
            case 66:
                return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
            case 130:
                return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            default:
                Checks2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * The beam test compares projections on the perpendicular axis with inclusive edges, so rects
     * that merely touch still count as overlapping.
     */
    public static boolean isOverlappingInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
            case 66:
                return dest.bottom >= source.top && dest.top <= source.bottom;
            case 33:
            case 130:
                return dest.right >= source.left && dest.left <= source.right;
            default:
                Checks2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    // a rect inside the source's beam wins over one outside it, unless the outer one is still closer along the major axis
    public static boolean isBetterCandidate(int direction, Rect source, Rect currentBest, Rect second) {
        // Returns true only when currentBest is in the beam and second is not; every other
        // combination falls through to false.
        boolean currentBestInBeam = isOverlappingInDirection(direction, source, currentBest);
        if (!isOverlappingInDirection(direction, source, second) && currentBestInBeam) {
            switch (direction) {
                case 17:
                    // If second's right edge lies past source.left, second is not wholly to the
                    // left, and the in-beam rect wins at once. The other three cases use the same
                    // test on their own edges.
                    if (source.left < second.right) {
                        return true;
                    }
                    break;
                case 33:
                    if (source.top < second.bottom) {
                        return true;
                    }
                    break;
                case 66:
                    if (source.right > second.left) {
                        return true;
                    }
                    break;
                case 130:
                    if (source.bottom > second.top) {
                        return true;
                    }
                    break;
                default:
                    Checks2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    return false;
            }
            // Left and right moves return true without a distance check. Up and down moves also
            // compare currentBest's gap with the distance to second's far edge.
            if (direction != 17 && direction != 66) {
                int gap = getGapInDirection(direction, source, currentBest);
                int farEdge;
                switch (direction) {
                    case 17:
                        farEdge = source.left - second.left;
                        break;
                    case 33:
                        farEdge = source.top - second.top;
                        break;
                    case 66:
                        farEdge = second.right - source.right;
                        break;
                    case 130:
                        farEdge = second.bottom - source.bottom;
                        break;
                    default:
                        Checks2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                }
                // Moving up with source.top 100: for second.top 50, farEdge is 50.
                // currentBest.bottom 40 gives a gap of 60, so the result is false; bottom 70 gives
                // a gap of 30, so the result is true. Using max(1, …) means a gap of 0 still wins
                // when farEdge is 0 or negative.
                if (gap >= Math.max(1, farEdge)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public interface BoundsProvider<T> {
    }

    /**
     * Compares nodes by top, then left, then bottom, then right, using the bounds each node
     * reports within its parent.
     */
    public static final class RectComparator<T> implements Comparator<T> {
        /**
         * Reusable scratch rects that are overwritten on every compare, so calls on one instance
         * must not overlap.
         */
        public final Rect firstRect = new Rect();
        public final Rect secondRect = new Rect();
        public final boolean vertical;
        public final BoundsProvider<T> boundsProvider;

        public RectComparator(boolean vertical2, BoundsProvider<T> boundsProvider2) {
            this.vertical = vertical2;
            this.boundsProvider = boundsProvider2;
        }

        @Override
        public int compare(T a, T b) {
            ((AccessibilityNodeInfoCompat) a).getBoundsInParent(this.firstRect);
            ((AccessibilityNodeInfoCompat) b).getBoundsInParent(this.secondRect);
            // A smaller top always sorts first. When vertical is true, the left and right
            // comparisons are reversed, so with equal tops a node at left 20 sorts before one at
            // left 5.
            if (this.firstRect.top < this.secondRect.top) {
                return -1;
            }
            if (this.firstRect.top > this.secondRect.top) {
                return 1;
            }
            if (this.firstRect.left < this.secondRect.left) {
                return !this.vertical ? -1 : 1;
            }
            if (this.firstRect.left > this.secondRect.left) {
                return !this.vertical ? 1 : -1;
            }
            if (this.firstRect.bottom < this.secondRect.bottom) {
                return -1;
            }
            if (this.firstRect.bottom > this.secondRect.bottom) {
                return 1;
            }
            if (this.firstRect.right < this.secondRect.right) {
                return !this.vertical ? -1 : 1;
            }
            if (this.firstRect.right > this.secondRect.right) {
                return !this.vertical ? 1 : -1;
            }
            return 0;
        }
    }
}
