package unnamed

import android.util.Base64
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    private const val ALGORITHM = "AES"

    val scrk = "SECRET_KEY_PLACEHOLDER"

  private fun getKeyFromPassword(password: String): SecretKey {
        // Converte a senha para bytes (obter a chave)
        val keyBytes = password.toByteArray(Charsets.UTF_8)
        // Garante que a chave tenha o tamanho correto (16 bytes para AES)
        val truncatedKeyBytes = Arrays.copyOf(keyBytes, 16)

        return SecretKeySpec(truncatedKeyBytes, ALGORITHM)
    }

    // Função de DESCRIPTOGRAFIA
    fun decrypt(encryptedText: String, secret: String): String {
        val secretKeySpec = getKeyFromPassword(secret)
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)

        // Decodifica da Base64 para bytes criptografados
        val encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT)

        // Descriptografa e converte os bytes resultantes de volta para String
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        return String(decryptedBytes, Charsets.UTF_8)
    }

    // Função de CRIPTOGRAFIA
    fun encrypt(text: String, secret: String): String {
        val secretKeySpec = getKeyFromPassword(secret)
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)

        val encryptedBytes = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        // Codifica os bytes criptografados para Base64 String
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }
}
