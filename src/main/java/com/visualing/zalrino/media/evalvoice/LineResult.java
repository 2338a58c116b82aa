/*
 * Carries one line's score and its scored words; both this class and WordResult are Serializable,
 * so a whole line serializes together.
 */
package com.visualing.zalrino.media.evalvoice;

import java.io.Serializable;
import java.util.List;

/**
 * One evaluated line: its score (0 to 100) and its words.
 */
public class LineResult implements Serializable {

    private double score;
    private List<WordResult> words;

    public double getScore() {
        return score;
    }

    public List<WordResult> getWords() {
        return words;
    }
}
