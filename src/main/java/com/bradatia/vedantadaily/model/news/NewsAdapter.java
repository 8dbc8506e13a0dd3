/*
 * Supplies a RecyclerView with one row per news result. Each row is inflated from the news_item
 * layout, and its holder applies a font loaded from the activity's assets to the row's text view.
 * Binding renders the result's message as HTML. The list given to the constructor is kept by
 * reference and read on every count and bind.
 */
package com.bradatia.vedantadaily.model.news;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.vedantadaily.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {

    private final LayoutInflater mInflater;
    private Activity activity;
    private List<Result> newsList;

    public NewsAdapter(Activity activity,LayoutInflater inflater, List<Result> newsList) {
        this.newsList=newsList;
        this.mInflater=inflater;
        this.activity=activity;
    }
    @Override

    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(R.layout.news_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Turns off recycling for each bound holder, so rows that scroll away are not reused and
        // fresh holders are created instead.
        holder.setIsRecyclable(false);
        Result result= newsList.get(position);
        holder.tvNews.setText(Html.fromHtml(result.getMessage()));

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind is requested until a list is present.
        return newsList!= null ? newsList.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tvNews;

        public Holder(View view){
            super(view);
            tvNews = view.findViewById(R.id.tv_news);
            // The font asset is loaded again for every holder that is created.
            Typeface custom_font = Typeface.createFromAsset(activity.getAssets(),  "fonts/Transliteration.ttf");
            tvNews.setTypeface(custom_font);
        }

    }

}
