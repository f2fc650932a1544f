/*
 * Decodes a JSON response envelope with code, message and data fields and reports the result
 * through the two abstract callbacks. The constructor resolves T from the subclass's generic
 * superclass into clz. parse stores the raw text in source, checks the envelope, decodes the data
 * text with Gson into entity and calls onSuccess; otherwise it calls onError with the code and
 * message, or with the exception message.
 */
package com.welsatro.ad.network.apirequest;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import common.sdk.ad.utils.log.AdLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must bind T directly, typically as an anonymous class, or clz stays null and parse
 * calls onError instead of onSuccess.
 */
public abstract class ParseResultHandler<T> {

    public T entity;
    public String source;
    public Type clz;

    public ParseResultHandler() {
        try {
            Type superType = this.getClass().getGenericSuperclass();
            // If the direct superclass is not parameterized, this cast throws, and the catch below
            // sets clz to null.
            this.clz = ((ParameterizedType) superType).getActualTypeArguments()[0];
        } catch (Throwable ex) {
            clz = null;
        }
    }

    /**
     * 获取源数据
     */
    public String getSource() {
        return this.source;
    }

    public void parse(String result) {
        AdLog.log("parse", result);
        // This is set before parsing, so getSource returns the raw text even when onError is
        // called.
        source = result;
        try {
            //解析结果
            JSONObject json = new JSONObject(result);
            String dataString = json.optString("data");
            // optInt yields 0 when code is absent, so a body holding only data still passes the
            // code check.
            int codeInt = json.optInt("code");
            String messageString = json.optString("message");

            // Any non-zero code, empty data or null clz reports an error.
            if (codeInt == -1) {
                onError("code = " + codeInt + "message" + messageString);
                return;
            }
            if ((codeInt != 0) || TextUtils.isEmpty(dataString) || (clz == null)) {
                onError("code = " + codeInt + "message" + messageString);
                return;
            }
            //解析内容

            Gson gson = new Gson();
            entity = gson.fromJson(dataString, this.clz);
            onSuccess(entity);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    public abstract void onSuccess(T result);

    public abstract void onError(String msg);
}
