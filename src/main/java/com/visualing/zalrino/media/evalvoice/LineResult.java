package com.visualing.zalrino.media.evalvoice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One scored line: its score (0..100) and its words.
 */
public class LineResult implements Serializable {

    private double score;
    private List<WordResult> words = new ArrayList<>();

    public double getScore() {
        return score;
    }

    public List<WordResult> getWords() {
        return words;
    }
}
