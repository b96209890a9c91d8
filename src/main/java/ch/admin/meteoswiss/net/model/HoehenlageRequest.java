/*
 * A HashMap from integer keys to arrays of HoehenlageRegionItem; it adds no members of its own.
 */
package ch.admin.meteoswiss.net.model;

import java.util.HashMap;

public class HoehenlageRequest extends HashMap<Integer, HoehenlageRegionItem[]> {
    private static final long serialVersionUID = 1L;
}
