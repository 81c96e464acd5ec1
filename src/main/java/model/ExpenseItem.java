/*
 * A mutable row of detail and amount strings, both starting empty.
 */
package model;

/**
 * One expense row: what it is for and its amount, both as typed.
 */
public final class ExpenseItem {
    public String detail = "";
    public String amount = "";
}
