/*
 * Groups three unrelated jobs. The first is a blocking HTTP exchange on a ClientConnection:
 * sendRequestWithContinue sends the request with Expect-continue handling, receiveFinalResponse
 * reads past interim responses, and executeRequest joins the two and closes the connection on
 * failure. The second is color math, using fixed matrices and a white point on a 0–100 scale. The
 * third converts byte arrays to and from Base64 JSON strings and continues a task by returning its
 * Bundle or throwing IOException.
 */
package unnamed;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ProtocolException;

public final class HttpAndColorCodec
        implements TaskContinuation, IConverter, Converter {

    public static final HttpAndColorCodec INSTANCE = new HttpAndColorCodec();
    public static final float[][] xyzToCam16Rgb = {
            { 0.401288f, 0.650173f, -0.051461f },
            { -0.250268f, 1.204414f, 0.045854f },
            { -0.002079f, 0.048952f, 0.953127f }
    };
    public static final float[][] cam16RgbToXyz = {
            { 1.8620678f, -1.0112547f, 0.14918678f },
            { 0.38752654f, 0.62144744f, -0.00897398f },
            { -0.0158415f, -0.03412294f, 1.0499644f }
    };
    public static final float[][] rgbToXyz = {
            { 0.41233894f, 0.35762063f, 0.18051042f },
            { 0.2126f, 0.7152f, 0.0722f },
            { 0.01932141f, 0.11916382f, 0.9503448f }
    };
    /**
     * The Y component is 100, so labToArgb multiplies ratios in 0..1 by these values to reach the
     * 0–100 scale.
     */
    public static final float[] whitePointD65 = { 95.047f, 100f, 108.883f };

    // ===== HTTP request execution =====

    public static boolean hasResponseBody(RequestMessage request, ResponseMessage response) {
        // HEAD responses never carry a body, and neither do statuses below 200, 204, 205 or 304.
        // For example, 200 yields true and 101 yields false.
        if ("HEAD".equalsIgnoreCase(request.getRequestLine().method)) return false;
        int code = response.getStatusLine().statusCode;
        return (code >= 200) && (code != 204) && (code != 304) && (code != 205);
    }

    public static ResponseMessage receiveFinalResponse(RequestMessage request, ClientConnection connection, RequestContext context)
            throws IOException, HttpFailureException {
        ResponseMessage response = null;
        int i = 0;
        // skips interim (1xx) responses
        while (true) {
            // i starts at 0, so at least one response is always read. Interim responses have their
            // body consumed first, so the next header read starts at the right place.
            if (response != null && i >= 200) break;
            response = connection.receiveResponseHeader();
            if (hasResponseBody(request, response)) {
                connection.receiveResponseEntity(response);
            }
            i = response.getStatusLine().statusCode;
        }
        return response;
    }

    public static ResponseMessage sendRequestWithContinue(RequestMessage request, ClientConnection connection, RequestContext context)
            throws IOException, HttpFailureException {
        ResponseMessage response = null;
        // request_sent stays false until the final flush, so a failure part-way leaves it false in
        // the context.
        context.setAttribute(Boolean.FALSE, "http.request_sent");
        connection.sendRequestHeader(request);
        boolean sendBody = true;
        if (request instanceof EntityEnclosingRequest) {
            VersionInfo params = request.getRequestLine().protocolVersion;
            // Expect-continue handling applies only to entity-enclosing requests above HTTP/1.0.
            boolean expectContinue = ((EntityEnclosingRequest) request).expectContinue()
                    && !params.lessEquals(HttpVersions.HTTP_1_0);
            if (expectContinue) {
                // The header must be flushed before waiting, otherwise the server has nothing to
                // answer.
                connection.flush();
                // The wait uses the request parameter "http.protocol.wait-for-continue", with 2000
                // passed alongside it. If no response arrives in time, the body is sent anyway.
                if (connection.isResponseAvailable(request.getParams().getIntParameter(2000, "http.protocol.wait-for-continue"))) {
                    ResponseMessage interim = connection.receiveResponseHeader();
                    if (hasResponseBody(request, interim)) {
                        connection.receiveResponseEntity(interim);
                    }
                    int code = interim.getStatusLine().statusCode;
                    // A final status received before the body means the body is skipped and that
                    // response is returned. A 100 lets the body go out, and any other 1xx is a
                    // protocol error.
                    if (code >= 200) {
                        response = interim;
                        sendBody = false;
                    } else if (code != 100) {
                        throw new ProtocolException(
                                "Unexpected response: " + interim.getStatusLine());
                    }
                }
            }
            if (sendBody) {
                connection.sendRequestEntity((EntityEnclosingRequest) request);
            }
        }
        connection.flush();
        context.setAttribute(Boolean.TRUE, "http.request_sent");
        // Null means the body was sent and the final response still has to be read; executeRequest
        // handles that case.
        return response;
    }

    public static ResponseMessage executeRequest(RequestMessage request, ClientConnection connection, RequestContext context)
            throws IOException, HttpFailureException {
        try {
            ResponseMessage response = sendRequestWithContinue(request, connection, context);
            if (response == null) {
                response = receiveFinalResponse(request, connection, context);
            }
            return response;
        } catch (IOException e) {
            // Each failure type closes the connection before rethrowing, so a half-read exchange
            // is never left open for reuse.
            connection.close();
            throw e;
        } catch (HttpRequestException e2) {
            connection.close();
            throw e2;
        } catch (RuntimeException e3) {
            connection.close();
            throw e3;
        }
    }

    // ===== Color math methods =====

    public static float srgbToLinear(int channel) {
        // Returns the channel on a 0–100 scale. Example: 255 gives 1.0, then ((1 + 0.055) /
        // 1.055)^2.4 = 1, so the result is 100. Channel 10 gives 0.0392, which falls in the linear
        // branch.
        float vl = channel / 255f;
        float v = vl <= 0.04045f ? vl / 12.92f : (float) Math.pow((vl + 0.055f) / 1.055f, 2.4f);
        return 100f * v;
    }

    public static float getLabEpsilon() {
        return 100f * (float) Math.pow(0.5689655172413793, 3.0d);
    }

    public static int labToArgb(float lstar) {
        // Values are clamped first: below 1 returns opaque black and above 99 returns opaque
        // white.
        if (lstar < 1f) return 0xff000000;
        if (lstar > 99f) return 0xffffffff;
        float fy = (lstar + 16f) / 116f;
        float yr = lstar > 8f ? fy * fy * fy : lstar / (903.2963f);
        float cube = fy * fy * fy;
        // x and z reuse fy, as for a neutral gray (a* = b* = 0)
        boolean aboveEpsilon = cube > 0.008856452f;
        // Example: lstar 50 gives fy = 66 / 116 ≈ 0.569 and cube ≈ 0.1842, above the threshold, so
        // xr = yr = zr ≈ 0.1842. That yields X ≈ 17.51, Y ≈ 18.42 and Z ≈ 20.05.
        float xr = aboveEpsilon ? cube : (116f * fy - 16f) / (903.2963f);
        float zr = aboveEpsilon ? cube : (116f * fy - 16f) / (903.2963f);
        float[] whitePoint = whitePointD65;
        return ColorSpaceUtils.argbFromXyz(xr * whitePoint[0], yr * whitePoint[1], zr * whitePoint[2]);
    }

    // ===== Base64-to-bytes deserialization =====

    @Override
    public Object deserialize(JsonValue json, Type type) {
        String a = json.getAsString();
        // Flag 2 is Base64.NO_WRAP, the same flag convert uses for encoding.
        byte[] decode = Base64.decode(a, 2);
        return decode;
    }

    @Override
    public Object then(TaskResult task) throws IOException {
        // A successful result is cast to Bundle. Any failure becomes IOException
        // "SERVICE_NOT_AVAILABLE" with the task's exception as its cause.
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String valueOf = String.valueOf(task.getException());
            "Error making request: ".concat(valueOf);
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    // ===== Bytes-to-Base64 serialization =====

    @Override
    public JsonPrimitive2 convert(Object value) {
        // NO_WRAP keeps the encoded string on one line with no line breaks.
        return new JsonPrimitive2(Base64.encodeToString((byte[]) value, 2));
    }
}
