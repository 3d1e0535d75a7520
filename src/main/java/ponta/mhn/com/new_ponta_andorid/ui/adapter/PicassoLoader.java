/*
 * Adapts Picasso to the infinite-indicator library's ImageLoader interface and loads a String,
 * File or Integer resource into a target view.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.lightsky.infiniteindicator.ImageLoader;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class PicassoLoader implements ImageLoader {

        /**
         * Returns a fresh PicassoLoader on every call.
         */
        public PicassoLoader getImageLoader(Context context){
            return new PicassoLoader();
        }

        @Override
        public void load(Context context, ImageView targetView, Object imageResource) {
            // A null resource loads nothing and leaves the view as it is.
            if (imageResource == null) {
                return;
            }
            RequestCreator request = null;
            if (imageResource instanceof String) {
                request = Picasso.get().load((String) imageResource);
            } else if (imageResource instanceof File) {
                request = Picasso.get().load((File) imageResource);
            } else if (imageResource instanceof Integer) {
                request = Picasso.get().load((Integer) imageResource);
            }
            // fit() scales the image to the target's measured size, and the context tag lets
            // Picasso pause or cancel all requests sharing that context.
            request.fit().tag(context).into(targetView);
        }
}
