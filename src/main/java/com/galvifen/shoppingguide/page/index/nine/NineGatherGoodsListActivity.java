/*
 * Shows a titled, pull-to-refresh goods list with floating buttons and loading and network-error
 * panels, driven by a NineGatherPresenter held as a GatherGoodsPresenter. initData reads the title
 * from the intent and wires the refresh, back and settings listeners. loadInitialData runs
 * presenter init and then a first load, but only while the list has no adapter, and each pull
 * triggers a refresh load. The presenter reaches every view through the NineGatherView getters.
 */
package com.galvifen.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.galvifen.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.galvifen.shoppingguide.ui.activity.base.BaseActivity;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.util.intent.IntentHelper;
import com.galvifen.shoppingguide.util.statusbar.StatusBarTintUtil;

/**
 * 九块九汇总 ---- 汇总商品展示页面
 */

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * initData overwrites this with the intent_title extra; if that extra is absent the title
     * becomes null, which setText shows as empty text.
     */
    private String title = "Title";

    private GatherGoodsPresenter presenter;

    @Override
    protected void initTag() {
        // Example: an intent_tag extra of "abc" gives pageTag "_abc", while a missing extra gives
        // "_null" through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself handles the back area's clicks; its onClick finishes the activity
        // for that id.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        initNetSettingClick();
        StatusBarTintUtil.initTitleBar(this,
                ll_title_bar, true);
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void initPresenter() {
        // The concrete NineGatherPresenter is stored under the GatherGoodsPresenter type, so only
        // that type's methods are called here.
        presenter = new NineGatherPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return NineGatherGoodsListActivity.this;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public void onRefresh() {
        // A completed pull on the swipe layout asks the presenter for a refresh-mode load.
        presenter.loadData(GoodsListController.LOAD_REFRESH);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void loadInitialData() {
        // Init and the first load run only while the list has no adapter, so repeat calls after an
        // adapter is set do nothing. init is called before loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(GoodsListController.LOAD_FIRST);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }


    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    /**
     * Makes the go-to-settings text in the error panel call IntentHelper.openNetSetting with this
     * activity as the context.
     */
    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }
}
