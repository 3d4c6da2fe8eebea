package com.dormelin.ixdarix.community

import com.dormelin.ixdarix.v3.data.source.local.ObtainQuestionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObtainQuestionManagerTest {

    @Test
    fun everyTypeIsObtainedUntilTheDivinerChooses() {
        assertEquals(listOf(1, 2, 3, 4), ObtainQuestionManager.getSelectedObtainQuestionTypes())
    }

    @Test
    fun onlyTheSavedChoiceIsObtainedAndUnsavedTogglesAreLost() {
        val chosen = ObtainQuestionManager.getSelectedObtainQuestionTypes()
        chosen.remove(1); chosen.remove(3)
        assertEquals(listOf(1, 2, 3, 4), ObtainQuestionManager.getSelectedObtainQuestionTypes())
        ObtainQuestionManager.saveSelectedObtainQuestionTypes(chosen)
        assertEquals(listOf(2, 4), ObtainQuestionManager.getSelectedObtainQuestionTypes())
        ObtainQuestionManager.saveSelectedObtainQuestionTypes(emptyList<Int>())
        assertEquals(emptyList<Int>(), ObtainQuestionManager.getSelectedObtainQuestionTypes())
    }
}
