/*
 * Loads application_form.docx with Spire.Doc, replaces every case-sensitive whole-word match of
 * "c1" with the picture tick.png, and saves the result as ReplaceTextWithImage.docx in Word 2013
 * format.
 */
package zenladex;

import com.spire.doc.Document;
import com.spire.doc.FileFormat;
import com.spire.doc.documents.TextSelection;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.fields.TextRange;

public class TestCode3
{
    public static void main(String [] args)
    {
        Document document = new Document();

        document.loadFromFile("application_form.docx");

        //iterate through strings that you need to replace
        TextRange range = null;
        int index = 0;
        for (Object obj : document.findAllString("c1", true, true))
        {
            TextSelection textSelection = (TextSelection) obj;
            DocPicture pic = new DocPicture(document);
            pic.loadImage("tick.png");

            range = textSelection.getAsOneRange();
            index = range.getOwnerParagraph().getChildObjects().indexOf(range);

            // The picture is inserted at the match's index before the match is removed, so it
            // takes the place the text held; a match at child index 2 becomes a picture at index
            // 2.
            range.getOwnerParagraph().getChildObjects().insert(index, pic);
            range.getOwnerParagraph().getChildObjects().remove(range);
            
        }

        document.saveToFile("ReplaceTextWithImage.docx", FileFormat.Docx_2013);
    }
}
