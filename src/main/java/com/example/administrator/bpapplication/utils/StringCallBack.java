/*
 * Request callback that ignores successful responses. On failure it toasts a network hint for a
 * ConnectException or a server-error hint for an HttpException; other failures show nothing.
 */
package com.example.administrator.bpapplication.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.net.ConnectException;

public class StringCallBack extends StringCallback {
    @Override
    public void onSuccess(Response<String> response) {


    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if (response.getException() instanceof ConnectException){
            ToastUtils.showShort("请检查网络是否正常");
        }else if (response.getException() instanceof HttpException){
            ToastUtils.showShort("服务器异常");
        }

    }

}
