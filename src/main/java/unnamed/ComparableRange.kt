/*
 * A closed range over any Comparable type, printed as start..end.
 */
package unnamed

class ComparableRange<T : Comparable<T>>(override val start: T, override val endInclusive: T) : ClosedRange<T> {
    override fun toString() = "$start..$endInclusive"
}
