/*
 * Holds a type label, a current option and a list of available options, set only through a
 * constructor and read through getters. The three-argument constructor keeps the caller's own
 * list, so later changes to that list show through getObjAListAvailOptions.
 */
package zenladex;

import java.util.ArrayList;

public class RadioCheckButtonOptions 
{
    private String strType = "";
    private String strCurOption = "";    
    private ArrayList objAListAvailOptions = null;

    public RadioCheckButtonOptions()    
    {
        objAListAvailOptions = new ArrayList();    	        
    }

    public RadioCheckButtonOptions(String iStrCurOption,ArrayList iObjAListAvailOptions,String iStrType)    
    {
    	strType = iStrType;
        strCurOption = iStrCurOption;
        objAListAvailOptions = iObjAListAvailOptions;
    }

    public String getStrCurOption()
    {
        return strCurOption;
    }

    public ArrayList getObjAListAvailOptions()
    {    	
        return objAListAvailOptions;
    }
    
    public String getStrType()
    {
		return strType;
	}
}
