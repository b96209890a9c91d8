package ch.admin.meteoswiss.v3.home.blog

import com.squareup.moshi.JsonClass

/**
 * One post of the weather blog as the homescreen lists it; all fields are required.
 */
@JsonClass(generateAdapter = true)
data class BlogPostDto(
    val blogPostId: String,
    val blogPostUrl: String,
    val category: String,
    val title: String,
    val lead: String,
    val blurHash: String,
    val thumbnailWebpUrl: String,
    val published: Long,
)
