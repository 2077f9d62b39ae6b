/*
 * Stores a user's saved YouHuiListModle articles as a JSON array string in the BaseActivity cache,
 * under a name the caller gives. addCollection turns a LinkedList into JSON through JsonUtil,
 * using the LinkedList type token. The two getCollectionList overloads read that string back and
 * parse it into a list. isSaved checks an article against a loaded list by article id. The readers
 * cast the Activity they are given to BaseActivity, so the caller must pass a BaseActivity.
 */
package com.android.app.quanmama.utils;

import android.app.Activity;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.YouHuiListModle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CollectionCache
{
    /**
     * 添加收藏数据缓存
     *
     * @param activity         BaseActivity
     * @param collecionArtilce 收藏文章的名字
     * @param list             缓存链表数据
     */
    public static boolean addCollection(BaseActivity activity, String collecionArtilce, LinkedList<YouHuiListModle> list)
    {
        try
        {
            // A null or empty list writes nothing and returns false, so any earlier cached value
            // stays in place.
            if (list != null && list.size() > 0)
            {
                String linkJsonStr = JsonUtil.beanListToJsonArray(list, new YouHuiListTypeToken().getType());
                activity.setCacheStr(collecionArtilce, linkJsonStr);
                return true;
            }
        }
        catch (Exception ex)
        {
            return false;
        }

        return false;
    }

    /**
     * 获取用户收藏的文章列表
     *
     * @param activity         BaseAcitityAcitivty
     * @param collecionArtilce 收藏文章的名字
     * @return 收藏文章条目列表
     */
    public static LinkedList<YouHuiListModle> getCollectionList(Activity activity, String collecionArtilce)
    {
        LinkedList<YouHuiListModle> list = new LinkedList<YouHuiListModle>();
        String str = ((BaseActivity) activity).getCacheStr(collecionArtilce);
        // If nothing is cached, the result is an empty list; if the cached text is not valid JSON,
        // the result is null, so callers have to handle both cases.
        if (!StringUtils.isEmpty(str))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(str);
                list = (LinkedList<YouHuiListModle>) JsonUtil.jsonArrayToBeanList(jsonArray, list, YouHuiListModle.class);
            }
            catch (JSONException e)
            {
                list = null;
            }
        }
        return list;
    }

    /**
     * 检测文章是否已经被用户收藏
     *
     * @param article        文章
     * @param collectionList 已收藏文章列表
     * @return true代表收藏过
     */
    public static boolean isSaved(YouHuiListModle article, List<YouHuiListModle> collectionList)
    {
        if (collectionList != null && collectionList.size() > 0)
        {
            Iterator<YouHuiListModle> it = collectionList.iterator();
            while (it.hasNext())
            {
                YouHuiListModle item = it.next();
                // Articles match by article id alone, and the loop returns at the first match; the
                // id of each stored item is compared with equals.
                if (item.getArticle_id().equals(article.getArticle_id()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取用户收藏的文章列表
     *
     * @param activity         BaseAcitityAcitivty
     * @param collecionArtilce 收藏文章的名字
     * @return 收藏文章条目列表
     */
    public static LinkedList<YouHuiListModle> getCollectionList(Activity activity, String collecionFile, String collecionArtilce)
    {
        LinkedList<YouHuiListModle> list = new LinkedList<YouHuiListModle>();
        // Works like the one-argument overload, but also passes collecionFile to getCacheStr, so
        // it reads the string from that named cache rather than the default one.
        String str = ((BaseActivity) activity).getCacheStr(collecionFile, collecionArtilce);
        if (!StringUtils.isEmpty(str))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(str);
                list = (LinkedList<YouHuiListModle>) JsonUtil.jsonArrayToBeanList(jsonArray, list, YouHuiListModle.class);
            }
            catch (JSONException e)
            {
                list = null;
            }
        }
        return list;
    }
}
