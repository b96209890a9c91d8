package ch.admin.meteoswiss.v3.home.blog

import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.l92
import unnamed.u9

class BlogPostDtoJsonAdapter(moshi: d55) : ix3<BlogPostDto>() {
    /**
     * The order of the names fixes the indices from reader.x: 0 is blogPostId and 7 is published.
     * Reordering the names means reordering the branches below.
     */
    private val options: d04.a = d04.a.a("blogPostId", "blogPostUrl", "category", "title", "lead", "blurHash", "thumbnailWebpUrl", "published")

    private val stringAdapter: ix3<String> = moshi.a(String::class.java, l92.a, "blogPostId")
    private val longAdapter: ix3<Long> = moshi.a(Long::class.javaPrimitiveType, l92.a, "published")

    /**
     * Capacity 33 is 21 chars of the prefix, 11 of the name and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("BlogPostDto")
        append(')')
    }

    override fun fromJson(reader: d04): BlogPostDto {
        reader.b1()
        var blogPostId: String? = null
        var blogPostUrl: String? = null
        var category: String? = null
        var title: String? = null
        var lead: String? = null
        var blurHash: String? = null
        var thumbnailWebpUrl: String? = null
        var published: Long? = null
        // A repeated key overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            val index = reader.x(options)
            when (index) {
                -1 -> {
                    reader.C()
                    reader.J()
                }
                0 -> {
                    // An explicit JSON null throws here through gr8.l. An absent key is caught
                    // after the loop through gr8.f.
                    blogPostId = stringAdapter.fromJson(reader) ?: throw gr8.l("blogPostId",
                        "blogPostId", reader)
                }
                1 -> {
                    blogPostUrl = stringAdapter.fromJson(reader) ?: throw gr8.l("blogPostUrl",
                        "blogPostUrl", reader)
                }
                2 -> {
                    category = stringAdapter.fromJson(reader) ?: throw gr8.l("category",
                        "category", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw gr8.l("title",
                        "title", reader)
                }
                4 -> {
                    lead = stringAdapter.fromJson(reader) ?: throw gr8.l("lead",
                        "lead", reader)
                }
                5 -> {
                    blurHash = stringAdapter.fromJson(reader) ?: throw gr8.l("blurHash",
                        "blurHash", reader)
                }
                6 -> {
                    thumbnailWebpUrl = stringAdapter.fromJson(reader) ?: throw gr8.l("thumbnailWebpUrl",
                        "thumbnailWebpUrl", reader)
                }
                7 -> {
                    published = longAdapter.fromJson(reader) ?: throw gr8.l("published",
                        "published", reader)
                }
            }
        }
        reader.D0()
        // All eight fields are required. Any still null here means the key never appeared.
        return BlogPostDto(blogPostId = blogPostId ?: throw gr8.f("blogPostId", "blogPostId",
            reader),
            blogPostUrl = blogPostUrl ?: throw gr8.f("blogPostUrl", "blogPostUrl",
            reader),
            category = category ?: throw gr8.f("category", "category",
            reader),
            title = title ?: throw gr8.f("title", "title",
            reader),
            lead = lead ?: throw gr8.f("lead", "lead",
            reader),
            blurHash = blurHash ?: throw gr8.f("blurHash", "blurHash",
            reader),
            thumbnailWebpUrl = thumbnailWebpUrl ?: throw gr8.f("thumbnailWebpUrl", "thumbnailWebpUrl", reader),
            published = published ?: throw gr8.f("published", "published",
            reader)
            )
    }

    override fun toJson(writer: c14, value: BlogPostDto?) {
        if (value == null) {
            // A null value writes nothing. Callers needing JSON null must wrap the adapter in
            // nullSafe.
            u9.b("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        // The write order follows the options list. Reading matches by name, so order does not
        // matter on input.
        writer.e()
        writer.t("blogPostId")
        stringAdapter.toJson(writer, value.blogPostId)
        writer.t("blogPostUrl")
        stringAdapter.toJson(writer, value.blogPostUrl)
        writer.t("category")
        stringAdapter.toJson(writer, value.category)
        writer.t("title")
        stringAdapter.toJson(writer, value.title)
        writer.t("lead")
        stringAdapter.toJson(writer, value.lead)
        writer.t("blurHash")
        stringAdapter.toJson(writer, value.blurHash)
        writer.t("thumbnailWebpUrl")
        stringAdapter.toJson(writer, value.thumbnailWebpUrl)
        writer.t("published")
        longAdapter.toJson(writer, value.published)
        writer.r()
    }
}
