/*
 * Pins SpeakMainUtil's three static score helpers to values at and around their boundaries: the
 * star type of an average, the fish type of one score, and the average over a list of items, with
 * no Android setup needed.
 */
package com.zalrino.synstudy.english.function.speak.logic;

import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * Speak's scores: the stars of an average, the fish of a score, the average of a reading.
 */
public class SpeakMainUtilTest {

    @Test
    public void starsOfAnAverage() {
        assertEquals(1, SpeakMainUtil.getScoreStartType(null));
        assertEquals(1, SpeakMainUtil.getScoreStartType(59.9f));
        assertEquals(2, SpeakMainUtil.getScoreStartType(60f));
        assertEquals(3, SpeakMainUtil.getScoreStartType(80f));
        assertEquals(4, SpeakMainUtil.getScoreStartType(90f));
        assertEquals(4, SpeakMainUtil.getScoreStartType(100f));
        // A value over 100 drops back to one star, the same as null, instead of keeping the top
        // type reached at 90 and 100.
        assertEquals(1, SpeakMainUtil.getScoreStartType(100.5f));
    }

    @Test
    public void fishOfAScore() {
        assertEquals(-1, SpeakMainUtil.getScoreFishType(-1f));
        assertEquals(1, SpeakMainUtil.getScoreFishType(0f));
        assertEquals(2, SpeakMainUtil.getScoreFishType(40f));
        assertEquals(3, SpeakMainUtil.getScoreFishType(79f));
        assertEquals(4, SpeakMainUtil.getScoreFishType(85.5f));
        assertEquals(5, SpeakMainUtil.getScoreFishType(90f));
    }

    @Test
    public void averageLeavesOutItemsWithoutAScore() {
        ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> items = new ArrayList<>();
        for (Double score : new Double[]{80d, null, -1d, 60d}) {
            SpeakListEntity.GetListenSpeakListEntityDataList item = new SpeakListEntity.GetListenSpeakListEntityDataList();
            item.lastScore = score;
            items.add(item);
        }
        // Traced: the null and the -1 are both left out, so (80 + 60) / 2 = 70; an empty list
        // gives -1, and the delta 0 asks for exact float equality.
        assertEquals(70f, SpeakMainUtil.getComputionAvgScore(items), 0);
        assertEquals(-1f, SpeakMainUtil.getComputionAvgScore(new ArrayList<>()), 0);
    }
}
