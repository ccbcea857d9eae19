/*
 * Supplies localized location messages: keys and optional arguments go to the L10n base class, and
 * getBundle resolves them per locale from one fixed bundle.
 */
package com.hp.systinet.repository.location.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

public class L10nLocation extends L10n {
	private static final long serialVersionUID = -6312906270506409843L;
	/**
	 * Built from the package name, so the bundle looked up is
	 * com.hp.systinet.repository.location.l10n.locationmessages.
	 */
	private static final String BUNDLE_NAME = L10nLocation.class.getPackage().getName() + ".locationmessages";

	public L10nLocation(String key, Object[] arguments) {
		super(key, arguments);
	}

	public L10nLocation(String key) {
		super(key);
	}

	protected ResourceBundle getBundle(Locale locale) {
	    return ResourceBundle.getBundle(BUNDLE_NAME, locale);
	}
	
}
