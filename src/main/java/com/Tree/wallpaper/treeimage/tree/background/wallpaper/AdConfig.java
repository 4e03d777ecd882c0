/*
 * Parses a comma-separated parameter string into ad scheduling fields, and falls back to all zeros
 * and empty strings when the string is malformed.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

public class AdConfig {

	String adType, adKey;
	long showFrom, showTo, interval, maxShows, delay, threshold;

	public boolean isNumeric(String strNum) {
		try {
			Long.parseLong(strNum);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
	
	public AdConfig(String adParams){
		String[] arr = adParams.split(",");//cant be double comma
		// Needs at least eight fields, with the first six numeric once spaces are removed; "1, 3,
		// 2, 0, 5, 4, AdMob, k" gives showFrom 1, interval 2, maxShows 5, delay 4 and adType
		// "admob".
		if(arr.length>7 && isNumeric(arr[0].replace(" ","")) && isNumeric(arr[1].replace(" ","")) && isNumeric(arr[2].replace(" ","")) && isNumeric(arr[3].replace(" ","")) && isNumeric(arr[4].replace(" ","")) && isNumeric(arr[5].replace(" ",""))){
			showFrom = Long.parseLong(arr[0].replace(" ",""));
			showTo = Long.parseLong(arr[1].replace(" ",""));
			interval = Long.parseLong(arr[2].replace(" ",""));
			threshold = Long.parseLong(arr[3].replace(" ",""));
			maxShows = Long.parseLong(arr[4].replace(" ",""));
			// Values below one are raised to one, but only in this parsed case.
			if(maxShows<1){
				maxShows = 1;
			}
			delay = Long.parseLong(arr[5].replace(" ",""));
			adType = arr[6].replace(" ","").toLowerCase();
			adKey = arr[7].replace(" ","");
		}else{
			showFrom = 0;
			showTo = 0;
			interval = 0;
			threshold = 0;
			maxShows = 0;
			delay = 0;
			adType = "";
			adKey = "";
		}
	}
}
