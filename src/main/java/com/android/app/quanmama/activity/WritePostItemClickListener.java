/*
 * Emoji grid click that reads the emoji's display text and its code from the clicked item. A code
 * containing "000" deletes backward; any other code inserts a span built from the code and the
 * emoji at the cursor.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class WritePostItemClickListener implements AdapterView.OnItemClickListener
{
    private final WritePostActivity activity;

    WritePostItemClickListener(final WritePostActivity ctx)
    {
        activity=ctx;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            // The item must be a LinearLayout whose children 1 and 2 are TextViews; otherwise the
            // cast or a null child throws.
            TextView emojiTv = (TextView) ((LinearLayout)view).getChildAt(1); //获取显示的表情
            String emoji = emojiTv.getText().toString();
            TextView emCodeTv = (TextView) ((LinearLayout)view).getChildAt(2); //获取表情的码
            String showEmoji = emCodeTv.getText().toString();
            // The code only has to contain "000", not equal it, to take the delete branch.
            if (!showEmoji.contains("000")) //不是删除
            {
                activity.insertTextAtCursor(activity.buildEmojiSpan(showEmoji, emoji)); //拼插文本信息框
            }
            else
                activity.deleteBackward();
        }
        catch(Exception e){e.printStackTrace();}
    }
}
