/*
 * A closed range of Double that compares with plain <=. A NaN bound or value therefore makes
 * contains return false.
 */
package unnamed

class DoubleClosedRange(override val start: Double, override val endInclusive: Double) : ClosedFloatingPointRange<Double> {
    override fun lessThanOrEquals(a: Double, b: Double) = a <= b
    override fun toString() = "$start..$endInclusive"
}
