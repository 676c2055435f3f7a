/*
 * Status code of a player response; isValid holds for any code of zero or more.
 */
package com.dorvinia.subfm.protocol;

public class PlayerStatus {
	public final int code;

	public PlayerStatus(int code) {
		this.code = code;
	}

	public boolean isValid() {
		return code >= 0;
	}
}
