package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every edit of the amount field into the backup entry at the index returned by holder.getAdapterPosition().
 * The text is stored raw, without parsing.
 */
public final class AmountTextWatcher
  implements TextWatcher
{
  public final ExpenseAdapter adapter;
  public final ExpenseAdapter.ExpenseViewHolder holder;

  public AmountTextWatcher(ExpenseAdapter paramExpenseAdapter, ExpenseAdapter.ExpenseViewHolder paramExpenseViewHolder)
  {
    adapter = paramExpenseAdapter;
    holder = paramExpenseViewHolder;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    // An empty field stores an empty string. An index outside backup throws.
    adapter.backup.get(holder.getAdapterPosition()).amount = paramEditable.toString();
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
