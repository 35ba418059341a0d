package com.galvifen.shoppingguide.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器(所有商品列表共用)
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder>
{
    static class GoodsHolder extends RecyclerView.ViewHolder
    {
        final TextView title;
        final TextView price;
        final TextView orgPrice;
        final TextView sales;

        GoodsHolder(View itemView)
        {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            orgPrice = (TextView) itemView.findViewById(R.id.tv_goods_org_price);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            orgPrice.setPaintFlags(orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private final List<GoodsBean> goodsList = new ArrayList<>();

    public void setGoodsList(List<GoodsBean> list)
    {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position)
    {
        GoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(holder.itemView.getContext().getString(R.string.goods_price, goods.getPrice()));
        holder.orgPrice.setText(holder.itemView.getContext().getString(R.string.goods_price, goods.getOrg_price()));
        holder.sales.setText(holder.itemView.getContext().getString(R.string.goods_sales, goods.getSales()));
    }

    @Override
    public int getItemCount()
    {
        return goodsList.size();
    }
}
