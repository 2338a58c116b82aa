package com.visualing.zalrino.media.evalvoice;

import java.io.Serializable;

/**
 * One word of a scored line: its text and its score (0..10).
 */
public class WordResult implements Serializable {

    private String text;
    private double score;

    public String getText() {
        return text;
    }

    public double getScore() {
        return score;
    }
}
