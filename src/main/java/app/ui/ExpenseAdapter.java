/*
 * Binds editable expense rows. Each bind fills the detail and amount fields from expenses and
 * copies both values into the backup item at the holder's position. It then attaches watchers that
 * write later edits into backup, a DeleteClickListener, and an ImeFocusListener that chooses the
 * keyboard action. The constructor fills backup with the caller's own item objects, so while the
 * lists stay aligned, writes to backup also change the matching expense.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.ExpenseItem;

import fun.dev.emicalculator.currencyconverter.musical.team.R;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Holds the caller's list as expenses and a separate list, backup, filled with the same item
 * objects. The size reported by getItemCount() comes from backup.
 */
public final class ExpenseAdapter extends RecyclerView.Adapter
{
  /**
   * Removals in DeleteClickListener take the same index from both lists, keeping it aligned with
   * expenses.
   */
  public final ArrayList<ExpenseItem> backup = new ArrayList<>();
  public ArrayList<ExpenseItem> expenses;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint("RecyclerView") int paramInt)
  {
    ExpenseViewHolder localExpenseViewHolder = (ExpenseViewHolder)paramViewHolder;
    // A holder that is not recyclable is never reused for another row, so the watchers attached
    // below stay with this row's views.
    localExpenseViewHolder.setIsRecyclable(false);
    PrintStream localPrintStream = System.out;
    String str = "vhkjhvb  ::  " + expenses.size();
    localPrintStream.println(str);
    String str1 = ((ExpenseItem)expenses.get(localExpenseViewHolder.getAdapterPosition())).detail;
    localExpenseViewHolder.detailEdit.setText(str1);
    String str2 = ((ExpenseItem)expenses.get(localExpenseViewHolder.getAdapterPosition())).amount;
    localExpenseViewHolder.amountEdit.setText(str2);

    // While both lists hold the same object at this index, these copies assign each field to
    // itself; they change backup only when the lists hold different objects.
    ArrayList<ExpenseItem> localArrayList1 = backup;
    ArrayList<ExpenseItem> localArrayList2 = expenses;
    int i = localExpenseViewHolder.getAdapterPosition();
    String str3 = ((ExpenseItem)localArrayList2.get(i)).detail;
    ((ExpenseItem)localArrayList1.get(localExpenseViewHolder.getAdapterPosition())).detail = str3;

    String str4 = ((ExpenseItem)expenses.get(localExpenseViewHolder.getAdapterPosition())).amount;
    ((ExpenseItem)localArrayList1.get(localExpenseViewHolder.getAdapterPosition())).amount = str4;

    TextView localTextView = localExpenseViewHolder.detailEdit;
    DetailTextWatcher localDetailTextWatcher = new DetailTextWatcher(this, localExpenseViewHolder);
    localTextView.addTextChangedListener(localDetailTextWatcher);

    EditText localEditText = localExpenseViewHolder.amountEdit;
    AmountTextWatcher localAmountTextWatcher = new AmountTextWatcher(this, localExpenseViewHolder);
    localEditText.addTextChangedListener(localAmountTextWatcher);

    // Captures paramInt at bind time; ImeFocusListener receives the same value.
    DeleteClickListener localDeleteClickListener = new DeleteClickListener(this, paramInt);
    localExpenseViewHolder.deleteButton.setOnClickListener(localDeleteClickListener);
    localExpenseViewHolder.amountEdit.setOnFocusChangeListener(new ImeFocusListener(this, localExpenseViewHolder, paramInt));
  }
  @Override
  public final int getItemCount()
  {
    // expenses must be at least as long as backup, or the reads in onBindViewHolder throw.
    return backup.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramRecyclerView, int paramInt) {
    return new ExpenseViewHolder(LayoutInflater.from(paramRecyclerView.getContext()).inflate(R.layout.single_exp, paramRecyclerView, false));
  }

  public ExpenseAdapter(ArrayList paramArrayList)
  {
    expenses = paramArrayList;
    // Copies references only, so both lists share item objects, and an empty list gives zero rows.
    backup.addAll(paramArrayList);
  }

  public final class ExpenseViewHolder extends RecyclerView.ViewHolder
  {
    public final EditText amountEdit;
    public final EditText detailEdit;
    public final ImageView deleteButton;

    public ExpenseViewHolder(View paramView)
    {
      super(paramView);
      detailEdit = ((EditText)paramView.findViewById(R.id.edit_det_single));
      amountEdit = ((EditText)paramView.findViewById(R.id.edit_amt_single));
      deleteButton = ((ImageView)paramView.findViewById(R.id.img_exp_delete));
    }
  }
}
