package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST表单参数，编码为请求体（UTF-8 URL编码，按put的顺序）
 */
public class HttpPostParams {

	private Map<String, String> params = new LinkedHashMap<String, String>();

	public HttpPostParams put(String key, String value) {
		params.put(key, value);
		return this;
	}

	/**
	 * key1=value1&key2=value2
	 */
	public String encode() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

}
