package ch.admin.meteoswiss.v3.home.blog

import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.l92
import unnamed.tk8
import unnamed.u9

class BlogPostsContainerDtoJsonAdapter(moshi: d55) : ix3<BlogPostsContainerDto>() {
    private val options: d04.a = d04.a.a("baseUrl", "blogPosts")

    private val stringAdapter: ix3<String> = moshi.a(String::class.java, l92.a, "baseUrl")
    /**
     * The List type is parameterized with BlogPostDto, so each element goes through the
     * BlogPostDto rules and one bad post fails the container.
     */
    private val listAdapter: ix3<List<BlogPostDto>> = moshi.a(tk8.d(List::class.java, BlogPostDto::class.java), l92.a, "blogPosts")

    /**
     * Capacity 43 is 21 chars of the prefix, 21 of the name and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("BlogPostsContainerDto")
        append(')')
    }

    override fun fromJson(reader: d04): BlogPostsContainerDto {
        reader.b1()
        var baseUrl: String? = null
        var blogPosts: List<BlogPostDto>? = null
        while (reader.hasNext()) {
            val index = reader.x(options)
            when (index) {
                -1 -> {
                    reader.C()
                    reader.J()
                }
                0 -> {
                    baseUrl = stringAdapter.fromJson(reader) ?: throw gr8.l("baseUrl",
                        "baseUrl", reader)
                }
                1 -> {
                    blogPosts = listAdapter.fromJson(reader) ?: throw gr8.l("blogPosts",
                        "blogPosts", reader)
                }
            }
        }
        reader.D0()
        // An empty blogPosts array passes. Only an absent key throws here.
        return BlogPostsContainerDto(baseUrl = baseUrl ?: throw gr8.f("baseUrl",
            "baseUrl", reader),
            blogPosts = blogPosts ?: throw gr8.f("blogPosts",
            "blogPosts", reader)
            )
    }

    override fun toJson(writer: c14, value: BlogPostsContainerDto?) {
        if (value == null) {
            u9.b("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.e()
        writer.t("baseUrl")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.t("blogPosts")
        listAdapter.toJson(writer, value.blogPosts)
        writer.r()
    }
}
