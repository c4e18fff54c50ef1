/*
 * Stand-in for native-lib, the app's own missing native library behind
 * com.vellaria.cn.app.utils.Keys. Robolectric, the app's host here, turns System.loadLibrary into a
 * no-op and Keys' external functions into plain methods, so this shadow (registered in
 * src/test/resources/robolectric.properties) answers them: fixed local keys, one per function and
 * build name, which the local stand-ins take like any other key.
 */
package stubs.device;

import com.vellaria.cn.app.utils.Keys;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Keys.class)
public class ShadowKeys {
    private static String key(String what, String name) {
        return "local-" + what + "-" + name;
    }

    @Implementation public String getApiKey(String name) { return key("api", name); }
    @Implementation public String getAirshipKey(String name) { return key("airship-key", name); }
    @Implementation public String getAirshipSecret(String name) { return key("airship-secret", name); }
    @Implementation public String getFingerprintKey(String name) { return key("fingerprint", name); }
    @Implementation public String getIOvationKey(String name) { return key("iovation", name); }
    @Implementation public String getAppsFlyerKey() { return key("appsflyer", "release"); }
    /** App Center reads its key as an app secret, which has the form of a UUID. */
    @Implementation public String getAppCenterKey(String name) { return UUID.nameUUIDFromBytes(key("appcenter", name).getBytes()).toString(); }
    @Implementation public String getMFeedsKey(String name) { return key("mfeeds", name); }
    @Implementation public String getLiveChatLicenseId(String name) { return key("livechat", name); }
}
