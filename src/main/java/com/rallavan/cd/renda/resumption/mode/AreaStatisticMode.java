/*
 * Posts startdate and enddate as form fields to getAreaStatistics.json and forwards the raw
 * response string to an AreaStatisticBack listener if one is set. The dates come from the
 * constructor and can be replaced through the setters before the request map is filled; no token
 * is added here.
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

public class AreaStatisticMode extends BaseDataMode {
	private String startdate;
	private String enddate;
	private AreaStatisticBack areaStatisticBack;


	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setAreaStatisticBack(AreaStatisticBack areaStatisticBack) {
		this.areaStatisticBack = areaStatisticBack;
	}

	public AreaStatisticMode(Context context,String startdate,String enddate) {
		super(context);
		this.startdate=startdate;
		this.enddate=enddate;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		return retrofit.create(introInterface.class).getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {

		// Both dates must be non-null when the request is built, because Retrofit rejects a null
		// value inside a @FieldMap with an IllegalArgumentException.
		map.put("startdate",startdate);
		map.put("enddate",enddate);
	}

	@Override
	public void onLoadSuccess(String data) {
		if (areaStatisticBack!=null){
			areaStatisticBack.geAreaStatisticSuccess(data);
		}

	}


	public interface introInterface {
		@FormUrlEncoded
		@POST("getAreaStatistics.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public interface AreaStatisticBack{
		void  geAreaStatisticSuccess(String data);
	}
}
