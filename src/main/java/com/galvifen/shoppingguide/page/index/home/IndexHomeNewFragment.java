/*
 * Drives the home screen: a top bar with search, sign-in and messages, a tab strip over a
 * swipeable page pager, a category grid popup, and floating buttons and an ad. createView inflates
 * the layout and stores most views in static fields. onCreateView binds the annotated fields, and
 * initPresenter creates the shared static presenter. initViews needs all three to have run,
 * because it dereferences those views and the presenter at once. It asks the presenter to load
 * data and build the header, content and float areas, then wires the click and page listeners.
 * Static getters let other code reach the views. onDestroyView clears those statics only while
 * they still belong to this instance.
 */
package com.galvifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.aapush.bean.IntentDataBean;
import com.galvifen.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.galvifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.galvifen.shoppingguide.page.personal.msg.MessageActivity;
import com.galvifen.shoppingguide.page.point.SignInActivity;
import com.galvifen.shoppingguide.store.app.AppStateStore;
import com.galvifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galvifen.shoppingguide.ui.widget.HackyViewPager;
import com.galvifen.shoppingguide.ui.widget.MyGridView;
import com.galvifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.galvifen.shoppingguide.util.log.LogUtil;
import com.galvifen.shoppingguide.util.common.LoginUtil;
import com.galvifen.shoppingguide.util.common.StatusBarUtil;
import com.galvifen.shoppingguide.util.intent.IntentHelper;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;
import com.galvifen.shoppingguide.util.stat.track.event.LoadStatusHelper;
import com.galvifen.shoppingguide.util.stat.track.event.TrackHelper;
import com.galvifen.shoppingguide.util.stat.track.event.TrackSender;

import java.util.Properties;

