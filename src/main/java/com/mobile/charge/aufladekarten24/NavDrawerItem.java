package com.mobile.charge.aufladekarten24;

/**
 * One entry of the navigation drawer of GuthabenActivity: its title and its icon.
 */
public class NavDrawerItem {

	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIcon() {
		return this.icon;
	}
}
