/*
 * Shows media as cells with name, average rating, image and a pin icon. The icon's state comes
 * from the list stored in Hawk under "pinedmedia", matched by media id. Tapping a cell passes the
 * id to MediaClick.ClickMedia. Tapping the pin reads the stored list, removes the matching entry
 * or appends this item, writes the whole list back and redraws every cell so the icons follow.
 * Unpinning while MediaListFragment.newstype is "3" also calls refreshmedia(1) on the listener.
 */
package assamese.news.live_tv.aggregation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.fragments.MediaListFragment;
import assamese.news.live_tv.aggregation.interfacenow.MediaClick;
import assamese.news.live_tv.aggregation.model.medialist.DataItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * Grid of media cells. A tap opens the media through MediaClick; the pin control adds the item to,
 * or removes it from, the list stored in Hawk under "pinedmedia".
 */
public class medialistadapter extends RecyclerView.Adapter<medialistadapter.ViewHolder> {

    private ArrayList<DataItem> medialist;
    private Context context;
    MediaClick listener;

    public medialistadapter(Context context, ArrayList<DataItem> medialist, MediaClick listener) {
        this.context = context;
        this.medialist = medialist;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DataItem media = medialist.get(position);
        holder.name.setText(media.getName());
        float f = 0;
        try {
            // An average rating that is null or not a number falls back to 0 stars.
            f = Float.parseFloat(media.getAvgRating());
        } catch (Exception ex) {

        }
        holder.rating.setRating(f);
        Glide.with(context)
                .load(media.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.renamenews).error(R.drawable.renamenews))
                .into(holder.image);
        // Hawk is read on each bind; the icon shows pinned when any stored item has this media id.
        holder.pin.setImageResource(pinindex(pinedlist(), media.getMediaId()) >= 0 ? R.drawable.pinned : R.drawable.pin);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ClickMedia(media.getMediaId());
            }
        });
        holder.pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read fresh at click time rather than at bind time, so pins made in other cells
                // since this row was bound are kept.
                ArrayList<DataItem> pined = pinedlist();
                int index = pinindex(pined, media.getMediaId());
                if (index >= 0) {
                    pined.remove(index);
                    Hawk.put("pinedmedia", pined);
                    Toast.makeText(context, "Unpinned", Toast.LENGTH_SHORT).show();
                    // The constant comes first, so a null newstype simply skips the refresh.
                    if ("3".equals(MediaListFragment.newstype)) {
                        listener.refreshmedia(1);
                    }
                } else {
                    pined.add(media);
                    Hawk.put("pinedmedia", pined);
                    Toast.makeText(context, "Pinned", Toast.LENGTH_SHORT).show();
                }
                // Redraws every cell, because each row's icon is recomputed from Hawk on bind.
                notifyDataSetChanged();
            }
        });
    }

    private ArrayList<DataItem> pinedlist() {
        ArrayList<DataItem> pined = Hawk.get("pinedmedia");
        // With nothing stored, a new empty list is returned, so callers can add to it and store
        // it.
        return pined == null ? new ArrayList<>() : pined;
    }

    /**
     * Returns the first index with an equal id, or -1; for example stored ids "7","9" and id "9"
     * give 1. TextUtils.equals counts two null ids as equal.
     */
    private int pinindex(ArrayList<DataItem> pined, String mediaId) {
        for (int i = 0; i < pined.size(); i++) {
            if (TextUtils.equals(pined.get(i).getMediaId(), mediaId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return medialist.size();
    }

    public void setFilter(ArrayList<DataItem> filtered) {
        // Copies the given list, so the caller's later changes don't reach this adapter.
        medialist = new ArrayList<>(filtered);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, pin;
        TextView name;
        RatingBar rating;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            pin = itemView.findViewById(R.id.pinmedia);
            name = itemView.findViewById(R.id.name);
            rating = itemView.findViewById(R.id.rating);
        }
    }
}
