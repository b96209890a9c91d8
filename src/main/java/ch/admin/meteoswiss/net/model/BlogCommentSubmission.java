package ch.admin.meteoswiss.net.model;

/**
 * A comment on a blog post, sent as JSON to the blog's comment service; parent is the id of the
 * comment it answers, or null.
 */
public class BlogCommentSubmission {
    private final String id;
    private final String author;
    private final String message;
    private final String parent;

    public BlogCommentSubmission(String id, String author, String message, String parent) {
        this.id = id;
        this.author = author;
        this.message = message;
        this.parent = parent;
    }
}
