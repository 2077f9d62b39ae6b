package com.android.app.quanmama.bridge;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsBridge2 {
    private static Map<String, HashMap<String, Method>> methodCache = new HashMap<>();

    private static HashMap<String, Method> collectMethods(Class clazz) throws Exception{
        HashMap<String, Method> result = new HashMap<>();
        Method[] methods = clazz.getDeclaredMethods();
        for(Method method: methods) {
            int modifiers = method.getModifiers();
            String methodName = method.getName();
            if (modifiers != 9) {
                // 需要是public的static method
                continue;
            } else if (methodName == null) {
                // 必须要有方法名
                continue;
            }

            Class[] parameterTypes = method.getParameterTypes();
            if (parameterTypes != null && parameterTypes.length == 3) {
                if ((parameterTypes[0] == WebView.class) && (parameterTypes[1] == JSONObject.class) && (parameterTypes[2] == JsCallback.class)){
                    result.put(methodName, method);
                }
            }
        }
        return result;
    }

    public static String callJava(WebView view, String message) {
        try {
            String host = "", method = "", paramStr = "{}", id = "";
            if (!TextUtils.isEmpty(message) && message.startsWith("qmm")) {
                Uri uri = Uri.parse(message);
                Log.e("url", message);
                host = uri.getHost();
                if (message.contains("?")) {
                    String[] tempArr = message.split("\\?", 2);
                    paramStr = 2 == tempArr.length ? tempArr[1] : uri.getEncodedQuery();
                }
                id = "" + uri.getPort();
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    method = path.replace("/", "");
                }
            }

            if (methodCache.containsKey(host)) {
                HashMap<String, Method> methods = methodCache.get(host);
                if(methods == null || methods.size() == 0) {
                    // 当前module下没有有效方法可用
                    return null;
                }
                if (methods.containsKey(method)) {
                    Method targetMethod = methods.get(method);

                    // 调用逻辑
                    if (targetMethod != null) {
                        try {
                            JSONObject params = new JSONObject(paramStr);
                            // 真正执行调用
                            targetMethod.invoke(null, view, params, new JsCallback(view, id));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static void register(String module, Class<? extends JsHandler> moduleUtils) {
        if (methodCache.containsKey(module)) {
            // 已经注册过这个module了，直接返回
            return;
        }
        try {
            HashMap<String, Method> methodsMap = collectMethods(moduleUtils);
            methodCache.put(module, methodsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
