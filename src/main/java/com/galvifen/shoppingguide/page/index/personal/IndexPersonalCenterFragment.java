/*
 * Drives the personal center page. createView inflates the layout and sizes two top spacers to the
 * status bar height; onCreateView then binds the widgets with ButterKnife. initViews wires the
 * settings click, lets the presenter set up its views, and hooks scrolling to ScrollHeaderHelper.
 * The presenter is built with this fragment as its PersonalCenterView and reaches each widget
 * through the getters below. Each time onShow runs while visible, the presenter reloads user info,
 * personal data and module configuration.
 */
package com.galvifen.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.galvifen.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.galvifen.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.galvifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galvifen.shoppingguide.ui.widget.MyGridView;
import com.galvifen.shoppingguide.ui.widget.NotifyingScrollView;
import com.galvifen.shoppingguide.ui.widget.pic.UImageView;
import com.galvifen.shoppingguide.util.ScrollHeaderHelper;
import com.galvifen.shoppingguide.util.common.StatusBarUtil;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;

/**
 * This fragment is both the click listener for its settings row and the view the presenter draws
 * into. Every getter returns a field as it stands, so the bound ones return null before bind and
 * after unbind.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {


    /**
     * ui - 1 - 公用
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    /**
     * These two spacers are found by id in createView rather than bound, so ButterKnife.unbind
     * does not clear them. setTopBaseHeight gives both the status bar height.
     */
    View topBaseView;
    View topBaseSecondView;

    /**
     * ui - 2 - 用户信息
     */
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    /**
     * ui - 3 - 签到
     */
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    /**
     * ui - 5 - 积分
     */
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;

    /**
     * ui - 6 - 我的订单
     */
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    /**
     * ui - 7 - 我的收藏
     */
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    /**
     * ui - 8 - 我的足迹
     */
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    /**
     * ui - 9 - 推客工具
     */
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    /**
     * ui - 10 - 活动模块(一个图时样式)
     */
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    UImageView img_personal_center_config_act;

    /**
     * ui - 11 - 活动模块(显示多个)
     */
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    /**
     * ui - 12 - 常用工具
     */
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;


    /**
     * Created in initPresenter with this fragment passed in. It stays null until then, which is
     * why onShow checks it before use.
     */
    private PersonalCenterPresenter presenter;

    /**
     * 返回键以外的按键返回true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code decides the result; the event argument is ignored. For example,
        // KEYCODE_BACK gives false and KEYCODE_MENU gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores the tag under the key "tag" in the fragment's argument bundle. Android keeps that
     * bundle when it re-creates the fragment, which a constructor parameter would not survive.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from the base fragment, not getActivity().
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view. Binding has to come after it, because the @Bind
        // fields are looked up inside that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisible) {

        }
    }

    /**
     * This method dereferences the bound settings row and the presenter. It therefore needs
     * ButterKnife.bind and initPresenter to have run first, or it fails with a
     * NullPointerException.
     */
    @Override
    protected void initViews() {
        linear_personal_to_setting.setOnClickListener(this);
        presenter.initView();
        bindScrollListener();
        // isPrepared is set before calling lazyLoad so that lazyLoad's guard lets this first call
        // through.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public TextView getEstimateMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBaseLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    /**
     * The body runs at most once. The method returns early until initViews sets isPrepared, and
     * again after isLoaded is set. For example, the call from initViews finds isLoaded false and
     * isPrepared true, so it sets isLoaded; any later call returns at once.
     */
    @Override
    protected void lazyLoad() {
        if (isLoaded || !isPrepared) {
            return;
        }
        try {
            isLoaded = true;
        } catch (Exception e) {
        }
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the container only supplies layout
        // parameters and the view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The status bar height is read before the spacers are sized, so the header content can
        // start below the system status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseSecondView = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(statusBarHeight);
    }

    /**
     * Reloads on every call made while isVisible is set, not just the first. The null check covers
     * a call that arrives before initPresenter has created the presenter.
     */
    @Override
    protected void onShow() {
        super.onShow();
        if (isVisible) {
            if (presenter != null) {
                presenter.loadUserInfo();
                presenter.loadPersonalData();
                presenter.loadModuleConfig();
            }
            PageStatUtil.recordPage(getContext(), "");
        }
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown sets the 29 bound fields to null, so getters called
        // from then on return null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public void onClick(View v) {
        // In initViews, only the settings row registers this fragment as its click listener; the
        // default branch ignores any other view.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                //加载设置
                openSettings();
                break;
            default:
                break;
        }
    }

    /**
     * 顶部状态栏高度设置
     */
    private void setTopBaseHeight(int statusBarHeight) {
        // One params object is built and set on both spacers, so they share it. Its width is
        // match-parent and its height is the status bar height; for example, a status bar of 72 px
        // makes both spacers 72 px tall.
        RelativeLayout.LayoutParams topBaseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topBaseParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        topBaseParams.height = statusBarHeight;
        topBaseView.setLayoutParams(topBaseParams);
        topBaseSecondView.setLayoutParams(topBaseParams);
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateTodayText() {
        return tv_personal_module_point_info_estimate_today;
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        if (isVisible) {

        }
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActBaseLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public UImageView getConfigActImage() {
        return img_personal_center_config_act;
    }

    /**
     * ScrollView滑动监听
     */
    private void bindScrollListener() {
        // On each scroll change, the new vertical offset t and the previous offset oldt are passed
        // to ScrollHeaderHelper twice: once for the first spacer and once for the title bar. The
        // horizontal offsets and the second spacer are not passed.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollHeaderHelper.applyScroll(getContext(), t, oldt, topBaseView);
                ScrollHeaderHelper.applyScroll(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * 跳转至设置页
     */
    private void openSettings() {
        // Starts the settings screen from the host activity returned by getActivity().
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

}
