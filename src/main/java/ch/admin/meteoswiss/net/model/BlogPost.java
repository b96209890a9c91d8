/*
 * Read-only holder for one blog post's fields. Only thumbnailWebpUrl carries @NotNull; the other
 * strings have no annotation.
 */
package ch.admin.meteoswiss.net.model;

import ch.ubique.libs.net.annotation.NotNull;

public class BlogPost {
    private String title;
    private String category;
    private String blogPostId;
    @NotNull
    private String thumbnailWebpUrl;
    /**
     * This is a primitive long, so an unset value reads as 0 rather than null.
     */
    private long published;
    private String lead;
    private String blogPostUrl;

    public final String getBlogPostId() {
        return blogPostId;
    }

    public final String getBlogPostUrl() {
        return blogPostUrl;
    }

    public final String getCategory() {
        return category;
    }

    public final String getLead() {
        return lead;
    }

    public final long getPublished() {
        return published;
    }

    public final String getThumbnailWebpUrl() {
        return thumbnailWebpUrl;
    }

    public final String getTitle() {
        return title;
    }
}
