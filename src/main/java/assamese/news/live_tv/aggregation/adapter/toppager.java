/*
 * Builds one swipeable slide for each news item in the list it was given. Each slide shows the
 * headline, review count, upload time, average rating and image, and routes taps to the NewsClick
 * listener or to the share helper. The list is held by reference, so getCount and instantiateItem
 * always read its current contents. Each slide view is added to the container and returned as its
 * own key object, which isViewFromObject matches by equality and destroyItem removes.
 */
package assamese.news.live_tv.aggregation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import assamese.news.live_tv.aggregation.R;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.interfacenow.NewsClick;
import assamese.news.live_tv.aggregation.model.newslistmodel.DataItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class toppager extends PagerAdapter {

    /**
     * The caller's list itself is kept, not a copy, so callers that change it must notify the
     * pager for the slide count to follow.
     */
    private ArrayList<DataItem> Newstop;
    private LayoutInflater inflater;
    private Context context;
    NewsClick listener;

    public toppager(Context context, ArrayList<DataItem> Newstop, NewsClick listener) {
        this.context = context;
        this.Newstop = Newstop;
        this.listener=listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Newstop.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Not attached on inflation because the view is added to the container explicitly just
        // before it is returned.
        View imageLayout = inflater.inflate(R.layout.slide, view, false);
        final DataItem  news=Newstop.get(position);

        final ImageView image = imageLayout.findViewById(R.id.image);
        final TextView title=imageLayout.findViewById(R.id.titlenews);
        TextView medianame=imageLayout.findViewById(R.id.medianame);
        TextView uploded_at=imageLayout.findViewById(R.id.newstime);
        final TextView totalreview=imageLayout.findViewById(R.id.totalreview);
        RatingBar retbar=imageLayout.findViewById(R.id.retbar);
        LinearLayout sharenow=imageLayout.findViewById(R.id.sharenow);
        LinearLayout reviwlist=imageLayout.findViewById(R.id.reviwlist);

        // The font asset is loaded again for every slide that is instantiated.
        Typeface fonttitle = Typeface.createFromAsset(context.getApplicationContext().getAssets(),"fonts/arial.ttf");
        title.setTypeface(fonttitle, Typeface.BOLD);
        // Headlines may carry HTML markup, which fromHtml renders as styled text instead of
        // showing the tags.
        title.setText(Html.fromHtml(news.getHeadline()));
        totalreview.setText(news.getTotalReview()+" Review");
        uploded_at.setText(news.getUplodedAt());
        // The rating falls back to 0 stars when the value is not a number. For example "3.5" gives
        // three and a half stars, while "abc" or a null value throws inside the try and leaves 0.
        float f=0;
        try {
            f = Float.parseFloat(news.getAvgRating());
        }catch (Exception ex){

        }
        retbar.setRating(f);
        // The URL is trimmed before loading, and the same drawable is shown while loading and when
        // loading fails.
        Glide.with(context)
                .load(news.getImage().trim())
                .apply(new RequestOptions().placeholder(R.drawable.renamenews).error(R.drawable.renamenews))

                .into(image);

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Tapping anywhere on the slide opens the story by its news id. The review area
               // instead passes the detail id.
               listener.Clicknews(news.getNewsId());
            }
        });
        reviwlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ClickReview(news.getNewsDetailId(),false,"");
            }
        });
        sharenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Markup is stripped from the headline so the shared text is plain.
                Andyutil.shareapp(context,Html.fromHtml(news.getHeadline()).toString(), news.getUrl());
            }
        });
        // Index 0 places the new slide first among the container's children.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity of the returned view is what ties a page position to its slide.
        return view.equals(object);
    }

}
