/*
 * Encrypts the columns of message ContentValues in place. It stamps the current encryption version
 * into encryptVer and replaces text and metadata with ValueCipher output. encryptCommand picks a
 * command's ContentValues by its numeric type and sends each set through encryptValues.
 */
package app.messaging2

import android.content.ContentValues
import app.command.Command
import app.command.InsertCommand
import app.command.PairedCommand
import app.command.UpdateCommand
import com.evdedex.infra.controller.DBEncryptionService
import com.evdedex.infra.utils.EncryptionVersion

object MessageEncryption {

    fun encryptValues(messageValues: ContentValues): ContentValues {
        // The version is read once per call, so the stored encryptVer and both ciphertexts always
        // agree.
        val type: EncryptionVersion = DBEncryptionService.currentVersion()
        // Stored as the enum ordinal even when neither text nor metadata is present, so reordering
        // EncryptionVersion constants would change what stored rows mean.
        messageValues.put("encryptVer", type.ordinal)

        val content = messageValues.getAsString("text")
        // A missing or null column is left as it is and not encrypted.
        if (content != null) {
            val encryptedContent = ValueCipher.encrypt(type, content)
            messageValues.put("text", encryptedContent)
        }

        val metadata = messageValues.getAsString("metadata")
        if (metadata != null) {
            val encryptedMetadata = ValueCipher.encrypt(type, metadata)
            messageValues.put("metadata", encryptedMetadata)
        }

        // Returns the same instance it changed, so either reference sees the ciphertext.
        return messageValues
    }

    fun encryptCommand(command: Command) {
        // Types 0, 1 and 2 go with insert, update and paired commands; any other type, or a failed
        // safe cast, leaves the command unchanged.
        when (command.type) {
            0 -> {
                val insertCommand = command as? InsertCommand
                insertCommand?.values()?.let { encryptValues(it) }
            }
            1 -> {
                val updateCommand = command as? UpdateCommand
                updateCommand?.values()?.let { encryptValues(it) }
            }
            2 -> {
                val pairCommand = command as? PairedCommand
                // Each half of a paired command is encrypted separately and gets its own
                // encryptVer stamp.
                pairCommand?.firstValues()?.let { encryptValues(it) }
                pairCommand?.secondValues()?.let { encryptValues(it) }
            }
        }
    }

}
