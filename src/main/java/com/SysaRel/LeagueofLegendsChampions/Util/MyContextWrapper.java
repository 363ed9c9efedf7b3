package com.SysaRel.LeagueofLegendsChampions.Util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Context whose resources load in a chosen language, for an activity's attachBaseContext.
 */
public class MyContextWrapper extends ContextWrapper {

	public MyContextWrapper(Context base) {
		super(base);
	}

	/**
	 * language is a code such as "fr", or language and country joined by '_' such as "zh_cn".
	 * The default locale is left alone: Setting compares against it to decide when to recreate.
	 */
	@SuppressWarnings("deprecation")
	public static ContextWrapper wrap(Context context, String language) {
		String[] parts = language.split("_");
		// "zh_cn" gives Locale("zh", "CN") and "fr" gives Locale("fr"); parts after the second are
		// ignored. Locale.US keeps the upper-casing of "i" independent of the default locale.
		Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.US)) : new Locale(language);

		Resources res = context.getResources();
		// On API 17 and later the configuration is copied, so the shared resources stay unchanged.
		// The older branch updates them in place.
		Configuration config = new Configuration(res.getConfiguration());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			config.setLocale(locale);
			context = context.createConfigurationContext(config);
		} else {
			config.locale = locale;
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		return new MyContextWrapper(context);
	}
}
