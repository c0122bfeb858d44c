/*
 * Standalone helpers for StringBuilder concatenation, small arithmetic, RelativeLayout parameter
 * setup, a state check and a barcode format name lookup. The functions share no state and do not
 * call each other. Those that take a StringBuilder append to the caller's builder and return a
 * snapshot of it, so the builder keeps the added text afterwards.
 */
package app.util

import android.net.Uri
import android.widget.RelativeLayout

import java.util.Arrays
import java.util.Locale

import kotlin.math.sin

/**
 * States 1 to 3 are not terminal and 4 and 5 are; any other value throws NullPointerException
 * instead of returning a default.
 */
fun isTerminalState(state: Int): Boolean {
    return when (state) {
        1 -> false
        2 -> false
        3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }
}

fun sinScaled(angle: Double, amplitude: Double, offset: Double): Double {
    return sin(angle) * amplitude + offset
}

/**
 * For example, value 5, base 3, scale 2 and offset 1 give (5 - 3) * 2 + 1 = 5.
 */
fun scaleAndOffset(value: Float, base: Float, scale: Float, offset: Float): Float {
    return (value - base) * scale + offset
}

fun sumInts(a: Int, b: Int, c: Int, d: Int): Int {
    return a + b + c + d
}

/**
 * The single-argument addRule sets a rule that needs no anchor view, and also hands back the same
 * params instance.
 */
fun createRuleParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
    return RelativeLayout.LayoutParams(width, height).also { params -> params.addRule(rule) }
}

/**
 * The offset counts back from the end, so offset 1 returns the last element; offset 0 gives index
 * size, which is out of range and throws IndexOutOfBoundsException.
 */
fun fromEnd(list: List<*>, offset: Int): Any? {
    return list[list.size - offset]
}

fun appendCharAndGet(char: Char, ignored: String, builder: StringBuilder): String {
    builder.append(char)
    return builder.toString()
}

fun concatInt(value: Int, prefix: String): String = StringBuilder(prefix).append(value).toString()

fun concatLong(value: Long, prefix: String): String = StringBuilder(prefix).append(value).toString()

fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun concatUri(prefix: String, uri: Uri): String = StringBuilder(prefix).append(uri).toString()

fun concatTwo(prefix: String, value: String): String = StringBuilder(prefix).append(value).toString()

fun concatThree(prefix: String, value: String, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

/**
 * For example, a builder holding "id=", value 7 and suffix ';' return "id=7;", and the builder now
 * holds that text as well.
 */
fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendLongChar(builder: StringBuilder, value: Long, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendBoolString(builder: StringBuilder, flag: Boolean, suffix: String): String {
    builder.append(flag)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Only the first argSize entries become format arguments, and Arrays.copyOf pads with nulls when
 * argSize exceeds the array length. For example, three args with argSize 2 pass two arguments,
 * while a negative argSize throws NegativeArraySizeException.
 */
fun formatLocalized(args: Array<Any?>, argSize: Int, locale: Locale, format: String, ignored: String): String {
    return String.format(locale, format, *Arrays.copyOf(args, argSize))
}

fun buildStringBuilder(value: Int, prefix: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(value).append(suffix)

fun newBuilderFromSequences(
    prefix: CharSequence,
    suffix: String,
    tail: CharSequence,
    middle: String,
    target: CharSequence,
): StringBuilder = StringBuilder().append(target)

fun newBuilderWithFunction1(
    prefix: CharSequence,
    suffix: String,
    transform: Function1<*, *>,
    middle: String,
    target: CharSequence,
): StringBuilder = StringBuilder().append(target)

fun newBuilderWithFunction2(
    prefix: CharSequence,
    suffix: String,
    transform: Function2<*, *, *>,
    middle: String,
    target: CharSequence,
): StringBuilder = StringBuilder().append(target)

fun newBuilderOfTwo(value: String, suffix: String): StringBuilder =
    StringBuilder().append(value).append(suffix)

fun newBuilderOfThree(prefix: String, value: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(value).append(suffix)

/**
 * The sum is plain Int addition, so Int.MAX_VALUE plus 1 wraps to Int.MIN_VALUE before the
 * function receives it.
 */
fun invokeWithSum(a: Int, b: Int, function: Function1<Int, *>) {
    function.invoke(a + b)
}

/**
 * Codes 1 to 17 map to the names in the order listed. Any other code returns the four-character
 * text "null", so the result is never a Kotlin null.
 */
fun barcodeFormatName(type: Int): String {
    return when (type) {
        1 -> "AZTEC"
        2 -> "CODABAR"
        3 -> "CODE_39"
        4 -> "CODE_93"
        5 -> "CODE_128"
        6 -> "DATA_MATRIX"
        7 -> "EAN_8"
        8 -> "EAN_13"
        9 -> "ITF"
        10 -> "MAXICODE"
        11 -> "PDF_417"
        12 -> "QR_CODE"
        13 -> "RSS_14"
        14 -> "RSS_EXPANDED"
        15 -> "UPC_A"
        16 -> "UPC_E"
        17 -> "UPC_EAN_EXTENSION"
        else -> "null"
    }
}
