/*
 * Loads images through Glide, either into an ImageView or into an XXSimpleTarget callback.
 * loadFileToTarget and loadFile first pass the file to isFileValid and request nothing for a file
 * that is absent or that EmptyUtil.isEmpty2 reports empty; loadDrawable does no such check.
 * loadFileToTarget decodes a Bitmap at the target's own width and height and hands it to the
 * target once it is ready.
 */
package com.quatevio.xiaoxin.commonlibrary.utils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatevio.xiaoxin.commonlibrary.utils.EmptyUtil;

import java.io.File;

/**
 * 加载图片工具类
 */
public class XXImageUtil {


    public static void loadFileToTarget(@NonNull Context context,@NonNull final File file,@NonNull final XXSimpleTarget target)
    {

        if(!isFileValid(file) || EmptyUtil.isEmpty2(target))
        {

            return;

        }

        // The size is read once, before the request starts, and Glide decodes the bitmap to fit
        // it, so a later size change on the target has no effect on this load.
        int width = target.getWidth();

        int height = target.getHeight();


        Glide.with(context).asBitmap().load(file).into(new SimpleTarget<Bitmap>(width,height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Only onResourceReady is overridden, so the XXSimpleTarget is called only for a
                // successful load and hears nothing when a load fails.
                target.onResourceReady(resource,transition);
            }
        });
    }



    /**
     * 加载一个本地的drawable
     * @param ctx
     * @param imageView
     * @param id R.drawable.id
     */
    public static void loadDrawable(@NonNull Context ctx, @NonNull ImageView imageView, @DrawableRes int id)
    {



        RequestOptions requestOptions = new RequestOptions();


        // The id is boxed to Integer so that Glide loads it as a resource id; the empty
        // RequestOptions is applied as the default options.
        Glide.with(ctx).applyDefaultRequestOptions(requestOptions).load(Integer.valueOf(id)).into(imageView);

    }


    /**
     * 加载一个文件
     * @param ctx
     * @param imageView
     * @param file
     */
    public static void loadFile(@NonNull Context ctx, @NonNull ImageView imageView, @NonNull File file)
    {


        if(!isFileValid(file))
        {
            return;
        }


        RequestOptions requestOptions = new RequestOptions();


        Glide.with(ctx).applyDefaultRequestOptions(requestOptions).load(file).into(imageView);

    }


    public static boolean isFileValid(File file)
    {

        // Returns false for a file that EmptyUtil.isEmpty2 reports empty or one that is not on
        // disk; a true result does not check that the file can be decoded.
        if(EmptyUtil.isEmpty2(file) || !file.exists())
        {
            return  false;
        }

        return true;
    }






}
