/*
 * Runs the home screen: it shows the chosen source and target languages, a news feed list, a side
 * menu and, for users who are not billing, a pager of upgrade pages. It is the view half of a
 * presenter pair. onCreate builds the binding and presenter, wires the menu and list, then starts
 * remote config and `presenter.subscribe()`. onResume re-reads the languages and reloads the pro
 * sign. Presenter callbacks hop onto the UI thread before touching views. RxBus purchase and start
 * events arrive between the register in onCreate and the unregister in onDestroy. Once overlay
 * permission is granted, showBubble starts the floating service and finishes this activity.
 */
package com.gartevia.onscreentranslator.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.adapter.NewsAdapter;
import com.gartevia.onscreentranslator.adapter.ProFragmentAdapter;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.HomeContract;
import com.gartevia.onscreentranslator.databinding.ActivityHomeBinding;
import com.gartevia.onscreentranslator.event.PurchaseEvent;
import com.gartevia.onscreentranslator.event.RemoteConfigFinishEvent;
import com.gartevia.onscreentranslator.event.StartEvent;
import com.gartevia.onscreentranslator.fragment.ProFragment;
import com.gartevia.onscreentranslator.fragment.ProPlusDialogFragment;
import com.gartevia.onscreentranslator.fragment.ProPlusFragment;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.presenter.HomePresenter;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfigListener;
import com.gartevia.onscreentranslator.service.FloatingViewService;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.vo.Feed;
import com.gartevia.onscreentranslator.vo.FragmentVO;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.vo.RssArticle;
import com.gartevia.onscreentranslator.widget.DownloadDialog;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeActivity extends BaseActivity implements HomeContract.View {

    private static final String TAG = "HomeActivity";
    /**
     * Request code that onActivityResult compares against to recognise a return from the
     * overlay-permission screen. Nothing in this class starts that request.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

    private NewsAdapter newsAdapter;
    private ActivityHomeBinding binding;

    HomeContract.Presenter presenter;
    SlidingRootNav nav;
    /**
     * Set to true only inside the RemoteConfig finish callback. isRemoteConfigFinish() exposes it
     * so callers can tell whether config has arrived.
     */
    private boolean isRemoteConfigFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        presenter = new HomePresenter(this);
        binding.setPresenter((HomePresenter) presenter);

        initView();
        initData();
        // Registered after initView and initData, so RxBus events posted before this point do not
        // reach the @Subscribe methods below.
        RxBus.get().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not just once, so a choice saved by LanguageSelectActivity
        // shows up as soon as the user returns.
        LanguageModel languageTo = GlobalSettings.getLanguageTo(this);
        binding.setFromModel(GlobalSettings.getLanguageFrom(this));
        binding.setToModel(languageTo);
        // Both calls are keyed by the target language code only; the source model is bound for
        // display but not passed to the presenter here.
        presenter.downloadLanguageModel(languageTo.code);
        presenter.changeLanguage(languageTo.code);

        presenter.loadProSign();


    }

    private void initView() {

        // Wraps the content in a sliding root menu opened by the toolbar toggle. The drag distance
        // is the raw value 200 handed to the builder.
        nav = new SlidingRootNavBuilder(this).withToolbarMenuToggle(binding.toolbar)
                .withDragDistance(200)
                .withMenuLayout(R.layout.side_menu)
                .inject();


        // In right-to-left layouts the menu slides in from the right edge instead of the left.
        nav.getLayout().setGravity(presenter.isRTL() ? SlideGravity.RIGHT : SlideGravity.LEFT);

        nav.getLayout().findViewById(R.id.settings).setOnClickListener(v -> {
            // The settings action is deferred until the close animation's drag ends, so the next
            // screen opens only after the menu is shut.
            nav.closeMenu();
            nav.getLayout().addDragStateListener(new DragStateListener() {

                @Override
                public void onDragStart() {

                }

                @Override
                public void onDragEnd(boolean isMenuOpened) {
                    presenter.settings();
                    // The listener removes itself after firing once. Without this, every later
                    // menu drag would reopen settings and the listeners would pile up with each
                    // click.
                    nav.getLayout().removeDragStateListener(this);
                }
            });
        });

        nav.getLayout().findViewById(R.id.rate_us).setOnClickListener(v -> {
            nav.closeMenu();
            nav.getLayout().addDragStateListener(new DragStateListener() {

                @Override
                public void onDragStart() {

                }

                @Override
                public void onDragEnd(boolean isMenuOpened) {
                    presenter.rateUs();
                    nav.getLayout().removeDragStateListener(this);
                }
            });
        });

        nav.getLayout().findViewById(R.id.feedback).setOnClickListener(v -> {
            // Unlike settings and rate us, feedback and share run at once, before the menu
            // finishes closing.
            presenter.feedback();
            nav.closeMenu();
        });

        nav.getLayout().findViewById(R.id.share).setOnClickListener(v -> {
            presenter.share();
            nav.closeMenu();
        });

        TextView version = nav.getLayout().findViewById(R.id.version);
        version.setText(presenter.getVersionName());
        // A long press on the version label opens the debug settings screen.
        version.setOnLongClickListener(this::onDebugSettingsLongClick);

        TextView upgrade = nav.getLayout().findViewById(R.id.upgrade);
        // Sets the upgrade entry's visibility now. onPurchaseEvent calls setupUpgrade again after
        // a purchase.
        setupUpgrade();
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nav.closeMenu();
                nav.getLayout().addDragStateListener(new DragStateListener() {
                    @Override
                    public void onDragStart() {

                    }

                    @Override
                    public void onDragEnd(boolean isMenuOpened) {
                        // Same close-then-act pattern as settings: the Pro+ dialog is shown only
                        // after the menu has closed, and the listener then removes itself.
                        ProPlusDialogFragment proPlusDialogFragment = ProPlusDialogFragment.newInstance();
                        proPlusDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslateDialog);
                        proPlusDialogFragment.show(getSupportFragmentManager(), "Upgrade");
                        nav.getLayout().removeDragStateListener(this);
                    }
                });
            }
        });

        // The boolean tells LanguageSelectActivity which side to change: true for the source
        // language, false for the target.
        binding.translateFrom.setOnClickListener(v -> LanguageSelectActivity.start(HomeActivity.this, true));
        binding.translateTo.setOnClickListener(v -> LanguageSelectActivity.start(HomeActivity.this, false));
        binding.infoList.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        newsAdapter = new NewsAdapter();
        binding.infoList.setAdapter(newsAdapter);
        binding.btnMore.setOnClickListener(v -> {
            FireBaseStatics.onEvent("clickMore");
            FeedActivity.start(getContext());
        });

    }

    /**
     * Returns true to consume the long press, so the label's normal click does not also fire.
     */
    private boolean onDebugSettingsLongClick(View v) {
        nav.closeMenu();
        nav.getLayout().addDragStateListener(new DragStateListener() {

            @Override
            public void onDragStart() {

            }

            @Override
            public void onDragEnd(boolean isMenuOpened) {
                DebugSettingsActivity.start(getContext());
                nav.getLayout().removeDragStateListener(this);
            }
        });
        return true;
    }

    private void setupUpgrade() {
        // Guard for calls made before initView has built the menu.
        if (nav == null) {
            return;
        }
        TextView upgrade = nav.getLayout().findViewById(R.id.upgrade);
        // The upgrade entry needs all three conditions. A billing user without Pro+ sees it when
        // config allows Plus; a non-billing user or a Pro+ user never does.
        if (RemoteConfig.shouldShowPlus() && GlobalSettings.isBilling(this) && !GlobalSettings.isProPlus(this)) {
            upgrade.setVisibility(View.VISIBLE);
        } else {
            upgrade.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one or two pages: the Pro+ page comes first only when remote config allows it, and
     * the Pro page is always last. Tab index i therefore maps to page i.
     */
    private void initViewPager() {
        List<FragmentVO> fragmentVOList = new ArrayList<>();
        if (RemoteConfig.shouldShowPlus()) {
            fragmentVOList.add(new FragmentVO("Pro+", ProPlusFragment.newInstance()));
        }

        fragmentVOList.add(new FragmentVO("Pro", ProFragment.newInstance()));


        ProFragmentAdapter adapter = new ProFragmentAdapter(getSupportFragmentManager(), fragmentVOList);
        binding.viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setLeftPadding(DensityUtil.dip2px(this, 20));
        commonNavigator.setRightPadding(DensityUtil.dip2px(this, 20));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentVOList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Titles come from the same list as the pages, so tapping title i selects page i.
                final String title = fragmentVOList.get(index).name;
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#887A8085"));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setTextSize(10);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setText(title);
                colorTransitionPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#6E8BDB"));
                indicator.setHorizontalPadding(DensityUtil.dip2px(context, 10));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        // Keeps the indicator's selection and scroll in step with the pager swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    private void initData() {
        // initViewPager reads RemoteConfig.shouldShowPlus(), so the pager is built only in this
        // callback, after config finishes, and only for non-billing users.
        RemoteConfig.init(this, new RemoteConfigListener() {

            @Override
            public void onFinish() {
                RxBus.get().post(new RemoteConfigFinishEvent());
                isRemoteConfigFinish = true;
                if (GlobalSettings.isBilling(HomeActivity.this)) {
                    binding.magicIndicator.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                } else {
                    binding.magicIndicator.setVisibility(View.VISIBLE);
                    binding.viewPager.setVisibility(View.VISIBLE);
                    initViewPager();
                }
            }
        });

        presenter.subscribe();

        GlobalSettings.specialOfferTime(this);

        // Billing users have the pager hidden at once instead of waiting for the config callback
        // to hide it.
        if (GlobalSettings.isBilling(this)){
            binding.magicIndicator.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateHomeTitle(String title) {
        // Switches to the UI thread. Showing the loading view and More button here means the title
        // update also marks the feed as loading.
        runOnUiThread(() -> {
            binding.infoLoading.setVisibility(View.VISIBLE);
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.infoHint.setText(title);
        });
    }

    @Override
    public void updateNews(List<Feed> feeds) {
        // Runs on the list view's message queue. It hides the loading view and replaces the
        // adapter's contents with the new feeds.
        binding.infoList.post(() -> {
            binding.infoLoading.setVisibility(View.GONE);
            newsAdapter.updateList(feeds);
        });
    }

    @Override
    public void updateNewsItem(RssArticle rssArticle) {
        // Updates a single article in the adapter rather than reloading the whole list.
        binding.infoList.post(() -> {
            newsAdapter.updateItem(rssArticle);
        });
    }


    @Override
    public void showDownloadDialog(LanguageModel model) {
        // Once the model download dialog reports completion, control returns to the presenter to
        // show the floating bubble.
        DownloadDialog dialog = new DownloadDialog(this);
        dialog.setOnCompleteListener(() -> {
            //display the overlay
            presenter.showBubble();
        });
        dialog.show(model.code);
    }

    @Override
    public void updateProSign(String proSign) {
        runOnUiThread(() -> {
            // A null or empty sign hides the label entirely, because TextUtils.isEmpty treats both
            // the same way.
            if (!TextUtils.isEmpty(proSign)) {
                binding.proSign.setVisibility(View.VISIBLE);
                binding.proSign.setText(proSign);
            } else {
                binding.proSign.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            // The result code is ignored; the current overlay permission is read directly from
            // Settings.canDrawOverlays.
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, R.string.overlay_permission_hint, Toast.LENGTH_SHORT).show();
                FireBaseStatics.onEvent("overlayGrant", "state", "failed");
            } else {
                // Passing true marks this as the first bubble launch, which also opens
                // FTUEActivity.
                showBubble(true);
                FireBaseStatics.onEvent("overlayGrant", "state", "success");
            }
        }
    }

    @Override
    public void showBubble(boolean firstTime) {
        // Starts the floating bubble as a foreground service, then closes the home screen. The
        // hint toast shows after finish is called.
        ContextCompat.startForegroundService(this, new Intent(this, FloatingViewService.class));
        finish();
        if (firstTime) {
            FTUEActivity.start(this);
        }
        Toast.makeText(this, R.string.bubble_show_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus stops delivering events to a destroyed
        // activity.
        RxBus.get().unregister(this);
    }

    /**
     * After a purchase the pager is hidden, the pro sign is reloaded and the upgrade entry's
     * visibility is recomputed from the new billing state. All of this is marshalled onto the UI
     * thread.
     */
    @Subscribe
    public void onPurchaseEvent(PurchaseEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.magicIndicator.setVisibility(View.GONE);
                binding.viewPager.setVisibility(View.GONE);
                presenter.loadProSign();
                setupUpgrade();
            }
        });

    }

    public boolean isRemoteConfigFinish() {
        return isRemoteConfigFinish;
    }

    @Subscribe
    public void onStartClick(StartEvent event) {
        // Guards against an event arriving while presenter is null.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
    
    @Override
    protected ViewGroup getAdContainer() {
        // No ad container is supplied for this screen.
        return null;
    }
}
