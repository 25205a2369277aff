/*
 * A read-only map that also declares access to a backing map and a per-key lookup named
 * valueOrDefault.
 */
package unnamed

interface DefaultValueMap<K, V> : Map<K, V> {
    fun backingMap(): Map<K, V>
    fun valueOrDefault(key: K): V
}
