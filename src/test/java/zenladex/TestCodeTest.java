/*
 * Checks three programs. One must print each body paragraph's XML. One must turn marker body
 * paragraphs into tick and cross marks while leaving tables alone. One must put the tick image,
 * through the com.aspose.words classes, at the start of a document. Each test writes its input
 * with Docs, runs the program, and reads the console text or the output with Apache POI. Most
 * tests also confirm that the input file did not change.
 */
package zenladex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPicture;
import org.junit.jupiter.api.Test;

class TestCodeTest
{
    /**
     * The image tests write tick.png to this absolute folder and read the output from it, so the
     * folder must exist.
     */
    static final String FOLDER = "J:\\Work Files\\Sample Co\\Source codes Java Apps\\ZenlaDex\\";

    @Test
    void printsTheXmlOfEachBodyParagraph() throws Exception
    {
        byte[] input = Docs.save(Docs.table(new String[][] {{"cell"}}, "Hello body"), "application_form11.docx");

        String out = Docs.console(() -> TestCode.main(new String[0]));

        // (?s) lets . match across line breaks in the printed XML.
        assertTrue(out.matches("(?s).*<w:t>Hello body</w:t>.*"), out);
        Docs.assertUnchanged(input, "application_form11.docx");
    }

    @Test
    void bodyRunsBecomeMarksAndTablesStay() throws Exception
    {
        // "Yes tka", "tkb", "tkc" and "tkd" must become ✔, ✖, ✔ and ✔. "keep" has no marker and
        // must stay, and so must the tka in the table cell.
        byte[] input = Docs.save(Docs.table(new String[][] {{"tka"}}, "Yes tka", "tkb", "tkc", "tkd", "keep"), "app_form_tmp.docx");

        TestCode4.main(new String[0]);

        try (XWPFDocument doc = Docs.open("aa.docx"))
        {
            assertArrayEquals(new String[] {"✔", "✖", "✔", "✔", "keep"},
                    doc.getParagraphs().stream().map(XWPFParagraph::getText).toArray());
            assertEquals("tka", doc.getTables().get(0).getRow(0).getCell(0).getText());
        }
        Docs.assertUnchanged(input, "app_form_tmp.docx");
    }

    @Test
    void asposeInsertsTheTickImage() throws Exception
    {
        Docs.save(Docs.table(new String[][] {{"cell"}}, "Earlier text"), "application_form_v1.doc");
        byte[] png = Docs.png(4, 2);
        Files.write(Path.of(FOLDER + "tick.png"), png);
        // Deleting the output first means an earlier run's file cannot pass for this run's result.
        new File(FOLDER + "application_form_v11.doc").delete();

        // The expected 200 x 100 point size comes from the width and height the program passes to
        // insertImage, not from the image's 4 x 2 pixels.
        new TestCode(1);

        try (XWPFDocument doc = Docs.open(FOLDER + "application_form_v11.doc"))
        {
            assertTrue(doc.getParagraphs().get(0).getText().contains("Earlier text"));
            List<XWPFPicture> pictures = doc.getParagraphs().get(0).getRuns().get(0).getEmbeddedPictures();
            // Exactly one picture in the whole document means the image was inserted once.
            assertEquals(1, doc.getAllPictures().size());
            // Equal bytes show the PNG was embedded unchanged.
            assertArrayEquals(png, pictures.get(0).getPictureData().getData());
            assertEquals(200.0, pictures.get(0).getWidth(), 0.01);
            assertEquals(100.0, pictures.get(0).getDepth(), 0.01);
        }
    }

    @Test
    void asposeRefusesABinaryDoc() throws Exception
    {
        // An empty OLE2 file system is a binary container, not .docx content, so the Document
        // constructor throws for it.
        try (POIFSFileSystem ole2 = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream("application_form_v1.doc"))
        {
            ole2.writeFilesystem(out);
        }
        new File(FOLDER + "application_form_v11.doc").delete();

        new TestCode(1);

        // The program must stop before saving, so no output file appears.
        assertFalse(new File(FOLDER + "application_form_v11.doc").exists());
    }
}
