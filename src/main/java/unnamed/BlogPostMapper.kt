/*
 * Converts a blog posts container into BlogPost values, one per post in the same order, each
 * carrying the container's shared baseUrl. An empty posts list gives an empty list.
 */
package unnamed

import ch.admin.meteoswiss.v3.home.blog.BlogPostsContainerDto

object BlogPostMapper : (BlogPostsContainerDto) -> List<BlogPost> {
    override fun invoke(container: BlogPostsContainerDto): List<BlogPost> {
        return container.posts.map {
            val baseUrl = container.baseUrl
            BlogPost(
                it.publishedAt,
                baseUrl,
                it.id,
                it.title,
                it.imageUrl,
                it.author,
                it.url,
                it.lead
            )
        }
    }
}
