/*
 * Reads app_form_tmp.docx with Apache POI, prints the text of each run in each top-level
 * paragraph, and swaps marked runs for a symbol: tka, tkc and tkd become a heavy check mark
 * (U+2714) and tkb a heavy multiplication sign (U+2716). The edited document goes to aa.docx and
 * the source file is untouched. The int constructor does the same Aspose.Words image insertion as
 * TestCode, and main runs only the no-argument constructor.
 */
package zenladex;

import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;

public class TestCode4 
{
    XWPFDocument objXWPFDocument = null;
    List <XWPFTable> objListXWPFTables = null;
    XWPFTable objXWPFTable = null;
    List <XWPFTableCell> objListXWPFTableCell = null;
    List <XWPFParagraph> objListXWPFParagraph = null;
    List <XWPFRun> objListXWPFRuns = null;
            
	public TestCode4()
	{
		File mObjFileQAPDocument = new File("app_form_tmp.docx");
		try (FileInputStream objFileInputStream = new FileInputStream(mObjFileQAPDocument);) 
		{
			int imageParagraphPos = -1;
			XWPFParagraph imageParagraph = null;
			objXWPFDocument = new XWPFDocument(objFileInputStream);
				
			// getParagraphs covers body-level paragraphs only, so markers inside table cells are
			// not replaced.
			objListXWPFParagraph = objXWPFDocument.getParagraphs();
			for(int intIdx = 0; intIdx < objListXWPFParagraph.size(); intIdx++)
			{								
					XWPFParagraph mObjXWPFParagraph = objListXWPFParagraph.get(intIdx);
					objListXWPFRuns = mObjXWPFParagraph.getRuns();
					for(int intIIdx = 0; intIIdx < objListXWPFRuns.size(); intIIdx++)
					{
						XWPFRun mObjXWPFRun = objListXWPFRuns.get(intIIdx);
						String text = mObjXWPFRun.text();
						System.out.println(text);
						// A marker is found only when it lies inside a single run. The four checks
						// are separate and all test the text read before any edit, so a run
						// holding both tka and tkb ends as the check mark followed by the cross.
						if(text.contains("tka"))
						{
							// Blanking text element 0 and then appending the symbol leaves a
							// single-element run holding only the symbol, so a run reading "tka"
							// ends as the check mark alone.
							mObjXWPFRun.setText("",0);
							mObjXWPFRun.setText("\u2714");
						}
						if(text.contains("tkb"))
						{
							mObjXWPFRun.setText("",0);
							mObjXWPFRun.setText("\u2716");
						}	
						if(text.contains("tkc"))
						{
							mObjXWPFRun.setText("",0);
							mObjXWPFRun.setText("\u2714");
						}
						if(text.contains("tkd"))
						{
							mObjXWPFRun.setText("",0);
							mObjXWPFRun.setText("\u2714");
						}
					}
			}
			try (FileOutputStream mObjFileOutStream = new FileOutputStream(new File("aa.docx")))
			{
				objXWPFDocument.write(mObjFileOutStream);
			}
			objXWPFDocument.close();
	    	} 
		catch (Exception e) 
		{
	    	e.printStackTrace();
		}
	}
	
    public TestCode4(int i)
    {
        try
        {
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
            new TestCode4();            
     }    
}
