/*
 * Returns the current state at once when it is an lk2. Otherwise it runs i, turns any throw into
 * kc6(ex, -1), and then returns f.
 */
package unnamed

suspend fun readState(dataStore: DataStoreImpl<Any>): xn7 {
    val errorState = dataStore.h
    if (errorState.a() is lk2) {
        return errorState.a()
    }

    try {
        dataStore.i()
    } catch (ex: Throwable) {
        return kc6(ex, -1)
    }
    return DataStoreImpl.f(dataStore, false)
}
