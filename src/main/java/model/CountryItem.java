/*
 * Immutable currency entry. The fields hold what tr1.e passes in: the display name, the symbol in
 * currency and the flag file name in code.
 */
package model;

/**
 * One currency of the pickers: its display name, its symbol and its flag's file name.
 */
public final class CountryItem {
    public final String name;
    public final String currency;
    public final String code;

    public CountryItem(String name, String currency, String code) {
        this.name = name;
        this.currency = currency;
        this.code = code;
    }
}
