/*
 * Runs a foreground service that keeps a draggable bubble over other apps and an ongoing
 * notification showing the current source and target languages. The first onStartCommand builds
 * the bubble through FloatingViewManager, using display mode, shape, margin, movement and start
 * position from the default SharedPreferences. It then starts foreground with the notification,
 * and later starts only show or hide the existing bubble. Tapping the bubble, moving it to the
 * center or a ScanEvent hides it and opens ResultActivity. RxBus events, registered in onCreate,
 * show or hide the bubble, stop the service, or rewrite a language label in the kept RemoteViews
 * and re-post the notification under the same id. Drag positions are saved when a touch ends and
 * read back the next time the bubble is built.
 */
package com.gartevia.onscreentranslator.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.activity.LanguageSelectActivity;
import com.gartevia.onscreentranslator.activity.ResultActivity;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.event.DestroyEvent;
import com.gartevia.onscreentranslator.event.HideEvent;
import com.gartevia.onscreentranslator.event.LanguageFromChangeEvent;
import com.gartevia.onscreentranslator.event.LanguageToChangeEvent;
import com.gartevia.onscreentranslator.event.ScanEvent;
import com.gartevia.onscreentranslator.event.ShowEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.vo.LanguageModel;

import jp.co.recruit_lifestyle.android.floatingview.FloatingViewListener;
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager;

public class FloatingViewService extends Service implements FloatingViewListener {

    /**
     * Boolean intent extra; true on a start request hides the bubble instead of showing it, on the
     * first start as well as on repeats.
     */
    public static final String EXTRA_HIDE_BUBBLE = "hide_bubble";
    /**
     * Shared by startForeground and the later notify calls, so language updates replace the
     * foreground notification rather than add a second one.
     */
    private static final int NOTIFICATION_ID = 908114;

    /**
     * Keys for the last dropped bubble position, written in onTouchFinished and read in
     * loadOptions only when saving the last position is enabled.
     */
    private static final String PREF_KEY_LAST_POSITION_X = "last_position_x";
    private static final String PREF_KEY_LAST_POSITION_Y = "last_position_y";

    /**
     * Non-null once the bubble has been added to the window; onStartCommand uses this to tell a
     * first start from a repeat.
     */
    private FloatingViewManager mFloatingViewManager;

    private FrameLayout floatWindow;

    /**
     * Kept with mBuilder so the language event handlers can edit the labels in place and rebuild
     * the same notification; both stay null until createNotification runs.
     */
    private RemoteViews mRemoteViews;
    private NotificationCompat.Builder mBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A repeat start shows or hides the existing bubble as asked, so the window is never added
        // twice.
        if (mFloatingViewManager != null) {
            // The helpers return false only when floatWindow is null, in which case control falls
            // through and the bubble is built again.
            if (intent != null && intent.getBooleanExtra(EXTRA_HIDE_BUBBLE, false) ? hideFloat() : showFloat())
                return START_STICKY;
        }

        // The screen size and density fetched here are used only by loadOptions, to turn a
        // fractional start position into pixels.
        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        constructFloatWindow();

