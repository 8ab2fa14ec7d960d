/*
 * Extension wrappers over standard collection calls: bulk add, predicate removal and retention, a
 * size estimate, first, min and single lookups, conversion to primitive arrays, zip and string
 * joining. Each forwards directly and keeps no state. Only h adds logic of its own, turning mask
 * bits into joinToString defaults.
 */
package kotlin.collections

import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

public fun MutableCollection<Any?>.a(elements: Iterable<Any?>) {
	addAll(elements)
}

public fun MutableCollection<Any?>.b(elements: Sequence<Any?>) {
	addAll(elements)
}

public fun MutableCollection<Any?>.c(elements: Array<Any?>) {
	addAll(elements)
}

public fun Iterable<Any?>.d(): Int {
	// Returns the real size when the receiver is a Collection, and 10 otherwise as an estimate.
	return collectionSizeOrDefault(10)
}

public fun Set<Any?>.e(): Any? {
	return firstOrNull()
}

public fun MatchGroupCollection.f(): IntRange {
	return indices
}

public fun Iterable<Any?>.g(buffer: StringBuilder, separator: String): Appendable {
	return joinTo(buffer, separator)
}

// Set bits in mask fall back to the default separator, prefix, postfix, limit and transform.
public fun h(iterable: Iterable<Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String {
	// Any field whose bit is clear must be non-null, or !! throws. No limit is passed in, so none
	// is applied.
	return iterable.joinToString(
		if (mask and 1 != 0) ", " else separator!!,
		if (mask and 2 != 0) "" else prefix!!,
		if (mask and 4 != 0) "" else postfix!!,
		-1,
		transform = if (mask and 32 != 0) null else transform
	)
}

public fun <T : Comparable<T>> ArrayList<T>.i(): T? {
	return minOrNull()
}

public fun MutableIterable<Any?>.j(predicate: (Any?) -> Boolean) {
	// Removes every element that matches predicate; the Boolean telling whether anything was
	// removed is discarded.
	removeAll(predicate)
}

public fun MutableList<Any?>.k(predicate: (Any?) -> Boolean) {
	removeAll(predicate)
}

public fun ArrayList<Any?>.l(): Any? {
	// Throws NoSuchElementException on an empty list.
	return removeFirst()
}

public fun MutableSet<Any?>.m(predicate: (Any?) -> Boolean) {
	// Keeps only the elements that match predicate.
	retainAll(predicate)
}

public fun Collection<Any?>.n(): Any? {
	// Throws if the collection is empty or holds more than one element.
	return single()
}

public fun List<Float>.o(): FloatArray {
	return toFloatArray()
}

public fun List<Long>.p(): LongArray {
	return toLongArray()
}

public fun Iterable<Any?>.q(other: ArrayList<Any?>): List<Pair<Any?, Any?>> {
	// Pairs elements by position; the result is only as long as the shorter input.
	return zip(other)
}
