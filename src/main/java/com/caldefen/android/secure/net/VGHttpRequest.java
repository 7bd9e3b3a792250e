package com.caldefen.android.secure.net;

import androidx.annotation.NonNull;

import com.quamera.nofsdk.core.BitOps;

import java.util.HashMap;
import java.util.Map;

public class VGHttpRequest {
	
	public static final String HEADER_DOWNLOAD_CUCKOO_FILTER_KEY = "Accept-Encoding";
	public static final String HEADER_DOWNLOAD_CUCKOO_FILTER_VALUE = "gzip,compress,deflate";
	public static final String HEADER_AUTHORIZATION = "Authorization";
	public static final String HEADER_AUTHENTICATION = "WWW-Authenticate";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";

	private static long[] keys = new long[3];
	
	private final Object data;
	private final String hostname;
	private final String endpoint;
	private final HttpMethod method;
	private final int timeoutInMilliseconds;
	private final Map<String, String> headers;

	static {
		keys[0] = 1681243017L;
		keys[1] = 1762829017L;
		keys[2] = 237920005L;
	}

	public static class Builder {
		private static long[] keys = new long[4];
		public Map<String, String> headers;
		public final HttpMethod method;
		public final String endpoint;
		public final String hostname;
		public Object data;
		public int timeoutInMilliseconds = 15000; // default 15 seconds

		static {
			keys[0] = 1716814286L;
			keys[1] = 1702210420L;
			keys[2] = 299468673L;
			keys[3] = 876199432L;
		}

		public Builder(String hostname, String endpoint, HttpMethod method) {
			this.headers = new HashMap<String, String>();
			this.hostname = hostname;
			this.endpoint = endpoint;
			this.method = method;
			this.addHeader(decode(""), decode(""));
		}

		/**
		 * Turns an obfuscated string back into its plain form
		 *
		 * @param encoded
		 * 			The obfuscated string
		 *
		 * @return
		 * 		The plain string
		 */
		public static String decode(String encoded) {
			StringBuilder builder = new StringBuilder();
			long stepKey;
			int notIndex;
			for (int index = (int) Builder.keys[0] ^ 0x665481ce; index < encoded.length(); index = index + ((int) stepKey ^ 0x11d98780)
					+ ((int) stepKey ^ 0x11d98780) + (~((int) stepKey ^ 0x11d98780) | notIndex) + (((int) stepKey ^ 0x11d98780) + index
					- (((int) stepKey ^ 0x11d98780) + index + ((int) stepKey ^ 0x11d98780) + (~((int) stepKey ^ 0x11d98780) | notIndex)))) {
				char ch = encoded.charAt(index);
				long[] keys = Builder.keys;
				long key1 = keys[1];
				long key2 = keys[2];
				int notCh = ~ch;
				builder.append((char) (BitOps.mix(ch + ((int) key1 ^ 0x657531e2) + ((int) key2 ^ 0x11d98780),
						~((int) key1 ^ 0x657531e2) | notCh, ((int) key1 ^ 0x657531e2) + ch,
						((int) key1 ^ 0x657531e2) + ch + ((int) key2 ^ 0x11d98780) + (~((int) key1 ^ 0x657531e2) | notCh))
						^ index % ((int) keys[3] ^ 0x343941f7)));
				stepKey = Builder.keys[2];
				notIndex = ~index;
			}
			return builder.toString();
		}

		public Builder addHeader(String headerKey, String headerValue) {
			this.headers.put(headerKey, headerValue);
			return this;
		}

		public VGHttpRequest build() {
			return new VGHttpRequest(this);
		}

		public Builder setData(Object data) {
			this.data = data;
			return this;
		}

		public Builder setHeaders(Map<String, String> headers) {
			this.headers = headers;
			return this;
		}

		public Builder setTimeoutInMilliseconds(int timeoutInMilliseconds) {
			if (timeoutInMilliseconds >0)
				this.timeoutInMilliseconds = timeoutInMilliseconds;
			return this;
		}
	}

	/**
	 * Parameterised constructor with a builder
	 *
	 * @param builder
	 * 			The builder linked
	 */
	public VGHttpRequest(Builder builder) {
		hostname = builder.hostname;
		endpoint = builder.endpoint;
		method = builder.method;
		headers = builder.headers;
		timeoutInMilliseconds = builder.timeoutInMilliseconds;
		data = builder.data;
	}

