package app.device;

public class ByteResult {

    public final byte[] bytes;

    public ByteResult(byte[] bytes) {
        this.bytes = bytes;
    }
}
