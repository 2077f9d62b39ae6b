/*
 * Binds a dynamic feed row from one YouHuiListModle: the poster's avatar, an optional sign badge,
 * the name, title, summary text, date, a reward badge, up to three thumbnails, and view, comment
 * and like counters. onBind hands matching holders to bindContent, which fills the text and badges
 * and then delegates to bindImages and bindCounters. Thumbnail size comes from imageWidth, so
 * setImageWidth has to be called before rows are bound; at its default of 0 the image row gets
 * zero height. Host code registers callbacks through setShareAction, setCommentAction and
 * setDingAction.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.ImageLoaderFacade;
import com.bumptech.glide.request.RequestOptions;

/**
 * 动态列表
 */
public class DynamicItemAdapter extends BaseRecyclerAdapter<YouHuiListModle>{
    /**
     * Side length in pixels of each square thumbnail, and also the image row's height; it is 0
     * until setImageWidth is called.
     */
    private int imageWidth;
    private ShareActionListener shareAction;
    private CommentActionListener commentAction;
    private DingActionListener dingAction;
    private RequestOptions options;
    private Context context;

    private DynamicItemAdapter(Context context){
        // Glide options built with false; bindContent passes them to the avatar load.
        options = GlideLoader.getGlideOptions(false);
        this.context = context;
    }

    /**
     * Returns a new adapter on every call; the constructor is private.
     */
    public static DynamicItemAdapter getInstance(Context context) {
        return new DynamicItemAdapter(context);
    }

    public RequestOptions getOptions() {
        return options;
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    public void setCommentAction(CommentActionListener commentAction) {
        this.commentAction = commentAction;
    }

    public void setDingAction(DingActionListener dingAction) {
        this.dingAction = dingAction;
    }

    public void setShareAction(ShareActionListener shareAction) {
        this.shareAction = shareAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the XML layout params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic,parent,false);
        return new DynamicItemViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, YouHuiListModle bean) {
        if (holder instanceof DynamicItemViewHolder) {
            bindContent((DynamicItemViewHolder) holder, bean);
        }
    }

    private void bindViews(DynamicItemViewHolder holder, View view) {
        holder.avatar = (ImageNetView) view.findViewById(R.id.iv_userHeader);
        holder.userSign = (ImageNetView) view.findViewById(R.id.iv_user_sign);
        holder.username = (TextView) view.findViewById(R.id.tv_username);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.content = (TextView) view.findViewById(R.id.tv_content);
        holder.thumb1 = (ImageNetView) view.findViewById(R.id.iv_thumb1);
        holder.thumb2 = (ImageNetView) view.findViewById(R.id.iv_thumb2);
        holder.thumb3 = (ImageNetView) view.findViewById(R.id.iv_thumb3);
        holder.imagesLayout = (RelativeLayout) view.findViewById(R.id.ll_images);
        holder.time = (TextView) view.findViewById(R.id.tv_time);
        holder.looked = (TextView) view.findViewById(R.id.tv_looked);
        holder.reply = (TextView) view.findViewById(R.id.tv_reply);
        holder.zan = (TextView) view.findViewById(R.id.tv_zan);
        holder.dashangImage = (ImageNetView) view.findViewById(R.id.iv_item_image);
    }

    /**
     * 绑定列表内容
     * @param viewHolder
     * @param modle
     */
    private void bindContent(final DynamicItemViewHolder viewHolder, final YouHuiListModle modle) {
        // Only the avatar load receives the adapter's options, so a later setOptions affects the
        // avatars of rows bound afterwards.
        viewHolder.avatar.setImageNetUrlWithDefaultHold(modle.getArticle_mall_icon2(), options);
        // The sign badge is hidden when no sign URL is present, so a recycled row does not keep an
        // earlier badge.
        if(!StringUtils.isEmpty(modle.getArticle_user_sign())){
            viewHolder.userSign.setVisibility(View.VISIBLE);
            viewHolder.userSign.setImageNetUrl(modle.getArticle_user_sign());
        }else{
            viewHolder.userSign.setVisibility(View.GONE);
        }
        viewHolder.username.setText(modle.getArticle_mall());
        viewHolder.title.setText(modle.getArticle_title());
        viewHolder.content.setText(modle.getArticle_simpletitle());
        viewHolder.time.setText(modle.getArticle_format_date());
        // The reward badge shows only when the flag is exactly "1"; null, empty or any other value
        // hides it.
        if(!StringUtils.isEmpty(modle.getArticle_dashang()) && "1".equals(modle.getArticle_dashang())){
            viewHolder.dashangImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.dashangImage.setVisibility(View.GONE);
        }
        // Images are bound before counters, and both set visibility in every branch.
        bindImages(viewHolder, modle);
        bindCounters(viewHolder, modle);
    }

