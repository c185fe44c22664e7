/*
 * Binding adapters for image loading, article tag lines, titles and a language label. Each adapter
 * writes straight into the view it is given, and null or empty input clears the view instead of
 * leaving old content in place.
 */
package com.gartevia.onscreentranslator.utils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.gartevia.onscreentranslator.vo.RssArticle;

import java.util.ArrayList;
import java.util.List;

import coil.Coil;
import coil.request.ImageRequest;

/**
 * Binding adapters called by the generated binding classes.
 */
public class BindingAdapters {

    /**
     * Loads the image at url into the view; an empty url clears it.
     */
    @BindingAdapter("image")
    public static void setImage(ImageView imageView, String url) {
        // Clearing the drawable keeps a reused view from showing a previous image.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        ImageRequest request = new ImageRequest.Builder(imageView.getContext())
                .data(url)
                .target(imageView)
                .build();
        // The enqueued request loads asynchronously through Coil and sets the result on the target
        // view.
        Coil.imageLoader(imageView.getContext()).enqueue(request);
    }

    /**
     * Source name, date and categories of an article, joined with " · ".
     */
    @BindingAdapter("rssTags")
    public static void setRssTags(TextView textView, RssArticle article) {
        if (article == null) {
            textView.setText(null);
            return;
        }
        // Tags go in a fixed order (source, date, categories) and empty parts are skipped, so
        // separators never double. Example: source "X", empty date, categories ["a", ""] gives "X
        // · a".
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(article.sourceName)) {
            tags.add(article.sourceName);
        }
        if (!TextUtils.isEmpty(article.date)) {
            tags.add(article.date);
        }
        if (article.categories != null) {
            for (String category : article.categories) {
                if (!TextUtils.isEmpty(category)) {
                    tags.add(category);
                }
            }
        }
        textView.setText(TextUtils.join(" · ", tags));
    }

    /**
     * The translated title, or the original while there is no translation.
     */
    @BindingAdapter("rssTitle")
    public static void setRssTitle(TextView textView, RssArticle article) {
        if (article == null) {
            textView.setText(null);
            return;
        }
        // Whenever translateTitle is empty, the original title is shown.
        textView.setText(TextUtils.isEmpty(article.translateTitle) ? article.title : article.translateTitle);
    }

    @BindingAdapter("translateFrom")
    public static void setTranslateFrom(TextView textView, String language) {
        textView.setText(language);
    }
}
