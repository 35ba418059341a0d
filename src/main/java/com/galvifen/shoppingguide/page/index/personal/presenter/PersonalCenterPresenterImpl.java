/*
 * Wires the personal center's click targets and fills it from two endpoints. user?token= supplies
 * the nickname, sign state, points and estimates. modules supplies the link table, three titled
 * grids and an optional activity image. Both user loads go through requestUser, which skips the
 * network when logged out and takes the failure path, so each caller's onFailure doubles as the
 * logged-out display.
 */
package com.galvifen.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.net.ApiClient;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.index.personal.PersonalCenterView;
import com.galvifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.galvifen.shoppingguide.page.point.SignInActivity;
import com.galvifen.shoppingguide.ui.widget.MyGridView;
import com.galvifen.shoppingguide.util.common.LoginUtil;
import com.galvifen.shoppingguide.util.intent.IntentHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心: 用户信息与积分(user?token=), 模块配置(modules)
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter
{
    private final PersonalCenterView view;
    /**
     * Maps entry names such as order or point_store to URLs. It starts empty, so link clicks do
     * nothing until modules succeeds, and each successful reply replaces it.
     */
    private JSONObject links = new JSONObject();

    public PersonalCenterPresenterImpl(PersonalCenterView view)
    {
        this.view = view;
    }

    @Override
    public void initView()
    {
        view.getSignBaseLayout().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Activity activity = view.getHostActivity();
                // Logged-in users go to sign-in, others to login first.
                activity.startActivity(new Intent(activity, LoginUtil.isLoggedIn(activity) ? SignInActivity.class : UserLoginActivity.class));
            }
        });
        view.getLoginRegisterText().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Once logged in the text shows the nickname and clicking it does nothing.
                if (!LoginUtil.isLoggedIn(view.getHostActivity()))
                {
                    view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
                }
            }
        });
        bindLink(view.getMyOrderLayout(), "order");
        bindLink(view.getFootprintLayout(), "footprint");
        bindLink(view.getPointRulesLayout(), "point_rules");
        bindLink(view.getPointWithdrawLayout(), "point_withdraw");
        bindLink(view.getPointStoreLayout(), "point_store");
        // Collections open as a tab of the host, which must be an IndexActivity for the cast
        // below.
        view.getCollectLayout().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((IndexActivity) view.getHostActivity()).showTab(IndexActivity.TAB_COLLECT);
            }
        });
    }

    private void bindLink(View entry, final String name)
    {
        // The name is looked up when clicked, so entries bound before modules loads start working
        // once links arrives.
        entry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Names absent from links are ignored.
                if (links.has(name))
                {
                    IntentHelper.openUrl(view.getHostActivity(), links.optString(name));
                }
            }
        });
    }

    /**
     * 登录时请求用户信息, 未登录时按未登录显示
     */
    private void requestUser(final ApiClient.Callback callback)
    {
        Activity activity = view.getHostActivity();
        if (!LoginUtil.isLoggedIn(activity))
        {
            // Called at once with an empty message and no request, so each caller falls into its
            // logged-out branch.
            callback.onFailure("");
            return;
        }
        ApiClient.get(activity, "user?token=" + LoginUtil.getToken(activity), callback);
    }

    @Override
    public void loadUserInfo()
    {
        requestUser(new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                JSONObject user = (JSONObject) data;
                view.getLoginRegisterText().setText(user.optString("nickname"));
                // signed equal to 1 counts as signed; anything else shows the not-signed layout.
                showSign(user.optInt("signed") == 1);
            }

            @Override
            public void onFailure(String msg)
            {
                // Reached both when logged out and when the request fails.
                view.getLoginRegisterText().setText(R.string.login_register);
                showSign(false);
            }
        });
    }

    private void showSign(boolean signed)
    {
        // Exactly one of the two layouts is visible, and their texts are reset on every call.
        view.getSignInLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getSignRemindText().setText(R.string.signed);
        view.getNotSignLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getNotSignText().setText(R.string.sign_in);
    }

    @Override
    public void loadPersonalData()
    {
        requestUser(new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                JSONObject user = (JSONObject) data;
                Activity activity = view.getHostActivity();
                // A missing point value shows as 0.
                view.getPointNumText().setText(String.valueOf(user.optInt("point")));
                // The estimates are inserted into the format strings as the text returned.
                view.getEstimateMonthText().setText(activity.getString(R.string.estimate_month, user.optString("estimate_month")));
                view.getEstimateTodayText().setText(activity.getString(R.string.estimate_today, user.optString("estimate_today")));
            }

            @Override
            public void onFailure(String msg)
            {
                // Figures are blanked when logged out or on failure, so numbers from an earlier
                // load don't remain.
                view.getPointNumText().setText("");
                view.getEstimateMonthText().setText("");
                view.getEstimateTodayText().setText("");
            }
        });
    }

    @Override
    public void loadModuleConfig()
    {
        ApiClient.get(view.getHostActivity(), "modules", new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                JSONObject modules = (JSONObject) data;
                links = modules.optJSONObject("links");
                // Each grid's base is hidden when its array is empty.
                showGrid(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), modules.optJSONArray("tk_tools"));
                showGrid(view.getActivityBaseLayout(), view.getActivityGrid(), modules.optJSONArray("activities"));
                showGrid(view.getToolsBaseLayout(), view.getToolsGrid(), modules.optJSONArray("tools"));
                final JSONObject configAct = modules.optJSONObject("config_act");
                // The activity block is hidden when the reply has no config_act.
                view.getConfigActBaseLayout().setVisibility(configAct == null ? View.GONE : View.VISIBLE);
                if (configAct != null)
                {
                    view.getConfigActImage().setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            IntentHelper.openUrl(view.getHostActivity(), configAct.optString("url"));
                        }
                    });
                }
            }

            // A failed modules request leaves links, grids and image as they were.
            @Override
            public void onFailure(String msg)
            {
            }
        });
    }

    /**
     * 模块: 每项一个标题, 点击打开链接; 没有时隐藏
     */
    private void showGrid(LinearLayout base, MyGridView grid, final JSONArray entries)
    {
        base.setVisibility(entries.length() == 0 ? View.GONE : View.VISIBLE);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++)
        {
            // Titles are built in array order, so a clicked grid position indexes straight back
            // into entries for its url.
            titles.add(entries.optJSONObject(i).optString("title"));
        }
        grid.setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, titles));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id)
            {
                IntentHelper.openUrl(view.getHostActivity(), entries.optJSONObject(position).optString("url"));
            }
        });
    }
}
