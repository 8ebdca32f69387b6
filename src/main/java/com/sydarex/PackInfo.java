/*
 * One level pack's description, parsed from a JSON object: identifiers, localized title,
 * checksums, flags and an optional expiry date, plus the mutable downloading and owned flags.
 */
package com.sydarex;

import com.sydarex.free.R;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

class PackInfo {
	final LevelDownloader manager;
	final boolean free;
	final String name;
	final String sku;
	final String title;
	final String md5;
	final String previewMd5;
	final Date expires;
	final boolean autoDownload;
	boolean downloading = false;
	boolean owned = false;

	PackInfo(LevelDownloader manager, JSONObject json) throws JSONException {
		this.manager = manager;
		this.name = json.getString("name");
		if (json.has("sku")) {
			this.sku = json.getString("sku");
		} else {
			// Without an explicit sku, the sku is the fixed prefix followed by the pack name.
			this.sku = "sydarex.levels."+this.name;
		}
		// The title object is keyed by the app's language string resource, so a missing
		// translation throws JSONException.
		this.title = json.getJSONObject("title").getString(manager.application.getResources().getString(R.string.language));
		this.md5 = json.getString("md5");
		this.previewMd5 = json.getString("preview_md5");
		// A missing free or autoDownload key counts as false.
		this.free = json.has("free") && json.getBoolean("free");
		this.autoDownload = json.has("autoDownload") && json.getBoolean("autoDownload");
		
		Date xmlDate = null;
		// expires is read as an XML Schema date-time. If the factory cannot be created, expires
		// stays null, the same as when the key is absent.
		if (json.has("expires")) {
			try {
				DatatypeFactory factory = DatatypeFactory.newInstance();
				XMLGregorianCalendar c = factory.newXMLGregorianCalendar(json.getString("expires"));
				xmlDate = c.toGregorianCalendar().getTime();
			} catch (DatatypeConfigurationException e) {
				e.printStackTrace();
			}
		}
		this.expires = xmlDate;
	}
}
