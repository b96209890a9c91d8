package unnamed;

/** A suggested postcode (id) with its weight and its name; entries of one name form a group. */
public final class ChartEntry {
    public final String id;
    public final double value;
    public final String name;
    public final String group;

    public ChartEntry(String id, double value, String name) {
        this.id = id;
        this.value = value;
        this.name = name;
        this.group = name;
    }

    public static ChartEntry withValue(ChartEntry entry, double value) {
        return new ChartEntry(entry.id, value, entry.name);
    }
}
