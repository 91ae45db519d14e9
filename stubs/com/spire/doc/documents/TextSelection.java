/*
 * Stand-in for Spire.Doc's TextSelection, which no registry here serves: one match found inside a
 * run of a document read with Apache POI.
 */
package com.spire.doc.documents;

import com.spire.doc.fields.TextRange;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class TextSelection
{
    private final XWPFRun run;
    /** The run's text length when the match was found. */
    private final int length;
    private final int start;
    private final int end;

    public TextSelection(XWPFRun run, int start, int end)
    {
        this.run = run;
        this.length = run.text().length();
        this.start = start;
        this.end = end;
    }

    /**
     * Splits the run so that the match is a run of its own with the run's formatting. The text
     * before the match goes to a new run ahead of it and the text after it stays in the original
     * run, so a later match in that run is found again, shifted by the text split off before it.
     */
    public TextRange getAsOneRange()
    {
        String text = run.text();
        int shift = length - text.length();
        int from = start - shift;
        int to = end - shift;
        XWPFRun match = run;
        if (to < text.length())
        {
            match = copyBefore(run, text.substring(from, to));
            run.setText(text.substring(to), 0);
        }
        else
        {
            run.setText(text.substring(from), 0);
        }
        if (from > 0)
        {
            copyBefore(match, text.substring(0, from));
        }
        return new TextRange(match);
    }

    private static XWPFRun copyBefore(XWPFRun run, String text)
    {
        XWPFParagraph paragraph = (XWPFParagraph) run.getParent();
        XWPFRun copy = paragraph.insertNewRun(paragraph.getRuns().indexOf(run));
        if (run.getCTR().isSetRPr())
        {
            copy.getCTR().setRPr(run.getCTR().getRPr());
        }
        copy.setText(text);
        return copy;
    }
}
