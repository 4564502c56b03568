/*
 * Fetches a mobile bank page with the Jericho parser and pulls a gold quote and four exchange-rate
 * rows out of it for display on the main screen. The constructor runs the whole fetch and parse
 * synchronously through open(), which fills the fields. The getters only read what that single
 * pass left behind. Fields are set in order (gold color, rate rows, gold title and price, rate
 * title), so if a missing element or a network error ends the pass early, every later field stays
 * null.
 */
package com.selrilia.smartplaza.customer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

//메인화면에 표시할 금 시세와 환율 정보를 파싱해서 가져오는 코드
public class SplazaFinancialHTMLParse {

	private String url = null;
	
	private String goldTitle = null;
	private String goldPrice = null;
	private String upDown = null;
	private String color = null;
	
	private String rateTitle = null;
	/**
	 * Four slots per array, one for each exchange-rate row; index j in all four arrays describes
	 * the same row.
	 */
	private String rateCountry[] = new String[4];
	private String rates[] = new String[4];
	private String rateUpDown[] = new String[4];
	private String rateColor[] = new String[4];
	
	
	public SplazaFinancialHTMLParse() {
		
		open();
	}
	
	
	
	public String getGoldTitle(){
		return goldTitle;
	}	
	public String getGoldPrice(){
		return goldPrice;
	}
	public String getUpDown(){
		return upDown;
	}
	public String getColor(){
		return color;
	}

	
	public String getRateTitle(){
		return rateTitle;
	}
	/**
	 * Returns the array field itself, so callers share these same four slots rather than getting a
	 * copy.
	 */
	public String[] getRateCountry(){
		return rateCountry;
	}
	public String[] getRates(){
		return rates;
	}
	public String[] getRateUpDown(){
		return rateUpDown;
	}
	public String[] getRateColor(){
		return rateColor;
	}
	
	
	
	
	public void open(){
		url = "http://m.bank.example/index.jsp";
		// A NullPointerException, such as getElementById finding no element with that id, is
		// swallowed here, which leaves fields filled up to that point and null after it.
		try{
			getURLtoText(url);	
		}catch(NullPointerException e){
		}
	}
	
	public String getURLtoText(String UrlString) {
		String content = null;
		try {
		  Source source = new Source(new URL(UrlString));
		  source.fullSequentialParse(); 
		  

		  Element infoBar0 = source.getElementById("infoBar0");
		  Element infoBar1 = source.getElementById("infoBar1");
		  Element exchangeBar0 = source.getElementById("exchangeBar0");
		  Element exchangeBar1 = source.getElementById("exchangeBar1");
		  

		  Element dt = infoBar0.getAllElements("dt").get(0);
		  Element dd = infoBar0.getAllElements("dd").get(0);		  
		  // The color comes from the color attribute of the first font tag when the gold dd
		  // contains one; otherwise the quote is marked blue.
		  if(infoBar0.getAllElements("dd").get(0).toString().contains("font")){
			  Element font = infoBar0.getAllElements("font").get(0);
			  color = font.getAttributeValue("color");		      
		  }else{
			  color = "blue";		      
		  }		  	  
		  Element dt1 = infoBar1.getAllElements("dt").get(0);
		  Element dd1 = infoBar1.getAllElements("dd").get(0);
		  
		  String[] splitTemp = infoBar1.getContent().getTextExtractor().toString().split(" ");
		  
		  String[] splitResult = new String[splitTemp.length+3];// 붙어 있는 항목을 나눌 때 늘어나는 여유분
		  int splitCount = 0;
		  
		  for(int i=0; i<splitTemp.length; i++){
			  // A token that ends in a capital letter and also carries ▲, ▼ or -0.0 holds a change
			  // value glued to a code; its last three characters are cut off as a separate entry,
			  // e.g. "▲1.5USD" becomes "▲1.5" and "USD", and splitCount advances by two.
			  if( ( (splitTemp[i].matches(".*[A-Z]$")) && (splitTemp[i].contains("▲") || splitTemp[i].contains("▼") || splitTemp[i].contains("-0.0")) )){
				  splitResult[splitCount] = splitTemp[i].substring(0, (splitTemp[i].length()-3) );				  
				  splitResult[splitCount+1] = splitTemp[i].substring((splitTemp[i].length()-3), splitTemp[i].length() );
				  splitCount++;
			  }else{
				  splitResult[splitCount] = splitTemp[i];
			  }
			  splitCount++;
		  }
		  // Reading starts at index 1, skipping the first token, then takes country, rate and
		  // change in groups of three, so the four rows use entries 1 to 12.
		  splitCount=1;
		  for(int j=0; j<4; j++){					
			  rateCountry[j] = splitResult[splitCount++];
			  rates[j] = splitResult[splitCount++];
			  rateUpDown[j] = splitResult[splitCount++]; 

			  // Only a rising mark gives red; falling, flat or any other text gives blue.
			  if(rateUpDown[j].contains("▲")){
				  rateColor[j] = "red";
			  }else{
				  rateColor[j] = "blue";
			  }
		  }
		  
		  String[] array = dd.getContent().getTextExtractor().toString().split(" ");
		  String[] array1 = dd1.getContent().getTextExtractor().toString().split(" ");
		  

			goldTitle = dt.getContent().getTextExtractor().toString();	  
			goldPrice = array[0];
			upDown = array[1];

			
			
			rateTitle = dt1.getContent().getTextExtractor().toString();	
			

		  content = source.getTextExtractor().toString();
		  
		  // The page text is encoded with the source's detected encoding and those bytes are
		  // decoded as EUC-KR; a malformed URL or an I/O failure skips this and null is returned.
		  content = new String(content.getBytes(source.getEncoding()), "EUC-KR");
		  
		  } catch (java.net.MalformedURLException e) {
		  e.printStackTrace();
		  } catch (java.io.IOException e) {
		  e.printStackTrace();
		  }
		  return content;
	}
	
	
	
}
