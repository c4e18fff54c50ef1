package app.device;

import java.io.ByteArrayInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.io.StreamCloser;
import app.io.StreamReader;
import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;

public final class DeflateDecoder implements Cipher {

    public final StreamGuard guard;

    public final BlobParser blobParser = new BlobParser();

    public DeflateDecoder(DefaultCipherBackend defaultCipherBackend) {
        this.guard = defaultCipherBackend;
    }

    // Returns the blob's data, inflating it when the blob is flagged as compressed; empty on failure.
    @Override
    public final byte[] decrypt(byte[] data) {
        this.blobParser.getClass();
        ProbeBase result = BlobParser.parse(data);
        if (result instanceof OkResult) {
            ByteBlob byteBlob = (ByteBlob) ((OkResult) result).value;
            if (!byteBlob.flag) {
                result = new OkResult(byteBlob.data);
            } else {
                StreamGuard streamGuard = this.guard;
                byte[] compressed = byteBlob.data;
                ((DefaultCipherBackend) streamGuard).getClass();
                try {
                    Inflater inflater = new Inflater(true);
                    InflaterInputStream inflaterInputStream = new InflaterInputStream(new ByteArrayInputStream(compressed), inflater);
                    byte[] readAll;
                    try {
                        readAll = StreamReader.readAll(inflaterInputStream);
                    } catch (Throwable readError) {
                        StreamCloser.closeFinally(inflaterInputStream, readError);
                        inflater.end();
                        throw readError;
                    }
                    StreamCloser.closeFinally(inflaterInputStream, null);
                    inflater.end();
                    result = new OkResult(readAll);
                } catch (Throwable error) {
                    result = new ErrResult(error);
                }
            }
        } else if (!(result instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        if (result instanceof OkResult) {
            return (byte[]) ((OkResult) result).value;
        }
        if (result instanceof ErrResult) {
            Throwable error = (Throwable) ((ErrResult) result).error;
            return new byte[0];
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final byte[] encrypt(byte[] data) {
        throw new NotImplementedError(null, 1, null);
    }
}
