/*
 * Requests results from getDegationStatistics.json, posting delegationscode, the saved power value
 * as code, a date range, a fixed limit and an offset taken from mPagerNumber. A successful
 * response string goes to getDegationStatisticSuccess. A non-200 result is first handled by the
 * base class and then reported through onError, so both hooks need a listener set before the reply
 * arrives.
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class DegationStatisticMode extends BaseDataMode {
	private DegationStatisticBack degationStatisticBack;
	/**
	 * Starts at 0, so the first request uses offset 0. The value is sent unchanged: for example,
	 * setmPagerNumber(20) with limit 10 posts offset "20".
	 */
	private int mPagerNumber=0;
	private String delegationscode;
	private String startdate;
	private String enddate;


	public DegationStatisticMode(Context context,String delegationscode,String startdate,String enddate) {
		super(context);
		this.delegationscode=delegationscode;
		this.startdate=startdate;
		this.enddate=enddate;
	}

	public void setmPagerNumber(int mPagerNumber) {
		this.mPagerNumber = mPagerNumber;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setDelegationscode(String delegationscode) {
		this.delegationscode = delegationscode;
	}

	public void setDegationStatisticBack(DegationStatisticBack degationStatisticBack) {
		this.degationStatisticBack = degationStatisticBack;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		return retrofit.create(introInterface.class).getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		map.put("delegationscode",delegationscode);
		map.put("code",SharedPfUtils.getDatas(mContext,"user_login_file",0,"power"));
		map.put("startdate",startdate);
		map.put("enddate",enddate);
		// The page size is fixed at 10, and no setter can change it.
		map.put("limit", "10");
		map.put("offset",""+mPagerNumber);
		LogUtil.i("info","--------------map="+map.toString());
	}

	@Override
	public void onLoadSuccess(String data) {
		if (degationStatisticBack!=null){
			degationStatisticBack.getDegationStatisticSuccess(data);
		}
	}

	@Override
	protected void not200Code(String data) {
		// The base handling runs first and the listener is told afterwards, so onError fires only
		// once the base class has processed the reply.
		super.not200Code(data);
		if (degationStatisticBack!=null){
			degationStatisticBack.onError();
		}
	}

	public interface introInterface {
		@FormUrlEncoded
		@POST("getDegationStatistics.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public interface  DegationStatisticBack{
		void getDegationStatisticSuccess(String data);
		void onError();
	}
}
