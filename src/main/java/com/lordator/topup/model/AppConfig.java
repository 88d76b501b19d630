/*
 * Holds app configuration as read-only values: an autodetected country string, a list of promo
 * banners and a minimum app version number, with no setters.
 */
package com.lordator.topup.model;

import java.util.List;

public class AppConfig {

    private String autodetectedCountry;

    private List<PromoBanner> banners;

    private int minAppVersion;

    public String getAutodetectedCountry() {
        return autodetectedCountry;
    }

    public List<PromoBanner> getBanners() {
        return banners;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }
}
