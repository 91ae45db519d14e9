/*
 * Stand-in for Spire.Doc's Document, which no registry here serves. It hands the work on to Apache
 * POI (XWPF): it reads and writes WordprocessingML (.docx) content only, whatever the file's
 * extension, and refuses a binary Word 97-2003 file.
 */
package com.spire.doc;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.TextSelection;

import org.apache.poi.openxml4j.exceptions.NotOfficeXmlFileException;
import org.apache.poi.xwpf.usermodel.IBody;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public class Document
{
    private XWPFDocument document;

    public void loadFromFile(String fileName)
    {
        try (FileInputStream in = new FileInputStream(fileName))
        {
            document = new XWPFDocument(in);
        }
        catch (NotOfficeXmlFileException ex)
        {
            throw new IllegalArgumentException(fileName + ": this Spire.Doc stand-in reads .docx content only", ex);
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * The body's sections in order: a body paragraph whose properties hold a section break ends a
     * section, and the paragraphs after the last such break make the last section.
     */
    public DocumentObjectCollection<Section> getSections()
    {
        List<Section> sections = new ArrayList<>();
        List<Paragraph> paragraphs = new ArrayList<>();
        for (XWPFParagraph paragraph : document.getParagraphs())
        {
            paragraphs.add(new Paragraph(paragraph));
            if (paragraph.getCTP().isSetPPr() && paragraph.getCTP().getPPr().isSetSectPr())
            {
                sections.add(new Section(paragraphs));
                paragraphs = new ArrayList<>();
            }
        }
        sections.add(new Section(paragraphs));
        return new DocumentObjectCollection<>(sections, null);
    }

    /**
     * Every match inside one run of the document's paragraphs, table cells included. A whole word
     * has no letter or digit right before or after it.
     */
    public TextSelection[] findAllString(String matchString, boolean caseSensitive, boolean wholeWord)
    {
        List<TextSelection> found = new ArrayList<>();
        find(document, matchString, caseSensitive, wholeWord, found);
        return found.toArray(new TextSelection[0]);
    }

    private static void find(IBody body, String match, boolean caseSensitive, boolean wholeWord, List<TextSelection> found)
    {
        for (IBodyElement element : body.getBodyElements())
        {
            if (element instanceof XWPFTable)
            {
                for (XWPFTableRow row : ((XWPFTable) element).getRows())
                {
                    for (XWPFTableCell cell : row.getTableCells())
                    {
                        find(cell, match, caseSensitive, wholeWord, found);
                    }
                }
            }
            else if (element instanceof XWPFParagraph)
            {
                for (XWPFRun run : ((XWPFParagraph) element).getRuns())
                {
                    String text = run.text();
                    for (int start = 0; start + match.length() <= text.length(); start++)
                    {
                        int end = start + match.length();
                        if (text.regionMatches(!caseSensitive, start, match, 0, match.length())
                                && !(wholeWord && (isWordChar(text, start - 1) || isWordChar(text, end))))
                        {
                            found.add(new TextSelection(run, start, end));
                            start = end - 1;
                        }
                    }
                }
            }
        }
    }

    private static boolean isWordChar(String text, int index)
    {
        return index >= 0 && index < text.length() && Character.isLetterOrDigit(text.charAt(index));
    }

    /** Writes the document as .docx content, whatever the format asked for. */
    public void saveToFile(String fileName, FileFormat fileFormat)
    {
        try (FileOutputStream out = new FileOutputStream(fileName))
        {
            document.write(out);
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }
}