/**
 * Acts both as the click listener for the three top-bar entries and as the IndexHomeView that the
 * presenter drives. Many of the IndexHomeView getters hand the presenter views held in static
 * fields.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Callback for visibility changes. It is told true at the end of onVisible and false at the
     * start of onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private LinearLayout topBase;
    /**
     * Static so that getStrategyBaseView and getStrategyBase both reach the view found in
     * createView. It has the same id as the bound index_home_strategy_base field.
     */
    private static LinearLayout strategyBase;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;//搜索
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;//关键字
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到
    //没签到时，显示
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//没签到
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;//没签到图片
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;//没签到提示
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;//签到
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;//签到标记
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    /**
     * Static holder for the draggable float ad container. setCategoryPopOpen hides it while the
     * category popup is open and shows it again when the popup closes.
     */
    static LinearLayout floatAdView;//浮层广告
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    /**
     * Background views shared statically with other classes. norBacView1 and norBacView2 are shown
     * or hidden through the two alpha helpers together with pickFixationBase3 and
     * pickFixationBase4.
     */
    public static View bannerBacView;
    public static View norBacView;
    public static View norBacView1;
    public static View norBacView2;

    /**
     * Views for the category popup, all assigned in createView. setCategoryPopOpen and
     * handleBackKey use them from static code, so they must be set before either runs.
     */
    private static MyGridView gridPopCategory;
    private static View snapTopView;
    private static View snapBottomView;
    private static LinearLayout categoryPopBase;
    private static View popCloseView;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    /**
     * Static so that reloadData, handleBackKey and other classes can reach the pager without an
     * instance. It also identifies the owning instance in onDestroyView.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2, pickFixationBase3, pickFixationBase4;
    private static Animation popAnimation;
    /**
     * Holds the last status passed to setCategoryPopOpen, even when a close request found the
     * popup already hidden and changed nothing on screen.
     */
    public static boolean categoryPopOpen = false;
    /**
     * 0 means closed and 1 means open. It is set only when setCategoryPopOpen actually opens or
     * closes the popup. The pick-open click reads it to decide whether to open or close.
     */
    private static int categoryPopState;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;
    private static RelativeLayout floatBtn;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    /**
     * Shared by every instance and created in initPresenter. The static reloadData depends on it
     * being non-null.
     */
    private static IndexHomePresenter presenter;
    private VisibilityListener visibilityListener;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    /**
     * Returns the view found in the most recently created instance's layout. It is null before any
     * createView, and again after the owning instance's onDestroyView.
     */
    public static View getBannerBacView() {
        return bannerBacView;
    }

    public static View getNorBacView() {
        return norBacView;
    }


    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getSnapTopView() {
        return snapTopView;
    }

    public static View getSnapBottomView() {
        return snapBottomView;
    }

    public static View getStrategyBaseView() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBase() {
        return strategyBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    public static LinearLayout getFloatAdView() {
        return floatAdView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * Cleared in onDestroyView.
     */
    public static boolean viewCreated = false;

    /**
     * Static entry point to reload the home data. It fails with a NullPointerException if no
     * presenter has been created, or after onDestroyView has cleared it.
     */
    public static void reloadData() {
        presenter.loadData();
    }

    /**
     * Closes the category popup before switching, so choosing a page never leaves the grid on top.
     * The switch animates with smooth scrolling.
     */
    private void selectPage(int position) {
        setCategoryPopOpen(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returns true when the key is handled here. A back press with the popup shown closes it and
     * returns true. A back press with the popup hidden returns false, so the whole home page lets
     * the key pass. Any other key code keeps the initial true. isShown also needs every ancestor
     * to be visible, not just categoryPopBase itself.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean interceptState = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopOpen(false);
            } else {
                interceptState = false;//整个首页不拦截
            }
        }
        return interceptState;
    }

    /**
     * The tag is stored in the arguments under "tag", so it survives re-creation of the fragment
     * through its Bundle.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment tab = new IndexHomeNewFragment();
        tab.setArguments(args);
        return tab;
    }

    /**
     * Runs on every popup open, not once. The presenter rebuilds the grid and the item listener is
     * set again, replacing the earlier one. Tapping item n selects pager page n, which also closes
     * the popup, and hides the float button.
     */
    private void setupCategoryGrid() {
        presenter.initCategoryGrid();
        gridPopCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        setCategoryPopOpen(false);
        presenter.toSearch();
    }

    /**
     * Sends a logged-in user to the message screen and anyone else to login, after closing the
     * popup.
     */
    private void onMsgClick() {
        setCategoryPopOpen(false);
        if (LoginUtil.isLoggedIn(getHostContext())) {
            Intent intent = new Intent(getHostContext(), MessageActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getHostContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Reports a click event for page name CmsAppSign with an empty desc property before
     * navigating. This needs the fragment attached, because it reads the application context
     * through getActivity(). Logged-in users go to the sign-in screen and all others to login.
     */
    private void onSignClick() {
        setCategoryPopOpen(false);

        LoadStatusHelper trackHelper = new LoadStatusHelper();
        trackHelper.setAction("click");
        trackHelper.setPageName("CmsAppSign");
        Properties properties = new Properties();
        properties.put("desc", "");
        trackHelper.setProperties(properties);
        TrackSender.send(getActivity().getApplicationContext(), trackHelper.getAction(), TrackHelper.toTrackPage(trackHelper.getPageName()), trackHelper.getProperties());

        if (LoginUtil.isLoggedIn(getHostContext())) {
            Intent intent = new Intent(getHostContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getHostContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Sets visibility only at the two end values: exactly 1 shows both views and exactly 0 hides
     * them. Any other value, such as 0.5, leaves visibility as it was and only sets alpha 0.5 on
     * both. Exceptions are swallowed, so a call while the static views are null does nothing.
     */
    private static void updateNorBac1Alpha(float v_alpha) {
        try {
            if (v_alpha == 1) {
                norBacView1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (v_alpha == 0) {
                norBacView1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBacView1.setAlpha(v_alpha);
            pickFixationBase3.setAlpha(v_alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as updateNorBac1Alpha, applied to norBacView2 and pickFixationBase4.
     * setCategoryPopOpen calls it with 1 on open and 0 on close.
     */
    private static void updateNorBac2Alpha(float v_alpha) {
        try {
            if (v_alpha == 1) {
                norBacView2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (v_alpha == 0) {
                norBacView2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBacView2.setAlpha(v_alpha);
            pickFixationBase4.setAlpha(v_alpha);
        } catch (Exception e) {
        }
    }

    //status,是否要打开
    private static void setCategoryPopOpen(boolean status) {
        // Recorded before any view work, so it reflects the request even when the close branch
        // below does nothing.
        categoryPopOpen = status;

        if (status) {
            //打开类
            updateNorBac2Alpha(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);

            // The show animation plays on the grid only. categoryPopBase itself becomes visible at
            // once.
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridPopCategory.startAnimation(popAnimation);

            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.GONE);
            floatAdView.setVisibility(View.GONE);
        } else {
            //关闭类
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);

            // Closing is skipped when the popup is not on screen. That keeps a repeated close from
            // replaying the dismiss animation or flipping the state and the float ad.
            if (categoryPopBase.isShown()) {
                updateNorBac2Alpha(0);
                floatAdView.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridPopCategory.startAnimation(popAnimation);
                // The base is hidden only in onAnimationEnd, so the dismiss animation stays
                // visible while it runs. The remind strip is hidden as soon as the animation
                // starts.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }
                });

                categoryPopState = 0;
            }
        }
    }

    @Override
    public MyGridView getGridPopCategory() {
        return gridPopCategory;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        //推送调用
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);

        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);

        if (intentFromType != null) {
            if (intentBean != null) {
                int jumpType = intentBean.getType();
                switch (jumpType) {
                    case 6:
                        String h5ProductUrl = intentBean.getUrl();
                        setCategoryPopOpen(false);
                        presenter.openUrl(h5ProductUrl);
                        break;
                    case 13:
                        viewPager.setCurrentItem(0, false);
                        presenter.getPageFragment(0).onNewIntent(intent);
                        break;
                }
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        try {
            presenter.pause();
        } catch (Exception e) {
        }

        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void initViews() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false);
        frame_index_home_tab_base.addView(view);
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        int scrollHeightOffSet = -StatusBarUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(scrollHeightOffSet);
        presenter.loadData();
        presenter.initHeader();
        presenter.initContent();
        presenter.initFloat();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);


        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryPopState = 0;

        // Both the close strip and the popup background close the popup when tapped.
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryPopOpen(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryPopOpen(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 rebuilds the grid, then opens the popup. State 1 closes it and also
                // makes the pager non-focusable.
                if (categoryPopState == 0) {
                    setupCategoryGrid();
                    setCategoryPopOpen(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 第一页文字为白色并隐藏悬浮背景，其他页半透明白色并显示
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    updateNorBac1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    updateNorBac1Alpha(1);
                }
            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the tab strip's scroll to its start before returning to page 0, which
                // also closes the popup.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        //动图
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    public void setNetErrorListener(){
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignRelativeBase() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statusHeight, 0, 0);
        bannerBacView = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBacView = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBacView1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBacView2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        updateNorBac1Alpha(0);
        updateNorBac2Alpha(0);
        snapTopView = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomView = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        gridPopCategory = rootView.findViewById(R.id.index_home_grid_pop_category);
        popCloseView = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);
        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);

        floatAdView = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        PageStatUtil.recordPage(getHostContext(), "");

        try {
            presenter.refreshOnVisible();
            presenter.resume();
        } catch (Exception e) {

        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public LinearLayout getNotSignedBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑butterknife
        ButterKnife.unbind(this);
        AppStateStore.setState("-1");
        viewCreated = false;
        //释放静态控件与presenter, 已被后来的实例替换的不动
        if (viewPager == rootView.findViewById(R.id.viewpager)) {
            strategyBase = null;
            floatAdView = null;
            bannerBacView = null;
            norBacView = null;
            norBacView1 = null;
            norBacView2 = null;
            gridPopCategory = null;
            snapTopView = null;
            snapBottomView = null;
            categoryPopBase = null;
            popCloseView = null;
            categoryPickRemind = null;
            categoryPickPic = null;
            viewPager = null;
            pickFixationBase1 = null;
            pickFixationBase2 = null;
            pickFixationBase3 = null;
            pickFixationBase4 = null;
            floatBtnNum = null;
            floatBtnToTop = null;
            floatBtn = null;
            floatNumCurrent = null;
            floatNumTotal = null;
            presenter = null;
        }
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
        }
    }

    @Override
    public LinearLayout getFloatAdLayout() {
        return floatAdView;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }
}
