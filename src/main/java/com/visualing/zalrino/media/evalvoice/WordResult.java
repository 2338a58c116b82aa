/*
 * Holds one word and its score; EvaluateUtils finds the text in a view and colours it by the
 * score's band.
 */
package com.visualing.zalrino.media.evalvoice;

import java.io.Serializable;

/**
 * One word of an evaluated line: its text and its score (0 to 100).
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
