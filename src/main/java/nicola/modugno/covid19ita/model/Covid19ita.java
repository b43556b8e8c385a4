/*
 * Describes an app version by a code and a name, mapped from JSON by Jackson. Unknown properties
 * are skipped on reading, and empty values are left out on writing. Equality and hashing use both
 * fields, while ordering uses only the code read as an integer.
 */
package nicola.modugno.covid19ita.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)	//Ignore unknown proerties
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Covid19ita implements Serializable,Comparable<Covid19ita>
{
	
	private static final long serialVersionUID=-5755584871290809036L;
	
	private String versionCode;
	private String versionName;
	
	public Covid19ita()
	{
		super();
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	@Override
	public int hashCode()
	{
		final int prime=31;
		int result=1;
		// Null fields add 0, matching equals, where two nulls count as equal.
		result=prime*result+((versionCode==null)?0:versionCode.hashCode());
		result=prime*result+((versionName==null)?0:versionName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this==obj)
			return true;
		if(obj==null)
			return false;
		if(getClass()!=obj.getClass())
			return false;
		Covid19ita other=(Covid19ita)obj;
		if(versionCode==null)
		{
			if(other.versionCode!=null)
				return false;
		}
		else if(!versionCode.equals(other.versionCode))
			return false;
		if(versionName==null)
		{
			if(other.versionName!=null)
				return false;
		}
		else if(!versionName.equals(other.versionName))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "Covid19ita [versionCode="+versionCode+", versionName="+versionName+"]";
	}
	
	/**
	 * Order by version code numeric.
	 */
	@Override
	public int compareTo(Covid19ita obj)
	{
		int res=0;
		// Parses both codes as int, so ordering is numeric: "10" against "9" gives 1, where string
		// order would give -1. A null or non-numeric code throws NumberFormatException, and equal
		// codes give 0 even when the names differ.
		int verCodeCur=Integer.parseInt(versionCode);
		int verCodeObj=Integer.parseInt(obj.versionCode);
		if(verCodeCur==verCodeObj)
			res=0;
		else if(verCodeCur>verCodeObj)
			res=1;
		else
			res=-1;
		return res;
	}
}
