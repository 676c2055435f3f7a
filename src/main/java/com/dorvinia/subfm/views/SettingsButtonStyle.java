/*
 * LINK makes SettingsButton.from show ">" as the value; VALUE leaves the value to the caller.
 */
package com.dorvinia.subfm.views;

public enum SettingsButtonStyle {
	VALUE, LINK
}
