/*
 * Binds goods to list rows and, in choosing mode, tracks which goods are checked by id. Callers
 * replace the list with setGoodsList, switch modes with setChoosing and bulk-select with checkAll;
 * each of these clears or rebuilds the checked set and then redraws every row. Rows read the
 * shared checked set when bound and write to it when their box is toggled.
 */
package com.galvifen.shoppingguide.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表适配器(所有商品列表共用)
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder>
{
    /**
     * Caches one row's views so that binding skips repeated lookups.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder
    {
        final TextView title;
        final TextView price;
        final TextView orgPrice;
        final TextView sales;
        final TextView invalid;
        final CheckBox checkBox;

        GoodsHolder(View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            orgPrice = itemView.findViewById(R.id.tv_goods_org_price);
            sales = itemView.findViewById(R.id.tv_goods_sales);
            invalid = itemView.findViewById(R.id.tv_goods_invalid);
            checkBox = itemView.findViewById(R.id.checkbox_goods);
            // The original price is struck through once per holder, and the existing paint flags
            // are kept.
            orgPrice.setPaintFlags(orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private final List<GoodsBean> goodsList = new ArrayList<>();
    //选择模式(收藏管理)与选中的商品id
    private boolean choosing;
    /**
     * Keyed by goods id rather than by position, so rows sharing an id are checked or unchecked
     * together.
     */
    private final Set<String> checkedIds = new HashSet<>();

    /**
     * Copies the given entries into the adapter's own list and drops any selection, because old
     * ids may not exist in the new data.
     */
    public void setGoodsList(List<GoodsBean> list)
    {
        goodsList.clear();
        goodsList.addAll(list);
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changing it without a notify call leaves the rows out of date.
     */
    public List<GoodsBean> getGoodsList()
    {
        return goodsList;
    }

    public void setChoosing(boolean choosing)
    {
        this.choosing = choosing;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 选中全部商品, 或只选中失效的
     */
    public void checkAll(boolean onlyInvalid)
    {
        // Example: with three goods, one of them invalid, onlyInvalid true checks just that one
        // id, and false checks all three.
        checkedIds.clear();
        for (GoodsBean goods : goodsList)
        {
            if (!onlyInvalid || !goods.isValid())
            {
                checkedIds.add(goods.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, so callers see later checkbox toggles without calling again.
     */
    public Set<String> getCheckedIds()
    {
        return checkedIds;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position)
    {
        final GoodsBean goods = goodsList.get(position);
        holder.invalid.setVisibility(goods.isValid() ? View.GONE : View.VISIBLE);
        holder.checkBox.setVisibility(choosing ? View.VISIBLE : View.GONE);
        // The checked state comes from the id set, not from the recycled view, so reused rows show
        // the state of their own goods.
        holder.checkBox.setChecked(checkedIds.contains(goods.getId()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                if (isChecked)
                {
                    checkedIds.add(goods.getId());
                }
                else
                {
                    checkedIds.remove(goods.getId());
                }
            }
        });
        holder.title.setText(goods.getTitle());
        // Prices are formatted through the goods_price resource, and the original price uses the
        // same format.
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
