/*
 * Stand-in for Spire.Doc's Paragraph, which no registry here serves: one paragraph of a document
 * read with Apache POI.
 */
package com.spire.doc.documents;

import java.util.ArrayList;
import java.util.List;

import com.spire.doc.DocumentObject;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.fields.TextRange;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class Paragraph
{
    private final XWPFParagraph paragraph;

    public Paragraph(XWPFParagraph paragraph)
    {
        this.paragraph = paragraph;
    }

    /** The paragraph's runs in order: a run holding a picture is a DocPicture, any other a TextRange. */
    public DocumentObjectCollection<DocumentObject> getChildObjects()
    {
        List<DocumentObject> children = new ArrayList<>();
        for (XWPFRun run : paragraph.getRuns())
        {
            children.add(run.getEmbeddedPictures().isEmpty() ? new TextRange(run) : new DocPicture(run));
        }
        return new DocumentObjectCollection<>(children, paragraph);
    }
}
