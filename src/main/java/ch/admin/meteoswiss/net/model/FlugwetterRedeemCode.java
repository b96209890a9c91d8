/*
 * Wraps one code string, which the constructor sets.
 */
package ch.admin.meteoswiss.net.model;

public class FlugwetterRedeemCode {
    private String code;

    public FlugwetterRedeemCode(String code) {
        this.code = code;
    }
}
