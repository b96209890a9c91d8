/*
 * Pairs an integer postcode and a name with an array of push configuration entries.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.general.PushConfigEntry;

public class PlzPushSubscription {
    private PushConfigEntry[] config;
    private String name;
    private int plz;

    public PlzPushSubscription() {
    }

    /**
     * Stores the given array itself, so later changes to it by the caller show up here.
     */
    public PlzPushSubscription(int plz, String name, PushConfigEntry[] config) {
        this.plz = plz;
        this.name = name;
        this.config = config;
    }

    /**
     * Returns the stored array and not a copy.
     */
    public final PushConfigEntry[] getEntries() {
        return this.config;
    }

    public final void setEntries(PushConfigEntry[] config) {
        this.config = config;
    }
}
