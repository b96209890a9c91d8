/*
 * Value pairing a list of plzs with an optional incaLocation, with structural equality, hashing
 * and a readable toString.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastLocations {
  public final ArrayList<String> plzs;
  public final StationMeasurement incaLocation;

  public ForecastLocations(ArrayList<String> plzs, StationMeasurement incaLocation) {
    this.plzs = plzs;
    this.incaLocation = incaLocation;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof ForecastLocations) {
        ForecastLocations other = (ForecastLocations)o;
        // plzs is compared with equals and must be non-null. incaLocation may be null, and
        // areEqual treats two nulls as equal.
        if (this.plzs.equals(other.plzs) && Intrinsics.areEqual(this.incaLocation, other.incaLocation)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Standard 31-based combination. A null incaLocation adds 0, so it hashes the same as a
    // location whose hashCode is 0.
    int plzsHash = this.plzs.hashCode() * 31;
    StationMeasurement location = this.incaLocation;
    int locationHash;
    if (location == null) {
      locationHash = 0;
    } else {
      locationHash = location.hashCode();
    }

    return plzsHash + locationHash;
  }

  @Override
  public final String toString() {
    return "ForecastLocations(plzs=" + this.plzs + ", incaLocation=" + this.incaLocation + ')';
  }
}
