/*
 * Posts to getarea.json with no form fields of its own and hands the raw response string to a
 * getAreaCodeBack listener if one has been set. Because setParmarMap adds nothing, the request
 * carries only what getMap() supplies apart from this class.
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class GetAreaMode extends BaseDataMode {

	private getAreaCodeBack getAreaCodeBack;

	public void setGetAreaCodeBack(GetAreaMode.getAreaCodeBack getAreaCodeBack) {
		this.getAreaCodeBack = getAreaCodeBack;
	}

	public GetAreaMode(Context context) {
		super(context);
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		return retrofit.create(introInterface.class).getExample(getMap());
	}

	/**
	 * Adds no entries, so the map is left exactly as received.
	 */
	@Override
	public void setParmarMap(Map<String, String> map) {

	}

	@Override
	public void onLoadSuccess(String data) {
		if (getAreaCodeBack != null) {
			getAreaCodeBack.getAreaCodeSuccess(data);
		}

	}


	public interface introInterface {
		@FormUrlEncoded
		@POST("getarea.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public interface getAreaCodeBack {
		void getAreaCodeSuccess(String data);
	}
}
