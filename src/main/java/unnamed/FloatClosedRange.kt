/*
 * The Float counterpart of the Double range. Containment uses plain <=, so a NaN on either side
 * gives false.
 */
package unnamed

class FloatClosedRange(override val start: Float, override val endInclusive: Float) : ClosedFloatingPointRange<Float> {
    override fun lessThanOrEquals(a: Float, b: Float) = a <= b
    override fun toString() = "$start..$endInclusive"
}
