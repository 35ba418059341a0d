/*
 * Drives the favorites screen on top of a GoodsListController. init builds the controller and
 * wires every click once, and loadData must come after it because it uses that controller. When
 * the user is logged out, nothing loads. Otherwise the token-bearing collect path goes to the
 * controller, whose loaded callback refreshes the all and invalid counts and leaves manage mode.
 * Manage mode shows the selection rows and the delete bar. Deleting sends the checked ids and, on
 * success, reloads with LOAD_FIRST.
 */
package com.galvifen.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.model.GoodsBean;
import com.galvifen.shoppingguide.net.ApiClient;
import com.galvifen.shoppingguide.page.favorite.CollectView;
import com.galvifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.util.common.LoginUtil;

import java.util.List;

/**
 * 收藏列表: collect?token=, 全部与失效数量, 管理(选择全部或失效的, 删除)
 */
public class CollectPresenterImpl implements CollectPresenter
{
    private final CollectView view;
    /**
     * This is null until init runs, and loadData, setChoosing, check and deleteChecked all
     * dereference it.
     */
    private GoodsListController controller;
    /**
     * Whether manage mode is on. Only setChoosing writes it; the manage button flips it and every
     * finished load clears it.
     */
    private boolean choosing;

    public CollectPresenterImpl(CollectView view)
    {
        this.view = view;
    }

    @Override
    public void init()
    {
        final Activity activity = view.getHostActivity();
        // The vertical linear layout manager is set before the controller wraps the same
        // RecyclerView.
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        controller = new GoodsListController(activity, view.getGoodsListView(), view.getSwipeToLoadLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton())
                .setOnLoadedListener(new GoodsListController.OnLoadedListener()
                {
                    @Override
                    public void onLoaded(List<GoodsBean> list)
                    {
                        showCounts(list);
                    }
                });
        controller.init();
        view.getLoadingMessageText().setText(R.string.loading);
        view.getCollectAllRemindText().setText(R.string.collect_all);
        view.getCollectInvalidRemindText().setText(R.string.collect_invalid);
        view.getCollectManageText().setText(R.string.collect_manage);
        // The login button is looked up inside the not-logged-in layout, so that layout must
        // contain btn_to_login or this call throws.
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setChoosing(!choosing);
            }
        });
        view.getAllBaseLayout().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                check(false);
            }
        });
        view.getInvalidBaseLayout().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                check(true);
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                deleteChecked();
            }
        });
    }

    @Override
    public void loadData(int loadCode)
    {
        boolean loggedIn = LoginUtil.isLoggedIn(view.getHostActivity());
        // The prompt is shown only when logged out, and it is hidden again on a later call once
        // the user has logged in.
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn)
        {
            // Stops any pull-to-refresh indicator, since no load starts that would end it.
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // loadCode is passed to the controller unchanged, and the token is read fresh on every
        // call.
        controller.load("collect?token=" + LoginUtil.getToken(view.getHostActivity()), loadCode);
    }

    /**
     * Counts the items in the controller's list whose valid flag is not 1. For example, 5 items
     * with two valid=0 show (5) and (2). It then leaves manage mode, so each load clears any
     * selection.
     */
    private void showCounts(List<GoodsBean> list)
    {
        int invalid = 0;
        for (GoodsBean goods : list)
        {
            invalid += goods.isValid() ? 0 : 1;
        }
        view.getCollectAllBracket1Text().setText(R.string.bracket_left);
        view.getCollectAllNumText().setText(String.valueOf(list.size()));
        view.getCollectAllBracket2Text().setText(R.string.bracket_right);
        view.getInvalidBracket1Text().setText(R.string.bracket_left);
        view.getInvalidNumText().setText(String.valueOf(invalid));
        view.getInvalidBracket2Text().setText(R.string.bracket_right);
        setChoosing(false);
    }

    /**
     * 管理: 显示勾选框与底部栏(全部, 失效, 删除)
     */
    private void setChoosing(boolean choosing)
    {
        this.choosing = choosing;
        int visibility = choosing ? View.VISIBLE : View.GONE;
        view.getCollectManageText().setText(choosing ? R.string.collect_manage_done : R.string.collect_manage);
        view.getAllBaseLayout().setVisibility(visibility);
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        // Both checkboxes are cleared on every switch, entering or leaving, so a new session
        // starts with nothing ticked.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        // The adapter receives the same flag, so row selection follows the mode.
        controller.getAdapter().setChoosing(choosing);
    }

    /**
     * true asks the adapter to check the invalid items and ticks only the invalid checkbox. false
     * checks all items and ticks only the all checkbox. At most one of the two is ever ticked.
     */
    private void check(boolean onlyInvalid)
    {
        controller.getAdapter().checkAll(onlyInvalid);
        view.getCheckboxCollectAll().setChecked(!onlyInvalid);
        view.getCheckboxCollectInvalid().setChecked(onlyInvalid);
    }

    private void deleteChecked()
    {
        // If nothing is checked, no request is sent.
        if (controller.getAdapter().getCheckedIds().isEmpty())
        {
            return;
        }
        // The checked ids are joined with commas and no spaces, for example ids a and b become
        // a,b.
        String ids = TextUtils.join(",", controller.getAdapter().getCheckedIds());
        ApiClient.get(view.getHostActivity(), "collect/delete?token=" + LoginUtil.getToken(view.getHostActivity())
                + "&ids=" + ids, new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                // Reloading from the first page drops the deleted items, and the loaded listener
                // then recomputes both counts.
                loadData(GoodsListController.LOAD_FIRST);
            }

            @Override
            public void onFailure(String msg)
            {
                // A failure only reveals the error layout; the list and the current selection stay
                // as they were.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
