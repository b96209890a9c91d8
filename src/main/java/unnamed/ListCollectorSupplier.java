/*
 * Builds an ItemList by passing every entry from the source through e_4 with the stored filter.
 */
package unnamed;

public final class ListCollectorSupplier implements o13 {

    public final EntrySource entries;
    public final Filter2 context;

    public ListCollectorSupplier(EntrySource entries, Filter2 locale) {
        this.entries = entries;
        this.context = locale;
    }

    @Override
    public final Object e() {
        // A fresh list is built on each call, so the results of different calls are never shared.
        ItemList itemList = new ItemList<>();
        for (s23 entry : this.entries.items()) {
            itemList.add(entry.e_4(this.context));
        }
        return itemList;
    }
}
