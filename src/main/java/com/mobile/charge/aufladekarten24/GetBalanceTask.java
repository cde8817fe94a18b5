/*
 * Loads an account balance off the UI thread and reports the outcome to a GetBalanceCallback. The
 * four constructor strings are posted as form fields to balance.php, and the reply is parsed as
 * JSON into a BalanceResponce. onPreExecute signals the start; onPostExecute passes a parsed
 * response to onBalance and a null to onBalanceError. setCallback must be called before execute,
 * or the start and result notifications are skipped.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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
	 * Argument order is phone number, username, password and provider id; the values are stored as
	 * given.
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

	/**
	 * Logs the number and returns true for any value, null included.
	 */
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
	 * Runs on the UI thread. Nothing is reported without a callback; a response goes to onBalance,
	 * and only a missing one to onBalanceError.
	 */
	@Override
	protected void onPostExecute(BalanceResponce paramBalanceResponce) {
		 super.onPostExecute(paramBalanceResponce);
		    if (this.mCallback != null) {
		    	
		      if (paramBalanceResponce != null) {
		        this.mCallback.onBalance(paramBalanceResponce);
		      } else {
		      	this.mCallback.onBalanceError(); 
		      }
		    }
	}
	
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

	/**
	 * Posts the four fields to the balance service (balance.php at the server address) and reads
	 * its JSON answer; null when the service cannot be reached or answers no JSON.
	 */
	@Override
	protected BalanceResponce doInBackground(Void... params)
	{
		try {
			// "balance.php" is appended to the server base with no separator added.
			HttpPost post = new HttpPost(Util.get_Server_Url(mContext) + "balance.php");
			List<NameValuePair> fields = new ArrayList<NameValuePair>();
			fields.add(new BasicNameValuePair("phonenumber", mPhoneNumber));
			fields.add(new BasicNameValuePair("username", mUsername));
			fields.add(new BasicNameValuePair("password", mPassword));
			fields.add(new BasicNameValuePair("providerid", mProviderID));
			// The fields are sent form-encoded in UTF-8.
			post.setEntity(new UrlEncodedFormEntity(fields, "UTF-8"));
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpResponse response = client.execute(post);
				// A body that is not JSON makes JSONObject throw; the catch below then turns that
				// into null.
				return BalanceResponce.createFromJSON(new JSONObject(Util.getIfCompressedString(response)));
			} finally {
				// Runs whether parsing succeeded or threw, so the client's connections are
				// released either way.
				client.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			MyLog.d(TAG, "balance not loaded: " + e);
			return null;
		}
	}

	/**
	 * onBalanceStarted is called from onPreExecute and the other two from onPostExecute, all on
	 * the UI thread.
	 */
	public static abstract interface GetBalanceCallback
	{
		public abstract void onBalance(BalanceResponce balance);
		public abstract void onBalanceStarted();
		public abstract void onBalanceError();
	}

	
}
