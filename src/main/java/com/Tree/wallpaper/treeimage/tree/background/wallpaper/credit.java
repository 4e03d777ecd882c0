package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

public class credit {

	String zoning, abhibhava;
	long difficult, habitat, canned, devarpana, doctorate, napster;

	public boolean isNumeric(String strNum) {
		try {
			long l = Long.parseLong(strNum);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
	
	public credit(String adParams){
		String[] arr = adParams.split(",");//cant be double comma
		if(arr.length>7 && isNumeric(arr[0].replace(" ","")) && isNumeric(arr[1].replace(" ","")) && isNumeric(arr[2].replace(" ","")) && isNumeric(arr[3].replace(" ","")) && isNumeric(arr[4].replace(" ","")) && isNumeric(arr[5].replace(" ",""))){
			difficult = Long.parseLong(arr[0].replace(" ",""));
			habitat = Long.parseLong(arr[1].replace(" ",""));
			canned = Long.parseLong(arr[2].replace(" ",""));
			napster = Long.parseLong(arr[3].replace(" ",""));
			devarpana = Long.parseLong(arr[4].replace(" ",""));
			if(devarpana<1){
				devarpana = 1;
			}
			doctorate = Long.parseLong(arr[5].replace(" ",""));
			zoning = arr[6].replace(" ","").toLowerCase();
			abhibhava = arr[7].replace(" ","");
		}else{
			difficult = 0;
			habitat = 0;
			canned = 0;
			napster = 0;
			devarpana = 0;
			doctorate = 0;
			zoning = "";
			abhibhava = "";
		}
	}
}
