/*
 * Holds one shop product with Persian and English names and units, an icon string, a category, a
 * current price, a base price and a discount. The dialog shows basePrice as the plain or
 * struck-through price and the formatted productPrice as the discounted one. The discount is
 * stored as a double but read back truncated to an int.
 */
package com.norbevel.jadvalplus.iap.shop;

import com.norbevel.jadvalplus.utils.CurrencySeparator;

public class IapProduct {

    private int productId;
    private String productNameFa;
    private String productNameEn;
    private String productIcon;
    private String productCategory;
    private String productEnUnit;
    private String productFaUnit;
    /**
     * Holds the price after discount. The dialog shows it only when getDiscount is non-zero.
     */
    private int productPrice;
    /**
     * Kept as a double. Callers see only its truncated int value through getDiscount.
     */
    private double discount;
    /**
     * Holds the price before discount. The dialog shows it alone or struck through.
     */
    private int basePrice;

    /**
     * Copies every argument as given, with no range or null checks.
     */
    public IapProduct(int productId, String productNameFa, String productNameEn, String productIcon, String productCategory, String productEnUnit, String productFaUnit, int productPrice, double discount, int basePrice) {
        this.productId = productId;
        this.productNameFa = productNameFa;
        this.productNameEn = productNameEn;
        this.productIcon = productIcon;
        this.productCategory = productCategory;
        this.productEnUnit = productEnUnit;
        this.productFaUnit = productFaUnit;
        this.productPrice = productPrice;
        this.discount = discount;
        this.basePrice = basePrice;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductNameFa() {
        return productNameFa;
    }

    public void setProductNameFa(String productNameFa) {
        this.productNameFa = productNameFa;
    }

    public String getProductNameEn() {
        return productNameEn;
    }

    public void setProductNameEn(String productNameEn) {
        this.productNameEn = productNameEn;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductEnUnit() {
        return productEnUnit;
    }

    public void setProductEnUnit(String productEnUnit) {
        this.productEnUnit = productEnUnit;
    }

    public String getProductFaUnit() {
        return productFaUnit;
    }

    public void setProductFaUnit(String productFaUnit) {
        this.productFaUnit = productFaUnit;
    }

    public int getProductPrice() {
        return productPrice;
    }

    /**
     * Converts productPrice to its decimal string before formatting. For example, 25000 is passed
     * as "25000" to CurrencySeparator.numberToCurrency.
     */
    public String getProductCurrency() {
        return CurrencySeparator.numberToCurrency(String.valueOf(productPrice));
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * The cast truncates toward zero: 9.99 gives 9 and 0.4 gives 0, which makes the dialog treat
     * the product as undiscounted.
     */
    public int getDiscount() {
        return (int) discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(int basePrice) {
        this.basePrice = basePrice;
    }

}
