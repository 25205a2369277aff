/*
 * Creates a new Kotlin Ref.ObjectRef holder typed for any value.
 */
package unnamed

import kotlin.jvm.internal.Ref

object ObjectRefFactory {
    @JvmStatic
    public fun createRef(default: Any?): Ref.ObjectRef<Any?> {
        return Ref.ObjectRef<Any?>()
    }
}
