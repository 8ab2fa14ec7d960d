/*
 * Extension and top-level helpers that wrap Kotlin string functions with fixed delimiters, limits
 * or flags: substring cuts, searches, comparisons, padding, repeat, split and replace. Java
 * callers see these functions on the class StringsExtrasKt. None of them keeps state.
 */
@file:JvmName("StringsExtrasKt")

package kotlin.text

import kotlin.random.Random

public fun String.A(): String {
	// Returns the text after the last '.', or the whole string if there is none: "a.b.c" gives
	// "c".
	return substringAfterLast('.')
}

public fun String.B(): String {
	return substringBefore('!')
}

public fun String.C(): String {
	return substringBefore("#")
}

public fun String.D(): String {
	// Returns the text before the last '.', or the whole string if there is none: "a.b.c" gives
	// "a.b".
	return substringBeforeLast(".")
}

public fun String.E(): String {
	// Returns at most the first 127 characters; a shorter string comes back unchanged.
	return take(127)
}

public fun String.a(): Boolean {
	// The match ignores case, so "UNIQUE" also counts.
	return contains("unique", true)
}

public fun CharSequence.b(string: String): Boolean {
	return contains(string)
}

public fun String.c(char: Char): Boolean {
	return contains(char)
}

public fun String.d(): String {
	return drop(1)
}

public fun String.e(char: Char): Boolean {
	return endsWith(char)
}

public fun String.f(suffix: String): Boolean {
	return endsWith(suffix)
}

public infix fun String?.g(other: String?): Boolean {
	// Null-safe and case-insensitive: two nulls are equal, and null is never equal to a non-null
	// string.
	return equals(other, true)
}

public infix fun String?.h(other: String?): Boolean {
	return equals(other)
}

public fun String.i(): Int {
	return lastIndex
}

public fun String.j(): Int {
	return indexOf("*")
}

// A set bit in mask falls back to searching from the start.
public fun String.k(char: Char, startIndex: Int, mask: Int): Int {
	// Returns -1 when char is not found at or after the start position.
	return indexOf(char, if (mask and 2 != 0) 0 else startIndex)
}

public fun String.l(): Int {
	return lastIndexOf(')')
}

public fun String.m(string: String): Int {
	return lastIndexOf(string)
}

public fun n(length: Int, string: String): String {
	// Pads with '.' on the right up to length: "ab" with 5 gives "ab...". A string that is already
	// long enough is returned unchanged.
	return string.padEnd(length, '.')
}

public fun o(random: Random): Char {
	// Picks one character of the fixed string, using the given Random.
	return "23456789abcdefghjkmnpqrstvwxyz".random(random)
}

public fun p(thisOffset: Int, length: Int, other: String): Boolean {
	// Compares length characters of other, from thisOffset, with the start of "Infinity", ignoring
	// case. For example, other "-inf" with offset 1 and length 3 gives true.
	return other.regionMatches(thisOffset, "Infinity", 0, length, true)
}

public fun q(count: Int): String {
	// q(3) gives "[][][]", and q(0) gives an empty string.
	return "[]".repeat(count)
}

public fun String.r(oldValue: Char, newValue: Char): String {
	return replace(oldValue, newValue)
}

public fun String.s(oldValue: String, newValue: String): String {
	return replace(oldValue, newValue)
}

public fun String.t(vararg delimiters: Char): List<String> {
	return split(*delimiters)
}

public fun String.u(vararg delimiters: String): List<String> {
	return split(*delimiters)
}

public fun String.v(): Boolean {
	return startsWith('-')
}

public fun String.w(prefix: String): Boolean {
	return startsWith(prefix)
}

public fun String.x(): String {
	return substringAfter('$')
}

public fun String.y(delimiter: String): String {
	return substringAfter(delimiter)
}

public fun String.z(): String {
	// Unlike A, this returns "" when the string has no '.'.
	return substringAfterLast('.', "")
}
