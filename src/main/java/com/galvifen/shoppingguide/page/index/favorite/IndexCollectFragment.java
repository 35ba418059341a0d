/*
 * Shows a list of collected goods with manage and select controls, pull-to-refresh, and loading,
 * network-error and not-logged-in panels. The fragment holds little logic of its own. It inflates
 * fragment_index_collect, binds the views with ButterKnife, and hands itself to a
 * CollectPresenterImpl as the CollectView, whose getters give the presenter the views to fill and
 * toggle. Loading follows the lifecycle: initViews runs presenter.init and a first load, then
 * every later show and every pull asks for a refresh, and a show also runs a one-time login check.
 * The presenter must exist and the views must be bound before initViews, which dereferences both.
 */
package com.galvifen.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.favorite.CollectView;
import com.galvifen.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.galvifen.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.galvifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.galvifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.util.log.LogUtil;
import com.galvifen.shoppingguide.util.common.LoginUtil;
import com.galvifen.shoppingguide.util.common.StatusBarUtil;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {


    /**
     * Created in initPresenter and used by initViews, onShow and onRefresh. Those calls throw
     * NullPointerException if initPresenter has not run first.
     */
    private CollectPresenter presenter;


    /**
     * 标题
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    /**
     * 返回
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    /**
     * The manage, invalid and select-all fields below are written only by the ViewBinder and read
     * by the presenter through the matching getters. They must stay non-private for the binder's
     * direct writes.
     */
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;

    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;

    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;

    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;

    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;

    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;

    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;

    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;

    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;

    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;

    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;

    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;

    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /**
     * Each CollectView getter returns the bound field as it is. It yields null before
     * ButterKnife.bind and after onDestroyView, so the presenter can only use these while the view
     * exists.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getCollectAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getCollectAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getCollectAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    /**
     * 列表宝贝列表
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    /**
     * Pull gestures on this layout call onRefresh once initViews has registered the fragment as
     * its listener.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * 悬浮部分
     */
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


    /**
     * 网络异常加载提示
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 正在加载数据提示
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    /**
     * 未登录显示
     */
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Limits the login redirect to at most once per fragment instance. checkLogin sets this flag
     * in both branches, so later shows neither check nor redirect again.
     */
    private boolean loginChecked = false;

    /**
     * 检查登录状态
     */
    private void checkLogin() {
        if (!loginChecked) {
            // When the user is not logged in, UserLoginActivity is started from the host activity.
            if (!LoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * 标记 标题栏
     */
    private String title = "Title";

    /**
     * Passes the value through the arguments bundle rather than a constructor, so it survives the
     * framework re-creating the fragment. The title is stored under the key "tag".
     */
    public static IndexCollectFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. ButterKnife.bind then fills every @Bind field
        // from that view through the ViewBinder, so the fields stay null until this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView, so the presenter reaches the UI only through
        // the getters and getHostActivity.
        presenter = new CollectPresenterImpl(this);
    }


    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container and stored in the inherited
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_collect_top_base);
        // The top padding equals the status bar height, which keeps the header below the status
        // bar. For example, a 24px status bar moves the header content down 24px.
        int status_height = StatusBarUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, status_height, 0, 0);
    }

    private LinearLayout topBaseLayout;

    @Override
    protected void lazyLoad() {
        // This body runs at most once, and only after initViews has set isPrepared. Any earlier
        // call, or a repeat, returns at once.
        if (isLoaded || !isPrepared) {
            return;
        }
        try {
            isLoaded = true;
        } catch (
                Exception e
                )

        {
            LogUtil.error("IndexFragments-error-->" +
                    e.toString()
            );
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        // Set first because onShow and onResume check it to know that the views and presenter are
        // ready.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        //初始化一部分数据
        presenter.init();
        presenter.loadData(GoodsListController.LOAD_FIRST);
        // Because isPrepared was just set, this call passes lazyLoad's guard for the first time
        // and marks the page loaded.
        lazyLoad();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // A show before initViews does nothing. After it, each show reloads the list with
        // LOAD_REFRESH, then checks login, then records a page view.
        if (isPrepared) {
            presenter.loadData(GoodsListController.LOAD_REFRESH);
            LogUtil.log("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.recordPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull, using the same refresh mode as onShow.
        presenter.loadData(GoodsListController.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, nulling every bound field. The CollectView getters then
        // return null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers may receive null
        // here.
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_invalid_base: {
                break;
            }
        }
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {

        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getCollectInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }


    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }
}
