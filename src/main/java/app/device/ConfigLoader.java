package app.device;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Reads the file at {@link ConfigPath} as trimmed UTF-8 text, or returns the error.
 */
public final class ConfigLoader {

    public static ProbeBase loadConfig(){
        ProbeBase config;
        String text;
        try {
            File file = new File( ConfigPath.INSTANCE.value());
            Charset charset = Charsets.UTF_8;
            // The whole file is read into memory and decoded as UTF-8 before wrapping.
            text = StringsKt.trim((CharSequence) new String(FilesKt.readBytes(file),charset )).toString();
            config = new OkResult(text);
        } catch (Throwable error) {
            config = new ErrResult(error);
        }
        return config;
    }
}
