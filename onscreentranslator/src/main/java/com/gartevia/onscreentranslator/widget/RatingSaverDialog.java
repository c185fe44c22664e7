/*
 * Shows a rating prompt that the user cannot cancel, and whose content changes once the user picks
 * a star rating. showRating attaches the listeners and shows the dialog. On a rating change the
 * RatingBar is hidden and the two buttons are relabelled. The OK button then leads to an email
 * feedback flow for low ratings or to the store page for high ones. Every button path ends in
 * dismiss, and analytics events go through FireBaseStatics at each step.
 */
package com.gartevia.onscreentranslator.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.databinding.DialogRatingSaverBinding;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.utils.DensityUtil;

public class RatingSaverDialog extends Dialog {
     /**
      * View binding inflated once in the constructor; showRating and the listeners reach every
      * view through it.
      */
     private DialogRatingSaverBinding binding;

    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Used for OK on ratings below 4; dismisses even when sendEmail finds no app to handle the
     * email.
     */
    private View.OnClickListener feedbackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendEmail();
            dismiss();
        }
    };

    private View.OnClickListener rateUsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FireBaseStatics.onEvent("rateUs");
            try {
                // The market scheme opens the store listing for this app's own package; if no app
                // handles it, the exception is dropped and the dialog still closes.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
            } catch (ActivityNotFoundException ignored) {
            }
            dismiss();
        }
    };

    public RatingSaverDialog(Context context) {
        super(context, R.style.TranslateDialog);
        binding=DialogRatingSaverBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Width is the full display width less a 40dp total margin; e.g. a 1080 px wide display
        // where dip2px gives 120 px yields a 960 px wide dialog.
        getWindow().getAttributes().width = getWindowWidth() - DensityUtil.dip2px(context, 40);
        // Back presses and outside touches cannot close it, so only the button listeners end the
        // dialog.
        setCancelable(false);
    }

    protected int getWindowWidth() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getRealSize(p);
        return p.x;
    }

    /**
     * Must be used instead of a bare show(), because the cancel and rating listeners are only
     * attached here.
     */
    public void showRating(){
        FireBaseStatics.onEvent("showRateUs");
        binding.btnCancel.setOnClickListener(dismissClickListener);
        binding.rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                FireBaseStatics.onEvent("rating","score",rating+"");
                binding.btnCancel.setVisibility(View.VISIBLE);
                binding.btnOk.setVisibility(View.VISIBLE);
                // Hiding the bar leaves the user a single rating change, so this branch runs once
                // per showing.
                binding.rating.setVisibility(View.GONE);
                // Half-star values fall on either side of the threshold: 3.5 takes the feedback
                // path, 4.0 the rate-us path.
                if(rating<4){
                    //not good
                    binding.btnOk.setText(R.string.rating_saver_ok);
                    binding.btnCancel.setText(R.string.rating_saver_cancel);
                    binding.title.setText(R.string.rating_saver_bad_hint);
                    binding.btnOk.setOnClickListener(feedbackClickListener);
                }else{
                    //so far so good
                    binding.btnOk.setText(R.string.rating_saver_sure);
                    binding.btnCancel.setText(R.string.rating_saver_no);
                    binding.title.setText(R.string.rating_saver_good_hint);
                    binding.btnOk.setOnClickListener(rateUsClickListener);
                }
                // Called for every rating, low or high, after the buttons have been set up.
                GlobalSettings.rateUs(getContext());
            }
        });

        show();
    }

    private void sendEmail() {
        FireBaseStatics.onEvent("feedback");
        // The mailto selector limits the choice of handler to email apps, while the SEND intent
        // carries the recipient and subject.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Bubble Translate Feedback");
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        emailIntent.setSelector( selectorIntent );


        // Without a matching app nothing starts and no error is shown.
        if (emailIntent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(emailIntent);
        }
    }
}
