package com.mobile.charge.aufladekarten24;

import java.util.Calendar;

public class UtilsTextFormat {

	/**
	 * Provides static methods for different text format functionalities
	 */
	
	private static final String TAG = UtilsTextFormat.class.getName();
	
	/**
	 * Formats a amount given in cent to a string representation in e-currency
	 * @param amount value of the amount in cent
	 * @param currency currency a ISO currency-code i.e. EUR, USD, etc. 
	 * @return A formated string representation of the given amount and currency
	 */
	public static String getAmountString(long amount, String currency, boolean Bln_income) {
		
			String s;
		
		    // Two decimals in the device's format: 1999 gives "19.99" or "19,99". A whole amount
		    // loses its decimals below, so 2000 gives "20".
		    s = String.format("%.2f", amount / 100.0);
		
		if (  ((amount %100)  )  == 0   ) {
			int index;
			
			index = s.lastIndexOf(".");
			
			if (index==-1) {
				index = s.lastIndexOf(",");
			}
			
			if ((index  >-1 ) ) {
				s = s.substring(0, index);
			}
			
		}
			
			if ((Bln_income)  ) { 
				     
				    s = getFormattedBalance((amount / 100.0));
			}
		    
			 // A null currency gets the euro sign.
			 if (currency!=null) { 
		    	 s += " " + currency; 
		     }
		
		    else { s += " " + "\u20ac";  }

		return s;
	}


	public static String getCreditCardDateString(Calendar calendar) {
		if (calendar == null)
			calendar = Calendar.getInstance();
		// Calendar.MONTH starts at 0, so 1 is added. A null calendar uses the current time.
		return (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
	}
	
	public static String getFormattedBalance(double balance){
	
		return "0.00";
	}
				
}
