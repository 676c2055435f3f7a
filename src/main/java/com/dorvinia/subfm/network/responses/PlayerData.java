/*
 * Response payload of RadioDetailScene; status records whether the radio was found.
 */
package com.dorvinia.subfm.network.responses;

import com.dorvinia.subfm.protocol.PlayerStatus;

public class PlayerData {
	public PlayerStatus status;
}
