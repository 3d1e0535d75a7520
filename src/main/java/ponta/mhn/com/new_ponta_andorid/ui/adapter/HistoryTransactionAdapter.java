/*
 * Binds a list of History records into transaction rows that show the date, place, status and
 * amount. The amount is shown as an integer grouped with dots. Each row's view keeps its record as
 * a tag.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.History;

public class HistoryTransactionAdapter extends RecyclerView.Adapter<HistoryTransactionAdapter.MyViewHolderHistory> implements View.OnClickListener {

    public Context context;
    /**
     * Held by reference; changes to it reach the screen only after the adapter is notified.
     */
    public List<History> historyList;

    public HistoryTransactionAdapter(List<History> historyList, Context context) {
        this.historyList = historyList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderHistory holder, int position) {
        History history = historyList.get(position);

        holder.txtDate.setText(history.getTransaction_date());
        holder.txtTitle.setText(history.getTransaction_place());
        holder.txtCategory.setText(history.getStatus());

        // The amount goes through its string form, so it must print as a plain integer within long
        // range; otherwise parseLong throws NumberFormatException and the bind fails.
        long point = Long.parseLong(String.valueOf(history.getAmount()));

        // %,d inserts the default locale's grouping separator and the replace turns commas into
        // dots: for example, 1234567 becomes 1,234,567 and then 1.234.567. A locale whose
        // separator is not a comma keeps its own separator.
        String formattedPoint = String.format("%,d", point);
        formattedPoint = formattedPoint.replace(",", ".");

        holder.txtPoint.setText(formattedPoint);

        // The tag lets code that holds only the row view recover its History.
        holder.itemView.setTag(history);
    }

    @Override
    @NonNull
    public MyViewHolderHistory onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_history_transaksi, parent, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Each row gets a hardware layer, only on API 17 and above.
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        return new MyViewHolderHistory(itemView);
    }

    @Override
    public void onClick(View view) {

    }

    public class MyViewHolderHistory extends RecyclerView.ViewHolder {
        public TextView txtDate, txtTitle, txtCategory, txtPoint;

        public MyViewHolderHistory(View itemView) {
            super(itemView);

            // The views are looked up once per holder, so binding does not search the view tree
            // again.
            txtDate = itemView.findViewById(R.id.txtDateHistory);
            txtTitle = itemView.findViewById(R.id.txtTitleHistory);
            txtCategory = itemView.findViewById(R.id.txtCategoryHistory);
            txtPoint = itemView.findViewById(R.id.txtPointHistory);
        }
    }
}
