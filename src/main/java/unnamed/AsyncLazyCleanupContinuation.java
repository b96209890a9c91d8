/*
 * Coroutine body that cleans the CacheManager's store. It opens the database from the manager's
 * provider, runs cleanupCache for each tag that queryStaleTags reports, then runs cleanupOrphans,
 * and closes the database. An Exception from opening, querying or cleaning is logged under the
 * "CacheManager" tag instead of propagating, and the body returns Unit.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;

@DebugMetadata(c = "ch.ubique.libs.okhttp.cache.CacheManager$asyncLazyCleanup$1", f = "CacheManager.kt", l = {}, m = "invokeSuspend")
public final class AsyncLazyCleanupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheManager cacheManager;

    public AsyncLazyCleanupContinuation(CacheManager cacheMgr, Continuation<? super AsyncLazyCleanupContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.cacheManager = cacheMgr;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope2 = (CoroutineScope) scope;
        // Creates a fresh instance bound to the given continuation and runs it at once with Unit
        // as the resumption value.
        return ((AsyncLazyCleanupContinuation) create(coroutineScope2, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AsyncLazyCleanupContinuation(cacheManager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CacheManager manager = this.cacheManager;
        // Fails fast if the coroutine was resumed with a failure, before any database is opened.
        ResultKt.throwOnFailure(obj);
        try {
            CacheDatabase database = manager.databaseProvider.open();
            try {
                Iterator iterator = database.queryStaleTags().iterator();
                while (iterator.hasNext()) {
                    manager.cleanupCache((String) iterator.next(), database);
                }
                // Orphans are removed only after every stale tag is processed, and on the same
                // open database.
                CacheManager.cleanupOrphans(manager, database);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // On failure the database is closed, any close error is attached to the
                    // original throwable, and that throwable is rethrown to the outer handler.
                    CloseableKt.closeFinally(database, th);
                    throw th2;
                }
            }
            // Reached only on success; the failure path already closed the database through
            // closeFinally.
            database.close();
        } catch (Exception e) {
            Log.e("CacheManager", "cache cleanup failed", e);
        }
        return Unit.INSTANCE;
    }
}
