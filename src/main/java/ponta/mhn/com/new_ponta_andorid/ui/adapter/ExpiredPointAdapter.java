/*
 * Lists point amounts with their expiry dates, one row per ExpirePoint. The amount is shown with
 * dots as thousands separators, and the bound item is stored as the row's tag.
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
import java.util.Locale;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.ExpirePoint;

public class ExpiredPointAdapter extends RecyclerView.Adapter<ExpiredPointAdapter.MyViewHolderExp> {

    public Context context;
    public List<ExpirePoint> expirePointList;

    public ExpiredPointAdapter(List<ExpirePoint> expirePointList, Context context) {
        this.expirePointList = expirePointList;
        this.context = context;
    }

    @Override
    public int getItemCount() { return expirePointList.size();}

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderExp holder, int position) {
        ExpirePoint expirePoint = expirePointList.get(position);

        // Going through String.valueOf and then parseLong accepts whatever numeric type getPoint
        // returns.
        String pts = String.valueOf(expirePoint.getPoint());
        // The value is parsed as a long, grouped with commas in US format, and the commas then
        // become dots. For example, 1234567 gives "1,234,567" and then "1.234.567". A value that
        // is not a whole number makes parseLong throw.
        String convert = String.format(Locale.US, "%,d", Long.parseLong(pts)).replace(",", ".");
        holder.txtPoint.setText(convert);

        String date = expirePoint.getDate();
        // getDate must not be null, since equals is called on it. The "-" value is written in its
        // own branch, and any other string is shown as received.
        if (!date.equals("-")){
            holder.txtExpDate.setText(date);
        }else {
            holder.txtExpDate.setText("-");
        }

        holder.itemView.setTag(expirePoint);
    }

    @NonNull
    @Override
    public MyViewHolderExp onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_expire_point, parent, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        return new MyViewHolderExp(itemView);
    }

    public class MyViewHolderExp extends RecyclerView.ViewHolder {

        public TextView txtPoint, txtExpDate;
        public MyViewHolderExp(View itemView) {
            super(itemView);
            txtPoint = itemView.findViewById(R.id.txtPointExp);
            txtExpDate = itemView.findViewById(R.id.txtDateExp);
        }
    }
}