	/**
	 * Turns an obfuscated string back into its plain form
	 *
	 * @param encoded
	 * 			The obfuscated string
	 *
	 * @return
	 * 		The plain string
	 */
	public static String decode(String encoded) {
		StringBuilder builder = new StringBuilder();
		long stepKey;
		int notIndex;
		for (int index = (int) VGHttpRequest.keys[0] ^ 0x6435bb89; index < encoded.length(); index = index + ((int) stepKey ^ 0xe2e5f04)
				+ ((int) stepKey ^ 0xe2e5f04) + (~((int) stepKey ^ 0xe2e5f04) | notIndex) + (((int) stepKey ^ 0xe2e5f04) + index
				- (((int) stepKey ^ 0xe2e5f04) + index + ((int) stepKey ^ 0xe2e5f04) + (~((int) stepKey ^ 0xe2e5f04) | notIndex)))) {
			char ch = encoded.charAt(index);
			long[] keys = VGHttpRequest.keys;
			long key1 = keys[1];
			long key2 = keys[2];
			int notCh = ~ch;
			builder.append((char) BitOps.mix(ch + ((int) key1 ^ 0x691271b3) + ((int) key2 ^ 0xe2e5f04),
					notCh | ~((int) key1 ^ 0x691271b3), ((int) key1 ^ 0x691271b3) + ch,
					((int) key1 ^ 0x691271b3) + ch + ((int) key2 ^ 0xe2e5f04) + (~((int) key1 ^ 0x691271b3) | notCh)));
			stepKey = VGHttpRequest.keys[2];
			notIndex = ~index;
		}
		return builder.toString();
	}

	/**
	 * Returns the data sent to the request body
	 *
	 * @return
	 * 		The data object sent in the request body
	 */
	public Object getData() {
		return data;
	}

	/**
	 * Returns the current value of the request endpoint
	 *
	 * @return
	 * 		The current value of the request endpoint
	 */
	public String getEndpoint() {
		return endpoint;
	}

	/**
	 * Returns the value of the specified header
	 *
	 * @param key
	 * 			The name of the header
	 *
	 * @return
	 * 		The value of the specified header
	 */
	public String getHeader(String key) {
		return headers.get(key);
	}

	/**
	 * Retuns the map containing all the headers
	 *
	 * @return
	 * 		The map of headers
	 */
	public Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * Returns the hostname for this request
	 *
	 * @return
	 * 		The hostname this request will call
	 */
	public String getHostname() {
		return hostname;
	}

	/**
	 * Returns the current request method (POST,GET...)
	 *
	 * @return
	 * 		The current request method
	 */
	public HttpMethod getMethod() {
		return method;
	}

	/**
	 * Returns the current request timeout in milliseconds
	 *
	 * @return
	 * 		The request timeout in milliseconds
	 */
	public int getTimeoutInMilliseconds() {
		return timeoutInMilliseconds;
	}

	/**
	 * Returns a fresh new Builder filled with this request's params, this method should be used if we want to create a new recycled request with the
	 * old ones params but we still might want to tweak some of them before
	 *
	 * @return
	 * 		The configured builder, maks the rest of the calls chainable, after a next call you can build a new vgrequest with "build";
	 */
	public Builder toBuilder() {
		Builder vgRequest = new Builder(this.hostname, this.endpoint,
				this.method);

		vgRequest.setData(this.data)
				.setHeaders(this.headers)
				.setTimeoutInMilliseconds(this.timeoutInMilliseconds);

		return vgRequest;
	}

	/**
	 * Returns a reduced stringified object of the object, containing only the hostname, the body, headers, endpoint and timeout.
	 *
	 * @return
	 * 		The stringified reduced object
	 */
	@Override
	@NonNull
	public String toString() {
		return new StringBuilder(decode(""))
			.append(hostname)
			.append(decode(""))
			.append(headers)
			.append(decode(""))
			.append(endpoint)
			.append(decode(""))
			.append(data)
			.append(decode(""))
			.append(timeoutInMilliseconds)
			.toString();
	}
}
