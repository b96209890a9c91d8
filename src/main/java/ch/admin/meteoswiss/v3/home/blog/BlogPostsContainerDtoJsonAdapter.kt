/*
 * Converts BlogPostsContainerDto to and from a JSON object with a baseUrl string and a blogPosts
 * array. fromJson matches keys by their index in options, skips unknown ones and then requires
 * both values. toJson always writes both keys in a fixed order.
 */
package ch.admin.meteoswiss.v3.home.blog

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class BlogPostsContainerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BlogPostsContainerDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "blogPosts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "baseUrl")
    /**
     * The list type is built as a parameterized List of BlogPostDto, so each array element is
     * passed to whatever adapter Moshi supplies for BlogPostDto.
     */
    private val listAdapter: JsonAdapter<List<BlogPostDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, BlogPostDto::class.java), emptySet(), "blogPosts")

    /**
     * 43 is the exact result length: 21 for the prefix with its parenthesis, 21 for
     * BlogPostsContainerDto and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("BlogPostsContainerDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BlogPostsContainerDto {
        reader.beginObject()
        var baseUrl: String? = null
        var blogPosts: List<BlogPostDto>? = null
        while (reader.hasNext()) {
            // Indexes follow the options order: 0 is baseUrl and 1 is blogPosts. A repeated key
            // keeps its last value.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl",
                        "baseUrl", reader)
                }
                1 -> {
                    // A JSON null for the whole array throws here. An empty array is accepted and
                    // gives an empty list.
                    blogPosts = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blogPosts",
                        "blogPosts", reader)
                }
            }
        }
        reader.endObject()
        // Both fields are required. baseUrl is checked first, so if both are absent the error
        // names baseUrl.
        return BlogPostsContainerDto(baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl",
            "baseUrl", reader),
            blogPosts = blogPosts ?: throw Util.missingProperty("blogPosts",
            "blogPosts", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value: BlogPostsContainerDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        // The list is written through the same list adapter, so each post is serialized by the
        // element adapter that Moshi resolved.
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("blogPosts")
        listAdapter.toJson(writer, value.blogPosts)
        writer.endObject()
    }
}
