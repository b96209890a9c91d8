/*
 * Pairs a base URL with a list of blog posts for generated Moshi serialization.
 */
package ch.admin.meteoswiss.v3.home.blog

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BlogPostsContainerDto(
    val baseUrl: String,
    val blogPosts: List<BlogPostDto>
)
