/*
 * Edit text that draws its text in a font bundled with the app, chosen by an integer layout
 * attribute. Only the constructors that take attributes read that integer. getTypeFace then maps
 * it to a typeface from a TypeFactory it builds on first use. The context-only constructor keeps
 * the default typeface.
 */
package com.bradatia.vedantadaily.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bradatia.vedantadaily.R;

public class CustomEditText extends AppCompatEditText {

    private TypeFactory mFontFactory;
    private int typefaceType;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    public CustomEditText(Context context) {
        super(context);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of the CustomTextView styleable. A layout that omits it
        // gives typefaceType 0, which getTypeFace treats as Transliteration.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
        try {
            typefaceType = typedArray.getInteger(0, 0);
        } finally {
            typedArray.recycle();
        }

        // Skipped in the layout editor preview, which then shows the default typeface.
        if (!isInEditMode()) {
            setTypeface((getTypeFace(typefaceType)));
        }
    }



    /**
     * Only 1 selects Gabriola; 2, 0 and any other value fall through to Transliteration.
     */
    public Typeface getTypeFace(int typefaceType){
        if(mFontFactory == null){
            mFontFactory = new TypeFactory(getContext());
        }
        Typeface typeface;

        switch (typefaceType) {
            case Constants.Gabriola:
                typeface = mFontFactory.mTGabriola;
                break;
            case Constants.Transliteration:
            default:
                typeface =  mFontFactory.mTTransliteration;
                break;
        };
        return typeface;
    }

    public interface Constants {
        int Gabriola = 1;
        int Transliteration = 2;
    }

}
