/*
 * Lists the partner programmes that points can be exchanged into, fetched once when the screen is
 * created. The request fills the shared programmeList, which ProgrammeAdapter reads directly for
 * its count and rows, so every change must be followed by notifyDataSetChanged. The spinner is
 * hidden on any answer. The empty text appears when the loaded list has nothing, or with the
 * connection error text when the call fails. Tapping a row passes that programme's id to
 * PoinLainnyaListActivity.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Poin Lainnya": the other loyalty programmes points can be exchanged to (GET exchange). A row
 * opens PoinLainnyaListActivity with the programme's id as int extra "exchange".
 */
public class PoinLainnyaActivity extends AppCompatActivity {

    /**
     * Filled only by the exchange response and never cleared. Each entry must carry "id", "name"
     * and "image", which binding reads.
     */
    public List<JsonObject> programmeList = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView txtEmpty;
    public View loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poin_lainnya);
        findViewById(R.id.btnClosePoinLainnya).setOnClickListener(v -> onBackPressed());
        txtEmpty = findViewById(R.id.txtEmptyPoinLainnya);
        loading = findViewById(R.id.loadingPoinLainnya);
        recyclerView = findViewById(R.id.rvPoinLainnya);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request, so the list starts empty and rows appear
        // once the response adds them.
        recyclerView.setAdapter(new ProgrammeAdapter());

        // Authorises the request with the saved auth token, or with an empty string when none is
        // stored.
        String token = getSharedPreferences(Global.PREFS, MODE_PRIVATE).getString(Global.AUTH_TOKEN, "");
        NewServiceGenerator.createService(ApiService.class, token).getExchange().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    JsonElement data = response.body().getAsJsonObject().get("data");
                    // "data": null means no programme.
                    if (!data.isJsonNull()) {
                        // Each array element is read as an object, and the server's order becomes
                        // the display order.
                        for (JsonElement e : data.getAsJsonArray()) programmeList.add(e.getAsJsonObject());
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                    // Decided after the list is filled, so both an empty data array and a null
                    // data show the empty text.
                    txtEmpty.setVisibility(programmeList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    Global.showErrorMessage(PoinLainnyaActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loading.setVisibility(View.GONE);
                txtEmpty.setText(R.string.connection_error);
                txtEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /** One card_poin_lainnya row per programme: logo and name. */
    public class ProgrammeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return programmeList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_poin_lainnya, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as a
            // plain holder. Row views are looked up with findViewById on each bind.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JsonObject programme = programmeList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txtNamePoinLainnya)).setText(programme.get("name").getAsString());
            Picasso.get().load(programme.get("image").getAsString())
                    .into((ImageView) holder.itemView.findViewById(R.id.imgPoinLainnya));
            // The listener is set again on every bind, so a recycled row always opens the
            // programme it currently shows, whose id the lambda captures.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getApplicationContext(), PoinLainnyaListActivity.class);
                intent.putExtra("exchange", programme.get("id").getAsInt());
                startActivity(intent);
            });
        }
    }
}
