/*
 * Holds three boxed Integer ids for a banner's url, title and text, set once by the constructor.
 * Any of them may be null, and the constructor takes them in url, title, text order.
 */
package com.lordator.topup.model;

public class Banner {

    private Integer textId;

    private Integer titleId;

    private Integer urlId;

    public Banner(Integer urlId, Integer titleId, Integer textId) {
        this.urlId = urlId;
        this.titleId = titleId;
        this.textId = textId;
    }

    public Integer getTextId() {
        return textId;
    }

    public Integer getTitleId() {
        return titleId;
    }

    public Integer getUrlId() {
        return urlId;
    }

}
