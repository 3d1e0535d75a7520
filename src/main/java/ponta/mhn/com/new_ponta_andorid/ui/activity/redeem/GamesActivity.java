/*
 * Shows the signed-in user's point balance and a two-column grid of games they can redeem. Every
 * load goes through prepareUserData: on start, on an EventBus message, on a swipe, or from either
 * reload button. It reads the token, user id and cached point from the "prefs" preferences, shows
 * a shimmer placeholder and requests the point balance. The point callback's no-argument onSuccess
 * then starts prepareVoucherGame, which fetches the games JSON, rebuilds gameList and lets
 * attachAdapter choose between the grid and the empty view. Tapping a game logs an analytics event
 * and opens GamesListActivity with that game's id.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.Game;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.GameAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GamesActivity extends AppCompatActivity {

    @BindView(R.id.swipeRefreshVoucherGame)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txtPoint)
    public TextView txtPoint;
    @BindView(R.id.layoutShimmerGame)
    public RelativeLayout layoutShimmer;
    @BindView(R.id.layoutGame)
    public RelativeLayout layoutGame;
    @BindView(R.id.shimmerGame)
    public ShimmerFrameLayout shimmerGame;
    @BindView(R.id.btnReloadGames)
    public ImageView btnReload;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.txtErrorGames)
    public TextView txtErrorGames;

    public List<Game> gameList = new ArrayList<>();
    public GameAdapter gameAdapter;
    public int uniqueID;
    public RecyclerView recyclerViewGame;
    public int totalGame;
    public int point;
    public String token;
    public SharedPreferences mSharedPreferences;
    public FirebaseAnalytics firebaseAnalytics;

    @OnClick(R.id.btnBackGames)
    public void closeGames() {
        // Bound to the back button by the view binding, so the on-screen button acts like the
        // system back key.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        // Binding has to follow setContentView so the annotated fields resolve against the
        // inflated layout; the recycler has no @BindView and is looked up by hand below.
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        recyclerViewGame = findViewById(R.id.recyclerViewGames);

        // The adapter shares the same gameList instance that prepareVoucherGame clears and
        // refills, so notifyDataSetChanged is enough to show new data.
        gameAdapter = new GameAdapter(gameList, getApplicationContext());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerViewGame.setLayoutManager(mLayoutManager);
        recyclerViewGame.setItemAnimator(new DefaultItemAnimator());
        recyclerViewGame.setAdapter(gameAdapter);

        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500),
                getResources().getColor(R.color.carbon_orange_500)
        );

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is dropped at once because progress is then shown by the shimmer
            // placeholder that prepareUserData turns on.
            swipeRefreshLayout.setRefreshing(false);
            prepareUserData();
        });

        recyclerViewGame.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewGame, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes gameList directly, so it relies on the list matching what
                // the adapter currently displays.
                int id = gameList.get(position).getId();
                Bundle bundle = new Bundle();
                // uniqueID holds whatever prepareUserData last read, which is 0 before the first
                // load or when no user id is stored.
                bundle.putInt("uniqueID", uniqueID);
                bundle.putString("type", "gametype");
                bundle.putString("id", String.valueOf(id));
                bundle.putString("name", gameList.get(position).getName());
                firebaseAnalytics.logEvent("RedeemGameGetList", bundle);
                Intent intent = new Intent(getApplicationContext(), GamesListActivity.class);
                // Only the numeric id goes to the next screen, under the "game" key; the name is
                // sent only to analytics.
                intent.putExtra("game", id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    private void prepareUserData() {
        // INVISIBLE keeps the grid's layout space while the placeholder shows; one of the
        // callbacks below swaps the two back.
        layoutShimmer.setVisibility(View.VISIBLE);
        layoutGame.setVisibility(View.INVISIBLE);
        shimmerGame.startShimmer();
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        // Missing keys fall back to 0 for point and user id and to an empty string for the token.
        point = mSharedPreferences.getInt("point", 0);
        token = mSharedPreferences.getString("token", "");
        uniqueID = mSharedPreferences.getInt("user_id", 0);

        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<Model<Point>> checkPoint = apiService.getPoint();
        // The retry listener handed to CallbackPoint calls prepareUserData again, which restarts
        // the whole point-then-games sequence.
        checkPoint.enqueue(new CallbackPoint(GamesActivity.this, txtPoint, btnReload, v -> prepareUserData()) {
            @Override
            public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
                // After a point failure, the placeholder and grid are hidden and the empty view
                // shows a connection error; the games request is never made on this path.
                super.onFailure(call, t);
                shimmerGame.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                layoutGame.setVisibility(View.GONE);
                recyclerViewGame.setVisibility(View.GONE);
                txtErrorGames.setText(R.string.connection_error);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@NonNull Model<Point> response) {
                super.onSuccess(response);
                // The cached point is replaced with the server value in memory only and is not
                // written back to the preferences here.
                point = response.getData().getPoint();
            }

            @Override
            public void onSuccess() {
                // The games fetch is chained here, so it only starts once the point callback
                // reports success, and it reuses the token read above.
                prepareVoucherGame();
            }
        });
    }

    private void prepareVoucherGame() {
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> games = apiService.getGames();

        games.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The swipe spinner is cleared on every outcome, here and in onResponse.
                swipeRefreshLayout.setRefreshing(false);
                shimmerGame.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                layoutGame.setVisibility(View.GONE);
                recyclerViewGame.setVisibility(View.GONE);
                txtErrorGames.setText(R.string.connection_error);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // The list and count are reset when a successful response arrives. Each refresh
                    // therefore rebuilds from scratch instead of appending duplicates to the previous results.
                    gameList.clear();
                    totalGame = 0;
                    gameAdapter.notifyDataSetChanged();
                    // The body is read as a JSON object whose "data" entry is either JSON null or
                    // an array of game objects.
                    JsonObject res = response.body().getAsJsonObject();

                    // When data is JSON null there are no games; the list is already empty from
                    // the clear above, so attachAdapter shows the no_avail message.
                    if (!res.get("data").isJsonNull()) {
                        JsonArray array = res.get("data").getAsJsonArray();
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject object = array.get(i).getAsJsonObject();
                            // Each array element must carry id, name and image fields, which
                            // become one Game in the list.
                            Integer _id = object.get("id").getAsInt();
                            String _name = object.get("name").getAsString();
                            String _image = object.get("image").getAsString();

                            Game _game = new Game(_id, _name, _image);
                            gameList.add(_game);
                            totalGame++;
                        }

                        // One notification after the loop covers all the items added.
                        gameAdapter.notifyDataSetChanged();
                        attachAdapter();
                        shimmerGame.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutGame.setVisibility(View.VISIBLE);
                    } else {
                        shimmerGame.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutGame.setVisibility(View.VISIBLE);
                        attachAdapter();
                    }
                } else {
                    // For a non-2xx response, the error is shown and then the same onFailure
                    // branch runs, so the screen ends in the same connection-error state as a
                    // network failure.
                    Global.showErrorMessage(GamesActivity.this, response);
                    onFailure(call, new HttpException(response));
                }
            }
        });
    }

    /**
     * Called only after a games response has been parsed, when totalGame reflects the new data.
     */
    public void attachAdapter() {
        // The empty state is decided by totalGame, not gameList.size(). Both are reset together
        // when a successful response arrives and incremented together per item, so they stay equal.
        if (totalGame == 0) {
            txtErrorGames.setText(R.string.no_avail);
            recyclerViewGame.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerViewGame.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Setting the same adapter instance again makes the recycler rebind its views from the
            // refilled list.
            recyclerViewGame.setAdapter(gameAdapter);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        prepareUserData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistering in onStop, and the load here runs each time
        // the screen becomes visible again.
        EventBus.getDefault().register(this);
        prepareUserData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btnReloadGames, R.id.btnRefresh})
    public void refresh() {
        // The reload button is hidden, the point text shows the loading string and the grid is
        // made visible again before reloading; prepareUserData then brings back the placeholder.
        btnReload.setVisibility(View.GONE);
        txtPoint.setText(R.string.loading);
        emptyView.setVisibility(View.GONE);
        recyclerViewGame.setVisibility(View.VISIBLE);
        prepareUserData();
    }
}
