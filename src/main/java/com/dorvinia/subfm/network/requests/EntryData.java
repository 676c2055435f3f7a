package com.dorvinia.subfm.network.requests;

public class EntryData {
	public final long radioId;
	public final int copyrightId;

	public EntryData(long radioId, int copyrightId) {
		this.radioId = radioId;
		this.copyrightId = copyrightId;
	}
}
