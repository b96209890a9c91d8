/*
 * Wraps a ConfigStore and forwards every ConfigStore call to it unchanged, adding Closeable
 * behavior backed by an optional ResponseReleaser. During construction, if the delegate's content
 * source is streaming and a releaser was given, the delegate's state is replaced by a
 * ReleasingContentSource built from that source and the releaser. close() only calls release() on
 * the releaser and never touches the delegate.
 */
package unnamed;

import java.io.Closeable;

public final class HttpResponseProxy implements ConfigStore, Closeable {
    
    public final ConfigStore  delegate;
    public final ResponseReleaser releaser;
    
    public HttpResponseProxy(ConfigStore delegate, ResponseReleaser responseReleaser) {
        this.delegate = delegate;
        this.releaser = responseReleaser;
        ContentSource source = delegate.getState();
        // A null source, a source that is not streaming, or a null releaser leaves the delegate's
        // state as it was.
        if (source != null && source.isStreaming() && responseReleaser != null) {
            delegate.setState(new ReleasingContentSource(source, responseReleaser));
        }
    }
    
    @Override
    public final void insertAll(Header[] headerArr) {
        this.delegate.insertAll(headerArr);
    }
    
    @Override
    public final Header[] findAllByKey(String str) {
        return this.delegate.findAllByKey(str);
    }
    
    @Override
    public final void deleteByKey(String str) {
        this.delegate.deleteByKey(str);
    }
    
    @Override
    public final ConfigChannel getChannel() {
        return this.delegate.getChannel();
    }
    
    @Override
    public final Header findByKey(String str) {
        return this.delegate.findByKey(str);
    }
    
    @Override
    public final Header[] getAllEntries() {
        return this.delegate.getAllEntries();
    }
    
    @Override
    public final Schema getSchema() {
        return this.delegate.getSchema();
    }
    
    @Override
    public final void close() {
        ResponseReleaser responseReleaser = this.releaser;
        // With no releaser, close does nothing. There is no guard, so each further close calls
        // release again.
        if (responseReleaser != null) {
            responseReleaser.release();
        }
    }
    
    @Override
    public final ContentSource getState() {
        return this.delegate.getState();
    }
    
    @Override
    public final void setState(ContentSource source) {
        // Delegates directly, so a source set after construction is not wrapped with the releaser.
        this.delegate.setState(source);
    }
    
    @Override
    public final HeaderIterator openReader(String str) {
        return this.delegate.openReader(str);
    }
    
    @Override
    public final String toString() {
        return "HttpResponseProxy{" + this.delegate + "}";
    }
}