    private void bindCounters(final DynamicItemViewHolder viewHolder, final YouHuiListModle modle) {
        // 浏览量
        String viewCount = modle.getArticle_read_count_str();
        // A count is hidden when it is empty or is exactly the string "0": "12" is shown as is,
        // "0" hides the view. Comments and likes below follow the same rule.
        if(StringUtils.isEmpty(viewCount) || "0".equals(viewCount)){
            viewHolder.looked.setVisibility(View.GONE);
        } else {
            viewHolder.looked.setText(viewCount);
            viewHolder.looked.setVisibility(View.VISIBLE);
        }

        // 评论数
        String commentCount = modle.getArticle_comment();
        if(StringUtils.isEmpty(commentCount) || "0".equals(commentCount)){
            viewHolder.reply.setVisibility(View.GONE);
        } else {
            viewHolder.reply.setText(commentCount);
            viewHolder.reply.setVisibility(View.VISIBLE);
        }

        // 点赞数
        String article_worthy = modle.getArticle_worthy();
        if(StringUtils.isEmpty(article_worthy) || "0".equals(article_worthy)){
            viewHolder.zan.setVisibility(View.GONE);
        } else {
            viewHolder.zan.setText(article_worthy);
            viewHolder.zan.setVisibility(View.VISIBLE);
        }
    }

    private void bindImages(DynamicItemViewHolder holder, final YouHuiListModle modle) {
        // The row has exactly three thumbnail views, so at most three images are shown and any
        // later entries in the array are ignored.
        final int numberPerLine = 3;
        // Any exception during binding, such as a null image array failing on length, hides the
        // whole image row instead of breaking the bind.
        try {
            String[] imgList = modle.getImageList();
            int size = imgList.length;
            if (size <= 0) {
                holder.imagesLayout.setVisibility(View.GONE);
            }else{
                holder.imagesLayout.setVisibility(View.VISIBLE);
                final ImageNetView[] thumbs = {holder.thumb1,holder.thumb2,holder.thumb3};
                // The row height is forced to imageWidth so that it matches the square thumbnails.
                ViewGroup.LayoutParams layoutParams = holder.imagesLayout.getLayoutParams();
                layoutParams.height = imageWidth;
                holder.imagesLayout.setLayoutParams(layoutParams);
                // Example with two URLs: thumb1 and thumb2 are sized and loaded, and thumb3 is
                // cleared; with five URLs only the first three load.
                for(int i = 0; i<numberPerLine;i++){
                    if(i<size){
                        if(StringUtils.isEmpty(imgList[i])){
                            // Clearing an empty slot removes any bitmap that a recycled holder may
                            // still show.
                            thumbs[i].setImageBitmap(null);
                        }else {
                            layoutParams = thumbs[i].getLayoutParams();
                            layoutParams.height = imageWidth;
                            layoutParams.width = imageWidth;
                            thumbs[i].setLayoutParams(layoutParams);
                            // Loads the image resized to imageWidth by imageWidth into this slot.
                            ImageLoaderFacade.getWrapper().loadResize(context,imgList[i], imageWidth, imageWidth, thumbs[i]);
                        }
                    }else{
                        thumbs[i].setImageBitmap(null);
                    }
                }
            }
        }catch (Exception e){
            holder.imagesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Callback type stored by setCommentAction; it is given a view and the row's model.
     */
    public interface CommentActionListener{
        void itemComment(View view, YouHuiListModle modle);
    }

    /**
     * Callback type stored by setDingAction; it is given a view and the row's model.
     */
    public interface DingActionListener{
        void itemDing(View view, YouHuiListModle modle);
    }

    /**
     * Callback type stored by setShareAction; it is given a view and the row's model.
     */
    public interface ShareActionListener{
        void itemShare(View view, YouHuiListModle modle);
    }

    /**
     * Holds the row's views, found once in the constructor through bindViews.
     */
    class DynamicItemViewHolder extends RecyclerView.ViewHolder{
        ImageNetView avatar;
        ImageNetView userSign;
        TextView username;
        TextView title;
        TextView content;
        ImageNetView thumb1;
        ImageNetView thumb2;
        ImageNetView thumb3;
        RelativeLayout imagesLayout;
        TextView extraText;
        TextView time;
        TextView looked;
        TextView reply;
        TextView zan;
        ImageNetView dashangImage;

        public DynamicItemViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }

    /**
     * The value is read on every bindImages call, so a change applies to rows bound afterwards.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
}
