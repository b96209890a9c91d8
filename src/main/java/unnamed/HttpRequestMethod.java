/*
 * A BaseRequest whose getMethod returns the method string given at construction.
 */
package unnamed;

public final class HttpRequestMethod extends BaseRequest {
    public final String method;

    public HttpRequestMethod(String method) {
        this.method = method;
    }

    @Override
    public String getMethod() {
        return method;
    }
}
