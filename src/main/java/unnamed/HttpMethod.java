/*
 * A value type for HTTP method names whose equality and hash depend only on the method string, so
 * new HttpMethod("GET") equals the GET constant. Seven shared instances exist, all listed in
 * VALUES.
 */
package unnamed;

import java.util.List;

public final class HttpMethod {
    public static final HttpMethod GET = new HttpMethod("GET");
    public static final HttpMethod POST = new HttpMethod("POST");
    public static final HttpMethod HEAD;
    public static final HttpMethod OPTIONS;
    public static final List<HttpMethod> VALUES;
    public final String method;

    static {
        // PUT, PATCH and DELETE get no field of their own and can be reached only through VALUES.
        HttpMethod put = new HttpMethod("PUT");
        HttpMethod patch = new HttpMethod("PATCH");
        HttpMethod delete = new HttpMethod("DELETE");
        HEAD = new HttpMethod("HEAD");
        OPTIONS = new HttpMethod("OPTIONS");
        // Order is GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS; HEAD and OPTIONS are assigned
        // just above, so the list holds no nulls.
        VALUES = CollectionUtils.listOf(GET, POST, put, patch, delete, HEAD, OPTIONS);
    }

    public HttpMethod(String str) {
        this.method = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof HttpMethod) && this.method.equals(((HttpMethod) obj).method)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.method.hashCode();
    }

    @Override
    public final String toString() {
        return this.method;
    }
}
