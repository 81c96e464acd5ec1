/*
 * On every focus change of the amount field, sets the keyboard action to Next (5). For the last
 * row by captured position, it sets Done (6) instead; with 4 expenses, position 3 gets Done.
 */
package app.ui;

import android.view.View;

public final class ImeFocusListener
  implements View.OnFocusChangeListener
{
  public final ExpenseAdapter adapter;
  public final ExpenseAdapter.ExpenseViewHolder holder;
  public final int position;

  public ImeFocusListener(ExpenseAdapter paramExpenseAdapter, ExpenseAdapter.ExpenseViewHolder paramExpenseViewHolder, int paramInt)
  {
    adapter = paramExpenseAdapter;
    holder = paramExpenseViewHolder;
    position = paramInt;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    ExpenseAdapter.ExpenseViewHolder localExpenseViewHolder = holder;
    localExpenseViewHolder.amountEdit.setImeOptions(5);
    if (-1 + adapter.expenses.size() == position)
      localExpenseViewHolder.amountEdit.setImeOptions(6);
  }
}
