/*
 * Shows a language picker in a PopupWindow anchored on a view. setToolTipUi must run before
 * showToolTip. It marks the stored language as selected, inflates the list, attaches the adapter,
 * reads the screen density and sizes the popup, while showToolTip only measures and positions that
 * content. A pick in the list dismisses the popup and passes the language name to the listener
 * given to the constructor.
 */
package com.bradatia.vedantadaily.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.model.LanguageClass;
import com.bradatia.vedantadaily.ui.adapter.LanguageSwitchAdapter;

import java.util.ArrayList;

public class ValetWindowMenu {
    private View contentView;
    private LayoutInflater inflater;
    private Context mContext;
    private PopupWindow mPopupWindow;
    private ToolTipListener toolTipListener;
    /**
     * Screen density, zero until setToolTipUi reads it.
     */
    private float density;
    /**
     * List shared with the adapter; setToolTipUi rewrites each entry's selected flag in place.
     */
    ArrayList<LanguageClass> mLanguage;

    public ValetWindowMenu(Context context, ArrayList<LanguageClass> mLanguage, ToolTipListener toolTipListener) {
        this.mContext = context;
        this.mPopupWindow = new PopupWindow(context);
        this.toolTipListener = toolTipListener;
        this.mLanguage = mLanguage;

    }

    /**
     * Needs contentView and density from setToolTipUi; without that call contentView is null and
     * measure fails.
     */
    public void showToolTip(View view) {
        int[] viewCoordinates = new int[2];
        view.getLocationOnScreen(viewCoordinates);

        Rect rect = new Rect(viewCoordinates[0], viewCoordinates[1], viewCoordinates[0]
                + view.getWidth(), viewCoordinates[1] + view.getHeight());
        // The width is measured at the popup's own width. For the height the int cast applies to
        // density before the multiply, so 2.75 becomes 2 and gives 900; it is passed raw without
        // MeasureSpec.makeMeasureSpec, so its mode bits are zero, which means UNSPECIFIED.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mPopupWindow.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = (int) density * 450;
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        // With the exact width spec this equals the popup width of 200 dp, for example 400 px at
        // density 2.
        int popupWidth = contentView.getMeasuredWidth();
        // Centre the popup horizontally on the anchor, starting at its vertical middle
        int positionX = rect.centerX() - popupWidth / 2;
        // Example: an anchor at x 300 with width 100 has its centre at 350, so a 400 px popup
        // starts at x 150; an anchor at y 100 with height 40 gives y 120.
        int positionY = rect.bottom - (rect.height() / 2);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, positionX, positionY);

    }

    public void setToolTipUi() {

        String strLanguage = Utils.getPref(mContext, mContext.getString(R.string.language));
        for (int i = 0; i < mLanguage.size(); i++) {
            // A single match marks one entry. No match leaves every entry unselected, and
            // duplicate names would all be marked.
            mLanguage.get(i).setSelected(strLanguage.equals(mLanguage.get(i).getLanguageName()));
        }
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.listview);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        LanguageSwitchAdapter mAdapter = new LanguageSwitchAdapter(mLanguage, new ToolTipListener() {
            @Override
            public void ToolTipFunction(String languageName) {
                // Closed before forwarding, so the popup is gone before the listener acts on the
                // new language.
                dismissTooltip();
                toolTipListener.ToolTipFunction(languageName);

            }
        });
        recyclerView.setAdapter(mAdapter);
        density = mContext.getResources().getDisplayMetrics().density;
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth((int) (200 * density));
        // A background drawable together with outside touch and focus lets a tap outside, or the
        // back key, dismiss the popup.
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent_white));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setContentView(contentView);
    }

    public boolean isTooltipShown() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismissTooltip() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }
}
