// Stand-in for Google Play services (not served by the registries here). There is no sign-in
// service: connect stands for a player who signs in.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private boolean connected = false;

	GoogleApiClient() {
	}

	/**
	 * Connects at once here; the library's connect is asynchronous.
	 */
	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {
		public Builder(Context pContext) {
		}

		public Builder addApi(Api pApi) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
