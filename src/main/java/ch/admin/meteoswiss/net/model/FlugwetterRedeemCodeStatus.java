/*
 * Holds one validity flag, read through isValid.
 */
package ch.admin.meteoswiss.net.model;

public class FlugwetterRedeemCodeStatus {
    private boolean valid;

    public final boolean isValid() {
        return this.valid;
    }
}
