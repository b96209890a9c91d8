package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.general.PushConfigEntry;

/**
 * plz is a primitive int, so an absent value reads as 0.
 */
public class PlzPushSubscription {
    private PushConfigEntry[] config;
    private String name;
    private int plz;

    public PlzPushSubscription() {
    }
}
