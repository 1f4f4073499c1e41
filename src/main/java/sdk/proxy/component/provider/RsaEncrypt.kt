package sdk.proxy.component.provider

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA (PKCS#1 v1.5) under the public key the app gives as meta-data "ft_provider_public_key"
 * (Base64 of the X.509 key); the result is Base64. Without a usable key the result is "".
 */
object RsaEncrypt {
    private const val KEY_META_DATA = "ft_provider_public_key"

    @JvmStatic
    fun encrypt(context: Context, content: String): String {
        return try {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val key = appInfo.metaData?.getString(KEY_META_DATA) ?: return ""
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
