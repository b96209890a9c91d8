/*
 * Contract for a local entry store keyed by string, with lookups, insert, update, delete, close
 * and a Sentry scope setter.
 */
package unnamed;

import java.util.List;

public interface LocalStore {

    List<ValueHolder3> findByKey(String key);

    List<ValueHolder3> query(ScopeView scopeView);

    void insert(StoreEntry storeEntry);

    void update(StoreEntry storeEntry);

    void delete(String key);

    void close();

    void setScope(io.sentry.ScopeState scope);
}
