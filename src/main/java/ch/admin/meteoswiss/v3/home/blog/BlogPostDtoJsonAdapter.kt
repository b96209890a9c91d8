/*
 * Converts BlogPostDto to and from a JSON object with seven string fields and one long field.
 * fromJson reads the keys in any order into nullable locals and skips unknown keys. After the loop
 * it requires all eight values. toJson always writes all eight keys in a fixed order, so its
 * output has every key that fromJson needs.
 */
package ch.admin.meteoswiss.v3.home.blog

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class BlogPostDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BlogPostDto>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered when branches in fromJson (blogPostId 0 through published 7).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blogPostId", "blogPostUrl", "category", "title", "lead", "blurHash", "thumbnailWebpUrl", "published")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "blogPostId")
    /**
     * Uses the primitive long type, so a non-numeric published value fails in this adapter, and
     * JSON null gives null, which fromJson then rejects.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "published")

    /**
     * 33 is exactly the length of the result: 21 characters for the prefix with its parenthesis,
     * 11 for BlogPostDto and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("BlogPostDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BlogPostDto {
        reader.beginObject()
        var blogPostId: String? = null
        var blogPostUrl: String? = null
        var category: String? = null
        var title: String? = null
        var lead: String? = null
        var blurHash: String? = null
        var thumbnailWebpUrl: String? = null
        var published: Long? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value. A repeated known key
            // overwrites the earlier value, so the last one wins.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here through Util.l. An absent key is caught
                    // after the loop through Util.f.
                    blogPostId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blogPostId",
                        "blogPostId", reader)
                }
                1 -> {
                    blogPostUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blogPostUrl",
                        "blogPostUrl", reader)
                }
                2 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                4 -> {
                    lead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lead",
                        "lead", reader)
                }
                5 -> {
                    blurHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blurHash",
                        "blurHash", reader)
                }
                6 -> {
                    thumbnailWebpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailWebpUrl",
                        "thumbnailWebpUrl", reader)
                }
                7 -> {
                    published = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("published",
                        "published", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are checked in the order written, so if several keys are absent the error
        // names the first of them in this order, for example blogPostId before title.
        return BlogPostDto(blogPostId = blogPostId ?: throw Util.missingProperty("blogPostId", "blogPostId",
            reader),
            blogPostUrl = blogPostUrl ?: throw Util.missingProperty("blogPostUrl", "blogPostUrl",
            reader),
            category = category ?: throw Util.missingProperty("category", "category",
            reader),
            title = title ?: throw Util.missingProperty("title", "title",
            reader),
            lead = lead ?: throw Util.missingProperty("lead", "lead",
            reader),
            blurHash = blurHash ?: throw Util.missingProperty("blurHash", "blurHash",
            reader),
            thumbnailWebpUrl = thumbnailWebpUrl ?: throw Util.missingProperty("thumbnailWebpUrl", "thumbnailWebpUrl", reader),
            published = published ?: throw Util.missingProperty("published", "published",
            reader)
            )
    }

    override fun toJson(writer: JsonWriter, value: BlogPostDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        // Every field is written, including empty strings and a published value of 0; the adapter
        // never omits a key.
        writer.beginObject()
        writer.name("blogPostId")
        stringAdapter.toJson(writer, value.blogPostId)
        writer.name("blogPostUrl")
        stringAdapter.toJson(writer, value.blogPostUrl)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("lead")
        stringAdapter.toJson(writer, value.lead)
        writer.name("blurHash")
        stringAdapter.toJson(writer, value.blurHash)
        writer.name("thumbnailWebpUrl")
        stringAdapter.toJson(writer, value.thumbnailWebpUrl)
        writer.name("published")
        longAdapter.toJson(writer, value.published)
        writer.endObject()
    }
}
