/*
 * Goods record that is only built through fromJson, which reads one JSON object key by key. There
 * are no setters, so the fields keep the parsed values.
 */
package com.galvifen.shoppingguide.model;

import org.json.JSONObject;

/**
 * 商品
 */
public class GoodsBean
{
    private String id;
    private String title;
    private String price;
    private String org_price;
    private int sales;
    //收藏: 1 有效, 0 失效
    private int valid;

    /**
     * The opt* lookups do not throw on a missing key, and each one falls back to its default
     * instead. The exception is valid, which defaults to 1, so an item that has no valid key
     * counts as valid.
     */
    public static GoodsBean fromJson(JSONObject json)
    {
        GoodsBean goods = new GoodsBean();
        goods.id = json.optString("id");
        goods.title = json.optString("title");
        goods.price = json.optString("price");
        goods.org_price = json.optString("org_price");
        goods.sales = json.optInt("sales");
        goods.valid = json.optInt("valid", 1);
        return goods;
    }

    public String getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getPrice()
    {
        return price;
    }

    public String getOrg_price()
    {
        return org_price;
    }

    public int getSales()
    {
        return sales;
    }

    /**
     * Only exactly 1 is valid. For example, valid 0, 2 or -1 all read as invalid.
     */
    public boolean isValid()
    {
        return valid == 1;
    }
}
