package com.norbevel.jadvalplus.utils;

/**
 * Groups the digits of a whole number in thousands with commas, e.g. "1500000" gives "1,500,000".
 */
public class CurrencySeparator {

    public static String numberToCurrency(String number) {
        StringBuilder builder = new StringBuilder(number);
        for (int i = builder.length() - 3; i > 0; i -= 3) {
            builder.insert(i, ',');
        }
        return builder.toString();
    }
}
