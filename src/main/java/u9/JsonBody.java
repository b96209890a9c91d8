package u9;

import com.google.gson.Gson;

/** A request body: the object as JSON, and the address it is sent to. */
public final class JsonBody {
    public final String url;
    public final String json;

    public JsonBody(String url, Object body) {
        this.url = url;
        this.json = new Gson().toJson(body);
    }
}
