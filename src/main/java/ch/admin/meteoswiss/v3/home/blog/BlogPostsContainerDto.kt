package ch.admin.meteoswiss.v3.home.blog

import unnamed.ox3

/**
 * Both fields are required. A missing or null key fails the whole parse.
 */
@ox3(generateAdapter = true)
class BlogPostsContainerDto(
    val baseUrl: String,
    val blogPosts: List<BlogPostDto>
)
