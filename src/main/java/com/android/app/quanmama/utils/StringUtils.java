/*
 * Static string helpers used across the app: emptiness checks, splitting into string, int and
 * float arrays, full-width/half-width conversion, URL parameter lookup and URL encoding, HTML
 * unescaping, DES-CBC encryption to Base64, Bitmap to Base64, and TextView sizing and coloring.
 * Many methods build on isEmpty, which treats whitespace-only text as empty, so such input usually
 * comes back unchanged or as an empty result. The parsing helpers catch errors and return an empty
 * array or a default instead of throwing.
 */
package com.android.app.quanmama.utils;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 功能描述：字符串操作类
 */

public class StringUtils
{

    public static String capitalizeFirstLetter(String string)
    {
        // Empty input comes back as is, and so does text whose first char is not a lowercase
        // letter: "abc" becomes "Abc", while "1abc" and "Abc" stay the same.
        if (isEmpty(string))
        {
            return string;
        }

        char c = string.charAt(0);
        if (!Character.isLetter(c) || Character.isUpperCase(c))
        {
            return string;
        }

        StringBuilder builder = new StringBuilder(string.length());
        builder.append(Character.toUpperCase(c));
        builder.append(string.substring(1));
        return builder.toString();
    }

    /**
     * 【功能描述】将Bitmap转对应的字符串
     *
     * @param img 图片对象
     * @return 经过编码后的Bitmap字符串
     */
    public static String convertBitmapToString(Bitmap img)
    {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the bytes are then Base64
        // encoded with DEFAULT flags, which insert line breaks.
        img.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * 加密字符串
     *
     * @param encryptString 被加密的字符串
     * @param key           密钥
     * @param iv            初始化向量
     */
    public static String encryptStr(String encryptString, String key, String iv) throws Exception
    {
        // DESKeySpec uses the first 8 UTF-8 bytes of key and throws if there are fewer; the iv
        // must be exactly 8 bytes or init throws. The plaintext is encoded with the platform
        // default charset, and the result is Base64 without line breaks.
        IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
        DESKeySpec keyspec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(keyspec);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes());
        return new String(Base64.encode(encryptedData, Base64.NO_WRAP));
    }

    /**
     * 【功能描述】通过分隔符对字符串拆分返回一个浮点数数组
     */
    public static float[] floatStrSplit(String split, String str)
    {
        // split is a regular expression, so separators such as "." or "|" must be escaped; a
        // single unparsable part makes the whole result an empty array. For example, (",",
        // "1.5,2") gives {1.5, 2.0}.
        float[] floatParam = new float[0];
        try
        {
            if (!isEmpty(str))
            {
                String[] strParam = str.split(split);
                floatParam = new float[strParam.length];
                for (int i = 0; i < strParam.length; i++)
                {
                    floatParam[i] = Float.parseFloat(strParam[i]);
                }
            }
        }
        catch (Exception e)
        {
            floatParam = new float[0];
        }
        return floatParam;
    }

    /**
     * 功能描述：全角转半角
     *
     * @param input 要转换的字符串（原字符串）
     */
    public static String fullWidthToHalfWidth(String input)
    {
        if (StringUtils.isEmpty(input))
        {
            return input;
        }

        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            // U+3000 (ideographic space) becomes an ASCII space, and U+FF01 to U+FF5E shift down
            // by 65248 (0xFEE0) to U+0021 to U+007E; for example, full-width U+FF21 becomes 'A'
            // (U+0041).
            if (c[i] == '\u3000')
            {
                c[i] = ' ';
            }
            else if (c[i] >= '\uFF01' && c[i] < '\uFF5F')
            {
                c[i] = (char) (c[i] - 65248);
            }
            else
            {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * 【功能描述】得到文件路径中最后一个"/"及其之后的部分;<br>
     * 比如输入是/sd/system/a.appk, 输出是/a.appk;
     */
    public static String getFilePathPostfix(String path)
    {
        if (StringUtils.isEmpty(path))
        {
            return "";
        }
        else
        {
            // With no slash, lastIndexOf returns -1 and Math.max turns it into 0, so the whole
            // path is returned; "/sd/a.apk" gives "/a.apk".
            int index = path.lastIndexOf("/");
            return path.substring(Math.max(index, 0));
        }
    }

    /**
     * 功能描述：得到超链接标签的内部文本
     *
     * @param text 需要处理的字符串
     */
    public static String getHrefInnerHtml(String text)
    {
        if (isEmpty(text))
        {
            return "";
        }

        // The whole text must match the pattern. Because the leading .* is greedy, text with
        // several links returns the inner text of the last one, and text with no match comes back
        // unchanged. For example, "see <a href=x>deal</a>!" gives "deal".
        String hrefreg = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
        Pattern hrefPattern = Pattern.compile(hrefreg, Pattern.CASE_INSENSITIVE);
        Matcher hrefMatcher = hrefPattern.matcher(text);
        if (hrefMatcher.matches())
        {
            return hrefMatcher.group(1);
        }

        return text;
    }

    /**
     * 【功能描述】 使用连接符根据key取链接中对应的值 , 找不到则返回空; <br>
     * 调用示例:<br>
     * key=branch_no, url="http://www/example.com/branch.php?branch_no=2&aa=bb"
     * 输出:2<br>
     * key=aa, url="http://www/example.com/branch.php?branch_no=2&aa=bb"
     * 输出:bb<br>
     */
    public static String getHttpParamsValueByKey(String url, String key)
    {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key))
        {
            return "";
        }

        String[] values = StringUtils.getStringSplit(url, "&");
        if (values == null || values.length <= 0)
        {
            return "";
        }

        String value = "";

        int i = 0;
        do
        {
            String str = values[i];
            if (!StringUtils.isEmpty(str) && (str.startsWith(key + "=") || str.contains("?" + key + "=")))
            {
                value = str;
            }
            i++;
        }
        while (StringUtils.isEmpty(value) && i < values.length);

        if (StringUtils.isEmpty(value))
        {
            return "";
        }

        String[] stringArray = value.split("=", 2);
        if (stringArray == null || 2 != stringArray.length)
        {
            return "";
        }
        else
        {
            return stringArray[1];
        }
    }

