/*
 * Thin top-level wrappers over the standard library's array operations: copyInto for ranged and
 * whole-array copies, fill, joinTo and joinToString, and ascending or descending sorts of a
 * leading prefix. Each function passes its arguments straight through and keeps no state. Copy
 * ranges therefore follow copyInto's rules: endIndex is exclusive, and a bad index or a
 * destination that is too small throws.
 */
package kotlin.collections

import kotlinx.coroutines.internal.Symbol

/**
 * Copies source from startIndex up to endIndex into destination, starting at destinationOffset.
 * For example, startIndex 1, endIndex 4 and offset 0 write three elements to destination[0..2].
 */
public fun a(source: FloatArray, destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun b(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun c(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun d(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun e(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
	source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies all of source starting at destinationOffset, so destination needs at least offset +
 * source.size slots.
 */
public fun f(source: FloatArray, destination: FloatArray, destinationOffset: Int) {
	source.copyInto(destination, destinationOffset)
}

// Set bits in mask fall back to the default destination offset and end index.
public fun g(source: IntArray, destination: IntArray, destinationOffset: Int, endIndex: Int, mask: Int) {
	// startIndex is fixed at 0, so copying always begins at source's first element. Mask 10 sets
	// both bits and copies all of source to destination[0 until source.size].
	source.copyInto(
		destination,
		if (mask and 2 != 0) 0 else destinationOffset,
		0,
		if (mask and 8 != 0) source.size else endIndex
	)
}

public fun h(source: LongArray, destination: LongArray, destinationOffset: Int) {
	source.copyInto(destination, destinationOffset)
}

// Set bits in mask fall back to the default destination offset and end index.
public fun i(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, endIndex: Int, mask: Int) {
	// This works like g, with the copy starting at index 0 of source.
	source.copyInto(
		destination,
		if (mask and 2 != 0) 0 else destinationOffset,
		0,
		if (mask and 8 != 0) source.size else endIndex
	)
}

public fun j(source: Array<Any?>): List<Any?> {
	// Returns a new list without the first two elements; a source with fewer than two elements
	// gives an empty list.
	return source.drop(2)
}

public fun k(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
	// fromIndex is inclusive and toIndex is exclusive; only that slice is set to null.
	array.fill(null, fromIndex, toIndex)
}

public fun l(array: IntArray) {
	array.fill(-1)
}

public fun m(array: LongArray) {
	array.fill(-9187201950435737472L)
}

public fun n(array: Array<Any?>, value: Symbol) {
	array.fill(value)
}

/**
 * Joins elements between "<" and ">" with the default ", " separator. A null transform leaves each
 * element's conversion to joinTo.
 */
public fun Array<Any?>.o(buffer: StringBuilder, transform: ((Any?) -> CharSequence)?) {
	joinTo(buffer, prefix = "<", postfix = ">", transform = transform)
}

public fun p(array: Array<Any?>): String {
	return array.joinToString()
}

public fun q(array: FloatArray, toIndex: Int) {
	// Sorts only indices 0 until toIndex and leaves the rest untouched: [3,1,2,0] with toIndex 3
	// becomes [1,2,3,0].
	array.sort(0, toIndex)
}

public fun r(array: IntArray, toIndex: Int) {
	array.sort(0, toIndex)
}

public fun s(array: LongArray, toIndex: Int) {
	array.sort(0, toIndex)
}

public fun t(array: FloatArray, toIndex: Int) {
	// Sorts only the prefix, in descending order: [1,3,2,0] with toIndex 3 becomes [3,2,1,0].
	array.sortDescending(0, toIndex)
}

public fun u(array: IntArray, toIndex: Int) {
	array.sortDescending(0, toIndex)
}

public fun v(array: LongArray, toIndex: Int) {
	array.sortDescending(0, toIndex)
}
