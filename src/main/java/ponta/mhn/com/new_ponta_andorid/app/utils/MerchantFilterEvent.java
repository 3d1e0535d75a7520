/*
 * Holds a position and a RecyclerView.LayoutManager reference. @Data's equals compares the layout
 * manager with its own equals, so two events match only when both fields match.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import androidx.recyclerview.widget.RecyclerView;

import lombok.Data;

@Data
public class MerchantFilterEvent {

    public int position;
    public RecyclerView.LayoutManager layoutManager;

    public MerchantFilterEvent(int position, RecyclerView.LayoutManager layoutManager) {
        this.position = position;
        this.layoutManager = layoutManager;
    }
}
