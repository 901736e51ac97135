/*
 * Holds one promotional offer: a duration, the product id to buy, and two image URLs for the
 * dialog background and the buy button. The constructor and setters fill these fields, and
 * isOfferValid decides whether the offer can be shown.
 */
package com.norbevel.jadvalplus.iap.offer;

public class IapOffer {
    private int duration;
    private int productId;
    private String backgroundImageUrl;
    private String buttonImageUrl;

    public IapOffer(int duration, int productId, String backgroundImageUrl, String buttonImageUrl) {
        this.duration = duration;
        this.productId = productId;
        this.backgroundImageUrl = backgroundImageUrl;
        this.buttonImageUrl = buttonImageUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getButtonImageUrl() {
        return buttonImageUrl;
    }

    public void setButtonImageUrl(String buttonImageUrl) {
        this.buttonImageUrl = buttonImageUrl;
    }

    /**
     * Valid when the duration is 0 or more and both URLs contain non-blank text other than "null".
     * For example, a duration of -1 or a button URL of "  " makes it invalid. Both URLs must be
     * non-null, because trim is called on them.
     */
    public boolean isOfferValid() {
        return duration > -1 &&
                backgroundImageUrl.trim().length() > 0 && buttonImageUrl.trim().length() > 0 &&
                // The server may send a literal "null" string instead of a URL.
                !backgroundImageUrl.equals("null") && !buttonImageUrl.equals("null");
    }
}