    /**
     * 【功能描述】 从map中根据key提取值 , 找不到则返回null; <br>
     */
    public static String getStrFormMapByKey(HashMap<String, String> map, String strKey)
    {
        if (map == null)
        {
            return null;
        }

        if (map.size() <= 0)
        {
            return null;
        }

        if (isEmpty(strKey))
        {
            return null;
        }

        return map.get(strKey);
    }

    /**
     * 【功能描述】通过分隔符对字符串拆分返回一个字符串数组
     */
    public static String[] getStringSplit(String str, String split)
    {
        if (isEmpty(str))
        {
            return null;
        }

        // split takes a regex and drops trailing empty strings, so "a,b,," gives {a, b}; empty
        // input returns null rather than an empty array.
        return str.split(split);
    }

    /*--textview相关扩展--*/

    /**
     * 功能描述：获取文本宽度
     */
    public static float getTextViewContentWidth(TextView textview)
    {
        if (textview == null)
        {
            // -1 marks a null view; otherwise the result is the pixel width of the whole text at
            // the paint's current size, ignoring padding and line wrapping.
            return -1;
        }

        TextPaint paint = textview.getPaint();
        return paint.measureText(textview.getText().toString());
    }

    /**
     * 功能描述：半角转全角
     *
     * @param input 要转换的字符串（原字符串）
     */
    public static String halfWidthToFullWidth(String input)
    {
        if (StringUtils.isEmpty(input))
        {
            return input;
        }

        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            // The reverse mapping: a space becomes U+3000, and '!' through '~' shift up by 65248,
            // so 'A' becomes U+FF21; control chars and non-ASCII chars stay as they are.
            if (c[i] == ' ')
            {
                c[i] = '\u3000';
            }
            else if (c[i] > '\u0020' && c[i] < '\u007f')
            {
                c[i] = (char) (c[i] + 65248);
            }
            else
            {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * 将一些HTML转义字符转换成对应的字符
     *
     * @param content 内容
     */
    public static String htmlEscapeCharsToString(String content)
    {
        if (!StringUtils.isEmpty(content))
        {
            // Order matters here: &amp; is decoded last, so "&amp;lt;" turns into "&lt;" rather
            // than "<"; other entities such as numeric ones are left untouched.
            content = content.replaceAll("&lt;", "<");
            content = content.replaceAll("&gt;", ">");
            content = content.replaceAll("&quot;", "\"");
            content = content.replaceAll("&amp;", "&");
        }
        return content;
    }

    /**
     * 【功能描述】指定分隔符对字符串拆分返回一个整数数组
     */
    public static int[] intStrSplit(String split, String str)
    {
        // Works like floatStrSplit but with Integer.parseInt, so "1,2.5" makes the whole result
        // empty.
        int[] floatParam = new int[0];
        try
        {
            if (!isEmpty(str))
            {
                String[] strParam = str.split(split);
                floatParam = new int[strParam.length];
                for (int i = 0; i < strParam.length; i++)
                {
                    floatParam[i] = Integer.parseInt(strParam[i]);
                }
            }
        }
        catch (Exception e)
        {
            floatParam = new int[0];
        }
        return floatParam;
    }

    /**
     * 【功能描述】判断该对象字符串是否为空<br>
     */
    public static boolean isBlank(String string)
    {
        return string == null || string.trim().length() == 0;
    }

    /**
     * 功能描述：判断字符串是否为null或空串
     *
     * @param content 字符串
     * @return boolean
     */
    public static boolean isDQM(String content)
    {
        // Unlike isEmpty, whitespace counts as content here, so " " is not empty.
        return (content == null) || (content.equals("")) || (content.length() == 0);
    }

    /**
     * 功能描述：判断字符串是否为空
     *
     * @param str 字符串
     */
    public static boolean isEmpty(String str)
    {
        // trim strips only chars at or below U+0020, so a string made only of ideographic spaces
        // (U+3000) is not empty.
        return (str == null) || (str.trim().length() == 0);
    }

    public static boolean isEquals(String actual, String expected)
    {
        return EqualityUtils.isEquals(actual, expected);
    }

    /**
     * 【功能描述】判断元素是否匹配给定的字符串<br>
     */
    public static boolean isMatcher(String value, String regex)
    {
        // The pattern is compiled on every call and must match the whole value, not just a part of
        // it.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * 将文本框中的内容转化string类型转换成单行，规定每个字最小6sp
     *
     * @param textView  目标View
     * @param maxWidth  文本框的宽度
     * @param spDefault 文本框设置的字体大小
     */
    public static void setTextViewStrForSingleLine(TextView textView, final float maxWidth, float spDefault)
    {
        if (textView == null)
        {
            return;
        }

        try
        {
            // Sets the text to spDefault. Then, while the measured width plus a 20 px margin
            // exceeds maxWidth, it lowers the size 2 px at a time and stops once the size is at or
            // below the 6 sp floor. For example, with an 18 px floor, 42 px steps through 40, 38 …
            // down to 18; an odd start can end 1 px below the floor.
            int originTextSizeMin = CommonUtils.sp2px(textView.getContext(), 6);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.sp2px(textView.getContext(), spDefault));

            if (maxWidth <= 0)
            {
                return;
            }

            while (textView.getPaint().measureText(textView.getText().toString()) + 20 > maxWidth)
            {
                int textSize = (int) textView.getTextSize();
                if (textSize <= originTextSizeMin)
                {
                    break;
                }
                textSize -= 2;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        catch (Exception e)
        {
        }
    }


    public static SpannableStringBuilder spannableStringForForeground(String text, int color, int start, int length)
    {
        // The length argument is passed as the span's end index, so it must be a position in text,
        // not a count from start: start 2, length 5 colors chars 2 to 4. SPAN_EXCLUSIVE_INCLUSIVE
        // lets text inserted at the end take the color too.
        SpannableStringBuilder style = new SpannableStringBuilder(text);

        //设置文字前景色
        style.setSpan(new ForegroundColorSpan(color), start, length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    public static String utf8Decoder(String content, String defaultValue)
    {
        if (!StringUtils.isEmpty(content))
        {
            try
            {
                // Decodes %XX escapes and turns '+' into a space; a malformed escape such as "%zz"
                // returns defaultValue, while empty or blank input is returned unchanged.
                return URLDecoder.decode(content, "UTF-8");
            }
            catch (UnsupportedEncodingException | IllegalArgumentException e)
            {
                return defaultValue;
            }
        }

        return content;
    }

    /**
     * 【功能描述】 编码转换
     */
    public static String utf8Encode(String content)
    {
        if (isEmpty(content))
        {
            return content;
        }

        // The byte count differs from the char count only when a non-ASCII char is present, so
        // pure ASCII (even with spaces or '&') is returned unencoded. Otherwise the whole string
        // is encoded, so "é x" becomes "%C3%A9+x".
        if (content.getBytes().length != content.length())
        {
            try
            {
                return URLEncoder.encode(content, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }

        return content;
    }

    /**
     * 【功能描述】 编码转换
     */
    public static String utf8Encode(String content, String defaultValue)
    {
        if (isEmpty(content))
        {
            return content;
        }

        // Uses the same test as the one-argument version, but an encoding failure returns
        // defaultValue instead of throwing.
        if (content.getBytes().length != content.length())
        {
            try
            {
                return URLEncoder.encode(content, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                return defaultValue;
            }
        }

        return content;
    }

    public static String nullStrToEmpty(String str)
    {
        return str == null ? "" : str;
    }
}
