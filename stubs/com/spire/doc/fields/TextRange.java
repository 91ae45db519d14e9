/*
 * Stand-in for Spire.Doc's TextRange, which no registry here serves: a run of text in a document
 * read with Apache POI.
 */
package com.spire.doc.fields;

import com.spire.doc.DocumentObject;
import com.spire.doc.documents.Paragraph;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class TextRange extends DocumentObject
{
    public TextRange(XWPFRun run)
    {
        this.run = run;
    }

    public Paragraph getOwnerParagraph()
    {
        return new Paragraph((XWPFParagraph) run.getParent());
    }
}
