/*
 * Wraps a map and delegates every Map call to it. valueOrDefault adds a fallback that defaultValue
 * computes for absent keys without storing it.
 */
package unnamed

class ReadOnlyDefaultMap<K, V>(
    @JvmField val map: Map<K, V>,
    @JvmField val defaultValue: (K) -> V,
) : DefaultValueMap<K, V>, Map<K, V> by map {
    override fun backingMap(): Map<K, V> {
        return map
    }

    override fun valueOrDefault(key: K): V {
        val value = get(key)
        // A key mapped to null counts as present. For {a=null}, "a" gives null and "b" gives
        // defaultValue("b").
        return if (value == null && !containsKey(key)) {
            defaultValue(key)
        } else {
            @Suppress("UNCHECKED_CAST")
            value as V
        }
    }

    override fun equals(other: Any?): Boolean {
        return map.equals(other)
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return map.toString()
    }
}
