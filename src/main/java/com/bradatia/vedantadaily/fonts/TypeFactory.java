/*
 * Loads three font files from the app's assets once, in its constructor, and keeps the typefaces
 * in package-visible fields. The custom views in this package read those fields.
 */
package com.bradatia.vedantadaily.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFactory {

    private String Gabriola = "fonts/Gabriola.ttf";

    private String Transliteration = "fonts/Transliteration.ttf";

    private String Translit = "fonts/translit.ttf";

    Typeface mTGabriola;

    Typeface mTTransliteration;

    Typeface mTTranslit;

    public TypeFactory(Context context) {
        this.mTGabriola = Typeface.createFromAsset(context.getAssets(), Gabriola);
        this.mTTransliteration = Typeface.createFromAsset(context.getAssets(), Transliteration);
        this.mTTranslit = Typeface.createFromAsset(context.getAssets(), Translit);
    }
}
