/*
 * Loads application_form.doc with Spire.Doc and walks each section, each paragraph in it and each
 * child object of that paragraph, printing the alternative text of every picture it meets. Nothing
 * is changed or saved; the only output is console lines prefixed "Alt Text: ".
 */
package zenladex;

import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.Section;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.fields.DocPicture;

public class TestCode1 
{
    public static void main(String[] args)
    {
        Document doc = new Document();

        doc.loadFromFile("application_form.doc");

        for (int intOIdx = 0; intOIdx < doc.getSections().getCount(); intOIdx++) 
        {
            Section section = doc.getSections().get(intOIdx);
            
            for(int intIdx = 0; intIdx < section.getParagraphs().getCount(); intIdx++)
            {
                Paragraph para = null;
                para = section.getParagraphs().get(intIdx);

                for(int intIIdx = 0; intIIdx < para.getChildObjects().getCount(); intIIdx++)
                {
                    DocumentObject obj = null;
                    obj = para.getChildObjects().get(intIIdx);

                    // Children that are not pictures, such as text ranges, are passed over without
                    // output.
                    if (obj instanceof DocPicture)
                    {                        
                         DocPicture pic = (DocPicture) obj;
                          String desc = pic.getAlternativeText();
                          System.out.println("Alt Text: " + desc);
                    }                    
                }
            }
        }
    }
}
