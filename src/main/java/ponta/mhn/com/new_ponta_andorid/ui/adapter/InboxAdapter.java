/*
 * Shows inbox messages in a RecyclerView with swipe-to-reveal actions, keeping the list in an
 * AsyncListDiffer so each new list is diffed by message id and then by equals. Each bind fills the
 * date, the title and the upper-cased category, bolds the title while the status is "new", and
 * wires the row surface, the seen icon and the delete icon. The taps are not acted on here: they
 * close open rows through the swipe item manager and post InboxOpenEvent, InboxReadEvent or
 * InboxDeleteEvent on the default EventBus for a subscriber to handle.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.utils.InboxDeleteEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.InboxOpenEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.InboxReadEvent;
import ponta.mhn.com.new_ponta_andorid.model.Inbox;

public class InboxAdapter extends RecyclerSwipeAdapter<InboxAdapter.MyViewHolderInbox> {

    /**
     * Callers replace the list with submitList. Every read here goes through getCurrentList, so
     * counts and positions match what the differ last dispatched.
     */
    public final AsyncListDiffer<Inbox> inboxList;
    public Context context;

    public InboxAdapter(List<Inbox> inboxList, Context context) {
        // The differ is bound to this adapter, so after each diff it sends the insert, remove and
        // change notifications itself.
        this.inboxList = new AsyncListDiffer<>(this, DIFF_CALLBACK);
        this.inboxList.submitList(inboxList);
        this.context = context;
    }

    public final static DiffUtil.ItemCallback<Inbox> DIFF_CALLBACK = new DiffUtil.ItemCallback<Inbox>() {
        @Override
        public boolean areItemsTheSame(@NonNull Inbox oldItem, @NonNull Inbox newItem) {
            // Two entries are the same message when their ids are equal by equals, so a null old
            // id throws here.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Inbox oldItem, @NonNull Inbox newItem) {
            // A row is rebound only when Inbox.equals reports a difference.
            return oldItem.equals(newItem);
        }

    };

    @Override
    public int getItemCount() {
        return inboxList.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderInbox holder, final int position) {
        final Inbox inbox = inboxList.getCurrentList().get(position);
        String date = inbox.getCreated_date();
        holder.dateText.setText(date);
        String title = inbox.getTitle();
        holder.titleText.setText(title);
        //uppercasing category
        String category = inbox.getMessage_type();
        holder.categoryText.setText(category.toUpperCase());

        // Lower-casing first means "NEW" and "New" are bolded too. Both branches set the typeface,
        // so a recycled holder never keeps a bold title from an earlier row.
        String status = inbox.getStatus().toLowerCase();
        if(status.equals("new")) {
            holder.titleText.setTypeface(null, Typeface.BOLD);
        }else{
            holder.titleText.setTypeface(null, Typeface.NORMAL);
        }

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        /**
         * ---------------------- Right Swipe ----------------------------
         */
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right,
                holder.swipeLayout.findViewById(R.id.bottom_wrapper));

        // The listener stays on the holder across rebinds, so the flag adds it once per holder
        // instead of stacking another on every bind.
        if (!holder.swipeListenerAdded) {
        holder.swipeListenerAdded = true;
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closing every other row as soon as one starts opening keeps at most one row's
                // actions revealed.
                mItemManger.closeAllExcept(layout);
            }

            @Override
            public void onOpen(SwipeLayout layout) { }

            @Override
            public void onStartClose(SwipeLayout layout) { }

            @Override
            public void onClose(SwipeLayout layout) { }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) { }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });
        }

        /**
         * --------------- Adding Clicks to Surface View --------------------
         */
        holder.swipeLayout.getSurfaceView().setOnClickListener(view -> {

            // The position is read at tap time because rows may have moved since the bind.
            // NO_POSITION means the row is being removed or is not laid out yet, so the tap is
            // dropped.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            mItemManger.closeAllItems();
            EventBus.getDefault().post(new InboxOpenEvent(inboxList.getCurrentList().get(current).getId(), holder.titleText));
        });

        holder.seenIcon.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            // The read event carries the adapter position as well as the id, so the subscriber can
            // update that one row.
            EventBus.getDefault().post(new InboxReadEvent(current, inboxList.getCurrentList().get(current).getId(), holder.titleText));
            mItemManger.closeAllItems();
        });

        /**
         * --------------- Adding Clicks to Delete Icon --------------------
         */
        holder.deleteIcon.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            mItemManger.closeItem(current);

            // The id comes from the item captured at bind time, while the position is the one read
            // at tap time.
            EventBus.getDefault().post(new InboxDeleteEvent(inbox.getId(),current));

        });

        holder.itemView.setTag(inbox);
        // Registers the row with the item manager under its position, so its open or closed state
        // is restored when it is rebound.
        mItemManger.bindView(holder.itemView, position);
    }

    @NonNull
    @Override
    public MyViewHolderInbox onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_inbox, viewGroup, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderInbox(view);
    }

    public class MyViewHolderInbox extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView titleText;
        public TextView categoryText;
        public SwipeLayout swipeLayout;
        public CircleImageView seenIcon;
        public CircleImageView deleteIcon;
        boolean swipeListenerAdded;

        public MyViewHolderInbox(View view) {
            super(view);
            swipeLayout = view.findViewById(R.id.swipe);
            dateText = view.findViewById(R.id.txtDateInbox);
            titleText = view.findViewById(R.id.txtTitleInbox);
            categoryText = view.findViewById(R.id.txtCategoryInbox);
            seenIcon = view.findViewById(R.id.seenInbox);
            deleteIcon = view.findViewById(R.id.deleteInbox);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row returns the same id, which the item manager uses to find the SwipeLayout
        // inside each row.
        return R.id.swipe;
    }
}
