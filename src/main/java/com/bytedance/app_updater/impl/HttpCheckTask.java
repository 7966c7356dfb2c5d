/*
 * Fetches the check response over HTTP with HttpClient. It returns an empty string when the method
 * is neither "GET" nor "POST" or when an HttpException occurs.
 */
package com.bytedance.app_updater.impl;

import com.bytedance.app_updater.model.UpdateRequest;
import com.bytedance.app_updater.core.UpdateCheckTask;
import com.bytedance.app_updater.util.HttpClient;

public class HttpCheckTask extends UpdateCheckTask {

	protected String fetch(UpdateRequest request) {
		HttpClient client = null;
		String response = "";
		try {
			String method = request.getMethod();
			byte methodIndex = -1;
			// The hash code only narrows the choice and the equals check decides. The match is
			// case-sensitive, so "get" gives no client.
			switch(method.hashCode()) {
				case 70454:
					if (method.equals("GET")) {
						methodIndex = 0;
					}
					break;
				case 2461856:
					if (method.equals("POST")) {
						methodIndex = 1;
					}
			}

			switch(methodIndex) {
				case 0:
					client = HttpClient.get(request.getUrl(), request.getParams(), true);
					break;
				case 1:
					client = HttpClient.post(request.getUrl(), request.getParams(), true);
			}

			if (client != null) {
				response = client.getResponse();
			}
		} catch (HttpClient.HttpException e) {
			return response;
		} finally {
			// Runs on every path, including the early return on HttpException, so an opened client
			// is always closed.
			if (client != null) {
				client.close();
			}

		}
		return response;
	}

}
