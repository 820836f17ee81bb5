/*
 * Encrypts a string with one of two embedded RSA public keys and returns the ciphertext as Base64
 * text. encodeString reads AppLocalData.instance.cEnd to pick a key string, and loadPublicKey
 * decodes that string from Base64 and parses it as an X.509 key. The parsed key is stored in the
 * shared publicKey field, and encryptData uses it for PKCS#1 v1.5 encryption. On API 26 and later
 * java.util.Base64 does the Base64 work, and below that Base64Utils does it. A key that fails to
 * parse throws an Exception, while a failed encryption only yields null.
 */
package com.dormenia.conference.android.base.utils

import android.os.Build
import com.dormenia.conference.android.base.AppLocalData
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.KeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtils {
    private const val RSA = "RSA"
    /**
     * Encryption is a single block, so the UTF-8 bytes of the input can be at most the key's
     * modulus length minus 11 bytes, or doFinal throws.
     */
    private const val TransForMation = "RSA/None/PKCS1Padding"
    /**
     * Reassigned on every encodeString call, so it holds the most recently chosen key.
     */
    private var publicKey: PublicKey? = null


    //公钥主服务器
     var publics: String =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuOiB96yfpo40t+KwoOd+NX9r2SSBs2EefP6QFQynsvQE5VxK+dlrok2Zl/RaRo7Nkmb/Vqq/P4uG9L8rW+JdmF8YOdeMjv13zKhB5ulKfjDBEIBZIxYcOcftIEAM1cNQUNWSKtQE/V+4h4SnIFLrJ+++VPkkXZmhG7eFrsfMFsNxpK/2yAWAKCOmc5NQPNCvYaNwaUdNmy5LdBvV7Wq6K05gTTCi7YMSovzTuk0fvboZcDs0EHBsCIhXnB8K9heva+x1k8JM6J6MzHFW70CMWpmUS7cD7PT2feii3pqvcGRu81Qq6yjYZbKflXEO63l4EY3xpnI8AJqq5X3ucThK9QIDAQAB"

    //公钥C端
    var cPublics: String =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp78CrgMIPpSMpVcghYGaCfLctpkQBw0NoQfwRrwgZ91QAS4vWWUPuVotZeFl/ol8us20samS0ViFpo48S6B1QAPmrr5cydwToS2lxh2AsEv4JjRIFwrg7Cry9u/2RmfIGx6UI6FLRMQvn/rPmKJuOaDR5pMxpEOuOIeBwxIZSFRUwQ6JElwZgkGDV92i2oDDqGYzuq7yikDwAMeGnZ3tGH4cAf/V4rU7tF1+egoL2aM9Fni/5/7fHQmrwZCbteSmrAy3qydaA2MD4G9WV+vPAlMZmec8P1hllB4MhkOjynoImD9r7P2HRQqj3oUJ8kUUM/h3KoNgV0n0Xjc9aVcG8wIDAQAB"

    /**
     * 加载公钥
     *
     * @param publicKeyStr 公钥数据字符串
     * @throws Exception 加载公钥时产生的异常
     */
    @Throws(Exception::class)
    fun loadPublicKey(publicKeyStr: String?): PublicKey {
        return try {
            // On this path a null string raises NullPointerException, which is reported below as
            // empty key data; invalid Base64 raises IllegalArgumentException, which none of the
            // catch blocks here handles.
            val buffer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.util.Base64.getDecoder().decode(publicKeyStr)
            } else {
                // Here a null string becomes an empty array instead of throwing, so the failure
                // shows up later, during key parsing, and not as the null case.
                publicKeyStr?.let {
                    Base64Utils.decode(it)
                } ?: ByteArray(0)
            }
            val keyFactory = KeyFactory.getInstance(RSA)
            val keySpec: KeySpec = X509EncodedKeySpec(buffer)
            // The cast requires an RSA key.
            keyFactory.generatePublic(keySpec) as RSAPublicKey
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("无此算法")
        } catch (e: InvalidKeySpecException) {
            throw Exception("公钥非法")
        } catch (e: NullPointerException) {
            throw Exception("公钥数据为空")
        }
    }


    /**
     * 公钥 加密
     *
     * @param data            需要加密的数据
     * @param publicKey 公钥
     * @return ByteArray?
     */
    private fun encryptData(data: String, publicKey: PublicKey?): ByteArray? {
        var output: ByteArray? = null
        try {
            val cipher = Cipher.getInstance(TransForMation)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            output = cipher.doFinal(data.toByteArray())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return output
    }


    /**
     * Exceptions thrown by loadPublicKey pass straight through to the caller; null is returned
     * only when encryption fails.
     */
    fun encodeString(content: String): String? {
        //取公钥
        publicKey = if (AppLocalData.instance.cEnd.isNotBlank()) loadPublicKey(cPublics) else loadPublicKey(
            publics)
        var encodedContent: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encryptData(content, publicKey)?.let {
                encodedContent = java.util.Base64.getEncoder().encodeToString(it)
            }
        } else {
            encryptData(content, publicKey)?.let {
                encodedContent = Base64Utils.encode(it)
            }
        }
        return encodedContent
    }

}
