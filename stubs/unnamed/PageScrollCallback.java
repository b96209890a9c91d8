package unnamed;

/** Stand-in (dots page-indicator library): told of each pager scroll. */
public interface PageScrollCallback {
    void onPageScrolled(int position, float positionOffset);
}
