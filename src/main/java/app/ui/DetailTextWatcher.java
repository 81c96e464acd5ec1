package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every edit of the detail field into the backup entry at the index returned by holder.getAdapterPosition()
 * when the edit happens.
 */
public final class DetailTextWatcher
  implements TextWatcher
{
  public final ExpenseAdapter adapter;
  public final ExpenseAdapter.ExpenseViewHolder holder;

  public DetailTextWatcher(ExpenseAdapter paramExpenseAdapter, ExpenseAdapter.ExpenseViewHolder paramExpenseViewHolder)
  {
    adapter = paramExpenseAdapter;
    holder = paramExpenseViewHolder;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    // That index must lie within backup, or get throws IndexOutOfBoundsException.
    adapter.backup.get(holder.getAdapterPosition()).detail = paramEditable.toString();
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
