/*
 * Shows the signed-in user's inbox as a paged list fetched through Retrofit. A shimmer placeholder
 * shows during the first batch, the list can be pulled to refresh, and more batches load as it
 * scrolls. reset() restarts everything by emptying inboxList, rewinding the scroll listener and
 * reloading offset 0; it is reached from the pull gesture, the refresh button, the snackbar retry
 * and any MessageEvent. An edit panel offers mark-all-read and delete-all, both gated by
 * inboxIsNull. Per-item read, open and delete requests arrive as EventBus events, received only
 * between onStart and onStop, and update inboxList in place.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.inbox;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.InboxDeleteEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.InboxOpenEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.InboxReadEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.Inbox;
import ponta.mhn.com.new_ponta_andorid.model.InboxDetail;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.ModelMeta;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.InboxAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.custom.EndlessScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxActivity extends AppCompatActivity {
    @BindView(R.id.swipeRefreshInbox)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shimmer_inbox)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.layoutEditInbox)
    public carbon.widget.LinearLayout layoutEdit;
    @BindView(R.id.btnEditInbox)
    public TextView btnEdit;
    @BindView(R.id.txtNoInbox)
    public TextView txtNoInbox;
    /**
     * Not bound by annotation; onCreate looks it up with findViewById, so it is null until then.
     */
    public RecyclerView recyclerViewInbox;

    public InboxAdapter inboxAdapter;
    /**
     * Rows handed to the adapter; each change to this list is followed by an adapter notify call
     * so the screen stays in step.
     */
    public List<Inbox> inboxList = new ArrayList<>();
    /**
     * Tracks whether the edit panel is open; editInbox flips it and both bulk actions set it back
     * to false on success.
     */
    public boolean showLayoutEdit = false;
    /**
     * Becomes true when a first-page load returns no data, when a load fails, or after a
     * successful delete-all; while true the two bulk actions only show a toast. A load that
     * returns data sets it false again.
     */
    public boolean inboxIsNull = false;
    public FirebaseAnalytics firebaseAnalytics;
    public MaterialDialog dialogConfirmation;
    public MaterialDialog dialogDelete;
    public EndlessScrollListener endlessScrollListener;

    /**
     * Serves both the system back key and the on-screen btn_back, so both run the default back
     * handling.
     */
    @Override
    @OnClick({R.id.btn_back})
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Toggles the edit panel, switching the button label so a second tap closes it, and turns the
     * list's clickable flag off while the panel is open.
     */
    @OnClick(R.id.btnEditInbox)
    public void editInbox(){
        if (!showLayoutEdit) {
            layoutEdit.setVisibility(View.VISIBLE);
            showLayoutEdit=true;
            btnEdit.setText("Batal");
            recyclerViewInbox.setClickable(false);
        } else {
            layoutEdit.setVisibility(View.GONE);
            showLayoutEdit=false;
            btnEdit.setText("Edit");
            recyclerViewInbox.setClickable(true);
        }
    }

    /**
     * Hides the empty or error view first so it does not sit over the shimmer while reset()
     * reloads from the start.
     */
    @OnClick(R.id.btnRefreshInbox)
    public void refreshInbox() {
        emptyView.setVisibility(View.GONE);
        reset();
    }

    /**
     * Error state for a transport failure: reuses the empty view with a failure message and sets
     * inboxIsNull so the bulk actions are blocked.
     */
    private void failedInbox(){
        txtNoInbox.setText("Gagal terhubung ke server Ponta");
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        recyclerViewInbox.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        inboxIsNull = true;
    }

    /**
     * Requests one batch at the given value, which onLoadMore supplies as page*10 (page 3 gives
     * 30). A value of 0 is a fresh start that clears the rows and swaps the list for the shimmer
     * before the call is queued. Results are appended with addAll, so requesting the same value
     * twice would duplicate rows.
     */
    private void loadInbox(int page){
        Call<ModelMeta<Inbox[]>> request = NewServiceGenerator.createService(ApiService.class, getSharedPreferences("prefs", MODE_PRIVATE)
                .getString("token", ""))
                .getInbox(page);
        if (page == 0){
            inboxList.clear();
            inboxAdapter.notifyDataSetChanged();
            shimmer.startShimmer();
            shimmer.setVisibility(View.VISIBLE);
            recyclerViewInbox.setVisibility(View.GONE);
        }

        request.enqueue(new RetrofitCallback<ModelMeta<Inbox[]>>(this) {
            @Override
            public void onSuccess(@NonNull ModelMeta<Inbox[]> response) {
                // Data present: append it and show the list. Null data on page 0 means an empty
                // inbox; null on a later page changes nothing on screen.
                if (response.getData() != null){
                    inboxList.addAll(Arrays.asList(response.getData()));
                    inboxAdapter.notifyDataSetChanged();
                    recyclerViewInbox.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    inboxIsNull=false;
                }  else {
                    if (page == 0){
                        recyclerViewInbox.setVisibility(View.GONE);
                        txtNoInbox.setText("Anda tidak memiliki inbox");
                        emptyView.setVisibility(View.VISIBLE);
                        inboxIsNull=true;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelMeta<Inbox[]>> call, @NonNull Throwable t) {
                // No HTTP response at all, so onResponse never ran: stop the pull spinner here,
                // then show the error state, which also stops the shimmer.
                swipeRefreshLayout.setRefreshing(false);
                failedInbox();
            }

            @Override
            public void onResponse(@NonNull Call<ModelMeta<Inbox[]>> call, @NonNull Response<ModelMeta<Inbox[]>> response) {
                // Runs for every HTTP response, success or not, so the placeholder and pull
                // spinner are cleared before the base callback handles the result.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onResponse(call, response);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_inbox);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerViewInbox = findViewById(R.id.recyclerViewInbox);
        // The adapter must exist before loadInbox(0) below, because loadInbox notifies it.
        inboxAdapter = new InboxAdapter(inboxList, getApplicationContext());
        // Keeps the edit panel drawn above its sibling views.
        layoutEdit.bringToFront();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewInbox.setLayoutManager(layoutManager);
        recyclerViewInbox.setItemAnimator(new DefaultItemAnimator());
        recyclerViewInbox.setAdapter(inboxAdapter);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500),
                getResources().getColor(R.color.carbon_orange_500));
        // Pull-to-refresh goes through reset(), so it also rewinds paging.
        swipeRefreshLayout.setOnRefreshListener(this::reset);
        // Created before the first load and before any reset(), which calls resetState on it.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadInbox(page*10);
            }
        };
        recyclerViewInbox.addOnScrollListener(endlessScrollListener);

        // Initial load at offset 0, which shows the shimmer.
        loadInbox(0);
    }

    /**
     * Any MessageEvent delivered while the screen is started reloads the inbox from the start.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while stopped are not delivered here;
        // onStop undoes each register, so the next onStart does not register twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the rows and notifies before the request so old rows vanish at once. resetState
     * rewinds the scroll listener so its page count starts over along with the list.
     */
    public void reset() {
        inboxList.clear();
        inboxAdapter.notifyDataSetChanged();
        endlessScrollListener.resetState();
        loadInbox(0);
    }

    @OnClick(R.id.btnReadAllInbox)
    public void showConfirmInbox() {
        // With nothing loaded, or after a failed load, only a toast is shown.
        if (!inboxIsNull) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "inbox");
            firebaseAnalytics.logEvent("ReadAllInboxClicked", bundle);

            dialogConfirmation = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_konfirmasi_poin, false)
                    .canceledOnTouchOutside(false)
                    .show();
            // A transparent window background lets the custom layout's own shape show.
            dialogConfirmation.getWindow().setBackgroundDrawableResource(R.color.transparent);
            View customView = dialogConfirmation.getCustomView();
            ImageView img = customView.findViewById(R.id.iconImage);
            img.bringToFront();
            FancyButton btnNegative = customView.findViewById(R.id.btnNegativeConf);
            btnNegative.setText("Batal");
            btnNegative.setOnClickListener(v -> dialogConfirmation.dismiss());
            FancyButton btnPositive = customView.findViewById(R.id.btnPositiveConf);
            btnPositive.setText("Ya");
            // Confirm: dismiss, show the global loading dialog, then call readAllInbox; both
            // callbacks dismiss the loading dialog.
            btnPositive.setOnClickListener(v -> {
                dialogConfirmation.dismiss();
                Global.showLoadingOnly(this);
                Call<JsonElement> readAllCall = NewServiceGenerator.createService(ApiService.class, getSharedPreferences("prefs", MODE_PRIVATE)
                        .getString("token", ""))
                        .readAllInbox();
                readAllCall.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Global.dialogLoading.dismiss();
                        if (response.isSuccessful()) {
                            layoutEdit.setVisibility(View.GONE);
                            btnEdit.setText("Edit");
                            showLayoutEdit=false;
                            Global.showShortToast(getApplicationContext(), "Semua pesan telah terbaca");
                            // Marks only the rows already loaded; later pages arrive from the
                            // server with their own status.
                            for (int i=0; i<inboxList.size(); i++) {
                                inboxList.get(i).setStatus("read");
                            }
                            inboxAdapter.notifyDataSetChanged();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "inbox");
                            firebaseAnalytics.logEvent("ReadAllInboxSuccess", bundle);
                        } else {
                            // A non-2xx reply leaves the list unchanged and lets Global report the
                            // error.
                            Global.showErrorMessageNoAct(InboxActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Global.dialogLoading.dismiss();
                        Global.showShortToast(getApplicationContext(), "Gagal terhubung ke server Ponta");
                    }
                });
            });

            TextView txtAsk = customView.findViewById(R.id.txtAsk);
            txtAsk.setTypeface(null, Typeface.NORMAL);
            txtAsk.setText("Apakah Anda yakin ingin menandai semua pesan telah terbaca?");

            ImageView btnCloseDialogConf = customView.findViewById(R.id.btnCloseDialogConf);
            btnCloseDialogConf.setOnClickListener(v -> dialogConfirmation.dismiss());
        } else {
            Global.showShortToast(getApplicationContext(), "Anda tidak memiliki pesan");
        }
    }

    @OnClick(R.id.btnDeleteAllInbox)
    public void deleteAllInbox(){
        // Uses the same gate and dialog setup as showConfirmInbox, but confirming calls
        // deleteAllInbox.
        if (!inboxIsNull) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "inbox");
            firebaseAnalytics.logEvent("DeleteAllInboxClicked", bundle);

            dialogDelete = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_konfirmasi_poin, false)
                    .canceledOnTouchOutside(false)
                    .show();
            dialogDelete.getWindow().setBackgroundDrawableResource(R.color.transparent);
            View customView = dialogDelete.getCustomView();
            ImageView img = customView.findViewById(R.id.iconImage);
            img.bringToFront();
            FancyButton btnNegative = customView.findViewById(R.id.btnNegativeConf);
            btnNegative.setText("Batal");
            btnNegative.setOnClickListener(v -> dialogDelete.dismiss());
            FancyButton btnPositive = customView.findViewById(R.id.btnPositiveConf);
            btnPositive.setText("Ya");
            btnPositive.setOnClickListener(v -> {
                dialogDelete.dismiss();
                Global.showLoadingOnly(this);
                Call<JsonElement> deleteAllCall = NewServiceGenerator.createService(ApiService.class, getSharedPreferences("prefs", MODE_PRIVATE)
                        .getString("token", ""))
                        .deleteAllInbox();
                deleteAllCall.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Global.dialogLoading.dismiss();
                        if (response.isSuccessful()) {
                            layoutEdit.setVisibility(View.GONE);
                            btnEdit.setText("Edit");
                            showLayoutEdit=false;
                            Global.showShortToast(getApplicationContext(), "Semua pesan telah dihapus");
                            // Success swaps the list for the empty view and sets inboxIsNull,
                            // blocking both bulk actions until a load returns data; inboxList
                            // itself is not cleared here.
                            recyclerViewInbox.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            inboxIsNull=true;
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "inbox");
                            firebaseAnalytics.logEvent("DeleteAllInboxSuccess", bundle);
                        } else {
                            Global.showErrorMessageNoAct(InboxActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Global.dialogLoading.dismiss();
                        Global.showShortToast(getApplicationContext(), "Gagal terhubung ke server Ponta");
                    }
                });
            });

            TextView txtAsk = customView.findViewById(R.id.txtAsk);
            txtAsk.setTypeface(null, Typeface.NORMAL);
            txtAsk.setText("Apakah Anda yakin ingin menghapus semua pesan?");

            ImageView btnCloseDialogConf = customView.findViewById(R.id.btnCloseDialogConf);
            btnCloseDialogConf.setOnClickListener(v -> dialogDelete.dismiss());
        } else {
            Global.showShortToast(getApplicationContext(), "Anda tidak memiliki pesan");
        }
    }

    /**
     * Shows the given string in white (wrapped in an HTML font tag) in a snackbar that stays until
     * dismissed or replaced; its retry action calls reset().
     */
    public void snackbarRetry(@StringRes int messageId) {
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        Spanned snack = Html.fromHtml("<font color=\"#ffffff\">" + getString(messageId) + "</font>");
        Snackbar.make(view, snack, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> reset())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }

    /**
     * Fetches one item's detail by event id, then replaces the row at the event's position with a
     * new Inbox built from that detail and marked read. The position must still match that row in
     * inboxList, or set() overwrites another row or throws IndexOutOfBoundsException.
     */
    @Subscribe
    public void onMessageEvent(InboxReadEvent event) {
        Call<Model<InboxDetail>> request = NewServiceGenerator.createService(ApiService.class,
                getSharedPreferences("prefs", MODE_PRIVATE).getString("token", "")
        ).getDetailInbox(String.valueOf(event.getId()));
        request.enqueue(new RetrofitCallback<Model<InboxDetail>>(this) {
            @Override
            public void onSuccess(Model<InboxDetail> response) {
                InboxDetail data = response.getData();
                Inbox inbox = new Inbox(data);
                inbox.setStatus("read");
                inboxList.set(event.getPosition(), inbox);
                inboxAdapter.notifyItemChanged(event.getPosition());
                // Rebinds the changed row and the rows after it.
                inboxAdapter.notifyItemRangeChanged(event.getPosition(), inboxList.size());
            }
        });

    }

    /**
     * Fetches the item's detail; on success it sets the title view carried in the event to normal
     * weight and opens InboxDetailActivity with title, description and image as extras.
     */
    @Subscribe
    public void onMessageEvent(InboxOpenEvent event) {
        Call<Model<InboxDetail>> request = NewServiceGenerator.createService(ApiService.class,
                getSharedPreferences("prefs", MODE_PRIVATE).getString("token", "")
        ).getDetailInbox(String.valueOf(event.getPosition()));
        request.enqueue(new RetrofitCallback<Model<InboxDetail>>(this) {
            @Override
            public void onSuccess(Model<InboxDetail> response) {
                InboxDetail data = response.getData();
                event.getTitle().setTypeface(null, Typeface.NORMAL);
                Intent intent = new Intent(InboxActivity.this, InboxDetailActivity.class);
                intent.putExtra("title", data.getTitle());
                intent.putExtra("description", data.getDescription());
                intent.putExtra("image", data.getThumb_image());
                startActivity(intent);
            }
        });
    }

    /**
     * Deletes one message on the server and, on success, removes the row at the event's position,
     * which must still be valid, as with the read event.
     */
    @Subscribe
    public void onMessageEvent(InboxDeleteEvent event){
        Call<Model<JsonElement>> request = NewServiceGenerator.createService(ApiService.class,
                getSharedPreferences("prefs", MODE_PRIVATE).getString("token", "No name defined")
        ).deleteInbox(String.valueOf(event.getId()));
        request.enqueue(new RetrofitCallback<Model<JsonElement>>(InboxActivity.this) {
            @Override
            public void onSuccess(Model<JsonElement> response) {
                inboxList.remove(event.getPosition());
                // Animates removal of that row, then rebinds the rows that shifted up into its
                // place.
                inboxAdapter.notifyItemRemoved(event.getPosition());
                inboxAdapter.notifyItemRangeChanged(event.getPosition(), inboxList.size());
                Global.showShortToast(InboxActivity.this, "Pesan berhasil dihapus");
            }
        });
    }
}
