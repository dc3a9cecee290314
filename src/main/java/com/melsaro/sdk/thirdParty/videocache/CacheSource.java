/*
 * Declares a byte source that can report its length, read into a buffer, seek to a position and
 * close.
 */
package com.melsaro.sdk.thirdParty.videocache;

public interface CacheSource {
    long length() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

    void seek(long pos) throws ProxyCacheException;

    void close();
}
