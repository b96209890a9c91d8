/*
 * Chains request and response interceptors into one object that runs each list in order. Both
 * constructors copy their input into arrays, so later changes to the caller's collections do not
 * reach the chain.
 */
package unnamed;

import java.util.LinkedList;

public final class CompositeProcessor implements RequestInterceptor, ResponseInterceptor {

    public final RequestInterceptor[] readers;
    public final ResponseInterceptor[] writers;


    public CompositeProcessor(RequestInterceptor... requestReaders) {
        super();
        final int size = requestReaders.length;
        this.readers = new RequestInterceptor[size];
        System.arraycopy(requestReaders, 0, this.readers, 0, size);
        // The varargs constructor takes no response interceptors, so processResponse then does
        // nothing.
        this.writers = new ResponseInterceptor[0];
    }

    public CompositeProcessor(final LinkedList<RequestInterceptor> requestReaders, final LinkedList<ResponseInterceptor> responseWriters) {
        super();
        // A null list is treated as empty rather than rejected.
        final LinkedList<RequestInterceptor> linkedList = requestReaders != null ? new LinkedList<>(requestReaders) : new LinkedList<>();
        this.readers = linkedList.toArray(new RequestInterceptor[linkedList.size()]);
        final LinkedList<ResponseInterceptor> linkedList2 = responseWriters != null ? new LinkedList<>(responseWriters) : new LinkedList<>();
        this.writers = linkedList2.toArray(new ResponseInterceptor[linkedList2.size()]);
    }


    @Override
    public final void processRequest(final HttpRequestMessage request, final ExecutionContext context) throws HttpProcessingException {
        final RequestInterceptor[] array;
        // Interceptors run in the order given; an exception from one propagates and the ones after
        // it are skipped.
        for (int length = (array = this.readers).length,i = 0; i < length; ++i) {
            final RequestInterceptor requestReader = array[i];
            requestReader.processRequest(request, context);
        }
    }

    @Override
    public final void processResponse(final HttpResponseMessage response, final ExecutionContext context) throws HttpProcessingException {
        // Same order and failure rule as processRequest.
        for (final ResponseInterceptor responseWriter : this.writers) {
            responseWriter.processResponse(response, context);
        }
    }
}
