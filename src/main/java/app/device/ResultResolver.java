/*
 * Runs a command built from a marker value and the given key, then reads three named long fields
 * from its output with TimestampParser and packs them into a LongTriple.
 */
package app.device;

import com.fingerprintjs.android.fpjs_pro_internal.e_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * Runs a command with the given key and parses three long values from its output.
 * Returns the error of the command or of the first failed parse.
 */
public final class ResultResolver {

    public final TimestampParser storage;
    public ResultResolver(TimestampParser storage) {
        this.storage = storage;
    }

    /**
     * A failed command's ErrResult is returned unchanged. Otherwise the method returns the
     * ErrResult of the first failed parse, or an OkResult holding the triple.
     */
    public final ProbeBase resolveValue(String key) {
        ProbeBase result = ShellCommandRunner.runCommand(CollectionsKt.listOf(new String[]{DefaultMarkerC2.INSTANCE.value(), key}));
        if (result instanceof OkResult) {
            String stringOutput = (String) ((OkResult) result).value;
            TimestampParser parser = storage;
            // Cleared so that, if an e_2 reaches the catch before any error is stored, the method
            // returns null.
            result = null;

            try {
                // Fields are parsed in order and the first failure stops the rest. For example, if
                // this parse succeeds but the next one returns an ErrResult, that error is
                // returned and the third field is never parsed.
                ProbeBase utimeResult = TimestampParser.parseTimestamp(parser,stringOutput,DefaultMarkerI2.INSTANCE.value());
                long utime;
                if( utimeResult instanceof OkResult) {
                    utime = ((Number) ((OkResult)utimeResult).value).longValue();
                }
                else if ( utimeResult instanceof  ErrResult){
                    result = (ErrResult) utimeResult;
                    // The error is stored before the throw so that the catch can return it.
                    throw e_2.d;
                }
                else {
                    throw new NoWhenBranchMatchedException();
                }

                ProbeBase atimeResult = TimestampParser.parseTimestamp(parser,stringOutput,DefaultMarkerB6.INSTANCE.value());
                long atime;

                if( atimeResult instanceof OkResult) {
                    atime = ((Number) ((OkResult)atimeResult).value).longValue();
                }
                else if ( atimeResult instanceof  ErrResult){
                    result = (ErrResult) atimeResult;
                    throw e_2.d;
                }
                else {
                    throw new NoWhenBranchMatchedException();
                }

                ProbeBase ltimeResult = TimestampParser.parseTimestamp(parser,stringOutput,DefaultMarkerA6.INSTANCE.value());
                long ltime;

                if( ltimeResult instanceof OkResult) {
                    ltime = ((Number) ((OkResult)ltimeResult).value).longValue();
                }
                else if ( ltimeResult instanceof  ErrResult){
                    result = (ErrResult) ltimeResult;
                    throw e_2.d;
                }
                else {
                    throw new NoWhenBranchMatchedException();
                }

                // Reached only when all three parses returned an OkResult.
                LongTriple idk = new LongTriple(utime, atime, ltime);
                result = new OkResult(idk);

            } catch (e_2 exceptionResult) {
                if (result == null) {
                    result = null;
                }
            }
        } else {
            // ProbeBase is sealed to OkResult and ErrResult, so this branch is not expected to
            // run.
            if (!(result instanceof ErrResult)) {
                throw new NoWhenBranchMatchedException();
            }
        }
        return result;
    }
}
