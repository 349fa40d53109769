/*
 * Deprecated stream source with setters for a stream and its length beside openStream and
 * getLength; every member throws RuntimeException("Stub!"), and because the AbstractLogger
 * constructor throws as well, no instance can be created.
 */
package app.legacy.io;

import java.io.InputStream;

@Deprecated
public class StreamSource extends AbstractLogger {
    public StreamSource() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void release() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public InputStream openStream() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public long getLength() {
        throw new RuntimeException("Stub!");
    }

    public void setStream(InputStream stream) {
        throw new RuntimeException("Stub!");
    }

    public void setLength(long length) {
        throw new RuntimeException("Stub!");
    }
}
