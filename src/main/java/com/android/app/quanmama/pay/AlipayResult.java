package com.android.app.quanmama.pay;

/**
 * Parses the payment result string "resultStatus={9000};memo={...};result={...}" (memo is not read).
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int brace = part.indexOf("={");
            if (brace < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, brace).trim();
            String value = part.substring(brace + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
