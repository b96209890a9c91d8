package request;

import com.google.gson.Gson;

import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.io.entity.StringEntity;

import unnamed.BackendUrls;

/**
 * A POST of body as JSON to url, its host pointed at this machine when the backend setting is given.
 */
public class PostRequest extends HttpPost {
    public PostRequest(String url, Object body) {
        super(BackendUrls.local(url));
        setEntity(new StringEntity(new Gson().toJson(body), ContentType.APPLICATION_JSON));
    }
}
