/*
 * Masks message text using two regexes taken from feature flags, one for real-time masking and one
 * for client-only masking. Each has its own mask character from string resources and a marker
 * passed to the constructor. validateMessage tries real-time masking first and falls back to
 * client-only masking only when real-time found no match. When neither masking applies, or
 * shouldRTMask is false, it returns an unmasked result. Both paths use maskMatches to rewrite the
 * matched text.
 */
package app.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdedex.infra.Infra;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import config.FeatureFlags;
import infra.FeatureKeys;
import infra.StringKeys;
import logging.Logger;

public class MessageValidator {

    public final boolean realTimeMaskingEnabled;
    /**
     * The field is set from the flag when the object is created. The constructor argument can then
     * force it off, but never on.
     */
    public boolean clientOnlyMaskingEnabled = FeatureFlags.getBoolean(FeatureKeys.enable_client_only_masking);
    public Pattern clientOnlyPattern = null;
    public Pattern realTimePattern = null;

    public final String clientOnlyMaskCharacter;

    public final String realTimeMaskCharacter;

    public final String realTimeMaskMarker;
    public final String clientOnlyMaskMarker;

    public MessageValidator(boolean disableClientOnlyMasking, String realTimeMaskMarker, String clientOnlyMaskMarker) {
        realTimeMaskingEnabled = FeatureFlags.getBoolean(FeatureKeys.enable_real_time_masking);

        if (disableClientOnlyMasking) {
            clientOnlyMaskingEnabled = false;
        }
        String pattern = FeatureFlags.getString(StringKeys.client_only_masking_regex);
        // An empty or invalid regex leaves the pattern null, which disables that masking path
        // without making construction fail.
        if (!TextUtils.isEmpty(pattern)) {
            try {
                clientOnlyPattern = Pattern.compile(pattern);
            } catch (PatternSyntaxException e) {
                Logger.instance.warn("MessageValidator", "Client only masking regex is invalid. aborting.", e);
                clientOnlyPattern = null;
            }
        }
        pattern = FeatureFlags.getString(StringKeys.real_time_masking_regex);
        if (!TextUtils.isEmpty(pattern)) {
            try {
                realTimePattern = Pattern.compile(pattern);
            } catch (PatternSyntaxException e) {
                Logger.instance.warn("MessageValidator", "Real time masking regex is invalid. aborting.", e);
                realTimePattern = null;
            }
        }
        clientOnlyMaskCharacter = Infra.instance.getContext().getString(StringKeys.client_only_mask_character);
        realTimeMaskCharacter = Infra.instance.getContext().getString(StringKeys.real_time_mask_character);

        this.realTimeMaskMarker = realTimeMaskMarker;
        this.clientOnlyMaskMarker = clientOnlyMaskMarker;
    }

    @NonNull
    public final MaskedMessage createUnmasked(String message) {
        // Both text fields hold the original message, masked is false and there is no marker.
        return new MaskedMessage(message, message, false, null);
    }

    public final MaskedMessage clientOnlyMask(String message) {
        // Each match becomes a run of mask characters as long as that match. With matches
        // "1234" and "56", they become four and two mask characters.
        if (clientOnlyMaskingEnabled && clientOnlyPattern != null && clientOnlyMaskCharacter != null) {
            Matcher clientOnlyMatcher = clientOnlyPattern.matcher(message);
            if (clientOnlyMatcher.find()) {
                String serverMessage = maskMatches(clientOnlyMatcher, message, clientOnlyMaskCharacter);
                // For client-only masking, the first field (dbMessage) receives the masked text
                // and serverMessage keeps the original. With pattern \d{4} and mask character "*",
                // "pin 1234" gives dbMessage "pin ****" and serverMessage "pin 1234".
                return new MaskedMessage(serverMessage, message, true, clientOnlyMaskMarker);
            }
        }
        return null;
    }

    public MaskedMessage validateMessage(String message, boolean shouldRTMask) {
        MaskedMessage maskedMessage = null;
        // shouldRTMask gates both paths. clientOnlyMask also checks its own flag, so
        // realTimeMaskingEnabled alone does not turn on client-only masking.
        if ((clientOnlyMaskingEnabled || realTimeMaskingEnabled) && shouldRTMask) {
            maskedMessage = realTimeMask(message);
            if (maskedMessage == null) {
                maskedMessage = clientOnlyMask(message);
            }
            if (maskedMessage != null) {
                return maskedMessage;
            }
        }
        return createUnmasked(message);
    }

    public final MaskedMessage realTimeMask(String message) {
        if (realTimeMaskingEnabled && realTimePattern != null && realTimeMaskCharacter != null) {
            Matcher realTimeMatcher = realTimePattern.matcher(message);
            if (realTimeMatcher.find()) {
                message = maskMatches(realTimeMatcher, message, realTimeMaskCharacter);
                // Both fields receive the masked text, so the original is not kept in the result.
                return new MaskedMessage(message, message, true, realTimeMaskMarker);
            }
        }
        return null;
    }

    // The matcher must already be positioned on its first match.
    private static String maskMatches(Matcher matcher, String message, String maskCharacter) {
        // Copies the text between matches and appends the mask string once per matched character.
        // With \d and "*", "a12b3" becomes "a**b*". A two-character mask string doubles the length
        // of each masked run.
        StringBuilder masked = new StringBuilder();
        int last = 0;
        do {
            int start = matcher.start();
            int end = matcher.end();
            masked.append(message, last, start);
            while (start < end) {
                masked.append(maskCharacter);
                start++;
            }
            last = end;
        } while (matcher.find());
        masked.append(message.substring(last));
        return masked.toString();
    }
}
