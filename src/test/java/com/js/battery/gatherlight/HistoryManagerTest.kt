/*
 * Runs the same sequence on two history managers, one from the basic module and one from the
 * science module; the imports are renamed because both use the same class names. Adding an id that
 * is already stored moves it to the end instead of duplicating it. findById takes the id as a
 * string, removing a stored entry returns true, and clear empties the history.
 */
package com.js.battery.gatherlight

import app.module.basic.history.data.HistoryEntity as BasicEntity
import app.module.basic.history.data.manager.HistoryManager as BasicHistory
import app.science.feature.history.data.HistoryEntity as ScienceEntity
import app.science.feature.history.data.manager.HistoryManager as ScienceHistory

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryManagerTest {

    @Test
    fun basicHistoryKeepsOneEntryPerIdNewestLast() {
        BasicHistory.addEntity(BasicEntity(1))
        BasicHistory.addEntity(BasicEntity(2))
        // Re-adding 1 after 2 leaves the ids as 2 then 1: the older entry for 1 is dropped and the
        // new one goes last.
        BasicHistory.addEntity(BasicEntity(1))

        assertEquals(listOf(2L, 1L), BasicHistory.load().map { it.id })
        assertEquals(2L, BasicHistory.findById("2")!!.id)
        assertTrue(BasicHistory.removeEntity(BasicEntity(2)))
        assertNull(BasicHistory.findById("2"))
        assertTrue(BasicHistory.removeEntity(BasicEntity(1)))
        assertTrue(BasicHistory.load().isEmpty())
        BasicHistory.addEntity(BasicEntity(3))
        // Clear must remove even an entry added just before it.
        BasicHistory.clear()
        assertTrue(BasicHistory.load().isEmpty())
    }

    @Test
    fun scienceHistoryKeepsOneEntryPerIdNewestLast() {
        ScienceHistory.add(ScienceEntity(1))
        ScienceHistory.add(ScienceEntity(2))
        ScienceHistory.add(ScienceEntity(1))

        assertEquals(listOf(2L, 1L), ScienceHistory.getHistory().map { it.id })
        assertEquals(2L, ScienceHistory.findById("2")!!.id)
        assertTrue(ScienceHistory.remove(ScienceEntity(2)))
        assertNull(ScienceHistory.findById("2"))
        assertTrue(ScienceHistory.remove(ScienceEntity(1)))
        assertTrue(ScienceHistory.getHistory().isEmpty())
        ScienceHistory.add(ScienceEntity(3))
        ScienceHistory.clear()
        assertTrue(ScienceHistory.getHistory().isEmpty())
    }
}
