/*
 * Forwards each blog-post resource downstream as a BlogPostsState, after mapping the resource with
 * BlogPostMapper.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LocationSpecCollector(private val collector: FlowCollector<BlogPostsState>) :
    FlowCollector<Resource<List<BlogPost>>> {
    override suspend fun emit(value: Resource<List<BlogPost>>) {
        collector.emit(
            BlogPostsState(
                value.map(BlogPostMapper),
            ),
        )
    }
}
