/*
 * Carries two forms of one message, the dbMessage and serverMessage texts, together with whether
 * masking was applied and the marker text. MessageValidator decides which form each field
 * receives. Both texts are logged only through Logger's mask.
 */
package app.support;

import logging.Logger;

public class MaskedMessage {

    public String dbMessage;
    public String serverMessage;
    public boolean masked;
    public String maskText;

    public MaskedMessage(String dbMessage, String serverMessage, boolean masked, String maskText) {
        this.dbMessage = dbMessage;
        this.serverMessage = serverMessage;
        this.masked = masked;
        this.maskText = maskText;

        Logger.instance.debug("MaskedMessage", "dbMessage: " + Logger.instance.mask(dbMessage) + ", serverMessage: " + Logger.instance.mask(serverMessage) + ", isMasked: " + masked);
    }

    public String getDbMessage() {
        return dbMessage;
    }

    public String getMaskText() {
        return maskText;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public boolean isMasked() {
        return masked;
    }

    public void setDbMessage(String dbMessage) {
        this.dbMessage = dbMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
        Logger.instance.verbose("MaskedMessage", "dbMessage------> " + Logger.instance.mask(this.dbMessage));
    }
}
