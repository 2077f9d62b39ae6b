/*
 * Grid adapter for an emoji picker that shows each EmojiModle as an image read from the app's
 * assets plus two labels. getView reuses rows through a view holder kept in the view tag and
 * builds the asset path from the emoji key. clear() drops the context, which getView needs for
 * both inflation and asset loading.
 */
package com.android.app.quanmama.emoji.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.EmojiModle;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FaceGridAdapter extends BaseAdapter {
	private static final String TAG = "FaceGVAdapter";
	private List<EmojiModle> emojis;
	private Context context;

	public FaceGridAdapter(List<EmojiModle> entities, Context context) {
		this.emojis = entities;
		this.context = context;
	}

	//释放context
	public void clear(){
		context=null;
	}

	@Override
	public int getCount() {
		return emojis.size();
	}

	@Override
	public Object getItem(int position) {
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder = null;
		View v = convertView;
		// A new row is inflated and its three child views are cached in a holder; a recycled row
		// reuses its holder from the tag.
		if (v == null) {
			holder = new FaceViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(context);
			v = mInflater.inflate(R.layout.face_image, null);
			holder.icon = (ImageView) v.findViewById(R.id.face_img);
			holder.label = (TextView) v.findViewById(R.id.face_text);
			holder.keyLabel = (TextView) v.findViewById(R.id.face_key);
			v.setTag(holder);
		} else {
			holder = (FaceViewHolder) v.getTag();
		}
		EmojiModle entity = emojis.get(position);

		try {
			// The image path comes from the key: key "01" opens "emoji/png/f01.png" in the assets
			// folder.
			InputStream in = context.getAssets().open("emoji/png/f" + entity.getKey() + ".png");
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				holder.icon.setImageBitmap(bitmap);
			} finally {
				// The finally block closes the stream even if decoding or setting the bitmap
				// throws.
				in.close();
			}
		} catch (IOException e) {
			// An asset that can't be opened only prints the error; both labels below are still
			// set.
			e.printStackTrace();
		}
		holder.label.setText(entity.getValue());
		holder.keyLabel.setText(entity.getKey());
		return v;
	}

	class FaceViewHolder {
		ImageView icon;
		TextView label;
		TextView keyLabel;
	}
}
