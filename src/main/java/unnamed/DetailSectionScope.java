/*
 * Transacter over one SqlDriver. Its constructor builds three query objects on that same driver,
 * each with its own adapter argument, and exposes them through the SourceProvider getters.
 */
package unnamed;

import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.SqlDriver;

public final class DetailSectionScope extends TransacterImpl implements SourceProvider {
    public final ScopeEntityQueries repository;
    public final EventQueries interactor;
    public final SentEventDao coordinator;

    public DetailSectionScope(SqlDriver context, AppInsightsEvent.Adapter eventWorker, ScopeEntity.Builder eventWorkerRepository, SentEventEntity.Converters eventWorkerCoordinator) {
        // The driver must reach TransacterImpl before the query objects are built, because all
        // three query objects share it.
        super(context);
        this.interactor = new EventQueries(context, eventWorker);
        this.repository = new ScopeEntityQueries(context, eventWorkerRepository);
        this.coordinator = new SentEventDao(context, eventWorkerCoordinator);
    }

    @Override
    public final EventQueries getConfig() {
        return this.interactor;
    }

    @Override
    public final SentEventDao getStateStore() {
        return this.coordinator;
    }

    @Override
    public final ScopeEntityQueries getRepository() {
        return this.repository;
    }
}
