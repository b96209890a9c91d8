/*
 * Request backed by an in-memory byte body: the constructor attaches request and response
 * handlers, then checks the declared content length against the byte count for the method.
 */
package unnamed;

public final class ByteStreamRequest extends StreamRequest {
    public final boolean initialized;

    public ByteStreamRequest(HttpClient httpClient, HttpRequest2 httpRequest2, SentResponse sentResponse, byte[] bArr) {
        super(httpClient);
        this.requestHandler = new RequestInitializer(this, httpRequest2);
        this.responseHandler = new ResponseInitializer(this, bArr, sentResponse);
        ContentLengthKt.checkContentLength(HeaderUtils.contentLength(sentResponse), bArr.length, httpRequest2.getMethod());
        // Set only after the length check returns.
        this.initialized = true;
    }

    @Override
    public final boolean isCancellable() {
        return this.initialized;
    }
}
