package f8;

import org.apache.hc.client5.http.classic.methods.HttpPost;

/** A POST to the backend (p5.RequestFactory.createPost makes it with its body). */
public class Request extends HttpPost {
    public Request(String url) {
        super(url);
    }
}
