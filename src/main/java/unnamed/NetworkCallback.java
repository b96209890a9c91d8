/*
 * Receives the outcome of an HTTP call: an I/O failure or a response.
 */
package unnamed;

import java.io.IOException;

public interface NetworkCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response);
}
