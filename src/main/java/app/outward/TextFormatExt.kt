@file:JvmName("TextFormatExt")

package app.outward

/** Kotlin forms of TextFormatKt's helpers, called as `value.valueOrDash()` and `joinWithDash(a, b)`. */
fun String?.valueOrDash(): String = TextFormatKt.valueOrDash(this)

fun joinWithDash(first: String?, second: String?): String = TextFormatKt.joinWithDash(first, second)
