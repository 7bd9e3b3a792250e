/*
 * Registers SVG handling with Glide: a chains a decoder from InputStream to h_2 and a transcoder
 * from h_2 to PictureDrawable on the registry.
 */
package com.obsatix.comfort.util.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.caverock.androidsvg.h_2;

import java.io.InputStream;

public class SvgModule extends com.bumptech.glide.o.a {
    @Override
    public void a(Context context, com.bumptech.glide.c glide, Registry registry) {
        registry.q(h_2.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .c(InputStream.class, h_2.class, new SvgDecoder());
    }


    @Override
    public boolean c() {
        // c returns false here, with no condition.
        return false;
    }
}
