package app.device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one named number out of a command's text output (ResultResolver): the first whole number
 * that follows the name on its line.
 */
public final class TimestampParser {

    public static ProbeBase parseTimestamp(TimestampParser parser, String output, String name) {
        try {
            Matcher m = Pattern.compile(Pattern.quote(name) + "[^\\d\\r\\n]*?(-?\\d+)").matcher(output);
            if (!m.find()) {
                throw new IllegalArgumentException(name + " not found");
            }
            return new OkResult(Long.parseLong(m.group(1)));
        } catch (Throwable error) {
            return new ErrResult(error);
        }
    }
}
