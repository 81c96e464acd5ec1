/*
 * Maps theme numbers 1 to N onto the STYLES array and onto saved names. Preference code compares
 * the names from b against the stored string to recover a number, then a turns that number into a
 * style resource. e and d are small helpers for building currency lists.
 */
package com.google.android.gms.internal.ads;

import fun.dev.emicalculator.currencyconverter.musical.team.R;

import java.util.ArrayList;

import model.CountryItem;

/**
 * The app's colour themes, one per colour of R.array.allcolors in the same order, and the helpers
 * that build the currency list. A theme is its number, starting at 1; "thm1" is the default.
 */
public final class tr1 {
    private static final int[] STYLES = {R.style.thm1, R.style.thm2, R.style.thm3, R.style.thm4, R.style.thm5,
            R.style.thm6, R.style.thm7, R.style.thm8, R.style.thm9, R.style.thm10};

    /**
     * N is STYLES.length, currently 10, so the result is {1, …, 10}. Adding a style to STYLES
     * extends both the numbers and the names with no other change.
     */
    public static int[] _values() {
        int[] themes = new int[STYLES.length];
        for (int i = 0; i < themes.length; i++) {
            themes[i] = i + 1;
        }
        return themes;
    }

    /** The theme's saved name, "thm1", "thm2", … */
    public static String b(int theme) {
        return "thm" + theme;
    }

    /** The theme's style resource. */
    public static int a(int theme) {
        // The theme must be 1 to 10. For example, 4 gives STYLES[3], which is thm4, while 0 or 11
        // falls outside the array and throws ArrayIndexOutOfBoundsException.
        return STYLES[theme - 1];
    }

    public static String d(String first, String second) {
        return first + second;
    }

    /** Adds a currency: flag is the flag's file name, name its display name, symbol its sign. */
    public static void e(String flag, String name, String symbol, ArrayList<CountryItem> list) {
        // The argument order differs from the constructor's: name goes first, then symbol, then
        // flag. The item's currency field therefore holds the symbol and its code field holds the
        // flag file name.
        list.add(new CountryItem(name, symbol, flag));
    }
}
