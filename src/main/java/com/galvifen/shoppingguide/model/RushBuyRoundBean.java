/*
 * Rush-buy round records parsed in one pass from a JSON array, plus a helper that picks the round
 * a pager should open on. listFromJson keeps the array order, so indexOfOnNow gives a position in
 * the list and also among pages built in that order.
 */
package com.galvifen.shoppingguide.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 抢购场次
 */
public class RushBuyRoundBean implements Serializable
{
    private String id;
    private String round_show;
    private String round_time;
    //0 已结束, 1 抢购中, 2 即将开始
    private int status;

    public static List<RushBuyRoundBean> listFromJson(JSONArray array)
    {
        List<RushBuyRoundBean> rounds = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
        {
            // Every element must be a JSON object: for any other entry optJSONObject gives null
            // and the next call on json throws.
            JSONObject json = array.optJSONObject(i);
            RushBuyRoundBean round = new RushBuyRoundBean();
            round.id = json.optString("id");
            round.round_show = json.optString("round_show");
            round.round_time = json.optString("round_time");
            round.status = json.optInt("status");
            rounds.add(round);
        }
        return rounds;
    }

    /**
     * 抢购中的场次位置, 没有时为0
     */
    public static int indexOfOnNow(List<RushBuyRoundBean> rounds)
    {
        // The first round with status 1 wins; statuses [0,1,1] give 1. With no round in progress,
        // for example [0,2], or with an empty list, the result is 0, the same as when round 0 is
        // the one in progress.
        for (int i = 0; i < rounds.size(); i++)
        {
            if (rounds.get(i).status == 1)
            {
                return i;
            }
        }
        return 0;
    }

    public String getId()
    {
        return id;
    }

    public String getRound_show()
    {
        return round_show;
    }

    public String getRound_time()
    {
        return round_time;
    }

    public int getStatus()
    {
        return status;
    }
}
