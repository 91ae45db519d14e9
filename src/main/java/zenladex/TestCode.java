/*
 * Opens application_form11.docx with Apache POI and prints the underlying XML of each top-level
 * paragraph, passing over tables and other body elements. A second constructor, taking an int,
 * uses Aspose.Words to insert tick.png into application_form_v1.doc and save the result under a
 * new file name; main runs only the first constructor. Both constructors print the stack trace of
 * any failure instead of throwing it.
 */
package zenladex;

import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;

public class TestCode 
{
    XWPFDocument objXWPFDocument = null;
    List <XWPFTable> objListXWPFTables = null;
    XWPFTable objXWPFTable = null;
    List <XWPFTableCell> objListXWPFTableCell = null;
    List <XWPFParagraph> objListXWPFParagraph = null;
    List <XWPFRun> objListXWPFRuns = null;
            
	public TestCode()
	{
		File mObjFileQAPDocument = new File("application_form11.docx");
		try (FileInputStream objFileInputStream = new FileInputStream(mObjFileQAPDocument);) 
		{
			// Raised for every body element, tables included, so inside the loop it equals the
			// element's index in body order; starting at -1 makes the first element 0.
			int imageParagraphPos = -1;
			XWPFParagraph imageParagraph = null;
			objXWPFDocument = new XWPFDocument(objFileInputStream);
			List<IBodyElement> documentElements = objXWPFDocument.getBodyElements();
			for (IBodyElement documentElement : documentElements) {
				imageParagraphPos++;

				if (documentElement instanceof XWPFParagraph) {
					imageParagraph = (XWPFParagraph) documentElement;

					// Only paragraphs backed by a CTP object are printed, and calling toString on
					// that object yields its XML text.
					if (imageParagraph != null && (imageParagraph.getCTP() != null)) {
						System.out.println(imageParagraph.getCTP().toString().trim());
					}
				}				
			}
			objXWPFDocument.close();
	    } 
		catch (Exception e) 
		{
	    	e.printStackTrace();
		}
	}
	
    public TestCode(int i)
    {
        try
        {
             // The picture goes in at the builder's current position, and the save targets a
             // different file, so the source document is left unchanged.
             Document doc = new Document("application_form_v1.doc");              
             
             DocumentBuilder builder = new DocumentBuilder(doc);                        
             

            // last argument is the wrap type
            builder.insertImage("J:\\Work Files\\Sample Co\\Source codes Java Apps\\ZenlaDex\\tick.png",            
                0,100.0, 0, 200.0, 200.0,100.0, 2);

                    
            doc.save("J:\\Work Files\\Sample Co\\Source codes Java Apps\\ZenlaDex\\application_form_v11.doc");                                                                                                                      
             System.out.println("Success");
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }


    public static void main(String[] args) 
    {
            new TestCode();            
     }    
}
