/*
 * Backs a grid of app cells from two parallel lists, names and image URLs, that share the same
 * position index. getView inflates or reuses a cell, sets its name, clears its image and queues a
 * Volley ImageRequest. The response arrives later and is applied only if the cell still carries
 * that URL as its tag.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.garlenor.infosoft.internetspeed4gfast.R;

import java.util.List;

/**
 * Grid cells of the more-apps list: each app's image, fetched through Volley, and its name.
 */
public class AppGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> imageUrls;
    private final List<String> names;
    private final RequestQueue requestQueue;

    public AppGridAdapter(Context context, List<String> imageUrls, List<String> names) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.names = names;
        // One request queue per adapter, and every cell's image request goes through it.
        requestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so imageUrls must hold at least as many entries or
        // imageUrls.get throws for the extra positions.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.grid_item_app, parent, false);
        ((TextView) view.findViewById(R.id.tv_app)).setText(names.get(position));
        ImageView imageView = view.findViewById(R.id.iv_app);
        String url = imageUrls.get(position);
        // A recycled cell keeps only the image of the url it shows now.
        imageView.setTag(url);
        // Cleared so a reused cell shows no leftover image while its own request is pending; with
        // no error listener, a failed request leaves it blank.
        imageView.setImageDrawable(null);
        // Zero max width and height ask Volley for no downscaling, and RGB_565 stores two bytes
        // per pixel with no alpha.
        requestQueue.add(new ImageRequest(url, bitmap -> {
            if (url.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, null));
        return view;
    }
}
