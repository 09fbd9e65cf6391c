/*
 * Computes SHA-256 and SHA-512 digests, either as raw bytes or as uppercase hexadecimal strings.
 * Every overload goes through a *Bytes function, which obtains a fresh MessageDigest per call, so
 * no digest state is shared between calls. The hex form comes from a private encoder that indexes
 * a 16-character table. The deprecated nullable variant returns null when the algorithm is
 * unavailable instead of throwing.
 */
package com.example.jobify.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Hashing {

  private val DIGITS_UPPER = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8',
    '9', 'A', 'B', 'C', 'D', 'E', 'F')

  @Throws(NoSuchAlgorithmException::class)
  fun sha256(data: ByteArray): String {
    return sha256Bytes(data).encodeHex().concatToString()
  }

  @Throws(NoSuchAlgorithmException::class)
  fun sha256(text: String): String {
    // String input is encoded with toByteArray's default UTF-8 before hashing.
    return sha256Bytes(text.toByteArray()).encodeHex().concatToString()
  }

  @Throws(NoSuchAlgorithmException::class)
  fun sha256Bytes(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

  @Throws(NoSuchAlgorithmException::class)
  fun sha512(data: ByteArray): String {
    return sha512Bytes(data).encodeHex().concatToString()
  }

  @Throws(NoSuchAlgorithmException::class)
  fun sha512(text: String): String {
    return sha512Bytes(text.toByteArray()).encodeHex().concatToString()
  }

  @Throws(NoSuchAlgorithmException::class)
  fun sha512Bytes(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-512").digest(data)

  private fun ByteArray.encodeHex(): CharArray = encodeHex(DIGITS_UPPER)

  private fun ByteArray.encodeHex(toDigits: CharArray): CharArray {
    val output = CharArray(this.size shl 1)
    var index = 0

    for (byte in this) {
      // Two characters per byte, high nibble first: 0x3C gives (60 and 240) ushr 4 = 3, then 60
      // and 15 = 12, so "3C". Masking after toInt keeps negative bytes in the 0–15 range.
      output[index++] = toDigits[(byte.toInt() and 240).ushr(4)]
      output[index++] = toDigits[byte.toInt() and 15]
    }

    return output
  }

  @Deprecated(
    message = "!!! DO NOT USE !!!",
    replaceWith = ReplaceWith("sha512")
  )
  fun sha512Nullable(string: String): String? {
    return try {
      hash(string, MessageDigest.getInstance("SHA-512"))
    } catch (exception: NoSuchAlgorithmException) {
      null
    }
  }

  @Deprecated(
    message = "!!! DO NOT USE !!!",
    replaceWith = ReplaceWith("sha512")
  )
  private fun hash(string: String, md: MessageDigest): String {
    md.update(string.toByteArray())
    return md.digest().joinToString("") { Integer.toHexString(it.toInt() and 0xFF) }.uppercase()
  }

}
