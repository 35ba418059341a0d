package com.galvifen.shoppingguide.page.index.personal.presenter;

import com.galvifen.shoppingguide.page.index.personal.PersonalCenterView;

/**
 * 个人中心: user?token= 与 modules
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter
{
    private final PersonalCenterView view;

    public PersonalCenterPresenterImpl(PersonalCenterView view)
    {
        this.view = view;
    }

    @Override
    public void initView()
    {
    }

    @Override
    public void loadUserInfo()
    {
    }

    @Override
    public void loadPersonalData()
    {
    }

    @Override
    public void loadModuleConfig()
    {
    }
}
