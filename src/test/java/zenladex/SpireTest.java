/*
 * Runs two console programs against .docx files in the working folder and checks their results
 * with Apache POI. One program must print the alt text of every picture, across section breaks.
 * The other must replace whole-word matches of a marker with an image read from tick.png. Each
 * test builds its input with Docs, calls the program's main, and then reads either the console
 * text or the output file.
 */
package zenladex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.junit.jupiter.api.Test;

class SpireTest
{
    @Test
    void listsAltTextsOfPicturesInAllSections() throws Exception
    {
        XWPFDocument doc = new XWPFDocument();
        XWPFParagraph first = doc.createParagraph();
        picture(first.createRun(), "First tick");
        // A sectPr in the first paragraph's properties ends a section there, so the second picture
        // lies in a later section and must still be listed.
        first.getCTP().addNewPPr().addNewSectPr();
        doc.createParagraph().createRun().setText("Plain text");
        picture(doc.createParagraph().createRun(), "Second tick");
        // The file is written as .docx content even though its name ends in .doc.
        Docs.save(doc, "application_form.doc");

        String out = Docs.console(() -> TestCode1.main(new String[0]));

        assertEquals("Alt Text: First tick\nAlt Text: Second tick\n", out);
    }

    @Test
    void replacesWholeWordMatchesWithTheTick() throws Exception
    {
        // Only the two lowercase, standalone c1 are expected to become pictures: C1 differs in
        // case, and abc1 has a letter before its c1.
        Docs.save(Docs.table(new String[][] {{"c1"}}, "a c1 b c1 C1 abc1"), "application_form.docx");
        // The 4-pixel width is what the 3.0 check below is derived from.
        Files.write(Path.of("tick.png"), Docs.png(4, 2));

        TestCode3.main(new String[0]);

        try (XWPFDocument doc = Docs.open("ReplaceTextWithImage.docx"))
        {
            assertArrayEquals(new Object[] {"a ", "[picture]", " b ", "[picture]", " C1 abc1"},
                    doc.getParagraphs().get(0).getRuns().stream().map(SpireTest::shown).toArray());
            XWPFTableCell cell = doc.getTables().get(0).getRow(0).getCell(0);
            // The table cell's c1 is replaced as well, leaving the cell's run as the picture
            // alone.
            assertArrayEquals(new Object[] {"[picture]"}, cell.getParagraphs().get(0).getRuns().stream().map(SpireTest::shown).toArray());
            // 4 x 2 pixels at 96 dpi
            assertEquals(3.0, doc.getParagraphs().get(0).getRuns().get(1).getEmbeddedPictures().get(0).getWidth(), 0.01);
        }
    }

    private static String shown(XWPFRun run)
    {
        // Shows a run holding any embedded picture as "[picture]", so that text runs and pictures
        // can be compared in one array.
        return run.getEmbeddedPictures().isEmpty() ? run.text() : "[picture]";
    }

    private static void picture(XWPFRun run, String altText) throws Exception
    {
        // 9525 EMU is one pixel at 96 dpi; the picture's size plays no part in this test.
        run.addPicture(new ByteArrayInputStream(Docs.png(2, 2)), PictureType.PNG, "tick.png", 9525, 9525);
        // The alt text goes in the descr attribute of the inline drawing's docPr, which is where
        // DocPicture.getAlternativeText reads it.
        run.getCTR().getDrawingArray(0).getInlineArray(0).getDocPr().setDescr(altText);
    }
}
