package com.welronix.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP GET. run() does the request where it is called and keeps the body or the error.
 */
public class HttpRunner {
	private final String url;
	private final int timeout;
	private byte[] response;
	private IOException error;

	/**
	 * timeout: for connecting and for reading, in milliseconds; 0 waits as long as it takes.
	 */
	public HttpRunner(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			InputStream in = connection.getInputStream();
			response = in.readAllBytes();
			in.close();
		} catch (IOException e) {
			error = e;
		}
	}

	/**
	 * The body, or the request's error thrown.
	 */
	public byte[] getResponseAsByteArray() throws IOException {
		if (error != null)
			throw error;
		return response;
	}
}
