/*
 * A stateless singleton search-result item whose view type is always 0.
 */
package unnamed;

public final class SearchItemThree extends SearchResultItem {

    public static final SearchItemThree INSTANCE = new SearchItemThree();

    @Override
    public final int getViewType() {
        return 0;
    }
}
