/*
 * Returns the default locale's language code when it is "pt" or "en", and "es" for every other
 * language.
 */
package com.lordator.topup;

import java.util.Locale;

public class LanguageUtil {
    public static String getSupportedLanguage() {
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "pt":
            case "en":
                return language;
            default:
                return "es";
        }
    }
}
