package app.device;

import java.io.ByteArrayInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.common.ByteOps;
import app.common.IntOps;
import util.PairFactory;
import app.io.StreamCloser;
import app.io.StreamReader;
import app.random.RandomUtils;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/*
 * Layout: a seed byte; then the version (3), the mode (7 plain, 10 compressed) and the
 * padding length, each added to the seed; then the random padding, a 7-byte XOR key
 * and the payload XOR-ed with that key.
 */
public final class PayloadCodec implements Cipher {

    public final CipherBackend backend;

    public final boolean compressed;

    public final StreamGuard guard;

    public PayloadCodec(DefaultCipherBackend defaultCipherBackend, DefaultCipherBackend defaultCipherBackend2, boolean compressed) {
        this.backend = defaultCipherBackend;
        this.guard = defaultCipherBackend2;
        this.compressed = compressed;
    }

    @Override
    public final byte[] decrypt(byte[] data) {
        Pair pair;
        byte seed = data[0];
        byte versionByte = ByteOps.wrap(data[1]);
        byte seedByte = ByteOps.wrap(seed);
        int version = ByteOps.wrap((byte) IntOps.wrap(IntOps.wrap(versionByte & 255) - IntOps.wrap(seedByte & 255))) & 255;
        byte modeByte = ByteOps.wrap(data[2]);
        byte seedByte2 = ByteOps.wrap(seed);
        int mode = ByteOps.wrap((byte) IntOps.wrap(IntOps.wrap(modeByte & 255) - IntOps.wrap(seedByte2 & 255))) & 255;
        if (version == 3 && CollectionsKt.q(new Integer[]{7, 10}).contains(Integer.valueOf(mode))) {
            byte paddingByte = ByteOps.wrap(data[3]);
            byte seedByte3 = ByteOps.wrap(seed);
            int padding = ByteOps.wrap((byte) IntOps.wrap(IntOps.wrap(paddingByte & 255) - IntOps.wrap(seedByte3 & 255))) & 255;
            int keyEnd = padding + 11;
            byte[] key = kotlin.collections.j.q(data, padding + 4, keyEnd);
            int length = data.length - keyEnd;
            byte[] decoded = new byte[length];
            int offset = data.length - length;
            for (int i5 = 0; i5 < length; i5++) {
                decoded[i5] = (byte) (data[offset + i5] ^ key[i5 % 7]);
            }
            pair = PairFactory.of(decoded, Boolean.valueOf(mode == 10));
        } else {
            pair = PairFactory.of(new byte[0], Boolean.FALSE);
        }
        byte[] payload = (byte[]) pair.a();
        boolean booleanValue = ((Boolean) pair.b()).booleanValue();
        if (payload.length == 0) {
            return payload;
        }
        if (!booleanValue) {
            return payload;
        }
        ((DefaultCipherBackend) this.guard).getClass();
        ProbeBase result;
        try {
            Inflater inflater = new Inflater(true);
            InflaterInputStream inflaterInputStream = new InflaterInputStream(new ByteArrayInputStream(payload), inflater);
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
        return (byte[]) ValueExtractor.valueOrDefault(result, new byte[0]);
    }

    @Override
    public final byte[] encrypt(byte[] data) {
        if (this.compressed) {
            data = (byte[]) ValueExtractor.valueOrNull(((DefaultCipherBackend) this.backend).transform(data));
        }
        if (data == null) {
            return new byte[0];
        }
        boolean compressed = this.compressed;
        Random.Default random = Random.d;
        byte seed = (byte) RandomUtils.nextInt(random, 127);
        int padding = (byte) RandomUtils.nextInt(random, 127) % 128;
        int keyOffset = padding + 4;
        byte[] output = new byte[padding + 11 + data.length];
        output[0] = seed;
        byte seedByte = ByteOps.wrap(seed);
        byte versionByte = ByteOps.wrap((byte) 3);
        int seedValue = IntOps.wrap(seedByte & 255);
        output[1] = ByteOps.wrap((byte) IntOps.wrap(IntOps.wrap(versionByte & 255) + seedValue));
        int mode = compressed ? 10 : 7;
        byte seedByte2 = ByteOps.wrap(seed);
        byte modeByte = ByteOps.wrap((byte) mode);
        int seedValue2 = IntOps.wrap(seedByte2 & 255);
        output[2] = ByteOps.wrap((byte) IntOps.wrap(IntOps.wrap(modeByte & 255) + seedValue2));
        byte seedByte3 = ByteOps.wrap(seed);
        byte paddingByte = ByteOps.wrap((byte) padding);
        int seedValue3 = IntOps.wrap(seedByte3 & 255);
        output[3] = ByteOps.wrap((byte) IntOps.wrap(IntOps.wrap(paddingByte & 255) + seedValue3));
        byte[] paddingBytes = random.c(padding);
        for (int i3 = 0; i3 < paddingBytes.length; i3++) {
            output[i3 + 4] = paddingBytes[i3];
        }
        byte[] key = Random.d.c(7);
        for (int i4 = 0; i4 < 7; i4++) {
            output[i4 + keyOffset] = key[i4];
        }
        int length = key.length + keyOffset;
        for (int i5 = 0; i5 < data.length; i5++) {
            output[length + i5] = (byte) (key[i5 % 7] ^ data[i5]);
        }
        return output;
    }
}
