/*
 * Names the question models and sorts them into answer kinds. getType turns a model string from a
 * question file into a constant, tolerating case, surrounding blanks and leading zeros. isChoice
 * and isJudge then tell how an answer of that model is to be read.
 */
package com.zalrino.sunnytask.bean;

/**
 * The question models. M4, M5, M6, M10, M12, M14, M15, M18 are choices (answer: the option's
 * number), M7, M13, M19 judgements ("1" right), M8, M9, M16, M26 matchings, M27 a reading
 * section without own answers, M11 and M17 read-aloud, M30 and M31 listening without a score;
 * the others are written answers.
 */
public enum QuestionTypes {
    M1, M2, M3, M4, M5, M6, M7, M8, M9, M10, M11, M12, M13, M14, M15, M16, M17, M18, M19, M20,
    M21, M22, M23, M24, M25, M26, M27, M28, M29, M30, M31;

    /**
     * @return the model of that name ("M04" as "M4"), or null for an unknown one
     */
    public static QuestionTypes getType(String name) {
        if (name == null) {
            return null;
        }
        // Example: " m04 " becomes "M04" before the zeros are handled.
        String n = name.trim().toUpperCase();
        if (n.startsWith("M")) {
            // Drops zeros after the M only when a digit follows them: "M04" becomes "M4" and
            // "M010" becomes "M10", while "M0" stays as it is and matches nothing.
            n = "M" + n.substring(1).replaceFirst("^0+(?=\\d)", "");
        }
        // Linear search over the 31 constants; a name not starting with M skips the zero step and
        // simply fails to match.
        for (QuestionTypes type : values()) {
            if (type.name().equals(n)) {
                return type;
            }
        }
        return null;
    }

    public boolean isChoice() {
        return this == M4 || this == M5 || this == M6 || this == M10 || this == M12 || this == M14
                || this == M15 || this == M18;
    }

    public boolean isJudge() {
        return this == M7 || this == M13 || this == M19;
    }
}
