/*
 * Checks ZenlaDex in two ways. Its main must print a report of the table, body, header and footer
 * texts, with ✔ and ✖ shown as [_yes_] and [_no_]. Its int constructor must fill the markers of
 * app_form_tmp.docx with marks and write the result to aa.docx. Both input files must stay
 * unchanged.
 */
package zenladex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.poi.wp.usermodel.HeaderFooterType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;

class ZenlaDexTest
{
    @Test
    void reportShowsMarksBodyHeaderAndFooter() throws Exception
    {
        // The "  " paragraph is blank and must get no separator in the report.
        XWPFDocument doc = Docs.table(new String[][] {{"Agree ✔", "Refuse ✖"}}, "Body text", "  ");
        doc.createHeader(HeaderFooterType.DEFAULT).createParagraph().createRun().setText("Head text");
        doc.createFooter(HeaderFooterType.DEFAULT).createParagraph().createRun().setText("Foot text");
        byte[] input = Docs.save(doc, "application_form11.docx");

        String report = Docs.console(() -> ZenlaDex.main(new String[0]));

        // A row's cells are joined by two tabs in the report.
        assertTrue(report.contains("Agree [_yes_]\t\tRefuse [_no_]"), report);
        assertTrue(report.contains("Body text"), report);
        assertTrue(report.contains("Head text"), report);
        assertTrue(report.contains("Foot text"), report);
        // one separator for the row and one each for the body text, header and footer, none for the blank paragraph
        assertEquals(5, report.split("\\*{26}").length, report);
        Docs.assertUnchanged(input, "application_form11.docx");
    }

    @Test
    void templateMarkersAreReplacedAsMapped() throws Exception
    {
        XWPFDocument doc = Docs.table(new String[][] {
            {"tka tkb", "tkc tkd", "tka tkb tkc tkd ok1 ok2 ok3 ok4 ak1 ak2 ak3 ak4 ak5 ak6 ak7"},
            {"Yes tka", "x", "plain last"}});
        // a cell of two paragraphs, "Yes tka" above "No tkb"
        doc.getTables().get(0).getRow(1).getCell(0).addParagraph().createRun().setText("No tkb");
        byte[] input = Docs.save(doc, "app_form_tmp.docx");

        new ZenlaDex(1);

        // Each marker maps to one mark in every cell, as the third cell spells out: tka ✖, tkb ✔,
        // tkc ✖, tkd ✖, ok1 ✔, and so on through ak7 ✔.
        assertArrayEquals(new String[] {"✖ ✔", "✖ ✖", "✖ ✖ ✔ ✖ ✔ ✔ ✖ ✔ ✔ ✖ ✔ ✖ ✔ ✖ ✔"},
                Docs.cells("aa.docx")[0]);
        // getText joins the cell's two paragraphs with nothing between them. "plain last" has no
        // markers and stays as it is.
        assertArrayEquals(new String[] {"Yes ✖No ✔", "x", "plain last"}, Docs.cells("aa.docx")[1]);
        Docs.assertUnchanged(input, "app_form_tmp.docx");
    }
}
