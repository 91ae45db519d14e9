/*
 * Stand-in for Aspose.Words' Document, which no registry here serves. It hands the work on to
 * Apache POI (XWPF): it reads and writes WordprocessingML (.docx) content only, whatever the
 * file's extension, and refuses a binary Word 97-2003 file.
 */
package com.aspose.words;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.openxml4j.exceptions.NotOfficeXmlFileException;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class Document
{
    final XWPFDocument document;

    public Document(String fileName) throws Exception
    {
        try (FileInputStream in = new FileInputStream(fileName))
        {
            document = new XWPFDocument(in);
        }
        catch (NotOfficeXmlFileException ex)
        {
            throw new IllegalArgumentException(fileName + ": this Aspose.Words stand-in reads .docx content only", ex);
        }
    }

    /** Writes the document as .docx content, whatever the extension. */
    public void save(String fileName) throws Exception
    {
        try (FileOutputStream out = new FileOutputStream(fileName))
        {
            document.write(out);
        }
    }
}
