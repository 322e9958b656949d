/*
 * Uses the same encoding as HttpGetParams; overriding put only narrows the return type, so chained
 * calls stay HttpPostParams.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.params;

/**
 * POST表单参数，编码为请求体（UTF-8 URL编码，按put的顺序）
 */
public class HttpPostParams extends HttpGetParams {

	@Override
	public HttpPostParams put(String key, String value) {
		super.put(key, value);
		return this;
	}

}
