package com.dorvinia.subfm.model;

public class Radio {
	public final long id;
	public final String name;
	public final int copyrightId;
	public String url;
	public int episodeCount;
	public int detailFlag;

	public Radio(long id, String name, int copyrightId) {
		this.id = id;
		this.name = name;
		this.copyrightId = copyrightId;
	}

	/**
	 * For example, radio 2 gives "radio_2".
	 */
	public static String getNotifyKey(long radioId) {
		return "radio_" + radioId;
	}
}
