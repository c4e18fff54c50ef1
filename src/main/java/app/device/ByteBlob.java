package app.device;

/**
 * Container for a byte array plus a flag.
 */
public final class ByteBlob {
    public final byte[] data;
    public final boolean flag;

    public ByteBlob(byte[] data, boolean flag) {
        // The array reference is stored as passed, so no copy is made.
        this.data = data;
        this.flag = flag;
    }
}
