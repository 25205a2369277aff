/*
 * Runs unit checks on helpers without screens: the subscribe countdown's stored maximum,
 * GlobalConfig's flags and their fallback to the cached config, a read-only map with a default for
 * missing keys, closed ranges over doubles, floats and strings, and a long array iterator.
 */
package unnamed

import com.garsafen.base.utils.MMKVUtil
import com.wd.aicht.bean.ChatConfigBean
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.manager.SubscribeCountdownManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.rangeTo as closedTo

@RunWith(RobolectricTestRunner::class)
class CallsTest {
    @Test
    fun countdownKeepsStoredMaxUntilItRunsOutThenResets() {
        val m = SubscribeCountdownManager.INSTANCE
        assertEquals(300, m.getCountdownTimeMaxTime(300))
        // With the start 200 s back, a new max of 100 is ignored and the stored 300 kept. Once 301
        // s have passed, the 300 has run out, so 100 is taken and the current value drops to 0.
        MMKVUtil.setInformation("key_subscribe_countdown_start_time", System.currentTimeMillis() - 200_000L)
        assertEquals(300, m.getCountdownTimeMaxTime(100))
        assertEquals(200, m.getCurrentCountdownTimeSecond())
        MMKVUtil.setInformation("key_subscribe_countdown_start_time", System.currentTimeMillis() - 301_000L)
        assertEquals(100, m.getCountdownTimeMaxTime(100))
        assertEquals(0, m.getCurrentCountdownTimeSecond())
    }

    @Test
    fun globalConfigChecksFollowTheConfig() {
        val g = GlobalConfig.getInstance
        g.configBean = ChatConfigBean()
        assertFalse(g.checkHasAiPaintFreeTimes() || g.checkHasPayIntegralPermission() || g.isShowSubscribe || g.isShowIntegralEntrance)
        g.configBean = ChatConfigBean().apply {
            aiPaintFreeTimes = 2; isPayIntegralPermission = true; isShowSubscribe = true; isShowIntegralEntrance = true
            aiPaintAccountIntegral = 40; drawSameExpendIntegral = 10
        }
        assertTrue(g.checkHasAiPaintFreeTimes() && g.checkHasPayIntegralPermission() && g.isShowSubscribe && g.isShowIntegralEntrance)
        assertEquals(40, g.aiPaintAccountIntegral())
        assertEquals(10, g.aiPaintDrawSameExpendIntegral())
        // With no bean set, the checks read the config cached under key_mm_cache_global_config.
        g.configBean = null
        MMKVUtil.setInformation("key_mm_cache_global_config", ChatConfigBean().apply { aiPaintFreeTimes = 1 })
        assertTrue(g.checkHasAiPaintFreeTimes())
    }

    @Test
    fun defaultMapDefaultsAbsentKeysOnly() {
        // A key mapped to null returns null rather than the default. Only absent keys get -1, and
        // the default neither adds the key nor changes equality with the plain map.
        val map = ReadOnlyDefaultMap(mapOf("a" to 1, "n" to null)) { -1 }
        assertEquals(1, map.valueOrDefault("a"))
        assertNull(map.valueOrDefault("n"))
        assertEquals(-1, map.valueOrDefault("x"))
        assertFalse(map.containsKey("x"))
        assertEquals(mapOf("a" to 1, "n" to null), map)
    }

    @Test
    fun rangesIncludeBothBoundsOnly() {
        val d = 1.0.closedTo(2.0)
        assertTrue(1.0 in d && 2.0 in d)
        assertFalse(2.0001 in d || 0.9999 in d || Double.NaN in d)
        // A reversed range, or one starting at NaN, is empty.
        assertTrue(2.0.closedTo(1.0).isEmpty() && Double.NaN.closedTo(1.0).isEmpty())
        val f = 1f.closedTo(2f)
        assertTrue(1f in f && 2f in f && 2.5f !in f)
        val s = "b".closedTo("d")
        assertTrue("b" in s && "d" in s && "e" !in s && "a" !in s)
        assertThrows(IllegalArgumentException::class.java) { checkStepIsPositive(false, -1) }
    }

    @Test
    fun longIteratorStopsAtTheEnd() {
        val it = LongArrayIterator(longArrayOf(4, 5))
        assertEquals(4L, it.nextLong())
        assertEquals(5L, it.nextLong())
        assertFalse(it.hasNext())
        // A call past the end throws NoSuchElementException, leaves index at 2 and keeps hasNext
        // false.
        assertThrows(NoSuchElementException::class.java) { it.nextLong() }
        assertFalse(it.hasNext())
        assertEquals(2, it.index)
    }
}
