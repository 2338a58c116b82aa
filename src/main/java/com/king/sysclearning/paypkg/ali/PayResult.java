/*
 * Splits the raw result text on ';' and files each part under the key it starts with. Parts with
 * no known key are ignored, and a null text leaves all three fields null.
 */
package com.king.sysclearning.paypkg.ali;

/**
 * 支付宝的结果文本 "resultStatus={9000};result={...};memo={...}" 拆成三项
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Order matters here: "resultStatus" also starts with "result", so it has to be tested
        // first, or the status would be stored as the result.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    /** The text between "key={" and the last "}". */
    private static String valueOf(String part, String key) {
        // For the part "resultStatus={9000}", the prefix "resultStatus={" ends at index 14 and the
        // last '}' is at 18, so the substring is "9000".
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
