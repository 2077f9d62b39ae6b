/*
 * Acts on the status of a JD open-app attempt by mapping it onto the activity's jdRedirectType.
 * For type 2 it opens WebActivity with the holder's bundle; for type 3 it opens a tagged copy of
 * the URL through skipToWebPage.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.DialogUtils;

//进行跳转
class JdUrlRedirectRunnable implements Runnable
{
    private final JdOpenAppAction holder;
    private final int status;
    private final String url;

    JdUrlRedirectRunnable(JdOpenAppAction action, int status, String url)
    {
        holder=action;
        this.status=status;
        this.url=url;
    }

    @Override
    public void run()
    {
        if(status!=1)
            holder.activity.kelperTask = null;
        //根据回调状态设置跳转方式
        if(status==3)
            holder.activity.jdRedirectType=3;
        else if(status!=4)
        {
            if(status==2)
                holder.activity.jdRedirectType=2;
            else
            {
                if(status==0)
                    holder.activity.jdRedirectType=1;
                else if(status==-1100)
                    holder.activity.jdRedirectType=2;
            }
        }

        // Statuses 1 and 4, and any value not listed above, leave jdRedirectType unchanged, so a
        // type set by an earlier run still picks the branch here. Type 1 (status 0) opens nothing
        // in this method.
        if(holder.activity.jdRedirectType==2) //H5
        {
            if(holder.activity.skipOtherAppDialog!=null && holder.activity.skipOtherAppDialog.isShowing())
                DialogUtils.closeDialog(holder.activity.skipOtherAppDialog);
            holder.bundle.putInt("is_jd_url", 2); //设置传递参数，标记当前是京东
            holder.activity.openActivity(WebActivity.class, holder.bundle, 0);
        }
        else if(holder.activity.jdRedirectType==3)
        {
            String targetUrl = url+"&zfwlzqmmtag_jdtb=2";
            // The tag is joined with & when the URL already has a query, so …/item?id=5 becomes
            // …/item?id=5&zfwlzqmmtag_jdtb=2. Otherwise it is joined with ?, so …/item becomes
            // …/item?zfwlzqmmtag_jdtb=2.
            if(!url.contains("?"))
                targetUrl = url+"?zfwlzqmmtag_jdtb=2";
            holder.bundle.putString("webview_url", targetUrl);
            holder.activity.skipToWebPage(targetUrl, null);
        }
    }
}
