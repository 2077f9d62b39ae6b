/*
 * Binds search suggestion rows, each showing the suggestion text with every occurrence of the
 * current keyword coloured grey, up to three tag views and an icon. setTipKeyWord must be called
 * before rows bind for highlighting to apply; with no keyword the text is shown plain. The window
 * width captured in the constructor drives hideOverflowTags, which measures the title and hides
 * trailing tags that would not fit on the row. Click listeners on the tags and on the icon each
 * receive this adapter and the row's SearchUrlModle.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchTipAdapter extends BaseRecyclerAdapter<SearchUrlModle> {
	Context context;
	private SearchTipAdapter(Context context){
		this.context=context;
		// winWidth stays -1 unless the context is a BaseActivity, and then hideOverflowTags makes
		// no visibility changes.
		if(context instanceof BaseActivity){
			BaseActivity mActivity=(BaseActivity) context;
			winWidth=CommonUtils.getWinWidth(mActivity);
		}
	}
	/**
	 * Instances come only from this factory, since the constructor is private.
	 */
	public static SearchTipAdapter getInstance(Context context){
		return new SearchTipAdapter(context);
	}
	@Override
	public RecyclerView.ViewHolder  onCreate(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the root layout parameters from the XML are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.item_search_tip, null);
		return new SearchTipViewHolder(view);
	}

	class SearchTipViewHolder extends RecyclerView.ViewHolder {
		TextView titleView ;
		LinearLayout tagsLayout;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;
		ImageView iconView;
		TextView[] tagViews;
		public SearchTipViewHolder(View view) {
			super(view);
			bindViews(this, view);
		}
	}
	private void bindViews(SearchTipViewHolder holder,View view){
		holder.titleView=(TextView)view.findViewById(R.id.tv_tip);
		holder.tagsLayout=(LinearLayout)view.findViewById(R.id.ll_tags);
		holder.tagView1=(TextView)view.findViewById(R.id.tv_tag1);
		holder.tagView2=(TextView)view.findViewById(R.id.tv_tag2);
		holder.tagView3=(TextView)view.findViewById(R.id.tv_tag3);
		holder.iconView=(ImageView)view.findViewById(R.id.iv_search_tip);
		// The array order fixes the mapping: tag i of the model goes into tagViews[i].
		holder.tagViews=new TextView[]{holder.tagView1,holder.tagView2,holder.tagView3};
	}

	public void setTipKeyWord(String tipKeyWord) {
		this.tipKeyWord = tipKeyWord;
	}

	private String tipKeyWord;

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int realPosition, SearchUrlModle data) {
		bindData((SearchTipViewHolder) holder, data);
	}

	private void bindData(SearchTipViewHolder holder, SearchUrlModle data){
		String value = data.getValue();
		highlightKeyword(value,tipKeyWord,holder.titleView);
		LinkedList<SearchTagModle>tags= data.getTags();
		// Tags beyond the third are ignored, since only three tag views exist.
		if(tags!=null&&tags.size()>0){
			holder.tagsLayout.setVisibility(View.VISIBLE);
			int showTagSize=tags.size();
			LinkedList<TextView> showTags=new LinkedList<TextView>();
			for(int i=0;i<holder.tagViews.length;i++){
				// Views that get a tag receive text and a click listener, but their visibility is
				// left to hideOverflowTags; views without a tag are hidden. Example: two tags fill
				// tagView1 and tagView2 and hide tagView3.
				if(i<showTagSize){
					holder.tagViews[i].setText(tags.get(i).getDisplay_title());
					showTags.addLast(holder.tagViews[i]);
					holder.tagViews[i].setOnClickListener(new SearchTipPrefixClickListener(this,data));
				}else{
					holder.tagViews[i].setVisibility(View.GONE);
				}
			}
			// Runs after the title text is set, because the measured title width feeds the
			// remaining-space figure.
			hideOverflowTags(context,showTags,holder.titleView);
		}else{
			holder.tagsLayout.setVisibility(View.GONE);
		}
		holder.iconView.setOnClickListener(new SearchTipClickListener(this,data));
	}
	/**
	 * Any exception, such as a null text, falls back to showing the plain text.
	 */
	private void highlightKeyword(String text,String keyword,TextView view){
		try{
			if(StringUtils.isEmpty(keyword)||!text.contains(keyword)){
				view.setText(text);
				return;
			}
			// split drops trailing empty strings, so a text ending with the keyword gets a "_"
			// appended. That keeps the last occurrence counted. For example, "abcab" with "ab"
			// splits as "abcab_" into ["", "c", "_"], giving starts 0 and 3. The keyword is
			// quoted so split matches it literally.
			String[] pieces=(text.endsWith(keyword)?text+"_":text).split(Pattern.quote(keyword));
			if(pieces.length>1){
				StringBuilder sb=new StringBuilder();
				List<Integer>keywordLocations=new ArrayList<Integer>();
				for(int i=0;i<pieces.length-1;i++){
					sb.append(pieces[i]);
					// Each recorded start is the length built so far, that is all earlier pieces
					// plus all earlier keywords.
					keywordLocations.add(sb.toString().length());
					sb.append(keyword);
				}
				SpannableStringBuilder spannableBuilder=new SpannableStringBuilder();
				// Spans are placed on the original text, not on the split input, so the appended
				// "_" never shows.
				spannableBuilder.append(text);

				for(int index : keywordLocations) {
					spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff808080")), index,
							index+keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				view.setText(spannableBuilder);
			}
		}catch (Exception e){
			view.setText(text);
		}

	}
	/**
	 * Pixel width of the window, or -1 when it could not be read, which turns off overflow hiding.
	 */
	private int winWidth=-1;

	/**
	 * 剩余宽度放不下的标签隐藏
	 */
	private void hideOverflowTags(Context context, LinkedList<TextView> tags, TextView titleView){
		if(winWidth>0){
			float titleViewUsedWidth=CommonUtils.getTextViewContentLength(titleView);
			// Remaining space is the window width minus the title width minus a fixed 82dp.
			// Example at density 3: a 1080px window and a 500px title leave 1080 - 500 - 246 =
			// 334px. If this is not positive, the loop is skipped and tag visibility is left as it
			// was.
			float leftSpaceWidth=winWidth-titleViewUsedWidth-CommonUtils.dip2px(context,82f);
			if(leftSpaceWidth>0){
				for(int i=0;i<tags.size();i++){
					if(leftSpaceWidth>0){
						// The first tag costs its text width plus 20dp, each later one plus 25dp;
						// a tag stays visible only if space is still positive after paying for it.
						// Continuing the example, a 200px first tag costs 260px and leaves 74px; a
						// 100px second tag costs 175px and leaves -101px, so it and any third tag
						// are hidden.
						float oneTagUsedWidth=CommonUtils.getTextViewContentLength(tags.get(i))+(i>0?CommonUtils.dip2px(context,25f):CommonUtils.dip2px(context,20f));
						leftSpaceWidth-=oneTagUsedWidth;
						if(leftSpaceWidth>0){
							tags.get(i).setVisibility(View.VISIBLE);
						}else
							tags.get(i).setVisibility(View.GONE);
					}else
						tags.get(i).setVisibility(View.GONE);
				}
			}
		}
	}
}
