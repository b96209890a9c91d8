/*
 * Models the states of a report upload as subclasses of one abstract base: an error carrying an
 * exception, finished and success states carrying the uploaded report, an idle singleton and a
 * loading state. Error, finished and success states compare by their payload and take their hash
 * from it. All loading instances compare equal. Idle keeps identity equality, so it should be
 * compared against its shared instance.
 */
package ch.admin.meteoswiss.crowdsourcing.reporting;

import ch.admin.meteoswiss.crowdsourcing.model.UserReport;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReportUploadState {
    /**
     * Two errors are equal when their exceptions are equal. Throwable does not override equals, so
     * in practice this means the same exception object.
     */
    public static final class UploadError extends ReportUploadState {
        public final Exception exception;

        public UploadError(Exception exception) {
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof UploadError)) return false;
            UploadError error = (UploadError) obj;
            return Intrinsics.areEqual(exception, error.exception);
        }

        @Override
        public final int hashCode() {
            return exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(exception=" + exception + ")";
        }
    }

    /**
     * Finished and success states hold the same data and differ only in their type and in the
     * label their toString prints.
     */
    public static final class UploadFinished extends ReportUploadState {
        public final UserReport report;

        public UploadFinished(UserReport uploadedReport) {
            report = uploadedReport;
        }

        @Override public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof UploadFinished)) return false;
            UploadFinished that = (UploadFinished) obj;
            return Intrinsics.areEqual(this.report, that.report);
        }

        @Override public int hashCode() {
            return this.report.hashCode();
        }

        @Override public String toString() {
            return "Finished(uploadedReport=" + this.report + ")";
        }
    }

    public static final class UploadIdle extends ReportUploadState {
        /**
         * The class overrides nothing, so equality is identity here and checks must use this
         * shared instance.
         */
        public static final UploadIdle instance = new UploadIdle();
    }

    public static final class UploadLoading extends ReportUploadState {
        @Override public boolean equals(Object obj) {
            if (this == obj) return true;
            return obj instanceof UploadLoading;
        }

        /**
         * A constant hash keeps hashCode consistent with equals, which treats every loading
         * instance as the same.
         */
        @Override public int hashCode() {
            return 0;
        }

        @Override public String toString() {
            return "Loading(progress=null)";
        }
    }

    public static final class UploadSuccess extends ReportUploadState {
        public final UserReport report;

        public UploadSuccess(UserReport uploadedReport) {
            this.report = uploadedReport;
        }

        @Override public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof UploadSuccess)) return false;
            UploadSuccess that = (UploadSuccess) obj;
            return Intrinsics.areEqual(this.report, that.report);
        }

        @Override public int hashCode() {
            return this.report.hashCode();
        }

        @Override public String toString() {
            return "Success(uploadedReport=" + this.report + ")";
        }
    }
}
