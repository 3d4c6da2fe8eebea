/*
 * String helpers for comma-separated name lists, plus a price-difference lookup. A name entry may
 * carry a prefix before a dash. formatRangeNames and parseNames keep the part after the first
 * dash, while joinWithIdeographicComma joins entries unchanged. calculatePriceDifference reads
 * tiered prices from an Augur, chosen by deck id and card count.
 */
package com.dormelin.ixdarix.v3.util;

import android.text.TextUtils;

import com.dormelin.ixdarix.v3.data.Augur;

import java.util.ArrayList;
import java.util.List;

public class IxdaRixUtils {

    public static CharSequence formatRangeNames(String names) {
        // Null or empty input yields null rather than an empty string.
        if (TextUtils.isEmpty(names)) return null;
        String[] range = names.split(",");
        // A single entry is returned without the trailing space that the loop adds; for example,
        // "x-Moon" gives "Moon".
        if (range.length == 1) {
            String[] origin = range[0].split("-");
            if (origin.length == 1) {
                return origin[0];
            } else {
                return origin[1];
            }
        }
        StringBuilder formatRange = new StringBuilder();
        for (String aRange : range) {
            String[] origin = aRange.split("-");
            // Each entry is followed by a space, so "a-Sun,b-Moon" gives "Sun Moon " with a
            // trailing space; an entry without a dash is kept whole.
            formatRange.append(origin.length == 1 ? origin[0] : origin[1]).append(" ");
        }
        return formatRange.toString();
    }

    /**
     * Joins the comma-separated entries with the ideographic comma, so "a,b,c" gives "a、b、c"; null
     * or empty input gives null.
     */
    public static CharSequence joinWithIdeographicComma(String names) {
        if (TextUtils.isEmpty(names)) return null;
        String[] namesArray = names.split(",");
        if (namesArray.length == 1) {
            return namesArray[0];
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < namesArray.length; i++) {
            builder.append(namesArray[i]);
            if (i < namesArray.length - 1) {
                builder.append("、");
            }
        }
        return builder.toString();
    }

    /**
     * Returns the tier price for the deck and quantity minus currentPrice. It returns null for
     * deck ids other than 1, 2 and 4, and whenever a parse or lookup throws. Example: deck 2,
     * quantity 5, currentPrice "10" and a 4–5 card price of "25" give 15.0.
     */
    public static Double calculatePriceDifference(String currentPrice, int deckId, int quantity, Augur augur) {
        try {
            double current = Double.parseDouble(currentPrice);
            switch (deckId) {
                case 2:
                    switch (quantity) {
                        case 1:
                        case 2:
                        case 3:
                            return Double.parseDouble(augur.getTarot1With3CardsPrice()) - current;
                        case 4:
                        case 5:
                            return Double.parseDouble(augur.getTarot4With5CardsPrice()) - current;
                        case 6:
                        case 7:
                            return Double.parseDouble(augur.getTarot6With7CardsPrice()) - current;
                        case 8:
                        case 9:
                            return Double.parseDouble(augur.getTarot8With9CardsPrice()) - current;
                        // Quantities of zero, below zero or above 9 all land here.
                        default:
                            return Double.parseDouble(augur.getTarot9MoreThanCardsPrice()) - current;
                    }
                case 4:
                    switch (quantity) {
                        case 8:
                        case 9:
                            return Double.parseDouble(augur.getLenormand8With9CardsPrice()) - current;
                        case 10:
                        case 11:
                        case 12:
                            return Double.parseDouble(augur.getLenormand10With12CardsPrice()) - current;
                        case 1:
                        case 2:
                        case 3:
                            return Double.parseDouble(augur.getLenormand1With3CardsPrice()) - current;
                        case 4:
                        case 5:
                            return Double.parseDouble(augur.getLenormand4With5CardsPrice()) - current;
                        case 6:
                        case 7:
                            return Double.parseDouble(augur.getLenormand6With7CardsPrice()) - current;
                        // For this deck, quantities outside 1 to 12 use this last tier; the order
                        // of the cases makes no difference in a switch.
                        default:
                            return Double.parseDouble(augur.getLenormand12MoreThanCardsPrice()) - current;
                    }
                case 1:
                    // Deck 1 ignores the quantity.
                    return Double.parseDouble(augur.getAstroDicePrice()) - current;
            }
        } catch (Exception e) {
            // Covers both a NumberFormatException from any price string and a NullPointerException
            // from a null argument; the trace is printed and null is returned below.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Applies the same per-entry rule as formatRangeNames but collects the results into a list;
     * empty or null input gives an empty list, never null.
     */
    public static List parseNames(String names) {
        List nameList = new ArrayList();
        if (!TextUtils.isEmpty(names)) {
            String[] namesArray = names.split(",");
            for (String aNamesArray : namesArray) {
                String[] origin = aNamesArray.split("-");
                if (origin.length == 1) {
                    nameList.add(origin[0]);
                } else {
                    nameList.add(origin[1]);
                }
            }
        }
        return nameList;
    }
}
