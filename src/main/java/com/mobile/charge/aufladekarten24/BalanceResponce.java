/*
 * Value object for a backend balance reply. It can be built from JSON, and it is Parcelable so it
 * can be passed between Android components.
 */
package com.mobile.charge.aufladekarten24;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceResponce implements Parcelable {
	public static final Creator<BalanceResponce> CREATOR = new Creator<BalanceResponce>() {
		@Override
		public BalanceResponce createFromParcel(final Parcel source) {
			return new BalanceResponce(source);
		}

		@Override
		public BalanceResponce[] newArray(final int size) {
			return new BalanceResponce[size];
		}
	};

	private double mBalance;
	private String mMessage;
	private int mResultCode;

	public BalanceResponce() {
	}

	public BalanceResponce(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * Reads balance, resultCode and message in that order. If any of them throws, the balance is
	 * reset to 0, but a result code read before the failure is kept. For example, if only
	 * "message" is missing, the result code stays set while the balance becomes 0.
	 */
	public static BalanceResponce createFromJSON(JSONObject jsonObject) throws BackendException {
		BalanceResponce balanceResponce = new BalanceResponce();
		try {
			balanceResponce.mBalance = jsonObject.getDouble("balance");
			balanceResponce.mResultCode = jsonObject.getInt("resultCode");
			balanceResponce.mMessage = jsonObject.getString("message");
		}
		catch (JSONException e) {
			balanceResponce.mBalance = 0;
		}
		return balanceResponce;
	}

	/**
	 * Reads in the same order writeToParcel writes (double, string, int). Changing one order
	 * without the other would mix up the fields.
	 */
	private void readFromParcel(Parcel parcel) {
		mBalance = parcel.readDouble();
		mMessage = parcel.readString();
		mResultCode = parcel.readInt();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the object holds no file descriptors.
		return 0;
	}

	public double getBalance() {
		return mBalance;
	}

	public String getMessage() {
		return mMessage;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public void setBalance(double balance) {
		mBalance = balance;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public void setResultCode(int resultCode) {
		this.mResultCode = resultCode;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Balance: ").append(mBalance).append("\n");
		stringBuilder.append("Resultcode: ").append(mResultCode).append("\n");
		stringBuilder.append("Message: ").append(mMessage).append("\n");
		return stringBuilder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(mBalance);
		dest.writeString(mMessage);
		dest.writeInt(mResultCode);
	}
}
