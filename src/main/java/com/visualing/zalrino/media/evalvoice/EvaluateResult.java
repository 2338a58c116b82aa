/*
 * Holds an evaluation's results per line; getLines returns the held list itself, not a copy.
 */
package com.visualing.zalrino.media.evalvoice;

import java.util.List;

/**
 * The evaluation engine's result: the lines of the reference text, each scored.
 */
public class EvaluateResult {

    private List<LineResult> lines;

    public List<LineResult> getLines() {
        return lines;
    }
}
