/*
 * Performs the network exchange for one call through the chain's Exchange and its RequestCodec. It
 * writes the request headers, sends the body if the method allows one (honoring Expect:
 * 100-continue), and finishes the request. It then reads response headers, skipping interim 1xx
 * responses, and attaches a body opened from the exchange. A failure while sending is held back
 * and thrown only if reading a response also fails. Afterwards the connection is barred from new
 * exchanges when either side sent Connection: close, and a 204 or 205 response that declares a
 * body is rejected.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class CallServerInterceptor implements Resolver2 {

    /**
     * When true, a 101 response is returned with its body stripped instead of getting a body
     * opened on the exchange.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean z) {
        this.forWebSocket = z;
    }

    @Override
    public final CachedResponse resolve(InterceptorChain interceptorChain) {
        try {
            Exchange exchange = interceptorChain.exchange;
            CallHandle call = exchange.call;
            RequestCodec codec = exchange.codec;
            CallEventListener eventListener = exchange.eventListener;
            HttpRequest request = interceptorChain.request;
            HttpRequestBody requestBody = request.body;
            // Captured before any bytes are written, so every built response, interim ones
            // included, gets the same send time.
            long currentTimeMillis = System.currentTimeMillis();
            // Cleared after the first header read; the 100-continue path clears it early so later
            // reads do not repeat that step.
            boolean invokeStartEvent = true;
            // Null means no response has been read yet. The 100-continue path may fill it early,
            // and a non-null value then skips the body write and the later header read.
            CachedResponse.Builder responseBuilder = null;
            IOException sendRequestException;
            try {
                try {
                    eventListener.getClass();
                    codec.writeRequestHeaders(request);
                } catch (IOException e) {
                    eventListener.getClass();
                    CallEventListener none = CallEventListener.NONE;
                    // The failure is recorded on the exchange before being rethrown.
                    exchange.trackFailure(e);
                    throw e;
                }
                if (HttpMethods.permitsRequestBody(request.method) && requestBody != null) {
                    // Headers are flushed and the response read early. A non-null builder means
                    // the server already answered, so the body is not sent; null falls through to
                    // writing the body.
                    if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                        try {
                            codec.flushRequest();
                        } catch (IOException e) {
                            eventListener.getClass();
                            CallEventListener none = CallEventListener.NONE;
                            exchange.trackFailure(e);
                            throw e;
                        }
                        responseBuilder = exchange.readResponseHeaders(true);
                        eventListener.getClass();
                        invokeStartEvent = false;
                    }
                    if (responseBuilder == null) {
                        HttpRequestBody body = request.body;
                        long contentLength = body.contentLength();
                        eventListener.getClass();
                        // The body goes through the exchange's sink wrapper sized to the declared
                        // length and through a buffer; closing the buffer ends the body before
                        // finishRequest.
                        Sink sink = codec.createRequestBody(request, contentLength);
                        Exchange.RequestBodySink bodySink = exchange.new RequestBodySink(sink, contentLength);
                        RealBufferedSink bufferedSink = new RealBufferedSink(bodySink);
                        requestBody.writeTo(bufferedSink);
                        bufferedSink.close();
                    } else {
                        // The server answered before the body was sent, so the request side is
                        // marked done without writing it.
                        call.messageDone(exchange, true, false, null);
                        // a connection that is not multiplexed must not be reused after an unsent body
                        if (exchange.getConnection().http2Connection == null) {
                            codec.getConnection().noNewExchanges();
                        }
                    }
                } else {
                    // No body is allowed or present, so the request side is marked done right
                    // after the headers.
                    call.messageDone(exchange, true, false, null);
                }
                try {
                    codec.finishRequest();
                } catch (IOException e) {
                    CallEventListener none = CallEventListener.NONE;
                    exchange.trackFailure(e);
                    throw e;
                }
                sendRequestException = null;
            } catch (IOException e) {
                // A ConnectionShutdownException, or a failure the exchange has not recorded, is
                // rethrown at once. A recorded failure is kept so that a response the server may
                // already have sent can still be read.
                if (e instanceof ConnectionShutdownException) {
                    throw e;
                }
                if (!exchange.hasFailure) {
                    throw e;
                }
                sendRequestException = e;
            }
            try {
                if (responseBuilder == null) {
                    // The normal read path, used when the 100-continue step did not already
                    // produce headers.
                    responseBuilder = exchange.readResponseHeaders(false);
                    if (invokeStartEvent) {
                        eventListener.getClass();
                        invokeStartEvent = false;
                    }
                }
                responseBuilder.request = request;
                responseBuilder.handshake = exchange.getConnection().handshake;
                responseBuilder.sentRequestAtMillis = currentTimeMillis;
                responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                CachedResponse response = responseBuilder.build();
                int code;
                // skip informational responses
                for (code = response.code; code == 100 || 102 <= code && code < 200; code = response.code) {
                    CachedResponse.Builder interimBuilder = exchange.readResponseHeaders(false);
                    if (invokeStartEvent) {
                        eventListener.getClass();
                    }
                    interimBuilder.request = request;
                    interimBuilder.handshake = exchange.getConnection().handshake;
                    interimBuilder.sentRequestAtMillis = currentTimeMillis;
                    interimBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                    response = interimBuilder.build();
                }
                eventListener.getClass();
                CachedResponse finalResponse;
                if (this.forWebSocket && code == 101) {
                    finalResponse = ResponseUtils.stripBody(response);
                } else {
                    // Non-websocket responses get a body opened on the exchange and an empty
                    // trailer set.
                    ResponseBody responseBody = exchange.openResponseBody(response);
                    CachedResponse.Builder builder = response.newBuilder();
                    builder.body = responseBody;
                    builder.trailers = new EmptyTrailers();
                    finalResponse = builder.build();
                }
                HttpRequest finalRequest = finalResponse.request;
                // The request's Connection header is checked first; either side sending "close"
                // stops the connection from taking new exchanges.
                if (!"close".equalsIgnoreCase(finalRequest.headers.get("Connection"))) {
                    String connectionHeader = finalResponse.headers.get("Connection");
                    if ("close".equalsIgnoreCase(connectionHeader)) {
                        codec.getConnection().noNewExchanges();
                    }
                } else {
                    codec.getConnection().noNewExchanges();
                }
                // 204 and 205 must not carry content; for example, a 204 with Content-Length 5
                // throws a ProtocolException.
                if ((code == 204 || code == 205) && finalResponse.body.contentLength() > 0L) {
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + finalResponse.body.contentLength());
                }
                return finalResponse;
            } catch (IOException e) {
                // When sending had already failed, the read error is attached as suppressed and
                // the earlier send error is the one thrown.
                if (sendRequestException != null) {
                    ExceptionUtils2.addSuppressed(sendRequestException, e);
                    throw sendRequestException;
                }
                throw e;
            }
        } catch (Throwable t) {
            // Rethrows checked exceptions unchanged, without wrapping them or declaring them.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to the erased type T is unchecked, so the original throwable propagates as is; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
