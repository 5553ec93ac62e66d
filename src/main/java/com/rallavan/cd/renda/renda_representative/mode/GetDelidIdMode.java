/*
 * A request object that posts the saved login token and a device MAC string to validateMac.json
 * through the BaseDataMode flow. The raw response text goes to a registered getDelidIdBack, which
 * must parse it itself. The parameters are written into the base class's map in setParmarMap.
 * getRequestInterface then sends that map as a form-encoded body.
 */
package com.rallavan.cd.renda.renda_representative.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.IOUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class GetDelidIdMode extends BaseDataMode {

    //定义一个变量
    private getDelidIdBack getDelidIdBack;

    /**
     * Optional. If it stays null, onLoadSuccess discards the response.
     */
    public void setGetDelidIdBack(GetDelidIdMode.getDelidIdBack getDelidIdBack) {
        this.getDelidIdBack = getDelidIdBack;
    }
    //构造方法

    public GetDelidIdMode(Context context) {
        super(context);
    }
    @Override
    public void setParmarMap(Map<String, String> maps) {
        // The token is read through SharedPfUtils from the user_login_file store under the key
        // token. Whatever that store returns is sent as is.
        maps.put("token", SharedPfUtils.getDatas(mContext,"user_login_file",0,"token"));
        // macstr is whatever IOUtils.getAdresseMAC returns for this context. The server check
        // depends on this value.
        maps.put("macstr", IOUtils.getAdresseMAC(mContext));
        // Logs the MAC value actually placed in the map, under the tag info.
        LogUtil.i("info","-----------------12.验证MAC/ IDFV-"+ maps.get("macstr"));

    }

    @Override
    public void onLoadSuccess(String result) {

        if (getDelidIdBack != null){
            getDelidIdBack.getDelidIdSuccess(result);
        }

    }

    public interface getDelidIdBack{
        void getDelidIdSuccess(String result);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit getRetrofit) {
        introInterface api = getRetrofit.create(introInterface.class);
        // The map from getMap() is the one filled by setParmarMap above.
        return api.getExample(getMap());
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("validateMac.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }
}
