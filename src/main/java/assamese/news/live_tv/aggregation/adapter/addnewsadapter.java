/*
 * Lists the news items gathered for one batch, showing each item's title and medium name. Delete
 * reports the row's position to the addnewsdlt listener. The adapter keeps the caller's list
 * itself, not a copy, so removing an entry from that list changes what is shown once the adapter
 * is notified.
 */
package assamese.news.live_tv.aggregation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.interfacenow.addnewsdlt;
import assamese.news.live_tv.aggregation.model.addnewsmodel.AddNewsModel;

import java.util.ArrayList;

/**
 * The news items collected for one batch; Delete passes the row's position to addnewsdlt.
 */
public class addnewsadapter extends RecyclerView.Adapter<addnewsadapter.ViewHolder> {

    private ArrayList<AddNewsModel> addnewslist;
    private Context context;
    addnewsdlt listener;

    public addnewsadapter(Context context, ArrayList<AddNewsModel> addnewslist, addnewsdlt listener) {
        this.context = context;
        // Held by reference; the rows always mirror the caller's current list.
        this.addnewslist = addnewslist;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AddNewsModel news = addnewslist.get(position);
        holder.newstitle.setText(news.getNewstitel());
        holder.newsmedia.setText(news.getNewsmedianame());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured when bound, so after
                // earlier rows are deleted the current index is reported; NO_POSITION, during a
                // pending layout or after removal, is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.Addnewsdlt(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addnewslist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView newstitle, newsmedia;
        Button delete;

        public ViewHolder(View itemView) {
            super(itemView);
            newstitle = itemView.findViewById(R.id.newstitle);
            newsmedia = itemView.findViewById(R.id.newsmedia);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
