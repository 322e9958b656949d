/*
 * Splits a payment result string into a status code and a memo by plain substring search.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 支付宝 SDK 返回的结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult extends AbModel {

	private static final long serialVersionUID = 1L;

	private String resultStatus;	//结果码，如 9000 成功
	private String memo;	//结果说明

	public static PayResult parseResult(String content) {
		PayResult payResult = new PayResult();
		payResult.resultStatus = getValue(content, "resultStatus");
		payResult.memo = getValue(content, "memo");
		return payResult;
	}

	/**
	 * 取出 key={value} 中的 value，没有时返回 null。
	 */
	private static String getValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		if (start < 0)
			return null;
		start += prefix.length();
		// Worked example: for resultStatus={9000};memo={ok} the status ends at the first "};" and
		// gives 9000. memo has no "};" after it, so the last "}" ends it and gives ok.
		int end = content.indexOf("};", start);
		if (end < 0)
			end = content.lastIndexOf("}");
		// If the only "}" lies before the value, end comes before start and the method returns
		// null.
		return end < start ? null : content.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

}
