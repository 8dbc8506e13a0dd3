/*
 * Shows video clips in a RecyclerView and narrows them by a search query. addVideo fills two
 * static lists from parsed user data. videoFileList drives binding, counting and clicks, and
 * itemsFiltered is the source the filter searches. A non-empty query's results replace
 * videoFileList on the main thread, and ShowHideListCallback learns whether anything is left to
 * show. Clicks go to VideoClickListener with the item and its 1-based position.
 */
package com.bradatia.vedantadaily.model.User;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.common.Constant;
import com.bradatia.vedantadaily.common.Utils;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.Holder> implements Filterable {

    private VideoClickListener mListener;
    private final LayoutInflater mInflater;
    /**
     * Static, so every adapter instance shares it. Each constructor and addVideo call replaces it,
     * and a non-empty filter query swaps in its result list.
     */
    public static List<VideoFile> videoFileList;
    private String baseUrl = "";
    private Activity activity;

    /**
     * Static list that the filter searches. It keeps the first clip that addVideo may drop from
     * videoFileList, and filtering never replaces it.
     */
    public static List<VideoFile> itemsFiltered;

    /**
     * Called after each filter result is published: hideList when no items remain, showList
     * otherwise.
     */
    public interface ShowHideListCallback {

        void showList();

        void hideList();

    }

    private ShowHideListCallback showHideListCallback;

    /**
     * position is 1-based, because Holder.onClick passes the adapter position plus one.
     */
    public interface VideoClickListener {
        void videoOnClick(VideoFile item, int position);
    }

    public UserAdapter(Activity context, VideoClickListener listener, LayoutInflater inflater, ShowHideListCallback showHideListCallback) {
        mListener = listener;
        mInflater = inflater;
        // Both static lists start empty here, so getItemCount returns 0 until addVideo runs.
        videoFileList = new ArrayList<>();
        activity = context;
        itemsFiltered = new ArrayList<>();
        this.showHideListCallback = showHideListCallback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(mInflater.inflate(R.layout.video_item, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        VideoFile videoFile = videoFileList.get(i);

        // Tints the chapter text and the card border by series. Holders are recycled, so a type id
        // outside these five keeps the colours from the layout or from the view's previous
        // binding.
        if(videoFile.getTypeId() == Constant.LOGIC_OF_SPIRITUALITY){
            holder.tvChapter.setTextColor(ContextCompat.getColor(activity, R.color.logic_of_spirituality));
            holder.cardborder_layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.logic_of_spirituality));
        }else if(videoFile.getTypeId() == Constant.ATMA_BODHA){
            holder.tvChapter.setTextColor(ContextCompat.getColor(activity, R.color.atma_bodha));
            holder.cardborder_layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.atma_bodha));

        }else if(videoFile.getTypeId() == Constant.MEDITATION){
            holder.tvChapter.setTextColor(ContextCompat.getColor(activity, R.color.meditation));
            holder.cardborder_layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.meditation));

        }else if(videoFile.getTypeId() == Constant.SADHANA_PANCHAKAM){
            holder.tvChapter.setTextColor(ContextCompat.getColor(activity, R.color.sadhana_panchakam));
            holder.cardborder_layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sadhana_panchakam));

        }else if(videoFile.getTypeId() == Constant.JOURNEY_OF_THE_MASTER){
            holder.tvChapter.setTextColor(ContextCompat.getColor(activity, R.color.journey_of_the_master));
            holder.cardborder_layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.journey_of_the_master));

        }
        holder.tvChapter.setText(videoFile.getChapter());
        holder.tvNumber.setText(videoFile.getVideoNumber()+activity.getString(R.string.dot));

        // Names in this series may hold two lines split by <br>. For example, "A<br>B" puts A in
        // tvTitle on one line and B in tvTitle2. With no <br>, tvTitle2 is hidden, and any part
        // after a second <br> is not shown.
        if (videoFile.getTypeId() == Constant.SADHANA_PANCHAKAM) {
            String title = videoFile.getName();
            String[] s = title.split("<br>");
            String title1 = s[0];
            holder.tvTitle.setMaxLines(1);
            holder.tvTitle.setText(Html.fromHtml(title1));
            if (s.length>1){
                String title2 = s[1];
                holder.tvTitle2.setVisibility(View.VISIBLE);
                holder.tvTitle2.setText(Html.fromHtml(title2));
            }else {
                holder.tvTitle2.setVisibility(View.GONE);
            }

        }else {
            // Other series show the whole name, with its HTML rendered, in up to three lines.
            holder.tvTitle.setText(Html.fromHtml(videoFile.getName()));
            holder.tvTitle.setMaxLines(3);
            holder.tvTitle2.setVisibility(View.GONE);
        }

        // The thumbnail path is appended to the base URL taken by the last addVideo call.
        String imgUrl = baseUrl + videoFile.getVideoThumbnailImageUrl();
        // Disk and memory caching are both off, so the image is loaded again on every bind.
        Glide.with(holder.itemView.getContext())
                .load(imgUrl)
                .placeholder(R.color.colorPrimary)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(holder.imgThumbnail);

        // Preferences are read on every bind. A clip is highlighted only when both its number and
        // its type id match the stored values.
        int viewedVideo = Utils.getIntPref(activity,"ViewedVideo");
        int viewedVideoType = Utils.getIntPref(activity,"ViewedVideoType");
        if(viewedVideo==videoFile.getVideoNumber() && viewedVideoType ==videoFile.getTypeId()){
            // The highlighted clip swaps the two card colours and lays the top card flat.
            holder.card_view_bottom.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.card_view_top.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.toolbar_color_trans));
            holder.card_view_top.setCardElevation(0);
        }
        else {
            holder.card_view_bottom.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.toolbar_color_trans));
            holder.card_view_top.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.card_view_top.setCardElevation(2);
            holder.card_view_bottom.setCardElevation(0);
        }
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgThumbnail;
        private TextView tvChapter;
        private TextView tvNumber;
        private TextView tvTitle;
        private TextView tvTitle2;
        private CardView card_view_bottom;
        private CardView card_view_top;
        private RelativeLayout cardborder_layout;

        public Holder(View itemView) {
            super(itemView);
            card_view_bottom = itemView.findViewById(R.id.card_view_bottom);
            card_view_top = itemView.findViewById(R.id.card_view_top);
            imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
            tvChapter = itemView.findViewById(R.id.tv_chapter);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTitle2 = itemView.findViewById(R.id.tv_title2);
            tvNumber = itemView.findViewById(R.id.tv_clip);
            cardborder_layout=itemView.findViewById(R.id.cardborder_layout);
            itemView.setOnClickListener(this);

            // Each new holder creates its own Typeface from assets, and its four text views share
            // it.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Transliteration.ttf");

            tvChapter.setTypeface(typeface);
            tvNumber.setTypeface(typeface);
            tvTitle.setTypeface(typeface);
            tvTitle2.setTypeface(typeface);

        }

        @Override
        public void onClick(View view) {
            // This bounds check guards against a position that is stale after the list was
            // replaced by filtering, or unknown (NO_POSITION) while the list is refreshed.
            if (videoFileList != null && videoFileList.size() > 0 && getAbsoluteAdapterPosition() >= 0 && getAbsoluteAdapterPosition() < videoFileList.size()) {
                // The second argument is 1-based, so the first row reports 1.
                mListener.videoOnClick(videoFileList.get(getAbsoluteAdapterPosition()), getAbsoluteAdapterPosition()+1);
            }
        }
    }

    /**
     * Replaces both lists with the result's clips. When isVideoView is false, the first clip is
     * dropped from the displayed list only; itemsFiltered still gets every clip, so a search can
     * find it. Null userData or a null result leaves the lists as they are, but the view is still
     * refreshed.
     */
    public void addVideo(UserData userData, boolean isVideoView) {

        if(userData!=null && userData.getResult()!=null){
            List<VideoFile> vf = userData.getResult().getVideoFiles();
            // A result without a video list loads as an empty one.
            if (vf == null) vf = new ArrayList<>();
            baseUrl = userData.getResult().getCloudFrontBaseUrl();
            videoFileList = new ArrayList<>();
            itemsFiltered = new ArrayList<>();
            videoFileList.addAll(vf);

            if(!isVideoView && videoFileList != null && videoFileList.size() > 0) {
                videoFileList.remove(0);
            }

            itemsFiltered.addAll(vf);
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return videoFileList != null ? videoFileList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built per call. Filter runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                List<VideoFile> filteredList = new ArrayList<>();
                String charString = charSequence.toString();

                // An empty query returns itemsFiltered itself, not a copy.
                if (charString.isEmpty()) {
                    filteredList = itemsFiltered;
                } else {
                    // Dots and spaces are removed from the query, so "1.2" becomes "12" and "self
                    // know" becomes "selfknow".
                    String ft = charString.replace(".","");
                    String filterPattern = ft.replace(" ","");

                    for (VideoFile item : itemsFiltered) {
                        // A query that starts with a digit must equal the clip number exactly. For
                        // example, "12" finds clip 12 but not 112 or 120, and "12a" finds nothing.
                        if(isLeadingDigit(filterPattern)) {
                            if (String.valueOf(item.getVideoNumber()).equals(filterPattern.toLowerCase())) {
                                filteredList.add(item);
                            }
                        }else {

                            // The chapter label, the chapter and the name are lowercased to match the
                            // lowercased query.
                            String data = activity.getString(R.string.chapter).toLowerCase() + item.getChapter().toLowerCase() + String.valueOf(item.getVideoNumber()) + item.getName().toLowerCase();
                            // Spaces are stripped to match the query, which lost its own above,
                            // and then a substring test runs. For example, "selfknow" matches a
                            // name containing "Self Knowledge".
                            data = data.replace(" ", "");
                            if (data.contains(filterPattern.toLowerCase())) {
                                filteredList.add(item);
                            }

                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
                return filterResults;
            }

            // Returns true when the first character is an ASCII digit 0 to 9; an empty string
            // returns false.
            public boolean isLeadingDigit(String str) {
                if (str.isEmpty()) {
                    return false;
                }
                char firstChar = str.charAt(0);
                return firstChar >= '0' && firstChar <= '9';
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Only a non-empty query replaces the displayed list. For an empty query the list
                // stays as it is, and only the refresh and the callbacks run.
                if (charSequence.length() > 0) {
                    videoFileList = (ArrayList<VideoFile>) filterResults.values;
                }

                notifyDataSetChanged();
                // A null or empty list hides the list view through the callback; any other list
                // shows it.
                if (videoFileList != null) {
                    if (videoFileList.size() == 0) {
                        showHideListCallback.hideList();
                    } else {
                        showHideListCallback.showList();
                    }
                } else {
                    showHideListCallback.hideList();
                }

            }
        };
    }

    public interface MoviesAdapterListener {
        void onSelected(VideoFile user);
    }
}
