/*
 * Contract for the personal center: wire its views, then load user info, personal figures and
 * module configuration.
 */
package com.galvifen.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心
 */
public interface PersonalCenterPresenter
{
    void initView();

    void loadUserInfo();

    void loadPersonalData();

    void loadModuleConfig();
}
