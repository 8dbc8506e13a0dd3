/*
 * Text view that draws its text in one of three fonts bundled with the app, chosen by an integer
 * layout attribute. Only the constructors that take attributes read that integer. getTypeFace then
 * maps it to a typeface from a TypeFactory it builds on first use. The context-only constructor
 * keeps the default typeface.
 */
package com.bradatia.vedantadaily.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bradatia.vedantadaily.R;

public class CustomTextView extends AppCompatTextView {

    private TypeFactory mFontFactory;
    private int typefaceType;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    public CustomTextView(Context context) {
        super(context);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of the CustomTextView styleable. A layout that omits it
        // gives typefaceType 0, which getTypeFace treats as Translit.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
        try {
            typefaceType = typedArray.getInteger(0, 0);
        } finally {
            typedArray.recycle();
        }

        if (!isInEditMode()) {
            setTypeface((getTypeFace(typefaceType)));
        }
    }



    /**
     * 1 selects Gabriola and 2 selects Transliteration; 3, 0 and any other value return Translit.
     */
    public Typeface getTypeFace(int typefaceType){
        if(mFontFactory == null){
            mFontFactory = new TypeFactory(getContext());
        }

        switch (typefaceType) {
            case Constants.Gabriola:
                return mFontFactory.mTGabriola;
            case Constants.Transliteration:
                return mFontFactory.mTTransliteration;
            case Constants.Translit:
            default:
                return mFontFactory.mTTranslit;


        }




    }

    public interface Constants {
        int Gabriola = 1;
        int Transliteration = 2;
        int Translit = 3;
    }

}
