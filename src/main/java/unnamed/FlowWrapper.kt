package unnamed

import kotlinx.coroutines.flow.Flow

/** Hands on the values of [flow] as they come. */
class FlowWrapper<T>(flow: Flow<T>) : Flow<T> by flow
