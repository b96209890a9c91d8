/*
 * An immutable value holding a nutation in longitude with a mean and a true obliquity, compared
 * field by field.
 */
package unnamed;

public final class NutationAndObliquity {
  public final double nutationInLongitude;
  public final double meanObliquity;
  public final double trueObliquity;

  public NutationAndObliquity(double nutationInLongitude, double meanObliquity, double trueObliquity) {
    this.nutationInLongitude = nutationInLongitude;
    this.meanObliquity = meanObliquity;
    this.trueObliquity = trueObliquity;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NutationAndObliquity)) {
      return false;
    }
    NutationAndObliquity other = (NutationAndObliquity) o;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. This
    // keeps equals consistent with Double.hashCode.
    if (Double.compare(this.nutationInLongitude, other.nutationInLongitude) != 0) {
      return false;
    }
    if (Double.compare(this.meanObliquity, other.meanObliquity) != 0) {
      return false;
    }
    if (Double.compare(this.trueObliquity, other.trueObliquity) == 0) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // This is the usual 31-based combination in field order: (h(nutation) * 31 + h(mean)) * 31 +
    // h(true).
    return Double.hashCode(this.trueObliquity) + (Double.hashCode(this.nutationInLongitude) * 31 + Double.hashCode(this.meanObliquity)) * 31;
  }

  @Override
  public final String toString() {
    return new StringBuilder("NutationAndObliquity(nutationInLongitude=").append(this.nutationInLongitude).append(", meanObliquity=").append(this.meanObliquity).append(", trueObliquity=").append(this.trueObliquity).append(")").toString();
  }
}
