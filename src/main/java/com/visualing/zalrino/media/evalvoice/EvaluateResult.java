package com.visualing.zalrino.media.evalvoice;

import java.util.List;

/**
 * The evaluation engine's result: the scored lines.
 */
public class EvaluateResult {

    private List<LineResult> lines;

    /** @return the lines, or null when the result had none */
    public List<LineResult> getLines() {
        return lines;
    }
}
