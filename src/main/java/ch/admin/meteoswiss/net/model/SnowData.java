/*
 * Groups five snow images, one for total snow and four for fresh-snow periods of 12, 24, 48 and 72
 * hours, each given by a SnowImage.
 */
package ch.admin.meteoswiss.net.model;

public class SnowData {
    private SnowImage neu24h;
    private SnowImage neu48h;
    private SnowImage neu72h;
    private SnowImage gesamt;
    private SnowImage neu12h;

    public SnowData() {
    }

    public final SnowImage getGesamt() {
        return this.gesamt;
    }

    public final SnowImage getNeu24h() {
        return this.neu24h;
    }

    public final SnowImage getNeu48h() {
        return this.neu48h;
    }

    public final SnowImage getNeu72h() {
        return this.neu72h;
    }

    /**
     * Describes one snow image by its image string and boxed Long start and end values, which stay
     * null when no value was given.
     */
    public static class SnowImage {
        private Long start;
        private Long end;
        private String image;

        public SnowImage() {
        }

        public final Long getEnd() {
            return this.end;
        }

        public final String getImage() {
            return this.image;
        }

        public final Long getStart() {
            return this.start;
        }
    }
}
