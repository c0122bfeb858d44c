/*
 * Groups file operations, protocol encoding, byte and path helpers, lazily created shared objects
 * and view-parameter collection behind one class that implements many interfaces. The instance
 * methods delete, move and check files, throwing IOException when the platform reports a failure;
 * kind only affects toString. The companion holds stateless helpers: a binary search over a
 * newline-separated public suffix list, ALPN protocol encoding, base64 and hex decoding into
 * ByteString, string-to-path conversion, and a routine that fills a Bundle from configured
 * parameters or from text found in the view tree.
 */
package ads

import android.os.Bundle
import android.view.View
import bytes.Buffer2
import bytes.ByteString
import bytes.ByteStringChecks
import bytes.PathNode
import certificates.CertificateSource
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.OnSessionTrackingFailedListener
import factories.ProtocolFactory
import guard.ExceptionGuard
import http.HttpProtocol
import listeners.SessionListener
import matcher.CodelessMatcher
import matcher.ViewNode
import modules.ModuleInitializer
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import params.ParamContainer
import params.ViewTextExtractor
import paths.HexDigits
import paths.PathSeparator
import protocols.ProtocolSupplier
import registry.SharedRegistry
import support.ViewPathResolver
import java.io.File
import java.io.IOException

class SystemFileSystem(val kind: Int) : OnSessionTrackingFailedListener, SessionListener, ProtocolSupplier, CertificateSource,
    ModuleInitializer, ProtocolFactory {
    override fun onSessionTrackingFailed(failure: AdjustSessionFailure) {
        failure.toString()
    }

    /**
     * Lazily creates the shared SharedRegistry and publishes it in SharedRegistry.instance. The
     * method-level and block-level locks are both this object's monitor, and later calls return
     * the registry already stored.
     */
    @Synchronized
    override fun getSharedCache(): SharedRegistry {
        var sharedCache: SharedRegistry?
        synchronized(this) {
            sharedCache = SharedRegistry.instance
            if (sharedCache == null) {
                sharedCache = SharedRegistry()
                SharedRegistry.instance = sharedCache
            }
        }
        return sharedCache!!
    }

    /**
     * Returns CodelessMatcher.instance, creating and storing one if it is absent. Every access
     * goes through ExceptionGuard, which receives any throwable instead of letting it propagate.
     * When the guard reports the class disabled, nothing is read, matcher stays null and the final
     * cast throws.
     */
    @Synchronized
    override fun getCodelessMatcher(): CodelessMatcher {
        var current: CodelessMatcher? = null
        if (!ExceptionGuard.isDisabled(CodelessMatcher::class.java)) {
            try {
                current = CodelessMatcher.instance
            } catch (t: Throwable) {
                ExceptionGuard.handle(CodelessMatcher::class.java, t)
            }
        }
        if (current == null) {
            val codelessMatcher = CodelessMatcher()
            if (!ExceptionGuard.isDisabled(CodelessMatcher::class.java)) {
                try {
                    CodelessMatcher.instance = codelessMatcher
                } catch (t: Throwable) {
                    ExceptionGuard.handle(CodelessMatcher::class.java, t)
                }
            }
        }
        var matcher: CodelessMatcher? = null
        if (!ExceptionGuard.isDisabled(CodelessMatcher::class.java)) {
            try {
                matcher = CodelessMatcher.instance
            } catch (t: Throwable) {
                ExceptionGuard.handle(CodelessMatcher::class.java, t)
            }
        }
        return matcher as CodelessMatcher
    }

    companion object {
        @JvmField
        var instance: SystemFileSystem? = null

        /** Binary search over the newline-separated rule list for the rule matching [labels]. */
        fun findRule(publicSuffixListBytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            val exceptionRuleBytes: ByteArray = PublicSuffixDatabase.e
            // The list must be sorted by unsigned byte order, and every rule, including the last,
            // must end with a newline, because the scan for the end of a line reads until it finds
            // one.
            var lo = 0
            var hi =publicSuffixListBytes.size
            while (lo < hi) {
                var mid = (lo + hi) / 2
                // Backs up from the midpoint to the start of its line; on the first line mid
                // reaches -1, and the increment below brings it to 0.
                while (mid > -1 && publicSuffixListBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                mid++
                var end: Int
                var publicSuffixBytes: Int
                var publicSuffixLength: Int

                end = 1
                // end starts at 1 because a rule is at least one byte long; publicSuffixBytes
                // becomes the index of the terminating newline.
                while (true) {
                    if (publicSuffixListBytes[mid + end] != '\n'.code.toByte()) {
                        end++
                    } else {
                        publicSuffixBytes = mid + end
                        publicSuffixLength = publicSuffixBytes - mid
                        break
                    }
                }
                var compareResult: Int
                var currentLabelIndex = labelIndex
                var currentLabel = 0
                var publicSuffixByteIndex = 0
                var expectDot = false
                // Compares the labels from labelIndex onward, joined with dots, against the rule
                // byte by byte as unsigned values; for labels co and uk the sequence is c, o, dot,
                // u, k. The loop stops at the first differing byte, at the end of the rule, or at
                // the end of the last label.
                while (true) {
                    var byte: Int
                    if (expectDot) {
                        expectDot = false
                        byte = '.'.code
                    } else {
                        byte = labels[currentLabelIndex][currentLabel].toInt() and 0xff
                    }
                    compareResult = byte - (publicSuffixListBytes[mid + publicSuffixByteIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    publicSuffixByteIndex++
                    currentLabel++
                    if (publicSuffixByteIndex == publicSuffixLength) {
                        break
                    }
                    if (labels[currentLabelIndex].size == currentLabel) {
                        if (currentLabelIndex == labels.size - 1) {
                            break
                        } else {
                            // currentLabel is set to -1 so that the increment after the dot is
                            // emitted brings it to 0 in the next label.
                            currentLabelIndex++
                            currentLabel = -1
                            expectDot = true
                        }
                    }
                }
                // A differing byte picks the half to search: a smaller label byte moves the upper
                // bound below this line, and a larger one moves the lower bound past its newline.
                if (compareResult < 0) {
                    hi = mid - 1
                } else if (compareResult > 0) {
                    lo = publicSuffixBytes + 1
                } else {
                    // When one is a prefix of the other, the remaining byte counts decide. For
                    // labels co and uk against a rule co, 2 label bytes remain (the dot is not
                    // counted) and 0 rule bytes, so the search moves up; only equal counts return
                    // the rule.
                    val publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex
                    var labelsBytesLeft: Int = labels[currentLabelIndex].size - currentLabel
                    for (i in currentLabelIndex + 1 until labels.size) {
                        labelsBytesLeft += labels[i].size
                    }
                    if (labelsBytesLeft < publicSuffixBytesLeft) {
                        hi = mid - 1
                    } else if (labelsBytesLeft > publicSuffixBytesLeft) {
                        lo = publicSuffixBytes + 1
                    } else {
                        return String(
                            publicSuffixListBytes,
                            mid,
                            publicSuffixLength,
                            Charsets.UTF_8
                        )
                    }
                }
            }
            // null means no rule in the list matches the labels exactly.
            return null
        }

        /** Whether the path's text is not blank. */
        fun hasPath(path: PathNode): Boolean = !path.path().isBlank()

        /**
         * HTTP_1_0 is dropped by identity comparison; the remaining protocols keep their order.
         */
        fun alpnProtocolNames(protocols: List<HttpProtocol>): ArrayList<String> =
            protocols
                .filter { it !== HttpProtocol.HTTP_1_0 }
                .mapTo(ArrayList()) { it.protocolName }

        /**
         * Builds the length-prefixed list form used by ALPN: each name is written as one length
         * byte followed by its UTF-8 bytes, so a two-character name takes three bytes.
         */
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val result = Buffer2()
            for (protocol in alpnProtocolNames(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        /**
         * Android runtimes report Dalvik as java.vm.name, so this is true on Android and false on
         * a desktop JVM.
         */
        fun isDalvik() = System.getProperty("java.vm.name") == "Dalvik"

        fun String.encodeUtf8(): ByteString {
            val byteString = ByteString(toByteArray(Charsets.UTF_8))
            byteString.utf8 = this
            return byteString
        }

        /**
         * Accepts both the standard alphabet (+ and /) and the URL-safe one (- and _), and skips
         * whitespace anywhere. It returns null on any other character or when the final group has
         * only one character.
         */
        fun String.decodeBase64(): ByteString? {
            // Ignore padding.
            var limit = length
            // Trailing = and whitespace are trimmed from the end only; an = anywhere else is
            // rejected by the character check below.
            while (limit > 0) {
                val c = this[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            // word gathers 6 bits per character, and every fourth character flushes its 24 bits as
            // three bytes. Eight characters of input give an out array of 8*6/8 = 6 bytes and fill
            // it exactly.
            var word = 0
            for (pos in 0 until limit) {
                val c = this[pos]

                val bits: Int
                when (c) {
                    in 'A'..'Z' -> bits = c.code - 'A'.code
                    in 'a'..'z' -> bits = c.code - 'a'.code + 26
                    in '0'..'9' -> bits = c.code - '0'.code + 52
                    '+', '-' -> bits = 62
                    '/', '_' -> bits = 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }

                // Append this char to the word.
                word = word shl 6 or bits

                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our byte array too large, that's unfortunate.
            return if (outCount == out.size) {
                ByteString(out)
            } else {
                ByteString(out.copyOf(outCount))
            }
        }

        /**
         * Each pair of characters becomes one byte: the first digit value fills the high four bits
         * and the second the low four, so digit values 1 and 15 give 16 + 15 = 31. An odd-length
         * string fails with IllegalArgumentException; whether a character is valid is left to
         * HexDigits.digitValue.
         */
        fun decodeHex(s: String): ByteString {
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val d1 = HexDigits.digitValue(s[i * 2]) shl 4
                val d2 = HexDigits.digitValue(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        /**
         * Passes false for normalize, so PathSeparator receives the path text of the file as
         * written.
         */
        fun fileToPath(file: File): PathNode = file.toString().pathOf(false)

        fun String.pathOf(normalize: Boolean): PathNode {
            val buffer = Buffer2()
            buffer.writeUtf8(this)
            return PathSeparator.toPath(buffer, normalize)
        }

        /**
         * copyOfRange gives the ByteString its own array, so later writes to the receiver do not
         * change it.
         */
        fun ByteArray.toByteString(): ByteString {
            ByteStringChecks.checkOffsets(size, 0, size)
            return ByteString(copyOfRange(0, size))
        }

        /**
         * Builds a Bundle with one string for each parameter that yields a value. A non-empty
         * literal value wins. Otherwise the parameter's view-path nodes are resolved from hostView
         * when its type is relative and from rootView in every other case, and the first matched
         * view with non-empty extracted text supplies the value. Parameters that yield neither are
         * left out of the bundle.
         */
        fun collectBundleParams(
            container: ParamContainer,
            rootView: View,
            hostView: View
        ): Bundle {
            val bundle = Bundle()

            container.parameters
                .forEach {
                    val value = it.value
                    val key = it.key
                    if (!value.isNullOrEmpty()) {
                        bundle.putString(key, it.value)
                        return@forEach
                    }

                    val nodes = it.nodes
                    if (nodes.size > 0) {
                        val matchedViews: List<ViewNode> = if (it.type == "relative") {
                            ViewPathResolver.findViews(
                                hostView, nodes, 0, -1, hostView.javaClass.simpleName
                            )
                        } else {
                            ViewPathResolver.findViews(
                                rootView, nodes, 0, -1, rootView.javaClass.simpleName
                            )
                        }
                        // return@run ends only the scan over this parameter's matched views; the
                        // outer forEach goes on with the next parameter.
                        run {
                            matchedViews.forEach { node ->
                                if (node.text() == null) return@forEach
                                val text: String =
                                    ViewTextExtractor.extract(node.text())
                                if (text.isNotEmpty()) {
                                    bundle.putString(key, text)
                                    return@run
                                }
                            }
                        }
                    }
                }
            return bundle
        }
    }

    /**
     * A file that is already absent counts as deleted; IOException is raised only when delete
     * fails and the file still exists.
     */
    override fun deleteFile(file: File) {
        if (file.delete() || !file.exists()) {
            return
        } else {
            throw IOException("failed to delete $file")
        }
    }

    /**
     * The target is removed first so that renameTo can take its name. If that delete fails, the
     * IOException comes from deleteFile and from is left in place.
     */
    override fun moveFile(
        from: File,
        to: File,
    ) {
        deleteFile(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    /**
     * Deletes everything inside directory depth first, emptying each subdirectory before removing
     * it, but leaves directory itself in place. A null listFiles result, for something that is not
     * a directory or cannot be read, raises IOException. The first entry that cannot be deleted
     * stops the walk with an IOException and leaves later entries untouched.
     */
    override fun deleteRecursively(directory: File) {
        val files =
            directory.listFiles() ?: throw IOException("not a readable directory: $directory")

        for (file in files) {
            if (file.isDirectory) {
                deleteRecursively(file)
            }

            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    override fun fileExists(file: File) = file.exists()

    /**
     * Only kind 4 has a fixed name; every other kind uses the default Object string.
     */
    override fun toString(): String = when (kind) {
        4 -> "FileSystem.SYSTEM"
        else -> super.toString()
    }
}
