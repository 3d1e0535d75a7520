/*
 * Loads news in pages of ten by offset and publishes each page through a LiveData, which
 * NewsActivity appends to its list. init() must run before loadNews to create the client, and
 * getNews() must be called before any response so that the LiveData exists. Only offset 0 ever
 * publishes an empty list or null; later pages publish only when they return data.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.news;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.News;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsViewModel extends ViewModel {

    public MutableLiveData<List<News>> news;
    public ApiService client;

    /**
     * Exposed as read-only LiveData and created on the first call.
     */
    public LiveData<List<News>> getNews() {
        if (news == null) {
            news = new MutableLiveData<>();
        }
        return news;
    }

    public void init() {
        client = ServiceGeneratorGoLang.createService(ApiService.class);
    }

    public void loadNews(int offset) {
        // The page size is fixed at ten, which is why NewsActivity's offsets step by ten.
        client.getAllNews(10, offset).enqueue(new Callback<Model<News[]>>() {
            @Override
            public void onResponse(@NonNull Call<Model<News[]>> call, @NonNull Response<Model<News[]>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getData() != null) {
                        // Arrays.asList wraps the response array as a fixed-size list, which the
                        // activity copies into its own list with addAll.
                        news.setValue(Arrays.asList(response.body().getData()));
                    } else if (offset == 0) {
                        // No data is an empty first page, not a failure.
                        news.setValue(Arrays.asList(new News[0]));
                    }
                } else if (offset == 0) {
                    // An unsuccessful later page posts nothing and the shown list stays as it is;
                    // only a failed first page reaches the retry snackbar.
                    news.setValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Model<News[]>> call, @NonNull Throwable t) {
                // only the first page reports a failure to the screen
                if (offset == 0) {
                    news.setValue(null);
                }
            }
        });
    }
}
