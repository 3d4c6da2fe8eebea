/*
 * Orders pairs by their Int second value and ignores the first element.
 */
package com.airbnb.mvrx

internal class PropertyIndexComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(o1: Pair<T, Int>, o2: Pair<T, Int>): Int {
        return compareValues(o1.second, o2.second)
    }
}
