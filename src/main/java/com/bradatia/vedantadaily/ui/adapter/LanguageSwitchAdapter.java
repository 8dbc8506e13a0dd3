/*
 * Shows a list of languages in a RecyclerView, one row each with the language name and a checkbox
 * that appears only for selected entries. Tapping a row passes that row's language name to the
 * supplied ToolTipListener. The adapter keeps the caller's list rather than a copy, so the list's
 * order sets row positions.
 */
package com.bradatia.vedantadaily.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.model.LanguageClass;
import com.bradatia.vedantadaily.ui.ToolTipListener;

import java.util.ArrayList;

public class LanguageSwitchAdapter extends RecyclerView.Adapter<LanguageSwitchAdapter.LanguageSwitchViewHolder> {

    /**
     * Not copied, so a change the caller makes shows up on the next bind or item count.
     */
    private final ArrayList<LanguageClass> languageList;
    private final ToolTipListener toolTipListener;

    public LanguageSwitchAdapter(ArrayList<LanguageClass> languageList, ToolTipListener toolTipListener) {
        this.languageList = languageList;
        this.toolTipListener = toolTipListener;
    }

    @NonNull
    @Override
    public LanguageSwitchAdapter.LanguageSwitchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies layout params.
        return new LanguageSwitchAdapter.LanguageSwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageSwitchAdapter.LanguageSwitchViewHolder holder, int position) {
        holder.languageName.setText(languageList.get(position).getLanguageName());
        // Both branches set checked, enabled and visibility, because a recycled holder keeps the
        // state of whatever row it showed before. Without the else branch, a row bound after a
        // selected one would stay checked and visible. Unselected rows use GONE, so the box takes
        // no space.
        if (languageList.get(position).isSelected()) {
            holder.selectedCheck.setChecked(true);
            holder.selectedCheck.setEnabled(true);
            holder.selectedCheck.setVisibility(View.VISIBLE);
        } else {
            holder.selectedCheck.setChecked(false);
            holder.selectedCheck.setEnabled(false);
            holder.selectedCheck.setVisibility(View.GONE);
        }
        // Each bind sets a new listener on the container, replacing the one from the holder's
        // previous row.
        holder.languageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so a row that moved
                // after binding reports its current item; a tap while a change is pending
                // (NO_POSITION) is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    toolTipListener.ToolTipFunction(languageList.get(holder.getAdapterPosition()).getLanguageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return languageList.size();
    }

    public class LanguageSwitchViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox selectedCheck;
        private final TextView languageName;
        private final LinearLayout languageContainer;

        /**
         * The child views are looked up once per holder and reused on every bind.
         */
        public LanguageSwitchViewHolder(View itemView) {
            super(itemView);
            selectedCheck = itemView.findViewById(R.id.selectedCheck);
            languageName = itemView.findViewById(R.id.languageName);
            languageContainer = itemView.findViewById(R.id.languageContainer);
        }
    }
}
