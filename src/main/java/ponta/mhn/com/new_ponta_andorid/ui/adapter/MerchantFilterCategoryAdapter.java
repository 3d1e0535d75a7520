/*
 * Shows each category string as the label of a FancyButton in its own card, one button per list
 * entry. The adapter sets only the text and attaches no click handling.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class MerchantFilterCategoryAdapter extends RecyclerView.Adapter<MerchantFilterCategoryAdapter.MyViewHolderMerchantFilterCategory>{

    /**
     * Read directly on every count and bind, so the caller must notify the adapter after changing
     * this list.
     */
    public List<String> categoryList;
    public Context context;

    public MerchantFilterCategoryAdapter(List<String> categoryList, Context context) {
        this.categoryList = categoryList;
        this.context = context;
    }

    public class MyViewHolderMerchantFilterCategory extends RecyclerView.ViewHolder {
        public FancyButton category;

        public MyViewHolderMerchantFilterCategory(View view) {
            super(view);
            category = view.findViewById(R.id.btn_category);
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderMerchantFilterCategory holder, final int position) {
        // String.valueOf turns a null entry into the text "null" instead of throwing.
        holder.category.setText(String.valueOf(categoryList.get(position)));
    }

    @NonNull
    @Override
    public MyViewHolderMerchantFilterCategory onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Cards are inflated without attaching to the parent, and on API 17 and above each one is
        // drawn in a hardware layer.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_merchant_filter_category, viewGroup, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderMerchantFilterCategory(view);
    }

}
