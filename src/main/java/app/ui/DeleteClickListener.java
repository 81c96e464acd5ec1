/*
 * Removes the captured index from both expenses and backup, keeping their sizes equal, then
 * redraws every row.
 */
package app.ui;

import android.view.View;

import model.ExpenseItem;

import java.util.ArrayList;

public final class DeleteClickListener
  implements View.OnClickListener
{
  public final ExpenseAdapter adapter;
  public final int position;

  public DeleteClickListener(ExpenseAdapter paramExpenseAdapter, int paramInt)
  {
    adapter = paramExpenseAdapter;
    position = paramInt;
  }

  public final void onClick(View paramView)
  {
    ArrayList<ExpenseItem> localArrayList = adapter.expenses;
    int i = position;
    localArrayList.remove(i);
    adapter.backup.remove(i);
    adapter.notifyDataSetChanged();
  }
}
