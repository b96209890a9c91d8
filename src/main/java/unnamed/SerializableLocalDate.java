/*
 * Wraps a LocalDate so that equality, hashing, ordering and text form all come from that date, and
 * ties the type to LocalDateSerializer for serialization. Instances are built either from a
 * LocalDate or from year, month and day numbers.
 */
package unnamed;

import java.io.Serializable;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Month;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

@SerializedWith(with = LocalDateSerializer.class)
public final class SerializableLocalDate implements Comparable<SerializableLocalDate>, Serializable {

    public final LocalDate date;

    public static final class Companion {
        public final ValueSerializer<SerializableLocalDate> serializer() {
            return LocalDateSerializer.INSTANCE;
        }

    }

    public static final class SerializerHolder {
        /**
         * Filled from SharedDefaults.secondProvider when SerializerHolder is first initialised.
         */
        public static final ValueFormat<SerializableLocalDate> SERIALIZER = (ValueFormat) SharedDefaults.secondProvider.getValue();
    }

    public static final Companion Companion = new Companion();

    static
    {
        new SerializableLocalDate(Objects.requireNonNull(LocalDate.MIN));
        new SerializableLocalDate(Objects.requireNonNull(LocalDate.MAX));
    }

    public SerializableLocalDate(int i, int i2, int i3) {
        LocalDate localDate;
        try {
            localDate = LocalDate.of(i, i2, i3);
            localDate.getClass();
        } catch (DateTimeException e) {
            // An impossible date, such as month 13 or February 30, surfaces as
            // IllegalArgumentException with the DateTimeException as its cause.
            throw new IllegalArgumentException(e);
        }
        this.date = localDate;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal when they hold equal dates, even if they are different
            // objects.
            if (!(obj instanceof SerializableLocalDate) || !Intrinsics.areEqual(this.date, ((SerializableLocalDate) obj).date)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.date.hashCode();
    }

    @Override
    public String toString() {
        String string;
        // LocalDate prints in ISO year-month-day form.
        string = this.date.toString();
        string.getClass();

        return string;
    }

    public SerializableLocalDate(LocalDate localDate) {
        localDate.getClass();

        this.date = localDate;
    }

    @Override
    public int compareTo(SerializableLocalDate serializableLocalDate) {
        // A null argument throws NullPointerException; otherwise dates order chronologically.
        serializableLocalDate.getClass();
        int result = this.date.compareTo(serializableLocalDate.date);
        return result;
    }

    public final MonthValue getMonthOfYear() {
        MonthValue result;
        Month month = this.date.getMonth();
        month.getClass();
        // Converts the java.time Month to MonthValue through MonthConversions.
        result = MonthConversions.fromJavaMonth(month);
        return result;
    }
}
