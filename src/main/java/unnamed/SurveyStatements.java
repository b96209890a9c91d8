/*
 * Wraps a list of statement entries, returning the shared EMPTY instance whenever the source list
 * has no entries.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SurveyStatements {
    public static final SurveyStatements EMPTY = new SurveyStatements(EmptyItems.INSTANCE);
    public final List<StatementEntry> statements;

    public SurveyStatements(List<StatementEntry> list) {
        this.statements = list;
    }

    public static final class Factory {
        public static SurveyStatements from(StatementList statements) {
            // A null statements argument throws a NullPointerException before entries is read.
            statements.getClass();
            return statements.entries.size() == 0 ? SurveyStatements.EMPTY : new SurveyStatements(Objects.requireNonNull(statements.entries));
        }
    }
}
