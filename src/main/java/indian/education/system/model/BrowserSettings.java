/*
 * Serializable holder for two browser flags, cache disabling and desktop-site mode, both false
 * until set, so it can be put into a Bundle or Intent extra.
 */
package indian.education.system.model;

import java.io.Serializable;

public class BrowserSettings implements Serializable {
	private boolean isBrowserCacheDisable;
	private boolean isDeskTopSite;

	public boolean isBrowserCacheDisable() {
		return isBrowserCacheDisable;
	}

	public boolean isDeskTopSite() {
		return isDeskTopSite;
	}

	public void setBrowserCacheDisable(boolean browserCacheDisable) {
		this.isBrowserCacheDisable = browserCacheDisable;
	}

	public void setDeskTopSite(boolean deskTopSite) {
		this.isDeskTopSite = deskTopSite;
	}
}
