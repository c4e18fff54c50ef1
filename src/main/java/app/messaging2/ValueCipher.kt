package app.messaging2

import android.util.Base64
import com.evdedex.infra.Infra
import com.evdedex.infra.utils.EncryptionVersion
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a value of a message row for the database. NONE keeps the text; VERSION_1 is AES-GCM
 * with the key of [com.evdedex.infra.controller.DBEncryptionService], the random IV in front,
 * in Base64.
 */
object ValueCipher {
    private const val IV_SIZE = 12

    fun encrypt(version: EncryptionVersion, value: String): String = when (version) {
        EncryptionVersion.NONE -> value
        EncryptionVersion.VERSION_1 -> {
            val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Infra.instance.getDbEncryptionService().key(), "AES"), GCMParameterSpec(128, iv))
            Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }
    }
}
