/*
 * Carries the temp_url_sig and temp_url_expires pair, read from message JSON or a URL query, and
 * writes both onto a Uri.Builder in appendParams.
 */
package conversation.response;

import android.net.Uri;

import org.json.JSONObject;

public class TempUrlParams {
    public String signature;
    public String expires;

    public TempUrlParams(JSONObject messageDetails) {
        // Missing JSON keys give empty strings, while the Uri constructor gets null for a missing
        // parameter.
        signature = messageDetails.optString("temp_url_sig");
        expires = messageDetails.optString("temp_url_expires");
    }

    public TempUrlParams(Uri url) {
        signature = url.getQueryParameter("temp_url_sig");
        expires = url.getQueryParameter("temp_url_expires");
    }

    public void appendParams(Uri.Builder builder) {
        builder.appendQueryParameter("temp_url_sig", signature);
        builder.appendQueryParameter("temp_url_expires", expires);
    }
}
