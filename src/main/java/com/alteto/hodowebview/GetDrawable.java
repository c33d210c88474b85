/*
 * Loads a bitmap drawable from a classpath resource found through the context's class, closing the
 * stream afterwards.
 */
package com.alteto.hodowebview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class GetDrawable
{
    Context context;

    public GetDrawable(Context context)
    {
        this.context = context;
    }

    public Drawable getDrawable(String url)
    {
        // A name without a leading '/' is resolved relative to that class's package.
        InputStream is = context.getClass().getResourceAsStream(url);
        try {
            return new BitmapDrawable(is);
        } finally {
            try { is.close(); } catch (Exception e) {}
        }
    }
}
