/*
 * A static wrapper over MutableList.removeAll with a predicate. It returns whether any element was
 * removed.
 */
package unnamed

object ListUtils {
    @JvmStatic
    fun <T> removeAll(list: MutableList<T>, filter: (T) -> Boolean): Boolean = list.removeAll(filter)
}
