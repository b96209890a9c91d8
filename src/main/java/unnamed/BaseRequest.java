package unnamed;

/** The common base of a request's parts: its HTTP method, GET unless a subclass names another. */
public abstract class BaseRequest {
    public String getMethod() {
        return "GET";
    }
}