        mFloatingViewManager = new FloatingViewManager(this, this);
        mFloatingViewManager.setFixedTrashIconImage(R.drawable.ic_trash_fixed);
        mFloatingViewManager.setActionTrashIconImage(R.drawable.ic_trash_action);
        // Show-always is the fallback; loadDynamicOptions overrides it only for a recognised
        // preference value.
        mFloatingViewManager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_SHOW_ALWAYS);
        loadDynamicOptions();
        final FloatingViewManager.Options options = loadOptions(metrics);
        // Options must be complete before this call, because they fix the bubble's shape, margin
        // and start position when it is added.
        mFloatingViewManager.addViewToWindow(floatWindow, options);

        // Posted after the bubble exists; building the notification also creates the mRemoteViews
        // and mBuilder that the language handlers need.
        startForeground(NOTIFICATION_ID, createNotification(this));

        // The hide request is applied after adding, so the view is still created and positioned,
        // just invisible.
        if (intent != null && intent.getBooleanExtra(EXTRA_HIDE_BUBBLE, false))
            hideFloat();
        // Unlike the repeat path's START_STICKY, the first start asks the system to redeliver this
        // intent if the process is killed, so the hide extra is seen again on restart.
        return START_REDELIVER_INTENT;
    }

    /**
     * 设置浮标界面
     */
    private void constructFloatWindow() {
        // Inflated with no parent because FloatingViewManager attaches it to the window itself.
        floatWindow = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_float, null, false);
        floatWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseStatics.onEvent("tapBubble");

                // Hidden first so the bubble does not sit over the result screen, until a
                // ShowEvent or a repeat start shows it again.
                hideFloat();
                ResultActivity.start(getBaseContext());
            }
        });
    }

    @Override
    public void onDestroy() {
        destroyFloatingViewManager();
        // Pairs with the registration in onCreate, so the bus stops delivering events to a
        // destroyed service.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RxBus.get().register(this);
    }

    @Override
    public void onFinishFloatingView() {
        // Called by the library when the floating view is finished; stopping the service leads to
        // onDestroy, which removes the views.
        stopSelf();
    }

    @Override
    public void onTouchFinished(boolean isFinishing, int x, int y) {
        // A position is saved only when the touch ends with the view staying, not when it is being
        // finished.
        if (!isFinishing) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putInt(PREF_KEY_LAST_POSITION_X, x);
            editor.putInt(PREF_KEY_LAST_POSITION_Y, y);
            // apply writes asynchronously, which keeps disk work out of the touch callback.
            editor.apply();
        }
    }

    @Override
    public void onMovedToCenter() {
        // Same action as a tap: hide the bubble and open the result screen.
        hideFloat();
        ResultActivity.start(getBaseContext());
    }



    private void destroyFloatingViewManager() {
        if (mFloatingViewManager != null) {
            mFloatingViewManager.removeAllViewToWindow();
            // Cleared after removal so the manager is not used again on views that are no longer
            // in the window.
            mFloatingViewManager = null;

        }
    }

    /**
     * Builds the ongoing notification with a custom layout whose two labels open
     * LanguageSelectActivity for the source or the target side, and stores the views and builder
     * for later label updates.
     */
    private Notification createNotification(Context context) {
        String channelId = context.getString(R.string.default_float_channel_id);
        String channelName = context.getString(R.string.default_float_channel_name);
        // Android O以上的渠道要求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Minimum importance with no lights, badge or vibration keeps the permanent
            // notification quiet; re-creating an existing channel id on each call does not reset
            // settings the user changed.
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        mBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_float_channel_id));


        //Intents
        Intent fromIntent = new Intent(this, LanguageSelectActivity.class);
        Bundle fromBundle = new Bundle();
        // The translateFrom flag tells LanguageSelectActivity which side to edit: true here for
        // the source, false in toIntent.
        fromBundle.putBoolean("translateFrom", true);
        fromIntent.putExtras(fromBundle);
        fromIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request codes 0 and 2 differ because two PendingIntents to the same activity that differ
        // only in extras would otherwise match, and FLAG_UPDATE_CURRENT would overwrite the first
        // one's extras with the second's.
        PendingIntent fromPendingIntent = PendingIntent.getActivity(this, 0, fromIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent toIntent = new Intent(this, LanguageSelectActivity.class);
        Bundle toBundle = new Bundle();
        toBundle.putBoolean("translateFrom", false);
        toIntent.putExtras(toBundle);
        toIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent toPendingIntent = PendingIntent.getActivity(this, 2, toIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        // The labels start from the languages currently stored in GlobalSettings; later changes
        // arrive through the RxBus handlers.
        LanguageModel from = GlobalSettings.getLanguageFrom(context);
        LanguageModel to = GlobalSettings.getLanguageTo(context);
        mRemoteViews.setTextViewText(R.id.translate_from, from.language);
        mRemoteViews.setTextViewText(R.id.translate_to, to.language);
        mRemoteViews.setOnClickPendingIntent(R.id.translate_from, fromPendingIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.translate_to, toPendingIntent);

        mBuilder.setChannelId(channelId);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setColor(getBaseContext().getResources().getColor(R.color.colorAccent));
        mBuilder.setOngoing(true);
        mBuilder.setCustomContentView(mRemoteViews);
        mBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        mBuilder.setCategory(Notification.CATEGORY_SERVICE);

        // Tapping outside the two labels opens HomeActivity; its request code 0 equals
        // fromPendingIntent's, but the target activity differs, so the two stay separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);




        return mBuilder.build();
    }

    /**
     * Only the three known strings change the mode; an empty or unknown preference keeps the mode
     * that was set before.
     */
    private void loadDynamicOptions() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String strDisplayMode = sharedPref.getString("settings_display_mode", "");
        if ("Always".equals(strDisplayMode)) {
            mFloatingViewManager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_SHOW_ALWAYS);
        } else if ("FullScreen".equals(strDisplayMode)) {
            mFloatingViewManager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_HIDE_FULLSCREEN);
        } else if ("Hide".equals(strDisplayMode)) {
            mFloatingViewManager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_HIDE_ALWAYS);
        }
    }

    /**
     * Each shape or direction setting that is unset or unrecognised keeps the Options default,
     * while the margin is always recomputed from its preference.
     */
    private FloatingViewManager.Options loadOptions(DisplayMetrics metrics) {
        final FloatingViewManager.Options options = new FloatingViewManager.Options();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // shape
        String strShape = sharedPref.getString("settings_shape", "");
        if ("Circle".equals(strShape)) {
            options.shape = FloatingViewManager.SHAPE_CIRCLE;
        } else if ("Rectangle".equals(strShape)) {
            options.shape = FloatingViewManager.SHAPE_RECTANGLE;
        }

        // margin
        final String strOverMargin = sharedPref.getString("settings_margin", String.valueOf(options.overMargin));
        // The stored value is parsed as an int, so a non-numeric preference throws
        // NumberFormatException; the pixel value DensityUtil.dip2px gives for 4dp is then
        // subtracted.
        options.overMargin = Integer.parseInt(strOverMargin) - DensityUtil.dip2px(getApplicationContext(), 4.0f);

        // move_direction
        String strMoveDirection = sharedPref.getString("settings_move_direction", "");
        if ("Default".equals(strMoveDirection)) {
            options.moveDirection = FloatingViewManager.MOVE_DIRECTION_DEFAULT;
        } else if ("Left".equals(strMoveDirection)) {
            options.moveDirection = FloatingViewManager.MOVE_DIRECTION_LEFT;
        } else if ("Right".equals(strMoveDirection)) {
            options.moveDirection = FloatingViewManager.MOVE_DIRECTION_RIGHT;
        } else if ("Nearest".equals(strMoveDirection)) {
            options.moveDirection = FloatingViewManager.MOVE_DIRECTION_NEAREST;
        } else if ("Fix".equals(strMoveDirection)) {
            options.moveDirection = FloatingViewManager.MOVE_DIRECTION_NONE;
        } else if ("Thrown".equals(strMoveDirection)) {
            options.moveDirection = FloatingViewManager.MOVE_DIRECTION_THROWN;
        }

        // usePhysics
        options.usePhysics = sharedPref.getBoolean("settings_use_physics", true);

        // With saving on, the last dropped position wins, and the Options defaults are used only
        // when nothing has been saved yet.
        final boolean isSaveLastPosition = sharedPref.getBoolean("settings_save_last_position", true);
        if (isSaveLastPosition) {
            int lastX = options.floatingViewX;
            int lastY = options.floatingViewY;
            options.floatingViewX = sharedPref.getInt(PREF_KEY_LAST_POSITION_X, lastX);
            options.floatingViewY = sharedPref.getInt(PREF_KEY_LAST_POSITION_Y, lastY);
        } else {
            final String strX = sharedPref.getString("settings_init_x", "");
            final String strY = sharedPref.getString("settings_init_y", "");
            if (!TextUtils.isEmpty(strX) && !TextUtils.isEmpty(strY)) {
                // The init x and y are fractions of the screen, shifted up and left by offset; at
                // density 2.0 the offset is 64, so x 0.5 on a 1080-pixel width gives 540 - 64 =
                // 476.
                final int offset = (int) (48 + 8 * metrics.density);
                options.floatingViewX = (int) (Float.parseFloat(strX) * metrics.widthPixels - offset);
                options.floatingViewY = (int) (Float.parseFloat(strY) * metrics.heightPixels - offset);
            }
        }

        // animateInital
        options.animateInitialMove = sharedPref.getBoolean("settings_animation", options.animateInitialMove);

        return options;
    }


    /**
     * 显示FloatWindow
     *
     * @return 是否成功显示
     */
    protected boolean showFloat() {
        // A false result means the bubble was never built, which onStartCommand takes as the cue
        // to build it.
        if (floatWindow != null) {
            floatWindow.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * 隐藏FloatWindow
     *
     * @return 是否可以隐藏
     */
    protected boolean hideFloat() {
        if (floatWindow != null) {
            // INVISIBLE rather than GONE hides the view while it keeps its size in the window.
            floatWindow.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    // ================================ RxBus ========================================
    @Subscribe
    public void onShowEvent(ShowEvent event) {
        showFloat();
    }

    @Subscribe
    public void onHideEvent(HideEvent event) {
        hideFloat();
    }

    @Subscribe
    public void onFromChange(LanguageFromChangeEvent event) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Both fields are null until createNotification has run, so an event that arrives earlier
        // is ignored.
        if (mRemoteViews != null && mBuilder != null) {
            LanguageModel from = GlobalSettings.getLanguageFrom(getApplication());
            mRemoteViews.setTextViewText(R.id.translate_from, from.language);
            // Notifying with the same id replaces the foreground notification with one rebuilt
            // from the edited RemoteViews.
            manager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    @Subscribe
    public void onToChange(LanguageToChangeEvent event) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mRemoteViews != null && mBuilder != null) {
            // Mirrors onFromChange for the target label.
            LanguageModel to = GlobalSettings.getLanguageTo(getApplication());
            mRemoteViews.setTextViewText(R.id.translate_to, to.language);
            manager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    @Subscribe
    public void onDestroyEvent(DestroyEvent event) {
        // Stopping the service runs onDestroy, which removes the bubble and unregisters from the
        // bus.
        stopSelf();
    }

    @Subscribe
    public void onScanEvent(ScanEvent event) {
        hideFloat();
        // Same action as tapping the bubble, but started with the application context.
        ResultActivity.start(getApplication());

    }


}
