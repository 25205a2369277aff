/*
 * Walks a LongArray once, from front to back.
 */
package unnamed

import java.util.NoSuchElementException

class LongArrayIterator(val array: LongArray) : kotlin.collections.LongIterator (){
    var index = 0
    override fun hasNext(): Boolean  = (index < array.size)
    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment, which leaves index at the array size after a failed call.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
