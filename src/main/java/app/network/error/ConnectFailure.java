package app.network.error;

import java.io.IOException;

/**
 * Keeps the first connect exception and the latest one; later exceptions are added to the first
 * as suppressed.
 */
public final class ConnectFailure extends RuntimeException {
	/**
	 * Never null. Later exceptions are passed with it to i3.a_2.a, while the field itself keeps
	 * pointing at the first exception.
	 */
	private final IOException firstConnectException;
	private IOException lastConnectException;

	public ConnectFailure(IOException firstConnectException) {
		super(firstConnectException);
		u3.i_2.f(firstConnectException, "firstConnectException");
		this.firstConnectException = firstConnectException;
		// Starts equal to the first, so getLastConnectException never returns null.
		this.lastConnectException = firstConnectException;
	}

	public final void addConnectException(IOException e) {
		u3.i_2.f(e, "e");
		i3.a_2.a(this.firstConnectException, e);
		this.lastConnectException = e;
	}

	public final IOException getFirstConnectException() {
		return this.firstConnectException;
	}

	public final IOException getLastConnectException() {
		return this.lastConnectException;
	}
}
