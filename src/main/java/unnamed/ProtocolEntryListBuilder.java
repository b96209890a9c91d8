/*
 * Builds the item list for the protocol screen from all stored protocol entries and puts a date
 * header item before the first entry of each new day.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.flugwetter.FlugwetterProtocolFragment;
import ch.admin.meteoswiss.shared.flugwetter.ProtocolEntry;

import java.util.ArrayList;
import java.util.List;

public final class ProtocolEntryListBuilder implements ListProvider {
    public final Context context;

    public ProtocolEntryListBuilder(Context context) {
        this.context = context;
    }

    @Override
    public Object load() {
        // Each entry is compared only with the previous one, so headers assume the entries arrive
        // in time order. For example, entries on Mon, Mon and Tue give header, entry, entry,
        // header, entry, while Mon, Tue, Mon would give three headers.
        long lastDate = -1;

        List<ProtocolEntry> rawEntries = ProtocolRepository.from(context).getAllEntries();
        ArrayList<Object> items = new ArrayList<>();

        for (ProtocolEntry entry : rawEntries) {
            long date = entry.getTime();
            if (!DateFormatter.isSameDay(date, lastDate)) {
                FlugwetterProtocolFragment.DateHeaderItem item = new FlugwetterProtocolFragment.DateHeaderItem();
                item.date = date;
                items.add(item);
            }
            FlugwetterProtocolFragment.ProtocolEntryItem item = new FlugwetterProtocolFragment.ProtocolEntryItem();
            item.entry = entry;
            items.add(item);

            lastDate = date;
        }

        return items;
    }

}
