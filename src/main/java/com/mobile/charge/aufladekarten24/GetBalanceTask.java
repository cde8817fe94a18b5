package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.os.AsyncTask;

public class GetBalanceTask extends AsyncTask<Void, Void, BalanceResponce>
{
	private static final String TAG = GetBalanceTask.class.getName();

	private GetBalanceCallback mCallback;
	private Context mContext;
	private String mPhoneNumber;
	private String mUsername;
	private String mPassword;
	private String mProviderID;

	/**
	 * Arguments in order: phone number, username, password, provider ID.
	 */
	public GetBalanceTask(
			Context paramContext,
			String paramString1,
			String paramString2,
			String paramString3,
			String paramString4) {

		this.mContext = paramContext;
		this.mPhoneNumber = paramString1;
		this.mUsername = paramString2;
		this.mPassword = paramString3;
		this.mProviderID = paramString4;
	}

	private boolean checkMSISDN()
	{
		MyLog.d(TAG,"check phone number: "+this.mPhoneNumber);
		
		if(this.mPhoneNumber== null){}
		
		return true;
	}

	public GetBalanceCallback getCallback()
	{
		return this.mCallback;
	}

	/**
	 * Runs on the UI thread. Nothing is reported without a callback, and a null response skips
	 * onBalance.
	 */
	@Override
	protected void onPostExecute(BalanceResponce paramBalanceResponce) {
		 super.onPostExecute(paramBalanceResponce);
		    if (this.mCallback != null) {
		    	
		      if (paramBalanceResponce != null) {
		        this.mCallback.onBalance(paramBalanceResponce);
		      }
		      
		      	this.mCallback.onBalanceError(); 
		     
		    }
	}
	
	/**
	 * Runs on the UI thread before doInBackground. Call setCallback before execute(), or
	 * onBalanceStarted is never delivered.
	 */
	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    if (this.mCallback != null)
	    {
	      this.mCallback.onBalanceStarted();
	    }
	  }

	public void setCallback(GetBalanceCallback paramGetBalanceCallback) {
		mCallback = paramGetBalanceCallback;
	}

	@Override
	protected BalanceResponce doInBackground(Void... params)
	{
		  return null;
	}

	/**
	 * Called on the UI thread, from onPreExecute and onPostExecute.
	 */
	public static abstract interface GetBalanceCallback
	{
		public abstract void onBalance(BalanceResponce balance);
		public abstract void onBalanceStarted();
		public abstract void onBalanceError();
	}

	
}
