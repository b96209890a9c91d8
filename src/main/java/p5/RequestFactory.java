package p5;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.io.entity.StringEntity;

import f8.Request;
import l5.RegthermStation;
import u9.JsonBody;
import unnamed.BackendUrls;

/** Backend addresses of the aviation screens' requests. */
public final class RequestFactory {
    private RequestFactory() {
    }

    /** A POST of the body's JSON to its address (pointed at this machine when the backend setting is given). */
    public static Request createPost(JsonBody body) {
        Request request = new Request(BackendUrls.local(body.url));
        request.setEntity(new StringEntity(body.json, ContentType.APPLICATION_JSON));
        return request;
    }

    /** The Regtherm page (HTML) of a station. */
    public static String regthermUrl(RegthermStation station) {
        return "https://app-prod-static.meteoswiss-app.ch/v1/regtherm/regtherm_" + station.id + ".html";
    }
}
