/*
 * Holds an image URL and a link for a banner and exposes both to analytics under the caller's
 * prefix.
 */
package com.lordator.topup.model;

public class PromoBanner implements Analyzable {
    private String imageUrl;
    private String link;

    public PromoBanner(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }

    @Override
    public Object[] asAnalyticsArray(final String prefix) {
        // Two name/value pairs, each key being prefix followed by the field name.
        return new Object[]{
                prefix + "imageUrl", imageUrl,
                prefix + "link", link
        };
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
